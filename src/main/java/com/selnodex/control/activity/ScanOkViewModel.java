/*
 * Confirms or cancels a scanned login request. onOkListener sends the "data" string from the
 * launching intent to the scan-login-confirm endpoint while a loading dialog is shown. On success
 * it shows the server's message and closes the screen; on error the base observer handles it and
 * the dialog is closed. onCancelListener closes the screen without sending any request.
 */
package com.selnodex.control.activity;

import android.databinding.ViewDataBinding;

import com.selnodex.base.BaseObserver;
import com.selnodex.databinding.ActivityScanOkBinding;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.CommonBean;
import com.selnodex.model.HttpResponse;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.RxUtils;
import com.selnodex.utils.ToastUtils;

import io.reactivex.functions.Action;

public class ScanOkViewModel extends CViewModel<ActivityScanOkBinding> {


    /**
     * @param viewDataBinding ViewDataBinding
     * @param navigator       页面导航
     * @param messageHelper   消息处理
     */
    protected ScanOkViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
    }

    /**
     * The intent extra is read only when the action runs, not when the view model is built.
     */
    public final Action onOkListener = new Action() {
        @Override
        public void run() throws Exception {
            getMessageHelper().showLoadDialog(true, "请求中...");
            RetrofitFactory.getInstance().scanLoginOk(getIntent().getStringExtra("data"))
                    .compose(RxUtils.applySchedulers(getViewDataBinding()))
                    .subscribe(new BaseObserver<CommonBean>(getViewDataBinding().getRoot().getContext()) {
                        @Override
                        protected void onHandleSuccess(HttpResponse<CommonBean> t) {
                            // The toast text comes from the server response rather than a fixed
                            // string.
                            ToastUtils.showShort(t.getMsg());
                            getMessageHelper().dismissDialog();
                            getNavigator().finishActivity();
                        }

                        @Override
                        protected void onHandleError(int code, String msg) {
                            // The screen stays open on error, so the user can try to confirm
                            // again.
                            super.onHandleError(code, msg);
                            getMessageHelper().dismissDialog();
                        }
                    });
        }
    };

    public final Action onCancelListener = new Action() {
        @Override
        public void run() throws Exception {
            getNavigator().finishActivity();
        }
    };
}
