/*
 * Shows a filter screen of tappable TextView chips for a client list and returns the chosen
 * filters as JSON to the activity that launched it. Each chip's on/off state lives in an int field
 * and is mirrored in SaveManager. onCreate binds the views and paints the default look in
 * initview, then initSelectData reloads the stored flags and repaints the chips that were on. In
 * each of two groups one chip works as an "all" choice: all_vip for the member-level chips and
 * come_all for the source chips. Turning on a specific chip clears its group's "all" chip, turning
 * on the "all" chip clears the specific ones, and four further chips toggle on their own. onClick
 * writes every change to SaveManager as it happens, so the stored selection changes even when the
 * screen is closed through btn_share without confirming.
 */
package com.renvevik.china.YoubangHealth.my.client.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.SaveManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One OnClickListener serves every chip and the three buttons; onClick tells them apart by view
 * id, so each view bound in initview must also be handled there by its id.
 */
public class ClientFilterActivity extends BaseActivity implements View.OnClickListener {
    private Button btn_share;
    /**
     * Member-level chips (all_vip plus associate, warm, main, trump and star) and
     * registration-source chips (come_all, insurance_client, other_invite and others); the state
     * of other_invite is kept in flag_other_client, not in a flag named after the view.
     */
    private TextView all_vip, associate_vip, warm_vip, main_vip, trump_vip, star_vip, come_all, insurance_client;
    /**
     * groupTaskRequest is the source chip bound to R.id.group_task_request; tv_sure_select
     * confirms and returns the result, tv_reset_choose restores and saves the defaults.
     */
    private TextView exclusive_invite, other_invite, activity_invite, tv_sure_select, tv_reset_choose,groupTaskRequest;
    /**
     * Standalone chips: none of them has an "all" partner, and none of them clears or sets another
     * chip.
     */
    private TextView overdue_client,insurance_policy_year,user_birthday_tv,premium_trial_tv;
    /**
     * Each flag is 1 for on and 0 for off. A tap only flips a chip whose flag is exactly 0 or 1,
     * because onClick tests those two values and nothing else. These initial values are replaced
     * in onCreate by the stored ones.
     */
    private int flag_all_vip = 1, flag_associate_vip = 0, flag_warm_vip = 0, flag_main_vip = 0, flag_trump_vip = 0, flag_star_vip = 0;
    /**
     * Flags for the source group with come_all as its "all" chip, plus flag_overdue_client, which
     * stands on its own; flag_other_client belongs to the other_invite view.
     */
    private int flag_come_all = 1, flag_insurance_client = 0, flag_exclusive_invite = 0, flag_activity_invite = 0,flag_group_task_request = 0,flag_overdue_client = 0,flag_other_client=0;
    /**
     * State of the three standalone chips; they are stored under the keys "insurance_policy_year",
     * "user_birthday_tv" and "premium_trial_tv", which are named after the views, not after these
     * fields.
     */
    private int insurance_policy=0,user_birthday=0,premium_trial=0;

    /**
     * initview must run before initSelectData. initSelectData calls setBackground on the view
     * fields, which stay null until initview binds them with findViewById, and it also overwrites
     * the defaults that initview's reset wrote into the flags.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_filter);
        initview();
        initSelectData();
    }

    /**
     * Only defers to the superclass; the stored selection is read once in onCreate, not again when
     * the screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Left empty; the views are bound in the lowercase initview, which onCreate calls directly.
     */
    @Override
    protected void initView() {

    }


    /**
     * Left empty; the chips get their state from SaveManager in initSelectData instead.
     */
    @Override
    protected void fillData() {

    }

    /**
     * This screen sends no requests in the code shown, so the network callback has nothing to
     * handle.
     */
    @Override
    public void httpBack(JSONObject object, String param) {

    }

    @Override
    public void httpError(String param) {

    }




    /**
     * Loads all sixteen stored values into the fields, then repaints only the chips that are on.
     * Chips that stay off keep the unselected look painted by initview's resetBackground(false).
     * all_vip and come_all are painted both ways here because the default look shows them as
     * selected.
     */
    private void initSelectData() {
        flag_all_vip = SaveManager.getInstance().getIntegerValue("flag_all_vip");
        flag_associate_vip = SaveManager.getInstance().getIntegerValue("flag_associate_vip");
        flag_warm_vip = SaveManager.getInstance().getIntegerValue("flag_warm_vip");
        flag_main_vip = SaveManager.getInstance().getIntegerValue("flag_main_vip");
        flag_trump_vip = SaveManager.getInstance().getIntegerValue("flag_trump_vip");
        flag_star_vip = SaveManager.getInstance().getIntegerValue("flag_star_vip");
        flag_come_all = SaveManager.getInstance().getIntegerValue("flag_come_all");
        flag_insurance_client = SaveManager.getInstance().getIntegerValue("flag_insurance_client");
        flag_exclusive_invite = SaveManager.getInstance().getIntegerValue("flag_exclusive_invite");
        flag_activity_invite = SaveManager.getInstance().getIntegerValue("flag_activity_invite");
        flag_group_task_request = SaveManager.getInstance().getIntegerValue("flag_group_task_request");
        flag_overdue_client = SaveManager.getInstance().getIntegerValue("flag_overdue_client");
        flag_other_client = SaveManager.getInstance().getIntegerValue("flag_other_client");
        insurance_policy = SaveManager.getInstance().getIntegerValue("insurance_policy_year");
        user_birthday = SaveManager.getInstance().getIntegerValue("user_birthday_tv");
        premium_trial = SaveManager.getInstance().getIntegerValue("premium_trial_tv");
        // The standalone chips are only painted when on; when off they keep the unselected look
        // from the default paint.
        if(insurance_policy==1){
            insurance_policy_year.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
            insurance_policy_year.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
        }
        if(user_birthday==1){
            user_birthday_tv.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
            user_birthday_tv.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
        }
        if(premium_trial==1) {
            premium_trial_tv.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
            premium_trial_tv.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
        }
        // all_vip is first painted from its stored value; the level checks below can still
        // override it.
        if (flag_all_vip == 1) {
            all_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
            all_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
        }else {
            all_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
            all_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
        }
        // A selected level wins over a stored all_vip. Example: stored all_vip=1 and warm_vip=1
        // ends with all_vip drawn as unselected and flag_all_vip 0 in memory. Storage keeps 1
        // until a confirm or a tap on one of these chips writes the field back.
        if (flag_associate_vip == 1) {
            associate_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
            associate_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
            all_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
            all_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
            flag_all_vip = 0;
        }
        if (flag_warm_vip == 1) {
            warm_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
            warm_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
            all_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
            all_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
            flag_all_vip = 0;
        }
        if (flag_main_vip == 1) {
            main_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
            main_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
            all_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
            all_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
            flag_all_vip = 0;
        }
        if (flag_trump_vip == 1) {
            trump_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
            trump_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
            all_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
            all_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
            flag_all_vip = 0;
        }
        if (flag_star_vip == 1) {
            star_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
            star_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
            all_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
            all_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
            flag_all_vip = 0;
        }

        // The source group follows the same rule as the levels: come_all is painted from storage
        // first, then any selected source chip switches it off in memory and on screen.
        if (flag_come_all == 1) {
            come_all.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
            come_all.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
        }else {
            come_all.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
            come_all.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
        }
        if (flag_insurance_client == 1) {
            insurance_client.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
            insurance_client.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
            come_all.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
            come_all.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
            flag_come_all = 0;
        }
        // This chip's state lives in flag_other_client; the view is other_invite.
        if (flag_other_client == 1) {
            other_invite.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
            other_invite.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
            come_all.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
            come_all.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
            flag_come_all = 0;
        }
        if (flag_exclusive_invite == 1) {
            exclusive_invite.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
            exclusive_invite.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
            come_all.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
            come_all.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
            flag_come_all = 0;
        }
        if (flag_activity_invite == 1) {
            activity_invite.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
            activity_invite.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
            come_all.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
            come_all.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
            flag_come_all = 0;
        }
        if (flag_group_task_request == 1) {
            groupTaskRequest.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
            groupTaskRequest.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
            come_all.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
            come_all.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
            flag_come_all = 0;
        }
        // Overdue is independent, so unlike the source chips above it leaves come_all as it is.
        if (flag_overdue_client == 1) {
            overdue_client.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
            overdue_client.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
        }
    }

    private void initview() {
        btn_share = findViewById(R.id.btn_share);
        all_vip = findViewById(R.id.all_vip);
        associate_vip = findViewById(R.id.associate_vip);
        warm_vip = findViewById(R.id.warm_vip);
        main_vip = findViewById(R.id.main_vip);
        trump_vip = findViewById(R.id.trump_vip);
        star_vip = findViewById(R.id.star_vip);
        come_all = findViewById(R.id.come_all);
        insurance_client = findViewById(R.id.insurance_client);
        exclusive_invite = findViewById(R.id.exclusive_invite);
        other_invite = findViewById(R.id.other_invite);
        activity_invite = findViewById(R.id.activity_invite);
        groupTaskRequest = findViewById(R.id.group_task_request);
        overdue_client = findViewById(R.id.overdue_client);
        tv_sure_select = findViewById(R.id.tv_sure_select);
        tv_reset_choose = findViewById(R.id.tv_reset_choose);
        insurance_policy_year=findViewById(R.id.insurance_policy_year);
        user_birthday_tv=findViewById(R.id.user_birthday_tv);
        premium_trial_tv=findViewById(R.id.premium_trial_tv);
        // resetBackground paints every option in its default state without touching SaveManager,
        // so the stored selection survives. initSelectData relies on this: it only repaints options
        // that are on, and leaves the rest as painted here.
        resetBackground(false);
        // Every view registered here reaches onClick, which dispatches on the view id; a new chip
        // needs a listener here and a branch there.
        btn_share.setOnClickListener(this);
        tv_sure_select.setOnClickListener(this);
        tv_reset_choose.setOnClickListener(this);
        all_vip.setOnClickListener(this);
        associate_vip.setOnClickListener(this);
        warm_vip.setOnClickListener(this);
        main_vip.setOnClickListener(this);
        trump_vip.setOnClickListener(this);
        star_vip.setOnClickListener(this);
        come_all.setOnClickListener(this);
        insurance_client.setOnClickListener(this);
        exclusive_invite.setOnClickListener(this);
        other_invite.setOnClickListener(this);
        activity_invite.setOnClickListener(this);
        groupTaskRequest.setOnClickListener(this);
        overdue_client.setOnClickListener(this);
        insurance_policy_year.setOnClickListener(this);
        user_birthday_tv.setOnClickListener(this);
        premium_trial_tv.setOnClickListener(this);
    }

    /**
     * Public form used by the reset button: restores the defaults and also writes them to
     * SaveManager, so the screen shows the defaults again the next time it opens.
     */
    public void resetBackground() {
        resetBackground(true);
    }

    /**
     * Paints the default look, with both "all" chips selected and every other chip unselected,
     * then sets the fields to match. With save false the stored selection is left as it was.
     */
    private void resetBackground(boolean save) {
        all_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
        all_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
        associate_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
        associate_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
        warm_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
        warm_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
        main_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
        main_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
        trump_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
        trump_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
        star_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
        star_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
        come_all.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
        come_all.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
        insurance_client.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
        insurance_client.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
        other_invite.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
        other_invite.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
        exclusive_invite.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
        exclusive_invite.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
        activity_invite.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
        activity_invite.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
        groupTaskRequest.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
        groupTaskRequest.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
        overdue_client.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
        overdue_client.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
        insurance_policy_year.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
        insurance_policy_year.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
        user_birthday_tv.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
        user_birthday_tv.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
        premium_trial_tv.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
        premium_trial_tv.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));

        // The fields are set to match the views just painted: 1 for the two "all" chips and 0 for
        // the other fourteen.
        flag_all_vip = 1;
        flag_associate_vip = 0;
        flag_warm_vip = 0;
        flag_main_vip = 0;
        flag_trump_vip = 0;
        flag_star_vip = 0;
        flag_come_all = 1;
        flag_insurance_client = 0;
        flag_exclusive_invite = 0;
        flag_activity_invite = 0;
        flag_group_task_request = 0;
        flag_overdue_client = 0;
        flag_other_client = 0;
        insurance_policy=0;
        user_birthday=0;
        premium_trial=0;

        // initview passes false because initSelectData reloads the stored values right afterwards;
        // saving here would erase them before they could be read.
        if (!save) {
            return;
        }
        // Writes the same sixteen keys that initSelectData reads, so a reset carries over to the
        // next time the screen opens.
        SaveManager.getInstance().setIntegerValue("flag_all_vip", flag_all_vip);
        SaveManager.getInstance().setIntegerValue("flag_associate_vip", flag_associate_vip);
        SaveManager.getInstance().setIntegerValue("flag_warm_vip", flag_warm_vip);
        SaveManager.getInstance().setIntegerValue("flag_main_vip", flag_main_vip);
        SaveManager.getInstance().setIntegerValue("flag_trump_vip", flag_trump_vip);
        SaveManager.getInstance().setIntegerValue("flag_star_vip", flag_star_vip);
        SaveManager.getInstance().setIntegerValue("flag_come_all", flag_come_all);
        SaveManager.getInstance().setIntegerValue("flag_insurance_client", flag_insurance_client);
        SaveManager.getInstance().setIntegerValue("flag_exclusive_invite", flag_exclusive_invite);
        SaveManager.getInstance().setIntegerValue("flag_activity_invite", flag_activity_invite);
        SaveManager.getInstance().setIntegerValue("flag_group_task_request", flag_group_task_request);
        SaveManager.getInstance().setIntegerValue("flag_overdue_client", flag_overdue_client);
        SaveManager.getInstance().setIntegerValue("flag_other_client", flag_other_client);
        SaveManager.getInstance().setIntegerValue("insurance_policy_year", insurance_policy);
        SaveManager.getInstance().setIntegerValue("user_birthday_tv", user_birthday);
        SaveManager.getInstance().setIntegerValue("premium_trial_tv", premium_trial);
    }

    /**
     * For each chip, the branch flips its flag between 0 and 1, repaints it, and saves the new
     * value in the same step. Group rules decide which other chips change: for example, turning
     * main_vip on also turns all_vip off.
     */
    @Override
    public void onClick(View v) {
        // Every click, including confirm and close, is first passed to
        // AutoTrackHelper.trackViewOnClick before the id is checked.
        AutoTrackHelper.trackViewOnClick(v);
        int i = v.getId();
        // Closing through this button calls no setResult, so the caller gets RESULT_CANCELED and
        // no extras; chip changes already saved by earlier taps stay in storage.
        if (i == R.id.btn_share) {
            finish();
        } else if (i == R.id.tv_sure_select) {
            // Collect the selected filters as comma-separated codes and return them to the caller
            JSONObject object = new JSONObject();
            // vipStr collects the level codes sent as "levelId", and vipStr2 collects the source
            // codes sent as "registType". A comma is added before a code only when the builder
            // already holds text, so the lists never start or end with a comma.
            StringBuilder vipStr=new StringBuilder();
            StringBuilder vipStr2=new StringBuilder();
            // all_vip adds no code; with only all_vip on, or with no level chip on, vipStr stays
            // empty.
            if(flag_associate_vip == 1){
                vipStr.append("0");
            }
            if(flag_warm_vip == 1){
                if(vipStr.length()>=1){
                    vipStr.append(",1");
                }else {
                    vipStr.append("1");
                }
            }
            if(flag_main_vip == 1){
                if(vipStr.length()>=1){
                    vipStr.append(",2");
                }else {
                    vipStr.append("2");
                }
            }
            if(flag_trump_vip == 1){
                if(vipStr.length()>=1){
                    vipStr.append(",3");
                }else {
                    vipStr.append("3");
                }
            }
            // star_vip adds two codes at once. Example: warm and star on gives "1,4,5"; star alone
            // gives "4,5".
            if(flag_star_vip == 1){
                if(vipStr.length()>=1){
                    vipStr.append(",4,5");
                }else {
                    vipStr.append("4,5");
                }
            }
            // Source codes are added in the order of these statements, not in number order:
            // other_invite's 4 comes before activity_invite's 2. Example: insurance, other and
            // activity on gives "0,4,2".
            if(flag_insurance_client == 1){
                if(vipStr2.length()>=1){
                    vipStr2.append(",0");
                }else {
                    vipStr2.append("0");
                }
            }
            if(flag_exclusive_invite == 1){
                if(vipStr2.length()>=1){
                    vipStr2.append(",1");
                }else {
                    vipStr2.append("1");
                }
            }
            if(flag_other_client == 1){
                if(vipStr2.length()>=1){
                    vipStr2.append(",4");
                }else {
                    vipStr2.append("4");
                }
            }
            if(flag_activity_invite == 1){
                if(vipStr2.length()>=1){
                    vipStr2.append(",2");
                }else {
                    vipStr2.append("2");
                }
            }
            if(flag_group_task_request == 1){
                if(vipStr2.length()>=1){
                    vipStr2.append(",6");
                }else {
                    vipStr2.append("6");
                }
            }
            // These locals hide the TextView fields of the same names for the rest of this branch;
            // here they are Strings holding "1" when the chip is on and "" when it is off.
            String overdue_clientStr="";
            String insurance_policy_year="";
            String user_birthday_tv="";
            String premium_trial_tv="";
            if(flag_overdue_client == 1){
                overdue_clientStr="1";
            }
            if(insurance_policy == 1){
                insurance_policy_year="1";
            }
            if(user_birthday == 1){
                user_birthday_tv="1";
            }
            if(premium_trial == 1){
                premium_trial_tv="1";
            }
            // All six values are Strings under fixed key names. A JSONException is only printed,
            // and the method goes on, so the intent still receives the object as far as it was
            // built.
            try {
                object.put("levelId",vipStr.toString());
                object.put("registType",vipStr2.toString());
                object.put("expired",overdue_clientStr);
                object.put("policyBirthDay",insurance_policy_year);
                object.put("customerBirthMonth",user_birthday_tv);
                object.put("isTrialPremiums",premium_trial_tv);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The caller gets the filters as JSON text in the extra "object" together with result
            // code 258, and has to parse that text itself.
            Intent intent = new Intent();
            intent.putExtra("object", object.toString());
            setResult(258, intent);
            // Saves all sixteen values again. Each tap has already saved its own flag, so this
            // mainly stores corrections made in memory by initSelectData, such as flag_all_vip
            // forced to 0 while a level chip is on.
            SaveManager.getInstance().setIntegerValue("flag_all_vip", flag_all_vip);
            SaveManager.getInstance().setIntegerValue("flag_associate_vip", flag_associate_vip);
            SaveManager.getInstance().setIntegerValue("flag_warm_vip", flag_warm_vip);
            SaveManager.getInstance().setIntegerValue("flag_main_vip", flag_main_vip);
            SaveManager.getInstance().setIntegerValue("flag_trump_vip", flag_trump_vip);
            SaveManager.getInstance().setIntegerValue("flag_star_vip", flag_star_vip);
            SaveManager.getInstance().setIntegerValue("flag_come_all", flag_come_all);
            SaveManager.getInstance().setIntegerValue("flag_insurance_client", flag_insurance_client);
            SaveManager.getInstance().setIntegerValue("flag_exclusive_invite", flag_exclusive_invite);
            SaveManager.getInstance().setIntegerValue("flag_activity_invite", flag_activity_invite);
            SaveManager.getInstance().setIntegerValue("flag_group_task_request", flag_group_task_request);
            SaveManager.getInstance().setIntegerValue("flag_overdue_client", flag_overdue_client);
            SaveManager.getInstance().setIntegerValue("flag_other_client", flag_other_client);
            SaveManager.getInstance().setIntegerValue("insurance_policy_year", insurance_policy);
            SaveManager.getInstance().setIntegerValue("user_birthday_tv", user_birthday);
            SaveManager.getInstance().setIntegerValue("premium_trial_tv", premium_trial);

            // finish comes after setResult, so the result is set when the screen closes.
            finish();
        } else if (i ==R.id.tv_reset_choose) {
            // Reset sets no result and leaves the screen open; the caller only sees the new
            // filters after a confirm.
            resetBackground();
        } else if (i == R.id.all_vip) {
            // Turning all_vip on clears all five level flags in memory and in storage, and
            // repaints those chips as unselected.
            if (flag_all_vip == 0) {
                SaveManager.getInstance().setIntegerValue("flag_all_vip", 1);
                all_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
                all_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
                flag_all_vip = 1;
                flag_associate_vip = 0;
                flag_warm_vip = 0;
                flag_main_vip = 0;
                flag_trump_vip = 0;
                flag_star_vip = 0;
                SaveManager.getInstance().setIntegerValue("flag_associate_vip", 0);
                SaveManager.getInstance().setIntegerValue("flag_warm_vip", 0);
                SaveManager.getInstance().setIntegerValue("flag_main_vip", 0);
                SaveManager.getInstance().setIntegerValue("flag_trump_vip", 0);
                SaveManager.getInstance().setIntegerValue("flag_star_vip", 0);
                associate_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                associate_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                warm_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                warm_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                main_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                main_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                trump_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                trump_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                star_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                star_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
            } else if (flag_all_vip == 1) {
                all_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                all_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                flag_all_vip = 0;
                SaveManager.getInstance().setIntegerValue("flag_all_vip", 0);
            }
        } else if (i == R.id.associate_vip) {
            // Turning a level chip on also turns all_vip off when it was on. Turning a level chip
            // off never turns all_vip back on; only a tap on all_vip does that.
            if (flag_associate_vip == 0) {
                SaveManager.getInstance().setIntegerValue("flag_associate_vip", 1);
                associate_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
                associate_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
                flag_associate_vip = 1;
                if (flag_all_vip == 1) {
                    all_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                    all_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                    flag_all_vip = 0;
                    SaveManager.getInstance().setIntegerValue("flag_all_vip", 0);
                }
            } else if (flag_associate_vip == 1) {
                associate_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                associate_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                flag_associate_vip = 0;
                SaveManager.getInstance().setIntegerValue("flag_associate_vip", 0);
            }
        } else if (i == R.id.warm_vip) {
            // Same pattern as associate_vip: on clears all_vip, off only changes this chip.
            if (flag_warm_vip == 0) {
                warm_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
                warm_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
                flag_warm_vip = 1;
                SaveManager.getInstance().setIntegerValue("flag_warm_vip", 1);
                if (flag_all_vip == 1) {
                    all_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                    all_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                    flag_all_vip = 0;
                    SaveManager.getInstance().setIntegerValue("flag_all_vip", 0);
                }
            } else if (flag_warm_vip == 1) {
                warm_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                warm_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                flag_warm_vip = 0;
                SaveManager.getInstance().setIntegerValue("flag_warm_vip", 0);
            }
        } else if (i == R.id.main_vip) {
            // Same pattern for main_vip, whose level code sent on confirm is 2.
            if (flag_main_vip == 0) {
                main_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
                main_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
                flag_main_vip = 1;
                SaveManager.getInstance().setIntegerValue("flag_main_vip", 1);
                if (flag_all_vip == 1) {
                    all_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                    all_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                    flag_all_vip = 0;
                    SaveManager.getInstance().setIntegerValue("flag_all_vip", 0);
                }
            } else if (flag_main_vip == 1) {
                main_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                main_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                flag_main_vip = 0;
                SaveManager.getInstance().setIntegerValue("flag_main_vip", 0);
            }
        } else if (i == R.id.trump_vip) {
            // Same pattern for trump_vip, whose level code sent on confirm is 3.
            if (flag_trump_vip == 0) {
                trump_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
                trump_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
                flag_trump_vip = 1;
                SaveManager.getInstance().setIntegerValue("flag_trump_vip", 1);
                if (flag_all_vip == 1) {
                    all_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                    all_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                    flag_all_vip = 0;
                    SaveManager.getInstance().setIntegerValue("flag_all_vip", 0);
                }
            } else if (flag_trump_vip == 1) {
                trump_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                trump_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                flag_trump_vip = 0;
                SaveManager.getInstance().setIntegerValue("flag_trump_vip", 0);
            }
        } else if (i == R.id.star_vip) {
            // Same pattern for star_vip, which sends the two codes 4 and 5 on confirm.
            if (flag_star_vip == 0) {
                star_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
                star_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
                flag_star_vip = 1;
                SaveManager.getInstance().setIntegerValue("flag_star_vip", 1);
                if (flag_all_vip == 1) {
                    all_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                    all_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                    flag_all_vip = 0;
                    SaveManager.getInstance().setIntegerValue("flag_all_vip", 0);
                }
            } else if (flag_star_vip == 1) {
                star_vip.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                star_vip.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                flag_star_vip = 0;
                SaveManager.getInstance().setIntegerValue("flag_star_vip", 0);
            }
        } else if (i == R.id.come_all) {
            // Turning come_all on clears the five source chips in memory, in storage and on
            // screen; overdue_client and the level chips are left as they are.
            if (flag_come_all == 0) {
                come_all.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
                come_all.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
                flag_come_all = 1;
                SaveManager.getInstance().setIntegerValue("flag_come_all", 1);
                flag_insurance_client = 0;
                flag_exclusive_invite = 0;
                flag_activity_invite = 0;
                flag_group_task_request = 0;
                flag_other_client = 0;
                SaveManager.getInstance().setIntegerValue("flag_insurance_client", 0);
                SaveManager.getInstance().setIntegerValue("flag_exclusive_invite", 0);
                SaveManager.getInstance().setIntegerValue("flag_activity_invite", 0);
                SaveManager.getInstance().setIntegerValue("flag_other_client", 0);
                SaveManager.getInstance().setIntegerValue("flag_group_task_request", 0);
                insurance_client.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                insurance_client.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                exclusive_invite.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                exclusive_invite.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                activity_invite.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                activity_invite.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                groupTaskRequest.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                groupTaskRequest.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                other_invite.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                other_invite.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
            } else if (flag_come_all == 1) {
                come_all.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                come_all.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                flag_come_all = 0;
                SaveManager.getInstance().setIntegerValue("flag_come_all", 0);
            }
        } else if (i == R.id.insurance_client) {
            // The source chips mirror the level chips, with come_all in the place of all_vip: on
            // switches come_all off, and off leaves come_all off.
            if (flag_insurance_client == 0) {
                insurance_client.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
                insurance_client.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
                flag_insurance_client = 1;
                SaveManager.getInstance().setIntegerValue("flag_insurance_client", 1);
                if (flag_come_all == 1) {
                    come_all.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                    come_all.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                    flag_come_all = 0;
                    SaveManager.getInstance().setIntegerValue("flag_come_all", 0);
                }
            } else if (flag_insurance_client == 1) {
                insurance_client.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                insurance_client.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                flag_insurance_client = 0;
                SaveManager.getInstance().setIntegerValue("flag_insurance_client", 0);
            }
        } else if (i == R.id.other_invite) {
            // This branch is for the other_invite view but reads and saves flag_other_client under
            // the key "flag_other_client".
            if (flag_other_client == 0) {
                other_invite.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
                other_invite.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
                flag_other_client = 1;
                SaveManager.getInstance().setIntegerValue("flag_other_client", 1);
                if (flag_come_all == 1) {
                    come_all.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                    come_all.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                    flag_come_all = 0;
                    SaveManager.getInstance().setIntegerValue("flag_come_all", 0);
                }
            } else if (flag_other_client == 1) {
                other_invite.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                other_invite.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                flag_other_client = 0;
                SaveManager.getInstance().setIntegerValue("flag_other_client", 0);
            }
        } else if (i == R.id.exclusive_invite) {
            // Same pattern for exclusive_invite, which adds source code 1 on confirm.
            if (flag_exclusive_invite == 0) {
                exclusive_invite.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
                exclusive_invite.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
                flag_exclusive_invite = 1;
                SaveManager.getInstance().setIntegerValue("flag_exclusive_invite", 1);
                if (flag_come_all == 1) {
                    come_all.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                    come_all.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                    flag_come_all = 0;
                    SaveManager.getInstance().setIntegerValue("flag_come_all", 0);
                }
            } else if (flag_exclusive_invite == 1) {
                exclusive_invite.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                exclusive_invite.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                flag_exclusive_invite = 0;
                SaveManager.getInstance().setIntegerValue("flag_exclusive_invite", 0);
            }
        } else if (i == R.id.activity_invite) {
            // Same pattern for activity_invite, which adds source code 2 on confirm, after
            // other_invite's 4.
            if (flag_activity_invite == 0) {
                activity_invite.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
                activity_invite.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
                flag_activity_invite = 1;
                SaveManager.getInstance().setIntegerValue("flag_activity_invite", 1);
                if (flag_come_all == 1) {
                    come_all.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                    come_all.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                    flag_come_all = 0;
                    SaveManager.getInstance().setIntegerValue("flag_come_all", 0);
                }
            } else if (flag_activity_invite == 1) {
                activity_invite.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                activity_invite.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                flag_activity_invite = 0;
                SaveManager.getInstance().setIntegerValue("flag_activity_invite", 0);
            }
        } else if (i == R.id.group_task_request) {
            // Same pattern for the group-task chip, which adds source code 6 last on confirm.
            if (flag_group_task_request == 0) {
                groupTaskRequest.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
                groupTaskRequest.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
                flag_group_task_request = 1;
                SaveManager.getInstance().setIntegerValue("flag_group_task_request", 1);
                if (flag_come_all == 1) {
                    come_all.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                    come_all.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                    flag_come_all = 0;
                    SaveManager.getInstance().setIntegerValue("flag_come_all", 0);
                }
            } else if (flag_group_task_request == 1) {
                groupTaskRequest.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                groupTaskRequest.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                flag_group_task_request = 0;
                SaveManager.getInstance().setIntegerValue("flag_group_task_request", 0);
            }
        } else if (i == R.id.overdue_client) {
            // A standalone toggle: it changes no other chip and sends "expired" as "1" or "" on
            // confirm.
            if (flag_overdue_client == 0) {
                overdue_client.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
                overdue_client.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
                flag_overdue_client = 1;
                SaveManager.getInstance().setIntegerValue("flag_overdue_client", 1);
            } else if (flag_overdue_client == 1) {
                overdue_client.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                overdue_client.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                flag_overdue_client = 0;
                SaveManager.getInstance().setIntegerValue("flag_overdue_client", 0);
            }
        }else if (i == R.id.insurance_policy_year) {
            // A standalone toggle saved under "insurance_policy_year"; on confirm it is sent as
            // "policyBirthDay".
            if (insurance_policy == 0) {
                insurance_policy_year.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
                insurance_policy_year.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
                insurance_policy=1;
                SaveManager.getInstance().setIntegerValue("insurance_policy_year", 1);
            } else if (insurance_policy == 1) {
                insurance_policy_year.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                insurance_policy_year.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                insurance_policy = 0;
                SaveManager.getInstance().setIntegerValue("insurance_policy_year", 0);
            }
        }else if (i == R.id.user_birthday_tv) {
            // A standalone toggle saved under "user_birthday_tv"; on confirm it is sent as
            // "customerBirthMonth".
            if (user_birthday == 0) {
                user_birthday_tv.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
                user_birthday_tv.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
                user_birthday=1;
                SaveManager.getInstance().setIntegerValue("user_birthday_tv", 1);
            } else if (user_birthday == 1) {
                user_birthday_tv.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                user_birthday_tv.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                user_birthday = 0;
                SaveManager.getInstance().setIntegerValue("user_birthday_tv", 0);
            }
        }else if (i == R.id.premium_trial_tv) {
            // A standalone toggle saved under "premium_trial_tv"; on confirm it is sent as
            // "isTrialPremiums".
            if (premium_trial == 0) {
                premium_trial_tv.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_client_selected));
                premium_trial_tv.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.white));
                premium_trial=1;
                SaveManager.getInstance().setIntegerValue("premium_trial_tv", 1);
            } else if (premium_trial == 1) {
                premium_trial_tv.setBackground(ContextCompat.getDrawable(ClientFilterActivity.this, R.drawable.bg_survey_exam));
                premium_trial_tv.setTextColor(ContextCompat.getColor(ClientFilterActivity.this, R.color.color999999));
                premium_trial = 0;
                SaveManager.getInstance().setIntegerValue("premium_trial_tv", 0);
            }
        }
    }
}
