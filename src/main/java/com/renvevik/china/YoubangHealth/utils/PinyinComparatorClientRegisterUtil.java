/*
 * Comparator for unregistered client entries that orders them by their sort-letter string, with
 * "@" before everything else, "#" after everything else, and plain String.compareTo otherwise.
 */
package com.renvevik.china.YoubangHealth.utils;

import com.renvevik.china.YoubangHealth.my.client.bean.MyClientUnRegister;

import java.util.Comparator;

/**
 * 未注册客户的名字排序
 */
public class PinyinComparatorClientRegisterUtil implements Comparator<MyClientUnRegister.NoRegistListBean> {


    @Override
    public int compare(MyClientUnRegister.NoRegistListBean o1, MyClientUnRegister.NoRegistListBean o2) {



        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }


    }
}
