/*
 * Sets an ExperiencetaskFragment's slide panel and image fields to the views with matching ids
 * under a root view, and clears both on unbind.
 */
package com.renvevik.china.YoubangHealth.active.experiencetask.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.newativeview.MaskImageView;

public class ExperiencetaskFragment_ViewBinding implements Unbinder {
    private ExperiencetaskFragment target;

    public ExperiencetaskFragment_ViewBinding(ExperiencetaskFragment target, View source) {
        this.target = target;

        // The lookup fails when the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.slidePanel = Utils.findRequiredViewAsType(source, R.id.image_slide_panel, "field 'slidePanel'", ExperienceCardSlidePanel.class);
        target.card_fragment_iv = Utils.findRequiredViewAsType(source, R.id.card_fragment_iv, "field 'card_fragment_iv'", MaskImageView.class);
    }

    @Override
    public void unbind() {
        ExperiencetaskFragment target = this.target;
        // A second unbind throws, because target is set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slidePanel = null;
        target.card_fragment_iv = null;
    }
}
