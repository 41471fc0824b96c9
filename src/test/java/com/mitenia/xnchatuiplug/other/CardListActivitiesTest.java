/*
 * Tests the goods and order card screens, each opened from its start screen button. Sending a row
 * must post that row's fields as one custom message into the open chat and close the screen, while
 * the top bar only closes it. Before each test, openChatOne empties the SDK's records and starts
 * the first chat, so exactly one record exists and messages land in it. openChatMessage reads that
 * record's text, and lastLog reads the SDK's most recent call.
 */
package com.mitenia.xnchatuiplug.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.xiaoneng.uiapi.Ntalker;

import com.mitenia.xnchatuiplug.R;
import com.mitenia.xnchatuiplug.demo.NativeDemo;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CardListActivitiesTest {

	private NativeDemo demo;

	@Before
	public void openChatOne() {
		// The SDK singleton keeps records between tests, so they are cleared before each test.
		for (Map<String, Object> info : Ntalker.getBaseInstance().getSettingInfoList()) {
			Ntalker.getBaseInstance().deleteSettingInfoItem((String) info.get("settingid"));
		}
		demo = Robolectric.buildActivity(NativeDemo.class).setup().get();
		demo.findViewById(R.id.tv_chat_1).performClick();
	}

	/** Opens a card screen as the start screen's button does. */
	private <T extends Activity> T open(int buttonId, Class<T> screen) {
		// The button only records an intent; the screen is then built from that intent.
		demo.findViewById(buttonId).performClick();
		Intent started = shadowOf(demo).getNextStartedActivity();
		return Robolectric.buildActivity(screen, started).setup().get();
	}

	private String openChatMessage() {
		List<Map<String, Object>> chats = Ntalker.getBaseInstance().getSettingInfoList();
		assertEquals(1, chats.size());
		// Stays empty until a message is sent, since startChat creates records with empty text.
		return (String) chats.get(0).get("textmsg");
	}

	private String lastLog() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Ntalker.TAG);
		return logs.get(logs.size() - 1).msg;
	}

	private void sendRow(Activity screen, int listId, int position, int sendId) {
		ListView list = (ListView) screen.findViewById(listId);
		// A null convertView makes the adapter build a fresh row without laying the list out.
		View row = list.getAdapter().getView(position, null, list);
		row.findViewById(sendId).performClick();
	}

	@Test
	public void goodsRowSendsTypeThreeAndTopBarSendsNothing() {
		GoodsListActivity goods = open(R.id.tv_sendgoods, GoodsListActivity.class);
		goods.findViewById(R.id.rl_define_top).performClick();
		assertTrue(goods.isFinishing());
		// Closing through the top bar sent nothing into the chat.
		assertEquals("", openChatMessage());

		goods = open(R.id.tv_sendgoods, GoodsListActivity.class);
		assertEquals(19, ((ListView) goods.findViewById(R.id.list_goods)).getAdapter().getCount());
		sendRow(goods, R.id.list_goods, 2, R.id.tv_goodssend);

		String title = "瑞士迪沃斯Diving潜水系列 Apnea Diver无氧潜水员 16156855 机械男表（赠送表带）";
		// The chat text is row 2's fields joined by spaces, while the log keeps them as an array.
		assertEquals(title + " ￥300 123", openChatMessage());
		// Goods cards go out as message type 3 to the chat opened by settingid1.
		assertEquals("sendCustomMsg type=3, settingid=" + NativeDemo.settingid1 + ", msg=[" + title + ", ￥300, 123]", lastLog());
		assertTrue(goods.isFinishing());
	}

	@Test
	public void orderRowSendsTypeOneWithLabelsAndTopBarSendsNothing() {
		OrderListActivity orders = open(R.id.tv_order, OrderListActivity.class);
		orders.findViewById(R.id.rl_define_top).performClick();
		assertTrue(orders.isFinishing());
		assertEquals("", openChatMessage());

		orders = open(R.id.tv_order, OrderListActivity.class);
		assertEquals(19, ((ListView) orders.findViewById(R.id.list_order)).getAdapter().getCount());
		// Row 11 is sent, and its fields carry their labels into the message.
		sendRow(orders, R.id.list_order, 11, R.id.tv_send);

		assertEquals("sendCustomMsg type=1, settingid=" + NativeDemo.settingid1
				+ ", msg=[订单号：0012, 订单商品数：12, 订单时间：12:08, 订单价格：￥1200, 1234]", lastLog());
		assertEquals("订单号：0012 订单商品数：12 订单时间：12:08 订单价格：￥1200 1234", openChatMessage());
		assertTrue(orders.isFinishing());
	}
}
