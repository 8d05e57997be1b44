package com.dorrivan.launcher.net.model

/**
 * Envelope of the vendor API: code 1 is success, msg explains any other code.
 */
data class BaseResponse<T>(
    val code: Int,
    val msg: String?,
    val data: T?,
)
