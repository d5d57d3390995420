/*
 * Shows a policy page from the "link" extra in a bridge web view and returns the user's choice to
 * the caller as a boolean "agree" extra with RESULT_OK. The page drives the buttons: its
 * "changeTab" call sets the current tab, and that tab's entry in state picks a row of backColor to
 * style the agree and not-agree buttons. Agree taps are ignored until the page finishes loading.
 * After that, a tap finishes at once when both tabs are agreed; otherwise it marks the current tab
 * and asks the page through "handoverPrivacy", finishing only if the page answers "1".
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.act;

import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.MvcBaseActivity;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common_ui.webview.BridgeHandler;
import com.renvevik.china.common_ui.webview.BridgeWebView;
import com.renvevik.china.common_ui.webview.CallBackFunction;

import org.json.JSONObject;

public class PrivacyPolicyActivity extends MvcBaseActivity {
    private TextView agree;
    private TextView not_agree;
    private BridgeWebView privacy_web;
    private String link = "";
    private boolean isChecked;
    /**
     * Set only when the page reports 100% progress; until then agree taps do nothing.
     */
    private boolean canClick;
    private TextView textView;
    /**
     * Rows are indexed by a tab state (0 untouched, 1 agreed, 2 declined); columns are agree text
     * color, not-agree text color, agree background, not-agree background.
     */
    int[][] backColor = {
            {R.color.red, R.color.red, R.drawable.red_rectangle_border, R.drawable.red_rectangle_border},
            {R.color.white, R.color.red, R.drawable.red_circle, R.drawable.red_rectangle_border},
            {R.color.red, R.color.white, R.drawable.red_rectangle_border, R.drawable.red_circle}

    };
    /**
     * One entry per tab, each 0, 1 or 2 as above; currentIndex names the entry the buttons act on.
     */
    private int state[] = new int[]{0, 0};
    private int currentIndex = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected void setToolBar(TextView textView, TextView view) {
        // Kept so onReceivedTitle can show the page's title, which is given a fixed 170dp width
        // below.
        this.textView = textView;
        ConstraintSet constraintSet = new ConstraintSet();
        ConstraintLayout constraintLayout = findViewById(R.id.header_con);
        constraintSet.clone(constraintLayout);
        constraintSet.constrainWidth(R.id.page_title, DisplayUtils.dipToPx(this, 170));
        constraintSet.applyTo(constraintLayout);
    }

    @Override
    protected void initView() {
        super.initView();
        // Closed under the same "html" key once the page reaches 100% progress.
        dialog.showProgressDialog("html");
        agree = getView(R.id.agree);
        not_agree = getView(R.id.not_agree);
        privacy_web = getView(R.id.privacy_web);
        link = getIntent().getStringExtra("link");
        isChecked = getIntent().getBooleanExtra("checked", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroyed here because the web view lives only as long as this screen.
        privacy_web.destroy();
    }

    @Override
    protected void fillData() {
        // When the caller says the policy was already accepted, both tabs start agreed and the
        // buttons use row 1, so the first agree tap after loading finishes right away.
        if (isChecked) {
            state[0] = 1;
            state[1] = 1;
            currentIndex = 0;
            int i = state[0];
            agree.setTextColor(getResources().getColor(backColor[i][0]));
            agree.setBackground(getResources().getDrawable(backColor[i][2]));
            not_agree.setTextColor(getResources().getColor(backColor[i][1]));
            not_agree.setBackground(getResources().getDrawable(backColor[i][3]));
        }
        privacy_web.loadUrl(link);
        agree.setOnClickListener((v) -> {
            if (canClick) {
                if (state[0] == 1 && state[1] == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("agree", true);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Example: with neither tab agreed and tab 0 current, a tap sets state[0] to 1
                    // and asks the page. If the reply is not "1", the screen stays; agreeing on
                    // tab 1 as well lets a later tap finish without asking.
                    state[currentIndex] = 1;
                    privacy_web.callHandler("handoverPrivacy", null, new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                            if ("1".equals(data)) {
                                Intent intent = new Intent();
                                intent.putExtra("agree", true);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    });
                }
            }
        });
        // Declining skips the load check and ends the screen at once with agree false.
        not_agree.setOnClickListener((v) -> {
            state[currentIndex] = 2;
            Intent intent = new Intent();
            intent.putExtra("agree", false);
            setResult(RESULT_OK, intent);
            finish();
        });
        privacy_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    canClick = true;
                    dialog.cancelProgressDialog("html");
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (textView != null) {
                    textView.setText(title);
                }
            }
        });
        privacy_web.registerHandler("changeTab", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page sends the tab index as text; it must parse to 0 or 1 to pick an entry
                // of state.
                int i = Integer.parseInt(data);
                currentIndex = i;
                int tabState = state[i];
                agree.setTextColor(getResources().getColor(backColor[tabState][0]));
                agree.setBackground(getResources().getDrawable(backColor[tabState][2]));
                not_agree.setTextColor(getResources().getColor(backColor[tabState][1]));
                not_agree.setBackground(getResources().getDrawable(backColor[tabState][3]));
            }
        });
    }

    @Override
    public void httpBack(JSONObject object, String flag) {

    }

    @Override
    public void httpError(String msg) {

    }


}
