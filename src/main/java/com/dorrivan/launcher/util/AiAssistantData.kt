package com.dorrivan.launcher.util

import com.blankj.utilcode.util.SPUtils

/**
 * Stores the AI service host and key in SharedPreferences through SPUtils, and each getter returns
 * its argument when nothing was saved. aiOpen lives only in memory.
 */
object AiAssistantData {
    private const val AI_HOST = "ai_api_host"
    private const val AI_KEY = "ai_api_key"
    var aiOpen = false


    fun getApiHost(host: String): String =
        SPUtils.getInstance().getString(AI_HOST, host)

    fun saveApiHost(host: String) {
        SPUtils.getInstance().put(AI_HOST, host)
    }

    fun getApiKey(key: String): String =
        SPUtils.getInstance().getString(AI_KEY, key)

    fun saveApiKey(key: String) {
        SPUtils.getInstance().put(AI_KEY, key)
    }
}
