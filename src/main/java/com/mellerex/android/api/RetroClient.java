package com.mellerex.android.api;

import java.util.concurrent.TimeUnit;

import o6.c0_2;

import p6.a_2;

public class RetroClient {

    private static final String ROOT_URL = "https://videomergerapp.com/";

    /**
     * Each call builds a new client and service; nothing is cached here.
     */
    public static ApiService getApiService() {
        return getRetrofitInstance().b(ApiService.class);
    }

    private static c0_2 getRetrofitInstance() {
        return  new c0_2.b_2()
                .c(ROOT_URL)
                .f(okClient())
                .a(a_2.f())
                .d();
    }

    /**
     * Both timeouts are one minute each.
     */
    private static d6.c0_2 okClient() {
        return new d6.c0_2.b_2()
                .b(1, TimeUnit.MINUTES)
                .c(1, TimeUnit.MINUTES).a();
    }
}
