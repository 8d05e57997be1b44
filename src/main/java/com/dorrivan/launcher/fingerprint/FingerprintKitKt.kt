package com.dorrivan.launcher.fingerprint

import okhttp3.internal.toHexString

/**
 * Pads with leading zeros to size*2 digits and never truncates; 4.toHexByteString(2) gives "0004".
 */
fun Int.toHexByteString(size: Int = 1): String {
    val string = this.toHexString()
    val count = size * 2 - string.length
    val hexString = if (count > 0) {
        "0".repeat(count) + string
    } else {
        string
    }
    return hexString.uppercase()
}
