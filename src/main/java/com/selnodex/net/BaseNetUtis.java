/*
 * Lazily created singleton that wraps ApiRequester with one shared loading dialog and uploads
 * files one after another. post opens the dialog as the BaseMap options ask, and postDate forwards
 * to ApiRequester.post with a hook that closes it. The dialog is kept in the static loadingDialog,
 * built on the top Activity and rebuilt once its context no longer exists. Creating, labelling and
 * dismissing it go through that Activity's UI thread. upLoadFiles walks the path list with the
 * instance fields imagePositon and imageBack, so two upload sequences running at once would share
 * one cursor and one result list.
 */
package com.selnodex.net;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.selnodex.model.ImageUpDate;
import com.selnodex.model.UploadFileBean;
import com.selnodex.model.UserInfoBean;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.ActivityUtils;
import com.selnodex.utils.AppUtil;
import com.selnodex.utils.BitLogUtil;
import com.selnodex.utils.GsonUtils;
import com.selnodex.utils.MD5Util;
import com.selnodex.utils.StringUtils;
import com.selnodex.utils.ToastUtils;
import com.selnodex.view.LoadingView;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * <p class="note">
 * 注释：基础网路请求容器</P>
 */

public class BaseNetUtis implements BaseState {
    /**
     * Shared by every caller; null until createLoadingView first runs, and possibly bound to an
     * Activity that no longer exists.
     */
    public static LoadingView loadingDialog ;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile BaseNetUtis singleton;

    public static BaseNetUtis getInstance() {
        if (singleton == null) {
            synchronized (BaseNetUtis.class) {
                if (singleton == null) {
                    singleton = new BaseNetUtis();
                }
            }
        }
        return singleton;
    }

    private BaseNetUtis() {
    }


    private OnOverallNetCallBackListener onOverallNetCallBackListener;

    /**
     * When params is null, the else branch shows the dialog with its default cancelable setting.
     */
    public <T> void post(@NonNull String url, final BaseMap params, final DateCallBack<T> dateCallBack) {
        if (params != null) {
            if (params.isShowProgress()) {
                // showProgressDilog can leave loadingDialog null, for example with no live
                // Activity on top, and then setCancelable is skipped.
                showProgressDilog();
                if (loadingDialog != null) {
                    loadingDialog.setCancelable(params.isProgressCanceledOnTouch());
                }
                if (!StringUtils.isEmpty(params.getProgressDesc())) {
                    setLoadingDialogTvRemark(params.getProgressDesc());
                }
            }
            // Sent even with progress off; its dismiss hook still closes the shared dialog,
            // including one opened by another request.
            postDate(url, params, dateCallBack);
        } else {
            showProgressDilog();
            postDate(url, params, dateCallBack);
        }

    }
    public void postDate(@NonNull String url, final BaseMap params, @NonNull final DateCallBack callBack) {
        // Passing null RequestParams makes ApiRequester build default ones from the url.
        postDate(url,params,null,callBack);
    }
    public void postDate(@NonNull String url, final BaseMap params, RequestParams requestParams, @NonNull final DateCallBack callBack) {
        // The hook may fire twice per request, and dismissDialog copes with that because it checks
        // isShowing first.
        ApiRequester.post(url, params, requestParams, callBack, onOverallNetCallBackListener, new ApiRequester.DialogDissmiss() {
            @Override
            public void onDismiss() {
                dismissDialog();
            }
        });
    }

    /**
     * Does nothing unless the top of the stack is a live Activity. Off the main thread the
     * creation is only posted, so loadingDialog may still be null, or still the old dialog, when
     * this returns.
     */
    public void showProgressDilog() {
        if (ActivityUtils.getTopActivityOrApp() != null && ActivityUtils.getTopActivityOrApp() instanceof Activity ) {
            boolean isDestroyed = ((Activity) ActivityUtils.getTopActivityOrApp()).isDestroyed();
            if (!isDestroyed) {

                if (AppUtil.isInMainThread()) {
                    createLoadingView();
                } else {
                    ((Activity) ActivityUtils.getTopActivityOrApp()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            createLoadingView();
                        }
                    });
                }
            }

        }
    }

    /**
     * Builds the dialog on the top context the first time. Later calls reuse it unless its context
     * no longer exists; then the old dialog is dismissed on the UI thread and a new one replaces
     * it.
     */
    public void createLoadingView() {
        if (loadingDialog == null) {
            synchronized (LoadingView.class) {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingView(ActivityUtils.getTopActivityOrApp());
                }
            }
        } else {
            if (!AppUtil.isContextExisted(loadingDialog.getContext())){
                ((Activity) ActivityUtils.getTopActivityOrApp()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                    }
                });
                synchronized (LoadingView.class) {
                    loadingDialog = new LoadingView(ActivityUtils.getTopActivityOrApp());
                }

            }

        }
    }



    /**
     * Posted to the UI thread and skipped when no dialog exists yet, so right after
     * showProgressDilog on a worker thread the text may not be applied.
     */
    public void setLoadingDialogTvRemark (final String loadingRemark){
        if (ActivityUtils.getTopActivityOrApp() != null && loadingDialog != null && ActivityUtils.getTopActivityOrApp() instanceof Activity) {
            ((Activity) ActivityUtils.getTopActivityOrApp()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.setTvRemark(loadingRemark);
                }
            });
        }
    }

    /**
     * Does nothing when the top Activity is missing or destroyed. Otherwise it posts a dismiss to
     * the UI thread, and also dismisses at once when the dialog's context still exists; the
     * isShowing checks make extra calls do nothing.
     */
    public void dismissDialog() {
        if (ActivityUtils.getTopActivityOrApp() != null && ActivityUtils.getTopActivityOrApp() instanceof Activity) {
            boolean isDestroyed = ((Activity) ActivityUtils.getTopActivityOrApp()).isDestroyed();
            if (!isDestroyed && loadingDialog != null) {
                ((Activity) ActivityUtils.getTopActivityOrApp()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                if (loadingDialog != null && AppUtil.isContextExisted(loadingDialog.getContext())) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }



            }
        }
    }
    /**
     * Index of the file being uploaded; 0 marks the start of a new sequence and is restored after
     * the last file or after a failure.
     */
    int imagePositon = 0;

    /**
     * Results of the current sequence, replaced with a new list each time a sequence starts.
     */
    ArrayList<UploadFileBean> imageBack;

    /**
     * Uploads the files one at a time, each from its own callback, and reports once: code 2 only
     * when every file produced a result, code 3 otherwise. filePathList must not be empty: get(0)
     * throws.
     */
    public void upLoadFiles( final ArrayList<String> filePathList, final BaseMap map, final int type, final OnImageUpCallBackListener onImageUpCallBackListener) {
        // Only the first step opens the dialog and resets the results; later steps arrive with
        // imagePositon above 0. map must be non-null whenever a dialog exists here or the user is
        // logged in.
        if (imagePositon == 0) {
            imageBack = new ArrayList<>();
            showProgressDilog();
            if (loadingDialog != null) {
                loadingDialog.setCancelable(map.isProgressCanceledOnTouch());
            }
        }
        RequestParams params;
        // A new RequestParams per file, because upImageOrFile appends the file and json body
        // parameters to it.
        params = new RequestParams(RetrofitFactory.getBaseUrl() + RetrofitFactory.getBasePath() + "AppService/upload");
        params.setMultipart(true);
        params.setAsJsonContent(true);//把requestparams中的所有参数都转化成json
        params.setConnectTimeout(3 * 1000);//设置超时时间
        params.setReadTimeout(10 * 1000);//设置读取超时时间
        params.setMaxRetryCount(2);//重试次数

        UserInfoBean userInfo = AccountUtils.getUserInfo();
        // 逐个上传，全部完成后统一回调
        upImageOrFile(filePathList.get(imagePositon), map, type, params, userInfo, new OnImageUpCallItemBackListener() {
            @Override
            public void OnImageUpCall(int code, UploadFileBean imageSuccessBack) {
                // Code 3 aborts the sequence, resets the cursor and passes code 3 on to the caller.
                if (code == 3) {
                    imagePositon = 0;
                    dismissDialog();
                    ToastUtils.showShort("文件上传失败");
                    onImageUpCallBackListener.OnImageUpCall(3, null);
                } else {
                    // A code-2 result without a bean is not collected, so the final size check
                    // fails: with three files and one missing bean, 2 ≠ 3 gives code 3.
                    if (code == 2) {
                        if (imageSuccessBack != null) {
                            imageBack.add(imageSuccessBack);
                        }
                    }
                    // Example with three paths: steps run at positions 0, 1 and 2; after 2 the
                    // test 2 < 2 fails and the sequence reports.
                    if (imagePositon < filePathList.size() - 1) {
                        imagePositon++;
                        // Each step starts from the previous request's callback and returns once
                        // the next request is queued, so the chain does not deepen the call stack.
                        upLoadFiles(filePathList, map, type, onImageUpCallBackListener);
                    } else {
                        dismissDialog();
                        imagePositon = 0;
                        if (imageBack.size() == filePathList.size()) {
                            onImageUpCallBackListener.OnImageUpCall(2, imageBack);
                        } else {
                            ToastUtils.showShort("文件上传失败");
                            onImageUpCallBackListener.OnImageUpCall(3, null);
                        }
                    }

                }
            }
        });

    }

    /**
     * Attaches the file under the name file with type image/jpg whatever its extension, plus a
     * json parameter holding the signature fields and filetype as a string; when nobody is logged
     * in the json is an empty object.
     */
    private void upImageOrFile(final String filePath, final BaseMap map, final int type, RequestParams params,
                               final UserInfoBean userInfo, final OnImageUpCallItemBackListener onImageUpCallBackListener) {
        File file = new File(filePath);
        params.addBodyParameter("file", file, "image/jpg");

        HashMap<String, Object> rootMap = new HashMap<>();

        if (AccountUtils.isLogin()) {
            rootMap.put("sign", MD5Util.MD5(map.getPathSegments() + userInfo.getId() + userInfo.getToken() + userInfo.getLogintime()).toLowerCase());
            rootMap.put("organizationid", userInfo.getOrganizationId());
            rootMap.put("userid", userInfo.getId());
            rootMap.put("filetype", map.getFiletype() + "");
        }
        BitLogUtil.e(ApiRequester.TAG, "文件路径：" + filePath);

        params.addBodyParameter("json", GsonUtils.getGson().toJson(rootMap));
        BitLogUtil.i(ApiRequester.TAG, "（post请求路径）request:" + params.toString() + params.getBodyContent());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                BitLogUtil.e(ApiRequester.TAG, "文件结果：" + result);
                // A parse failure here is reported to the item callback with code 3.
                try {
                    ImageUpDate imageUpDate = new Gson().fromJson(result, ImageUpDate.class);
                    UploadFileBean uploadFileBean = new UploadFileBean();
                    // The stored name is the URL-encoded file name; for example "a b.jpg" becomes
                    // "a+b.jpg".
                    uploadFileBean.setName(URLEncoder.encode(file.getName(), "utf-8"));
                    uploadFileBean.setPath(imageUpDate.getData().getPathFilename());
                    uploadFileBean.setType(type);
                    if (onImageUpCallBackListener != null) {
                        onImageUpCallBackListener.OnImageUpCall(2, uploadFileBean);
                    }
                } catch (Exception e) {
                    if (onImageUpCallBackListener != null) {
                        onImageUpCallBackListener.OnImageUpCall(3, null);
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors also report code 3, which makes upLoadFiles abort the whole
                // sequence.
                LogUtil.e("请求失败：" + ex.toString());
                if (onImageUpCallBackListener != null) {
                    onImageUpCallBackListener.OnImageUpCall(3, null);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Receives code 2 with every collected result, or code 3 with null.
     */
    public interface OnImageUpCallBackListener {
        void OnImageUpCall(int code, ArrayList<UploadFileBean> imageSuccessBacks);
    }

    /**
     * Per-file result: code 2 with the uploaded file's bean, code 3 with null.
     */
    public interface OnImageUpCallItemBackListener {
        void OnImageUpCall(int code, UploadFileBean imageSuccessBack);
    }


}
