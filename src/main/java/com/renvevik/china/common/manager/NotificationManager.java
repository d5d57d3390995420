/*
 * Declares a public class whose body is empty, with no state or behaviour.
 */
package com.renvevik.china.common.manager;

public class NotificationManager {
}
