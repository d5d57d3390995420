/*
 * Draws a small horizontal position indicator: a gray bar centred on the screen width, with a
 * shorter white bar on its left, middle or right depending on how far an attached RecyclerView has
 * scrolled horizontally. setRecyclerView must be called to connect it. Its scroll listener adds up
 * dx, picks side and redraws. Its global layout listener reads the adapter's item count, hides the
 * indicator for four or fewer items and sets offSetX, the scroll span that maps to the middle
 * position. All sizes are fractions of the screen width.
 */
package com.renvevik.china.common_ui.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common_ui.R;

public class BottomLineRecycleView extends View {

    private Paint paint,paintTop;

    private int width; //屏幕总宽度

    private int backLineWidth; //背景线的宽度

    private int topLineWidth; //选中线的宽度

    private int firstLeftSpace; //recycleview在屏幕上第一个item的左边到屏幕左边的宽度


    private RecyclerView recyclerView;

    private int offSetX; //屏幕右边边界到recycleview最后一个item的间隔

    private int childSize; //item的总个数

    private int backLineHeight = 8; //背景线的粗细

    private int side = 0; //选中的模块 左侧是0，中间是1，右侧是2

    private int topLineColor = Color.WHITE; //选中线的颜色值

    private int[] viewLPosition = new int[2];

    private int[] viewRPosition = new int[2];

    private View starView;

    private View endView;

    private int middle; //屏幕宽度的一半 - round的一半


    private  int round;

    private boolean loadAlready = false;



    public BottomLineRecycleView(Context context) {
        this(context,null);
    }

    public BottomLineRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BottomLineRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();

    }

    private void initView(){
        width = DisplayUtils.getScreenWidthPixels(getContext());

        // Scroll distance at which the indicator leaves the left position, e.g. 1080px screen
        // gives round(97.2) = 97.
        firstLeftSpace = Math.round(width * 0.09f);

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);//抗锯齿
        // Both paints use round caps, so each drawn line reaches half the stroke width past its
        // end points.
        paint.setStrokeWidth(backLineHeight);
        paint.setColor(getResources().getColor(R.color.gray));
        paint.setStrokeCap(Paint.Cap.ROUND);

        //绘制顶部线
        paintTop = new Paint();
        paintTop.setStyle(Paint.Style.FILL);
        paintTop.setAntiAlias(true);
        paintTop.setStrokeWidth(backLineHeight);
        paintTop.setColor(getResources().getColor(R.color.white));
        paintTop.setStrokeCap(Paint.Cap.ROUND);

        // With a 1080px screen this is round(100.44) = 100, making topLineWidth 60.
        backLineWidth = Math.round(width * 0.093f);

        topLineWidth = Math.round(backLineWidth * 0.6f);


        // Width unit per item in the offSetX formula, e.g. 1080 / 4.71 rounds to 229.
        round = Math.round(DisplayUtils.getScreenWidthPixels(getContext()) * 1.0f / 4.71f);


        middle = DisplayUtils.getScreenWidthPixels(getContext()) / 2 - round / 2;

        viewLPosition[0] = DisplayUtils.getScreenWidthPixels(getContext());
        viewRPosition[0] = DisplayUtils.getScreenWidthPixels(getContext());


    }


    /**
     * 新增view赋值监听滑动事件和布局事件
     * @param recyclerView
     */
    public void setRecyclerView(RecyclerView recyclerView) {


        this.recyclerView = recyclerView;
        //1、滑动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /** 累计的横向滑动距离 */
            int scrollDx = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //自己加一个全局滑动dx
                scrollDx = scrollDx - dx;
                // Bands: below firstLeftSpace gives left, below firstLeftSpace + offSetX gives
                // middle, anything beyond gives right. With 1080px and 7 items that is 0..96,
                // 97..630 and 631 on.
                if (Math.abs(scrollDx) >= 0 && Math.abs(scrollDx) < firstLeftSpace) {
                    side = 0;
                }else if(Math.abs(scrollDx) >= firstLeftSpace && Math.abs(scrollDx) < firstLeftSpace + offSetX ){
                    side = 1;
                }else{
                    side = 2;
                }
                invalidate();
            }
        });
        /**
         * 获取子控件的个数，并据此计算滑动区间
         */

        this.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Runs after every layout pass, so childSize and offSetX follow adapter size
                // changes. Before an adapter is set, offSetX stays 0 and scrolling jumps from left
                // straight to right.
                if(recyclerView.getAdapter() != null) {
                    childSize = recyclerView.getAdapter().getItemCount();
                    if (recyclerView.getAdapter().getItemCount() <= 4) {
                        setVisibility(View.INVISIBLE);
                    } else {
                        setVisibility(View.VISIBLE);
                        if(childSize > 5){
                            // Each item past five adds one round to the middle band, e.g. 7 items
                            // give 2 * 229 + 76 = 534.
                            offSetX = (childSize - 5) * round + round/3;
                        }else{
                            offSetX = round/3;
                        }

                    }
                }
            }
        });
    }


    public void notifyDataChange(){
        loadAlready = false;
        viewLPosition[0] = DisplayUtils.getScreenWidthPixels(getContext());
        viewRPosition[0] = DisplayUtils.getScreenWidthPixels(getContext());
        // Triggers a new layout pass, which runs the global layout listener again.
        requestLayout();
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Centring uses the screen width, not getWidth(), so the bar is centred only when this
        // view spans the screen. Example on 1080px: background 490..590, white bar 490..550,
        // 510..570 or 530..590.
        int firstX = width / 2 - backLineWidth / 2 ;
        int endX = width / 2 + backLineWidth / 2;
        canvas.drawLine(firstX, getHeight()/2, endX,getHeight()/2, paint);


        if(side == 0){
            int endtopX = firstX + topLineWidth;
            canvas.drawLine(firstX, getHeight()/2,endtopX,getHeight()/2, paintTop);

        }else if(side == 1){

            firstX = width / 2 - topLineWidth/2;
            endX = width / 2 + topLineWidth/2;
            canvas.drawLine(firstX, getHeight()/2, endX,getHeight()/2, paintTop);


        }else{
            firstX = width / 2 +backLineWidth / 2 - topLineWidth;
            endX = width / 2 + backLineWidth /2;
            canvas.drawLine(firstX, getHeight()/2, endX,getHeight()/2, paintTop);

        }


    }


}
