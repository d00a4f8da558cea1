package com.myapp.weimilan.api;

import i.a.b0;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface UrlApiService {

    @GET
    b0<JSONObject> getJsonObject(@Url String url);

    @GET
    i.a.l_2<ResponseBody> downloadFile(@Url String fileUrl);

}
