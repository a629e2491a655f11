/*
 * Loads one message by the id in the launching intent and fills the detail layout with the bound
 * message, its HTML summary, a row of image thumbnails and the attached files. Tapping a thumbnail
 * opens ImageShowActivity at that image's position. Tapping a file downloads it into a cache
 * folder on external storage and hands it to OpenFileUtil. When the intent asks for it, a
 * MessageReadEvent is posted after loading.
 */
package com.selnodex.control.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selnodex.R;
import com.selnodex.base.BaseObserver;
import com.selnodex.databinding.ActivityMessageDetailBinding;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.HttpResponse;
import com.selnodex.model.MessageBean;
import com.selnodex.model.UploadFileBean;
import com.selnodex.model.event.MessageReadEvent;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.DensityUtils;
import com.selnodex.utils.OpenFileUtil;
import com.selnodex.utils.RxBus;
import com.selnodex.utils.RxUtils;
import com.selnodex.utils.download.DownloadUtils;
import com.selnodex.utils.download.JsDownloadListener;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MessageDetailViewModel extends CViewModel<ActivityMessageDetailBinding> {

    /**
     * Holds the loaded message; it is set once the detail request succeeds.
     */
    public ObservableField<MessageBean> messageBean = new ObservableField<>();
    public SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    protected MessageDetailViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
    }

    /**
     * Adds one 40 dp square thumbnail with 10 dp right and 15 dp bottom margins to llImage, loaded
     * by Glide with the default picture on error. imageList is the list onCreate keeps filling, so
     * by the time a thumbnail is tapped it holds every image path and n is this image's index.
     * With three images, the second opens the viewer at position 1 of 3.
     */
    private void showPic(UploadFileBean file, List<String> imageList, int n) {
        ImageView imageView = new ImageView(getViewDataBinding().getRoot().getContext());
        int padding = DensityUtils.dp2px(getViewDataBinding().getRoot().getContext(), 40);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(padding, padding);
        layoutParams.setMargins(0, 0, DensityUtils.dp2px(getViewDataBinding().getRoot().getContext(), 10), DensityUtils.dp2px(getViewDataBinding().getRoot().getContext(), 15));
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.picture_default);
        imageView.setBackgroundColor(ContextCompat.getColor(getViewDataBinding().getRoot().getContext(), R.color.separation_new));
        Glide.with(imageView.getContext())
                .load(file.getPath())
                .apply(requestOptions)
                .into(imageView);
        ((ActivityMessageDetailBinding) getViewDataBinding()).llImage.addView(imageView);
        imageView.setOnClickListener(view -> {
            Intent intent = new Intent(((ActivityMessageDetailBinding) getViewDataBinding()).getRoot().getContext(), ImageShowActivity.class);
            intent.putExtra("data", (Serializable) imageList);
            intent.putExtra("position", n);
            getNavigator().navigate(intent);
        });
    }

    /**
     * Adds a row for one attachment to llFile. Tapping the row downloads the file into the cache
     * folder under a sanitized name and then opens it.
     */
    private void showFile(UploadFileBean file) {
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getViewDataBinding().getRoot().getContext())
                , R.layout.view_file_item, null, false);
        viewDataBinding.setVariable(1, file);
        ((ActivityMessageDetailBinding) getViewDataBinding()).llFile.addView(viewDataBinding.getRoot());
        viewDataBinding.getRoot().setOnClickListener(view -> {
            String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.selnodex/cache";
            String fileName = localFileName(file.getName());
            // A name that reduces to nothing usable stops the download with an error dialog.
            if (fileName == null) {
                getMessageHelper().showErrorDialog(true, "下载失败", "", "返回", false);
                return;
            }
            // The start and finish callbacks move to the UI thread through the root view's
            // context, so that context must be a BaseActivity. The finished file is opened from
            // the same cacheDir and fileName passed to download.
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
                                openFile(getViewDataBinding().getRoot().getContext(), new File(cacheDir + "/" + fileName));
                            }
                        });

                    }

                    @Override
                    public void onFail(String errorInfo) {
                        getMessageHelper().showErrorDialog(true, "下载失败", "", "返回", false);
                    }
            }).download(file.getPath(), cacheDir, fileName);
        });
    }

    /**
     * Keeps only the last path element of the server-supplied name, so "../docs/report.pdf"
     * becomes "report.pdf". Empty, "." and ".." are refused with null, and a null name becomes the
     * text "null" through String.valueOf.
     */
    private static String localFileName(String name) {
        String fileName = new File(String.valueOf(name)).getName();
        if (fileName.isEmpty() || ".".equals(fileName) || "..".equals(fileName)) {
            return null;
        }
        return fileName;
    }

    /**
     * Any exception from OpenFileUtil is logged and reported to the user in a short toast instead
     * of propagating.
     */
    public static void openFile(Context mContext, File file) {
        try {
            OpenFileUtil.openFile(mContext, file.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "找不到打开此文件的应用！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate() {
        // Message id from the data extra, 0 when absent. The boolean extra key is read as spelled,
        // isUpadte.
        long data = getIntent().getLongExtra("data", 0);
        boolean isUpdate = getIntent().getBooleanExtra("isUpadte", false);
        RetrofitFactory.getInstance().getMessageDetail(data, 0).compose(RxUtils.applySchedulers(getViewDataBinding()))
                .subscribe(new BaseObserver<MessageBean>(getViewDataBinding().getRoot().getContext()) {
                    @Override
                    protected void onHandleSuccess(HttpResponse<MessageBean> t) {
                        messageBean.set(t.getData());
                        ((TextView) getViewDataBinding().getRoot().findViewById(R.id.tv_desc)).setText(Html.fromHtml(t.getData().getSummary()));
                        if (t.getData().getImages() != null) {
                            List<String> imageList = new ArrayList<>();
                            for (UploadFileBean file : t.getData().getImages()) {
                                imageList.add(file.getPath());
                                showPic(file, imageList, imageList.size() - 1);
                            }
                        }
                        if (t.getData().getFiles() != null) {
                            for (UploadFileBean file : t.getData().getFiles()) {
                                showFile(file);
                            }
                        }
                        // A MessageReadEvent is posted only when the caller asked for it, after
                        // the content is shown.
                        if (isUpdate) {
                            RxBus.getIntanceBus().post(new MessageReadEvent());
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        super.onHandleError(code, msg);
                        // A failed load closes the screen after the base error handling.
                        getNavigator().finishActivity();
                    }
                });
    }
}
