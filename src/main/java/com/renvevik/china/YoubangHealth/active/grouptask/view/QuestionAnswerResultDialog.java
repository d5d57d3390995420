/*
 * Result dialog for a question-answer task that shows a header image, a title, a date, a review
 * text and a scrollable analysis text over a rounded background. It also exposes the share-unlock
 * button so the caller can wire it up. onCreate inflates the layout and looks up every view, so
 * the setters and getShareUnlockTv only work once the dialog has been created, normally by show();
 * before that the view fields are null. The two text setters style each occurrence of a fixed
 * label in the text they are given.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.BitmapUtil;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QuestionAnswerResultDialog extends GroupBaseDialog {

    private RelativeLayout contentRelayout;
    private ImageView closeIv;
    private ImageView resultHeadIv;
    private TextView resultTitleTv;
    private TextView dateTv;
    private TextView questionReviewTv;
    private TextView questionAnalysisContentTv;
    private ShapeTextView shareUnlockTv;

    /**
     * The activity, context and theme id go to GroupBaseDialog, and the context field used in this
     * class is the one it keeps.
     */
    public QuestionAnswerResultDialog(Activity activity, Context context, int resId) {
        super(activity, context, resId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_question_answer_result,null);
        setContentView(view);
        contentRelayout = view.findViewById(R.id.content_relayout);
        closeIv = view.findViewById(R.id.close_iv);
        resultHeadIv = view.findViewById(R.id.result_head_iv);
        resultTitleTv = view.findViewById(R.id.result_title_tv);
        dateTv = view.findViewById(R.id.date_tv);
        questionReviewTv = view.findViewById(R.id.question_review_content_tv);
        questionAnalysisContentTv = view.findViewById(R.id.question_analysis_content_tv);
        shareUnlockTv = view.findViewById(R.id.share_unlock_tv);

        // Lets the analysis text scroll inside its own TextView when it is longer than the view.
        questionAnalysisContentTv.setMovementMethod(ScrollingMovementMethod.getInstance());

        // The background image becomes a bitmap with its corners rounded by 10dp, converted to
        // pixels for this screen, and is then wrapped back as a drawable.
        contentRelayout.setBackground(
                BitmapUtil.getDrawable(
                        BitmapUtil.convertPicRoundBitmap(
                                context,R.drawable.group_task_receive_anwer, DisplayUtils.dipToPx(context, 10),0 )));

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                dismiss();
            }
        });
    }

    /**
     * Returned so the caller can attach its own click handling for sharing; it is null before
     * onCreate.
     */
    public ShapeTextView getShareUnlockTv() {
        return shareUnlockTv;
    }

    public void setResultHeadIv(int resourceId) {
        resultHeadIv.setBackgroundResource(resourceId);
    }

    public void setResultTitleTv(String s) {
        resultTitleTv.setText(s);
    }

    public void setDateTv(String s) {
        dateTv.setText(s);
    }

    /**
     * Each match of the label "问题回顾：" is drawn 1.2 times larger in the white_translation_bf
     * colour. For example, "问题回顾：A" gets both spans on indices 0 to 5 and leaves "A" plain, while
     * text without the label is shown unchanged.
     */
    public void setQuestionReviewTv(String reviewStr) {
        SpannableString sp = new SpannableString(reviewStr);
        Pattern pattern = Pattern.compile("问题回顾：");
        Matcher matcher = pattern.matcher(sp);

        while (matcher.find()){
            int startIndex = matcher.start();
            int lastIndex = matcher.end();
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the label from taking on
            // its size or colour.
            sp.setSpan(new RelativeSizeSpan(1.2f),startIndex,lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white_translation_bf)),startIndex,lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        questionReviewTv.setText(sp);
    }

    /**
     * Uses the same styling as the review text, but for the label "问题解析：" at 1.15 times the size.
     */
    public void setQuestionAnalysisTv(String analysisStr) {
        SpannableString sp = new SpannableString(analysisStr);
        Pattern pattern = Pattern.compile("问题解析：");
        Matcher matcher = pattern.matcher(sp);

        while (matcher.find()){
            int startIndex = matcher.start();
            int lastIndex = matcher.end();
            sp.setSpan(new RelativeSizeSpan(1.15f),startIndex,lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white_translation_bf)),startIndex,lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        questionAnalysisContentTv.setText(sp);
    }
}
