/*
 * FrameLayout with three states: content, empty and loading. Every state change goes through show,
 * which on first use builds the empty view (an image over a grey text) and an indeterminate
 * spinner, then sets which of the content views and the two generated views are visible. The
 * content list is taken from the children after inflation and again when the generated views are
 * first built. Children added after that are not in the list, so state changes leave their
 * visibility alone.
 */
package com.renvevik.china.common_ui.stateView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容 / 空数据 / 加载中 三种状态切换的容器：布局中写在它里面的子控件是内容，
 * 空数据和加载中的视图由它自己生成。
 */
public class StateLayoutView extends FrameLayout {

    private static final String DEFAULT_EMPTY_TEXT = "暂无数据";

    /**
     * Every child that is not one of the generated views; only these are shown or hidden as
     * content.
     */
    private final List<View> contentViews = new ArrayList<>();
    private LinearLayout emptyView;
    private ImageView emptyImage;
    private TextView emptyText;
    private ProgressBar loadingView;

    public StateLayoutView(Context context) {
        this(context, null);
    }

    public StateLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Captures the children written inside this layout in XML.
        collectContent();
    }

    private void collectContent() {
        contentViews.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Before the generated views exist both fields are null, so every child counts as
            // content.
            if (child != emptyView && child != loadingView) {
                contentViews.add(child);
            }
        }
    }

    /**
     * Runs its body only once; a non-null emptyView means everything is built.
     */
    private void ensureViews() {
        if (emptyView != null) {
            return;
        }
        // Collects the children again so views added in code before the first state change are
        // also treated as content.
        collectContent();
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        emptyView = new LinearLayout(context);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        int padding = (int) (40 * density);
        emptyView.setPadding(padding, padding, padding, padding);
        emptyImage = new ImageView(context);
        emptyView.addView(emptyImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        emptyText = new TextView(context);
        emptyText.setTextColor(0xFF999999);
        emptyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        emptyText.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (12 * density);
        emptyView.addView(emptyText, textParams);
        // Added after the content, so the empty view and the spinner draw above it and are
        // centred.
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView = new ProgressBar(context);
        loadingView.setIndeterminate(true);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private void show(boolean content, boolean empty, boolean loading) {
        ensureViews();
        for (View view : contentViews) {
            view.setVisibility(content ? VISIBLE : GONE);
        }
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        loadingView.setVisibility(loading ? VISIBLE : GONE);
    }

    public void showContentView() {
        show(true, false, false);
    }

    public void showLoadingView() {
        show(false, false, true);
    }

    public void showEmptyView() {
        // Uses the default text with no image.
        showEmptyView(DEFAULT_EMPTY_TEXT, 0);
    }

    /**
     * @param textRes 文字资源
     * @param imgRes  图片资源，0 表示不显示图片
     */
    public void showEmptyView(int textRes, int imgRes) {
        // The text resource id is looked up here before falling through to the String overload.
        showEmptyView(getResources().getString(textRes), imgRes);
    }

    public void showEmptyView(String text, int imgRes) {
        show(false, true, false);
        // Always goes back to one line, so two lines left by an earlier showDoubleEmpty call do
        // not carry over.
        emptyText.setMaxLines(1);
        emptyText.setText(text);
        // An imgRes of 0 hides the image and keeps whatever drawable it had before.
        if (imgRes != 0) {
            emptyImage.setImageResource(imgRes);
            emptyImage.setVisibility(VISIBLE);
        } else {
            emptyImage.setVisibility(GONE);
        }
    }

    /**
     * 空数据，文字最多两行显示
     */
    public void showDoubleEmpty(String text, int imgRes) {
        showEmptyView(text, imgRes);
        // Set after showEmptyView, which has just reset the limit to one line.
        emptyText.setMaxLines(2);
    }
}
