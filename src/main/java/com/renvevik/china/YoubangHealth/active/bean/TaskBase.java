/*
 * Empty Serializable type with no fields or methods of its own.
 */
package com.renvevik.china.YoubangHealth.active.bean;

import java.io.Serializable;

public class TaskBase implements Serializable {

}
