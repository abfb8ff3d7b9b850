/*
 * Holds two global static switches, with debug mode off and the enabled flag on by default.
 */
package com.cn.norrilor;

public class AppConfig {
    public static boolean debugMode = false;
    public static boolean enabled = true;
}
