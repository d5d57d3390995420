/*
 * Shows the detail screen for one present (points, voucher, gift, gift insurance or service
 * coupon) and lets the user view its code, mark it used, claim it or open its usage link. onCreate
 * builds the views, fills them from the MyPresentBean passed in the launching intent, then
 * requests fresh details. Each HTTP call carries a tag string ("getDetails", "receivepresents",
 * "flagStatic"); the same tag opens and closes the progress dialog and selects the branch in
 * httpBack. The fields tab, used, idCard, password, isCardImg and isPresentPwd are shared state:
 * initData and the "getDetails" reply write them, initPresentView reads them to choose buttons and
 * images, and the click handlers read them to build dialogs. A successful claim or mark-as-used
 * reply updates tab or used and calls getDetails again, so the screen redraws from the server's
 * new state.
 */
package com.renvevik.china.YoubangHealth.my.present.act;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.active.exam.act.FourElementsActivity;
import com.renvevik.china.YoubangHealth.aia.ToastUtil;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.policy.act.PerfectIdCardActivity;
import com.renvevik.china.YoubangHealth.my.present.bean.MyPresentBean;
import com.renvevik.china.YoubangHealth.my.present.bean.PresentInfoRequestParam;
import com.renvevik.china.YoubangHealth.my.present.bean.PresentSpecialMarkBean;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.ClipBordUtil;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.ScreenUtils;
import com.renvevik.china.common.utils.ViewClickUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uses the dialog, httpHelper and httpDialogManager members inherited from BaseActivity; httpBack
 * switches on the same tag strings that the request methods pass to sendRequest.
 */
public class MyPresentInfoActivity extends BaseActivity {

    private RelativeLayout linear_left;
    private TextView btn_watch_present,btn_watch_static;
    private TextView  tv_company,tv_finish_date,present_tv,present_tv1,present_tv2;
    private TextView tv_come,tv_money,tv_yuan,tv_time,tv_use,type,toUseTv;
    private TextView tv_come_date,tv_date;
    private ImageView left_image;
    /**
     * presentId identifies the present in all three requests; codeImage holds the full code-image
     * URL built in httpBack when the server supplies idCardImg.
     */
    private String  presentId, enabled,money,dialogString="",codeImage="";
    private String cardUseRule;
    private MyPresentBean myPresentBean;
    private int typeValue;
    private RelativeLayout  present_bg_rl;
    /**
     * "0" makes the main button open the code dialog, and any other value makes it a claim button;
     * it comes from the intent and becomes "0" after a successful claim.
     */
    private String tab;
    /**
     * True when the server supplied a code image, in which case the code dialog shows only that
     * image instead of code text.
     */
    private boolean isCardImg =false;
    /**
     * Code text shown and copied in the code dialog; only initData sets it, from the intent's
     * bean.
     */
    private String idCard = "";
    private String password;
    private boolean isPresentPwd = false;//是否携带密码
    /**
     * Compared as a string: "0" enables the mark-as-used option both on the detail screen and in
     * the code dialog, "1" removes it.
     */
    private String used = "0";//是否标记使用
    /**
     * Becomes the parStr query value of the in-app hospital link for authorized service coupons.
     */
    private String presentOutlineId;
    /**
     * Matches placeholder tags in the usage text: "[#####" or "[%%%%%" followed by exactly one
     * digit and "]", e.g. "[#####3]"; httpBack replaces each matched tag with a name or phone
     * number from outlineExplainList.
     */
    Pattern pattern = Pattern.compile("\\[#####[0-9]\\]|\\[%%%%%[0-9]\\]");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because initData writes into the views. initData sets presentId
        // before the details request uses it.
        initView();
        initData();
        getDetails(presentId);
        // Main button: with tab "0" it opens the code dialog in one of three layouts; otherwise it
        // sends the claim request.
        btn_watch_present.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // myPresentBean may already be the server copy, since httpBack replaces it; the
                // tracking event is skipped when the name is null.
                if(myPresentBean.getName()!=null){
                    MANPageHitHleper.burialPointEvent("查看券码_"+myPresentBean.getName(),"礼品详情");
                }

            // tab must be non-null here, as it is dereferenced directly; it comes from the intent
            // extra "tab".
            if(tab.equals("0")){
                BaseTipsDialog baseTipsDialog = new BaseTipsDialog(MyPresentInfoActivity.this,MyPresentInfoActivity.this,R.style.dialog) {
                    @Override
                    public void onLeftButtonClick() {
                        this.dismiss();
                    }

                    @Override
                    public void onRightButtonClick() {
                        // In these dialogs onLeftButtonClick pairs with the first setBottom label and onRightButtonClick with the
                        // second, so "标记为已使用" leads on to the confirm dialog.
                        flagDialog(1);
                        this.dismiss();
                    }

                    @Override
                    public void close() {
                        this.dismiss();
                    }
                };
                baseTipsDialog.show();
                baseTipsDialog.setVisibility_Text_up_blank(true);
                baseTipsDialog.setText_up_blank(getResources().getString(R.string.long_press_copy_gif_code));
                baseTipsDialog.setText_up_blankColor(R.color.black);
                // A long press on the large code text copies idCard, and a long press on the text
                // line below copies password; both confirm with a toast.
                baseTipsDialog.getBigRedTv().setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View arg0) {
                        ClipBordUtil.copy(MyPresentInfoActivity.this,idCard);
                        ToastUtil.getInstance().showToastStr("复制成功");
                        return true;
                    }
                });
                baseTipsDialog.getTextTv().setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View arg0) {
                        ClipBordUtil.copy(MyPresentInfoActivity.this,password);
                        ToastUtil.getInstance().showToastStr("复制成功");
                        return true;
                    }
                });
                // Layout priority: a code image beats a password, and a password beats the plain
                // code. For example, a present with both idCardImg and presentPwd shows only the
                // image, with a single close button.
                if(isCardImg){
                    baseTipsDialog.setVisibility_Linear_Text(false);
                    baseTipsDialog.setImageCode(codeImage);
                    baseTipsDialog.setTitle("礼券码");
                    baseTipsDialog.setHeaderImg( R.drawable.img_header_code);
                    baseTipsDialog.setVisibility_Linear_Bottom(false);
                    baseTipsDialog.setClose("关闭");
                }else  if(isPresentPwd){
                    baseTipsDialog.setVisibility_Linear_Text(true);
                    baseTipsDialog.setVisibility_Linear_Big_Red(true);
                    baseTipsDialog.setVisibility_Linear_ImageCode(false);
                    baseTipsDialog.setHeaderImg( R.drawable.img_header_code);
                    baseTipsDialog.setTitle("礼券码");
                    baseTipsDialog.setBigRed(""+idCard);
                    baseTipsDialog.setBigRedSelectable(true);
                    baseTipsDialog.setText("密码："+password);
                    baseTipsDialog.setTextSelectable(true);
                    if(used.equals("0")){
                        baseTipsDialog.setVisibility_Linear_Bottom(true);
                        baseTipsDialog.setVisibilityLinear_Close(false);
                        baseTipsDialog.setBottom("关闭", "标记为已使用");
                    }else{
                        baseTipsDialog.setVisibility_Linear_Bottom(false);
                        baseTipsDialog.setClose("关闭");
                    }

                }else{
                    if(used.equals("0")){
                        baseTipsDialog.setVisibility_Linear_Text(true);
                        baseTipsDialog.setVisibility_Linear_Big_Red(true);
                        baseTipsDialog.setVisibility_Linear_ImageCode(false);
                        baseTipsDialog.setHeaderImg( R.drawable.img_header_code);
                        baseTipsDialog.setTitle("礼券码");
                        baseTipsDialog.setBigRed(""+idCard);
                        baseTipsDialog.setBigRedSelectable(true);
                        baseTipsDialog.setVisibility_Linear_Bottom(true);
                        baseTipsDialog.setVisibilityLinear_Close(false);
                        baseTipsDialog.setBottom("关闭", "标记为已使用");
                    }else{
                        baseTipsDialog.setVisibility_Linear_Text(false);
                        baseTipsDialog.setHeaderImg(R.drawable.img_header_code);
                        baseTipsDialog.setVisibility_Linear_ImageCode(false);
                        baseTipsDialog.setTitle("礼券码");
                        baseTipsDialog.setBigRed(idCard);
                        baseTipsDialog.setBigRedSelectable(true);
                        baseTipsDialog.setVisibility_Linear_Big_Red(true);
                        baseTipsDialog.setVisibility_Linear_Bottom(false);
                        baseTipsDialog.setClose("关闭");
                    }
                }

            }else{
                // Any tab other than "0" claims the present; the result arrives in httpBack under
                // "receivepresents".
                receivePresents();
            }
            }
        });
        // The secondary button skips the code dialog and goes straight to the mark-as-used
        // confirmation.
        btn_watch_static.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                flagDialog(1);
            }
        });
        // Opens the service coupon's usage page; initPresentView makes toUseTv visible only for
        // type 6 with isJump 1.
        toUseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                String cardUseRuleStr="";
                // isAuthorize 1 builds an in-app hospital URL from presentOutlineId, e.g. outline
                // id "77" gives HEALTH_HOSPITAL + "?parStr=77&parType=2"; otherwise the
                // server-provided cardUseLink is used as is.
                if(myPresentBean.getIsAuthorize()==1){
                    cardUseRuleStr = HttpUrl.HEALTH_HOSPITAL + "?parStr=" + presentOutlineId+"&parType=2";
                }else{
                    cardUseRuleStr = myPresentBean.getCardUseLink();
                }
                //linkSource=2,点击用webview打开;否则用浏览器打开
                if("2".equals(myPresentBean.getLinkSource())) {
                    Intent intent = new Intent(
                        MyPresentInfoActivity.this, MyWebViewActivity.class);
                        intent.putExtra("myUrl", cardUseRuleStr);
                    startActivity(intent);
                }else{
                    // External path: finish runs only after startActivity returns, so if parsing
                    // or launching throws, the exception is printed and the user stays on this
                    // screen.
                    try {
                        Uri uri = Uri.parse(cardUseRuleStr);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sets button visibility, the type badge and the banner image from isExpired ("0" or "1"),
     * tab, used, idCard, isCardImg and the bean's type. It is called only from the "getDetails"
     * reply, after those fields are updated. Later blocks override earlier ones, so their order
     * decides the final look.
     */
    private void initPresentView(String isExpired,String resourceType){
        btn_watch_present.setText("查看券码");
        typeValue = myPresentBean.getType() ;
        // Not expired and tab "0": used "0" shows both buttons; a used present with no code shows
        // only the two notes; a used present with a code keeps only the view-code button so the
        // code can still be seen.
        if("0".equals(isExpired)){
            if("0".equals(tab)){
                if("0".equals(used)){
                    btn_watch_present.setVisibility(View.VISIBLE);
                    btn_watch_static.setVisibility(View.VISIBLE);
                }else if(StringUtils.isBlank(idCard)){
                    present_tv1.setVisibility(View.VISIBLE);
                    present_tv2.setVisibility(View.VISIBLE);
                    btn_watch_present.setVisibility(View.GONE);
                    btn_watch_static.setVisibility(View.GONE);
                }else{
                    present_tv1.setVisibility(View.VISIBLE);
                    present_tv2.setVisibility(View.VISIBLE);
                    btn_watch_present.setVisibility(View.VISIBLE);
                    btn_watch_static.setVisibility(View.GONE);
                }
                // Points (type 1) have no code, so both buttons hide and the banner shrinks to
                // 80dp high with a 20dp top margin.
                if(myPresentBean.getType() == 1){
                    btn_watch_present.setVisibility(View.GONE);
                    btn_watch_static.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ScreenUtils.dp2px(this,80));
                    layoutParams.setMargins(0, ScreenUtils.dp2px(this,20), 0, 0);
                    present_bg_rl.setLayoutParams(layoutParams);
                }
                // resourceType "10" hides the view-code button even when the present is unused.
                if(StringUtils.isNotBlank(resourceType) && "10".equals(resourceType)){
                    btn_watch_present.setVisibility(View.GONE);
                }
            }else{
                btn_watch_present.setText("领取奖励");
                btn_watch_present.setVisibility(View.VISIBLE);
                btn_watch_static.setVisibility(View.GONE);
            }
        }else{
            present_tv.setVisibility(View.VISIBLE);
            if(StringUtils.isNotBlank(idCard)){
                btn_watch_present.setVisibility(View.VISIBLE);
                btn_watch_present.setTextColor(getResources().getColor(R.color.gray_89));
                btn_watch_present.setBackgroundResource(R.drawable.shape_bg_personal_message_text_gray);
                btn_watch_present.setClickable(false);
            }else{
                btn_watch_present.setVisibility(View.GONE);
            }
            btn_watch_static.setVisibility(View.GONE);
        }
        // Type-specific label, badge and banner; the grey drawable variants are chosen when
        // isExpired is "1".
        if(myPresentBean.getType() == 1){
            type.setText("积分");
            left_image.setBackgroundResource(R.drawable.minute_square);
            type.setBackgroundResource(R.drawable.present_type_jf);
            findViewById(R.id.tv_validity_period).setVisibility(View.GONE);
            tv_time.setVisibility(View.GONE);
            tv_date.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ScreenUtils.dp2px(this,80));
            layoutParams.setMargins(0, ScreenUtils.dp2px(this,20), 0, 0);
            present_bg_rl.setLayoutParams(layoutParams);
        }else if(myPresentBean.getType() == 2){
            type.setText("代金券");
            if("1".equals(isExpired)){
                left_image.setBackgroundResource(R.drawable.money_long_gray);
            }else{
                left_image.setBackgroundResource(R.drawable.money_long);
            }
            type.setBackgroundResource(R.drawable.present_type_dj);
        }else if(myPresentBean.getType() == 3){
            type.setText("礼品");
            if("1".equals(isExpired)){
                left_image.setBackgroundResource(R.drawable.gif_long_gray);
            }else{
                // A current gift with no code text, no code image and still unused has nothing to
                // display, so only the mark-as-used button remains.
                if(StringUtils.isBlank(idCard) && !isCardImg  && used.equals("0")){
                    left_image.setBackgroundResource(R.drawable.gif_long);
                    btn_watch_present.setVisibility(View.GONE);
                    btn_watch_static.setVisibility(View.VISIBLE);
                }else{
                    left_image.setBackgroundResource(R.drawable.gif_long);
                }
            }
            type.setBackgroundResource(R.drawable.present_type_lp);
        }else if(myPresentBean.getType() == 4){
            type.setText("赠险");
            if("1".equals(isExpired)){
                left_image.setBackgroundResource(R.drawable.policy_long_gray);
            }else{
                left_image.setBackgroundResource(R.drawable.policy_long);
            }
            type.setBackgroundResource(R.drawable.present_type_zx);
        }else if(myPresentBean.getType() == 6) {
            cardUseRule = myPresentBean.getCardUseRule();
            //0不链接，1可链接
            if (myPresentBean.getIsJump() == 1) {
                toUseTv.setVisibility(View.VISIBLE);
            } else {
                toUseTv.setVisibility(View.GONE);
            }
            // The presentOutlineId from initData is overwritten only when the server copy has a
            // non-blank value.
            if(StringUtils.isNotBlank(myPresentBean.getPresentOutlineId())){
                presentOutlineId = myPresentBean.getPresentOutlineId();
            }
            type.setText("服务券");
            btn_watch_static.setVisibility(View.GONE);
            if ("1".equals(myPresentBean.getExpired())) {//1是过期
                type.setBackgroundResource(R.drawable.present_type_gq);
                left_image.setBackgroundResource(R.mipmap.present_detail_gray_icon);
            } else {
                type.setBackgroundResource(R.drawable.present_type_bc);
                left_image.setBackgroundResource(R.mipmap.present_detail_icon);
            }
        }else{
            type.setVisibility(View.GONE);
        }

        // Runs after the type branch, so whenever isExpired is "1" the grey badge replaces
        // whatever background that branch chose.
        if("1".equals(isExpired)){
            type.setBackgroundResource(R.drawable.present_type_gq);
        }
        String startTime = myPresentBean.getStartDate();
        String endTime = myPresentBean.getEndDate();
        if(StringUtils.isNotBlank(endTime)||!"null".equals(endTime)) {
        startTime=startTime.replace("-","/");
        }

        // A blank or literal "null" end date hides both date views; otherwise each hyphen becomes
        // a slash and the result fills both the deadline label and tv_time.
        if(StringUtils.isBlank(endTime)||"null".equals(endTime)){
            tv_date.setVisibility(View.GONE);
            tv_time.setVisibility(View.GONE);
        }else {
            endTime=endTime.replace("-","/");
            tv_date.setText("绑定截止日期至:" +endTime);
            tv_time.setText(endTime + "");
        }
    }

    /**
     * flag 1 shows the mark-as-used confirmation, whose left button ("确定") sends flagStatic; any
     * other flag shows a text-only notice about collecting the reward, with only a close button.
     * The shown callers pass 1.
     */
    private void flagDialog(int flag){
        BaseTipsDialog baseTipsDialog;
        baseTipsDialog = new BaseTipsDialog(MyPresentInfoActivity.this,MyPresentInfoActivity.this,R.style.dialog) {
            @Override
            public void onLeftButtonClick() {
                flagStatic();
                this.dismiss();
            }

            @Override
            public void onRightButtonClick() {
                this.dismiss();
            }

            @Override
            public void close() {
                this.dismiss();
            }
        };
        baseTipsDialog.show();
        baseTipsDialog.setHeaderImg( R.drawable.tip_wrong);
        baseTipsDialog.setVisibility_Linear_ImageCode(false);
        if(flag==1){
            baseTipsDialog.setTitle("是否标记为“已使用”?");
            baseTipsDialog.setText("您可将使用过的礼券标记为\n“已使用”。若将未使用的礼券错误标记，\n您的礼券仍可在有效期内放心使用。");
            baseTipsDialog.setVisibility_Linear_Big_Red(false);
            baseTipsDialog.setVisibility_Linear_Bottom(true);
            baseTipsDialog.setVisibilityLinear_Close(false);
            baseTipsDialog.setBottom("确定", "取消");
        }else {
            baseTipsDialog.setTitle("领取方式");
            baseTipsDialog.setText("请联系您所在公司HR部门咨询奖励领取事宜");
            baseTipsDialog.setVisibility_Linear_Big_Red(false);
            baseTipsDialog.setVisibility_Linear_Bottom(false);
            baseTipsDialog.setVisibilityLinear_Close(false);
            baseTipsDialog.setClose("知道啦");
        }
    }

    /**
     * Asks the server to mark presentId as used; the reply is handled in the "flagStatic" branch
     * of httpBack.
     */
    private void flagStatic(){
        dialog.showProgressDialog("flagStatic");
        httpHelper.sendRequest(HttpUrl.UPDATE_PRESENTS_USED,new PresentInfoRequestParam(presentId),"flagStatic");
    }

    /**
     * Claims the present; the reply is handled in the "receivepresents" branch.
     */
    private void receivePresents(){
        dialog.showProgressDialog("receivepresents");
        httpHelper.sendRequest(HttpUrl.RECEIVE_PRESENTS,new PresentInfoRequestParam(presentId),"receivepresents");
    }
    @Override
    protected void fillData() {

    }

    @Override
    public void httpBack(JSONObject jsonObject, String what) {
        // Closes the progress dialog opened under the same tag before any branch runs, so it is
        // dismissed whatever the reply code.
        dialog.cancelProgressDialog(what);
        switch (what) {
            case "getDetails":
                // A code other than "A0000", or a missing presentInfo, leaves the screen as
                // initData filled it.
                if ("A0000".equals(jsonObject.optString("code"))) {
                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                    if (jsonObject1 != null && !jsonObject1.isNull("presentInfo")) {
                     JSONObject presentInfoObj = jsonObject1.optJSONObject("presentInfo");
                        // Replaces the intent's bean with the server copy, which later clicks and
                        // initPresentView read; idCard is not reread here, so the code dialog
                        // keeps the intent's value.
                        myPresentBean =  new Gson().fromJson(presentInfoObj.toString(), MyPresentBean.class);
                        // Expired presents get a grey main button here; initPresentView later
                        // decides whether it stays visible.
                        if("1".equals(presentInfoObj.optString("expired"))){
                            btn_watch_present.setTextColor(getResources().getColor(R.color.gray_89));
                            btn_watch_present.setBackgroundResource(R.drawable.shape_bg_personal_message_text_gray);
                        }else{
                            btn_watch_present.setVisibility(View.VISIBLE);
                        }
                        // Date line: finishDate when present; otherwise "start~end", shortened to
                        // one date when both match, to the end date alone when start is missing,
                        // and hidden when both are missing. Each hyphen becomes a slash.
                        if(StringUtils.isNotBlank(presentInfoObj.optString("finishDate")) && !"null".equals(presentInfoObj.optString("finishDate"))){
                            String finishDate = presentInfoObj.optString("finishDate");
                            finishDate = finishDate.replace("-","/");
                            tv_come_date.setText(finishDate);
                        }else{
                            String startDtStr = "";
                            String startDt  = presentInfoObj.optString("startDt");
                            if(StringUtils.isNotBlank(startDt)&& !"null".equals(startDt)){
                                startDtStr = startDt.replace("-","/");
                            }
                            String endDtStr = "";
                            String endDt = presentInfoObj.optString("endDt");
                            if(StringUtils.isNotBlank(endDt) && !"null".equals(endDt)){
                                endDtStr  = endDt.replace("-","/");
                            }
                            if(StringUtils.isBlank(startDtStr) && StringUtils.isBlank(endDtStr)){
                                tv_come_date.setVisibility(View.GONE);
                            }
                            //格式：开始日期~结束日期
                            if(StringUtils.isNotBlank(startDtStr)){
                                if(startDtStr.equals(endDtStr)){
                                    tv_come_date.setText(startDtStr);
                                }else{
                                    tv_come_date.setText(startDtStr+"~"+endDtStr);
                                }
                            }else{
                                tv_come_date.setText(""+endDtStr);
                            }
                        }
                        // A non-null idCardImg switches the code dialog to image mode, with the
                        // relative path prefixed by HttpUrl.imgageUrls.
                        if(!presentInfoObj.isNull("idCardImg") && !"null".equals(presentInfoObj.optString("idCardImg"))){
                            isCardImg = true;
                            codeImage = HttpUrl.imgageUrls+presentInfoObj.optString("idCardImg");
                        }else{
                            isCardImg = false;
                            // No code text and already used: record used "1", hide both buttons
                            // and compact the banner as for points. Otherwise only mark-as-used is
                            // offered; initPresentView runs afterwards and may change these
                            // visibilities again.
                            if(presentInfoObj.isNull("idCard") && presentInfoObj.optString("used").equals("1")){
                                used = presentInfoObj.optString("used");
                                left_image.setBackgroundResource(R.drawable.gif_square);
                                btn_watch_present.setVisibility(View.GONE);
                                btn_watch_static.setVisibility(View.GONE);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ScreenUtils.dp2px(this,80));
                                layoutParams.setMargins(0, ScreenUtils.dp2px(this,20), 0, 0);
                                present_bg_rl.setLayoutParams(layoutParams);
                            }else{
                                btn_watch_present.setVisibility(View.GONE);
                                btn_watch_static.setVisibility(View.VISIBLE);
                            }
                            type.setBackgroundResource(R.drawable.present_type_lp);
                            // A null, empty or literal "null" presentPwd means no password; any
                            // other value replaces the password from the intent.
                            if(presentInfoObj.isNull("presentPwd") || "".equals(presentInfoObj.optString("presentPwd")) || "null".equals(presentInfoObj.optString("presentPwd"))){
                                isPresentPwd = false;
                            }else {
                                isPresentPwd = true;
                                password = presentInfoObj.optString("presentPwd");
                            }
                        }
                        // When the server omits expired, tab decides instead: tab "0" treats the
                        // present as current, and any other tab treats it as expired.
                        if(StringUtils.isNotBlank(presentInfoObj.optString("expired")) && !"null".equals(presentInfoObj.optString("expired"))){
                            initPresentView(presentInfoObj.optString("expired"),presentInfoObj.optString("resourceType"));
                        }else{
                            if("0".equals(tab)){
                                initPresentView("0",presentInfoObj.optString("resourceType"));
                            }else{
                                initPresentView("1",presentInfoObj.optString("resourceType"));
                            }
                        }
                        String useExplain = presentInfoObj.optString("useExplain");
                        // A blank or "null" usage text falls back to the present_point_rule
                        // string; text without outlineExplainList entries is shown plain.
                        if(StringUtils.isNotBlank(useExplain) && !"null".equals(useExplain)){
                            JSONArray specialMarkList = presentInfoObj.optJSONArray("outlineExplainList");
                            if(specialMarkList!=null && specialMarkList.length()>0){
                                List<PresentSpecialMarkBean> list = GsonUtil.getGson().fromJson(specialMarkList.toString(), new TypeToken<ArrayList<PresentSpecialMarkBean>>(){}.getType());

                                // The server sends line breaks as a backslash followed by n; these
                                // two characters become real newlines before any tag offsets are
                                // measured.
                                if(useExplain.contains("\\n")){
                                    useExplain =useExplain.replace("\\n","\n");
                                }
                                if(list!= null && list.size()>0){
                                    // The matcher scans the text as it was before any replacement,
                                    // while indexOf searches the current text, so offsets account
                                    // for tags already replaced. Example: "See [#####1] for info"
                                    // with tag "[#####1]" and name "here" gives startIndex 4,
                                    // endIndex 8 and the text "See here for info".
                                    Matcher m = pattern.matcher(useExplain);
                                    //符合正则表达式的字符
                                    while(m.find()){
                                        String group = m.group();
                                        int startIndex = 0;
                                        int endIndex = 0;
                                        int flag = -1;
                                        // Picks the first entry whose tag equals the match; within
                                        // one entry the name is checked before the phone number.
                                        // startIndex and endIndex keep the values from the last
                                        // entry examined, so they are used only when flag is set.
                                        for( int i=0;i<list.size();i++){
                                            PresentSpecialMarkBean specialMarkBean =  list.get(i);
                                            if(specialMarkBean!= null && specialMarkBean.getTag()!= null ){
                                                if(StringUtils.isNotBlank(specialMarkBean.getName())){
                                                    startIndex = useExplain.indexOf(group);
                                                    endIndex = startIndex+specialMarkBean.getName().length();
                                                    if(group.equals(specialMarkBean.getTag()) && startIndex >-1 ){
                                                        flag = i;
                                                        break;
                                                    }
                                                }
                                                if(StringUtils.isNotBlank(specialMarkBean.getPhoneNo())){
                                                    startIndex = useExplain.indexOf(group);
                                                    endIndex = startIndex+specialMarkBean.getPhoneNo().length();
                                                    if(group.equals(specialMarkBean.getTag()) && startIndex >-1 ){
                                                        flag = i;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        // Type 1 marks a name that links to a web page, type 2 a
                                        // phone number. replace swaps every occurrence of the tag
                                        // on its first match, so later matches of the same tag
                                        // find no index and only the first position becomes a
                                        // link; tags with no matching entry stay in the text
                                        // unchanged.
                                        if( flag>=0 && StringUtils.isNotBlank(list.get(flag).getName()) ){
                                            list.get(flag).setType(1);
                                            list.get(flag).setStartIndex(startIndex);
                                            list.get(flag).setEndIndex(endIndex);
                                            useExplain = useExplain.replace(list.get(flag).getTag(), list.get(flag).getName());
                                        }
                                        if( flag>=0 && StringUtils.isNotBlank(list.get(flag).getPhoneNo()) ){
                                            list.get(flag).setType(2);
                                            list.get(flag).setStartIndex(startIndex);
                                            list.get(flag).setEndIndex(endIndex);
                                            useExplain = useExplain.replace(list.get(flag).getTag(), list.get(flag).getPhoneNo());
                                        }
                                    }
                                    // Only entries that received a type and offsets above become
                                    // clickable; the others are ignored when styling.
                                    setTagLinkStyle(useExplain,list);
                                }else{
                                    tv_use.setText(useExplain);
                                }
                            }else{
                                tv_use.setText(useExplain);
                            }
                        }else{
                            tv_use.setText(getResources().getString(R.string.present_point_rule));
                        }
                    }
                }
                break;
            case "receivepresents":
                // A null reply does nothing, which leaves the screen unchanged after the progress
                // dialog closes.
                if (jsonObject != null) {
                    //领取礼品,重新获取数据
                    if ("A0000".equals(jsonObject.optString("code"))) {
                        // After a successful claim the present counts as held and unused, so the
                        // reloaded details redraw the main button as view-code.
                        tab = "0";
                        used = "0";
                        getDetails(presentId);
                        // The success dialog uses only its close button; the bottom bar is hidden
                        // and the left and right callbacks do nothing.
                        BaseTipsDialog baseTipsDialog = new BaseTipsDialog(this, this, R.style.dialog) {
                            @Override
                            public void onLeftButtonClick() {

                            }

                            @Override
                            public void onRightButtonClick() {

                            }

                            @Override
                            public void close() {
                                this.dismiss();
                            }
                        };
                        baseTipsDialog.show();
                        baseTipsDialog.setTitle("领取成功");
                        baseTipsDialog.setText("您的礼券已放入【我的礼品】中，\n快去查看吧！");
                        baseTipsDialog.setHeaderImg(R.drawable.tip_success);
                        baseTipsDialog.setVisibility_Linear_Construction(false);
                        baseTipsDialog.setVisibility_Linear_ImageCode(false);
                        baseTipsDialog.setVisibility_Linear_Bottom(false);
                        baseTipsDialog.setVisibilityLinear_Close(true);
                        baseTipsDialog.setClose("确定");
                        baseTipsDialog.setCanceledOnTouchOutside(true);
                        baseTipsDialog.setCancelable(true);
                    }else if ("A1181".equals(jsonObject.optString("code"))){
                        Intent intent = new Intent();
                        intent.setClass(MyPresentInfoActivity.this, PerfectIdCardActivity.class);
                        startActivity(intent);
                    } else if ("A1420".equals(jsonObject.optString("code"))){
                        showgiftDialog(jsonObject.optString("msg"));
                    }
                    else {
                        String msg = jsonObject.optString("msg");
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                    }
                }
                break;
            case "flagStatic":
                // Only result "1" counts as success: used becomes "1" and details reload. An
                // "A0000" reply without data or result shows nothing at all.
                if ("A0000".equals(jsonObject.optString("code"))) {
                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                    if (jsonObject1 != null && !jsonObject1.isNull("result")) {
                        if("1".equals(jsonObject1.optString("result"))){
                            used = "1";
                            getDetails(presentId);
                        }else{
                            Toast.makeText(this, "操作失败，请稍后再试！", Toast.LENGTH_LONG).show();
                        }
                    }
                }else{
                    Toast.makeText(this, "操作失败，请稍后再试！", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Turns each typed entry into a clickable span at the start offset recorded in httpBack. For
     * every entry it walks every character position and sets a span only where the entry's text
     * matches and the position equals startIndex, so the same words elsewhere in the text stay
     * plain.
     */
    public void setTagLinkStyle(String text, List<PresentSpecialMarkBean> markBeans ){

        SpannableStringBuilder textStyle = new SpannableStringBuilder(text);
        for(PresentSpecialMarkBean markBean : markBeans){
            for(int i=0;i<text.length();i++){
                String stringlink="";
                int linkLength = 0;
                // This local int shadows the TextView field named type and is captured by the
                // click handler below.
                int type = markBean.getType();
                if(type == 1){
                    stringlink = markBean.getName();
                    linkLength = markBean.getName().length();
                }else if( type ==2){
                    stringlink = markBean.getPhoneNo();
                    linkLength = markBean.getPhoneNo().length();
                }
                final String link=stringlink;
                if(text.regionMatches(false, i, link, 0, link.length())
                    && ( i == markBean.getStartIndex() )
                ){
                    textStyle.setSpan(new ClickableSpan() {

                        @Override
                        public void onClick(View widget) {
                            AutoTrackHelper.trackViewOnClick(widget);
                            // isFastDoubleClick drops rapid repeat taps, so one tap opens a single
                            // browser page or call dialog.
                            if (ViewClickUtil.isFastDoubleClick())
                                return;
                            if(type == 1){
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(markBean.getLink()));
                                startActivity(intent);
                            }else if( type ==2){
                                showCallPhoneNumDialog(markBean.getPhoneNo());
                            }
                        }

                    }, i, i+linkLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        tv_use.setText(textStyle);
        // LinkMovementMethod lets the TextView pass taps to its ClickableSpans; without it the
        // spans are drawn but do not respond.
        tv_use.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * 拨打电话
     */
    private void showCallPhoneNumDialog(final String phoneNum) {
        // The right button opens the dialer with the number filled in through ACTION_DIAL, so the
        // user still places the call; the left button only dismisses.
        BaseTipsDialog baseTipsDialog = new BaseTipsDialog(MyPresentInfoActivity.this,MyPresentInfoActivity.this,R.style.dialog){

            @Override
            public void onLeftButtonClick() {
                this.dismiss();
            }

            @Override
            public void onRightButtonClick() {
                Intent mIntent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                startActivity(mIntent1);
                this.dismiss();
            }

            @Override
            public void close() {
            }
        };
        baseTipsDialog.show();
        baseTipsDialog.setHeaderImg(R.drawable.give_call_img);
        baseTipsDialog.setTitle(getString(R.string.give_call));
        baseTipsDialog.setText(""+phoneNum);
        baseTipsDialog.changeFontSize(14);
        baseTipsDialog.setVisibilityLinear_Close(false);
        baseTipsDialog.setVisibility_Linear_ImageCode(false);
        baseTipsDialog.setBottom(getString(R.string.cancel_call), getString(R.string.call_out));
    }

    /**
     * 完善二要素dialog
     */
    private void showgiftDialog(String content) {
        // The right button ("立即完善") opens FourElementsActivity with the extra jump "MGM"; the left
        // button only dismisses. Bottom-bar visibility is set to false and then true, and the
        // later true call is the one that holds.
        BaseTipsDialog baseTipsDialog = new BaseTipsDialog(MyPresentInfoActivity.this,MyPresentInfoActivity.this,R.style.dialog){

            @Override
            public void onLeftButtonClick() {
                this.dismiss();
            }

            @Override
            public void onRightButtonClick() {
                Intent gift_intent = new Intent();
                gift_intent.putExtra("jump","MGM");
                gift_intent.setClass(MyPresentInfoActivity.this,FourElementsActivity.class);
                startActivity(gift_intent);
                this.dismiss();

            }

            @Override
            public void close() {
            }
        };
        baseTipsDialog.show();
        baseTipsDialog.setHeaderImg(R.drawable.tip_wrong);
        baseTipsDialog.setVisibility_Linear_ImageCode(false);
        baseTipsDialog.setTitle(getString(R.string.kindly_reminder_tip));
        baseTipsDialog.setText(content);
        baseTipsDialog.setVisibility_Linear_Big_Red(false);
        baseTipsDialog.setVisibility_Linear_Bottom(false);
        baseTipsDialog.setVisibilityLinear_Close(false);
        baseTipsDialog.setVisibility_Linear_Bottom(true);
        baseTipsDialog.setBottom("取消", "立即完善");
    }

    @Override
    public void httpError(String what) {
        // A failed request only closes the progress dialog for its tag; the screen keeps its
        // current state and shows no message.
        dialog.cancelProgressDialog(what);

    }

    @Override
    protected void initView() {
        // setContentView must come before the findViewById calls below, which would otherwise
        // return null.
        setContentView(R.layout.activity_mypresent_info);
        setTitle(R.string.myGiftDetail);
        linear_left = findViewById(R.id.linear_left) ;
        present_bg_rl = findViewById(R.id.present_bg_rl);
        btn_watch_present = findViewById(R.id.btn_watch_present);
        btn_watch_static = findViewById(R.id.btn_watch_static);
        type = findViewById(R.id.type);
        tv_company = findViewById(R.id.tv_name);
        tv_come_date = findViewById(R.id.tv_come_date);
        tv_date = findViewById(R.id.tv_date);
        tv_finish_date = findViewById(R.id.tv_finish_date);
        present_tv = findViewById(R.id.present_tv);
        present_tv1 = findViewById(R.id.present_tv1);
        present_tv2 = findViewById(R.id.present_tv2);
        tv_come = findViewById(R.id.tv_come);
        tv_time = findViewById(R.id.tv_time);
        tv_use = findViewById(R.id.tv_use);
        tv_money = findViewById(R.id.tv_money);
        tv_yuan = findViewById(R.id.tv_yuan);
        left_image = findViewById(R.id.left_image);
        toUseTv = findViewById(R.id.toUseTv);
        // Paint.setFlags replaces the paint's whole flag set with the underline flag alone.
        toUseTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
    }


    /**
     * Reads "tab" and the serialized "presentBean" from the intent extras; both must be present,
     * since the bean is dereferenced at once. Only vouchers (type 2) show an amount followed by
     * "元". The fields copied here feed the first code dialog, and the "getDetails" reply refreshes
     * some of them.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        tab =  bundle.getString("tab");
        myPresentBean = (MyPresentBean) bundle.getSerializable("presentBean");
        if(myPresentBean.getType()!= 2){
            tv_money.setText("");
            tv_yuan.setText("");
        }else{
            tv_money.setText(myPresentBean.getMoney());
            tv_yuan.setText("元");
        }
        tv_company.setText(myPresentBean.getName());
        String getDate = myPresentBean.getGetDate();
        // getDate must be non-null; each hyphen becomes a slash before it is shown after the
        // claim-date label.
        getDate=getDate.replace("-","/");
        tv_finish_date.setText("奖励领取日期:" + getDate);
        presentId = myPresentBean.getId() ;
        enabled = myPresentBean.getEnabled();
        money = myPresentBean.getMoney();
        tv_come.setText(myPresentBean.getSourceName());
        idCard = myPresentBean.getIdCard() ;
        used = myPresentBean.getUsed();
        password = myPresentBean.getPresentPwd();
        presentOutlineId = myPresentBean.getPresentOutlineId();
        if(StringUtils.isNotBlank(password)){
            isPresentPwd = true;
        }else{
            isPresentPwd = false;
        }
    }

    /**
     * The parameter named orderId is the present id; the reply is handled in the "getDetails"
     * branch of httpBack.
     */
    private void getDetails(String orderId) {
             dialog.showProgressDialog("getDetails");
               httpHelper.sendRequest(HttpUrl.GET_PRESENTS_INFO, new PresentInfoRequestParam(orderId), "getDetails");
          }
}
