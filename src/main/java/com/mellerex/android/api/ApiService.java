package com.mellerex.android.api;

import d5.c_2;

import o6.b_2;

import q6.f_2;

/**
 * Paths are relative and resolve against ROOT_URL in RetroClient.
 */
public interface ApiService {

    @f_2("mobilestores/https/cross_promo_pavanapps/cross_promo_pavanphoto_apps.json")
    b_2<c_2> getMyJSON();

    @f_2("mobilestores/https/cross_promo_photoapps/verison.json")
    b_2<VersionList> getVersion();
}
