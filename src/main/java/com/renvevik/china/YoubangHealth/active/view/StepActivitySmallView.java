/*
 * Draws a small progress ring with a centre that changes by state. The integer isVisibase selects
 * what goes in the middle: the datatime number, a scaled icon, or both. A value outside 0 to 4
 * leaves the centre empty. setCurrentCount stores the number, then animates the gradient arc's
 * sweep toward the capped count's share of 360 degrees; each animator update calls invalidate so
 * onDraw repaints. Icons are decoded from resources on every draw and scaled by getBitmap to 18 by
 * 18 dp.
 */
package com.renvevik.china.YoubangHealth.active.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.utils.ScreenUtils;

public class StepActivitySmallView extends View {
    /**
     * State codes run from 0 to 4. The default of 2 shows the number in gray until setisVisibase
     * is called.
     */
    int isVisibase = 2;
    private float SpaceWidth = dipToPx(1);// 间隔
    private float borderWidth = dipToPx(2);// 圆弧的宽度
    // 数字文字的大小
    private float numberTextSize = 0;

    private String stepNumber = "0";// 步数

    private float startAngle = -90;// 开始的角度
    private float angleLength = 360;// 总共画多少度
    private float currentAngleLength = 0;// 当前画比例
    private int animationLength = 3000;// 动画时长
    private Bitmap arrowBmp;
    /**
     * 颜色
     */
    private int[] colors = new int[]{0xFF1EDFC0, 0xFF78D007};
    Context context;
    /**
     * This number is the one drawn in the centre for states 0 and 2. It starts at 1.
     */
    private int datatime = 1;

    public StepActivitySmallView(Context context) {
        super(context);
        this.context = context;
    }

    public StepActivitySmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public StepActivitySmallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int center = getWidth() / 2;
        // Uses the same width-based square as the larger ring, inset by the 2 dp stroke plus the
        // spacing.
        RectF oval = new RectF(borderWidth + SpaceWidth, borderWidth + SpaceWidth, center * 2 - borderWidth - SpaceWidth,
                center * 2 - borderWidth - SpaceWidth);
        drawArcYellow(canvas, oval);
        drawArcRed(canvas, oval);
        drawTextNumber(canvas, center);
    }

    /**
     * 绘制底部的整圆
     */
    private void drawArcYellow(Canvas canvas, RectF oval) {
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.gray_small_circular));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);// 空心
        paint.setAntiAlias(true);// 去锯齿
        paint.setStrokeWidth(borderWidth);
        canvas.drawArc(oval, startAngle, angleLength, false, paint);
        // Only state 1 fills the inside with white. The fill is drawn before the progress arc, so
        // the arc stays on top.
        if (isVisibase == 1){
            int center = getWidth() / 2;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(getResources().getColor(R.color.white));
            canvas.drawCircle(center, getHeight() / 2, (oval.width() - 20) / 2, paint);
        }
    }

    /**
     * 绘制渐变的进度圆弧
     */
    private void drawArcRed(Canvas canvas, RectF oval) {
        Paint paint = new Paint();
        paint.setStrokeJoin(Paint.Join.ROUND);// 断电为圆
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);// 空心
        paint.setAntiAlias(true);// 去锯齿
        paint.setStrokeWidth(borderWidth);
        // 渐变
        paint.setShader(new LinearGradient(0, 0, 0, getHeight(), colors, null,
                Shader.TileMode.REPEAT));
        canvas.drawArc(oval, startAngle, currentAngleLength, false, paint);
    }
    Path textPath;
    /**
     * 按状态绘制数字或图标
     */
        private void drawTextNumber(Canvas canvas, float center) {
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);// 水平居中
        paint.setAntiAlias(true);// 去锯齿
        paint.setTextSize(dipToPx(10));
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));// 数字字体
        Rect bounds = new Rect();
        // Bounds are measured once for the centre number. The baseline is then set at height/2 +
        // bounds.height()/2 to centre the digits vertically: for a height of 60 and a text height
        // of 14, the baseline is at y 37.
        paint.getTextBounds(this.datatime+"", 0, (this.datatime+"").length(), bounds);

        if (isVisibase == 1){
            paint.setColor(getResources().getColor(R.color.colorStepSmallfont_f));
            // The bitmap is decoded and rescaled on every draw, and arrowBmp is replaced each
            // time.
            arrowBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.btn_compelte);
            arrowBmp = getBitmap(arrowBmp, 18f, 18f);
            // The icon is centred with integer halving. If the scaled bitmap is 54 px and center
            // is 100, its left edge is 73.
            canvas.drawBitmap(arrowBmp,center - arrowBmp.getWidth() / 2 ,getHeight() / 2 - arrowBmp.getHeight() / 2,null );
        }else if (isVisibase == 0){
            arrowBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.btn_red);
            arrowBmp = getBitmap(arrowBmp, 18f, 18f);
            canvas.drawBitmap(arrowBmp,center - arrowBmp.getWidth() / 2 ,getHeight() / 2 - arrowBmp.getHeight() / 2,null );
            // In state 0 the white number is drawn after the icon, so it appears on top of it.
            paint.setColor(getResources().getColor(R.color.white));
            canvas.drawText(this.datatime+"", center, getHeight() / 2 + bounds.height() / 2, paint);
        }else if (isVisibase == 2){
            // State 2 draws the number alone, in gray.
            paint.setColor(getResources().getColor(R.color.gray));
            canvas.drawText(this.datatime+"", center, getHeight() / 2 + bounds.height() / 2, paint);
        }else if (isVisibase == 3){
            // States 3 and 4 draw only an icon, with no number.
            arrowBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_card_data_unup);
            arrowBmp = getBitmap(arrowBmp, 18f, 18f);
            canvas.drawBitmap(arrowBmp,center - arrowBmp.getWidth() / 2 ,getHeight() / 2 - arrowBmp.getHeight() / 2,null );
        }else if (isVisibase == 4){
            arrowBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.card_task_failed);
            arrowBmp = getBitmap(arrowBmp, 18f, 18f);
            canvas.drawBitmap(arrowBmp,center - arrowBmp.getWidth() / 2 ,getHeight() / 2 - arrowBmp.getHeight() / 2,null );
        }
    }

    /**
     * 获取数字的高度
     */
    public int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Rect bounds = new Rect();
        paint.getTextBounds(stepNumber, 0, stepNumber.length(), bounds);
        return bounds.height();
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     */
    private int dipToPx(float dipValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f * (dipValue >= 0 ? 1 : -1));
    }

    public void setisVisibase(int isVisibase) {
        this.isVisibase = isVisibase;
        invalidate();
    }
    public void setCurrentCount(int datatime,int stepCount,int maxCount) {
        // Only datatime is stored here. The repaint comes from the animator's update listener.
        this.datatime = datatime;
        this.stepNumber = stepCount + "";
        setTextSize(stepCount);
        // The count is capped at maxCount before the float division. A count of 3 with a max of 4
        // gives 270 degrees, and a maxCount of zero gives a NaN or infinite sweep.
        setAnimation(0, (float) (stepCount > maxCount ? maxCount : stepCount) / maxCount * angleLength, animationLength);
    }

    private void setAnimation(float last, float current, int length) {
        // Each update writes the animated sweep and invalidates, so onDraw redraws the arc as it
        // grows over the 3000 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(last, current);
        valueAnimator.setDuration(length);
        valueAnimator.setTarget(currentAngleLength);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentAngleLength = (float) animation.getAnimatedValue();
                invalidate();

            }
        });
        valueAnimator.start();
    }

    public void setTextSize(int length) {
        // Lengths of 3 and 4 characters match no branch and leave numberTextSize unchanged. A
        // minus sign counts toward the length.
        int i = String.valueOf(length).length();
        if (i <= 2) {
            numberTextSize = dipToPx(12);// 像素
        } else if (i > 4 && i <= 6) {
            numberTextSize = dipToPx(20);
        } else if (i > 6 && i <= 8) {
            numberTextSize = dipToPx(15);
        } else if (i > 8) {
            numberTextSize = dipToPx(12);
        }
    }

    /**
     * Scales a bitmap to a target size given in dp. The x and y factors are computed
     * independently, so the aspect ratio follows the target, not the source. For example, a 36 px
     * source scaled to a 54 px target gets a factor of 1.5.
     */
    public Bitmap getBitmap(Bitmap bgimage, float newWidth_dp, float newHeight_dp) {
        int width = bgimage.getWidth();
        int height = bgimage.getHeight();
        // 设置想要的大小
        int newWidth = ScreenUtils.dp2px(getContext(),newWidth_dp);
        int newHeight = ScreenUtils.dp2px(getContext(),newHeight_dp);
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bgimage, 0, 0, width, height, matrix, true);
    }
}
