/*
 * Lets a popup record the next queue id; the constants mark no queue, end and sleep.
 */
package com.renvevik.china.YoubangHealth.popup;

public interface IpopupWinQueue {

    String QUEUE_NULL = "unQueue";
    String QUEUE_END = "end";
    String QUEUE_SLEEP = "sleep";

    void addNextShowId(String showId);
}
