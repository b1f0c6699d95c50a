/*
 * Android entry activity that wires platform services to the game and hosts the libGDX
 * GameListener. onCreate registers the screen receiver and builds one MessageHandler, shared by
 * PlatformService and GameBridge. It then either sets up purchasing or starts a Tapjoy connection
 * whose callback installs the reward listeners. onActivityResult sends each result to quitting, a
 * carrier-specific payment reward or the billing helper. quitApp tears down services before ending
 * the process, and postStatus forwards a flag to StatusHandler.
 */
package main.fm.cs.en;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bluetooth.chat.BluetoothChatManager;
import com.tapjoy.TJError;
import com.tapjoy.TJEvent;
import com.tapjoy.TJEventCallback;
import com.tapjoy.TJEventRequest;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyNotifier;
import com.eltedor.util.DownLoadAPKService;

import java.util.Hashtable;

import app.game.GameConfig;
import app.game.GameState2;
import app.game.data.Platform;
import main.payment.ProductCodeReward;
import main.payment.PurchaseHelper;
import main.payment.UnicomSdkInit;
import main.platform.tools.GameBridge;
import main.platform.tools.PlatformService;
import main.platform.tools.ScreenBroadcastReceiver;

public class MainActivity extends AndroidApplication implements TJEventCallback, TapjoyNotifier {
	/**
	 * Set in onCreate, so it points at the most recently created instance; MessageHandler uses it
	 * as the context for toasts, alerts and uploads.
	 */
	public static Activity currentActivity;
	ScreenBroadcastReceiver screenReceiver;
	
    /**
     * Order matters: the receiver, Bluetooth and billing are released and the download service is
     * resolved before the libGDX app exits, the activity finishes and the process is killed.
     */
    private void quitApp()
    {
        //解除屏幕广播接收器
        if(screenReceiver != null){
            screenReceiver.unregister(this);
        }
        Platform.bluetooth.stopService();
        Platform.service.disposeBilling();
        if (!Platform.service.isInChina())
            if (GameConfig.debugNet)
            	Platform.service.sendShutDownEvent();
        if (DownLoadAPKService.service != null && GameConfig.bluetoothOn)
        {
        	if (Platform.bridge.getConfig("isSilentInstall23").equals("true")){
        		((DownLoadAPKService)DownLoadAPKService.service).openFile();
        	}else{
        		DownLoadAPKService.service.stopSelf();
        		DownLoadAPKService.service = null;
        	}
        }
        
        Gdx.app.exit();
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
    /**
     * Only stored by showProgress; dismissProgress closes it if it is still showing and does
     * nothing when none was set.
     */
    private ProgressDialog progressDialog;

    public void showProgress(ProgressDialog dialog) {
        progressDialog = dialog;
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checked first, so a quit request wins over payment handling for every carrier.
        if (resultCode == 9999 && "tiger".equals(data.getStringExtra("QuitApp"))) {
            quitApp();
        } else if (Platform.service.getCarrier() == 46003) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    int payResultCode = bundle.getInt("resultCode");
                    if (payResultCode == 0 || 1 == payResultCode)
                    {
                        ProductCodeReward.grantDiamonds();
                    }
                    else
                    {
                    	Platform.service.showToast("支付失败");
                    }
                }
            }
        } else if (data != null && data.getExtras() != null) {
            // Every other result that has extras goes to the billing helper; any exception it
            // throws is swallowed, so the activity keeps running.
            try {
                PlatformService.billingHelper.handleActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {

            }
        }
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentActivity = this;
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        
        screenReceiver = new ScreenBroadcastReceiver();
        screenReceiver.register(this);
        
        // One handler instance is shared, so the service and bridge post to the same queue; all
        // three Platform fields are assigned before initialize starts the game.
        MessageHandler handler = new MessageHandler(this);
        Platform.service = new PlatformService(handler);
        Platform.bridge = new GameBridge(handler);
        Platform.bluetooth = new BluetoothChatManager();

        Platform.bridge.initWebService(GameState2.channelId);
        
        initialize(new GameListener(), cfg);
		
        // true sets up purchasing, plus an extra SDK for one carrier; false connects to Tapjoy.
        boolean processSuc = Platform.service.isInChina();

        if(processSuc) {
            PurchaseHelper.initPurchase();
            if (Platform.service.getCarrier() == 46001){
            	UnicomSdkInit.initSdk();  //联通
            }
        } else {
            //初始化Tapjoy API
            Hashtable<String, String> connectFlags = new Hashtable<String, String>();
            //是否在LogCat中输出详细信息供调试
            connectFlags.put("enable_logging", "true");
            //将App ID、Secret Key和flag Map传入Tapjoy中
            TapjoyConnect.requestTapjoyConnect(this,
                    "YOUR_TAPJOY_APP_ID",
                    "YOUR_TAPJOY_SECRET_KEY", connectFlags,
                    new TapjoyConnectCallback(this));
        }
    	
	}

    @Override
    protected void onDestroy() {
        //解除屏幕广播接收器
        screenReceiver.unregister(this);
        super.onDestroy();
    }

    /**
     * getTapPoints(this) reports back through this activity's getUpdatePoints or
     * getUpdatePointsFailed, both of which ignore the result.
     */
    @Override
    public void contentDidDisappear(TJEvent arg0) {
        //更新积分
        TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
        //重新请求并预加载视频广告事件
        videoEvent = new TJEvent(MainActivity.this, "video_unit",
                MainActivity.this);
        videoEvent.enablePreload(true);
        videoEvent.send();

    }

    @Override
    public void contentDidShow(TJEvent arg0) {
    }

    @Override
    public void contentIsReady(TJEvent arg0, int arg1) {
    }

    @Override
    public void didRequestAction(TJEvent arg0, TJEventRequest arg1) {
    }

    /**
     * Replaced on every contentDidDisappear, so only the latest video event is held.
     */
    private TJEvent videoEvent;

    @Override
    public void getUpdatePoints(String arg0, int arg1) {
    }

    @Override
    public void getUpdatePointsFailed(String arg0) {
    }

    @Override
    public void sendEventCompleted(TJEvent arg0, boolean arg1) {
    }

    @Override
    public void sendEventFail(TJEvent arg0, TJError arg1) {
    }
	
	/**
	 * Created when the class is initialised, so it binds to the looper of the thread that first
	 * initialises MainActivity.
	 */
	public static Handler statusHandler = new StatusHandler();
	
	/**
	 * Sends 1 for start and 0 otherwise; while the guide is disabled it always sends 0.
	 */
	public static void postStatus(boolean startMsg) {
		if (!GameConfig.guideEnabled)
			startMsg = false;
		statusHandler.sendEmptyMessage(startMsg? 1 : 0);
	}
}
