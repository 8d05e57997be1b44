/*
 * Holds the success status code as the string "200", so compare it with equals().
 */
package com.dorrivan.launcher.constant;

public class Http {

    public static final String CODE_SUCCESS = "200";
}
