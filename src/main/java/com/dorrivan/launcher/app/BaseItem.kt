/*
 * Its type value is stored and selects how AppKit.load parses each entry.
 */
package com.dorrivan.launcher.app

abstract class BaseItem {
    abstract val type:Int
}
