/*
 * Named folder of apps, stored as type 2 with its name and list.
 */
package com.dorrivan.launcher.app

class DirItem : BaseItem() {
    override val type: Int = 2
    var name = "Folder"
    val list = ArrayList<AppItem>()
}
