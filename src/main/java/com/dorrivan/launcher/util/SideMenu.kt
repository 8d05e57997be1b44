/*
 * Holds one side-menu entry, a package name and its display label.
 */
package com.dorrivan.launcher.util

data class SideMenu(
    val pkg: String,
    val name: String
)
