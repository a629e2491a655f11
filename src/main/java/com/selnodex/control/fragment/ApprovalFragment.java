/*
 * Builds a four-page tabbed screen: initView fills a ViewPager with child fragments through a
 * pager adapter, links the TabLayout to it, and replaces each tab with an inflated icon-and-title
 * view. The selected tab is marked by giving its line view a background. checkPos remembers which
 * tab holds the mark so that setCheck can clear it when the page changes. setTabMargin then
 * reaches into the TabLayout's tab strip to resize the tabs. The null check on mData means all of
 * this runs only on the first initView call for a given fragment instance.
 */
package com.selnodex.control.fragment;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.control.adapter.OrderCenterFagmentPagerAdapter;
import com.selnodex.databinding.FragmentApprovalBinding;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ApprovalFragment extends BaseFragment<ApprovalViewModel> {
    /**
     * Child pages in tab order; a non-null list also marks that the screen has already been built.
     */
    ArrayList<BaseFragment> mData;
    /**
     * Titles here and icons in mImages are read by the same tab index in getTabView, so both
     * arrays need an entry for every page in mData.
     */
    String[] mTitles = {"加班", "假勤", "借资","通用"};
    private int[] mImages = new int[]{
            R.drawable.view_tab_overtime,
            R.drawable.view_tab_leave,
            R.drawable.view_tab_money,
            R.drawable.view_tab_currency
    };
    private OrderCenterFagmentPagerAdapter pagerAdapter;

    @Override
    protected void initView() {
        super.initView();
        if (mData == null) {
            mData = new ArrayList<>();
            mData.add(new OverTimeFragment());
            mData.add(new DevelopmentFragment());
            mData.add(new DevelopmentFragment());
            mData.add(new DevelopmentFragment());
            // The adapter gets the titles so that setupWithViewPager can create one tab per page.
            // The offscreen limit of size - 1, here 3, keeps all four pages alive while swiping.
            pagerAdapter = new OrderCenterFagmentPagerAdapter(getChildFragmentManager(), mData, mTitles);
            ((FragmentApprovalBinding) mBinding).viewPager.setAdapter(pagerAdapter);
            ((FragmentApprovalBinding) mBinding).slidingTabs.setupWithViewPager(((FragmentApprovalBinding) mBinding).viewPager);
            ((FragmentApprovalBinding) mBinding).viewPager.setOffscreenPageLimit(mData.size() - 1);
            // Tabs exist only after setupWithViewPager, so the custom views are attached here,
            // after that call.
            for (int i = 0; i < ((FragmentApprovalBinding) mBinding).slidingTabs.getTabCount(); i++) {
                TabLayout.Tab tab = ((FragmentApprovalBinding) mBinding).slidingTabs.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(getTabView(i));
                    if (tab.getCustomView() != null) {
                        // The custom view's parent is the tab's own view, and it stores the tab
                        // index i as its tag.
                        View tabView = (View) tab.getCustomView().getParent();
                        tabView.setTag(i);
                    }
                }
            }
            ((FragmentApprovalBinding) mBinding).viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Both swipes and tab taps end here, because the TabLayout is linked to the
                    // pager, and this moves the line mark.
                    setCheck(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // checkPos starts at 0, so this call only marks the first tab and clears nothing.
            setCheck(0);
            setTabMargin(((FragmentApprovalBinding) mBinding).slidingTabs, 3, 3);
        }
    }

    @Override
    protected int getLayoutById() {
        return R.layout.fragment_approval;
    }
    private int checkPos;
    public void setCheck(int position) {
        TabLayout.Tab tab = ((FragmentApprovalBinding) mBinding).slidingTabs.getTabAt(position);
        if (tab != null) {
            // The line view comes from R.layout.layout_item, which getTabView inflated.
            tab.getCustomView().findViewById(R.id.line).setBackgroundResource(R.drawable.background_bottom_main_line);
        }
        // Only a real change clears the old mark. For example, moving from 0 to 2 marks tab 2,
        // clears tab 0 and sets checkPos to 2.
        if (position != checkPos) {
            TabLayout.Tab preTab = ((FragmentApprovalBinding) mBinding).slidingTabs.getTabAt(checkPos);
            if (tab != null) {
                preTab.getCustomView().findViewById(R.id.line).setBackgroundResource(0);
            }
            checkPos = position;
        }
    }

    private View getTabView(int i) {
        // The ViewPager is passed only to supply layout params; false keeps the view unattached so
        // the tab can host it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_item, ((FragmentApprovalBinding) mBinding).viewPager, false);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        TextView title = (TextView) view.findViewById(R.id.title);
        image.setImageResource(mImages[i]);
        title.setText(mTitles[i]);
        return view;
    }

    // Reads TabLayout's private tab strip by reflection to give every tab equal width and side margins
    public void setTabMargin(final TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Dip values become pixels using the system display density; at density 2.0, the 3 dip
        // passed in from initView gives 6 px per side.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Padding is cleared so that only the margins set below space the tabs apart.
            child.setPadding(0, 0, 0, 0);
            // Zero width with weight 1 makes the strip split its width evenly; with four tabs,
            // each gets a quarter of the strip less its margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
        // Posting the same call to the tab layout's queue applies the sizes again after the
        // current pass.
        tabs.post(new Runnable() {
            @Override
            public void run() {
                setTabMargin(tabs, 3, 3);
            }
        });
    }
}
