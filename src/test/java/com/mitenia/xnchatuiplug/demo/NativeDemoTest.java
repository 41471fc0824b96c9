/*
 * Tests the start screen against the SDK's in-memory chat records. They cover launching through
 * the manifest's launcher intent, adding a record with the first chat button, and how the
 * consultation list shows badges and times, handles taps and deletes records on a long press. The
 * SDK is a process-wide singleton, so clearChats must empty its records and site id before each
 * test. The list is rebuilt only in onResume, so returnAndReadList must follow each SDK change.
 * The tall h900dp screen leaves room for every row to be laid out, which row() needs.
 */
package com.mitenia.xnchatuiplug.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.xiaoneng.uiapi.Ntalker;

import com.mitenia.xnchatuiplug.R;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class NativeDemoTest {

	private ActivityController<NativeDemo> controller;
	private NativeDemo activity;

	@Before
	public void clearChats() {
		// Cleared so the first test's siteid assertion proves that launching ran initSDK.
		Ntalker.getBaseInstance().siteid = null;
		// getSettingInfoList returns a new list each call, so deleting inside this loop does not
		// disturb the iteration.
		for (Map<String, Object> info : Ntalker.getBaseInstance().getSettingInfoList()) {
			Ntalker.getBaseInstance().deleteSettingInfoItem((String) info.get("settingid"));
		}
	}

	private void launch() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.mitenia.xnchatuiplug");
		assertNotNull(launch);
		// Checks that the manifest's launcher is this screen before driving it.
		assertEquals(NativeDemo.class.getName(), launch.getComponent().getClassName());
		controller = Robolectric.buildActivity(NativeDemo.class, launch).setup();
		activity = controller.get();
	}

	/** Leaves for a screen and comes back, as the chat window does. */
	private ListAdapter returnAndReadList() {
		// Pausing then resuming reruns onResume, which sets a new adapter read from the SDK;
		// idling lets the list lay out its rows.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		return ((ListView) activity.findViewById(R.id.list_setting)).getAdapter();
	}

	/**
	 * The position counts rows laid out on screen, which matches the list index only while the
	 * list is not scrolled.
	 */
	private View row(int position) {
		return ((ListView) activity.findViewById(R.id.list_setting)).getChildAt(position);
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void launcherInitialisesSdkAndChatButtonAddsARow() {
		launch();
		assertEquals(NativeDemo.siteid, Ntalker.getBaseInstance().siteid);
		assertEquals(0, returnAndReadList().getCount());

		// The click calls startChat with settingid1, which creates a record when none exists for
		// that id.
		activity.findViewById(R.id.tv_chat_1).performClick();
		ListAdapter adapter = returnAndReadList();

		assertEquals(1, adapter.getCount());
		assertEquals(NativeDemo.settingid1, Ntalker.getBaseInstance().getSettingInfoList().get(0).get("settingid"));
		// A record started without a group name shows this label as its name.
		assertEquals("在线客服", text(row(0), R.id.tv_kfname));
	}

	@Test
	public void consultationListRowsBadgesTimesTapAndDelete() {
		launch();
		Ntalker sdk = Ntalker.getBaseInstance();
		// Records keep insertion order, so rows 0, 1 and 2 are s_unread, s_read and s_self.
		sdk.startChat(activity, "s_unread", "小王", null);
		sdk.startChat(activity, "s_read", null, null);
		sdk.startChat(activity, "s_self", null, null);
		// Three days back, so this row's time is shown with its date.
		long otherDay = System.currentTimeMillis() - 3L * 24 * 3600 * 1000;
		// The maps in the returned list are the SDK's own records, so these puts change what the
		// list shows.
		for (Map<String, Object> info : sdk.getSettingInfoList()) {
			String id = (String) info.get("settingid");
			// s_unread and s_self are marked unread with 4 messages; s_read is read.
			info.put("isunread", !id.equals("s_read"));
			info.put("messagecount", 4);
			info.put("isSelfMsg", id.equals("s_self"));
			if (id.equals("s_read")) {
				info.put("msgtime", otherDay);
			}
		}
		ListAdapter adapter = returnAndReadList();
		assertEquals(3, adapter.getCount());

		View unread = row(0);
		assertEquals("小王", text(unread, R.id.tv_kfname));
		assertEquals(View.VISIBLE, unread.findViewById(R.id.rl_count).getVisibility());
		assertEquals("4", text(unread, R.id.tv_count));
		Date now = new Date();
		// A message from today shows only hours and minutes.
		assertEquals(new SimpleDateFormat("HH:mm").format(now), text(unread, R.id.tv_time));

		View read = row(1);
		assertEquals("在线客服", text(read, R.id.tv_kfname));
		assertEquals(View.GONE, read.findViewById(R.id.rl_count).getVisibility());
		// An older message shows month and day before the time.
		assertEquals(new SimpleDateFormat("MM-dd HH:mm").format(new Date(otherDay)), text(read, R.id.tv_time));

		View self = row(2);
		// The user's own message hides the badge and leaves the count empty, even though it is
		// marked unread with 4 messages.
		assertEquals(View.GONE, self.findViewById(R.id.rl_count).getVisibility());
		assertEquals("", text(self, R.id.tv_count));

		// A tap reopens that chat: a card sent now lands in it.
		read.performClick();
		// The tap made s_read the open chat, so its text becomes the strings joined by a space: "t
		// p".
		sdk.message().sendCustomMsg(3, new String[]{"t", "p"});
		adapter = returnAndReadList();
		// Row 1 is still s_read, because sending a message does not change record order.
		assertEquals("t p", text(row(1), R.id.tv_msginfo));

		// Press and hold: the delete dialog opens, and lifting the finger opens no chat.
		ShadowLog.clear();
		long down = SystemClock.uptimeMillis();
		// Holding the touch for a second before lifting passes the long-press timeout, so the long
		// click fires instead of a tap.
		row(1).dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		row(1).dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// No SDK call was logged after the clear, so lifting the finger started no chat.
		assertTrue(ShadowLog.getLogsForTag("Ntalker").isEmpty());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定要删除吗？", shadowOf(dialog).getMessage().toString());
		// Confirming the dialog deletes the pressed record.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// The adapter read before the delete already shows 2 rows, so the delete updates the shown
		// list and not only the SDK.
		assertEquals(2, adapter.getCount());
		for (Map<String, Object> info : sdk.getSettingInfoList()) {
			assertFalse("s_read".equals(info.get("settingid")));
		}
		// Reading the list again from the SDK also gives 2 rows.
		assertEquals(2, returnAndReadList().getCount());
	}
}
