package com.dorrivan.launcher.tab

import androidx.viewbinding.ViewBinding
import com.dorrivan.launcher.base.BaseBindFrag
import com.dorrivan.launcher.base.BaseVM

/**
 * A home-screen topic tab. The type arguments keep BaseBindFrag's order, which it reads by
 * reflection; flush refreshes the tab's app list.
 */
abstract class AbsMenuTab<VM : BaseVM, VB : ViewBinding> : BaseBindFrag<VM, VB>() {
    abstract fun flush()
}
