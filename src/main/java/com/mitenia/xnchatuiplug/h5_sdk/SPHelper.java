/*
 * Thin wrapper over one private SharedPreferences file, named Ntalker unless the caller gives
 * another name, that stores and reads string values by key.
 */
package com.mitenia.xnchatuiplug.h5_sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sp存储
 *
 */
public class SPHelper {
	
    public static String spName = "Ntalker";
	Context mContext;
	SharedPreferences sp;
	SharedPreferences.Editor editor;

	public SPHelper(Context context) {
		this(context, spName);
	}

	public SPHelper(Context context, String spName) {
		this.mContext = context;
		this.sp = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
		this.editor = sp.edit();
	}

	public void putValue(String key, String value) {
		// Each write takes a fresh editor, and commit() writes synchronously on the calling
		// thread; getValue returns null for a key that was never stored.
		editor = sp.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public String getValue(String key) {
		return sp.getString(key, null);
	}
}
