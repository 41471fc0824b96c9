/*
 * Renders each order map as a list row and sends that order as a custom chat message when its send
 * text is tapped. getView inflates a row only once and reuses it through a ViewHolder stored in
 * the row's tag, copying four string fields from the map at that position. The send listener
 * rebuilds labelled strings from the same map and passes them, with the icon value, to
 * sendCustomMsg with type 1. It then finishes the hosting Activity, so the constructor's context
 * must be an Activity.
 */
package com.mitenia.xnchatuiplug.other;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.utils.NtLog;

import com.mitenia.xnchatuiplug.R;

import java.util.List;
import java.util.Map;

public class OrderAdapter extends BaseAdapter{
	/**
	 * Holds the map that was last bound or clicked; it is shared across all rows, so it only
	 * reflects the most recent getView call or tap.
	 */
	Map<String, Object> ordermap = null;
	private Context context;
	String tv_orderid=null,tv_ordernum=null,tv_orderprice=null,tv_ordertime=null,iv_icon = null;
	private List<Map<String, Object>> orderlist;
	private LayoutInflater listcontainer;
	
	public OrderAdapter(Context context,List<Map<String, Object>> orderlist)
    {
		this.context = context;
		this.orderlist = orderlist;
		this.listcontainer = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return orderlist.size();
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}	  
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;  
		//订单下排列文字
		if (convertView == null) {
			// On a row's first use, inflate it and cache its child views in the holder so that
			// recycled rows skip findViewById.
			holder = new ViewHolder();  	
			convertView = listcontainer.inflate(R.layout.list_item_order, null);
			holder.tv_orderid = (TextView)convertView.findViewById(R.id.tv_orderid);
			holder.tv_ordernum = (TextView)convertView.findViewById(R.id.tv_ordernum);
			holder.tv_orderprice = (TextView)convertView.findViewById(R.id.tv_orderprice);
			holder.tv_ordertime = (TextView)convertView.findViewById(R.id.tv_ordertime);
			holder.pic = (ImageView)convertView.findViewById(R.id.iv_icon);
			holder.tv_send = (TextView)convertView.findViewById(R.id.tv_send);
			convertView.setTag(holder);  
		} else {  
			holder = (ViewHolder)convertView.getTag();  
		}
		
		ordermap = orderlist.get(position);
		// Map values are cast to String, so a non-String value under these keys throws
		// ClassCastException.
		holder.tv_orderid.setText((String)ordermap.get("tv_orderid"));
		holder.tv_ordertime.setText((String)ordermap.get("tv_ordertime"));
		holder.tv_orderprice.setText((String)ordermap.get("tv_orderprice"));
		holder.tv_ordernum.setText((String)ordermap.get("tv_ordernum"));

		NtLog.i_logic("自定义功能,iv_icon="+ordermap.get("iv_icon"));

		// A new listener is set on every bind and replaces the one from the row's previous
		// position, so a recycled row sends the order it now shows.
		holder.tv_send.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				ordermap = orderlist.get(position);
				String orderId = "订单号："+(String)ordermap.get("tv_orderid");
				String orderNum ="订单商品数："+(String)ordermap.get("tv_ordernum");
				String orderTime ="订单时间："+ (String)ordermap.get("tv_ordertime");
				String orderPrice ="订单价格："+(String)ordermap.get("tv_orderprice");
				String icon = (String)ordermap.get("iv_icon");
				NtLog.i_logic("custom  发送"+orderId+",url="+icon);
				// Array order is id, count, time, price, icon, and each label is prefixed to its
				// value; for example, the third sample order gives 订单号：003.
				Ntalker.getExtendInstance().message().sendCustomMsg(1, new String[]{orderId,orderNum,orderTime,orderPrice,icon});

				//消息发送完毕，回退界面
				((Activity)context).finish();
			}
		});
		return convertView;
	}
	class ViewHolder {
		TextView tv_orderid;
		TextView tv_ordernum;
		TextView tv_orderprice;
		TextView tv_ordertime;
		ImageView pic;
		TextView tv_send;
	}   	
}
