package com.dorrivan.launcher.util

/**
 * Plug state of one source: isInsert 0 means a signal is present, 1 none.
 */
data class ChannelInsert(val value: String, val isInsert: Int)
