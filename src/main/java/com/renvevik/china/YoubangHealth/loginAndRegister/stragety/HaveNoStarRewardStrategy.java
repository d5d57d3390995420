package com.renvevik.china.YoubangHealth.loginAndRegister.stragety;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.loginAndRegister.adapter.WonderfulRightAdapter;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.RegisterSuccessBean;
import com.renvevik.china.common.asm.AutoTrackHelper;

/**
 * Registration-success content for users who have neither an enterprise nor a star reward: level
 * title and a grid of rights only.
 */
public class HaveNoStarRewardStrategy implements LoginAndRegisterStrategy {
    private WonderfulRightAdapter wonderfulRightAdapter;
    private RecyclerView wonderful_recycle;

    @Override
    public void selectCorrespondingView(Activity mContext, LinearLayout registerSuccessRequestBg, RegisterSuccessBean registerSuccessBean) {
        // Returns without inflating anything when the activity or the bean is null.
        if (mContext == null || registerSuccessBean == null) return;
        View successRequest = LayoutInflater.from(mContext).inflate(R.layout.register_success_request_have_no_reward, null, false);
        TextView level = successRequest.findViewById(R.id.level);
        wonderful_recycle = successRequest.findViewById(R.id.wonderful_recycle);
        // Level0 to Level3 get the plain title and a 3-column grid. Any other level id, null
        // included, gets the VIP prefix and 4 columns.
        if (("Level0".equals(registerSuccessBean.getUser().getLevelNewId()) || "Level1".equals(registerSuccessBean.getUser().getLevelNewId()) ||
                "Level2".equals(registerSuccessBean.getUser().getLevelNewId()) || "Level3".equals(registerSuccessBean.getUser().getLevelNewId()))) {
            level.setText("恭喜您成为"+registerSuccessBean.getUser().getLevelNewName());
            wonderfulRightAdapter = new WonderfulRightAdapter(registerSuccessBean.getWonderfulRights(), R.layout.item_wonderfull_rights_interests,3);
            wonderful_recycle.setLayoutManager(new GridLayoutManager(mContext, 3));
        } else {
            level.setText("恭喜您成为VIP尊享·" + registerSuccessBean.getUser().getLevelNewName());
            wonderfulRightAdapter = new WonderfulRightAdapter(registerSuccessBean.getWonderfulRights(), R.layout.item_wonderfull_rights_interests,4);
            wonderful_recycle.setLayoutManager(new GridLayoutManager(mContext, 4));
        }
        TextView cjdl = successRequest.findViewById(R.id.open_start);
        TextView check_rights = successRequest.findViewById(R.id.check_rights);
        // Only hasGroupTask "1" selects the group-invite label.
        if ("1".equals(registerSuccessBean.getHasGroupTask())) {
            cjdl.setText("查看群组任务邀请");
        } else {
            cjdl.setText("开启健康友行之旅");
        }
        wonderful_recycle.setAdapter(wonderfulRightAdapter);
        registerSuccessRequestBg.addView(successRequest);

        // This click only records a tracking event.
        check_rights.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
