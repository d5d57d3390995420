/*
 * Offers two ways to add a bank card when the user has none: view the list of cards that can be
 * added, or go straight to the add-card screen. Network callbacks do nothing: a "getBankList"
 * answer is matched and ignored, and errors are ignored.
 */
package com.renvevik.china.YoubangHealth.my.money.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.common.asm.AutoTrackHelper;

import org.json.JSONObject;

public class ActivityNotHaveBankCard extends BaseActivity {


    /**
     * Setup is done in onCreate; these BaseActivity hooks stay empty.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void fillData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_have_bank_card);
        setTitle(R.string.addCard);

        TextView look= findViewById(R.id.look);
        TextView scan_add= findViewById(R.id.scan_add);

        look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                Intent intent=new Intent(ActivityNotHaveBankCard.this,ActivityCanAddCardList.class);
                // This screen stays on the back stack, so returning from the card list lands here
                // again.
                startActivity(intent);
            }
        });

        scan_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                Intent intent=new Intent(ActivityNotHaveBankCard.this,ActivityAddBankCard.class);
                startActivity(intent);
                // finish after startActivity removes this screen, so leaving the add-card screen
                // does not return here.
                finish();
            }
        });

        ali_Tag = PageActionConstants.MyBankCard;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void httpBack(JSONObject response, String tag) {
        switch (tag) {
            case "getBankList":
                break;
        }
    }

    @Override
    public void httpError(String tag) {

    }




}
