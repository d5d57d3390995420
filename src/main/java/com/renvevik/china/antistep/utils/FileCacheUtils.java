/*
 * Declares a public class that has no fields or methods.
 */
package com.renvevik.china.antistep.utils;

public class FileCacheUtils {
}
