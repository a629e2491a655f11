/*
 * Shows the OA board as two tabs, notices and news, each holding its own fragment, plus a
 * title-bar search button that opens SearchOAActivity. onCreate builds the title bar and finds the
 * tab host, then initDate fills the fragment list and calls setTab once. Tab ids are the title
 * strings, and the tab-change listener uses them to move a coloured underline so that only the
 * selected tab shows it.
 */
package com.selnodex.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.base.BaseNewActivity;
import com.selnodex.control.fragment.OAGongGaoFragment;
import com.selnodex.control.fragment.OAZiXinFragment;

import java.util.ArrayList;
import java.util.List;

public class OALookActivity extends BaseNewActivity {

    private FragmentTabHost tabhost;
    /**
     * These titles also act as tab ids. The change listener compares ids against this array, so it
     * must stay in the same order as mData.
     */
    String[] mTitles = {"公告", "资讯"};
    private List<View> tabViews;
    /**
     * Fragment classes in tab order; the null check in initDate makes sure the tabs are built only
     * once per instance.
     */
    ArrayList<Class> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oalook);
        initView();
        initDate();
    }

    private void initView() {
        setCusTitleBar("OA看板", 2, "", R.mipmap.icon_search_02, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 搜索
                Intent intent = new Intent(OALookActivity.this, SearchOAActivity.class);
                startActivity(intent);
            }
        });
        setTitleRightImageSize(15, 15);
        tabhost = (FragmentTabHost) findViewById(R.id.tabhost);
    }

    private void initDate() {
        if (mData == null) {
            mData = new ArrayList<>();
            mData.add(OAGongGaoFragment.class);
            mData.add(OAZiXinFragment.class);
            setTab();
        }
    }

    /**
     * Inflates one tab indicator. Only position 0 starts with its underline visible, because the
     * first tab added is selected first.
     */
    private View getTabView(int position) {
        View v = LayoutInflater.from(OALookActivity.this)
                .inflate(R.layout.layout_common_item1, null);
        TextView title = (TextView) v.findViewById(R.id.title);
        View lineView = v.findViewById(R.id.line);
        lineView.setBackgroundColor(
                ContextCompat.getColor(OALookActivity.this, R.color.colorPrimary));
        // INVISIBLE rather than GONE keeps the space for the line, so the tab height stays the
        // same when the underline moves.
        if (position == 0) {
            lineView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.INVISIBLE);
        }
        title.setText(mTitles[position]);
        return v;
    }


    /**
     * The loop bound comes from mData but the loop indexes mTitles, so both need the same length
     * (2 here).
     */
    private void setTab() {
        tabhost.setup(OALookActivity.this, getSupportFragmentManager(), android.R.id.tabcontent);
        tabhost.getTabWidget().setDividerDrawable(null);
        tabViews = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            View tabView = getTabView(i);
            tabViews.add(tabView);
            TabHost.TabSpec tabSpec = tabhost.newTabSpec(mTitles[i]).setIndicator(tabView);
            tabhost.addTab(tabSpec, mData.get(i), null);
            tabhost.setTag(i);

        }
        // Replaces the second tab's own click handling with a direct switch to tab 1.
        tabhost.getTabWidget().getChildTabViewAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabhost.setCurrentTab(1);
            }
        });

        // The listener runs on every tab change and turns on only the underline whose title equals
        // the new tab id.
        tabhost.setOnTabChangedListener(tabId -> {
            for (int i = 0; i < mTitles.length; i++) {
                if (mTitles[i].equals(tabId)) {
                    tabViews.get(i).findViewById(R.id.line).setVisibility(View.VISIBLE);
                } else {
                    tabViews.get(i).findViewById(R.id.line).setVisibility(View.INVISIBLE);

                }
            }
        });
    }
}
