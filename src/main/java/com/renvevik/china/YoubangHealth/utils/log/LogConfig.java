/*
 * Declares an empty class that has no fields or methods.
 */
package com.renvevik.china.YoubangHealth.utils.log;

public class LogConfig {
}
