/*
 * Maps a user level string to drawable resources. setHeadImg picks the resource id passed with a
 * URL to load a circular avatar, and setLevel shows a level tag icon with text beside it. "Level0"
 * to "Level3" each get their own images, and any other value gets the VIP images. Matching uses
 * exact, case-sensitive equals.
 */
package com.renvevik.china.YoubangHealth.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;

public class LevelUtils {

    //设置头像的
    public static void setHeadImg(ImageView headImgView, String headUrl, String type){
        // A null or empty type gets old_default_icon, which is distinct from the VIP fallback used
        // for unmatched non-empty types.
        if(TextUtils.isEmpty(type)){
            GlideImageLoaderUtil.displayCircleImage(headImgView, R.mipmap.old_default_icon,   headUrl);
        } else {
            if("Level0".equals(type)){
                GlideImageLoaderUtil.displayCircleImage(headImgView, R.mipmap.level_zero_user_default_icon,   headUrl);
            } else if("Level1".equals(type)){
                GlideImageLoaderUtil.displayCircleImage(headImgView, R.mipmap.level_one_user_default_icon,   headUrl);
            } else if("Level2".equals(type)){
                GlideImageLoaderUtil.displayCircleImage(headImgView, R.mipmap.level_two_user_default_icon,   headUrl);
            } else if("Level3".equals(type)){
                GlideImageLoaderUtil.displayCircleImage(headImgView, R.mipmap.level_three_user_default_icon,   headUrl);
            } else {
                // Any non-empty type other than Level0 to Level3, including the literal "null",
                // gets the VIP image.
                GlideImageLoaderUtil.displayCircleImage(headImgView, R.mipmap.vip_user_default_icon,   headUrl);
            }
        }
    }

    //设置头像等级的
    public static void setLevel(ImageView iconView,String type,TextView textView,String content){

        // Does nothing at all if either view is null.
        if(iconView!=null&&textView!=null){

            // The literal string "null" counts as empty. INVISIBLE keeps the views' layout space,
            // and the icon and text below are still set while the views are hidden.
            if(TextUtils.isEmpty(type)||TextUtils.isEmpty(content)||"null".equals(type)||"null".equals(content)){
                iconView.setVisibility(View.INVISIBLE);
                textView.setVisibility(View.INVISIBLE);
            } else {
                iconView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
            }

            // Reset to white on every call, so black set earlier by the VIP branch does not stay
            // on the view.
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.white));

            if("Level0".equals(type)){
                iconView.setImageResource(R.mipmap.level_zero_head_tag_icon);
            } else if("Level1".equals(type)){
                iconView.setImageResource(R.mipmap.level_one_head_tag_icon);
            } else if("Level2".equals(type)){
                iconView.setImageResource(R.mipmap.level_two_head_tag_icon);
            } else if("Level3".equals(type)){
                iconView.setImageResource(R.mipmap.level_three_head_tag_icon);
            } else {
                // Only the VIP fallback uses black text; this branch also runs for an empty type,
                // where the views are hidden.
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.black));
                iconView.setImageResource(R.mipmap.vip_head_tag_icon);
            }

            // Set even when content is empty or "null", in which case the view is invisible.
            textView.setText(content);

        }

    }
}
