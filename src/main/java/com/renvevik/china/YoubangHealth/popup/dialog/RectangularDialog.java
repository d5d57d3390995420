/*
 * Shows a popup card for one popup bean, with a title, a round avatar, two text lines and content,
 * plus a close button and a button that opens the health partners screen. show triggers onCreate
 * on first display, which inflates the layout and wires both buttons, so the views are bound
 * before showpop fills them. The data always comes from the bean given to the constructor, because
 * setData ignores its argument.
 */
package com.renvevik.china.YoubangHealth.popup.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.myhealthpartners.act.MyHealthPartnersActivity;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.alibaba.sdk.android.ams.common.util.StringUtil;

import org.apache.commons.lang.StringUtils;

public class RectangularDialog extends BasePopupWinDialog {

    //main layout
    protected TextView title_txt,content_txt,left_sub_txt,right_sub_txt,text_up_blank,text_ad_blank;
    protected CheckBox cb_no_tip_again;
    protected LinearLayout ll_no_tip_again,linear_title;
    protected ImageView user_img;
    /**
     * Source of everything displayed; it is only set in the constructor.
     */
    protected PopupWindowBean bean;

    public RectangularDialog(Context context, PopWinClickApi popWinApi, PopupWindowBean bean) {
        super(context, popWinApi);
        this.bean=bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 指定一个自定义view当做弹出窗口
        View myView = LayoutInflater.from(mContext).inflate(R.layout.dialog_rectangular, null);
        setContentView(myView);
        title_txt =myView.findViewById(R.id.title_txt);
        user_img =myView.findViewById(R.id.user_img);
        linear_title=myView.findViewById(R.id.linear_title);
        text_up_blank =myView.findViewById(R.id.text_up_blank);
        text_ad_blank =myView.findViewById(R.id.text_ad_blank);
        content_txt =myView.findViewById(R.id.content_txt);
        left_sub_txt=myView.findViewById(R.id.left_sub_txt);
        right_sub_txt=myView.findViewById(R.id.right_sub_txt);


        // The left button only closes the popup, after reporting the click to AutoTrackHelper.
        left_sub_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                RectangularDialog.this.dismiss();
            }
        });

        // The right button closes the popup first and then starts MyHealthPartnersActivity from
        // the dialog's context.
        right_sub_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                RectangularDialog.this.dismiss();
                mContext.startActivity(new Intent(mContext, MyHealthPartnersActivity.class));
            }
        });
    }

    /**
     * Ignores the new bean, so showpop keeps displaying the constructor's bean.
     */
    @Override
    public void setData(PopupWindowBean bean) {
    }

    @Override
    public void showpop(String[] data) {
        // The isShowing check keeps show from running again when showpop refreshes a popup that is
        // already visible.
        if (!isShowing()){
            show();
        }

        // A blank title (null, empty or whitespace only) hides the whole title row instead of
        // showing empty text.
        if (StringUtils.isBlank(bean.getTitle())){
            linear_title.setVisibility(View.GONE);
        }else {
            linear_title.setVisibility(View.VISIBLE);
            title_txt.setText(bean.getTitle());
        }

        // Without a picture URL, the default head image is set instead.
        if (StringUtils.isNotBlank(bean.getPicUrl())){
            GlideImageLoaderUtil.displayCircleImage(user_img,bean.getPicUrl());
        }else {
            user_img.setImageResource(R.drawable.icon_client_default_headimg);
        }

        text_up_blank.setText(bean.getBsnisScenarioName());
        text_ad_blank.setText(bean.getMemo());
        // Blank content becomes an empty string, while the two lines above are set from the bean
        // as they are.
        content_txt.setText(StringUtil.isBlank(bean.getContent())?"" : bean.getContent());

    }


}
