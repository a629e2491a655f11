/*
 * Loads the current user's emergency contacts and exposes them as a list of item view models for
 * the bound RecyclerView. A BehaviorSubject holds the latest RefreshResult, and itemVms maps each
 * result into EmergencyItemModelView instances. The constructor starts the first request, and it
 * requests again whenever an EmergencyBean.Contact arrives on RxBus. Both requests feed the same
 * observer, which pushes each reply into the subject. The constructor also adds a 1-pixel divider,
 * drawn after the last row too.
 */
package com.selnodex.control.activity;

import android.databinding.ViewDataBinding;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;

import com.selnodex.R;
import com.selnodex.base.BaseObserver;
import com.selnodex.control.adapter.EmergencyItemModelView;
import com.selnodex.databinding.ActivityEmergencyContactBinding;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.EmergencyBean;
import com.selnodex.model.HttpResponse;
import com.selnodex.model.RefreshResult;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.RxUtils;
import com.selnodex.view.RecycleviewDivider.HorizontalDividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * 紧急联系人
 */

public class EmergencyContactViewModel extends CViewModel {

    /**
     * The default value gives subscribers an empty list before the reply arrives; BehaviorSubject
     * replays the latest value to anyone who subscribes later.
     */
    private final BehaviorSubject<RefreshResult<EmergencyBean>> itemsSource = BehaviorSubject.createDefault(new RefreshResult<EmergencyBean>(3, new EmergencyBean()));
    /**
     * Rebuilds the whole list on every emission, keeping type and position; a null basiclist gives
     * an empty list.
     */
    public final Observable<RefreshResult<List<CViewModel>>> itemVms = itemsSource.map(new Function<RefreshResult<EmergencyBean>, RefreshResult<List<CViewModel>>>() {
        @Override
        public RefreshResult<List<CViewModel>> apply(RefreshResult<EmergencyBean> emergencyBeanRefreshResult) throws Exception {
            List<EmergencyBean.Contact> emergencyList = emergencyBeanRefreshResult.getObject().getBasiclist();
            List<CViewModel> vms = new ArrayList<>();
            if (emergencyList != null) {
                for (int i = 0; i < emergencyList.size(); i++) {
                    vms.add(new EmergencyItemModelView(emergencyList.get(i), getMessageHelper(), getNavigator()));
                }
            }
            return new RefreshResult<List<CViewModel>>(emergencyBeanRefreshResult.getType(), vms, emergencyBeanRefreshResult.getPosition());
        }
    });

    /**
     * Kept as a field so the first load and every RxBus reload push into the same subject.
     */
    private final Observer observer;

    protected EmergencyContactViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
        // The dialog is dismissed on both success and error, so it never stays after a reply.
        getMessageHelper().showLoadDialog(true, "保存中....");
        observer = new BaseObserver<EmergencyBean>(getViewDataBinding().getRoot().getContext()) {
            @Override
            protected void onHandleSuccess(HttpResponse<EmergencyBean> t) {
                // Each new emission makes itemVms rebuild every row from the returned contacts.
                itemsSource.onNext(new RefreshResult<EmergencyBean>(1, t.getData()));
                getMessageHelper().dismissDialog();
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                getMessageHelper().dismissDialog();
            }
        };

        RetrofitFactory.getInstance().getEmergencyContact(AccountUtils.getUserInfo().getId()).compose(RxUtils.applySchedulers((getViewDataBinding()))).subscribe(observer);
        // AddEmergencyContactViewModel posts the contact it saved: the list loads again.
        registerRxBus(EmergencyBean.Contact.class, contact -> RetrofitFactory.getInstance().getEmergencyContact(AccountUtils.getUserInfo().getId()).compose(RxUtils.applySchedulers((getViewDataBinding()))).subscribe(observer));

        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setColor(ContextCompat.getColor(getViewDataBinding().getRoot().getContext(), R.color.separation_new));
        ((ActivityEmergencyContactBinding) getViewDataBinding()).recyclerView
                .addItemDecoration(new HorizontalDividerItemDecoration.Builder(getViewDataBinding().getRoot().getContext())
                        .paint(paint).showLastDivider().build());
    }

    @Override
    public void onCreate() {

    }

    /**
     * Only navigates; a saved contact comes back through the RxBus registration, which reloads the
     * list.
     */
    public Action addEmergencyAction = new Action() {
        @Override
        public void run() throws Exception {
            getNavigator().navigate(AddEmergencyContactActivity.class);
        }
    };
}
