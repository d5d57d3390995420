/*
 * Pages a ViewPager through a fixed list of views that are built before the adapter is created.
 * Each page's key object is the View itself. instantiateItem attaches the view at that index to
 * the container, and destroyItem removes it again. The same View instances are reused each time a
 * page comes back into range.
 */
package com.renvevik.china.YoubangHealth.popup.dialog.characteristicrightsdialog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.renvevik.china.common.utils.Logger;

import java.util.List;

public class CharacteristicRightsVpAdapter extends PagerAdapter {
    private List<View> viewList;
    private Context context;

    public CharacteristicRightsVpAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This holds because instantiateItem returns the view itself as the page key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = viewList.get(position);
        container.addView(view);
        Logger.e("ViewPagera", "instantiateItem,position" + position);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(viewList.get(position));
        Logger.e("ViewPagera", "destroyItem,position" + position);
    }
}
