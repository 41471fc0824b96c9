/*
 * Start screen of the app. onCreate hands the static site id and key to the Ntalker SDK before
 * building the view. onResume rebuilds the consultation list from the SDK's chat records. onClick
 * either starts a chat with one of two setting ids or opens the footprint, goods, order or channel
 * configuration screens. The public static fields are shared state: the configuration screen
 * rewrites them, and the chat buttons read them only at click time, so new values apply to the
 * next click.
 */
package com.mitenia.xnchatuiplug.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.mitenia.xnchatuiplug.R;
import com.mitenia.xnchatuiplug.other.GoodsListActivity;
import com.mitenia.xnchatuiplug.other.ListviewAdapter;
import com.mitenia.xnchatuiplug.other.NtalkerConfigActivity;
import com.mitenia.xnchatuiplug.other.OrderListActivity;

/**
 * 启动页: 初始化SDK, 打开各个demo页面, 咨询列表
 *
 */
public class NativeDemo extends Activity implements View.OnClickListener {

	/** Read and written by NtalkerConfigActivity. */
	public static String siteid = "kf_9979";
	/**
	 * Setting id for the first chat button, read when that button is clicked.
	 */
	public static String settingid1 = "kf_9979_1463105838610";
	/**
	 * Setting id for the second chat button, read when that button is clicked.
	 */
	public static String settingid2 = "kf_9979_1463120720614";
	/**
	 * Key passed with siteid to initSDK, only in onCreate.
	 */
	public static String sdkkey = "demo_sdkkey";

	private Button btn_chat1, btn_chat2, btn_changl, btn_trail, btn_goods, btn_order;
	private ListView list_setting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_native);

		// The SDK gets the site id current at creation, before onResume first asks it for chat
		// records.
		Ntalker.getBaseInstance().initSDK(getApplicationContext(), siteid, sdkkey);
		initView();
	}

	/**
	 * Wires all six buttons to this activity's onClick; the list gets its adapter in onResume, not
	 * here.
	 */
	private void initView() {
		btn_chat1 = (Button) findViewById(R.id.tv_chat_1);
		btn_chat1.setOnClickListener(this);
		btn_chat2 = (Button) findViewById(R.id.tv_chat_2);
		btn_chat2.setOnClickListener(this);
		btn_changl = (Button) findViewById(R.id.btn_changl);
		btn_changl.setOnClickListener(this);
		btn_trail = (Button) findViewById(R.id.btn_trail);
		btn_trail.setOnClickListener(this);
		btn_goods = (Button) findViewById(R.id.tv_sendgoods);
		btn_goods.setOnClickListener(this);
		btn_order = (Button) findViewById(R.id.tv_order);
		btn_order.setOnClickListener(this);
		list_setting = (ListView) findViewById(R.id.list_setting);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 咨询列表: read again on every return, so a chat started, a card sent or a record deleted shows.
		list_setting.setAdapter(new ListviewAdapter(this, Ntalker.getBaseInstance().getSettingInfoList()));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// One listener serves every button, so the view id picks the action; an id matching none
		// does nothing.
		if (id == R.id.tv_chat_1) {
			// Passes a null group name and a fresh, empty ChatParamsBody, so the chat carries no
			// page title or url.
			Ntalker.getBaseInstance().startChat(this, settingid1, null, new ChatParamsBody());
		} else if (id == R.id.tv_chat_2) {
			Ntalker.getBaseInstance().startChat(this, settingid2, null, new ChatParamsBody());
		} else if (id == R.id.btn_changl) {
			//渠道配置
			startActivityForResult(new Intent(this, NtalkerConfigActivity.class), 100);
		} else if (id == R.id.btn_trail) {
			// The footprint screen is started without expecting a result, unlike the configuration
			// screen.
			startActivity(new Intent(this, TrailActivity.class));
		} else if (id == R.id.tv_sendgoods) {
			startActivity(new Intent(this, GoodsListActivity.class));
		} else if (id == R.id.tv_order) {
			startActivity(new Intent(this, OrderListActivity.class));
		}
	}
}
