/*
 * Declares the callbacks a card panel using CardItemView reports to: the shown index, clicks on a
 * card or its parts, refresh, sharing, re-upload and a re-answer request.
 */
package com.renvevik.china.YoubangHealth.active.card;

import android.view.View;

public interface CardSwitchListener {

    void onShow(int index);

    void onItemClick(View itemView, int index, CardItemView cardItemView);

    void onTopImageClick(View itemView, int index, CardItemView cardItemView);

    void onItemClickBirthday(int index, CardItemView cardItemView);
    void onRefresh(int index);

    void shareChallenge(View view,int index);

    void againUpload(View view,int index);

    void onAgainAnswerClick();
}
