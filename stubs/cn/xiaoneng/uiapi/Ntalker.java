// Stand-in for the chat SDK. There is no chat server or chat window here: it keeps in memory
// what the server would be told, and logs each call with its arguments under the tag "Ntalker".
package cn.xiaoneng.uiapi;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.coreapi.TrailActionBody;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Ntalker {
	public static final String TAG = "Ntalker";
	private static final Ntalker instance = new Ntalker();

	public String siteid;
	public String sdkkey;
	public int serverAddress;
	/** Chat records by setting id, as the consultation list reads them. */
	private final Map<String, Map<String, Object>> settingInfos = new LinkedHashMap<String, Map<String, Object>>();
	private String openSettingid;

	public static Ntalker getInstance() {
		return instance;
	}

	public static Ntalker getBaseInstance() {
		return instance;
	}

	public static Ntalker getExtendInstance() {
		return instance;
	}

	/** Keeps the site id and key; there is no server to check the key with. */
	public int initSDK(Context context, String siteid, String sdkkey) {
		this.siteid = siteid;
		this.sdkkey = sdkkey;
		Log.i(TAG, "initSDK siteid=" + siteid + ", sdkkey=" + sdkkey);
		return 0;
	}

	public void startAction(TrailActionBody body) {
		Log.i(TAG, "startAction ttl=" + body.ttl + ", tags=" + Arrays.toString(body.tags));
	}

	public void startAction_goodsList(String title, String url, String sellerid, String ref) {
		report("goodsList", title, url, sellerid, ref);
	}

	public void startAction_goodsDetail(String title, String url, String sellerid, String ref) {
		report("goodsDetail", title, url, sellerid, ref);
	}

	public void startAction_shoppingCart(String title, String url, String sellerid, String ref) {
		report("shoppingCart", title, url, sellerid, ref);
	}

	public void startAction_order(String title, String url, String sellerid, String ref, String orderid, String orderprice) {
		report("order", title, url, sellerid, ref + ", orderid=" + orderid + ", orderprice=" + orderprice);
	}

	public void startAction_pay(String title, String url, String sellerid, String ref, String orderid, String orderprice) {
		report("pay", title, url, sellerid, ref + ", orderid=" + orderid + ", orderprice=" + orderprice);
	}

	public void startAction_paySuccess(String title, String url, String sellerid, String ref, String orderid, String orderprice) {
		report("paySuccess", title, url, sellerid, ref + ", orderid=" + orderid + ", orderprice=" + orderprice);
	}

	private void report(String kind, String title, String url, String sellerid, String ref) {
		Log.i(TAG, "startAction_" + kind + " title=" + title + ", url=" + url + ", sellerid=" + sellerid + ", ref=" + ref);
	}

	/** Opens the chat record for settingid, or reopens the one there is, and makes it the open chat. */
	public int startChat(Context context, String settingid, String groupname, ChatParamsBody params) {
		Map<String, Object> info = settingInfos.get(settingid);
		if (info == null) {
			info = new HashMap<String, Object>();
			info.put("settingid", settingid);
			info.put("uicon", null);
			info.put("uname", groupname);
			info.put("textmsg", "");
			info.put("isSelfMsg", false);
			info.put("isunread", false);
			info.put("messagecount", 0);
			info.put("msgtime", System.currentTimeMillis());
			settingInfos.put(settingid, info);
		}
		openSettingid = settingid;
		Log.i(TAG, "startChat settingid=" + settingid + ", groupname=" + groupname
				+ (params == null ? "" : ", startPageTitle=" + params.startPageTitle + ", startPageUrl=" + params.startPageUrl));
		return 0;
	}

	public void deleteSettingInfoItem(String settingid) {
		settingInfos.remove(settingid);
		if (settingid != null && settingid.equals(openSettingid)) {
			openSettingid = null;
		}
		Log.i(TAG, "deleteSettingInfoItem settingid=" + settingid);
	}

	/** A new list of the chat records on each call. */
	public List<Map<String, Object>> getSettingInfoList() {
		return new ArrayList<Map<String, Object>>(settingInfos.values());
	}

	public Ntalker message() {
		return this;
	}

	/** Adds the message to the open chat as the user's last message. */
	public void sendCustomMsg(int type, String[] strs) {
		Map<String, Object> info = openSettingid == null ? null : settingInfos.get(openSettingid);
		if (info == null) {
			Log.i(TAG, "sendCustomMsg type=" + type + ": no chat open, nothing sent");
			return;
		}
		info.put("textmsg", TextUtils.join(" ", strs));
		info.put("isSelfMsg", true);
		info.put("isunread", false);
		info.put("messagecount", 0);
		info.put("msgtime", System.currentTimeMillis());
		Log.i(TAG, "sendCustomMsg type=" + type + ", settingid=" + openSettingid + ", msg=" + Arrays.toString(strs));
	}

	public Ntalker settings() {
		return this;
	}

	public void setServerAddress(int code) {
		serverAddress = code;
		Log.i(TAG, "setServerAddress " + code);
	}
}
