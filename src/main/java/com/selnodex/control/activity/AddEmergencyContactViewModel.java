/*
 * Edits one emergency contact and saves it through addEmergencyContact, which serves both new and
 * existing entries. onCreate fills mContactBean from the data extra when editing; otherwise the
 * form starts from an empty Contact. onSaveClick sends the bean's fields, and on success posts the
 * contact on RxBus and shows a success dialog.
 */
package com.selnodex.control.activity;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;

import com.selnodex.base.BaseObserver;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.CommonBean;
import com.selnodex.model.EmergencyBean;
import com.selnodex.model.HttpResponse;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.RxBus;
import com.selnodex.utils.RxUtils;

import io.reactivex.Observer;

public class AddEmergencyContactViewModel extends CViewModel {
    /**
     * Starts as an empty Contact so the bound form has an object to write into when no data extra
     * is given.
     */
    public ObservableField<EmergencyBean.Contact> mContactBean = new ObservableField<EmergencyBean.Contact>(new
            EmergencyBean.Contact());

    protected AddEmergencyContactViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper
            messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
    }

    @Override
    public void onCreate() {
        if (getIntent().getSerializableExtra("data") != null) {
            //修改
            mContactBean.set((EmergencyBean.Contact) getIntent().getSerializableExtra("data"));
        }
    }

    /**
     * The same request is used for add and edit; the bean's id is turned into text with
     * String.valueOf and sent every time.
     */
    public void onSaveClick() {
        Observer<HttpResponse<CommonBean>> observer = new BaseObserver<CommonBean>(getViewDataBinding().getRoot()
                .getContext()) {
            @Override
            protected void onHandleSuccess(HttpResponse<CommonBean> resp) {
                // Posting the saved contact passes it to other RxBus subscribers before the
                // success dialog appears.
                RxBus.getIntanceBus().post(mContactBean.get());
                getMessageHelper().showSuccessDialog(true, "保存成功", "点击返回上一级", "返回", true);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                getMessageHelper().showErrorDialog(true, "保存失败", msg, "返回", false);
            }
        };
        getMessageHelper().showLoadDialog(true, "保存中....");
        // An empty or unset (null) age is sent as 0; other values go through Integer.valueOf, so
        // non-numeric text throws here.
        RetrofitFactory.getInstance().addEmergencyContact(String.valueOf(mContactBean.get().getId()), mContactBean
                .get().getName(), mContactBean.get().getRelationship(), mContactBean.get().getMobile(), mContactBean
                .get().getAge() == null || mContactBean.get().getAge().equals("") ? 0 : Integer
                .valueOf(mContactBean
                        .get().getAge()),
                mContactBean.get().getPositions()).compose(RxUtils.applySchedulers(getViewDataBinding()))
                .subscribe(observer);
    }
}
