package com.dorrivan.launcher.environment

/**
 * The sensor on a USB serial adapter: the same frames as on the board's serial port, read through
 * a SerialPortHelper on the adapter's device file.
 */
class EnvironmentUsbPortHelper {

    private val helper = SerialPortHelper()

    fun setReadHandler(handler: (List<String>) -> Unit) {
        helper.readHandler = handler
    }

    /**
     * 打开USB串口，返回是否成功
     */
    fun open(): Boolean {
        return helper.open("/dev/ttyUSB0", 9600)
    }
}
