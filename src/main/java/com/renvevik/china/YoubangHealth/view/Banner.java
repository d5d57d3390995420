/*
 * Builds a FrameLayout holding a full-size ViewPager and a bottom-centred row of dot views.
 * setImages replaces the URL list, makes one ImageView per URL loaded through
 * GlideImageLoaderUtil, installs a fresh PagerAdapter over those views and rebuilds the dots,
 * which the page-change listener keeps in step. Auto play is a Runnable on a main-looper Handler
 * that advances one page and reposts itself; it starts only through startAutoPlay and ends via
 * stopAutoPlay or detaching.
 */
package com.renvevik.china.YoubangHealth.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renvevik.china.common.utils.GlideImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：按网址显示一组图片，底部圆点指示当前页，可自动轮播，点击回调OnBannerClickListener。
 */
public class Banner extends FrameLayout {

    /**
     * 点击轮播图的监听；它就是active.banner.listener.OnBannerClickListener，多带被点的图片。
     */
    public interface OnBannerClickListener extends com.renvevik.china.YoubangHealth.active.banner.listener.OnBannerClickListener {
        /**
         * Receives the tapped ImageView as well as its index; Banner itself always calls this with
         * the real view.
         */
        void onBannerClick(int position, ImageView imageView);

        @Override
        default void OnBannerClick(int position) {
            onBannerClick(position, null);
        }
    }

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<String> images = new ArrayList<>();
    private final List<ImageView> imageViews = new ArrayList<>();
    /**
     * Tied to the main looper so playTask changes the page on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private OnBannerClickListener listener;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // The loop ends without reposting when there are fewer than two images or autoPlay has
            // been turned off; only startAutoPlay starts it again.
            if (images.size() > 1 && autoPlay) {
                // Wraps with modulo: with three images, page 2 goes to (2 + 1) % 3 = 0, and the
                // smooth scroll slides back across the pages to the first.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size(), true);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    private int dp(int v) {
        // Converts dp to pixels and truncates: at density 2.75, dp(6) is 16.5, stored as 16.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setImages(ArrayList<String> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        imageViews.clear();
        for (int i = 0; i < images.size(); i++) {
            final int position = i;
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideImageLoaderUtil.displayNormal(imageView, images.get(i));
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after setImages still
                    // receives clicks.
                    if (listener != null) {
                        listener.onBannerClick(position, imageView);
                    }
                }
            });
            imageViews.add(imageView);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViews.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Pages reuse the prebuilt ImageView instances; destroyItem detaches each view so
                // it can be added again when its page returns.
                View view = imageViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        indicator.removeAllViews();
        // A single image gets no dots, and with none the updateIndicator loop does nothing.
        if (images.size() > 1) {
            for (int i = 0; i < images.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(dp(6), dp(6));
                dotLp.leftMargin = dp(3);
                dotLp.rightMargin = dp(3);
                indicator.addView(dot, dotLp);
            }
        }
        // Setting an adapter fires no page-change callback, so the first dot is highlighted
        // directly to match page 0.
        updateIndicator(0);
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // The current page is solid white and the others #80FFFFFF, white at about half
            // opacity; a fresh drawable is made for each dot on every call.
            shape.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            indicator.getChildAt(i).setBackground(shape);
        }
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * Turning autoPlay off stops the loop at its next run; turning it on does not start it, so
     * startAutoPlay is still needed.
     */
    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    public void startAutoPlay() {
        // Removing any pending run first keeps two copies of playTask from advancing pages twice
        // as fast.
        handler.removeCallbacks(playTask);
        if (autoPlay) {
            handler.postDelayed(playTask, delayTime);
        }
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(playTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops posting once the view leaves the window; reattaching does not resume, so callers
        // restart with startAutoPlay.
        stopAutoPlay();
    }
}
