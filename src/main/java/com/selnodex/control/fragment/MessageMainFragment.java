/*
 * Hosts a two-tab page with ApprovalListFragment under the first title and MessageFragment under
 * the second, built by setTab on the first initView. Each tab has a custom view with a title and
 * an underline, and only the selected tab shows its underline. Clicking the second tab opens a
 * popup of filter names. Picking one posts a ChangeMessageEvent with its value on RxBus, shows the
 * name as that tab's title and selects the tab. Every initView resets that title to the first
 * filter name and selects the second tab.
 */
package com.selnodex.control.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.databinding.FragmentMainMessageBinding;
import com.selnodex.model.event.ChangeMessageEvent;
import com.selnodex.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息主页面  选择消息或审批
 */

public class MessageMainFragment extends BaseFragment<MessageMainViewModel> {
    /**
     * Tab titles double as tab ids: the tab-change listener matches tabs by this text, so titles
     * must be distinct and there must be one for every entry of mData.
     */
    String[] mTitles = {"待办",  "全部"};
    ArrayList<Class> mData;
    /**
     * Filter names and the values posted for them are matched by index, so both arrays must keep
     * the same length and order.
     */
    private String[] items = {"全部", "信息", "资讯", "审批", "公告"};
    private Integer[] itemValues = {0, 1, 2, 3, 4};
    private PopupWindow moreDialog;
    private List<View> tabViews;
    private FragmentMainMessageBinding activityMainBinding;

    @Override
    protected void initView() {
        super.initView();
        // mData serves as a once-only guard: the tabs are added on the first initView only, while
        // the two lines after this block run every time.
        if (mData == null) {
            //多个fragment
            mData = new ArrayList<>();
            mData.add(ApprovalListFragment.class);
            mData.add(MessageFragment.class);
            activityMainBinding = (FragmentMainMessageBinding) mBinding;
            setTab();
        }
        ((TextView) tabViews.get(1).findViewById(R.id.title)).setText(items[0]);
        activityMainBinding.tabhost.setCurrentTab(1);
    }

    /*
    显示选项框
     */
    private void showChoiceDialog() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // width is half the display width; the popup itself is created a quarter of the display
        // wide.
        int width = wm.getDefaultDisplay().getWidth() / 2;
        View moreView;
        // The popup and its content view are created once and reused; the radio group is emptied
        // and refilled on every opening.
        if (moreDialog == null) {
            moreView = LayoutInflater.from(getContext()).inflate(R.layout.layout_more_choice, null);
            moreDialog = new PopupWindow(moreView, width / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            moreView = moreDialog.getContentView();
        }

        moreDialog.setBackgroundDrawable(new ColorDrawable(0x66000000));
        moreDialog.setFocusable(true);
        RadioGroup radioGroup = moreView.findViewById(R.id.radio_group);
        radioGroup.removeAllViews();
        List<String> companyList = new ArrayList<>();
        for (String item : items) {
            companyList.add(item);
        }
        // 填充选项项
        if (companyList != null) {
            for (String company : companyList) {
                RadioButton radioButton = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.home_checkbox, null);
                radioButton.setText(company);
                radioButton.setChecked(false);
                radioButton.setLayoutParams(new RadioGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
                radioGroup.addView(radioButton);
                radioButton.setOnClickListener(view -> {
                    // Finds the tapped name's index so the value at the same position in
                    // itemValues is posted.
                    for (int i = 0; i < items.length; i++) {
                        if (items[i].equals(company)) {
                            RxBus.getIntanceBus().post(new ChangeMessageEvent(itemValues[i]));
                            ((TextView) tabViews.get(1).findViewById(R.id.title)).setText(company);
                            break;
                        }
                    }
                    moreDialog.dismiss();
                    activityMainBinding.tabhost.setCurrentTab(1);
                });
            }

            View llSplit = tabViews.get(1);
            int[] location = new int[2];
            llSplit.getLocationOnScreen(location);
            // x is width/4 + width, five eighths of the display; on a 1080-pixel display width is
            // 540, the popup is 270 wide and sits at x 675. y is the tab's on-screen top plus its
            // bottom within its parent, minus 10.
            moreDialog.showAtLocation(llSplit, Gravity.TOP | Gravity.LEFT, width / 4 + width, location[1] + llSplit.getBottom() - 10);
        }
    }

    /**
     * 自定义tab
     */
    private View getTabView(int i) {
        // Builds a tab view from the shared item layout; only index 0 starts with a visible
        // underline.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_item, null);
        TextView title = view.findViewById(R.id.title);
        View line = view.findViewById(R.id.line);
        line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        if (i == 0) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.INVISIBLE);
        }
        title.setText(mTitles[i]);
        return view;
    }

    /**
     * 设置选项卡
     */
    private void setTab() {
        // The tab host must be set up before tabs are added; tab fragments live in this fragment's
        // child FragmentManager and are shown in android.R.id.tabcontent.
        activityMainBinding.tabhost.setup(getContext(), getChildFragmentManager(), android.R.id.tabcontent);
        activityMainBinding.tabhost.getTabWidget().setDividerDrawable(null);

        tabViews = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            View tabView = getTabView(i);
            tabViews.add(tabView);
            TabHost.TabSpec tabSpec = activityMainBinding.tabhost.newTabSpec(mTitles[i]).setIndicator(tabView);
            activityMainBinding.tabhost.addTab(tabSpec, mData.get(i), null);
            activityMainBinding.tabhost.setTag(i);
        }
        //设置监听
        activityMainBinding.tabhost.getTabWidget().getChildTabViewAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener replaces the second tab's own click handling, so a tap opens the
                // popup and the tab is selected from the popup's choice handler.
                showChoiceDialog();
            }
        });
        // Tab ids are the titles given to newTabSpec, so only the tab whose title matches the new
        // id shows its underline.
        activityMainBinding.tabhost.setOnTabChangedListener(s -> {
            for (int i = 0; i < mTitles.length; i++) {
                if (mTitles[i].equals(s)) {
                    tabViews.get(i).findViewById(R.id.line).setVisibility(View.VISIBLE);
                } else {
                    tabViews.get(i).findViewById(R.id.line).setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected int getLayoutById() {
        return R.layout.fragment_main_message;
    }
}
