/*
 * Drives a customer follow-up screen: it pages the customer's contact records into a
 * pull-to-refresh list and sends new follow-ups or sign-ins. onCreate must run first, because it
 * reads the customer from the intent, preselects the stage radio button, listens for SendSignEvent
 * and builds the location listener. Both submitAction and a sign event only show a loading dialog
 * and request the current location. The listener then calls addCrmContact, after compressing and
 * uploading the picked image when there is one. loadObserver feeds each page into itemsSource,
 * which itemVms maps into item view models, while the shared page, totalPage, type, fileUrl and
 * isSignAction fields tie the steps together.
 */
package com.selnodex.control.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.selnodex.HrApplication;
import com.selnodex.R;
import com.selnodex.base.BaseObserver;
import com.selnodex.control.activity.ImageShowActivity;
import com.selnodex.control.activity.PhotoPickerActivity;
import com.selnodex.control.adapter.CustomerFollowItemViewModel;
import com.selnodex.databinding.FragmentCustomerFollowupBinding;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.CommonBean;
import com.selnodex.model.CustomerBean;
import com.selnodex.model.CustomerFollowUpBean;
import com.selnodex.model.FileUploadBean;
import com.selnodex.model.FollowUpBean;
import com.selnodex.model.HttpResponse;
import com.selnodex.model.RefreshResult;
import com.selnodex.model.event.SendSignEvent;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.DialogUtils;
import com.selnodex.utils.FloatViewUtils;
import com.selnodex.utils.RxBus;
import com.selnodex.utils.RxUtils;
import com.selnodex.utils.ToastUtils;
import com.selnodex.utils.compressor.LGImgCompressor;
import com.selnodex.view.refresh.RefreshListenerAdapter;
import com.selnodex.view.refresh.TwinklingRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CustomerFollowUpViewModel extends CViewModel<FragmentCustomerFollowupBinding> {

    /**
     * Set from the intent in onCreate. Its id keys every list and save request, and its type is
     * overwritten with the selected stage just before a follow-up (not a sign-in) is sent.
     */
    private CustomerBean.Customer mCustomer;

    /**
     * Visit record text bound to the form; an empty value blocks submitAction and the success
     * handler clears it through the edit text.
     */
    public ObservableField<String> cttDesc = new ObservableField<>("");
    /**
     * Maps the checked radio button to stage 1, 2 or 3; if none is checked, type keeps its
     * previous value.
     */
    public Action stepAction = new Action() {
        @Override
        public void run() throws Exception {
            if (getViewDataBinding().rbPotential.isChecked()) {
                type = 1;
            } else if (getViewDataBinding().rbIntention.isChecked()) {
                type = 2;
            } else if (getViewDataBinding().rbSign.isChecked()) {
                type = 3;
            }
        }
    };

    /**
     * Only checks the description and starts the location request; the record itself is sent later
     * from myLocationListener once a location arrives.
     */
    public Action submitAction = new Action() {
        @Override
        public void run() throws Exception {
            if (cttDesc.get().equals("")) {
                ToastUtils.showShort("请填写拜访记录");
            } else {
                getMessageHelper().showLoadDialog(true, "保存中...");
                HrApplication.getCurrentLocation(myLocationListener);
            }
        }
    };

    /**
     * After configuring the refresh layout, startRefresh triggers onRefresh, which requests page
     * 1.
     */
    protected CustomerFollowUpViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);

        getViewDataBinding().refreshLayout.setOverScrollRefreshShow(true);
        getViewDataBinding().refreshLayout.setEnableLoadmore(true);
        getViewDataBinding().refreshLayout.showRefreshingWhenOverScroll(true);
        getViewDataBinding().refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting to 1 makes the response come back with currentPage 1, so loadObserver
                // emits it as a first page.
                page = 1;
                RetrofitFactory.getInstance().showCrmContactList(mCustomer.getId(), "", page).compose(RxUtils.applySchedulers(getViewDataBinding()))
                        .subscribe(loadObserver);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page is advanced before the comparison and stays advanced even when no request
                // is made: with totalPage 3 and page 3, page becomes 4, 3 < 4, and load-more just
                // finishes.
                if (totalPage < ++page) {
                    getViewDataBinding().refreshLayout.finishLoadmore();
                } else {
                    RetrofitFactory.getInstance().showCrmContactList(mCustomer.getId(), "", page).compose(RxUtils.applySchedulers(getViewDataBinding()))
                            .subscribe(loadObserver);
                }
            }
        });

        getViewDataBinding().refreshLayout.startRefresh();
    }

    /**
     * Built in onCreate and cleared in onDestroy; both the submit and sign paths hand it to
     * HrApplication.getCurrentLocation.
     */
    private HrApplication.MyLocationListener myLocationListener;
    /**
     * True from a SendSignEvent until its request or location lookup ends; it selects the sign
     * branch in the listener and the dialog texts.
     */
    private boolean isSignAction = false;
    /**
     * Shared by all three addCrmContact calls. On success it posts the customer on RxBus and
     * clears the text, image label and fileUrl; dismissing the dialog restarts the refresh so the
     * new record is listed.
     */
    private Observer submitObserver = new BaseObserver<CommonBean>(getViewDataBinding().getRoot().getContext()) {
        @Override
        protected void onHandleSuccess(HttpResponse<CommonBean> response) {
            RxBus.getIntanceBus().post(mCustomer);
            getViewDataBinding().etValue.setText("");
            getViewDataBinding().tvImage.setText("选择图片");
            fileUrl.set("");
            if (isSignAction) {
                getMessageHelper().showSuccessDialog(true, "签到成功", "", "返回", new DialogUtils.OnDismissListener() {
                    @Override
                    public void onDismiss(View view) {
                        getViewDataBinding().refreshLayout.startRefresh();
                    }
                });
            } else {
                getMessageHelper().showSuccessDialog(true, "跟进成功", "", "返回", new DialogUtils.OnDismissListener() {
                    @Override
                    public void onDismiss(View view) {
                        getViewDataBinding().refreshLayout.startRefresh();
                    }
                });
            }
            // Reset so that a later plain submit is not treated as a sign-in.
            isSignAction = false;
        }

        @Override
        protected void onHandleError(int code, String msg) {
            if (isSignAction)
                getMessageHelper().showErrorDialog(true, "签到失败", msg, "返回", false);
            else
                getMessageHelper().showErrorDialog(true, "跟进失败", msg, "返回", false);
            isSignAction = false;
        }
    };

    /**
     * Page last requested; onLoadMore advances it, and loadObserver rolls it back after an error.
     */
    private int page = 1;
    /**
     * Taken from each list response; 0 until the first page arrives.
     */
    private int totalPage = 0;
    /**
     * Stage sent with a follow-up, 1 to 3, set by onCreate and stepAction.
     */
    private int type = 1;

    /**
     * Local path of the picked image; an empty string means no image, which sends the follow-up
     * without an upload.
     */
    public ObservableField<String> fileUrl = new ObservableField<>("");
    /**
     * Same value as the literal request code used by imageAction, so the picker result reaches the
     * CHOOSE_PHOTO case.
     */
    private final int CHOOSE_PHOTO = 25;

    /**
     * Opens the photo picker with the camera shown and at most one image selectable.
     */
    public Action imageAction = new Action() {
        @Override
        public void run() throws Exception {
            Intent intent = new Intent(getViewDataBinding().getRoot().getContext(), PhotoPickerActivity.class);
            intent.putExtra("is_show_camera", true);
            intent.putExtra("select_mode", 0);
            intent.putExtra("max_num", 1);
            getNavigator().navigateWithResult(intent, 25);
        }
    };

    public Action deleteImageAction = new Action() {
        @Override
        public void run() throws Exception {
            getViewDataBinding().tvImage.setText("选择图片");
            fileUrl.set("");
        }
    };

    /**
     * Only handles RESULT_OK results; other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PHOTO:
                    ArrayList<String> resultFront = data.getStringArrayListExtra("picker_result");
                    // The picker is limited to one image, so only the first path in the returned
                    // list is used.
                    fileUrl.set(resultFront.get(0));
                    getViewDataBinding().tvImage.setText("已选择");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before the base teardown; onCreate sets it again.
        myLocationListener = null;
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        // The customer arrives as a Serializable extra under "data".
        mCustomer = (CustomerBean.Customer) getIntent().getSerializableExtra("data");

        // The radio button and type follow the customer's stored type; any value other than 2 or 3
        // selects stage 1.
        if (mCustomer.getType() == 1) {
            type = 1;
            getViewDataBinding().rbPotential.setChecked(true);
        } else if (mCustomer.getType() == 2) {
            getViewDataBinding().rbIntention.setChecked(true);
            type = 2;
        } else if (mCustomer.getType() == 3) {
            getViewDataBinding().rbSign.setChecked(true);
            type = 3;
        } else {
            type = 1;
            getViewDataBinding().rbPotential.setChecked(true);
        }

        // Sign-in path: it sets the flag, then uses the same loading dialog and location request
        // as submitAction but skips the description check.
        registerRxBus(SendSignEvent.class, new Consumer<SendSignEvent>() {
            @Override
            public void accept(SendSignEvent sendSignEvent) throws Exception {
                isSignAction = true;
                getMessageHelper().showLoadDialog(true, "保存中...");
                HrApplication.getCurrentLocation(myLocationListener);
            }
        });

        myLocationListener = aMapLocation -> {
            // An error code of 0 is a successful fix; any other code goes to the failure branch
            // below.
            if (aMapLocation.getErrorCode() == 0) {
                if (isSignAction) {
                    // A sign-in sends a fixed description, the customer's current type rather than
                    // the selected stage, and no image path.
                    RetrofitFactory.getInstance().addCrmContact(mCustomer.getId(),
                            "", aMapLocation.getAddress(), "签到",
                            String.valueOf(mCustomer.getType()), "")
                            .compose(RxUtils.applySchedulers(getViewDataBinding()))
                            .subscribe(submitObserver);
                } else {
                    // Without an image, the selected stage is stored on the customer and sent
                    // directly with an empty image path.
                    if (fileUrl.get().equals("")) {
                        mCustomer.setType(type);
                        RetrofitFactory.getInstance().addCrmContact(mCustomer.getId(),
                                "", aMapLocation.getAddress(), cttDesc.get(),
                                String.valueOf(type), "")
                                .compose(RxUtils.applySchedulers(getViewDataBinding()))
                                .subscribe(submitObserver);
                    } else {

                        // Captured before compressing, since the address is needed inside the
                        // nested callbacks that run after compression and upload.
                        String address = aMapLocation.getAddress();

                        // Compress the picked image, upload it, then save the follow-up with the uploaded path
                        LGImgCompressor.getInstance().withListener(new LGImgCompressor.CompressListener() {
                            @Override
                            public void onCompressStart() {
                            }

                            @Override
                            public void onCompressEnd(LGImgCompressor.CompressResult imageOutPath) {
                                // The compressed file is sent as the multipart part named "file".
                                MultipartBody.Part body =
                                        RetrofitFactory.prepareImagePart("file", imageOutPath.getOutPath());

                                // The upload's text part is a fixed value sent as
                                // multipart/form-data.
                                String descriptionString = "18";
                                RequestBody description =
                                        RequestBody.create(
                                                MediaType.parse("multipart/form-data"), descriptionString);

                                // Only success is overridden here; the uploaded file's path name
                                // from the response becomes the image argument of addCrmContact.
                                RetrofitFactory.getInstance().uploadFile(description, body)
                                        .compose(RxUtils.applySchedulers(getViewDataBinding()))
                                        .subscribe(new BaseObserver<FileUploadBean>(getViewDataBinding().getRoot().getContext()) {
                                            @Override
                                            protected void onHandleSuccess(HttpResponse<FileUploadBean> response) {

                                                mCustomer.setType(type);

                                                RetrofitFactory.getInstance().addCrmContact(mCustomer.getId(),
                                                        "", address, cttDesc.get(),
                                                        String.valueOf(type), response.getData().getPathFilename())
                                                        .compose(RxUtils.applySchedulers(getViewDataBinding()))
                                                        .subscribe(submitObserver);
                                            }
                                        });
                            }
                        }).starCompress(Uri.fromFile(new File(fileUrl.get())).toString(), 720, 1080, 400);

                    }

                }
            } else {
                // On failure nothing is sent: the error code and detail are logged, an error
                // dialog replaces the loading state, and the sign flag is cleared.
                Log.e("AMap", "签到定位失败，错误码：" + aMapLocation.getErrorCode() + ", " +
                        aMapLocation.getLocationDetail());
                getMessageHelper().showErrorDialog(true, "保存失败", "定位不成功", "返回", false);
                isSignAction = false;
            }
        };
    }

    /**
     * Shared by refresh and load-more. It stops both indicators and records totalPage before
     * emitting the page.
     */
    private Observer loadObserver = new BaseObserver<CustomerFollowUpBean>(getViewDataBinding().getRoot().getContext()) {
        @Override
        protected void onHandleSuccess(HttpResponse<CustomerFollowUpBean> response) {
            getViewDataBinding().refreshLayout.finishRefreshing();
            getViewDataBinding().refreshLayout.finishLoadmore();

            totalPage = response.getData().getTotalPage();

            // Page 1 is emitted with type 1 and the currently expected page with type 3. Responses
            // for any other page, such as a stale one, are not emitted.
            if (response.getData().getCurrentPage() == 1) {
                itemsSource.onNext(new RefreshResult<>(1, response.getData()));
            } else if (response.getData().getCurrentPage() == page) {
                itemsSource.onNext(new RefreshResult<>(3, response.getData()));
            }

            // The empty view is evaluated with a flag for whether this is the first page and with
            // the returned list.
            FloatViewUtils.showEmptyView(response.getData().getCurrentPage() == 1,
                    getViewDataBinding().recyclerView, response.getData().getList(),
                    getViewDataBinding().emptyLayout, "没有数据", R.drawable.icon_examine);
        }

        @Override
        protected void onHandleError(int code, String msg) {
            super.onHandleError(code, msg);
            getViewDataBinding().refreshLayout.finishLoadmore();
            getViewDataBinding().refreshLayout.finishRefreshing();

            // The error view gets a flag for whether page is 1. Rolling page back lets a retry ask
            // for the same page again: a failed page 3 leaves page at 2, so the next load-more
            // requests 3.
            FloatViewUtils.showErrorView(page == 1,
                    getViewDataBinding().recyclerView, null, getViewDataBinding().emptyLayout,
                    "服务器错误", R.drawable.icon_examine);
            if (page > 1) {
                page--;
            }
        }
    };

    /**
     * Seeded with an empty bean of type 3, so a subscriber to itemVms gets an empty list at once;
     * the mapping tolerates a null list.
     */
    private BehaviorSubject<RefreshResult<CustomerFollowUpBean>>
            itemsSource = BehaviorSubject.createDefault(new RefreshResult<>(3, new CustomerFollowUpBean()));

    /**
     * Turns each record into a CustomerFollowItemViewModel whose action opens ImageShowActivity
     * with that record's single image at position 0. The result keeps the source type and
     * position, so the list sees the same kind of update.
     */
    public Observable<RefreshResult<List<CViewModel>>> itemVms = itemsSource.map(new Function<RefreshResult<CustomerFollowUpBean>, RefreshResult<List<CViewModel>>>() {
        @Override
        public RefreshResult<List<CViewModel>> apply(RefreshResult<CustomerFollowUpBean> customerBeanRefreshResult) throws Exception {
            List<FollowUpBean> approvalEntity = customerBeanRefreshResult.getObject().getList();
            List<CViewModel> vms = new ArrayList<>();
            if (approvalEntity != null) {
                for (final FollowUpBean approveEntiy : approvalEntity) {
                    vms.add(new CustomerFollowItemViewModel(approveEntiy, new Action() {
                        @Override
                        public void run() throws Exception {
                            Intent data = new Intent(getViewDataBinding().getRoot().getContext(), ImageShowActivity.class);
                            List<String> images = new ArrayList<>();
                            images.add(approveEntiy.getImage());
                            data.putExtra("data", (Serializable) images);
                            data.putExtra("position", 0);
                            getNavigator().navigate(data);
                        }
                    }, getNavigator(), getMessageHelper()));
                }
            }
            return new RefreshResult<>(customerBeanRefreshResult.getType(), vms, customerBeanRefreshResult.getPosition());
        }
    });
}
