/*
 * Turns stored sleep rows into per-date interval lists, then derives upload sleep periods from the
 * gaps between them. getSleepDataMap reads a cursor of start, end and date strings into a map
 * keyed by yyyyMMdd date. It drops short pre-dawn blips through isOneMintueInterval, then adds
 * empty lists for up to fourteen dates ending at dateSource. dealWithByRules takes one date's
 * list, such as a map value, and appends derived intervals to an UploadSleepBean. All date parsing
 * shares one per-thread yyyyMMdd formatter.
 */
package com.renvevik.china.YoubangHealth.stepservice.sleep;

import com.renvevik.china.YoubangHealth.action.sleep.bean.UploadSleepBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import net.sqlcipher.Cursor;

public class SleepDataUtils {
    /**
     * SimpleDateFormat is not thread-safe, so each thread lazily gets its own yyyyMMdd instance
     * through initialValue.
     */
    private static ThreadLocal<SimpleDateFormat> mSimpleDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd");
        }
    };

    /**
     * Returns date keys mapped to the rows kept for that date, in cursor order. dateSource and
     * dateFormat must both parse as longs, or NumberFormatException is thrown before any row is
     * read. A null cursor skips the row loop but still fills in the date keys.
     */
    public static HashMap<String, ArrayList<UploadSleepBean.sleeplist>> getSleepDataMap(Cursor dbHelperCursor, String dateSource, String dateFormat) throws Exception {

        HashMap<String, ArrayList<UploadSleepBean.sleeplist>> map = new HashMap<String, ArrayList<UploadSleepBean.sleeplist>>();
        Long.parseLong(dateSource);
        // Starts at dateFormat and is lowered to the smallest numeric row date, so it ends as the
        // earliest date that gets filled in.
        long latestLong = Long.parseLong(dateFormat);


        if (dbHelperCursor != null) {
            while (dbHelperCursor.moveToNext()) {

                String startStr = dbHelperCursor.getString(dbHelperCursor.getColumnIndex("fsleepStartDt"));//开始 时间
                String endStr = dbHelperCursor.getString(dbHelperCursor.getColumnIndex("sleepEndDt"));//结束时间
                // Only empty strings are skipped here; a null start or end goes on to
                // isOneMintueInterval, where the parse fails and the row is dropped.
                if ("".equals(startStr) || "".equals(endStr)) {
                    continue;
                }
                String dateStr = dbHelperCursor.getString(dbHelperCursor.getColumnIndex("fsleepDate"));   //日期
                // A date gets its key, and is checked as a candidate for the earliest date, even
                // when every one of its rows is dropped below.
                if (!map.containsKey(dateStr)) {
                    map.put(dateStr, new ArrayList<UploadSleepBean.sleeplist>());
                    try {
                        long l = Long.parseLong(dateStr);
                        if (l <= latestLong) {
                            latestLong = l;
                        }
                    } catch (Exception e) {
                    }
                }
                // Rows judged to be blips, or whose times fail to parse, never reach the list.
                if (isOneMintueInterval(startStr, endStr, dateStr)) {
                    continue;
                }
                UploadSleepBean.sleeplist sleepList = new UploadSleepBean.sleeplist();
                sleepList.sleepStartDt = startStr;
                sleepList.sleepEndDt = endStr;
                map.get(dateStr).add(sleepList);

            }

        }
        // Zero arises, for example, when dateFormat is "0" and every row date is positive; then
        // only dateSource is guaranteed a key.
        if (latestLong == 0) {
            if (!map.containsKey(dateSource)) {
                map.put(dateSource, new ArrayList<UploadSleepBean.sleeplist>());

            }
        } else {
            Date dateSDate = mSimpleDateFormat.get().parse(dateSource);
            Date latestDate = mSimpleDateFormat.get().parse(latestLong + "");
            long date1InMilliSec = dateSDate.getTime();
            long date2InMilliSec = latestDate.getTime();
            long timeBetween = date1InMilliSec - date2InMilliSec;
            // Whole days between dateSource and the earliest date, truncated. For example, a
            // dateSource nine days after latestLong gives days = 9 and keys for ten dates. If
            // latestLong is after dateSource, days is negative and the loop adds nothing, not even
            // dateSource.
            int days = (int) (timeBetween / (24 * 60 * 60 * 1000));

            // The cap at 13 limits the filled range to fourteen dates: dateSource and the thirteen
            // before it. Row dates older than that keep their keys from the loop above.
            if (days > 13) {  //只请求十四天的数据
                days = 13;
            }
            for (int i = 0; i <= days; i++) {
                // Steps back from dateSource's midnight in fixed 24-hour units and formats each
                // result back to yyyyMMdd.
                long millis = date1InMilliSec - (86400000L) * i;
                Date date = new Date(millis);
                String dateStr = mSimpleDateFormat.get().format(date);
                if (!map.containsKey(dateStr)) {
                    map.put(dateStr, new ArrayList<UploadSleepBean.sleeplist>());
                }

            }

        }
        return map;

    }


    /**
     * Returns true when the row should be dropped. That is the case when the start lies in [00:00,
     * 06:00) of the day after dateStr, the end is before that 06:00, and end minus start is at
     * most 60000 ms. For example, on a dateStr of day D, a row starting at D+1 02:00:00 and ending
     * at 02:00:30 is dropped. Any parse failure also returns true, because control falls through
     * the catch to the final return.
     */
    private static boolean isOneMintueInterval(String startStr, String endStr, String dateStr) {

        try {
            long startDate = Long.valueOf(startStr);
            long endDate = Long.valueOf(endStr);
            long nightTime = mSimpleDateFormat.get().parse(dateStr).getTime();
            long newNightTime = nightTime + (24 * 60 * 60 * 1000L);//第二天0点
            long endNightTime = newNightTime + (6 * 60 * 60 * 1000L);//凌晨6点
            // An end before the start gives a negative duration, which still counts as at most one
            // minute.
            if (!((startDate >= newNightTime && startDate < endNightTime) &&
                    endDate < endNightTime && endDate - startDate <= 1000 * 60)) {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Appends sleep intervals for dateStr to sleepBean.list, judging the gaps in sleepList. It
     * treats index 0 as the earliest row and the last index as the latest, so sleepList is
     * expected in time order. Intervals are appended in this order: morning tail, evening head,
     * then inner gaps; they are not sorted. A non-numeric time throws NumberFormatException,
     * because only ParseException is caught.
     */
    public static void dealWithByRules(UploadSleepBean sleepBean, String dateStr, ArrayList<UploadSleepBean.sleeplist> sleepList) {
        try {
            long dayTime = mSimpleDateFormat.get().parse(dateStr).getTime();
            // All three bounds are offsets from dateStr's local midnight: 21:00 that day, 00:00
            // the next day, and 08:00 the next day.
            long nightTime = dayTime + (21 * 60 * 60 * 1000L);//晚上九点
            long morningTime = dayTime + (32 * 60 * 60 * 1000L);//次日早上八点
            long dayEndTime = dayTime + (24 * 60 * 60 * 1000L);//初夜12点零点
            if (sleepList.size() > 0) {
                // If the last row ends at 06:00 or earlier, the span from its end to 08:00 counts
                // as sleep. For example, an end at 05:30 adds 05:30 to 08:00.
                if ((morningTime - Long.parseLong(sleepList.get(sleepList.size() - 1).sleepEndDt)) >= 2 * 60 * 60 * 1000L) {
                    UploadSleepBean.sleeplist sleeplist = new UploadSleepBean.sleeplist();
                    sleeplist.sleepStartDt = Long.parseLong(sleepList.get(sleepList.size() - 1).sleepEndDt) + "";
                    sleeplist.sleepEndDt = morningTime + "";
                    sleepBean.list.add(sleeplist);
                }
                // If the first row starts three or more hours after 21:00, the span from 21:00 to
                // that start counts as sleep. For example, a start at 00:30 adds 21:00 to 00:30.
                if (Long.parseLong(sleepList.get(0).sleepStartDt) - nightTime >= 3 * 60 * 60 * 1000L) {
                    UploadSleepBean.sleeplist sleeplist = new UploadSleepBean.sleeplist();
                    sleeplist.sleepStartDt = nightTime + "";
                    sleeplist.sleepEndDt = Long.parseLong(sleepList.get(0).sleepStartDt) + "";
                    sleepBean.list.add(sleeplist);
                }
                for (int i = 0; i < sleepList.size() - 1; i++) {
                    UploadSleepBean.sleeplist sleeplist1 = sleepList.get(i);
                    UploadSleepBean.sleeplist sleeplist2 = sleepList.get(i + 1);
                    long endTime = Long.valueOf(sleeplist1.sleepEndDt);
                    // A gap that begins before midnight needs at least three hours. For example, a
                    // row ending 23:00 followed by one starting 02:30 adds that 3.5-hour gap.
                    if (endTime < dayEndTime) {//晚上休眠  超三小时
                        if (Long.parseLong(sleeplist2.sleepStartDt) - endTime >= 3 * 60 * 60 * 1000L) {
                            UploadSleepBean.sleeplist sleeplist = new UploadSleepBean.sleeplist();
                            sleeplist.sleepStartDt = endTime + "";
                            sleeplist.sleepEndDt = Long.parseLong(sleeplist2.sleepStartDt) + "";
                            sleepBean.list.add(sleeplist);

                        }
                    } else if (endTime < (morningTime - (2 * 60 * 60 * 1000L))) {//午夜到第二天早上8点  超两个小时
                        if (Long.parseLong(sleeplist2.sleepStartDt) - endTime >= 2 * 60 * 60 * 1000L) {
                            UploadSleepBean.sleeplist sleeplist = new UploadSleepBean.sleeplist();
                            sleeplist.sleepStartDt = endTime + "";
                            sleeplist.sleepEndDt = Long.parseLong(sleeplist2.sleepStartDt) + "";
                            sleepBean.list.add(sleeplist);
                        }
                    }


                }

                // The check is on the whole bean list, which may already hold entries, so a
                // zero-length 21:00 to 21:00 marker is added only when that list is still empty.
                if (sleepBean.list.size() == 0) {
                    UploadSleepBean.sleeplist sleeplist = new UploadSleepBean.sleeplist();
                    sleeplist.sleepStartDt = nightTime + "";
                    sleeplist.sleepEndDt = nightTime + "";
                    sleepBean.list.add(sleeplist);
                }


            } else {
                // With no rows at all, the full night from 21:00 to next-day 08:00 is taken as
                // sleep.
                UploadSleepBean.sleeplist sleeplist = new UploadSleepBean.sleeplist();
                sleeplist.sleepStartDt = nightTime + "";
                sleeplist.sleepEndDt = morningTime + "";
                sleepBean.list.add(sleeplist);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


}
