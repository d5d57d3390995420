/*
 * Declares a private constructor and an empty static INSTANCE method; nothing here builds or
 * returns an instance.
 */
package com.renvevik.china.YoubangHealth.active.act;

public class MyWebMethodRegister {
    private MyWebMethodRegister register;
    private MyWebMethodRegister(){
    }

    public static void INSTANCE(){
    }
}
