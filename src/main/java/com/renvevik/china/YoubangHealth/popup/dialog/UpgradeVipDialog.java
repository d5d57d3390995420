/*
 * Shows a full-screen level-upgrade dialog built from a LoginUpgradeUserLevelBean. onCreate sizes
 * the window to the real display, plays a spring bounce, saves the new level id, and styles the
 * rights slots and buttons by level id. The check button works in one of two ways. If the bean
 * offers no package choice, it reports to UpgradeClickListener and dismisses. Otherwise the chain
 * runs postRightsPackage, getRightsPackages, then showCharacteristicRightsDialog, which registers
 * this dialog as the rights click listener. A tap in that dialog runs rightOnClick,
 * postRightsSelect, then postSelectedRightPackage, which marks the chosen package selected and
 * re-inits the rights dialog.
 */
package com.renvevik.china.YoubangHealth.popup.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.LoginUpgradeUserLevelBean;
import com.renvevik.china.YoubangHealth.my.mine.bean.RightSelectedResultBean;
import com.renvevik.china.YoubangHealth.my.mine.bean.RightsPackageBean;
import com.renvevik.china.YoubangHealth.my.mine.bean.RightsPackageTotalBean;
import com.renvevik.china.YoubangHealth.popup.dialog.characteristicrightsdialog.CharacteristicRightsDialog;
import com.renvevik.china.YoubangHealth.utils.ActivitySkipHelper;
import com.renvevik.china.common.base.BaseActivityManager;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.dialog.BaseDialog;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.renvevik.china.common_ui.textView.GradientColorTextView;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Vip升级弹窗
 */
public class UpgradeVipDialog extends BaseDialog implements CharacteristicRightsDialog.RightsBottomBtnOnClickListener {
    /**
     * Callbacks for the host. upgradeCloseOnClick fires on the close icon. upgradeVipOnClick fires
     * on the check button only when no package choice is offered. Each one runs before the dialog
     * dismisses itself.
     */
    public interface UpgradeClickListener {
        void upgradeCloseOnClick(View v);
        void upgradeVipOnClick(View v);
    }

    /**
     * Source of everything shown. onCreate reads it with no null check, and
     * postSelectedRightPackage changes the select status of items in its character list.
     */
    private LoginUpgradeUserLevelBean upgradeUserLevelBean;

    /**
     * Optional; every call site checks it for null and reads it at click time, so it may be set
     * after show.
     */
    private UpgradeClickListener upgradeClickListener;
    /**
     * Held as a field, though it is only set up and started in onCreate.
     */
    private SpringAnimation springAnimation;
    /**
     * Set only by the bean constructor. Used for colors, for opening the benefits page and for
     * building the rights and tip dialogs.
     */
    private Context context;
    /**
     * Created on the first successful package list load and reused after that.
     * postSelectedRightPackage calls init on it, and a selection can only arrive after
     * showCharacteristicRightsDialog has created it and registered this dialog as its listener.
     */
    private CharacteristicRightsDialog rightsDialog;

    /**
     * Shown only when getIsFreshLevelPopup() is exactly 1; nothing here hides it again.
     */
    private TextView login_vip_des;


    /**
     * onCreate dereferences both the bean and the context, and only this constructor sets them,
     * after delegating the theme to R.style.dialog.
     */
    public UpgradeVipDialog(Context context, LoginUpgradeUserLevelBean upgradeUserLevelBean) {
        this(context, R.style.dialog);
        this.upgradeUserLevelBean = upgradeUserLevelBean;
        this.context = context;
    }

    /**
     * Sets only the theme; the bean and context fields stay null unless the other constructor
     * fills them afterwards.
     */
    public UpgradeVipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(Color.TRANSPARENT);

        // getRealSize includes the system bars, so on a 1080x2400 screen the window gets height
        // 2400 rather than the smaller usable height, and its content reaches under the
        // transparent status bar.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        Point point = new Point();
        display.getRealSize(point);
        //实际高度，包括状态栏
        windowParams.height = point.y;
        windowParams.width = point.x;
        getWindow().setAttributes(windowParams);
        // The back key and outside taps do not close the dialog; only the close icon and the
        // no-choice check button path dismiss it here.
        setCancelable(false);


        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_upgrade_vip, null, false);
        setContentView(view);
        ConstraintLayout rootView= view.findViewById(R.id.login_gold_level_vip_back);
        ConstraintLayout rewardLayout= view.findViewById(R.id.login_vip_reward);
        login_vip_des = view.findViewById(R.id.login_vip_des);
        TextView checkBtn = view.findViewById(R.id.check_btn);
        TextView login_check_vip = view.findViewById(R.id.login_check_vip);
        ImageView fire_top = view.findViewById(R.id.fire_top);

        //设置弹性动画
        float translationY = rootView.getTranslationY();
        springAnimation=new SpringAnimation(rootView, DynamicAnimation.TRANSLATION_Y);
        springAnimation.setSpring(new SpringForce(translationY));
        //专门用于阻尼比调节
        SpringForce springForce = springAnimation.getSpring();
        springForce.setDampingRatio(0.3f);
        springAnimation.getSpring().setStiffness(SpringForce.STIFFNESS_LOW);
        springAnimation.setStartVelocity(8000f);
        springAnimation.start();


        // Saves the new level id as soon as the dialog is built, whether or not the user taps
        // anything.
        SaveManager.getInstance().setNewlevelNewId(upgradeUserLevelBean.getFreshLevelId());

        // The listener is told first and the dialog is dismissed afterwards.
        view.findViewById(R.id.login_vip_close).setOnClickListener(v -> {
            if (upgradeClickListener != null) {
                upgradeClickListener.upgradeCloseOnClick(v);
            }
            this.dismiss();
        });

        if (upgradeUserLevelBean.getIsFreshLevelPopup()==1){
            login_vip_des.setVisibility(View.VISIBLE);
        }

        // The star count is shown with a leading plus sign, e.g. a count of 50 becomes "+50".
        if (upgradeUserLevelBean.getIsFreshPolicy()==1) {
            rewardLayout.setVisibility(View.VISIBLE);
            TextView you_star_add = view.findViewById(R.id.you_star_add);
            you_star_add.setText("+"+upgradeUserLevelBean.getFreshPolicyStarNum() );
        }

        GradientColorTextView gradient_color_text_level_name = view.findViewById(R.id.login_vip_level_name);
        ImageView gold_vip_first_icon = view.findViewById(R.id.gold_vip_first_icon);
        ImageView upgrage_back = view.findViewById(R.id.login_gold_level_vip_image);
        ImageView gold_vip_second_icon = view.findViewById(R.id.gold_vip_second_icon);
        ImageView gold_vip_third_icon = view.findViewById(R.id.gold_vip_third_icon);
        ImageView gold_vip_four_icon=view.findViewById(R.id.gold_vip_four_icon);
        TextView upgrade_des=view.findViewById(R.id.login_level_tip);

        TextView gold_vip_first_name = view.findViewById(R.id.gold_vip_first_name);
        TextView gold_vip_second_name =  view.findViewById(R.id.gold_vip_second_name);
        TextView gold_vip_third_name = view.findViewById(R.id.gold_vip_third_name);

        TextView gold_vip_first_des = view.findViewById(R.id.gold_vip_first_name_des);
        TextView gold_vip_second_des =  view.findViewById(R.id.gold_vip_second_name_des);
        TextView gold_vip_third_des = view.findViewById(R.id.gold_vip_third_name_des);
        TextView gold_vip_four_des = view.findViewById(R.id.gold_vip_four_name_des);
        TextView gold_vip_four_name=view.findViewById(R.id.gold_vip_four_name);
        ImageView iv_arrow = view.findViewById(R.id.right_icon);

        // Fills the three slots only when exactly three rights are given. A null list, or a list
        // of 2 or 4, makes all three slots INVISIBLE, which keeps their layout space. The fourth
        // slot is styled below in either case.
        if (upgradeUserLevelBean.getFreshRightsInfo()!=null && upgradeUserLevelBean.getFreshRightsInfo().size()==3){
            LoginUpgradeUserLevelBean.FreshRightsInfoBean benefitsOneInfo = upgradeUserLevelBean.getFreshRightsInfo().get(0);
            LoginUpgradeUserLevelBean.FreshRightsInfoBean benefitsTwoInfo= upgradeUserLevelBean.getFreshRightsInfo().get(1);
            LoginUpgradeUserLevelBean.FreshRightsInfoBean benefitsThreeInfo=upgradeUserLevelBean.getFreshRightsInfo().get(2);
            GlideImageLoaderUtil.displayNormal(gold_vip_first_icon, benefitsOneInfo.getIcon());
            GlideImageLoaderUtil.displayNormal(gold_vip_second_icon, benefitsTwoInfo.getIcon());
            GlideImageLoaderUtil.displayNormal(gold_vip_third_icon, benefitsThreeInfo.getIcon());
            gold_vip_first_name.setText(benefitsOneInfo.getName());
            gold_vip_second_name.setText(benefitsTwoInfo.getName());
            gold_vip_third_name.setText(benefitsThreeInfo.getName());
            gold_vip_first_des.setText(benefitsOneInfo.getDesc());
            gold_vip_second_des.setText(benefitsTwoInfo.getDesc());
            gold_vip_third_des.setText(benefitsThreeInfo.getDesc());
        }else {
            gold_vip_first_icon.setVisibility(View.INVISIBLE);
            gold_vip_first_name.setVisibility(View.INVISIBLE);
            gold_vip_first_des.setVisibility(View.INVISIBLE);
            gold_vip_second_icon.setVisibility(View.INVISIBLE);
            gold_vip_second_name.setVisibility(View.INVISIBLE);
            gold_vip_second_des.setVisibility(View.INVISIBLE);
            gold_vip_third_icon.setVisibility(View.INVISIBLE);
            gold_vip_third_name.setVisibility(View.INVISIBLE);
            gold_vip_third_des.setVisibility(View.INVISIBLE);
        }

        // Level1, Level2 and Level3 get a plain (non-gradient) name with per-level art. Any other
        // id, including null (since the equals calls are on the literals), takes the else branch:
        // the name gets the "会员" suffix and the gradient is left as the layout sets it.
        String freshLevelId = upgradeUserLevelBean.getFreshLevelId();
        if ("Level1".equals(freshLevelId) || "Level2".equals(freshLevelId) || "Level3".equals(freshLevelId)) {
            gradient_color_text_level_name.setEnableGradient(false);

            if ("Level3".equals(freshLevelId)) {
                upgrage_back.setImageResource(R.mipmap.login_senior_level_vip_back);
                GlideImageLoaderUtil.showGifImg(getContext(),R.mipmap.firework_zishen,fire_top);
                checkBtn.setBackgroundResource(R.mipmap.login_senior_level_vip_btn);
            }


            if ("Level2".equals(freshLevelId)) {
                upgrage_back.setImageResource(R.mipmap.login_progress_level_vip_back);
                GlideImageLoaderUtil.showGifImg(getContext(),R.mipmap.firework_jinjie,fire_top);
                checkBtn.setBackgroundResource(R.mipmap.login_progress_level_vip_btn);
            }

            // Level1 hides the firework view instead of loading a gif into it.
            if ("Level1".equals(freshLevelId)) {
                upgrage_back.setImageResource(R.mipmap.new_level_vip_back);
                fire_top.setVisibility(View.INVISIBLE);
                checkBtn.setBackgroundResource(R.mipmap.new_level_vip_btn);
            }

            // Colors are read through the context field, so this branch needs the bean
            // constructor.
            gold_vip_first_des.setTextColor(context.getResources().getColor(R.color.color_growthplan));
            gold_vip_second_des.setTextColor(context.getResources().getColor(R.color.color_growthplan));
            gold_vip_third_des.setTextColor(context.getResources().getColor(R.color.color_growthplan));
            gold_vip_four_des.setTextColor(context.getResources().getColor(R.color.color_growthplan));
            gold_vip_first_name.setTextColor(context.getResources().getColor(R.color.color_share_answer_text));
            gold_vip_second_name.setTextColor(context.getResources().getColor(R.color.color_share_answer_text));
            gold_vip_third_name.setTextColor(context.getResources().getColor(R.color.color_share_answer_text));
            gold_vip_four_name.setTextColor(context.getResources().getColor(R.color.color_share_answer_text));
            checkBtn.setTextColor(context.getResources().getColor(R.color.white));
            gradient_color_text_level_name.setText(upgradeUserLevelBean.getFreshLevelName());
            GlideImageLoaderUtil.display(gold_vip_four_icon,R.mipmap.register_success_four_icon);
            iv_arrow.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.color_BCBCBC)));
        }else {
            // Non-basic levels use gray descriptions and a "look more" fourth icon in place of the
            // fixed fourth icon.
            gradient_color_text_level_name.setText(upgradeUserLevelBean.getFreshLevelName() + "会员");
            GlideImageLoaderUtil.showGifImg(getContext(),R.mipmap.firework_vip,fire_top);
            GlideImageLoaderUtil.display(gold_vip_four_icon,R.mipmap.icon_look_more);
            gold_vip_first_des.setTextColor(context.getResources().getColor(R.color.gray_ca));
            gold_vip_second_des.setTextColor(context.getResources().getColor(R.color.gray_ca));
            gold_vip_third_des.setTextColor(context.getResources().getColor(R.color.gray_ca));
            gold_vip_four_des.setTextColor(context.getResources().getColor(R.color.gray_ca));
        }

        // Opens the member benefits page with the stored context; the dialog stays open.
        login_check_vip.setOnClickListener(v -> ActivitySkipHelper.openNewMemberBenefitsAndWelfarePage(context));

        /**
         * 特色权益包状态为 -1 或 1 时不展示特色权益包入口
         */
        if (upgradeUserLevelBean.getCharacter() == null ||"-1".equals(upgradeUserLevelBean.getCharacter().getSelectStatus())
                || "1".equals(upgradeUserLevelBean.getCharacter().getSelectStatus())) {
            // Path with no package choice: the bean has no character data, or its select status is
            // "-1" or "1".
            checkBtn.setText("开启健康之旅");
            upgrade_des.setText("更多权益与详情可在【看我的 - 会员权益】页面查看");

        } else {
            // Path with a package choice: any other select status, including null, offers the
            // rights packages.
            checkBtn.setText("查看特色权益包");
            upgrade_des.setText("根据您当前的会员等级，您可以选择一款特色权益包哦");
        }

        // The click re-checks the same condition used for the label above, so the text and the
        // action agree.
        checkBtn.setOnClickListener(view12 -> {
            /**
             * 特色权益包状态为 -1 或 1 时直接关闭，否则获取权益包列表
             */
            if (upgradeUserLevelBean.getCharacter() == null || "-1".equals(upgradeUserLevelBean.getCharacter().getSelectStatus())
                    || "1".equals(upgradeUserLevelBean.getCharacter().getSelectStatus())) {
                if(upgradeClickListener != null) {
                    upgradeClickListener.upgradeVipOnClick(view12);
                }
                this.dismiss();
            } else {
                // This dialog stays open underneath while the list loads and the rights dialog
                // appears.
                postRightsPackage();
            }
        });


    }

    /**
     * 获取权益包列表
     */
    public void postRightsPackage() {
        // The request carries only the saved user id.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SaveManager.getInstance().getUserId());
        BaseHttpModel.getInstance().getRightsPackage(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                // Failures are only logged; no message is shown, and the check button can be
                // tapped again to retry.
                Logger.e("getRightsPackage", "" + e.getMessage());
            }
            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> t) {
                // A null response is ignored. Null data is parsed as "{}" so a bean still exists.
                // The code and msg are copied from the envelope because they sit outside data.
                if (t != null) {
                    //获取权益包列表
                    RightsPackageTotalBean bean = GsonUtil.getGson().fromJson(t.data != null ? t.data.toString() : "{}", RightsPackageTotalBean.class);
                    bean.setCode(t.code);
                    bean.setMsg(t.msg);
                    getRightsPackages(bean);
                }
            }
        });
    }

    /**
     * 处理权益包列表结果
     */
    public void getRightsPackages(RightsPackageTotalBean bean) {
        // Only the code "A0000" counts as success; any other code shows the server message in a
        // one-button tip dialog.
        if ("A0000".equals(bean.getCode())) {
            //显示权益包列表
            showCharacteristicRightsDialog(bean);
        } else {
            // The tip dialog is hosted on the current top activity, while its strings come from
            // the stored context.
            Activity activity = BaseActivityManager.getInstance().getTopActivity();
            BaseDialogUtil.showSingleButtonDialog(activity, context, context.getResources().getString(R.string.sorry),
                    "" + bean.getMsg(), context.getResources().getString(R.string.i_now), R.drawable.tip_wrong, new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog tipsDialog) {
                            tipsDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * 显示权益包列表
     */
    private void showCharacteristicRightsDialog(RightsPackageTotalBean bean) {
        // The rights dialog is built once, on the activity that is on top at the first load.
        if (rightsDialog == null) {
            Activity activity = BaseActivityManager.getInstance().getTopActivity();
            rightsDialog = new CharacteristicRightsDialog(context, activity, R.style.dialog);
        }
        // Shown only if not already showing, so a repeat load re-inits the open dialog in place
        // instead of showing it twice.
        if (!rightsDialog.isShowing()) {
            rightsDialog.show();
        }
        rightsDialog.init(bean);
        rightsDialog.setRightOnClickListener(this);
    }

    /**
     * 权益包兑换点击
     */
    @Override
    public void rightOnClick(View v, int index, String id) {
        //选中权益包接口
        postRightsSelect(id);
    }

    /**
     * 选择权益包
     */
    private void postRightsSelect(String id) {
        // The callback reads detailId back from this map, which holds the same value as the id
        // parameter.
        Map map = new HashMap();
        map.put("userId", SaveManager.getInstance().getUserId());
        map.put("detailId", id);
        BaseHttpModel.getInstance().postSelectedRightPackage(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> t) {
                RightSelectedResultBean bean = GsonUtil.getGson().fromJson(t.data != null ? t.data.toString() : "{}", RightSelectedResultBean.class);
                if (bean != null) {
                    bean.setCode(t.code);
                    bean.setMsg(t.msg);
                    postSelectedRightPackage(bean, (String) map.get("detailId"));
                }
            }

            // Selection failures are ignored; nothing is shown.
            @Override
            protected void _onError(Throwable e) {
            }
        });
    }

    /**
     * 权益包选择结果
     */
    public void postSelectedRightPackage(RightSelectedResultBean bean, String id) {
        /**
         * flag 为 1 代表兑换成功
         */
        int flag = bean.getFlag();
        // Success needs both the code "A0000" and flag 1. For example, code "A0000" with flag 0
        // shows the error dialog.
        if ("A0000".equals(bean.getCode()) && flag == 1) {
            //领取成功修改权益包转态
            for (RightsPackageBean rightsBean : upgradeUserLevelBean.getCharacter().getCharacters()) {
                if (rightsBean.getId().equals(id)) {
                    rightsBean.setSelectStatus(1);
                    rightsDialog.init(upgradeUserLevelBean.getCharacter());
                    return;
                }
            }
        } else {
            Activity activity = BaseActivityManager.getInstance().getTopActivity();
            // With no top activity the error is dropped without any message.
            if (activity == null) {
                return;
            }
            BaseDialogUtil.showSingleButtonDialog(activity, activity, activity.getResources().getString(R.string.sorry),
                    "" + bean.getMsg(), activity.getResources().getString(R.string.i_now), R.drawable.tip_wrong, new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog tipsDialog) {
                            tipsDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Can be set before or after show, since every click reads the field at that moment.
     */
    public void setUpgradeClickListener(UpgradeClickListener upgradeClickListener) {
        this.upgradeClickListener = upgradeClickListener;
    }
}
