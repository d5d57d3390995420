/*
 * Connects the fragment's annotated view fields to the inflated layout and later releases them:
 * the constructor looks each view up by id in the given root and assigns it, and unbind clears the
 * fragment reference and then each of the seven fields.
 */
package com.renvevik.china.YoubangHealth.active.exclusivetask.dayview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.growthplan.GorowplanProgressBar;

public class ExclusiveTaskFragment_ViewBinding implements Unbinder {
    private ExclusiveTaskFragment target;

    public ExclusiveTaskFragment_ViewBinding(ExclusiveTaskFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the quoted field when the id is
        // missing from the layout or the view has another type.
        target.exclusivetaskBar = Utils.findRequiredViewAsType(source, R.id.exclusivetask_bar, "field 'exclusivetaskBar'", GorowplanProgressBar.class);
        target.taday_task_tips = Utils.findRequiredViewAsType(source, R.id.taday_task_tips, "field 'taday_task_tips'", TextView.class);
        target.day_task_lay = Utils.findRequiredViewAsType(source, R.id.day_task_lay, "field 'day_task_lay'", LinearLayout.class);
        target.day_task_close_iv = Utils.findRequiredViewAsType(source, R.id.day_task_close_iv, "field 'day_task_close_iv'", ImageView.class);
        target.day_task_youxing = Utils.findRequiredViewAsType(source, R.id.day_task_youxing, "field 'day_task_youxing'", TextView.class);
        target.day_task_rc = Utils.findRequiredViewAsType(source, R.id.day_task_rc, "field 'day_task_rc'", RecyclerView.class);
        target.progressbar_lay = Utils.findRequiredViewAsType(source, R.id.progressbar_lay, "field 'progressbar_lay'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        ExclusiveTaskFragment target = this.target;
        // A second unbind throws, because the reference is cleared before the fields, so one
        // binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released while the fragment object lives on.
        target.exclusivetaskBar = null;
        target.taday_task_tips = null;
        target.day_task_lay = null;
        target.day_task_close_iv = null;
        target.day_task_youxing = null;
        target.day_task_rc = null;
        target.progressbar_lay = null;
    }
}
