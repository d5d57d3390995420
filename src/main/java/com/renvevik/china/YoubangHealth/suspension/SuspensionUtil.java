/*
 * Tracks, across launches, which of nine suspension types has already been handled, and holds
 * in-memory page flags. The persisted value is a comma-separated string of nine "0"/"1" entries
 * kept by SaveManager, and type n maps to entry n-1. isShowSuspension reads an entry,
 * changeSuspensionState sets it to "1", and setSuspensionFirst resets all nine to "0".
 */
package com.renvevik.china.YoubangHealth.suspension;

import com.renvevik.china.common.utils.SaveManager;

public final class SuspensionUtil {
    public static final int SUS_TYPE_1=1;
    public static final int SUS_TYPE_2=2;
    public static final int SUS_TYPE_3=3;
    public static final int SUS_TYPE_4=4;
    public static final int SUS_TYPE_5=5;
    public static final int SUS_TYPE_6=6;
    public static final int SUS_TYPE_7=7;
    public static final int SUS_TYPE_8=8;
    public static final int SUS_TYPE_9=9;



    //健康页是否显示
    public static boolean healthFragmentShow=false;
    //步数页面是否显示
    public static boolean stepFragmentShow=false;

    public static boolean isStep=true;

    public static boolean isSleep=true;

    public static boolean isQuestion=true;

    public static boolean isTask=true;

    public static boolean isMine=true;

    public static boolean isCustom=true;

    public static boolean isPartners=true;




    /**
     * Returns true as soon as any one of the seven flags has been set to false; all default to
     * true.
     */
    public static boolean haveDialogShow(){
        if(!isStep||!isSleep||!isQuestion||!isTask||!isMine||!isCustom||!isPartners){
            return true;
        }
        return false;
    }


    public static void setSuspensionFirst(){
        SaveManager.getInstance().setSuspension("0,0,0,0,0,0,0,0,0");
    }
    /**
     * A stored value with fewer than nine entries is treated as all "0", so every type shows. For
     * example, "0,1,0,0,0,0,0,0,0" with type 2 reads sus[1] = "1" and returns false. A type
     * outside 1..9 throws ArrayIndexOutOfBoundsException.
     */
    public static Boolean isShowSuspension(int type){
        Boolean show=false;
        String suspension= SaveManager.getInstance().getSuspension();
        String[] sus=suspension.split(",");
        String []showSuspension={"0","0","0","0","0","0","0","0","0"};
        if(sus.length<9) sus=showSuspension;
        show=sus[type-1].equals("0");
        return show;
    }
    public static void changeSuspensionState(int type){
        String[] sus;
        String newSuspension="";
        String suspension= SaveManager.getInstance().getSuspension();
        sus=suspension.split(",");
        String []showSuspension={"0","0","0","0","0","0","0","0","0"};
        if(sus.length<9) sus=showSuspension;
        //若该状态已置1，则不做操作
        if(sus[type-1].equals("0")){
            // The write happens only when the entry is still "0". If the stored string had fewer
            // than nine entries, the whole value is rewritten from the all-"0" default with just
            // this entry set.
            sus[type-1]="1";
            //置1拼成字符串
            newSuspension=sus[0]+","+sus[1]+","+sus[2]+","+sus[3]+","+sus[4]+","+sus[5]+","+sus[6]+","+sus[7]+","+sus[8];
            SaveManager.getInstance().setSuspension(newSuspension);
        }

    }


}
