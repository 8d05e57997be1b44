/*
 * Holds a single key whose value equals its own constant name.
 */
package com.dorrivan.launcher.constant;

public class SP {

    public static final String KEY_TEMP = "KEY_TEMP";


}
