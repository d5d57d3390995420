/*
 * Callback interface of four methods, each handing one int value back to the implementer.
 */
package com.renvevik.china.YoubangHealth.aia;

public interface CheckItemInterface {

    public void returnQueryCheck(int normalCurrentPage);

    public void returnregCheck(int regTotalSize);

    public void returnothterregCheck(int ocherBigItemNum);

    public void returnnoregCheck(int unRegTotalSize);
}
