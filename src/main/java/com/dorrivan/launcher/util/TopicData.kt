/*
 * Groups a topic's id with its integer preview, icon and wallpaper values.
 */
package com.dorrivan.launcher.util

data class TopicData(
    val id: Int,
    val preview: Int,
    val icon: Int,
    val wallpaper: Int
)
