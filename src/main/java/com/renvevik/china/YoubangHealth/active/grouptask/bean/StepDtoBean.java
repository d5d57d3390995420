/*
 * Declares an empty public class with no fields or methods.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.bean;

public class StepDtoBean {
}
