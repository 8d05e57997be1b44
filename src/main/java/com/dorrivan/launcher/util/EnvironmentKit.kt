/*
 * Reads environment sensor frames from a serial port and publishes TVOC, temperature and humidity
 * as LiveData. The object's init picks a port by board version, installs handlerMsg as the read
 * handler, then opens that port: a tty device at 9600 baud, or, on the USB branch, the USB helper.
 * Each frame arrives as a list of hex strings, which handlerMsg decodes into three 16-bit values.
 * Because handlerMsg uses postValue, observers receive the values on the main thread whatever
 * thread delivered the frame.
 */
package com.dorrivan.launcher.util

import android.os.SystemProperties
import android.os.UserHandle

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.LogUtils
import com.dorrivan.launcher.environment.EnvironmentUsbPortHelper
import com.dorrivan.launcher.environment.SerialPortHelper

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object EnvironmentKit {
    //是否是USB
    var isUsb = false
    val tvocValue = MutableLiveData<Int>()
    val tempValue = MutableLiveData<Int>()
    val humidityValue = MutableLiveData<Int>()

    private val helper = SerialPortHelper()

    private val usbHelper = EnvironmentUsbPortHelper()


    init {
        // Writes the current isUsb value to the persist.sys.usb system property as the text "true"
        // or "false".
        SystemProperties.set("persist.sys.usb", "$isUsb")

        if (VersionKit.is3576V2()) {
            helper.readHandler = {
                handlerMsg(it)
            }
            helper.open("/dev/ttyS6", 9600)
        } else {
            when (VersionKit.getBoardVersion_2()) {
                BoardVersion.V2_0 -> {
                    helper.readHandler = {
                        handlerMsg(it)
                    }
                    helper.open("/dev/ttyS6", 9600)
                }

                BoardVersion.V3_0 -> {
                    if (isUsb) {
                        if (UserHandle.myUserId() == UserHandle.USER_OWNER)
                        {
                            usbHelper.setReadHandler{
                                handlerMsg(it)
                            }
                            // The USB port opens on a coroutine after a 5 second delay, so init
                            // returns before the port is open; this path runs only for the owner
                            // user.
                            GlobalScope.launch {
                                //延迟5秒后再打开USB串口
                                delay(5000L)
                                usbHelper.open()
                            }
                        }
                    } else {
                        helper.readHandler = {
                            handlerMsg(it)
                        }
                        helper.open("/dev/ttyS1", 9600)
                    }

                }

                else -> {
                }
            }
        }
    }

    /**
     * 处理消息
     */
    private fun handlerMsg(msg: List<String>) {

        try {
            LogUtils.v("传感数据111-原始--$msg")
            // Two bytes combine big-endian, e.g. msg[1]="01", msg[2]="2C" gives 256 + 44 = 300.
            tvocValue.postValue((msg[1].toInt(16) shl 8) + msg[2].toInt(16))
            // A high byte of 0x80 or more has an 8-digit binary string starting with 1, so the
            // pair is read as 16-bit two's complement, e.g. "FF"+"38" = 65336, and 65536 - 65336 =
            // 200 gives -200.
            if (Integer.toBinaryString(msg[3].toInt(16)).length == 8 && Integer.toBinaryString(msg[3].toInt(16))
                    .startsWith("1")
            ) {
                //负数：按16位补码计算
                tempValue.postValue(-(65536 - (msg[3] + msg[4]).toInt(16)))
            } else {
                //正数
                tempValue.postValue((msg[3].toInt(16) shl 8) + msg[4].toInt(16))
            }
            humidityValue.postValue((msg[5].toInt(16) shl 8) + msg[6].toInt(16))
        } catch (e: Exception) {
            // Any short frame or non-hex field is caught here, and values already posted earlier
            // in the same frame are kept.
            e.printStackTrace()
        }

    }
}
