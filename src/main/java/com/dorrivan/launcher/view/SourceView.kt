/*
 * Shows a tappable state view that opens the channel dialog as a floating overlay window. The
 * three AbsStateView hooks are empty, so it registers no broadcast filters and never refreshes
 * itself. Its only behaviour runs from onClick into showChannelDialog.
 */
package com.dorrivan.launcher.view

import android.content.Context
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.blankj.utilcode.util.Utils
import com.dorrivan.launcher.R
import com.dorrivan.launcher.dialog.ChannelDialog
import com.dorrivan.launcher.util.ChannelKitV2

class SourceView(context: Context, attrs: AttributeSet?) : AbsStateView(context, attrs), View.OnClickListener {

    private val sourceView by lazy { findViewById<ImageView>(R.id.iv_source) }

    override fun initFilter(filter: IntentFilter) {

    }

    override fun init(context: Context) {
    }

    override fun update() {
    }

    override fun onClick(v: View) {
        // A tap always opens the dialog anchored at the top.
        showChannelDialog(Gravity.TOP)
    }

    fun showChannelDialog(gravity:Int){
        // The shared flag is set before the dialog is built, so it reads as open from this point
        // on.
        ChannelKitV2.hasChannelDialog = true;
        // The dialog is built on the application context, not an activity, so its window type is
        // switched to an application overlay before show().
        val dialog = ChannelDialog(Utils.getApp(), R.style.FloatingDialog,gravity)
        val win = dialog.window
        if (win != null) {
            win.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        }
        val params = dialog.window!!.attributes
        dialog.window!!.attributes = params
        dialog.show()
    }

}
