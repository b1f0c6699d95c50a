/*
 * Runs a fullscreen, keep-screen-on activity whose work is driven by broadcasts to itself:
 * onCreate records the display size in static fields, registers a receiver for a package-local
 * action, then inspects intent extras and ChargingState to pick one action and broadcast it to
 * that receiver. The receiver must be registered before the broadcast is sent. onDestroy
 * unregisters it and resets the shared helper and state.
 */
package brasaria.android.charging;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.WindowManager;

public class Brasaria_ChargingActivity extends Activity 
{   
	/**
	 * Stays 0 until onCreate runs, then is refreshed on every configuration change.
	 */
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public static String billingUrl = "http://billing.example:8080/Billingcentre/jsp/billing.jsp";
	
	WaitDialog dialog;
	
	int retryCount = 0;
	boolean paying = false;

	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		// Re-read after a change such as rotation, where width and height swap.
		super.onConfigurationChanged(newConfig);
		DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,	
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		
		//动作通知
		IntentFilter filter = new IntentFilter();
		filter.addAction("brasaria.android.action.SEND_CHARGING_ACTIVITY");
		// The overload with RECEIVER_NOT_EXPORTED exists only from API 33, so older devices use
		// the two-argument form.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
		}
		else
		{
			registerReceiver(receiver, filter);
		}
		
		boolean only_sms = false;
		boolean httpError = false;
		// With no extras, both flags stay false and control takes the non-SMS branch.
		Bundle extras = getIntent().getExtras();
		if(extras!=null)
		{
			only_sms = extras.getBoolean("only_sms");
			httpError = extras.getBoolean("httperror");
		}
		
		// Choice of action: if activeUi is set, both branches send GO_MOBILE_CHARGING_UI with
		// animtype 1. Otherwise, only_sms with httpError or no net setting sends GETPROTOCOL_FAIL,
		// and only_sms alone sends SETNET_FAIL. Without only_sms, the action is GETPROTOCOL_FAIL.
		if(only_sms)
		{
			ChargingState.pending = null;		
			if(ChargingState.activeUi != null)
			{
				//如果已经显示了移动的计费界面
				Intent intent = new Intent();
				// Restricting the broadcast to this package lets the not-exported receiver
				// registered above still receive it.
				intent.setPackage(getPackageName());
				intent.setAction("brasaria.android.action.SEND_CHARGING_ACTIVITY");
				intent.putExtra("animtype", 1);
				intent.putExtra("action","brasaria.android.action.GO_MOBILE_CHARGING_UI");
				sendBroadcast(intent);
			}
			else
			{
				if(httpError || !PromptHelper.netSettingAvailable)
				{
					//我收到已经知道失败了的标识
					Intent intent = new Intent();
					intent.setPackage(getPackageName());
					intent.setAction("brasaria.android.action.SEND_CHARGING_ACTIVITY");
					intent.putExtra("action","brasaria.android.action.GETPROTOCOL_FAIL");
					sendBroadcast(intent);
				}
				else
				{
					//告诉我前面联网错误
					Intent intent = new Intent();
					intent.setPackage(getPackageName());
					intent.setAction("brasaria.android.action.SEND_CHARGING_ACTIVITY");
					intent.putExtra("action","brasaria.android.action.SETNET_FAIL");
					sendBroadcast(intent);
				}				
			}
		}
		else
		{
			if(ChargingState.activeUi != null){
				//如果已经显示了移动的计费界面
				Intent intent = new Intent();
				intent.setPackage(getPackageName());
				intent.setAction("brasaria.android.action.SEND_CHARGING_ACTIVITY");
				intent.putExtra("animtype", 1);
				intent.putExtra("action","brasaria.android.action.GO_MOBILE_CHARGING_UI");
				sendBroadcast(intent);
			}else{
				//获取计费协议失败
				Intent intent = new Intent();
				intent.setPackage(getPackageName());
				intent.setAction("brasaria.android.action.SEND_CHARGING_ACTIVITY");
				intent.putExtra("action","brasaria.android.action.GETPROTOCOL_FAIL");
				sendBroadcast(intent);
			}
		}
	}
		
	@Override
	protected void onDestroy() 
	{
		// Unregistering first stops further broadcasts from reaching the receiver while state is
		// torn down.
		unregisterReceiver(receiver);
		PromptHelper.release();
		dismissDialog();
		ChargingState.reset();
		System.gc();
		super.onDestroy();	
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	/**
	 * A field initializer, so the receiver exists before onCreate registers it.
	 */
	private BroadcastReceiver receiver = new ChargingReceiver(this);
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
    	// Back opens a confirm dialog with code 3 instead of closing; Menu and Search are consumed
    	// and do nothing.
    	if(keyCode == KeyEvent.KEYCODE_BACK) 
    	{			
    		PromptHelper.showConfirmDialog(this, "付费提示！", "确定取消支付？", "是", "否", 3);
			return true;
    	}
    	else if(keyCode == KeyEvent.KEYCODE_MENU)
    	{
    		return true;
    	}
    	else if(keyCode == KeyEvent.KEYCODE_SEARCH)
    	{
    		return true;
    	}
    	return super.onKeyDown(keyCode, event);
    }
	
	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event) 
    {
		return super.onKeyUp(keyCode, event);
	}
	
	/**
	 * The reference is cleared only when the dialog was showing; a hidden dialog stays referenced.
	 */
	final void dismissDialog()
	{
		if(dialog != null){
			if(dialog.isShowing()){
				dialog.close();	
				dialog = null;
			}
		}		
	}
	
	/**
	 * Built at construction with a reference to this activity.
	 */
	Runnable task = new ChargingTask(this);
}
