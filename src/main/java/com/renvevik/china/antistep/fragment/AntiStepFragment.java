/*
 * Supplies the fragment_anti_step layout as this fragment's view and holds no other logic.
 */
package com.renvevik.china.antistep.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renvevik.china.antistep.R;

public class  AntiStepFragment  extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_anti_step, container, false);

        return view;
    }
    

}
