package com.dorrivan.launcher.util

/**
 * One entry of the source dialog: shown title, source id passed to the channel kit, and icon.
 */
data class ChannelItem(val title: String, val sourceId: String, val icon: Int) {
    val name: String get() = title
    val value: String get() = sourceId
}
