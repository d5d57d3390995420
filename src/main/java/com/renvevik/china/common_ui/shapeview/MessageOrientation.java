/*
 * The two sides a message bubble can be drawn on.
 */
package com.renvevik.china.common_ui.shapeview;

public enum  MessageOrientation {
    LEFT,   // 气泡在左边
    RIGHT   // 气泡在右边
}
