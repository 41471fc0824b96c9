// Stand-in for the chat SDK: its logger, writing to android.util.Log.
package cn.xiaoneng.utils;

import android.util.Log;

public class NtLog {
	public static final String TAG_LOGIC = "NtLogic";
	public static final String TAG_UI = "NtUI";

	public static void i_logic(String msg) {
		Log.i(TAG_LOGIC, msg);
	}

	public static void i_ui(String msg) {
		Log.i(TAG_UI, msg);
	}
}
