/*
 * Keeps the launcher's lock switches and admin password in system properties through PropertyUtil,
 * so every read goes back to the property rather than to memory. genUnLock pairs a random
 * four-digit code with an unlock-page link signed by the hash of the stored password.
 * genServerUnLock derives a six-digit code from the device MAC.
 */
package com.dorrivan.launcher.util

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.LogUtils
import java.security.SecureRandom
import java.util.Locale
import kotlin.text.Charsets

object AdminToolkit {
    /**
     * 是否启用后台锁定
     */
    private var serverLockFlag = false
    /**
     * The property is read on each access; a missing value, or anything other than exactly "true"
     * or "false", counts as false.
     */
    var useServerLock: Boolean
        get() = PropertyUtil.getSystemProperty(PropertyUtil.KEY_SERVER_LOCK, "false").toBooleanStrictOrNull() ?: false
        set(v) {
            serverLockFlag = v
            PropertyUtil.setSystemProperty(PropertyUtil.KEY_SERVER_LOCK, "$v")
        }

    /**
     * 是否启用开机锁定
     */
    private var bootLockFlag = false
    var useBootLock: Boolean
        get() = PropertyUtil.getSystemProperty(PropertyUtil.KEY_BOOT_LOCK, "false").toBooleanStrictOrNull() ?: false
        set(v) {
            bootLockFlag = v
            PropertyUtil.setSystemProperty(PropertyUtil.KEY_BOOT_LOCK, "$v")
        }

    // 获取是否设置密码
    val hasAdminPasswd: Boolean
        get() = adminPasswd.isNotEmpty()

    var adminPasswd: String
        get() {
            val v: String = PropertyUtil.getSystemProperty(PropertyUtil.KEY_ADMIN_PASSWD, "")
            return v
        }

        set(v) {
            passwdValue = v
            PropertyUtil.setSystemProperty(PropertyUtil.KEY_ADMIN_PASSWD, v)
        }
    /**
     * 解锁页面的链接
     */
    val URL_UNLOCK_H5_PAGE = "http://admin.portal.example/unlock.html"
    fun genUnLock(): Unlock {
        // The sign is the lowercase MD5 hex of the stored password. The code drawn next runs from
        // 1000 to 9998, because nextInt(8999) yields 0 to 8998.
        val passwd = EncryptUtils.encryptMD5ToString(adminPasswd).lowercase(Locale.getDefault())
        //随机一个四位数字...
        val rdNum = SecureRandom().nextInt(8999) + 1000
        return Unlock(
            rdNum.toString(),
            URL_UNLOCK_H5_PAGE + "?code=" + EncodeUtils.base64Encode(rdNum.toString()).toString(Charsets.UTF_8) + "&sign=" + passwd
        )
    }

    private var passwdValue: String = ""

    /**
     * 解锁码及解锁页面链接
     */
    data class Unlock(val code: String, val url: String)

    /**
     * 返回后台控制锁定的密码; null when the MAC can't be read, so that no entry lifts the lock
     */
    fun genServerUnLock(): String? {
        try {
            val mac = DeviceUtils.getMacAddress()
            // Each hex character of the double hash becomes its decimal value, so digits stay one
            // character and A-F become 10-15. For example, a hash starting 3A7 gives 3107, and the
            // first six characters are kept. Thirty-two hex characters always give at least 32
            // digits, so substring cannot run short.
            val pwd = EncryptUtils.encryptMD5ToString(EncryptUtils.encryptMD5ToString(mac))
            val result = pwd.toCharArray().joinToString(""){ c ->
                c.digitToInt(16).toString()
            }.substring(0, 6)
            return result
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.a(e)
            return null
        }
    }

}
