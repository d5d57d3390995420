/*
 * Stores the app's user, device, settings and step and sleep data as key-value pairs in two
 * private SharedPreferences files, "UserData" and "growplan", and keeps a few more entries in
 * MmkvCache. One shared instance comes from getInstance, and init(Context) must run on it before
 * any other call, because init opens both files and creates the single Editor that each file
 * reuses for all writes. Each setter stages one value on the shared editor and commits it at once.
 * Many string values go through AESOperator's encrypt before they are stored and through
 * decryptString when read, while others are stored as given. Getters catch exceptions, print the
 * stack trace and fall back to a default, mostly an empty string. Role checks combine the
 * isNewVersionVip flag with either roleNew or the stored member type.
 */
package com.renvevik.china.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.renvevik.china.common.mmkv.MmkvCache;

import org.apache.commons.lang.StringUtils;

/**
 * Every method works on the same two editors, so setters called from different threads stage and
 * commit their changes through one shared Editor object per file.
 */
public class SaveManager {
    private Context mContext;
    /**
     * Reader for the "UserData" file, which holds most keys; it stays null until init runs, so
     * getters called earlier fail inside their try blocks and return their defaults.
     */
    private SharedPreferences sh;
    /**
     * Single editor for "UserData", created in init and reused by every setter; each commit writes
     * everything staged on it so far, not only the current caller's change.
     */
    private SharedPreferences.Editor editor;
    /**
     * Editor for the "growplan" file; only clearSave and the setters for growplan, isNow,
     * isHealth, isGorwthPlan, isSleep, IsUpdataStep, showGrowth and jump use it.
     */
    private SharedPreferences.Editor groweditor;
    /**
     * Reader for the "growplan" file, paired with groweditor and created in the same init call.
     */
    private SharedPreferences growsh;
    /**
     * volatile, so the double-checked locking in getInstance never gives another thread a
     * reference to a partly constructed instance.
     */
    private static volatile SaveManager mInstance;
    public static final String REFRESH_TOKEN_NAME = "muUpdToken";


    /**
     * Opens both files in private mode and creates their editors. It must be called on the
     * getInstance object before any other method, since every other method dereferences sh,
     * growsh, editor or groweditor. Calling it again replaces both editors, and any change staged
     * on an old editor but not yet committed is dropped.
     */
    public  void init(Context mContext) {
        this.mContext = mContext;
        sh = mContext.getSharedPreferences("UserData", Context.MODE_PRIVATE);
        editor = sh.edit();
        growsh = mContext.getSharedPreferences("growplan", Context.MODE_PRIVATE);
        groweditor = growsh.edit();
    }


    /**
     * Creates the single instance lazily with double-checked locking. The unlocked null check
     * skips the lock once the instance exists, and the second check inside the lock stops two
     * racing threads from each building one. It never calls init, so a new instance has no files
     * open yet.
     */
    public static SaveManager  getInstance(){
        if (mInstance == null) {
            synchronized (SaveManager.class) {
                if (mInstance == null) {
                    mInstance = new SaveManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * Clears every key in both files, with one synchronous commit per file. Values kept in
     * MmkvCache (the upgrade dialog text and anything written by setUserInfo or setBoolean) are
     * left untouched.
     */
    public void clearSave() {
        editor.clear();
        editor.commit();
        groweditor.clear();
        groweditor.commit();
    }


    /**
     * Removes a key from "UserData" only; a key of the same name in "growplan" stays, and the
     * removal is committed immediately.
     */
    public void removeKey(String key) {
        this.editor.remove(key);
        editor.commit();
    }

    /**
     * Writes only when code is not null, not empty and not the literal text "null", so none of
     * these three can overwrite a stored plan; in the rejected case nothing is committed.
     */
    public void setGrowplan(String code) {
        if (!"null".equals(code)&&!TextUtils.isEmpty(code)){
            try {
                groweditor.putString("growplan", code);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The commit sits outside the try, so it still runs after a failed put; the same
            // layout is used by almost every setter below.
            groweditor.commit();
        }

    }

    /**
     * Returns "" when the key is absent. null comes back only if reading threw, because code
     * starts as null and, unlike the "UserData" getters, there is no null fallback at the end.
     */
    public String getGrowthplan() {
        String code =  null;
        try {

            code = growsh.getString("growplan", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Stores an int under "isNow" in "growplan"; getNowpasss reads it back.
     */
    public void setNowpasss(int code) {
        try {

            groweditor.putInt("isNow", code);

        } catch (Exception e) {
            e.printStackTrace();
        }
        groweditor.commit();
    }
    /**
     * Returns 0 both when the key was never written and when reading fails, so callers cannot tell
     * either case apart from a stored 0.
     */
    public int getNowpasss() {
        int code = 0;
        try {

            code = growsh.getInt("isNow", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }


    /**
     * The int flag "isHealth" lives in "growplan", so clearSave resets it and getIsHealth then
     * reads 0.
     */
    public void setIsHealth(int code) {
        try {

            groweditor.putInt("isHealth", code);

        } catch (Exception e) {
            e.printStackTrace();
        }
        groweditor.commit();
    }

    public int getIsHealth() {
        int code = 0;
        try {

            code = growsh.getInt("isHealth", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }
    /**
     * Stores the boolean "isGorwthPlan" in "growplan"; getisGorwthPlan reads it with a false
     * default.
     */
    public void setIsGorwthPlan(boolean code) {
        try {

            groweditor.putBoolean("isGorwthPlan", code);

        } catch (Exception e) {
            e.printStackTrace();
        }
        groweditor.commit();
    }
    /**
     * Stores "isSleep" in "growplan"; with no call at all, getisSleep still reports true.
     */
    public void setisSleep(boolean code) {
        try {

            groweditor.putBoolean("isSleep", code);

        } catch (Exception e) {
            e.printStackTrace();
        }
        groweditor.commit();
    }
    public boolean  getisSleep() {
        // The default is true, not false, so a device that never called setisSleep, or one just
        // cleared by clearSave, reads as true.
        boolean code = true;
        try {

            code = growsh.getBoolean("isSleep",true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }
    /**
     * Stores "IsUpdataStep" (capital I) in "growplan"; the key must match the one getIsUpdataStep
     * reads, letter case included.
     */
    public void setIsUpdataStep(boolean code) {
        try {

            groweditor.putBoolean("IsUpdataStep", code);

        } catch (Exception e) {
            e.printStackTrace();
        }
        groweditor.commit();
    }
    /**
     * Stores "showGrowth" in "growplan"; getshowGrowth falls back to false.
     */
    public void setshowGrowth(boolean code) {
        try {

            groweditor.putBoolean("showGrowth", code);

        } catch (Exception e) {
            e.printStackTrace();
        }
        groweditor.commit();
    }
    public boolean  getshowGrowth() {
        boolean code = false;
        try {

            code = growsh.getBoolean("showGrowth",false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }
    public boolean  getIsUpdataStep() {
        // Like getisSleep, the fallback is true, so an unset or cleared flag reads as true.
        boolean code = true;
        try {

            code = growsh.getBoolean("IsUpdataStep",true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }
    public boolean  getisGorwthPlan() {
        // Defaults to false, so the growth-plan flag is off until setIsGorwthPlan(true) is
        // committed.
        boolean code = false;
        try {

            code = growsh.getBoolean("isGorwthPlan",false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }


    /**
     * Stores the int "jump" in "growplan"; getJump returns 0 when it is absent.
     */
    public void setJump(int code) {
        try {

            groweditor.putInt("jump", code);

        } catch (Exception e) {
            e.printStackTrace();
        }
        groweditor.commit();
    }

    public int getJump() {
        int code = 0;
        try {

            code = growsh.getInt("jump", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * The key is stored as given, without AESOperator, under "key" in "UserData"; there is no
     * guard against null or the text "null".
     */
    public void setKey(String key) {
        try {
            editor.putString("key", key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();

    }


    public String getKey() {
        String key = "";
        try {
            key = sh.getString("key", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This final check turns a null result into "", so callers of this getter and of every
        // other String getter that ends this way never receive null.
        return key == null ? "" : key;
    }
   /**
    * Stored as given under "healthFlag"; getHealthFlag returns "" when nothing has been written.
    */
   public void setHealthFlag(String key) {
        try {
            editor.putString("healthFlag", key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

   public String getHealthFlag() {
        String  key = "";
        try {
            key = sh.getString("healthFlag", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key == null ? "" : key;
    }


    /**
     * Stored as given under "isClientJump", a String rather than a boolean.
     */
    public void setIsClientJump(String key) {
        try {
            editor.putString("isClientJump", key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();

    }


    public String getIsClientJump() {
        String key = "";
        try {
            key = sh.getString("isClientJump", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key == null ? "" : key;
    }
    public void setDeviceId(String key) {
        try {
            // The remove and the put are staged on the same editor and written by the single
            // commit below; deviceId itself is not passed through AESOperator.
            editor.remove("deviceId");
            editor.putString("deviceId", key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();

    }


    public String getDeviceId() {
        String key = "";
        try {
            key = sh.getString("deviceId", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key == null ? "" : key;
    }
    /**
     * Same remove-then-put pattern as setDeviceId, under "deviceBrand", stored as given.
     */
    public void setDeviceBrand(String key) {
        try {
            editor.remove("deviceBrand");
            editor.putString("deviceBrand", key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();

    }


    public String getDeviceBrand() {
        String key = "";
        try {
            key = sh.getString("deviceBrand", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key == null ? "" : key;
    }
    /**
     * Same remove-then-put pattern, under "dab", stored as given.
     */
    public void setDab(String key) {
        try {
            editor.remove("dab");
            editor.putString("dab", key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();

    }
    public String getDab() {
        String key = "";
        try {
            key = sh.getString("dab", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key == null ? "" : key;
    }
    /**
     * Same remove-then-put pattern, under "iv", stored as given.
     */
    public void setIv(String key) {
        try {
            editor.remove("iv");
            editor.putString("iv", key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();

    }
    public String getIv() {
        String key = "";
        try {
            key = sh.getString("iv", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key == null ? "" : key;
    }

    /**
     * Stored as given under "channerlId"; the getter must use the same spelling to read it back.
     */
    public void setChannerlId(String key) {
        try {
            editor.putString("channerlId", key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();

    }


    public String getChannerlId() {
        String key =  "";
        try {
            key = sh.getString("channerlId", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key == null ? "" : key;
    }


    /**
     * Skips only the literal text "null". Any other value, empty included, goes to encrypt; if
     * encrypt throws, the put never happens but commit still runs, so the previously stored phone
     * stays in place.
     */
    public void setPhone(String phone) {
        if("null".equals(phone)){
           return;
        }
        try {
            editor.putString("phone",  AESOperator.getInstance().encrypt(phone));

        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getPhone() {
        String phone =  "";
        try {
            // The stored text is read with a "" default and handed to decryptString; if that
            // throws, phone keeps its "" start value, and a null result is also turned into "".
            phone = AESOperator.getInstance().decryptString(sh.getString("phone", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return phone == null ? "" : phone;
    }



    /**
     * Same guard and encrypt-then-commit order as setPhone; a failed encrypt leaves the old token
     * stored.
     */
    public void setToken(String token) {
        if("null".equals(token)){
            return ;
        }
        try {
            editor.putString("token",  AESOperator.getInstance().encrypt(token));
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }


    /**
     * Decrypts the stored "token" entry; any failure or null result yields "", so an empty return
     * does not by itself show whether a token was ever saved.
     */
    public String getToken() {
        String token = "";
        try {
            token = AESOperator.getInstance().decryptString(sh.getString("token", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return token == null ? "" : token;
    }


    /**
     * There is no try/catch, so calling it before init throws a NullPointerException to the caller
     * instead of printing it and carrying on.
     */
    public void setRemember(String remember) {
        if("null".equals(remember)){
            return ;
        }
        editor.putString("remember", remember);
        editor.commit();
    }


    /**
     * No try/catch and no null mapping; like setRemember, it throws when called before init.
     */
    public String getRemember() {
        return sh.getString("remember", "");
    }


    /**
     * No guard and no AESOperator: the time string is stored exactly as passed.
     */
    public void setRegisterTime(String time) {
        editor.putString("registerTime", time);
        editor.commit();
    }


    public String getRegisterTime() {
        return sh.getString("registerTime", "");
    }






    /**
     * 保存运动数据对象
     */
    public void setStepBean(String stepBean) {
        // Skips only the exact empty string. null is not excluded, since "".equals(null) is false,
        // and is handed to encrypt.
        if (!"".equals(stepBean)) {
            try {
                editor.putString("StepBean", AESOperator.getInstance().encrypt(stepBean));
            } catch (Exception e) {
                e.printStackTrace();
            }
            editor.commit();
        }
    }


    public String getStepBean() {
        String main = "";
        try {
            // Reads "StepBean" with a "" default; a decrypt failure or a null result both return
            // "".
            main = AESOperator.getInstance().decryptString(sh.getString("StepBean", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return main == null ? "" : main;
    }

    /**
     * 保存体重数据对象
     */
    public void setWeight(String weight) {

        // Same empty-string-only guard as setStepBean; null still reaches encrypt.
        if (!"".equals(weight)) {
            try {
                editor.putString("Weight", AESOperator.getInstance().encrypt(weight));

            } catch (Exception e) {
                e.printStackTrace();
            }
            editor.commit();
        }
    }


    public String getWeight() {
        // Unlike most getters, the fallback is "0": main starts as "0", the absent-key default
        // given to decryptString is "0", and a null result becomes "0".
        String main = "0";
        try {
            main = AESOperator.getInstance().decryptString(sh.getString("Weight", "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return main == null ? "0" : main;
    }
    /**
     * 保存睡眠数据对象
     */
    public void setSleepBean(String sleepBean) {
        // Same empty-string-only guard as setStepBean, under "SleepBean".
        if (!"".equals(sleepBean)) {
            try {
                editor.putString("SleepBean", AESOperator.getInstance().encrypt(sleepBean));
            } catch (Exception e) {
                e.printStackTrace();
            }
            editor.commit();
        }
    }


    public String getSleepBean() {
        String main = "";
        try {
            main = AESOperator.getInstance().decryptString(sh.getString("SleepBean", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return main == null ? "" : main;
    }
    /**
     * Stored through encrypt under "beforememberType", separate from the "memberType" key that
     * setMemberType writes.
     */
    public void setBeforeMemberType(String membertype) {
        if("null".equals(membertype)){
            return;
        }
        try {
            editor.putString("beforememberType",  AESOperator.getInstance().encrypt(membertype));

        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }
    public String getBeforeMemberType() {
        String type = "";
        try {
            // The absent-key default passed to decryptString is "0" while the null fallback is "",
            // so missing data may come back as either, depending on what decryptString returns.
            type = AESOperator.getInstance().decryptString(sh.getString("beforememberType", "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type == null ? "" : type;
    }

    /**
     * Writes the key "brithDay", which is separate from the "birthday" key that setBirthday
     * writes; the two never share a value.
     */
    public void setBrithDayTime(String TIME) {
        if("null".equals(TIME)){
            return ;
        }
        try {
            editor.putString("brithDay", AESOperator.getInstance().encrypt(TIME));
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }


    public String getBrithDayTime() {
        String TIME = "";
        try {
            TIME = AESOperator.getInstance().decryptString(sh.getString("brithDay", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TIME == null ? "" : TIME;
    }



    public void setMemberType(String membertype) {

        // Requires a value that is non-empty and not "null"; TextUtils.isEmpty also returns true
        // for null, so null never reaches encrypt here, and a rejected value commits nothing.
        if (!TextUtils.isEmpty(membertype)&&!"null".equals(membertype)) {
            try {
                editor.putString("memberType",  AESOperator.getInstance().encrypt(membertype));

            } catch (Exception e) {
                e.printStackTrace();
            }
            editor.commit();
        }
    }

    /**
     * 客户员工是判断代理人
     * @return
     */
    public boolean memberWithAgent(){
        // With the new-version flag set, role "2" decides; otherwise the decrypted member type
        // must start with "agent", so an empty or unset type gives false. getInstance returns this
        // same object once it exists, so these calls read this instance's files.
        if (SaveManager.getInstance().isNewVersionVip()){
            return "2".equals(SaveManager.getInstance().getRoleNew());
        }else{
            return SaveManager.getInstance().getMemberType().startsWith("agent");
        }
    }

    /**
     * 是否是员工或者客户
     * @return
     */
    public boolean memberWithClientOrStaff(){
        // New-version users qualify with role "1" or "3", following the role numbering noted on
        // setRoleNew. Example: with the flag set, roleNew "2" gives false and "3" gives true.
        if (SaveManager.getInstance().isNewVersionVip()){
            String roleNew = SaveManager.getInstance().getRoleNew();
            if ("1".equals(roleNew)||"3".equals(roleNew)){  // 1 员工  2 代理人  3 客户
                return true;
            }else{
                return false;
            }
        }else{
            // Old-version path: the member type must start with "client" or "staff"; getMemberType
            // runs twice here, and each call reads and decrypts the stored value again.
            return SaveManager.getInstance().getMemberType().startsWith("client")||SaveManager.getInstance().getMemberType().startsWith("staff");
        }
    }

    public String getMemberType() {
        String type = "";
        try {
            // Reads the "memberType" entry that setMemberType writes; failures and null both
            // become "", which makes the startsWith checks above return false.
            type = AESOperator.getInstance().decryptString(sh.getString("memberType", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type == null ? "" : type;
    }


    /**
     * Writes "memberTypeOld", a separate entry from "memberType", so setting one never changes the
     * other.
     */
    public void setMemberTypeOld(String memberType) {
        if("null".equals(memberType)){
            return ;
        }
        try {
            editor.putString("memberTypeOld",  AESOperator.getInstance().encrypt(memberType));

        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getMemberTypeOld() {
        String typeold = "";
        try {
            typeold =  AESOperator.getInstance().decryptString(sh.getString("memberTypeOld", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return typeold == null ? "" : typeold;
    }
    /**
     * Skips the text "null"; any other value, empty included, is encrypted under "headImg".
     */
    public void setHeadImg(String headimg) {
        if("null".equals(headimg)){
            return ;
        }
        try {
            editor.putString("headImg", AESOperator.getInstance().encrypt(headimg));
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getHeadImg() {
        String headimg = "";
        try {
            headimg = AESOperator.getInstance().decryptString(sh.getString("headImg", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headimg == null ? "" : headimg;
    }

    /**
     * Same guard and encrypt pattern under "userId"; a failed encrypt leaves the previous id
     * stored.
     */
    public void setUserId(String userId) {
        if("null".equals(userId)){
            return;
        }
        try {
            editor.putString("userId", AESOperator.getInstance().encrypt(userId));

        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }


    public String getUserId() {
        String userId = "";
        try {
            userId = AESOperator.getInstance().decryptString(sh.getString("userId", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userId == null ? "" : userId;
    }
    /**
     * There is no "null" guard, so any value, null included, is handed to encrypt, and an
     * exception there leaves the earlier value in place.
     */
    public void setuniqueCode(String code) {

        try {
            editor.putString("uniqueCode", AESOperator.getInstance().encrypt(code));

        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }


    public String getuniqueCode() {
        String code= "";
        try {
            code = AESOperator.getInstance().decryptString(sh.getString("uniqueCode", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code == null ? "" : code;
    }





    /**
     * Writes the key "userPhone", separate from the "phone" key that setPhone keeps.
     */
    public void setSmsPhone(String iphone) {
        if("null".equals(iphone)){
            return ;
        }
        try {
            editor.putString("userPhone", AESOperator.getInstance().encrypt(iphone));
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();

    }

    public String getSmsPhone() {
        String iphone = "";
        try {
            iphone = AESOperator.getInstance().decryptString(sh.getString("userPhone",""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iphone == null ? "" : iphone;
    }

    public void setVoliceStatic(String isChecked) {
        // Normalizes the input: exactly "open" stores an encrypted "open", and anything else, null
        // included, stores "close", so only these two strings are ever passed to encrypt.
        if ("open".equals(isChecked)) {
            try {
                editor.putString("volice", AESOperator.getInstance().encrypt("open"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                editor.putString("volice", AESOperator.getInstance().encrypt("close"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        editor.commit();
    }

    public String getVoliceStatic() {
        String volice = "";
        try {
            volice = AESOperator.getInstance().decryptString(sh.getString("volice", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return volice == null ? "" : volice;
    }

    public void setVibratorStatic(String check) {
        // Same normalization as setVoliceStatic, under "vibrator": only "open" and "close" are
        // ever written.
        if ("open".equals(check)) {
            try {
                editor.putString("vibrator", AESOperator.getInstance().encrypt("open"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                editor.putString("vibrator", AESOperator.getInstance().encrypt("close"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        editor.commit();
    }

    public String getVibratorStatic() {
        String vibrator = "";
        try {
            vibrator = AESOperator.getInstance().decryptString(sh.getString("vibrator", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vibrator == null ? "" : vibrator;
    }

    /**
     * Stored through encrypt under "updateTime"; setMiUpdateTime and setXiaoMiUpdateTime each use
     * a different key, so the three never overwrite each other.
     */
    public void setUpdateTime(String  time){
        try{
            editor.putString("updateTime", AESOperator.getInstance().encrypt(time));

        }catch(Exception e){
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getUpdateTime() {
        String updatetime = "";
        try {
            updatetime = AESOperator.getInstance().decryptString(sh.getString("updateTime", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updatetime == null ? "" : updatetime;

    }
    /**
     * Uses "updateMiTime", not the "UPDATE_TIME" value of the MI_UPDATE_TIME constant below; the
     * two are separate entries.
     */
    public void setMiUpdateTime(String  time){
        try{
            editor.putString("updateMiTime", AESOperator.getInstance().encrypt(time));

        }catch(Exception e){
            e.printStackTrace();
        }
        editor.commit();
    }
    public String getMiUpdateTime() {
        String updatetime = "";
        try {
            updatetime = AESOperator.getInstance().decryptString(sh.getString("updateMiTime", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updatetime == null ? "" : updatetime;

    }
    //标识是否是今日显示
    public void setTodayShowing(String isShowing) {
        // No "null" guard: any value goes through encrypt under "todayShowing".
        try {
            editor.putString("todayShowing", AESOperator.getInstance().encrypt(isShowing));
        } catch (Exception e){
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getTodayShowing() {
        String results = "";
        try {
            results = AESOperator.getInstance().decryptString(sh.getString("todayShowing", ""));
        } catch (Exception e){
            e.printStackTrace();
        }
        return results == null ? "" : results;

    }
    /**
     * Writes "beforelevel", kept apart from the "level" entry of setMemberLevel so both values can
     * be held at once.
     */
    public void setBeforeMemberLevel(String type) {
        if("null".equals(type)){
            return ;
        }
        try {
            editor.putString("beforelevel", AESOperator.getInstance().encrypt(type));
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }
    /**
     * Writes "level"; getMemberLevel reads it with a "" fallback.
     */
    public void setMemberLevel(String type) {
        if("null".equals(type)){
            return ;
        }
        try {
            editor.putString("level", AESOperator.getInstance().encrypt(type));
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getBeforeMemberLevel() {
        String level = "";
        try {
            level = AESOperator.getInstance().decryptString(sh.getString("beforelevel", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return level == null ? "" : level;
    }

    public String getMemberLevel() {
        String level = "";
        try {
            level = AESOperator.getInstance().decryptString(sh.getString("level", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return level == null ? "" : level;
    }
    /**
     * Writes "memberNum"; getMemberLevelNum passes a "0" default to decryptString when the key is
     * absent.
     */
    public void setMemberLevelNum(String type) {
        if("null".equals(type)){
            return ;
        }
        try {
            editor.putString("memberNum",  AESOperator.getInstance().encrypt(type));
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }



    public String getMemberLevelNum() {
        String levelnum = "";
        try {
            levelnum = AESOperator.getInstance().decryptString(sh.getString("memberNum", "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return levelnum == null ? "" : levelnum;
    }


    //得到新旧版本的对应的等级
    public String getOldMemberShowLevel(String level) {
        String mMemberShowLevel = null;
        try {
            // Maps the level code to a display label: "0" gives "V1", "1" gives "V2", "2" gives
            // "V3" and "3" gives "V4". A null level makes the string switch throw a
            // NullPointerException, which is caught, so it ends up returning "".
            switch (level) {
                case "0":
                    mMemberShowLevel = "V1";
                    break;
                case "1":
                    mMemberShowLevel = "V2";
                    break;
                case "2":
                    mMemberShowLevel = "V3";
                    break;
                case "3":
                    mMemberShowLevel = "V4";
                    break;
                // Case "4" falls through to "5", so, for example, level "4" returns "V5" just as
                // "5" does.
                case "4":
                case "5":
                    mMemberShowLevel = "V5";
                    break;
                // Any other code leaves the label null and the method returns ""; for example "6"
                // or "V1" both yield "".
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mMemberShowLevel == null ? "" : mMemberShowLevel;
    }

    public boolean isOldMember() {
        // True when the decrypted member type is not blank (isNotBlank also rejects text that is
        // only whitespace) and is not the text "null"; the value is decrypted twice.
        return StringUtils.isNotBlank(getMemberType())&&!"null".equals(getMemberType());
    }

    public boolean isNewVersionVip(){
        // A plain boolean in "UserData" with no AESOperator; among the named setters only
        // setIsNewVersionVip writes it, and an unset flag selects the old-version branches of
        // memberWithAgent and memberWithClientOrStaff.
        boolean isNewVersionVip = false;  //默认是旧版本
        try {
            isNewVersionVip = sh.getBoolean("isNewVersionVip",false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isNewVersionVip;
    }

    public void setIsNewVersionVip(Object isNewVersion) {
        // The parameter is an Object, and "null".equals(isNewVersion) matches only the String
        // "null", so an Integer, a Boolean or a real null passes this guard.
        if("null".equals(isNewVersion)){
            return;
        }
        try {
            boolean isNewVersionVip = false;
            if (isNewVersion != null) {
                // The flag is true only when the value's text is exactly "0". Example: Integer 0
                // or "0" gives true; 1, "1" or "00" gives false; null leaves it false.
                isNewVersionVip = "0".equals(isNewVersion.toString());
            }
            if (isNewVersion != null) {
                // setUserLevelVersion commits on its own, so the raw text is saved before the
                // boolean is even staged. A null value skips this step and keeps the old
                // UserLevelVersion, while the flag is still written as false.
                setUserLevelVersion(String.valueOf(isNewVersion));
            }
            editor.putBoolean("isNewVersionVip", isNewVersionVip);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }
    /**
     * Stores the version text as given under "UserLevelVersion"; apart from direct calls,
     * setIsNewVersionVip fills it with String.valueOf of its argument.
     */
    public void setUserLevelVersion(String isNewVersion) {
        if("null".equals(isNewVersion)){
            return;
        }
        try {

            editor.putString("UserLevelVersion", isNewVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }
    public String getUserLevelVersion() {
        String userLevelVersion = "";
        try {
            userLevelVersion = sh.getString("UserLevelVersion", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userLevelVersion == null ? "" : userLevelVersion;
    }
    /**
     * Stored as given under "levelNewName", skipping only the text "null".
     */
    public void setNewLevelName(String levelName) {
        if("null".equals(levelName)){
            return;
        }
        try {

            editor.putString("levelNewName", levelName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }
    /**
     * Stored as given under "levelNewId", which getlevelNewId and goldLevelVip read back.
     */
    public void setNewlevelNewId(String levelNewId) {
        if("null".equals(levelNewId)){
            return;
        }
        try {

            editor.putString("levelNewId", levelNewId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }
    /**
     * 等级不是 Level0 到 Level3 时返回 true
     * */
    public boolean goldLevelVip() {
        // Returns false only for the exact ids "Level0" to "Level3". Everything else returns true,
        // including "" when no id is stored. Example: "Level4" gives true, and "level1" in lower
        // case also gives true, since equals is case-sensitive.
        String levelNewId = getlevelNewId();
        return !"Level0".equals(levelNewId)&& !"Level1".equals(levelNewId)&& !"Level2".equals(levelNewId)&& !"Level3".equals(levelNewId);
    }
    public String getLevelNewName() {
        String levelName= "";
        try {
            levelName = sh.getString("levelNewName", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return levelName == null ? "" : levelName;
    }
    public String getlevelNewId() {
        String levelNewId = "";
        try {
            levelNewId = sh.getString("levelNewId", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return levelNewId == null ? "" : levelNewId;
    }

    /**
     * Writes "memberNumOld", separate from the "memberNum" entry that setMemberLevelNum keeps.
     */
    public void setMemberLevelNumOld(String type) {
        if("null".equals(type)){
            return;
        }
        try {
            editor.putString("memberNumOld",  AESOperator.getInstance().encrypt(type));

        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getMemberLevelNumOld() {
        String levelnumold = "";
        try {
            levelnumold = AESOperator.getInstance().decryptString(sh.getString("memberNumOld", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return levelnumold == null ? "" : levelnumold;
    }
    //标识是否是生日显示
    public void setBirthdayShowing(String isBirthdayShowing) {
        // No guard: any value goes through encrypt under "birthdayShowing".
        try {
            editor.putString("birthdayShowing", AESOperator.getInstance().encrypt(isBirthdayShowing));
        } catch (Exception e){
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getBirthdayShowing() {
        String results = "";
        try {
            results = AESOperator.getInstance().decryptString(sh.getString("birthdayShowing", ""));
        } catch (Exception e){
            e.printStackTrace();
        }
        return results == null ? "" : results;

    }
    public void setPetName(String petName) {
        if("null".equals(petName)){
            return ;
        }
        // After the "null" check, the same value is also written to nickName by setNickName, which
        // commits separately, and the petName write then commits as well; a "null" input updates
        // neither key.
        setNickName(petName);
        try {
            editor.putString("petName", AESOperator.getInstance().encrypt(petName));

        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }


    public String getPetName() {
        String petName = "";
        try {
            petName = AESOperator.getInstance().decryptString(sh.getString("petName", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return petName == null ? "" : petName;
    }

    /**
     * Has no "null" guard of its own, so direct calls can store the text "null" that setPetName
     * filters out.
     */
    public void setNickName(String petName) {
        try {
            editor.putString("nickName", AESOperator.getInstance().encrypt(petName));

        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getNickName() {
        String petName = "";
        try {
            petName = AESOperator.getInstance().decryptString(sh.getString("nickName", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same null-to-"" rule as the other getters, written out as an if.
        if(petName == null) {
            return "";
        }
        return petName;
    }


    /**
     * Skips the text "null" and encrypts the name under the key "xingming".
     */
    public void setUserName(String userName) {
        if("null".equals(userName)){
            return;
        }
        try {
            editor.putString("xingming", AESOperator.getInstance().encrypt(userName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }


    public String getUserName() {
        String xingming = "";
        try {
            xingming = AESOperator.getInstance().decryptString(sh.getString("xingming", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return xingming == null ? "" : xingming;
    }

    /**
     * Writes "onlyDeviceId" through encrypt, a separate entry from the "deviceId" that setDeviceId
     * stores as given.
     */
    public void setOnlyDeviceId(String OnlyDeviceId) {
        try {
            editor.putString("onlyDeviceId", AESOperator.getInstance().encrypt(OnlyDeviceId));

        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getOnlyDeviceId() {
        String onlyId = "";
        try {
            onlyId = AESOperator.getInstance().decryptString(sh.getString("onlyDeviceId", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return onlyId == null ? "" : onlyId;

    }

    //标识是否是睡眠显示
    public void setSleepShowing(String isSleepShowing) {
        // No guard: any value goes through encrypt under "sleepShowing".
        try {
            editor.putString("sleepShowing", AESOperator.getInstance().encrypt(isSleepShowing));
        } catch (Exception e){
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getSleepShowing() {
        String results = "";
        try {
            results = AESOperator.getInstance().decryptString(sh.getString("sleepShowing", ""));
        } catch (Exception e){
            e.printStackTrace();
        }
        return results == null ? "" : results;

    }
    /**
     * No "null" guard: the gender value goes straight to encrypt.
     */
    public void setGender(String gender) {
        try {
            editor.putString("gender", AESOperator.getInstance().encrypt(gender));

        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getGender() {
        String gender = "";
        try {
            gender = AESOperator.getInstance().decryptString(sh.getString("gender", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gender == null ? "" : gender;
    }
    /**
     * Writes "birthday"; setBrithDayTime keeps a different key, "brithDay".
     */
    public void setBirthday(String birthday) {
        try {
            editor.putString("birthday", AESOperator.getInstance().encrypt(birthday));

        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getBirthday() {
        String age = "";
        try {
            age = AESOperator.getInstance().decryptString(sh.getString("birthday", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return age == null ? "" : age;
    }
    /**
     * ----------告警音----------
     */
    public void setAlermSound(String alerm) {
        // No guard; getAlermSound passes "0" to decryptString when the key is absent, but turns a
        // null result into "".
        try {
            editor.putString("alermSound",  AESOperator.getInstance().encrypt(alerm));

        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getAlermSound() {
        String alerm = "";
        try {
            alerm = AESOperator.getInstance().decryptString(sh.getString("alermSound", "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alerm == null ? "" : alerm;
    }

    /**
     * ----------app悬浮球----------
     */
    public void setSuspension(String flag) {
        try {
            editor.putString("Suspension", AESOperator.getInstance().encrypt(flag));

        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    /**
     * Reads "Suspension" with the same "0" default for decryptString and "" fallback for null as
     * getAlermSound.
     */
    public String getSuspension() {
        String flag = "";
        try {
            flag = AESOperator.getInstance().decryptString(sh.getString("Suspension", "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag == null ? "" : flag;
    }

    /**
     * Stored through encrypt under "SettingTips"; getSettingTips follows the same "0" default and
     * "" fallback pattern.
     */
    public void setSettingTips(String flag) {
        try {
            editor.putString("SettingTips", AESOperator.getInstance().encrypt(flag));

        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getSettingTips() {
        String flag = "";
        try {
            flag = AESOperator.getInstance().decryptString(sh.getString("SettingTips", "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag == null ? "" : flag;
    }
    /**
     * ----------计步时间戳----------
     */
    public void setStepTime(String flag) {
        // Writes the key "stepTimeount"; getStepTime must use the same spelling.
        try {
            editor.putString("stepTimeount", AESOperator.getInstance().encrypt(flag));

        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getStepTime() {
        String flag = "";
        try {
            flag = AESOperator.getInstance().decryptString(sh.getString("stepTimeount", "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag == null ? "" : flag;
    }

    /**
     * Writes "stepTotal" through encrypt; getTotalStep passes "0" to decryptString when the key is
     * absent.
     */
    public void setTotalStep(String flag) {
        try {
            editor.putString("stepTotal", AESOperator.getInstance().encrypt(flag));

        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getTotalStep() {
        String flag = "";
        try {
            flag = AESOperator.getInstance().decryptString(sh.getString("stepTotal", "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag == null ? "" : flag;
    }

    /**
     * Key names for the "UserData" file; BIND_TIME, XIAO_MI_USER_ID, XIAO_MI_APP_TOKEN and
     * REFRESH_TOKEN are the four that clearMiInfo blanks.
     */
    public static final String BIND_TIME = "bindTime";
    public static final String FEEDBACK_TELEPHONE_LIST_JSON = "telephoneTypeListJson";
    public static final String QUERYMYSUCBADGELIST = "querymysucbadgelist";
    public static final String MI_UPDATE_TIME = "UPDATE_TIME";
    public static final String XIAO_MI_USER_ID = "XiaoMiUserId";
    public static final String XIAO_MI_APP_TOKEN = "xiaoMiAppToken";
    public static final String REFRESH_TOKEN = "refresh_token";
   


     // 清除小米登录信息
     public void clearMiInfo(){
          // Overwrites the four keys with "" instead of removing them, so getXiaoMiInfo afterwards
          // returns "" for each. Each call commits on its own, which makes four synchronous
          // writes.
          getInstance().setXiaoMiInfo(BIND_TIME,"");
          getInstance().setXiaoMiInfo(XIAO_MI_USER_ID,"");
          getInstance().setXiaoMiInfo(XIAO_MI_APP_TOKEN,"");
          getInstance().setXiaoMiInfo(REFRESH_TOKEN,"");
     }


    /**
     * Writes the raw value, not through AESOperator, under a key the caller chooses. The key space
     * is shared with every other "UserData" setter, so a name such as "token" would replace the
     * entry setToken keeps.
     */
    public void setXiaoMiInfo(String name, String info) {
        try {
            editor.putString(name, info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getXiaoMiInfo(String name) {
        String xiaomiInfo = "";
        try {
            // Reads the raw string with a "" default; a null result is also turned into "".
            xiaomiInfo = sh.getString(name, "");   //默认""
        } catch (Exception e) {
            e.printStackTrace();
        }
        return xiaomiInfo == null ? "" : xiaomiInfo;
    }

    /**
     * ----------小米运动数据更改----------
     */
    public void setXiaoMiUpdateTime(String updateTime){
        // Stored through encrypt under "XiaoMiUpdateTime"; the getter passes a "0" default to
        // decryptString when it is absent.
        try{
            editor.putString("XiaoMiUpdateTime", AESOperator.getInstance().encrypt(updateTime));

        }catch(Exception e){
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getXiaoMiUpdateTime() {
        String updateTime = "";
        try {
            updateTime = AESOperator.getInstance().decryptString(sh.getString("XiaoMiUpdateTime", "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updateTime == null ? "" : updateTime;
    }

    public String getHasHandGes() {
        // Unlike most getters, there is no null fallback: handges starts as null and stays null if
        // reading or decrypting throws, so callers must handle null.
        String handges = null;
        try {
            handges = AESOperator.getInstance().decryptString(sh.getString("handges", ""));
        } catch (Exception e){
            e.printStackTrace();
        }

        return handges;

    }

    /**
     * Stored through encrypt under "handges"; getHasHandGes is its reading side.
     */
    public void setHasHandGes(String isShowing) {
        try {
            editor.putString("handges", AESOperator.getInstance().encrypt(isShowing));
        } catch (Exception e){
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getExit() {
        // Reads the key "exi" and, like getHasHandGes, may return null.
        String handges = null;
        try {
            handges = AESOperator.getInstance().decryptString(sh.getString("exi", ""));
        } catch (Exception e){
            e.printStackTrace();
        }

        return handges;

    }

    public void setExit(String isShowing) {
        try {
            editor.putString("exi", AESOperator.getInstance().encrypt(isShowing));
        } catch (Exception e){
            e.printStackTrace();
        }
        editor.commit();
    }


    public String getValue(String name) {
        // Generic reading side of setValue for any "UserData" key; it may return null, and keys
        // written as given, as by setXiaoMiInfo, are handed to decryptString unchanged.
        String handges = null;
        try {

            handges = AESOperator.getInstance().decryptString(sh.getString(name, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return handges;

    }
    /**
     * Generic encrypted write under a caller-chosen key; the key space is shared with all the
     * named "UserData" setters.
     */
    public void setValue(String name, String isShowing) {
        try {
            editor.putString(name, AESOperator.getInstance().encrypt(isShowing));
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getPreviewExam() {
        // May return null on failure, like getValue; the entry is "previewExam".
        String result = null;
        try {
            result = AESOperator.getInstance().decryptString(sh.getString("previewExam", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    public void setPreviewExam(String isShowing) {
        try {
            editor.putString("previewExam", AESOperator.getInstance().encrypt(isShowing));
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getMeTaskId() {
        // May return null on failure; reads the encrypted "meTaskId".
        String result = null;
        try {
            result = AESOperator.getInstance().decryptString(sh.getString("meTaskId", ""))  ;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return  result;

    }

    public void setMeTaskId(String isShowing) {
        try {
            editor.putString("meTaskId", AESOperator.getInstance().encrypt(isShowing));
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getExamNum() {
        // Reads the key "queDivision" despite the method name, and may return null on failure.
        String result = null;
        try {
             result = AESOperator.getInstance().decryptString(sh.getString("queDivision", ""))  ;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Writes the key "queDivision", which getExamNum reads.
     */
    public void setExamNum(String isShowing) {
        try {
             editor.putString("queDivision", AESOperator.getInstance().encrypt(isShowing));
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    //存值integer
    public void setIntegerValue(String name, int isShowing) {
        try {
            // Stores an int under any "UserData" key; getIntegerValue is its reading side.
            editor.putInt(name, isShowing);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    //得到 integer值
    public int getIntegerValue(String name) {
        int handges = 0;
        try {
            // The two flag names default to 1 when absent and every other name to 0; for example,
            // an unset "flag_all_vip" reads 1 and an unset "foo" reads 0. A null name throws at
            // equals, which is caught, and gives 0. A non-int value stored under the key makes
            // getInt throw ClassCastException, also caught, so the result is 0 even for the two
            // flag names.
            if(name.equals("flag_all_vip") || name.equals("flag_come_all")){
                handges = sh.getInt(name, 1);
            }else{
                handges = sh.getInt(name, 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return handges;

    }

    /**
     * 测评中的分享文案
     */

    public String getEvaluateTxt() {
        // The "0" start value survives only when reading throws; an absent key returns the ""
        // default instead.
        String handges = "0";
        try {

            handges = sh.getString("evaluateTxt", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return handges;

    }
    /**
     * Stored as given, with no AESOperator, under "evaluateTxt".
     */
    public void setEvaluateTxt(String isShowing) {
        try {
            editor.putString("evaluateTxt", isShowing);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    /**
     * 保存是否是第一次进入app
     */
    public void setIsFirstIn(String isFirstIn) {
        // No try/catch: before init this throws to the caller.
        editor.putString("isFirstIn", isFirstIn);
        editor.commit();
    }

    /**
     * 保存是否是第一次点击计步模块
     */
    public void setIsFirstInMainStep(boolean isFirst) {
        // No try/catch: before init this throws to the caller; getIsFirstInMainStep defaults to
        // true.
        editor.putBoolean("IsFirstInMainStep", isFirst);
        editor.commit();
    }

    /**
     * 取出是否是第一次点击计步模块
     */

    public boolean getIsFirstInMainStep() {
        // Defaults to true, so a fresh or cleared install counts as a first visit until false is
        // stored.
        boolean isFirst = true;
        try {
            isFirst = sh.getBoolean("IsFirstInMainStep",true);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isFirst;
    }

    /**
     * 取出是否是第一次进入app
     */

    public String getIsFirstIn() {
        // Defaults to "0" both when the key is absent and on failure, with no null mapping.
        String isFirstIn = "0";
        try {
            isFirstIn = sh.getString("isFirstIn", "0");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isFirstIn;
    }

    /**
     * 存卡类型
     */
    public void setCardType(String cardType) {
        if("null".equals(cardType)){
            return ;
        }
        try {
            // Same remove-then-put pattern as setDeviceId, stored as given under "cardType".
            editor.remove("cardType");
            editor.putString("cardType", cardType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getCardType()  {
        String cardType = "";
        try {

            // Stored as given with a "" default; there is no final null mapping here.
            cardType = sh.getString("cardType", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cardType;
    }

    /**
     * 存卡号
     */
    public void setCardNumber(String cardNumber) {
        if("null".equals(cardNumber)){
            return ;
        }
        try {
            // Same remove-then-put pattern under "cardNumber", skipping the text "null".
            editor.remove("cardNumber");
            editor.putString("cardNumber", cardNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getCardNumber()  {
        String cardNumber = "";
        try {
            cardNumber = sh.getString("cardNumber", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cardNumber;
    }

    public void setPolicyUpgrade(String policyUpgrade) {
        if("null".equals(policyUpgrade)){
            return ;
        }
        // Same remove-then-put pattern under "policyUpgrade".
        try {
            editor.remove("policyUpgrade");
            editor.putString("policyUpgrade", policyUpgrade);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getPolicyUpgrade()  {
        String cardNumber = "";
        try {
            cardNumber = sh.getString("policyUpgrade", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cardNumber;
    }

    /**
     * 用于存储AS弹框最后显示的时间
     */

    public void setASDialogShowTime(String time) {
        // Stored as given under "aSDialogShowTime"; getASDialogShowTime returns "" when absent.
        try {
            editor.putString("aSDialogShowTime", time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getASDialogShowTime()  {
        String showTime = "";
        try {
            showTime = sh.getString("aSDialogShowTime", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return showTime;
    }
    /**
     * 默认是0.
     */

    public int getUserLoginoutType()  {
        int showTime = 0;
        // No try/catch here: a non-int value stored under this key, or a call before init, throws
        // to the caller instead of returning 0.
        showTime = sh.getInt("userLoginoutType", 0);

        return showTime;
    }

    /**
     * Stores the int "userLoginoutType", which getUserLoginoutType reads with a 0 default.
     */
    public void setUserLoginoutType(int time) {
        try {
            editor.putInt("userLoginoutType", time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }


    /**
     * Stores the int "RegisterType"; clearRegisterType removes it again.
     */
    public void setRegisterType(int time) {
        try {
            editor.putInt("RegisterType", time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public int getRegisterType() {
        // Defaults to 1 when the key is absent, with no try/catch.
        return sh.getInt("RegisterType", 1);
    }

    public void clearRegisterType() {
        // remove returns the same editor, so the chained commit writes the removal, together with
        // anything else staged, at once; getRegisterType then falls back to 1.
        editor.remove("RegisterType").commit();
    }


    public boolean isAgent(){
         // Checks only roleNew and ignores the isNewVersionVip flag, which memberWithAgent does
         // consult, so the two differ when the flag is false.
         if ("2".equals(getRoleNew())){
             return true;
         }
         return false;
    }


    /**
     * 存新版本用户角色
     *当前用户身份 1 员工  2 代理人  3 客户
     */
    public void setRoleNew(String roleNew) {
        // No "null" guard: the role text is stored as given under "roleNew".
        try {
            editor.putString("roleNew", roleNew);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }
    /**
     * 取新版本用户角色
     *当前用户身份 1 员工  2 代理人  3 客户
     */

    public String getRoleNew()  {
        // Returns "" when no role is stored, which matches none of "1", "2" or "3" in the role
        // checks above.
        String cardNumber = "";
        try {
            cardNumber = sh.getString("roleNew", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cardNumber;
    }

    /**
     * 缓存省
     */
    public void setProvince(String province) {
        // Stored as given under "province"; getProvince returns "" when absent.
        try {
            editor.putString("province", province);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }
    /**
     * 取省
     */

    public String getProvince()  {
        String cardNumber = "";
        try {
            cardNumber = sh.getString("province", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cardNumber;
    }
    /**
     * 缓存市
     */
    public void setCity(String city) {

        // Stored as given under "city"; getCity returns "" when absent.
        try {
            editor.putString("city", city);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }
    /**
     * 取市
     */

    public String getCity()  {
        String cardNumber = "";
        try {
            cardNumber = sh.getString("city", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cardNumber;
    }
    /**
     * 缓存省市Json
     */
    public void setProvinceJson(String  cardNumber) {

        // Stored as given under "provinceJson", without parsing or validation.
        try {
            editor.putString("provinceJson", cardNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }
    /**
     * 得到省市Json
     */

    public String getProvinceJson()  {
        String cardNumber = "";
        try {
            cardNumber = sh.getString("provinceJson", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cardNumber;
    }
    public String getShowPlace(){
        String showTime = "";
        try {
            // The key is "show_into", and setShowPlace writes the same key.
            showTime = sh.getString("show_into", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return showTime;
    }
    public void setShowPlace(String showPlace) {

        try {
            editor.putString("show_into", showPlace);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    /**
     * 互联绑定后healthPartner信息
     */
    public void setHealthPartnerInfo(String  info) {
        // Stored as given under "healthPartnerInfo".
        try {
            editor.putString("healthPartnerInfo", info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }
    /**
     * 得到健康伙伴healthPartner信息
     */

    public String getHealthPartnerInfo()  {
        String cardNumber = "";
        try {
            cardNumber = sh.getString("healthPartnerInfo", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cardNumber;
    }
    
    public boolean getFromRegister()  {
        boolean cardNumber = false;
        try {
            // Defaults to false when setFromRegister was never called or the file was cleared.
            cardNumber = sh.getBoolean("fromRegister", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cardNumber;
    }

    /**
     * 缓存注册身份是否是注册这个本地注册流程
     */
    public void setFromRegister(boolean  fromRegister) {

        try {
            editor.putBoolean("fromRegister", fromRegister);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    /**
     * 缓存隐私协议通知
     */
    public void savePriveteAgreement(String  privateAgreement) {
        // Skips the text "null"; the notice is stored as given under "private_agreement".
        if("null".equals(privateAgreement)){
            return ;
        }
        try {
            editor.putString("private_agreement", privateAgreement);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    /**
     * 拿隐私协议通知
     *
     */
    public String getPriveteAgreement()  {
        String privateAgreement = "";
        try {
            privateAgreement = sh.getString("private_agreement", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return privateAgreement;
    }

    /**
     * 缓存隐私协议id
     */
    public void savePriveteAgreementId(String  privateAgreementId) {
        // Same "null" guard, storing the id as given under "private_agreement_id".
        if("null".equals(privateAgreementId)){
            return ;
        }
        try {
            editor.putString("private_agreement_id", privateAgreementId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    /**
     * 拿隐私协议id
     * 
     */
    public String getPriveteAgreementId()  {
        String privateAgreementId = "";
        try {
            privateAgreementId = sh.getString("private_agreement_id", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return privateAgreementId;
    }


    /**
     * 保存当前弹框点击状态
     */
    public void savePriveteAgreementState(boolean  privateAgreeSt) {
        // Stored under "private_agreement_state"; getPriveteAgreementState falls back to false.
        try {
            editor.putBoolean("private_agreement_state", privateAgreeSt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }


    public boolean getPriveteAgreementState()  {
        boolean privateAgreeSt = false;
        try {
            privateAgreeSt = sh.getBoolean("private_agreement_state", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return privateAgreeSt;
    }




    /**
     * No guard: the id is stored as given under "temporary_id".
     */
    public void saveTemporaryId(String temId) {

        try {
            editor.putString("temporary_id", temId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }


    public String getTemporaryId()  {
        String temId = "";
        try {
            temId = sh.getString("temporary_id", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temId;
    }

    /**
     * 每次登录计步模块闪屏保存标示
     */
    public void saveStepFlashShowed() {
        // Only ever writes true; in this class the flag goes back to false only through clearSave
        // or removeKey("stepFragmentFlashShow"), since getStepFlashShowState defaults to false.
        try {
            editor.putBoolean("stepFragmentFlashShow", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    /**
     * 每次登录计步模块闪屏标示取出
     */
    public boolean getStepFlashShowState()  {
        boolean stepFlash = false;
        try {
            stepFlash = sh.getBoolean("stepFragmentFlashShow", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stepFlash;
    }

    /**
     * 每次登录活动模块闪屏保存标示
     */
    public void saveActiveFlashShowed () {
        // Same write-true-only pattern for "activeFragmentFlashShow".
        try {
            editor.putBoolean("activeFragmentFlashShow", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    /**
     * 每次登录活动模块闪屏标示取出
     */
    public boolean getActiveFlashShowState()  {
        boolean stepFlash = false;
        try {
            stepFlash = sh.getBoolean("activeFragmentFlashShow", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stepFlash;
    }

    /**
     * 每次登录大健康模块闪屏保存标示
     */
    public void saveHealthFlashShowed () {
        // Same write-true-only pattern for "aiaHealthFragmentFlashShow".
        try {
            editor.putBoolean("aiaHealthFragmentFlashShow", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    /**
     * 每次登录大健康模块闪屏标示取出
     */
    public boolean getHealthFlashShowState()  {
        boolean stepFlash = false;
        try {
            stepFlash = sh.getBoolean("aiaHealthFragmentFlashShow", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stepFlash;
    }


    /**
     * 缓存会员升级弹框通知
     */
    public void saveUpGradeVipDialog(String  upgradeVipDialog) {
        // Goes to MmkvCache rather than "UserData", so clearSave does not erase it; only the text
        // "null" is skipped.
        if("null".equals(upgradeVipDialog)){
            return ;
        }
        MmkvCache.getInstance().putString("MAIN_VIP_UPGRADE_DIALOG", upgradeVipDialog);
    }


    public String getUpGradeVipDialog()  {
        // Reads the same MmkvCache key with a "" default.
        return MmkvCache.getInstance().getString("MAIN_VIP_UPGRADE_DIALOG","");
    }

    /**
     * 缓存当前版本切换测试
     */
    public void saveIsDebug(boolean  isDebug) {
        // Stored as a plain boolean under "app_version_debug"; getIsDebug falls back to false.
        try {
            editor.putBoolean("app_version_debug", isDebug);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }


    public boolean getIsDebug()  {
        boolean isDebug = false;
        try {
            isDebug = sh.getBoolean("app_version_debug", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDebug;
    }
    public void setcodeTime(String time) {
        try {
            editor.putString("codeTime", time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    /**
     * Returns "" when the key is absent; null comes back only if reading threw.
     */
    public String getcodeTime() {
        String time = null;
        try {
            time = sh.getString("codeTime", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;

    }




    /**
     * 使用MMKV保存用户字段信息
     */
    public void setUserInfo(String filed, String value) {
        // Writes to MmkvCache, not to either preferences file, so clearSave leaves the value in
        // place; getUserInfo reads it back with a "" default.
        MmkvCache.getInstance().putString(filed, value);
    }

    public void setBoolean(String filed, boolean value) {
        // Stored in MmkvCache next to the setUserInfo values, outside the reach of clearSave.
        MmkvCache.getInstance().putBoolean(filed, value);
    }

    public boolean getBoolean(String filed) {
        return MmkvCache.getInstance().getBoolean(filed);
    }

    public String getUserInfo(String filed) {
        return MmkvCache.getInstance().getString(filed, "");
    }


    /**
     * 每次登录闪屏保存标示
     */
    public void saveMineFlashShowed() {
        // Only ever writes true to "mineFragmentFlashShow"; clearSave or removeKey resets it.
        try {
            editor.putBoolean("mineFragmentFlashShow", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    /**
     * 每次登录闪屏标示取出
     */
    public boolean getMineFlashShowState()  {
        boolean flash = false;
        try {
            flash = sh.getBoolean("mineFragmentFlashShow", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flash;
    }
    /**
     * 每次登录闪屏保存标示
     */
    public void saveActionFlashShowed() {
        // Only ever writes true to "actionFlashShow"; getActionFlashShowState defaults to false.
        try {
            editor.putBoolean("actionFlashShow", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    /**
     * 每次登录闪屏标示取出
     */
    public boolean getActionFlashShowState()  {
        boolean flash = false;
        try {
            flash = sh.getBoolean("actionFlashShow", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flash;
    }
}
