/*
 * Static, mutable video name, cover, URL and progress shared by every caller.
 */
package com.renvevik.china.YoubangHealth.aia;

public class AIAVideoManager {
    public static String video_name = "";
    public static String video_cover = "";
    public static String video_url = "";
    public static int progress = 0;
}
