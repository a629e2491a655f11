/*
 * Shows the current server base URL and path in two bindable fields. On save it writes them to
 * SPUtils under BASE_URL and BASE_PATH, resets RetrofitFactory and closes the screen.
 */
package com.selnodex.control.activity;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;

import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.SPUtils;
import com.selnodex.utils.ToastUtils;

import io.reactivex.functions.Action;

public class ChangeUrlViewModel extends CViewModel {

    public ObservableField<String> url = new ObservableField<>();
    public ObservableField<String> path = new ObservableField<>();

    protected ChangeUrlViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
        url.set(RetrofitFactory.getBaseUrl());
        path.set(RetrofitFactory.getBasePath());
    }

    @Override
    public void onCreate() {

    }

    /**
     * Both values are written before the reset and are stored exactly as typed, with no checks.
     */
    public final Action changeListener = () -> {
        SPUtils.getInstance().put("BASE_URL",url.get());
        SPUtils.getInstance().put("BASE_PATH",path.get());
        RetrofitFactory.reset();
        ToastUtils.showShort("更改成功");
        getNavigator().finishActivity();
    };
}
