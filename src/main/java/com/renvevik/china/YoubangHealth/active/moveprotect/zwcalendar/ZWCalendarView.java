/*
 * Custom View that draws one month as a 7-column grid: a weekday header row above up to six rows
 * of day numbers, with marked days drawn on red circles. Callers set the range with startYearMonth
 * and endYearMonth and then call initPagerDate, because only that method recomputes pagerSize and
 * resets position. The paging calls clamp to that size. currentYear and currentMonth derive the
 * shown month from the start month plus position, and onDraw, showPage and onTouchEvent all read
 * them. Until a range is set, init makes the range the current month only.
 */
package com.renvevik.china.YoubangHealth.active.moveprotect.zwcalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * 运动保障的达标日历：一次显示一个月（一页），页从 startYearMonth 到 endYearMonth，
 * 共 getPagerSize() 页。达标的日子（setSignRecords 中值为 true 的 "yyyy-MM-dd" 或 "yyyyMMdd"）
 * 画红色圆底。翻页（selectMonth / showPreviousMonth / showNextMonth）后回调
 * SelectListener.change(年, 月, 页号)；点到某一天时回调 select(年, 月)。
 */
public class ZWCalendarView extends View {

    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint signPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int startYear;
    private int startMonth;
    private int endYear;
    private int endMonth;
    /**
     * Zero-based page index, counted in months from the start month. showPage keeps it within
     * 0..pagerSize-1, and initPagerDate resets it to 0.
     */
    private int position = 0;
    /**
     * 页数（月数），由 initPagerDate 按起止月份算出
     */
    private int pagerSize = 1;
    /**
     * Never null, because setSignRecords replaces null with an empty map; isSigned can therefore
     * call get directly.
     */
    private HashMap<String, Boolean> signRecords = new HashMap<>();
    private SelectListener selectListener;

    public interface SelectListener {
        /**
         * 翻到了 year 年 month 月（1-12），pos 为页号（从 0 起）
         */
        void change(int year, int month, int pos);

        void select(int year, int month);
    }

    public ZWCalendarView(Context context) {
        super(context);
        init();
    }

    public ZWCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZWCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(sp(14));
        signPaint.setColor(Color.parseColor("#D31145"));
        Calendar now = Calendar.getInstance();
        startYear = endYear = now.get(Calendar.YEAR);
        // Calendar months are 0-based, so 1 is added to keep this class's months in the range
        // 1-12.
        startMonth = endMonth = now.get(Calendar.MONTH) + 1;
    }

    /**
     * Setting the start or end alone neither changes pagerSize nor redraws; initPagerDate must
     * follow.
     */
    public void startYearMonth(int year, int month) {
        startYear = year;
        startMonth = month;
    }

    public void endYearMonth(int year, int month) {
        endYear = year;
        endMonth = month;
    }

    /**
     * 按起止月份算出页数，回到第一页
     */
    public void initPagerDate() {
        // Counts the months between the two ends inclusively. With start month 11 of year Y and
        // end month 2 of year Y+1, the result is 1 * 12 + (2 - 11) + 1 = 4 pages. An end earlier
        // than the start still yields 1 page.
        pagerSize = Math.max(1, (endYear - startYear) * 12 + (endMonth - startMonth) + 1);
        position = 0;
        invalidate();
    }

    /**
     * 本日历的页数
     */
    public int getPagerSize() {
        return pagerSize;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setSignRecords(HashMap<String, Boolean> signRecords) {
        this.signRecords = signRecords == null ? new HashMap<String, Boolean>() : signRecords;
        invalidate();
    }

    /**
     * 翻到 year 年 month 月（超出起止范围时停在最近的一页）
     */
    public void selectMonth(int year, int month) {
        // Page offset from the start. With the start at month 11, month 2 of the next year gives
        // 12 + (2 - 11) = 3.
        showPage((year - startYear) * 12 + (month - startMonth));
    }

    public void showPreviousMonth() {
        showPage(position - 1);
    }

    public void showNextMonth() {
        showPage(position + 1);
    }

    private void showPage(int page) {
        // The page is clamped to the valid range. change still fires when the page did not move,
        // for example showNextMonth on the last page.
        position = Math.max(0, Math.min(pagerSize - 1, page));
        invalidate();
        if (selectListener != null) {
            selectListener.change(currentYear(), currentMonth(), position);
        }
    }

    private int currentYear() {
        // Adds position to the zero-based start month. Start month 11 at position 3 gives offset
        // 13, so the year advances by 1 and currentMonth gives 13 % 12 + 1 = 2.
        return startYear + (startMonth - 1 + position) / 12;
    }

    private int currentMonth() {
        return (startMonth - 1 + position) % 12 + 1;
    }

    private boolean isSigned(int year, int month, int day) {
        // Both key formats are looked up. Padding uses a fixed locale so the digits do not vary
        // with the device language.
        String dashed = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, day);
        String plain = String.format(Locale.CHINA, "%04d%02d%02d", year, month, day);
        return Boolean.TRUE.equals(signRecords.get(dashed)) || Boolean.TRUE.equals(signRecords.get(plain));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (width == 0) {
            width = dp(320);
        }
        // Height is fixed at seven 40dp rows (one header plus six weeks) and ignores the height
        // spec. Width falls back to 320dp when the spec gives 0.
        setMeasuredDimension(width, dp(40) * 7);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both cell sizes divide by 7, so the header row and the six week rows share the height
        // equally.
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / 7f;
        textPaint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            // Adding a third of the text size to the cell centre moves the baseline down so the
            // glyphs sit roughly centred.
            canvas.drawText(WEEKS[i], cellW * i + cellW / 2, cellH / 2 + textPaint.getTextSize() / 3, textPaint);
        }
        int year = currentYear();
        int month = currentMonth();
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time fields, so only the given year, month and day 1 decide
        // DAY_OF_WEEK.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // Sunday becomes 0, matching WEEKS starting with 日; the result is the column of day 1.
        int firstWeekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            // The index counts cells from the first row under the header. A month starting on
            // Saturday (column 6) puts day 2 at index 7, which is column 0 of the second week row.
            int index = firstWeekDay + day - 1;
            float cx = cellW * (index % 7) + cellW / 2;
            float cy = cellH * (index / 7 + 1) + cellH / 2;
            if (isSigned(year, month, day)) {
                canvas.drawCircle(cx, cy, Math.min(cellW, cellH) / 2 - dp(4), signPaint);
                // The text colour is set on every iteration because a marked day switches it to
                // white.
                textPaint.setColor(Color.WHITE);
            } else {
                textPaint.setColor(Color.DKGRAY);
            }
            canvas.drawText(String.valueOf(day), cx, cy + textPaint.getTextSize() / 3, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any release below the header row reports the shown month, not which day was tapped.
        // Every touch is consumed so that ACTION_UP is delivered to this view.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getY() > getHeight() / 7f) {
            if (selectListener != null) {
                selectListener.select(currentYear(), currentMonth());
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private int dp(int v) {
        // The cast truncates, so fractional pixel sizes round down.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private float sp(int v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
    }
}
