/*
 * Shows a list of strings by reusing OneYearHonorAdapter, only supplying the accreditation item
 * layout and the text view each string goes into.
 */
package com.renvevik.china.YoubangHealth.my.myhealthpartners.adapter;

import android.content.Context;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.mybriefintroduction.adapter.OneYearHonorAdapter;

import java.util.List;

/**
 * 健康伙伴详情页的专业认证：网格中每格一个认证名称。
 */
public class PartnersProfessionalAccreditationAdapter extends OneYearHonorAdapter {

    public PartnersProfessionalAccreditationAdapter(Context context, List<String> list) {
        // The layout and the text view id are passed as a pair; OneYearHonorAdapter handles the
        // list.
        super(context, list, R.layout.item_partners_accreditation, R.id.accreditation_name_txt);
    }
}
