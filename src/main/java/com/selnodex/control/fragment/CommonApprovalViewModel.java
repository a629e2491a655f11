/*
 * Validates a general approval form, uploads its attached images and files one at a time, then
 * submits the approval with the collected upload paths. submitAction drives the whole process: an
 * Observable checks the content, detail and approver inputs, then either completes at once or
 * emits index 0 to an inline Observer. That Observer walks the indices itself. It calls its own
 * onNext after each successful upload and onComplete after the last one, so uploads run strictly
 * in sequence and pathlist fills in that order. onComplete builds the save request from the form
 * fields, pathlist and both contact lists, then leaves for the success screen when the save
 * succeeds.
 */
package com.selnodex.control.fragment;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.selnodex.base.BaseObserver;
import com.selnodex.control.activity.ApprovalSuccessActivity;
import com.selnodex.control.adapter.base.RecyclerViewAdapter;
import com.selnodex.databinding.FragmentCommonApprovalBinding;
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

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CommonApprovalViewModel extends IBaseApprovalViewModel<FragmentCommonApprovalBinding> {
    /**
     * content and detail are read by submitAction; both start as empty strings, which the
     * validation treats as not filled in.
     */
    public ObservableField<String> content = new ObservableField<>("");
    public ObservableField<String> detail = new ObservableField<>("");

    protected CommonApprovalViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
    }

    @Override
    protected int getApprovalType() {
        // Sent to saveApprove as the string "3" through String.valueOf when the form is submitted.
        return 3;
    }

    @Override
    protected RecyclerView getCopyRecyclerView() {
        // These getters hand the binding's RecyclerViews to the base class; submitAction also
        // reads approvalRv and copyRv directly to collect approvers and copy recipients.
        return ((FragmentCommonApprovalBinding) getViewDataBinding()).copyRv;
    }

    @Override
    protected RecyclerView getApprovalRecyclerView() {
        return ((FragmentCommonApprovalBinding) getViewDataBinding()).approvalRv;
    }

    @Override
    protected RecyclerView getImageRecyclerView() {
        return ((FragmentCommonApprovalBinding) getViewDataBinding()).imageRv;
    }

    @Override
    protected RecyclerView getFileRecyclerView() {
        return ((FragmentCommonApprovalBinding) getViewDataBinding()).fileRv;
    }

    /**
     * Upload results in upload order, images first and then files; cleared before an upload chain
     * starts and sent in the request as the pathlist entry.
     */
    private List<UploadFileBean> pathlist = new ArrayList<>();
    public Action submitAction = new Action() {
        @Override
        public void run() throws Exception {
            // The create block runs on subscription. Each failed check shows a toast and returns
            // without emitting, so neither onNext nor onComplete fires and no request is sent.
            Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                if (content.get().equals("")) {
                    ToastUtils.showShort("请填写申请内容");
                    return;
                }
                if (detail.get().equals("")) {
                    ToastUtils.showShort("请填写申请详情");
                    return;
                }
                // Approvers come from the approvalRv adapter and at least one is required, while
                // the copy list may be empty.
                List<ContactBean> authorList = getData((RecyclerViewAdapter) ((FragmentCommonApprovalBinding) getViewDataBinding()).approvalRv.getAdapter());
                if (authorList.isEmpty()) {
                    ToastUtils.showShort("请选择审批人");
                    return;
                }

                // With no images and no files, the upload chain is skipped and onComplete submits
                // straight away; otherwise index 0 starts the upload sequence.
                getMessageHelper().showLoadDialog(true, "保存中...");
                if (getImageData().isEmpty() && getFileData().isEmpty()) {
                    emitter.onComplete();
                } else {
                    pathlist.clear();
                    emitter.onNext(0);
                }
            }).subscribe(new Observer<Integer>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Integer curr) {
                    // Indices below the image count select an image and the rest select files.
                    // With 2 images and 1 file, indices 0 and 1 upload images and index 2 uploads
                    // the file.
                    if (curr < getImageData().size()) {
                        uploadImage(curr);
                    } else {
                        uploadCommon(curr);
                    }
                }

                private void uploadCommon(int curr) {
                    // files are numbered after all images
                    Observer<HttpResponse<FileUploadBean>> observer = new BaseObserver<FileUploadBean>(getViewDataBinding().getRoot().getContext()) {
                        @Override
                        protected void onHandleSuccess(HttpResponse<FileUploadBean> fileUploadBeanHttpResponse) {
                            UploadFileBean fileUploadBean = new UploadFileBean();
                            fileUploadBean.setPath(fileUploadBeanHttpResponse.getData().getPathFilename());
                            fileUploadBean.setType(2);
                            // The file index is curr minus the image count, so index 2 with 2
                            // images reads file 0; the same mapping picks the part uploaded below.
                            fileUploadBean.setName(new File(getFileData().get(curr - getImageData().size())).getName());
                            pathlist.add(fileUploadBean);
                            Integer nex = curr + 1;
                            // When curr + 1 equals the total count, the last upload has finished
                            // and the approval is submitted; otherwise the next index is uploaded.
                            // In the 2-image, 1-file case, success at index 2 gives 3 == 2 + 1 and
                            // completes.
                            if (getImageData().size() + getFileData().size() == nex) {
                                complete();
                            } else {
                                next(nex);
                            }
                        }

                        @Override
                        public void onHandleError(int code, String msg) {
                            // A failed upload shows an error dialog and does not advance, so the
                            // chain stops there and nothing is saved.
                            getMessageHelper().showErrorDialog(true, "保存失败", msg, "返回", false);
                        }
                    };
                    MultipartBody.Part body = RetrofitFactory.prepareImagePart("file", getFileData().get(curr - getImageData().size()));
                    // File uploads send "17" as the type part and image uploads send "16"; the
                    // response's pathFilename is what goes into pathlist.
                    RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), "17");
                    RetrofitFactory
                            .getInstance()
                            .uploadFile(type, body)
                            .compose(RxUtils.applySchedulers(getViewDataBinding()))
                            .subscribe(observer);
                }

                private void uploadImage(Integer curr) {
                    Observer observer = new BaseObserver<FileUploadBean>(getViewDataBinding().getRoot().getContext()) {
                        @Override
                        protected void onHandleSuccess(HttpResponse<FileUploadBean> fileUploadBeanHttpResponse) {
                            UploadFileBean fileUploadBean = new UploadFileBean();
                            fileUploadBean.setPath(fileUploadBeanHttpResponse.getData().getPathFilename());
                            // Type 1 marks an image entry and type 2 a file entry; the name is
                            // taken from the original local path, not from the compressed output.
                            fileUploadBean.setType(1);
                            fileUploadBean.setName(new File(getImageData().get(curr)).getName());
                            pathlist.add(fileUploadBean);
                            Integer nex = curr + 1;
                            if (getImageData().size() + getFileData().size() == nex) {
                                complete();
                            } else {
                                next(nex);
                            }
                        }

                        @Override
                        public void onHandleError(int code, String msg) {
                            getMessageHelper().showErrorDialog(true, "保存失败", msg, "返回", false);
                        }
                    };
                    // Images are compressed first, and the upload starts only from onCompressEnd
                    // using the compressor's output path. The observer is built beforehand so the
                    // callback can subscribe it.
                    LGImgCompressor.getInstance().withListener(new LGImgCompressor.CompressListener() {
                        @Override
                        public void onCompressStart() {

                        }

                        @Override
                        public void onCompressEnd(LGImgCompressor.CompressResult imageOutPath) {
                            MultipartBody.Part body = RetrofitFactory.prepareImagePart("file", imageOutPath.getOutPath());
                            RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), "16");
                            RetrofitFactory
                                    .getInstance()
                                    .uploadFile(type, body)
                                    .compose(RxUtils.applySchedulers(getViewDataBinding()))
                                    .subscribe(observer);
                        }
                    }).starCompress(Uri.fromFile(new File(getImageData().get(curr))).toString(), 720, 1080, 400);
                }

                // next and complete re-enter this Observer's own onNext and onComplete, so each
                // upload's success callback drives the chain rather than the emitter.
                public void next(int next) {
                    onNext(next);
                }

                public void complete() {
                    onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    // Reached when the create block throws, for example if a field holds null;
                    // upload failures are handled in their own observers instead.
                    getMessageHelper().showErrorDialog(true, "保存失败", e.getMessage(), "返回", false);
                }

                @Override
                public void onComplete() {
                    // Any exception while building the request, such as userInfo being null at
                    // userInfo.getId(), is printed and the loading dialog is dismissed.
                    try {
                        Observer<HttpResponse<Object>> rs = new BaseObserver<Object>(getViewDataBinding().getRoot().getContext()) {
                            @Override
                            protected void onHandleSuccess(HttpResponse<Object> t) {
                                // On success, the success screen replaces this one and the loading
                                // dialog is closed.
                                getNavigator().navigateWithFinish(ApprovalSuccessActivity.class);
                                getMessageHelper().dismissDialog();
                            }

                            @Override
                            protected void onHandleError(int code, String msg) {
                                // The base handler runs first, then the loading dialog is
                                // dismissed.
                                super.onHandleError(code, msg);
                                getMessageHelper().dismissDialog();
                            }
                        };
                        Map<String, Object> dataList = new HashMap<>();
                        dataList.put("content", content.get());
                        dataList.put("details", detail.get());
                        // The remark is always sent empty.
                        dataList.put("remark", "");
                        dataList.put("pathlist", pathlist);
                        UserInfoBean userInfo = AccountUtils.getUserInfo();
                        // The approver and copy lists are read again from the adapters at submit
                        // time and reduced to uid and uname maps.
                        List<ContactBean> authorList = getData((RecyclerViewAdapter) ((FragmentCommonApprovalBinding) getViewDataBinding()).approvalRv.getAdapter());
                        List<Map<String, Object>> author = new ArrayList<>();
                        for (ContactBean contactEntity : authorList) {
                            Map<String, Object> item = new HashMap<>();
                            item.put("uid", contactEntity.getUserid());
                            item.put("uname", contactEntity.getUsername());
                            author.add(item);
                        }
                        List<ContactBean> copyUserList = getData((RecyclerViewAdapter) ((FragmentCommonApprovalBinding) getViewDataBinding()).copyRv.getAdapter());
                        List<Map<String, Object>> copyUser = new ArrayList<>();
                        for (ContactBean contactEntity : copyUserList) {
                            Map<String, Object> item = new HashMap<>();
                            item.put("uid", contactEntity.getUserid());
                            item.put("uname", contactEntity.getUsername());
                            copyUser.add(item);
                        }
                        getMessageHelper().showLoadDialog(true, "保存中...");
                        // The approver list, copy list and form data each go as a separate JSON
                        // string, together with the user's id and name, the approval type and a
                        // fixed label.
                        RetrofitFactory
                                .getInstance()
                                .saveApprove(userInfo.getId(), userInfo.getName(), String.valueOf(getApprovalType()), "通用", GsonUtils.getGson().toJson(author), GsonUtils.getGson().toJson(copyUser), GsonUtils.getGson().toJson(dataList))
                                .compose(RxUtils.applySchedulers(getViewDataBinding()))
                                .subscribe((Observer) rs);
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMessageHelper().dismissDialog();
                    }
                }
            });
        }
    };
}
