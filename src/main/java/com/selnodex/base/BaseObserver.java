/*
 * Turns each HttpResponse envelope from a Retrofit call into one of two subclass hooks, so a
 * screen subscribes with an anonymous subclass and writes only the success case. The context is
 * kept only to start the login screen when the session has ended.
 */
package com.selnodex.base;

import android.content.Context;
import android.content.Intent;

import com.selnodex.control.activity.LoginActivity;
import com.selnodex.model.HttpResponse;
import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.StringUtils;
import com.selnodex.utils.ToastUtils;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 接口回调，与 net/DateCallBack 的约定相同：code 1 成功交给 onHandleSuccess；code 3 登录失效，
 * 清除用户并回到登录页（两个回调都不调用）；其他 code 及网络错误交给 onHandleError，默认提示 msg。
 */
public abstract class BaseObserver<T> implements Observer<HttpResponse<T>> {
    private final Context context;

    public BaseObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(HttpResponse<T> t) {
        if (t.getCode() == 1) {
            // An exception thrown while the subclass handles the data is caught here and reported
            // as code -1, so it never leaves onNext.
            try {
                onHandleSuccess(t);
            } catch (Exception e) {
                e.printStackTrace();
                onHandleError(-1, "请求异常");
            }
        } else if (t.getCode() == 3) {
            ToastUtils.showShort(t.getMsg());
            AccountUtils.setUserInfo(null);
            Intent intent = new Intent(context, LoginActivity.class);
            // NEW_TASK for a non-Activity context; CLEAR_TASK drops the existing back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } else {
            onHandleError(t.getCode(), t.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Timeouts and failed connections arrive as IOException subclasses and get the network
        // message; anything else, such as a parse failure, gets the generic one.
        onHandleError(-1, e instanceof IOException ? "连接异常，请检查网络" : "请求异常");
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onHandleSuccess(HttpResponse<T> t) throws Exception;

    protected void onHandleError(int code, String msg) {
        // An override that still wants this toast must call super.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }
}
