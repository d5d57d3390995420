/*
 * Backs a list with a full data set and a filtered subset, and isQuerType decides which of the two
 * the adapter serves. query rebuilds the subset by testing each item's getQueryValue against a
 * search snippet. The test uses substring matching plus Chinese pinyin initials. setQuerType
 * switches the mode and runs the subclass hooks queryBegin and queryCompelete at the start and end
 * of a search.
 */
package com.renvevik.china.YoubangHealth.aia.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.renvevik.china.common.utils.pinyin.CharacterParser;
import com.renvevik.china.common.utils.pinyin.Pinyin;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public abstract class QueryAdapter<T> extends BaseAdapter {
    /**
     * Phase codes for setQuerType; QUERY_DOING only sets the mode and runs no hook.
     */
    public final static int QUERY_BEGIN =0;
    public final static int QUERY_DOING =1;
    public final static int QUERY_END =2;

    protected List<T> mAllData;
    protected List<T> mQueryData;
    protected Context mContext;
    protected boolean isQuerType =false;
    private CharacterParser characterParser;

    protected abstract String getQueryValue(T data);

    public QueryAdapter(Context context, List<T> datas){
        mContext=context;
        mAllData=datas;
        characterParser = new CharacterParser();
        // The filtered list is created once and reused. query clears and refills this same
        // instance and returns it, so a caller holding it sees later searches.
        mQueryData=new ArrayList<>();
    }


    @Override
    public int getCount() {
        if(isQuerType){
            return mQueryData==null?0:mQueryData.size();
        }else{
            return mAllData==null?0:mAllData.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if(isQuerType){
            return mQueryData==null?null:mQueryData.get(position);
        }else{
            return mAllData==null?null:mAllData.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<T> query(String snip){
        mQueryData.clear();
        // A blank snippet leaves the filtered list empty and still refreshes the view.
        if(StringUtils.isBlank(snip)){
            notifyDataSetChanged();
            return mQueryData;
        }
        for(T data:mAllData){
            if(data==null){
                continue;
            }
            if(match(getQueryValue(data), snip)){
                mQueryData.add(data);
            }
        }
        notifyDataSetChanged();
        return mQueryData;
    }

    /**
     * Tries a case-insensitive substring test first. Failing that, and only for values that are
     * not purely Latin letters, it checks whether the snippet is a substring of the per-character
     * initials, or equals the Pinyin helper's spelling. For example, a two-character name whose
     * initials are "zs" matches the snippet "Z".
     */
    private boolean match(String value, String snip) {
        if (StringUtils.isBlank(value)) {
            return false;
        }
        // 通过包含方式判断
        if (value.toLowerCase().contains(snip.toString().toLowerCase())) {
            return true;
        }
        // 只过滤中文数据
        if (!value.matches("[a-zA-Z]+")) {
            // 通过姓名首字拼音判断
            String name = value;
            String country = getNameSpell(name,true);
            String province = Pinyin.getInstance(mContext).getNameSpellWithout(name,true);
            if ((StringUtils.isNotBlank(country) && country.toLowerCase()
                    .contains(snip.toString().toLowerCase()))
                    || snip.toLowerCase().equals(province)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取名字拼音
     */
    private String getNameSpell(String name,boolean isCapital) {
        StringBuilder sb = new StringBuilder();
        // Takes each character's spelling from CharacterParser and keeps only its first lowercase
        // letter when isCapital is set, or the whole lowercase spelling otherwise.
        for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            if(isCapital){
                sb.append(characterParser.getSelling(ch + "").toLowerCase().charAt(0));
            }else{
                sb.append(characterParser.getSelling(ch + "").toLowerCase());
            }

        }
        return sb.toString();
    }


    public void setQuerType(boolean querType,int type){
        setQuerType(querType, type, false);
    }

    public void setQuerType(boolean querType,int type,boolean anothderData){
        // The mode flag is set before any hook runs; QUERY_END calls queryCompelete and
        // QUERY_BEGIN calls queryBegin.
        isQuerType=querType;
        if(type == QUERY_END){
            queryCompelete(anothderData);
        }else if(type == QUERY_BEGIN){
            queryBegin();
        }
    }

    /**查询开始 */
    protected abstract void queryBegin();
    /**查询完成*/
    protected abstract void queryCompelete(boolean anothderData);

}
