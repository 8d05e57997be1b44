/*
 * Base fragment that builds its view from setView, then obtains its view model, registers it as a
 * lifecycle observer, runs init and forwards each Msg posted to msgInfo to msg; subclasses supply
 * these hooks plus destroy and onTabSelect.
 */
package com.dorrivan.launcher.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

abstract class BaseFrag<VM : BaseVM> : Fragment() {

    lateinit var viewModel: VM

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = setView()
        // An Int is inflated as a layout resource with no parent, a View is used as it is, and any
        // other value gives no view.
        return when (v) {
            is Int -> {
                LayoutInflater.from(context)
                    .inflate(v, null)
            }
            is View -> v
            else -> null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model class is taken from the first type argument, so a subclass must extend
        // BaseFrag directly with a concrete type.
        val type = javaClass.genericSuperclass as ParameterizedType?
        val vmClass = type!!.actualTypeArguments[0] as Class<VM>
        viewModel = ViewModelProvider(this)[vmClass]
        lifecycle.addObserver(viewModel)

        init(savedInstanceState)

        viewModel.msgInfo.observe(viewLifecycleOwner) {
            msg(it.code, it.msg)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        destroy()
    }

    fun selTab() {
        if (view != null)
            onTabSelect()
    }

    abstract fun setView(): Any

    abstract fun init(savedInstanceState: Bundle?)



    abstract fun msg(code: Int, msg: String)

    abstract fun destroy()

    abstract fun onTabSelect()

}
