/*
 * Holds process-wide build and board flags that other code reads, such as TopicWallpaperKit when
 * it builds its topic table. Two board strings are read once from system properties, falling back
 * to "0" and "-99" when a property is unset, and init then derives no3Sensor.
 */
package com.dorrivan.launcher.util

import android.os.SystemProperties

object VersionKit {
        fun is3576() = false
        var isOnboard = false
        fun isOPS() = false
        var no3Sensor = false
        var isTestCustom = false
        var isPrimaCustom = false
        var isJuliaArius = false
        var isJuliaUltra = false
        var juliaAriusNew = false
        fun isJuliaAriusNew() = juliaAriusNew
        var isSinaArab = false
        var isSummerCus = false
        val boardVersion: String = SystemProperties.get("ro.dazzle.board.version","0")
        val BOARD: String = SystemProperties.get(
                "persist.sys.daisyos.board.version", "-99"
        )
        fun is3576V2() = BOARD.contains("xs-rk3576",true)

        init {
                if (is3576() || isOPS()) no3Sensor = true
        }

        /**
         * Only "1" maps to V3_0. "0", the unset fallback and any other value give V2_0.
         */
        fun getBoardVersion_2():BoardVersion {
                return when (boardVersion){
                        "0" -> {
                                BoardVersion.V2_0
                        }
                        "1" -> {
                                BoardVersion.V3_0
                        }
                        else -> {
                                BoardVersion.V2_0
                        }
                }
        }
}
