/*
 * Callbacks that report a download's start, progress, completion and failure message.
 */
package com.selnodex.utils.download;

public interface JsDownloadListener {

    void onStartDownload();//开始下载

    void onProgress(int progress);//文件下载进度

    void onFinishDownload();//完成下载

    void onFail(String message);//下载失败
}
