/*
 * Reports whether a class of the given name can be loaded, treating ClassNotFoundException as
 * false.
 */
package com.longtailvideo.jwplayer.util;

public final class ClassUtils {
    public static boolean classExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
