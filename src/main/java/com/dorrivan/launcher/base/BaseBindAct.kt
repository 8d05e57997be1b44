/*
 * Inflates the binding class given as the second type argument through its static
 * inflate(LayoutInflater) and returns its root, so bind is set before init runs.
 */
package com.dorrivan.launcher.base

import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ReflectUtils
import java.lang.reflect.ParameterizedType

abstract class BaseBindAct<VM : BaseVM,VB: ViewBinding> : BaseAct<VM>(){
    lateinit var bind:VB
    override fun getView(): Any? {
        bind = ReflectUtils.reflect(
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<*>
        ).method("inflate",layoutInflater).get()
        return bind.root
    }
}
