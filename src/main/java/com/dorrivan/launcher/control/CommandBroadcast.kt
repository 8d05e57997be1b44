package com.dorrivan.launcher.control

import android.app.Instrumentation
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.os.SystemProperties
import android.view.KeyEvent
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.launcher.util.BoardVersion
import com.dorrivan.launcher.util.ChannelKitV2
import com.dorrivan.launcher.util.ChannelKitV3
import com.dorrivan.launcher.util.ChannelKitV3576
import com.dorrivan.launcher.util.VersionKit

/**
 * Carries out the commands that CommandService registers for. Command.DATA_EXTRA holds the source
 * id for a channel command ("5") and the brightness in percent for a brighten command ("45"); a
 * command whose extra is missing or not a number is ignored.
 */
class CommandBroadcast : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val extra = intent.getStringExtra(Command.DATA_EXTRA)
        LogUtils.a("command", intent.action, extra)
        when (intent.action) {
            Command.ACTION_COMMAND_CHANNEL -> {
                val channel = extra?.takeIf { it.toIntOrNull() != null } ?: return
                // Switched as ChannelDialog switches a source
                if (VersionKit.is3576V2()) {
                    ChannelKitV3576.enterHiTvPlayer(Utils.getApp(), channel.toInt())
                } else {
                    when (VersionKit.getBoardVersion_2()) {
                        BoardVersion.V2_0 -> {
                            ChannelKitV2.switchChannel(channel)
                        }

                        BoardVersion.V3_0 -> {
                            ChannelKitV3.enterHiTvPlayer(Utils.getApp(), channel.toInt())
                        }
                    }
                }
                SystemProperties.set("dazzle.channel.start", "1")
            }

            Command.ACTION_COMMAND_BRIGHTEN -> {
                val bright = extra?.toIntOrNull() ?: return
                val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
                displayManager.setBrightness(
                    displayManager.displays.first().displayId, bright / 100.0f
                )
            }

            Command.ACTION_COMMAND_CLOSE_DEVICE -> {
                // sendKeyDownUpSync may not run on the main thread
                Thread {
                    Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_POWER)
                }.start()
            }
        }
    }
}
