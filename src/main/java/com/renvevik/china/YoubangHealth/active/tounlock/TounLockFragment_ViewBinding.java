/*
 * Looks up products_recycler in the fragment's view and assigns it to the fragment's field, and
 * clears that field again on unbind.
 */
package com.renvevik.china.YoubangHealth.active.tounlock;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvevik.china.YoubangHealth.R;

public class TounLockFragment_ViewBinding implements Unbinder {
    private TounLockFragment target;

    public TounLockFragment_ViewBinding(TounLockFragment target, View source) {
        this.target = target;

        // The view is found by id and cast to RecyclerView. A missing view makes this lookup
        // throw.
        target.products_recycler = Utils.findRequiredViewAsType(source, R.id.products_recycler, "field 'products_recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TounLockFragment target = this.target;
        // The target is set to null before the field is cleared, so a second unbind call throws
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.products_recycler = null;
    }
}
