/*
 * Opens the footprint screen through the start screen's button. It checks that each entry reports
 * one footprint to the SDK, read back from the log, and shows a toast, and that the back button
 * finishes the screen.
 */
package com.mitenia.xnchatuiplug.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.xiaoneng.uiapi.Ntalker;

import com.mitenia.xnchatuiplug.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrailActivityTest {

	private String lastReport() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Ntalker.TAG);
		// The SDK logs each call under this tag, so the last entry is the most recent call.
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void entriesReportFootprintsAndBackCloses() {
		NativeDemo demo = Robolectric.buildActivity(NativeDemo.class).setup().get();
		demo.findViewById(R.id.btn_trail).performClick();
		Intent started = shadowOf(demo).getNextStartedActivity();
		// Built from the intent the start screen started, as the real launch would be.
		TrailActivity trail = Robolectric.buildActivity(TrailActivity.class, started).setup().get();

		trail.findViewById(R.id.tv_first).performClick();
		assertEquals("startAction ttl=小能商城, tags=[tag111, tag222, tag333]", lastReport());
		assertEquals("已上传", ShadowToast.getTextOfLatestToast());

		trail.findViewById(R.id.tv_order).performClick();
		// An empty sellerid and ref show as nothing after their "=".
		assertEquals("startAction_order title=订单页, url=http://www.bejson6.com/, sellerid=, ref=, orderid=3339, orderprice=123239",
				lastReport());
		// Two toasts, one for each entry clicked.
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(trail.isFinishing());

		trail.findViewById(R.id.btn_back).performClick();
		assertTrue(trail.isFinishing());
	}
}
