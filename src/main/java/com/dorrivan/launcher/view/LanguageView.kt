/*
 * Shows the current default locale's language code in upper case, refreshed once at the first
 * layout pass, and opens the settings app's language page when tapped.
 */
package com.dorrivan.launcher.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import java.util.Locale

class LanguageView(context: Context, attrs: AttributeSet) : TextView(context, attrs),
    ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {
    init {
        viewTreeObserver.addOnGlobalLayoutListener(this)
        setOnClickListener(this)
    }

    override fun onGlobalLayout() {
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        update()
    }


    fun update() {
        val language = Locale.getDefault().language
        // Locale.ROOT keeps the case mapping independent of the locale itself, e.g. "en" becomes
        // "EN".
        text = language.uppercase(Locale.ROOT)
    }

    override fun onClick(v: View) {
        val intent = Intent()
        intent.setClassName("com.dorrivan.setting","com.dorrivan.setting.MainActivity")
        intent.putExtra("fragment","language")
        // NEW_TASK lets the settings activity start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityUtils.startActivity(intent)
    }
}
