/*
 * Toggles pen selection on custom builds, where a tap opens a PickPenDialog centered on screen. It
 * is hidden on every other build, and its filter and update hooks are left empty.
 */
package com.dorrivan.launcher.view

import android.content.Context
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.Utils
import com.dorrivan.launcher.R
import com.dorrivan.launcher.dialog.PickPenDialog
import com.dorrivan.launcher.util.VersionKit

class PenView(context: Context, attrs: AttributeSet) : AbsStateView(context, attrs) {

    override fun initFilter(filter: IntentFilter) {

    }

    override fun init(context: Context) {
        if (!VersionKit.isPrimaCustom) {
            visibility = View.GONE
        }
    }

    override fun update() {

    }

    override fun onClick(v: View?) {
        showPenDialog(Gravity.CENTER)
    }

    fun showPenDialog(gravity: Int) {

        val dialog = PickPenDialog(Utils.getApp(), R.style.FloatingDialog)
        // The dialog is built on the application context, not an Activity, so it needs the overlay
        // window type to be shown.
        dialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)

        // Reassigning the attributes applies the new gravity to the window before it is shown.
        dialog.window!!.attributes = dialog.window!!.attributes.apply {
            this.gravity = gravity
        }
        dialog.show()
    }
}
