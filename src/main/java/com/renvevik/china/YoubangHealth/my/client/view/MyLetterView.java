/*
 * Vertical letter index bar that draws one row per entry of letters, maps touches to a row,
 * reports the letter to a listener and places a floating TextView bubble beside the touched row,
 * then fades it out. Touch handling and external updateUi calls only change selection fields and
 * call invalidate. onDraw paints the highlight circle, and after a scroll update it starts delayed
 * timers that show and fade the bubble. Size is fixed at 18 dp wide and 12 dp per letter. The
 * static isScroll is shared by every instance.
 */
package com.renvevik.china.YoubangHealth.my.client.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MyLetterView extends View {

	/**
	 * Counts updateUi calls; the first two are ignored.
	 */
	private int flag = 0;
	private List<String> letters = new ArrayList<>();
	private OnTouchingLetterChangedListener listener;
	private Paint paint = new Paint();
	/**
	 * Row highlighted while a finger is down, or -1 for none.
	 */
	private int choose = -1;
	private int pos = -1;
	private TextView mTextDialog;
	/**
	 * Pixel height of one row, recomputed on each draw; touch-down reuses the value from the last
	 * draw.
	 */
	private float singleHeight;
	private Context context;
	/**
	 * Shared by all instances; set to false on touch-down and back to true only by the inner timer
	 * in onDraw.
	 */
	public static boolean isScroll = true;
	/**
	 * Copied from updateUi's argument; when true and no touch is active, the next draw starts the
	 * delayed bubble and clears this flag.
	 */
	private boolean scroll = false;
	/**
	 * True from touch-down until the first draw after release; while true, choose is highlighted
	 * instead of chooseScroll.
	 */
	private boolean isActionMove = false;
	/**
	 * Marks that the finger lifted, so the next onDraw can clear both touch flags together.
	 */
	private boolean released = false;


	public void setDistance(int distance) {
		this.distance = distance;
	}


	/**
	 * Added unchanged to the bubble's top margin, which is in pixels.
	 */
	private int distance;


	public void setTextDialog(TextView mTextDialog) {

		this.mTextDialog = mTextDialog;
	}

	public MyLetterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}


	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);

	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	/**
	 * Resets both highlights and resizes the current layout params, so the view must already have
	 * params; e.g. 26 letters at density 2 give 36 px wide and 26 × 24 = 624 px tall.
	 */
	public void setLetters(List<String> letters) {
		chooseScroll=-1;
		choose=-1;
		this.letters = letters ;
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		layoutParams.width = dpTopx(18, context);
		layoutParams.height = letters.size() * dpTopx(12, context);
		setLayoutParams(layoutParams);
	}

	public List<String> getLetters(){
		return letters;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// The parent's specs are ignored and the same formula as setLetters is used.
		setMeasuredDimension(dpTopx(18, context), letters.size() * dpTopx(12, context));
	}

	/**
	 * Builds a set holding a single 500 ms decelerating fade from opaque to transparent; callers
	 * set fill-after so the bubble stays hidden once it ends.
	 */
	public Animation createZoomOutAwayAnim() {
		Animation mZoomAwayAnim = null;
		AnimationSet set = new AnimationSet(false);
		mZoomAwayAnim = new AlphaAnimation(1.0f, 0.0f);
		mZoomAwayAnim.setDuration(500);
		mZoomAwayAnim.setInterpolator(new DecelerateInterpolator());
		set.addAnimation(mZoomAwayAnim);
		return set;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		// e.g. a 624 px view with 26 letters gives 24 px per row.
		singleHeight = (float) getHeight()/letters.size();
		for (int i = 0; i < letters.size(); i++) {
			paint.setColor(Color.parseColor("#898989"));
			paint.setAntiAlias(true);
			paint.setTextSize(sp2px(8f,context));
			paint.setTextAlign(Paint.Align.CENTER);
			Paint.FontMetrics fontMetrics = paint.getFontMetrics();
			// The row's midpoint is singleHeight × (2i + 1) / 2, and subtracting half of (bottom +
			// top) centres the glyph box on it; for row 0 of a 24 px row the midpoint is 12.
			float baseline = (singleHeight * (i + 1) + singleHeight * i - fontMetrics.bottom-fontMetrics.top )/2;
			// During a touch the touched row gets the red circle, otherwise the row from updateUi
			// or the last drag does; in both cases the letter is then drawn white on top.
			if( i==choose && isActionMove){
				paint.setColor(Color.parseColor("#d31145"));
				canvas.drawCircle(width/2,singleHeight*i+singleHeight/2,singleHeight/2,paint);
				paint.setColor(Color.parseColor("#ffffff"));
			}else if(i==chooseScroll && !isActionMove){
				paint.setColor(Color.parseColor("#d31145"));
				canvas.drawCircle(width/2,singleHeight*i+singleHeight/2,singleHeight/2,paint);
				paint.setColor(Color.parseColor("#ffffff"));
			}

			canvas.drawText(letters.get(i), width / 2, baseline, paint);
			// reset clears color, size and alignment, which is why all of them are set again at
			// the start of each iteration.
			paint.reset();
		}
		// The first draw after release ends the touch state, so highlighting falls back to
		// chooseScroll.
		if( released && isActionMove ){
			released = false;
			isActionMove = false;
		}
		// Runs only when updateUi passed true, no touch is active and isScroll is still false from
		// an earlier touch-down. After 100 ms it copies chooseScroll into choose and shows the
		// bubble, and 80 ms later it fades the bubble and sets isScroll back to true, which blocks
		// further runs until the next touch.
		if(scroll && !isActionMove && !isScroll){
			scroll=false;


			new CountDownTimer(100,100) {
				@Override
				public void onTick(long l) {

				}

				@Override
				public void onFinish() {
					if(chooseScroll!=-1){
						choose = chooseScroll;
						if (mTextDialog != null) {
							// Top margin = row centre + distance + view top − half the bubble
							// height; e.g. row 3 with 24 px rows has its centre at 3 × 24 + 12 =
							// 84.
							float height = singleHeight*choose+(float)getHeight() / letters.size() / 2;
							RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dpTopx(60, context), dpTopx(45, context));
							layoutParams.setMargins(0,(int)height +distance+getTop() - mTextDialog.getHeight() / 2, dpTopx(35, context), 0);
							layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, mTextDialog.getId());
							mTextDialog.setLayoutParams(layoutParams);
							mTextDialog.clearAnimation();
							mTextDialog.setText(letters.get(choose));
							mTextDialog.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp2px(8f,context));
							mTextDialog.setVisibility(VISIBLE);
							new CountDownTimer(80,80) {
								@Override
								public void onTick(long l) {

								}

								@Override
								public void onFinish() {
									Animation zoomAwayAnim = createZoomOutAwayAnim();
									zoomAwayAnim.setFillAfter(true);
									mTextDialog.startAnimation(zoomAwayAnim);
									isScroll=true;
									invalidate();
								}
							}.start();
						}
					}
				}
			}.start();
		}
	}


	/**
	 * From the third call on, stores the scroll flag and redraws; a negative index keeps the
	 * previous chooseScroll.
	 */
	public void updateUi(int index,boolean isScroll){
		flag++;
		if( flag >2 ){
			scroll=isScroll;
			if(index>=0){
				chooseScroll=index;
			}
			invalidate();
		}
	}
	/**
	 * Row chosen by updateUi or by dragging, drawn when no touch is active; -1 means none.
	 */
	private int chooseScroll=-1;

	@Override

	public boolean dispatchTouchEvent(MotionEvent event) {
		// With no letters the event is not consumed; otherwise every event is consumed.
		if (letters.size() > 0) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				isScroll=false;
				released=false;
				chooseScroll=-1;
				isActionMove = true;
				choose=-1;
				// e.g. y = 50 on a 624 px view with 26 letters gives (int)(50 / 624 × 26) = 2; the
				// cast truncates toward zero, so a slightly negative y still maps to row 0.
				pos = (int) (event.getY() / getHeight() * letters.size());

				// Because choose was just reset to -1, this holds for any in-range pos.
				if (pos != choose && pos >= 0 && pos < letters.size()) {
					if (listener != null)
						listener.onTouchingLetterChanged(letters.get(pos));

					if (mTextDialog != null) {
						float height = singleHeight*pos+(float)getHeight() / letters.size() / 2;
						RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dpTopx(60, context), dpTopx(45, context));
						layoutParams.setMargins(0, (int)height +distance+getTop() - mTextDialog.getHeight() / 2, dpTopx(35, context), 0);
						layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, mTextDialog.getId());
						mTextDialog.setLayoutParams(layoutParams);
						mTextDialog.clearAnimation();
						mTextDialog.setText(letters.get(pos));
						mTextDialog.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp2px(8f,context));
						mTextDialog.setVisibility(VISIBLE);
					}
					choose = pos;
				}
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				int index = (int) (event.getY() / getHeight() * letters.size());
				// Only a change of row notifies the listener and moves the bubble, and
				// chooseScroll follows it so the row stays highlighted after release.
				if (index != choose && index >= 0 && index < letters.size()) {
					if (listener != null)
						listener.onTouchingLetterChanged(letters.get(index));

					if (mTextDialog != null) {
						// Here the row step is the integer quotient getHeight() / letters.size(),
						// e.g. 624 / 26 = 24.
						float height = getHeight() / letters.size() * index + (float)getHeight() / letters.size() / 2;
						RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dpTopx(60, context), dpTopx(45, context));
						layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, mTextDialog.getId());
						layoutParams.setMargins(0, (int)height +distance+getTop() - mTextDialog.getHeight() / 2, dpTopx(35, context), 0);
						mTextDialog.setLayoutParams(layoutParams);
						mTextDialog.setText(letters.get(index));
						mTextDialog.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp2px(8f,context));
						mTextDialog.setVisibility(VISIBLE);
					}

					choose = index;
					chooseScroll = index;
				}
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:

				// The bubble fades out here; the touch flags are cleared by the next onDraw
				// through released.
				if (mTextDialog != null) {

					Animation zoomAwayAnim = createZoomOutAwayAnim();
					zoomAwayAnim.setFillAfter(true);
					mTextDialog.startAnimation(zoomAwayAnim);
				}
				released = true;
				invalidate();


				break;
			}
			return true;
		}
		return false;
	}

	/**
	 * Scales by scaledDensity and rounds to the nearest pixel, e.g. 8 sp at 3.0 gives 24 px; a
	 * null context falls back to system resources.
	 */
	public static int sp2px(float spVal, Context context) {
		Resources resources = context == null ? Resources.getSystem() : context.getResources();
		return (int) (spVal * resources.getDisplayMetrics().scaledDensity + 0.5f);
	}

	/**
	 * Rounds dp × density to the nearest pixel; unlike sp2px, this needs a non-null context.
	 */
	private static int dpTopx(int dp, Context context) {
		final float scale = context.getResources()
				.getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}
}
