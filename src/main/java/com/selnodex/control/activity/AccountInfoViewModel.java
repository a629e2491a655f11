/*
 * Loads the signed-in user's private account details, lets the user pick one bank card photo, and
 * saves everything back. The constructor fetches the Basic record by user id into
 * mAccountInfoBean, which the layout binds to. photoAction opens the picker with request code 2,
 * and onActivityResult keeps the chosen path in uploadCardPath. onSaveClick first compresses and
 * uploads that image if one was picked, copying the returned path and upload time into the bean,
 * and only then sends updatePrivateData with the bean's fields.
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
import com.selnodex.model.AccountInfoBean;
import com.selnodex.model.CommonBean;
import com.selnodex.model.FileUploadBean;
import com.selnodex.model.HttpResponse;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.RxUtils;
import com.selnodex.utils.compressor.LGImgCompressor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.io.File;
import java.text.SimpleDateFormat;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AccountInfoViewModel extends CViewModel {
    /**
     * Bound state for the screen. It starts as an empty Basic so getters work before loading ends,
     * and the server response or the intent extra replaces it as a whole.
     */
    public ObservableField<AccountInfoBean.Basic> mAccountInfoBean = new ObservableField<AccountInfoBean
            .Basic>(new AccountInfoBean.Basic());

    /**
     * Turns the numeric upload time from the load response into the date-only text that
     * updatePrivateData later sends back.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Local path of the card image picked in this session; null means no new image, so saving
     * skips the upload.
     */
    private String uploadCardPath;

    protected AccountInfoViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper
            messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
        Observer<HttpResponse<AccountInfoBean>> observer = new BaseObserver<AccountInfoBean>(getViewDataBinding()
                .getRoot()
                .getContext()) {
            @Override
            protected void onHandleSuccess(HttpResponse<AccountInfoBean> fileUploadBeanHttpResponse) {
                mAccountInfoBean.set(fileUploadBeanHttpResponse.getData()
                        .getBasic());
                // A zero upload time counts as nothing uploaded yet and leaves the formatted
                // string untouched.
                if (mAccountInfoBean.get().getUploadtime() != 0) {
                    mAccountInfoBean.get().setUploadtimeString(simpleDateFormat.format(mAccountInfoBean.get()
                            .getUploadtime
                                    ()));
                }
                getMessageHelper().dismissDialog();
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                getMessageHelper().dismissDialog();
            }
        };
        // Both the success and error handlers of the observer above close this dialog.
        getMessageHelper().showLoadDialog(true, "加载中....");
        RetrofitFactory.getInstance().getPrivateByuid(AccountUtils.getUserInfo().getId())
                .compose(
                        RxUtils.applySchedulers
                                (getViewDataBinding())).subscribe(observer);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Matches the request code that photoAction passes to navigateWithResult.
                case 2:
                    // Only the first result is read, and photoAction asks for at most one image.
                    // The picked path is shown at once, while bankpath keeps the server path until
                    // saving uploads the file.
                    uploadCardPath = data.getStringArrayListExtra("picker_result").get(0);
                    mAccountInfoBean.get().setShowBankpath(uploadCardPath);
                    // The bean is changed in place, and ObservableField only notifies when set
                    // receives a different object, so the binding has to be told explicitly.
                    mAccountInfoBean.notifyChange();
                    break;
            }
        }
    }

    public void onSaveClick() {
        //定义一个数据源
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                getMessageHelper().showLoadDialog(true, "上传中...");
                // The emitter completes only after a successful upload or when there is nothing to
                // upload, and that completion starts the profile update in onComplete below.
                if (uploadCardPath != null) {
                    final Observer<HttpResponse<FileUploadBean>> observer = new BaseObserver<FileUploadBean>(getViewDataBinding().getRoot().getContext()) {
                        @Override
                        protected void onHandleSuccess(HttpResponse<FileUploadBean> fileUploadBeanHttpResponse) {
                            mAccountInfoBean.get().setBankpath(fileUploadBeanHttpResponse.getData()
                                    .getPathFilename());
                            // From here the upload time string comes from the upload response, not
                            // from the value formatted at load time.
                            mAccountInfoBean.get().setUploadtimeString(fileUploadBeanHttpResponse.getData()
                                    .getUploadtime());
                            emitter.onComplete();
                        }

                        @Override
                        public void onHandleError(int code, String msg) {
                            // On upload failure the emitter is never completed, so
                            // updatePrivateData is not sent.
                            getMessageHelper().showErrorDialog(true, "保存失败", msg, "返回", false);
                        }
                    };
                    LGImgCompressor.getInstance().withListener(new LGImgCompressor.CompressListener() {
                        @Override
                        public void onCompressStart() {

                        }

                        @Override
                        public void onCompressEnd(LGImgCompressor.CompressResult result) {
                            // The compressed output file is uploaded, not the original pick, under
                            // the multipart field name file.
                            MultipartBody.Part body = RetrofitFactory.prepareImagePart("file", result.getOutPath());
                            RequestBody fileType = RequestBody.create(MediaType.parse("multipart/form-data"), "15");
                            RetrofitFactory.getInstance().uploadFile(fileType, body).compose(RxUtils.applySchedulers
                                    (getViewDataBinding()))
                                    .subscribe(observer);
                        }
                    }).starCompress(Uri.fromFile(new File(uploadCardPath)).toString(), 720, 1080, 400);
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

            // Runs after the optional upload, so getBankpath holds the newly uploaded path when an
            // image was picked, or the loaded path otherwise.
            @Override
            public void onComplete() {
                Observer<HttpResponse<CommonBean>> observer = new BaseObserver<CommonBean>(getViewDataBinding()
                        .getRoot().getContext()) {
                    @Override
                    protected void onHandleSuccess(HttpResponse<CommonBean> fileUploadBeanHttpResponse) {
                        getMessageHelper().showSuccessDialog(true, "保存成功", "点击返回上一级", "返回", true);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        getMessageHelper().showErrorDialog(true, "保存失败", msg, "返回", false);
                    }
                };

                RetrofitFactory.getInstance().updatePrivateData(mAccountInfoBean.get().getAccumulationno
                                (), mAccountInfoBean.get().getSecurityno(), mAccountInfoBean.get()
                        .getBankcardno(), mAccountInfoBean.get()
                                .getBankname(), mAccountInfoBean.get().getBankpath(),
                        mAccountInfoBean.get().getUploadtimeString())
                        .compose(RxUtils.applySchedulers
                                (getViewDataBinding()))
                        .subscribe(observer);
            }
        });

    }

    /**
     * Bound action that opens PhotoPickerActivity with the camera shown and at most one image; the
     * result comes back to onActivityResult under request code 2.
     */
    public final Action photoAction = new Action() {
        @Override
        public void run() throws Exception {
            Intent intent = new Intent(getViewDataBinding().getRoot().getContext(), PhotoPickerActivity.class);
            intent.putExtra("is_show_camera", true);
            intent.putExtra("select_mode", 0);
            intent.putExtra("max_num", 1);
            getNavigator().navigateWithResult(intent, 2);
        }
    };

    @Override
    public void onCreate() {
        // A data extra replaces the bean when present, but the constructor's load response
        // replaces the whole object again if it arrives later.
        if (getIntent().getSerializableExtra("data") != null) {
            mAccountInfoBean.set((AccountInfoBean.Basic) getIntent().getSerializableExtra("data"));
        }
    }
}
