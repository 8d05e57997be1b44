/*
 * Fragment counterpart of BaseBindAct: setView reflectively inflates the binding given as the
 * second type argument and returns its root.
 */
package com.dorrivan.launcher.base

import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ReflectUtils
import java.lang.reflect.ParameterizedType

abstract class BaseBindFrag<VM : BaseVM,VB:ViewBinding> : BaseFrag<VM>() {
    lateinit var bind: VB

    override fun setView(): Any {
        bind= ReflectUtils.reflect(
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<*>
        ).method("inflate",layoutInflater).get()
        return bind.root
    }

    /**
     * Casts the host activity, so it fails when the fragment is detached or its host is not a
     * BaseAct.
     */
    val act:BaseAct<*>
    get() = (activity as BaseAct<*>)

    override fun onTabSelect() {
    }
}
