/*
 * Full-screen dialog for editing a nickname: onCreate styles the window, inflates
 * dialog_update_nick_name, wires the close, clear and confirm controls, and pre-fills the field
 * with the name from SaveManager. A TextWatcher checks the text against pattern on every edit and
 * switches the hint text and input frame between normal and red styles. The confirm button runs
 * the same check and passes valid input to the abstract sure, which subclasses implement. The
 * public setters change other parts of the layout, but every view field is assigned only in
 * onCreate, so the setters must be called after the dialog has been created, for example after
 * show().
 */
package com.renvevik.china.YoubangHealth.base.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.view.BgImageViewAware;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.MyLoader;
import com.renvevik.china.common.utils.SaveManager;

import org.apache.commons.lang.StringUtils;

/**
 * 修改昵称对话框
 */
public abstract class UpdateNickNameDialog extends Dialog {

    /**
     * 上下文
     */
    private Context context;
    private Activity activity;
    /**
     * 标题布局
     */
    private LinearLayout linear_title;
    /**
     * 标题
     */
    private TextView title;
    /**
     * 文本布局
     */
    private LinearLayout linear_text;
    /**
     * 右上角图标
     */
    private ImageView imgCode;
    /**
     * 关闭提示语层
     */
    private LinearLayout linear_close;
    /**
     * 关闭提示语
     */
    private TextView close;
    /**
     * 大红层
     */
    private LinearLayout linear_big_red;
    /**
     * 大红
     */
    private TextView big_red;
    /**
     * 背景框
     */
    private LinearLayout bg;
    /**
     * 底部布局
     */
    private LinearLayout linear_bottom;
    /**
     * 头像
     */
    private ImageView image_header;
    /**
     * Holds the nickname being edited; its text decides both whether the clear icon shows and
     * whether the red or normal style is used, through the watcher added in onCreate.
     */
    private EditText et_dialog_update_nick_name;
    private ImageView iv_dialog_update_nick_name_close;/** 关闭编辑昵称对话框*/
    private TextView dialog_sure;/**确定按钮 */
    private ImageView dialog_update_nick_name_clear;/**上传昵称右侧清空的 */
    private LinearLayout layout_login_phone;/**布局的颜色 */
    private TextView text_down_blank;/**文案底部留白 */
    /**文字正则 表达式*/
    private String pattern = "[\\u4e00-\\u9fa5_a-zA-Z0-9_]{1,10}";//文字 表达式
    /**
     * 构造函数初始化
     *
     * @param context
     * @param theme
     */
    public UpdateNickNameDialog(Activity activity,Context context, int theme) {
        // Only this constructor sets activity; onCreate and setImageCode read context,
        // which every constructor sets.
        super(context, theme);
        this.context = context;
        this.activity = activity;
    }
    public UpdateNickNameDialog(Context context) {
        super(context);
        this.context = context;
    }
    public UpdateNickNameDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }
    protected UpdateNickNameDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView below, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getWindow();
        // Clearing translucent status and asking for LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the
        // content draw behind the status bar, which the transparent status colour set next then
        // leaves visible.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 设置状态栏颜色
        window.setStatusBarColor(Color.TRANSPARENT);
        // 全屏显示
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_update_nick_name, null);
        this.setContentView(view);

        // The window takes the full display width and height instead of wrapping the layout, so
        // the inflated view, including bg used by setOut, fills the screen.
        Display display = this.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams layoutParams_dialog = this.getWindow().getAttributes(); // 如果要设置对话框的位置用到Window
        layoutParams_dialog.height = display.getHeight(); // 可以根据对话框在整个界面中的显示比例来设置自适应屏幕
        layoutParams_dialog.width = display.getWidth();
        this.getWindow().setAttributes(layoutParams_dialog);

        // 初始化控件
        image_header = view.findViewById(R.id.image_header);
        linear_title = view.findViewById(R.id.linear_title);
        title = view.findViewById(R.id.title);
        linear_text = view.findViewById(R.id.linear_text);
        imgCode = view.findViewById(R.id.imgCode);
        linear_close = view.findViewById(R.id.linear_close);
        close = view.findViewById(R.id.close);
        linear_big_red = view.findViewById(R.id.linear_big_red);
        big_red = view.findViewById(R.id.big_red);
        linear_bottom = view.findViewById(R.id.linear_bottom);
        bg = view.findViewById(R.id.bg);
        // 初始化updatenickname控件
        iv_dialog_update_nick_name_close = view.findViewById(R.id.iv_dialog_update_nick_name_close);//关闭按钮
        et_dialog_update_nick_name = view.findViewById(R.id.et_dialog_update_nick_name);
        dialog_update_nick_name_clear = view.findViewById(R.id.dialog_update_nick_name_clear);//清空按钮

        // Closing only dismisses; sure is never called on this path, so the typed name is dropped.
        iv_dialog_update_nick_name_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                dismiss();//关闭对话框
            }
        });
        // Setting empty text fires afterTextChanged, which hides this icon again and restores the
        // normal style.
        dialog_update_nick_name_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                et_dialog_update_nick_name.setText("");
            }
        });
        layout_login_phone = view.findViewById(R.id.layout_login_phone);
        text_down_blank = view.findViewById(R.id.text_down_blank);
        et_dialog_update_nick_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the icon's space, so the input row does not
                // change width as text appears and disappears.
                if("".equals(s.toString())){
                    dialog_update_nick_name_clear.setVisibility(View.INVISIBLE);
                }else{
                    dialog_update_nick_name_clear.setVisibility(View.VISIBLE);
                }
                String nick_name = s.toString();
                // Empty text counts as neutral here even though confirm rejects it; only non-empty
                // text that fails pattern turns red. matches needs the whole string to fit: 1 to
                // 10 characters, each a CJK ideograph in U+4E00 to U+9FA5, an ASCII letter or
                // digit, or an underscore. For example "张三_01" passes, "ab cd" fails on the space,
                // and an 11-letter name fails on length.
                if(nick_name != null && !"".equals(nick_name) && !nick_name.matches(pattern)){//昵称结构不对
                    text_down_blank.setTextColor(context.getResources().getColor(R.color.bg_red));
                    layout_login_phone.setBackgroundResource(R.drawable.bg_update_nick_name_red);
                }else{
                    text_down_blank.setTextColor(context.getResources().getColor(R.color.black));
                    layout_login_phone.setBackgroundResource(R.drawable.bg_update_nick_name);
                }
            }

        });

        dialog_sure = view.findViewById(R.id.dialog_sure);
        dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                String nick_name = et_dialog_update_nick_name.getText().toString();
                        // Submits only text that is not blank and fully matches pattern; anything
                        // else gets a toast and the same red style the watcher uses, so an empty
                        // field turns red here although the watcher leaves it neutral.
                        if(StringUtils.isNotBlank(nick_name) && nick_name.matches(pattern)){
                            sure(nick_name);
                        }else{
                            Toast.makeText(context,context.getString(R.string.alert_nick_name_failed), Toast.LENGTH_SHORT).show();
                            text_down_blank.setTextColor(context.getResources().getColor(R.color.bg_red));
                            layout_login_phone.setBackgroundResource(R.drawable.bg_update_nick_name_red);
                        }
                    }
        });

        // 设置默认内容
        title.setText(context.getString(R.string.update_nick_name));
        dialog_sure.setText(context.getString(R.string.update_nick_name_sure));
        // Filled in last, after the watcher is attached, so the saved name goes through
        // afterTextChanged and the clear icon and colours are right from the first frame.
        et_dialog_update_nick_name.setText(SaveManager.getInstance().getUserName());
        Editable etable = et_dialog_update_nick_name.getText();
        // Puts the caret after the pre-filled name so typing appends to it.
        Selection.setSelection(etable, etable.length());
    }
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 设置头像背景
     *
     * @param resId
     */
    public void setHeaderImg(int resId) {
        image_header.setBackgroundResource(resId);
    }

    /**
     * 设置标题布局是否可见
     *
     * @param flag
     */
    public void setVisibility_Linear_Title(boolean flag) {
        // Hiding uses GONE, so a hidden section takes no space and the sections around it close
        // up; the other visibility setters below work the same way.
        if (flag) {
            linear_title.setVisibility(View.VISIBLE);
        } else {
            linear_title.setVisibility(View.GONE);
        }
    }

    /**
     * 设置标题
     *
     * @param value
     */
    public void setTitle(String value) {
        // An overload of Dialog.setTitle for String arguments; it writes into the layout's own
        // title view, since the window title bar is removed by FEATURE_NO_TITLE.
        title.setText(value);
    }

    /**
     * 设置文本布局是否可见
     *
     * @param flag
     */
    public void setVisibility_Linear_Text(boolean flag) {
        if (flag) {
            linear_text.setVisibility(View.VISIBLE);
        } else {
            linear_text.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右上角图标
     */
    public void setImageCode(String url) {
        // Hands url to the loader from MyLoader with imgCode wrapped in BgImageViewAware as the
        // display target; how and when the image appears is decided by those two classes.
        new MyLoader(context).loadImage().displayImage(url, new BgImageViewAware(imgCode));
    }

    /**
     * 设置提示语布局布局是否可见
     *
     * @param flag
     */
    public void setVisibilityLinear_Close(boolean flag) {
        if (flag) {
            linear_close.setVisibility(View.VISIBLE);
        } else {
            linear_close.setVisibility(View.GONE);
        }
    }

    /**
     * 设置关闭提示语
     *
     * @param value
     */
    public void setClose(String value) {
        close.setText(value);
    }

    /**
     * 设置底部布局是否可见
     *
     * @param flag
     */
    public void setVisibility_Linear_Bottom(boolean flag) {
        if (flag) {
            linear_bottom.setVisibility(View.VISIBLE);
        } else {
            linear_bottom.setVisibility(View.GONE);
        }
    }
    public void setVisibility_Linear_Big_Red(boolean flag) {
        if (flag) {
            linear_big_red.setVisibility(View.VISIBLE);
        } else {
            linear_big_red.setVisibility(View.GONE);
        }
    }
    public void setBigRed(String value) {
        big_red.setText(value);
    }
    /**设置big_red 是否可选择*/
    public void setBigRedSelectable(boolean bool){
        // Lets the user select and copy the big_red text when true.
        big_red.setTextIsSelectable(bool);
    }
    /**
     * 设置点击对话框区域外是否可以隐藏
     *
     * @param flag
     */
    public void setOut(boolean flag) {
        // Only ever adds the dismiss listener: passing false does not remove one set by an earlier
        // call with true.
        if (flag) {
            bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AutoTrackHelper.trackViewOnClick(view);
                    dismiss();
                }
            });
        }
    }

    /**
     * 按钮点击事件
     *
     * @param nickName
     */
    public abstract void sure(String nickName );

}
