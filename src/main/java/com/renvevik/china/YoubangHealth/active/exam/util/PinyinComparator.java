/*
 * Orders client beans by their sort-letter strings, putting "@" before every other value and "#"
 * after every other value, and otherwise comparing lexicographically.
 */
package com.renvevik.china.YoubangHealth.active.exam.util;

import com.renvevik.china.YoubangHealth.my.client.bean.ClientBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<ClientBean> {
    @Override
    public int compare(ClientBean o1, ClientBean o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
            // For example, o1 "A" and o2 "#" returns -1, so "A" sorts ahead of "#".
            return -1;
        } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            // Plain String.compareTo, so "B" against "C" gives a negative value.
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }


}
