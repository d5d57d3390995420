/*
 * Test screen for MyScollerBar. It sets three titles and a left-to-right gradient background at
 * creation. The public methods cccc and ccccc take a View, the signature an XML onClick handler
 * needs, and replace the titles with five or two entries to show how the bar handles a changed tab
 * count.
 */
package com.renvevik.china.YoubangHealth.welcome.act;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.view.MyScollerBar;

import java.util.ArrayList;

import org.json.JSONObject;

public class TestActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_test);
        MyScollerBar myScollerTitleBar = findViewById(R.id.myScrollerTitleBar);

        // Two ARGB colour ints, blended from the first to the second across the view's width.
        int[] colors = {0x00ff00aa, 0xffff00aa};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        findViewById(R.id.view_vague).setBackground(gradientDrawable);
        ArrayList<String> titles = new ArrayList<>();
        titles.add("七日任务");
        titles.add("健康附加题");
        titles.add("七日任务测试");

        // The titles go in after the gradient is set; the bar is laid out with three tabs.
        myScollerTitleBar.setTables(titles);
    }

    @Override
    protected void initView() {

    }

    /**
     * Replaces the titles with five entries, the last two identical, and asks for a new layout so
     * the bar remeasures.
     */
    public void cccc(View view) {
        ArrayList<String> titles = new ArrayList<>();
        titles.add("七日任务");
        titles.add("健康附加题");
        titles.add("特殊任务");
        titles.add("七日任务测试");
        titles.add("七日任务测试");
        MyScollerBar myScollerTitleBar = findViewById(R.id.myScrollerTitleBar);
        myScollerTitleBar.setTables(titles);
        myScollerTitleBar.requestLayout();
    }

    /**
     * Shrinks the bar to two titles and then requests layout, for the opposite case of fewer tabs
     * than before.
     */
    public void ccccc(View view) {
        ArrayList<String> titles = new ArrayList<>();
        titles.add("七日任务");
        titles.add("特殊任务");
        MyScollerBar myScollerTitleBar = findViewById(R.id.myScrollerTitleBar);
        myScollerTitleBar.setTables(titles);
        myScollerTitleBar.requestLayout();
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void httpBack(JSONObject response, String string) {

    }

    @Override
    public void httpError(String msg) {

    }
}
