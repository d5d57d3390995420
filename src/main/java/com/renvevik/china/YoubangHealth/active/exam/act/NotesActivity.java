/*
 * A screen lists question notes loaded from GET_QUESTIONS_ANSWERS. onCreate binds the views and
 * sends the request tagged "getNotes" behind a progress dialog. httpBack parses the reply into
 * ExamAnalyzeBean and binds its noteList to the list through MyNotesAdapter. Each row shows the
 * numbered question, the answer key with the option text, and the result description.
 */
package com.renvevik.china.YoubangHealth.active.exam.act;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.exam.bean.ExamAnalyzeBean;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

public class NotesActivity extends BaseActivity {

    private ListView lv_notes;
    private ExamAnalyzeBean examBean;
    private MyNotesAdapter myNotesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes);
        initview();
        initdata();
        ali_Tag = PageActionConstants.Notes;
    }

    private void initdata() {
        // The tag "getNotes" ties together the dialog, the request and the case in httpBack, so
        // all three must use the same string.
        dialog.showProgressDialog("getNotes");
        httpHelper.sendRequest(HttpUrl.GET_QUESTIONS_ANSWERS, new NotValueRequestParam(), "getNotes");
    }

    private void initview() {
        ImageView head_back = findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                finish();
            }
        });
        TextView tv_title = findViewById(R.id.head_title);
        tv_title.setText("小纸条");
        tv_title.setTextSize(18);
        lv_notes = findViewById(R.id.lv_notes);
        lv_notes.setOverScrollMode(View.OVER_SCROLL_NEVER);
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

    @Override
    public void httpBack(JSONObject resJson, String myTag) {
        switch (myTag) {
            case "getNotes":
                dialog.cancelProgressDialog("getNotes");
                // A null response only closes the dialog and leaves the list without an adapter.
                if (resJson != null) {
                    examBean = new Gson().fromJson(resJson.toString(), ExamAnalyzeBean.class);
                    // A fresh adapter is built for each response and replaces any earlier one.
                    myNotesAdapter = new MyNotesAdapter(examBean.data.noteList);
                    lv_notes.setAdapter(myNotesAdapter);
                }

                break;
        }
    }

    @Override
    public void httpError(String myTag) {
        // Closes the dialog for any failed tag, since this screen sends only the one request.
        dialog.cancelProgressDialog("getNotes");
    }

    class MyNotesAdapter extends BaseAdapter {
        private ArrayList<ExamAnalyzeBean.DataBean.NoteListBean> rows;

        public MyNotesAdapter(ArrayList<ExamAnalyzeBean.DataBean.NoteListBean> noteList) {
            rows = noteList;

        }

        @Override
        public int getCount() {
            // A null note list shows as zero rows; getItem and getView assume a non-null list.
            return rows == null ? 0 : rows.size();
        }

        @Override
        public Object getItem(int i) {
            return rows.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Rows are recycled: a new row inflates its layout and caches the three text views in
            // a holder tag, and a reused row just reads the tag back.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.small_notes_item, null);
                viewHolder.tv_notesTitle = convertView.findViewById(R.id.tv_notesTitle);
                viewHolder.tv_noteJudge = convertView.findViewById(R.id.tv_noteJudge);
                viewHolder.tv_noteAnalyze = convertView.findViewById(R.id.tv_noteAnalyze);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Position 0 is shown as "1.", so the numbering starts at one.
            viewHolder.tv_notesTitle.setText((i + 1) + "." + rows.get(i).queDes);
            viewHolder.tv_noteJudge.setText(getString(R.string.answerKey) + rows.get(i).optDes + "。");
            // The "" prefix uses string concatenation, so a null resultDes appears as the text
            // "null".
            viewHolder.tv_noteAnalyze.setText("" + rows.get(i).resultDes);
            return convertView;
        }

        class ViewHolder {
            TextView tv_notesTitle;
            TextView tv_noteJudge;
            TextView tv_noteAnalyze;

        }
    }
}
