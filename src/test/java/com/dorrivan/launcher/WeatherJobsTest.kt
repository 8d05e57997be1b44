/*
 * Checks the launcher's weather lookup against a loopback server that answers from a JSON data
 * file (api.data) and logs each request as path plus query (api.requests). Each test resets both,
 * then drives LauncherVM.findWeather or calls ApiRetrofit directly. Variants of the data come from
 * text replacement in dataWith, and paths() counts the rounds.
 */
package com.dorrivan.launcher

import android.os.Looper
import android.os.SystemProperties
import android.os.UserHandle
import android.provider.Settings
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.dorrivan.launcher.net.ApiRetrofit
import com.dorrivan.launcher.tab.TopicTabZero
import com.dorrivan.stub.WeatherApiServer
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import java.time.Duration

/** Weather from the vendor API (its stand-in runs on loopback, see Host.vendorApi). */
@RunWith(RobolectricTestRunner::class)
class WeatherJobsTest {
    /**
     * A getter, so each use reads Host.vendorApi again rather than a value fixed when the test
     * object was built.
     */
    private val api get() = Host.vendorApi

    /**
     * Resetting before each test makes the counts and the first, last and single lookups below see
     * only this test's requests and the default answers.
     */
    @Before
    fun clear() {
        api.data = File(WeatherApiServer.DEFAULT_DATA)
        api.requests.clear()
    }

    /**
     * Done again after the test so a temporary file from dataWith does not stay in force.
     */
    @After
    fun restore() = clear()

    @Test
    fun tabStartShowsTemperatureAndIcon() {
        // With this per-user property at "0" the test expects the one visible fragment to be
        // TopicTabZero; single fails if none or several are visible.
        SystemProperties.set("persist.sys.topic_" + UserHandle.myUserId(), "0")
        val act = Host.startHome().get()
        val tab = act.supportFragmentManager.fragments.single { it.isVisible } as TopicTabZero
        val temp = tab.requireView().findViewById<TextView>(R.id.tv_outside_temperature)
        val icon = tab.requireView().findViewById<ImageView>(R.id.iv_weather_icon)
        // The default data gives 18.5, as the last check of failedCallPostsFailureAndIsRetried
        // shows, displayed with ℃ appended.
        Host.waitFor("temperature") { temp.text.toString() == "18.5℃" }
        Host.waitFor("icon") { icon.drawable != null }
    }

    @Test
    fun requestsAreSignedOverSortedParametersAndKey() {
        val weather = ApiRetrofit.appApi.queryWeather("31.2304,121.4737", "a key").execute()
        assertTrue(weather.isSuccessful)
        assertTrue(ApiRetrofit.appApi.queryLocation().execute().isSuccessful)
        val urls = api.requests.map { ("http://h/$it").toHttpUrl() }
        // The sign is MD5 of the parameters sorted by name and joined raw as name=value with &,
        // then "&key=YOUR_SIGN_KEY". Here key="a key" sorts before q, so the MD5 input is "key=a
        // key&q=31.2304,121.4737&key=YOUR_SIGN_KEY", with the space and comma left unencoded.
        assertEquals(md5("key=a key&q=31.2304,121.4737&key=YOUR_SIGN_KEY"), urls.first { it.encodedPath == "/weather/now" }.queryParameter("sign"))
        // With no parameters the joined part is empty, so the MD5 input is only the suffix with
        // its leading &.
        assertEquals(md5("&key=YOUR_SIGN_KEY"), urls.first { it.encodedPath == "/weather/location" }.queryParameter("sign"))
    }

    @Test
    fun asksAtMostOnceAnHour() {
        Settings.Global.putString(Utils.getApp().contentResolver, "weather_key", "standin-weather-key")
        val vm = LauncherVM()
        vm.findWeather()
        // The key's answer may come after the weather's: the hour counts from each answer.
        Host.waitFor("weather") { vm.result.value != null && vm.weatherKeyTime != 0L }
        // A second call within the hour must add no request; idle() gives any stray request time
        // to arrive before the count.
        vm.findWeather()
        idle()
        assertEquals(listOf("weather/key", "weather/location", "weather/now"), paths().sorted())
        val hour = Duration.ofMinutes(61).toMillis()
        // Moving all three times back 61 minutes puts each past the hour. One new round of three
        // requests is expected, six in all, and still six after idling.
        vm.weatherKeyTime -= hour
        vm.locationTime -= hour
        vm.weatherTime -= hour
        vm.findWeather()
        Host.waitFor("second round") { paths().size == 6 }
        idle()
        assertEquals(6, paths().size)
    }

    @Test
    fun keyNotTakenUnlessCodeIsOne() {
        // With key_code 0 instead of 1, the default key stays and nothing is stored in Settings.
        // The key is also asked again on the very next call, not an hour later.
        api.data = dataWith("\"key_code\": 1", "\"key_code\": 0")
        val vm = LauncherVM()
        vm.findWeather()
        Host.waitFor("weather") { vm.result.value?.success == true }
        assertEquals("YOUR_WEATHER_API_KEY", vm.weatherKey)
        assertEquals(null, Settings.Global.getString(Utils.getApp().contentResolver, "weather_key"))
        vm.findWeather()
        Host.waitFor("key asked again") { paths().count { it == "weather/key" } == 2 }
    }

    @Test
    fun failedCallPostsFailureAndIsRetried() {
        // The key is accepted but weather/now is dropped. A failure must still be posted, and the
        // retry on default data must not wait for the hour.
        api.data = dataWith("\"key_code\": 1", "\"key_code\": 1, \"drop\": [\"weather/now\"]")
        val vm = LauncherVM()
        vm.findWeather()
        Host.waitFor("failure") { vm.result.value != null }
        assertFalse(vm.result.value!!.success)
        api.data = File(WeatherApiServer.DEFAULT_DATA)
        vm.findWeather()
        Host.waitFor("weather after failure") { vm.result.value?.success == true }
        assertEquals("18.5", vm.result.value!!.temp)
    }

    @Test
    fun locationWithoutCoordinateAsksWeatherByIp() {
        // An empty location object, with no coordinates, must make the weather request use
        // q=auto:ip.
        api.data = dataWith("\"location\": {\"latitude\": \"31.2304\", \"longitude\": \"121.4737\"}", "\"location\": {}")
        val vm = LauncherVM()
        vm.findWeather()
        Host.waitFor("weather") { vm.result.value?.success == true }
        val now = api.requests.map { ("http://h/$it").toHttpUrl() }.single { it.encodedPath == "/weather/now" }
        assertEquals("auto:ip", now.queryParameter("q"))

        api.requests.clear() // a failed lookup asks the weather by IP too
        // Dropping the location request must still end with weather/now as the last request.
        api.data = dataWith("\"key_code\": 1", "\"key_code\": 1, \"drop\": [\"weather/location\"]")
        val failed = LauncherVM()
        failed.findWeather()
        Host.waitFor("weather after failed lookup") { failed.result.value?.success == true }
        assertEquals("weather/now", paths().last())
    }

    private fun paths() = api.requests.map { it.substringBefore('?') }

    private fun dataWith(old: String, new: String): File {
        val text = File(WeatherApiServer.DEFAULT_DATA).readText()
        // Fails at once if the default data no longer holds the text, rather than quietly testing
        // unchanged data; replace changes every occurrence.
        assertTrue(text.contains(old))
        return File.createTempFile("weather", ".json").apply { writeText(text.replace(old, new)); deleteOnExit() }
    }

    /**
     * %032x keeps leading zeros, which the BigInteger magnitude would drop.
     */
    private fun md5(s: String) =
        String.format("%032x", BigInteger(1, MessageDigest.getInstance("MD5").digest(s.toByteArray())))

    private fun idle() = repeat(10) {
        // The sleep gives real time to work off the main thread; idleFor then runs what that work
        // posted and moves the main looper's clock 100 ms forward.
        Thread.sleep(30)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

}
