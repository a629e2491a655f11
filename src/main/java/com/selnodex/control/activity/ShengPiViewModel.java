/*
 * Serves the approval home layout: public Action fields each open one screen through the
 * navigator, and a user-detail field holds the counts shown at the top. The counts are fetched
 * again on every onResume and stored when the request succeeds; failures and an ended session are
 * left to BaseObserver.
 */
package com.selnodex.control.activity;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;

import com.selnodex.base.BaseObserver;
import com.selnodex.databinding.ActivityShengPiBinding;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.HttpResponse;
import com.selnodex.model.UserInfoDetailBean;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.RxUtils;

import io.reactivex.functions.Action;

/**
 * 审批首页：上方三个数字（待我审批、我发起的、抄送我的）取自用户详情，每个格子打开对应的发起审批页面。
 */
public class ShengPiViewModel extends CViewModel<ActivityShengPiBinding> {
    /**
     * Empty until the first reply arrives; set in onHandleSuccess, which lets the layout redraw
     * the counts.
     */
    public ObservableField<UserInfoDetailBean> userDetailEntity = new ObservableField<>();

    /**
     * The first three actions open the lists behind the counts; the rest each open one form.
     */
    public Action mineShenpi = () -> getNavigator().navigate(WaitApprovalActivity.class);
    public Action onStartMineApprovalAction = () -> getNavigator().navigate(StartMineApprovalActivity.class);
    public Action onCopyMineApprovalAction = () -> getNavigator().navigate(CopyMineApprovalActivity.class);
    public Action bukashenling = () -> getNavigator().navigate(FillTimeActivity.class);
    public Action qingjiaAction = () -> getNavigator().navigate(FaQiQingjiaActivity.class);
    public Action onJiaBanAction = () -> getNavigator().navigate(FaQiJIaBanActivity.class);
    public Action baoxiaoAction = () -> getNavigator().navigate(FaQiBaoXiaoActivity.class);
    public Action chuchaiaction = () -> getNavigator().navigate(FaQiChuChaiActivity.class);
    public Action yongyinAction = () -> getNavigator().navigate(FaQiYongYinShenqingActivity.class);
    public Action tongyongshenpiAction = () -> getNavigator().navigate(FaQiTongyongShenPiActivity.class);
    public Action ZhuanZhengAction = () -> getNavigator().navigate(FaQiZhuanZhengActivity.class);
    public Action zhaopinAction = () -> getNavigator().navigate(FaQiZhaoPinActivity.class);
    public Action YongJinShenqingAction = () -> getNavigator().navigate(FaQiBeiYongJinShenqingActivity.class);
    public Action LiZhiAction = () -> getNavigator().navigate(FaQiLiZhiActivity.class);
    public Action FuKuanAction = () -> getNavigator().navigate(FaQiFuKuanActivity.class);
    public Action TiaoGangAction = () -> getNavigator().navigate(FaQiDiaoGangActivity.class);
    public Action ChaiGouAction = () -> getNavigator().navigate(FaQiChaiGouActivity.class);
    public Action WuPinLingYongAction = () -> getNavigator().navigate(FaQiWuPinLingYongPiActivity.class);
    public Action hetongaction = () -> getNavigator().navigate(FaQiHeTongShengPiActivity.class);
    public Action jixiaoaction = () -> getNavigator().navigate(FaQiJiXiaoZiPingActivity.class);
    public Action yejiaction = () -> getNavigator().navigate(FaQiYejiZiPingActivity.class);

    /**
     * Fields only; no work is done until onResume.
     */
    protected ShengPiViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
    }

    /**
     * 每次回到本页都重新取数字，提交或处理审批后即可看到变化。
     */
    @Override
    public void onResume() {
        super.onResume();
        // Uses the stored user's id, so a user must be signed in when this screen resumes.
        RetrofitFactory.getInstance().getUserDetail(AccountUtils.getUserInfo().getId())
                .compose(RxUtils.applySchedulers(getViewDataBinding()))
                .subscribe(new BaseObserver<UserInfoDetailBean>(getViewDataBinding().getRoot().getContext()) {
                    @Override
                    protected void onHandleSuccess(HttpResponse<UserInfoDetailBean> t) {
                        // Replaces the whole detail object, so all three counts update together.
                        userDetailEntity.set(t.getData());
                    }
                });
    }
}
