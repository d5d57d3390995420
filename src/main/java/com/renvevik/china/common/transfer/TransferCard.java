/*
 * Describes a target page, given either by path or by Uri, together with the values to hand to it,
 * stored in a Bundle.
 */
package com.renvevik.china.common.transfer;

import android.net.Uri;
import android.os.Bundle;

/**
 * 包含页面信息，和带入的值的结构体
 */
public class TransferCard {

    /**
     * Set only by the String constructor; a card has either a path or a uri, and the other stays
     * null.
     */
    private String path;

    private Uri uri;

    /**
     * Created lazily by the first put call, so a card given no values keeps this null.
     */
    private Bundle mBundle;

    public TransferCard(String path) {
        this.path = path;
    }

    public TransferCard(Uri uri) {
        this.uri = uri;
    }


    /**
     * Every put method repeats the same lazy creation. Reusing a key overwrites the earlier value,
     * even when the value type differs.
     */
    public void putString(String key, String value) {
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        mBundle.putString(key, value);
    }

    public void putInt(String key, int value) {
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        mBundle.putInt(key, value);
    }

    public void putLong(String key, long value) {
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        mBundle.putLong(key, value);
    }

    public void putShort(String key, short value) {
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        mBundle.putShort(key, value);
    }

    public void putByte(String key, byte value) {
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        mBundle.putByte(key, value);
    }

    public void putFloat(String key, float value) {
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        mBundle.putFloat(key, value);
    }

    public void putDouble(String key, double value) {
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        mBundle.putDouble(key, value);
    }
}
