/*
 * Reuses the single-text binding of OneYearHonorAdapter with the accreditation row layout and its
 * name text view.
 */
package com.renvevik.china.YoubangHealth.my.mybriefintroduction.adapter;

import android.content.Context;

import com.renvevik.china.YoubangHealth.R;

import java.util.List;

/**
 * 简介页的专业认证：每行一个认证名称。
 */
public class ProfessionalAccreditationAdapter extends OneYearHonorAdapter {

    public ProfessionalAccreditationAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_professional_accreditation, R.id.accreditation_name_txt);
    }
}
