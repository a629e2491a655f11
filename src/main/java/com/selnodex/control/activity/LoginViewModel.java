/*
 * Backs the password login screen. It prefills the account from stored user info, checks both
 * fields, and sends the account with an MD5 hash of the password. On success it stores the
 * returned user and moves to the main screen. A hidden tap counter on the logo opens the
 * URL-change screen for one account name.
 */
package com.selnodex.control.activity;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.os.SystemClock;

import com.selnodex.base.BaseObserver;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.HttpResponse;
import com.selnodex.model.UserInfoBean;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.service.RxSchedulers;
import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.MD5Util;
import com.selnodex.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.functions.Action;

public class LoginViewModel extends CViewModel {
    public ObservableField<String> userName = new ObservableField<>("");
    public ObservableField<String> password = new ObservableField<>("");

    public final Action mobileListner;
    public final Action logoAction;

    public final Action loginListner;
    //最近5次点击logo的时间
    long[] mHits = new long[5];

    public LoginViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
        // Null when no user has been saved, which leaves the account field empty.
        UserInfoBean userInfo = AccountUtils.getUserInfo();
        if (userInfo != null) {
            userName.set(userInfo.getLoginname());
        }
        mobileListner = new Action() {
            @Override
            public void run() throws Exception {
                getNavigator().navigate(LoginWithCodeActivity.class);
            }
        };

        logoAction = new Action() {
            @Override
            public void run() throws Exception {
                // Drops the oldest tap time. After the new time is stored, mHits[0] holds the tap
                // four taps earlier, so the check below passes only when five taps fall within one
                // second. Unfilled slots are 0, and they pass only during the first second of
                // uptime.
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);//实现数组中的数据移动
                //数组末尾赋值
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                // The shortcut also requires the account field to hold exactly "test".
                if (mHits[0] >= SystemClock.uptimeMillis() - 1000) {
                    //1秒内连续点击5次后做的操作
                    if (userName.get().equals("test"))
                        getNavigator().navigate(ChangeUrlActivity.class);
                }
            }
        };

        loginListner = new Action() {
            @Override
            public void run() throws Exception {
                // An empty account is reported before an empty password; neither field is trimmed,
                // so spaces count as input.
                if (userName.get().equals("")) {
                    ToastUtils.showShort("请输入账号");
                } else if (password.get().equals("")) {
                    ToastUtils.showShort("请输入密码");
                } else {
                    getMessageHelper().showLoadDialog(false, "登录中...");
                    Observer<HttpResponse<UserInfoBean>> rs = new BaseObserver<UserInfoBean>(getViewDataBinding().getRoot().getContext()) {
                        @Override
                        protected void onHandleSuccess(HttpResponse<UserInfoBean> t) {
                            messageHelper.show("登录成功");
                            getMessageHelper().dismissDialog();
                            AccountUtils.setUserInfo(t.getData());
                            // The user is stored before navigating, so the main screen and this
                            // constructor's prefill can read it.
                            navigator.navigateWithFinish(MainActivity.class);
                        }

                        @Override
                        protected void onHandleError(int code, String msg) {
                            super.onHandleError(code, msg);
                            getMessageHelper().dismissDialog();
                        }
                    };
                    RetrofitFactory.getInstance().login(userName.get(), MD5Util.MD5(password.get())).compose(RxSchedulers.compose()).subscribe(rs);
                }
            }
        };

    }

    @Override
    public void onCreate() {

    }
}
