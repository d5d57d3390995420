/*
 * Copies text to, reads text from and empties the system clipboard. Each call does nothing, or
 * returns an empty string, when the clipboard service is unavailable.
 */
package com.renvevik.china.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪贴板
 */
public class ClipBordUtil {

    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The label is only a description; paste reads the text, not the label.
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * @return 剪贴板里的文字，没有时为空串
     */
    public static String paste(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // Only the first item is read; coerceToText also turns a Uri or Intent item into text.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    public static void clearClipboard(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The clip is not removed but replaced by an empty plain-text clip, so paste
            // afterwards returns an empty string.
            cm.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }
}
