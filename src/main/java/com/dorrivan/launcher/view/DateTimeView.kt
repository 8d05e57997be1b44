/*
 * Shows the current time and a weekday-and-date line, formatted for the device locale by
 * DateUtils. Refreshes come from three places: the first global layout, a receiver for time, tick
 * and time-zone broadcasts registered in the constructor, and a 3-second delayed call that update
 * posts to itself. A click opens the settings activity on its datetime page.
 */
package com.dorrivan.launcher.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.dorrivan.launcher.R

class DateTimeView : LinearLayout,ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {
    private val time: TextView by lazy { findViewById(R.id.tv_time) }
    private val weekday: TextView by lazy { findViewById(R.id.tv_date) }

    /**
     * Nullable because it is built in the constructor body and only then registered with the
     * context.
     */
    private var timeChangeReceiver: BroadcastReceiver? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        viewTreeObserver.addOnGlobalLayoutListener(this)
        setOnClickListener(this)
        timeChangeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when {
                    // The nullable equals extension makes a null action match nothing, so such an
                    // intent is ignored.
                    intent.action.equals(Intent.ACTION_TIME_CHANGED)
                            || intent.action.equals(Intent.ACTION_TIME_TICK)
                            || intent.action.equals(Intent.ACTION_TIMEZONE_CHANGED) -> {
                        update()
                    }
                }
            }
        }
        registerCenterReceiver()
    }
    private fun registerCenterReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED)
        // ACTION_TIME_TICK arrives every minute and is delivered only to receivers registered at
        // runtime, as this one is.
        intentFilter.addAction(Intent.ACTION_TIME_TICK)
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        context.registerReceiver(timeChangeReceiver, intentFilter)
    }

    override fun onGlobalLayout() {
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        update()
    }

    fun update(){
        // Both lines read the clock separately, each with its own System.currentTimeMillis call.
        time.text = DateUtils.formatDateTime(context,
            System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME)
        weekday.text = DateUtils.formatDateTime(context,
            System.currentTimeMillis(), DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE)

        // Each run posts another run 3000 ms later, so the text stays current between minute
        // ticks.
        postDelayed({
            update()
        },3000)
    }

    override fun onClick(v: View?) {
        val intent = Intent()
        intent.setClassName("com.dorrivan.setting","com.dorrivan.setting.MainActivity")
        // The fragment extra datetime selects the page, with the same key BtStateView uses.
        intent.putExtra("fragment","datetime")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityUtils.startActivity(intent)
    }
}
