/*
 * Runs a five-page swipe guide and sends the user to LoginOrRegisterActivity from the skip label
 * or from the text on the last page. Pages one to four share view_guide_four with different
 * backgrounds, and page five uses view_guide_five. When page five is selected, an animated GIF is
 * loaded into it and a Handler posts a delayed fade-in of its text. Selecting page four cancels
 * that task and resets page five, so the effect plays again each time page five is reached.
 * onDestroy removes any pending fade task and recycles bitmaps held as backgrounds of views in
 * allViews.
 */
package com.renvevik.china.YoubangHealth.welcome.act;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.LoginOrRegisterActivity;
import com.renvevik.china.YoubangHealth.welcome.ViewPagerAdapter;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.BaseActivityManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import java.util.ArrayList;

import org.json.JSONObject;

public class Guide extends BaseActivity{
	private ViewPager vp;
	private TextView jump;
	/**
	 * Page order for the adapter; the page-change logic depends on the last two indexes, 4 and 3.
	 */
	private ArrayList<RelativeLayout> llList=new ArrayList<RelativeLayout>();
	private ArrayList<View> allViews = new ArrayList<View>();
	/**
	 * Created on the UI thread, so the posted fade task runs there and may touch iv_text5.
	 */
	private Handler handler = new Handler();
	/**
	 * Holds the latest fade task so it can be removed before a new one is posted, on leaving the
	 * last page, and on destroy.
	 */
	private Runnable runnable;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
	 	initReList();
		jump=findViewById(R.id.jump);
		jump.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AutoTrackHelper.trackViewOnClick(v);
				startActivity(new Intent(Guide.this, LoginOrRegisterActivity.class));
				BaseActivityManager.getInstance().finishActivity( Guide.this);
			}
		});



	}

	/**
	 * 初始化加载布局
	 */
	private void initReList() {

		// Each inflate gives a separate view tree, so the same layout can back four pages with
		// their own images.
		final RelativeLayout l_rl_one = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.view_guide_four, null);
		final RelativeLayout l_rl_two= (RelativeLayout) getLayoutInflater().inflate(
				R.layout.view_guide_four, null);
		final RelativeLayout l_rl_three = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.view_guide_four, null);
		final RelativeLayout l_rl_four = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.view_guide_four, null);
		final RelativeLayout l_rl_five = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.view_guide_five, null);
		ImageView imageView_bottom1 = l_rl_one.findViewById(R.id.guide_bg4);
		ImageView imageView_bottom2 = l_rl_two.findViewById(R.id.guide_bg4);
		ImageView imageView_bottom3 = l_rl_three.findViewById(R.id.guide_bg4);
		ImageView imageView_bottom4 = l_rl_four.findViewById(R.id.guide_bg4);
		final ImageView imageView_bottom5 = l_rl_five.findViewById(R.id.guide_bg5);
		final ImageView iv_text5 = l_rl_five.findViewById(R.id.iv_text);
		// Only the last page's image is set to crop; the first four keep the layout's scale type.
		imageView_bottom5.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView_bottom1.setImageResource(R.drawable.guide_one_bg);
		imageView_bottom2.setImageResource(R.drawable.guide_two_bg);
		imageView_bottom3.setImageResource(R.drawable.guide_three_bg);
		imageView_bottom4.setImageResource(R.drawable.guide_four_bg);

		llList.add(l_rl_one);
		llList.add(l_rl_two);
		llList.add(l_rl_three);
		llList.add(l_rl_four);
		llList.add(l_rl_five);
		// Does the same as the skip label: opens login and closes the guide.
		iv_text5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AutoTrackHelper.trackViewOnClick(v);
				startActivity(new Intent(Guide.this, LoginOrRegisterActivity.class));
				BaseActivityManager.getInstance().finishActivity( Guide.this);
			}
		});

		ViewPagerAdapter vpa = new ViewPagerAdapter(llList, this);
		vp= findViewById(R.id.viewpager);
		vp.setAdapter(vpa);




		vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Last page, index 4 with five pages.
				if (position == llList.size() - 1){
					// Loads the bundled GIF with the static start4 image as placeholder. It skips
					// the memory cache, and the target's second argument limits the animation to
					// one loop.
					Glide.with(getApplicationContext()).load("file:///android_asset/start4.gif").placeholder(R.drawable.start4)
							.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(imageView_bottom5,1));

					// Removes a still-pending fade so that quickly reselecting the page does not
					// queue two animations.
					if (runnable != null){
						handler.removeCallbacks(runnable);
					}
					runnable = new Runnable() {
						@Override
						public void run() {
							ObjectAnimator animator = ObjectAnimator.ofFloat(iv_text5, "alpha", 0, 1).setDuration(1000);
							animator.start();
						}
					};
					// The text starts fading 2000 ms after selection and takes 1000 ms, so it is
					// fully visible about 3 seconds after the page is reached.
					handler.postDelayed(runnable,2000);

				}else if (position == llList.size()-2){
						 if (runnable != null){//第五个一半滑到第四个的时候将前面动画都隐藏了，防止完全滑动过去动画正常开始，取消对应的动画任务
							 handler.removeCallbacks(runnable);
						 }
						// Hides the text and replaces the GIF with the static image, ready for the
						// next visit to the last page.
						iv_text5.setAlpha(0);
						imageView_bottom5.setImageResource(R.drawable.start4);
				}

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	/**
	 * Recycles any bitmap backing the background of a view in allViews and clears each background.
	 * It then empties the list and sets the field to null, so it is meant to run once, during
	 * onDestroy.
	 */
	private void destoryBitmaps(){
		for (View btn : allViews) {
			if(null==btn)continue;
			Drawable drawable = btn.getBackground();
			if (drawable != null && drawable instanceof BitmapDrawable) {
				Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
				if (bmp != null && !bmp.isRecycled()) {
					bmp.recycle();
				}
			}
			btn.setBackground(null);

		}
		allViews.clear();
		allViews=null;
		System.gc();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the pending fade so it does not animate a view after the screen is destroyed.
		if (runnable != null){
			handler.removeCallbacks(runnable);
		}
		vp=null;
		jump=null;
		destoryBitmaps();
	}
	@Override
	protected void initView() {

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
