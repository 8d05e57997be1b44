/*
 * Mutable record pairing an integer icon with an app's name and package.
 */
package com.dorrivan.launcher.util

data class TopicAppData(var icon: Int, var name: String, var pkg: String)
