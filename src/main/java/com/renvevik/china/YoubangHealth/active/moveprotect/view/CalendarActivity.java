/*
 * Month calendar for one task, opened with a ProtectTaskBean extra under the key moveProtectBean.
 * onCreate limits ZWCalendarView to the months between the task's start and end dates, then
 * selects the current month. The view's change callback updates the title, fetches that month's
 * record through nowMonth, and sets the arrows through showGoUi; the arrow clicks also call
 * nowMonth with nowYearMonth as it stands at that moment. nowMonth's reply goes to showCander,
 * which adds each returned day to the shared sign map, pushes the map into the calendar and shows
 * the day count as two digits via getNowTime. The sign map and moveMonths are cleared only in
 * onCreate and on close.
 */
package com.renvevik.china.YoubangHealth.active.moveprotect.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.moveprotect.bean.CalenderBean;
import com.renvevik.china.YoubangHealth.active.moveprotect.bean.ProtectTaskBean;
import com.renvevik.china.YoubangHealth.active.moveprotect.zwcalendar.ZWCalendarView;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.GsonUtil;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CalendarActivity extends Activity {

    private TextView now_day_tx;
    private ZWCalendarView calendarView;
    private RelativeLayout calender_close;
    private ImageView calendar_previous;
    private ImageView calendar_next;
    /**
     * Keys are day strings from server replies and every value is true; entries from earlier
     * months stay in the map, and the whole map goes to the calendar each time.
     */
    private HashMap<String, Boolean> sign = new HashMap<>();
    /**
     * Starts as the year and month strings from DateUtils joined together, then the change
     * callback replaces it with yyyyMM, adding a leading zero to months below 10.
     */
    private String nowYearMonth = "";//当前月份
    /**
     * Gets every month string passed to nowMonth, duplicates included.
     */
    private List<String> moveMonths=new ArrayList<>();
    private TextView calender_end_time;  //截止时间
    private TextView calender_all_month;//总月份
    private TextView move_protect_time1;//天数
    private TextView move_protect_time2;
    /**
     * Two-character form of the day count, built by getNowTime.
     */
    private String nowTime;
    private String startTime;
    private String endTime;
    private ProtectTaskBean protectTaskBean;  //任务实体
    private String taskId;  //任务id
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender);
        moveMonths.clear();
        sign.clear();

        calendarView = findViewById(R.id.calendarView);
        now_day_tx = findViewById(R.id.now_day_tx);
        calender_close = findViewById(R.id.calender_close);
        calendar_previous = findViewById(R.id.calendar_previous);
        calendar_next = findViewById(R.id.calendar_next);
        move_protect_time1 = findViewById(R.id.move_protect_time1);
        move_protect_time2 = findViewById(R.id.move_protect_time2);
        calender_end_time = findViewById(R.id.calender_end_time);
        calender_all_month = findViewById(R.id.calender_all_month);

        nowYearMonth = DateUtils.getYear() + DateUtils.getMonth();
        if (getIntent() != null) {
            // The extra must be a ProtectTaskBean with non-null start and end dates, because the
            // lines below use them without checks.
            protectTaskBean = (ProtectTaskBean) getIntent().getSerializableExtra("moveProtectBean");
            calender_end_time.setText("截止时间："+protectTaskBean.getTaskEndDate().replace("-","/"));
            // Shows finishMonthNum out of monthTargetNum.
            calender_all_month.setText("累计已达标"+protectTaskBean.getFinishMonthNum()+"个月(最高可达标"+protectTaskBean.getMonthTargetNum()+"次)" );
            // Integer.parseInt below turns a month such as 03 into 3; a non-numeric prefix throws
            // NumberFormatException.
            startTime=protectTaskBean.getTaskStartDate().replace("-","");
            endTime=protectTaskBean.getTaskEndDate().replace("-","");
            calendarView.startYearMonth(Integer.parseInt(startTime.substring(0, 4)), Integer.parseInt(startTime.substring(4, 6)));
            calendarView.endYearMonth(Integer.parseInt(endTime.substring(0, 4)), Integer.parseInt(endTime.substring(4, 6)));
            Log.e("开始时间",startTime.substring(0, 4)+startTime.substring(5,7));
            // Called only after both range bounds have been given to the view.
            calendarView.initPagerDate();
            // The title starts with the current year and month, and the change callback later
            // rewrites it with a zero-padded month.
            now_day_tx.setText(String.format("%s / %s", DateUtils.getYear(), DateUtils.getMonth()) );

        }

        calendarView.setSelectListener(new ZWCalendarView.SelectListener() {
            @Override
            public void change(int year, int month, int pos) {
                // Single-digit months get a leading zero, so month 7 gives yyyy07 for the request
                // and yyyy/07 for the title.
                String months = month < 10 ? "0" + month : month + "";
                nowYearMonth = String.format("%s%s", year, months);
                now_day_tx.setText(year + "/" + months);
                // Each page change requests that month's record and then sets the arrows for
                // position pos.
                nowMonth(nowYearMonth);
                showGoUi(pos);

            }

            @Override
            public void select(int year, int month) {

                Log.e("日期",""+(year+month));
            }
        });


        // The listener is set before this call, so any change event raised by the selection
        // reaches it.
        calendarView.selectMonth(Integer.parseInt(DateUtils.getYear()), Integer.parseInt(DateUtils.getMonth()));

        calender_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // finish() only schedules teardown, so the clears after it still run during this
                // click.
                finish();
                moveMonths.clear();
                sign.clear();
            }
        });

        calendar_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Then requests nowYearMonth as it stands once showPreviousMonth returns.
                calendarView.showPreviousMonth();
                nowMonth(nowYearMonth);
            }
        });
        calendar_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Same as the previous arrow, in the other direction.
                calendarView.showNextMonth();
                nowMonth(nowYearMonth);
            }
        });
    }

   //当前位置
    private void showGoUi(int pos) {
        // The previous arrow is hidden on the first page and the next arrow on the last page
        // (page count - 1). INVISIBLE keeps their layout space.
        if (pos==0){
            calendar_previous.setVisibility(View.INVISIBLE);
        }else{
            calendar_previous.setVisibility(View.VISIBLE);
        }

        if (pos==calendarView.getPagerSize()-1){
            calendar_next.setVisibility(View.INVISIBLE);
        }else{
            calendar_next.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Requests the success record for a single month by setting startMonth and endMonth both to
     * yearMonth. Errors are ignored, and a reply with any code other than A0000 changes nothing,
     * so the last count stays on screen.
     */
    private void nowMonth(String yearMonth){
        HashMap<String, String> params = new HashMap<>();
        params.put("taskId",protectTaskBean.getTaskId());
        params.put("startMonth",yearMonth);//开始月份
        params.put("endMonth",yearMonth);//截止月份
        moveMonths.add(yearMonth);
        BaseHttpModel.getInstance().querySuccessDetailed(params, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> jsonObjectBaseHttpResponse) {

                if (jsonObjectBaseHttpResponse.code.equals("A0000")) {
                    //达标   转换成实体
                    showCander(jsonObjectBaseHttpResponse.data == null ? null : jsonObjectBaseHttpResponse.data.toString());
                }

            }

            @Override
            protected void _onError(Throwable e) {

            }
        });

    }

    private void showCander(String data) {
        // A null or empty body leaves both the count and the calendar marks unchanged.
        if (!TextUtils.isEmpty(data)){
            Log.e("ssssssss",data);
            CalenderBean calenderBean= GsonUtil.getGson().fromJson(data,CalenderBean.class);
            // An empty or missing list shows 00 and leaves the calendar marks as they were.
            if (calenderBean.getList()==null||calenderBean.getList().size()==0){
                getNowTime(0);
            }else{
                // Only the first month entry is read, which matches the single-month request; its
                // days list must be non-null.
                CalenderBean.CalenderBeanList calenderBeanList=calenderBean.getList().get(0);
                for (String daystr:calenderBeanList.getDays()) {
                    sign.put(daystr,true);
                }
                // The count shown is the number of days in this reply, not the size of sign, which
                // may also hold other months.
                getNowTime(calenderBeanList.getDays().size());
                // The whole accumulated map is passed each time, and invalidate then forces a
                // redraw.
                calendarView.setSignRecords(sign);
                calendarView.invalidate();
            }

        }


    }

    /**
     * Counts from 0 to 9 get a leading zero, so 7 becomes 07 and the two TextViews show 0 and 7,
     * while 23 shows 2 and 3. A count of 100 or more shows only its first two digits, so 123 shows
     * 1 and 2.
     */
    private void getNowTime(int size ){
        if (size>=0&&size<10){
            nowTime="0"+size;
        }else{
            nowTime=size+"";
        }
        move_protect_time1.setText(nowTime.substring(0,1));
        move_protect_time2.setText(nowTime.substring(1,2));


    }


}
