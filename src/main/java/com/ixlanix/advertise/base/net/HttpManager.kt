/*
 * Holds one shared OkHttp client and one Retrofit instance for the app's network calls. The
 * private constructor builds both together, so the client, with its logging and timeouts, is
 * already wired into Retrofit before any caller reaches them through instance.
 */
package com.ixlanix.advertise.base.net

import com.blankj.utilcode.util.AppUtils
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class HttpManager private constructor() {
    private var okHttpClient: OkHttpClient? = null
    private var retrofitField: Retrofit? = null

    init {
        val interceptor = HttpLoggingInterceptor()
        // BODY level logs the full request and response bodies, headers included: debug builds only.
        interceptor.level = if (AppUtils.isAppDebug()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE

        // All three timeouts are 60 seconds, and every Retrofit call made through retrofit shares
        // this client and its interceptor.
        okHttpClient = OkHttpClient().newBuilder().apply {
            addInterceptor(interceptor)
            connectTimeout(60, TimeUnit.SECONDS)  // 连接超时
            readTimeout(60, TimeUnit.SECONDS)  // 读超时
            writeTimeout(60, TimeUnit.SECONDS)  // 写超时
        }.build()

        retrofitField = Retrofit.Builder()
            .baseUrl("https://api.service.example/")
            .client(okHttpClient!!)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
    }

    companion object {
        /**
         * SYNCHRONIZED lazy initialisation means concurrent first callers still construct exactly
         * one HttpManager.
         */
        val instance: HttpManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HttpManager()
        }
    }

    /**
     * The !! cannot throw once construction finishes, because init assigns both backing fields.
     */
    val retrofit: Retrofit
        get() = retrofitField!!

    val okHttp: OkHttpClient
        get() = okHttpClient!!
}
