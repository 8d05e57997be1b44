/*
 * Launcher entry for one app's activity, stored as type 1.
 */
package com.dorrivan.launcher.app

class AppItem(val pkg: String, val clazz: String) : BaseItem() {
    override val type: Int = 1
}
