/*
 * A survey card view that fills its texts, image and detail button from a
 * HealthySurveyBean.DataBean and moves under two rebound springs. The three-argument constructor
 * inflates card_item_survey, finds the child views, sizes the detail button from the screen height
 * and builds the springs. fillData hands off to showview, which picks the visible views from the
 * member role in SaveManager, the status string and the bean's flags. animTo starts the springs
 * from the current position; each spring update moves the view and reports to parentView.
 * setParentView must therefore be called before animTo or any touch-down inside the drag area.
 */
package com.renvevik.china.YoubangHealth.active.card;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.think.view.RoundedImageView;
import com.renvevik.china.YoubangHealth.active.ActiveFragment;
import com.renvevik.china.YoubangHealth.active.bean.HealthySurveyBean;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.common.utils.MyLoader;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.Utility;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * cardItem卡片视图
 */
public class CardItemViewSurvey extends FrameLayout {

	/**
	 * springX drives the view's left edge and springY its top edge, both in the parent's pixel
	 * coordinates.
	 */
	private Spring springX;
	private Spring springY;

	private View topLayout;
	private View bottomLayout;
	/**
	 * Dereferenced by both spring listeners and by dispatchTouchEvent, so a null here fails on the
	 * first animation step or capturing touch.
	 */
	private CardSlidePanelSurvey parentView;
	public RoundedImageView card_image_view;
	public TextView tv_title;
	public TextView tv_smalltitle;
	public TextView tv_reward;
	public View maskView;
	public ImageButton ib_detail;
	private TextView tv_survey_cardItem;
	private TextView tv_success_survey;
	private TextView tv_success_survey_description;
	public TextView tv_survey_again;
	private TextView tv_success_survey_two;
	private TextView tv_success_survey_description_two;

	/**
	 * Read by changeUI and sp2px; the three-argument constructor stores it before changeUI runs,
	 * which is required.
	 */
	private Context context;

	public CardItemViewSurvey(Context context) {
		// The delegated constructor has already stored context and run changeUI, so the assignment
		// after it stores the same value again.
		this(context, null);
		this.context = context;
	}

	public CardItemViewSurvey(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
	}

	public CardItemViewSurvey(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Inflation has to come first; the findViewById calls below search the children it
		// attaches to this frame.
		inflate(context, R.layout.card_item_survey, this);
		this.context = context;
		maskView = findViewById(R.id.maskView);

		topLayout = findViewById(R.id.card_top_layout);
		bottomLayout = findViewById(R.id.card_bottom_layout);

		card_image_view = findViewById(R.id.card_image_view);
		tv_title = findViewById(R.id.tv_title);
		tv_smalltitle = findViewById(R.id.tv_smalltitle);
		tv_reward = findViewById(R.id.tv_reward);
		ib_detail = findViewById(R.id.ib_detail);
		tv_survey_cardItem = findViewById(R.id.tv_survey_cardItem);
		tv_success_survey = findViewById(R.id.tv_success_survey);
		tv_survey_again = findViewById(R.id.tv_survey_again);
		tv_success_survey_description = findViewById(R.id.tv_success_survey_description);
		tv_success_survey_two = findViewById(R.id.tv_success_survey_two);
		tv_success_survey_description_two = findViewById(R.id.tv_success_survey_description_two);

		changeUI();

		initSpring();
	}

	private void initSpring() {
		// Both springs share this low tension and friction config and one SpringSystem.
		SpringConfig config = SpringConfig.fromOrigamiTensionAndFriction(1, 1);
		SpringSystem springSystem = SpringSystem.create();
		springX = springSystem.createSpring().setSpringConfig(config);
		springY = springSystem.createSpring().setSpringConfig(config);

		springX.addListener(new SimpleSpringListener() {

			@Override
			public void onSpringUpdate(Spring spring) {
				// The spring value, truncated to int, is an absolute left position. setScreenX
				// turns it into an offset from getLeft, so updates replace the position rather
				// than adding up.
				int xp = (int) spring.getCurrentValue();
				setScreenX(xp);

				// Reported on every step so the panel can follow the card while it moves.
				parentView.onViewPosChanged(CardItemViewSurvey.this);
			}

		});
		springY.addListener(new SimpleSpringListener() {

			@Override
			public void onSpringUpdate(Spring spring) {
				// Same absolute-to-offset handling as the horizontal spring, applied to the top
				// edge.
				int yp = (int) spring.getCurrentValue();
				setScreenY(yp);

				parentView.onViewPosChanged(CardItemViewSurvey.this);
			}

		});
	}

	/**
	 * The detail button is made square with side (screen height / 5) / 2 in integer math; for a
	 * 1920 px screen that is 384 / 2 = 192 px.
	 */
	public void changeUI() {
		int height = Utility.getScreenHeight(context);
		ViewGroup.LayoutParams params = ib_detail.getLayoutParams();
		params.width = (height/5)/2;
		params.height = (height/5)/2;
		ib_detail.setLayoutParams(params);
	}

	/**
	 * Only forwards to showview; the bean's fields, including meDes and meDes.description, must be
	 * non-null.
	 */
	public void fillData(HealthySurveyBean.DataBean mSurveyBean, String status) {

		showview(mSurveyBean, status);


	}

	/**
	 * Agents always get the description card and the detail button, whose image depends on isPush
	 * and status. Clients or staff with status "0" get the same card with the plain detail image.
	 * Any other status hides the button and card text and shows a result block instead. If neither
	 * role check passes, no view is touched and the card keeps whatever it showed before.
	 */
	public void showview(HealthySurveyBean.DataBean mSurveyBean, String status) {
		if (SaveManager.getInstance().memberWithAgent()){
			tv_success_survey.setVisibility(GONE);
			tv_success_survey_description.setVisibility(GONE);
			tv_survey_again.setVisibility(GONE);
			tv_success_survey_two.setVisibility(GONE);
			tv_success_survey_description_two.setVisibility(GONE);
			tv_title.setText(mSurveyBean.meDes.name);
			showCardImage(mSurveyBean);
			// description must be non-null. The -1 limit keeps trailing empty strings, so "a\n"
			// gives an empty planArr[1].
			if (mSurveyBean.meDes.description.indexOf("\n") >= 0) {
				String[] planArr = mSurveyBean.meDes.description.split("\n", -1);
				tv_smalltitle.setVisibility(VISIBLE);
				tv_reward.setVisibility(VISIBLE);
				// Only the first two lines are used. "Plan\nEarn 30 points\nmore" puts "Plan" in
				// the small title and "Earn 30 points" in the reward line, and drops "more".
				tv_smalltitle.setText(planArr[0]);
				// first and last digit positions mark the highlighted range
				boolean isNum = false;
				int firstNum = 0;
				// If no digit is found, the loop leaves firstNum equal to the length and isNum
				// false.
				for (firstNum = 0; firstNum < planArr[1].length(); firstNum++) {
					if (Character.isDigit(planArr[1].charAt(firstNum))) {
						isNum = true;
						break;
					}
				}
				int lastNum = 0;
				// lastNum ends on the index of the last digit and stays 0 both when there is no
				// digit and when the only digit is at index 0.
				for (int i3 = 0; i3 < planArr[1].length(); i3++) {
					if (Character.isDigit(planArr[1].charAt(i3))) {
						lastNum = i3;

					}
				}
				// isNum is what tells "no digit" apart from "single digit at index 0", since
				// lastNum is 0 in both cases; only the first case shows plain text.
				if (lastNum == 0 && isNum == false){
					tv_reward.setText(planArr[1]);
				}else {
					String s = "" + planArr[1];
					Spannable span = new SpannableString(s);
					// 18 sp is converted through sp2px with this card's context, so the enlarged
					// digits follow the user's font scale.
					AbsoluteSizeSpan mAbsoluteSizeSpan = new AbsoluteSizeSpan(sp2px(18,context));
					StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
					// The span runs from the first digit through the last, non-digits in between
					// included. In "Earn 30 or 50 pts", firstNum is 5 and lastNum is 12, so "30 or
					// 50" becomes 18 sp bold.
					span.setSpan(mAbsoluteSizeSpan, firstNum, lastNum + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					span.setSpan(boldSpan, firstNum, lastNum + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					tv_reward.setText(span);
				}
			} else {
				// Without a newline the whole description becomes the small title; the reward line
				// is emptied but left visible.
				tv_smalltitle.setVisibility(VISIBLE);
				tv_reward.setVisibility(VISIBLE);
				tv_smalltitle.setText(mSurveyBean.meDes.description);
				tv_reward.setText("");
			}

			tv_survey_cardItem.setVisibility(VISIBLE);
			tv_survey_cardItem.setText(mSurveyBean.textContext);
			ib_detail.setVisibility(VISIBLE);
			// Pushed with status "0" shows seeprocess, pushed with "1" shows buttonanswer, and not
			// pushed shows buttondetail for any status. Pushed with any other status keeps the
			// previous background.
			if (mSurveyBean.isPush && "0".equals(status)) {
				ib_detail.setBackgroundResource(R.drawable.seeprocess);
			} else if(mSurveyBean.isPush && "1".equals(status)) {
				ib_detail.setBackgroundResource(R.drawable.buttonanswer);
			} else if (!mSurveyBean.isPush){
				ib_detail.setBackgroundResource(R.drawable.buttondetail);
			}

		}else if (SaveManager.getInstance().memberWithClientOrStaff()){
			// Same description parsing as the agent branch, but the button always gets the plain
			// detail image here.
			if ("0".equals(status)) {
				tv_success_survey.setVisibility(GONE);
				tv_success_survey_description.setVisibility(GONE);
				tv_survey_again.setVisibility(GONE);
				tv_success_survey_two.setVisibility(GONE);
				tv_success_survey_description_two.setVisibility(GONE);
				tv_title.setText(mSurveyBean.meDes.name);
				showCardImage(mSurveyBean);
				// Identical first-line/digit-range split as above; a change to one copy has to be
				// repeated in the other three.
				if (mSurveyBean.meDes.description.indexOf("\n") >= 0) {
					String[] planArr = mSurveyBean.meDes.description.split("\n", -1);
					tv_smalltitle.setVisibility(VISIBLE);
					tv_reward.setVisibility(VISIBLE);
					tv_smalltitle.setText(planArr[0]);
					boolean isNum = false;
					int firstNum = 0;
					for (firstNum = 0; firstNum < planArr[1].length(); firstNum++) {
						if (Character.isDigit(planArr[1].charAt(firstNum))) {
							isNum = true;
							break;
						}
					}
					int lastNum = 0;
					for (int i3 = 0; i3 < planArr[1].length(); i3++) {
						if (Character.isDigit(planArr[1].charAt(i3))) {
							lastNum = i3;
						}
					}
					if (lastNum == 0 && isNum == false){
						tv_reward.setText(planArr[1]);
					}else {
						String s = "" + planArr[1];
						Spannable span = new SpannableString(s);
						AbsoluteSizeSpan mAbsoluteSizeSpan = new AbsoluteSizeSpan(sp2px(18,context));
						StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
						span.setSpan(mAbsoluteSizeSpan, firstNum, lastNum + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						span.setSpan(boldSpan, firstNum, lastNum + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						tv_reward.setText(span);
					}
				} else {
					tv_smalltitle.setVisibility(VISIBLE);
					tv_reward.setVisibility(VISIBLE);
					tv_smalltitle.setText(mSurveyBean.meDes.description);
					tv_reward.setText("");
				}

				tv_survey_cardItem.setVisibility(VISIBLE);
				tv_survey_cardItem.setText(mSurveyBean.textContext);
				ib_detail.setBackgroundResource(R.drawable.buttondetail);
				ib_detail.setVisibility(VISIBLE);
			} else if(!"0".equals(status)) {
				// challengeAgain selects the first result pair plus the again label. Otherwise the
				// second pair is shown without that label. Each branch hides the other pair so a
				// reused card does not show both.
				if (mSurveyBean.challengeAgain) {
					tv_success_survey_two.setVisibility(GONE);
					tv_success_survey_description_two.setVisibility(GONE);
					tv_survey_cardItem.setVisibility(GONE);
					ib_detail.setVisibility(GONE);
					tv_title.setText(mSurveyBean.meDes.name);
					showCardImage(mSurveyBean);
					if (mSurveyBean.meDes.description.indexOf("\n") >= 0) {
						String[] planArr = mSurveyBean.meDes.description.split("\n", -1);
						tv_smalltitle.setVisibility(VISIBLE);
						tv_reward.setVisibility(VISIBLE);
						tv_smalltitle.setText(planArr[0]);
						boolean isNum = false;
						int firstNum = 0;
						for (firstNum = 0; firstNum < planArr[1].length(); firstNum++) {
							if (Character.isDigit(planArr[1].charAt(firstNum))) {
								isNum = true;
								break;
							}
						}
						int lastNum = 0;
						for (int i3 = 0; i3 < planArr[1].length(); i3++) {
							if (Character.isDigit(planArr[1].charAt(i3))) {
								lastNum = i3;
							}
						}
						if (lastNum == 0 && isNum == false){
							tv_reward.setText(planArr[1]);
						}else {
							String s = "" + planArr[1];
							Spannable span = new SpannableString(s);
							AbsoluteSizeSpan mAbsoluteSizeSpan = new AbsoluteSizeSpan(sp2px(18,context));
							StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
							span.setSpan(mAbsoluteSizeSpan, firstNum, lastNum + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							span.setSpan(boldSpan, firstNum, lastNum + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							tv_reward.setText(span);
						}
					} else {
						tv_smalltitle.setVisibility(VISIBLE);
						tv_reward.setVisibility(VISIBLE);
						tv_smalltitle.setText(mSurveyBean.meDes.description);
						tv_reward.setText("");
					}
					// textContext moves here into the result description instead of
					// tv_survey_cardItem, which this branch hides.
					tv_success_survey.setVisibility(VISIBLE);
					tv_success_survey_description.setVisibility(VISIBLE);
					tv_success_survey.setText(mSurveyBean.title);
					tv_success_survey_description.setText(mSurveyBean.textContext);
					tv_survey_again.setVisibility(VISIBLE);
				}else {
					tv_success_survey.setVisibility(GONE);
					tv_success_survey_description.setVisibility(GONE);
					tv_survey_again.setVisibility(GONE);
					tv_survey_cardItem.setVisibility(GONE);
					ib_detail.setVisibility(GONE);
					tv_title.setText(mSurveyBean.meDes.name);
					showCardImage(mSurveyBean);
					if (mSurveyBean.meDes.description.indexOf("\n") >= 0) {
						String[] planArr = mSurveyBean.meDes.description.split("\n", -1);
						tv_smalltitle.setVisibility(VISIBLE);
						tv_reward.setVisibility(VISIBLE);
						tv_smalltitle.setText(planArr[0]);
						boolean isNum = false;
						int firstNum = 0;
						for (firstNum = 0; firstNum < planArr[1].length(); firstNum++) {
							if (Character.isDigit(planArr[1].charAt(firstNum))) {
								isNum = true;
								break;
							}
						}
						int lastNum = 0;
						for (int i3 = 0; i3 < planArr[1].length(); i3++) {
							if (Character.isDigit(planArr[1].charAt(i3))) {
								lastNum = i3;
							}
						}
						if (lastNum == 0 && isNum == false){
							tv_reward.setText(planArr[1]);
						}else {
							String s = "" + planArr[1];
							Spannable span = new SpannableString(s);
							AbsoluteSizeSpan mAbsoluteSizeSpan = new AbsoluteSizeSpan(sp2px(18,context));
							StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
							span.setSpan(mAbsoluteSizeSpan, firstNum, lastNum + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							span.setSpan(boldSpan, firstNum, lastNum + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							tv_reward.setText(span);
						}
					} else {
						tv_smalltitle.setVisibility(VISIBLE);
						tv_reward.setVisibility(VISIBLE);
						tv_smalltitle.setText(mSurveyBean.meDes.description);
						tv_reward.setText("");
					}
					// The second pair shows the same title and textContext as the first; only the
					// view pair differs.
					tv_success_survey_two.setVisibility(VISIBLE);
					tv_success_survey_description_two.setVisibility(VISIBLE);
					tv_success_survey_two.setText(mSurveyBean.title);
					tv_success_survey_description_two.setText(mSurveyBean.textContext);
				}
			}
		}
	}

	/**
	 * The banner image is used when isHasCircleVP is set. A null or empty field reaches the
	 * surveybluebg fallback.
	 */
	private void showCardImage(HealthySurveyBean.DataBean mSurveyBean) {
		String httpUrls;
		// A static flag on ActiveFragment, read on every fill, chooses the banner image field over
		// the normal one.
		if (ActiveFragment.isHasCircleVP) {
			httpUrls = mSurveyBean.meDes.bgImgBander;
		} else {
			httpUrls = mSurveyBean.meDes.bgImg;
		}
		if (httpUrls != null && !"".equals(httpUrls)) {
			// The stored path is appended to HttpUrl.imgageUrls, and the image is cached both in
			// memory and on disk.
			new MyLoader(getContext()).loadImage().displayImage(HttpUrl.imgageUrls + httpUrls, card_image_view , new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true).build());
		} else {
			card_image_view.setImageResource(R.drawable.surveybluebg);
		}
	}

	/**
	 * Seeding both springs with the current layout position makes the motion start where the view
	 * is now, for example after a drag, before the end values set the target.
	 */
	public void animTo(int left, int top) {
		setCurrentSpringPos(getLeft(), getTop());
		springX.setEndValue(left);
		springY.setEndValue(top);
	}

	private void setCurrentSpringPos(int xpos, int ypos) {
		springX.setCurrentValue(xpos);
		springY.setCurrentValue(ypos);
	}

	public void setScreenX(int screenX) {
		// offsetLeftAndRight moves by a delta, so an absolute x is turned into one: left 100 and
		// screenX 160 shift the view by 60.
		offsetLeftAndRight(screenX - getLeft());
	}

	public void setScreenY(int screenY) {
		// Same conversion for the vertical axis, using getTop.
		offsetTopAndBottom(screenY - getTop());
	}

	public void setParentView(CardSlidePanelSurvey parentView) {
		this.parentView = parentView;
	}

	public void onStartDragging() {
		// Stops any running animation so spring updates do not move the view against the drag;
		// current values are kept.
		springX.setAtRest();
		springY.setAtRest();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only a down event inside the capture rectangle asks the panel's parent not to intercept,
		// which keeps the rest of that gesture with the panel. The event is still dispatched
		// normally either way.
		if (ev.getAction() == MotionEvent.ACTION_DOWN
				&& shouldCapture((int) ev.getX(), (int) ev.getY())) {
			//当前点在移动区域内部
			parentView.getParent().requestDisallowInterceptTouchEvent(true);
		}

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 当前Touch事件的x,y是否在移动区域内部(不包括padding的区域)
	 */
	public boolean shouldCapture(int touchX, int touchY) {
		// The rectangle runs from the top layout's inner left and top edges to the bottom layout's
		// inner right and bottom edges, all relative to this view, like the event's getX and getY.
		int moveTouchLeft = topLayout.getLeft() + topLayout.getPaddingLeft();
		int moveTouchTop = topLayout.getTop() + topLayout.getPaddingTop();
		int moveTouchRight = bottomLayout.getRight()
				- bottomLayout.getPaddingRight();
		int moveTouchBottom = bottomLayout.getBottom()
				- bottomLayout.getPaddingBottom();

		// The comparisons are strict, so a touch exactly on an edge is outside the area.
		if (touchX > moveTouchLeft && touchX < moveTouchRight
				&& touchY > moveTouchTop && touchY < moveTouchBottom) {

			return true;
		}

		return false;
	}

	//sp转px
	public static int sp2px(float spValue, Context c) {
		Resources r;
		// A null context falls back to system resources, so the static method still works without
		// a view.
		if (c == null) {
			r = Resources.getSystem();
		} else {
			r = c.getResources();
		}
		float fontScale = r.getDisplayMetrics().scaledDensity;
		// Adding 0.5 before truncation rounds to nearest; 18 sp at scaledDensity 2.75 gives 49.5 +
		// 0.5, which is 50 px.
		return (int) (spValue * fontScale + 0.5f);
	}

	private int dp2px(int dp) {
		// Uses density, not scaledDensity, so font scale does not affect it; 10 dp at density 1.5
		// gives 15.5, truncated to 15 px.
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

}
