/*
 * Builds three kinds of group dialogs: a join or request confirmation whose icon and label depend
 * on a task type, a share dialog with two share targets, and a step statistics summary. Each
 * method inflates its own layout, fills its views and hands the view to BaseDialogUtil to show.
 * The two share methods then attach click listeners to the returned BaseTipsDialog. Each listener
 * records the tap with AutoTrackHelper, calls ShareManager and dismisses the dialog.
 * ShareParameter is the plain holder that carries the texts, URL and icon these share dialogs
 * read.
 */
package com.renvevik.china.YoubangHealth.group.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupShowStepBean;
import com.renvevik.china.YoubangHealth.group.share.ShareManager;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;

/**
 * 小组请求提示弹框
 */
public class JoinAndRequestDialog {
    /**
     * type 1, 2 or 3 picks the icon and label shown. click becomes the confirm button's handler
     * unchanged and receives the dialog, while cancel only dismisses.
     */
    public static void showJoinAndRequest(Activity activity, String title, String description, int type, DialogClick click) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_request_join, null);
        ImageView typeIcon = view.findViewById(R.id.type_icon);
        TextView changeType = view.findViewById(R.id.change_type);
        TextView titleView = view.findViewById(R.id.title);
        TextView descriptionView = view.findViewById(R.id.description);
        ImageView nickIcon = view.findViewById(R.id.nick_icon);
        // When only one text is present, it goes into both views and the title view is hidden with
        // INVISIBLE, so it keeps its space. For example, title "" and description "X" shows only
        // "X", in the description view. When both texts are empty, both views get the description
        // value.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(description)) {
            titleView.setVisibility(View.INVISIBLE);
            titleView.setText(TextUtils.isEmpty(title) ? description : title);
            descriptionView.setText(TextUtils.isEmpty(title) ? description : title);
        } else {
            titleView.setText(title);
            descriptionView.setText(description);
        }
        // Each case sets a matching type icon and label, and only case 3 also replaces nick_icon.
        // Any other type value leaves the layout's default icon and text.
        switch (type) {
            case 1:
                typeIcon.setImageResource(R.mipmap.group_task_step_icon);
                changeType.setText("步数");
                break;
            case 2:
                typeIcon.setImageResource(R.mipmap.group_task_sleep_icon);
                changeType.setText("休息");
                break;
            case 3:
                typeIcon.setImageResource(R.mipmap.group_task_answer_icon);
                changeType.setText("问答");
                nickIcon.setImageResource(R.drawable.group_nick_answer);
                break;
        }
        // The inline handler is the cancel action. The caller's click is passed through as the
        // confirm action.
        BaseDialogUtil.showDoubleButtonCustomDialog(activity, "温馨提示", view, "取消", "确定", null,
                new DialogClick() {//取消
                    @Override
                    public void click(BaseTipsDialog b) {
                        b.dismiss();
                    }
                }, click);
    }


    /**
     * Uses a fixed header icon and returns nothing, so no caller learns which share target was
     * tapped.
     */
    public static void showShareDialog(Activity activity, ShareParameter shareParameter) {
        View view = LayoutInflater.from(activity).inflate(R.layout.group_share_dialog, null, false);
        LinearLayout shareWx = view.findViewById(R.id.share_wx);
        TextView shareTitle = view.findViewById(R.id.share_title);
        TextView shareName = view.findViewById(R.id.share_name);
        shareTitle.setText(shareParameter.getShareContent());
        shareName.setText(shareParameter.getShareTip());
        LinearLayout wxCircle = view.findViewById(R.id.share_wx_circle);
        // The dialog is created before the listeners are set because each listener closes over
        // share to dismiss it after sharing.
        BaseTipsDialog share = BaseDialogUtil.
                showNoButtonCustomDialog(activity, shareParameter.getShareTitle(), view, R.mipmap.group_task_help);
        shareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Both targets send the same URL, outer title and outer tip. Only the ShareManager
                // method differs.
                new ShareManager().shareWX(activity, shareParameter.getShareUrl(),
                        shareParameter.getShareOutTitle(), shareParameter.getShareOutTip());
                share.dismiss();
            }
        });
        wxCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                new ShareManager().shareWXLine(activity, shareParameter.getShareUrl(),
                        shareParameter.getShareOutTitle(), shareParameter.getShareOutTip());
                share.dismiss();
            }
        });
        // Lets the dialog be cancelled without choosing a share target.
        share.setCanceledOnTouchOutside(true);
        share.setCancelable(true);
    }

    /**
     * Same flow as the two-argument overload, except that the header icon comes from
     * getShareIcon() and the dialog is returned. The matching callback runs after sharing and
     * dismissal. wxClick and wxCircleClick are called without a null check, so both must be
     * supplied.
     */
    public static BaseTipsDialog showShareDialog(Activity activity, ShareParameter shareParameter,
                                                 DialogClick wxClick, DialogClick wxCircleClick) {
        View view = LayoutInflater.from(activity).inflate(R.layout.group_share_dialog, null, false);
        LinearLayout shareWx = view.findViewById(R.id.share_wx);
        TextView shareTitle = view.findViewById(R.id.share_title);
        TextView shareName = view.findViewById(R.id.share_name);
        shareTitle.setText(shareParameter.getShareContent());
        shareName.setText(shareParameter.getShareTip());
        LinearLayout wxCircle = view.findViewById(R.id.share_wx_circle);
        BaseTipsDialog share = BaseDialogUtil.
                showNoButtonCustomDialog(activity, shareParameter.getShareTitle(), view, shareParameter.getShareIcon());
        shareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                new ShareManager().shareWX(activity, shareParameter.getShareUrl(),
                        shareParameter.getShareOutTitle(), shareParameter.getShareOutTip());
                // Dismiss runs before the callback, so the callback receives a dialog that is
                // already dismissed.
                share.dismiss();
                wxClick.click(share);
            }
        });
        wxCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                new ShareManager().shareWXLine(activity, shareParameter.getShareUrl(),
                        shareParameter.getShareOutTitle(), shareParameter.getShareOutTip());
                share.dismiss();
                wxCircleClick.click(share);
            }
        });
        // This overload leaves the cancel settings untouched, and the caller gets the dialog to
        // set them if needed.
        return share;
    }

    /**
     * Shows four values from bean in a single-button dialog whose button only dismisses.
     */
    public static void showStepDialog(Activity activity, GroupShowStepBean bean, DialogClick click) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_show_step, null, false);
        TextView title = view.findViewById(R.id.group_all_step_tv);
        TextView allStep = view.findViewById(R.id.group_all_step_nums);
        TextView allnews = view.findViewById(R.id.group_members_nums);
        TextView helpCount = view.findViewById(R.id.group_help_nums);
        // Each value is joined to the unit text by string concatenation. For example, getProcess()
        // returning 1200 displays "1200步".
        title.setText(bean.getProcess() + "步");
        allStep.setText(bean.getStepTotal() + "步");
        allnews.setText(bean.getNewsTotal() + "步");
        helpCount.setText(bean.getHandTotal() + "步");
        BaseDialogUtil.showSingleButtonCustomDialog(activity, "步数统计构成", "知道了", R.mipmap.icon_show_step, view, new DialogClick() {
            @Override
            public void click(BaseTipsDialog b) {
                b.dismiss();
            }
        });
    }

    /**
     * Mutable holder read by both showShareDialog overloads. shareTitle is the dialog header, and
     * shareContent and shareTip fill the body views. shareUrl, shareOutTitle and shareOutTip go to
     * ShareManager. shareIcon is the header icon and is read only by the four-argument overload.
     */
    public static class ShareParameter {
        private String shareTitle;
        private String shareContent;
        private String shareTip;
        private String shareOutTitle;
        private String shareOutTip;
        private String shareUrl;
        private int shareIcon;

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareTip() {
            return shareTip;
        }

        public void setShareTip(String shareTip) {
            this.shareTip = shareTip;
        }

        public String getShareOutTitle() {
            return shareOutTitle;
        }

        public void setShareOutTitle(String shareOutTitle) {
            this.shareOutTitle = shareOutTitle;
        }

        public String getShareOutTip() {
            return shareOutTip;
        }

        public void setShareOutTip(String shareOutTip) {
            this.shareOutTip = shareOutTip;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public int getShareIcon() {
            return shareIcon;
        }

        public void setShareIcon(int shareIcon) {
            this.shareIcon = shareIcon;
        }
    }
}
