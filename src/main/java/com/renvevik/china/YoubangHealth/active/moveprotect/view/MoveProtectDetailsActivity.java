/*
 * Details page for one task, read from the Intent extra under moveProtectBean. onCreate binds the
 * views first and fills them only when the extra is present, so without it the layout stays as
 * inflated and the close button gets no listener. fillUI shows the policy name and the current
 * cover, then chooses between two layouts from risePremium. Above 0 it shows the growth block with
 * the added cover, the finished months and the expiry date; otherwise it hides that block and
 * states the monthly target rule.
 */
package com.renvevik.china.YoubangHealth.active.moveprotect.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.moveprotect.bean.ProtectTaskBean;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.Utility;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;

public class MoveProtectDetailsActivity extends Activity {
    private TextView move_protect_details_icon_name; //产品名称
    private TextView move_protect_details_num;//基础保额
    private TextView move_protect_details_forehead;//涨的钱
    private TextView move_protect_details_time;//达标月份数
    private TextView move_protect_details_des;//说明
    private ShapeTextView move_protect_close;//关闭
    private ProtectTaskBean protectTaskBean;//任务实体
    private LinearLayout move_details_growing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moveprotectdetails);
        initView();

        if (getIntent() != null) {
            protectTaskBean = (ProtectTaskBean) getIntent().getSerializableExtra("moveProtectBean");
            if (protectTaskBean != null) {
                fillUI(protectTaskBean);
            }
        }
    }

    private void initView() {
        //初始化
        move_protect_details_icon_name = findViewById(R.id.move_protect_details_icon_name);
        move_protect_details_num = findViewById(R.id.move_protect_details_num);
        move_protect_details_forehead = findViewById(R.id.move_protect_details_forehead);
        move_protect_details_time = findViewById(R.id.move_protect_details_time);
        move_protect_details_des = findViewById(R.id.move_protect_details_des);
        move_details_growing = findViewById(R.id.move_details_growing);
        move_protect_close = findViewById(R.id.move_protect_close);

    }

    private void fillUI(ProtectTaskBean protectTaskBean) {
        //把数据填充到页面

        move_protect_details_icon_name.setText(""+protectTaskBean.getPolicyName());
        // The int is turned into a string before Utility.moveProtect formats it; the added cover
        // below is formatted the same way.
        move_protect_details_num.setText(Utility.moveProtect(""+protectTaskBean.getCurrentlyPremium()));
        if (protectTaskBean.getRisePremium()>0){
            move_details_growing.setVisibility(View.VISIBLE);
            move_protect_details_forehead.setText(Utility.moveProtect(""+protectTaskBean.getRisePremium())+"元");
            move_protect_details_time.setText(protectTaskBean.getFinishMonthNum()+"个月");
            move_protect_details_des.setText("累计额外保障保险金将于"+protectTaskBean.getExpiryDate()+"日到期");

        }else{
            // GONE, unlike INVISIBLE, also frees the block's space in the layout; only the
            // description is set here, and the hidden views keep their inflated text.
            move_details_growing.setVisibility(View.GONE);
            // With dayTargetNum 20 and increaseRatio 5, the sentence states a target of 20
            // qualifying days in a month for a 5% rise in base cover the next month.
            move_protect_details_des.setText("每月累计达标"+protectTaskBean.getDayTargetNum()+"天下月提升基础保额" +
                    protectTaskBean.getIncreaseRatio() +"%");
        }

        move_protect_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                finish();

            }
        });
    }


}
