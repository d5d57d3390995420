/*
 * Empty base type with no members; GroupTaskRequestInfo extends it.
 */
package com.renvevik.china.YoubangHealth.group.bean;

public class TaskInfo {
}
