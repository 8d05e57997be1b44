package com.dorrivan.launcher.util

/**
 * Private to this file, so it does not clash with other TAG names in the package.
 */
private const val TAG = "TopEdgeSwipeDetector"
