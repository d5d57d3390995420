/*
 * Lets the user rate a handled feedback item by choosing one of three satisfaction options and one
 * of three solution options, then sends both to the server. The option labels come from the
 * "DegreeEvaluateDataList" request. When that request fails or returns too few entries,
 * setTextToUI falls back to the JSON cached in SaveManager and then to three built-in entries.
 * Taps only update satisfactionIndex and solutionCode. evaluate_submit reads both fields together
 * with evaluateBeans_show and leavewordId. A reply of "A0000" to "evaluate_submit" closes the
 * screen with result code 2.
 */
package com.renvevik.china.YoubangHealth.febHelp;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.febHelp.bean.EvaluateBean;
import com.renvevik.china.YoubangHealth.febHelp.bean.EvaluateSubmitRequestParams;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.common_ui.dialog.LoginErrTipDialog;
import com.renvevik.china.YoubangHealth.utils.SendAliActionData;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.SaveManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

public class ActivityEvaluate extends BaseActivity implements View.OnClickListener {
    private TextView error;
    private TextView tv_evaluate_left;
    private TextView tv_evaluate_middle;
    private TextView tv_evaluate_right;

    private TextView tv_evaluate_problem_left;
    private TextView tv_evaluate_problem_middle;
    private TextView tv_evaluate_problem_right;

    private TextView btn_evaluate_submit;
    private LinearLayout error_layout;
    private ArrayList<EvaluateBean> evaluateBeans_show;
    /**
     * Index into evaluateBeans_show for the top row, set to 0, 1 or 2 by uiChange_top. It stays 0
     * (the first option) if the user never taps that row.
     */
    private int satisfactionIndex = 0;
    /**
     * Solution code sent on submit. uiChange_bollow sets it to 1, 3 or 4, so the starting value 1
     * matches the left option.
     */
    private int solutionCode = 1;
    /**
     * Read from the launching intent in initView and sent unchanged with the submission.
     */
    private String leavewordId;

    @Override
    public void httpBack(JSONObject json, String method) {
        // The cases match the tags passed to sendRequest, so each reply is routed by the request
        // that produced it.
        switch (method) {
            case "evaluate_submit":
                dialog.cancelProgressDialog(method);
                String code_evaluate = json.optString("code");
                // "A0000" is the only code treated as success. Any other code shows the server's
                // "msg" text in a dialog and keeps the screen open so the user can retry.
                if ("A0000".equals(code_evaluate)) {
                    // The caller receives result code 2 only after a successful submission.
                    setResult(2);
                    finish();
                } else {
                    new LoginErrTipDialog(this, this, R.style.dialog, json.optString("msg")).show();
                }
                break;
            case "DegreeEvaluateDataList":
                dialog.cancelProgressDialog(method);
                // Any result (another code, missing data or a blank list) still falls through to
                // setTextToUI at the end of this case, which fills in labels from the cache or the
                // defaults.
                String code = json.optString("code");
                if ("A0000".equals(code)) {
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        String evaluateList = data.optString("evaluateList");

                        // A blank list leaves both the current list and the cache untouched. A
                        // non-blank list replaces both, so later failures reuse the most recent
                        // server labels.
                        if (StringUtils.isNotBlank(evaluateList)) {
                            evaluateBeans_show = new Gson().fromJson(evaluateList, new TypeToken<ArrayList<EvaluateBean>>() {
                            }.getType());
                            SaveManager.getInstance().setEvaluateTxt(evaluateList);
                        }
                    }
                }
                setTextToUI();
                break;
        }
    }

    /**
     * Makes the three top options visible and labels them from the first three entries, so it
     * needs at least three. Example: if the server returns two entries, the first check fails and
     * the cached JSON is parsed in their place. If the cache also holds two, the list is not
     * empty, so no defaults are added, the second size check fails, and the labels keep their
     * layout text.
     */
    private void setTextToUI() {

        tv_evaluate_left.setVisibility(View.VISIBLE);
        tv_evaluate_middle.setVisibility(View.VISIBLE);
        tv_evaluate_right.setVisibility(View.VISIBLE);

        if (evaluateBeans_show != null && evaluateBeans_show.size() > 2) {
            tv_evaluate_left.setText(evaluateBeans_show.get(0).description + "");
            tv_evaluate_middle.setText(evaluateBeans_show.get(1).description + "");
            tv_evaluate_right.setText(evaluateBeans_show.get(2).description + "");
        } else {
            // Cached text, when present, replaces whatever list is held, even a non-empty list
            // that was too short.
            String evaluateTxt = SaveManager.getInstance().getEvaluateTxt();
            if (StringUtils.isNotBlank(evaluateTxt)) {
                evaluateBeans_show = new Gson().fromJson(evaluateTxt, new TypeToken<ArrayList<EvaluateBean>>() {
                }.getType());
            }
            // Defaults are used only when nothing usable is left, and they carry the values "1",
            // "2" and "3" in display order.
            if (evaluateBeans_show == null || evaluateBeans_show.size() == 0) {
                evaluateBeans_show = new ArrayList<>();
                evaluateBeans_show.add(new EvaluateBean("非常满意", "1"));
                evaluateBeans_show.add(new EvaluateBean("比较满意", "2"));
                evaluateBeans_show.add(new EvaluateBean("一般", "3"));
            }
            if (evaluateBeans_show != null && evaluateBeans_show.size() > 2) {
                tv_evaluate_left.setText(evaluateBeans_show.get(0).description + "");
                tv_evaluate_middle.setText(evaluateBeans_show.get(1).description + "");
                tv_evaluate_right.setText(evaluateBeans_show.get(2).description + "");

            }

        }
    }

    @Override
    public void httpError(String method) {
        // The progress dialog is closed for every tag before the failure is handled.
        dialog.cancelProgressDialog(method);
        switch (method) {
            case "evaluate_submit":
                new LoginErrTipDialog(this, this, R.style.dialog, "评价失败,请重新评价").show();
                break;
            case "DegreeEvaluateDataList":
                // A network failure still gives the options labels, taken from the cache or the
                // defaults.
                setTextToUI();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sends the MarkForMe page action when the screen is created.
        SendAliActionData.sendActionData(PageActionConstants.MarkForMe);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_evaluate);
        setTitle(R.string.title_evaluate);

        leavewordId = getIntent().getStringExtra("leavewordId");
        error = findViewById(R.id.error);
        // The error text is set from resources here rather than taken from the server.
        error.setText(getResources().getString(R.string.error_evaluate));

        tv_evaluate_left = findViewById(R.id.tv_evaluate_left);
        tv_evaluate_middle = findViewById(R.id.tv_evaluate_middle);
        tv_evaluate_right = findViewById(R.id.tv_evaluate_right);

        tv_evaluate_problem_left = findViewById(R.id.tv_evaluate_problem_left);
        tv_evaluate_problem_middle = findViewById(R.id.tv_evaluate_problem_middle);
        tv_evaluate_problem_right = findViewById(R.id.tv_evaluate_problem_right);


        btn_evaluate_submit = findViewById(R.id.btn_evaluate_submit);

        // All seven views share this activity's onClick, which dispatches on view id.
        tv_evaluate_left.setOnClickListener(this);
        tv_evaluate_middle.setOnClickListener(this);
        tv_evaluate_right.setOnClickListener(this);
        tv_evaluate_problem_left.setOnClickListener(this);
        tv_evaluate_problem_middle.setOnClickListener(this);
        tv_evaluate_problem_right.setOnClickListener(this);
        btn_evaluate_submit.setOnClickListener(this);


    }

    @Override
    protected void fillData() {

        // Loading the option labels is the only data step. The submit path reads the list those
        // labels came from.
        getEvaluate();
    }

    private void getEvaluate() {
        // The dialog is keyed by the same tag as the request, so httpBack and httpError can cancel
        // exactly this dialog.
        dialog.showProgressDialog("DegreeEvaluateDataList");
        httpHelper.sendRequest(HttpUrl.DEGREE_EVALUATE_DATA_LIST, new NotValueRequestParam(), "DegreeEvaluateDataList");

    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            case R.id.tv_evaluate_left:
            case R.id.tv_evaluate_right:
            case R.id.tv_evaluate_middle:
                uiChange_top(v.getId());
                break;
            case R.id.tv_evaluate_problem_left:
            case R.id.tv_evaluate_problem_middle:
            case R.id.tv_evaluate_problem_right:
                uiChange_bollow(v.getId());
                break;
            case R.id.btn_evaluate_submit:
                evaluate_submit();
                break;
        }
    }

    /**
     * 客户提交评价
     */
    private void evaluate_submit() {
        EvaluateSubmitRequestParams requestParams = new EvaluateSubmitRequestParams();
        requestParams.setUserId(SaveManager.getInstance().getUserId() + "");
        requestParams.setLeavewordId(leavewordId + "");
        // satisfactionIndex is always 0 to 2, so this guard keeps get() in range.
        if (evaluateBeans_show != null && evaluateBeans_show.size() > 2) {
            // Sends the value field of the chosen entry, not its label. Example: with the default
            // list and the middle option tapped, index 1 sends "2". With fewer than three entries,
            // no value is set.
            requestParams.setValue(evaluateBeans_show.get(satisfactionIndex).value + "");
        }
        requestParams.setSolution(solutionCode + "");
        // Free-text content is always sent as an empty string.
        requestParams.setContent("");

        dialog.showProgressDialog("evaluate_submit");
        httpHelper.sendRequest(HttpUrl.EVALUATE_SUBMIT, requestParams, "evaluate_submit");


    }

    /**
     * Resets all three bottom options to the gray background and the unselected colour, then
     * highlights the tapped one. This keeps exactly one option marked and in step with
     * solutionCode (left 1, middle 3, right 4).
     */
    private void uiChange_bollow(int id) {

        tv_evaluate_problem_left.setBackgroundResource(R.drawable.bg_fed_help_evaluate_gray);
        tv_evaluate_problem_middle.setBackgroundResource(R.drawable.bg_fed_help_evaluate_gray);
        tv_evaluate_problem_right.setBackgroundResource(R.drawable.bg_fed_help_evaluate_gray);

        tv_evaluate_problem_left.setTextColor(getResources().getColor(R.color.color_evaluate_no_allow));
        tv_evaluate_problem_middle.setTextColor(getResources().getColor(R.color.color_evaluate_no_allow));
        tv_evaluate_problem_right.setTextColor(getResources().getColor(R.color.color_evaluate_no_allow));

        if (id == R.id.tv_evaluate_problem_left) {
            tv_evaluate_problem_left.setBackgroundResource(R.drawable.bg_fed_help_evaluate);
            tv_evaluate_problem_left.setTextColor(getResources().getColor(R.color.color_evaluate_allow));
            solutionCode = 1;
        } else if (id == R.id.tv_evaluate_problem_middle) {
            tv_evaluate_problem_middle.setBackgroundResource(R.drawable.bg_fed_help_evaluate);
            tv_evaluate_problem_middle.setTextColor(getResources().getColor(R.color.color_evaluate_allow));
            solutionCode = 3;
        } else if (id == R.id.tv_evaluate_problem_right) {
            tv_evaluate_problem_right.setBackgroundResource(R.drawable.bg_fed_help_evaluate);
            tv_evaluate_problem_right.setTextColor(getResources().getColor(R.color.color_evaluate_allow));
            solutionCode = 4;
        }
    }

    /**
     * Same reset-then-highlight pattern for the top row, mapping left, middle and right to
     * satisfactionIndex 0, 1 and 2.
     */
    private void uiChange_top(int id) {
        tv_evaluate_left.setBackgroundResource(R.drawable.bg_fed_help_evaluate_gray);
        tv_evaluate_right.setBackgroundResource(R.drawable.bg_fed_help_evaluate_gray);
        tv_evaluate_middle.setBackgroundResource(R.drawable.bg_fed_help_evaluate_gray);

        tv_evaluate_left.setTextColor(getResources().getColor(R.color.color_evaluate_no_allow));
        tv_evaluate_right.setTextColor(getResources().getColor(R.color.color_evaluate_no_allow));
        tv_evaluate_middle.setTextColor(getResources().getColor(R.color.color_evaluate_no_allow));

        if (id == R.id.tv_evaluate_left) {
            tv_evaluate_left.setBackgroundResource(R.drawable.bg_fed_help_evaluate);
            tv_evaluate_left.setTextColor(getResources().getColor(R.color.color_evaluate_allow));
            satisfactionIndex = 0;
        } else if (id == R.id.tv_evaluate_middle) {
            tv_evaluate_middle.setBackgroundResource(R.drawable.bg_fed_help_evaluate);
            tv_evaluate_middle.setTextColor(getResources().getColor(R.color.color_evaluate_allow));
            satisfactionIndex = 1;
        } else if (id == R.id.tv_evaluate_right) {
            tv_evaluate_right.setBackgroundResource(R.drawable.bg_fed_help_evaluate);
            tv_evaluate_right.setTextColor(getResources().getColor(R.color.color_evaluate_allow));
            satisfactionIndex = 2;
        }


    }

}
