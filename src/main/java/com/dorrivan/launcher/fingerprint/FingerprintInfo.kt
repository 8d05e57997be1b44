package com.dorrivan.launcher.fingerprint

/**
 * Stored in JSON under the keys id, name and permission.
 */
data class FingerprintInfo(
    val id: Int,
    val name: String,
    /**
     * 权限
     */
    val permission: Int
)
