/*
 * Checks that SPHelper stores values in the shared preferences file named Ntalker. A value it puts
 * must read back both through getValue and directly from that file, and a key never stored must
 * give null.
 */
package com.mitenia.xnchatuiplug.h5_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SPHelperTest {

	@Test
	public void putValueComesBackFromTheNtalkerFileAndUnknownKeyIsNull() {
		Context context = RuntimeEnvironment.getApplication();
		SPHelper helper = new SPHelper(context);

		helper.putValue("userid", "u1001");

		assertEquals("u1001", helper.getValue("userid"));
		assertEquals("u1001", context.getSharedPreferences("Ntalker", Context.MODE_PRIVATE).getString("userid", null));
		assertNull(helper.getValue("never_stored"));
	}
}
