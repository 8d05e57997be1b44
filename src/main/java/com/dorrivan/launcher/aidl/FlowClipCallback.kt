/*
 * Receives events pushed by the flow-clip service once FlowClipClient registers it, and only logs
 * them.
 */
package com.dorrivan.launcher.aidl

import com.blankj.utilcode.util.LogUtils
import com.daisy.os.flowclip.IFlowClipCallback

class FlowClipCallback : IFlowClipCallback.Stub() {
    override fun onEventFromServer(data: String?) {
        LogUtils.w("AidlClient", "onEventFromService: $data")
    }
}
