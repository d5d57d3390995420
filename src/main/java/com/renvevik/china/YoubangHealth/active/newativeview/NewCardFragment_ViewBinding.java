/*
 * Binding object created with the fragment and its root view. The constructor looks up both views
 * by id and assigns them into the fragment's fields, and unbind clears them again. unbind may run
 * only once; a second call throws because target is already null.
 */
package com.renvevik.china.YoubangHealth.active.newativeview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.card.NowCardSlidePanel;

/**
 * ButterKnife binding of NewCardFragment's @BindView fields (ButterKnife.bind finds this class by
 * name): the card stack and the blurred card background.
 */
public class NewCardFragment_ViewBinding implements Unbinder {
    private NewCardFragment target;

    public NewCardFragment_ViewBinding(NewCardFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from the layout or the view has
        // another type, so these ids and view types must stay in step with the layout.
        target.slidePanel = Utils.findRequiredViewAsType(source, R.id.slidePanel, "field 'slidePanel'", NowCardSlidePanel.class);
        target.card_fragment_iv = Utils.findRequiredViewAsType(source, R.id.card_fragment_iv, "field 'card_fragment_iv'", MaskImageView.class);
    }

    @Override
    public void unbind() {
        NewCardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so a repeated unbind hits the check
        // above.
        this.target = null;

        target.slidePanel = null;
        target.card_fragment_iv = null;
    }
}
