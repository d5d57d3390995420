/*
 * Presents a client filter screen of eleven toggle chips: six VIP-level chips, four source chips
 * and one tag chip, each backed by an int flag that is 1 when selected. onCreate inflates the
 * layout, wires every chip and the three buttons to onClick, then restores earlier selections from
 * an incoming list of eleven "0"/"1" strings. In the VIP and source groups the first chip means
 * "any": selecting it clears the rest of its group, and selecting another chip in the group clears
 * it. Confirming turns the flags into request codes plus a fresh eleven-entry state list, hands
 * both back through setResult and finishes.
 */
package com.renvevik.china.YoubangHealth.my.client.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.exam.bean.GetClientRequestParam;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.common.asm.AutoTrackHelper;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The activity is its own click listener, so a single switch on view id in onClick handles every
 * chip and button.
 */
public class SelectActivity extends BaseActivity implements View.OnClickListener {


    /**
     * VIP-level chips, which hold state positions 0 to 5 in the order all_vip, associate_vip,
     * warm_vip, main_vip, trump_vip, star_vip.
     */
    private TextView all_vip,associate_vip,warm_vip,main_vip,trump_vip,star_vip;
    /**
     * Source chips come_all through activity_invite hold positions 6 to 9; overdue_client, the
     * only tag chip, holds position 10.
     */
    private TextView come_all,insurance_client,exclusive_invite,activity_invite,overdue_client;
    /**
     * btn_share returns the state list that came in, tv_sure_select returns the current
     * selections, and tv_reset_choose restores the default selections without leaving the screen.
     */
    private Button btn_share;
    private TextView tv_sure_select,tv_reset_choose;

    /**
     * One flag per chip: 1 means selected, painted white on bg_client_selected, and 0 means
     * unselected, painted color999999 on bg_survey_exam. onClick reads only these flags to decide
     * which way to toggle, so a flag and its chip's look must always be changed together.
     */
    private int flag_all_vip = 0,flag_associate_vip = 0,flag_warm_vip = 0,flag_main_vip = 0,flag_trump_vip = 0,flag_star_vip = 0;
    private int flag_come_all = 0,flag_insurance_client = 0,flag_exclusive_invite = 0,flag_activity_invite = 0;
    private int flag_overdue_client = 0;
    private ArrayList<String> listState;  //存放VIP等级和客户来源及标签选择的状态
    /**
     * Rebuilt from the flags on confirm as eleven "0"/"1" strings in the same positional order
     * that onCreate reads from listState, so a caller can pass it back in to preselect the chips
     * next time.
     */
    private ArrayList<String> listStateSend = new ArrayList<String>();
    /**
     * Empty; the view lookups happen in initview, which onCreate calls directly.
     */
    @Override
    protected void initView() {

    }

    /**
     * Empty; the initial state is filled in by the restore loop in onCreate instead.
     */
    @Override
    protected void fillData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);

        // Must run after setContentView so findViewById can find the views, and before the restore
        // loop below, which dereferences every chip field.
        initview();
        listStateSend.clear();

        //获取保存的状态，并刷新页面
        listState = getIntent().getStringArrayListExtra("listState");
        // Only a list of exactly eleven entries is applied; null or any other size leaves every
        // flag at 0 and the views as inflated. Only "1" entries act, so a "0" never clears a chip
        // here.
        if (listState!=null && listState.size() == 11){
            for (int i = 0; i < listState.size(); i++) {
                // List position selects the chip. For example
                // ["0","0","1","0","0","1","1","0","0","0","0"] marks warm_vip, star_vip and
                // come_all selected and sets exactly those three flags to 1.
                switch (i){
                    case 0://不限
                        // Each case repeats the same two steps: paint the chip as selected, then
                        // set its flag so that the next click on it toggles it off.
                        if ("1".equals(listState.get(i))){
                            all_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_client_selected));
                            all_vip.setTextColor(ContextCompat.getColor(this, R.color.white));
                            flag_all_vip = 1;
                        }
                        break;
                    case 1://准会员
                        if ("1".equals(listState.get(i))){
                            associate_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_client_selected));
                            associate_vip.setTextColor(ContextCompat.getColor(this, R.color.white));
                            flag_associate_vip = 1;
                        }
                        break;
                    case 2://热心
                        if ("1".equals(listState.get(i))){
                            warm_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_client_selected));
                            warm_vip.setTextColor(ContextCompat.getColor(this, R.color.white));
                            flag_warm_vip = 1;
                        }
                        break;
                    case 3://正式
                        if ("1".equals(listState.get(i))){
                            main_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_client_selected));
                            main_vip.setTextColor(ContextCompat.getColor(this, R.color.white));
                            flag_main_vip = 1;
                        }
                        break;
                    case 4:
                        if ("1".equals(listState.get(i))){
                            trump_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_client_selected));
                            trump_vip.setTextColor(ContextCompat.getColor(this, R.color.white));
                            flag_trump_vip = 1;
                        }
                        break;
                    case 5:
                        if ("1".equals(listState.get(i))){
                            star_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_client_selected));
                            star_vip.setTextColor(ContextCompat.getColor(this, R.color.white));
                            flag_star_vip = 1;
                        }
                        break;
                    case 6:
                        if ("1".equals(listState.get(i))){
                            come_all.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_client_selected));
                            come_all.setTextColor(ContextCompat.getColor(this, R.color.white));
                            flag_come_all = 1;
                        }
                        break;
                    case 7:
                        if ("1".equals(listState.get(i))){
                            insurance_client.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_client_selected));
                            insurance_client.setTextColor(ContextCompat.getColor(this, R.color.white));
                            flag_insurance_client = 1;
                        }
                        break;
                    case 8:
                        if ("1".equals(listState.get(i))){
                            exclusive_invite.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_client_selected));
                            exclusive_invite.setTextColor(ContextCompat.getColor(this, R.color.white));
                            flag_exclusive_invite = 1;
                        }
                        break;
                    case 9:
                        if ("1".equals(listState.get(i))){
                            activity_invite.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_client_selected));
                            activity_invite.setTextColor(ContextCompat.getColor(this, R.color.white));
                            flag_activity_invite = 1;
                        }
                        break;
                    case 10:
                        if ("1".equals(listState.get(i))){
                            overdue_client.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_client_selected));
                            overdue_client.setTextColor(ContextCompat.getColor(this, R.color.white));
                            flag_overdue_client = 1;
                        }
                        break;
                    // Not reached while the guard above limits the list to eleven entries.
                    default:break;
                }

            }

        }
    }

    /**
     * 初始化控件
     */
    private void initview() {
        // Fetches the fourteen views from the activity_select layout; every field used by onClick
        // and resetBackground is assigned here.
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
        activity_invite = findViewById(R.id.activity_invite);
        overdue_client = findViewById(R.id.overdue_client);
        tv_sure_select = findViewById(R.id.tv_sure_select);
        tv_reset_choose = findViewById(R.id.tv_reset_choose);


        //设置点击事件
        btn_share.setOnClickListener(this);
        // All eleven chips and the three buttons share this activity as their listener, so a view
        // added to the layout needs a setOnClickListener call here and a matching case in onClick.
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
        activity_invite.setOnClickListener(this);
        overdue_client.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        // Only defers to the base class; any selection state lives in the flag fields and is not
        // reloaded here.
        super.onResume();
    }

    /**
     * 重置背景颜色为默认状态
     */
    public void resetBackground() {
        // Defaults are "any VIP level" and "any source" selected; every specific chip, the tag
        // chip included, is painted unselected.
        all_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_client_selected));
        all_vip.setTextColor(ContextCompat.getColor(this, R.color.white));
        flag_all_vip = 1;


        associate_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
        associate_vip.setTextColor(ContextCompat.getColor(this, R.color.color999999));

        warm_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
        warm_vip.setTextColor(ContextCompat.getColor(this, R.color.color999999));

        main_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
        main_vip.setTextColor(ContextCompat.getColor(this, R.color.color999999));

        trump_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
        trump_vip.setTextColor(ContextCompat.getColor(this, R.color.color999999));

        star_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
        star_vip.setTextColor(ContextCompat.getColor(this, R.color.color999999));

        // come_all is the second chip switched on, matching the all_vip default above, so a
        // confirm right after reset gives empty viplist and sourcelist and an empty tag.
        come_all.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_client_selected));
        come_all.setTextColor(ContextCompat.getColor(this, R.color.white));
        flag_come_all = 1;

        insurance_client.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
        insurance_client.setTextColor(ContextCompat.getColor(this, R.color.color999999));

        exclusive_invite.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
        exclusive_invite.setTextColor(ContextCompat.getColor(this, R.color.color999999));

        activity_invite.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
        activity_invite.setTextColor(ContextCompat.getColor(this, R.color.color999999));

        overdue_client.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
        overdue_client.setTextColor(ContextCompat.getColor(this, R.color.color999999));

        // The remaining flags are cleared after the views are repainted; nothing is returned and
        // the screen stays open until a button ends it.
        flag_associate_vip = 0;
        flag_warm_vip = 0;
        flag_main_vip = 0;
        flag_trump_vip = 0;
        flag_star_vip = 0;
        flag_insurance_client = 0;
        flag_exclusive_invite = 0;
        flag_activity_invite = 0;
        flag_overdue_client = 0;
    }

    @Override
    public void httpError(String methon) {

    }

    @Override
    public void httpBack(JSONObject jobj,String method) {

    }

    @Override
    public void onClick(View v) {
        // Passed to AutoTrackHelper before the switch, so it sees every click, including ones that
        // match no case.
        AutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()){
            //分享客户
            case R.id.btn_share:
                // Returns the list received in onCreate, not the current selections, under the
                // listStateSend key with result code 369; it is null when no list was passed in,
                // and chip changes made on this screen are not returned.
                Intent inten = new Intent();
                inten.putStringArrayListExtra("listStateSend",listState);
                setResult(369,inten);
                finish();
                break;
            //确定选择条件
            case R.id.tv_sure_select:
                // Cleared first so the list ends up holding exactly eleven entries, since each
                // flag below appends one string.
                listStateSend.clear();
                // viplist and sourcelist collect request codes only for selected specific chips;
                // the "any" chips add no code, so selecting all_vip alone leaves viplist empty.
                ArrayList<String> viplist = new ArrayList<String>();
                ArrayList<String> sourcelist = new ArrayList<String>();
                // all_vip contributes to the state list only, at position 0.
                if (flag_all_vip == 1){

                    listStateSend.add("1");
                }else{

                    listStateSend.add("0");
                }
                if(flag_associate_vip == 1){
                    viplist.add("0");
                    listStateSend.add("1");
                }else {

                    listStateSend.add("0");
                }
                if(flag_warm_vip == 1){
                    viplist.add("1");
                    listStateSend.add("1");
                }else {

                    listStateSend.add("0");
                }
                if(flag_main_vip == 1){
                    viplist.add("2");
                    listStateSend.add("1");
                }else {

                    listStateSend.add("0");
                }
                if(flag_trump_vip == 1){
                    viplist.add("3");
                    listStateSend.add("1");
                }else {

                    listStateSend.add("0");
                }
                // star_vip adds two codes, "4" and "5", but still takes a single state position.
                if(flag_star_vip == 1){
                    viplist.add("4");
                    viplist.add("5");
                    listStateSend.add("1");
                }else {

                    listStateSend.add("0");
                }

                // come_all, like all_vip, adds only a state entry, at position 6.
                if (flag_come_all == 1){

                    listStateSend.add("1");
                }else{

                    listStateSend.add("0");
                }
                if(flag_insurance_client == 1){
                    sourcelist.add("0");
                    listStateSend.add("1");
                }else {

                    listStateSend.add("0");
                }
                if(flag_exclusive_invite == 1){
                    sourcelist.add("1");
                    listStateSend.add("1");
                }else {

                    listStateSend.add("0");
                }
                // activity_invite adds two source codes, "2" and "3", for its single state
                // position.
                if(flag_activity_invite == 1){
                    sourcelist.add("2");
                    sourcelist.add("3");
                    listStateSend.add("1");
                }else {

                    listStateSend.add("0");
                }
                String tag = "";
                // tag is "1" when the overdue chip is selected and the empty string otherwise.
                if(flag_overdue_client == 1){
                    tag = "1";
                    listStateSend.add("1");
                }else {
                    tag = "";
                    listStateSend.add("0");
                }
                /*传输一个checked状态的集合；给下次点击时进行默认勾选。*/
                GetClientRequestParam getClientRequestParam = new GetClientRequestParam(sourcelist, viplist, tag);

                Intent intentresult = new Intent();
                Bundle bundle = new Bundle();
                // The request object travels as a Serializable extra under "object", next to the
                // state list, and the caller tells this result from the btn_share one by code 258.
                bundle.putSerializable("object",getClientRequestParam);
                intentresult.putExtras(bundle);
                intentresult.putStringArrayListExtra("listStateSend",listStateSend);
                setResult(258,intentresult);
                finish();

                break;
            //重置客户选择条件
            case R.id.tv_reset_choose:
                // Only repaints and resets the flags; the caller hears nothing until a button that
                // calls finish is pressed.
                resetBackground();
                break;
            //VIP等级选择条件
            case R.id.all_vip:
                // Selecting "any" clears all five specific VIP flags and repaints them.
                // Deselecting it clears only itself, so the group can end with nothing selected,
                // which yields an empty viplist and a "0" at position 0.
                if (flag_all_vip == 0){
                    all_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_client_selected));
                    all_vip.setTextColor(ContextCompat.getColor(this, R.color.white));
                    flag_all_vip = 1;
                    flag_associate_vip = 0;
                    flag_warm_vip = 0;
                    flag_main_vip = 0;
                    flag_trump_vip = 0;
                    flag_star_vip = 0;

                    associate_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
                    associate_vip.setTextColor(ContextCompat.getColor(this, R.color.color999999));

                    warm_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
                    warm_vip.setTextColor(ContextCompat.getColor(this, R.color.color999999));

                    main_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
                    main_vip.setTextColor(ContextCompat.getColor(this, R.color.color999999));

                    trump_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
                    trump_vip.setTextColor(ContextCompat.getColor(this, R.color.color999999));

                    star_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
                    star_vip.setTextColor(ContextCompat.getColor(this, R.color.color999999));
                }else if (flag_all_vip == 1){
                            all_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
                            all_vip.setTextColor(ContextCompat.getColor(this, R.color.color999999));
                            flag_all_vip = 0;
                }

                break;
            case R.id.associate_vip:
                // Selecting a specific VIP chip also deselects all_vip if it was on. Deselecting
                // it does not reselect all_vip, even when it was the last selected chip in the
                // group.
                if (flag_associate_vip == 0){
                    associate_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_client_selected));
                    associate_vip.setTextColor(ContextCompat.getColor(this, R.color.white));
                    flag_associate_vip = 1;
                    if (flag_all_vip == 1){
                        all_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
                        all_vip.setTextColor(ContextCompat.getColor(this, R.color.color999999));
                        flag_all_vip = 0;
                    }
                }else if (flag_associate_vip == 1){
                    associate_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
                    associate_vip.setTextColor(ContextCompat.getColor(this, R.color.color999999));
                    flag_associate_vip = 0;
                }
                break;
            case R.id.warm_vip:
                // Same rule as associate_vip: turning this on clears all_vip, turning it off
                // touches only itself.
                if (flag_warm_vip == 0){
                    warm_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_client_selected));
                    warm_vip.setTextColor(ContextCompat.getColor(this, R.color.white));
                    flag_warm_vip = 1;
                    if (flag_all_vip == 1){
                        all_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
                        all_vip.setTextColor(ContextCompat.getColor(this, R.color.color999999));
                        flag_all_vip = 0;
                    }
                }else if (flag_warm_vip == 1){
                    warm_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
                    warm_vip.setTextColor(ContextCompat.getColor(this, R.color.color999999));
                    flag_warm_vip = 0;
                }
                break;
            case R.id.main_vip:
                // Same rule as associate_vip, for the chip whose request code is "2".
                if (flag_main_vip == 0){
                    main_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_client_selected));
                    main_vip.setTextColor(ContextCompat.getColor(this, R.color.white));
                    flag_main_vip = 1;
                    if (flag_all_vip == 1){
                        all_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
                        all_vip.setTextColor(ContextCompat.getColor(this, R.color.color999999));
                        flag_all_vip = 0;
                    }
                }else if (flag_main_vip == 1){
                    main_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
                    main_vip.setTextColor(ContextCompat.getColor(this, R.color.color999999));
                    flag_main_vip = 0;
                }
                break;
            case R.id.trump_vip:
                // Same rule as associate_vip, for the chip whose request code is "3".
                if (flag_trump_vip == 0){
                    trump_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_client_selected));
                    trump_vip.setTextColor(ContextCompat.getColor(this, R.color.white));
                    flag_trump_vip = 1;
                    if (flag_all_vip == 1){
                        all_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
                        all_vip.setTextColor(ContextCompat.getColor(this, R.color.color999999));
                        flag_all_vip = 0;
                    }
                }else if (flag_trump_vip == 1){
                    trump_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
                    trump_vip.setTextColor(ContextCompat.getColor(this, R.color.color999999));
                    flag_trump_vip = 0;
                }
                break;
            case R.id.star_vip:
                // Same rule as associate_vip, for the chip that yields codes "4" and "5" on
                // confirm.
                if (flag_star_vip == 0){
                    star_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_client_selected));
                    star_vip.setTextColor(ContextCompat.getColor(this, R.color.white));
                    flag_star_vip = 1;
                    if (flag_all_vip == 1){
                        all_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
                        all_vip.setTextColor(ContextCompat.getColor(this, R.color.color999999));
                        flag_all_vip = 0;
                    }
                }else if (flag_star_vip == 1){
                    star_vip.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
                    star_vip.setTextColor(ContextCompat.getColor(this, R.color.color999999));
                    flag_star_vip = 0;
                }
                break;
            //客户来源选择条件
            case R.id.come_all:
                // Mirrors all_vip for the source group: it clears only the three source chips and
                // leaves overdue_client alone, since the tag is a separate group.
                if (flag_come_all == 0){
                    come_all.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_client_selected));
                    come_all.setTextColor(ContextCompat.getColor(this, R.color.white));
                    flag_come_all = 1;
                    flag_insurance_client = 0;
                    flag_exclusive_invite = 0;
                    flag_activity_invite = 0;

                    insurance_client.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
                    insurance_client.setTextColor(ContextCompat.getColor(this, R.color.color999999));

                    exclusive_invite.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
                    exclusive_invite.setTextColor(ContextCompat.getColor(this, R.color.color999999));

                    activity_invite.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
                    activity_invite.setTextColor(ContextCompat.getColor(this, R.color.color999999));
                }else if (flag_come_all == 1){
                    come_all.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
                    come_all.setTextColor(ContextCompat.getColor(this, R.color.color999999));
                    flag_come_all = 0;
                }
                break;
            case R.id.insurance_client:
                // Selecting a specific source chip deselects come_all if it was on; deselecting it
                // leaves come_all off.
                if (flag_insurance_client == 0){
                    insurance_client.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_client_selected));
                    insurance_client.setTextColor(ContextCompat.getColor(this, R.color.white));
                    flag_insurance_client = 1;
                    if (flag_come_all == 1){
                        come_all.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
                        come_all.setTextColor(ContextCompat.getColor(this, R.color.color999999));
                        flag_come_all = 0;
                    }
                }else if (flag_insurance_client == 1){
                    insurance_client.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
                    insurance_client.setTextColor(ContextCompat.getColor(this, R.color.color999999));
                    flag_insurance_client = 0;
                }
                break;
            case R.id.exclusive_invite:
                // Same rule as insurance_client, for the chip whose source code is "1".
                if (flag_exclusive_invite == 0){
                    exclusive_invite.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_client_selected));
                    exclusive_invite.setTextColor(ContextCompat.getColor(this, R.color.white));
                    flag_exclusive_invite = 1;
                    if (flag_come_all == 1){
                        come_all.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
                        come_all.setTextColor(ContextCompat.getColor(this, R.color.color999999));
                        flag_come_all = 0;
                    }
                }else if (flag_exclusive_invite == 1){
                    exclusive_invite.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
                    exclusive_invite.setTextColor(ContextCompat.getColor(this, R.color.color999999));
                    flag_exclusive_invite = 0;
                }
                break;
            case R.id.activity_invite:
                // Same rule as insurance_client, for the chip that yields source codes "2" and
                // "3".
                if (flag_activity_invite == 0){
                    activity_invite.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_client_selected));
                    activity_invite.setTextColor(ContextCompat.getColor(this, R.color.white));
                    flag_activity_invite = 1;
                    if (flag_come_all == 1){
                        come_all.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
                        come_all.setTextColor(ContextCompat.getColor(this, R.color.color999999));
                        flag_come_all = 0;
                    }
                }else if (flag_activity_invite == 1){
                    activity_invite.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
                    activity_invite.setTextColor(ContextCompat.getColor(this, R.color.color999999));
                    flag_activity_invite = 0;
                }
                break;
            //客户标签选择条件
            case R.id.overdue_client:
                // The tag chip toggles on its own; it has no "any" partner and no other chip
                // changes it except resetBackground.
                if (flag_overdue_client == 0){
                    overdue_client.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_client_selected));
                    overdue_client.setTextColor(ContextCompat.getColor(this, R.color.white));
                    flag_overdue_client = 1;
                }else if (flag_overdue_client == 1){
                    overdue_client.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_survey_exam));
                    overdue_client.setTextColor(ContextCompat.getColor(this, R.color.color999999));
                    flag_overdue_client = 0;
                }
                break;
            default:
                break;
        }
    }
}
