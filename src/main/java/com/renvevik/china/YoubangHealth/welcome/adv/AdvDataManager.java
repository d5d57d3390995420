/*
 * Stores splash advertisement details in the "UserData" shared preferences file. It keeps two
 * parallel sets of entries chosen by a boolean: true uses the plain keys, and false uses the same
 * keys with "2" appended. The download-slot entry has a single key for both states. Every setter
 * puts its value into one shared Editor and commits at once. Getters give "" (or 0 for the show
 * count) when a key was never written, and all but getAdId return null if the read throws, for
 * example on a key holding another type.
 */
package com.renvevik.china.YoubangHealth.welcome.adv;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.common.utils.SaveManager;

public class AdvDataManager {

    private SharedPreferences sharedPreferences;
    /**
     * One Editor, made alongside the preferences, is reused by every setter; because each setter
     * commits right after its put, no edit waits for a later call.
     */
    private SharedPreferences.Editor editor;
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully built
     * object.
     */
    private static volatile AdvDataManager mInstance;



    public AdvDataManager(){
        initPreference();
    }

    /**
     * Needs MyApplication.getContext() to be set already, so the first getInstance call must come
     * after the application context exists.
     */
    private void initPreference() {
        sharedPreferences = MyApplication.getContext().getSharedPreferences("UserData", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }


    /**
     * Double-checked locking: the outer test skips the lock once an instance exists, and the inner
     * test stops two threads that both saw null from each building one. The constructor is public,
     * so other instances can still be made directly.
     */
    public static AdvDataManager getInstance(){
        if (mInstance == null){
            synchronized (SaveManager.class) {
                if (mInstance == null) {
                    mInstance = new AdvDataManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The end time is kept as text; AdvHelper parses it as epoch milliseconds.
     */
    public String getEndDt(boolean isLogined) {
        String endDt = null;
        try {
            endDt = sharedPreferences.getString(isLogined?"endDt":"endDt2", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return endDt;
    }

    /**
     * commit runs even when the put throws, writes to disk on the calling thread before returning,
     * and its boolean result is ignored.
     */
    public void setEndDt(String endDt,boolean isLogined) {
        try {
            editor.putString(isLogined?"endDt":"endDt2", endDt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getAdsTitle(boolean isLogined) {
        String adsTitle = null;
        try {
            adsTitle = sharedPreferences.getString(isLogined?"adsTitle":"adsTitle2", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adsTitle;
    }

    public void setAdsTitle(String adsTitle,boolean isLogined) {
        try {
            editor.putString(isLogined?"adsTitle":"adsTitle2", adsTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }
    public String getAdsType(boolean isLogined) {
        String adsType = null;
        try {
            adsType = sharedPreferences.getString(isLogined?"adsType":"adsType2", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adsType;
    }

    public void setAdsType(String adsType,boolean isLogined) {
        try {
            editor.putString(isLogined?"adsType":"adsType2", adsType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getViewKey(boolean isLogined) {
        String viewKey = null;
        try {
            viewKey = sharedPreferences.getString(isLogined?"viewKey":"viewKey2", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewKey;
    }

    public void setViewKey(String viewKey,boolean isLogined) {
        try {
            editor.putString(isLogined?"viewKey":"viewKey2", viewKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getUrlPath(boolean isLogined) {
        String urlPath = null;
        try {
            urlPath = sharedPreferences.getString(isLogined?"urlPath":"urlPath2", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlPath;
    }

    public void setUrlPath(String urlPath,boolean isLogined) {
        try {
            editor.putString(isLogined?"urlPath":"urlPath2", urlPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    /**
     * Holds the display duration as text; AdvHelper treats blank or "0" as not showable.
     */
    public String getAdsSecond(boolean isLogined) {
        String adsSecond = null;
        try {
            adsSecond = sharedPreferences.getString(isLogined?"adsSecond":"adsSecond2", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adsSecond;
    }

    public void setAdsSecond(String adsSecond,boolean isLogined) {
        try {
            editor.putString(isLogined?"adsSecond":"adsSecond2", adsSecond);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }
    public String getAdPath(boolean isLogined) {
        String adPath = null;
        try {
            adPath = sharedPreferences.getString(isLogined?"AdPath":"AdPath2", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adPath;
    }

    public void setAdPath(String adPath,boolean isLogined) {
        try {
            editor.putString(isLogined?"AdPath":"AdPath2", adPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    /**
     * This entry has one key shared by both login states, so logged-in and logged-out slot swaps
     * both move the same value.
     */
    public void setAdDownUrlWhich(String key) {
        try {
            editor.putString("adDownUrlWhich", key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }
    public String  getAdDownUrlWhich() {
        String str = null;
        try {
            str = sharedPreferences.getString("adDownUrlWhich","");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
    /**
     * Records which numbered image file, "1", "2" or "3", is shown for the given login state;
     * AdvHelper reads it only in its constructor.
     */
    public void setAdShowUrlWhich(String value,boolean isLogined) {
        try {
            editor.putString(isLogined?"AdShowUrlWhich":"AdShowUrlWhich2", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }
    public String  getAdShowUrlWhich(boolean isLogined) {
        String str = null;
        try {
            str = sharedPreferences.getString(isLogined?"AdShowUrlWhich":"AdShowUrlWhich2","");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Written with putInt, so reading this key through getString would throw and be caught there.
     */
    public void setAdShowTimes(int key,boolean isLogined) {
        try {
            editor.putInt(isLogined?"AdShowTimes":"AdShowTimes2", key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }
    public int getAdShowTimes(boolean isLogined) {
        int keyId = 0;
        try {
            keyId = sharedPreferences.getInt(isLogined?"AdShowTimes":"AdShowTimes2", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return keyId;
    }

    public void setAdId(String adId,boolean isLogined) {
        try {
            editor.putString(isLogined?"AdId":"AdId2", adId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    /**
     * Starts from "" rather than null, so a failed read here also yields "".
     */
    public String getAdId(boolean isLogined) {
        String adId = "";
        try {
            adId = sharedPreferences.getString(isLogined?"AdId":"AdId2", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adId;
    }
}
