package com.renvevik.china.YoubangHealth.loginAndRegister.stragety;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.loginAndRegister.adapter.RewardRegisterAdapter;
import com.renvevik.china.YoubangHealth.loginAndRegister.adapter.WonderfulRightAdapter;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.RegisterSuccessBean;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common_ui.shapeview.ShapeConstraintLayout;

/**
 * Registration-success content for users who have a star reward but no enterprise: level title, a
 * reward list and the rights.
 */
public class HaveStarRewardStrategy implements LoginAndRegisterStrategy {
    private RecyclerView reward_recycle;
    private RecyclerView wonderful_recycle;
    private RewardRegisterAdapter rewardAdapter;
    private WonderfulRightAdapter wonderfulRightAdapter;


    @Override
    public void selectCorrespondingView(Activity mContext, LinearLayout linearLayout, RegisterSuccessBean registerSuccessBean) {
        // Returns without inflating anything when the activity or the bean is null.
        if (mContext==null ||registerSuccessBean==null)return;
        View successRequest = LayoutInflater.from(mContext).inflate(R.layout.register_success_request, null, false);
        TextView level = successRequest.findViewById(R.id.level);
        level.setText("恭喜您成为" + registerSuccessBean.getUser().getLevelNewName());

        TextView cjdl = successRequest.findViewById(R.id.open_start);
        TextView check_rights = successRequest.findViewById(R.id.check_rights);
        ShapeConstraintLayout register_success_con = successRequest.findViewById(R.id.register_success_con);
        reward_recycle = successRequest.findViewById(R.id.reward_recycle);
        wonderful_recycle = successRequest.findViewById(R.id.wonderful_recycle);
        // Rewards are shown one per row in a vertical list.
        rewardAdapter = new RewardRegisterAdapter(registerSuccessBean.getReward());
        reward_recycle.setLayoutManager(new LinearLayoutManager(mContext));
        reward_recycle.setAdapter(rewardAdapter);

        TextView experience_des = successRequest.findViewById(R.id.experience_des);
        // The experience-task flag is checked second, so its label wins when both flags are "1".
        if ("1".equals(registerSuccessBean.getHasNewExploreTask())) {
            cjdl.setText("开启新人探索");
        }
        if ("1".equals(registerSuccessBean.getHasExperienceTask())) {
            experience_des.setText("一个月专属体验卡");
            cjdl.setText("开启友行大闯关");
        }

        // The rights here use a single-column LinearLayoutManager, not a grid, even though the
        // adapter is given 4.
        wonderfulRightAdapter = new WonderfulRightAdapter(registerSuccessBean.getWonderfulRights(), R.layout.item_wonderfull_rights_interests,4);
        wonderful_recycle.setLayoutManager(new LinearLayoutManager(mContext));
        wonderful_recycle.setAdapter(wonderfulRightAdapter);
        // The corner radius follows the reward count: 2 gives 60 and 3 gives 90. Other counts keep
        // the layout default. getReward() must not be null.
        if (registerSuccessBean.getReward().size() == 2) {
            register_success_con.setShapeRadius(60);
        } else if (registerSuccessBean.getReward().size() == 3) {
            register_success_con.setShapeRadius(90);
        }

        // Both listeners only record tracking events.
        check_rights.setOnClickListener(view -> {
            AutoTrackHelper.trackViewOnClick(view);
        });


        cjdl.setOnClickListener(view -> {
            AutoTrackHelper.trackViewOnClick(view);
        });
        linearLayout.addView(successRequest);
    }
}
