/*
 * Downloads splash advertisement images into one of three fixed files in the app's files directory
 * and decides whether the stored ad may be shown. The constructor maps slot numbers kept by
 * AdvDataManager to the logged-in display file, the logged-out display file and the download
 * target. Login state is whether SaveManager holds a non-blank user id. A download runs off the
 * main thread; after it succeeds, copy stores the ad's JSON metadata, swaps the download and
 * display slot numbers and resets the show count. Slot paths are fixed when an instance is built,
 * so a swap only affects instances created afterwards.
 */
package com.renvevik.china.YoubangHealth.welcome.adv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.common.utils.BitmapUtil;
import com.renvevik.china.common.utils.FileUtil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.SaveManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutionException;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

public class AdvHelper {

    /**
     * Display path for logged-in users; stays null if the stored slot value is not blank, "1", "2"
     * or "3", and likewise for the other two role fields.
     */
    private String logined_url;
    private String unLogin_url;
    /**
     * File the next download writes to, kept apart from the display files so the shown image is
     * not overwritten mid-download.
     */
    private String down_url;
    private String pic_url_1;
    private String pic_url_2;
    private String pic_url_3;


    public AdvHelper(Context context) {
        pic_url_1 = context.getFilesDir() + "/one.png";
        pic_url_2 = context.getFilesDir() + "/Two.png";
        pic_url_3 = context.getFilesDir() + "/Three.png";
        // Blank values fall back to slot 1 for logged-in, 2 for logged-out and 3 for download, so
        // on first use the three roles point at three different files.
        String loginedShow = AdvDataManager.getInstance().getAdShowUrlWhich(true);
        String unLoginShow = AdvDataManager.getInstance().getAdShowUrlWhich(false);
        String down = AdvDataManager.getInstance().getAdDownUrlWhich();

        //已登录
        if (StringUtils.isBlank(loginedShow) || "1".equals(loginedShow)) {
            logined_url = pic_url_1;
        } else if ("2".equals(loginedShow)) {
            logined_url = pic_url_2;
        } else if ("3".equals(loginedShow)) {
            logined_url = pic_url_3;
        }
        //未登录
        if (StringUtils.isBlank(unLoginShow) || "2".equals(unLoginShow)) {
            unLogin_url = pic_url_2;
        } else if ("1".equals(unLoginShow)) {
            unLogin_url = pic_url_1;
        } else if ("3".equals(unLoginShow)) {
            unLogin_url = pic_url_3;
        }
        //下载
        if (StringUtils.isBlank(down)||"3".equals(down)) {
            down_url = pic_url_3;
        } else if ("1".equals(down)) {
            down_url = pic_url_1;
        } else if ("2".equals(down)) {
            down_url = pic_url_2;
        }
    }

    public AdvHelper() {
        this(MyApplication.getInstance());
        Logger.i("CheckAndDownAdSerice", "advHelper start");

    }



    public void down_adv(final String imageurl, final JSONObject aiaAdsInfo) {
        final boolean isLogined = checkLogined();
        String wenjianhouzhui = imageurl.substring(imageurl.length() - 4, imageurl.length());
        Logger.e("后缀", wenjianhouzhui);
        if (wenjianhouzhui.equals(".gif"))  {
            saveGif(imageurl,MyApplication.getContext(),aiaAdsInfo);
            return;
        }else {

            // Parameters are passed as objects[0] = image URL and objects[1] = destination file,
            // which is down_url as read when execute is called.
            new AsyncTask<String, Integer, Void>() {
                private Bitmap bitmap;

                @Override
                protected Void doInBackground(String... objects) {
                    bitmap = GetImageInputStream(objects[0]);
                    Logger.i("CheckAndDownAdSerice", "downAdv begin"+System.currentTimeMillis());
                    Logger.i("CheckAndDownAdSerice", "downAdv begin"+"url="+objects[0]);
                    boolean  rs = BitmapUtil.savaImage(bitmap,objects[1] , MyApplication.getContext());
                    // Only a reported successful save with metadata present leads to copy, so a
                    // failed download leaves earlier metadata, slots and show count as they were.
                    if (rs) {
                        Logger.i("CheckAndDownAdSerice", "downAdv compelete"+rs);
                        if (aiaAdsInfo!=null) {
                            copy(aiaAdsInfo);
                            Logger.i("CheckAndDownAdSerice", "copy start"+System.currentTimeMillis());

                        }
                    }
                    Logger.i("CheckAndDownAdSerice", "downAdv end"+System.currentTimeMillis());
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                }
            }.execute(imageurl, down_url);

        }

    }

    /**
     * Login state is read again here, so metadata and swap follow the state at completion time.
     * Order matters: metadata is saved first, then slots swap so the new file becomes the
     * displayed one, then the show count restarts at 0.
     */
    private void copy(JSONObject aiaAdsInfo) {
        boolean isLogined = checkLogined();
        Logger.i("CheckAndDownAdSerice", "copy start"+System.currentTimeMillis());
        saveAdvMsg(aiaAdsInfo, isLogined);
        changeShowAndDown(isLogined);
        Logger.i("CheckAndDownAdSerice", "copy end"+System.currentTimeMillis());
        AdvDataManager.getInstance().setAdShowTimes(0, isLogined);
    }

    /**
     * The slot just downloaded into becomes the display slot, and the old display slot becomes the
     * next download target. Example, logged in with show "1" and down "3": down becomes "1" and
     * show becomes "3". The other state's display entry is left as it was.
     */
    private void changeShowAndDown(boolean isLogined) {
        if (isLogined) {
            Logger.i("CheckAndDownAdSerice", "changeShowAndDown login");
            String show = AdvDataManager.getInstance().getAdShowUrlWhich(true);
            String down = AdvDataManager.getInstance().getAdDownUrlWhich();
            AdvDataManager.getInstance().setAdDownUrlWhich(StringUtils.isBlank(show)?"1":show);
            AdvDataManager.getInstance().setAdShowUrlWhich(StringUtils.isBlank(down)?"3":down, true);
        } else {
            Logger.i("CheckAndDownAdSerice", "changeShowAndDown unlogin");
            String show = AdvDataManager.getInstance().getAdShowUrlWhich(false);
            String down = AdvDataManager.getInstance().getAdDownUrlWhich();
            AdvDataManager.getInstance().setAdDownUrlWhich(StringUtils.isBlank(show)?"2":show);
            AdvDataManager.getInstance().setAdShowUrlWhich(StringUtils.isBlank(down)?"3":down, false);
        }
    }

    /**
     * 获取网络图片资源
     */
    private Bitmap GetImageInputStream(String imageurl) {
        // Returns null when any exception occurs or when the data cannot be decoded. The connect
        // timeout is 60,000 ms, and the stream and connection are released in finally whether or
        // not decoding succeeded.
        Bitmap bmp = null;
        InputStream in = null;
        HttpURLConnection connection = null;
        try {
            Logger.i("CheckAndDownAdSerice", "downAdv imageurl"+imageurl);

            URL url = new URL(imageurl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(60 * 1000);
            connection.setDoInput(true);
            // 不使用缓存
            connection.setUseCaches(false);
            Logger.i("CheckAndDownAdSerice", "down_img begin"+System.currentTimeMillis());
            in = connection.getInputStream();
            // decodeStream returns null rather than throwing when the bytes are not a decodable
            // image.
            bmp = BitmapFactory.decodeStream(in);
            in.close();
            Logger.i("CheckAndDownAdSerice", "down_img end"+System.currentTimeMillis());

        } catch (Exception e) {
            e.printStackTrace();
            Logger.i("CheckAndDownAdSerice", "downAdv error"+e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return bmp;
    }

    /**
     * A null argument changes nothing. optInt gives 0 for a missing or non-numeric field, stored
     * as "0", and optString gives "". JSON "adsContent" fills adsTitle and "adsPath" fills AdPath.
     * Each setter commits on its own, so eight separate writes occur.
     */
    public void saveAdvMsg(JSONObject aiaAdsInfo, boolean isLogined) {
        if (aiaAdsInfo == null) {
            return;
        }
        AdvDataManager.getInstance().setAdsSecond(String.valueOf(aiaAdsInfo.optInt("adsSecond")), isLogined);
        AdvDataManager.getInstance().setUrlPath(aiaAdsInfo.optString("urlPath"), isLogined);
        AdvDataManager.getInstance().setViewKey(aiaAdsInfo.optString("viewKey"), isLogined);
        AdvDataManager.getInstance().setAdsType(String.valueOf(aiaAdsInfo.optInt("adsType")), isLogined);
        AdvDataManager.getInstance().setAdsTitle(aiaAdsInfo.optString("adsContent"), isLogined);
        AdvDataManager.getInstance().setEndDt(aiaAdsInfo.optString("endDt"), isLogined);
        AdvDataManager.getInstance().setAdPath(aiaAdsInfo.optString("adsPath"), isLogined);
        AdvDataManager.getInstance().setAdId(aiaAdsInfo.optString("id"), isLogined);
    }

    /**
     * Checks run in order and stop at the first failure: the display file must decode, the view
     * limit must not be reached, a nonzero duration must exist, and the end time must lie in the
     * future. This method does not change the show count.
     */
    public boolean checkAdvShow() {
        boolean isLogined = checkLogined();
        //检查已登录/未登录，是否有，并且对应的条目是否有展示次数
        if (BitmapUtil.getDiskBitmap(isLogined?logined_url:unLogin_url,16384)==null) {
            return false;
        }
        if (StringUtils.isBlank(AdvDataManager.getInstance().getViewKey(isLogined))
                || "0".equals(AdvDataManager.getInstance().getViewKey(isLogined)) ) {
            return false;
        }
        boolean falg = false;
        int adShowTimes = AdvDataManager.getInstance().getAdShowTimes(isLogined);
        String viewKey = AdvDataManager.getInstance().getViewKey(isLogined);
        int keyInt = 0;
        // Only digits are parsed, and "-1" means no limit because keyInt >= 0 then fails. Any
        // other text leaves keyInt at 0, so adShowTimes >= 0 blocks display. Example: viewKey "3"
        // with 3 prior shows returns false, and with 2 shows checking continues.
        if (viewKey.matches("[0-9]+")) {
            keyInt = Integer.parseInt(StringUtils.isBlank(AdvDataManager.getInstance().getViewKey(isLogined))?"0":AdvDataManager.getInstance().getViewKey(isLogined)) ;
        } else if ("-1".equals(viewKey)) {
            keyInt = -1;
        }
        if (keyInt>=0&&adShowTimes>=keyInt) {
            falg = false;
            return falg;
        }
        //检查展示时间是否有，并且截至时间是否在当前日期之后
        String second = AdvDataManager.getInstance().getAdsSecond(isLogined);
        if (StringUtils.isBlank(second) || "0".equals(second)) {
            return falg;
        }


        if (StringUtils.isBlank(AdvDataManager.getInstance().getEndDt(isLogined))) {
            return falg;
        }
        // Long.valueOf throws NumberFormatException for non-numeric text, which nothing here
        // catches. Because the value is compared with System.currentTimeMillis(), it is epoch
        // milliseconds; a time one second past returns false.
        long endDt = Long.valueOf(AdvDataManager.getInstance().getEndDt(isLogined));
        if (endDt<=0 ||endDt <= System.currentTimeMillis()) {
            falg = false;
            return falg;
        }
        falg = true;
        return falg;

    }

    /**
     * Uses the same decode test as the first step of checkAdvShow, without the count, duration or
     * date checks.
     */
    public boolean checkAdvBitmap() {
        return (BitmapUtil.getDiskBitmap(checkLogined() ? logined_url : unLogin_url,16384) != null);
    }

    public  Bitmap getAdvShowBitmap() {
        return BitmapUtil.getDiskBitmap(checkLogined() ? logined_url : unLogin_url,16384);
    }
    /**
     * Returns the display path for the current login state, not down_url.
     */
    public String getDown_url() {
        return checkLogined()?logined_url:unLogin_url;
    }

    public boolean checkLogined() {
        return StringUtils.isNotBlank(SaveManager.getInstance().getUserId());
    }


    /**
     * future.get() blocks until Glide has the file, which is why saveGif calls this on its own
     * thread. Returns null if the wait is interrupted or the download fails.
     */
    private static String getImagePath(String imageUrl,Context context) {
        FutureTarget<File> future = Glide.with(context)
                .load(imageUrl)
                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        String cacheFilePath = null;
        try {
            File file = future.get();
            cacheFilePath = file.getAbsolutePath();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return cacheFilePath;
    }
    public void saveGif(final String imgUrl, final Context context, final JSONObject aiaAdsInfo){
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Metadata and slot rotation run only when the copy matches the cached file's size.
                String gifPath = getImagePath(imgUrl,context);
                // down_url is null when the stored download slot value is not blank, "1", "2" or
                // "3", and then nothing is copied.
                if (gifPath == null || down_url == null) {
                    return;
                }
                // copygifFile swallows its own errors, so whether the copy worked is judged only
                // by the size test below.
                copygifFile(gifPath,down_url);//复制文件
                Logger.e("gif地址",down_url);

                File gifFile = new File(gifPath);
                if (aiaAdsInfo!=null && gifFile.length() > 0
                        && new File(down_url).length() == gifFile.length()) {
                    copy(aiaAdsInfo);
                }
            }
        }).start();

    }


    //复制gif
    public static void copygifFile(String oldPath, String newPath) {
        // Copies only when the source exists; any exception is printed and swallowed, and the
        // caller gets no result.
        try {
            //已存在
            File file = new File(oldPath);
            if (file.exists()) {
                FileUtil.copyFile(oldPath, newPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
