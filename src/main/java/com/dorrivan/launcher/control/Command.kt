/*
 * Holds the broadcast action names and the extra key that CommandService registers its receiver
 * for.
 */
package com.dorrivan.launcher.control

object Command {
    const val ACTION_COMMAND_CHANNEL = "action_command_channel"
    const val ACTION_COMMAND_BRIGHTEN = "action_command_brighten"
    const val ACTION_COMMAND_CLOSE_DEVICE = "action_command_close_device"
    const val DATA_EXTRA = "extra"
}
