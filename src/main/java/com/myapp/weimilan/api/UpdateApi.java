package com.myapp.weimilan.api;

import com.myapp.weimilan.bean.UpdateEntity;

import i.a.b0;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface UpdateApi {

    /**
     * The caller passes the full update URL; no path is fixed here.
     */
    @GET
    b0<UpdateEntity> checkUpdate(@Url String url);
}
