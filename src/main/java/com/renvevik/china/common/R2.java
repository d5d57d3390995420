package com.renvevik.china.common;

/**
 * Every field here is a static final int set from a literal, so Java treats it as a compile-time
 * constant. That means it can be used in annotations and switch labels. Callers copy the number
 * into their own class files when they are compiled, so a changed value reaches them only after
 * they are recompiled.
 */
public final class R2 {

    /**
     * Holds one int per group and attribute pair, named Group_attribute. Values are unique within
     * this class and run from 2241 to 2581. They ascend by group name first, then by attribute
     * name in case-sensitive character order. So a new entry's place in the numbering follows from
     * its name, not from where it sits in the source.
     */
    public static final class styleable {

        /**
         * This sits first in the source but numbers after the whole ActionBar block (2241 to
         * 2269), at 2270. Under the ordering rule, the group name ActionBar sorts before
         * ActionBarLayout. Keep this value as it is rather than renumbering by source position.
         */
        public static final int ActionBarLayout_android_layout_gravity = 2270;

        /**
         * The ActionBar block runs from 2241 to 2269, which is 29 attributes in name order, ending
         * at titleTextStyle.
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

        public static final int ActionMenuItemView_android_minWidth = 2271;

        /**
         * The same attribute suffix gets a different number in each group. For example,
         * ActionBar_background is 2241 and ActionMode_background is 2272. Always use the constant
         * of the group being read, never one from another group with a matching suffix.
         */
        public static final int ActionMode_background = 2272;
        public static final int ActionMode_backgroundSplit = 2273;
        public static final int ActionMode_closeItemLayout = 2274;
        public static final int ActionMode_height = 2275;
        public static final int ActionMode_subtitleTextStyle = 2276;
        public static final int ActionMode_titleTextStyle = 2277;

        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 2278;
        public static final int ActivityChooserView_initialActivityCount = 2279;

        /**
         * android_layout sorts ahead of buttonIconDimen because "an" comes before "bu". An
         * android_ prefix gets no special placement and is sorted like any other name.
         */
        public static final int AlertDialog_android_layout = 2280;
        public static final int AlertDialog_buttonIconDimen = 2281;
        public static final int AlertDialog_buttonPanelSideLayout = 2282;
        public static final int AlertDialog_listItemLayout = 2283;
        public static final int AlertDialog_listLayout = 2284;
        public static final int AlertDialog_multiChoiceItemLayout = 2285;
        public static final int AlertDialog_showTitle = 2286;
        public static final int AlertDialog_singleChoiceItemLayout = 2287;

        public static final int AnimatedStateListDrawableCompat_android_constantSize = 2288;
        public static final int AnimatedStateListDrawableCompat_android_dither = 2289;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 2290;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 2291;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 2292;
        public static final int AnimatedStateListDrawableCompat_android_visible = 2293;

        public static final int AnimatedStateListDrawableItem_android_drawable = 2294;
        public static final int AnimatedStateListDrawableItem_android_id = 2295;

        public static final int AnimatedStateListDrawableTransition_android_drawable = 2296;
        public static final int AnimatedStateListDrawableTransition_android_fromId = 2297;
        public static final int AnimatedStateListDrawableTransition_android_reversible = 2298;
        public static final int AnimatedStateListDrawableTransition_android_toId = 2299;

        public static final int AppBarLayout_android_background = 2300;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 2301;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 2302;
        public static final int AppBarLayout_elevation = 2303;
        public static final int AppBarLayout_expanded = 2304;
        public static final int AppBarLayout_liftOnScroll = 2305;

        /**
         * The AppBarLayout family covers three groups with contiguous numbers: AppBarLayout (2300
         * to 2305), then AppBarLayoutStates (2306 to 2309), then AppBarLayout_Layout (2310 to
         * 2311). States comes before _Layout because 'S' sorts before '_'.
         */
        public static final int AppBarLayoutStates_state_collapsed = 2306;
        public static final int AppBarLayoutStates_state_collapsible = 2307;
        public static final int AppBarLayoutStates_state_liftable = 2308;
        public static final int AppBarLayoutStates_state_lifted = 2309;

        /**
         * These two continue straight on from AppBarLayoutStates_state_lifted at 2309. Adding an
         * AppBarLayoutStates attribute would therefore shift this pair as well.
         */
        public static final int AppBarLayout_Layout_layout_scrollFlags = 2310;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 2311;

        public static final int AppCompatImageView_android_src = 2312;
        public static final int AppCompatImageView_srcCompat = 2313;
        public static final int AppCompatImageView_tint = 2314;
        public static final int AppCompatImageView_tintMode = 2315;

        public static final int AppCompatSeekBar_android_thumb = 2316;
        public static final int AppCompatSeekBar_tickMark = 2317;
        public static final int AppCompatSeekBar_tickMarkTint = 2318;
        public static final int AppCompatSeekBar_tickMarkTintMode = 2319;

        public static final int AppCompatTextHelper_android_drawableBottom = 2320;
        public static final int AppCompatTextHelper_android_drawableEnd = 2321;
        public static final int AppCompatTextHelper_android_drawableLeft = 2322;
        public static final int AppCompatTextHelper_android_drawableRight = 2323;
        public static final int AppCompatTextHelper_android_drawableStart = 2324;
        public static final int AppCompatTextHelper_android_drawableTop = 2325;
        public static final int AppCompatTextHelper_android_textAppearance = 2326;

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
         * The AppCompatTheme block is the largest here, running from 2338 to 2458 for 121 entries.
         * Any entry added inside it moves every later AppCompatTheme value and every later group
         * along with it.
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
         * The android_ attributes sit between alertDialogTheme and autoCompleteTextViewStyle
         * because "al" < "an" < "au". They do not form a separate run.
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
        /**
         * dropDownListViewStyle (2402) comes before dropdownListPreferredItemHeight (2403) because
         * uppercase 'D' sorts before lowercase 'd'. The ordering is by character code, not
         * case-insensitive.
         */
        public static final int AppCompatTheme_dropDownListViewStyle = 2402;
        public static final int AppCompatTheme_dropdownListPreferredItemHeight = 2403;
        public static final int AppCompatTheme_editTextBackground = 2404;
        public static final int AppCompatTheme_editTextColor = 2405;
        public static final int AppCompatTheme_editTextStyle = 2406;
        /**
         * This has the same suffix as ActionBar_homeAsUpIndicator (2256) but a different value,
         * 2407. The two are not interchangeable.
         */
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
        public static final int AppCompatTheme_windowActionBar = 2449;
        public static final int AppCompatTheme_windowActionBarOverlay = 2450;
        public static final int AppCompatTheme_windowActionModeOverlay = 2451;
        public static final int AppCompatTheme_windowFixedHeightMajor = 2452;
        public static final int AppCompatTheme_windowFixedHeightMinor = 2453;
        public static final int AppCompatTheme_windowFixedWidthMajor = 2454;
        public static final int AppCompatTheme_windowFixedWidthMinor = 2455;
        public static final int AppCompatTheme_windowMinWidthMajor = 2456;
        public static final int AppCompatTheme_windowMinWidthMinor = 2457;
        public static final int AppCompatTheme_windowNoTitle = 2458;

        /**
         * srlClassicsSpinnerStyle appears in three groups with three values: 2460 here, 2540 in
         * ClassicsFooter and 2551 in ClassicsHeader. Each group must be read with its own
         * constant.
         */
        public static final int BallPulseFooter_srlAnimatingColor = 2459;
        public static final int BallPulseFooter_srlClassicsSpinnerStyle = 2460;
        public static final int BallPulseFooter_srlNormalColor = 2461;

        public static final int BezierRadarHeader_srlAccentColor = 2462;
        public static final int BezierRadarHeader_srlEnableHorizontalDrag = 2463;
        public static final int BezierRadarHeader_srlPrimaryColor = 2464;

        public static final int BottomAppBar_backgroundTint = 2465;
        public static final int BottomAppBar_fabAlignmentMode = 2466;
        public static final int BottomAppBar_fabCradleMargin = 2467;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 2468;
        public static final int BottomAppBar_fabCradleVerticalOffset = 2469;
        public static final int BottomAppBar_hideOnScroll = 2470;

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

        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 2481;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 2482;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 2483;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 2484;

        public static final int ButtonBarLayout_allowStacking = 2485;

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
         * The Chip block runs from 2499 to 2532, which is 34 entries. Its five android_ attributes
         * come first because "android" sorts before "checkedIcon".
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
         * ChipGroup follows Chip directly at 2533 because Chip is a prefix of ChipGroup and so
         * sorts first.
         */
        public static final int ChipGroup_checkedChip = 2533;
        public static final int ChipGroup_chipSpacing = 2534;
        public static final int ChipGroup_chipSpacingHorizontal = 2535;
        public static final int ChipGroup_chipSpacingVertical = 2536;
        public static final int ChipGroup_singleLine = 2537;
        public static final int ChipGroup_singleSelection = 2538;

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
         * ClassicsHeader shares most suffixes with ClassicsFooter, but the gap between them is not
         * fixed. srlAccentColor is 2539 against 2550, a gap of 11. srlFinishDuration is 2547
         * against 2559, a gap of 12, because srlEnableLastTime (2558) exists only here. Never
         * derive one group's value from the other's.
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

        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 2564;
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 2565;
        public static final int CollapsingToolbarLayout_contentScrim = 2566;
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 2567;
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 2568;
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 2569;
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 2570;

        /**
         * The Layout pair starts at 2580, not at 2571 right after expandedTitleMarginEnd (2570).
         * No constant in this class uses 2571 to 2579. Code that walks these values must not
         * assume the two CollapsingToolbarLayout groups are contiguous.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 2580;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 2581;

    }

}
