/*
 * Shows the activity_second_test layout and posts an AliTag named "SecondTestActivity" on the
 * RxEvent singleton during onCreate, so subscribers learn the page opened.
 */
package com.renvevik.china.YoubangHealth.test;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.burying.AliTag;
import com.renvevik.china.common.utils.RxEvent;

public class SecondTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_test);

        AliTag aliTag=new AliTag();
        aliTag.setAliTag("SecondTestActivity");
        RxEvent.singleton().post(aliTag);
    }
}
