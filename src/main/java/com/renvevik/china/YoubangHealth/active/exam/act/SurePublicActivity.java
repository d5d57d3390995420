/*
 * Confirms publishing an exam to a set of clients passed in by intent. On creation it shows those
 * clients in a horizontal strip and requests the paper's questions for the task id and exam number
 * held by SaveManager, listing them through MyAdapter. The confirm button sends a publish request,
 * and every server reply comes back through httpBack, keyed by the same tag that opened its
 * progress dialog. A success opens PublicSuccessActivity. A "hasMEUser" reply prunes a copy of the
 * selection and lets the user either broadcast that pruned list back or publish again with the
 * force flag "1".
 */
package com.renvevik.china.YoubangHealth.active.exam.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.dialog.SurveyLimitTipDialog;
import com.renvevik.china.YoubangHealth.active.exam.adapter.MyClientExamAdapter;
import com.renvevik.china.YoubangHealth.active.exam.adapter.SlideInRightAnimatorAdapter;
import com.renvevik.china.YoubangHealth.active.exam.bean.ExamBean;
import com.renvevik.china.YoubangHealth.active.exam.bean.PaperDataRequestParam;
import com.renvevik.china.YoubangHealth.active.exam.bean.PublicExamRequestParam;
import com.renvevik.china.YoubangHealth.active.exam.bean.PublicSuccessResponseBean;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.client.bean.ClientBean;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

public class SurePublicActivity extends BaseActivity {

    private TextView tv_sure_public;
    private ListView lv_exam_sure;
    private ExamBean examBean;
    private MyAdapter myAdapter;
    private PublicSuccessResponseBean publicSuccessResponseBean;
    private RecyclerView recyclerView;
    /**
     * Adapter for the client strip, built over arrayList, so it shows the selection as received
     * and not the pruned copy.
     */
    MyClientExamAdapter myClientExamAdapter;
    /**
     * Clients from the "listBean" extra, or null when the extra is absent; the user ids for both
     * publish requests are read from this list.
     */
    ArrayList<ClientBean> arrayList;
    /**
     * Separate copy of the selection, so removals in the "hasMEUser" branch leave arrayList and
     * the strip untouched; this copy is what gets broadcast back.
     */
    private ArrayList<ClientBean> arrayListB = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure_public);
        // Unchecked cast; a missing extra gives null, which the copy loop and the publish loops
        // both tolerate.
        arrayList = (ArrayList<ClientBean>) getIntent().getSerializableExtra("listBean");
        arrayListB.clear();
        if (arrayList != null) {
            for (int i = 0; i < arrayList.size(); i++) {
                arrayListB.add(arrayList.get(i));
            }
        }
        // Views must exist before initdata, because its reply is bound to lv_exam_sure in
        // httpBack.
        intiview();

        initdata();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initdata() {
        // The tag "getPublicExam" is passed both here and to sendRequest; it returns as the type
        // in httpBack, which cancels the matching progress dialog and picks the branch.
        dialog.showProgressDialog("getPublicExam");
        // Task id and exam number are turned into strings by concatenating "", which this request
        // object takes, while the publish requests pass them unconverted.
        httpHelper.sendRequest(HttpUrl.GET_PAPER_DATA, new PaperDataRequestParam(SaveManager.getInstance().getMeTaskId() + "", SaveManager.getInstance().getExamNum() + ""), "getPublicExam");
    }


    private void intiview() {
        ImageView head_back = findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                finish();
            }
        });

        TextView head_title = findViewById(R.id.head_title);
        head_title.setText("发布确认");
        head_title.setTextSize(18);

        tv_sure_public = findViewById(R.id.tv_sure_public);
        lv_exam_sure = findViewById(R.id.lv_exam_sure);
        lv_exam_sure.setOverScrollMode(View.OVER_SCROLL_NEVER);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // arrayList may be null here when no clients were passed in.
        myClientExamAdapter = new MyClientExamAdapter(this, arrayList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The client adapter is wrapped so items animate in from the right; the wrapper, not
        // myClientExamAdapter, is set on the view.
        SlideInRightAnimatorAdapter slideBottom = new SlideInRightAnimatorAdapter<>(myClientExamAdapter, recyclerView);
        recyclerView.setAdapter(slideBottom);


        tv_sure_public.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // An empty flag marks a normal publish; only the tip dialog's force path sends
                // "1".
                loadPublicData("");
            }
        });

    }


    /**
     * Builds the user id list and posts to PUBLISH_EXAM; the reply is handled under
     * "publishExamination", which is the only branch that can report clients who already have the
     * exam.
     */
    private void loadPublicData(String flag) {
        dialog.showProgressDialog("publishExamination");
        ArrayList<String> userIds = new ArrayList<>();

        // The null check sits in the loop condition, so a null arrayList yields an empty id list
        // instead of throwing.
        for (int i = 0; arrayList != null && i < arrayList.size(); i++) {
            userIds.add(arrayList.get(i).getUserid());
        }

        httpHelper.sendRequest(HttpUrl.PUBLISH_EXAM, new PublicExamRequestParam(SaveManager.getInstance().getMeTaskId(), SaveManager.getInstance().getExamNum(), userIds, flag), "publishExamination");
    }

    /**
     * Same request body as loadPublicData, but sent to PUBLISH_EXAM_DATA under the tag
     * "publishExaminationOnNo". The ids still come from arrayList, so clients removed from
     * arrayListB are included again.
     */
    private void loadPublicDataForce(String flag) {
        dialog.showProgressDialog("publishExaminationOnNo");
        ArrayList<String> userIds = new ArrayList<>();

        for (int i = 0; arrayList != null && i < arrayList.size(); i++) {
            userIds.add(arrayList.get(i).getUserid());
        }

        httpHelper.sendRequest(HttpUrl.PUBLISH_EXAM_DATA, new PublicExamRequestParam(SaveManager.getInstance().getMeTaskId(), SaveManager.getInstance().getExamNum(), userIds, flag), "publishExaminationOnNo");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void fillData() {

    }

    @Override
    public void httpBack(JSONObject obj, String type) {
        // Cancelling first means the progress dialog closes for every reply, including a null obj
        // or an unmatched type.
        dialog.cancelProgressDialog(type);
        switch (type) {
            case "getPublicExam":
                if (obj != null) {

                    // Parsed only when obj is non-null; a null reply leaves the question list
                    // without an adapter.
                    examBean = new Gson().fromJson(obj.toString(), ExamBean.class);

                    // A reply without a data object gives a null question list. MyAdapter copes
                    // with a null question list itself.
                    myAdapter = new MyAdapter(examBean.data != null ? examBean.data.meQuestions : null);
                    lv_exam_sure.setAdapter(myAdapter);

                }
                break;

            case "publishExamination":

                // Only code "A0000" is parsed into the bean; the bean's data object is read
                // without a null check.
                if (obj != null && "A0000".equals(obj.optString("code"))) {
                    publicSuccessResponseBean = new Gson().fromJson(obj.toString(), PublicSuccessResponseBean.class);
                    if (publicSuccessResponseBean.data.resType != null && "success".equals(publicSuccessResponseBean.data.resType)) {
                        Intent intent = new Intent(this, PublicSuccessActivity.class);
                        // If either meTaskId or queDivision is null or empty, both extras are sent
                        // blank. For example, meTaskId "12" with queDivision "" gives "" and "".
                        if (publicSuccessResponseBean.data.meTaskId == null || "".equals(publicSuccessResponseBean.data.meTaskId) || publicSuccessResponseBean.data.queDivision == null || "".equals(publicSuccessResponseBean.data.queDivision)) {
                            intent.putExtra("meTaskId", "");
                            intent.putExtra("queDivision", "");
                        } else {
                            intent.putExtra("meTaskId", publicSuccessResponseBean.data.meTaskId + "");
                            intent.putExtra("queDivision", publicSuccessResponseBean.data.queDivision + "");
                        }
                        startActivity(intent);
                        // Finishing after startActivity keeps this screen from reappearing on
                        // back.
                        this.finish();
                    } else if (publicSuccessResponseBean.data.resType != null && "hasMEUser".equals(publicSuccessResponseBean.data.resType)) {
                        // drop clients that already have this exam from the selection
                        if (arrayListB != null) {
                            if (publicSuccessResponseBean.data.hasMEUserId != null) {
                                // For each returned id, the inner loop removes the first client
                                // with that user id and breaks, so index k is never reused after a
                                // shift. Ids [a,b,c] with hasMEUserId [b] become [a,c]; ids not in
                                // the list change nothing.
                                for (int i = 0; i < publicSuccessResponseBean.data.hasMEUserId.size(); i++) {
                                    for (int k = 0; k < arrayListB.size(); k++) {
                                        if (publicSuccessResponseBean.data.hasMEUserId.get(i).equals(arrayListB.get(k).getUserid())) {
                                            arrayListB.remove(k);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // A null resDes gives the dialog empty text rather than "null".
                        showTipDialog(publicSuccessResponseBean.data.resDes != null ? publicSuccessResponseBean.data.resDes + "" : "");

                    } else {
                        // Any other resType shows the server's description.
                        Toast.makeText(this, publicSuccessResponseBean.data.resDes + "", Toast.LENGTH_SHORT).show();
                    }

                } else if (obj != null && "A1154".equals(obj.optString("code"))) {//发布调研次数超过上限
                    SurveyLimitTipDialog surveyLimitTipDialog = new SurveyLimitTipDialog(this, this, R.style.dialog);
                    surveyLimitTipDialog.setCotentMsg(obj.optString("msg"));
                    surveyLimitTipDialog.show();
                } else {
                    Toast.makeText(this, "发布失败", Toast.LENGTH_SHORT).show();
                }
                break;

            case "publishExaminationOnNo":
                // Mirrors the "publishExamination" branch, except that there is no "hasMEUser"
                // handling here, so any resType other than "success" ends in the generic failure
                // toast.
                if (obj != null && "A0000".equals(obj.optString("code"))) {
                    publicSuccessResponseBean = new Gson().fromJson(obj.toString(), PublicSuccessResponseBean.class);
                    if (publicSuccessResponseBean.data.resType != null && "success".equals(publicSuccessResponseBean.data.resType)) {
                        Intent intent = new Intent(this, PublicSuccessActivity.class);
                        if (publicSuccessResponseBean.data.meTaskId == null || "".equals(publicSuccessResponseBean.data.meTaskId) || publicSuccessResponseBean.data.queDivision == null || "".equals(publicSuccessResponseBean.data.queDivision)) {
                            intent.putExtra("meTaskId", "");
                            intent.putExtra("queDivision", "");
                        } else {
                            intent.putExtra("meTaskId", publicSuccessResponseBean.data.meTaskId + "");
                            intent.putExtra("queDivision", publicSuccessResponseBean.data.queDivision + "");
                        }
                        startActivity(intent);
                        this.finish();
                    } else {
                        Toast.makeText(this, "发布失败", Toast.LENGTH_SHORT).show();
                    }
                } else if (obj != null && "A1154".equals(obj.optString("code"))) {//发布调研次数超过上限
                    // The limit dialog shows the server's own msg text from the reply.
                    SurveyLimitTipDialog surveyLimitTipDialog = new SurveyLimitTipDialog(this, this, R.style.dialog);
                    surveyLimitTipDialog.setCotentMsg(obj.optString("msg"));
                    surveyLimitTipDialog.show();
                } else {
                    Toast.makeText(this, "发布失败", android.widget.Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Builds a dialog that offers two ways forward after the server reports clients who already
     * have the exam.
     */
    private void showTipDialog(String content) {


        // The anonymous subclass wires the two buttons; close() is left empty, and the dialog's
        // close area is hidden below.
        BaseTipsDialog baseTipsDialog = new BaseTipsDialog(SurePublicActivity.this, SurePublicActivity.this, R.style.dialog) {


            @Override
            public void close() {
            }

            @Override
            public void onLeftButtonClick() {
                // Sends the pruned selection back as "listBeanUpdate" under the action
                // "android.intent.action.Updatechooseclient", then closes this screen.
                Intent broadCastNoticeIntent = new Intent();
                broadCastNoticeIntent.setAction("android.intent.action.Updatechooseclient");
                // Setting the package limits delivery to receivers inside this app.
                broadCastNoticeIntent.setPackage(SurePublicActivity.this.getPackageName());
                Bundle bundle = new Bundle();
                bundle.putSerializable("listBeanUpdate", arrayListB);
                broadCastNoticeIntent.putExtras(bundle);
                SurePublicActivity.this.sendBroadcast(broadCastNoticeIntent);
                dismiss();
                SurePublicActivity.this.finish();
            }

            @Override
            public void onRightButtonClick() {
                // Republishes with flag "1" through the alternate endpoint; this activity stays
                // open to handle "publishExaminationOnNo".
                loadPublicDataForce("1");
                dismiss();
            }

        };
        // With both cancel paths off, only the two buttons can close the dialog.
        baseTipsDialog.setCanceledOnTouchOutside(false);
        baseTipsDialog.setCancelable(false);
        // The header, title, text and buttons are set after show().
        baseTipsDialog.show();
        baseTipsDialog.setHeaderImg(R.drawable.tip_wrong);
        baseTipsDialog.setVisibility_Linear_ImageCode(false);
        baseTipsDialog.setTitle(getString(R.string.kindly_reminder_tip));
        baseTipsDialog.setText(content);
        baseTipsDialog.setVisibilityLinear_Close(false);
        baseTipsDialog.setBottom("是", "否");
    }

    @Override
    public void httpError(String type) {
        // Errors only close the progress dialog; even the "publishExamination" case does nothing
        // more, so no message is shown.
        dialog.cancelProgressDialog(type);
        switch (type) {
            case "publishExamination":

                break;
        }
    }

    /**
     * Lists the exam's questions read-only, one row per question.
     */
    class MyAdapter extends BaseAdapter {

        private ArrayList<ExamBean.DataBean.MeQuestionsBean> meQuestions;

        public MyAdapter(ArrayList<ExamBean.DataBean.MeQuestionsBean> meQuestions) {
            this.meQuestions = meQuestions;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the ListView never calls getItem or getView for
            // it.
            return meQuestions == null ? 0 : meQuestions.size();
        }

        @Override
        public Object getItem(int position) {
            // Not null-safe, but only reached for positions below getCount, which is zero for a
            // null list.
            return meQuestions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Standard view-holder reuse: a new row is inflated and its views cached in the tag,
            // and a recycled row reads them back.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.exam_list_item, null);

                holder.tv_examTitle = convertView.findViewById(R.id.tv_examTitle);
                holder.tv_examItemChooseCan = convertView.findViewById(R.id.tv_examItemChooseCan);
                holder.tv_examItemChooseCant = convertView.findViewById(R.id.tv_examItemChooseCant);
                holder.tv_examItemChooseA = convertView.findViewById(R.id.tv_examItemChooseA);
                holder.tv_examItemChooseB = convertView.findViewById(R.id.tv_examItemChooseB);
                holder.tv_examItemChooseAPoint = convertView.findViewById(R.id.tv_examItemChooseAPoint);
                holder.tv_examItemChooseBPoint = convertView.findViewById(R.id.tv_examItemChooseBPoint);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Numbers rows from 1, so position 0 with queDes "Age?" shows "1.Age?".
            holder.tv_examTitle.setText((position + 1) + "." + meQuestions.get(position).queDes);


            // Type "2" rows show the two marker images and the options' optMark. Both this branch
            // and type "0" need at least two entries in optDtoList, or get(1) throws.
            if ("2".equals(meQuestions.get(position).queType)) {
                holder.tv_examItemChooseA.setVisibility(View.GONE);
                holder.tv_examItemChooseB.setVisibility(View.GONE);

                holder.tv_examItemChooseAPoint.setVisibility(View.VISIBLE);
                holder.tv_examItemChooseCan.setText(meQuestions.get(position).optDtoList.get(0).optMark);
                holder.tv_examItemChooseBPoint.setVisibility(View.VISIBLE);
                holder.tv_examItemChooseCant.setText(meQuestions.get(position).optDtoList.get(1).optMark);

            } else if ("0".equals(meQuestions.get(position).queType)) {
                holder.tv_examItemChooseAPoint.setVisibility(View.GONE);
                holder.tv_examItemChooseBPoint.setVisibility(View.GONE);

                holder.tv_examItemChooseA.setVisibility(View.VISIBLE);
                holder.tv_examItemChooseCan.setText(meQuestions.get(position).optDtoList.get(0).optDes);
                holder.tv_examItemChooseB.setVisibility(View.VISIBLE);
                holder.tv_examItemChooseCant.setText(meQuestions.get(position).optDtoList.get(1).optDes);
            }

            return convertView;
        }

        /**
         * Caches one row's views so getView avoids repeated findViewById calls on recycled rows.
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
