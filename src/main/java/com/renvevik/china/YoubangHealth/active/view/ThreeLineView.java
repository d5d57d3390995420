/*
 * A LinearLayout holding three single-line, white, 10sp, centred TextViews that setThreeText fills
 * from a newline-separated string. initView builds and adds the children from every constructor,
 * so the three fields are set before any setThreeText call; the second and third children get a
 * 2dp top margin.
 */
package com.renvevik.china.YoubangHealth.active.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.utils.ScreenUtils;

import org.apache.commons.lang.StringUtils;

public class ThreeLineView extends LinearLayout {
    private TextView mTextView1;
    private TextView mTextView2;
    private TextView mTextView3;

    public ThreeLineView(Context context) {
        super(context);
        initView(context);
    }

    public ThreeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ThreeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ThreeLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    private void initView(Context context) {
        mTextView1 = new TextView(context);
        mTextView2 = new TextView(context);
        mTextView3 = new TextView(context);

        // Children keep the order they are added in, so mTextView1 shows the first line of
        // content.
        addView(mTextView1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mTextView2, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mTextView3, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        LayoutParams params2 = (LayoutParams) mTextView2.getLayoutParams();
        params2.topMargin = ScreenUtils.dp2px(context,2);

        LayoutParams params3 = (LayoutParams) mTextView3.getLayoutParams();
        params3.topMargin = ScreenUtils.dp2px(context,2);

        // Reassigning the edited params after changing topMargin makes the new margin take effect
        // in layout.
        mTextView2.setLayoutParams(params2);
        mTextView3.setLayoutParams(params3);


        mTextView1.setSingleLine();
        mTextView2.setSingleLine();
        mTextView3.setSingleLine();
        mTextView1.setTextColor(context.getResources().getColor(R.color.white));
        mTextView2.setTextColor(context.getResources().getColor(R.color.white));
        mTextView3.setTextColor(context.getResources().getColor(R.color.white));

        // setTextSize(float) uses sp units, so these sizes scale with the user's font setting.
        mTextView1.setTextSize(10);
        mTextView2.setTextSize(10);
        mTextView3.setTextSize(10);
        mTextView1.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.CENTER_VERTICAL);
        mTextView2.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.CENTER_VERTICAL);
        mTextView3.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.CENTER_VERTICAL);
    }

    public void setThreeText(String content){
        // Null, empty or whitespace-only content leaves the current texts and visibilities
        // unchanged.
        if( StringUtils.isNotBlank(content) ){
            mTextView1.setVisibility(GONE);
            mTextView2.setVisibility(GONE);
            mTextView3.setVisibility(GONE);
            // All three are hidden first so lines from an earlier call do not linger when the new
            // content has fewer lines. split drops trailing empty strings, so "A\nB\n" shows two
            // views, while "\nB" keeps a leading empty line and shows an empty first view.
            String[] array = content.split("\\n");
            // Only the first three lines are shown; any further lines are ignored.
            for (int i = 0 ; i < array.length ;i ++){
                if( i == 0 ){
                    mTextView1.setText(array[0]);
                    mTextView1.setVisibility(VISIBLE);
                }else if(i == 1){
                    mTextView2.setText(array[1]);
                    mTextView2.setVisibility(VISIBLE);
                }else if(i == 2){
                    mTextView3.setText(array[2]);
                    mTextView3.setVisibility(VISIBLE);
                }
            }
        }
    }


}
