/*
 * A FileProvider subclass that adds no behaviour of its own; all file-sharing logic comes from the
 * androidx FileProvider.
 */
package com.renvevik.china.YoubangHealth.utils;

import androidx.core.content.FileProvider;

public class WeChatShareProvider extends FileProvider {
}
