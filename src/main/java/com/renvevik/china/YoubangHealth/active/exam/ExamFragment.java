/*
 * One page of an exam pager shows a single two-option question, its place as "numLeft/numRight",
 * the current year and month, and a background image. setQuestionsBean must run before the view is
 * created, because onCreateView calls setData, which reads meQuestionsBean at once. Tapping either
 * option highlights it and broadcasts a ControlVPSite intent with the next page number and whether
 * the pager may move on. It also passes a queId/optId/isRight map to
 * StartAnswerActivity.setMapArrayList under this page's number. After the first layout, the
 * question text is rewrapped so that each line fits the view width.
 */
package com.renvevik.china.YoubangHealth.active.exam;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.think.view.RoundedImageView;
import com.renvevik.china.YoubangHealth.active.exam.act.StartAnswerActivity;
import com.renvevik.china.YoubangHealth.active.exam.bean.ExamBean;
import com.renvevik.china.YoubangHealth.base.BaseFragment;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.MyLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ExamFragment extends BaseFragment {
    /**
     * 1-based position of this question and the total number of questions; setQuestionsBean
     * overwrites both, so these defaults only show if it was never called.
     */
    private int numLeft = 1;
    private int numRight = 5;
    /**
     * Must be set through setQuestionsBean before onCreateView, or setData fails on the first
     * field access.
     */
    private ExamBean.DataBean.MeQuestionsBean meQuestionsBean;
    private RoundedImageView card_image_view_exam;
    private TextView tv_num_exam;
    private TextView monthDes_exam;
    private TextView question_exam;
    private TextView ab_exam;
    private TextView yes_exam;
    private TextView no_exam;
    /**
     * Captured in initview, so the month label shows when the view was built, not when it is
     * displayed.
     */
    private Calendar calendar;
    private ArrayList<Boolean> listSelects;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_exam, null);
        // initview has to run first because setData writes into the view fields and reads
        // calendar, which initview assigns.
        initview(inflate);
        setData();
        return inflate;
    }

    private void initview(View inflate) {
        card_image_view_exam = inflate.findViewById(R.id.card_image_view_exam);
        tv_num_exam = inflate.findViewById(R.id.tv_num_exam);
        monthDes_exam = inflate.findViewById(R.id.monthDes_exam);
        question_exam = inflate.findViewById(R.id.question_exam);
        ab_exam = inflate.findViewById(R.id.ab_exam);
        yes_exam = inflate.findViewById(R.id.yes_exam);
        no_exam = inflate.findViewById(R.id.no_exam);
        calendar = Calendar.getInstance();
        yes_exam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                // The chosen option gets red text and the selected drawable, and the other is
                // reset to grey, so only one option looks selected.
                yes_exam.setTextColor(Color.parseColor("#d31145"));
                yes_exam.setBackgroundResource(R.drawable.dot_selected_nutrition);
                no_exam.setTextColor(Color.parseColor("#949494"));
                no_exam.setBackgroundResource(R.drawable.dot_nutrition);
                // On page 2 of 5 this broadcasts numLeft 3 with canMoveNext true. On page 5 of 5
                // it broadcasts 5 with canMoveNext false. If numLeft were above numRight, nothing
                // is broadcast.
                if (numLeft < numRight) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.ControlVPSite");
                    intent.putExtra("numLeft", numLeft + 1);
                    intent.putExtra("canMoveNext", true);
                    getActivity().sendBroadcast(intent);
                } else if (numLeft == numRight) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.ControlVPSite");
                    intent.putExtra("numLeft", numLeft);
                    intent.putExtra("canMoveNext", false);
                    getActivity().sendBroadcast(intent);
                }

                // Records the first option as this page's answer; ids and flags become strings
                // through concatenation, and the map is stored under numLeft.
                Map<String, String> stringHashMap = new HashMap<>();
                stringHashMap.put("queId", meQuestionsBean.queId + "");
                // Assumes optDtoList has at least one entry.
                stringHashMap.put("optId", meQuestionsBean.optDtoList.get(0).optId + "");
                stringHashMap.put("isRight", meQuestionsBean.optDtoList.get(0).optIsR + "");
                StartAnswerActivity.setMapArrayList(stringHashMap, numLeft);

            }
        });
        no_exam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the first option's handler, but it highlights the second option and
                // records optDtoList entry 1, so the list needs two entries.
                AutoTrackHelper.trackViewOnClick(view);
                yes_exam.setTextColor(Color.parseColor("#949494"));
                yes_exam.setBackgroundResource(R.drawable.dot_nutrition);
                no_exam.setTextColor(Color.parseColor("#d31145"));
                no_exam.setBackgroundResource(R.drawable.dot_selected_nutrition);

                if (numLeft < numRight) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.ControlVPSite");
                    intent.putExtra("numLeft", numLeft + 1);
                    intent.putExtra("canMoveNext", true);
                    getActivity().sendBroadcast(intent);
                } else if (numLeft == numRight) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.ControlVPSite");
                    intent.putExtra("numLeft", numLeft);
                    intent.putExtra("canMoveNext", false);
                    getActivity().sendBroadcast(intent);
                }
                Map<String, String> stringHashMap = new HashMap<>();
                stringHashMap.put("queId", meQuestionsBean.queId + "");
                stringHashMap.put("optId", meQuestionsBean.optDtoList.get(1).optId + "");
                stringHashMap.put("isRight", meQuestionsBean.optDtoList.get(1).optIsR + "");
                StartAnswerActivity.setMapArrayList(stringHashMap, numLeft);

            }
        });

    }

    /**
     * Only stores references; the view is filled later by setData during onCreateView, so call
     * this first.
     */
    public void setQuestionsBean(ExamBean.DataBean.MeQuestionsBean meQuestionsBean, int numLeft, int numRight, ArrayList<Boolean> listSelects) {
        this.meQuestionsBean = meQuestionsBean;
        this.numLeft = numLeft;
        this.numRight = numRight;
        this.listSelects = listSelects;
    }

    public void setData() {
        // A null or empty bgImg skips loading and uses the dark fallback color; a failed load uses
        // the same color. Otherwise the URL is HttpUrl.imgageUrls plus bgImg, cached on disk and
        // in memory.
        if (meQuestionsBean.bgImg != null && !"".equals(meQuestionsBean.bgImg)) {
            new MyLoader(getContext()).loadImage().displayImage(HttpUrl.imgageUrls + meQuestionsBean.bgImg, card_image_view_exam, new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true).build(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    card_image_view_exam.setBackgroundColor(Color.parseColor("#1c153d"));
                }
            });
        } else {
            card_image_view_exam.setBackgroundColor(Color.parseColor("#1c153d"));
        }
        // For example, the third of five questions reads "3/5".
        tv_num_exam.setText(numLeft + "/" + numRight);
        // Calendar.MONTH counts from zero, so a MONTH value of 2 is shown as month 3.
        monthDes_exam.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月");
        question_exam.setText(meQuestionsBean.queDes);
        // getWidth is zero until layout runs, so the rewrap waits for a global layout pass.
        question_exam.getViewTreeObserver().addOnGlobalLayoutListener(new OnTvGlobalLayoutListener());
        // Type "0" lists both options as mark.description on ab_exam and puts the marks on the
        // buttons. Type "2" hides ab_exam and shows only the marks. Both branches reset the
        // buttons to the unselected grey look and need two options.
        if ("0".equals(meQuestionsBean.queType)) {
            ab_exam.setText(meQuestionsBean.optDtoList.get(0).optMark + "." + meQuestionsBean.optDtoList.get(0).optDes + "     " + meQuestionsBean.optDtoList.get(1).optMark + "." + meQuestionsBean.optDtoList.get(1).optDes);
            yes_exam.setText(meQuestionsBean.optDtoList.get(0).optMark);
            yes_exam.setTextColor(Color.parseColor("#949494"));
            yes_exam.setBackgroundResource(R.drawable.dot_nutrition);
            no_exam.setText(meQuestionsBean.optDtoList.get(1).optMark);
            no_exam.setTextColor(Color.parseColor("#949494"));
            no_exam.setBackgroundResource(R.drawable.dot_nutrition);
        } else if ("2".equals(meQuestionsBean.queType + "")) {
            ab_exam.setVisibility(View.GONE);
            yes_exam.setText(meQuestionsBean.optDtoList.get(0).optMark);
            yes_exam.setTextColor(Color.parseColor("#949494"));
            yes_exam.setBackgroundResource(R.drawable.dot_nutrition);
            no_exam.setText(meQuestionsBean.optDtoList.get(1).optMark);
            no_exam.setTextColor(Color.parseColor("#949494"));
            no_exam.setBackgroundResource(R.drawable.dot_nutrition);
        }
    }

    /**
     * Returns the text with explicit newlines placed so that no line is wider than the view. Raw
     * lines that already fit are kept whole; longer ones are measured one character at a time.
     */
    private String autoSplitText(final TextView tv) {
        final String rawText = tv.getText().toString(); //原始文本
        final Paint tvPaint = tv.getPaint(); //paint，包含字体等信息
        // Usable width is the view width minus left and right padding.
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight(); //控件可用宽度

        //将原始文本按行拆分
        String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        for (String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                //如果整行宽度在控件可用宽度之内，就不处理了
                sbNewText.append(rawTextLine);
            } else {
                //如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                float lineWidth = 0;
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    char ch = rawTextLine.charAt(cnt);
                    float chWidth = tvPaint.measureText(String.valueOf(ch));
                    lineWidth += chWidth;
                    // A character is kept if the running width still fits, or if it is the first
                    // one on the line (lineWidth equals chWidth), so a character wider than the
                    // view cannot stall the loop. Otherwise a newline is added, the width is
                    // reset, and --cnt makes the same character be measured again on the new line.
                    // With width 100 and characters 30 wide, three fit (90) and the fourth (120)
                    // starts a new line.
                    if (lineWidth <= tvWidth || lineWidth == chWidth) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        --cnt;
                    }
                }
            }
            // Every raw line gets a trailing newline here; the last one is removed below unless
            // the original text ended with one.
            sbNewText.append("\n");
        }

        //把结尾多余的\n去掉
        if (!rawText.endsWith("\n")) {
            // For empty text the builder holds just "\n", so this leaves "", which the caller's
            // isEmpty check then skips.
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }

        return sbNewText.toString();
    }

    /**
     * Both HTTP callbacks are empty; nothing in this fragment issues a request.
     */
    @Override
    public void httpBack(JSONObject resJson, String myTag) {

    }

    @Override
    public void httpError(String myTag) {

    }

    /**
     * Runs once: it rewraps the question and then unregisters itself, so the layout triggered by
     * setText does not call it again.
     */
    private class OnTvGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            final String autoSplitText = autoSplitText(question_exam);
            if (!TextUtils.isEmpty(autoSplitText)) {
                question_exam.setText(autoSplitText);
            }

            question_exam.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
