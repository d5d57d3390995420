/*
 * Gives fixed int values to symbolic names, sorted into four nested static holders: styleable,
 * style, anim and attr. Every member is a public static final int set by a literal, so each one is
 * a compile-time constant that Java copies into any class that reads it when that class is
 * compiled. If a number changes here, callers keep the old number until they are recompiled too.
 * The holders have no methods and no mutable state, so there is no call order to respect. Each
 * holder uses its own numeric band: anim 1 to 16, attr 350 to 718, style 1713 to 2232 and
 * styleable 2241 to 3297. Because the bands never overlap, no value from one holder reappears in
 * another.
 */
package com.renvevik.china.common;

/**
 * Holds resource identifier constants for the styleable and style groups.
 */
public final class R2 {

    /**
     * Each name joins a group prefix and an entry suffix with an underscore, as in ActionBar_logo.
     * The suffix often repeats an attr name, but the numbers differ: ActionBar_logo is 2261 while
     * attr.logo is 405, so one can never stand in for the other. The values follow the sorted
     * order of group names, and a group whose name is a prefix of another comes first. Within a
     * group, entries follow the sorted order of their suffixes. Declaration order sometimes
     * departs from this, so check neighbouring literals before inserting an entry.
     */
    public static final class styleable {

        /**
         * Declared first but numbered 2270, one past ActionBar_titleTextStyle at 2269. By number,
         * the ActionBarLayout group follows the whole ActionBar run because its name has ActionBar
         * as a prefix. Only the literal matters when the program runs, so moving this declaration
         * changes nothing. Giving it any value from 2241 to 2269 would make it equal an ActionBar
         * entry.
         */
        public static final int ActionBarLayout_android_layout_gravity = 2270;

        /**
         * Opens 29 ActionBar entries numbered 2241 through 2269, one per declaration, sorted by
         * suffix. An entry's offset within the run is its value minus 2241. For example,
         * ActionBar_title at 2268 is 27 places in. Inserting a name mid-run without renumbering
         * the rest would either break the one-step pattern or give two entries the same value.
         */
        public static final int ActionBar_background = 2241;
        public static final int ActionBar_backgroundSplit = 2242;
        public static final int ActionBar_backgroundStacked = 2243;
        public static final int ActionBar_contentInsetEnd = 2244;
        public static final int ActionBar_contentInsetEndWithActions = 2245;
        public static final int ActionBar_contentInsetLeft = 2246;
        public static final int ActionBar_contentInsetRight = 2247;
        public static final int ActionBar_contentInsetStart = 2248;
        public static final int ActionBar_contentInsetStartWithNavigation = 2249;
        public static final int ActionBar_customNavigationLayout = 2250;
        public static final int ActionBar_displayOptions = 2251;
        public static final int ActionBar_divider = 2252;
        public static final int ActionBar_elevation = 2253;
        public static final int ActionBar_height = 2254;
        public static final int ActionBar_hideOnContentScroll = 2255;
        public static final int ActionBar_homeAsUpIndicator = 2256;
        public static final int ActionBar_homeLayout = 2257;
        public static final int ActionBar_icon = 2258;
        public static final int ActionBar_indeterminateProgressStyle = 2259;
        public static final int ActionBar_itemPadding = 2260;
        public static final int ActionBar_logo = 2261;
        public static final int ActionBar_navigationMode = 2262;
        public static final int ActionBar_popupTheme = 2263;
        public static final int ActionBar_progressBarPadding = 2264;
        public static final int ActionBar_progressBarStyle = 2265;
        public static final int ActionBar_subtitle = 2266;
        public static final int ActionBar_subtitleTextStyle = 2267;
        public static final int ActionBar_title = 2268;
        public static final int ActionBar_titleTextStyle = 2269;

        /**
         * The only entry of its group. 2271 sits between ActionBarLayout at 2270 and the first
         * ActionMode entry at 2272, so numbering runs without a gap across three prefixes.
         * ActionMenuItemView sorts before ActionMode because e comes before o after the shared
         * ActionM.
         */
        public static final int ActionMenuItemView_android_minWidth = 2271;

        /**
         * ActionMode reuses several ActionBar suffixes, such as background, height and
         * titleTextStyle, but gets its own values from 2272 to 2277. For example,
         * ActionMode_background is 2272 while ActionBar_background is 2241. Callers must use the
         * full prefixed name. The right suffix under the wrong prefix quietly gives a number from
         * another group.
         */
        public static final int ActionMode_background = 2272;
        public static final int ActionMode_backgroundSplit = 2273;
        public static final int ActionMode_closeItemLayout = 2274;
        public static final int ActionMode_height = 2275;
        public static final int ActionMode_subtitleTextStyle = 2276;
        public static final int ActionMode_titleTextStyle = 2277;

        /**
         * Two entries, 2278 and 2279, continuing directly after ActionMode_titleTextStyle at 2277.
         * ActivityChooserView sorts after ActionMode because v follows o after the shared Acti.
         */
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 2278;
        public static final int ActivityChooserView_initialActivityCount = 2279;

        /**
         * Eight AlertDialog entries span 2280 to 2287. The android_layout entry comes first
         * because a sorts before b in buttonIconDimen. This shows that suffixes are ordered as
         * plain text: entries with and without the android_ infix are mixed in one sequence, not
         * kept apart.
         */
        public static final int AlertDialog_android_layout = 2280;
        public static final int AlertDialog_buttonIconDimen = 2281;
        public static final int AlertDialog_buttonPanelSideLayout = 2282;
        public static final int AlertDialog_listItemLayout = 2283;
        public static final int AlertDialog_listLayout = 2284;
        public static final int AlertDialog_multiChoiceItemLayout = 2285;
        public static final int AlertDialog_showTitle = 2286;
        public static final int AlertDialog_singleChoiceItemLayout = 2287;

        /**
         * Six entries, 2288 to 2293, all with the android_ infix, so the group forms one
         * alphabetical block: constantSize, dither, enterFadeDuration, exitFadeDuration,
         * variablePadding, visible. The Item and Transition groups follow because their names
         * extend a shared AnimatedStateListDrawable stem and sort after Compat.
         */
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 2288;
        public static final int AnimatedStateListDrawableCompat_android_dither = 2289;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 2290;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 2291;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 2292;
        public static final int AnimatedStateListDrawableCompat_android_visible = 2293;

        /**
         * Two item entries, 2294 and 2295, come before the four transition entries, 2296 to 2299.
         * The three AnimatedStateListDrawable groups therefore cover 2288 to 2299 without skipping
         * a value, and AppBarLayout starts at 2300.
         */
        public static final int AnimatedStateListDrawableItem_android_drawable = 2294;
        public static final int AnimatedStateListDrawableItem_android_id = 2295;

        public static final int AnimatedStateListDrawableTransition_android_drawable = 2296;
        public static final int AnimatedStateListDrawableTransition_android_fromId = 2297;
        public static final int AnimatedStateListDrawableTransition_android_reversible = 2298;
        public static final int AnimatedStateListDrawableTransition_android_toId = 2299;

        /**
         * AppBarLayout holds 2300 to 2305. Its three android_ entries come before elevation,
         * expanded and liftOnScroll because a sorts before e and l. The related groups follow as
         * AppBarLayoutStates and then AppBarLayout_Layout, because the character S sorts before
         * the underscore.
         */
        public static final int AppBarLayout_android_background = 2300;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 2301;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 2302;
        public static final int AppBarLayout_elevation = 2303;
        public static final int AppBarLayout_expanded = 2304;
        public static final int AppBarLayout_liftOnScroll = 2305;

        /**
         * AppBarLayoutStates covers 2306 to 2309 with four state_ entries. The four state_ attr
         * entries, state_collapsed to state_lifted, are numbered 565 to 568. Each styleable value
         * is 1741 higher than its attr partner for these four, but nothing in the code ties the
         * two numbers together.
         */
        public static final int AppBarLayoutStates_state_collapsed = 2306;
        public static final int AppBarLayoutStates_state_collapsible = 2307;
        public static final int AppBarLayoutStates_state_liftable = 2308;
        public static final int AppBarLayoutStates_state_lifted = 2309;

        /**
         * Two layout entries at 2310 and 2311. Their suffixes match attr layout_scrollFlags at 385
         * and layout_scrollInterpolator at 386. Code that reads one holder must not pass the value
         * to something expecting the other, because the numbers share nothing but the suffix.
         */
        public static final int AppBarLayout_Layout_layout_scrollFlags = 2310;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 2311;

        /**
         * Four entries, 2312 to 2315, in the order android_src, srcCompat, tint, tintMode. tint
         * comes before tintMode because a shorter suffix that is a prefix of a longer one always
         * sorts first.
         */
        public static final int AppCompatImageView_android_src = 2312;
        public static final int AppCompatImageView_srcCompat = 2313;
        public static final int AppCompatImageView_tint = 2314;
        public static final int AppCompatImageView_tintMode = 2315;

        /**
         * AppCompatSeekBar covers 2316 to 2319. tickMark, tickMarkTint and tickMarkTintMode share
         * a stem and sit in adjacent slots, 2317 to 2319, because suffix sorting keeps shared
         * stems together.
         */
        public static final int AppCompatSeekBar_android_thumb = 2316;
        public static final int AppCompatSeekBar_tickMark = 2317;
        public static final int AppCompatSeekBar_tickMarkTint = 2318;
        public static final int AppCompatSeekBar_tickMarkTintMode = 2319;

        /**
         * Seven entries, 2320 to 2326, all with the android_ infix. drawableBottom comes before
         * drawableEnd, drawableLeft and drawableRight because the order is alphabetical, not by
         * position on screen.
         */
        public static final int AppCompatTextHelper_android_drawableBottom = 2320;
        public static final int AppCompatTextHelper_android_drawableEnd = 2321;
        public static final int AppCompatTextHelper_android_drawableLeft = 2322;
        public static final int AppCompatTextHelper_android_drawableRight = 2323;
        public static final int AppCompatTextHelper_android_drawableStart = 2324;
        public static final int AppCompatTextHelper_android_drawableTop = 2325;
        public static final int AppCompatTextHelper_android_textAppearance = 2326;

        /**
         * AppCompatTextView spans 2327 to 2337, eleven entries. Its first entry,
         * android_textAppearance at 2327, has the same suffix as
         * AppCompatTextHelper_android_textAppearance at 2326. The two are one apart only because
         * they fall on either side of a group boundary.
         */
        public static final int AppCompatTextView_android_textAppearance = 2327;
        public static final int AppCompatTextView_autoSizeMaxTextSize = 2328;
        public static final int AppCompatTextView_autoSizeMinTextSize = 2329;
        public static final int AppCompatTextView_autoSizePresetSizes = 2330;
        public static final int AppCompatTextView_autoSizeStepGranularity = 2331;
        public static final int AppCompatTextView_autoSizeTextType = 2332;
        public static final int AppCompatTextView_firstBaselineToTopHeight = 2333;
        public static final int AppCompatTextView_fontFamily = 2334;
        public static final int AppCompatTextView_lastBaselineToBottomHeight = 2335;
        public static final int AppCompatTextView_lineHeight = 2336;
        public static final int AppCompatTextView_textAllCaps = 2337;

        /**
         * AppCompatTheme is the largest styleable group: 121 entries from 2338 to 2458, one per
         * declaration. To find an entry's offset, subtract 2338. For example,
         * AppCompatTheme_colorPrimary at 2393 is 55 places in. Any insertion changes every later
         * value in the holder up to the next gap.
         */
        public static final int AppCompatTheme_actionBarDivider = 2338;
        public static final int AppCompatTheme_actionBarItemBackground = 2339;
        public static final int AppCompatTheme_actionBarPopupTheme = 2340;
        public static final int AppCompatTheme_actionBarSize = 2341;
        public static final int AppCompatTheme_actionBarSplitStyle = 2342;
        public static final int AppCompatTheme_actionBarStyle = 2343;
        public static final int AppCompatTheme_actionBarTabBarStyle = 2344;
        public static final int AppCompatTheme_actionBarTabStyle = 2345;
        public static final int AppCompatTheme_actionBarTabTextStyle = 2346;
        public static final int AppCompatTheme_actionBarTheme = 2347;
        public static final int AppCompatTheme_actionBarWidgetTheme = 2348;
        public static final int AppCompatTheme_actionButtonStyle = 2349;
        public static final int AppCompatTheme_actionDropDownStyle = 2350;
        public static final int AppCompatTheme_actionMenuTextAppearance = 2351;
        public static final int AppCompatTheme_actionMenuTextColor = 2352;
        public static final int AppCompatTheme_actionModeBackground = 2353;
        public static final int AppCompatTheme_actionModeCloseButtonStyle = 2354;
        public static final int AppCompatTheme_actionModeCloseDrawable = 2355;
        public static final int AppCompatTheme_actionModeCopyDrawable = 2356;
        public static final int AppCompatTheme_actionModeCutDrawable = 2357;
        public static final int AppCompatTheme_actionModeFindDrawable = 2358;
        public static final int AppCompatTheme_actionModePasteDrawable = 2359;
        public static final int AppCompatTheme_actionModePopupWindowStyle = 2360;
        public static final int AppCompatTheme_actionModeSelectAllDrawable = 2361;
        public static final int AppCompatTheme_actionModeShareDrawable = 2362;
        public static final int AppCompatTheme_actionModeSplitBackground = 2363;
        public static final int AppCompatTheme_actionModeStyle = 2364;
        public static final int AppCompatTheme_actionModeWebSearchDrawable = 2365;
        public static final int AppCompatTheme_actionOverflowButtonStyle = 2366;
        public static final int AppCompatTheme_actionOverflowMenuStyle = 2367;
        public static final int AppCompatTheme_activityChooserViewStyle = 2368;
        public static final int AppCompatTheme_alertDialogButtonGroupStyle = 2369;
        public static final int AppCompatTheme_alertDialogCenterButtons = 2370;
        public static final int AppCompatTheme_alertDialogStyle = 2371;
        public static final int AppCompatTheme_alertDialogTheme = 2372;
        /**
         * The two android_ entries at 2373 and 2374 sit between alertDialogTheme and
         * autoCompleteTextViewStyle. The sort compares al, an and au in that order. A new android_
         * suffix that keeps the alphabetical pattern would also land here and push every later
         * value up by one.
         */
        public static final int AppCompatTheme_android_windowAnimationStyle = 2373;
        public static final int AppCompatTheme_android_windowIsFloating = 2374;
        public static final int AppCompatTheme_autoCompleteTextViewStyle = 2375;
        public static final int AppCompatTheme_borderlessButtonStyle = 2376;
        public static final int AppCompatTheme_buttonBarButtonStyle = 2377;
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 2378;
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 2379;
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 2380;
        public static final int AppCompatTheme_buttonBarStyle = 2381;
        public static final int AppCompatTheme_buttonStyle = 2382;
        public static final int AppCompatTheme_buttonStyleSmall = 2383;
        public static final int AppCompatTheme_checkboxStyle = 2384;
        public static final int AppCompatTheme_checkedTextViewStyle = 2385;
        /**
         * The colour entries, colorAccent through colorSwitchThumbNormal, take ten consecutive
         * values, 2386 to 2395. colorPrimary at 2393 comes before colorPrimaryDark at 2394 by the
         * rule that a shorter suffix sorts first. Because these are compile-time constants, they
         * can serve as switch case labels, and distinct values keep such labels from clashing.
         */
        public static final int AppCompatTheme_colorAccent = 2386;
        public static final int AppCompatTheme_colorBackgroundFloating = 2387;
        public static final int AppCompatTheme_colorButtonNormal = 2388;
        public static final int AppCompatTheme_colorControlActivated = 2389;
        public static final int AppCompatTheme_colorControlHighlight = 2390;
        public static final int AppCompatTheme_colorControlNormal = 2391;
        public static final int AppCompatTheme_colorError = 2392;
        public static final int AppCompatTheme_colorPrimary = 2393;
        public static final int AppCompatTheme_colorPrimaryDark = 2394;
        public static final int AppCompatTheme_colorSwitchThumbNormal = 2395;
        public static final int AppCompatTheme_controlBackground = 2396;
        public static final int AppCompatTheme_dialogCornerRadius = 2397;
        public static final int AppCompatTheme_dialogPreferredPadding = 2398;
        public static final int AppCompatTheme_dialogTheme = 2399;
        public static final int AppCompatTheme_dividerHorizontal = 2400;
        public static final int AppCompatTheme_dividerVertical = 2401;
        public static final int AppCompatTheme_dropDownListViewStyle = 2402;
        public static final int AppCompatTheme_dropdownListPreferredItemHeight = 2403;
        public static final int AppCompatTheme_editTextBackground = 2404;
        public static final int AppCompatTheme_editTextColor = 2405;
        public static final int AppCompatTheme_editTextStyle = 2406;
        public static final int AppCompatTheme_homeAsUpIndicator = 2407;
        public static final int AppCompatTheme_imageButtonStyle = 2408;
        public static final int AppCompatTheme_listChoiceBackgroundIndicator = 2409;
        public static final int AppCompatTheme_listDividerAlertDialog = 2410;
        public static final int AppCompatTheme_listMenuViewStyle = 2411;
        public static final int AppCompatTheme_listPopupWindowStyle = 2412;
        public static final int AppCompatTheme_listPreferredItemHeight = 2413;
        public static final int AppCompatTheme_listPreferredItemHeightLarge = 2414;
        public static final int AppCompatTheme_listPreferredItemHeightSmall = 2415;
        public static final int AppCompatTheme_listPreferredItemPaddingLeft = 2416;
        public static final int AppCompatTheme_listPreferredItemPaddingRight = 2417;
        public static final int AppCompatTheme_panelBackground = 2418;
        public static final int AppCompatTheme_panelMenuListTheme = 2419;
        public static final int AppCompatTheme_panelMenuListWidth = 2420;
        public static final int AppCompatTheme_popupMenuStyle = 2421;
        public static final int AppCompatTheme_popupWindowStyle = 2422;
        public static final int AppCompatTheme_radioButtonStyle = 2423;
        public static final int AppCompatTheme_ratingBarStyle = 2424;
        public static final int AppCompatTheme_ratingBarStyleIndicator = 2425;
        public static final int AppCompatTheme_ratingBarStyleSmall = 2426;
        public static final int AppCompatTheme_searchViewStyle = 2427;
        public static final int AppCompatTheme_seekBarStyle = 2428;
        public static final int AppCompatTheme_selectableItemBackground = 2429;
        public static final int AppCompatTheme_selectableItemBackgroundBorderless = 2430;
        public static final int AppCompatTheme_spinnerDropDownItemStyle = 2431;
        public static final int AppCompatTheme_spinnerStyle = 2432;
        public static final int AppCompatTheme_switchStyle = 2433;
        public static final int AppCompatTheme_textAppearanceLargePopupMenu = 2434;
        public static final int AppCompatTheme_textAppearanceListItem = 2435;
        public static final int AppCompatTheme_textAppearanceListItemSecondary = 2436;
        public static final int AppCompatTheme_textAppearanceListItemSmall = 2437;
        public static final int AppCompatTheme_textAppearancePopupMenuHeader = 2438;
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 2439;
        public static final int AppCompatTheme_textAppearanceSearchResultTitle = 2440;
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 2441;
        public static final int AppCompatTheme_textColorAlertDialogListItem = 2442;
        public static final int AppCompatTheme_textColorSearchUrl = 2443;
        public static final int AppCompatTheme_toolbarNavigationButtonStyle = 2444;
        public static final int AppCompatTheme_toolbarStyle = 2445;
        public static final int AppCompatTheme_tooltipForegroundColor = 2446;
        public static final int AppCompatTheme_tooltipFrameBackground = 2447;
        public static final int AppCompatTheme_viewInflaterClass = 2448;
        /**
         * windowActionBar at 2449 comes before windowActionBarOverlay at 2450, and
         * windowFixedHeightMajor before windowFixedHeightMinor. In each case the shared stem
         * decides the neighbours and the first differing character decides the order.
         */
        public static final int AppCompatTheme_windowActionBar = 2449;
        public static final int AppCompatTheme_windowActionBarOverlay = 2450;
        public static final int AppCompatTheme_windowActionModeOverlay = 2451;
        public static final int AppCompatTheme_windowFixedHeightMajor = 2452;
        public static final int AppCompatTheme_windowFixedHeightMinor = 2453;
        public static final int AppCompatTheme_windowFixedWidthMajor = 2454;
        public static final int AppCompatTheme_windowFixedWidthMinor = 2455;
        public static final int AppCompatTheme_windowMinWidthMajor = 2456;
        public static final int AppCompatTheme_windowMinWidthMinor = 2457;
        /**
         * The last AppCompatTheme entry is 2458, and BallPulseFooter begins at 2459. No unused
         * number lies between the two groups, so a new AppCompatTheme entry at the end would
         * collide with BallPulseFooter unless later values also moved.
         */
        public static final int AppCompatTheme_windowNoTitle = 2458;

        /**
         * BallPulseFooter and BezierRadarHeader each hold three entries: 2459 to 2461 and 2462 to
         * 2464. Their suffixes reuse srl names from the attr holder. For example, attr
         * srlAccentColor is 508, while BezierRadarHeader_srlAccentColor is 2462, so each group's
         * copy has its own number.
         */
        public static final int BallPulseFooter_srlAnimatingColor = 2459;
        public static final int BallPulseFooter_srlClassicsSpinnerStyle = 2460;
        public static final int BallPulseFooter_srlNormalColor = 2461;

        public static final int BezierRadarHeader_srlAccentColor = 2462;
        public static final int BezierRadarHeader_srlEnableHorizontalDrag = 2463;
        public static final int BezierRadarHeader_srlPrimaryColor = 2464;

        /**
         * Six BottomAppBar entries, 2465 to 2470. fabAlignmentMode comes before the three
         * fabCradle suffixes because A sorts before C. The cradle entries stay adjacent, 2467 to
         * 2469, because they share a stem.
         */
        public static final int BottomAppBar_backgroundTint = 2465;
        public static final int BottomAppBar_fabAlignmentMode = 2466;
        public static final int BottomAppBar_fabCradleMargin = 2467;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 2468;
        public static final int BottomAppBar_fabCradleVerticalOffset = 2469;
        public static final int BottomAppBar_hideOnScroll = 2470;

        /**
         * Ten entries, 2471 to 2480. BottomNavigationView_elevation at 2471 has the same suffix as
         * AppBarLayout_elevation at 2303, which again shows that a suffix alone identifies
         * nothing.
         */
        public static final int BottomNavigationView_elevation = 2471;
        public static final int BottomNavigationView_itemBackground = 2472;
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 2473;
        public static final int BottomNavigationView_itemIconSize = 2474;
        public static final int BottomNavigationView_itemIconTint = 2475;
        public static final int BottomNavigationView_itemTextAppearanceActive = 2476;
        public static final int BottomNavigationView_itemTextAppearanceInactive = 2477;
        public static final int BottomNavigationView_itemTextColor = 2478;
        public static final int BottomNavigationView_labelVisibilityMode = 2479;
        public static final int BottomNavigationView_menu = 2480;

        /**
         * Four BottomSheetBehavior_Layout entries, 2481 to 2484, all with a behavior_ stem and
         * sorted by the text after it. ButtonBarLayout_allowStacking then takes 2485 on its own.
         */
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 2481;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 2482;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 2483;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 2484;

        public static final int ButtonBarLayout_allowStacking = 2485;

        /**
         * Thirteen CardView entries, 2486 to 2498. contentPadding at 2494 comes before its four
         * side variants because a suffix that is a prefix of another sorts first. Bottom, Left,
         * Right and Top then follow alphabetically at 2495 to 2498.
         */
        public static final int CardView_android_minHeight = 2486;
        public static final int CardView_android_minWidth = 2487;
        public static final int CardView_cardBackgroundColor = 2488;
        public static final int CardView_cardCornerRadius = 2489;
        public static final int CardView_cardElevation = 2490;
        public static final int CardView_cardMaxElevation = 2491;
        public static final int CardView_cardPreventCornerOverlap = 2492;
        public static final int CardView_cardUseCompatPadding = 2493;
        public static final int CardView_contentPadding = 2494;
        public static final int CardView_contentPaddingBottom = 2495;
        public static final int CardView_contentPaddingLeft = 2496;
        public static final int CardView_contentPaddingRight = 2497;
        public static final int CardView_contentPaddingTop = 2498;

        /**
         * Chip holds 34 entries, 2499 to 2532. chipIcon at 2510 comes just before chipIconEnabled
         * at 2511, following the shorter-suffix-first rule. The seven closeIcon entries form one
         * unbroken block from 2519 to 2525.
         */
        public static final int Chip_android_checkable = 2499;
        public static final int Chip_android_ellipsize = 2500;
        public static final int Chip_android_maxWidth = 2501;
        public static final int Chip_android_text = 2502;
        public static final int Chip_android_textAppearance = 2503;
        public static final int Chip_checkedIcon = 2504;
        public static final int Chip_checkedIconEnabled = 2505;
        public static final int Chip_checkedIconVisible = 2506;
        public static final int Chip_chipBackgroundColor = 2507;
        public static final int Chip_chipCornerRadius = 2508;
        public static final int Chip_chipEndPadding = 2509;
        public static final int Chip_chipIcon = 2510;
        public static final int Chip_chipIconEnabled = 2511;
        public static final int Chip_chipIconSize = 2512;
        public static final int Chip_chipIconTint = 2513;
        public static final int Chip_chipIconVisible = 2514;
        public static final int Chip_chipMinHeight = 2515;
        public static final int Chip_chipStartPadding = 2516;
        public static final int Chip_chipStrokeColor = 2517;
        public static final int Chip_chipStrokeWidth = 2518;
        public static final int Chip_closeIcon = 2519;
        public static final int Chip_closeIconEnabled = 2520;
        public static final int Chip_closeIconEndPadding = 2521;
        public static final int Chip_closeIconSize = 2522;
        public static final int Chip_closeIconStartPadding = 2523;
        public static final int Chip_closeIconTint = 2524;
        public static final int Chip_closeIconVisible = 2525;
        public static final int Chip_hideMotionSpec = 2526;
        public static final int Chip_iconEndPadding = 2527;
        public static final int Chip_iconStartPadding = 2528;
        public static final int Chip_rippleColor = 2529;
        public static final int Chip_showMotionSpec = 2530;
        public static final int Chip_textEndPadding = 2531;
        public static final int Chip_textStartPadding = 2532;

        /**
         * Six ChipGroup entries, 2533 to 2538, numbered after every Chip entry because ChipGroup
         * has Chip as a prefix. chipSpacing at 2534 comes before chipSpacingHorizontal and
         * chipSpacingVertical.
         */
        public static final int ChipGroup_checkedChip = 2533;
        public static final int ChipGroup_chipSpacing = 2534;
        public static final int ChipGroup_chipSpacingHorizontal = 2535;
        public static final int ChipGroup_chipSpacingVertical = 2536;
        public static final int ChipGroup_singleLine = 2537;
        public static final int ChipGroup_singleSelection = 2538;

        /**
         * ClassicsFooter holds eleven entries, 2539 to 2549. ClassicsHeader, below it, reuses
         * every one of these suffixes and adds three more, so the same suffix has a different
         * offset in each group.
         */
        public static final int ClassicsFooter_srlAccentColor = 2539;
        public static final int ClassicsFooter_srlClassicsSpinnerStyle = 2540;
        public static final int ClassicsFooter_srlDrawableArrow = 2541;
        public static final int ClassicsFooter_srlDrawableArrowSize = 2542;
        public static final int ClassicsFooter_srlDrawableMarginRight = 2543;
        public static final int ClassicsFooter_srlDrawableProgress = 2544;
        public static final int ClassicsFooter_srlDrawableProgressSize = 2545;
        public static final int ClassicsFooter_srlDrawableSize = 2546;
        public static final int ClassicsFooter_srlFinishDuration = 2547;
        public static final int ClassicsFooter_srlPrimaryColor = 2548;
        public static final int ClassicsFooter_srlTextSizeTitle = 2549;

        /**
         * ClassicsHeader holds fourteen entries, 2550 to 2563. srlEnableLastTime at 2558 pushes
         * every later shared suffix down by one. The gap between groups is 11 for srlAccentColor
         * (2539 and 2550), but 12 for srlFinishDuration (2547 and 2559) and srlPrimaryColor (2548
         * and 2560). A fixed difference cannot convert one group's value to the other's.
         */
        public static final int ClassicsHeader_srlAccentColor = 2550;
        public static final int ClassicsHeader_srlClassicsSpinnerStyle = 2551;
        public static final int ClassicsHeader_srlDrawableArrow = 2552;
        public static final int ClassicsHeader_srlDrawableArrowSize = 2553;
        public static final int ClassicsHeader_srlDrawableMarginRight = 2554;
        public static final int ClassicsHeader_srlDrawableProgress = 2555;
        public static final int ClassicsHeader_srlDrawableProgressSize = 2556;
        public static final int ClassicsHeader_srlDrawableSize = 2557;
        public static final int ClassicsHeader_srlEnableLastTime = 2558;
        public static final int ClassicsHeader_srlFinishDuration = 2559;
        public static final int ClassicsHeader_srlPrimaryColor = 2560;
        public static final int ClassicsHeader_srlTextSizeTime = 2561;
        public static final int ClassicsHeader_srlTextSizeTitle = 2562;
        public static final int ClassicsHeader_srlTextTimeMarginTop = 2563;

        /**
         * CollapsingToolbarLayout runs from 2564 to 2579, but its declarations are broken up by
         * the two Layout entries, which carry 2580 and 2581. In declaration order the numbers go
         * 2570, 2580, 2581, 2571, so a reader scanning for the next free value must look past the
         * Layout pair.
         */
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 2564;
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 2565;
        public static final int CollapsingToolbarLayout_contentScrim = 2566;
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 2567;
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 2568;
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 2569;
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 2570;

        /**
         * Numbered after the entire parent group: 2580 and 2581 sit just past toolbarId at 2579,
         * even though they are declared in the middle of it. This matches the rule that a group
         * whose name extends another's is numbered later. Moving these declarations changes
         * nothing, but giving them values from 2571 to 2579 would duplicate parent entries.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 2580;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 2581;
        /**
         * The parent group's numbering resumes at 2571, one past expandedTitleMarginEnd at 2570.
         * It climbs one step per declaration to toolbarId at 2579.
         */
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 2571;
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 2572;
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 2573;
        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 2574;
        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 2575;
        public static final int CollapsingToolbarLayout_statusBarScrim = 2576;
        public static final int CollapsingToolbarLayout_title = 2577;
        public static final int CollapsingToolbarLayout_titleEnabled = 2578;
        public static final int CollapsingToolbarLayout_toolbarId = 2579;
        /**
         * ColorStateListItem takes 2582 to 2584, right after the Layout pair at 2581. alpha at
         * 2582 and android_alpha at 2583 are separate entries with their own values and cannot be
         * swapped for each other.
         */
        public static final int ColorStateListItem_alpha = 2582;
        public static final int ColorStateListItem_android_alpha = 2583;
        public static final int ColorStateListItem_android_color = 2584;
        /**
         * CommonTabLayout holds 32 entries, 2585 to 2616, all with the tl_ stem also used by attr
         * names. For example, CommonTabLayout_tl_indicator_color is 2596 while attr
         * tl_indicator_color is 672. tl_divider entries come first because d sorts before i.
         */
        public static final int CommonTabLayout_tl_divider_color = 2585;
        public static final int CommonTabLayout_tl_divider_padding = 2586;
        public static final int CommonTabLayout_tl_divider_width = 2587;
        public static final int CommonTabLayout_tl_iconGravity = 2588;
        public static final int CommonTabLayout_tl_iconHeight = 2589;
        public static final int CommonTabLayout_tl_iconMargin = 2590;
        public static final int CommonTabLayout_tl_iconVisible = 2591;
        public static final int CommonTabLayout_tl_iconWidth = 2592;
        public static final int CommonTabLayout_tl_indicator_anim_duration = 2593;
        public static final int CommonTabLayout_tl_indicator_anim_enable = 2594;
        public static final int CommonTabLayout_tl_indicator_bounce_enable = 2595;
        public static final int CommonTabLayout_tl_indicator_color = 2596;
        public static final int CommonTabLayout_tl_indicator_corner_radius = 2597;
        public static final int CommonTabLayout_tl_indicator_gravity = 2598;
        public static final int CommonTabLayout_tl_indicator_height = 2599;
        public static final int CommonTabLayout_tl_indicator_margin_bottom = 2600;
        public static final int CommonTabLayout_tl_indicator_margin_left = 2601;
        public static final int CommonTabLayout_tl_indicator_margin_right = 2602;
        public static final int CommonTabLayout_tl_indicator_margin_top = 2603;
        public static final int CommonTabLayout_tl_indicator_style = 2604;
        public static final int CommonTabLayout_tl_indicator_width = 2605;
        public static final int CommonTabLayout_tl_tab_padding = 2606;
        public static final int CommonTabLayout_tl_tab_space_equal = 2607;
        public static final int CommonTabLayout_tl_tab_width = 2608;
        /**
         * Sorting goes by character code, so uppercase letters come before lowercase ones.
         * tl_textSelectColor (2611) and tl_textUnselectColor (2612) therefore come before
         * tl_textsize (2613), because S and U sort before s.
         */
        public static final int CommonTabLayout_tl_textAllCaps = 2609;
        public static final int CommonTabLayout_tl_textBold = 2610;
        public static final int CommonTabLayout_tl_textSelectColor = 2611;
        public static final int CommonTabLayout_tl_textUnselectColor = 2612;
        public static final int CommonTabLayout_tl_textsize = 2613;
        public static final int CommonTabLayout_tl_underline_color = 2614;
        public static final int CommonTabLayout_tl_underline_gravity = 2615;
        public static final int CommonTabLayout_tl_underline_height = 2616;
        /**
         * Three CompoundButton entries, 2617 to 2619. CompoundButton sorts after CommonTabLayout
         * because p follows m after the shared Com.
         */
        public static final int CompoundButton_android_button = 2617;
        public static final int CompoundButton_buttonTint = 2618;
        public static final int CompoundButton_buttonTintMode = 2619;
        /**
         * ConstraintLayout_Layout holds 60 entries, 2620 to 2679. Many of its suffixes recur in
         * ConstraintSet and in attr. For example, layout_constraintTop_toTopOf is 2663 here, 2746
         * in ConstraintSet and 353 in attr: three unrelated numbers for the same suffix.
         */
        public static final int ConstraintLayout_Layout_android_maxHeight = 2620;
        public static final int ConstraintLayout_Layout_android_maxWidth = 2621;
        public static final int ConstraintLayout_Layout_android_minHeight = 2622;
        public static final int ConstraintLayout_Layout_android_minWidth = 2623;
        public static final int ConstraintLayout_Layout_android_orientation = 2624;
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 2625;
        public static final int ConstraintLayout_Layout_barrierDirection = 2626;
        public static final int ConstraintLayout_Layout_chainUseRtl = 2627;
        public static final int ConstraintLayout_Layout_constraintSet = 2628;
        public static final int ConstraintLayout_Layout_constraint_referenced_ids = 2629;
        public static final int ConstraintLayout_Layout_layout_constrainedHeight = 2630;
        public static final int ConstraintLayout_Layout_layout_constrainedWidth = 2631;
        /**
         * Each side has a creator entry before its to... entries because c sorts before t.
         * Baseline_creator at 2632 therefore comes before Baseline_toBaselineOf at 2633, and the
         * same holds for Bottom, Left, Right and Top.
         */
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 2632;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 2633;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 2634;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 2635;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 2636;
        public static final int ConstraintLayout_Layout_layout_constraintCircle = 2637;
        public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 2638;
        public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 2639;
        public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 2640;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 2641;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 2642;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 2643;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 2644;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 2645;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 2646;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 2647;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 2648;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 2649;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 2650;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 2651;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 2652;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 2653;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 2654;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 2655;
        public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 2656;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 2657;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 2658;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 2659;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 2660;
        public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 2661;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 2662;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 2663;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 2664;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 2665;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 2666;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 2667;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 2668;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 2669;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 2670;
        public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 2671;
        public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 2672;
        public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 2673;
        public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 2674;
        public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 2675;
        public static final int ConstraintLayout_Layout_layout_goneMarginRight = 2676;
        public static final int ConstraintLayout_Layout_layout_goneMarginStart = 2677;
        public static final int ConstraintLayout_Layout_layout_goneMarginTop = 2678;
        public static final int ConstraintLayout_Layout_layout_optimizationLevel = 2679;
        /**
         * The two placeholder entries, 2680 and 2681, come after all Layout entries because the
         * uppercase L in Layout sorts before the lowercase p in placeholder. ConstraintSet then
         * starts at 2682.
         */
        public static final int ConstraintLayout_placeholder_content = 2680;
        public static final int ConstraintLayout_placeholder_emptyVisibility = 2681;
        /**
         * ConstraintSet is the second-largest styleable group, with 80 entries from 2682 to 2761.
         * It opens with 27 android_ entries, 2682 to 2708, which sort before the remaining
         * suffixes because a comes first. The layout_ entries repeat the ConstraintLayout_Layout
         * suffixes with different numbers.
         */
        public static final int ConstraintSet_android_alpha = 2682;
        public static final int ConstraintSet_android_elevation = 2683;
        public static final int ConstraintSet_android_id = 2684;
        public static final int ConstraintSet_android_layout_height = 2685;
        public static final int ConstraintSet_android_layout_marginBottom = 2686;
        public static final int ConstraintSet_android_layout_marginEnd = 2687;
        public static final int ConstraintSet_android_layout_marginLeft = 2688;
        public static final int ConstraintSet_android_layout_marginRight = 2689;
        public static final int ConstraintSet_android_layout_marginStart = 2690;
        public static final int ConstraintSet_android_layout_marginTop = 2691;
        public static final int ConstraintSet_android_layout_width = 2692;
        public static final int ConstraintSet_android_maxHeight = 2693;
        public static final int ConstraintSet_android_maxWidth = 2694;
        public static final int ConstraintSet_android_minHeight = 2695;
        public static final int ConstraintSet_android_minWidth = 2696;
        public static final int ConstraintSet_android_orientation = 2697;
        public static final int ConstraintSet_android_rotation = 2698;
        public static final int ConstraintSet_android_rotationX = 2699;
        public static final int ConstraintSet_android_rotationY = 2700;
        public static final int ConstraintSet_android_scaleX = 2701;
        public static final int ConstraintSet_android_scaleY = 2702;
        public static final int ConstraintSet_android_transformPivotX = 2703;
        public static final int ConstraintSet_android_transformPivotY = 2704;
        public static final int ConstraintSet_android_translationX = 2705;
        public static final int ConstraintSet_android_translationY = 2706;
        public static final int ConstraintSet_android_translationZ = 2707;
        public static final int ConstraintSet_android_visibility = 2708;
        /**
         * The non-android_ entries start at 2709. Each ConstraintSet layout_ entry is 83 higher
         * than its ConstraintLayout_Layout counterpart: constrainedHeight is 2630 there and 2713
         * here. That difference holds only while both groups list the same suffixes in the same
         * order.
         */
        public static final int ConstraintSet_barrierAllowsGoneWidgets = 2709;
        public static final int ConstraintSet_barrierDirection = 2710;
        public static final int ConstraintSet_chainUseRtl = 2711;
        public static final int ConstraintSet_constraint_referenced_ids = 2712;
        public static final int ConstraintSet_layout_constrainedHeight = 2713;
        public static final int ConstraintSet_layout_constrainedWidth = 2714;
        public static final int ConstraintSet_layout_constraintBaseline_creator = 2715;
        public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 2716;
        public static final int ConstraintSet_layout_constraintBottom_creator = 2717;
        public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 2718;
        public static final int ConstraintSet_layout_constraintBottom_toTopOf = 2719;
        public static final int ConstraintSet_layout_constraintCircle = 2720;
        public static final int ConstraintSet_layout_constraintCircleAngle = 2721;
        public static final int ConstraintSet_layout_constraintCircleRadius = 2722;
        public static final int ConstraintSet_layout_constraintDimensionRatio = 2723;
        public static final int ConstraintSet_layout_constraintEnd_toEndOf = 2724;
        public static final int ConstraintSet_layout_constraintEnd_toStartOf = 2725;
        public static final int ConstraintSet_layout_constraintGuide_begin = 2726;
        public static final int ConstraintSet_layout_constraintGuide_end = 2727;
        public static final int ConstraintSet_layout_constraintGuide_percent = 2728;
        public static final int ConstraintSet_layout_constraintHeight_default = 2729;
        public static final int ConstraintSet_layout_constraintHeight_max = 2730;
        public static final int ConstraintSet_layout_constraintHeight_min = 2731;
        public static final int ConstraintSet_layout_constraintHeight_percent = 2732;
        public static final int ConstraintSet_layout_constraintHorizontal_bias = 2733;
        public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 2734;
        public static final int ConstraintSet_layout_constraintHorizontal_weight = 2735;
        public static final int ConstraintSet_layout_constraintLeft_creator = 2736;
        public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 2737;
        public static final int ConstraintSet_layout_constraintLeft_toRightOf = 2738;
        public static final int ConstraintSet_layout_constraintRight_creator = 2739;
        public static final int ConstraintSet_layout_constraintRight_toLeftOf = 2740;
        public static final int ConstraintSet_layout_constraintRight_toRightOf = 2741;
        public static final int ConstraintSet_layout_constraintStart_toEndOf = 2742;
        public static final int ConstraintSet_layout_constraintStart_toStartOf = 2743;
        public static final int ConstraintSet_layout_constraintTop_creator = 2744;
        public static final int ConstraintSet_layout_constraintTop_toBottomOf = 2745;
        public static final int ConstraintSet_layout_constraintTop_toTopOf = 2746;
        public static final int ConstraintSet_layout_constraintVertical_bias = 2747;
        public static final int ConstraintSet_layout_constraintVertical_chainStyle = 2748;
        public static final int ConstraintSet_layout_constraintVertical_weight = 2749;
        public static final int ConstraintSet_layout_constraintWidth_default = 2750;
        public static final int ConstraintSet_layout_constraintWidth_max = 2751;
        public static final int ConstraintSet_layout_constraintWidth_min = 2752;
        public static final int ConstraintSet_layout_constraintWidth_percent = 2753;
        public static final int ConstraintSet_layout_editor_absoluteX = 2754;
        public static final int ConstraintSet_layout_editor_absoluteY = 2755;
        public static final int ConstraintSet_layout_goneMarginBottom = 2756;
        public static final int ConstraintSet_layout_goneMarginEnd = 2757;
        public static final int ConstraintSet_layout_goneMarginLeft = 2758;
        public static final int ConstraintSet_layout_goneMarginRight = 2759;
        public static final int ConstraintSet_layout_goneMarginStart = 2760;
        public static final int ConstraintSet_layout_goneMarginTop = 2761;
        /**
         * CoordinatorLayout has two entries, 2762 and 2763. Its Layout group is declared and
         * numbered directly after, 2764 to 2770. Unlike CollapsingToolbarLayout, source order and
         * numeric order agree for this pair of groups.
         */
        public static final int CoordinatorLayout_keylines = 2762;
        public static final int CoordinatorLayout_statusBarBackground = 2763;
        /**
         * Seven layout entries, 2764 to 2770. android_layout_gravity leads because a sorts before
         * l in layout_anchor. These suffixes match attr names such as layout_keyline, which is 375
         * in attr and 2770 here.
         */
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 2764;
        public static final int CoordinatorLayout_Layout_layout_anchor = 2765;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2766;
        public static final int CoordinatorLayout_Layout_layout_behavior = 2767;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 2768;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 2769;
        public static final int CoordinatorLayout_Layout_layout_keyline = 2770;
        /**
         * DesignTheme holds 2771 and 2772. DrawerArrowToggle follows with eight entries, 2773 to
         * 2780, because e sorts before r after the shared D.
         */
        public static final int DesignTheme_bottomSheetDialogTheme = 2771;
        public static final int DesignTheme_bottomSheetStyle = 2772;
        /**
         * Eight DrawerArrowToggle entries, 2773 to 2780, alphabetical from arrowHeadLength to
         * thickness. Note that spinBars here is 2779 while attr spinBars is 503.
         */
        public static final int DrawerArrowToggle_arrowHeadLength = 2773;
        public static final int DrawerArrowToggle_arrowShaftLength = 2774;
        public static final int DrawerArrowToggle_barLength = 2775;
        public static final int DrawerArrowToggle_color = 2776;
        public static final int DrawerArrowToggle_drawableSize = 2777;
        public static final int DrawerArrowToggle_gapBetweenBars = 2778;
        public static final int DrawerArrowToggle_spinBars = 2779;
        public static final int DrawerArrowToggle_thickness = 2780;
        /**
         * FlexboxLayout holds eleven entries, 2781 to 2791. showDivider at 2789 comes before
         * showDividerHorizontal and showDividerVertical. The Layout group follows from 2792
         * because its name extends FlexboxLayout.
         */
        public static final int FlexboxLayout_alignContent = 2781;
        public static final int FlexboxLayout_alignItems = 2782;
        public static final int FlexboxLayout_dividerDrawable = 2783;
        public static final int FlexboxLayout_dividerDrawableHorizontal = 2784;
        public static final int FlexboxLayout_dividerDrawableVertical = 2785;
        public static final int FlexboxLayout_flexDirection = 2786;
        public static final int FlexboxLayout_flexWrap = 2787;
        public static final int FlexboxLayout_justifyContent = 2788;
        public static final int FlexboxLayout_showDivider = 2789;
        public static final int FlexboxLayout_showDividerHorizontal = 2790;
        public static final int FlexboxLayout_showDividerVertical = 2791;
        /**
         * Ten layout entries, 2792 to 2801. Flex sizing entries such as layout_flexGrow at 2794
         * match attr layout_flexGrow at 365, but only the name links them.
         */
        public static final int FlexboxLayout_Layout_layout_alignSelf = 2792;
        public static final int FlexboxLayout_Layout_layout_flexBasisPercent = 2793;
        public static final int FlexboxLayout_Layout_layout_flexGrow = 2794;
        public static final int FlexboxLayout_Layout_layout_flexShrink = 2795;
        public static final int FlexboxLayout_Layout_layout_maxHeight = 2796;
        public static final int FlexboxLayout_Layout_layout_maxWidth = 2797;
        public static final int FlexboxLayout_Layout_layout_minHeight = 2798;
        public static final int FlexboxLayout_Layout_layout_minWidth = 2799;
        public static final int FlexboxLayout_Layout_layout_order = 2800;
        public static final int FlexboxLayout_Layout_layout_wrapBefore = 2801;
        /**
         * Thirteen FloatingActionButton entries, 2802 to 2814. backgroundTint comes before
         * backgroundTintMode, and hideMotionSpec before hoveredFocusedTranslationZ, following
         * ordinary text order.
         */
        public static final int FloatingActionButton_backgroundTint = 2802;
        public static final int FloatingActionButton_backgroundTintMode = 2803;
        public static final int FloatingActionButton_borderWidth = 2804;
        public static final int FloatingActionButton_elevation = 2805;
        public static final int FloatingActionButton_fabCustomSize = 2806;
        public static final int FloatingActionButton_fabSize = 2807;
        public static final int FloatingActionButton_hideMotionSpec = 2808;
        public static final int FloatingActionButton_hoveredFocusedTranslationZ = 2809;
        public static final int FloatingActionButton_maxImageSize = 2810;
        public static final int FloatingActionButton_pressedTranslationZ = 2811;
        public static final int FloatingActionButton_rippleColor = 2812;
        public static final int FloatingActionButton_showMotionSpec = 2813;
        public static final int FloatingActionButton_useCompatPadding = 2814;
        /**
         * One entry at 2815, numbered after every FloatingActionButton entry because the group
         * name extends FloatingActionButton with an underscore and more text. FlowLayout follows
         * at 2816 because a sorts before w after the shared Flo.
         */
        public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 2815;
        /**
         * FlowLayout holds 2816 and 2817. FontFamily starts at 2818, even though the next
         * declaration shown is FontFamilyFont.
         */
        public static final int FlowLayout_itemSpacing = 2816;
        public static final int FlowLayout_lineSpacing = 2817;
        /**
         * Declared before FontFamily but numbered after it: FontFamilyFont runs from 2824 to 2833,
         * while FontFamily holds 2818 to 2823. The android_ entries come first within the group,
         * and the plain font, fontStyle, fontVariationSettings, fontWeight and ttcIndex repeat
         * them at 2829 to 2833. So FontFamilyFont_font (2829) and FontFamilyFont_android_font
         * (2824) are separate values.
         */
        public static final int FontFamilyFont_android_font = 2824;
        public static final int FontFamilyFont_android_fontStyle = 2825;
        public static final int FontFamilyFont_android_fontVariationSettings = 2826;
        public static final int FontFamilyFont_android_fontWeight = 2827;
        public static final int FontFamilyFont_android_ttcIndex = 2828;
        public static final int FontFamilyFont_font = 2829;
        public static final int FontFamilyFont_fontStyle = 2830;
        public static final int FontFamilyFont_fontVariationSettings = 2831;
        public static final int FontFamilyFont_fontWeight = 2832;
        public static final int FontFamilyFont_ttcIndex = 2833;
        /**
         * FontFamily's six fontProvider entries take 2818 to 2823, filling the numbers below
         * FontFamilyFont's 2824. Added to the 2816 and 2817 above, the values from 2816 to 2833
         * are all used once.
         */
        public static final int FontFamily_fontProviderAuthority = 2818;
        public static final int FontFamily_fontProviderCerts = 2819;
        public static final int FontFamily_fontProviderFetchStrategy = 2820;
        public static final int FontFamily_fontProviderFetchTimeout = 2821;
        public static final int FontFamily_fontProviderPackage = 2822;
        public static final int FontFamily_fontProviderQuery = 2823;
        /**
         * ForegroundLinearLayout holds 2834 to 2836. android_foreground comes before
         * android_foregroundGravity by the shorter-suffix-first rule.
         */
        public static final int ForegroundLinearLayout_android_foreground = 2834;
        public static final int ForegroundLinearLayout_android_foregroundGravity = 2835;
        public static final int ForegroundLinearLayout_foregroundInsidePadding = 2836;
        /**
         * Declared before GradientColor but numbered after it, at 2849 and 2850. GradientColor
         * itself occupies 2837 to 2848, so this pair closes the Gradient range.
         */
        public static final int GradientColorItem_android_color = 2849;
        public static final int GradientColorItem_android_offset = 2850;
        /**
         * Twelve GradientColor entries, 2837 to 2848, all android_. centerColor, centerX and
         * centerY stay adjacent, and startColor, startX and startY do the same, because they share
         * stems.
         */
        public static final int GradientColor_android_centerColor = 2837;
        public static final int GradientColor_android_centerX = 2838;
        public static final int GradientColor_android_centerY = 2839;
        public static final int GradientColor_android_endColor = 2840;
        public static final int GradientColor_android_endX = 2841;
        public static final int GradientColor_android_endY = 2842;
        public static final int GradientColor_android_gradientRadius = 2843;
        public static final int GradientColor_android_startColor = 2844;
        public static final int GradientColor_android_startX = 2845;
        public static final int GradientColor_android_startY = 2846;
        public static final int GradientColor_android_tileMode = 2847;
        public static final int GradientColor_android_type = 2848;
        /**
         * Declared before GridLayout but numbered after it: 2858 to 2871, against GridLayout's
         * 2851 to 2857. android_layout_margin at 2859 comes before its four side variants, and
         * layout_column before layout_columnSpan and layout_columnWeight.
         */
        public static final int GridLayout_Layout_android_layout_height = 2858;
        public static final int GridLayout_Layout_android_layout_margin = 2859;
        public static final int GridLayout_Layout_android_layout_marginBottom = 2860;
        public static final int GridLayout_Layout_android_layout_marginLeft = 2861;
        public static final int GridLayout_Layout_android_layout_marginRight = 2862;
        public static final int GridLayout_Layout_android_layout_marginTop = 2863;
        public static final int GridLayout_Layout_android_layout_width = 2864;
        public static final int GridLayout_Layout_layout_column = 2865;
        public static final int GridLayout_Layout_layout_columnSpan = 2866;
        public static final int GridLayout_Layout_layout_columnWeight = 2867;
        public static final int GridLayout_Layout_layout_gravity = 2868;
        public static final int GridLayout_Layout_layout_row = 2869;
        public static final int GridLayout_Layout_layout_rowSpan = 2870;
        public static final int GridLayout_Layout_layout_rowWeight = 2871;
        /**
         * Seven GridLayout entries, 2851 to 2857, alphabetical from alignmentMode to
         * useDefaultMargins. columnCount and rowCount here are 2852 and 2855, while attr rowCount
         * is 477.
         */
        public static final int GridLayout_alignmentMode = 2851;
        public static final int GridLayout_columnCount = 2852;
        public static final int GridLayout_columnOrderPreserved = 2853;
        public static final int GridLayout_orientation = 2854;
        public static final int GridLayout_rowCount = 2855;
        public static final int GridLayout_rowOrderPreserved = 2856;
        public static final int GridLayout_useDefaultMargins = 2857;
        /**
         * A single entry at 2872. LinearConstraintLayout sorts before LinearLayoutCompat because C
         * comes before L after the shared Linear.
         */
        public static final int LinearConstraintLayout_android_orientation = 2872;
        /**
         * LinearLayoutCompat holds seven entries, 2873 to 2879. android_baselineAligned comes
         * before android_baselineAlignedChildIndex, and divider before dividerPadding.
         */
        public static final int LinearLayoutCompat_android_baselineAligned = 2873;
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 2874;
        public static final int LinearLayoutCompat_android_gravity = 2875;
        public static final int LinearLayoutCompat_android_orientation = 2876;
        public static final int LinearLayoutCompat_android_weightSum = 2877;
        /**
         * divider at 2878 and dividerPadding at 2879 end this group. The next value used in this
         * holder is 2882, so 2880 and 2881 are taken by no constant declared here.
         */
        public static final int LinearLayoutCompat_divider = 2878;
        public static final int LinearLayoutCompat_dividerPadding = 2879;
        /**
         * LinearLayoutCompat_Layout holds four entries, 2882 to 2885. Because 2880 and 2881 are
         * skipped, offsets cannot be worked out by counting declarations from an earlier group.
         * For example, 2882 is not two past 2879.
         */
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 2882;
        public static final int LinearLayoutCompat_Layout_android_layout_height = 2883;
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 2884;
        public static final int LinearLayoutCompat_Layout_android_layout_width = 2885;
		/**
		 * Numbering resumes at 3218 after 2885, and the run starts at boxCornerRadiusTopEnd, so
		 * lookups here must go by name. The entries shown run one per declaration to
		 * passwordToggleTintMode at 3238.
		 */
		public static final int TextInputLayout_boxCornerRadiusTopEnd = 3218;
		public static final int TextInputLayout_boxCornerRadiusTopStart = 3219;
		public static final int TextInputLayout_boxStrokeColor = 3220;
		public static final int TextInputLayout_boxStrokeWidth = 3221;
		public static final int TextInputLayout_counterEnabled = 3222;
		public static final int TextInputLayout_counterMaxLength = 3223;
		public static final int TextInputLayout_counterOverflowTextAppearance = 3224;
		public static final int TextInputLayout_counterTextAppearance = 3225;
		public static final int TextInputLayout_errorEnabled = 3226;
		public static final int TextInputLayout_errorTextAppearance = 3227;
		public static final int TextInputLayout_helperText = 3228;
		public static final int TextInputLayout_helperTextEnabled = 3229;
		public static final int TextInputLayout_helperTextTextAppearance = 3230;
		public static final int TextInputLayout_hintAnimationEnabled = 3231;
		public static final int TextInputLayout_hintEnabled = 3232;
		public static final int TextInputLayout_hintTextAppearance = 3233;
		public static final int TextInputLayout_passwordToggleContentDescription = 3234;
		public static final int TextInputLayout_passwordToggleDrawable = 3235;
		public static final int TextInputLayout_passwordToggleEnabled = 3236;
		public static final int TextInputLayout_passwordToggleTint = 3237;
		public static final int TextInputLayout_passwordToggleTintMode = 3238;
		/**
		 * ThemeEnforcement holds 3239 to 3241, continuing from 3238. enforceMaterialTheme comes
		 * before enforceTextAppearance because M sorts before T.
		 */
		public static final int ThemeEnforcement_android_textAppearance = 3239;
		public static final int ThemeEnforcement_enforceMaterialTheme = 3240;
		public static final int ThemeEnforcement_enforceTextAppearance = 3241;
		/**
		 * Toolbar holds 29 entries, 3242 to 3270. Several suffixes repeat ActionBar ones, such as
		 * contentInsetEnd, logo and popupTheme. For example, Toolbar_logo is 3253 while
		 * ActionBar_logo is 2261.
		 */
		public static final int Toolbar_android_gravity = 3242;
		public static final int Toolbar_android_minHeight = 3243;
		public static final int Toolbar_buttonGravity = 3244;
		public static final int Toolbar_collapseContentDescription = 3245;
		public static final int Toolbar_collapseIcon = 3246;
		public static final int Toolbar_contentInsetEnd = 3247;
		public static final int Toolbar_contentInsetEndWithActions = 3248;
		public static final int Toolbar_contentInsetLeft = 3249;
		public static final int Toolbar_contentInsetRight = 3250;
		public static final int Toolbar_contentInsetStart = 3251;
		public static final int Toolbar_contentInsetStartWithNavigation = 3252;
		public static final int Toolbar_logo = 3253;
		public static final int Toolbar_logoDescription = 3254;
		public static final int Toolbar_maxButtonHeight = 3255;
		public static final int Toolbar_navigationContentDescription = 3256;
		public static final int Toolbar_navigationIcon = 3257;
		public static final int Toolbar_popupTheme = 3258;
		public static final int Toolbar_subtitle = 3259;
		public static final int Toolbar_subtitleTextAppearance = 3260;
		public static final int Toolbar_subtitleTextColor = 3261;
		public static final int Toolbar_title = 3262;
		public static final int Toolbar_titleMargin = 3263;
		public static final int Toolbar_titleMarginBottom = 3264;
		public static final int Toolbar_titleMarginEnd = 3265;
		public static final int Toolbar_titleMarginStart = 3266;
		public static final int Toolbar_titleMarginTop = 3267;
		/**
		 * titleMargins at 3268 comes after titleMarginTop at 3267, even though it looks like a
		 * plural of titleMargin at 3263. The character s sorts after uppercase B, E, S and T, so
		 * the four side entries fall in between.
		 */
		public static final int Toolbar_titleMargins = 3268;
		public static final int Toolbar_titleTextAppearance = 3269;
		public static final int Toolbar_titleTextColor = 3270;
		/**
		 * TwoLevelHeader holds six entries, 3271 to 3276. srlEnablePullToCloseTwoLevel comes
		 * before srlEnableTwoLevel because P sorts before T. The matching attr entries are 534 and
		 * 539.
		 */
		public static final int TwoLevelHeader_srlEnablePullToCloseTwoLevel = 3271;
		public static final int TwoLevelHeader_srlEnableTwoLevel = 3272;
		public static final int TwoLevelHeader_srlFloorDuration = 3273;
		public static final int TwoLevelHeader_srlFloorRage = 3274;
		public static final int TwoLevelHeader_srlMaxRage = 3275;
		public static final int TwoLevelHeader_srlRefreshRage = 3276;
		/**
		 * View holds 3277 to 3281. android_focusable and android_theme come before paddingEnd,
		 * paddingStart and theme. The View_theme entry at 3281 and View_android_theme at 3278 are
		 * two distinct values.
		 */
		public static final int View_android_focusable = 3277;
		public static final int View_android_theme = 3278;
		public static final int View_paddingEnd = 3279;
		public static final int View_paddingStart = 3280;
		public static final int View_theme = 3281;
		/**
		 * ViewBackgroundHelper takes 3282 to 3284, numbered after View because its name extends
		 * View. ViewStubCompat follows because B sorts before S.
		 */
		public static final int ViewBackgroundHelper_android_background = 3282;
		public static final int ViewBackgroundHelper_backgroundTint = 3283;
		public static final int ViewBackgroundHelper_backgroundTintMode = 3284;
		/**
		 * Three ViewStubCompat entries, 3285 to 3287. android_id comes before android_inflatedId
		 * because d sorts before n.
		 */
		public static final int ViewStubCompat_android_id = 3285;
		public static final int ViewStubCompat_android_inflatedId = 3286;
		public static final int ViewStubCompat_android_layout = 3287;

		/**
		 * Lowercase group names sort after every uppercase one, so download starts at 3288, after
		 * ViewStubCompat. The group name is repeated in each suffix: download_download_line_color
		 * joins group download with entry download_line_color. These six entries run from 3288 to
		 * 3293.
		 */
		public static final int download_download_bg_line_color = 3288;
		public static final int download_download_bg_line_width = 3289;
		public static final int download_download_line_color = 3290;
		public static final int download_download_line_width = 3291;
		public static final int download_download_text_color = 3292;
		public static final int download_download_text_size = 3293;

		/**
		 * The play group follows download, since p sorts after d. It repeats the same doubled
		 * pattern: group play plus attr name play_bg_line_color, which is attr 440 but 3294 here.
		 */
		public static final int play_play_bg_line_color = 3294;

		public static final int play_play_bg_line_width = 3295;
		public static final int play_play_line_color = 3296;

		/**
		 * The last styleable value, 3297. Together with play_play_line_color at 3296, the play
		 * group holds four consecutive values starting at 3294.
		 */
		public static final int play_play_line_width = 3297;
    }

    /**
     * Style names use underscores where dotted theme or style names would have dots, and the
     * values run from 1713 to 2232 with one value per declaration. The first 225 declarations use
     * decimal literals and the rest use hexadecimal, but all form one unbroken sequence. Names are
     * sorted as plain text, so a name that extends another always follows it.
     */
    public static final class style {
		/**
		 * The AlertDialog and Animation entries take 1713 to 1718. AlertDialog comes before
		 * Animation because l sorts before n, and AlertDialog_AppCompat comes before
		 * AlertDialog_AppCompat_Light by the shorter-name-first rule.
		 */
		public static final int AlertDialog_AppCompat = 1713;
		public static final int AlertDialog_AppCompat_Light = 1714;
		public static final int Animation_AppCompat_Dialog = 1715;
		public static final int Animation_AppCompat_DropDownUp = 1716;
		public static final int Animation_AppCompat_Tooltip = 1717;
		public static final int Animation_Design_BottomSheetDialog = 1718;
		/**
		 * The Base_ entries start at 1719 and run to 1911. They repeat many later names behind a
		 * Base_ prefix. For example, Base_AlertDialog_AppCompat is 1719 while
		 * AlertDialog_AppCompat is 1713.
		 */
		public static final int Base_AlertDialog_AppCompat = 1719;
		public static final int Base_AlertDialog_AppCompat_Light = 1720;
		public static final int Base_Animation_AppCompat_Dialog = 1721;
		public static final int Base_Animation_AppCompat_DropDownUp = 1722;
		public static final int Base_Animation_AppCompat_Tooltip = 1723;
		public static final int Base_CardView = 1724;
		/**
		 * Base_DialogWindowTitleBackground_AppCompat (1725) comes before
		 * Base_DialogWindowTitle_AppCompat (1726), because after the shared DialogWindowTitle the
		 * character B sorts before the underscore.
		 */
		public static final int Base_DialogWindowTitleBackground_AppCompat = 1725;
		public static final int Base_DialogWindowTitle_AppCompat = 1726;
		public static final int Base_TextAppearance_AppCompat = 1727;
		public static final int Base_TextAppearance_AppCompat_Body1 = 1728;
		public static final int Base_TextAppearance_AppCompat_Body2 = 1729;
		public static final int Base_TextAppearance_AppCompat_Button = 1730;
		public static final int Base_TextAppearance_AppCompat_Caption = 1731;
		public static final int Base_TextAppearance_AppCompat_Display1 = 1732;
		public static final int Base_TextAppearance_AppCompat_Display2 = 1733;
		public static final int Base_TextAppearance_AppCompat_Display3 = 1734;
		public static final int Base_TextAppearance_AppCompat_Display4 = 1735;
		public static final int Base_TextAppearance_AppCompat_Headline = 1736;
		public static final int Base_TextAppearance_AppCompat_Inverse = 1737;
		public static final int Base_TextAppearance_AppCompat_Large = 1738;
		public static final int Base_TextAppearance_AppCompat_Large_Inverse = 1739;
		public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 1740;
		public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 1741;
		public static final int Base_TextAppearance_AppCompat_Medium = 1742;
		public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 1743;
		public static final int Base_TextAppearance_AppCompat_Menu = 1744;
		public static final int Base_TextAppearance_AppCompat_SearchResult = 1745;
		public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 1746;
		public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 1747;
		public static final int Base_TextAppearance_AppCompat_Small = 1748;
		public static final int Base_TextAppearance_AppCompat_Small_Inverse = 1749;
		public static final int Base_TextAppearance_AppCompat_Subhead = 1750;
		public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 1751;
		public static final int Base_TextAppearance_AppCompat_Title = 1752;
		public static final int Base_TextAppearance_AppCompat_Title_Inverse = 1753;
		public static final int Base_TextAppearance_AppCompat_Tooltip = 1754;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 1755;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 1756;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 1757;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 1758;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 1759;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 1760;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 1761;
		public static final int Base_TextAppearance_AppCompat_Widget_Button = 1762;
		public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 1763;
		public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 1764;
		public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 1765;
		public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 1766;
		public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 1767;
		public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 1768;
		public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 1769;
		public static final int Base_TextAppearance_AppCompat_Widget_Switch = 1770;
		public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 1771;
		public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 1772;
		public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 1773;
		public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 1774;
		/**
		 * Base_ThemeOverlay entries at 1775 to 1783 come before Base_Theme_ entries from 1784.
		 * After the shared Theme, the uppercase O sorts before the underscore.
		 */
		public static final int Base_ThemeOverlay_AppCompat = 1775;
		public static final int Base_ThemeOverlay_AppCompat_ActionBar = 1776;
		public static final int Base_ThemeOverlay_AppCompat_Dark = 1777;
		public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 1778;
		public static final int Base_ThemeOverlay_AppCompat_Dialog = 1779;
		public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 1780;
		public static final int Base_ThemeOverlay_AppCompat_Light = 1781;
		public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 1782;
		public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 1783;
		public static final int Base_Theme_AppCompat = 1784;
		public static final int Base_Theme_AppCompat_CompactMenu = 1785;
		public static final int Base_Theme_AppCompat_Dialog = 1786;
		public static final int Base_Theme_AppCompat_DialogWhenLarge = 1787;
		public static final int Base_Theme_AppCompat_Dialog_Alert = 1788;
		public static final int Base_Theme_AppCompat_Dialog_FixedSize = 1789;
		public static final int Base_Theme_AppCompat_Dialog_MinWidth = 1790;
		public static final int Base_Theme_AppCompat_Light = 1791;
		public static final int Base_Theme_AppCompat_Light_DarkActionBar = 1792;
		public static final int Base_Theme_AppCompat_Light_Dialog = 1793;
		public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 1794;
		public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 1795;
		public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 1796;
		public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 1797;
		public static final int Base_Theme_MaterialComponents = 1798;
		public static final int Base_Theme_MaterialComponents_Bridge = 1799;
		public static final int Base_Theme_MaterialComponents_CompactMenu = 1800;
		public static final int Base_Theme_MaterialComponents_Dialog = 1801;
		public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 1802;
		public static final int Base_Theme_MaterialComponents_Dialog_Alert = 1803;
		public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 1804;
		public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 1805;
		public static final int Base_Theme_MaterialComponents_Light = 1806;
		public static final int Base_Theme_MaterialComponents_Light_Bridge = 1807;
		public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 1808;
		public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 1809;
		public static final int Base_Theme_MaterialComponents_Light_Dialog = 1810;
		public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 1811;
		public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 1812;
		public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 1813;
		public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 1814;
		/**
		 * The versioned Base entries begin here. The number after V is compared character by
		 * character, so V11, V12, V14, V21, V22, V23, V26 and V28 appear in the order their digits
		 * dictate.
		 */
		public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 1815;
		public static final int Base_V11_Theme_AppCompat_Dialog = 1816;
		public static final int Base_V11_Theme_AppCompat_Light_Dialog = 1817;
		public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 1818;
		public static final int Base_V12_Widget_AppCompat_EditText = 1819;
		public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 1820;
		public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 1821;
		public static final int Base_V14_Theme_MaterialComponents = 1822;
		public static final int Base_V14_Theme_MaterialComponents_Bridge = 1823;
		public static final int Base_V14_Theme_MaterialComponents_Dialog = 1824;
		public static final int Base_V14_Theme_MaterialComponents_Light = 1825;
		public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 1826;
		public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 1827;
		public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 1828;
		public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 1829;
		public static final int Base_V21_Theme_AppCompat = 1830;
		public static final int Base_V21_Theme_AppCompat_Dialog = 1831;
		public static final int Base_V21_Theme_AppCompat_Light = 1832;
		public static final int Base_V21_Theme_AppCompat_Light_Dialog = 1833;
		public static final int Base_V22_Theme_AppCompat = 1834;
		public static final int Base_V22_Theme_AppCompat_Light = 1835;
		public static final int Base_V23_Theme_AppCompat = 1836;
		public static final int Base_V23_Theme_AppCompat_Light = 1837;
		public static final int Base_V26_Theme_AppCompat = 1838;
		public static final int Base_V26_Theme_AppCompat_Light = 1839;
		public static final int Base_V26_Widget_AppCompat_Toolbar = 1840;
		public static final int Base_V28_Theme_AppCompat = 1841;
		public static final int Base_V28_Theme_AppCompat_Light = 1842;
		/**
		 * Base_V7 entries, 1843 to 1850, come after Base_V28 at 1841 and 1842. The comparison is
		 * text, not numeric: 7 sorts after 2, so V7 lands after V28.
		 */
		public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 1843;
		public static final int Base_V7_Theme_AppCompat = 1844;
		public static final int Base_V7_Theme_AppCompat_Dialog = 1845;
		public static final int Base_V7_Theme_AppCompat_Light = 1846;
		public static final int Base_V7_Theme_AppCompat_Light_Dialog = 1847;
		public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 1848;
		public static final int Base_V7_Widget_AppCompat_EditText = 1849;
		public static final int Base_V7_Widget_AppCompat_Toolbar = 1850;
		/**
		 * Base_Widget entries run from 1851 to 1911. Within them, Base_Widget_AppCompat_Button at
		 * 1862 comes before Base_Widget_AppCompat_ButtonBar at 1863, and both come before
		 * Base_Widget_AppCompat_Button_Borderless at 1865, because B sorts before the underscore.
		 */
		public static final int Base_Widget_AppCompat_ActionBar = 1851;
		public static final int Base_Widget_AppCompat_ActionBar_Solid = 1852;
		public static final int Base_Widget_AppCompat_ActionBar_TabBar = 1853;
		public static final int Base_Widget_AppCompat_ActionBar_TabText = 1854;
		public static final int Base_Widget_AppCompat_ActionBar_TabView = 1855;
		public static final int Base_Widget_AppCompat_ActionButton = 1856;
		public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 1857;
		public static final int Base_Widget_AppCompat_ActionButton_Overflow = 1858;
		public static final int Base_Widget_AppCompat_ActionMode = 1859;
		public static final int Base_Widget_AppCompat_ActivityChooserView = 1860;
		public static final int Base_Widget_AppCompat_AutoCompleteTextView = 1861;
		public static final int Base_Widget_AppCompat_Button = 1862;
		public static final int Base_Widget_AppCompat_ButtonBar = 1863;
		public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 1864;
		public static final int Base_Widget_AppCompat_Button_Borderless = 1865;
		public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 1866;
		public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 1867;
		public static final int Base_Widget_AppCompat_Button_Colored = 1868;
		public static final int Base_Widget_AppCompat_Button_Small = 1869;
		public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 1870;
		public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 1871;
		public static final int Base_Widget_AppCompat_CompoundButton_Switch = 1872;
		public static final int Base_Widget_AppCompat_DrawerArrowToggle = 1873;
		public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 1874;
		public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 1875;
		public static final int Base_Widget_AppCompat_EditText = 1876;
		public static final int Base_Widget_AppCompat_ImageButton = 1877;
		public static final int Base_Widget_AppCompat_Light_ActionBar = 1878;
		public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 1879;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 1880;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 1881;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 1882;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 1883;
		public static final int Base_Widget_AppCompat_Light_PopupMenu = 1884;
		public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 1885;
		public static final int Base_Widget_AppCompat_ListMenuView = 1886;
		public static final int Base_Widget_AppCompat_ListPopupWindow = 1887;
		public static final int Base_Widget_AppCompat_ListView = 1888;
		public static final int Base_Widget_AppCompat_ListView_DropDown = 1889;
		public static final int Base_Widget_AppCompat_ListView_Menu = 1890;
		public static final int Base_Widget_AppCompat_PopupMenu = 1891;
		public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 1892;
		public static final int Base_Widget_AppCompat_PopupWindow = 1893;
		public static final int Base_Widget_AppCompat_ProgressBar = 1894;
		public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 1895;
		public static final int Base_Widget_AppCompat_RatingBar = 1896;
		public static final int Base_Widget_AppCompat_RatingBar_Indicator = 1897;
		public static final int Base_Widget_AppCompat_RatingBar_Small = 1898;
		public static final int Base_Widget_AppCompat_SearchView = 1899;
		public static final int Base_Widget_AppCompat_SearchView_ActionBar = 1900;
		public static final int Base_Widget_AppCompat_SeekBar = 1901;
		public static final int Base_Widget_AppCompat_SeekBar_Discrete = 1902;
		public static final int Base_Widget_AppCompat_Spinner = 1903;
		public static final int Base_Widget_AppCompat_Spinner_Underlined = 1904;
		public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 1905;
		public static final int Base_Widget_AppCompat_Toolbar = 1906;
		public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 1907;
		public static final int Base_Widget_Design_TabLayout = 1908;
		public static final int Base_Widget_MaterialComponents_Chip = 1909;
		public static final int Base_Widget_MaterialComponents_TextInputEditText = 1910;
		public static final int Base_Widget_MaterialComponents_TextInputLayout = 1911;
		/**
		 * CardView at 1912 follows every Base_ name, because C sorts after B. CardView_Dark and
		 * CardView_Light follow at 1913 and 1914.
		 */
		public static final int CardView = 1912;
		public static final int CardView_Dark = 1913;
		public static final int CardView_Light = 1914;
		/**
		 * Platform entries take 1915 to 1932. Platform_ThemeOverlay at 1921 comes before
		 * Platform_V11 at 1924 because T sorts before V, and the versioned entries again follow
		 * text order.
		 */
		public static final int Platform_AppCompat = 1915;
		public static final int Platform_AppCompat_Light = 1916;
		public static final int Platform_MaterialComponents = 1917;
		public static final int Platform_MaterialComponents_Dialog = 1918;
		public static final int Platform_MaterialComponents_Light = 1919;
		public static final int Platform_MaterialComponents_Light_Dialog = 1920;
		public static final int Platform_ThemeOverlay_AppCompat = 1921;
		public static final int Platform_ThemeOverlay_AppCompat_Dark = 1922;
		public static final int Platform_ThemeOverlay_AppCompat_Light = 1923;
		public static final int Platform_V11_AppCompat = 1924;
		public static final int Platform_V11_AppCompat_Light = 1925;
		public static final int Platform_V14_AppCompat = 1926;
		public static final int Platform_V14_AppCompat_Light = 1927;
		public static final int Platform_V21_AppCompat = 1928;
		public static final int Platform_V21_AppCompat_Light = 1929;
		public static final int Platform_V25_AppCompat = 1930;
		public static final int Platform_V25_AppCompat_Light = 1931;
		public static final int Platform_Widget_AppCompat_Spinner = 1932;
		/**
		 * RtlOverlay entries start at 1933. These are the last decimal literals; the same run goes
		 * on in hexadecimal with no break in the values.
		 */
		public static final int RtlOverlay_DialogWindowTitle_AppCompat = 1933;
		public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 1934;
		public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 1935;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 1936;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 1937;
        /**
         * 0x0792 equals 7×256 + 9×16 + 2 = 1938, exactly one past
         * RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup at 1937. The change of base does
         * not change the sequence. Java needs the 0x prefix here: a literal such as 0792 with only
         * a leading zero would be read as octal and would not compile, because 9 is not an octal
         * digit.
         */
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut=0x0792;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow=0x0793;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=0x0794;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title=0x0795;
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=0x0796;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown=0x0797;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=0x0798;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=0x0799;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=0x079a;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=0x079b;
        /**
         * The RtlUnderlay entries are 0x079c and 0x079d, which are 1948 and 1949. They come after
         * all RtlOverlay names because U sorts after O.
         */
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton=0x079c;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=0x079d;
        /**
         * 0x079e equals 1950. The TextAppearance_AppCompat entries run from here to 0x07d7, which
         * is 2007, sorted so that each shorter name comes before the names that extend it.
         */
        public static final int TextAppearance_AppCompat=0x079e;
        public static final int TextAppearance_AppCompat_Body1=0x079f;
        public static final int TextAppearance_AppCompat_Body2=0x07a0;
        public static final int TextAppearance_AppCompat_Button=0x07a1;
        public static final int TextAppearance_AppCompat_Caption=0x07a2;
        public static final int TextAppearance_AppCompat_Display1=0x07a3;
        public static final int TextAppearance_AppCompat_Display2=0x07a4;
        public static final int TextAppearance_AppCompat_Display3=0x07a5;
        public static final int TextAppearance_AppCompat_Display4=0x07a6;
        public static final int TextAppearance_AppCompat_Headline=0x07a7;
        public static final int TextAppearance_AppCompat_Inverse=0x07a8;
        public static final int TextAppearance_AppCompat_Large=0x07a9;
        public static final int TextAppearance_AppCompat_Large_Inverse=0x07aa;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=0x07ab;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title=0x07ac;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x07ad;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x07ae;
        public static final int TextAppearance_AppCompat_Medium=0x07af;
        public static final int TextAppearance_AppCompat_Medium_Inverse=0x07b0;
        public static final int TextAppearance_AppCompat_Menu=0x07b1;
        public static final int TextAppearance_AppCompat_Notification=0x07b2;
        public static final int TextAppearance_AppCompat_Notification_Info=0x07b3;
        public static final int TextAppearance_AppCompat_Notification_Info_Media=0x07b4;
        public static final int TextAppearance_AppCompat_Notification_Line2=0x07b5;
        public static final int TextAppearance_AppCompat_Notification_Line2_Media=0x07b6;
        public static final int TextAppearance_AppCompat_Notification_Media=0x07b7;
        public static final int TextAppearance_AppCompat_Notification_Time=0x07b8;
        public static final int TextAppearance_AppCompat_Notification_Time_Media=0x07b9;
        public static final int TextAppearance_AppCompat_Notification_Title=0x07ba;
        public static final int TextAppearance_AppCompat_Notification_Title_Media=0x07bb;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle=0x07bc;
        public static final int TextAppearance_AppCompat_SearchResult_Title=0x07bd;
        public static final int TextAppearance_AppCompat_Small=0x07be;
        public static final int TextAppearance_AppCompat_Small_Inverse=0x07bf;
        public static final int TextAppearance_AppCompat_Subhead=0x07c0;
        public static final int TextAppearance_AppCompat_Subhead_Inverse=0x07c1;
        public static final int TextAppearance_AppCompat_Title=0x07c2;
        public static final int TextAppearance_AppCompat_Title_Inverse=0x07c3;
        public static final int TextAppearance_AppCompat_Tooltip=0x07c4;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=0x07c5;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x07c6;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x07c7;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=0x07c8;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x07c9;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x07ca;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=0x07cb;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=0x07cc;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=0x07cd;
        public static final int TextAppearance_AppCompat_Widget_Button=0x07ce;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored=0x07cf;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored=0x07d0;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse=0x07d1;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem=0x07d2;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header=0x07d3;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=0x07d4;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=0x07d5;
        public static final int TextAppearance_AppCompat_Widget_Switch=0x07d6;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x07d7;
        /**
         * TextAppearance_Compat entries start at 0x07d8, which is 2008. They follow the AppCompat
         * names because A sorts before C.
         */
        public static final int TextAppearance_Compat_Notification=0x07d8;
        public static final int TextAppearance_Compat_Notification_Info=0x07d9;
        public static final int TextAppearance_Compat_Notification_Info_Media=0x07da;
        public static final int TextAppearance_Compat_Notification_Line2=0x07db;
        public static final int TextAppearance_Compat_Notification_Line2_Media=0x07dc;
        public static final int TextAppearance_Compat_Notification_Media=0x07dd;
        public static final int TextAppearance_Compat_Notification_Time=0x07de;
        public static final int TextAppearance_Compat_Notification_Time_Media=0x07df;
        public static final int TextAppearance_Compat_Notification_Title=0x07e0;
        public static final int TextAppearance_Compat_Notification_Title_Media=0x07e1;
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded=0x07e2;
        public static final int TextAppearance_Design_Counter=0x07e3;
        public static final int TextAppearance_Design_Counter_Overflow=0x07e4;
        public static final int TextAppearance_Design_Error=0x07e5;
        public static final int TextAppearance_Design_HelperText=0x07e6;
        public static final int TextAppearance_Design_Hint=0x07e7;
        public static final int TextAppearance_Design_Snackbar_Message=0x07e8;
        public static final int TextAppearance_Design_Tab=0x07e9;
        /**
         * TextAppearance_MaterialComponents entries start at 0x07ea, which is 2026. Headline1 to
         * Headline6 take consecutive values up to 0x07f4, which is 2036.
         */
        public static final int TextAppearance_MaterialComponents_Body1=0x07ea;
        public static final int TextAppearance_MaterialComponents_Body2=0x07eb;
        public static final int TextAppearance_MaterialComponents_Button=0x07ec;
        public static final int TextAppearance_MaterialComponents_Caption=0x07ed;
        public static final int TextAppearance_MaterialComponents_Chip=0x07ee;
        public static final int TextAppearance_MaterialComponents_Headline1=0x07ef;
        public static final int TextAppearance_MaterialComponents_Headline2=0x07f0;
        public static final int TextAppearance_MaterialComponents_Headline3=0x07f1;
        public static final int TextAppearance_MaterialComponents_Headline4=0x07f2;
        public static final int TextAppearance_MaterialComponents_Headline5=0x07f3;
        public static final int TextAppearance_MaterialComponents_Headline6=0x07f4;
        public static final int TextAppearance_MaterialComponents_Overline=0x07f5;
        public static final int TextAppearance_MaterialComponents_Subtitle1=0x07f6;
        public static final int TextAppearance_MaterialComponents_Subtitle2=0x07f7;
        public static final int TextAppearance_MaterialComponents_Tab=0x07f8;
        public static final int TextAppearance_StatusBar_EventContent=0x07f9;
        public static final int TextAppearance_StatusBar_EventContent_Info=0x07fa;
        public static final int TextAppearance_StatusBar_EventContent_Line2=0x07fb;
        public static final int TextAppearance_StatusBar_EventContent_Time=0x07fc;
        public static final int TextAppearance_StatusBar_EventContent_Title=0x07fd;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x07fe;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x07ff;
        /**
         * 0x0800 equals 2048, the first value in this holder to need three hexadecimal digits
         * after the leading zero. The count is unchanged: 1938 plus 110 declarations gives 2048.
         */
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=0x0800;
        /**
         * ThemeOverlay entries run from 0x0801, which is 2049, and come before Theme_ names
         * because uppercase O sorts before the underscore. The same rule ordered the Base_ group
         * earlier.
         */
        public static final int ThemeOverlay_AppCompat=0x0801;
        public static final int ThemeOverlay_AppCompat_ActionBar=0x0802;
        public static final int ThemeOverlay_AppCompat_Dark=0x0803;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar=0x0804;
        public static final int ThemeOverlay_AppCompat_Dialog=0x0805;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert=0x0806;
        public static final int ThemeOverlay_AppCompat_Light=0x0807;
        public static final int ThemeOverlay_MaterialComponents=0x0808;
        public static final int ThemeOverlay_MaterialComponents_ActionBar=0x0809;
        public static final int ThemeOverlay_MaterialComponents_Dark=0x080a;
        public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar=0x080b;
        public static final int ThemeOverlay_MaterialComponents_Dialog=0x080c;
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert=0x080d;
        public static final int ThemeOverlay_MaterialComponents_Light=0x080e;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText=0x080f;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox=0x0810;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense=0x0811;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox=0x0812;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense=0x0813;
        /**
         * Theme_AppCompat begins at 0x0814, which is 2068. DayNight variants follow at once
         * because D sorts before L and N within the AppCompat names.
         */
        public static final int Theme_AppCompat=0x0814;
        public static final int Theme_AppCompat_CompactMenu=0x0815;
        public static final int Theme_AppCompat_DayNight=0x0816;
        public static final int Theme_AppCompat_DayNight_DarkActionBar=0x0817;
        public static final int Theme_AppCompat_DayNight_Dialog=0x0818;
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge=0x0819;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert=0x081a;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth=0x081b;
        public static final int Theme_AppCompat_DayNight_NoActionBar=0x081c;
        public static final int Theme_AppCompat_Dialog=0x081d;
        public static final int Theme_AppCompat_DialogWhenLarge=0x081e;
        public static final int Theme_AppCompat_Dialog_Alert=0x081f;
        public static final int Theme_AppCompat_Dialog_MinWidth=0x0820;
        public static final int Theme_AppCompat_Light=0x0821;
        public static final int Theme_AppCompat_Light_DarkActionBar=0x0822;
        public static final int Theme_AppCompat_Light_Dialog=0x0823;
        public static final int Theme_AppCompat_Light_DialogWhenLarge=0x0824;
        public static final int Theme_AppCompat_Light_Dialog_Alert=0x0825;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth=0x0826;
        public static final int Theme_AppCompat_Light_NoActionBar=0x0827;
        public static final int Theme_AppCompat_NoActionBar=0x0828;
        public static final int Theme_Design=0x0829;
        public static final int Theme_Design_BottomSheetDialog=0x082a;
        public static final int Theme_Design_Light=0x082b;
        public static final int Theme_Design_Light_BottomSheetDialog=0x082c;
        public static final int Theme_Design_Light_NoActionBar=0x082d;
        public static final int Theme_Design_NoActionBar=0x082e;
        /**
         * Theme_MaterialComponents starts at 0x082f, which is 2095. Bridge variants sit next to
         * their base names, because Bridge extends them or sorts right after.
         */
        public static final int Theme_MaterialComponents=0x082f;
        public static final int Theme_MaterialComponents_BottomSheetDialog=0x0830;
        public static final int Theme_MaterialComponents_Bridge=0x0831;
        public static final int Theme_MaterialComponents_CompactMenu=0x0832;
        public static final int Theme_MaterialComponents_Dialog=0x0833;
        public static final int Theme_MaterialComponents_DialogWhenLarge=0x0834;
        public static final int Theme_MaterialComponents_Dialog_Alert=0x0835;
        public static final int Theme_MaterialComponents_Dialog_MinWidth=0x0836;
        public static final int Theme_MaterialComponents_Light=0x0837;
        public static final int Theme_MaterialComponents_Light_BottomSheetDialog=0x0838;
        public static final int Theme_MaterialComponents_Light_Bridge=0x0839;
        public static final int Theme_MaterialComponents_Light_DarkActionBar=0x083a;
        public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge=0x083b;
        public static final int Theme_MaterialComponents_Light_Dialog=0x083c;
        public static final int Theme_MaterialComponents_Light_DialogWhenLarge=0x083d;
        public static final int Theme_MaterialComponents_Light_Dialog_Alert=0x083e;
        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth=0x083f;
        public static final int Theme_MaterialComponents_Light_NoActionBar=0x0840;
        public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge=0x0841;
        public static final int Theme_MaterialComponents_NoActionBar=0x0842;
        public static final int Theme_MaterialComponents_NoActionBar_Bridge=0x0843;
        public static final int Widget_AppCompat_ActionBar=0x0844;
        public static final int Widget_AppCompat_ActionBar_Solid=0x0845;
        public static final int Widget_AppCompat_ActionBar_TabBar=0x0846;
        public static final int Widget_AppCompat_ActionBar_TabText=0x0847;
        public static final int Widget_AppCompat_ActionBar_TabView=0x0848;
        public static final int Widget_AppCompat_ActionButton=0x0849;
        public static final int Widget_AppCompat_ActionButton_CloseMode=0x084a;
        public static final int Widget_AppCompat_ActionButton_Overflow=0x084b;
        public static final int Widget_AppCompat_ActionMode=0x084c;
        public static final int Widget_AppCompat_ActivityChooserView=0x084d;
        public static final int Widget_AppCompat_AutoCompleteTextView=0x084e;
        public static final int Widget_AppCompat_Button=0x084f;
        public static final int Widget_AppCompat_ButtonBar=0x0850;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog=0x0851;
        public static final int Widget_AppCompat_Button_Borderless=0x0852;
        public static final int Widget_AppCompat_Button_Borderless_Colored=0x0853;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog=0x0854;
        public static final int Widget_AppCompat_Button_Colored=0x0855;
        public static final int Widget_AppCompat_Button_Small=0x0856;
        public static final int Widget_AppCompat_CompoundButton_CheckBox=0x0857;
        public static final int Widget_AppCompat_CompoundButton_RadioButton=0x0858;
        public static final int Widget_AppCompat_CompoundButton_Switch=0x0859;
        public static final int Widget_AppCompat_DrawerArrowToggle=0x085a;
        public static final int Widget_AppCompat_DropDownItem_Spinner=0x085b;
        public static final int Widget_AppCompat_EditText=0x085c;
        public static final int Widget_AppCompat_ImageButton=0x085d;
        public static final int Widget_AppCompat_Light_ActionBar=0x085e;
        public static final int Widget_AppCompat_Light_ActionBar_Solid=0x085f;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse=0x0860;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar=0x0861;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse=0x0862;
        public static final int Widget_AppCompat_Light_ActionBar_TabText=0x0863;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x0864;
        public static final int Widget_AppCompat_Light_ActionBar_TabView=0x0865;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse=0x0866;
        public static final int Widget_AppCompat_Light_ActionButton=0x0867;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode=0x0868;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow=0x0869;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse=0x086a;
        public static final int Widget_AppCompat_Light_ActivityChooserView=0x086b;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView=0x086c;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner=0x086d;
        public static final int Widget_AppCompat_Light_ListPopupWindow=0x086e;
        public static final int Widget_AppCompat_Light_ListView_DropDown=0x086f;
        public static final int Widget_AppCompat_Light_PopupMenu=0x0870;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow=0x0871;
        public static final int Widget_AppCompat_Light_SearchView=0x0872;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar=0x0873;
        public static final int Widget_AppCompat_ListMenuView=0x0874;
        public static final int Widget_AppCompat_ListPopupWindow=0x0875;
        public static final int Widget_AppCompat_ListView=0x0876;
        public static final int Widget_AppCompat_ListView_DropDown=0x0877;
        public static final int Widget_AppCompat_ListView_Menu=0x0878;
        public static final int Widget_AppCompat_NotificationActionContainer=0x0879;
        public static final int Widget_AppCompat_NotificationActionText=0x087a;
        public static final int Widget_AppCompat_PopupMenu=0x087b;
        public static final int Widget_AppCompat_PopupMenu_Overflow=0x087c;
        public static final int Widget_AppCompat_PopupWindow=0x087d;
        public static final int Widget_AppCompat_ProgressBar=0x087e;
        public static final int Widget_AppCompat_ProgressBar_Horizontal=0x087f;
        public static final int Widget_AppCompat_RatingBar=0x0880;
        public static final int Widget_AppCompat_RatingBar_Indicator=0x0881;
        public static final int Widget_AppCompat_RatingBar_Small=0x0882;
        public static final int Widget_AppCompat_SearchView=0x0883;
        public static final int Widget_AppCompat_SearchView_ActionBar=0x0884;
        public static final int Widget_AppCompat_SeekBar=0x0885;
        public static final int Widget_AppCompat_SeekBar_Discrete=0x0886;
        public static final int Widget_AppCompat_Spinner=0x0887;
        public static final int Widget_AppCompat_Spinner_DropDown=0x0888;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar=0x0889;
        public static final int Widget_AppCompat_Spinner_Underlined=0x088a;
        public static final int Widget_AppCompat_TextView_SpinnerItem=0x088b;
        public static final int Widget_AppCompat_Toolbar=0x088c;
        public static final int Widget_AppCompat_Toolbar_Button_Navigation=0x088d;
        /**
         * Widget_Compat entries at 0x088e and 0x088f, which are 2190 and 2191, come after every
         * Widget_AppCompat name because Ap sorts before Co.
         */
        public static final int Widget_Compat_NotificationActionContainer=0x088e;
        public static final int Widget_Compat_NotificationActionText=0x088f;
        public static final int Widget_Design_AppBarLayout=0x0890;
        public static final int Widget_Design_BottomNavigationView=0x0891;
        public static final int Widget_Design_BottomSheet_Modal=0x0892;
        public static final int Widget_Design_CollapsingToolbar=0x0893;
        public static final int Widget_Design_FloatingActionButton=0x0894;
        public static final int Widget_Design_NavigationView=0x0895;
        public static final int Widget_Design_ScrimInsetsFrameLayout=0x0896;
        public static final int Widget_Design_Snackbar=0x0897;
        public static final int Widget_Design_TabLayout=0x0898;
        public static final int Widget_Design_TextInputLayout=0x0899;
        /**
         * Widget_MaterialComponents entries start at 0x089a, which is 2202. They follow
         * Widget_Design because M sorts after D.
         */
        public static final int Widget_MaterialComponents_BottomAppBar=0x089a;
        public static final int Widget_MaterialComponents_BottomAppBar_Colored=0x089b;
        public static final int Widget_MaterialComponents_BottomNavigationView=0x089c;
        public static final int Widget_MaterialComponents_BottomNavigationView_Colored=0x089d;
        public static final int Widget_MaterialComponents_BottomSheet_Modal=0x089e;
        public static final int Widget_MaterialComponents_Button=0x089f;
        public static final int Widget_MaterialComponents_Button_Icon=0x08a0;
        public static final int Widget_MaterialComponents_Button_OutlinedButton=0x08a1;
        public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon=0x08a2;
        public static final int Widget_MaterialComponents_Button_TextButton=0x08a3;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog=0x08a4;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon=0x08a5;
        public static final int Widget_MaterialComponents_Button_TextButton_Icon=0x08a6;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton=0x08a7;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon=0x08a8;
        public static final int Widget_MaterialComponents_CardView=0x08a9;
        public static final int Widget_MaterialComponents_ChipGroup=0x08aa;
        public static final int Widget_MaterialComponents_Chip_Action=0x08ab;
        public static final int Widget_MaterialComponents_Chip_Choice=0x08ac;
        public static final int Widget_MaterialComponents_Chip_Entry=0x08ad;
        public static final int Widget_MaterialComponents_Chip_Filter=0x08ae;
        public static final int Widget_MaterialComponents_FloatingActionButton=0x08af;
        public static final int Widget_MaterialComponents_NavigationView=0x08b0;
        public static final int Widget_MaterialComponents_Snackbar=0x08b1;
        public static final int Widget_MaterialComponents_Snackbar_FullWidth=0x08b2;
        public static final int Widget_MaterialComponents_TabLayout=0x08b3;
        public static final int Widget_MaterialComponents_TabLayout_Colored=0x08b4;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox=0x08b5;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense=0x08b6;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox=0x08b7;
        /**
         * The last style value, 0x08b8, is 8×256 + 11×16 + 8 = 2232. This leaves 2233 to 2240
         * unused before styleable starts at 2241.
         */
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense=0x08b8;
    }

    /**
     * Sixteen entries numbered 1 to 16, the lowest band in R2. The abc_ names take 1 to 12 and the
     * design_ names 13 to 16, because a sorts before d.
     */
    public static final class anim {
        public static final int abc_fade_in = 1;
        public static final int abc_fade_out = 2;
        public static final int abc_grow_fade_in_from_bottom = 3;
        public static final int abc_popup_enter = 4;
        public static final int abc_popup_exit = 5;
        public static final int abc_shrink_fade_out_from_bottom = 6;
        public static final int abc_slide_in_bottom = 7;
        public static final int abc_slide_in_top = 8;
        public static final int abc_slide_out_bottom = 9;
        public static final int abc_slide_out_top = 10;
        public static final int abc_tooltip_enter = 11;
        public static final int abc_tooltip_exit = 12;
        /**
         * design_bottom_sheet_slide_in and slide_out at 13 and 14 come before design_snackbar_in
         * and out at 15 and 16, because b sorts before s.
         */
        public static final int design_bottom_sheet_slide_in = 13;
        public static final int design_bottom_sheet_slide_out = 14;
        public static final int design_snackbar_in = 15;
        public static final int design_snackbar_out = 16;
    }

    /**
     * Plain attr names with values from 350 to 718, one per declaration, 369 entries in all. Names
     * are sorted as text with uppercase before lowercase. The first entry is
     * layout_constraintStart_toStartOf, so the run starts partway through the alphabet. Many
     * styleable suffixes repeat these names under different numbers.
     */
    public static final class attr {
        public static final int layout_constraintStart_toStartOf = 350;
        public static final int layout_constraintTop_creator = 351;
        public static final int layout_constraintTop_toBottomOf = 352;
        public static final int layout_constraintTop_toTopOf = 353;
        public static final int layout_constraintVertical_bias = 354;
        public static final int layout_constraintVertical_chainStyle = 355;
        public static final int layout_constraintVertical_weight = 356;
        public static final int layout_constraintWidth_default = 357;
        public static final int layout_constraintWidth_max = 358;
        public static final int layout_constraintWidth_min = 359;
        public static final int layout_constraintWidth_percent = 360;
        public static final int layout_dodgeInsetEdges = 361;
        public static final int layout_editor_absoluteX = 362;
        public static final int layout_editor_absoluteY = 363;
        public static final int layout_flexBasisPercent = 364;
        public static final int layout_flexGrow = 365;
        public static final int layout_flexShrink = 366;
        public static final int layout_goneMarginBottom = 367;
        public static final int layout_goneMarginEnd = 368;
        public static final int layout_goneMarginLeft = 369;
        public static final int layout_goneMarginRight = 370;
        public static final int layout_goneMarginStart = 371;
        public static final int layout_goneMarginTop = 372;
        public static final int layout_gravity = 373;
        public static final int layout_insetEdge = 374;
        public static final int layout_keyline = 375;
        public static final int layout_maxHeight = 376;
        public static final int layout_maxWidth = 377;
        public static final int layout_minHeight = 378;
        public static final int layout_minWidth = 379;
        public static final int layout_optimizationLevel = 380;
        public static final int layout_order = 381;
        public static final int layout_row = 382;
        public static final int layout_rowSpan = 383;
        public static final int layout_rowWeight = 384;
        public static final int layout_scrollFlags = 385;
        public static final int layout_scrollInterpolator = 386;
        /**
         * layout_srlBackgroundColor at 387 comes after layout_scrollInterpolator at 386, because c
         * sorts before r after the shared layout_s. The layout_ run ends with layout_wrapBefore at
         * 389.
         */
        public static final int layout_srlBackgroundColor = 387;
        public static final int layout_srlSpinnerStyle = 388;
        public static final int layout_wrapBefore = 389;
        /**
         * leftEdgeSwipeOffset at 390 follows the whole layout_ run because e sorts after a, and
         * the l names continue from there.
         */
        public static final int leftEdgeSwipeOffset = 390;
        public static final int liftOnScroll = 391;
        public static final int lineHeight = 392;
        public static final int lineSpacing = 393;
        public static final int listChoiceBackgroundIndicator = 394;
        public static final int listDividerAlertDialog = 395;
        public static final int listItemLayout = 396;
        public static final int listLayout = 397;
        public static final int listMenuViewStyle = 398;
        public static final int listPopupWindowStyle = 399;
        public static final int listPreferredItemHeight = 400;
        public static final int listPreferredItemHeightLarge = 401;
        public static final int listPreferredItemHeightSmall = 402;
        public static final int listPreferredItemPaddingLeft = 403;
        public static final int listPreferredItemPaddingRight = 404;
        public static final int logo = 405;
        public static final int logoDescription = 406;
        public static final int materialButtonStyle = 407;
        public static final int materialCardViewStyle = 408;
        public static final int maxActionInlineWidth = 409;
        public static final int maxButtonHeight = 410;
        public static final int maxImageSize = 411;
        public static final int measureWithLargestChild = 412;
        public static final int menu = 413;
        public static final int multiChoiceItemLayout = 414;
        /**
         * The mv_ entries, 415 to 420, come after multiChoiceItemLayout at 414, because v sorts
         * after u after the shared m. No styleable group shown uses these suffixes.
         */
        public static final int mv_backgroundColor = 415;
        public static final int mv_cornerRadius = 416;
        public static final int mv_isRadiusHalfHeight = 417;
        public static final int mv_isWidthHeightEqual = 418;
        public static final int mv_strokeColor = 419;
        public static final int mv_strokeWidth = 420;
        public static final int navigationContentDescription = 421;
        public static final int navigationIcon = 422;
        public static final int navigationMode = 423;
        public static final int navigationViewStyle = 424;
        public static final int numericModifiers = 425;
        public static final int orientation = 426;
        public static final int overlapAnchor = 427;
        public static final int paddingBottomNoButtons = 428;
        public static final int paddingEnd = 429;
        public static final int paddingStart = 430;
        public static final int paddingTopNoTitle = 431;
        public static final int panelBackground = 432;
        public static final int panelMenuListTheme = 433;
        public static final int panelMenuListWidth = 434;
        public static final int passwordToggleContentDescription = 435;
        public static final int passwordToggleDrawable = 436;
        public static final int passwordToggleEnabled = 437;
        public static final int passwordToggleTint = 438;
        public static final int passwordToggleTintMode = 439;
        /**
         * play_bg_line_color through play_line_width take 440 to 443. Each one reappears in the
         * styleable holder behind a play_ group prefix: play_play_bg_line_color is 3294 there. The
         * attr value 440 must not be used where the styleable 3294 is expected.
         */
        public static final int play_bg_line_color = 440;
        public static final int play_bg_line_width = 441;
        public static final int play_line_color = 442;
        public static final int play_line_width = 443;
        public static final int popupMenuStyle = 444;
        public static final int popupTheme = 445;
        public static final int popupWindowStyle = 446;
        public static final int preserveIconSpacing = 447;
        public static final int pressedTranslationZ = 448;
        public static final int progressBarPadding = 449;
        public static final int progressBarStyle = 450;
        /**
         * The seventeen ptr_ entries take 451 to 467, placed after progressBarStyle because t
         * sorts after r. Within them, the duration entries stay grouped by their shared stem.
         */
        public static final int ptr_content = 451;
        public static final int ptr_duration_to_back_footer = 452;
        public static final int ptr_duration_to_back_header = 453;
        public static final int ptr_duration_to_back_refresh = 454;
        public static final int ptr_duration_to_close_either = 455;
        public static final int ptr_duration_to_close_footer = 456;
        public static final int ptr_duration_to_close_header = 457;
        public static final int ptr_footer = 458;
        public static final int ptr_header = 459;
        public static final int ptr_keep_header_when_refresh = 460;
        public static final int ptr_mode = 461;
        public static final int ptr_pull_to_fresh = 462;
        public static final int ptr_ratio_of_header_height_to_refresh = 463;
        public static final int ptr_resistance = 464;
        public static final int ptr_resistance_footer = 465;
        public static final int ptr_resistance_header = 466;
        public static final int ptr_rotate_ani_time = 467;
        public static final int queryBackground = 468;
        public static final int queryHint = 469;
        public static final int radioButtonStyle = 470;
        public static final int ratingBarStyle = 471;
        public static final int ratingBarStyleIndicator = 472;
        public static final int ratingBarStyleSmall = 473;
        public static final int reverseLayout = 474;
        public static final int rightEdgeSwipeOffset = 475;
        public static final int rippleColor = 476;
        public static final int rowCount = 477;
        public static final int rowOrderPreserved = 478;
        public static final int scrimAnimationDuration = 479;
        public static final int scrimBackground = 480;
        public static final int scrimVisibleHeightTrigger = 481;
        public static final int searchHintIcon = 482;
        public static final int searchIcon = 483;
        public static final int searchViewStyle = 484;
        public static final int seekBarStyle = 485;
        public static final int selectableItemBackground = 486;
        public static final int selectableItemBackgroundBorderless = 487;
        public static final int showAsAction = 488;
        public static final int showDivider = 489;
        public static final int showDividerHorizontal = 490;
        public static final int showDividerVertical = 491;
        public static final int showDividers = 492;
        public static final int showMotionSpec = 493;
        public static final int showText = 494;
        public static final int showTitle = 495;
        /**
         * show_mode at 496 comes after showTitle at 495, because the uppercase T sorts before the
         * underscore. The same rule places names with underscores after their camel-case
         * neighbours elsewhere.
         */
        public static final int show_mode = 496;
        public static final int singleChoiceItemLayout = 497;
        public static final int singleLine = 498;
        public static final int singleSelection = 499;
        public static final int snackbarButtonStyle = 500;
        public static final int snackbarStyle = 501;
        public static final int spanCount = 502;
        public static final int spinBars = 503;
        public static final int spinnerDropDownItemStyle = 504;
        public static final int spinnerStyle = 505;
        public static final int splitTrack = 506;
        /**
         * srcCompat at 507 comes before every srl name because c sorts before l. The styleable
         * entry AppCompatImageView_srcCompat is 2313.
         */
        public static final int srcCompat = 507;
        /**
         * The srl run holds 55 entries, 508 to 562. srlEnableLoadMore at 528 comes before
         * srlEnableLoadMoreWhenContentNotFull at 529, and srlHeaderHeight before
         * srlHeaderInsetStart, by ordinary text order.
         */
        public static final int srlAccentColor = 508;
        public static final int srlAnimatingColor = 509;
        public static final int srlClassicsSpinnerStyle = 510;
        public static final int srlDisableContentWhenLoading = 511;
        public static final int srlDisableContentWhenRefresh = 512;
        public static final int srlDragRate = 513;
        public static final int srlDrawableArrow = 514;
        public static final int srlDrawableArrowSize = 515;
        public static final int srlDrawableMarginRight = 516;
        public static final int srlDrawableProgress = 517;
        public static final int srlDrawableProgressSize = 518;
        public static final int srlDrawableSize = 519;
        public static final int srlEnableAutoLoadMore = 520;
        public static final int srlEnableClipFooterWhenFixedBehind = 521;
        public static final int srlEnableClipHeaderWhenFixedBehind = 522;
        public static final int srlEnableFooterFollowWhenLoadFinished = 523;
        public static final int srlEnableFooterTranslationContent = 524;
        public static final int srlEnableHeaderTranslationContent = 525;
        public static final int srlEnableHorizontalDrag = 526;
        public static final int srlEnableLastTime = 527;
        public static final int srlEnableLoadMore = 528;
        public static final int srlEnableLoadMoreWhenContentNotFull = 529;
        public static final int srlEnableNestedScrolling = 530;
        public static final int srlEnableOverScrollBounce = 531;
        public static final int srlEnableOverScrollDrag = 532;
        public static final int srlEnablePreviewInEditMode = 533;
        public static final int srlEnablePullToCloseTwoLevel = 534;
        public static final int srlEnablePureScrollMode = 535;
        public static final int srlEnableRefresh = 536;
        public static final int srlEnableScrollContentWhenLoaded = 537;
        public static final int srlEnableScrollContentWhenRefreshed = 538;
        public static final int srlEnableTwoLevel = 539;
        public static final int srlFinishDuration = 540;
        public static final int srlFixedFooterViewId = 541;
        public static final int srlFixedHeaderViewId = 542;
        public static final int srlFloorDuration = 543;
        public static final int srlFloorRage = 544;
        public static final int srlFooterHeight = 545;
        public static final int srlFooterInsetStart = 546;
        public static final int srlFooterMaxDragRate = 547;
        public static final int srlFooterTranslationViewId = 548;
        public static final int srlFooterTriggerRate = 549;
        public static final int srlHeaderHeight = 550;
        public static final int srlHeaderInsetStart = 551;
        public static final int srlHeaderMaxDragRate = 552;
        public static final int srlHeaderTranslationViewId = 553;
        public static final int srlHeaderTriggerRate = 554;
        public static final int srlMaxRage = 555;
        public static final int srlNormalColor = 556;
        public static final int srlPrimaryColor = 557;
        public static final int srlReboundDuration = 558;
        public static final int srlRefreshRage = 559;
        public static final int srlTextSizeTime = 560;
        public static final int srlTextSizeTitle = 561;
        public static final int srlTextTimeMarginTop = 562;
        public static final int stackFromEnd = 563;
        public static final int state_above_anchor = 564;
        public static final int state_collapsed = 565;
        public static final int state_collapsible = 566;
        public static final int state_liftable = 567;
        public static final int state_lifted = 568;
        public static final int statusBarBackground = 569;
        public static final int statusBarScrim = 570;
        public static final int strokeColor = 571;
        public static final int strokeWidth = 572;
        public static final int subMenuArrow = 573;
        public static final int submitBackground = 574;
        public static final int subtitle = 575;
        public static final int subtitleTextAppearance = 576;
        public static final int subtitleTextColor = 577;
        public static final int subtitleTextStyle = 578;
        public static final int suggestionRowLayout = 579;
        public static final int switchMinWidth = 580;
        public static final int switchPadding = 581;
        public static final int switchStyle = 582;
        public static final int switchTextAppearance = 583;
        public static final int tabBackground = 584;
        public static final int tabContentStart = 585;
        public static final int tabGravity = 586;
        public static final int tabIconTint = 587;
        public static final int tabIconTintMode = 588;
        public static final int tabIndicator = 589;
        public static final int tabIndicatorAnimationDuration = 590;
        public static final int tabIndicatorColor = 591;
        public static final int tabIndicatorFullWidth = 592;
        public static final int tabIndicatorGravity = 593;
        public static final int tabIndicatorHeight = 594;
        public static final int tabInlineLabel = 595;
        public static final int tabMaxWidth = 596;
        public static final int tabMinWidth = 597;
        public static final int tabMode = 598;
        public static final int tabPadding = 599;
        public static final int tabPaddingBottom = 600;
        public static final int tabPaddingEnd = 601;
        public static final int tabPaddingStart = 602;
        public static final int tabPaddingTop = 603;
        public static final int tabRippleColor = 604;
        public static final int tabSelectedTextColor = 605;
        public static final int tabStyle = 606;
        public static final int tabTextAppearance = 607;
        public static final int tabTextColor = 608;
        public static final int tabUnboundedRipple = 609;
        public static final int textAllCaps = 610;
        public static final int textAppearanceBody1 = 611;
        public static final int textAppearanceBody2 = 612;
        public static final int textAppearanceButton = 613;
        public static final int textAppearanceCaption = 614;
        public static final int textAppearanceHeadline1 = 615;
        public static final int textAppearanceHeadline2 = 616;
        public static final int textAppearanceHeadline3 = 617;
        public static final int textAppearanceHeadline4 = 618;
        public static final int textAppearanceHeadline5 = 619;
        public static final int textAppearanceHeadline6 = 620;
        public static final int textAppearanceLargePopupMenu = 621;
        public static final int textAppearanceListItem = 622;
        public static final int textAppearanceListItemSecondary = 623;
        public static final int textAppearanceListItemSmall = 624;
        public static final int textAppearanceOverline = 625;
        public static final int textAppearancePopupMenuHeader = 626;
        public static final int textAppearanceSearchResultSubtitle = 627;
        public static final int textAppearanceSearchResultTitle = 628;
        public static final int textAppearanceSmallPopupMenu = 629;
        public static final int textAppearanceSubtitle1 = 630;
        public static final int textAppearanceSubtitle2 = 631;
        public static final int textColorAlertDialogListItem = 632;
        public static final int textColorSearchUrl = 633;
        public static final int textEndPadding = 634;
        public static final int textInputStyle = 635;
        public static final int textStartPadding = 636;
        public static final int theme = 637;
        public static final int thickness = 638;
        public static final int thumbTextPadding = 639;
        public static final int thumbTint = 640;
        public static final int thumbTintMode = 641;
        public static final int tickMark = 642;
        public static final int tickMarkTint = 643;
        public static final int tickMarkTintMode = 644;
        public static final int tint = 645;
        public static final int tintMode = 646;
        public static final int title = 647;
        public static final int titleEnabled = 648;
        public static final int titleMargin = 649;
        public static final int titleMarginBottom = 650;
        public static final int titleMarginEnd = 651;
        public static final int titleMarginStart = 652;
        public static final int titleMarginTop = 653;
        public static final int titleMargins = 654;
        public static final int titleTextAppearance = 655;
        public static final int titleTextColor = 656;
        public static final int titleTextStyle = 657;
        /**
         * The 36 tl_ entries take 658 to 693. tl_bar entries come first because b sorts before d.
         * tl_indicator_width at 681 comes before tl_indicator_width_equal_title at 682 by the
         * shorter-name-first rule.
         */
        public static final int tl_bar_color = 658;
        public static final int tl_bar_stroke_color = 659;
        public static final int tl_bar_stroke_width = 660;
        public static final int tl_divider_color = 661;
        public static final int tl_divider_padding = 662;
        public static final int tl_divider_width = 663;
        public static final int tl_iconGravity = 664;
        public static final int tl_iconHeight = 665;
        public static final int tl_iconMargin = 666;
        public static final int tl_iconVisible = 667;
        public static final int tl_iconWidth = 668;
        public static final int tl_indicator_anim_duration = 669;
        public static final int tl_indicator_anim_enable = 670;
        public static final int tl_indicator_bounce_enable = 671;
        public static final int tl_indicator_color = 672;
        public static final int tl_indicator_corner_radius = 673;
        public static final int tl_indicator_gravity = 674;
        public static final int tl_indicator_height = 675;
        public static final int tl_indicator_margin_bottom = 676;
        public static final int tl_indicator_margin_left = 677;
        public static final int tl_indicator_margin_right = 678;
        public static final int tl_indicator_margin_top = 679;
        public static final int tl_indicator_style = 680;
        public static final int tl_indicator_width = 681;
        public static final int tl_indicator_width_equal_title = 682;
        public static final int tl_tab_padding = 683;
        public static final int tl_tab_space_equal = 684;
        public static final int tl_tab_width = 685;
        public static final int tl_textAllCaps = 686;
        public static final int tl_textBold = 687;
        public static final int tl_textSelectColor = 688;
        public static final int tl_textUnselectColor = 689;
        public static final int tl_textsize = 690;
        public static final int tl_underline_color = 691;
        public static final int tl_underline_gravity = 692;
        public static final int tl_underline_height = 693;
        public static final int toolbarId = 694;
        public static final int toolbarNavigationButtonStyle = 695;
        public static final int toolbarStyle = 696;
        public static final int tooltipForegroundColor = 697;
        public static final int tooltipFrameBackground = 698;
        public static final int tooltipText = 699;
        public static final int topEdgeSwipeOffset = 700;
        public static final int track = 701;
        public static final int trackTint = 702;
        public static final int trackTintMode = 703;
        /**
         * ttcIndex at 704 comes after trackTintMode at 703 because t sorts after r.
         * FontFamilyFont_ttcIndex in styleable is 2833.
         */
        public static final int ttcIndex = 704;
        public static final int useCompatPadding = 705;
        public static final int useDefaultMargins = 706;
        public static final int viewInflaterClass = 707;
        public static final int voiceIcon = 708;
        public static final int windowActionBar = 709;
        public static final int windowActionBarOverlay = 710;
        public static final int windowActionModeOverlay = 711;
        public static final int windowFixedHeightMajor = 712;
        public static final int windowFixedHeightMinor = 713;
        public static final int windowFixedWidthMajor = 714;
        public static final int windowFixedWidthMinor = 715;
        public static final int windowMinWidthMajor = 716;
        public static final int windowMinWidthMinor = 717;
        /**
         * windowNoTitle at 718 is the last attr value. AppCompatTheme_windowNoTitle in styleable
         * is 2458, which is likewise the last entry of its group, but the two numbers are
         * unrelated.
         */
        public static final int windowNoTitle = 718;
    }
}
