/*
 * Adapter for a list of conversation records, one map per row, identified by settingid. getView
 * binds the avatar, agent name, unread badge, last message text and a formatted time. A long press
 * asks for confirmation, then calls deleteSettingInfoItem and removes the row from listItems; a
 * tap calls startChat for that settingid. TimeStamp2Date uses getTime to check whether a message
 * falls on the current month and day, and in that case it shows only hour and minute.
 */
package com.mitenia.xnchatuiplug.other;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.image.ImageShow;
import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.utils.NtLog;

import com.mitenia.xnchatuiplug.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ListviewAdapter extends BaseAdapter {
	private LayoutInflater listContainer; // 视图容器
	private Context context;
	/**
	 * The caller's list is kept by reference, so deleting a row here also removes it from the list
	 * the caller passed in.
	 */
	private List<Map<String, Object>> listItems;

	public ListviewAdapter(Context context, List<Map<String, Object>> listsettingInfo) {
		this.context = context;
		listContainer = LayoutInflater.from(context);
		this.listItems = listsettingInfo;
	}

	// 自定义控件集合
	public final class ListItemView {
		public RelativeLayout rl_count;
		public TextView tv_kfname, tv_msginfo, tv_count, tv_time;
		public ImageView iv_icon;
	}

	public int getCount() {
		return listItems.size();
	}

	/**
	 * getItem returns null and getItemId returns 0 for every row; row data is read only inside
	 * getView, from listItems by position.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		if (convertView == null) {
			listItemView = new ListItemView();
			// 获取list_item布局文件的视图
			convertView = listContainer.inflate(R.layout.list_item2, null);

			// 获取控件对象
			listItemView.tv_kfname = (TextView) convertView.findViewById(R.id.tv_kfname);
			listItemView.tv_msginfo = (TextView) convertView.findViewById(R.id.tv_msginfo);
			listItemView.rl_count = (RelativeLayout) convertView.findViewById(R.id.rl_count);
			listItemView.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			listItemView.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
			listItemView.iv_icon = (ImageView) convertView.findViewById(R.id.iv_listicon);
			
			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		final Map<String, Object> settinginfo = listItems.get(position);
		final String settingid = (String) settinginfo.get("settingid");
		String uicon = (String) settinginfo.get("uicon");
		
		NtLog.i_ui("xnxn咨询列表,listview列表中的未读消息,size=" + listItems.size());
		NtLog.i_ui("xnxn咨询列表,listview列表中的未读消息，客服名字=" + settinginfo.get("uname") + ",内容=" + settinginfo.get("textmsg") + ",settingid=" + settingid +",uicon==" +uicon );

		// 设置文字和图片
		listItemView.iv_icon.setVisibility(View.VISIBLE);
		// With a uicon, DisplayImage receives it and the icon view, with pic_icon passed for two
		// drawable arguments; a null uicon sets the kefu drawable as the background instead.
		if (uicon != null) {
			 ImageShow.getInstance(context).DisplayImage(4,null,uicon, listItemView.iv_icon, null, R.drawable.pic_icon, R.drawable.pic_icon, null);	
		} else {
			listItemView.iv_icon.setBackgroundResource(R.drawable.kefu);
		}
		String kfName = (String) settinginfo.get("uname");//客服昵称
		// TextUtils.isEmpty covers both null and empty names, so the name view always gets the
		// fixed fallback label rather than blank text.
		if (TextUtils.isEmpty(kfName)) { //虚拟客服处理
           kfName = "在线客服";
		}
		listItemView.tv_kfname.setVisibility(View.VISIBLE);
		listItemView.tv_kfname.setText(kfName);

		// 未读消息处理
		boolean isSelfMsg = (Boolean) settinginfo.get("isSelfMsg"); // 是否是最后一条客户发出的消息
		// Every map must hold a non-null Boolean isSelfMsg, because unboxing null throws; isunread
		// and messagecount are read only when isSelfMsg is false.
		if (!isSelfMsg) {
			boolean unread = (Boolean) settinginfo.get("isunread");// 是否为未读消息
			int messagecount = (Integer) settinginfo.get("messagecount");// 未读消息总数
			// Each path sets both the badge's visibility and its text, because convertView may be
			// a recycled row that still shows another record's count.
			if (unread) {
				listItemView.rl_count.setVisibility(View.VISIBLE);
				listItemView.tv_count.setText("" + messagecount);
			} else {
				listItemView.tv_count.setText("");
				listItemView.rl_count.setVisibility(View.GONE);
			}
		} else {
			listItemView.tv_kfname.setVisibility(View.VISIBLE);
			listItemView.rl_count.setVisibility(View.GONE);
			listItemView.tv_kfname.setText(kfName);
			listItemView.tv_count.setText("");
		}

		// 聊天内容
		listItemView.tv_msginfo.setText((String) settinginfo.get("textmsg"));
		// msgtime is converted to a string and parsed as epoch milliseconds; a missing value
		// becomes the text null, and the parse then throws NumberFormatException outside the try
		// block.
		String time = TimeStamp2Date("" + settinginfo.get("msgtime"));// long 转string
		listItemView.tv_time.setText(time);

		// 添加长按监听
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				new AlertDialog.Builder(v.getContext()).setMessage("确定要删除吗？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								/** 删除接待记录 */
								Ntalker.getBaseInstance().deleteSettingInfoItem((String) settinginfo.get("settingid"));
								// 移除这条记录后listview刷新
								listItems.remove(position);
								// notifyDataSetChanged makes the list view rebind its rows from
								// the shortened listItems.
								ListviewAdapter.this.notifyDataSetChanged();
							}
						}).setNegativeButton("取消", null).show();
				// Returning true consumes the long press, so lifting the finger does not also run
				// the click listener below.
				return true;
			}
		});

		// 添加点击跳转
		// Opens a chat for this row's settingid with fixed start-page and goods parameters.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChatParamsBody chatParamsBody = new ChatParamsBody();
				chatParamsBody.startPageTitle = "1111111女装/女士精品 - 服饰 - 搜索店铺 - ECMall演示站";
        		chatParamsBody.startPageUrl = "http://img.fashionshop.example/p/51/050010/h-050010-1.jpg";
        		// These item parameters are the same for every row; only the settingid changes
        		// from one chat to the next.
        		chatParamsBody.itemparams.clientgoodsinfo_type=1;
        		chatParamsBody.itemparams.appgoodsinfo_type=1;
        		chatParamsBody.itemparams.goods_id = "ntalker_test";
        		chatParamsBody.itemparams.clicktoshow_type = 0;
        		
				NtLog.i_ui("xnxn咨询列表,listview列表中settingid=" + settingid + ",settingid2=" + settinginfo.get("settingid"));
				Ntalker.getBaseInstance().startChat(v.getContext(), (String) settinginfo.get("settingid"), null , chatParamsBody);
			}
		});
		return convertView;

	}

	/*
	 * 将时间戳转换为时间
	 */
	@SuppressLint("SimpleDateFormat")
	private String TimeStamp2Date(String timestampString) {
		// The first six characters of MM-dd HH:mm are the month, the day and the space after them,
		// so two times compare equal when they fall on the same month and day in the device's
		// default time zone.
		Long timestamp = Long.parseLong(timestampString);
		String date = new SimpleDateFormat("MM-dd HH:mm").format(new Date(timestamp));
		String time = date.substring(0, 6);
		try {
			String currentTime = getTime();
			long currentTimeStamp = Long.parseLong(currentTime);
			String currentString = new SimpleDateFormat("MM-dd HH:mm").format(new Date(currentTimeStamp));
			String currTime = currentString.substring(0, 6);
			// On a match the result is shortened to HH:mm; otherwise, or if getTime throws, the
			// MM-dd HH:mm form is returned.
			if (time.equals(currTime))
				date = new SimpleDateFormat("HH:mm").format(new Date(timestamp));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * Returns the current time in epoch milliseconds as a string, rounded down to whole seconds,
	 * because formatting to yyyy/MM/dd HH:mm:ss and parsing the text back drops the milliseconds.
	 */
	public static String getTime() throws ParseException {
		Date date = new Date();
		SimpleDateFormat time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Date date1 = time.parse(time.format(date));
		return date1.getTime() + "";
	}

}
