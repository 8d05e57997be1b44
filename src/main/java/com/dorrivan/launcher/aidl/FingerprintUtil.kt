/*
 * Holds the unlock signal and the observer that parses raw fingerprint-service payloads, turning a
 * matching verify result into a true on fingerUnLock.
 */
package com.dorrivan.launcher.aidl

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.LogUtils
import com.dorrivan.launcher.fingerprint.readFingerprintList
import com.dorrivan.launcher.fingerprint.toHexByteString

object FingerprintUtil {

    /**
     * Written with postValue, so several matches posted before the main thread dispatches reach
     * observers as one true.
     */
    var fingerUnLock: MutableLiveData<Boolean> = MutableLiveData()


    /**
     * Splits the payload on each "EF01" marker and checks every chunk; for a match (confirm code 00
     * at step 05) fingerUnLock gets true once per stored entry whose id matches.
     */
    var fingerDataCallback = Observer<String> {

        LogUtils.a(it)
        val list = it.split("EF01")
        LogUtils.a("list size = " + list.size)
        if (list.isNotEmpty()) {
            for (s in list) {
                LogUtils.a("list item = " + s)
                if (s == "55") {
                    continue
                }

                // A chunk needs at least 23 characters; shorter ones, including the empty piece
                // before a leading marker, are ignored. Characters 14–15 give the confirm code,
                // 16–17 the parameter and 18–21 the four-character id, which is matched against
                // each stored id formatted by toHexByteString(2).
                if (s.isNotEmpty() && s.length > 22) {
                    val conCode = s.substring(14, 16)
                    val param1 = s.substring(16, 18)
                    val id = s.substring(18, 22)
                    LogUtils.a("conCode", conCode, "param1", param1, "id", id)

                    if (conCode == "00" && param1 == "05") {
                        //查找
                        for (info in readFingerprintList().toMutableList()) {
                            if (id == info.id.toHexByteString(2)) {
                                LogUtils.a("验证指纹成功")
                                fingerUnLock.postValue(true)
                            }
                        }
                    }
                }
            }
        }
    }
}
