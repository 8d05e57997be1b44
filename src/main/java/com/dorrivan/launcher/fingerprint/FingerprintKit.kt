/*
 * Opens a serial port as soon as the object is first used, then runs two threads over it. A reader
 * logs each chunk it receives as hex bytes, and a writer drains a queue of hex-string commands
 * onto the port. send adds the header and a two-byte checksum to any command that lacks the
 * header. open closes the previous port and interrupts its threads before it builds new ones, so
 * it can be called again to switch device or rate.
 */
package com.dorrivan.launcher.fingerprint

import android.serialport.SerialPort
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.LinkedBlockingQueue
import okhttp3.internal.toHexString

object FingerprintKit {
    private var serialPort: SerialPort? = null

    private var readThread: ReadThread? = null
    private var writeThread: WriteThread? = null

    init {
        open("/dev/ttyS6", 115200)
    }

    /**
     * Returns false if building the port or starting either thread throws. The failure is logged
     * and not rethrown.
     */
    fun open(path: String, baurate: Int): Boolean {
        try {
            close()
            serialPort = SerialPort(File(path), baurate)
            // Fresh thread objects are created on every open, because a Thread can be started only
            // once.
            readThread = ReadThread()
            writeThread = WriteThread()

            val port = serialPort ?: return false
            readThread?.start(port.inputStream)
            writeThread?.start(port.outputStream)

            LogUtils.a("串口-打开成功")
            return true
        } catch (e: Throwable) {
            LogUtils.a("串口-打开失败", e)
            return false
        }
    }

    /**
     * Errors are printed, not thrown, so open() still goes ahead after a failed close.
     */
    fun close() {
        try {
            serialPort?.tryClose()
            readThread?.interrupt()
            writeThread?.interrupt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 发送指令
     * @param cmd String，不以包头开头时自动补上包头和校验码
     */
    fun send(cmd: String) {
        // The header check ignores case. The checksum covers cmd alone, not the header: for
        // example, "0102" gives 1+2=3, and "EF01FFFFFFFF01020003" is queued.
        if (!cmd.startsWith(startTag, true)) {
            writeThread?.send(startTag + cmd + calcSum(cmd))
        } else {
            writeThread?.send(cmd)
        }
    }

    private val startTag = "EF01FFFFFFFF"
    /**
     * Sums each two-character hex pair as a byte, then keeps the last four hex digits, which are
     * the low 16 bits. For example, "FFFF01" gives 255+255+1=511=0x1FF, returned as "01FF". An
     * empty string gives "0000", and a non-hex pair throws NumberFormatException.
     */
    fun calcSum(hexStr: String): String {
        // 直接在十六进制上计算和
        val sum = hexStr.chunked(2).sumOf { it.toInt(16) }
        // This first sum only feeds the log line. The returned value is computed again below.
        LogUtils.a("calcSum", hexStr, hexStr.chunked(2), sum, sum.toString(16), sum.toString(16).takeLast(4))
        // 只保留校验和的低4位，并在前补0成4位
        val sumLow =
            hexStr.chunked(2).sumOf { Integer.parseInt(it, 16) }.toString(16).takeLast(4)

        // 结果需要转换成字节形式（双字节）
        return sumLow.toInt(16).toHexByteString(2).uppercase()
    }

    class ReadThread : Thread() {
        private var buffer: BufferedInputStream? = null

        /**
         * Wraps the stream and starts the thread, so it must be called only once per instance.
         */
        fun start(input: InputStream) {
            buffer?.close()
            buffer = BufferedInputStream(input)
            start()
        }

        override fun run() {
            val mReadBuffer = ByteArray(1000)
            while (!isInterrupted) {
                try {
                    // read blocks until bytes arrive. A result of -1 or 0 is skipped, and the loop
                    // reads again.
                    val nSize: Int = buffer?.read(mReadBuffer) ?: 0
                    if (nSize > 0) {
                        onDataReceive(mReadBuffer, nSize)
                        // After each chunk the thread pauses for one second. Bytes that arrive
                        // meanwhile come out in a later read of up to 1000 bytes. An interrupt
                        // during the pause ends the loop through the catch below.
                        sleep(1000)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    LogUtils.e("串口-读失败", e.localizedMessage)
                } catch (e: InterruptedException) {
                    break
                }
            }
        }

        private fun onDataReceive(buffer: ByteArray, size: Int) {
            // Copies only the bytes just read, so leftovers from longer earlier reads are not
            // logged.
            val data = ByteArray(size)
            System.arraycopy(buffer, 0, data, 0, size)
            if (size > 0) {
                //16进制读取
                LogUtils.a(
                    "收到数据-$size",
                    "16进制-" + data.toList().joinToString(prefix = "[", postfix = "]") {
                        ConvertUtils.bytes2HexString(byteArrayOf(it))
                    }
                )
            }
        }
    }

    class WriteThread : Thread() {
        private var writer: OutputStream? = null
        private val queue = LinkedBlockingQueue<String>()

        fun start(write: OutputStream) {
            writer = write
            start()
        }

        /**
         * Clears the pending commands so that none are written after the interrupt.
         */
        override fun interrupt() {
            super.interrupt()
            queue.clear()
        }

        /**
         * At most one command is written every 100 ms; an interrupt during sleep ends the loop and
         * the thread.
         */
        override fun run() {
            while (!isInterrupted) {
                // poll does not block. With an empty queue the loop just sleeps and polls again.
                queue.poll()?.let {
                    LogUtils.a("串口-写", it)
                    write(it)
                }
                try {
                    sleep(100)
                } catch (e: InterruptedException) {
                    break
                }
            }
        }

        fun send(msg: String) {
            // The queue is unbounded, so put does not wait.
            queue.put(msg)
        }

        /**
         * Locks on this thread instance. A failed write is logged, and that command is dropped.
         */
        @Synchronized
        private fun write(msg: String) {
            try {
                writer?.write(ConvertUtils.hexString2Bytes(msg))
                writer?.flush()
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e("串口-写失败", e.localizedMessage)
            }
        }
    }
}

/**
 * Left-pads the hex form with zeros to size bytes (two digits each) and never truncates. For
 * example, 0x1FF with size 2 gives "01FF".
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
