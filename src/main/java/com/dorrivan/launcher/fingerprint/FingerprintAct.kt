/*
 * Test screen whose buttons send fixed or assembled hex command strings through FingerprintKit, or
 * close it; msg and destroyView do nothing.
 */
package com.dorrivan.launcher.fingerprint

import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.dorrivan.launcher.base.BaseBindAct
import com.dorrivan.launcher.base.EmptyVM
import com.dorrivan.launcher.databinding.ActFingerprintBinding

class FingerprintAct : BaseBindAct<EmptyVM, ActFingerprintBinding>() {

    override fun init(savedInstanceState: Bundle?) {
        bind.open.setOnClickListener {
            FingerprintKit.send("EF01FFFFFFFF010003350039")
        }
        bind.close.setOnClickListener {
            FingerprintKit.close()
        }
        bind.send1.setOnClickListener {
            val id = 1
            FingerprintKit.send(delFingerStr(id))
        }
        bind.send2.setOnClickListener {
            val id = 1
            val nums = 3
            FingerprintKit.send(autoRegFingerStr(id, nums))
        }
        bind.send3.setOnClickListener {
            FingerprintKit.send("01000301")
        }
        bind.send4.setOnClickListener {
            // The same fixed value 7 that autoRegFingerStr puts last is appended here after
            // "0100083201FFFF".
            val id = 0b0000000000000111
            FingerprintKit.send("0100083201FFFF" + id.toHexByteString(2))
        }
    }

    override fun msg(code: Int, msg: String) {
    }

    override fun destroyView() {
    }

    val kit = FingerprintKit

    /**
     * Prefix "0100070C", then the id converted by toHexByteString(2), then "0001".
     */
    fun delFingerStr(id: Int) = "0100070C" + id.toHexByteString(2) + "0001"

    /**
     * Joins "01000831", the id, the try count and the fixed value 7 (0b111), each converted with
     * toHexByteString. The local id shadows the parameter.
     */
    fun autoRegFingerStr(id: Int, tryCount: Int): String {
        val id = id.toHexByteString(2)
        val time = tryCount.toHexByteString()
        val type = 0b0000000000000111.toHexByteString(2)
        LogUtils.a("01", "0008", "31", id, time, type)
        return "01000831" +
                id +
                time +
                type

    }
}
