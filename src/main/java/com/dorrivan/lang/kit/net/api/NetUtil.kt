/*
 * Finds the eth0 MAC address as an upper-case, colon-separated string. It tries the sysfs file,
 * then ifconfig output, then dumpsys ethernet, and finally the library's device lookup. Each later
 * source is tried only after the earlier one throws or gives no valid address.
 */
package com.dorrivan.lang.kit.net.api

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ShellUtils
import java.util.Locale
import java.util.regex.Pattern

object NetUtil {

    fun getMacAddress(): String {
        try {
            // A null read or content shorter than 17 characters throws and falls into the
            // fallbacks; for example, "aa:bb:cc:dd:ee:ff\n" is cut to "AA:BB:CC:DD:EE:FF", which
            // drops the newline.
            val macAddressFromFS = FileIOUtils.readFile2String("/sys/class/net/eth0/address")
                .toUpperCase(Locale.ROOT).substring(0, 17)
            LogUtils.e("get-mac-1",macAddressFromFS)
            return macAddressFromFS
        } catch (e: Exception) {
            LogUtils.e("get-mac-1","fail")
            try {
                // Runs without root and keeps the fifth field of the HWaddr line; that field is
                // used only when it matches the six-pair hex MAC pattern.
                val ifcmd = ShellUtils.execCmd("ifconfig -a eth0 | grep \"HWaddr\" | awk '{print \$5}'",false)
                val ifresult = ifcmd.successMsg.trim().toUpperCase(Locale.ROOT)
                if (RegexUtils.isMatch("([0-9a-fA-F]{2}:){5}[0-9a-fA-F]{2}", ifresult)) {
                    LogUtils.e("get-mac-2",ifresult)
                    return ifresult
                }
            } catch (e: Exception) {
                LogUtils.e("get-mac-2","fail")
            }

            try {
                val wificmd = ShellUtils.execCmd("dumpsys ethernet",false)
                val wifiResult = wificmd.successMsg.trim()
                LogUtils.e("get-mac-3-content",wifiResult)
                val lines = wifiResult.lines()
                val p = "\\b([0-9a-fA-F]{2}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2})\\b"
                val pattern: Pattern = Pattern.compile(p)
                // Returns from the first line that mentions eth0, in any letter case, and holds a
                // whole-word MAC.
                for (line in lines) {
                    if (line.contains("eth0",true)) {
                        val matcher = pattern.matcher(line)
                        if (matcher.find()) {
                            val result = matcher.group(0).toUpperCase(Locale.ROOT)
                            LogUtils.e("get-mac-3",result)
                            return result
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("get-mac-3","fail")
            }
            return DeviceUtils.getMacAddress()
        }
    }

}
