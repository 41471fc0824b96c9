/*
 * List adapter that shows goods rows from a list of maps, reading the keys tv_goodstitle,
 * tv_goodsprice and iv_goodsicon, whose values must be strings. Rows are recycled through a
 * ViewHolder stored as the view's tag. Tapping a row's send view calls sendCustomMsg with 3 and an
 * array of that row's title, price and icon string, and then finishes the hosting activity.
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

public class GoodsAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater listcontainer;
	/**
	 * This field is shared by every getView call and overwritten for each row, so it only holds
	 * the row that was bound most recently.
	 */
	Map<String, Object> goodsmap = null;
	private List<Map<String, Object>> goodslist;

	public GoodsAdapter(Context context, List<Map<String, Object>> goodsdata) {
		this.context = context;
		goodslist = goodsdata;
		listcontainer = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return goodslist.size();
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

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			/** 得到布局文件信息 */
			convertView = listcontainer.inflate(R.layout.list_item_goods, null);
			holder.tv_goodstitle = (TextView) convertView.findViewById(R.id.tv_goodstitle);
			holder.tv_goodsprice = (TextView) convertView.findViewById(R.id.tv_goodsprice);
			holder.goodspic = (ImageView) convertView.findViewById(R.id.iv_goodsicon);
			holder.tv_send = (TextView) convertView.findViewById(R.id.tv_goodssend);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Title and price are set on every call so that a recycled row never keeps the previous
		// row's text.
		goodsmap = goodslist.get(position);
		holder.tv_goodstitle.setText((String) goodsmap.get("tv_goodstitle"));
		holder.tv_goodsprice.setText((String) goodsmap.get("tv_goodsprice"));
		NtLog.i_logic("自定义功能,iv_icon=" + goodsmap.get("iv_goodsicon"));
		holder.tv_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The row is read again from goodslist at click time, because by then the goodsmap
				// field may hold a different row.
				goodsmap = goodslist.get(position);
				String tv_goodstitle = (String) goodsmap.get("tv_goodstitle");
				String tv_goodsprice = (String) goodsmap.get("tv_goodsprice");
				String iv_goodsicon = (String) goodsmap.get("iv_goodsicon");
				// The finish() call after sending needs context to be an Activity, as it is when
				// GoodsListActivity creates this adapter; any other Context type makes the cast
				// throw ClassCastException.
				Ntalker.getExtendInstance().message().sendCustomMsg(3, new String[]{tv_goodstitle, tv_goodsprice, iv_goodsicon});
				((Activity) context).finish();
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView tv_goodstitle;
		TextView tv_goodsprice;
		ImageView goodspic;
		TextView tv_send;
	}

}
