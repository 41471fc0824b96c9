/*
 * Tests the channel configuration screen, opened for a result from the start screen. On confirm,
 * spinner choices are applied to NativeDemo's static ids, the SDK's site id and its server code,
 * and the screen finishes with result code 101. The second test checks how each server label maps
 * to a code, and that an emptied settingid2 field leaves the stored value unchanged.
 */
package com.mitenia.xnchatuiplug.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import cn.xiaoneng.uiapi.Ntalker;

import com.mitenia.xnchatuiplug.R;
import com.mitenia.xnchatuiplug.demo.NativeDemo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class NtalkerConfigActivityTest {

	/** Opens the configuration as the start screen's button does. */
	private NtalkerConfigActivity open() {
		NativeDemo demo = Robolectric.buildActivity(NativeDemo.class).setup().get();
		demo.findViewById(R.id.btn_changl).performClick();
		ShadowActivity.IntentForResult started = shadowOf(demo).getNextStartedActivityForResult();
		NtalkerConfigActivity config = Robolectric.buildActivity(NtalkerConfigActivity.class, started.intent).setup().get();
		// Runs the tasks the screen posted while starting, before any choice is made.
		shadowOf(Looper.getMainLooper()).idle();
		return config;
	}

	private void choose(NtalkerConfigActivity config, int spinnerId, int position) {
		((Spinner) config.findViewById(spinnerId)).setSelection(position);
		// Spinner selection callbacks arrive through the main looper, so it is idled before the
		// next step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void chosenEntriesAreAppliedOnConfirm() {
		NtalkerConfigActivity config = open();
		choose(config, R.id.sp_siteid, 2);
		choose(config, R.id.sp_settingid1, 3);
		choose(config, R.id.sp_settingid2, 12);
		// Server position 2 gives code 1, asserted below.
		choose(config, R.id.sp_flashserver, 2);

		config.findViewById(R.id.btn_confirm).performClick();

		assertEquals("zf_1000", NativeDemo.siteid);
		assertEquals("kf_9979_1470639363353", NativeDemo.settingid1);
		assertEquals("zf_2356_9999", NativeDemo.settingid2);
		assertEquals("zf_1000", Ntalker.getBaseInstance().siteid);
		assertEquals(1, Ntalker.getBaseInstance().serverAddress);
		// The screen returns 101 to the start screen.
		assertEquals(101, shadowOf(config).getResultCode());
		assertTrue(config.isFinishing());
	}

	@Test
	public void serverCodeFollowsLabelAndEmptyFieldKeepsValue() {
		String[] labels = {"线上", "测试"};
		// Positions 0 and 1 give codes 0 and 2, so codes do not follow positions; position 2 gives
		// 1.
		int[] codes = {0, 2};
		for (int i = 0; i < labels.length; i++) {
			NtalkerConfigActivity config = open();
			choose(config, R.id.sp_flashserver, i);
			// Set before confirming, so the check below shows that the emptied field left it
			// unchanged.
			NativeDemo.settingid2 = "kept_" + i;
			((EditText) config.findViewById(R.id.tv_settingid2)).setText("");

			config.findViewById(R.id.btn_confirm).performClick();

			assertEquals(labels[i], codes[i], Ntalker.getBaseInstance().serverAddress);
			// The empty field kept the value set before confirming.
			assertEquals("kept_" + i, NativeDemo.settingid2);
			assertEquals(101, shadowOf(config).getResultCode());
		}
	}
}
