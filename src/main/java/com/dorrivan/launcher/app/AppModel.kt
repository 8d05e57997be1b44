/*
 * Stored wrapper: a format version plus the layout items that load reads back.
 */
package com.dorrivan.launcher.app

class AppModel {
    var version = 1
    var data = ArrayList<BaseItem>()
}
