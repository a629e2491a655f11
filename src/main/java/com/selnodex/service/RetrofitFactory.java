/*
 * Builds a single RetrofitService lazily and shares it through a static field guarded by the class
 * lock. An OkHttp interceptor wraps every call. It adds the token header for a signed-in user and
 * records the gap between the server's Date header and the device clock, and getCurrentTime
 * applies that gap. reset drops the service so the next getInstance rebuilds it with the current
 * address. prepareImagePart turns a file path into a multipart form part.
 */
package com.selnodex.service;

import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.GsonUtils;
import com.selnodex.utils.SPUtils;
import com.selnodex.utils.StringUtils;

import java.io.File;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 持有 RetrofitService。接口地址 = 服务器地址（SPUtils "BASE_URL"）+ 路径（"BASE_PATH"），
 * 两者在切换服务器页面修改后调用 reset() 生效；未设置时为本机 8081 端口的根路径。
 */
public class RetrofitFactory {
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8081/";
    private static final String DEFAULT_BASE_PATH = "";
    /**
     * Null until the first getInstance and again after reset.
     */
    private static RetrofitService service;
    /**
     * 服务器时间减本机时间，取自响应头 Date。
     */
    private static volatile long timeOffset;

    public static String getBaseUrl() {
        String url = SPUtils.getInstance().getString("BASE_URL");
        // Falls back to the default when StringUtils.isEmpty reports the stored value empty.
        return StringUtils.isEmpty(url) ? DEFAULT_BASE_URL : url;
    }

    public static String getBasePath() {
        String path = SPUtils.getInstance().getString("BASE_PATH");
        return StringUtils.isEmpty(path) ? DEFAULT_BASE_PATH : path;
    }

    /**
     * The class lock keeps two first callers from each building a client.
     */
    public static synchronized RetrofitService getInstance() {
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                // The signed-in user's token tells the server whose session a call belongs to.
                Request.Builder request = chain.request().newBuilder();
                // Calls made before sign-in go out without the header.
                if (AccountUtils.isLogin()) {
                    request.header("token", AccountUtils.getUserInfo().getToken());
                }
                Response response = chain.proceed(request.build());
                // A response with a missing or unparseable Date header leaves the previous offset
                // unchanged.
                Date date = response.headers().getDate("Date");
                if (date != null) {
                    // Example: server time 10:00:05 against device time 10:00:00 gives +5000 ms,
                    // which getCurrentTime adds; HTTP dates carry whole seconds, so the offset is
                    // only that precise.
                    timeOffset = date.getTime() - System.currentTimeMillis();
                }
                return response;
            }).build();
            // The address is read only here, so a changed BASE_URL or BASE_PATH applies only after
            // reset; Retrofit rejects a base URL whose path does not end in "/".
            service = new Retrofit.Builder()
                    .baseUrl(getBaseUrl() + getBasePath())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(RetrofitService.class);
        }
        return service;
    }

    /**
     * 丢弃当前的客户端，下次 getInstance() 按新的地址重建。
     */
    public static synchronized void reset() {
        // Only the cached reference is cleared; a caller still holding the old service keeps its
        // old address.
        service = null;
    }

    /**
     * 按服务器时间校正后的当前时间（毫秒）。
     */
    public static long getCurrentTime() {
        // Until some response carries a Date header the offset is 0, and this is plain device
        // time.
        return System.currentTimeMillis() + timeOffset;
    }

    public static MultipartBody.Part prepareImagePart(String partName, String filePath) {
        File file = new File(filePath);
        // Sends the whole file with media type multipart/form-data; the part's filename is the
        // last path segment, so "dir/photo.jpg" gives "photo.jpg".
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), body);
    }
}
