/*
 * Backs the main screen: it exposes an action that opens the sign screen and handles activity
 * results from the ZXing scan that MainActivity launches. The scanned text is sent to the server
 * as a scan login, and on success ScanOkActivity is opened with that text.
 */
package com.selnodex.control.activity;

import android.content.Intent;
import android.databinding.ViewDataBinding;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.selnodex.base.BaseObserver;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.CommonBean;
import com.selnodex.model.HttpResponse;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.RxUtils;

import io.reactivex.functions.Action;

public class MainViewModel extends CViewModel {
    /**
     * Bindable action that navigates to SignActivity.
     */
    final public Action toSignView;

    public MainViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
        toSignView = () -> {
            navigator.navigate(SignActivity.class);
        };
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for request codes that are not the scanner's, and those
        // results go to the parent handler instead.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Null contents means the scan was cancelled, in which case nothing happens.
            if (result.getContents() != null) {
                getMessageHelper().showLoadDialog(true, "加载中...");
                final String ScanResult = result.getContents();
                RetrofitFactory.getInstance().scanLogin(ScanResult)
                        .compose(RxUtils.applySchedulers(getViewDataBinding()))
                        .subscribe(new BaseObserver<CommonBean>(getViewDataBinding().getRoot().getContext()) {
                            @Override
                            protected void onHandleSuccess(HttpResponse<CommonBean> t) {
                                // The scanned text travels to ScanOkActivity as the data extra,
                                // and the loading dialog is closed after navigation.
                                Intent intent = new Intent(getViewDataBinding().getRoot().getContext(), ScanOkActivity.class);
                                intent.putExtra("data", ScanResult);
                                getNavigator().navigate(intent);
                                getMessageHelper().dismissDialog();
                            }

                            @Override
                            protected void onHandleError(int code, String msg) {
                                super.onHandleError(code, msg);
                                getMessageHelper().dismissDialog();
                            }
                        });
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
