/*
 * Retrofit service that fetches a full URL given at call time as a streamed, unbuffered response
 * body wrapped in an RxJava Observable.
 */
package com.selnodex.utils.download;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);
}
