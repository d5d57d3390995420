/*
 * Listener with two no-argument hooks, determine and cancel, and no view base type.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.groupcallback;

public interface GroupDialogCallback {
    void determine();
    void cancel();
}
