/*
 * Full-screen dialog that shows a time string and one of two content blocks chosen by an integer
 * type. It sizes itself to the whole real display and closes when the background layout receives a
 * finger lift. All view setup happens in onCreate from the values passed to the constructor, so
 * they must be set before the dialog is first shown. When SaveManager's isNewVersionVip returns
 * true, two extra layouts are hidden.
 */
package com.renvevik.china.YoubangHealth.action.sleep.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.utils.SaveManager;

public class LightSleepDialog extends Dialog {
 
    private Context context;
    private LinearLayout old_member_lay,old_member_lay_two;
    private int type;
    private String time,neirong;
    private TextView tv_time;
    protected TextView tv_context;
    /**
     * time, type and neirong are only stored here; they are applied to the views in onCreate.
     */
    public LightSleepDialog(Context context, int themeResId,String time,int type,String neirong) {
        super(context, themeResId);
        this.context = context;
        this.type = type;
        this.time = time;
        this.neirong = neirong;
    }
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView below, otherwise the window
        // rejects the request.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //沉浸式设置
        Window window = this.getWindow();//获取window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//取消透明状态栏
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);//布局全屏  让应用主题内容占用系统状态栏的空间
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//允许绘制系统栏背景
        window.setStatusBarColor(Color.TRANSPARENT);//设置系统状态栏颜色
        setContentView(R.layout.dialog_lightsleep);
        //根据id在布局中找到控件对象
        LinearLayout ll_layout =  findViewById(R.id.ll_layout);
        LinearLayout ll_layout1 =  findViewById(R.id.ll_layout1);
        old_member_lay = findViewById(R.id.old_member_lay);
        old_member_lay_two = findViewById(R.id.old_member_lay_two);
        LinearLayout ll_1 =  findViewById(R.id.ll_1);
        LinearLayout ll_2 =  findViewById(R.id.ll_2);
        tv_context = findViewById(R.id.tv_context);
        tv_time = findViewById(R.id.tv_time);
        tv_time.setText(time);
        // type 1 shows only ll_1; any other value shows ll_2 and the text in tv_context, where
        // concatenation turns a null neirong into the text null.
        if (type==1){
            ll_1.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.GONE);
        }else {
            ll_1.setVisibility(View.GONE);
            ll_2.setVisibility(View.VISIBLE);
            tv_context.setVisibility(View.VISIBLE);
            tv_context.setText(""+neirong); 
        }
        //根据设备宽高设置弹出宽度
        Display d = this.getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        Point point = new Point();
        // getRealSize includes the system bar areas, so on a 1080x2340 screen the dialog is
        // 1080x2340 even when the usable area is smaller.
        d.getRealSize(point);
        WindowManager.LayoutParams p = this.getWindow().getAttributes();  //获取对话框当前的参数值
        p.height = point.y;   //高度设置为屏幕高度
        p.width = point.x;  //宽度设置为屏幕宽度
        ll_layout1.setGravity(Gravity.CENTER);
        this.getWindow().setAttributes(p);     //设置生效

        //设置可通过返回键取消
        this.setCancelable(true);

        Log.e("是否是新会员", SaveManager.getInstance().isNewVersionVip()+"");
        // This only hides; when the flag is false the two layouts keep whatever visibility the
        // layout file gives them.
        if (SaveManager.getInstance().isNewVersionVip()){
            old_member_lay.setVisibility(View.GONE);
            old_member_lay_two.setVisibility(View.GONE);
        }
        ll_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (motionEvent.getAction()==MotionEvent.ACTION_UP){
                    dismiss();
                }
                // Returning true consumes every touch on ll_layout, so only ACTION_UP dismisses,
                // and down and move events stop here.
                return true;
            }
        });
    }
}
