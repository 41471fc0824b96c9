/*
 * Screen that lists sample goods: onCreate fills goodslist from getData, binds it to the list view
 * through a GoodsAdapter, and makes a tap on the top bar close the screen.
 */
package com.mitenia.xnchatuiplug.other;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.mitenia.xnchatuiplug.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义卡片消息,商品列表
 * 
 */
public class GoodsListActivity extends Activity {

	/**
	 * onCreate replaces this list with getData's result before the adapter is created, so the
	 * initial empty list is never displayed.
	 */
	List<Map<String, Object>> goodslist = new ArrayList<Map<String, Object>>();
	GoodsAdapter goodslistadapter = null;
	ListView list_goods;
    RelativeLayout rl_define_top;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goodslist);
		goodslist = getData();
		list_goods = (ListView) findViewById(R.id.list_goods);
		rl_define_top=(RelativeLayout)findViewById(R.id.rl_define_top);
		goodslistadapter = new GoodsAdapter(this, goodslist);
		list_goods.setAdapter(goodslistadapter);
        rl_define_top.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
                finish();
			}
		});
	}

	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// The loop starts at 1 and stops before 20, giving 19 rows whose price rises in steps of
		// 100: i = 3 yields ￥300, and the last row yields ￥1900.
		for (int i = 1; i < 20; i++) {
			// The keys must match the ones GoodsAdapter reads, and every value is a string, as its
			// casts require.
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("tv_goodstitle", "瑞士迪沃斯Diving潜水系列 Apnea Diver无氧潜水员 16156855 机械男表（赠送表带）");
			map.put("tv_goodsprice", "￥" + i * 100);
			map.put("iv_goodsicon", "123");
			list.add(map);
		}
		return list;
	}

}
