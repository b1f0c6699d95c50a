/*
 * Provides a test screen whose buttons each call one GameUnit operation: show or set the user
 * name, open the more-games list, open a top board, upload a score, share, and fetch a top list.
 * onCreate binds the views, prefills the game and board id fields, and then calls GameUnit.init.
 * The upload button reads the edit fields when it is clicked. Fetched top lists come back through
 * mHandler, a TopScaleHandler, under message code MSG_SUCCESS.
 */
package com.eltedor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.eltedor.util.GameUnit;

import main.fm.cs.en.R;

public class TestActivity extends Activity implements View.OnClickListener {
	protected static final String TAG = "TestActivity";
	Button btn_getusername;
	Button btn_setusername;
	Button btn_gamelist;
	Button btn_toplist;
	Button btn_gamedata;
	Button btn_share;
	Button btn_gettoplist;

	TextView tv_username;
	EditText edt_gameid;
	EditText edt_topid;
	EditText edt_data;
	EditText edt_win;
	EditText edt_loss;

	/**
	 * Must stay equal to the case 100 in TopScaleHandler.handleMessage, or fetched lists fall into
	 * its default branch and are dropped.
	 */
	private final int MSG_SUCCESS = 100;//获取排行榜
	/**
	 * Defaults: game_id and topid prefill their edit fields, and the upload click overwrites all
	 * five from the fields.
	 */
	private String game_id="1003";
	private String topid="113";
	private String data="999";
	private String win="100";
	private String loss="30";
	
	private Handler mHandler=new TopScaleHandler(this);
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)

	{
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this call
		// must stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.testlayout);
		btn_getusername = (Button) findViewById(R.id.btn_getusername);
		btn_setusername = (Button) findViewById(R.id.btn_setusername);
		btn_gamelist = (Button) findViewById(R.id.btn_gamelist);
		btn_toplist = (Button) findViewById(R.id.btn_toplist);
		btn_gamedata = (Button) findViewById(R.id.btn_gamedata);
		btn_share=(Button) findViewById(R.id.btn_share);
		btn_gettoplist=(Button) findViewById(R.id.btn_gettoplist);

		btn_getusername.setOnClickListener(this);
		btn_setusername.setOnClickListener(this);
		btn_gamelist.setOnClickListener(this);
		btn_toplist.setOnClickListener(this);
		btn_gamedata.setOnClickListener(this);
		btn_share.setOnClickListener(this);
		btn_gettoplist.setOnClickListener(this);

		tv_username = (TextView) findViewById(R.id.tv_username);
		// The label is set only here, so the set-user-name button does not refresh it.
		tv_username.setText("当前用户名：" + GameUnit.getUserName());

		edt_gameid = (EditText) findViewById(R.id.edt_gameid);
		edt_topid = (EditText) findViewById(R.id.edt_topid);
		edt_data = (EditText) findViewById(R.id.edt_data);
		edt_win = (EditText) findViewById(R.id.edt_win);
		edt_loss = (EditText) findViewById(R.id.edt_loss);

		edt_gameid.setText(game_id);
		edt_topid.setText(topid);

		/* 游戏中首先初始化 */
		GameUnit.init(this, 20, "1003");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Finishes only when both the code 9999 and the QuitApp extra "tiger" match; requestCode
		// is ignored and any other result is dropped.
		if (resultCode == 9999
				&& "tiger".equals(data.getStringExtra("QuitApp")))
		{
			this.finish();
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId())
		{

		case R.id.btn_getusername:

			Toast.makeText(this, "当前用户名为：" + GameUnit.getUserName(),
					Toast.LENGTH_SHORT).show();

			break;
		case R.id.btn_setusername:

			GameUnit.setUserName(this);
			break;

		case R.id.btn_gamelist:

			GameUnit.openMoreGame(this, "1006");
			break;

		case R.id.btn_toplist:
			// These ids are hard-coded and do not come from the edit fields.
			GameUnit.openTopBoard(this, "1003", "107");
			break;

		case R.id.btn_gamedata:

			// Values are trimmed, so input of spaces only counts as empty in the check below.
			game_id=edt_gameid.getText().toString().trim();
			topid=edt_topid.getText().toString().trim();
			data=edt_data.getText().toString().trim();
			win=edt_win.getText().toString().trim();
			loss=edt_loss.getText().toString().trim();
			
			// A non-empty data field wins. For example, "999" uploads that single value. An empty
			// data field uploads the win and loss pair instead, such as "100" and "30".
			if(!"".equals(data)){
				GameUnit.uploadData(this, game_id, topid, data, true);
			}
			else
			{
				GameUnit.uploadData(this, game_id, topid, win, loss,true);
			}
			break;
			
		case R.id.btn_share:
			
			GameUnit.share(this, "给大家推荐一个好玩的游戏，下载地址:");
			
			break;
		case R.id.btn_gettoplist:
			
			// Ids are hard-coded. The result arrives on mHandler as a message whose what is
			// MSG_SUCCESS.
			GameUnit.getTopScaleList(this, mHandler, MSG_SUCCESS, "1003", "113", "3", "0", "1000");
			break;
			
		default:

			break;

		}

	}

	@Override
	protected void onRestart() {

		super.onRestart();
	}


}
