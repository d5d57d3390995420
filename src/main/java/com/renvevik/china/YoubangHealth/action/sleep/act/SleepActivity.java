/*
 * Hosts the sleep record screen: a ViewPager with a day fragment and a week fragment, two text
 * tabs above it, and a sliding indicator image that marks the active tab. onCreate binds the
 * views, builds the pager and wires the back button, in that order, because each later step uses
 * views found in initView. Tab clicks and page swipes both go through chooseButton, which animates
 * the indicator, recolors the tabs and moves the pager, so tabs and pages stay in step. A nickname
 * update request is routed back through httpBack and httpError by its method tag.
 */
package com.renvevik.china.YoubangHealth.action.sleep.act;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.sleep.SleepDayFragment;
import com.renvevik.china.YoubangHealth.action.sleep.SleepWeekFragment;
import com.renvevik.china.YoubangHealth.action.sleep.adapter.MyFragmentAdapter;
import com.renvevik.china.YoubangHealth.action.think.bean.UpdatePetNameRequestParam;
import com.renvevik.china.YoubangHealth.action.walk.view.MyViewPager;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.utils.DatabaseUtil;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.SaveManager;
import com.umeng.socialize.ShareAction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Description :睡眠档案主页面
 */

public class SleepActivity extends BaseActivity {

    /**
     * Index 0 holds the day fragment and index 1 the week fragment once initViewPager has run;
     * getaa depends on that order.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private Button head_back; //返回
    private TextView tv_step;
    private TextView tv_distances;

    private Button btn_share;
    private MyViewPager mViewPager;


    private ImageView iv_bg;
    /**
     * Tab index the indicator currently rests on, used as the starting point of the next slide
     * animation.
     */
    private int pre_selected_button_position = 0;
    private Bitmap bitmap;
    private View view;
    private ShareAction shareAction;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep_main);
        shareAction = new ShareAction(this);
        // Root of the inflated layout, taken as the first child of the content frame.
        view = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        initView();
        initViewPager();
        userclick();
        btn_share = findViewById(R.id.btn_share);
        // The share button's handler only reports the click to tracking.
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Sends the new nickname along with the saved phone number. The tag "upDateNickName" is the
     * value httpBack and httpError switch on.
     */
    private void upDateNickName(String strNickName) {
        UpdatePetNameRequestParam param = new UpdatePetNameRequestParam(strNickName, SaveManager.getInstance().getPhone());
        httpHelper.sendRequest(HttpUrl.UPDATE_PETNAME, param, "upDateNickName");
    }

    @Override
    public void httpBack(JSONObject response, String method) {
        switch (method) {
            case "upDateNickName":
                // Only code "A0000" counts as success, in which case data.user.petName is saved
                // locally; any other code shows the failure toast.
                if ("A0000".equals(response.optString("code"))) {
                    JSONObject data = response.optJSONObject("data");
                    JSONObject json = data.optJSONObject("user");
                    String petName = json.optString("petName");
                    SaveManager.getInstance().setPetName(petName);
                } else {
                    Toast.makeText(this, getString(R.string.update_nick_name_failed), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    @Override
    public void httpError(String method) {
        switch (method) {
            case "upDateNickName":
                Toast.makeText(this, getString(R.string.update_nick_name_failed), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void initView() {
        head_back = findViewById(R.id.head_back);
        mViewPager = findViewById(R.id.myViewPager);


        iv_bg = findViewById(R.id.iv_bg);
        tv_step = findViewById(R.id.tv_step);
        tv_distances = findViewById(R.id.tv_distances);

        DatabaseUtil.getInstance(this);

    }


    /**
     * 进行ViewPager页面的设置
     */
    private void initViewPager() {


        // With only two pages, a limit of 2 keeps both fragments alive, so switching pages never
        // recreates them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            /**
             * 此方法是在状态改变的时候调用 其中state这个参数有三种状态（0，1，2）。
             * 0是什么也没做，1是开始滑动，2是滑动结束
             */
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            /**
             * position :当前页面，及你点击滑动的页面 positionOffset:当前页面偏移的百分比 positionOffsetPixels:当前页面偏移的像素位置
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Both positions forward to chooseButton, so a swipe moves the indicator and
                // recolors the tabs the same way a tab click does; other positions are ignored.
                switch (position) {
                    case 0:
                        chooseButton(position);
                        break;
                    case 1:
                        chooseButton(position);
                        break;
                }
            }

        });
        fragments = new ArrayList<Fragment>();
        Fragment dayFragment = new SleepDayFragment();
        fragments.add(dayFragment);//日
        Fragment weekFragment = new SleepWeekFragment();
        fragments.add(weekFragment);//周
        MyFragmentAdapter myAdapter = new MyFragmentAdapter(this.getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(myAdapter);//给ViewPager设置适配器

        // Starts on the day page; the indicator stays at its layout position because
        // pre_selected_button_position is already 0.
        mViewPager.setCurrentItem(0);//设置当前显示标签页为第一页
        tv_step.setOnClickListener(new View.OnClickListener() {//第一个标签
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                chooseButton(0);
            }

        });
        tv_distances.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                chooseButton(1);
            }
        });
    }


    //把第二个fragment直接暴露
    public Fragment getaa() {
        // Returns the week fragment; initViewPager must have filled the list first, or get(1)
        // throws.
        return fragments.get(1);

    }

    /**
     * 切换两个标签页
     */
    private void chooseButton(int i) {

        iv_bg.clearAnimation();
        // Each tab step is one indicator width. With a width of 180 px, going from tab 0 to tab 1
        // translates from 0 to 180 px. Before layout the width is 0, so no movement shows.
        int bmpW = iv_bg.getWidth();

        Animation animation = new TranslateAnimation(bmpW * pre_selected_button_position, bmpW * i, 0, 0);
        // fillAfter keeps the indicator at its end position, since a view animation does not move
        // the view itself.
        animation.setFillAfter(true);
        animation.setDuration(150);
        iv_bg.startAnimation(animation);
        // Updated before setCurrentItem. A page change can fire onPageSelected, which re-enters
        // with the previous index already equal to i, so it animates from i to i and leaves the
        // indicator in place.
        pre_selected_button_position = i;
        if (i == 0) {
            tv_step.setTextColor(getResources().getColor(R.color.sleepTabfont));
            tv_distances.setTextColor(getResources().getColor(R.color.colorLineGray));

            mViewPager.setCurrentItem(0);
        }
        if (i == 1) {
            tv_step.setTextColor(getResources().getColor(R.color.colorLineGray));
            tv_distances.setTextColor(getResources().getColor(R.color.sleepTabfont));

            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * 用户事件处理
     */
    private void userclick() {
        // Closes only this screen; nothing is saved on the way out.
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                SleepActivity.this.finish();
            }
        });

    }

    @Override
    protected void fillData() {

    }
}
