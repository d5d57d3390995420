/*
 * Comparator for customer list entries using the same rule as the unregistered-client comparator:
 * "@" first, "#" last, and otherwise String.compareTo on the sort letters.
 */
package com.renvevik.china.YoubangHealth.utils;

import com.renvevik.china.common_ui.bean.MyClientBean;

import java.util.Comparator;

/**
 * 名字排序
 */
public class PinyinComparatorClientUtil implements Comparator<MyClientBean.CustomerListBean> {


    @Override
    public int compare(MyClientBean.CustomerListBean o1, MyClientBean.CustomerListBean o2) {



        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            // compareTo works by UTF-16 code unit, so "A" sorts before "a".
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }


    }
}
