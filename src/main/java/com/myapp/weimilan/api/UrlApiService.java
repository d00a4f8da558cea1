/*
 * Fetches any URL given at call time and returns the raw body unparsed, as an Observable for JSON
 * text or as a Flowable for file downloads.
 */
package com.myapp.weimilan.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface UrlApiService {

    @GET
    Observable<ResponseBody> getJsonObject(@Url String url);

    @GET
    io.reactivex.Flowable<ResponseBody> downloadFile(@Url String fileUrl);

}
