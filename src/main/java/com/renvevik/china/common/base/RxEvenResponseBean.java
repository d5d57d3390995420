/*
 * Event payload that pairs a string tag with arbitrary data, both public and mutable.
 */
package com.renvevik.china.common.base;

public class RxEvenResponseBean {

    public String tag;
    public Object data;


    public RxEvenResponseBean(String tag, Object data) {
        this.tag = tag;
        this.data = data;
    }

}
