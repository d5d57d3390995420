/*
 * Three fixed palettes of color resource ids, with 4, 6 and 8 entries. Every palette starts with
 * the same three colors and ends with color_E66484. The entries are resource ids, not color
 * values, so they must be resolved through a Context before being drawn.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.stragety;

import com.renvevik.china.YoubangHealth.R;

public class WonderfulBackColor {
    public static int[] colorFourBack = new int[]{
            R.color.health_partner_tab_color
            , R.color.my_business_tab_color
            , R.color.color_14A6DE
            , R.color.color_E66484
    };

    /**
     * This six-entry palette inserts color_7FD039 and color_A557DC before the shared last color.
     */
    public static int[] colorSixBack = new int[]{
            R.color.health_partner_tab_color
            , R.color.my_business_tab_color
            , R.color.color_14A6DE
            , R.color.color_7FD039
            , R.color.color_A557DC
            , R.color.color_E66484};
    /**
     * This eight-entry palette extends the six-entry one by inserting color_BB9B2A and
     * color_E60041 after the first three colors.
     */
    public static int[] colorEightBack = new int[]{
            R.color.health_partner_tab_color
            , R.color.my_business_tab_color
            , R.color.color_14A6DE
            , R.color.color_BB9B2A
            , R.color.color_E60041
            , R.color.color_7FD039
            , R.color.color_A557DC
            , R.color.color_E66484
    };
}
