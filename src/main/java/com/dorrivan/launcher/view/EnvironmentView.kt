/*
 * Displays indoor TVOC, temperature and humidity plus the outside temperature and weather icon.
 * Three LiveData values from EnvironmentKit feed observers that post a one-second delayed text
 * update each. The public weather observer is registered by other code and applies its result two
 * seconds later. VersionKit and the board version can hide the whole view in init. Observers are
 * bound in init, removed on detach and bound again on attach.
 */
package com.dorrivan.launcher.view

import android.content.Context
import android.os.Handler
import android.os.UserHandle
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.dorrivan.launcher.LauncherVM
import com.dorrivan.launcher.R
import com.dorrivan.launcher.util.BoardVersion
import com.dorrivan.launcher.util.EnvironmentKit
import com.dorrivan.launcher.util.VersionKit

@Suppress("UNUSED_DESTRUCTURED_PARAMETER_ENTRY", "UNNECESSARY_NOT_NULL_ASSERTION")
class EnvironmentView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs),
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Lazy lookups resolve on first use, which is inside posted callbacks after the child views
     * have been inflated.
     */
    private val tvoc by lazy { findViewById<TextView>(R.id.tv_tvoc) }
    private val temperature by lazy { findViewById<TextView>(R.id.tv_room_temperature) }
    private val humidity by lazy { findViewById<TextView>(R.id.tv_room_humidity) }
    private val outsideTemp by lazy { findViewById<TextView>(R.id.tv_outside_temperature) }
    private val weatherIcon by lazy { findViewById<ImageView>(R.id.iv_weather_icon) }

    /**
     * Only successful results change the view; the temperature gets a ℃ suffix and the icon string
     * is appended to "http:" to form the URL Glide loads.
     */
    val weather: Observer<LauncherVM.SubmitMsg> = Observer<LauncherVM.SubmitMsg> {
        if (it.success) {
            Handler().postDelayed({
                outsideTemp.text = it.temp + "℃"
                Glide.with(Utils.getApp()).load("http:" + it.icon).into(weatherIcon)
            }, 2000)
        }
    }

    // Observers must exist before init binds them
    private val tvocObserver = Observer<Int> {
        Handler().postDelayed({
            // The raw value is in hundredths, e.g. 125 becomes "1.25".
            tvoc.text = "%.2f".format(it / 100f)
        }, 1000)
    }
    private val tempObserver = Observer<Int> {
        Handler().postDelayed({
            // The raw value is in tenths and is then divided by 1.2, e.g. 300 gives 30.0 / 1.2 =
            // "25.0℃".
            temperature.text = "%.1f℃".format((it / 10f) / 1.2f)
        }, 1000)
    }
    private val humidityObserver = Observer<Int> {
        Handler().postDelayed({
            // The raw value is in tenths and "%%" prints a literal percent sign, e.g. 456 becomes
            // "45.6%".
            humidity.text = "%.1f%%".format(it / 10f)
        }, 1000)
    }

    init {
        viewTreeObserver.addOnGlobalLayoutListener(this)

        if (VersionKit.no3Sensor) {
            visibility = View.GONE
        }
        when (VersionKit.getBoardVersion_2()) {
            BoardVersion.V3_0 -> {
                // On a V3_0 board, USB mode hides the view for every user except user 0.
                if (EnvironmentKit.isUsb && UserHandle.myUserId() != 0) {
                    visibility = View.GONE
                }
            }
            else -> {}
        }

        bindObservers()
    }

    private fun bindObservers() {
        EnvironmentKit.tvocValue.observeForever(tvocObserver)
        EnvironmentKit.tempValue.observeForever(tempObserver)
        EnvironmentKit.humidityValue.observeForever(humidityObserver)
    }
    private fun unbindObservers() {
        EnvironmentKit.tvocValue.removeObserver(tvocObserver)
        EnvironmentKit.tempValue.removeObserver(tempObserver)
        EnvironmentKit.humidityValue.removeObserver(humidityObserver)
    }

    override fun onGlobalLayout() {
        // The listener removes itself at the first layout pass and does nothing else.
        viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Binds again after a detach; observers already bound are left as they are.
        bindObservers()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Without this the forever-observers would keep calling into a detached view and keep it
        // referenced.
        unbindObservers()
    }

}
