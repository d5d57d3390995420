/*
 * Plays a GIF from a raw resource in a loop. setMovieResource decodes it into a Movie and asks for
 * a new layout, onMeasure takes the GIF's own size, and onDraw works out the current frame from
 * the time elapsed since mMovieStart. It then stretches that frame to fill the view and schedules
 * the next frame while the view is visible. Setting mMovieStart back to 0 makes playback start
 * again from the first frame.
 */
package com.renvevik.china.common_ui.gifview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * 播放 raw 资源中的 GIF（循环播放）
 */
public class GifView extends View {

    private Movie movie;
    /**
     * 本轮播放开始的时刻（毫秒，SystemClock.uptimeMillis），0 表示下一帧从头开始
     */
    public int mMovieStart;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMovieResource(int rawResId) {
        // An IOException is swallowed, leaving movie as whatever decodeStream returned; if that is
        // null, onDraw draws nothing.
        try (InputStream in = getResources().openRawResource(rawResId)) {
            movie = Movie.decodeStream(in);
        } catch (IOException ignored) {
        }
        // The measured size depends on the GIF, so a new layout is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A missing GIF or one with zero size falls back to the default View measuring.
        if (movie != null && movie.width() > 0 && movie.height() > 0) {
            setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        int now = (int) SystemClock.uptimeMillis();
        // 0 is the "not started" marker, so the first frame drawn fixes the start time.
        if (mMovieStart == 0) {
            mMovieStart = now;
        }
        // A zero duration (for example a single-frame GIF) would make the modulo divide by zero,
        // so 1000 ms is used instead; with a duration of 800 and 2100 ms elapsed, frame time 500
        // is shown.
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        movie.setTime((now - mMovieStart) % duration);
        // The X and Y scales are set separately, so the aspect ratio is not kept: a 100×50 GIF in
        // a 300×300 view is scaled 3× wide and 6× tall.
        float scaleX = movie.width() > 0 ? (float) getWidth() / movie.width() : 1f;
        float scaleY = movie.height() > 0 ? (float) getHeight() / movie.height() : 1f;
        canvas.save();
        canvas.scale(scaleX, scaleY);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        // This is what keeps the loop going; once the view is not visible no next frame is posted,
        // and playback resumes only when something redraws the view.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
