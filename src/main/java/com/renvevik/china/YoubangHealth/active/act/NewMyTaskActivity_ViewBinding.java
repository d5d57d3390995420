/*
 * Connects the six view fields of NewMyTaskActivity to views found by id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as that root. unbind works once; a second call throws IllegalStateException because target is
 * already null.
 */
package com.renvevik.china.YoubangHealth.active.act;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common_ui.listview.RightMonthLetter;
import com.renvevik.china.common_ui.stateView.StateLayoutView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewMyTaskActivity_ViewBinding implements Unbinder {
    private NewMyTaskActivity target;

    public NewMyTaskActivity_ViewBinding(NewMyTaskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewMyTaskActivity_ViewBinding(NewMyTaskActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.task_tab = Utils.findRequiredViewAsType(source, R.id.task_tab, "field 'task_tab'", TabLayout.class);
        target.state_layout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'state_layout'", StateLayoutView.class);
        target.task_recycler = Utils.findRequiredViewAsType(source, R.id.task_recycler, "field 'task_recycler'", RecyclerView.class);
        target.right_letter = Utils.findRequiredViewAsType(source, R.id.right_letter, "field 'right_letter'", RightMonthLetter.class);
        target.right_letter_con = Utils.findRequiredViewAsType(source, R.id.right_letter_con, "field 'right_letter_con'", ConstraintLayout.class);
        target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NewMyTaskActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so the guard above rejects any repeat unbind.
        this.target = null;

        target.task_tab = null;
        target.state_layout = null;
        target.task_recycler = null;
        target.right_letter = null;
        target.right_letter_con = null;
        target.smart_refresh = null;
    }
}
