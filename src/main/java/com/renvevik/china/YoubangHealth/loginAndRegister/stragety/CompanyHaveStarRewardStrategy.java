package com.renvevik.china.YoubangHealth.loginAndRegister.stragety;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.loginAndRegister.adapter.RewardRegisterAdapter;
import com.renvevik.china.YoubangHealth.loginAndRegister.adapter.WonderfulRightAdapter;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.RegisterSuccessBean;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common_ui.shapeview.ShapeConstraintLayout;

/**
 * Registration-success content for enterprise users who have a star reward: level title,
 * enterprise welcome and logo, a list of rewards and a grid of rights.
 */
public class CompanyHaveStarRewardStrategy implements LoginAndRegisterStrategy {
    private RecyclerView reward_recycle;
    private RecyclerView wonderful_recycle;
    private RewardRegisterAdapter rewardAdapter;
    private WonderfulRightAdapter wonderfulRightAdapter;


    @Override
    public void selectCorrespondingView(Activity mContext, LinearLayout linearLayout, RegisterSuccessBean registerSuccessBean) {
        if (mContext == null || registerSuccessBean == null) return;
        View successRequest = LayoutInflater.from(mContext).inflate(R.layout.register_success_company_request, null, false);
        linearLayout.addView(successRequest);
        TextView level = successRequest.findViewById(R.id.level);
        // The title set here is replaced below once the level id has been checked.
        level.setText("恭喜您成为" + registerSuccessBean.getUser().getLevelNewName());

        TextView cjdl = successRequest.findViewById(R.id.open_start);
        TextView check_rights = successRequest.findViewById(R.id.check_rights);
        TextView welcome = successRequest.findViewById(R.id.welcome);

        // Level0 to Level3 get the plain title. Any other id, null included, gets the VIP prefix.
        // Unlike the no-reward variant, the rights grid here is always 4 columns.
        if (("Level0".equals(registerSuccessBean.getUser().getLevelNewId()) || "Level1".equals(registerSuccessBean.getUser().getLevelNewId()) ||
                "Level2".equals(registerSuccessBean.getUser().getLevelNewId()) || "Level3".equals(registerSuccessBean.getUser().getLevelNewId()))) {
            level.setText("恭喜您成为"+registerSuccessBean.getUser().getLevelNewName());
        } else {
            level.setText("恭喜您成为VIP尊享·" + registerSuccessBean.getUser().getLevelNewName());
        }
        welcome.setText("欢迎加入\n" + registerSuccessBean.getUserOtherInfo().getEnterpriseOtherName());
        GlideImageLoaderUtil.display((ImageView) successRequest.findViewById(R.id.company_icon),registerSuccessBean.getUserOtherInfo().getEnterpriseLogo());

        ShapeConstraintLayout register_success_con = successRequest.findViewById(R.id.register_success_con);
        reward_recycle = successRequest.findViewById(R.id.reward_recycle);
        wonderful_recycle = successRequest.findViewById(R.id.wonderful_recycle);
        // Rewards are shown one per row in a vertical list.
        rewardAdapter = new RewardRegisterAdapter(registerSuccessBean.getReward());
        reward_recycle.setLayoutManager(new LinearLayoutManager(mContext));
        reward_recycle.setAdapter(rewardAdapter);

        TextView experience_des = successRequest.findViewById(R.id.experience_des);
        // Order matters. The experience-task flag is checked second, so when both flags are "1"
        // its label wins. When neither flag is "1", the label keeps its earlier text.
        if ("1".equals(registerSuccessBean.getHasNewExploreTask())) {
            cjdl.setText("开启新人探索");
        }
        if ("1".equals(registerSuccessBean.getHasExperienceTask())) {
            experience_des.setText("一个月专属体验卡");
            cjdl.setText("开启友行大闯关");
        }

        wonderfulRightAdapter = new WonderfulRightAdapter(registerSuccessBean.getWonderfulRights(), R.layout.item_wonderfull_rights_interests,4);
        wonderful_recycle.setLayoutManager(new GridLayoutManager(mContext, 4));
        wonderful_recycle.setAdapter(wonderfulRightAdapter);
        // The corner radius grows with the number of rewards: 2 gives 60 and 3 gives 90. Any other
        // count keeps the layout's own radius. getReward() must not be null here.
        if (registerSuccessBean.getReward().size() == 2) {
            register_success_con.setShapeRadius(60);
        } else if (registerSuccessBean.getReward().size() == 3) {
            register_success_con.setShapeRadius(90);
        }
    }
}
