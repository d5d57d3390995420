/*
 * Collects a birth date on three CycleWheelView1 wheels, saves it through SaveManager and opens
 * HeightActivity, or shows an age tip dialog instead. onCreate builds every label list, styles the
 * wheels and wires their listeners. The month and year listeners share februarySelected, so a year
 * change swaps between 28 and 29 days only while February is showing. getMyInfo asks the server
 * for the stored profile, and httpBack, matched by the "getMyInfo" tag, moves the wheels to the
 * stored birthday. The background bitmap is detached in onStop and attached again in onResume.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.act.improve;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.common_ui.dialog.AgeCheckTipDialog;
import com.renvevik.china.YoubangHealth.view.CycleWheelView1;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.SaveManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * Birthday step of profile completion. Three wheels pick the year, month and day, and the day
 * labels follow the chosen month. The next button stores the date only when isAtLeast18 accepts it.
 */
public class BirthdayActivity extends BaseActivity {
    @Override
    protected void initView() {

    }

    @Override
    protected void fillData() {

    }

    /**
     * Kept as a field so onResume can attach the same decoded background again after onStop has
     * cleared it.
     */
    private Drawable drawable_2;
    private LinearLayout bg;
    //定义变量
    private List<String> years;
    private List<String> months;
    private List<String> days28;
    private List<String> days29;
    private List<String> days30;
    private List<String> days31;
    /**
     * Assigned only in httpBack, from the server birthday, as a four-digit year and two-digit
     * month and day so they equal the zero-padded wheel labels.
     */
    private String intentYear;
    private String intentMonth;
    private String intentDay;

    private GregorianCalendar gc = new GregorianCalendar();
    private int thisYear = gc.get(Calendar.YEAR);//获取当前年份

    /**
     * Its yyyy-MM-dd layout matches the birthday string built in the click handler, so isAtLeast18
     * can slice both at the same offsets.
     */
    private SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd");

    //定义用于接收xml中对应的Wheel组件
    private CycleWheelView1 year;
    private CycleWheelView1 month;
    private CycleWheelView1 day;

    private RelativeLayout header;

    private TextView tv_next;//下一步

    /**
     * Captured once in onCreate, so the age check uses the day the screen opened.
     */
    private String date;//当前日期

    /**
     * Set to 1 by the month listener while February is selected and to 0 for any other month; the
     * year listener reads it.
     */
    private int februarySelected=0;

    private AgeCheckTipDialog mAgeCheckTipDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday);

        setTitle(R.string.improvedisclosure_2);
        findViewById(R.id.head_right).setVisibility(View.VISIBLE);

        // Today's date as yyyy-MM-dd. isAtLeast18 reads it by character offsets, so the pattern must
        // keep this layout.
        date=df.format(Calendar.getInstance().getTime());
        // Decodes the background at half width and half height (inSampleSize 2), about a quarter
        // of the pixels, with 2 bytes per pixel under RGB_565, to keep the bitmap small.
        Resources res1 = this.getResources();
        BitmapFactory.Options options1 = new BitmapFactory.Options();
        options1.inPreferredConfig = Bitmap.Config.RGB_565;
        options1.inJustDecodeBounds = false;
        options1.inSampleSize = 2;
        Bitmap bmp1 = BitmapFactory.decodeResource(res1, R.drawable.birth, options1);
        drawable_2 = new BitmapDrawable(bmp1);

        bg = findViewById(R.id.bg);
        bg.setBackground(drawable_2);

        //得到selectdate对应的CycleWheelView对象
        year = findViewById(R.id.year);
        month = findViewById(R.id.month);
        day = findViewById(R.id.day);

        //当前日期
        Date curDate = new Date();//获取当前时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        String curDate1 = formatter.format(curDate);
        // The year list starts at the current year, but never earlier than 2017.
        int curYear1=Integer.parseInt(curDate1);
        //年份
        if(curYear1<=2017) {
            curYear1=2017;
        }

        years = new ArrayList<>();
        // Newest first, so index 0 is the latest year; every label has four digits because the
        // range ends at 1949.
        for (int i = curYear1; i >= 1949; i--) {
            years.add(i + "");
        }

        //月份
        months = new ArrayList<>();
        // Labels "01" to "12", zero-padded so they equal the two-digit month that httpBack slices
        // and the offsets that isAtLeast18 reads.
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                months.add("0" + i);
            } else {
                months.add(i + "");
            }
        }

        //天数
        days28 = new ArrayList<>();
        days29 = new ArrayList<>();
        days30 = new ArrayList<>();
        days31 = new ArrayList<>();
        // Fills four lists of 28, 29, 30 and 31 labels: indexes 0 to 8 give "01" to "09" to all
        // four, 9 to 27 give "10" to "28" to all four, 28 adds "29" to the last three, 29 adds
        // "30" to the last two and 30 adds "31" to days31 only.
        for (int i = 0; i < 31; i++) {
            if (i < 9) {
                days28 .add("0"+(i + 1));
                days29.add("0"+(i + 1));
                days30.add("0"+(i + 1));
                days31.add("0"+(i + 1));
            }else if(i<28){
                days28.add(""+(i + 1));
                days29.add(""+(i + 1));
                days30.add(""+(i + 1));
                days31.add(""+(i + 1));

            }else if(i<29){
                days29.add(""+(i + 1));
                days30.add(""+(i + 1));
                days31.add(""+(i + 1));
            }else if(i<30){
                days30.add(""+(i + 1));
                days31.add(""+(i + 1));
            }else if(i<31){
                days31.add(""+(i + 1));
            }

        }

        //年份
        year.setLabels(years);
        // [配置属性]
        // 渐变透明度
        year.setAlphaGradual(0.6f);
        // 分割线颜色 & 分割线厚度
        year.setDivider(Color.parseColor("#a0908c"), 2);
        // 填充颜色
        year.setSolid(0, 0);
        // label字体颜色
        year.setLabelColor(Color.parseColor("#e7e6e6"));
        // label字体选中颜色
        year.setLabelSelectColor(Color.parseColor("#e7e6e6"));
        // 选中项
        if(StringUtils.isNotBlank(intentYear)){
            // intentYear is set only in httpBack, so here it is blank unless that response has
            // already arrived, and index 0, the newest year, is chosen; 1988 is selected later in
            // onCreate.
            for (int i = 0; i < years.size(); i++) {
                if(years.get(i).equals(intentYear)){
                    year.setSelection(i);
                }
            }
        }else{
            year.setSelection(0);
        }

        // 可见数目
        try {
            // The checked exception is only printed, so a rejected wheel size does not stop the
            // screen from being built.
            year.setWheelSize(5);
        } catch (CycleWheelView1.CycleWheelViewException e) {
            e.printStackTrace();
        }
        // 选择 监听器
        year.setCycleEnable(false);//是否滑动循环
        year.setOnWheelItemSelectedListener(new CycleWheelView1.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(String label) {
                // Month lengths other than February's do not depend on the year, so a year change
                // relabels the day wheel only when februarySelected is 1; for example, 1996 gives
                // 29 labels and 1997 gives 28.
                if(februarySelected==1){
                    int num=Integer.parseInt(label);
                    if (judgeYear(num)) {
                        day.setLabels(days29);
                    } else {
                        day.setLabels(days28);
                    }
                }
            }
        });

        //月份
        month.setLabels(months);
        // 设置 属性
        // 渐变透明度
        month.setAlphaGradual(0.6f);
        // 分割线颜色 & 分割线厚度
        month.setDivider(Color.parseColor("#a0908c"), 2);
        // 填充颜色
        month.setSolid(0, 0);
        // label字体选中颜色
        month.setLabelSelectColor(Color.parseColor("#e7e6e6"));
        // label字体颜色
        month.setLabelColor(Color.parseColor("#e7e6e6"));
        // 选中项
        if(StringUtils.isNotBlank(intentMonth)){
            for (int i = 0; i < months.size(); i++) {
                if(months.get(i).equals(intentMonth)){
                    month.setSelection(i);
                }
            }
        }else{
            month.setSelection(0);
        }

        // 可见数目
        try {
            month.setWheelSize(5);
        } catch (CycleWheelView1.CycleWheelViewException e) {
            e.printStackTrace();
        }
        // 选择 监听器
        month.setCycleEnable(false);
        month.setOnWheelItemSelectedListener(new CycleWheelView1.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(String label) {
                // Chooses the day list for the month and records in februarySelected whether it is February. For
                // February, the leap test reads the year wheel's current label.
                int num=Integer.parseInt(label);
                switch(num){
                    case 2:
                        februarySelected=1;
                        int year1=Integer.parseInt(year.getSelectLabel());
                        if(judgeYear(year1)){
                            day.setLabels(days29);
                        }else{
                            day.setLabels(days28);
                        }
                        break;
                    case 4:
                    case 6:
                    case 9:
                    case 11:
                        day.setLabels(days30);
                        februarySelected=0;
                        break;
                    default:
                        day.setLabels(days31);
                        februarySelected=0;
                }
            }
        });


        //日期
        day.setLabels(days31);
        // 设置 属性
        // 渐变透明度
        day.setAlphaGradual(0.6f);
        // 分割线颜色 & 分割线厚度
        day.setDivider(Color.parseColor("#a0908c"), 2);
        // 填充颜色
        day.setSolid(0, 0);
        // label字体颜色
        day.setLabelColor(Color.parseColor("#e7e6e6"));
        // label字体选中颜色
        day.setLabelSelectColor(Color.parseColor("#e7e6e6"));
        // 可见数目
        try {
            day.setWheelSize(5);
        } catch (CycleWheelView1.CycleWheelViewException e) {
            e.printStackTrace();
        }
        if(StringUtils.isNotBlank(intentDay)){
            // Matched against days31 because the day wheel has just been loaded with that list.
            for (int i = 0; i < days31.size(); i++) {
                if(days31.get(i).equals(intentDay)){
                    day.setSelection(i);
                }
            }
        }else{
            day.setSelection(0);
        }
        // 选择 监听器
        day.setCycleEnable(false);
        day.setOnWheelItemSelectedListener(new CycleWheelView1.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(String label) {
            }
        });

        tv_next = this.findViewById(R.id.tv_next);
        header = this.findViewById(R.id.header);
        header.setBackgroundColor(Color.parseColor("#00000000"));
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Every label is zero-padded and every year has four digits, so the result always
                // has the yyyy-MM-dd layout that isAtLeast18 slices by offset.
                String birthday=year.getSelectLabel()+"-"+month.getSelectLabel()+"-"+day.getSelectLabel();
                if(isAtLeast18(date,birthday)){
                    // The birthday is saved and the next step opens only when the check passes;
                    // otherwise the dialog shows and the user stays on this screen.
                    SaveManager.getInstance().setBirthday(birthday);
                    Intent intent = new Intent();
                    intent.setClass(BirthdayActivity.this, HeightActivity.class);
                    startActivity(intent);
                }else{
                    new AgeCheckTipDialog(BirthdayActivity.this,BirthdayActivity.this, R.style.dialog, getString(R.string.only_18_55)).show();
                }
            }
        });


        // Runs after the earlier index-0 picks, so the year wheel opens on 1988; a later httpBack
        // can still move it to the stored birthday.
        for (int i = 0; i < years.size(); i++) {
            if(years.get(i).equals("1988")){
                year.setSelection(i);
            }
        }
    }

    /**
     * The "getMyInfo" tag names the request, so httpBack and httpError route on it and close the
     * progress dialog opened under the same tag.
     */
    public void getMyInfo() {
        httpHelper.sendRequest(HttpUrl.GET_MY_INFO, new NotValueRequestParam(), "getMyInfo");
        dialog.showProgressDialog("getMyInfo");
    }

    @Override
    public void httpBack(JSONObject resObj, String serviceName) {
        switch (serviceName) {
            case "getMyInfo":
                dialog.cancelProgressDialog("getMyInfo");
                String code = resObj.optString("code");
                // Only the "A0000" code with a non-empty birthDay moves the wheels; any other
                // response just closes the progress dialog.
                if ("A0000".equals(code)) {
                    JSONObject data = resObj.optJSONObject("data");
                    if(data!=null && !data.isNull("birthDay") && !"".equals(data.optString("birthDay"))){
                        // Expects birthDay to begin with a yyyy-MM-dd date at least 10 characters
                        // long, then slices year, month and day at the same offsets isAtLeast18
                        // uses.
                        String birthday = data.optString("birthDay").substring(0, 10);
                        intentYear=birthday.substring(0, 4);
                        intentMonth=birthday.substring(5, 7);
                        intentDay=birthday.substring(8, 10);

                        if(StringUtils.isNotBlank(intentYear)){
                            for (int i = 0; i < years.size(); i++) {
                                // If the stored year is outside the wheel's range, nothing matches
                                // and the year wheel keeps its current selection.
                                if(years.get(i).equals(intentYear)){
                                    year.setSelection(i);
                                }
                            }
                        }else{
                            year.setSelection(0);
                        }


                        if(StringUtils.isNotBlank(intentMonth)){
                            for (int i = 0; i < months.size(); i++) {
                                if(months.get(i).equals(intentMonth)){
                                    month.setSelection(i);
                                }
                            }
                        }else{
                            month.setSelection(0);
                        }


                        // Reloads the 31-day list before selecting the stored day, so that any day
                        // from "01" to "31" can be found.
                        day.setLabels(days31);
                        day.setAlphaGradual(0.6f);
                        day.setDivider(Color.parseColor("#a0908c"), 2);
                        day.setSolid(0, 0);
                        day.setLabelColor(Color.parseColor("#e7e6e6"));
                        day.setLabelSelectColor(Color.parseColor("#e7e6e6"));
                        try {
                            day.setWheelSize(5);
                        } catch (CycleWheelView1.CycleWheelViewException e) {
                            e.printStackTrace();
                        }
                        if(StringUtils.isNotBlank(intentDay)){
                            for (int i = 0; i < days31.size(); i++) {
                                if(days31.get(i).equals(intentDay)){
                                    day.setSelection(i);
                                }
                            }
                        }else{
                            day.setSelection(0);
                        }
                        day.setCycleEnable(false);

                    }

                }
                break;
        }

    }

    /**
     * On failure only the progress dialog is closed, and the wheels keep their defaults.
     */
    @Override
    public void httpError(String serviceName) {
        switch (serviceName) {
            case "getMyInfo":
                dialog.cancelProgressDialog("getMyInfo");
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attaches the background again because onStop detaches it each time the activity stops.
        bg.setBackground(drawable_2);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Drops the background whenever the activity is no longer visible; onResume restores it
        // from drawable_2.
        releaseImageView(bg);
    }
    /**
     * Clears the drawable's callback first so it no longer refers to the view, then removes it as
     * the background.
     */
    private void releaseImageView(LinearLayout bg2) {
        Drawable d = bg2.getBackground();
        if(d != null){
            d.setCallback(null);
        }
        bg2.setBackgroundDrawable(null);
    }


    //判断是否已满18岁
    private boolean isAtLeast18(String currentDate,String birthDate){
        // Compares whole years first, then month, then day, and counts the 18th birthday itself as
        // old enough. Both strings must be yyyy-MM-dd.
        boolean flag=false;
        //当前日期
        int now_year=Integer.parseInt(currentDate.substring(0, 4));
        //生日
        int born_year=Integer.parseInt(birthDate.substring(0, 4));
        int now_month=Integer.parseInt(currentDate.substring(5, 7));
        int born_month=Integer.parseInt(birthDate.substring(5, 7));
        int now_day=Integer.parseInt(currentDate.substring(8, 10));
        int born_day=Integer.parseInt(birthDate.substring(8, 10));
        // A year difference of 19 or more passes without looking at month or day.
        if(now_year-born_year>18){
            flag=true;
        }else if(now_year-born_year==18){
            if(now_month>born_month){
                flag=true;
            }else if(now_month==born_month){
                // On the same month, with today's day 15, a born day of 14 or 15 passes and 16
                // fails.
                if(now_day>born_day){
                    flag=true;
                }else if(now_day==born_day){
                    flag=true;
                }
            }
        }
        // A year difference below 18 falls through every branch, so the result stays false.
        return flag;
    }


    //判断是否为闰年
    public boolean judgeYear(int currentYear){
        //能被4整除即视为闰年
        return  (currentYear % 4 == 0);
    }



}
