/*
 * Full-screen crash prompt that tells the user the app has a problem and needs reopening, then
 * offers two choices. The restart button relaunches the package's launch activity and ends the
 * current process. The exit button and the back key only end the process. The close view from the
 * shared layout is hidden, and touches outside are ignored, so those are the only ways out.
 */
package com.renvevik.china.YoubangHealth.utils.crash;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.asm.AutoTrackHelper;

public class CrashDialog extends Activity implements View.OnClickListener {

    private TextView btnContinue;
    private TextView btnExit;
    private TextView btnRestart;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, or Android throws because window features can no longer
        // be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题栏
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // With the transparent status bar set below, content is drawn under the status bar while
        // insets stay stable.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Window.setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //全屏
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_tips);
        // Keeps this dialog-styled activity open when the user taps outside it, so a button must
        // be chosen.
        setFinishOnTouchOutside(false);
        initView();
    }

    private void initView() {
        btnContinue = findViewById(R.id.close);
        // The close view from the layout is hidden, so no continue option is offered.
        btnContinue.setVisibility(View.GONE);

        btnRestart = findViewById(R.id.ccc);
        btnExit = findViewById(R.id.sss);
        title = findViewById(R.id.title);
        String tip = "检测到" + getString(R.string.app_name) + "出现了问题需要重新打开!";
        title.setText(tip);
        btnRestart.setText("重新打开");
        btnExit.setText("退出");
        btnExit.setOnClickListener(this);
        btnRestart.setOnClickListener(this);
        
    }

    @Override
    public void onClick(View view) {
        AutoTrackHelper.trackViewOnClick(view);
        // The ids checked here are the ones bound in initView; clicks on any other view do
        // nothing.
        int i = view.getId();
        if (i == R.id.sss) {
            exit();

        } else if (i == R.id.ccc) {
            restart();

        }

    }

    private void exit() {
        // Ends the running process with status 0.
        System.exit(0);
        Process.killProcess(Process.myPid());
    }

    private void restart() {
        // NEW_TASK with CLEAR_TOP starts the launch activity at the root of a task and clears any
        // activities above it.
        Intent mStartActivity = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mStartActivity);
        // The process ends right after the launch intent is sent, so the app reopens in a fresh
        // process.
        exit();
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity first, then ends the process the same way as the exit button.
        super.onBackPressed();
        exit();
    }
}
