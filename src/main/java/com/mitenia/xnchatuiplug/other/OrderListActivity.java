/*
 * Shows a list of generated sample orders and closes when its top bar is tapped. onCreate builds
 * the data with getData, then hands the list and this Activity to OrderAdapter, whose send action
 * finishes this Activity after the message goes out.
 */
package com.mitenia.xnchatuiplug.other;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.xiaoneng.utils.NtLog;

import com.mitenia.xnchatuiplug.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListActivity extends Activity {
	
	ListView list_order;
	List<Map<String, Object>> orderlist = new ArrayList<Map<String, Object>>();
	OrderAdapter orderlistadapter= null;
	RelativeLayout rl_define_top;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderlist);
		
		// Replaces the empty list from the field initializer; the adapter is built afterwards, so
		// it receives the filled list.
		orderlist  = getData();
		list_order = (ListView)findViewById(R.id.list_order);
		rl_define_top = (RelativeLayout)findViewById(R.id.rl_define_top);
		rl_define_top.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
		orderlistadapter = new OrderAdapter(OrderListActivity.this, orderlist);
		list_order.setAdapter(orderlistadapter);	
	}	
	
	/**
	 * 模拟订单数据
	 */
	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> getData(){
        List<Map<String, Object>> list = new ArrayList<>();


        // Builds 19 orders, with i running from 1 to 19. Order i gets id "00"+i, count i and price
        // ￥ i*100, so i=12 gives id 0012 and price ￥1200.
        for(int i = 1;i < 20;i++){
            Map<String, Object> map = new HashMap();
            map.put("tv_orderid", "00"+i);
            map.put("tv_ordertime", "12:08");
            map.put("tv_orderprice", "￥"+i*100);
            map.put("tv_ordernum", i+"");
            map.put("iv_icon", "1234");
            list.add(map);
            NtLog.i_logic("mapmap=="+map.get("title"));
        }
		return list;
	}
	
	/**
	 * Builds a JSON array string of ten sample orders, with i running from 0 to 9. Count and price
	 * are stored as numbers, unlike the string values in getData.
	 */
	private String getJsonData(){
		JSONArray jsonArray = new JSONArray();

		for(int i =0;i<10;i++){
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("tv_orderid", "00"+i+1);
				jsonObject.put("tv_ordernum", i+1);
				jsonObject.put("tv_orderprice", i*100);
				jsonObject.put("tv_ordertime", "11:11");
				jsonObject.put("iv_icon", "001");
				jsonArray.put(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jsonArray.toString();
	}

}
