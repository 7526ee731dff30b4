/*
 * Hosts a tabbed ViewPager of four GoodListFM pages, one for each id in stateId; each page loads
 * with that id as orderType and no store. The starting tab and optional tab titles come from the
 * intent extras named by the two constants. Passed titles replace the defaults in stateTitle by
 * position.
 */
package com.quasavio.humancapital.activity.jianqu;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import com.activeandroid.query.Select;
import com.quasavio.comn.model.User;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.adapter.MyPagerAdapter;
import com.hzh.frame.ui.activity.BaseUI;

import java.util.ArrayList;

public class GoodListUI  extends BaseUI {

    public static final String INTENT_CURRENT_ITEM = "currentItem";
    public static final String INTENT__TITLE = "listTitle";
    private TabLayout mTabTop;
    private ViewPager mViewPagerContent;
    MyPagerAdapter myPagerAdapter;
    ArrayList<Fragment> fragments = new ArrayList<>();


    private User user = new Select()
            .from(User.class)
            .executeSingle();

    /**
     * Default tab titles, matched by index to the ids in stateId; the number of pages depends only
     * on stateId.
     */
    String[] stateTitle = new String[]{"美食甄选", "休闲娱乐", "丽人美妆", "免单抽奖"};
    String[] stateId = new String[]{"0", "1", "2", "3"};
    private int currentItem=0;
    private ArrayList<String> titlList=new ArrayList<>();


    @Override
    protected void onCreateBase() {

        setContentView(R.layout.ui_goods_list);
        getTitleView().setContent("商圈");
       currentItem= getIntent().getIntExtra(INTENT_CURRENT_ITEM,0);
       titlList= getIntent().getStringArrayListExtra(INTENT__TITLE);
       // Without the title extra the defaults stay in place; with it, the passed list fully
       // replaces stateTitle.
       if(titlList!=null){
           stateTitle=titlList.toArray(new String[titlList.size()]);
       }
        mTabTop = rootContent.findViewById(R.id.tab_top);
        mViewPagerContent = rootContent.findViewById(R.id.viewPager_content);

        for (int i = 0; i < stateId.length; i++) {
            fragments.add(GoodListFM.newInstance(stateId[i],""));
        }
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        myPagerAdapter.setFragments(fragments);
        mViewPagerContent.setAdapter(myPagerAdapter);
        // A limit equal to the page count keeps all four fragments alive, so switching tabs does
        // not recreate them.
        mViewPagerContent.setOffscreenPageLimit(stateId.length);
        mTabTop.setupWithViewPager(mViewPagerContent);
        mTabTop.setTabTextColors(ContextCompat.getColor(this, R.color.text_c_666666),
                ContextCompat.getColor(this, R.color.application_color));
        mTabTop.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.application_color));
        // ViewPager clamps an out-of-range index, so a bad currentItem extra opens the first or
        // last tab instead.
        mViewPagerContent.setCurrentItem(currentItem);

        // Titles are set after setupWithViewPager, which creates one tab per page. getTabAt
        // returns null for an index past the last tab, so the title list must not be longer than
        // stateId.
        for (int i = 0; i < stateTitle.length; i++) {
            mTabTop.getTabAt(i).setText(stateTitle[i]);
        }
    }
}
