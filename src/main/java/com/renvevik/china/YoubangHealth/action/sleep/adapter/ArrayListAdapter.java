/*
 * A base list adapter backed by a List that can be swapped. A null list counts as empty. getView
 * calls the onReachTop and onReachBottom hooks when the first or last row is requested, then hands
 * the row to the subclass's getExView. ViewHolder caches each row's child views in a SparseArray
 * kept as the row view's tag.
 */
package com.renvevik.china.YoubangHealth.action.sleep.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ArrayListAdapter<T> extends BaseAdapter {
    /**
     * Package-visible so subclasses can read it directly. It stays null until setList is called.
     */
    List<T> list;

    final Context context;

    protected final LayoutInflater mInflater;

    ArrayListAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's reference, so later changes to that list show after the next notify.
     */
    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    
    public List<T> getList(){
    	return this.list;
    }
    
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With a single row, position 0 is both the last and the first row, so both hooks fire for
        // it.
        if (position == getCount() - 1) {
            onReachBottom();
        }
        if (position == 0) {
            onReachTop();
        }

        return getExView(position, convertView, parent);
    }

    protected abstract View getExView(int position, View convertView, ViewGroup parent);

    protected abstract void onReachTop();

    protected abstract void onReachBottom();

    public static class ViewHolder {

        /**
         * The first call for a row view puts a SparseArray in its tag. Each id is then looked up
         * with findViewById only once per row. The view's tag must not hold anything else, or the
         * cast fails.
         */
        @SuppressWarnings("unchecked")
        public static <T extends View> T get(View view, int id) {
            SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
            if (viewHolder == null) {
                viewHolder = new SparseArray<View>();
                view.setTag(viewHolder);
            }
            View childView = viewHolder.get(id);
            if (childView == null) {
                childView = view.findViewById(id);
                viewHolder.put(id, childView);
            }
            return (T) childView;
        }
    }

}
