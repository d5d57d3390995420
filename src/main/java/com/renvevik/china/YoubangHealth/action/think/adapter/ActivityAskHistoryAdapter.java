/*
 * Binds a list of answer-history records to list rows, one AskHistoryBean per row. getView
 * inflates the row layout only when no recycled view is given, caches its child views in a Holder
 * stored as the view tag, then fills the texts from the bean at that position. The answer date is
 * shown as month and day when it parses as yyyy-MM-dd, otherwise as the raw string, and the
 * isothers value picks the right or wrong label and background.
 */
package com.renvevik.china.YoubangHealth.action.think.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.think.bean.AskHistoryBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ActivityAskHistoryAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Kept by reference, so changes the caller makes to this list show after the adapter is
     * refreshed; a null list yields zero rows.
     */
    private final List<AskHistoryBean> list;

    public ActivityAskHistoryAdapter( Context context, List<AskHistoryBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids only stay stable while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Starts at the current time and is only overwritten when the date parses; its fields are
        // shown only in that case.
        Calendar calendar = Calendar.getInstance();
        final Holder holder;
        // A null convertView means no row can be recycled, so the layout is inflated and its
        // children looked up once; recycled rows reuse the Holder from their tag and skip
        // findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ask_history, null);
            holder = new Holder();
            holder.setTime(convertView.findViewById(R.id.time));
            holder.setH_question (convertView.findViewById(R.id.h_question));
            holder.setH_answer (convertView.findViewById(R.id.h_answer));
            holder.setH_construction (convertView.findViewById(R.id.h_construction));
            holder.setMyRight (convertView.findViewById(R.id.myRight));
            holder.setThis_per (convertView.findViewById(R.id.this_per));
            holder.setHistory_left (convertView.findViewById(R.id.history_left));

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        String answerdate = list.get(position).getAnswerdate();

        SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd");
        //按 yyyy-MM-dd 格式解析回答日期，需要捕捉异常。
        Date time = null;
        try {
            // A null date skips parsing; a string not in yyyy-MM-dd form throws ParseException,
            // which is logged and leaves time null.
            time = answerdate == null ? null : simpleDateFormat.parse(answerdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (time != null) {
            calendar.setTime(time);
        }

        // Calendar months count from zero, hence the +1; a string with month 03 and day 07 gives 3
        // and 7, shown as 3月7日.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // When parsing failed the original text is shown unchanged, even if it is null.
        holder.getTime().setText(time == null ? answerdate : month + "月" + day + "日");
        holder.getH_question().setText(list.get(position).getQue_des());
        holder.getH_answer().setText(String.valueOf("答案：" + list.get(position).getOpt_des()));
        holder.getH_construction().setText(list.get(position).getResult_des());

        // Only the exact string "1" counts as a correct answer; null or any other value takes the
        // wrong-answer branch.
        if("1".equals(list.get(position).getIsothers())){
            holder.getMyRight().setText("我答对了");
            holder.getHistory_left().setBackgroundResource(R.drawable.history_left);
            // The rate is appended as given plus a percent sign, so a null rate shows as "null%".
            holder.getThis_per().setText("本道题的答对率"+list.get(position).getRight_present()+"%");

        }else{
            holder.getMyRight().setText("我答错了");
            holder.getHistory_left().setBackgroundResource(R.drawable.history_worng);
            holder.getThis_per().setText("本道题的答对率"+ list.get(position).getRight_present()+"%");
        }

        return convertView;
    }

    /**
     * Holds a row's child views so rebinding a recycled row needs no view lookups; it is created
     * only in getView and read back from the row tag.
     */
    private class Holder {
        /**
         * 时间
         */
        private TextView time;

        /**
         * 问题
         */
        private TextView h_question;
        /**
         * 答案
         */
        private TextView h_answer;
        /**
         * 详细描述
         */
        private TextView h_construction;

        /**
         * 我答对了
         */
        private TextView myRight;

        /**
         * 回答正确率
         */
        private TextView this_per;

        public ImageView getHistory_left() {
            return history_left;
        }

        public void setHistory_left(ImageView history_left) {
            this.history_left = history_left;
        }

        /**
         * 背景色
         */
        private ImageView history_left;

        public TextView getTime() {
            return time;
        }

        public void setTime(TextView time) {
            this.time = time;
        }

        public TextView getH_question() {
            return h_question;
        }

        public void setH_question(TextView h_question) {
            this.h_question = h_question;
        }

        public TextView getH_answer() {
            return h_answer;
        }

        public void setH_answer(TextView h_answer) {
            this.h_answer = h_answer;
        }

        public TextView getH_construction() {
            return h_construction;
        }

        public void setH_construction(TextView h_construction) {
            this.h_construction = h_construction;
        }

        public TextView getMyRight() {
            return myRight;
        }

        public void setMyRight(TextView myRight) {
            this.myRight = myRight;
        }

        public TextView getThis_per() {
            return this_per;
        }

        public void setThis_per(TextView this_per) {
            this.this_per = this_per;
        }
    }

}
