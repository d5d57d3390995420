/*
 * Checks SleepDataUtils.dealWithByRules on nights built from phone-use intervals around one fixed
 * evening. at parses yyyyMMddHHmm in the default time zone into epoch milliseconds. use wraps one
 * use interval as a sleeplist holding those milliseconds as strings. sleepOf runs the rules into a
 * fresh bean, and span compares one resulting interval.
 */
package com.renvevik.china.YoubangHealth.stepservice.sleep;

import static org.junit.Assert.assertEquals;

import com.renvevik.china.YoubangHealth.action.sleep.bean.UploadSleepBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.junit.Test;

/**
 * 由夜里用手机的时段得出睡眠的规则：午夜前不用手机满 3 小时、午夜到 6 点满 2 小时算睡眠，
 * 最后一次用手机到早上 8 点满 2 小时也算；整夜没用手机则是 21 点到次日 8 点
 */
public class SleepDataUtilsTest {

    private static long at(String yyyyMMddHHmm) throws Exception {
        return new SimpleDateFormat("yyyyMMddHHmm").parse(yyyyMMddHHmm).getTime();
    }

    private static UploadSleepBean.sleeplist use(String from, String to) throws Exception {
        UploadSleepBean.sleeplist s = new UploadSleepBean.sleeplist();
        s.sleepStartDt = String.valueOf(at(from));
        s.sleepEndDt = String.valueOf(at(to));
        return s;
    }

    private static UploadSleepBean sleepOf(UploadSleepBean.sleeplist... uses) {
        ArrayList<UploadSleepBean.sleeplist> list = new ArrayList<>();
        for (UploadSleepBean.sleeplist u : uses) {
            list.add(u);
        }
        UploadSleepBean bean = new UploadSleepBean();
        // Every case uses the same day string, so each night runs from its 21:00 to 08:00 the next
        // morning.
        SleepDataUtils.dealWithByRules(bean, "20240105", list);
        return bean;
    }

    private static void span(UploadSleepBean.sleeplist s, String from, String to) throws Exception {
        assertEquals(at(from), Long.parseLong(s.sleepStartDt));
        assertEquals(at(to), Long.parseLong(s.sleepEndDt));
    }

    @Test
    public void gapsLongEnoughAtNightAreSleep() throws Exception {
        // 22:30 to 03:30 is five hours starting before midnight, over three; 03:40 to 08:00 is 4 h
        // 20 after the last use, over two.
        UploadSleepBean b = sleepOf(use("202401052200", "202401052230"), use("202401060330", "202401060340"));
        assertEquals(2, b.list.size());
        span(b.list.get(0), "202401060340", "202401060800");   // 最后一次用手机到 8 点
        span(b.list.get(1), "202401052230", "202401060330");   // 午夜前开始、满 3 小时的空档

        // 01:10 to 02:50 is 1 h 40, under two hours, so it is dropped; 03:00 to 07:00 is four
        // hours.
        b = sleepOf(use("202401060100", "202401060110"), use("202401060250", "202401060300"), use("202401060700", "202401060710"));
        assertEquals(2, b.list.size());
        span(b.list.get(0), "202401052100", "202401060100");   // 21 点到第一次用手机
        span(b.list.get(1), "202401060300", "202401060700");   // 午夜后满 2 小时的空档；01:10-02:50 不足
    }

    @Test
    public void aNightWithoutThePhoneIsNineToEightAndShortGapsLeaveAMark() throws Exception {
        UploadSleepBean b = sleepOf();
        assertEquals(1, b.list.size());
        span(b.list.get(0), "202401052100", "202401060800");

        // One use from 21:30 to 07:00 leaves 30 minutes before it and one hour after it until
        // 08:00, both too short.
        b = sleepOf(use("202401052130", "202401060700"));
        assertEquals(1, b.list.size());
        span(b.list.get(0), "202401052100", "202401052100");   // 没有睡眠：21 点的零长度标记
    }
}
