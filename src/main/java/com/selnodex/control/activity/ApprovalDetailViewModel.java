/*
 * Drives the approval detail screen. A pull-to-refresh fetch loads one approval document by id,
 * and its result fills bound fields, two derived lists of step view models, and attachment views
 * built by hand. A BehaviorSubject holds the latest detail, and itemVms and copyVms map each
 * emission into item view models for the approval chain and the copy list. The fetch observer also
 * decides whether the current user may act, and it rebuilds the agree, reject and revoke dialogs.
 * All three dialogs send their requests to one handling observer, which closes the screen on
 * success. Attachments of type 1 become thumbnails that open a gallery, and attachments of type 2
 * become file rows that download and then open.
 */
package com.selnodex.control.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selnodex.R;
import com.selnodex.base.BaseObserver;
import com.selnodex.control.adapter.ApprovalItemViewModel;
import com.selnodex.databinding.ActivityApprovalDetailBinding;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.ApprovalDetailBean;
import com.selnodex.model.CommonBean;
import com.selnodex.model.HttpResponse;
import com.selnodex.model.RefreshResult;
import com.selnodex.model.UploadFileBean;
import com.selnodex.model.Wanderlist;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.DensityUtils;
import com.selnodex.utils.DialogUtils;
import com.selnodex.utils.OpenFileUtil;
import com.selnodex.utils.RxBus;
import com.selnodex.utils.RxUtils;
import com.selnodex.utils.ToastUtils;
import com.selnodex.utils.download.DownloadUtils;
import com.selnodex.utils.download.JsDownloadListener;
import com.selnodex.view.refresh.RefreshListenerAdapter;
import com.selnodex.view.refresh.TwinklingRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Action;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ApprovalDetailViewModel extends CViewModel<ActivityApprovalDetailBinding> {
    public List<String> typeArray = new ArrayList<>();
    public ObservableField<ApprovalDetailBean> approvalDetailEntity = new ObservableField<>();
    public Observable<RefreshResult<List<CViewModel>>> itemVms;
    public Observable<RefreshResult<List<CViewModel>>> copyVms;
    public ObservableField<Boolean> isShowApproval = new ObservableField<>();
    /**
     * These hold display patterns, one for the date only and one for the date down to the minute.
     * SimpleDateFormat keeps internal state, so these shared instances suit use from a single
     * thread.
     */
    public SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    public SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy年MM月dd日HH时mm分");
    public List<String> units = new ArrayList<>();
    /**
     * Holds the latest detail result and replays it to each new subscriber of itemVms and copyVms.
     * It is created in onCreate, so both derived streams are null before that call.
     */
    private BehaviorSubject<RefreshResult<ApprovalDetailBean>> itemsSource;
    /**
     * The document id read from the launching intent. Every detail fetch and every approve, reject
     * or revoke request sends it.
     */
    private long docId;

    protected ApprovalDetailViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
        // Eight type labels and three unit labels are filled in a fixed order. Nothing in this
        // class reads them, so their order is whatever the binding layout depends on.
        typeArray.add("事假");
        typeArray.add("病假");
        typeArray.add("年假");
        typeArray.add("调休");
        typeArray.add("婚假");
        typeArray.add("产假");
        typeArray.add("陪产假");
        typeArray.add("其他");
        units.add("吨");
        units.add("件");
        units.add("小时");
    }


    @Override
    public void onCreate() {
        // Seeding with an empty bean gives a first emission as soon as anything subscribes. Both
        // mapped lists then start empty instead of waiting for the network.
        itemsSource = BehaviorSubject.createDefault(new RefreshResult<>(3, new ApprovalDetailBean()));
        // Each emission is rebuilt into a fresh list with one ApprovalItemViewModel per approval
        // step. The result keeps the source's type and position so that consumers see the same
        // refresh kind.
        itemVms = itemsSource.map(refreshEntity -> {
            List<Wanderlist> approvalEntity = refreshEntity.getObject().getWanderlist();
            List<CViewModel> vms = new ArrayList<>();
            if (approvalEntity != null)
                for (int i = 0; i < approvalEntity.size(); i++) {
                    Wanderlist wanderlist = approvalEntity.get(i);
                    // Only the final step gets true. For three steps the flags come out as false,
                    // false, true.
                    if (i == approvalEntity.size() - 1) {
                        // 最后一个
                        vms.add(new ApprovalItemViewModel(wanderlist, true, getNavigator(), getMessageHelper()));

                    } else {
                        vms.add(new ApprovalItemViewModel(wanderlist, false, getNavigator(), getMessageHelper()));
                    }
                }
            return new RefreshResult<>(refreshEntity.getType(), vms, refreshEntity.getPosition());
        });

        // The same mapping runs over the copy list. The extra true argument builds copy-list
        // items, and the last item is again flagged.
        copyVms = itemsSource.map(refreshEntity -> {
            List<Wanderlist> approvalEntity = refreshEntity.getObject().getCopylist();
            List<CViewModel> vms = new ArrayList<>();
            if (approvalEntity != null)
                for (int i = 0; i < approvalEntity.size(); i++) {
                    Wanderlist wanderlist = approvalEntity.get(i);
                    if (i == approvalEntity.size() - 1) {
                        // 最后一个
                        vms.add(new ApprovalItemViewModel(wanderlist, true, true, getNavigator(), getMessageHelper()));

                    } else {
                        vms.add(new ApprovalItemViewModel(wanderlist, false, true, getNavigator(), getMessageHelper()));
                    }
                }
            return new RefreshResult<>(refreshEntity.getType(), vms, refreshEntity.getPosition());
        });
        // The id may have been stored as either int or long. If it was a long, getIntExtra returns
        // the default 0, so the long lookup runs; for example, a long 42 yields 0 and then 42. A
        // real id of 0 ends as 0 either way.
        docId = getIntent().getIntExtra("id", 0);
        if (docId == 0) {
            docId = getIntent().getLongExtra("id", 0);
        }
        // This handles each detail fetch. It updates every view and rebuilds the dialogs on every
        // successful refresh, and it only stops the refresh spinner on error.
        observer = new BaseObserver<ApprovalDetailBean>(getViewDataBinding().getRoot().getContext()) {
            @Override
            protected void onHandleSuccess(HttpResponse<ApprovalDetailBean> t) {
                approvalDetailEntity.set(t.getData());
                TextView tv_jiabanliang = getViewDataBinding().getRoot().findViewById(R.id.tv_jiabanliang);
                tv_jiabanliang.setText(t.getData().getNumber());
                // Emitting type 1 with the fresh bean replaces the seed's type 3 and makes itemVms
                // and copyVms rebuild both lists.
                itemsSource.onNext(new RefreshResult<>(1, t.getData()));
                getViewDataBinding().refreshLayout.finishRefreshing();
                // Resetting to false before the scan hides the actions after a refresh in which
                // the user is no longer the pending approver.
                isShowApproval.set(false);
                // only the first pending step decides whether the current user may approve
                for (int i = 0; i < t.getData().getWanderlist().size(); i++) {
                    Wanderlist wander = t.getData().getWanderlist().get(i);
                    // Steps whose remarktype is not 3 are skipped. The first step with 3 decides
                    // the flag, and the loop then stops. For remarktypes 1, 3, 3 with uids A, B
                    // and the current user, step B is checked, the uid does not match, and the
                    // flag stays false.
                    if (wander.getRemarktype() != 3) {
                        continue;
                    }
                    if (wander.getUid() == AccountUtils.getUserInfo().getId()) {
                        // 是我的审批
                        isShowApproval.set(true);
                    }
                    break;
                }
                // Both edit dialogs are rebuilt on every success and carry the current title. The
                // text the user enters is passed as the last request argument.
                onAgreeDialog = DialogUtils.initEditDialog((Activity) getViewDataBinding().getRoot().getContext(), approvalDetailEntity.get().getTitle(), "同意", new DialogUtils.DialogOnClickListener() {
                    @Override
                    public void onClick(String result) {
                        RetrofitFactory.getInstance().handleApprove(AccountUtils.getUserInfo().getId(), AccountUtils.getUserInfo().getName(), docId, 1, 1, result)
                                .compose(RxUtils.applySchedulers(getViewDataBinding()))
                                .subscribe(onHandlerObserver);
                    }
                });
                onDisAgreeDialog = DialogUtils.initEditDialog((Activity) getViewDataBinding().getRoot().getContext(), approvalDetailEntity.get().getTitle(), "拒绝", new DialogUtils.DialogOnClickListener() {
                    @Override
                    public void onClick(String result) {
                        // This is the same request as agree, but with 2 instead of 1 in the fifth
                        // argument.
                        RetrofitFactory.getInstance().handleApprove(AccountUtils.getUserInfo().getId(), AccountUtils.getUserInfo().getName(), docId, 1, 2, result)
                                .compose(RxUtils.applySchedulers(getViewDataBinding()))
                                .subscribe(onHandlerObserver);
                    }
                });

                AlertDialog.Builder builder = new AlertDialog.Builder(getViewDataBinding().getRoot().getContext());
                builder.setMessage("确定要撤销该条审批吗？");
                // Revoke shows a loading dialog first and sends an empty remark with 3 in the
                // fifth argument. The handling observer dismisses the loading dialog on both
                // success and error.
                builder.setPositiveButton("确定", (dialog, which) -> {
                    getMessageHelper().showLoadDialog(true, "请求中...");
                    RetrofitFactory.getInstance().handleApprove(AccountUtils.getUserInfo().getId(), AccountUtils.getUserInfo().getName(), docId, 1, 3, "")
                            .compose(RxUtils.applySchedulers(getViewDataBinding()))
                            .subscribe(onHandlerObserver);
                });
                builder.setNegativeButton("取消", (dialog, which) -> {
                });
                onBackDialog = builder.create();
                // Clearing both containers first keeps a refresh from adding a second copy of
                // every attachment.
                getViewDataBinding().llFile.removeAllViews();
                getViewDataBinding().llImage.removeAllViews();
                // Every thumbnail shares this one list. By the time any thumbnail is clicked it
                // holds all image paths, and each click passes its own index into the list.
                List<String> images = new ArrayList<>();
                if (t.getData().getPathlist() != null) {
                    for (UploadFileBean uploadFileBean : t.getData().getPathlist()) {
                        if (uploadFileBean.getType() == 1) {
                            images.add(uploadFileBean.getPath());
                            showPic(uploadFileBean, images, images.size() - 1);
                        } else if (uploadFileBean.getType() == 2) {
                            showFile(uploadFileBean);
                        }
                    }
                }
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                getViewDataBinding().refreshLayout.finishRefreshing();
            }
        };
        // This is the shared result handler for approve, reject and revoke.
        onHandlerObserver = new BaseObserver<CommonBean>(getViewDataBinding().getRoot().getContext()) {

            @Override
            protected void onHandleSuccess(HttpResponse<CommonBean> t) {
                ToastUtils.showShort(t.getMsg());
                // A "refreshList" event is posted so that other subscribers on the bus can reload
                // before this screen finishes.
                RxBus.getIntanceBus().post("refreshList");
                getMessageHelper().dismissDialog();
                getNavigator().finishActivity();
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                getMessageHelper().dismissDialog();
            }
        };
        // Only pull-down refresh is used, because load-more is turned off and its callback does
        // nothing.
        getViewDataBinding().refreshLayout.setOverScrollRefreshShow(true);
        getViewDataBinding().refreshLayout.setEnableLoadmore(false);
        getViewDataBinding().refreshLayout.showRefreshingWhenOverScroll(true);
        getViewDataBinding().refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                RetrofitFactory.getInstance().getApproveDetail(AccountUtils.getUserInfo().getId(), docId)
                        .compose(RxUtils.applySchedulers(getViewDataBinding()))
                        .subscribe(observer);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });
        // This triggers the listener above, which performs the first detail fetch for docId.
        getViewDataBinding().refreshLayout.startRefresh();
    }

    /**
     * Both observers are assigned in onCreate, and every subscription on this screen reuses them.
     */
    private Observer observer;
    private Observer onHandlerObserver;

    private AlertDialog onAgreeDialog;
    /**
     * The dialogs only exist after the first successful fetch, which also sets
     * approvalDetailEntity. This null check keeps the actions from touching them before that.
     */
    public Action onAgreeAction = () -> {
        if (approvalDetailEntity.get() != null) {
            DialogUtils.show(onAgreeDialog);
        }
    };
    private AlertDialog onDisAgreeDialog;
    public Action onDisAgreeAction = () -> {
        if (approvalDetailEntity.get() != null) {
            DialogUtils.show(onDisAgreeDialog);
        }
    };
    private AlertDialog onBackDialog;
    public Action onBackAction = () -> {
        if (approvalDetailEntity.get() != null) {
            onBackDialog.show();
        }
    };

    /**
     * 设置文件
     *
     * @param uploadFileBean
     */
    private void showFile(UploadFileBean uploadFileBean) {
        // The view is inflated with no parent and added to llFile by hand. Each file gets its own
        // row with its own click handler.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getViewDataBinding().getRoot().getContext()), R.layout.view_file_item, null, false);
        viewDataBinding.setVariable(1, uploadFileBean);
        getViewDataBinding().llFile.addView(viewDataBinding.getRoot());
        viewDataBinding.getRoot().setOnClickListener(view -> {
            // Only the last path segment of the name is used. The download and the later open must
            // agree on this file name inside the cache folder.
            String fileName = localFileName(uploadFileBean.getName());
            DownloadUtils.getInstance(new JsDownloadListener() {
                @Override
                public void onStartDownload() {
                    ((BaseActivity) getViewDataBinding().getRoot().getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getMessageHelper().showLoadDialog(true, "下载中...");
                        }
                    });

                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onFinishDownload() {
                    ((BaseActivity) getViewDataBinding().getRoot().getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getMessageHelper().dismissDialog();
                            // This path must match the folder and file name passed to download
                            // below, or the opened file will not be found.
                            openFile(getViewDataBinding().getRoot().getContext(), new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.selnodex/cache/" + fileName));
                        }
                    });

                }

                @Override
                public void onFail(String errorInfo) {
                    getMessageHelper().showErrorDialog(true, "下载失败", "", "返回", false);
                }
            }).download(uploadFileBean.getPath(), Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.selnodex/cache", fileName);
        });
    }

    /**
     * Drops any directory part, so "docs/a/report.pdf" becomes "report.pdf". A null name gives
     * null.
     */
    private static String localFileName(String name) {
        if (name == null) {
            return null;
        }
        return new File(name).getName();
    }

    /**
     * 设置图片
     *
     * @param uploadFileBean
     * @param pos
     */
    private void showPic(UploadFileBean uploadFileBean, List<String> images, int pos) {
        // This builds a 40dp square thumbnail with 10dp right and 15dp bottom margins. Its
        // background shows until Glide loads the image, and the error drawable shows if loading
        // fails.
        ImageView imageView = new ImageView(getViewDataBinding().getRoot().getContext());
        int picWidth = DensityUtils.dp2px(getViewDataBinding().getRoot().getContext(), 40);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(picWidth, picWidth);
        layoutParams.setMargins(0, 0, DensityUtils.dp2px(getViewDataBinding().getRoot().getContext(), 10), DensityUtils.dp2px(getViewDataBinding().getRoot().getContext(), 15));
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RequestOptions options = new RequestOptions()
                .error(R.drawable.picture_default);
        imageView.setBackgroundColor(ContextCompat.getColor(getViewDataBinding().getRoot().getContext(), R.color.separation_new));
        Glide.with(imageView.getContext()).load(uploadFileBean.getPath()).apply(options).into(imageView);
        getViewDataBinding().llImage.addView(imageView);
        // A click opens ImageShowActivity with the full shared path list and this image's
        // position.
        imageView.setOnClickListener(view -> {
            Intent data = new Intent(getViewDataBinding().getRoot().getContext(), ImageShowActivity.class);
            data.putExtra("data", (Serializable) images);
            data.putExtra("position", pos);
            getNavigator().navigate(data);
        });
    }

    /**
     * Any failure while opening, such as no app for the file type, is caught and reported with a
     * toast instead of crashing.
     */
    public static void openFile(Context context, File file) {
        try {
            OpenFileUtil.openFile(context, file.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "找不到打开此文件的应用！", Toast.LENGTH_SHORT).show();
        }
    }
}
