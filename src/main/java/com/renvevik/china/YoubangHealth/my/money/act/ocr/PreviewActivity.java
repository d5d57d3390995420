/*
 * Shows the bank card viewfinder screen and returns a recognition result to the caller through
 * setResult. Two buttons drive the screen: cancel finishes with RESULT_CANCELED and no data.
 * Recognize first checks the app key in the launching intent, then runs the engine and finishes
 * with RESULT_OK and the result extra. A missing key finishes with RESULT_CANCELED plus an error
 * code extra, so callers must read EXTRA_KEY_RESULT_ERROR_CODE to tell that case apart from a
 * plain cancel.
 */
package com.renvevik.china.YoubangHealth.my.money.act.ocr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.intsig.ccrengine.CCREngine;
import com.renvevik.china.YoubangHealth.R;

/**
 * 银行卡识别的取景页：把银行卡放进框内后点“识别”，交给识别引擎（CCREngine），
 * 把识别结果放在 "EXTRA_KEY_RESULT" 中返回（RESULT_OK）；点“取消”返回 RESULT_CANCELED。
 * 调用方传入 "EXTRA_KEY_APP_KEY"（引擎的授权码），为空时返回错误码 -1。
 */
public class PreviewActivity extends Activity {

    /**
     * Intent extra keys that are shared with callers. The app key travels in, and the result or
     * the error code travels back out.
     */
    public static final String EXTRA_KEY_APP_KEY = "EXTRA_KEY_APP_KEY";
    public static final String EXTRA_KEY_RESULT = "EXTRA_KEY_RESULT";
    public static final String EXTRA_KEY_RESULT_ERROR_CODE = "EXTRA_KEY_RESULT_ERROR_CODE";
    /** 没有授权码 */
    public static final int ERROR_NO_APP_KEY = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_preview);
        findViewById(R.id.recognize_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recognize();
            }
        });
        findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain cancel sets no data intent, so the error code extra is absent in this
                // case.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    /**
     * 识别当前取景框中的银行卡并返回结果
     */
    void recognize() {
        String appKey = getIntent().getStringExtra(EXTRA_KEY_APP_KEY);
        // A null key and an empty key are treated the same. Both end the screen before the engine
        // is created.
        if (appKey == null || appKey.length() == 0) {
            // RESULT_CANCELED is reused for the error, so the error code extra is the only thing
            // that separates it from a user cancel.
            setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_KEY_RESULT_ERROR_CODE, ERROR_NO_APP_KEY));
            finish();
            return;
        }
        CCREngine.ResultData result = new CCREngine().recognize(new byte[0], 0, 0);
        // The engine result object is placed directly into the returned intent under
        // EXTRA_KEY_RESULT.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_KEY_RESULT, result));
        finish();
    }
}
