/*
 * Event hooks a host implements for experience cards; most pass the card position, and some also
 * pass the clicked View or its ExperienceCardItemView.
 */
package com.renvevik.china.YoubangHealth.active.experiencetask.view;

import android.view.View;

public interface CardExperienceListener {
    void onItemClick(View view, int position, ExperienceCardItemView item);
    void onShow(int position);
    void onAgainAnswerClick();
    void shareChallenge(View view, int position);

    /**
     * Passes an int type instead of a position.
     */
    void onItemClickBirthday(int type,ExperienceCardItemView item);

    void againUpload(View view, int position);

    void onRefresh(int pos);

    void onTopImageClick(View view, int position, ExperienceCardItemView item);
}
