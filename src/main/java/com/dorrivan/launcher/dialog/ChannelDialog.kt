/*
 * Shows a grid of the board's input channels in a floating dialog that slides in from one screen
 * edge, and starts the channel the user taps. VersionKit picks the data source: the 3576 check is
 * tried first, otherwise the board version selects the V2 or V3 kit. The channel count and plug
 * states are read once when the dialog is constructed, and ChannelAdapter reads the matching
 * channel list when it is created. A tap switches channel and dismisses the dialog. A long press
 * opens ChannelTagDialog, and the tag saved there appears on the row once that dialog closes and
 * the rows rebind.
 */
package com.dorrivan.launcher.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.app.Instrumentation
import android.content.Context
import android.os.Bundle
import android.os.SystemProperties
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.launcher.LauncherAct
import com.dorrivan.launcher.R
import com.dorrivan.launcher.databinding.DialogChannelBinding
import com.dorrivan.launcher.databinding.ItemSignalBinding
import com.dorrivan.launcher.util.BoardVersion
import com.dorrivan.launcher.util.ChannelInsert
import com.dorrivan.launcher.util.ChannelItem
import com.dorrivan.launcher.util.ChannelKitV2
import com.dorrivan.launcher.util.ChannelKitV3
import com.dorrivan.launcher.util.ChannelKitV3576
import com.dorrivan.launcher.util.VersionKit

/**
 * gravity is the edge the panel slides in from; initWindow only positions and animates for START,
 * END, TOP and BOTTOM.
 */
class ChannelDialog(context: Context, themeResId: Int, val gravity: Int) : Dialog(context, themeResId) {

    /**
     * Inflated on first access, which is setContentView in onCreate, so signalLayout exists before
     * initWindow reads it.
     */
    private val bind by lazy {
        DialogChannelBinding.inflate(layoutInflater)
    }

    /**
     * Fixed at construction; ChannelAdapter turns it into the grid's column count.
     */
    val count: Int = if (VersionKit.is3576V2()) {
        ChannelKitV3576.channelItems.size
    } else {
        when (VersionKit.getBoardVersion_2()) {
            BoardVersion.V2_0 -> {
                ChannelKitV2.channelItems.size
            }

            BoardVersion.V3_0 -> {
                ChannelKitV3.channelItems.size
            }
        }
    }

    /**
     * Plug state of each source of the board; "22" and "100" always show inserted.
     */
    val channelInsertList: ArrayList<ChannelInsert>? = if (VersionKit.is3576V2()) {
        // The result is kept even if null; bindAppsView then skips the plug-state loop.
        ChannelKitV3576.getInsertChannel()
    } else {
        when (VersionKit.getBoardVersion_2()) {
            BoardVersion.V2_0 -> {
                ChannelKitV2.insertChannel
            }

            BoardVersion.V3_0 -> {
                ChannelKitV3.insertChannel
            }
        }
    }

    /**
     * Window setup and the slide-in start before the adapter is attached, so the rows fill in
     * while the panel is moving.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bind.root)

        setCanceledOnTouchOutside(true)
        setCancelable(true)

        initWindow(gravity)

        bind.rvSignal.adapter = channelAdapter

    }

    /**
     * Shifts the window 304 pixels in from the chosen edge and slides signalLayout over 500 ms on
     * a decelerating curve, ending at its current translation.
     */
    private fun initWindow(gravity: Int) {
        val signalLayout = bind.signalLayout
        val set = AnimatorSet()

        val window = window
        val param = window!!.attributes
        val duration: Long = 500
        set.duration = duration

        // A dim amount of zero keeps the screen behind the panel undarkened.
        window.setDimAmount(0.0f)
        set.interpolator = DecelerateInterpolator()

        // For any other gravity the window keeps its position and the empty AnimatorSet plays
        // nothing.
        when (gravity) {
            Gravity.START -> {
                window.setGravity(gravity)
                // The START slide begins one panel width to the left of the resting place.
                param.x += 304
                set.playTogether(
                    ObjectAnimator.ofFloat(
                        signalLayout, "translationX",
                        -signalLayout.width.toFloat(), signalLayout.translationX
                    )
                )
            }

            Gravity.END -> {
                window.setGravity(gravity)
                // The END slide begins at the shifted x, for example 304 pixels to the right when
                // x started at 0.
                param.x += 304
                set.playTogether(
                    ObjectAnimator.ofFloat(
                        signalLayout, "translationX",
                        param.x.toFloat(), signalLayout.translationX
                    )
                )
            }

            Gravity.TOP -> {
                window.setGravity(gravity)
                // If y starts at 0, it becomes 304 and the panel starts 304 pixels above its
                // resting place.
                param.y += 304
                set.playTogether(
                    ObjectAnimator.ofFloat(
                        signalLayout, "translationY",
                        -param.y.toFloat(), signalLayout.translationY
                    )
                )
            }

            Gravity.BOTTOM -> {
                window.setGravity(gravity)
                param.y += 304
                set.playTogether(
                    ObjectAnimator.ofFloat(
                        signalLayout, "translationY",
                        -param.y.toFloat(), signalLayout.translationY
                    )
                )
            }
        }
        // The shifted x or y only takes effect once the attributes are written back to the window.
        window.attributes = param
        set.start()
    }

    override fun dismiss() {
        super.dismiss()

        // Clears this ChannelKitV2 flag on every dismiss, whatever the board version.
        ChannelKitV2.hasChannelDialog = false

    }

    fun showChannelTagDialog(gravity: Int, name: String) {
        val dialog = ChannelTagDialog(
            context,
            R.style.FloatingDialog,
            name
        )
        // The overlay window type lets the tag dialog open from a non-activity context, and it
        // needs the app's overlay permission.
        dialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        dialog.window.apply {
            val params = dialog.window!!.attributes
            params.gravity = gravity
            dialog.window!!.attributes = params
        }

        dialog.setOnDismissListener {
            // Rebinding every row re-reads the tags from SPUtils, so a newly saved tag shows at
            // once.
            channelAdapter.notifyDataSetChanged()
        }

        dialog.show()
    }

    /**
     * Initialized when the dialog is constructed, so it is already set when onCreate hands it to
     * the RecyclerView.
     */
    private val channelAdapter = ChannelAdapter()

    inner class ChannelAdapter : RecyclerView.Adapter<ChannelAdapter.AppHolder>() {

        // Uses the same board selection as count, so getItemCount equals count.
        private val channelList: List<ChannelItem> = if (VersionKit.is3576V2()) {
            ChannelKitV3576.channelItems
        } else {
            when (VersionKit.getBoardVersion_2()) {
                BoardVersion.V2_0 -> {
                    ChannelKitV2.channelItems
                }

                BoardVersion.V3_0 -> {
                    ChannelKitV3.channelItems
                }
            }
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            // 9 channels give 3 columns (three rows of 3), 11 give 6 columns (rows of 6 and 5),
            // and any other count puts all channels in one row.
            val gridLayoutManager = GridLayoutManager(
                recyclerView.context,
                when (count) {
                    9 -> 3

                    11 -> 6

                    else -> count
                }
            )
            recyclerView.layoutManager = gridLayoutManager
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): AppHolder {
            val bindChannel = ItemSignalBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return AppHolder(bindChannel)
        }

        override fun getItemCount(): Int {
            return channelList.size
        }

        override fun onBindViewHolder(holder: AppHolder, position: Int) {
            if (position >= 0 && position < channelList.size) {
                holder.bindAppsView(channelList[position])
            }
        }

        inner class AppHolder(private val bindChannel: ItemSignalBinding) : RecyclerView.ViewHolder(bindChannel.root) {

            fun bindAppsView(channel: ChannelItem) {
                bindChannel.itemIcon.setImageResource(channel.icon)
                bindChannel.itemTitle.text = channel.name
                // The key matches the one ChannelTagDialog writes, joined to the channel name.
                bindChannel.itemTag.text = SPUtils.getInstance().getString("channel_mode_name_tag_${channel.name}")

                itemView.setOnClickListener {
                    // The same board check as the lists decides how the channel is started; the
                    // 3576 and V3 paths need the value parsed as an Int.
                    if (VersionKit.is3576V2()) {
                        ChannelKitV3576.enterHiTvPlayer(Utils.getApp(), channel.value.toInt())
                    } else {
                        when (VersionKit.getBoardVersion_2()) {
                            BoardVersion.V2_0 -> {
                                ChannelKitV2.switchChannel(channel.value)
                            }

                            BoardVersion.V3_0 -> {
                                ChannelKitV3.enterHiTvPlayer(Utils.getApp(), channel.value.toInt())
                            }
                        }
                    }
                    // Raised on every tap, before any HOME handling or dismiss.
                    SystemProperties.set("dazzle.channel.start", "1")
                    // For channel values "22" and "100", close other activities and send HOME
                    if (channel.value == "22" || channel.value == "100") {
                        // Instrumentation's synchronous key methods refuse to run on the main
                        // thread, so finishing the other activities and sending HOME happen on a
                        // new thread.
                        Thread {
                            ActivityUtils.finishOtherActivities(LauncherAct::class.java)
                            Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_HOME)
                        }.start()
                    }
                    // Calls the overridden dismiss, which also clears the ChannelKitV2 flag.
                    this@ChannelDialog.dismiss()
                }

                // These two values get the plugged icon first; the loop below can still replace it
                // if channelInsertList has an entry with the same value.
                if (channel.value == "22" || channel.value == "100") {
                    bindChannel.ivInsert.setImageResource(R.mipmap.signal_icon_insert_yes)
                }

                // Show the insert state reported for this channel
                if (channelInsertList != null)
                    for (insert in channelInsertList) {
                        if (insert.value == channel.value) {
                            // An isInsert of 0 counts as plugged in, and any other value shows the
                            // unplugged icon.
                            if (insert.isInsert == 0) {
                                bindChannel.ivInsert.setImageResource(R.mipmap.signal_icon_insert_yes)
                            } else {
                                bindChannel.ivInsert.setImageResource(R.mipmap.signal_icon_insert_no)
                            }
                        }
                    }

                itemView.setOnLongClickListener {
                    showChannelTagDialog(Gravity.CENTER, channel.name)
                    // Returning true consumes the long press, so the tap handler does not also
                    // fire.
                    true
                }
            }

        }
    }

}
