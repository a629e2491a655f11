package com.selnodex.model;

/**
 * 文件上传（xUtils 通道）的返回：与 Retrofit 通道的 HttpResponse&lt;FileUploadBean&gt; 相同。
 */
public class ImageUpDate extends HttpResponse<FileUploadBean> {
}
