/*
 * Builds a single Retrofit instance and the AppApi proxy the first time the object is used. The
 * base URL comes from a system property or a fixed default. The client uses 30 s connect and read
 * timeouts, a 60 s write timeout and retry on connection failure. The signing interceptor is added
 * before body logging, so the logged request already carries the sign parameter.
 */
package com.dorrivan.launcher.net

import com.dorrivan.launcher.net.api.AppApi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ApiRetrofit {
    private const val timeOut = 30L
    // The system property launcher.api.url, when set, points the API elsewhere (e.g. a stand-in).
    private var basesUrl = System.getProperty("launcher.api.url") ?: "https://api.device-vendor.example/"
    /**
     * Property initializers run in order, so basesUrl is set before the Retrofit instance is
     * built, and that happens before init.
     */
    private var retrofit = buildRetrofit(basesUrl)

    private fun buildRetrofit(url: String): Retrofit {
        val builder = OkHttpClient.Builder().connectTimeout(timeOut, TimeUnit.SECONDS)
            .readTimeout(timeOut, TimeUnit.SECONDS).writeTimeout(timeOut * 2, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
        builder.addInterceptor(BasicInterceptor())
        val httpLoggingInterceptor = HttpLoggingInterceptor().also {
            it.level = HttpLoggingInterceptor.Level.BODY
        }
        builder.addInterceptor(httpLoggingInterceptor)
        // Retrofit throws here if the base URL does not end with "/".
        return Retrofit.Builder().client(builder.build()).baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create()).build()
    }

    private fun <T> buildApi(clz: Class<T>): T {
        return retrofit.create(clz)
    }

    var appApi: AppApi

    init {
        // appApi has no initializer and gets its value only in this block.
        appApi = buildApi(AppApi::class.java)
    }
}
