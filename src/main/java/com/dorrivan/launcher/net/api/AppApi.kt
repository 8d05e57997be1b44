package com.dorrivan.launcher.net.api

import com.google.gson.JsonObject
import com.dorrivan.launcher.net.model.BaseResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface AppApi {

    /**
     * Current weather at q ("lat,lon" or "auto:ip"): {"location":{"name","region"},
     * "current":{"temp_c","humidity","condition":{"icon"}}}.
     */
    @GET("weather/now")
    fun queryWeather(@Query("q") q: String, @Query("key") key: String): Call<JsonObject?>

    /**
     * The device's location by its IP: {"latitude","longitude"}.
     */
    @GET("weather/location")
    fun queryLocation(): Call<JsonObject?>

    /**
     * Weather key configuration: data is {"lang_list":[{"string":{"weather_key"}}]}.
     */
    @GET("weather/key")
    fun queryWeatherKey(): Call<BaseResponse<JsonObject>>
}
