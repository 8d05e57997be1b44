/*
 * Keeps the launcher's weather current and finds the newest JPEG or PNG in the media store.
 * findWeather first refreshes the weather API key from a remote config. It then either starts a
 * location lookup, whose callbacks go on to queryWeather, or queries the weather directly. Each
 * refresh runs only when its own timestamp is older than span. Results reach observers through the
 * result and photo LiveData via postValue, while the key, coordinate and timestamps are plain
 * mutable fields shared by the network callbacks.
 */
package com.dorrivan.launcher

import android.provider.MediaStore
import android.provider.Settings
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import com.dorrivan.launcher.base.BaseVM
import com.dorrivan.launcher.net.AbsCall
import com.dorrivan.launcher.net.ApiRetrofit
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LauncherVM:BaseVM() {
    data class SubmitMsgPath(
        val path: String,
    )

    /**
     * One weather result; success is false, with every string empty, only when the request itself
     * failed.
     */
    data class SubmitMsg(
        val success: Boolean,
        val name: String,
        val temp: String,
        val humidity: String,
        val icon: String,
    )
    // 天气相关
    val result = MutableLiveData<SubmitMsg>()
    /**
     * Cache lifetime in milliseconds, 3,600,000 or one hour, used by the weather, location and key
     * refresh checks alike.
     */
    var span = 3600 * 1000
    var weatherTime:Long = 0
    var locationTime:Long = 0
    /**
     * Null until a location lookup succeeds, then "latitude,longitude", e.g. "31.2,121.5", which
     * is sent as the weather query's location.
     */
    var locationCoordinate:String? = null
    var latitude = ""
    var longitude = ""
    // 天气Key
    var weatherKeyTime = 0L
    private var weatherKeyUpdateTime = 0L
    private val WEATHER_KEY_SETTING = "weather_key"
    private val DEFAULT_WEATHER_KEY = "YOUR_WEATHER_API_KEY"
    /**
     * A key stored in the global setting takes precedence over the default; updateWeatherKey
     * replaces both the field and the setting when the server returns a different key.
     */
    var weatherKey = Settings.Global.getString(Utils.getApp().contentResolver, WEATHER_KEY_SETTING)
        ?: DEFAULT_WEATHER_KEY

    // 先更新天气key；需要重新定位时由定位回调再请求天气
    fun findWeather(){
        updateWeatherKey()
        if (!queryLocation()) {
            queryWeather()
        }
    }

    fun queryWeather(){
        // Refetch when nothing has been posted yet or the last success is older than span: with
        // weatherTime stamped at 10:00, a call at 10:30 does nothing and one at 11:01 requests
        // again.
        if (result.value == null || System.currentTimeMillis() - weatherTime > span) {
            val coordinate = locationCoordinate ?: "auto:ip"
            ApiRetrofit.appApi.queryWeather(coordinate, weatherKey).enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    // A non-2xx response posts nothing and leaves weatherTime as it was, so the
                    // next call retries.
                    if (!response.isSuccessful) return
                    try {
                        val body = response.body()?:return
                        val location = body.getAsJsonObject("location")
                        location.get("name").asString
                        val region = location.get("region").asString
                        val current = body.getAsJsonObject("current")
                        val temp = current.get("temp_c").asString
                        val humidity = current.get("humidity").asString
                        val iconPath = current.getAsJsonObject("condition").get("icon").asString
                        LogUtils.a("请求天气成功")
                        // SubmitMsg.name receives the region value.
                        result.postValue(SubmitMsg(true, region, temp, humidity,iconPath))
                        // Stamped only after every field parsed, so a malformed body leaves the
                        // cache expired.
                        weatherTime = System.currentTimeMillis()
                    }
                    catch (e : Exception){
                        e.printStackTrace()
                    }
                }
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    LogUtils.a("请求天气失败")
                    // Transport failures post an explicit failed result so observers can leave a
                    // loading state; weatherTime is not stamped.
                    result.postValue(SubmitMsg(false,"","","",""))
                    t.printStackTrace()
                }
            })
        }
    }

    fun updateWeatherKey() {
        // weatherKeyTime is set only in onSuccess, so after a failed config request every call
        // asks again.
        if (System.currentTimeMillis() - weatherKeyTime < span) return
        ApiRetrofit.appApi.queryWeatherKey().enqueue(object : AbsCall<JsonObject>() {
            override fun onSuccess(data: JsonObject) {
                weatherKeyTime = System.currentTimeMillis()
                val key = parseWeatherKey(data)
                if (!key.isNullOrBlank()) {
                    val contentResolver = Utils.getApp().contentResolver
                    weatherKeyUpdateTime = System.currentTimeMillis()
                    // For an unchanged key the setting is rewritten, but weatherTime is left alone
                    // so the cached weather stays valid.
                    if (key == weatherKey) {
                        Settings.Global.putString(contentResolver, WEATHER_KEY_SETTING, key)
                        LogUtils.a("天气key无需更新")
                        return
                    }
                    weatherKey = key
                    // Zeroing weatherTime expires the cache so the next queryWeather uses the new
                    // key; no query is started here, and one started by findWeather may already
                    // have gone out with the old key.
                    weatherTime = 0
                    Settings.Global.putString(contentResolver, WEATHER_KEY_SETTING, key)
                    LogUtils.a("天气key更新成功")
                } else {
                    LogUtils.w("天气key配置解析失败", data.toString())
                }
            }

            override fun onFail(code: Int, msg: String) {
                LogUtils.w("天气key更新失败", code, msg)
            }
        })
    }

    /**
     * Expects an object whose "lang_list" array holds objects with a "string" object containing
     * "weather_key", and returns the first non-blank key in list order. Entries without those
     * fields are skipped; a type mismatch anywhere ends the whole parse with null through
     * runCatching.
     */
    private fun parseWeatherKey(data: JsonObject): String? {
        return runCatching {
            if (!data.has("lang_list")) return null
            val langList = data.getAsJsonArray("lang_list")
            langList.forEach { item ->
                val langItem = item?.asJsonObject ?: return@forEach
                if (!langItem.has("string")) return@forEach
                val stringObj = langItem.getAsJsonObject("string")
                if (!stringObj.has(WEATHER_KEY_SETTING)) return@forEach
                val key = stringObj.get(WEATHER_KEY_SETTING)?.asString
                if (!key.isNullOrBlank()) return key
            }
            null
        }.getOrNull()
    }
    private fun queryLocation(): Boolean {
        // Refresh when either coordinate is still empty or the last fix is older than span.
        val shouldRefresh =
            latitude.isEmpty() ||
                longitude.isEmpty() ||
                System.currentTimeMillis() - locationTime > span
        if (shouldRefresh) {
            ApiRetrofit.appApi.queryLocation().enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    // A failed lookup still asks the weather, by the old coordinate or "auto:ip".
                    if (!response.isSuccessful) return queryWeather()
                    try {
                        val body = response.body() ?: return
                        // Without both fields the coordinate is not updated; the weather query
                        // follows anyway, with the old coordinate or "auto:ip".
                        if (body.has("latitude") && body.has("longitude")) {
                            latitude = body.get("latitude").asString
                            longitude = body.get("longitude").asString
                            locationTime = System.currentTimeMillis()
                            locationCoordinate = "$latitude,$longitude"
                            LogUtils.a("请求定位成功")
                        }
                        queryWeather()
                    } catch (e : Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    t.printStackTrace()
                    t.printStackTrace()
                    LogUtils.a("请求定位失败", Unit)
                    queryWeather()
                }
            })
        }
        // True means a location request is in flight and its callbacks will call queryWeather, so
        // findWeather must not also query.
        return shouldRefresh
    }

    val photo = MutableLiveData<SubmitMsgPath>()
    private var path = ""
    /**
     * 生命周期
     */
    override fun onResume(owner: LifecycleOwner) {
        // When getAct() returns null no scan runs. Because the work runs in the activity's
        // lifecycle scope, it is cancelled if that activity is destroyed.
        getAct()?.lifecycleScope?.launch {
            try {
                // 从媒体库获取最新的图片
                val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                val cr = Utils.getApp().contentResolver
                val cursor = cr.query(
                    contentUri,
                    null,
                    "${MediaStore.Images.Media.MIME_TYPE}=? or ${MediaStore.Images.Media.MIME_TYPE}=?",
                    arrayOf("image/jpeg", "image/png"),
                    MediaStore.Images.ImageColumns.DATE_MODIFIED
                ) ?: return@launch
                cursor.use {
                    if (cursor.moveToLast()) {
                        // DATA is the file path column; an empty result posts nothing and leaves
                        // photo unchanged.
                        path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                        photo.postValue(SubmitMsgPath(path))
                    }
                }
            }
            catch (e: Exception)
            {
                e.printStackTrace()
            }
        }
    }
}
