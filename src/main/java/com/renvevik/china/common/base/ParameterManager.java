/*
 * Declares an empty public class with no declared fields or methods.
 */
package com.renvevik.china.common.base;

public class ParameterManager {
}
