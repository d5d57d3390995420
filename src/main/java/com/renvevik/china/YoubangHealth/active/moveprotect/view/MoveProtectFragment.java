/*
 * Fragment that inflates one move_protect_item view and gives its status label a fixed colour.
 * newInstance stores the given string in the arguments under the key held in MOVE_PROTECT_ID, and
 * onCreateView binds the label and colours it before returning the view.
 */
package com.renvevik.china.YoubangHealth.active.moveprotect.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.HoldActFragment;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;

public class MoveProtectFragment extends HoldActFragment {
    /**
     * Used as a Bundle key, not as an id value; because it is public, static and non-final,
     * reassigning it changes the key that later newInstance calls use.
     */
    static public String MOVE_PROTECT_ID = "0";

    private ShapeTextView move_protect_status;

    public static MoveProtectFragment newInstance(String url) {
        MoveProtectFragment fragment = new MoveProtectFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MOVE_PROTECT_ID, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.move_protect_item, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        move_protect_status = view.findViewById(R.id.move_protect_status);
    }

    private void initData() {
        // getContext() must be non-null here, which is the case while the fragment is attached and
        // building its view.
        move_protect_status.setSolidColor(getContext().getResources().getColor(R.color.color_D31045));
    }
}
