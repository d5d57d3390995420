/*
 * Adds bulk check and uncheck over the full list and keeps the two per-item flags in step around a
 * search. queryBegin copies each item's checked flag into its query flag, so a search starts from
 * the current selection. queryCompelete either keeps the search choices or discards them.
 */
package com.renvevik.china.YoubangHealth.aia.adapter;

import android.content.Context;

import com.renvevik.china.YoubangHealth.aia.bean.Checkable;

import java.util.List;

public abstract class UserCheckAdapter<T extends Checkable> extends QueryAdapter<T> {


    public UserCheckAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    public void setAllChoose(){
        // Null entries are skipped, and the view is refreshed after the loop.
        for(T data:mAllData){
            if(data==null){
                continue;
            }
            data.setIschecked(true);
        }
        notifyDataSetChanged();
    }

    public void setAllUnChoose(){
        for(T data:mAllData){
            if(data==null){
                continue;
            }
            data.setIschecked(false);
        }
        notifyDataSetChanged();
    }


    @Override
    protected void queryBegin() {
        for(T data:mAllData){
            data.setQueryChecked(data.isIschecked());
        }
    }

    @Override
    public void queryCompelete(boolean anothderData) {
        // When anothderData is true, query flags are reset from the checked flags and the search
        // choices are dropped. Otherwise the search choices are committed back to the checked
        // flags.
        if(anothderData){
            for(T data:mQueryData){
                data.setQueryChecked(data.isIschecked());
            }
        }else{
            for(T data:mQueryData){
                data.setIschecked(data.isQueryChecked());
            }
        }
    }
}
