/*
 * Hosts the app's four-tab main screen, builds each tab from parallel fragment, icon and title
 * arrays, and rewrites the toolbar whenever the selected tab changes. The toolbar's left slot
 * shows the current company name. Tapping it opens a popup of the companies loaded by getCompany,
 * and picking one switches company on the server, stores the returned user info and broadcasts a
 * ChangeCompanyEvent. Bus events keep the company name current, the right button starts a ZXing
 * scan, and an update check is registered at startup.
 */
package com.selnodex.control.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.selnodex.HrApplication;
import com.selnodex.R;
import com.selnodex.base.BaseObserver;
import com.selnodex.control.fragment.HomeFragment;
import com.selnodex.control.fragment.MessageMainFragment;
import com.selnodex.control.fragment.MineFragment;
import com.selnodex.control.fragment.PayFragment;
import com.selnodex.databinding.ActivityMainBinding;
import com.selnodex.model.CompanyListBean;
import com.selnodex.model.HomeMessageBean;
import com.selnodex.model.HttpResponse;
import com.selnodex.model.UserInfoBean;
import com.selnodex.model.UserInfoDetailBean;
import com.selnodex.model.event.ChangeCompanyEvent;
import com.selnodex.model.event.ChoiceMonthEvent;
import com.selnodex.model.event.HomeRefreshEvent;
import com.selnodex.model.event.MessageReadEvent;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.DoubleClickExitHelper;
import com.selnodex.utils.RxBus;
import com.selnodex.utils.RxUtils;
import com.selnodex.view.BadgeView;

import java.util.List;

public class MainActivity extends CheckPermissionsActivity<MainViewModel> {

    ActivityMainBinding activityMainBinding;
    /**
     * Fragment classes for the tabs in display order. mImages and mTitles are read with the same
     * index, so all three must stay aligned, and mTitles must hold at least as many entries as
     * this array.
     */
    private Class[] mClass = {HomeFragment.class, MessageMainFragment.class, PayFragment.class, MineFragment.class};
    private int[] mImages = new int[]{R.drawable.view_tab_home, R.drawable.view_tab_msg, R.drawable.view_tab_pay, R.drawable.view_tab_mine};
    /**
     * Tab titles from the main_title string array; each one doubles as the tab's tag, which the
     * tab-change listener compares against to choose the toolbar layout.
     */
    String[] mTitles;
    private DoubleClickExitHelper mDoubleClickExit;
    /**
     * Companies from the last successful getCompany call. It stays null until then, and while it
     * is null the company popup is never shown.
     */
    private List<CompanyListBean.Company> companyList;
    /**
     * Shown in the toolbar's left slot. It is replaced by UserInfoDetailBean bus updates, by
     * getCompany's match on the current organization id, and by a successful company switch.
     */
    private String companyName = "公司";
    /**
     * Badge of the message tab, the only badge getTabView keeps a reference to.
     */
    private BadgeView badgeView;

    @Override
    public int getTitleById() {
        return 0;
    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        mDoubleClickExit = new DoubleClickExitHelper(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // The cast must come before setTab, which reads activityMainBinding.
        activityMainBinding = (ActivityMainBinding) mBinding;
        setTab();
        changeLeftTitle();
        this.getLeftTv().setVisibility(View.VISIBLE);
        // Scan button for the first tab. The same setup is repeated in the tab-change listener
        // because other tabs replace the right button.
        setRightButtonImage(R.drawable.home_icon_scan, view -> {
            IntentIntegrator intentIntegrator = new IntentIntegrator(MainActivity.this);
            intentIntegrator.setOrientationLocked(false);
            intentIntegrator.setCaptureActivity(ScanActivity.class);
            intentIntegrator.initiateScan();
        });
        HrApplication.getCurrentLocation(null);
        // User detail updates only refresh the company name shown on the left.
        registerRxBus(UserInfoDetailBean.class, userDetailBean -> {
            companyName = userDetailBean.getCompanyName();
            changeLeftTitle();
        });
        // A home refresh reloads the company list, which may also rename the left title.
        registerRxBus(HomeRefreshEvent.class, homeRefreshEvent ->  {
            getCompany();
        });
        registerRxBus(HomeMessageBean.class, userDetailBean -> {
        });
        registerRxBus(MessageReadEvent.class, userDetailBean -> {
        });
        // Registers for update notifications; see checkVersion.
        checkVersion();
    }

    private void setTab() {
        // The tab host must be set up with the fragment manager and content container before any
        // tab is added.
        activityMainBinding.tabhost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        activityMainBinding.tabhost.getTabWidget().setDividerDrawable(null);
        // Loaded before the loop because both getTabView and the listener index into mTitles.
        mTitles = getResources().getStringArray(R.array.main_title);
        for (int i = 0; i < mClass.length; i++) {
            TabHost.TabSpec tabSpec = activityMainBinding.tabhost.newTabSpec(mTitles[i]).setIndicator(getTabView(i));
            activityMainBinding.tabhost.addTab(tabSpec, mClass[i], null);
            activityMainBinding.tabhost.setTag(i);
            // Installed again on each pass, with each call replacing the previous one, so a single
            // listener serves every tab; s is the selected tab's title.
            activityMainBinding.tabhost.setOnTabChangedListener(s -> {
                setTitle(s);
                // Home tab: empty title, company selector visible, scan button on the right.
                if (s.equals(mTitles[0])) {
                    setTitle("");
                    setLeftVisiable(true);
                    setRightVisiable(View.GONE);
                    setRightButtonImage(R.drawable.home_icon_scan, view -> {
                        IntentIntegrator intentIntegrator = new IntentIntegrator(MainActivity.this);
                        intentIntegrator.setOrientationLocked(false);
                        intentIntegrator.setCaptureActivity(ScanActivity.class);
                        intentIntegrator.initiateScan();
                    });
                } else if (s.equals(mTitles[1])) {
                    setRightVisiable(View.GONE);
                    setLeftVisiable(false);
                } else if (s.equals(mTitles[2])) {
                    setRightVisiable(View.GONE);
                    setLeftVisiable(false);
                    // Pay tab: the right button only posts a ChoiceMonthEvent on the bus, leaving
                    // the month choice to whichever subscriber handles it.
                    setRightButtonText(R.string.change_month, 0, new OnTitleClickListener() {
                        @Override
                        public void onClick(View v) {
                            RxBus.getIntanceBus().post(new ChoiceMonthEvent());
                        }
                    });
                } else if (s.equals(mTitles[3])) {
                    setRightVisiable(View.GONE);
                    // Mine tab: the right button opens SettingActivity.
                    setRightButtonImage(R.mipmap.mine_icon_set, new OnTitleClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                            startActivity(intent);
                        }
                    });
                    setLeftVisiable(false);
                }

            });
        }
    }

    /**
     * Draws the company selector with a down arrow for when the popup is closed. Each click opens
     * the popup.
     */
    private void changeLeftTitle() {
        setLeftText(companyName, R.drawable.home_icon_company, 0, R.drawable.icon_down, 0, new OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                showChoiceCityDialog();
            }
        });
    }

    /**
     * Same selector with the up arrow, drawn while the popup is open. The popup's dismiss listener
     * switches back to changeLeftTitle.
     */
    private void changeLeftTitleTop() {
        setLeftText(companyName, R.drawable.home_icon_company, 0, R.drawable.icon_top, 0, new OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                showChoiceCityDialog();
            }
        });
    }


    /**
     * Created on first use and then reused; its radio buttons are rebuilt on every opening.
     */
    private PopupWindow moreDialog;

    /**
     * Opens the company picker below the toolbar. It adds one radio button per company, tags each
     * with its company id, and checks the one whose id equals the current user's organization id.
     */
    private void showChoiceCityDialog() {
        View more_view;
        if (moreDialog == null) {
            more_view = LayoutInflater.from(MainActivity.this).inflate(R.layout.layout_more_choice, null); //layout为弹出的列表选择项
            moreDialog = new PopupWindow(more_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            more_view = moreDialog.getContentView();
        }
        changeLeftTitleTop();
        moreDialog.setBackgroundDrawable(new ColorDrawable(0x66000000));
        moreDialog.setFocusable(true);
        moreDialog.setOnDismissListener(() -> changeLeftTitle());
        RadioGroup radioGroup = (RadioGroup) more_view.findViewById(R.id.radio_group);
        // Cleared first so that reopening does not duplicate the buttons from an earlier opening.
        radioGroup.removeAllViews();
        if (companyList != null) {
            for (CompanyListBean.Company c : companyList) {
                RadioButton rb = (RadioButton) LayoutInflater.from(MainActivity.this).inflate(R.layout.home_checkbox, null); //动态代码加入RadioButton按钮
                rb.setText(c.getName());
                rb.setChecked(false);
                if (c.getId() == AccountUtils.getUserInfo().getOrganizationId()) {
                    rb.setChecked(true);
                }
                rb.setTag(c.getId());
                rb.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT));
                radioGroup.addView(rb);/*添加到RadioGroup中去*/
                // Tapping a company asks the server to switch to it. On success the new name is
                // stored before dismiss, so the dismiss listener redraws the title with that name.
                // ChangeCompanyEvent is posted only after the new user info is saved.
                rb.setOnClickListener(view -> {
                    getMessageHelper().showLoadDialog(true, "切换中...");
                    RetrofitFactory.getInstance().swithCompany(c.getId())
                            .compose(RxUtils.applySchedulers(mBinding))
                            .subscribe(new BaseObserver<UserInfoBean>(MainActivity.this) {
                                @Override
                                protected void onHandleSuccess(HttpResponse<UserInfoBean> t) {
                                    getMessageHelper().dismissDialog();
                                    companyName = c.getName();
                                    AccountUtils.setUserInfo(t.getData());
                                    RxBus.getIntanceBus().post(new ChangeCompanyEvent());
                                    moreDialog.dismiss();
                                }

                                @Override
                                protected void onHandleError(int code, String msg) {
                                    super.onHandleError(code, msg);
                                    getMessageHelper().dismissDialog();
                                    moreDialog.dismiss();
                                }
                            });
                });
            }
            View llSplit = getToolBar();
            int javacoins[] = new int[2];
            llSplit.getLocationOnScreen(javacoins);
            // The y offset is status bar height plus toolbar height, so the popup sits just under
            // the toolbar. For example, a 72 px status bar and a toolbar spanning 0 to 168 px give
            // y = 240.
            moreDialog.showAtLocation(llSplit, Gravity.LEFT | Gravity.TOP, 0, getStatusHeight(this) + llSplit.getBottom() - llSplit.getTop());
        }
    }

    /**
     * Fetches the current user's companies and keeps them for the popup. It sets companyName to
     * the first company whose id matches the user's organization id; with no match the name stays
     * as it was.
     */
    public void getCompany() {
        RetrofitFactory.getInstance().getCompanyList(AccountUtils.getUserInfo().getId())
                .compose(RxUtils.applySchedulers(mBinding))
                .subscribe(new BaseObserver<CompanyListBean>(this) {
                    @Override
                    protected void onHandleSuccess(HttpResponse<CompanyListBean> t) {
                        companyList = t.getData().getOrganizations();
                        for (CompanyListBean.Company c : companyList) {
                            if (c.getId() == AccountUtils.getUserInfo().getOrganizationId()) {
                                companyName = c.getName();
                                changeLeftTitle();
                                break;
                            }
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        super.onHandleError(code, msg);
                    }
                });
    }

    /**
     * Reads the status bar height by reflection on the platform's internal dimen class. Any
     * failure is printed and -1 is returned, so the popup is placed one pixel above the toolbar's
     * height instead of below the status bar.
     */
    public static int getStatusHeight(Context activity) {
        int statusHeight = -1;
        try {
            Class clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = activity.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * Registers with the update service. When a newer build is reported, its release note is shown
     * in a dialog whose single button starts the download; when none is reported, nothing happens.
     */
    private void checkVersion() {
        PgyUpdateManager.register(MainActivity.this, new UpdateManagerListener() {
            @Override
            public void onUpdateAvailable(final String result) {
                // 将新版本信息封装到AppBean中
                final AppBean appBean = getAppBeanFromString(result);
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle("更新")
                        .setMessage(appBean.getReleaseNote())
                        .setNegativeButton(
                                "确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startDownloadTask(
                                                MainActivity.this,
                                                appBean.getDownloadURL());
                                    }
                                }).show();
            }

            @Override
            public void onNoUpdateAvailable() {

            }
        });
    }

    /**
     * Forwards the results unchanged to CheckPermissionsActivity.
     */
    @Override
    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Builds one tab indicator from mImages[i] and mTitles[i]. Only the message tab at index 1
     * keeps its badge reference, and every badge starts hidden.
     */
    private View getTabView(int i) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_tab_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        View rl = view.findViewById(R.id.rl);
        TextView textView = (TextView) view.findViewById(R.id.title);
        imageView.setImageResource(mImages[i]);
        textView.setText(mTitles[i]);
        if (i == 1) {
            badgeView = (BadgeView) view.findViewById(R.id.badge);
        }
        view.findViewById(R.id.badge).setVisibility(View.GONE);
        return view;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handed to the double-click helper and its result returned, so the default back
        // handling never runs for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return mDoubleClickExit.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

}
