/*
 * Connects NewPersonDiscoveryActivity's view fields to views found by id under a root view, and
 * routes clicks on open_state to openState. The one-argument constructor uses the activity
 * window's decor view as root. view9b0 keeps the clicked view so unbind can remove its listener
 * after the fields are cleared. unbind works once, and a repeat throws IllegalStateException.
 */
package com.renvevik.china.YoubangHealth.active.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;

public class NewPersonDiscoveryActivity_ViewBinding implements Unbinder {
    private NewPersonDiscoveryActivity target;

    private View view9b0;

    public NewPersonDiscoveryActivity_ViewBinding(NewPersonDiscoveryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewPersonDiscoveryActivity_ViewBinding(final NewPersonDiscoveryActivity target, View source) {
        this.target = target;

        target.task_title = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'task_title'", TextView.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
        target.request_back = Utils.findRequiredViewAsType(source, R.id.request_back, "field 'request_back'", ImageView.class);
        target.task_des = Utils.findRequiredViewAsType(source, R.id.task_des, "field 'task_des'", TextView.class);
        target.task_detail_recycle = Utils.findRequiredViewAsType(source, R.id.task_detail_recycle, "field 'task_detail_recycle'", RecyclerView.class);
        target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
        target.top_des = Utils.findRequiredViewAsType(source, R.id.top_des, "field 'top_des'", TextView.class);
        target.middle_title = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middle_title'", TextView.class);
        target.middle_des = Utils.findRequiredViewAsType(source, R.id.middle_des, "field 'middle_des'", TextView.class);
        target.bottom_title = Utils.findRequiredViewAsType(source, R.id.bottom_title, "field 'bottom_title'", TextView.class);
        target.bottom_des = Utils.findRequiredViewAsType(source, R.id.bottom_des, "field 'bottom_des'", TextView.class);
        // open_state is looked up once as a plain View and then cast, so the same instance holds
        // both the field and the click listener.
        View view = Utils.findRequiredView(source, R.id.open_state, "field 'open_state' and method 'openState'");
        target.open_state = Utils.castView(view, R.id.open_state, "field 'open_state'", ShapeTextView.class);
        view9b0 = view;
        // DebouncingOnClickListener ignores further clicks on debounced views until a posted
        // message re-enables them, so a fast double tap calls openState once and sends one
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openState();
            }
        });
    }

    @Override
    public void unbind() {
        NewPersonDiscoveryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first so the guard above rejects a second unbind.
        this.target = null;

        target.task_title = null;
        target.scroll = null;
        target.request_back = null;
        target.task_des = null;
        target.task_detail_recycle = null;
        target.top_title = null;
        target.top_des = null;
        target.middle_title = null;
        target.middle_des = null;
        target.bottom_title = null;
        target.bottom_des = null;
        target.open_state = null;

        // Removing the listener drops the view's reference to the activity held by the click
        // callback.
        view9b0.setOnClickListener(null);
        view9b0 = null;
    }
}
