/*
 * Drives a leave request form, where observable fields hold the chosen start and end times, leave
 * type, day count and reason. Date and string picker dialogs fill these fields, and picking a date
 * refills an empty day count from the two dates. On submit, onSubmitClick validates the form and
 * then either emits index 0 or completes at once. Emitting 0 starts a chain that compresses and
 * uploads each attached image in turn into pathlist. Both paths end in saveApproval, which posts
 * the form, approvers, copy recipients and uploaded files as JSON.
 */
package com.selnodex.control.fragment;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.selnodex.base.BaseObserver;
import com.selnodex.control.activity.ApprovalSuccessActivity;
import com.selnodex.control.adapter.base.RecyclerViewAdapter;
import com.selnodex.databinding.FragmentLeaveBinding;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.ContactBean;
import com.selnodex.model.FileUploadBean;
import com.selnodex.model.HttpResponse;
import com.selnodex.model.UploadFileBean;
import com.selnodex.model.UserInfoBean;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.GsonUtils;
import com.selnodex.utils.RxUtils;
import com.selnodex.utils.ToastUtils;
import com.selnodex.utils.compressor.LGImgCompressor;
import com.selnodex.view.DateChooseWheelViewDialog;
import com.selnodex.view.PickerDialog.StringsPickerDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 请假
 */

public class LeaveViewModel extends IBaseApprovalViewModel<FragmentLeaveBinding> {
    public ObservableField<String> startDate = new ObservableField<>("");
    public ObservableField<String> endDate = new ObservableField<>("");
    public ObservableField<String> type = new ObservableField<>("");
    public ObservableField<String> leaveday = new ObservableField<>("");
    public ObservableField<String> reason = new ObservableField<>("");
    /**
     * Parses startDate and endDate as "yyyy-MM-dd HH:mm" for the end-after-start check and for the
     * millisecond timestamps sent by saveApproval; a string in any other shape throws
     * ParseException.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Leave types in code order: saveApproval sends a type's position here plus one, so reordering
     * or inserting entries changes the codes sent.
     */
    private String[] typeArray = {"事假", "病假", "年假", "调休", "婚假", "产假", "陪产假", "其他"};

    protected LeaveViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper message) {
        super(viewDataBinding, navigator, message);
    }

    /**
     * These overrides hand the binding's copy, approver and image lists to the base class;
     * onSubmitClick and saveApproval also read the approver and copy adapters straight from the
     * binding.
     */
    @Override
    protected RecyclerView getCopyRecyclerView() {
        return getViewDataBinding().copyRv;
    }

    @Override
    protected RecyclerView getApprovalRecyclerView() {
        return getViewDataBinding().approvalRv;
    }

    @Override
    protected RecyclerView getImageRecyclerView() {
        return getViewDataBinding().imageRv;
    }


    /**
     * Fills leaveday with an inclusive count of calendar days, using only the date part before the
     * first space and ignoring the time. The same day gives 1 and consecutive days give 2. It runs
     * only while both dates are set and leaveday is empty, so once a count exists, picking new
     * dates leaves it unchanged.
     */
    private void setDurTime() {
        try {
            if (!startDate.get().equals("") && !endDate.get().equals("") &&
                    (leaveday.get() == null || leaveday.get().equals(""))) {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                Date endDate1 = df.parse(endDate.get().split(" ")[0]);
                Date startDate1 = df.parse(startDate.get().split(" ")[0]);
                // The millisecond difference is truncated to whole days by integer division, and
                // one is added so both the first and last day are counted.
                int cha = (int) ((endDate1.getTime() - startDate1.getTime()) / (1000 * 60 * 60 * 24)) + 1;
                leaveday.set(String.valueOf(cha));
                // Moves the etLeave cursor to the end of the newly set count.
                getViewDataBinding().etLeave.setSelection(getViewDataBinding().etLeave.getText().length());
            }
        } catch (Exception e) {
            // Any exception, such as a parse failure, is printed and swallowed; parsing happens
            // before the set, so leaveday keeps its previous value.
            e.printStackTrace();
        }
    }

    /**
     * Opens a date-time wheel dialog; the chosen value replaces startDate and may fill the day
     * count.
     */
    public Action startTimeAction = new Action() {
        @Override
        public void run() throws Exception {
            DateChooseWheelViewDialog dateChooseDialog = new DateChooseWheelViewDialog(getViewDataBinding().getRoot().getContext(), new DateChooseWheelViewDialog.DateChooseInterface() {
                @Override
                public void getDateTime(String date, boolean longTimeChecked) {
                    startDate.set(date);
                    setDurTime();
                }
            }, false);
            dateChooseDialog.setDateDialogTitle("开始时间");
            dateChooseDialog.showDateChooseDialog();
        }
    };

    /**
     * Same as startTimeAction, but the choice goes to endDate.
     */
    public Action endTimeAction = new Action() {
        @Override
        public void run() throws Exception {
            DateChooseWheelViewDialog dateChooseDialog = new DateChooseWheelViewDialog(getViewDataBinding().getRoot().getContext(), new DateChooseWheelViewDialog.DateChooseInterface() {
                @Override
                public void getDateTime(String date, boolean longTimeChecked) {
                    endDate.set(date);
                    setDurTime();
                }
            }, false);
            dateChooseDialog.setDateDialogTitle("结束时间");
            dateChooseDialog.showDateChooseDialog();
        }
    };

    /**
     * Opens a picker over typeArray with the first type preselected. type changes only when the
     * user picks one, so if the picker is never used it stays empty and saveApproval sends code 1.
     */
    public Action typeAction = new Action() {
        @Override
        public void run() throws Exception {
            StringsPickerDialog pickerDialog = new StringsPickerDialog(getViewDataBinding().getRoot().getContext(), "请假类型");
            pickerDialog.setData(Arrays.asList(typeArray), "事假");
            pickerDialog.setDateClickListener(new StringsPickerDialog.OnDataSelectClickListener() {
                @Override
                public void onDataSelected(String data) {
                    type.set(data);
                }
            });
            pickerDialog.show();
        }
    };

    /**
     * Validation runs inside Observable.create, so an exception thrown there, such as a
     * ParseException, reaches onError and shows the failure dialog. A validation failure only
     * toasts and emits nothing, so the observer does nothing.
     */
    public Action submitAction = new Action() {
        @Override
        public void run() throws Exception {
            Observable.create((ObservableEmitter<Integer> e) -> {
                onSubmitClick(e);
            }).subscribe(new Observer<Integer>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(final Integer curr) {
                    // Each index arrives here, first from the emitter as 0 and then from next()
                    // after the previous upload succeeds, so images upload one at a time in list
                    // order.
                    uploadImage(curr);
                }

                // Compresses image curr, uploads the result, then records it in pathlist; the
                // stored name comes from the original file path, not the compressed output.
                private void uploadImage(Integer curr) {
                    BaseObserver<FileUploadBean> observer = new BaseObserver<FileUploadBean>(getViewDataBinding().getRoot().getContext()) {
                        @Override
                        protected void onHandleSuccess(HttpResponse<FileUploadBean> fileUploadBeanHttpResponse) {
                            UploadFileBean fileUploadBean = new UploadFileBean();
                            fileUploadBean.setPath(fileUploadBeanHttpResponse.getData().getPathFilename());
                            fileUploadBean.setType(1);
                            fileUploadBean.setName(new File(getImageData().get(curr)).getName());
                            pathlist.add(fileUploadBean);
                            // With three images, indexes 0, 1 and 2 upload in turn; success for 2
                            // gives 3, which equals the list size and triggers complete() instead
                            // of another upload.
                            Integer next1 = curr + 1;
                            if (getImageData().size() == next1) {
                                complete();
                            } else {
                                next(next1);
                            }
                        }

                        @Override
                        public void onHandleError(int code, String msg) {
                            // A failed upload stops the chain here: no further image is uploaded
                            // and saveApproval is not called.
                            getMessageHelper().showErrorDialog(true, "保存失败", msg, "返回", false);
                        }
                    };
                    LGImgCompressor.getInstance().withListener(new LGImgCompressor.CompressListener() {
                        @Override
                        public void onCompressStart() {
                        }

                        @Override
                        public void onCompressEnd(LGImgCompressor.CompressResult imageOutPath) {
                            // Runs once compression finishes; the file part and the form type
                            // field go together through uploadFile on the schedulers from RxUtils.
                            MultipartBody.Part multipartBodyPart = RetrofitFactory.prepareImagePart("file", imageOutPath.getOutPath());
                            RequestBody fileType = RequestBody.create(MediaType.parse("multipart/form-data"), "16");
                            RetrofitFactory.getInstance().uploadFile(fileType, multipartBodyPart).compose(RxUtils.applySchedulers(getViewDataBinding())).subscribe(observer);
                        }
                    }).starCompress(Uri.fromFile(new File(getImageData().get(curr))).toString(), 720, 1080, 400);
                }

                // Calls this observer's own onNext directly rather than going through the emitter,
                // to continue the chain from inside the upload callback.
                public void next(int curr) {
                    onNext(curr);
                }

                // Likewise calls onComplete directly, which runs saveApproval after the last
                // upload.
                public void complete() {
                    onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    getMessageHelper().showErrorDialog(true, "保存失败", e.getMessage(), "返回", false);
                }

                @Override
                public void onComplete() {
                    // Reached either from the emitter when there are no images or from complete()
                    // after the last upload.
                    saveApproval();
                }

            });
        }
    };

    /**
     * Upload results in image order, sent as "pathlist" by saveApproval; cleared before each image
     * upload run.
     */
    private List<UploadFileBean> pathlist = new ArrayList<>();

    /**
     * Checks in order the start time, end time, day count, reason, at least one approver, and then
     * end strictly after start. The first failure toasts and returns without emitting.
     */
    private void onSubmitClick(ObservableEmitter<Integer> e) throws ParseException {
        if (startDate.get().equals("")) {
            ToastUtils.showShort("请选择开始时间");
        } else if (endDate.get().equals("")) {
            ToastUtils.showShort("请选择结束时间");
        } else if (leaveday.get().equals("")) {
            ToastUtils.showShort("请填写请假天数");
        } else if (reason.get().equals("")) {
            ToastUtils.showShort("请填写请假事由");
        } else {
            RecyclerViewAdapter approvalRv = (RecyclerViewAdapter) getViewDataBinding().approvalRv.getAdapter();
            List<ContactBean> authorList = getData(approvalRv);
            if (authorList.isEmpty()) {
                ToastUtils.showShort("请选择审批人");
            } else {
                long endTime = simpleDateFormat.parse(String.valueOf(endDate.get())).getTime();
                long startTime = simpleDateFormat.parse(String.valueOf(startDate.get())).getTime();
                // Unlike the day count, this compares full date and time at minute precision, so
                // an end in the same minute as the start fails, while a later time on the same day
                // passes.
                if (endTime <= startTime) {
                    ToastUtils.showShort("结束时间必须大于开始时间");
                } else {
                    // The loading dialog stays up through the uploads; saveApproval then shows its
                    // own and dismisses it when the request finishes.
                    getMessageHelper().showLoadDialog(true, "上传中...");
                    if (getImageData() != null && !getImageData().isEmpty()) {
                        // 从第一张图片开始，由 onNext 逐张上传
                        pathlist.clear();
                        e.onNext(0);
                    } else {
                        //  正常执行 提交按钮操作
                        e.onComplete();
                    }
                }
            }
        }
    }

    /**
     * Builds and sends the save request. On success it opens ApprovalSuccessActivity, finishing
     * the current screen, and closes the dialog; on a server error the base handling runs first
     * and then the dialog closes.
     */
    private void saveApproval() {
        try {
            Observer<HttpResponse<Object>> rs = new BaseObserver<Object>(getViewDataBinding().getRoot().getContext()) {
                @Override
                protected void onHandleSuccess(HttpResponse<Object> t) {
                    getNavigator().navigateWithFinish(ApprovalSuccessActivity.class);
                    getMessageHelper().dismissDialog();
                }

                @Override
                protected void onHandleError(int code, String msg) {
                    super.onHandleError(code, msg);
                    getMessageHelper().dismissDialog();
                }
            };
            //获取相应的ID
            String uploadUnit = "1";
            //1是事假，2是病假，3是年假，4是调休，5是婚假，6是产假，7是陪产假，8是其他
            for (int i = 0; i < typeArray.length; i++) {
                // Maps the selected type name to its 1-based position, so the third entry gives
                // "3"; with no match, such as an empty type, uploadUnit stays "1".
                if (typeArray[i].equals(type.get())) {
                    uploadUnit = "" + (i + 1);
                }
            }
            Map<String, Object> dataList = new HashMap<>();
            // Times are sent as epoch milliseconds in string form, parsed in the device's default
            // time zone.
            dataList.put("starttime", String.valueOf(simpleDateFormat.parse(String.valueOf(startDate.get())).getTime()));
            dataList.put("endtime", String.valueOf(simpleDateFormat.parse(String.valueOf(endDate.get())).getTime()));
            dataList.put("type", uploadUnit);
            dataList.put("leaveday", leaveday.get());
            dataList.put("reason", reason.get());
            dataList.put("pathlist", pathlist);
            UserInfoBean userInfo = AccountUtils.getUserInfo();

            RecyclerViewAdapter approvalRv = (RecyclerViewAdapter) getViewDataBinding().approvalRv.getAdapter();
            List<ContactBean> authorList = getData(approvalRv);
            List<Map<String, Object>> author = new ArrayList<>();
            // Approvers and copy recipients are each reduced to uid and uname pairs, in adapter
            // order, before JSON encoding.
            for (ContactBean contactEntity : authorList) {
                Map<String, Object> item = new HashMap<>();
                item.put("uid", contactEntity.getUserid());
                item.put("uname", contactEntity.getUsername());
                author.add(item);
            }
            RecyclerViewAdapter copyRv = (RecyclerViewAdapter) getViewDataBinding().copyRv.getAdapter();
            List<ContactBean> copyUserList = getData(copyRv);
            List<Map<String, Object>> copyUser = new ArrayList<>();
            for (ContactBean contactEntity : copyUserList) {
                Map<String, Object> item = new HashMap<>();
                item.put("uid", contactEntity.getUserid());
                item.put("uname", contactEntity.getUsername());
                copyUser.add(item);
            }

            getMessageHelper().showLoadDialog(true, "保存中...");
            // Sends the user's id and name, this screen's approval type as a string, a fixed
            // title, and the three JSON payloads.
            RetrofitFactory.getInstance().saveApprove(
                    userInfo.getId(),
                    userInfo.getName(),
                    String.valueOf(getApprovalType()),
                    "请假",
                    GsonUtils.getGson().toJson(author),
                    GsonUtils.getGson().toJson(copyUser),
                    GsonUtils.getGson().toJson(dataList)
            ).compose(RxUtils.applySchedulers(getViewDataBinding())).subscribe((Observer) rs);

        } catch (Exception e1) {
            // Any failure while building the request, such as a parse error, is printed and the
            // loading dialog is closed, so nothing is sent.
            e1.printStackTrace();
            getMessageHelper().dismissDialog();
        }
    }

    /**
     * Leave requests use approval type 1, which saveApproval passes to saveApprove.
     */
    @Override
    protected int getApprovalType() {
        return 1;
    }
}
