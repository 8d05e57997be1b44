/*
 * Reads and writes Android system properties. A read tries the getprop command first, then the
 * hidden SystemProperties.get through reflection, then the build.prop file in the system root
 * directory. A write goes through a reflected SystemProperties.set and drops any failure silently.
 */
package com.dorrivan.launcher.util

import android.annotation.SuppressLint
import android.os.Environment
import android.text.TextUtils
import com.blankj.utilcode.util.ObjectUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.Properties

object PropertyUtil {

    val KEY_ADMIN_PASSWD = "persist.lock.passwd"
    val KEY_SERVER_LOCK = "persist.lock.server"
    val KEY_BOOT_LOCK = "persist.lock.boot"
    val KEY_APP_LOCK = "persist.lock.app"

    /**
     * Because the reflection reader returns defaultValue for an unset key, build.prop is reached
     * only when defaultValue is empty. With default "0" and an unset key, getprop prints an empty
     * line, reflection returns "0", and "0" is returned here.
     */
    fun getSystemProperty(name: String, defaultValue: String): String {

        //获取某个系统属性值，通过系统本身的getprop命令实现
        var value: String = getSystemPropertyByShell(name, defaultValue)
        // On empty output the shell read falls back to the reflection reader, so build.prop is
        // consulted only when that read is empty too.
        if (!TextUtils.isEmpty(value)) {
            return value
        }

        //获取某个系统属性值，通过读取配置文件的方式实现
        value = getSystemPropertyByStream(name, defaultValue)
        return value
    }

    /**
     * Every exception is swallowed, so callers cannot tell a failed write from a successful one.
     */
    fun setSystemProperty(key: String, value: String) {
        try {
            // get an instance of the SystemProperties class
            val systemProperties = Class.forName("android.os.SystemProperties")

            // get the set method
            val mSet = systemProperties.getMethod(
                "set",
                String::class.java, String::class.java
            )

            // call the set method
            mSet.invoke(null, key, value)
        } catch (e: Exception) {
        }
    }

    private fun getSystemPropertyByShell(propName: String, defaultValue: String): String {
        var process: Process? = null
        var bufferedReader: BufferedReader? = null
        try {
            // Only the first output line is read. Empty output or an IOException falls back to
            // the SystemProperties reader.
            process = Runtime.getRuntime().exec("getprop $propName")
            bufferedReader = BufferedReader(InputStreamReader(process.inputStream), 1024)
            var line: String? = ""
            line = bufferedReader.readLine()
            if (ObjectUtils.isNotEmpty(line)) {
                return line!!
            }
        } catch (e: IOException) {
            return getSystemPropertyByReflect(propName, defaultValue)
        } finally {
            try {
                bufferedReader?.close()
            } catch (e: IOException) {
            }
            process?.destroy()
        }
        return getSystemPropertyByReflect(propName, defaultValue)
    }

    private fun getSystemPropertyByStream(key: String, defaultValue: String): String {
        try {
            val prop = Properties()
            FileInputStream(
                File(
                    Environment.getRootDirectory(),
                    "build.prop"
                )
            ).use { prop.load(it) }
            // getProperty returns defaultValue when the key is absent from the file, and any
            // exception while opening or parsing also yields defaultValue.
            return prop.getProperty(key, defaultValue)
        } catch (e: Exception) {
            return defaultValue
        }

    }

    private fun getSystemPropertyByReflect(key: String, defaultValue: String): String {
        try {
            @SuppressLint("PrivateApi") val clazz = Class.forName("android.os.SystemProperties")
            val getMethod = clazz.getMethod("get", String::class.java, String::class.java)
            // SystemProperties.get is static, so the clazz receiver passed to invoke is ignored.
            return getMethod.invoke(clazz, key, defaultValue) as String
        } catch (e: Exception) {
            return defaultValue
        }

    }
}
