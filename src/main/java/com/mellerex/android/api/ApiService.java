/*
 * Declares two Retrofit GET calls, one for the cross-promotion JSON and one for the version list,
 * both resolved against the client's base URL.
 */
package com.mellerex.android.api;

import d5.CrossPromoResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiService {

    @GET("mobilestores/https/cross_promo_pavanapps/cross_promo_pavanphoto_apps.json")
    Call<CrossPromoResponse> getMyJSON();

    @GET("mobilestores/https/cross_promo_photoapps/verison.json")
    Call<VersionList> getVersion();
}
