/*
 * Pairs a numeric status code with its message text.
 */
package com.dorrivan.launcher.base

data class Msg(val code: Int, val msg: String)
