/*
 * Runs requests from game code on the thread this Handler was created on, keyed by msg.what.
 * Callers set the shared fields first (text through setMessage, upload fields through
 * setUploadData) and then send the matching code. Each message therefore reads whatever values are
 * current when it is handled. The codes cover the exit dialog, toast, alert, user-name entry,
 * score uploads and parsing a downloaded ranking list into GameState2.
 */
package main.fm.cs.en;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eltedor.model.TopScale;
import com.eltedor.util.GameUnit;

import java.util.ArrayList;

import app.game.GameConfig;
import app.game.GameState2;
import app.game.data.Platform;

/** 与程序外通信*/
public final class MessageHandler extends Handler{
    /**
     * Final fields set from constants are compile-time constants, which lets handleMessage use
     * them as case labels.
     */
    public final int msgExit = 0;
    public final int msgToast = 1;
    public final int msgAlert = 2;
    public final int msgUserName = 3;
    public final int msgUpload = 4;
    public final int msgUploadExtra = 5;
    public final int msgTopScale = 6;
    /**
     * Shared text for toast and alert; each setMessage overwrites it, so two messages posted back
     * to back both show the later text.
     */
    public String message = "";
    String uploadGameId;
    String uploadTopId;
    String uploadContent;
    String uploadExtraData;
    String uploadData;
    /**
     * setUploadData always resets this to false.
     */
    boolean uploadScale;

    @Override
	public final void handleMessage(Message msg) {
        super.handleMessage(msg);
         switch (msg.what) {
            case msgExit: { //退出确认对话框
                    String[] quitTexts = {"确定退出游戏?", "是", "否"};
                    // Every language other than "en" keeps the Chinese texts.
                    if (GameConfig.languageSetting.equals("en")) {
                        String[] engQuitTexts = {"Are you sure you want to exit?", "Yes", "No"};
                        quitTexts = engQuitTexts;
                    }

                    AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                    dialog.setMessage(quitTexts[0]);
                    // The negative button carries the "Yes" text and exits, while the positive
                    // button carries "No" and only dismisses.
                    dialog.setNegativeButton(quitTexts[1], new ExitConfirmListener(this));
                    dialog.setPositiveButton(quitTexts[2], new DismissClickListener(this));
                    dialog.create().show();
                }
                break;
            case msgToast: {
                    Toast toast = Toast.makeText(MainActivity.currentActivity, message, Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
            case msgAlert:
                {
	                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.currentActivity);
	                builder.setMessage(message);
	                builder.setNeutralButton("OK", null);
	                builder.create().show();
                }
                break;
            case msgUserName: {
                GameUnit.setUserName(MainActivity.currentActivity);
                break;
            }
            case msgUpload: {
                GameUnit.uploadData(MainActivity.currentActivity, uploadGameId, uploadTopId, uploadData, uploadScale);
                break;
            }
            case msgUploadExtra: {
                GameUnit.uploadData(MainActivity.currentActivity, uploadGameId, uploadTopId, uploadExtraData, uploadContent, uploadScale);
                break;
            }
            case msgTopScale: {
                parseTopScale(msg);
                break;
            }
        }
    }

    /**
     * Element 0 is the player's own entry, stored in stageNames as [name, win, loss, scale, rank].
     * Elements 1 to n-1 fill mapNames in the same column order, so a list of 11 entries gives 10
     * rows. When there is no list, the method only logs.
     */
    private static void parseTopScale(Message msg) {
	    Bundle bundle = msg.getData();
	    if (bundle != null) {
	         // 获得放在topScaleList中的数据
	        ArrayList<TopScale> topScaleList = bundle.getParcelableArrayList("topScaleList");

	        // 判断获得的topScaleList中是否有信息，如果为空则表示获取失败，否则进行用户名次等的处理
	        if (topScaleList != null) {
	        	TopScale myTopScale = topScaleList.get(0);
	        	Platform.log("top", "我的名次：" + myTopScale.getOrderNum() + "  我的用户名：" + myTopScale.getUserName() + "  我的胜：" + myTopScale.getWin()
	        			+ "  我的负：" + myTopScale.getLoss() + "  我的胜率：" + myTopScale.getScale() + "  单位：" + myTopScale.getType() + "  上传时间：" + myTopScale.getTime());
	        	GameState2.stageNames = new String[5];
	        	GameState2.stageNames[0] = myTopScale.getUserName();
	        	GameState2.stageNames[1] = myTopScale.getWin();
	        	GameState2.stageNames[2] = myTopScale.getLoss();
	        	GameState2.stageNames[3] = myTopScale.getScale();
	        	GameState2.stageNames[4] = myTopScale.getOrderNum();

		        // One row fewer than the list because entry 0 went to stageNames; the loop writes
		        // row i - 1 to match.
		        GameState2.mapNames = new String[topScaleList.size() - 1][5];

	           for (int i = 1; i < topScaleList.size(); ++i) {
	        	   TopScale ts = topScaleList.get(i);

	               String orderNum = ts.getOrderNum();  // 取得排名名次
	               String username = ts.getUserName();  // 取得用户
	               String win = ts.getWin();  // 取胜次数
	               String loss = ts.getLoss();  // 取负次数
	               String scale = ts.getScale();  // 胜率

	               Platform.log("top", "名次：" + orderNum + "  用户名：" + username + "  胜：" + win
	            		   + "  负：" + loss + "  胜率：" + scale + "  单位：" + ts.getType() + "  上传时间：" + ts.getTime());

	               GameState2.mapNames[i - 1][0] = username;
	               GameState2.mapNames[i - 1][1] = win;
	               GameState2.mapNames[i - 1][2] = loss;
	               GameState2.mapNames[i - 1][3] = scale;
	               GameState2.mapNames[i - 1][4] = orderNum;
	           }
	        } else {
	        	Platform.log("top", "联网失败");
	        }
	       }

	}

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setUploadData(String uploadGameId, String uploadTopId, String uploadData) {
        this.uploadGameId = uploadGameId;
        this.uploadTopId = uploadTopId;
        this.uploadData = uploadData;
        this.uploadScale = false;
    }

    private MainActivity activity;

    /**
     * Throws ClassCastException unless given a MainActivity; the exit dialog uses it as its
     * context.
     */
    public MessageHandler(Activity activity) {
        this.activity = (MainActivity) activity;
    }
}
