/*
 * Full-screen progress dialog that neither outside taps nor the back key can close. It holds a
 * processing layout, a failure layout and a gif view. The title resource from the constructor is
 * shown once onCreate binds the views. Callers then use setStatue to pick the layout and gif, set
 * texts through the other setters, and attach their own listeners to the public button views.
 * Every setter needs onCreate to have run, since the view fields are null until then.
 */
package com.renvevik.china.common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.common_ui.R;
import com.renvevik.china.common_ui.gifview.GifView;

public class StoredProcedureDialog extends Dialog {
    private Context context;
    private TextView stored_procedure_tv; //gif下面的文字
    private GifView gifView;
    private LinearLayout stored_procedure_fail; //失败布局
    private LinearLayout stored_procedure_processing; //跟随者动画的布局
    private TextView titleText; //标题
    /**
     * String resource id, resolved with context.getString in onCreate.
     */
    private int titleContent; //标题内容
    /**
     * Public so callers can attach click handlers, because this class sets none on the button
     * views.
     */
    public TextView stored_procedure_left; //取消
    public TextView stored_procedure_right; //重试
    public TextView stored_procedure_processing_tv; //处理

    public StoredProcedureDialog(Context context, int themeResId, int titleContent) {
        super(context, themeResId);
        this.context = context;
        this.titleContent = titleContent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android throws on the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // Translucent status bar  状态栏透明
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 状态栏颜色
        window.setStatusBarColor(Color.parseColor("#88000000"));
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        setContentView(LayoutInflater.from(context).inflate(R.layout.stored_procedure_dialog, null));
        WindowManager.LayoutParams windowParams = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        Point realSize = new Point();
        // The real size covers the whole display, including system bars, so the window fills the
        // screen edge to edge.
        display.getRealSize(realSize);
        windowParams.height = realSize.y;
        windowParams.width = realSize.x;
        getWindow().setAttributes(windowParams);

        stored_procedure_right = findViewById(R.id.stored_procedure_right);
        gifView = findViewById(R.id.gifView);
        stored_procedure_tv = findViewById(R.id.stored_procedure_tv);
        stored_procedure_processing_tv = findViewById(R.id.stored_procedure_processing_tv);
        stored_procedure_processing_tv.setText(context.getString(titleContent));
        stored_procedure_fail = findViewById(R.id.stored_procedure_fail);
        stored_procedure_processing = findViewById(R.id.stored_procedure_processing);
        stored_procedure_left = findViewById(R.id.stored_procedure_left);

        // Together with setCancelable(false), this means the dialog closes only through an
        // explicit dismiss.
        setCanceledOnTouchOutside(false); //点击Dialog外部区域不可消失
        setCancelable(false);
    }
    /**
     * Takes a string resource id, while setButtonRightText takes literal text.
     */
    public void setContent(int contentId){
        stored_procedure_tv.setText(context.getString(contentId));
    }

    public void setButtonRightText(String buttonRightText){
        stored_procedure_right.setText(buttonRightText);
    }

    /**
     * 设置dialog状态
     * state:0-处理中布局,其他-失败布局
     * status:0-进行中的gif,其他-成功的gif
     */
    public void setStatue(int state, int status) {
        // For example, setStatue(1, 1) hides processing, shows the failure layout and loads the
        // success gif, because only an exact 0 picks the processing layout or gif.
        if (state == 0) {
            // 正在处理
            stored_procedure_processing.setVisibility(View.VISIBLE);
            stored_procedure_fail.setVisibility(View.GONE);

        } else {
            stored_procedure_processing.setVisibility(View.GONE);
            stored_procedure_fail.setVisibility(View.VISIBLE);
        }

        if (status == 0) {
            gifView.setMovieResource(R.raw.stored_procedure_processing); //正在进行的gif
        } else {
            // Only the success branch zeroes mMovieStart before it loads its resource, and the
            // processing branch leaves it as it is.
            gifView.mMovieStart = 0;
            gifView.setMovieResource(R.raw.stored_procedure_success); //成功的gif
        }
    }


    /**
     * 设置标题
     */
    public void setTitleContent(int titleContent){
        stored_procedure_processing_tv.setText(context.getString(titleContent));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // mMovieStart is zeroed after every dismissal, matching the value the success branch sets
        // before loading.
        gifView.mMovieStart = 0;
    }



}
