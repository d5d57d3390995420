/*
 * Decides which reward labels an upgrade screen lists for a member and which icon goes with each
 * label. getText passes only its newRoleCode and roleType to role, which picks agent, staff or
 * client by the code's prefix. Each of those returns an empty list for the exact limited-member
 * code and a fixed list for the exact trail-member code. Otherwise the second argument, read as a
 * digit from "1" to "5", selects the list. getText2 reaches similar lists from a grade digit in
 * its first argument plus role suffixes in its second. getImage then converts any returned labels
 * into drawable ids through the map filled in the constructor.
 */
package com.renvevik.china.YoubangHealth.my.policy.Controller;

import android.content.Context;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class UpgradeChangeController extends BaseController {
    /**
     * The four labels are the only keys of mMap, and their order must match images index by index.
     */
    String[] texts = {"7日任务奖励","积分累计","生日特权","现金奖励"};
    private int[] images = {R.drawable.seven_task, R.drawable.point_total, R.drawable.birthday_privilege,
            R.drawable.money_reward};
    /**
     * Filled once in the constructor and only read afterwards; every label returned by getText or
     * getText2 is one of its keys.
     */
    private final Map<String, Integer> mMap = new HashMap<>();
    public UpgradeChangeController(Context context) {
        super(context);

        // Pairs texts[i] with images[i], so reordering one array without the other attaches the
        // wrong icon to a label.
        mMap.put(texts[0],images[0]);
        mMap.put(texts[1],images[1]);
        mMap.put(texts[2],images[2]);
        mMap.put(texts[3],images[3]);
    }

    /**
     * membersGrade and type are ignored; roleType becomes role's second argument, where it is read
     * as a grade digit.
     */
    public String[] getText(String membersGrade, String roleType, String type,String newRoleCode) {
            return role(newRoleCode,roleType);

    }

    /**
     * Maps newRoleCode "0" to "5" to grades 0 to 5, and any other value to -1, which falls through
     * to the empty array; a null newRoleCode throws NullPointerException in the string switch.
     */
    public String[] getText2(String newRoleCode, String roleType) {
        int grade;
        switch (newRoleCode) {
            case "0": {
                grade = 0;
                break;
            }
            case "1": {
                grade = 1;
                break;
            }
            case "2":{
                grade = 2;
                break;
            }
            case "3":{
                grade = 3;
                break;
            }
            case "4":{
                grade = 4;
                break;
            }
            case "5":{
                grade = 5;
                break;
            }
            default: {
                grade = -1;
            }
        }
        String[] rewardTexts = new String[]{};
        switch (grade) {
            case 0: {
                // The limited suffix is tested before the trail suffix; for example, newRoleCode
                // "0" with roleType "client_trail_member" yields three labels, while
                // "agent_trail_member" yields only the seven-day task reward.
                if (roleType.endsWith("limited_member")){
                    rewardTexts = new String[]{};
                }else if (roleType.endsWith("trail_member")){
                    if (roleType.startsWith("agent")||roleType.startsWith("staff")){
                        rewardTexts = new String[]{"7日任务奖励"};
                    }else if (roleType.startsWith("client")){
                        rewardTexts = new String[]{"7日任务奖励","积分累计","生日特权"};
                    }else {
                        rewardTexts = new String[]{"7日任务奖励"};
                    }
                }else {
                    rewardTexts = new String[]{};
                }

                break;
            }
            case 1: {
                rewardTexts = new String[]{"7日任务奖励", "积分累计","生日特权"};
                break;
            }
            case 2:
            case 3:
            case 4:
            case 5: {
                rewardTexts = new String[]{"7日任务奖励", "积分累计", "现金奖励","生日特权"};
                break;
            }
        }
        return rewardTexts;
    }

    /**
     * Copies the array into a new ArrayList in the same order; a null or empty array gives an
     * empty list.
     */
    private List<String> toArray(String[] strings) {
        List<String> list = new ArrayList<>();
        if (strings == null || strings.length == 0) {
            return list;
        }else {
            for (int i = 0; i < strings.length; i++) {
                list.add(strings[i]);
            }
        }
        return list;
    }

    /**
     * Returns one drawable id per label, in label order; null or empty input gives an empty array,
     * and a label that is not a key of mMap makes get return null, so unboxing it throws
     * NullPointerException.
     */
    public int[] getImage(String[] text) {
        if (text == null || text.length <= 0) {
            return new int[]{};
        } else {
            int[] ints = new int[text.length];
            for (int i = 0; i < text.length; i++) {
                ints[i] = mMap.get(text[i]);
            }
            return ints;
        }
    }

    /**
     * A null or blank newRoleCode, or one with none of the three prefixes, yields an empty array;
     * prefixes are tested in the order agent, staff, client.
     */
    private String[] role(String newRoleCode,String oldRoleCode){
        String[] rewardTexts = new String[]{};

        if (StringUtils.isNotBlank(newRoleCode)) {
            if (newRoleCode.startsWith("agent")){
                rewardTexts = agent(newRoleCode,oldRoleCode);

            }else if (newRoleCode.startsWith("staff")){
                rewardTexts = staff(newRoleCode,oldRoleCode);

            }else if (newRoleCode.startsWith("client")){
                rewardTexts = client(newRoleCode,oldRoleCode);

            }
        }
        return rewardTexts;
    }
    /**
     * The exact limited and trail codes return before oldRoleCode is read; otherwise "1" gives
     * three labels, "2" to "5" give four including the cash reward, and anything else gives none.
     */
    private String[] agent(String newRoleCode,String oldRoleCode){
        if ("agent_limited_member".equals(newRoleCode)){
            return new  String[]{};
        }else if ("agent_trail_member".equals(newRoleCode)){
            return new String[]{"7日任务奖励"};
        }
        // Holds oldRoleCode minus one, so "1" becomes 0 and "5" becomes 4, with -1 for any other
        // value; a null oldRoleCode throws NullPointerException in the switch.
        int type;
        switch (oldRoleCode){
            case "1":{
                type = 0;
                break;
            }
            case "2":{
                type = 1;
                break;
            }
            case "3" :{
                type = 2;
                break;
            }
            case "4" :{
                type = 3;
                break;
            }
            case "5" :{
                type = 4;
                break;
            }
            default:{
                type = -1;
            }
        }

        switch (type){
            case 0:{
              return new String[]{"7日任务奖励", "积分累计", "生日特权"};
            }
            case 1:
            case 2:
            case 3:
            case 4:{
                return new String[]{"7日任务奖励", "积分累计","现金奖励", "生日特权"};
            }
        }
        return new String[]{};
    }
    /**
     * Same flow as agent, except that grade "1" yields only the task and points labels, without
     * the birthday privilege.
     */
    private String[] staff(String newRoleCode,String oldRoleCode){
        if ("staff_limited_member".equals(newRoleCode)){
            return new  String[]{};
        }else if ("staff_trail_member".equals(newRoleCode)){
            return new String[]{"7日任务奖励"};
        }
        int type;
        switch (oldRoleCode){
            case "1":{
                type = 0;
                break;
            }
            case "2":{
                type = 1;
                break;
            }
            case "3" :{
                type = 2;
                break;
            }
            case "4" :{
                type = 3;
                break;
            }
            case "5" :{
                type = 4;
                break;
            }
            default:{
                type = -1;
            }
        }

        switch (type){
            case 0:{
                return new String[]{"7日任务奖励", "积分累计"};
            }
            case 1:
            case 2:
            case 3:
            case 4:{
                return new String[]{"7日任务奖励", "积分累计","现金奖励", "生日特权"};
            }
        }
        return new String[]{};

    }
    /**
     * Same flow as agent, except that a client trail member gets three labels rather than only the
     * seven-day task reward.
     */
    private String[] client(String newRoleCode,String oldRoleCode){
        if ("client_limited_member".equals(newRoleCode)){
            return new  String[]{};
        }else if ("client_trail_member".equals(newRoleCode)){
            return new String[]{"7日任务奖励","积分累计", "生日特权"};
        }
        int type;
        switch (oldRoleCode){
            case "1":{
                type = 0;
                break;
            }
            case "2":{
                type = 1;
                break;
            }
            case "3" :{
                type = 2;
                break;
            }
            case "4" :{
                type = 3;
                break;
            }
            case "5" :{
                type = 4;
                break;
            }
            default:{
                type = -1;
            }
        }

        switch (type){
            case 0:{
                return new String[]{"7日任务奖励", "积分累计", "生日特权"};
            }
            case 1:
            case 2:
            case 3:
            case 4:{
                return new String[]{"7日任务奖励", "积分累计","现金奖励", "生日特权"};
            }
        }
        return new String[]{};
    }


}
