/*
 * Edits a BasicList bean received under the "bean" intent extra and submits all of its fields
 * through the updateBasicData request when save is tapped. A radio button action writes the ifsend
 * flag into the current bean. A loading dialog is shown before the request. On success the bean is
 * posted on RxBus and a success dialog that finishes the screen appears; on failure an error
 * dialog leaves the screen open. All dialogs go through the activity's shared slot, so each result
 * dialog replaces the loading one.
 */
package com.selnodex.control.activity;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;

import com.selnodex.base.BaseObserver;
import com.selnodex.databinding.ActivityBasicInfoOtherBinding;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.CommonBean;
import com.selnodex.model.HttpResponse;
import com.selnodex.model.UserDetailBean;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.RxBus;
import com.selnodex.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Action;

import java.text.SimpleDateFormat;

public class BasicInfoOtherViewModel extends CViewModel {
    /**
     * Starts with an empty bean so the bindings have an object before onCreate; onCreate replaces
     * it with the intent extra, which is null if the extra is missing.
     */
    public ObservableField<UserDetailBean.BasicList> basicBean = new ObservableField<>(new UserDetailBean.BasicList());
    /**
     * Used only for the birth date; SimpleDateFormat treats the numeric value it is given as epoch
     * milliseconds.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Found by BaseActivity's reflective lookup, so these three parameter types must not change.
     */
    protected BasicInfoOtherViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper helper) {
        super(viewDataBinding, navigator, helper);
    }

    /**
     * Reads the send radio button from the binding, which must be an
     * ActivityBasicInfoOtherBinding: checked stores 1 and unchecked stores 2 in whichever bean is
     * current when the action runs.
     */
    public Action ifsendAtion = new Action() {
        @Override
        public void run() throws Exception {
            if (((ActivityBasicInfoOtherBinding) getViewDataBinding()).rbIfsend.isChecked()) {
                basicBean.get().setIfsend(1);
            } else {
                basicBean.get().setIfsend(2);
            }

        }
    };


    public void onSaveClick() {
        // Built before the null check but only subscribed on the non-null path.
        Observer<HttpResponse<CommonBean>> observer = new BaseObserver<CommonBean>(getViewDataBinding().getRoot().getContext()) {
            @Override
            protected void onHandleSuccess(HttpResponse<CommonBean> userDetailBeanHttpResponse) {
                // Posting the edited bean lets RxBus subscribers to this bean type refresh; the
                // success dialog takes its title from the server message and finishes the screen
                // on close.
                RxBus.getIntanceBus().post(basicBean.get());
                getMessageHelper().showSuccessDialog(true, userDetailBeanHttpResponse.getMsg(), "\u70b9\u51fb\u8fd4\u56de\u4e0a\u4e00\u7ea7", "\u8fd4\u56de", true);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                // Passes false for finishing, so the screen stays open and the user can retry; the
                // server message becomes the description.
                getMessageHelper().showErrorDialog(true, "\u4fdd\u5b58\u5931\u8d25", msg, "\u8fd4\u56de", false);
            }
        };
        // Reached when no "bean" extra was supplied, because onCreate then stored null.
        if (basicBean.get() == null) {
            getMessageHelper().showErrorDialog(true, "\u4fdd\u5b58\u5931\u8d25", "\u8bf7\u91cd\u8bd5", "\u8fd4\u56de", false);
        } else {
            getMessageHelper().showLoadDialog(true, "\u4fdd\u5b58\u4e2d...");
            // Every field is read from the current bean at click time; an unset birth date (0) is
            // sent as null, as on the basic information screen.
            RetrofitFactory.getInstance()
                    .updateBasicData(AccountUtils.getUserInfo().getId(), basicBean.get().getName(),
                            basicBean.get().getJobnumber(), basicBean.get().getSex(),
                            basicBean.get().getDatebirth() != 0 ? format.format(basicBean.get().getDatebirth()) : null,
                            basicBean.get().getOrigin(),
                            basicBean.get().getNation(),
                            basicBean.get().getPoliticalstatus(),
                            basicBean.get().getLanguage(),
                            basicBean.get().getSpeciality(),
                            basicBean.get().getHighesteducation(),
                            basicBean.get().getProfessional(),
                            basicBean.get().getIdcard(),
                            basicBean.get().getMaritalstatus(),
                            basicBean.get().getHeight(),
                            basicBean.get().getWeight(),
                            basicBean.get().getVision(),
                            basicBean.get().getMobile(),
                            basicBean.get().getQq(),
                            basicBean.get().getMail(),
                            basicBean.get().getWeixinid(),
                            basicBean.get().getBirthplace(),
                            basicBean.get().getAddress(),
                            basicBean.get().getReferee(),
                            basicBean.get().getIfsend(),
                            basicBean.get().getSendaddress())
                    .ambWith(
                            new Observable<HttpResponse<UserDetailBean>>() {
                                @Override
                                protected void subscribeActual(Observer<? super HttpResponse<UserDetailBean>> observer) {

                                }
                            })
                    .compose(RxUtils.applySchedulers(getViewDataBinding()))
                    .subscribe((Observer) observer
                    );

        }
    }

    @Override
    public void onCreate() {
        basicBean.set((UserDetailBean.BasicList) getIntent().getSerializableExtra("bean"));
    }
}
