/*
 * Lets a signed-in user enter an 18-character ID card number, checks it locally against its check
 * digit and against the birthday and gender already stored in SaveManager, then submits it with
 * the stored profile. Each edit of the number runs judgeAll, and its result is cached in
 * isThrough. The submit button sends the request only when that flag is true, then disables itself
 * until httpBack or httpError makes it clickable again. Errors appear in error_layout through
 * showError, and httpBack picks a dialog by the response code, closing the screen only on success.
 */
package com.renvevik.china.YoubangHealth.my.policy.act;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.febHelp.FeedbackAndHelpActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.PerfectIdCardParam;
import com.renvevik.china.common_ui.dialog.LoginErrTipDialog;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.DesensitizationUtil;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;

import org.json.JSONObject;

public class PerfectIdCardActivity extends BaseActivity{
    private EditText idNum;
    private EditText user_name;
    private TextView user_gender;
    private TextView user_birth;
    private LinearLayout error_layout;
    private TextView tv_error;
    private TextView btn_sub;

    /**
     * Result of the most recent judgeAll run; the submit handler reads this flag instead of
     * validating again. It is refreshed only when the field is non-empty.
     */
    private boolean isThrough = false;
    /**
     * Gender digit derived from the ID, "1" when the 17th character is odd and "0" when it is
     * even; it is set only after the check digit matches.
     */
    private String  sexStr;

    private Id18 id18;

    private PerfectIdCardParam.AppPersonInfoDto appPersonInfoDto;

    /**
     * Stays null when the stored user id is empty, and is passed unchanged into PerfectIdCardParam
     * on submit.
     */
    private String  userId;

    @Override
    protected void initView() {

        setContentView(R.layout.activity_perfect_id_card);
        setTitle(R.string.perfectidcard);

        initfindview();
    }

    private void initfindview() {
        idNum = findViewById(R.id.et_idNum);
        user_name = findViewById(R.id.et_name);
        user_birth = findViewById(R.id.et_birth);
        user_gender = findViewById(R.id.et_gender);
        error_layout = findViewById(R.id.error_layout);
        tv_error = findViewById(R.id.error);
        btn_sub = findViewById(R.id.btn_sub);

        // The name comes from SaveManager and is shown masked, so these calls make the field
        // display-only; the submitted name is the unmasked stored value, not this text.
        user_name.setFocusableInTouchMode(false);
        user_name.setKeyListener(null);
        user_name.setClickable(false);

        user_name.setFocusable(false);
    }

    @Override
    protected void fillData() {

        // Created once per fillData call and refilled on every valid submit, so a repeated submit
        // overwrites the same fields.
        appPersonInfoDto = new PerfectIdCardParam.AppPersonInfoDto();

        if (!SaveManager.getInstance().getUserName().equals("")){
            user_name.setText(DesensitizationUtil.desensitizationName(SaveManager.getInstance().getUserName()));
        }

        if (!SaveManager.getInstance().getBirthday().equals("")){
            user_birth.setText(SaveManager.getInstance().getBirthday());
        }

        // A stored gender of "1" is shown as male, and any other non-empty value as female.
        if (!SaveManager.getInstance().getGender().equals("")){
            if (SaveManager.getInstance().getGender().equals("1")){
                user_gender.setText("男");
            }else {
                user_gender.setText("女");
            }
        }

        if (!SaveManager.getInstance().getUserId().equals("")){
            userId = SaveManager.getInstance().getUserId();
        }

        idNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting the whole number skips validation, so isThrough keeps its previous
                // value; the empty check in the click handler covers that case.
                if (s.toString().length() != 0) {
                    isThrough = judgeAll();
                }
            }
        });

        btn_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // An empty field is reported here because judgeAll never runs for empty text.
                if (idNum.getText().toString().equals("")){
                    showError(R.string.user_idnum_error);
                    return;
                }
                // When isThrough is false nothing is sent, and the error from the last judgeAll
                // stays visible.
                if (isThrough){
                    appPersonInfoDto.setBirthday(SaveManager.getInstance().getBirthday());
                    appPersonInfoDto.setCardNumber("" + idNum.getText().toString());
                    // Birthday and sex come from SaveManager rather than from the ID; judgeAll has
                    // already required both to match the number.
                    appPersonInfoDto.setSex(SaveManager.getInstance().getGender());
                    appPersonInfoDto.setCardType("0");
                    appPersonInfoDto.setName(SaveManager.getInstance().getUserName());
                    appPersonInfoDto.setPhone(SaveManager.getInstance().getPhone());

                    PerfectIdCardParam param = new PerfectIdCardParam(userId,appPersonInfoDto);
                    httpHelper.sendRequest(HttpUrl.PERFECT_ID_CARD,param,"perfectidcard");

                    // Blocks repeat submits while the request is in flight; httpBack and httpError
                    // make the button clickable again.
                    btn_sub.setClickable(false);
                }
            }
        });

    }

    /**
     * Checks run in a fixed order and only the first failure is shown: length 18, first 17
     * characters all digits, check digit, then prefix, birthday and gender. For example, a body
     * whose 17th digit is 3 gives sexStr "1", which passes only if the stored gender is "1".
     */
    private boolean judgeAll(){

        id18 = new Id18();

        // Installs an 18-character cap on the field each time it runs, so after the first
        // non-empty edit any longer input is cut off by the filter.
        idNum.setFilters( new InputFilter[]{new InputFilter.LengthFilter(18)});

        if (idNum.getText().toString().length() == 18){

            // Splits the number into its final check character and the 17-character body that is
            // fed to Id18.
            String last = idNum.getText().toString().substring(idNum.getText().toString().length() - 1, idNum.getText().toString().length());
            String idNum17 = idNum.getText().toString().substring(0, idNum.getText().toString().length() - 1);
            // Only the body must be numeric, and the final character may be a letter. The
            // comparison is an exact string match, so a lowercase x does not equal the table's
            // 'X'.
            if (idNum17.matches("[0-9]+")){

                String idNumFirst = idNum.getText().toString().substring(0,2);
                if (last.equals(String.valueOf(id18.getValidateCode(idNum17)))){
                    // Characters 6 to 13 hold the birth date, reformatted so that "19900101"
                    // becomes "1990-01-01" for comparison with the stored birthday string.
                    String birth = idNum.getText().toString().substring(6,10)
                            +"-"+ idNum.getText().toString().substring(10,12)
                            +"-"+ idNum.getText().toString().substring(12,14);

                    // Index 16 is always a digit because the body passed the numeric test, so
                    // parseInt cannot fail here.
                    if (Integer.parseInt(idNum.getText().toString().substring(16,17)) % 2 != 0){
                        sexStr = "1";
                    }else {
                        sexStr = "0";
                    }

                    // Numbers starting with 81, 82 or 83 are rejected with their own message even
                    // when the check digit is valid.
                    if (idNumFirst.equals("81") || idNumFirst.equals("82")
                            || idNumFirst.equals("83")){
                        showError(R.string.user_idnum_layout_error);
                        return false;
                    }else if (!birth.equals(SaveManager.getInstance().getBirthday())){
                        showError(R.string.user_birth_error);
                        return false;
                    }else if (!sexStr.equals(SaveManager.getInstance().getGender())){
                        showError(R.string.user_gender_error);
                        return false;
                    }else {
                        // INVISIBLE rather than GONE, so the error area keeps its space and the
                        // layout does not shift.
                        error_layout.setVisibility(View.INVISIBLE);
                        return true;
                    }
                }else {
                    showError(R.string.user_idnum17_error);
                    return false;
                }
            }else {
                showError(R.string.user_idnum17_error);
                return false;
            }

        }else {
            showError(R.string.user_idnum17_error);
            return false;
        }
    }


    /**
     * Takes a string resource id; the layout stays visible until a successful judgeAll or a
     * response that falls through to the last branch of httpBack hides it.
     */
    private void showError(int error){
        error_layout.setVisibility(View.VISIBLE);
        tv_error.setText(error);
    }

    @Override
    public void httpBack(JSONObject json, String tag) {
        // Restored before the response is read, so every reply, whatever its code, allows another
        // submit.
        btn_sub.setClickable(true);
        switch (tag) {
            case "perfectidcard"://验证身份证信息
                String message = json.optString("msg");
                String code = json.optString("code");
                // A0000 means success, and both the close and right buttons dismiss the dialog and
                // finish this activity. A1180 shows a retry dialog that only dismisses. Any code
                // other than these and A1188 falls through to LoginErrTipDialog with the server
                // message.
                if ("A0000".equals(code)){
                    BaseTipsDialog dialog = new BaseTipsDialog(PerfectIdCardActivity.this,PerfectIdCardActivity.this,R.style.dialog) {
                        @Override
                        public void onRightButtonClick() {
                            dismiss();
                            PerfectIdCardActivity.this.finish();
                        }
                        @Override
                        public void close() {
                            dismiss();
                            PerfectIdCardActivity.this.finish();
                        }
                        @Override
                        public void onLeftButtonClick() {

                        }
                    };
                    dialog.show();
                    // Title, image-code row and bottom buttons are hidden, which leaves the
                    // success image, the message and a single close button.
                    dialog.setVisibility_Linear_Title(false);
                    dialog.setHeaderImg(R.drawable.tip_success);
                    dialog.setVisibility_Linear_ImageCode(false);
                    dialog.setVisibility_Linear_Bottom(false);
                    dialog.setVisibilityLinear_Close(true);
                    dialog.setClose("知道了");
                    dialog.setText(message);
                }else if ("A1180".equals(code)){
                    BaseTipsDialog dialog = new BaseTipsDialog(PerfectIdCardActivity.this,PerfectIdCardActivity.this,R.style.dialog) {
                        @Override
                        public void onLeftButtonClick() {

                        }
                        @Override
                        public void onRightButtonClick() {
                            dismiss();
                        }

                        @Override
                        public void close() {
                            dismiss();
                        }
                    };
                    dialog.show();
                    // Unlike the success dialog, this one shows a title, and closing only
                    // dismisses it, so the user stays on the form to edit the number.
                    dialog.setVisibility_Linear_Title(true);
                    dialog.setHeaderImg(R.drawable.tip_wrong);//错误
                    dialog.setTitle("温馨提示");
                    dialog.setVisibility_Linear_ImageCode(false);
                    dialog.setVisibility_Linear_Bottom(false);
                    dialog.setVisibilityLinear_Close(true);
                    dialog.setClose("重新输入");
                    dialog.setText(message);
                }else if ("A1188".equals(code)){
                    // onLeftButtonClick opens the feedback page and onRightButtonClick only dismisses. close is empty because the
                    // close button is hidden for this dialog.
                    BaseTipsDialog dialog = new BaseTipsDialog(PerfectIdCardActivity.this,PerfectIdCardActivity.this,R.style.dialog) {
                        @Override
                        public void onLeftButtonClick() {
                            Intent intent = new Intent();
                            intent.setClass(PerfectIdCardActivity.this, FeedbackAndHelpActivity.class);
                            PerfectIdCardActivity.this.startActivity(intent);
                            dismiss();
                        }
                        @Override
                        public void onRightButtonClick() {
                            dismiss();
                        }
                        @Override
                        public void close() {}
                    };
                    dialog.show();
                    dialog.setVisibility_Linear_Title(true);
                    dialog.setHeaderImg(R.drawable.tip_wrong);//错误
                    dialog.setTitle("温馨提示");
                    dialog.setVisibility_Linear_ImageCode(false);
                    dialog.setVisibility_Linear_Bottom(true);
                    dialog.setVisibilityLinear_Close(false);
                    dialog.setBottom("反馈客服","重新输入");
                    dialog.setText(message);
                }else {
                    LoginErrTipDialog errTipDialog = new LoginErrTipDialog(PerfectIdCardActivity.this, PerfectIdCardActivity.this, R.style.dialog, message);
                    errTipDialog.show();
                    errTipDialog.setClose("知道了");
                    // Also clears any local validation error, since the dialog now carries the
                    // server's message.
                    error_layout.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public void httpError(String tag) {
          // On a failed request only the button is restored; no message is shown and the form
          // keeps its contents.
          btn_sub.setClickable(true);
    }

    /**
     * Computes the check character of an 18-character ID from its first 17 digits, using the
     * weights in weight and the lookup table in validate.
     */
    public class Id18 {
        public char getValidateCode(String id17) {
            int sum = 0;
            int mode = 0;
            // Each digit is multiplied by the weight at its position; callers pass exactly 17
            // digits, matching the 17 entries in weight.
            for (int i = 0; i < id17.length(); i++) {
                sum = sum + Integer.parseInt(String.valueOf(id17.charAt(i))) * weight[i];
            }
            // The remainder, 0 to 10, indexes validate directly. For "10000000000000000" the sum
            // is 1×7 = 7, so the result is validate[7] = '5', and a remainder of 2 would give 'X'.
            mode = sum % 11;
            return validate[mode];
        }
        int[] weight = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
        char[] validate = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };
    }
}
