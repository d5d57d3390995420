/*
 * Builds one share image from screenshot bytes and texts. formOneBmp decodes the screenshot and
 * works out the canvas size from the scaled shot, widthScale, heightScale and the text size. It
 * fills the background colour, draws the title and date in a header band, places the shot centred
 * below it, and writes textOne and textTwo in a footer band. With null or empty bytes, the width
 * falls back to the screen width and the shot takes no height, leaving only the header and footer.
 */
package com.renvevik.china.YoubangHealth.action.walk.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * 拼出分享用的图片：顶部标题和日期，中间是页面截图，底部两行推荐语
 */
public class FormShareBitmap {

    private final Context context;
    private final Activity activity;
    private final byte[] screenShot;
    /** 截图在成图中的横向、纵向比例 */
    private final double widthScale;
    private final double heightScale;
    private final String textOne;
    private final String textTwo;

    public FormShareBitmap(Context context, Activity activity, byte[] screenShot, double widthScale, double heightScale,
                           String textOne, String textTwo) {
        this.context = context;
        this.activity = activity;
        this.screenShot = screenShot;
        this.widthScale = widthScale;
        this.heightScale = heightScale;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    /**
     * @param scale    截图缩放比例
     * @param textSize 文字大小（dp）
     * @param title    标题，如“我的一周步行数据”
     * @param date     日期范围
     * @param colorRes 背景颜色资源
     */
    public Bitmap formOneBmp(float scale, int textSize, String title, String date, int colorRes) {
        Bitmap shot = null;
        if (screenShot != null && screenShot.length > 0) {
            shot = BitmapFactory.decodeByteArray(screenShot, 0, screenShot.length);
        }
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        float density = dm.density;
        int shotW = shot == null ? dm.widthPixels : (int) (shot.getWidth() * scale);
        int shotH = shot == null ? 0 : (int) (shot.getHeight() * scale);
        // 成图比截图略宽略高，留出四周和上下文字的位置
        int width = (int) (shotW * widthScale / 1.4 + 0.5);
        if (width < shotW) {
            width = shotW;
        }
        int textPx = (int) (textSize * density);
        // With textSize 16 and density 3, textPx is 48 and each band is 144 pixels. heightScale
        // 1.37 on a 1536 shot height then gives 1536 + 288 = 1824 in total.
        int header = textPx * 3;
        int footer = textPx * 3;
        int height = Math.max((int) (shotH * heightScale / 1.37 + 0.5), shotH) + header + footer;

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(context.getResources().getColor(colorRes));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textPx);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(title == null ? "" : title, width / 2f, textPx * 1.3f, paint);
        paint.setTextSize(textPx * 0.7f);
        canvas.drawText(date == null ? "" : date, width / 2f, textPx * 2.4f, paint);

        if (shot != null) {
            // Halving the spare width centres the shot; the destination rectangle also scales the
            // decoded bitmap to shotW by shotH.
            int left = (width - shotW) / 2;
            canvas.drawBitmap(shot, null, new Rect(left, header, left + shotW, header + shotH), null);
        }

        paint.setTextSize(textPx * 0.75f);
        float footerTop = height - footer;
        // Null texts are drawn as empty strings instead of failing.
        canvas.drawText(textOne == null ? "" : textOne, width / 2f, footerTop + textPx * 1.2f, paint);
        canvas.drawText(textTwo == null ? "" : textTwo, width / 2f, footerTop + textPx * 2.2f, paint);
        return result;
    }
}
