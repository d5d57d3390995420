/*
 * Runs a one-question-per-day quiz card with a front face for the open question and a back face
 * for the result. When the page becomes visible, getQuestion sends a request. httpBack, keyed by
 * the request tag, fills the front from the response, or the back if the day's question is already
 * answered. A yes or no tap stores the choice in yesOrNo, and subAnswer posts the chosen option
 * id. The answer response fills the back and calls flipCard, which swaps the faces and keeps
 * mIsShowBack in step with the visible face. After each layout of a new question,
 * OnTvGlobalLayoutListener hard-wraps its text with autoSplitText.
 */
package com.renvevik.china.YoubangHealth.action.think;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.CommonOneBtnDialog;
import com.renvevik.china.YoubangHealth.action.think.act.ActivityAskHistory;
import com.renvevik.china.YoubangHealth.action.think.bean.SubmitMyAnswerRequestParam;
import com.renvevik.china.YoubangHealth.action.think.view.RoundedImageView;
import com.renvevik.china.YoubangHealth.action.think.view.StepArcSmallViewNutrition;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.HoldActFragment;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.MyLoader;
import com.renvevik.china.common.utils.Utility;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives both network responses through httpBack and httpError, and handles taps on the two
 * disclaimer views through onClick.
 */
public class NutritionAskFragment extends HoldActFragment implements View.OnClickListener {

    private RelativeLayout bg;
    /**
     * 1 means the first button (yes) was tapped and 2 the second (no); subAnswer reads it to pick
     * between rightID and wrongID.
     */
    private int yesOrNo=1;
    private String surId;
    private String queId;
    /**
     * Holds the id of option 0, whatever its correctness. wrongID holds the id of option 1. Both
     * are set only when the options array has at least two entries.
     */
    private String rightID;
    private String wrongID;

    private TextView yes;
    private TextView no;
    private TextView detial_describe;
    private RoundedImageView roundedImageView;
    private LinearLayout linear_bot;
    private LinearLayout linear_full;
    private LinearLayout linear_mark;
    private FrameLayout mFlCardBack;
    private FrameLayout mFlCardFront;
    /**
     * True while the back face is the visible one. flipCard reads it to choose a direction and
     * then inverts it, so code that changes face visibility directly must also set this flag
     * before calling flipCard.
     */
    private boolean mIsShowBack;
    /**
     * Loaded once in init, then retargeted on every flip: mRightOutSet animates the face being
     * hidden and mLeftInSet the face being shown.
     */
    private AnimatorSet mRightOutSet;
    private AnimatorSet mLeftInSet;
    private  StepArcSmallViewNutrition stepArcSmallViewNutrition;
    private TextView tv_date;
    private TextView question;
    private TextView monthDes;
    private TextView score;
    private TextView tv_answered,tv_right,tv_persent;
    private TextView disclaimerTv;
    private TextView disclaimerBacktv;

    private TextView tv_tt;//本题的答对率
    private TextView tv_text;// 恭喜您，答对啦！
    private TextView tv_back_date;

    private TextView construction_back;
    private TextView back_score;
    private TextView today_score;
    private TextView tv_textTitle;
    /**
     * Question-wide correct rate fed to the arc view. In the answer response it keeps the value
     * from an earlier response when quePersent is null.
     */
    private int centerProportion;

    /**
     * Static and public, so it outlives this instance. It is overwritten with the current question
     * id from either the question object or, for a finished day, the statistics object.
     */
    public static  String questionId_share;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root layout parameters are not applied
        // from a container.
        View view = inflater.inflate(R.layout.fragment_nutirtion_main, null);
        init(view);
        clickListener();

        ali_Tag= PageActionConstants.ThinkRules;
        // Marks the views as ready. setUserVisibleHint checks this flag so that it never requests
        // a question before init has run.
        isHaveInitCompleted=true;
        return view;
    }

    private void init(View view) {
        bg = view.findViewById(R.id.bg);
        yes = view.findViewById(R.id.yes);
        no = view.findViewById(R.id.no);
        // Both answer buttons stay disabled until a question response arrives and gives them
        // option ids to send.
        yes.setEnabled(false);
        no.setEnabled(false);
        detial_describe = view.findViewById(R.id.detial_describe);
        roundedImageView = view.findViewById(R.id.card_image_view);
        linear_bot = view.findViewById(R.id.linear_bot);
        linear_full = view.findViewById(R.id.linear_full);
        mFlCardBack = view.findViewById(R.id.main_fl_card_back);
        mFlCardFront= view.findViewById(R.id.main_fl_card_front);
        linear_mark = view.findViewById(R.id.linear_mark);

        // The two animator sets are reused for both flip directions; only their targets change.
        mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.anim_out);
        mLeftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.anim_in);
        setCameraDistance();

        stepArcSmallViewNutrition = view.findViewById(R.id.svnum);
        tv_date = view.findViewById(R.id.tv_date);
        question = view.findViewById(R.id.question);
        disclaimerTv = view.findViewById(R.id.disclaimer_tv);
        disclaimerBacktv = view.findViewById(R.id.disclaimer_back_tv);
        disclaimerTv.setOnClickListener(this);
        disclaimerBacktv.setOnClickListener(this);
        question.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every setText of the question, including the hard-wrapped rewrite. Any
                // text of 20 to 27 characters or over 117, line breaks not counted, ends at size 24
                // after this runs; other lengths keep the size set before the text.
                int len = s.toString().replace("\n", "").length();
                if (len >= 20 && (len <= 27 || len > 117)){
                    question.setTextSize(24);
                }
            }
        });
        monthDes = view.findViewById(R.id.monthDes);
        score = view.findViewById(R.id.score);

        tv_tt = view.findViewById(R.id.tv_tt);
        tv_answered = view.findViewById(R.id.tv_answered);
        tv_right = view.findViewById(R.id.tv_right);
        tv_persent = view.findViewById(R.id.tv_persent);
        tv_text = view.findViewById(R.id.tv_text);
        tv_back_date = view.findViewById(R.id.tv_back_date);
        construction_back = view.findViewById(R.id.construction_back);
        back_score = view.findViewById(R.id.back_score);
        today_score = view.findViewById(R.id.today_score);

        tv_textTitle = view.findViewById(R.id.tv_textTitle);

        // The card starts on its question face, which matches mIsShowBack's default of false.
        mFlCardFront.setVisibility(View.VISIBLE);
        mFlCardBack.setVisibility(View.INVISIBLE);
    }



    private void clickListener() {
        // The bottom strip opens the answer history screen with no extras.
        linear_bot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                Intent intent = new Intent(getContext(), ActivityAskHistory.class);
                startActivity(intent);
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                // The choice is recorded before subAnswer runs because subAnswer reads yesOrNo to
                // build the request.
                yesOrNo=1;
                subAnswer();

            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                yesOrNo=2;
                subAnswer();

            }
        });
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A fresh question is fetched every time the page becomes visible after view creation, so
        // switching back to this page reloads the card.
        if (isVisibleToUser&&isHaveInitCompleted){
           getQuestion();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setCameraDistance() {
        int distance = 16000;
        // The distance is scaled by screen density, so a density of 3.0 gives 48000 and both faces
        // get the same value.
        float scale = getResources().getDisplayMetrics().density * distance;
        mFlCardFront.setCameraDistance(scale);
        mFlCardBack.setCameraDistance(scale);
    }

    /**
     * Starts both animator sets together, one hiding the current face and one revealing the other.
     * It then flips the flag and swaps visibility at once, so the flag and the visibility change
     * before the animation ends.
     */
    public void flipCard() {
        if (!mIsShowBack) {
            mRightOutSet.setTarget(mFlCardFront);
            mLeftInSet.setTarget(mFlCardBack);
            mRightOutSet.start();
            mLeftInSet.start();
            mIsShowBack = true;
            mFlCardBack.setVisibility(View.VISIBLE);
            mFlCardFront.setVisibility(View.INVISIBLE);
        } else {
            mRightOutSet.setTarget(mFlCardBack);
            mLeftInSet.setTarget(mFlCardFront);
            mRightOutSet.start();
            mLeftInSet.start();
            mIsShowBack = false;
            mFlCardBack.setVisibility(View.INVISIBLE);
            mFlCardFront.setVisibility(View.VISIBLE);
        }
    }

    public void getQuestion(){
        NotValueRequestParam requestParam = new NotValueRequestParam( );
        // The tag passed here is the key that httpBack and httpError switch on.
        httpHelper.sendRequest(HttpUrl.GET_QUESTION,requestParam,"getQuestion");
    }

    public void subAnswer(){

        // Both buttons are disabled right away so a second tap cannot submit again while the
        // request is pending. httpError or the error dialog's close handler turns them back on.
        yes.setEnabled(false);
        no.setEnabled(false);
        // Sends the survey id, the question id and either option 0's id (yes) or option 1's id
        // (no). For example, with yesOrNo 2 the request carries wrongID.
        SubmitMyAnswerRequestParam requestParam = new SubmitMyAnswerRequestParam(surId,queId,
                (yesOrNo==1?rightID:wrongID));
        // This progress dialog uses the same tag that both result paths cancel.
        dialog.showProgressDialog("subAnswer");
        httpHelper.sendRequest(HttpUrl.SUBMIT_ANSWER,requestParam,"subAnswer");

    }

    @Override
    public void httpBack(JSONObject jsonObject, String requestTag) {
        // Tags other than the two handled here are ignored.
        switch (requestTag) {
            case "getQuestion":

                // Only a code of A0000 is processed. Any other code for getQuestion leaves the
                // card unchanged with no message.
                if ("A0000".equals(jsonObject.optString("code"))) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    // finishAnswer false means today's question is still open and the front face
                    // is filled. True means it was already answered and the back face with the
                    // result is shown instead.
                    if (!data.optBoolean("finishAnswer")){
                        JSONObject jsonObject1 = data.optJSONObject("question");
                        questionId_share = jsonObject1.optString("queId");
                        tv_date.setText(data.optString("today"));
                        // An image is used only when queImg is present and not empty. Otherwise
                        // the background falls back to the fixed color.
                        if (!jsonObject1.isNull("queImg")&&!"".equals(jsonObject1.optString("queImg"))){
                            ImageLoader.getInstance().loadImage(HttpUrl.imgageUrls + jsonObject1.optString("queImg"), new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    if (loadedImage != null){
                                        // The load finishes asynchronously, so the fragment may no
                                        // longer be attached by then. The background is only set
                                        // while an activity is still present.
                                        if (getActivity() != null){
                                            bg.setBackground(Utility.getBitmap(getActivity(), loadedImage, 25));
                                        }
                                    }
                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                    bg.setBackgroundColor(Color.parseColor("#1c153d"));
                                }
                            });

                            // The same image URL is also displayed on the rounded card image; a
                            // failed load there leaves that view as it was.
                            new MyLoader(getContext()).loadImage().displayImage(HttpUrl.imgageUrls + jsonObject1.optString("queImg") , roundedImageView, new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                }
                            });
                        }else{
                            bg.setBackgroundColor(Color.parseColor("#1c153d"));
                        }


                        String str = jsonObject1.optString("description");
                        if (StringUtils.isNotBlank(str)){
                            // Picks a smaller text size as the raw description grows. For example,
                            // 40 characters falls in the 36 to 45 band and gives size 20, and 100
                            // characters gives 14. Lengths up to 27 or over 117 get no size here
                            // and are left to the text watcher.
                            if (str.length() > 27 && str.length()<=36){
                                question.setTextSize(23);
                            }else if (str.length() > 36 && str.length() <= 45){
                                question.setTextSize(20);
                            }else if (str.length() > 45 && str.length() <= 63){
                                question.setTextSize(18);
                            }else if (str.length() > 63 && str.length() <= 72){
                                question.setTextSize(16);
                            }else if (str.length() > 72 && str.length() <= 90){
                                question.setTextSize(15);
                            }else if (str.length() > 90 && str.length() <= 117){
                                question.setTextSize(14);
                            }
                        }
                        // Setting the text triggers the watcher, so its size rule runs after the
                        // length ladder above.
                        question.setText(str);
                        // A new one-shot listener is added for each question. It waits for layout
                        // so that the view width is known before wrapping.
                        question.getViewTreeObserver().addOnGlobalLayoutListener(new OnTvGlobalLayoutListener());
                        JSONArray jsonArray = jsonObject1.optJSONArray("options");
                        // Needs at least two options: option 0 feeds the yes button and option 1
                        // the no button. With fewer the buttons keep their text and ids.
                        if (jsonArray != null && jsonArray.length()>1) {
                            JSONObject option = jsonArray.optJSONObject(0);
                            JSONObject option1 = jsonArray.optJSONObject(1);
                            rightID = option.optString("id");
                            wrongID = option1.optString("id");


                            yes.setText(option.optString("optMark"));
                            no.setText(option1.optString("optMark"));
                        }
                        // These ids, together with rightID and wrongID, are exactly what subAnswer
                        // sends, so they must be set before the buttons are enabled below.
                        queId = jsonObject1.optString("queId");
                        surId = jsonObject1.optString("surId");
                        yes.setEnabled(true);
                        no.setEnabled(true);
                        // Only qtype "0" with two options gets a detail line, joined with five
                        // spaces. For example, marks A and B with descriptions x and y give "A.x
                        // B.y".
                        if ("0".equals(jsonObject1.optString("qtype")) && jsonArray != null && jsonArray.length()>1){
                            String des = jsonArray.optJSONObject(0).optString("optMark") + "." +jsonArray.optJSONObject(0).optString("optDes") + "     "+
                                    jsonArray.optJSONObject(1).optString("optMark") + "." +jsonArray.optJSONObject(1).optString("optDes");
                            detial_describe.setText(des);
                        }
                        // Each score field is updated only when present and non-null; otherwise
                        // the old text stays.
                        if (!data.isNull("integralDes"))
                            monthDes.setText(data.optString("integralDes"));
                        if (!data.isNull("integral"))
                            score.setText(String.valueOf(data.optInt("integral")));
                        if (!data.isNull("myStatistics")){
                            JSONObject myStatistics = data.optJSONObject("myStatistics");
                            // Here a missing, null or empty answered value shows 0. If the value
                            // is present but not numeric, optInt also yields 0.
                            if (!myStatistics.isNull("answered") && !"".equals(myStatistics.optString("answered"))){
                                tv_answered.setText(String.valueOf(myStatistics.optInt("answered")));
                            }else{
                                tv_answered.setText("0");
                            }
                            if (!myStatistics.isNull("rightAnswer")&&!"".equals(myStatistics.optString("rightAnswer"))){
                                tv_right.setText(String.valueOf(myStatistics.optInt("rightAnswer")));
                            }else{
                                tv_right.setText("0");
                            }
                            if (!myStatistics.isNull("rightPersent")&&!"".equals(myStatistics.optString("rightPersent"))){
                                // The percentage is shown exactly as the server string with a
                                // percent sign appended, with no numeric parsing.
                                tv_persent.setText(String.valueOf(myStatistics.optString("rightPersent") + "%"));
                            }else{
                                tv_persent.setText("0%");
                            }
                        }else{
                            tv_answered.setText("0");
                            tv_right.setText("0");
                            tv_persent.setText("0%");
                        }
                        if (mFlCardBack.getVisibility()==View.VISIBLE){
                            // Forcing the flag to true makes flipCard go from back to front, even
                            // if the flag was stale.
                            mIsShowBack=true;
                            flipCard();
                        }
                    }else {
                        // For a finished day the shared id comes from the statistics object, not
                        // from the question.
                        if (!data.isNull("myStatistics"))
                            questionId_share = data.optJSONObject("myStatistics").optString("queId");
                        // Faces are switched directly, without animation, because the result face
                        // is the one to show.
                        mFlCardFront.setVisibility(View.INVISIBLE);
                        mFlCardBack.setVisibility(View.VISIBLE);
                        // Buttons stay off since the day's answer is already recorded.
                        yes.setEnabled(false);
                        no.setEnabled(false);
                        tv_back_date.setText(data.optString("today"));
                        if (!data.isNull("question")){
                            JSONObject jsonObject1 = data.optJSONObject("question");
                            if (!jsonObject1.isNull("queImg") && !"".equals(jsonObject1.optString("queImg"))){
                                ImageLoader.getInstance().loadImage(HttpUrl.imgageUrls + jsonObject1.optString("queImg"), new SimpleImageLoadingListener() {
                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                        super.onLoadingComplete(imageUri, view, loadedImage);
                                        bg.setBackground(Utility.getBitmap(getContext(), loadedImage, 25));
                                    }
                                });
                            }else{
                                bg.setBackgroundColor(Color.parseColor("#1c153d"));
                            }
                        }
                        if (!data.isNull("integralDes")){
                            // When a points description is present, the linear_full block is
                            // hidden and the description goes into today_score.
                            linear_full.setVisibility(View.GONE);
                            today_score.setText(data.optString("integralDes"));
                        }
                        if (!data.isNull("integral")){
                            back_score.setText(String.valueOf(data.optInt("integral")));
                        }
                        if (!data.isNull("rightDes")){

                            // When the explanation contains the analysis label, the text from its
                            // start through the first full stop is drawn in the dark color. For
                            // example, in "问题解析：X。Y" the span covers "问题解析：X。".
                            if (data.optString("rightDes").contains("问题解析：")){
                                Spannable span = new SpannableString(data.optString("rightDes"));
                                span.setSpan(new ForegroundColorSpan(Color.parseColor("#0a0a0a")), 0, data.optString("rightDes").indexOf("。")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                construction_back.setText(span);
                            }else {
                                construction_back.setText(""+data.optString("rightDes"));
                            }

                        }

                        // The question object is read again here so that the correct-rate block
                        // below can use it. It stays null when the response has no question.
                        JSONObject jsonObject1 = null;
                        if (!data.isNull("question")){
                            jsonObject1 = data.optJSONObject("question");
                            if (!jsonObject1.isNull("description")){
                                tv_textTitle.setVisibility(View.VISIBLE);
                                tv_textTitle.setText(jsonObject1.optString("description"));
                            }else{
                                tv_textTitle.setVisibility(View.GONE);
                            }
                        }
                        if (!data.isNull("myStatistics")){
                            JSONObject myStatistics = data.optJSONObject("myStatistics");
                            // Unlike the open-question path, an empty string is not treated as
                            // missing here; optInt then yields 0.
                            if (!myStatistics.isNull("answered")){
                                tv_answered.setText(String.valueOf(myStatistics.optInt("answered")));
                            }else{
                                tv_answered.setText("0");
                            }
                            if (!myStatistics.isNull("rightAnswer")){
                                tv_right.setText(String.valueOf(myStatistics.optInt("rightAnswer")));
                            }else{
                                tv_right.setText("0");
                            }
                            if (!myStatistics.isNull("rightPersent")){
                                tv_persent.setText(String.valueOf(myStatistics.optString("rightPersent") + "%"));
                            }else{
                                tv_persent.setText("0%");
                            }
                            if (jsonObject1 != null)
                            if (!jsonObject1.isNull("quePersent")){
                                // A flag of "1" shows the correct result and "0" the wrong result.
                                // In both cases the question's correct rate is parsed and drawn on
                                // the arc. Any other flag leaves the previous result text.
                                if (!myStatistics.isNull("flag") && "1".equals(myStatistics.optString("flag"))){
                                    tv_text.setText("恭喜您，答对啦！");
                                    centerProportion = Integer.parseInt(jsonObject1.optString("quePersent"));
                                    stepArcSmallViewNutrition.setCurrentCount(centerProportion);
                                    tv_tt.setText("本道题的答对率");
                                }else if (!myStatistics.isNull("flag") && "0".equals(myStatistics.optString("flag"))){
                                    tv_text.setText("很遗憾，答错啦！");
                                    centerProportion = Integer.parseInt(jsonObject1.optString("quePersent"));
                                    stepArcSmallViewNutrition.setCurrentCount(centerProportion);
                                    tv_tt.setText("本道题的答对率");
                                }
                            }
                        }else{
                            tv_answered.setText("0");
                            tv_right.setText("0");
                            tv_persent.setText("0%");
                        }
                        if (mFlCardBack.getVisibility()==View.INVISIBLE){
                            mIsShowBack=false;
                            flipCard();
                        }
                    }


                }

                break;
            case "subAnswer":
                // The progress dialog is closed before the code is checked, so it goes away on
                // both success and failure.
                dialog.cancelProgressDialog("subAnswer");

                if ("A0000".equals(jsonObject.optString("code"))) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    // After a successful answer the buttons stay disabled; only a fresh question
                    // re-enables them.
                    yes.setEnabled(false);
                    no.setEnabled(false);
                    tv_back_date.setText(data.optString("today"));
                    if (!data.isNull("integralDes")){
                        linear_full.setVisibility(View.GONE);
                        today_score.setText(data.optString("integralDes"));
                    }
                    if (!data.isNull("integral"))
                    back_score.setText(String.valueOf(data.optInt("integral")));
                    if (!data.isNull("rightDes")){

                        if (data.optString("rightDes").contains("问题解析：")){
                            Spannable span = new SpannableString(data.optString("rightDes"));
                            span.setSpan(new ForegroundColorSpan(Color.parseColor("#0a0a0a")), 0, data.optString("rightDes").indexOf("。")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            construction_back.setText(span);
                        }else {
                            construction_back.setText(""+data.optString("rightDes"));
                        }

                    }

                    if (!data.isNull("question")){
                        JSONObject jsonObject1 = data.optJSONObject("question");
                        if (!jsonObject1.isNull("description")){
                            tv_textTitle.setVisibility(View.VISIBLE);
                            tv_textTitle.setText(jsonObject1.optString("description"));
                        }else{
                            tv_textTitle.setVisibility(View.GONE);
                        }
                        if (!jsonObject1.isNull("quePersent")){
                        // optInt yields 0 for a non-numeric value. When quePersent is null,
                        // centerProportion keeps what an earlier response stored.
                        centerProportion = jsonObject1.optInt("quePersent");
                        }
                    }

                    // A missing statistics object is read as empty, so the counts fall back to zero.
                    JSONObject myStatistics = data.optJSONObject("myStatistics");
                    if (myStatistics == null) myStatistics = new JSONObject();
                    if (!myStatistics.isNull("answered")){
                        tv_answered.setText(String.valueOf(myStatistics.optInt("answered")));
                    }else{
                        tv_answered.setText("0");
                    }
                    if (!myStatistics.isNull("rightAnswer")){
                        tv_right.setText(String.valueOf(myStatistics.optInt("rightAnswer")));
                    }else{
                        tv_right.setText("0");
                    }
                    if (!myStatistics.isNull("rightPersent")){
                        tv_persent.setText(String.valueOf(myStatistics.optString("rightPersent") + "%"));
                    }else{
                        tv_persent.setText("0%");
                    }
                    // Same flag rule as the finished-day path, except the arc reuses
                    // centerProportion as set just above instead of parsing the value again.
                    if (!myStatistics.isNull("flag") && "1".equals(myStatistics.optString("flag"))){
                        tv_text.setText("恭喜您，答对啦！");
                         stepArcSmallViewNutrition.setCurrentCount(centerProportion);
                        tv_tt.setText("本道题的答对率");
                    }else if (!myStatistics.isNull("flag") && "0".equals(myStatistics.optString("flag"))){
                        tv_text.setText("很遗憾，答错啦！");
                        stepArcSmallViewNutrition.setCurrentCount(centerProportion);
                        tv_tt.setText("本道题的答对率");
                    }

                    // The back face was filled in place, and this flip turns from the question to
                    // the result because mIsShowBack is false while the question shows.
                    flipCard();
                }else {
                    // On a failure code the server message is shown in a one-button dialog.
                    if (StringUtils.isNotBlank(jsonObject.optString("msg"))){
                        final CommonOneBtnDialog commonOneBtnDialog=new CommonOneBtnDialog(getActivity()
                                ,getString(R.string.kindly_reminder_tip),jsonObject.optString("msg")
                                ,getString(R.string.iiKnow));
                        commonOneBtnDialog.setCloseClickListener(new CommonOneBtnDialog.CloseClickListener() {
                            @Override
                            public void closeClick() {
                                // The buttons come back only when the user closes the dialog, so
                                // they can retry the same answer.
                                yes.setEnabled(true);
                                no.setEnabled(true);
                                commonOneBtnDialog.dismiss();
                            }
                        });
                        commonOneBtnDialog.show();
                    }
                }

                break;
        }
    }

    @Override
    public void httpError(String requestTag) {
        // The progress dialog is cancelled for any failed tag, but only a failed answer re-enables
        // the buttons. A failed getQuestion leaves them in their current state.
        dialog.cancelProgressDialog("subAnswer");
        if ("subAnswer".equals(requestTag)) {
            yes.setEnabled(true);
            no.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()){
            // Both disclaimer views, front and back, open the same single-button dialog, which
            // only dismisses itself.
            case R.id.disclaimer_back_tv:
            case R.id.disclaimer_tv:
                BaseDialogUtil.showSingleButtonDialog(getActivity(), getActivity(), getString(R.string.disclaimer), getString(R.string.disclaimer_content),
                        getString(R.string.iiKnow), R.mipmap.think_disclaimer_icon, new DialogClick() {
                            @Override
                            public void click(BaseTipsDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                break;
        }
    }

    private class OnTvGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
        @Override
        public void onGlobalLayout() {
            // The wrapped text is applied only when it is not empty, so an empty question is never
            // replaced.
            String temp = autoSplitText(question);
            if (!TextUtils.isEmpty(temp)){
                question.setText(temp);
            }
            // The listener removes itself after its first run, so the relayout caused by the new
            // text does not wrap the text again.
            question.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    /**
     * Returns the view's text with manual line breaks wherever a line would overflow the usable
     * width. It measures a whole line first and, only if it is too wide, sums single-character
     * widths. An empty text comes back empty, since "" splits to one empty line whose added break
     * is removed again.
     */
    private String autoSplitText(final TextView tv){
        final String rawText = tv.getText().toString(); //原始文本
        final Paint tvPaint = tv.getPaint(); //paint，包含字体等信息
        // The usable width excludes horizontal padding. It is only meaningful after layout, which
        // is why this runs from the global layout listener.
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();//控件可用宽度
        //将原始文本按行拆分
        String [] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        for (String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                //如果整行宽度在控件可用宽度之内，就不处理了
                sbNewText.append(rawTextLine);
            } else {
                //如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                float lineWidth = 0; int cnt = 0;
                while (cnt != rawTextLine.length()) {char ch = rawTextLine.charAt(cnt);
                    // Widths accumulate per character. For example, with room for 4 equal
                    // characters, "abcdef" becomes "abcd", then a break, then "ef".
                    lineWidth += tvPaint.measureText(String.valueOf(ch));
                    if (lineWidth <= tvWidth) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        // The counter is stepped back so that the character that overflowed is
                        // measured again as the first character of the new line instead of being
                        // skipped.
                        lineWidth = 0; --cnt;
                    }cnt++;
                }
            }
            // Every line gets a trailing break, which leaves one extra at the end.
            sbNewText.append("\n");
        }
        //把结尾多余的\n去掉
        if (!rawText.endsWith("\n")) {
            // The final extra break is removed unless the raw text itself ended with one. Because
            // split drops trailing empty parts, "ab\n" comes back as "ab\n".
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }
        // Returns the text with breaks only; the caller decides whether to set it on the view.
        return sbNewText.toString();
    }
}
