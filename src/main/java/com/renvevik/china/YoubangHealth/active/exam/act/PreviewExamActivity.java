/*
 * Previews the questions of one paper division for a task. The task and its list of divisions are
 * parsed from the JSON stored by SaveManager.getPreviewExam, and num picks the current division.
 * loadExamData requests GET_PAPER_DATA for the task id and that division, and the reply fills the
 * list through MyAdapter. The change button moves to the next division, wrapping to the first, and
 * spins the refresh icon until the reply or error arrives. The choose-client button saves the task
 * id and current division, then opens ChooseClientActivity.
 */
package com.renvevik.china.YoubangHealth.active.exam.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.exam.bean.CanPreviewExamBean;
import com.renvevik.china.YoubangHealth.active.exam.bean.ExamBean;
import com.renvevik.china.YoubangHealth.active.exam.bean.PaperDataRequestParam;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.SaveManager;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

public class PreviewExamActivity extends BaseActivity implements View.OnClickListener {

    private ImageView head_back;
    private TextView textView;
    private LinearLayout ll_change_exam;
    private ImageView img_refresh;
    private RotateAnimation ra;
    private MyAdapter myAdapter;
    /**
     * Raw JSON of the previewable exam as read from SaveManager; parsed once in onCreate.
     */
    private String param = "";
    private CanPreviewExamBean canPreviewExamBean;
    private ListView lv_exam;
    private ExamBean examBean;
    /**
     * Index into meQueDivision for the division being shown; it starts at 0 and wraps around.
     */
    private int num = 0;
    private TextView tv_choose_client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_exam);

        initview();
        param = SaveManager.getInstance().getPreviewExam();
        // Must parse to a bean with data and at least one division, since loadExamData runs right
        // after and reads index num.
        canPreviewExamBean = new Gson().fromJson(param, CanPreviewExamBean.class);
        loadExamData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void fillData() {

    }

    private void loadExamData() {
        dialog.showProgressDialog("getExam");
        // Both the task id and the division value are sent as strings built by concatenation.
        httpHelper.sendRequest(HttpUrl.GET_PAPER_DATA, new PaperDataRequestParam(canPreviewExamBean.data.meTaskId + "", canPreviewExamBean.data.meQueDivision.get(num) + ""), "getExam");

    }

    private void initview() {
        ll_change_exam = findViewById(R.id.ll_change_exam);
        tv_choose_client = findViewById(R.id.tv_choose_client);
        img_refresh = findViewById(R.id.img_refresh);
        lv_exam = findViewById(R.id.lv_exam);
        lv_exam.setOverScrollMode(View.OVER_SCROLL_NEVER);
        textView = findViewById(R.id.head_title);
        textView.setText("预览考卷");
        textView.setTextSize(18);
        head_back = findViewById(R.id.head_back);
        head_back.setOnClickListener(this);
        ll_change_exam.setOnClickListener(this);
        tv_choose_client.setOnClickListener(this);
    }

    @Override
    public void httpBack(JSONObject resJson, String myTag) {
        switch (myTag) {
            case "getExam":
                dialog.cancelProgressDialog("getExam");
                // Stops the spin started by the change button; on the first load no animation is
                // running, so this has no visible effect.
                img_refresh.clearAnimation();
                if (resJson != null) {
                    examBean = new Gson().fromJson(resJson.toString(), ExamBean.class);
                    // The adapter is created on the first reply only; later replies swap its list
                    // so the ListView keeps the same adapter.
                    if (myAdapter == null) {
                        myAdapter = new MyAdapter(examBean.data.meQuestions);
                        lv_exam.setAdapter(myAdapter);
                    } else {
                        myAdapter.setList(examBean.data.meQuestions);
                    }

                }

                break;
        }

    }

    @Override
    public void httpError(String myTag) {
        // The error path also stops the spinner and closes the dialog, so neither stays on after a
        // failed request.
        img_refresh.clearAnimation();
        dialog.cancelProgressDialog("getExam");
    }

    private void createRotateAnimation() {
        // Rotates a full turn about the icon's centre (0.5 of its own width and height) every 500
        // ms, at constant speed, until clearAnimation is called.
        ra = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(500);
        ra.setRepeatMode(Animation.RESTART);
        ra.setRepeatCount(Animation.INFINITE);
        ra.setInterpolator(new LinearInterpolator());
        img_refresh.startAnimation(ra);
    }

    @Override
    public void onClick(View view) {
        AutoTrackHelper.trackViewOnClick(view);
        switch (view.getId()) {
            case R.id.head_back:
                finish();
                break;
            case R.id.ll_change_exam:
                // With three divisions, num goes 0, 1, 2 and then back to 0.
                if (num == canPreviewExamBean.data.meQueDivision.size() - 1) {
                    num = 0;
                } else {
                    num += 1;
                }

                // The spin starts before the request so it runs for the whole load.
                createRotateAnimation();
                loadExamData();
                break;
            case R.id.tv_choose_client:
                // Saves the current task and division for the next screen to read, before it
                // starts.
                SaveManager.getInstance().setMeTaskId(canPreviewExamBean.data.meTaskId + "");
                SaveManager.getInstance().setExamNum(canPreviewExamBean.data.meQueDivision.get(num) + "");
                startActivity(new Intent(PreviewExamActivity.this, ChooseClientActivity.class));
                break;
        }
    }

    class MyAdapter extends BaseAdapter {
        private ArrayList<ExamBean.DataBean.MeQuestionsBean> meQuestions;

        public MyAdapter(ArrayList<ExamBean.DataBean.MeQuestionsBean> meQuestions) {
            this.meQuestions = meQuestions;
        }

        /**
         * Replaces the list reference and redraws the rows.
         */
        public void setList(ArrayList<ExamBean.DataBean.MeQuestionsBean> meQuestions) {
            this.meQuestions = meQuestions;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return meQuestions == null ? 0 : meQuestions.size();
        }

        @Override
        public Object getItem(int i) {
            return meQuestions.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.exam_list_item, null);
                viewHolder.tv_examTitle = convertView.findViewById(R.id.tv_examTitle);
                viewHolder.tv_examItemChooseCan = convertView.findViewById(R.id.tv_examItemChooseCan);
                viewHolder.tv_examItemChooseCant = convertView.findViewById(R.id.tv_examItemChooseCant);
                viewHolder.tv_examItemChooseA = convertView.findViewById(R.id.tv_examItemChooseA);
                viewHolder.tv_examItemChooseB = convertView.findViewById(R.id.tv_examItemChooseB);
                viewHolder.tv_examItemChooseAPoint = convertView.findViewById(R.id.tv_examItemChooseAPoint);
                viewHolder.tv_examItemChooseBPoint = convertView.findViewById(R.id.tv_examItemChooseBPoint);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_examTitle.setText((i + 1) + "." + meQuestions.get(i).queDes);
            // Type "2" hides the A/B labels, shows the two point images and puts each option's
            // mark in the text views. Type "0" hides the point images, shows the A/B labels and
            // puts each option's description in the text views.
            if ("2".equals(meQuestions.get(i).queType)) {
                viewHolder.tv_examItemChooseA.setVisibility(View.GONE);
                viewHolder.tv_examItemChooseB.setVisibility(View.GONE);

                viewHolder.tv_examItemChooseAPoint.setVisibility(View.VISIBLE);
                // This branch reads optDtoList entries 0 and 1 without a size check.
                viewHolder.tv_examItemChooseCan.setText(meQuestions.get(i).optDtoList.get(0).optMark);
                viewHolder.tv_examItemChooseBPoint.setVisibility(View.VISIBLE);
                viewHolder.tv_examItemChooseCant.setText(meQuestions.get(i).optDtoList.get(1).optMark);
            } else if ("0".equals(meQuestions.get(i).queType)) {
                viewHolder.tv_examItemChooseAPoint.setVisibility(View.GONE);
                viewHolder.tv_examItemChooseBPoint.setVisibility(View.GONE);
                viewHolder.tv_examItemChooseA.setVisibility(View.VISIBLE);
                if (meQuestions.get(i).optDtoList != null && meQuestions.get(i).optDtoList.size() != 0) {
                    viewHolder.tv_examItemChooseCan.setText(meQuestions.get(i).optDtoList.get(0).optDes);
                    viewHolder.tv_examItemChooseCant.setText(meQuestions.get(i).optDtoList.get(1).optDes);
                } else {
                    // A null or empty option list blanks both texts, so a recycled row does not
                    // keep the previous question's options.
                    viewHolder.tv_examItemChooseCan.setText("");
                    viewHolder.tv_examItemChooseCant.setText("");
                }

                viewHolder.tv_examItemChooseB.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        /**
         * Caches the row's views in the row's tag so getView can skip findViewById when a row is
         * reused.
         */
        class ViewHolder {
            TextView tv_examTitle;
            TextView tv_examItemChooseCan;
            TextView tv_examItemChooseCant;
            TextView tv_examItemChooseA;
            TextView tv_examItemChooseB;
            ImageView tv_examItemChooseAPoint;
            ImageView tv_examItemChooseBPoint;
        }
    }
}
