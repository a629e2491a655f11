/*
 * Backs the SMS-code login screen. One button requests a code for the typed phone and then locks
 * into a 60-second countdown. The login action sends the phone and code, stores the returned user
 * and opens the main screen as a fresh task. Both values are read from the bound EditTexts and
 * trimmed, not from observable fields.
 */
package com.selnodex.control.activity;

import android.content.Intent;
import android.databinding.ViewDataBinding;

import com.selnodex.R;
import com.selnodex.base.BaseObserver;
import com.selnodex.databinding.ActivityLoginWithCodeBinding;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.CommonBean;
import com.selnodex.model.HttpResponse;
import com.selnodex.model.UserInfoBean;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.service.RxSchedulers;
import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.CountDownUtil;
import com.selnodex.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.functions.Action;

public class LoginWithCodeViewModel extends CViewModel<ActivityLoginWithCodeBinding> {

    public final Action loginListner;
    private final CountDownUtil countDownUtil;

    public LoginWithCodeViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);

        loginListner = new Action() {
            @Override
            public void run() throws Exception {
                // The phone is checked before the code; input made only of whitespace counts as
                // empty because of trim.
                if (getViewDataBinding().etPhone.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("请输入账号");
                } else if (getViewDataBinding().etCode.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("请输入验证码");
                } else {
                    getMessageHelper().showLoadDialog(false, "登录中...");
                    Observer<HttpResponse<UserInfoBean>> rs = new BaseObserver<UserInfoBean>(getViewDataBinding().getRoot().getContext()) {
                        @Override
                        protected void onHandleSuccess(HttpResponse<UserInfoBean> t) {
                            getMessageHelper().dismissDialog();
                            AccountUtils.setUserInfo(t.getData());
                            Intent intent = new Intent();
                            intent.setClass(viewDataBinding.getRoot().getContext(), MainActivity.class);
                            // NEW_TASK together with CLEAR_TASK drops the existing task, so
                            // pressing back from the main screen does not return to the login
                            // screens.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            getNavigator().navigate(intent);
                            // Also closes this screen explicitly after launching the main one.
                            getNavigator().finishActivity();
                        }

                        @Override
                        protected void onHandleError(int code, String msg) {
                            super.onHandleError(code, msg);
                            getMessageHelper().dismissDialog();
                        }
                    };
                    RetrofitFactory.getInstance().codeLogin(getViewDataBinding().etPhone.getText().toString().trim(), getViewDataBinding().etCode.getText().toString().trim()).compose(RxSchedulers.compose()).subscribe(rs);
                }
            }

        };

        // Attached to the code button; 60 * 1000 ms gives a 60-second countdown.
        countDownUtil = new CountDownUtil(getViewDataBinding().tvValidateCode)
                .setCountDownMillis(60 * 1000)
                .setCountDownColor(R.color.color_99, android.R.color.darker_gray)
                .setOnClickListener(v -> {
                    // Only a non-empty phone leads to a request; the countdown is not started at
                    // this point.
                    if (getViewDataBinding().etPhone.getText().toString().trim().equals("")) {
                        ToastUtils.showShort("请输入手机号");
                    } else {
                        getMessageHelper().showLoadDialog(false, "加载中...");
                        RetrofitFactory.getInstance().sendCode(getViewDataBinding().etPhone.getText().toString().trim()).compose(RxSchedulers.compose()).subscribe(new BaseObserver<CommonBean>(getViewDataBinding().getRoot().getContext()) {
                            @Override
                            protected void onHandleSuccess(HttpResponse<CommonBean> t) {
                                messageHelper.show(t.getMsg());
                                getMessageHelper().dismissDialog();
                                // The countdown starts only after the server accepts the send, so
                                // a failed request leaves it unstarted.
                                countDownUtil.start();
                            }

                            @Override
                            protected void onHandleError(int code, String msg) {
                                // Errors get the base handling and also close the loading dialog.
                                super.onHandleError(code, msg);
                                getMessageHelper().dismissDialog();
                            }
                        });
                    }
                });

    }

    @Override
    public void onCreate() {

    }
}
