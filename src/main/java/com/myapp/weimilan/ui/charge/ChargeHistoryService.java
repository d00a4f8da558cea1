/*
 * Retrofit declaration of a GET request for a member's top-up list, with the member id placed into
 * the path and the raw response body delivered as an Observable.
 */
package com.myapp.weimilan.ui.charge;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ChargeHistoryService {
    @GET("/1.0/topup/{member_id}/list")
    Observable<ResponseBody> fetchTopupList(@Path("member_id") int userId);
}
