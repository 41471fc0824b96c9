/*
 * Lets the user pick or type a site id, two setting ids and a server label, then applies them on
 * confirm. initView binds the views and installs spinner listeners that copy each chosen entry
 * into its paired text field. setData then fills the spinners from the fixed arrays, so on first
 * layout each field is pre-filled with the first entry of its list. Pressing confirm reads the
 * trimmed field texts and writes the non-empty ones into NativeDemo's static fields. It
 * re-initializes the SDK when a site id is given, maps the server label to a server address
 * number, and finishes with result code 101.
 */
package com.mitenia.xnchatuiplug.other;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import cn.xiaoneng.uiapi.Ntalker;

import com.mitenia.xnchatuiplug.R;
import com.mitenia.xnchatuiplug.demo.NativeDemo;

import java.util.ArrayList;
import java.util.List;

/**
 * 小能渠道配置
 */

public class NtalkerConfigActivity extends Activity implements View.OnClickListener {
    private String[] siteIds = {"kf_9979","kf_3004","zf_1000","ua_1000","zy_1000","kf_9001"};
    /**
     * Shared by both setting-id spinners, and not filtered by the site chosen in the first
     * spinner, so any site and setting pairing can be picked.
     */
    private String[] settingIds = {"kf_9979_1463105838610",
            "kf_9979_1463120720614",
            "kf_9979_1463106684729",
            "kf_9979_1470639363353",
            "kf_9979_1470639438100",
            "kf_3004_1463382654503",
            "kf_9001_1477295802725",
            "kf_3004_1463385542452", "kf_3004_1470910557323",
            "kf_3004_1463278460305", "kf_3004_1463278427985",
            "kf_3004_1467166674953", "zf_2356_9999", "zf_1000_1463392787938",
            "zy_1000_1471420820467", "zy_5678_9999"};
    /**
     * These labels are matched verbatim in onClick; a new label added here needs its own branch
     * there or it changes nothing.
     */
    private String[] servers = {"线上", "测试", "研发"};

    private EditText tv_siteid;
    private EditText tv_settingid1;
    private EditText tv_settingid2;
    /**
     * Typed as TextView; in the shown code its text is set only by the sp_server listener.
     */
    private TextView tv_server;
    private Spinner sp_siteid;
    private Spinner sp_settingid1;
    private Spinner sp_settingid2;
    private Spinner sp_server;
    private List<String> siteIdList;
    private List<String> settingIdList;
    private List<String> serverList;
    private Button btn_confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configs);
        // initView must run first, because setData uses the spinner fields that initView assigns
        // and they would still be null otherwise.
        initView();
        setData();

    }

    /**
     * Copies each array into a list that both backs its adapter and is indexed by the spinner
     * listeners, so list index and spinner position stay aligned.
     */
    private void setData() {
        siteIdList = new ArrayList<String>();
        for (String siteId : siteIds) {
            siteIdList.add(siteId);
        }

        ArrayAdapter<String> siteAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, siteIdList);
        sp_siteid.setAdapter(siteAdapter);

        settingIdList = new ArrayList<String>();
        for (String settingId : settingIds) {
            settingIdList.add(settingId);
        }

        ArrayAdapter<String> settingAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, settingIdList);
        sp_settingid1.setAdapter(settingAdapter);
        // Both setting spinners share one adapter and one list, so position n in either spinner
        // maps to the same settingIds entry.
        sp_settingid2.setAdapter(settingAdapter);

        serverList = new ArrayList<String>();
        for (String server : servers) {
            serverList.add(server);
        }
        ArrayAdapter<String> serverAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, serverList);
        sp_server.setAdapter(serverAdapter);
    }

    private void initView() {
        tv_siteid = (EditText) findViewById(R.id.tv_siteid);
        tv_settingid1 = (EditText) findViewById(R.id.tv_settingid1);
        tv_settingid2 = (EditText) findViewById(R.id.tv_settingid2);
        tv_server = (TextView) findViewById(R.id.tv_flashserver);

        sp_siteid = (Spinner) findViewById(R.id.sp_siteid);
        sp_settingid1 = (Spinner) findViewById(R.id.sp_settingid1);
        sp_settingid2 = (Spinner) findViewById(R.id.sp_settingid2);
        sp_server = (Spinner) findViewById(R.id.sp_flashserver);

        // Each listener overwrites its text field with the selected entry, so a typed value
        // survives only until that spinner's selection changes again; when nothing is selected the
        // field is left untouched.
        sp_siteid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                tv_siteid.setText(siteIdList.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_settingid1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                tv_settingid1.setText(settingIdList.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_settingid2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                tv_settingid2.setText(settingIdList.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_server.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                tv_server.setText(serverList.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // All four values are trimmed, and an empty one leaves the previous setting in place
        // rather than clearing it.
        if (v.getId() == R.id.btn_confirm) {
            String siteId = tv_siteid.getText().toString().trim();
            String settingId1 = tv_settingid1.getText().toString().trim();
            String settingId2 = tv_settingid2.getText().toString().trim();
            String server = tv_server.getText().toString().trim();
            // The SDK is re-initialized with the new site id and the existing NativeDemo.sdkkey
            // only when a site id was entered; setting ids alone do not trigger it.
            if (!TextUtils.isEmpty(siteId)) {
                NativeDemo.siteid = tv_siteid.getText().toString().trim();
                Ntalker.getBaseInstance().initSDK(getApplicationContext(), siteId, NativeDemo.sdkkey);
            }
            if (!TextUtils.isEmpty(settingId1)) {
                NativeDemo.settingid1 = tv_settingid1.getText().toString().trim();
            }
            if (!TextUtils.isEmpty(settingId2)) {
                NativeDemo.settingid2 = tv_settingid2.getText().toString().trim();
            }
            // The label-to-number mapping is not in list order: the first label gives 0, the
            // second gives 2 and the third gives 1. Any other text leaves the server address
            // unchanged.
            if (!TextUtils.isEmpty(server)) {
                if ("线上".equals(server)) {
                    Ntalker.getExtendInstance().settings().setServerAddress(0);
                } else if ("测试".equals(server)) {
                    Ntalker.getExtendInstance().settings().setServerAddress(2);
                } else if ("研发".equals(server)) {
                    Ntalker.getExtendInstance().settings().setServerAddress(1);
                }
            }
            // Reports result code 101 to the activity that started this one for a result, then
            // closes.
            setResult(101);
            finish();
        }
    }
}
