/*
 * Opens a serial port and runs two background threads on its streams: a read thread that assembles
 * incoming bytes into 8-byte frames and a write thread that sends queued hex strings. Incoming
 * frames start with startTag, and their last byte must equal the low byte of the sum of the first
 * seven. readHandler gets the last valid frame as hex strings, at most once every 10 seconds. open
 * must run before send, because until then writeThread is null and commands are silently dropped.
 * close interrupts both threads, which drops any commands still queued.
 */
package com.dorrivan.launcher.environment

import android.serialport.SerialPort
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.LinkedBlockingQueue

class SerialPortHelper {

    var serialPort: SerialPort? = null

    var readThread: ReadThread? = null

    var writeThread: WriteThread? = null

    /**
     * Invoked on the read thread, not the main thread, with the last checked 8-byte frame as
     * two-character hex strings.
     */
    var readHandler: ((List<String>) -> Unit)? = null

    val endTag = "EF"

    /**
     * A piece whose first byte equals this value discards any partly assembled frame and starts a
     * new one.
     */
    val startTag = 0x2C.toByte()

    /**
     * Frame length, and also the size of the pieces that each read is split into.
     */
    val dataSize = 8

    /**
     * 打开串口，返回是否成功
     */
    fun open(path: String, baurate: Int): Boolean {
        return try {
            // Closing first means a second open stops the old port and threads. Fresh thread
            // objects follow because a Thread can be started only once.
            close()
            serialPort = SerialPort(File(path), baurate)
            readThread = ReadThread()
            writeThread = WriteThread()

            // The threads start only when the port object exists; otherwise open returns false.
            serialPort?.apply {
                readThread?.start(inputStream)
                writeThread?.start(outputStream)
            } ?: return false

            LogUtils.a("串口-打开成功")
            true
        } catch (e: Throwable) {
            LogUtils.a("串口-打开失败", e)
            false
        }
    }

    fun close() {
        try {
            serialPort?.tryClose()
            // The threads stop when interrupted: both run loops check the flag, and end when the
            // interrupt comes during sleep.
            readThread?.interrupt()
            writeThread?.interrupt()
        } catch (e: Exception) {

        }
    }

    fun sendTest() {
        writeThread?.send("AA5556EF")
    }

    fun send(cmd: String) {
        writeThread?.send(cmd)
    }

    inner class ReadThread : Thread() {

        /**
         * Minimum gap in milliseconds between two readHandler calls.
         */
        private val interval = 10 * 1000L

        private var lastTime = 0L

        /**
         * Bytes of the frame being assembled; result holds the last frame that passed the
         * checksum.
         */
        private val appendTemp = ArrayList<Byte>()

        private val result = ArrayList<Byte>()

        private var buffer: BufferedInputStream? = null

        private var success = false

        /**
         * Closes any earlier buffered stream, then starts the thread, so it may be called only
         * once per instance.
         */
        fun start(input: InputStream) {
            buffer?.close()
            buffer = BufferedInputStream(input)
            start()
        }

        /**
         * Each pass reads at most 20 bytes and then sleeps 1 s, so bytes that arrive in between
         * wait in the stream for the next read. An IOException is logged and the loop goes on.
         */
        override fun run() {
            val bytes = ByteArray(20)
            while (!isInterrupted) {
                try {
                    val size = buffer?.read(bytes) ?: 0
                    if (size > 0) {
                        onDataReceive(bytes, size)
                    }
                    sleep(1000)
                } catch (e: IOException) {
                    e.printStackTrace()
                    LogUtils.e("串口-读失败", e.localizedMessage)
                } catch (e: InterruptedException) {
                    break
                }
            }
        }

        private fun onDataReceive(received: ByteArray, size: Int) {
            val current = ByteArray(size)
            // Only the first size bytes of the shared read array belong to this read.
            System.arraycopy(received, 0, current, 0, size)
            // 判断数据是否完整，如果完整，添加到结果集
            // A chunk of more than 8 bytes (frames buffered during the sleep) is taken 8 bytes at a
            // time, each piece as a chunk of its own.
            for (piece in current.toList().chunked(dataSize)) {
                run {
                    if (piece.first() == startTag) {
                        appendTemp.clear()
                    }
                    appendTemp.addAll(piece)
                    // 如果追加的数据满了，就验证数据
                    if (appendTemp.size == dataSize) {
                        val byteValues = appendTemp.toList().map { b ->
                            Integer.parseInt(ConvertUtils.bytes2HexString(byteArrayOf(b)), 16)
                        }
                        val endHex = ConvertUtils.bytes2HexString(byteArrayOf(appendTemp[7]))
                        val sum = (byteValues[0] + byteValues[1] + byteValues[2] + byteValues[3] + byteValues[4] + byteValues[5] + byteValues[6])
                        val sumHex = ConvertUtils.bytes2HexString(byteArrayOf(sum.toByte()))
                        success = sumHex.endsWith(endHex)
                    }
                    // 数据满了，清空大数据
                    if (appendTemp.size >= dataSize) {
                        // 数据满，且验证成功，添加到结果
                        if (success) {
                            result.clear()
                            result.addAll(appendTemp)
                        }
                        appendTemp.clear()
                    }

                    // result is not cleared after delivery, so after 10 s any later piece delivers
                    // the same frame again, even if no new valid frame has arrived.
                    if (result.size == dataSize && (System.currentTimeMillis() - lastTime) > interval) {
                        lastTime = System.currentTimeMillis()
                        readHandler?.invoke(result.toList().map { b -> ConvertUtils.bytes2HexString(byteArrayOf(b)) })
                    }
                }
            }
        }

    }

    class WriteThread : Thread() {

        private var writer: OutputStream? = null

        private val queue = LinkedBlockingQueue<String>()

        fun start(write: OutputStream) {
            this.writer = write
            start()
        }

        /**
         * Clearing the queue here drops commands that were sent but not yet written.
         */
        override fun interrupt() {
            super.interrupt()
            queue.clear()
        }

        /**
         * Takes at most one queued command every 100 ms.
         */
        override fun run() {
            while (!isInterrupted) {
                val msg = queue.poll()
                if (null != msg) {
                    //开始写数据
                    LogUtils.a("串口-写", msg)
                    write(msg)
                }
                try {
                    sleep(100)
                } catch (e: InterruptedException) {
                    break
                }
            }
        }

        fun send(msg: String) {
            queue.put(msg)
        }

        /**
         * Each message is converted from a hex string to bytes and flushed; write errors are
         * logged and the loop continues.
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
