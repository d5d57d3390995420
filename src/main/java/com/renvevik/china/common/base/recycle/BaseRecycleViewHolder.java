/*
 * A RecyclerView view holder that finds each child view by id once, caches it, and offers setters
 * for text, visibility and images. Every setter gets its view through getView and runs inside
 * try/catch, so a wrong id or wrong view type only prints a stack trace instead of failing the
 * bind. The image setters pass the ImageView and a string or int source to the matching
 * GlideImageLoaderUtil method.
 */
package com.renvevik.china.common.base.recycle;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.common.utils.GlideImageLoaderUtil;

public class BaseRecycleViewHolder extends RecyclerView.ViewHolder {
    /**
     * Cache from id to found child view, filled lazily by getView and kept as long as the holder
     * lives.
     */
    private final SparseArray<View> views;
    public View convertView;


    public BaseRecycleViewHolder(View view) {
        super(view);
        views = new SparseArray<>();
        convertView = view;
    }


    public <T extends View> T getView(int resId) {
        // Checks the cache first and falls back to findViewById. A missing id caches null, so the
        // lookup repeats on each call. The cast is unchecked, so a wrong T fails with
        // ClassCastException where the caller assigns the result.
        View view = views.get(resId);
        if (view == null) {
            view = convertView.findViewById(resId);
            views.put(resId, view);
        }
        return (T) view;
    }


    /**
     * 设置文字
     *
     * @param resId 资源id
     * @param str   文字
     */
    public void setText(int resId, String str) {
        try {
            // A null view or a non-TextView id throws inside the try and is only logged.
            TextView textView = (TextView) getView(resId);
            textView.setText(str);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    public void setVisible(int resId, boolean visibleStatus) {
        try {
            View view = getView(resId);
            // true shows the view, and false uses GONE, which also gives up its layout space,
            // unlike INVISIBLE.
            view.setVisibility(visibleStatus ? View.VISIBLE : View.GONE);
        } catch (Exception err) {
            err.printStackTrace();
        }

    }

    public void setVisibility(int resId, int visibleStatus) {
        try {
            View view = getView(resId);
            // Takes a raw visibility constant such as View.INVISIBLE, for the state setVisible
            // cannot set.
            view.setVisibility(visibleStatus);
        } catch (Exception err) {
            err.printStackTrace();
        }

    }


    //显示网络图片
    public void setImageByUrl(int viewId, String url) {
        try {
            ImageView view = getView(viewId);
            GlideImageLoaderUtil.displayNormal(view, url);
        } catch (Exception err) {
            err.printStackTrace();
        }

    }

    //显示网络图片带圆角
    public void setImageByUrlWithCorner(int viewId, String url, int corner) {
        try {
            final ImageView view = getView(viewId);
            GlideImageLoaderUtil.displayUnNormalImage(view, url, corner);
        } catch (Exception err) {
            err.printStackTrace();
        }

    }


    //显示资源圆形图片
    public void setCircleImageByRes(int viewId, int url) {
        try {
            final ImageView view = getView(viewId);
            GlideImageLoaderUtil.displayCircleImage(view, url);
        } catch (Exception err) {
            err.printStackTrace();
        }

    }

    public void setCircleImageByUrl(int viewId, String url) {
        try {
            // The String and int overloads differ only in the argument type passed to
            // GlideImageLoaderUtil.displayCircleImage.
            final ImageView view = getView(viewId);
            GlideImageLoaderUtil.displayCircleImage(view, url);
        } catch (Exception err) {
            err.printStackTrace();
        }

    }
    //显示圆形头像
    public void setCircleImageByUrl(int viewId, int url) {
        try {
            final ImageView view = getView(viewId);
            GlideImageLoaderUtil.displayCircleImage(view, url);
        } catch (Exception err) {
            err.printStackTrace();
        }

    }

    public void setImageByUrl(int viewId, int url) {
        try {
            // The int overload of setImageByUrl delegates to displayNormalRes instead of
            // displayNormal.
            final ImageView view = getView(viewId);
            GlideImageLoaderUtil.displayNormalRes(view, url);
        } catch (Exception err) {
            err.printStackTrace();
        }

    }


}
