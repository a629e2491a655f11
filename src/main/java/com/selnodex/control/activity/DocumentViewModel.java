/*
 * Shows the current user's personal file and lets them replace the front and back ID card images.
 * onCreate and any UserEducations bus event call getData, which loads the file into basicBean and
 * feeds its education entries through itemsSource into itemVms as EduItemModelView rows. The two
 * ID card actions open PhotoPickerActivity for one image under request codes 0 and 1, and
 * onActivityResult stores and shows the picked path. onSaveClick compresses and uploads the front
 * image, then the back one, and once the chain completes sends the resulting paths as a JSON array
 * to updateScan.
 */
package com.selnodex.control.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.selnodex.R;
import com.selnodex.base.BaseObserver;
import com.selnodex.control.adapter.EduItemModelView;
import com.selnodex.databinding.ActivityDocumentBinding;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.CommonBean;
import com.selnodex.model.DocumentBean;
import com.selnodex.model.FileUploadBean;
import com.selnodex.model.HttpResponse;
import com.selnodex.model.RefreshResult;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.GsonUtils;
import com.selnodex.utils.RxUtils;
import com.selnodex.utils.compressor.LGImgCompressor;
import com.selnodex.view.RecycleviewDivider.HorizontalDividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DocumentViewModel extends CViewModel{

    /**
     * Starts as an empty Basiclist, so bindings and picker results have an object to write into
     * before getData returns.
     */
    public ObservableField<DocumentBean.Basiclist> basicBean = new ObservableField<>(new DocumentBean.Basiclist()) ;

    /**
     * Local paths picked in this session. Null means that side was not changed, so it is neither
     * uploaded nor sent.
     */
    private String frontPath = null;
    private String backPath = null;

    /**
     * Upload responses for each side. Only the non-null ones become entries in the save request.
     */
    private FileUploadBean uploadFrontPath = null;
    private FileUploadBean uploadBackPath = null;

    /**
     * Seeded with an empty Basiclist so itemVms first emits an empty list; getData pushes each
     * loaded file with type 1.
     */
    private final BehaviorSubject<RefreshResult<DocumentBean.Basiclist>> itemsSource = BehaviorSubject.createDefault(new RefreshResult<>(3,new DocumentBean.Basiclist()));
    public final Observable<RefreshResult<List<CViewModel>>> itemVms = itemsSource.map(new Function<RefreshResult<DocumentBean.Basiclist>,RefreshResult<List<CViewModel>>>() {
        @Override
        public RefreshResult<List<CViewModel>> apply(RefreshResult<DocumentBean.Basiclist> userEducationsRefreshResult) throws Exception {
            // One EduItemModelView is built per education entry, in order, and a null entry list
            // yields no rows.
            List<DocumentBean.UserEducations> approvalEntity = userEducationsRefreshResult.getObject().getUserEducations();
            List<CViewModel> vms = new ArrayList<>();
            if (approvalEntity != null) {
                for (int i = 0;i< approvalEntity.size();i++) {
                    vms.add(new EduItemModelView(approvalEntity.get(i), getMessageHelper(),getNavigator()));
                }
            }
            return new RefreshResult<>(userEducationsRefreshResult.getType(),vms,userEducationsRefreshResult.getPosition());
        }
    });

    public Action newEduAction = new Action() {
        @Override
        public void run() throws Exception {
            // Opens EduActivity with no data extra, which that screen shows under its add title.
            getNavigator().navigate(EduActivity.class);
        }
    };

    protected DocumentViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
        // A UserEducations object posted on the bus, for example after an entry is saved, reloads
        // the whole file so the list reflects it.
        registerRxBus(DocumentBean.UserEducations.class, new Consumer<DocumentBean.UserEducations>() {
            @Override
            public void accept(DocumentBean.UserEducations userEducations) throws Exception {
                getData();
            }
        });
        // Divider of stroke width 1 in the separation colour between education rows, and also
        // after the last one.
        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setColor(ContextCompat.getColor(getViewDataBinding().getRoot().getContext(), R.color.separation_new));
        ((ActivityDocumentBinding)getViewDataBinding()).recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(
                getViewDataBinding().getRoot().getContext()).paint(paint).showLastDivider().build());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picks are used. Request code 0 comes from idCardFrontAction and 1 from
        // idCardBackAction, and only the first path is taken because each picker is limited to one
        // image.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0: {
                    ArrayList<String> resultFront = data.getStringArrayListExtra("picker_result");
                    frontPath = resultFront.get(0);

                    basicBean.get().setIdPath(frontPath);
                    // notifyChange is needed because changing a field inside the held Basiclist
                    // does not by itself tell bindings that basicBean changed.
                    basicBean.notifyChange();
                }
                break;
                case 1: {
                    ArrayList<String> resultBack = data.getStringArrayListExtra("picker_result");
                    backPath = resultBack.get(0);

                    basicBean.get().setIdbackPath(backPath);
                    basicBean.notifyChange();
                }
                break;
            }
        }
    }

    @Override
    public void onCreate() {
        getData();
    }

    public Action idCardFrontAction = new Action() {
        @Override
        public void run() throws Exception {
            Intent intent = new Intent(getViewDataBinding().getRoot().getContext(), PhotoPickerActivity.class);
            // Asks the picker for a single image with the camera option offered; request code 0
            // sends the result to the front branch of onActivityResult.
            intent.putExtra("is_show_camera", true);
            intent.putExtra("select_mode", 0);
            intent.putExtra("max_num",1);
            getNavigator().navigateWithResult(intent,0);
        }
    };

    public Action idCardBackAction = new Action() {
        @Override
        public void run() throws Exception {
            Intent intent = new Intent(getViewDataBinding().getRoot().getContext(), PhotoPickerActivity.class);
            intent.putExtra("is_show_camera", true);
            intent.putExtra("select_mode", 0);
            intent.putExtra("max_num",1);
            // Same picker request as the front action, but code 1 sends the result to the back
            // branch.
            getNavigator().navigateWithResult(intent,1);
        }
    };

    /**
     * Shows a loading dialog and fetches the file for the logged-in user's id. On success it
     * replaces basicBean and emits it to the education list, and the dialog is dismissed on either
     * outcome.
     */
    private void getData(){
        Observer<HttpResponse<DocumentBean>> observer = new BaseObserver<DocumentBean>(getViewDataBinding().getRoot().getContext()) {
            @Override
            protected void onHandleSuccess(HttpResponse<DocumentBean> documentBeanHttpResponse) {
                basicBean.set(documentBeanHttpResponse.getData().getBasiclist());
                itemsSource.onNext(new RefreshResult<>(1, basicBean.get()));
                getMessageHelper().dismissDialog();
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                getMessageHelper().dismissDialog();
            }
        };
        getMessageHelper().showLoadDialog(true,"加载中...");

        RetrofitFactory.getInstance().getPersonalfilesData(AccountUtils.getUserInfo().getId())
                .compose(RxUtils.applySchedulers(getViewDataBinding()))
                .subscribe(observer);
    }

    /**
     * The Observable only signals completion: the upload chain calls emitter.onComplete when it
     * ends, and the subscriber's onComplete sends the save request. The front upload's success
     * starts the back upload, so the two never run at the same time.
     */
    public void onSaveClick() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                getMessageHelper().showLoadDialog(true,"上传中...");
                // Three cases: a new front image starts the chain, a new back image alone skips
                // straight to dealBackPic, and with neither a success dialog shows and no request
                // is sent.
                if(frontPath != null){
                    Observer<HttpResponse<FileUploadBean>> observer = new BaseObserver<FileUploadBean>(getViewDataBinding().getRoot().getContext()) {
                        @Override
                        protected void onHandleSuccess(HttpResponse<FileUploadBean> fileUploadBeanHttpResponse) {
                            uploadFrontPath = fileUploadBeanHttpResponse.getData();

                            dealBackPic(emitter);
                        }

                        // A failed front upload shows the error dialog and ends there; the back
                        // image is not uploaded and the emitter does not complete.
                        @Override
                        public void onHandleError(int code, String msg) {
                            getMessageHelper().showErrorDialog(true, "保存失败", msg, "返回", false);
                        }
                    };

                    // Compresses the picked file with the limits 720, 1080 and 400, then uploads
                    // the output as the multipart part named file with type value 4, the same type
                    // stored in the front entry below.
                    LGImgCompressor.getInstance().withListener(new LGImgCompressor.CompressListener() {
                        @Override
                        public void onCompressStart() {

                        }

                        @Override
                        public void onCompressEnd(LGImgCompressor.CompressResult imageOutPath) {
                            MultipartBody.Part body = RetrofitFactory.prepareImagePart("file", imageOutPath.getOutPath());
                            RequestBody fileType = RequestBody.create(MediaType.parse("multipart/form-data"), "4");
                            RetrofitFactory.getInstance().uploadFile(fileType,body)
                                    .compose(RxUtils.applySchedulers(getViewDataBinding()))
                                    .subscribe(observer);
                        }
                    }).starCompress(Uri.fromFile(new File(frontPath)).toString(),720,1080,400);
                } else if(backPath != null){
                    dealBackPic(emitter);
                } else {
                    getMessageHelper().showSuccessDialog(true, "保存成功", "点击返回上一级", "返回", true);
                }
            }

            // Uploads the back image if one was picked and completes the emitter on success. With
            // no back image it completes at once, so the save request carries only the front
            // entry.
            private void dealBackPic(final ObservableEmitter<Boolean> emitter){
                if(backPath != null){
                    Observer<HttpResponse<FileUploadBean>> observer = new BaseObserver<FileUploadBean>(getViewDataBinding().getRoot().getContext()) {
                        @Override
                        protected void onHandleSuccess(HttpResponse<FileUploadBean> fileUploadBeanHttpResponse) {
                            uploadBackPath = fileUploadBeanHttpResponse.getData();
                            emitter.onComplete();
                        }

                        @Override
                        protected void onHandleError(int code, String msg) {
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
                            // Type value 12 here matches the type written into the back entry of
                            // the save request.
                            RequestBody fileType = RequestBody.create(MediaType.parse("multipart/form-data"), "12");
                            RetrofitFactory.getInstance().uploadFile(fileType,body)
                                    .compose(RxUtils.applySchedulers(getViewDataBinding()))
                                    .subscribe(observer);
                        }
                    }).starCompress(Uri.fromFile(new File(backPath)).toString(),720,1080,400);
                } else {
                    emitter.onComplete();
                }
            }
        }).subscribe(new Observer<Boolean>(){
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
                // Builds one map per uploaded side. scanid is that side's existing id from
                // basicBean (id for the front, backid for the back), type repeats the upload type,
                // and path and uploadtime come from the upload response. Example: picking only a
                // back image gives a one-element array with type 12.
                List<Map<String,Object>> maps = new ArrayList<>();
                if(uploadFrontPath != null){
                    Map<String,Object> frontMap = new HashMap<>();
                    frontMap.put("scanid",basicBean.get().getId());
                    frontMap.put("type",4);
                    frontMap.put("path",uploadFrontPath.getPathFilename());
                    frontMap.put("uploadtime",uploadFrontPath.getUploadtime());

                    maps.add(frontMap);
                }
                if(uploadBackPath != null){
                    Map<String,Object> frontMap = new HashMap<>();
                    frontMap.put("scanid",basicBean.get().getBackid());
                    frontMap.put("path",uploadBackPath.getPathFilename());
                    frontMap.put("type",12);
                    frontMap.put("uploadtime",uploadBackPath.getUploadtime());

                    maps.add(frontMap);
                }

                // Gson turns the list into a JSON array string, which updateScan takes as its only
                // argument.
                String scanarr = GsonUtils.getGson().toJson(maps);

                Observer<HttpResponse<CommonBean>> observer = new BaseObserver<CommonBean>(getViewDataBinding().getRoot().getContext()) {
                    @Override
                    protected void onHandleSuccess(HttpResponse<CommonBean> fileUploadBeanHttpResponse) {
                        // The success dialog appears only after updateScan succeeds, not after the
                        // uploads alone.
                        getMessageHelper().showSuccessDialog(true, "保存成功", "点击返回上一级", "返回", true);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        getMessageHelper().showErrorDialog(true, "保存失败", msg, "返回", false);
                    }
                };

                RetrofitFactory.getInstance().updateScan(scanarr).compose(RxUtils.applySchedulers(getViewDataBinding())).subscribe(observer);
            }
        });
    }
}
