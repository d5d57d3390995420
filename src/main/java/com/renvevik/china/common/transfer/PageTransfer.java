/*
 * Lazily created singleton that makes TransferCard objects for a target page, named either by a
 * string ID or by a Uri. Each build call replaces the card stored in transferCard, so only the
 * most recent card is kept.
 */
package com.renvevik.china.common.transfer;

import android.net.Uri;

/**
 * 跳转页面的控制类
 */
public class PageTransfer {

    private static volatile PageTransfer instance;

    private TransferCard transferCard;

    private PageTransfer() {
    }

    public static PageTransfer getInstance() {
        if (instance == null) {
            synchronized (PageTransfer.class) {
                if (instance == null) {
                    instance = new PageTransfer();
                }
            }
        }
        return instance;
    }

    /**
     * 构建跳转页面控制类
     */
    public TransferCard build(String ePageId){
        // The returned card is the same object that is stored, so values put on it are visible
        // through transferCard.
        TransferCard card = new TransferCard(ePageId);
        transferCard = card;
        return card;
    }

    /**
     * 构建跳转页面控制类
     */
    public TransferCard build(Uri uri){
        TransferCard card = new TransferCard(uri);
        transferCard = card;
        return card;
    }
}
