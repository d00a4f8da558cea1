/*
 * Retrofit GET call fetching an UpdateEntity from a caller-supplied URL as an Observable.
 */
package com.myapp.weimilan.api;

import com.myapp.weimilan.bean.UpdateEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface UpdateApi {

    @GET
    Observable<UpdateEntity> checkUpdate(@Url String url);
}
