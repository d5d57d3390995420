/*
 * A ConstraintLayout that paints its own rounded, stroked rectangle background from XML attributes
 * or setters. The constructor reads the shapeL_ attributes into fields through init, then
 * initLayoutBack turns those fields into one or two GradientDrawables and installs them as the
 * background. Every public setter changes one field, rebuilds the whole background through
 * initLayoutBack and invalidates. When openSelector is on, the background is a StateListDrawable
 * that switches to the touch colors while the view is selected.
 */
package com.renvevik.china.common_ui.shapeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common_ui.R;

public class ShapeConstraintLayout extends ConstraintLayout {

    /**
     * solidColor starts as white, but init overwrites it with the shapeL_solidColor attribute,
     * whose default is 0, so white only holds until init runs.
     */
    private int solidColor=getResources().getColor(android.R.color.white),strokeColor,solidTouchColor,strokeTouchColor,strokeWidth;
    /**
     * radius is the uniform corner size; each corner field falls back to it when its own attribute
     * is absent.
     */
    private float radius, topLeftRadius,topRightRadius,bottomLeftRadius,bottomRightRadius;
    private boolean openSelector;
    private GradientDrawable gradientDrawable,selectorDrawable;
    //渐变色相关
    private String gradient;
    private int beginColor=-1,centerColor=-1,endColor=-1;
    /**
     * Dash length and gap in pixels for the stroke; a dash width of 0 draws a solid line.
     */
    float dashWidth=0.0F;
    float dashGap=0.0F;

    /**
     * init must run before initLayoutBack, because the background is built purely from the fields
     * that init fills.
     */
    public ShapeConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);
        init(context,attrs);
        initLayoutBack();
    }

    public ShapeConstraintLayout(Context context) {
        // With null attrs, every value read in init takes its attribute default.
        this(context,null);
    }

    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    private void initLayoutBack(){
        // setCornerRadii expects four x/y pairs clockwise from top-left, so each corner value is
        // repeated; topLeft 8 and the rest 0 gives {8,8,0,0,0,0,0,0}.
        float[] radiusList=new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius
        };
        gradientDrawable=getNeedDrawable(radiusList,solidColor,strokeWidth,strokeColor,dashWidth,dashGap);
        // The selected-state drawable keeps the same corners, stroke width and dashes, and swaps
        // only the fill and stroke colors.
        if(openSelector){
            float[] selectedRadiusList=new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
            selectorDrawable=getNeedDrawable(selectedRadiusList,solidTouchColor,strokeWidth,strokeTouchColor,dashWidth,dashGap);
            StateListDrawable layerDrawable=new StateListDrawable();
            int[][] states=new int[][]{{android.R.attr.state_selected, android.R.attr.state_selected},
                    {}
            };
            // A StateListDrawable uses the first state that matches, and the empty set matches
            // every state, so the selected entry must be added before the default one.
            layerDrawable.addState(new int[]{android.R.attr.state_selected}, selectorDrawable);
            layerDrawable.addState(new int[]{}, gradientDrawable);
            setBackground(layerDrawable);
        }else {
            setBackground(gradientDrawable);
        }
    }

    /**
     * 重新设置 背景颜色
     * @param solidColor
     */
    public void resetSolidColor(int solidColor){
        // The color is a packed ARGB int, not a resource id.
        this.solidColor=solidColor;
        initLayoutBack();
        invalidate();
    }

    /**
     * 设置 边框颜色
     * @param strokeColor
     */
    public void setStrokeColor(int strokeColor){
        this.strokeColor=strokeColor;
        initLayoutBack();
        invalidate();
    }

    /**
     * 设置边框宽度
     * @param strokeWidth
     */
    public void setStrokeWidth(int strokeWidth){
        // The width is taken as pixels, with no dp conversion, unlike setShapeRadius.
        this.strokeWidth=strokeWidth;
        initLayoutBack();
        invalidate();
    }

    /**
     * 设置 背景四个角的弧度，
     * @param radius
     * 单位 dp
     */
    public void setShapeRadius(int radius){
        // The value is converted from dp to pixels and then overwrites all four corners,
        // discarding any per-corner radii set in XML.
        this.radius= DisplayUtils.dipToPx(getContext(),radius);
        topLeftRadius=this.radius;
        topRightRadius=this.radius;
        bottomLeftRadius=this.radius;
        bottomRightRadius=this.radius;
        Logger.e("我的重置","--"+this.radius);
        initLayoutBack();
        invalidate();
    }

    private void init(Context context, AttributeSet attrs){
        // Colors default to 0, which is fully transparent, and the TypedArray is recycled once
        // every value has been copied into the fields.
        TypedArray typedArray=context.getTheme().obtainStyledAttributes(attrs,R.styleable.ShapeConstraintLayout,0,0);
        openSelector=typedArray.getBoolean(R.styleable.ShapeConstraintLayout_shapeL_openSelector,false);
        solidColor=typedArray.getInteger(R.styleable.ShapeConstraintLayout_shapeL_solidColor,0);
        strokeColor=typedArray.getInteger(R.styleable.ShapeConstraintLayout_shapeL_strokeColor,0);
        solidTouchColor=typedArray.getInteger(R.styleable.ShapeConstraintLayout_shapeL_solidTouchColor,0);
        strokeTouchColor=typedArray.getInteger(R.styleable.ShapeConstraintLayout_shapeL_strokeTouchColor,0);
        // getDimension returns pixels as a float, and the cast truncates, so 1.5px becomes a 1px
        // stroke.
        strokeWidth= (int) typedArray.getDimension(R.styleable.ShapeConstraintLayout_shapeL_strokeWidth,0);

        radius=typedArray.getDimension(R.styleable.ShapeConstraintLayout_shapeL_radius,(float) 0);
        // A corner attribute overrides the uniform radius; radius 10 with topLeftRadius 4 gives
        // the radii array {4,4,10,10,10,10,10,10}.
        topLeftRadius=typedArray.getDimension(R.styleable.ShapeConstraintLayout_shapeL_topLeftRadius,radius);
        topRightRadius=typedArray.getDimension(R.styleable.ShapeConstraintLayout_shapeL_topRightRadius,radius);
        bottomLeftRadius=typedArray.getDimension(R.styleable.ShapeConstraintLayout_shapeL_bottomLeftRadius,radius);
        bottomRightRadius=typedArray.getDimension(R.styleable.ShapeConstraintLayout_shapeL_bottomRightRadius,radius);

        dashGap=typedArray.getDimension(R.styleable.ShapeConstraintLayout_shapeL_dashGap,0);
        dashWidth=typedArray.getDimension(R.styleable.ShapeConstraintLayout_shapeL_dashWidth,0);
        typedArray.recycle();
    }


    public  GradientDrawable getNeedDrawable(float[] radiu,int[] solidColor,int strokeWidth,int strokeColor){
        GradientDrawable gradientDrawable;
        // Both branches produce a left-to-right gradient through the given colors; from JELLY_BEAN
        // on, the colors are set after construction.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN){
            gradientDrawable=new GradientDrawable();
            gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            gradientDrawable.setColors(solidColor);
        }else {
            gradientDrawable=new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,solidColor);
        }
        gradientDrawable.setCornerRadii(radiu);
        // This variant draws a solid stroke with no dash settings.
        gradientDrawable.setStroke(strokeWidth,strokeColor);
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        return gradientDrawable;
    }

    public  GradientDrawable getNeedDrawable(float[] radiu,int solidColor, int strokeWidth, int strokeColor) {
        // Passes zero dash width and gap, which gives a solid stroke.
        return  getNeedDrawable(radiu,solidColor,strokeWidth,strokeColor,0,0);
    }

    /**
     * Builds the rectangle used for both background states: corners from the eight-value array, a
     * stroke that may be dashed, and a single fill color.
     */
    public  GradientDrawable getNeedDrawable(float[] radiu,int solidColor, int strokeWidth, int strokeColor,float dashWidth,float dashGap) {
        GradientDrawable gradientDrawable=new GradientDrawable();

        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadii(radiu);
        gradientDrawable.setStroke(strokeWidth,strokeColor,dashWidth,dashGap);
        gradientDrawable.setColor(solidColor);
        return gradientDrawable;
    }
}
