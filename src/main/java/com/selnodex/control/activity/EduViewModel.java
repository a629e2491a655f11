/*
 * Backs a screen that edits one education record, held in a bindable UserEducations bean. The bean
 * is filled from the "data" intent extra when one is present, and the screen fills in two picked
 * image paths and a graduation date. Saving first checks the required fields. It then compresses
 * and uploads each newly picked image in turn, education image first, and writes the returned
 * server path and upload time into the bean. After that it submits every field through
 * addEducation. The picked local paths are the state shared between onActivityResult and
 * onSaveClick, and request codes 2 and 3 tie each picker action to its result branch.
 */
package com.selnodex.control.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.net.Uri;

import com.selnodex.base.BaseObserver;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.CommonBean;
import com.selnodex.model.DocumentBean;
import com.selnodex.model.FileUploadBean;
import com.selnodex.model.HttpResponse;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.RxBus;
import com.selnodex.utils.RxUtils;
import com.selnodex.utils.ToastUtils;
import com.selnodex.utils.compressor.LGImgCompressor;
import com.selnodex.view.PickerDialog.DatePickerDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EduViewModel extends CViewModel {

    /**
     * Set wholesale only in onCreate; elsewhere the held bean is changed in place, which does not
     * notify observers, so each such change is followed by notifyChange() to refresh the bound
     * views.
     */
    public ObservableField<DocumentBean.UserEducations> userEducations = new ObservableField<DocumentBean.UserEducations>(new DocumentBean.UserEducations());

    /**
     * Local path of a newly picked education image; null means nothing new was picked, so save
     * skips that upload and keeps the bean's existing server path.
     */
    private String educationPath;
    /**
     * Local path of a newly picked degree image; optional, since onSaveClick never requires it.
     */
    private String academicdegreePath;
    /**
     * Turns the bean's upload times into year-month-day strings with hyphens, which addEducation
     * later sends.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    protected EduViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    ArrayList<String> resultFront = data.getStringArrayListExtra("picker_result");
                    educationPath = resultFront.get(0);
                    // Only the "show" path gets the local file, for preview; the real path field
                    // keeps its server value until the upload replaces it.
                    userEducations.get().setEducationPathShow(educationPath);
                    userEducations.notifyChange();
                    break;
                case 3:
                    ArrayList<String> resultBack = data.getStringArrayListExtra("picker_result");
                    academicdegreePath = resultBack.get(0);
                    userEducations.get().setAcademicdegreePathShow(academicdegreePath);
                    userEducations.notifyChange();
                    break;
            }
        }
    }

    @Override
    public void onCreate() {
        if (getIntent().getSerializableExtra("data") != null) {
            userEducations.set((DocumentBean.UserEducations) getIntent().getSerializableExtra("data"));
            userEducations.get().setEducationUploadtimeString(simpleDateFormat.format(userEducations.get().getEducationUploadtime()));
            userEducations.get().setAcademicdegreetimeString(simpleDateFormat.format(userEducations.get().getAcademicdegreeUploadtime()));
            userEducations.notifyChange();

        }
    }

    /**
     * Opens the photo picker with camera allowed and a single pick; the result comes back to
     * onActivityResult under request code 2.
     */
    public final Action EduAction = new Action() {
        @Override
        public void run() throws Exception {
            final Intent intent = new Intent(getViewDataBinding().getRoot().getContext(), PhotoPickerActivity.class);
            intent.putExtra("is_show_camera", true);
            intent.putExtra("select_mode", 0);
            intent.putExtra("max_num", 1);
            getNavigator().navigateWithResult(intent, 2);
        }
    };


    /**
     * Same picker as EduAction, but request code 3 routes the result to the degree image.
     */
    public final Action AcaAction = new Action() {
        @Override
        public void run() throws Exception {
            final Intent intent = new Intent(getViewDataBinding().getRoot().getContext(), PhotoPickerActivity.class);
            intent.putExtra("is_show_camera", true);
            intent.putExtra("select_mode", 0);
            intent.putExtra("max_num", 1);
            getNavigator().navigateWithResult(intent, 3);
        }
    };

    public final Action timeAction = new Action() {
        @Override
        public void run() throws Exception {
            // The confirmed text is stored as the graduation time string, the first field
            // onSaveClick checks.
            DatePickerDialog datePickerDialog = new DatePickerDialog(getViewDataBinding().getRoot().getContext(), new DatePickerDialog.TimeCallBack() {
                @Override
                public void onConfirmClick(String time) {
                    userEducations.get().setGraduationtimeString(time);
                    userEducations.notifyChange();
                }
            }, 4);
            datePickerDialog.showDateChooseDialog();
        }
    };

    /**
     * Checks run in order, and the first empty field shows a toast and stops the save; the degree
     * number and degree image are not checked.
     */
    public void onSaveClick() {
        if (userEducations.get().getGraduationtimeString().equals("")) {
            ToastUtils.showShort("请选择毕业时间");
            return;
        }
        if (userEducations.get().getUniversitie().equals("")) {
            ToastUtils.showShort("请填写毕业院校");
            return;
        }
        if (userEducations.get().getMajor().equals("")) {
            ToastUtils.showShort("请填写毕业专业");
            return;
        }
        if (userEducations.get().getEducationNum().equals("")) {
            ToastUtils.showShort("请填写毕业证书编号");
            return;
        }
        // The education image passes either as a new local pick or as an existing non-empty server
        // path.
        if (educationPath == null && (userEducations.get().getEducationPath() == null || userEducations.get().getEducationPath().equals(""))) {
            ToastUtils.showShort("请上传毕业证书");
            return;
        }
        // The Observable only sequences the uploads; it never emits items, and its completion is
        // the signal to submit the record. Cases: both images new means education upload then
        // dealBackPic; only degree new means dealBackPic alone; neither means it completes at
        // once.
        Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                getMessageHelper().showLoadDialog(true, "上传中...");
                if (educationPath != null) {
                    final Observer<HttpResponse<FileUploadBean>> observer = new BaseObserver<FileUploadBean>(getViewDataBinding().getRoot().getContext()) {
                        @Override
                        protected void onHandleSuccess(HttpResponse<FileUploadBean> fileUploadBeanHttpResponse) {
                            // Replaces the bean's path with the server filename, so the final
                            // submit sends the uploaded location rather than the local file.
                            userEducations.get().setEducationPath(fileUploadBeanHttpResponse.getData().getPathFilename());
                            userEducations.get().setEducationUploadtimeString(fileUploadBeanHttpResponse.getData().getUploadtime());
                            // The degree upload starts only here, after the education upload
                            // succeeded, so the two uploads never run at once.
                            dealBackPic(emitter);
                        }

                        @Override
                        public void onHandleError(int code, String msg) {
                            // The emitter is not signalled on this path, so the chain stops and
                            // addEducation is not called.
                            getMessageHelper().showErrorDialog(true, "保存失败", msg, "返回", false);
                        }
                    };
                    // Upload waits for compression; onCompressEnd sends the compressed output
                    // path, not educationPath, with the source given as a file URI string.
                    LGImgCompressor.getInstance().withListener(new LGImgCompressor.CompressListener() {
                        @Override
                        public void onCompressStart() {

                        }

                        @Override
                        public void onCompressEnd(LGImgCompressor.CompressResult imageOutPath) {
                            MultipartBody.Part body = RetrofitFactory.prepareImagePart("file", imageOutPath.getOutPath());
                            // The two uploads differ only in this type value ("13" here, "14" for
                            // the degree image) and in which bean fields the reply fills.
                            RequestBody fileType = RequestBody.create(MediaType.parse("multipart/form-data"), "13");
                            RetrofitFactory.getInstance().uploadFile(fileType, body).compose(RxUtils.applySchedulers(getViewDataBinding())).subscribe(observer);
                        }
                    }).starCompress(Uri.fromFile(new File(educationPath)).toString(), 720, 1080, 400);
                } else if (academicdegreePath != null) {
                    dealBackPic(emitter);
                } else {
                    emitter.onComplete();
                }
            }

            // Second stage: completes the emitter after a successful degree upload, or at once
            // when no degree image was picked.
            private void dealBackPic(final ObservableEmitter<Boolean> emitter) {
                if (academicdegreePath != null) {
                    final Observer<HttpResponse<FileUploadBean>> observer = new BaseObserver<FileUploadBean>(getViewDataBinding().getRoot().getContext()) {
                        @Override
                        protected void onHandleSuccess(HttpResponse<FileUploadBean> fileUploadBeanHttpResponse) {
                            userEducations.get().setAcademicdegreePath(fileUploadBeanHttpResponse.getData().getPathFilename());
                            userEducations.get().setAcademicdegreetimeString(fileUploadBeanHttpResponse.getData().getUploadtime());
                            // Completion triggers onComplete below, which submits the whole
                            // record.
                            emitter.onComplete();
                        }

                        @Override
                        protected void onHandleError(int code, String msg) {
                            // As with the education upload, nothing reaches the emitter here, so
                            // the record is not submitted.
                            getMessageHelper().showErrorDialog(true, "保存失败", msg, "返回", false);
                        }
                    };
                    LGImgCompressor.getInstance().withListener(new LGImgCompressor.CompressListener() {
                        @Override
                        public void onCompressStart() {
                        }

                        @Override
                        public void onCompressEnd(LGImgCompressor.CompressResult imageOutPath) {
                            MultipartBody.Part body = RetrofitFactory.prepareImagePart("file", imageOutPath.getOutPath());
                            RequestBody fileType = RequestBody.create(MediaType.parse("multipart/form-data"), "14");
                            RetrofitFactory.getInstance().uploadFile(fileType, body).compose(RxUtils.applySchedulers(getViewDataBinding())).subscribe(observer);
                        }
                    }).starCompress(Uri.fromFile(new File(academicdegreePath)).toString(), 720, 1080, 400);
                } else {
                    emitter.onComplete();
                }
            }
        }).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                Observer<HttpResponse<CommonBean>> observer = new BaseObserver<CommonBean>(getViewDataBinding().getRoot().getContext()) {
                    @Override
                    protected void onHandleSuccess(HttpResponse<CommonBean> fileUploadBeanHttpResponse) {
                        // Posts the saved bean on RxBus for any code registered for
                        // UserEducations, then shows the success dialog.
                        RxBus.getIntanceBus().post(userEducations.get());
                        getMessageHelper().showSuccessDialog(true, "保存成功", "点击返回上一级", "返回", true);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        getMessageHelper().showErrorDialog(true, "保存失败", msg, "返回", false);
                    }
                };
                // Argument order must match addEducation's parameters; the id goes as a string,
                // and each path and time has either just been uploaded or came from the "data"
                // extra.
                RetrofitFactory.getInstance().addEducation(String.valueOf(userEducations.get().getId()),
                        userEducations.get().getGraduationtimeString(),
                        userEducations.get().getUniversitie(),
                        userEducations.get().getMajor(),
                        userEducations.get().getEducationNum(),
                        userEducations.get().getAcademicdegreeNum(),
                        userEducations.get().getEducationPath(),
                        userEducations.get().getAcademicdegreePath(),
                        userEducations.get().getEducationUploadtimeString(),
                        userEducations.get().getAcademicdegreetimeString()).compose(RxUtils.applySchedulers(getViewDataBinding())).subscribe((Observer) observer);
            }
        });
    }
}
