/*
 * Shows the goods of one store: reads store_id and store_name from the launching intent, puts the
 * name in the title bar and adds a GoodListFM for that store into layout_container.
 */
package com.quasavio.humancapital.activity.jianqu;

import android.support.v4.app.FragmentTransaction;

import com.quasavio.humancapital.R;
import com.hzh.frame.ui.activity.BaseUI;

public class StoreGoodListUI extends BaseUI{
    private String store_id;
    private String store_name;
    @Override
    protected void onCreateBase() {
        setContentView(R.layout.ui_merchant_good_list);
        // initData must run first, because both the title and the fragment use the values it
        // reads.
        initData();
        getTitleView().setContent(store_name);
        GoodListFM goodListFM = GoodListFM.newInstance("",store_id);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!goodListFM.isAdded()){
            transaction.add(R.id.layout_container,goodListFM);
            transaction.commit();
        }
        
    }
    
    private void initData(){
        store_id = getIntent().getStringExtra("store_id");
        store_name = getIntent().getStringExtra("store_name");
    }
}
