/*
 * Shows a full-screen, non-cancelable dialog with three actions. The submit button closes it, and
 * the other two report clicks to a BaseRecycleItemClick callback with positions 0 and 1, leaving
 * any further step, including closing, to the caller. onCreate makes the window draw under a
 * transparent status bar, sizes it to the display's full real size, then inflates and wires the
 * layout. The chat action is hidden for users SaveManager reports as agents.
 */
package com.renvevik.china.YoubangHealth.popup.dialog;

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
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.utils.SaveManager;

public class HospitalDialog extends Dialog {

    /**
     * Set only by the constructor that takes a callback. A dialog built with the theme constructor
     * has it null, so tapping either item button would throw NullPointerException.
     */
    private BaseRecycleItemClick click;
    public HospitalDialog(Context context, BaseRecycleItemClick click) {
        this(context, R.style.dialog);
        this.click = click;
    }

    public HospitalDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets
        // setStatusBarColor take effect. The layout flags let content extend beneath the now
        // transparent status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        Point point = new Point();
        // getRealSize includes areas taken by system decorations such as the navigation bar, so
        // the window covers the whole physical screen.
        defaultDisplay.getRealSize(point);
        attributes.height = point.y;
        attributes.width = point.x;
        getWindow().setAttributes(attributes);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_medical_care, null, false);
        TextView aia_health_submit = inflate.findViewById(R.id.aia_health_submit);
        TextView aia_health_what_go_know = inflate.findViewById(R.id.aia_health_what_go_know);
        TextView aia_health_what_go_chat = inflate.findViewById(R.id.aia_health_what_go_chat);
        // The back key cannot close the dialog; only the submit button dismisses it.
        setCancelable(false);
        setContentView(inflate);
        aia_health_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                dismiss();
            }
        });
        aia_health_what_go_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                click.onItemClick(aia_health_what_go_know,0);
            }
        });
        // Hiding the button leaves its listener attached, but a GONE view receives no taps.
        if(SaveManager.getInstance().isAgent()){
            aia_health_what_go_chat.setVisibility(View.GONE);
        }
        aia_health_what_go_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                click.onItemClick(aia_health_what_go_chat,1);
            }
        });
    }
}
