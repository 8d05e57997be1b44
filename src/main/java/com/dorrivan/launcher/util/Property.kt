/*
 * Holds the system property key names the launcher reads and writes.
 */
package com.dorrivan.launcher.util

import android.os.UserHandle

object Property {

    const val DEFAULT_CHANNEL = "persist.boot.channel"
    const val SETTING_CHANNEL = "persist.channel.type.3588"
    const val MEMORY_CHANNEL = "persist.memory.channel"
    const val FLOAT_ENABLE = "persist.float.enable"
    const val SIDEFLOAT_ENABLE = "persist.sidefloat.enable"
    const val SWITCH_PHOTO = "persist.sys.photo"
    /**
     * These two embed the user id read at object initialization, giving for example
     * "persist.sys.topic_10" for user 10.
     */
    var SWITCH_TOPIC = "persist.sys.topic_${UserHandle.myUserId()}"
    var SWITCH_WALLPAPER = "persist.sys.wallpaper_${UserHandle.myUserId()}"
    const val ISUSB = "persist.sys.usb"
    const val FIN_AND_NFC_MIC = "persist.user.enable.fin.nfc"
}
