/*
 * Loads images into ImageViews through Glide, either as plain fades with placeholders or reshaped
 * into circles and rounded corners. The static helpers take their Glide context from the target
 * ImageView. The instance methods that read mContext need an object built with the one-argument
 * constructor. The circle and rounded-corner variants decode to a Bitmap and override setResource,
 * so only the loaded bitmap is reshaped, while placeholder and error drawables show as they are.
 * getRoundBitmapByShader is the shared drawing step for the rounded-rectangle variants, and
 * clearImageCache clears disk and memory caches on separate threads.
 */
package com.renvevik.china.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.renvevik.china.common.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class GlideImageLoaderUtil {

    /**
     * Set only by the one-argument constructor; displayNoType, displayCircle, the cache-clearing
     * runnable and clearImageCache all read it, so they need an instance created with a context.
     */
    private Context mContext;

    public GlideImageLoaderUtil(Context context) {
        this.mContext = context;
    }

    /**
     * Leaves mContext null, so on such an instance only the methods that take their own Activity
     * or ImageView work.
     */
    public GlideImageLoaderUtil() {
    }


    /**
     * 展示不规则的图片
     */
    public static void display(ImageView imageView, String url) {
        // A null url sends no request; any earlier request on the view is cleared instead.
        if (url != null) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .animate(android.R.anim.fade_in)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)//缓存
                    .into(imageView);
        } else {
            Glide.clear(imageView);
        }
    }


    /**
     * 展示不规则的图片 缺省头像
     */
    public void display(Activity activity, ImageView imageView, String url) {
        // Binding the request to the activity ties it to that activity's lifecycle; the default
        // head image is shown until the URL finishes loading.
        Glide.with(activity)
                .load(url)
                .animate(android.R.anim.fade_in)
                .placeholder(R.drawable.icon_client_default_headimg)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)//缓存(设置此方法之后，如果加载的图片有变动，历史的缓存图片不会立即更新)
                .into(imageView);
    }

    public static void display(ImageView imageView, String url, int defaultImg) {
        // A defaultImg of 0 means no resource was chosen, so the else branch uses the shared
        // default head image as the placeholder; any other value is used as given.
        if (defaultImg != 0) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .animate(android.R.anim.fade_in)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)//缓存
                    .placeholder(defaultImg)
                    .into(imageView);
        } else {
            Glide.with(imageView.getContext())
                    .load(url)
                    .animate(android.R.anim.fade_in)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)//缓存
                    .placeholder(R.drawable.icon_client_default_headimg)
                    .into(imageView);
        }
    }


    /**
     * 展示不规则图片
     */
    public void displayNoType(ImageView imageView, String url, int defauladid) {
        // Same placeholder rule as display(ImageView, String, int), but with
        // DiskCacheStrategy.ALL, which keeps both the source and the transformed result on disk
        // rather than only the source.
        if (defauladid != 0) {
            Glide.with(mContext)
                    .load(url)
                    .animate(android.R.anim.fade_in)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(defauladid)
                    .into(imageView);
        } else {
            Glide.with(mContext)
                    .load(url)
                    .animate(android.R.anim.fade_in)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.icon_client_default_headimg)
                    .into(imageView);
        }
    }


    public static void display(ImageView imageView, int imgid) {
        // Loads a drawable resource id with a fade-in; no placeholder or cache strategy is set, so
        // Glide's defaults apply.
        Glide.with(imageView.getContext())
                .load(imgid)
                .animate(android.R.anim.fade_in)
                .into(imageView);
    }


    public static void displayNoAnimate(ImageView imageView, int imgid) {
        // Same as display(ImageView, int) but without the fade-in animation.
        Glide.with(imageView.getContext())
                .load(imgid)
                .into(imageView);
    }

    /**
     * @param imageView
     * @param url
     */
    public static void displayNormal(ImageView imageView, String url) {
        // Loads a URL with a fade-in only; no placeholder, error image or cache strategy is set.
        Glide.with(imageView.getContext())
                .load(url)
                .animate(android.R.anim.fade_in)
                .into(imageView);
    }


    /**
     * 通过资源id取图进行展示
     */
    public static void displayNormalRes(ImageView imageView, int resId) {
        // The same rectangle drawable serves as both placeholder and error image, so a failed load
        // looks like one that has not finished.
        Glide.with(imageView.getContext())
                .load(resId)
                .placeholder(R.drawable.rectangle_seize_pic)
                .error(R.drawable.rectangle_seize_pic)
                .animate(android.R.anim.fade_in)
                .into(imageView);
    }


    // gif

    public static void showGifImg(Context context, String url, ImageView imageView) {
        // Both memory and disk caches are skipped, so every call fetches the image again; 1 is
        // passed as the target's maximum loop count.
        Glide.with(context)//用来显示gif动态
                .load(url).skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE)//不做磁盘缓存
                .into(new GlideDrawableImageViewTarget(imageView, 1));
    }

    /**
     * Resource-id version of showGifImg, with the same cache and loop settings.
     */
    public static void showGifImg(Context context, int url, ImageView imageView) {
        Glide.with(context)//用来显示gif动态
                .load(url).skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE)//不做磁盘缓存
                .into(new GlideDrawableImageViewTarget(imageView, 1));

    }


    /**
     * 加载圆形头像,(占位图 缺省图 等居中 会把图片变为圆形图片 四个方法下的图片不拉伸)
     *
     * @param imageView
     * @param url
     */
    public static void displayCircleImage(ImageView imageView, String url) {
        // asBitmap makes the result a Bitmap that setResource can wrap, and centerCrop fills the
        // view's bounds before the bitmap is made round.
        Glide.with(imageView.getContext())
                .load(url)
                .asBitmap()
                .placeholder(R.drawable.icon_client_default_headimg)
                .error(R.drawable.icon_client_default_headimg)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Wraps the bitmap without copying pixels in this method;
                        // setCircular(true) makes the drawable clip it to a circle when drawn.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        // Only the loaded bitmap passes through here; the placeholder and error
                        // drawables are set by Glide without this override and so are not clipped.
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }


    /**
     * 加载圆形头像,(占位图 缺省图 等居中 会把图片变为圆形图片 四个方法下的图片不拉伸)
     *
     * @param imageView
     * @param url
     */
    public static void displayCircleImage(ImageView imageView, String url, int defultId) {
        // Same circle pipeline as displayCircleImage(ImageView, String), with the caller's
        // resource used for both placeholder and error.
        Glide.with(imageView.getContext())
                .load(url)
                .asBitmap()
                .placeholder(defultId)
                .error(defultId)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }


    /**
     * 加载圆形头像,(占位图 缺省图 等居中 会把图片变为圆形图片 四个方法下的图片不拉伸)
     *
     * @param imageView
     * @param url
     */
    public static void displayCircleImage(ImageView imageView, int defultId, String url) {
        // Same body as displayCircleImage(ImageView, String, int); only the parameter order
        // differs, so the int-before-String order picks this overload.
        Glide.with(imageView.getContext())
                .load(url)
                .asBitmap()
                .placeholder(defultId)
                .error(defultId)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }


    /**
     * 加载圆形头像,(占位图 缺省图 等居中 会把图片变为圆形图片 四个方法下的图片不拉伸)
     * 加载无异常处理
     *
     * @param imageView
     * @param url
     */
    public static void displayCircleImageWithNoError(ImageView imageView, String url) {
        // No placeholder or error drawable is set, so nothing is shown while loading or after a
        // failure.
        Glide.with(imageView.getContext())
                .load(url)
                .asBitmap()
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }


    public static void displayCircleImagegroup(ImageView imageView, String url) {
        // Same request and circular wrapping as displayCircleImageWithNoError.
        Glide.with(imageView.getContext())
                .load(url)
                .asBitmap()
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * @param imageView
     * @param resId
     */
    public static void displayCircleImage(ImageView imageView, int resId) {
        // Resource-id version of displayCircleImage, falling back to the default head image for
        // placeholder and error.
        Glide.with(imageView.getContext())
                .load(resId)
                .asBitmap()
                .placeholder(R.drawable.icon_client_default_headimg)
                .error(R.drawable.icon_client_default_headimg)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * 此方法 加载 不拉伸图片
     *
     * @param imageView
     * @param url
     */
    public static void displayUnNormalImage(ImageView imageView, String url, int roundCorner) {
        // After centerCrop the bitmap is passed with its own width and height as the output size,
        // so the shader scale is 1 and only its corners change; border width 0 means no stroke is
        // drawn and the -1 colour is unused.
        Glide.with(imageView.getContext())
                .load(url)
                .asBitmap()
                .placeholder(R.drawable.rectangle_seize_pic)
                .error(R.drawable.rectangle_seize_pic)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        Bitmap circularBitmapDrawable =
                                getRoundBitmapByShader(resource, resource.getWidth(), resource.getHeight(), roundCorner, -1, 0);
                        imageView.setImageBitmap(circularBitmapDrawable);
                    }
                });
    }


    /**
     * Resource-id version of displayUnNormalImage(ImageView, String, int).
     */
    public static void displayUnNormalImage(ImageView imageView, int resId, int roundCorner) {
        Glide.with(imageView.getContext())
                .load(resId)
                .asBitmap()
                .placeholder(R.drawable.rectangle_seize_pic)
                .error(R.drawable.rectangle_seize_pic)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        Bitmap circularBitmapDrawable =
                                getRoundBitmapByShader(resource, resource.getWidth(), resource.getHeight(), roundCorner, -1, 0);
                        imageView.setImageBitmap(circularBitmapDrawable);
                    }
                });
    }


    /**
     * 此方法 加载 不拉伸图片
     *
     * @param imageView
     * @param url
     */
    public static void displayUnNormalImage(ImageView imageView, String url, int defultId, int roundCorner) {
        // Same rounding as displayUnNormalImage(ImageView, String, int), with the caller's
        // resource as placeholder and error.
        Glide.with(imageView.getContext())
                .load(url)
                .asBitmap()
                .placeholder(defultId)
                .error(defultId)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        Bitmap circularBitmapDrawable =
                                getRoundBitmapByShader(resource, resource.getWidth(), resource.getHeight(), roundCorner, -1, 0);
                        imageView.setImageBitmap(circularBitmapDrawable);
                    }
                });
    }


    public static void displayFitCenterImage(ImageView imageView, String url, int defultId, int roundCorner) {
        // Unlike displayUnNormalImage, there is no centerCrop call here, so the bitmap is not
        // cropped to the view before its corners are rounded.
        Glide.with(imageView.getContext())
                .load(url)
                .asBitmap()
                .placeholder(defultId)
                .error(defultId)

                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        Bitmap circularBitmapDrawable =
                                getRoundBitmapByShader(resource, resource.getWidth(), resource.getHeight(), roundCorner, -1, 0);
                        imageView.setImageBitmap(circularBitmapDrawable);
                    }
                });
    }


    /**
     * 图片圆角|圆边（描边）
     *
     * @param bitmap
     * @param outWidth    输出图片的宽
     * @param outHeight   输出图片的高
     * @param radius
     * @param borderColor
     * @param borderWidth
     * @return
     */
    public static Bitmap getRoundBitmapByShader(Bitmap bitmap, int outWidth, int outHeight, int radius, int borderColor, int borderWidth) {
        // A null bitmap returns null at once, before any scale or canvas work.
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // The scales stretch the source onto the requested output size, e.g. a 200x100 bitmap with
        // outWidth 400 and outHeight 200 gives 2.0 and 2.0; the callers here pass the source size,
        // so both scales are 1.
        float widthScale = outWidth * 1f / width;
        float heightScale = outHeight * 1f / height;
        Matrix matrix = new Matrix();
        matrix.setScale(widthScale, heightScale);

        //创建输出的bitmap
        Bitmap desBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(desBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //创建着色器
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        //给着色器配置matrix
        bitmapShader.setLocalMatrix(matrix);
        paint.setShader(bitmapShader);
        //创建矩形区域并且预留出border
        RectF rect = new RectF(borderWidth, borderWidth, outWidth - borderWidth, outHeight - borderWidth);
        //把传入的bitmap绘制到圆角矩形区域内
        canvas.drawRoundRect(rect, radius, radius, paint);

        // A border is drawn only for positive widths; the stroke is centred on the rectangle's
        // edge, so with borderWidth 4 it covers 2 to 6 pixels in from the output edge.
        if (borderWidth > 0) {
            //绘制boder
            Paint boderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            boderPaint.setColor(borderColor);
            boderPaint.setStyle(Paint.Style.STROKE); //设置空心
            boderPaint.setStrokeWidth(borderWidth); //设置画笔宽度
            //绘制圆角矩形boder
            canvas.drawRoundRect(rect, radius, radius, boderPaint);
        }
        return desBitmap;
    }


    /**
     * Same as display(Activity, ImageView, String) except that a non-zero defaultImg replaces the
     * default head image as placeholder.
     */
    public void display(Activity activity, ImageView imageView, String url, int defaultImg) {
        if (defaultImg != 0) {
            Glide.with(activity)
                    .load(url)
                    .animate(android.R.anim.fade_in)
                    .placeholder(defaultImg)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)//缓存(设置此方法之后，如果加载的图片有变动，历史的缓存图片不会立即更新)
                    .into(imageView);
        } else {
            Glide.with(activity)
                    .load(url)
                    .animate(android.R.anim.fade_in)
                    .placeholder(R.drawable.icon_client_default_headimg)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)//缓存(设置此方法之后，如果加载的图片有变动，历史的缓存图片不会立即更新)
                    .into(imageView);
        }
    }


    /**
     * 加载圆角图片
     *
     * @param imageView
     * @param url
     * @param defaultImg
     * @param radius
     */
    public static void displayRound(ImageView imageView, String url, int defaultImg, int radius) {
        // A non-zero defaultImg decodes as a Bitmap and becomes the placeholder; 0 loads without
        // asBitmap and uses the default head image; both branches apply GlideRoundTransform with
        // the given radius.
        if (defaultImg != 0) {
            Glide.with(imageView.getContext()).load(url).asBitmap()
                    .animate(android.R.anim.fade_in)
                    .placeholder(defaultImg)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)//缓存(设置此方法之后，如果加载的图片有变动，历史的缓存图片不会立即更新)
                    .transform(new GlideRoundTransform(imageView.getContext(), radius))
                    .into(imageView);
        } else {
            Glide.with(imageView.getContext()).load(url)
                    .animate(android.R.anim.fade_in)
                    .placeholder(R.drawable.icon_client_default_headimg)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)//缓存(设置此方法之后，如果加载的图片有变动，历史的缓存图片不会立即更新)
                    .transform(new GlideRoundTransform(imageView.getContext(), radius))
                    .into(imageView);
        }
    }


    /**
     * 给图片设置四个圆角
     *
     * @param pImageView
     * @param pResId
     * @param pRadius
     */
    public static void displayWithCorner(final ImageView pImageView, String pResId, int defaultImg, int pRadius) {
        // pRadius is taken in dp and turned into pixels by DisplayUtils.dipToPx before
        // CornerTransform gets it; a defaultImg of 0 sets no placeholder and shows the rectangle
        // drawable only on error.
        if (defaultImg == 0) {
            CornerTransform transformation = new CornerTransform(pImageView.getContext(), DisplayUtils.dipToPx(pImageView.getContext(), pRadius));
            Glide.with(pImageView.getContext()).load(pResId).asBitmap().error(R.drawable.rectangle_seize_pic).transform(transformation).into(pImageView);
        } else {
            CornerTransform transformation = new CornerTransform(pImageView.getContext(), DisplayUtils.dipToPx(pImageView.getContext(), pRadius));
            Glide.with(pImageView.getContext()).load(pResId).asBitmap().placeholder(defaultImg).error(defaultImg).transform(transformation).into(pImageView);
        }
    }


    /**
     * 给图片设置四个圆角
     *
     * @param pImageView        目标imageview
     * @param pResId            图片地址
     * @param pRadius           radius
     * @param isExceptTopLeft   false 左上圆角，true 左构
     * @param isExceptTopRight  false 右上圆角，true 右构
     * @param isExceptBotRight  false 右下圆角，true 右构
     * @param isExceptBotLeft   false 左下圆角，true 左构
     */
    public static void displayWithCorner(final ImageView pImageView, String pResId, int defaultImg, int pRadius, boolean isExceptTopLeft, boolean isExceptTopRight, boolean isExceptBotRight, boolean isExceptBotLeft) {
        if (defaultImg == 0) {
            CornerTransform transformation = new CornerTransform(pImageView.getContext(), DisplayUtils.dipToPx(pImageView.getContext(), pRadius));
            // The four flags are passed in the order top-left, top-right, bottom-right,
            // bottom-left, matching the parameter list, so callers must keep that order.
            transformation.setExceptCorner(isExceptTopLeft, isExceptTopRight, isExceptBotRight, isExceptBotLeft);
            Glide.with(pImageView.getContext()).load(pResId).asBitmap().error(R.drawable.rectangle_seize_pic).transform(transformation).into(pImageView);
        } else {
            CornerTransform transformation = new CornerTransform(pImageView.getContext(), DisplayUtils.dipToPx(pImageView.getContext(), pRadius));
            transformation.setExceptCorner(isExceptTopLeft, isExceptTopRight, isExceptBotRight, isExceptBotLeft);
            Glide.with(pImageView.getContext()).load(pResId).asBitmap().placeholder(defaultImg).error(defaultImg).transform(transformation).into(pImageView);
        }
    }


    /**
     * 加载图片
     *
     * @param imageView
     * @param objUrl
     * @param defaultImg
     */
    public void displayCircle(ImageView imageView, String objUrl, int defaultImg) {
        // Loads through mContext, so the instance needs the one-argument constructor; a non-zero
        // defaultImg becomes the placeholder, otherwise the default head image is used.
        if (defaultImg != 0) {
            Glide.with(mContext).load(objUrl).asBitmap().animate(android.R.anim.fade_in)
                    .placeholder(defaultImg)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)//缓存(设置此方法之后，如果加载的图片有变动，历史的缓存图片不会立即更新)
                    .into(imageView);
        } else {
            Glide.with(mContext).load(objUrl)
                    .animate(android.R.anim.fade_in)
                    .placeholder(R.drawable.icon_client_default_headimg)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)//缓存(设置此方法之后，如果加载的图片有变动，历史的缓存图片不会立即更新)
                    .into(imageView);
        }
    }

    /**
     * Shared by clearImageCache as the background task; any exception from clearing the disk cache
     * is caught so the worker thread ends quietly.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                Glide.get(mContext).clearDiskCache();//清理磁盘缓存 需要在子线程中执行
            } catch (Exception e) {

            }
        }
    };


    /**
     * 清理图片缓存
     */
    public void clearImageCache() {
        //启动一个线程用来删除缓存图片的
        new Thread(runnable).start();
        // Runs right after the worker thread is started, so the memory and disk clears proceed at
        // the same time and this call does not wait for the disk clear.
        Glide.get(mContext).clearMemory();//清理内存缓存  可以在UI主线程中进行
    }

}
