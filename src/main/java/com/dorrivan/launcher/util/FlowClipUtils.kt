/*
 * Holds one shared, nullable FlowClipClient reference for other code to assign and read.
 */
package com.dorrivan.launcher.util

import com.dorrivan.launcher.aidl.FlowClipClient

/**
 * 流式剪切板工具
 */
object FlowClipUtils {

    var flowClipClient : FlowClipClient? = null
}
