/*
 * Pager adapter that serves fragments from a list the caller swaps in through setFragments, which
 * then notifies the pager; each position maps directly to a list index.
 */
package com.quasavio.humancapital.activity.jianqu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 页面为传入的Fragment列表，标签文字由调用方在TabLayout上设置
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    public MyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The caller's list is kept by reference, not copied, so later edits to it change the pages.
     */
    public void setFragments(ArrayList<Fragment> fragments) {
        this.mFragmentList = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
