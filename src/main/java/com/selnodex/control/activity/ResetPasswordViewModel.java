/*
 * Changes the logged-in user's password. resetAction checks the form in order (old password
 * present, new password present, length 6 to 25, confirmation matches), and the first failure
 * shows a toast and stops. It then sends both passwords hashed with MD5 and shows a loading
 * dialog. On success it clears the stored user and restarts at the login screen on a fresh task.
 */
package com.selnodex.control.activity;

import android.content.Intent;
import android.databinding.ViewDataBinding;

import com.selnodex.base.BaseObserver;
import com.selnodex.databinding.ActivityResetPasswordBinding;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.CommonBean;
import com.selnodex.model.HttpResponse;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.service.RxSchedulers;
import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.MD5Util;
import com.selnodex.utils.ToastUtils;

import io.reactivex.functions.Action;

public class ResetPasswordViewModel extends CViewModel<ActivityResetPasswordBinding> {


    /**
     * Built in the constructor, so it exists as soon as the view model does; the binding can
     * invoke it directly.
     */
    public final Action resetAction;

    /**
     * @param viewDataBinding ViewDataBinding
     * @param navigator       页面导航
     * @param messageHelper   消息处理
     */
    protected ResetPasswordViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
        resetAction = () -> {

            // All three fields are trimmed before any check, so surrounding spaces never count
            // toward length or matching.
            String oldpass = getViewDataBinding().etOldPassword.getText().toString().trim();
            String newpass = getViewDataBinding().etNewPassword.getText().toString().trim();

            // The old password is only checked for being present; the length rule applies only to
            // the new one.
            if (oldpass.equals("")) {
                ToastUtils.showShort("请输入旧密码");
                return;
            }

            if (newpass.equals("")) {
                ToastUtils.showShort("请输入新密码");
                return;
            }
            // Bounds are inclusive: 6 and 25 characters pass, while "abc12" (5) or 26 characters
            // are rejected.
            if (newpass.length() < 6 || newpass.length() > 25) {
                ToastUtils.showShort("密码长度不对");
                return;
            }

            if (!newpass.equals(getViewDataBinding().etConfirmPassword.getText().toString().trim())) {
                ToastUtils.showShort("两次密码不一致");
                return;
            }
            getMessageHelper().showLoadDialog(true, "加载中...");
            // Only MD5 hashes of the two passwords are sent, never the plain text.
            RetrofitFactory.getInstance().resetPassword(MD5Util.MD5(oldpass), MD5Util.MD5(newpass))
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<CommonBean>(getViewDataBinding().getRoot().getContext()) {
                        @Override
                        protected void onHandleSuccess(HttpResponse<CommonBean> t) {
                            getMessageHelper().dismissDialog();
                            messageHelper.show("修改成功，请重新登录");
                            // Clearing the stored user before navigating means the login screen
                            // starts with no session.
                            AccountUtils.setUserInfo(null);
                            Intent intent = new Intent();
                            intent.setClass(viewDataBinding.getRoot().getContext(), LoginActivity.class);
                            // CLEAR_TASK together with NEW_TASK removes every earlier screen, so
                            // Back cannot return to pages that need the old session.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            getNavigator().navigate(intent);
                            getNavigator().finishActivity();
                        }

                        @Override
                        protected void onHandleError(int code, String msg) {
                            super.onHandleError(code, msg);
                            // The base handler deals with the error first, and only then is the
                            // loading dialog closed.
                            getMessageHelper().dismissDialog();
                        }
                    });
        };
    }

    @Override
    public void onCreate() {

    }
}
