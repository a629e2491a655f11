/*
 * Shows one notice fetched by id: publisher, title, release time, HTML body, an optional extension
 * link, image thumbnails and downloadable attachments. onCreate binds the views and starts
 * loadDate; when the request succeeds, the callback stores the bean and setDate fills every
 * section from it. Image attachments go into a flow group, and each thumbnail opens a full-screen
 * viewer. Other attachments become rows that download the file into a cache folder on external
 * storage and then hand it to an app that can open it. The link row uses the stored bean, so it
 * only acts once a response has arrived.
 */
package com.selnodex.control.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selnodex.R;
import com.selnodex.base.BaseNewActivity;
import com.selnodex.model.OADetailBean;
import com.selnodex.model.UserInfoBean;
import com.selnodex.net.BaseMap;
import com.selnodex.net.BaseNetUtis;
import com.selnodex.net.DateCallBack;
import com.selnodex.net.ServiceException;
import com.selnodex.net.Url;
import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.DensityUtils;
import com.selnodex.utils.OpenFileUtil;
import com.selnodex.utils.StringUtils;
import com.selnodex.utils.ToastUtils;
import com.selnodex.utils.download.DownloadUtils;
import com.selnodex.utils.download.JsDownloadListener;
import com.selnodex.view.FlowViewGroup;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * OA看板详情
 */
public class OADetailActivity extends BaseNewActivity implements View.OnClickListener {
    private TextView tv_title;
    private TextView tv_fabu;
    private TextView tv_time;
    private WebView tv_content;
    private LinearLayout ll_file;
    private LinearLayout ll_fujian;
    private LinearLayout ll_zhaopian;
    private FlowViewGroup fv_image;
    private TextView tv_lianjie;
    /**
     * Notice id read from the launching intent (0 if the extra is missing) and sent as the "id"
     * request parameter.
     */
    private int id;
    /**
     * Turns the release timestamp into text such as "2024-03-05 14:07", with minutes and no
     * seconds.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oadetail);
        initView();
    }

    private void initView() {
        setCusTitleBar("公告详情", 0, "", 1, null);
        id = getIntent().getIntExtra("id", 0);
        String title = getIntent().getStringExtra("title");
        if (!StringUtils.isEmpty(title)) {
            // The caller's title is only shown until a response arrives, because setDate then
            // replaces it with the content type id.
            tv_title_center.setText(title);
        }

        tv_title = findViewById(R.id.tv_title);
        tv_fabu = findViewById(R.id.tv_fabu);
        tv_time = findViewById(R.id.tv_time);
        tv_content = findViewById(R.id.tv_content);
        ll_file = findViewById(R.id.ll_file);
        ll_fujian = findViewById(R.id.ll_fujian);
        ll_zhaopian = findViewById(R.id.ll_zhaopian);
        fv_image = findViewById(R.id.fv_image);
        tv_lianjie = findViewById(R.id.tv_lianjie);

        tv_lianjie.setOnClickListener(this);
        loadDate();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_lianjie:
                // 点击跳转
                if (!StringUtils.isEmpty(oaDetailBean.getList().getLinkaddress())) {
                    Intent intent1 = new Intent(this, WebViewActivity.class);
                    intent1.putExtra("url", oaDetailBean.getList().getLinkaddress());
                    startActivity(intent1);
                }
                break;
        }
    }

    private OADetailBean oaDetailBean;

    /**
     * Posts the current user's id (sent as a string) and the notice id to the single-consultation
     * endpoint, then renders the reply through the callback.
     */
    public void loadDate() {
        UserInfoBean userInfoBean = AccountUtils.getUserInfo();
        BaseNetUtis.getInstance().post(
                Url.getSingleConsultation,
                new BaseMap<>()
                        .put("userid", userInfoBean.getId() + "")
                        .put("id", id)
                        .setPathSegments("getSingleConsultation"),
                new DateCallBack<OADetailBean>() {

                    @Override
                    public void onSuccess(int flag, OADetailBean bean) {
                        super.onSuccess(flag, bean);
                        // Only flag 2 stores the bean and renders it; any other flag leaves the
                        // screen as it is.
                        switch (flag) {
                            case 2:
                                oaDetailBean = bean;
                                setDate(bean);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onFailure(int flag, ServiceException YcException) {
                        super.onFailure(flag, YcException);
                    }

                });

    }

    /**
     * Fills every section from bean.getList() and sorts the enclosures into images and files; it
     * runs once per successful load.
     */
    private void setDate(OADetailBean bean) {
        // The HTML font tag colours only the publisher name, leaving the label in the TextView's
        // own colour.
        String data = "发布者:<font color=\"#333333\">" + bean.getList().getPublisher() + "</font>";
        tv_fabu.setText(Html.fromHtml(data));
        tv_title.setText(bean.getList().getTitle());
        // The release time is passed to new Date as a millisecond timestamp before formatting.
        tv_time.setText(simpleDateFormat.format(new Date(bean.getList().getReleasetime())) + "");
        // The body is trimmed first, so a body of only whitespace hides the WebView instead of
        // showing a blank page.
        if (!StringUtils.isEmpty(bean.getList().getIntroduction().trim())) {
            tv_content.loadDataWithBaseURL(null, bean.getList().getIntroduction().trim(), "text/html", "UTF-8", null);
            tv_content.setVisibility(View.VISIBLE);
        } else {
            tv_content.setVisibility(View.GONE);
        }
        // This replaces the header text with the notice's content type id.
        tv_title_center.setText(bean.getList().getContenttypeid());

// 通知链接
        if (!StringUtils.isEmpty(bean.getList().getLinkaddress())) {
            tv_lianjie.setVisibility(View.VISIBLE);
            tv_lianjie.setText("扩展信息：" + bean.getList().getLinkaddress());
        } else {
            tv_lianjie.setVisibility(View.GONE);
        }

        // Both sections start hidden and are shown again only when at least one matching enclosure
        // is found below.
        ll_zhaopian.setVisibility(View.GONE);
        ll_fujian.setVisibility(View.GONE);
// 附件和照片
        if (bean != null && bean.getEnclosurelist().size() > 0) {
            // One list is shared by every thumbnail in this notice. For enclosures of type 1, 2, 1
            // it ends up holding 2 URLs, and the thumbnails get positions 0 and 1. Enclosures of
            // type 2 are skipped.
            List<String> images = new ArrayList();
            for (int i = 0; i < bean.getEnclosurelist().size(); i++) {
                if (bean.getEnclosurelist().get(i).getType() == 1) {
                    ll_zhaopian.setVisibility(View.VISIBLE);
                    // The position passed is the index just added, so a thumbnail opens the viewer
                    // at its own image; by the time of a click the list already holds every image.
                    images.add(bean.getFilepath() + bean.getEnclosurelist().get(i).getPath());
                    showPic(bean.getFilepath(), bean.getEnclosurelist().get(i),images,images.size()-1);
                } else {
                    ll_fujian.setVisibility(View.VISIBLE);
                    showFile(bean.getFilepath(), bean.getEnclosurelist().get(i));
                }
            }
        } else {
            ll_zhaopian.setVisibility(View.GONE);
            ll_fujian.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one thumbnail from the base url plus the enclosure path, appends it to the flow group
     * and makes it open the image viewer at position i.
     */
    private void showPic(String url, OADetailBean.EnclosurelistBean bean, List<String> images,int i) {
        final ImageView imageView = new ImageView(this);
        int dp2 = DensityUtils.dp2px(this, 40);
        // Thumbnails are 40dp squares with a 10dp right margin and a 15dp bottom margin, so they
        // wrap in the flow group with gaps between them.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(dp2, dp2);
        params.setMargins(0, 0, DensityUtils.dp2px(this, 10), DensityUtils.dp2px(this, 15));
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RequestOptions options = new RequestOptions().error(R.drawable.picture_default);
        // The background colour fills the square while Glide loads, and picture_default replaces
        // the image if the load fails.
        imageView.setBackgroundColor(ContextCompat.getColor(this, R.color.separation_new));
        Glide.with(imageView.getContext())
                .load(url + bean.getPath())
                .apply(options)
                .into(imageView);

        fv_image.addView(imageView);

        // The same list object is passed to the viewer, along with this thumbnail's index.
        imageView.setOnClickListener(view -> {
            Intent intent = new Intent(OADetailActivity.this, ImageShowActivity.class);
            intent.putExtra("data", (Serializable) images);
            intent.putExtra("position", i);
            startActivity(intent);
        });
    }

    /**
     * Adds a named row to the file list. Tapping it downloads filepath + path into the cache
     * folder under the enclosure's base name, shows a progress dialog while downloading, then
     * opens the file.
     */
    private void showFile(String filepath, final OADetailBean.EnclosurelistBean uploadFileBean) {
        // The row is inflated with no parent and then added to ll_file, so its layout params come
        // from ll_file.
        View view = LayoutInflater.from(OADetailActivity.this).inflate(R.layout.view_file_item1, null);
        TextView tv_name = (TextView)view.findViewById(R.id.tv_name);
        tv_name.setText(uploadFileBean.getName());
        ll_file.addView(view);
        view.setOnClickListener(v -> {
            // A name that gives no usable file name stops here with the failure toast, before any
            // download starts.
            final String fileName = attachmentFileName(uploadFileBean.getName());
            if (fileName == null) {
                ToastUtils.showShort("下载失败");
                return;
            }
            // The folder given to download and the path opened in onFinishDownload must stay the
            // same, or the finished file would not be found.
            DownloadUtils.getInstance(new JsDownloadListener() {
                @Override
                public void onStartDownload() {
                    showProgressDilog();
                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onFinishDownload() {
                    // Both the dismiss call and the open call are posted to the UI thread,
                    // whichever thread the listener calls back on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            openFile(OADetailActivity.this, new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.selnodex/cache/" + fileName));
                        }
                    });

                }

                @Override
                public void onFail(String errorInfo) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            ToastUtils.showShort("下载失败");
                        }
                    });
                }
            }).download(filepath + uploadFileBean.getPath(), Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.selnodex/cache", fileName);
        });
    }

    /**
     * Keeps only the last path segment of the server name, so "docs/a/report.pdf" becomes
     * "report.pdf". It returns null for a null name, an empty result, "." or "..", which all stand
     * for no usable file.
     */
    private static String attachmentFileName(String name) {
        if (name == null) {
            return null;
        }
        String fileName = new File(name).getName();
        if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
            return null;
        }
        return fileName;
    }

    /**
     * Any exception from OpenFileUtil, for example when no app can handle the file, is caught and
     * reported with a toast instead of crashing.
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
