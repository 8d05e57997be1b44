/*
 * View model with no state, for screens that need none.
 */
package com.dorrivan.launcher.base

class EmptyVM : BaseVM()
