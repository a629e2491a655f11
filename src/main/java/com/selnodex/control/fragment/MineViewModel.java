/*
 * Backs the personal profile screen. It loads the signed-in user's detail record into
 * userDetailEntity through a pull-to-refresh layout, exposes navigation actions for the bound
 * views, and uploads a new head portrait chosen in the photo picker. The constructor configures
 * the refresh layout, wires its refresh callback to the user-detail request and immediately starts
 * a refresh. A ChangeCompanyEvent on the bus, or a "refreshList" string handled by the listener
 * registered in onCreate, starts another refresh. A successful load also copies the id and name
 * fields, stores the record as the current account and reposts it on the bus. The portrait flow
 * runs uploadImageAction, then onActivityResult, then uploadImage, which compresses the file
 * before sending it.
 */
package com.selnodex.control.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.net.Uri;

import com.selnodex.base.BaseObserver;
import com.selnodex.control.activity.AccountInfoActivity;
import com.selnodex.control.activity.BasicInfoActivity;
import com.selnodex.control.activity.CalenderActivity;
import com.selnodex.control.activity.CopyMineApprovalActivity;
import com.selnodex.control.activity.DocumentActivity;
import com.selnodex.control.activity.EmergencyContactActivity;
import com.selnodex.control.activity.PhotoPickerActivity;
import com.selnodex.control.activity.StartMineApprovalActivity;
import com.selnodex.control.activity.WaitApprovalActivity;
import com.selnodex.databinding.FragmentMineBinding;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.FileUploadBean;
import com.selnodex.model.HttpResponse;
import com.selnodex.model.UserInfoDetailBean;
import com.selnodex.model.event.ChangeCompanyEvent;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.RxBus;
import com.selnodex.utils.RxUtils;
import com.selnodex.utils.ToastUtils;
import com.selnodex.utils.compressor.LGImgCompressor;
import com.selnodex.view.refresh.RefreshListenerAdapter;
import com.selnodex.view.refresh.TwinklingRefreshLayout;

import io.reactivex.functions.Action;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MineViewModel extends CViewModel<FragmentMineBinding> {
    /**
     * Holds the latest user detail from the server. A portrait upload edits this object in place
     * and then calls notifyChange, because a field changes without set being called.
     */
    public ObservableField<UserInfoDetailBean> userDetailEntity = new ObservableField<>();

    /**
     * Each of these bound actions only asks the navigator to open one activity, and none of them
     * passes extras.
     */
    public Action attendanceAction = () -> getNavigator().navigate(CalenderActivity.class);
    public Action onWaitApproval = () -> getNavigator().navigate(WaitApprovalActivity.class);
    public Action onStartMineApprovalAction = () -> getNavigator().navigate(StartMineApprovalActivity.class);
    public Action onCopyMineApprovalAction = () -> getNavigator().navigate(CopyMineApprovalActivity.class);
    public Action onBaiscInfoAction = () -> getNavigator().navigate(BasicInfoActivity.class);
    public Action onDocInfoAction = new Action() {
        @Override
        public void run() throws Exception {
            getNavigator().navigate(DocumentActivity.class);
        }
    };
    public Action emergencyAction = new Action() {
        @Override
        public void run() throws Exception {
            getNavigator().navigate(EmergencyContactActivity.class);
        }
    };
    public Action accountInfoAction = new Action() {
        @Override
        public void run() throws Exception {
            getNavigator().navigate(AccountInfoActivity.class);
        }
    };

    /**
     * Request code for the photo picker; onActivityResult matches on it to recognise a portrait
     * choice.
     */
    private final int CHOOSE_PHOTO = 10;
    protected MineViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
        ((FragmentMineBinding) getViewDataBinding()).refreshLayout.setOverScrollRefreshShow(true);
        ((FragmentMineBinding) getViewDataBinding()).refreshLayout.setFloatRefresh(true);
        ((FragmentMineBinding) getViewDataBinding()).refreshLayout.setEnableLoadmore(false);
        ((FragmentMineBinding) getViewDataBinding()).refreshLayout.showRefreshingWhenOverScroll(false);
        ((FragmentMineBinding) getViewDataBinding()).refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            // Runs on each pull or startRefresh. It fetches the detail for the id read from
            // AccountUtils, on the schedulers that RxUtils applies for this binding.
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                RetrofitFactory.getInstance().getUserDetail(AccountUtils.getUserInfo().getId())
                        .compose(RxUtils.applySchedulers(getViewDataBinding()))
                        .subscribe(new BaseObserver<UserInfoDetailBean>(getViewDataBinding().getRoot().getContext()) {
                            @Override
                            protected void onHandleSuccess(HttpResponse<UserInfoDetailBean> t) {
                                // The same object is published to the view and then has its id and
                                // name overwritten from userid and username. That lets it serve as
                                // the account record saved in AccountUtils and posted on RxBus for
                                // other subscribers.
                                userDetailEntity.set(t.getData());
                                t.getData().setId(t.getData().getUserid());
                                t.getData().setName(t.getData().getUsername());
                                AccountUtils.setUserInfo(t.getData());
                                RxBus.getIntanceBus().post(t.getData());
                                ((FragmentMineBinding) getViewDataBinding()).refreshLayout.finishRefreshing();

                            }

                            @Override
                            protected void onHandleError(int code, String msg) {
                                // The base observer handles the error first; the spinner is then
                                // stopped so the layout does not stay in the refreshing state.
                                super.onHandleError(code, msg);
                                ((FragmentMineBinding) getViewDataBinding()).refreshLayout.finishRefreshing();

                            }
                        });

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });
        ((FragmentMineBinding) getViewDataBinding()).refreshLayout.startRefresh();
        // Switching company reloads the profile through the same refresh path, including its
        // spinner and error handling, instead of calling the request directly.
        registerRxBus(ChangeCompanyEvent.class, changeCompanyEvent -> {
            ((FragmentMineBinding) getViewDataBinding()).refreshLayout.startRefresh();
        });
    }

    /**
     * Opens the picker with the camera option, select mode 0 and a maximum of one image, expecting
     * a result under CHOOSE_PHOTO.
     */
    public Action uploadImageAction = new Action() {
        @Override
        public void run() throws Exception {
            Intent intent = new Intent(getViewDataBinding().getRoot().getContext(), PhotoPickerActivity.class);
            intent.putExtra("is_show_camera", true);
            intent.putExtra("select_mode", 0);
            intent.putExtra("max_num", 1);
            getNavigator().navigateWithResult(intent, CHOOSE_PHOTO);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored. Only a RESULT_OK for CHOOSE_PHOTO leads to an upload, and
        // only the first path in picker_result is used, in line with the one-image limit.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PHOTO:
                    ArrayList<String> path = data.getStringArrayListExtra("picker_result");
                    uploadImage(path.get(0));
                    break;
            }
        }
    }

    /**
     * Shows the loading dialog first; the upload observer dismisses it on both success and error.
     */
    public void uploadImage(String fileUrl) {
        getMessageHelper().showLoadDialog(false, "上传中...");
        // Compresses the picked file, passed as a file URI string, with the arguments 720, 1080
        // and 400. The upload starts only from onCompressEnd and sends the compressed output path
        // rather than the original file.
        LGImgCompressor.getInstance()
                .withListener(new LGImgCompressor.CompressListener() {
                    @Override
                    public void onCompressStart() {

                    }

                    @Override
                    public void onCompressEnd(LGImgCompressor.CompressResult imageOutPath) {
                        MultipartBody.Part body = RetrofitFactory.prepareImagePart("file", imageOutPath.getOutPath());
                        // Alongside the image part named file, the type part is sent as the fixed
                        // text "19" with a multipart media type.
                        RequestBody fileType = RequestBody.create(MediaType.parse("multipart/form-data"), "19");
                        RetrofitFactory.getInstance().uploadFile(fileType, body)
                                .compose(RxUtils.applySchedulers(getViewDataBinding()))
                                .subscribe(new BaseObserver<FileUploadBean>(getViewDataBinding().getRoot().getContext()) {
                                    @Override
                                    protected void onHandleSuccess(HttpResponse<FileUploadBean> t) {
                                        ToastUtils.showShort("上传成功");
                                        // The server's display path becomes the new head portrait
                                        // only when a detail record is already loaded; otherwise
                                        // the success toast still shows but the screen does not
                                        // change.
                                        if (userDetailEntity.get() != null) {
                                            userDetailEntity.get().setHeadportrait(t.getData().getShowPathFilename());
                                            userDetailEntity.notifyChange();
                                        }
                                        getMessageHelper().dismissDialog();

                                    }

                                    @Override
                                    protected void onHandleError(int code, String msg) {
                                        super.onHandleError(code, msg);
                                        getMessageHelper().dismissDialog();

                                    }
                                });
                    }
                })
                .starCompress(Uri.fromFile(new File(fileUrl)).toString(), 720, 1080, 400);
    }

    @Override
    public void onCreate() {
        // Any String posted on the bus reaches this listener, but only "refreshList" triggers a
        // reload and other strings are ignored.
        registerRxBus(String.class, rxBusMessage -> {
            if ("refreshList".equals(rxBusMessage)) {
                ((FragmentMineBinding) getViewDataBinding()).refreshLayout.startRefresh();
            }
        });
    }
}
