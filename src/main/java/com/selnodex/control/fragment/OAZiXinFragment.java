/*
 * Hosts six category tabs over a ViewPager of news detail fragments and keeps the tab highlight
 * and the visible page in step in both directions. initView finds the tabs and creates one
 * MessageZiXinDetailFragment for each index from 0 to 5, passing that index as its position
 * argument. It then attaches the fragments through a child-fragment pager adapter and selects the
 * first page. Tapping a tab moves the pager to that tab's index. Any page selection, by tap or
 * swipe, clears every highlight and marks the matching tab.
 */
package com.selnodex.control.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.selnodex.R;

import java.util.ArrayList;

/**
 * 首页公告最新资讯
 */

public class OAZiXinFragment extends com.selnodex.base.BaseFragment implements View.OnClickListener {
    private TextView tv_quanbu;
    private TextView tv_xingzhengrenshi;
    private TextView tv_caiwu;
    private TextView tv_yunying;
    private TextView tv_yuangogntiandi;
    private ViewPager view_pager;
    private TextView tv_xuexiyuandi;
    /**
     * Filled once in initView and read by the adapter; index i holds the fragment created with
     * position i.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragmen_new_zixun;
    }

    @Override
    protected void initViewAndData() {
        initView();
        initListener();
    }

    private void initView() {
        tv_quanbu = mView.findViewById(R.id.tv_quanbu);
        tv_xingzhengrenshi = mView.findViewById(R.id.tv_xingzhengrenshi);
        tv_caiwu = mView.findViewById(R.id.tv_caiwu);
        tv_yunying = mView.findViewById(R.id.tv_yunying);
        tv_yuangogntiandi = mView.findViewById(R.id.tv_yuangogntiandi);
        tv_xuexiyuandi = mView.findViewById(R.id.tv_xuexiyuandi);
        tv_quanbu.setOnClickListener(this);
        tv_xingzhengrenshi.setOnClickListener(this);
        tv_caiwu.setOnClickListener(this);
        tv_yunying.setOnClickListener(this);
        tv_yuangogntiandi.setOnClickListener(this);
        tv_xuexiyuandi.setOnClickListener(this);
        view_pager = mView.findViewById(R.id.view_pager);
        // The count 6 has to equal the number of tabs and the cases handled in onClick and
        // onPageSelected, or a page would show with no tab highlighted.
        for (int i = 0; i < 6; i++) {
            MessageZiXinDetailFragment messageZiXinDetailFragment = new MessageZiXinDetailFragment();
            Bundle bundle = new Bundle();//利用fragment传值
            // The position is the only argument set on each detail fragment, and it tells the
            // fragment which category it shows.
            bundle.putInt("position", i);
            messageZiXinDetailFragment.setArguments(bundle);
            mFragments.add(messageZiXinDetailFragment);
        }
        // Uses the child fragment manager because the pages live inside this fragment.
        MyPagerAdapter mAdapter = new MyPagerAdapter(getChildFragmentManager());
        view_pager.setAdapter(mAdapter);
        view_pager.setCurrentItem(0);
        // Set by hand because the page-change listener is added later, in initListener, so
        // selecting item 0 here cannot highlight the tab.
        tv_quanbu.setSelected(true);
    }

    /**
     * Serves the prebuilt list directly, so getItem returns the same instance for a given position
     * every time.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab id maps to the pager index of its category. The highlight is not changed here;
        // the page-change listener changes it when the page is selected.
        switch (v.getId()){
            case R.id.tv_quanbu:
                view_pager.setCurrentItem(0);
                break;
            case R.id.tv_xingzhengrenshi:
                view_pager.setCurrentItem(1);
                break;
            case R.id.tv_caiwu:
                view_pager.setCurrentItem(2);
                break;
            case R.id.tv_yunying:
                view_pager.setCurrentItem(3);
                break;
            case R.id.tv_yuangogntiandi:
                view_pager.setCurrentItem(4);

                break;
            case R.id.tv_xuexiyuandi:
                view_pager.setCurrentItem(5);

                break;
            default:
                break;
        }

    }
    private void initListener(){
       view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
           @Override
           public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

           }

           @Override
           public void onPageSelected(int position) {
               // Clearing all six tabs first leaves exactly one tab selected for positions 0 to 5.
               setAllUnselect();
               switch (position){
                   case 0:
                       tv_quanbu.setSelected(true);
                       break;
                   case 1:
                       tv_xingzhengrenshi.setSelected(true);
                       break;
                   case 2:
                       tv_caiwu.setSelected(true);
                       break;
                   case 3:
                       tv_yunying.setSelected(true);
                       break;
                   case 4:
                       tv_yuangogntiandi.setSelected(true);
                       break;
                   case 5:
                       tv_xuexiyuandi.setSelected(true);
                       break;

                   default:
                       break;
               }
           }

           @Override
           public void onPageScrollStateChanged(int state) {

           }
       });
    }
    /**
     * Resets the selected state of all six tabs before the tab for a newly selected page is
     * marked.
     */
    public void setAllUnselect(){
        tv_quanbu.setSelected(false);
        tv_xingzhengrenshi.setSelected(false);
        tv_caiwu.setSelected(false);
        tv_yunying.setSelected(false);
        tv_yuangogntiandi.setSelected(false);
        tv_xuexiyuandi.setSelected(false);

    }
}
