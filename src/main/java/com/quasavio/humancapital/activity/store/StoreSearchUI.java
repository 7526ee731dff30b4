/*
 * A search screen that shows two sets of tappable tags: hot search terms from query 3009, and
 * nearby trade areas from query 6003, which is sent after a one-shot location fix. Tapping a tag
 * copies its text into the search box and moves its tag object onto the search button. That object
 * is the trade-area id for nearby tags and null for hot terms. The search button reads the
 * "source" and "openActivity" extras. It then either opens a result list with the text, and the
 * trade-area id if one is set, or returns the text to the caller with RETURN_TYPE, and it
 * finishes.
 */
package com.quasavio.humancapital.activity.store;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.bean.AreaBean;
import com.quasavio.humancapital.activity.jianqu.bean.AreaResultBean;
import com.quasavio.humancapital.activity.store.supermarket.SKStoreListLUI;
import com.quasavio.humancapital.util.Util;
import com.google.gson.Gson;
import com.hzh.frame.comn.annotation.ViewInject;
import com.hzh.frame.comn.callback.HttpCallBack;
import com.hzh.frame.core.HttpFrame.BaseHttp;
import com.hzh.frame.ui.activity.BaseUI;
import com.hzh.frame.widget.xviewgroup.XAutoWrapViewGroup;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreSearchUI extends BaseUI {
    /**
     * Result code used when openActivity is false; the extra key is "goodsName" for source 0 and
     * "search" for source 1.
     */
    public static final int RETURN_TYPE = 0xff01;
    @ViewInject(R.id.viewGroup)
    XAutoWrapViewGroup viewGroup;
    @ViewInject(R.id.viewGroup_nearby)
    XAutoWrapViewGroup viewGroupNearBy;

    /**
     * Filled by loadNetworkData and read by initViewGroup.
     */
    private String[] hotSearch;

    @ViewInject(R.id.comn_title)
    EditText searchText;

    @Override
    protected void onCreateBase() {
        setContentView(R.layout.ui_store_search);

        if (!Util.isEmpty(getIntent().getStringExtra("searchHint"))) {
            // A local lookup of the same search box view, used only to set the hint.
            EditText searchText = (EditText) findViewById(R.id.comn_title);
            searchText.setHint(getIntent().getStringExtra("searchHint"));
        }

        findViewById(R.id.comn_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.comn_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The source extra defaults to 0; any value other than 0 or 1 makes the button do
                // nothing, not even finish.
                switch (getIntent().getIntExtra("source", 0)) {
                    case 0:
                        // The openActivity extra defaults to true, which opens a list screen
                        // instead of returning a result.
                        if (getIntent().getBooleanExtra("openActivity", true)) {
                            String tradearea_id = "";
                            // tradearea_id comes from this button's tag, set by the tapped trade-area
                            // tag, and is sent only when non-empty.
                            if (view.getTag() != null) {
                                tradearea_id = view.getTag().toString();
                            }
                            if (TextUtils.isEmpty(tradearea_id)) {
                                startActivity(new Intent(StoreSearchUI.this, StoreListRUI.class)
                                        .putExtra("goodsName", searchText.getText().toString()));
                            } else {
                                startActivity(new Intent(StoreSearchUI.this, StoreListRUI.class)
                                        .putExtra("goodsName", searchText.getText().toString())
                                        .putExtra("tradearea_id", tradearea_id));
                            }
                        } else {
                            setResult(RETURN_TYPE, new Intent().putExtra("goodsName", searchText.getText().toString()));
                        }
                        finish();
                        break;
                    case 1:
                        if (getIntent().getBooleanExtra("openActivity", true)) {
                            startActivity(new Intent(StoreSearchUI.this, SKStoreListLUI.class)
                                    .putExtra("search", searchText.getText().toString()));
                        } else {
                            setResult(RETURN_TYPE, new Intent().putExtra("search", searchText.getText().toString()));
                        }
                        finish();
                        break;
                }
            }
        });

        // The group is looked up here before any hot-search tags are added to it.
        viewGroup = (XAutoWrapViewGroup) findViewById(R.id.viewGroup);

        // The hot-search request and the location request run independently, and each fills only
        // its own section.
        loadNetworkData();

        startLocation();
    }

    /**
     * Requests a single location fix. The listener stops and releases the client, and with a fix
     * loads nearby trade areas. Any exception here is only printed, so the nearby section simply
     * stays unfilled.
     */
    private void startLocation() {
        try {

            final AMapLocationClient mLocationClient = new AMapLocationClient(getApplicationContext());

            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    String strAddress = amapLocation.getAddress();
                    String strLatitude = amapLocation.getLatitude() + "";
                    String strLongitude = amapLocation.getLongitude() + "";

                    // The client is stopped and released in its first callback, so each screen
                    // gets one fix at most.
                    mLocationClient.stopLocation();
                    mLocationClient.onDestroy();
                    System.out.println(strAddress + "," + strLatitude + "," + strLongitude);
                    // Only a successful fix loads nearby areas; the coordinates are passed as
                    // strings, longitude first.
                    if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        loadNearByData(strLongitude, strLatitude);
                    }
                }
            });

            AMapLocationClientOption locationOption = new AMapLocationClientOption();

            locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
            locationOption.setOnceLocation(true);
            mLocationClient.setLocationOption(locationOption);
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the coordinates to query 6003 and builds the nearby tags only when both result and
     * data.code are 1. Any other reply leaves the section as it is.
     */
    private void loadNearByData(String longitude, String latitude) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("longitude", longitude);
            jsonData.put("latitude", latitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseHttp.getInstance().query(6003, jsonData,  new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) {

                if (1 == result.optInt("result")) {
                    if (1 == result.optJSONObject("data").optInt("code")) {
                        String strjson = result.toString();
                        // The whole response is parsed, because the bean reads the list through
                        // its data field.
                        AreaResultBean mAreaResultBean = new Gson().fromJson(strjson, AreaResultBean.class);
                        initViewGroupNearBy(mAreaResultBean);
                    }
                }
            }
        });
    }

    /**
     * Query 3009 is sent with no parameters; only a reply whose result and data.code are both 1
     * fills hotSearch.
     */
    private void loadNetworkData() {
        BaseHttp.getInstance().query(3009, null, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                if (1 == result.optInt("result")) {
                    JSONObject jsonObject = result.optJSONObject("data");
                    if (1 == jsonObject.optInt("code")) {
                        // The server sends terms comma-separated, so "a,b" becomes ["a","b"]. An
                        // empty string splits to one empty element, which counts as no terms
                        // below.
                        hotSearch = jsonObject.optString("hotSearch").split(",");
                        initViewGroup();
                    }
                }
            }
        });
    }

    private void initViewGroup() {

        // A null array, a zero-length array, or the single empty element from an empty string
        // hides the heading and adds no tags.
        if (null == hotSearch || hotSearch.length <= 0 || (hotSearch.length == 1 && hotSearch[0].isEmpty())) {
            findViewById(R.id.name).setVisibility(View.GONE);
            return;
        }

        // Tags are added only while the group is empty, so a second call adds no duplicates and
        // hides the heading instead.
        if (viewGroup.getChildCount() == 0) {

            findViewById(R.id.name).setVisibility(View.VISIBLE);

            TextView[] views = new TextView[hotSearch.length];

            for (int i = 0; i < hotSearch.length; i++) {
                TextView T = new TextView(this);
                T.setPadding(30, 10, 30, 10);
                T.setTextSize(13);
                T.setTextColor(Color.parseColor("#8a8a8a"));
                T.setGravity(Gravity.CENTER);
                views[i] = T;

                views[i].setText(hotSearch[i]);
                views[i].setBackgroundResource(R.drawable.ui_client_payment_money_up);
                // Hot-search tags carry no tag object, so tapping one sets the search button's tag
                // to null and drops any trade area chosen before.
                views[i].setOnClickListener(new itemsClickListener());
                viewGroup.addView(views[i]);
            }
        } else {
            findViewById(R.id.name).setVisibility(View.GONE);
        }
    }

    private void initViewGroupNearBy(AreaResultBean areaResultBean) {

        List<AreaBean> tradeAreaList = areaResultBean.data.tradeAreaList;
        // A null or empty list hides the nearby heading.
        if (null == tradeAreaList || tradeAreaList.size() <= 0) {
            findViewById(R.id.name_nearby).setVisibility(View.GONE);
            return;
        }

        TextView[] views = new TextView[tradeAreaList.size()];

        // Same once-only rule as the hot-search group.
        if (viewGroupNearBy.getChildCount() == 0) {

            findViewById(R.id.name_nearby).setVisibility(View.VISIBLE);

            for (int i = 0; i < tradeAreaList.size(); i++) {
                TextView T = new TextView(this);
                T.setPadding(30, 10, 30, 10);
                T.setTextSize(13);
                T.setTextColor(Color.parseColor("#8a8a8a"));
                T.setGravity(Gravity.CENTER);
                views[i] = T;

                views[i].setText(tradeAreaList.get(i).tradearea_name);
                // The tag carries tradearea_id; tapping the item copies it to the search button.
                views[i].setTag(tradeAreaList.get(i).tradearea_id);
                views[i].setBackgroundResource(R.drawable.ui_client_payment_money_up);
                views[i].setOnClickListener(new itemsClickListener());
                viewGroupNearBy.addView(views[i]);
            }
        } else {
            findViewById(R.id.name_nearby).setVisibility(View.GONE);
        }
    }

    /**
     * Copies the tapped tag's text into the search box and its tag to the search button.
     */
    class itemsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            TextView item = (TextView) view;

            // 显示点击项的内容
            searchText.setText(item.getText().toString());
            // This is what links a nearby tag to the next search; a null tag makes the search go
            // without tradearea_id.
            findViewById(R.id.comn_title_right).setTag(item.getTag());
            // Puts the cursor after the inserted text.
            searchText.setSelection(searchText.getText().toString().length());
        }
    }

    @Override
    public boolean setTitleIsShow() {
        return false;
    }
}
