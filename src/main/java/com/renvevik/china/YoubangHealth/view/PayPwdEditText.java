/*
 * Builds a PIN-entry widget from two layers: a numeric EditText with transparent text fills the
 * layout, and a row of equal-width TextViews separated by divider Views sits on top of it. The
 * constructors only store the context, so nothing exists until initStyle is called. initStyle
 * builds both layers and adds a TextWatcher that shows the typed length as dots and calls the
 * change and finish listeners. Tapping the dot row focuses the hidden field and asks for the soft
 * keyboard, so every keystroke still lands in the EditText. Listeners can be set before or after
 * initStyle, because the watcher reads the listener fields on each edit.
 */
package com.renvevik.china.YoubangHealth.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * 六位支付密码输入框：一个看不见的数字输入框接收输入，上面一排格子用圆点显示已输入的位数。
 * 每次变化回调OnTextChangeListener，输满后回调OnTextFinishListener。
 */
public class PayPwdEditText extends RelativeLayout {
    private Context context;
    private EditText editText;
    private LinearLayout linearLayout;
    private TextView[] textViews;
    /**
     * The default 6 is overwritten by initStyle; it is compared with the typed length to decide
     * when onFinish fires.
     */
    private int pwdLength = 6;
    private OnTextChangeListener onTextChangeListener;
    private OnTextFinishListener onTextFinishListener;

    public interface OnTextChangeListener {
        void onChange(String pwd);
    }

    public interface OnTextFinishListener {
        void onFinish(String str);
    }

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayPwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * @param bgdrawable     整个输入框的背景
     * @param pwdlength      密码位数
     * @param splilinewidth  格子间分隔线宽度(dp)
     * @param splilinecolor  分隔线颜色资源
     * @param pwdcolor       圆点颜色资源
     * @param pwdsize        圆点大小(sp)
     */
    public void initStyle(int bgdrawable, int pwdlength, float splilinewidth, int splilinecolor, int pwdcolor, int pwdsize) {
        // Clearing first means a repeated initStyle call rebuilds the widget instead of stacking a
        // second EditText and dot row.
        removeAllViews();
        this.pwdLength = pwdlength;
        editText = new EditText(context);
        editText.setBackgroundResource(bgdrawable);
        editText.setCursorVisible(false);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, pwdsize);
        // Transparent text hides the real digits; only the dot row shows how far entry has got.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter stops input at pwdlength characters, so afterTextChanged never sees a
        // longer string and the equality check for onFinish can match.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdlength)});
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The dot row is added after the EditText, so it draws above it and gets taps first; that
        // is why the click listener sits on the row.
        addView(linearLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textViews = new TextView[pwdlength];
        // The divider width is converted from dp to pixels and truncated to int; for example, 1 dp
        // at density 2.0 gives 2 px.
        int lineWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, splilinewidth,
                getResources().getDisplayMetrics());
        for (int i = 0; i < pwdlength; i++) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, pwdsize);
            textView.setTextColor(ContextCompat.getColor(context, pwdcolor));
            // Zero width with weight 1 shares the width left after the dividers equally among the
            // cells.
            linearLayout.addView(textView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            textViews[i] = textView;
            // Dividers go only between cells, so 6 cells get 5 lines.
            if (i < pwdlength - 1) {
                View line = new View(context);
                line.setBackgroundColor(ContextCompat.getColor(context, splilinecolor));
                linearLayout.addView(line, new LinearLayout.LayoutParams(lineWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
        linearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is requested before showSoftInput, because the keyboard attaches to the
                // focused view.
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String pwd = s.toString();
                for (int i = 0; i < textViews.length; i++) {
                    // Cell i shows a dot when i is below the typed length; for example, "123"
                    // fills cells 0 to 2 and blanks cells 3 to 5, so a deletion also clears the
                    // trailing dot.
                    textViews[i].setText(i < pwd.length() ? "●" : "");
                }
                if (onTextChangeListener != null) {
                    onTextChangeListener.onChange(pwd);
                }
                // This fires every time afterTextChanged sees exactly pwdLength characters, not
                // only the first time.
                if (pwd.length() == pwdLength && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(pwd);
                }
            }
        });
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.onTextChangeListener = listener;
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.onTextFinishListener = listener;
    }

    /**
     * 清空已输入的密码。
     */
    public void clearText() {
        // The null check covers calls made before initStyle; setText("") runs the watcher, so the
        // dots clear and onChange receives "".
        if (editText != null) {
            editText.setText("");
        }
    }
}
