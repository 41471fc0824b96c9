/*
 * Demo screen that reports browsing-trail events to the Ntalker SDK: initView registers this
 * activity as click listener on seven text views and a back button, and onClick dispatches on the
 * view id. The first item builds a TrailActionBody with a title and three tags and passes it to
 * startAction. The goods list, goods detail and cart items call the matching startAction_ method
 * with title, url, sellerId and ref, and the order, pay and pay-success items also pass an orderId
 * and orderPrice.
 */
package com.mitenia.xnchatuiplug.demo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.xiaoneng.coreapi.TrailActionBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.mitenia.xnchatuiplug.R;

/**
 * 足迹demo
 * 
 *
 */
public class TrailActivity extends Activity implements View.OnClickListener {

	/**
	 * Every id used in initView must exist in activity_trail, or findViewById returns null and the
	 * following setOnClickListener call throws.
	 */
	private TextView tv_first, tv_goods, tv_cart, tv_order, tv_pay, tv_paySuccess, tv_goodsDetail;
	private Button btn_back;
	/**
	 * These fields are scratch values shared by all onClick branches; each branch overwrites the
	 * ones it passes before its SDK call, so values left by an earlier tap never reach a later
	 * call.
	 */
	private String title;
	private String url;
	private String sellerId;
	private String ref;
	private String orderId;
	private String orderPrice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trail);

		// initView must run after setContentView, because it looks the views up in the inflated
		// layout.
		initView();
	}

	private void initView() {
		tv_first = (TextView) findViewById(R.id.tv_first);
		tv_first.setOnClickListener(this);
		tv_goods = (TextView) findViewById(R.id.tv_goods_list);
		tv_goods.setOnClickListener(this);
		tv_goodsDetail = (TextView) findViewById(R.id.tv_goods_detail);
		tv_goodsDetail.setOnClickListener(this);
		tv_cart = (TextView) findViewById(R.id.tv_cart);
		tv_cart.setOnClickListener(this);
		tv_order = (TextView) findViewById(R.id.tv_order);
		tv_order.setOnClickListener(this);
		tv_pay = (TextView) findViewById(R.id.tv_pay);
		tv_pay.setOnClickListener(this);
		tv_paySuccess = (TextView) findViewById(R.id.tv_pay_success);
		tv_paySuccess.setOnClickListener(this);
		btn_back = (Button)findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		// One listener serves all eight views, so the branch is chosen by id; an id that matches
		// no branch does nothing.
		int id = v.getId();
		if (id == R.id.tv_first) {
			TrailActionBody trailActionBody = new TrailActionBody();
			trailActionBody.ttl = "小能商城";
			trailActionBody.tags = new String[]{"tag111","tag222","tag333"};
			Ntalker.getInstance().startAction(trailActionBody);
			// The toast is shown as soon as the call returns and does not depend on any result
			// from the SDK.
			Toast.makeText(this, "已上传", Toast.LENGTH_SHORT).show();
		} else if (id == R.id.tv_goods_list) {
			//商品列表页
			title = "商品列表页";
			url = "https://www.watchshop.example/";
			sellerId = "";
			ref = "";
			Ntalker.getBaseInstance().startAction_goodsList(title, url, sellerId,ref);
			Toast.makeText(this, "已上传", Toast.LENGTH_SHORT).show();
		} else if (id == R.id.tv_goods_detail) {
			//商品详情页
			title = "商品详情页";
			url = "http://www.baidu3.com/";
			sellerId = "";
			ref = "";
			Ntalker.getBaseInstance().startAction_goodsDetail(title, url, sellerId,ref);
			Toast.makeText(this, "已上传", Toast.LENGTH_SHORT).show();
		} else if (id == R.id.tv_cart) {
			//购物车页
			title = "购物车页";
			url = "http://www.bejson5.com/";
			sellerId = "";
			ref = "";
			Ntalker.getBaseInstance().startAction_shoppingCart(title, url, sellerId,ref);
			Toast.makeText(this, "已上传", Toast.LENGTH_SHORT).show();
		} else if (id == R.id.tv_order) {
			//订单页
			title = "订单页";
			url = "http://www.bejson6.com/";
			sellerId = "";
			ref = "";
			// Order id and price are passed on as strings, with no validation or conversion here.
			orderId = "3339";
			orderPrice = "123239";
			Ntalker.getBaseInstance().startAction_order(title, url, sellerId,ref, orderId, orderPrice);
			Toast.makeText(this, "已上传", Toast.LENGTH_SHORT).show();
		} else if (id == R.id.tv_pay) {
			//支付页
			title = "支付页";
			url = "http://www.bejson9.com/";
			sellerId = "";
			ref = "";
			orderId = "4569";
			orderPrice = "$239923";
			Ntalker.getBaseInstance().startAction_pay(title, url, sellerId,ref, orderId, orderPrice);
			Toast.makeText(this, "已上传", Toast.LENGTH_SHORT).show();
		} else if (id == R.id.tv_pay_success) {
			//支付成功页
			title = "支付完成页";
			url = "http://www.bejson0.com/";
			sellerId = "";
			ref = "";
			orderId = "66660";
			orderPrice = "823230";
			Ntalker.getBaseInstance().startAction_paySuccess(title, url, sellerId,ref, orderId, orderPrice);
			Toast.makeText(this, "已上传", Toast.LENGTH_SHORT).show();
		} else if (id == R.id.btn_back) {
			finish();
		}
	}
}
