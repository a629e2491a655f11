/*
 * Downloads a file through a Retrofit service built against the app's base URL and streams the
 * body to disk on the IO thread, reporting percentage progress. Success and failure arrive on the
 * main thread, with the exception message passed to onFail.
 */
package com.selnodex.utils.download;

import com.selnodex.service.RetrofitFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 下载文件到指定目录。url 可为完整地址，也可为相对服务器根地址（RetrofitFactory.getBaseUrl()）的路径。
 * onStartDownload 在调用线程回调，onProgress（0-100）在下载线程，onFinishDownload / onFail 在主线程。
 */
public class DownloadUtils {
    private final JsDownloadListener listener;

    private DownloadUtils(JsDownloadListener listener) {
        this.listener = listener;
    }

    public static DownloadUtils getInstance(JsDownloadListener listener) {
        return new DownloadUtils(listener);
    }

    public void download(String url, String destDir, String fileName) {
        listener.onStartDownload();
        // A new Retrofit instance is built per download; the RxJava2 adapter makes the call an
        // Observable, and both request and file write run on IO.
        new Retrofit.Builder()
                .baseUrl(RetrofitFactory.getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(DownloadService.class)
                .download(url)
                .subscribeOn(Schedulers.io())
                .map(body -> writeFile(body, new File(destDir, fileName)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> listener.onFinishDownload(), e -> listener.onFail(e.getMessage()));
    }

    private File writeFile(ResponseBody body, File file) throws IOException {
        // Creates missing parent folders; an error while opening the output stream reaches onFail.
        file.getParentFile().mkdirs();
        long total = body.contentLength();
        long done = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // contentLength is -1 when unknown, and then no progress is sent; multiplying
                // first keeps precision, so 512 of 2048 bytes gives 25.
                if (total > 0) {
                    listener.onProgress((int) (done * 100 / total));
                }
            }
        }
        return file;
    }
}
