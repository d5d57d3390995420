package com.renvevik.china.YoubangHealth;

/**
 * Every field in R2 is static final int with a literal initializer, so each is a compile-time
 * constant. Callers can therefore use these names where Java requires a constant, such as
 * annotation arguments and switch case labels. javac copies the number into each class that reads
 * it, so a changed value here reaches already compiled callers only when they are rebuilt too.
 */
public final class R2 {
    /**
     * The values in this class run without gaps from 9212 to 9550, one per field: 9550 - 9212 + 1
     * = 339 fields. No two fields share a value. Keep it that way, because two case labels with
     * equal constants in one switch fail to compile.
     */
    public static final class styleable {
        /**
         * Fields are grouped by the name before the attribute part, and each value is one more
         * than the field above it. Inserting a field in the middle would shift every later number
         * by one, and each shifted caller would then need a rebuild. This first group,
         * SegmentTabLayout, spans 9212 to 9234, which is 23 fields.
         */
        public static final int SegmentTabLayout_tl_bar_stroke_color = 9212;
        public static final int SegmentTabLayout_tl_bar_stroke_width = 9213;
        public static final int SegmentTabLayout_tl_divider_color = 9214;
        public static final int SegmentTabLayout_tl_divider_padding = 9215;
        public static final int SegmentTabLayout_tl_divider_width = 9216;
        public static final int SegmentTabLayout_tl_indicator_anim_duration = 9217;
        public static final int SegmentTabLayout_tl_indicator_anim_enable = 9218;
        public static final int SegmentTabLayout_tl_indicator_bounce_enable = 9219;
        public static final int SegmentTabLayout_tl_indicator_color = 9220;
        public static final int SegmentTabLayout_tl_indicator_corner_radius = 9221;
        public static final int SegmentTabLayout_tl_indicator_height = 9222;
        public static final int SegmentTabLayout_tl_indicator_margin_bottom = 9223;
        public static final int SegmentTabLayout_tl_indicator_margin_left = 9224;
        public static final int SegmentTabLayout_tl_indicator_margin_right = 9225;
        public static final int SegmentTabLayout_tl_indicator_margin_top = 9226;
        public static final int SegmentTabLayout_tl_tab_padding = 9227;
        public static final int SegmentTabLayout_tl_tab_space_equal = 9228;
        public static final int SegmentTabLayout_tl_tab_width = 9229;
        public static final int SegmentTabLayout_tl_textAllCaps = 9230;
        public static final int SegmentTabLayout_tl_textBold = 9231;
        public static final int SegmentTabLayout_tl_textSelectColor = 9232;
        public static final int SegmentTabLayout_tl_textUnselectColor = 9233;
        public static final int SegmentTabLayout_tl_textsize = 9234;
        /**
         * The groups follow one another in ASCII order of their names, and numbering carries
         * straight on across group borders. ShapeConstraintLayout starts at 9235, right after
         * SegmentTabLayout ends at 9234.
         */
        public static final int ShapeConstraintLayout_shapeL_bottomLeftRadius = 9235;
        public static final int ShapeConstraintLayout_shapeL_bottomRightRadius = 9236;
        public static final int ShapeConstraintLayout_shapeL_dashGap = 9237;
        public static final int ShapeConstraintLayout_shapeL_dashWidth = 9238;
        public static final int ShapeConstraintLayout_shapeL_openSelector = 9239;
        public static final int ShapeConstraintLayout_shapeL_radius = 9240;
        public static final int ShapeConstraintLayout_shapeL_solidColor = 9241;
        public static final int ShapeConstraintLayout_shapeL_solidTouchColor = 9242;
        public static final int ShapeConstraintLayout_shapeL_strokeColor = 9243;
        public static final int ShapeConstraintLayout_shapeL_strokeTouchColor = 9244;
        public static final int ShapeConstraintLayout_shapeL_strokeWidth = 9245;
        public static final int ShapeConstraintLayout_shapeL_textColor = 9246;
        public static final int ShapeConstraintLayout_shapeL_textTouchColor = 9247;
        public static final int ShapeConstraintLayout_shapeL_topLeftRadius = 9248;
        public static final int ShapeConstraintLayout_shapeL_topRightRadius = 9249;
        public static final int ShapeTextView_gradient_centerColor = 9250;
        public static final int ShapeTextView_gradient_enableGradient = 9251;
        public static final int ShapeTextView_gradient_endColor = 9252;
        public static final int ShapeTextView_gradient_orientation = 9253;
        public static final int ShapeTextView_gradient_radius = 9254;
        public static final int ShapeTextView_gradient_startColor = 9255;
        public static final int ShapeTextView_gradient_type = 9256;
        public static final int ShapeTextView_shape_bottomLeftRadius = 9257;
        public static final int ShapeTextView_shape_bottomRightRadius = 9258;
        public static final int ShapeTextView_shape_dashGap = 9259;
        public static final int ShapeTextView_shape_dashWidth = 9260;
        public static final int ShapeTextView_shape_openSelector = 9261;
        public static final int ShapeTextView_shape_press_select = 9262;
        public static final int ShapeTextView_shape_radius = 9263;
        public static final int ShapeTextView_shape_solidColor = 9264;
        public static final int ShapeTextView_shape_solidTouchColor = 9265;
        public static final int ShapeTextView_shape_strokeColor = 9266;
        public static final int ShapeTextView_shape_strokeTouchColor = 9267;
        public static final int ShapeTextView_shape_strokeWidth = 9268;
        public static final int ShapeTextView_shape_textColor = 9269;
        public static final int ShapeTextView_shape_textTouchColor = 9270;
        public static final int ShapeTextView_shape_topLeftRadius = 9271;
        public static final int ShapeTextView_shape_topRightRadius = 9272;
        public static final int SlidingTabLayout_tl_divider_color = 9273;
        public static final int SlidingTabLayout_tl_divider_padding = 9274;
        public static final int SlidingTabLayout_tl_divider_width = 9275;
        public static final int SlidingTabLayout_tl_indicator_color = 9276;
        public static final int SlidingTabLayout_tl_indicator_corner_radius = 9277;
        public static final int SlidingTabLayout_tl_indicator_gravity = 9278;
        public static final int SlidingTabLayout_tl_indicator_height = 9279;
        public static final int SlidingTabLayout_tl_indicator_margin_bottom = 9280;
        public static final int SlidingTabLayout_tl_indicator_margin_left = 9281;
        public static final int SlidingTabLayout_tl_indicator_margin_right = 9282;
        public static final int SlidingTabLayout_tl_indicator_margin_top = 9283;
        public static final int SlidingTabLayout_tl_indicator_style = 9284;
        public static final int SlidingTabLayout_tl_indicator_width = 9285;
        public static final int SlidingTabLayout_tl_indicator_width_equal_title = 9286;
        public static final int SlidingTabLayout_tl_tab_padding = 9287;
        public static final int SlidingTabLayout_tl_tab_space_equal = 9288;
        public static final int SlidingTabLayout_tl_tab_width = 9289;
        public static final int SlidingTabLayout_tl_textAllCaps = 9290;
        public static final int SlidingTabLayout_tl_textBold = 9291;
        public static final int SlidingTabLayout_tl_textSelectColor = 9292;
        public static final int SlidingTabLayout_tl_textUnselectColor = 9293;
        public static final int SlidingTabLayout_tl_textsize = 9294;
        public static final int SlidingTabLayout_tl_underline_color = 9295;
        public static final int SlidingTabLayout_tl_underline_gravity = 9296;
        public static final int SlidingTabLayout_tl_underline_height = 9297;
        /**
         * The SmartRefreshLayout group spans 9298 to 9331, which is 9331 - 9298 + 1 = 34 fields.
         */
        public static final int SmartRefreshLayout_srlAccentColor = 9298;
        public static final int SmartRefreshLayout_srlDisableContentWhenLoading = 9299;
        public static final int SmartRefreshLayout_srlDisableContentWhenRefresh = 9300;
        public static final int SmartRefreshLayout_srlDragRate = 9301;
        public static final int SmartRefreshLayout_srlEnableAutoLoadMore = 9302;
        public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 9303;
        public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 9304;
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 9305;
        public static final int SmartRefreshLayout_srlEnableFooterTranslationContent = 9306;
        public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent = 9307;
        public static final int SmartRefreshLayout_srlEnableLoadMore = 9308;
        public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 9309;
        public static final int SmartRefreshLayout_srlEnableNestedScrolling = 9310;
        public static final int SmartRefreshLayout_srlEnableOverScrollBounce = 9311;
        public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 9312;
        public static final int SmartRefreshLayout_srlEnablePreviewInEditMode = 9313;
        public static final int SmartRefreshLayout_srlEnablePureScrollMode = 9314;
        public static final int SmartRefreshLayout_srlEnableRefresh = 9315;
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 9316;
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 9317;
        public static final int SmartRefreshLayout_srlFixedFooterViewId = 9318;
        public static final int SmartRefreshLayout_srlFixedHeaderViewId = 9319;
        public static final int SmartRefreshLayout_srlFooterHeight = 9320;
        public static final int SmartRefreshLayout_srlFooterInsetStart = 9321;
        public static final int SmartRefreshLayout_srlFooterMaxDragRate = 9322;
        public static final int SmartRefreshLayout_srlFooterTranslationViewId = 9323;
        public static final int SmartRefreshLayout_srlFooterTriggerRate = 9324;
        public static final int SmartRefreshLayout_srlHeaderHeight = 9325;
        public static final int SmartRefreshLayout_srlHeaderInsetStart = 9326;
        public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 9327;
        public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 9328;
        public static final int SmartRefreshLayout_srlHeaderTriggerRate = 9329;
        public static final int SmartRefreshLayout_srlPrimaryColor = 9330;
        public static final int SmartRefreshLayout_srlReboundDuration = 9331;
        /**
         * SmartRefreshLayout_Layout counts as a group of its own. That is why its two fields come
         * after srlReboundDuration rather than being sorted among the SmartRefreshLayout
         * attributes.
         */
        public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 9332;
        public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 9333;
        public static final int Snackbar_snackbarButtonStyle = 9334;
        public static final int Snackbar_snackbarStyle = 9335;
        /**
         * Within a group, names carrying the android_ part come before the rest. For example,
         * SnackbarLayout_android_maxWidth at 9336 precedes SnackbarLayout_elevation at 9337, and
         * Toolbar_android_gravity and Toolbar_android_minHeight come before Toolbar_buttonGravity.
         */
        public static final int SnackbarLayout_android_maxWidth = 9336;
        public static final int SnackbarLayout_elevation = 9337;
        public static final int SnackbarLayout_maxActionInlineWidth = 9338;
        /**
         * The four Spinner_android_ fields take 9339 to 9342, ahead of Spinner_popupTheme at 9343,
         * following the same android_-first order.
         */
        public static final int Spinner_android_dropDownWidth = 9339;
        public static final int Spinner_android_entries = 9340;
        public static final int Spinner_android_popupBackground = 9341;
        public static final int Spinner_android_prompt = 9342;
        public static final int Spinner_popupTheme = 9343;
        public static final int StateBar_state_bar_back_color = 9344;
        public static final int StateBar_state_bar_need_dark = 9345;
        public static final int StateLayout_emptyImg = 9346;
        public static final int StateLayout_emptyText = 9347;
        public static final int StateLayout_errorImg = 9348;
        public static final int StateLayout_errorText = 9349;
        public static final int StateLayout_loadingText = 9350;
        public static final int StateLayout_loginImg = 9351;
        public static final int StateLayout_loginText = 9352;
        public static final int StateLayout_noNetworkImg = 9353;
        public static final int StateLayout_noNetworkText = 9354;
        public static final int StateLayout_timeOutImg = 9355;
        public static final int StateLayout_timeOutText = 9356;
        public static final int StateListDrawable_android_constantSize = 9357;
        public static final int StateListDrawable_android_dither = 9358;
        public static final int StateListDrawable_android_enterFadeDuration = 9359;
        public static final int StateListDrawable_android_exitFadeDuration = 9360;
        public static final int StateListDrawable_android_variablePadding = 9361;
        public static final int StateListDrawable_android_visible = 9362;
        public static final int StateListDrawableItem_android_drawable = 9363;
        public static final int SwipeLayout_bottomEdgeSwipeOffset = 9364;
        public static final int SwipeLayout_clickToClose = 9365;
        public static final int SwipeLayout_drag_edge = 9366;
        public static final int SwipeLayout_leftEdgeSwipeOffset = 9367;
        public static final int SwipeLayout_rightEdgeSwipeOffset = 9368;
        public static final int SwipeLayout_show_mode = 9369;
        public static final int SwipeLayout_topEdgeSwipeOffset = 9370;
        public static final int SwitchCompat_android_textOff = 9371;
        public static final int SwitchCompat_android_textOn = 9372;
        public static final int SwitchCompat_android_thumb = 9373;
        public static final int SwitchCompat_showText = 9374;
        public static final int SwitchCompat_splitTrack = 9375;
        public static final int SwitchCompat_switchMinWidth = 9376;
        public static final int SwitchCompat_switchPadding = 9377;
        public static final int SwitchCompat_switchTextAppearance = 9378;
        public static final int SwitchCompat_thumbTextPadding = 9379;
        public static final int SwitchCompat_thumbTint = 9380;
        public static final int SwitchCompat_thumbTintMode = 9381;
        public static final int SwitchCompat_track = 9382;
        public static final int SwitchCompat_trackTint = 9383;
        public static final int SwitchCompat_trackTintMode = 9384;
        public static final int TabItem_android_icon = 9385;
        public static final int TabItem_android_layout = 9386;
        public static final int TabItem_android_text = 9387;
        public static final int TabLayout_tabBackground = 9388;
        public static final int TabLayout_tabContentStart = 9389;
        public static final int TabLayout_tabGravity = 9390;
        public static final int TabLayout_tabIconTint = 9391;
        public static final int TabLayout_tabIconTintMode = 9392;
        public static final int TabLayout_tabIndicator = 9393;
        public static final int TabLayout_tabIndicatorAnimationDuration = 9394;
        public static final int TabLayout_tabIndicatorColor = 9395;
        public static final int TabLayout_tabIndicatorFullWidth = 9396;
        public static final int TabLayout_tabIndicatorGravity = 9397;
        public static final int TabLayout_tabIndicatorHeight = 9398;
        public static final int TabLayout_tabInlineLabel = 9399;
        public static final int TabLayout_tabMaxWidth = 9400;
        public static final int TabLayout_tabMinWidth = 9401;
        public static final int TabLayout_tabMode = 9402;
        public static final int TabLayout_tabPadding = 9403;
        public static final int TabLayout_tabPaddingBottom = 9404;
        public static final int TabLayout_tabPaddingEnd = 9405;
        public static final int TabLayout_tabPaddingStart = 9406;
        public static final int TabLayout_tabPaddingTop = 9407;
        public static final int TabLayout_tabRippleColor = 9408;
        public static final int TabLayout_tabSelectedTextColor = 9409;
        public static final int TabLayout_tabTextAppearance = 9410;
        public static final int TabLayout_tabTextColor = 9411;
        public static final int TabLayout_tabUnboundedRipple = 9412;
        public static final int TagFlowLayout_tfl_defaultDrawable = 9413;
        public static final int TagFlowLayout_tfl_defaultTextColor = 9414;
        public static final int TagFlowLayout_tfl_maxSelectionCount = 9415;
        public static final int TagFlowLayout_tfl_mode = 9416;
        public static final int TagFlowLayout_tfl_selectDrawable = 9417;
        public static final int TagFlowLayout_tfl_selectTextColor = 9418;
        public static final int TagFlowLayout_tfl_showHighlight = 9419;
        /**
         * TextAppearance has both android_fontFamily at 9420 and fontFamily at 9431 as separate
         * fields with different values. They are two names and must not be merged into one.
         */
        public static final int TextAppearance_android_fontFamily = 9420;
        public static final int TextAppearance_android_shadowColor = 9421;
        public static final int TextAppearance_android_shadowDx = 9422;
        public static final int TextAppearance_android_shadowDy = 9423;
        public static final int TextAppearance_android_shadowRadius = 9424;
        public static final int TextAppearance_android_textColor = 9425;
        public static final int TextAppearance_android_textColorHint = 9426;
        public static final int TextAppearance_android_textColorLink = 9427;
        public static final int TextAppearance_android_textSize = 9428;
        public static final int TextAppearance_android_textStyle = 9429;
        public static final int TextAppearance_android_typeface = 9430;
        /**
         * After the android_ block, the remaining TextAppearance names restart in alphabetical
         * order, so fontFamily comes after android_typeface.
         */
        public static final int TextAppearance_fontFamily = 9431;
        public static final int TextAppearance_textAllCaps = 9432;
        /**
         * TextInputLayout_android_textColorHint at 9434 and TextAppearance_android_textColorHint
         * at 9426 share an attribute part but sit in different groups, so their values differ.
         */
        public static final int TextInputLayout_android_hint = 9433;
        public static final int TextInputLayout_android_textColorHint = 9434;
        public static final int TextInputLayout_boxBackgroundColor = 9435;
        public static final int TextInputLayout_boxBackgroundMode = 9436;
        public static final int TextInputLayout_boxCollapsedPaddingTop = 9437;
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 9438;
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 9439;
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 9440;
        public static final int TextInputLayout_boxCornerRadiusTopStart = 9441;
        public static final int TextInputLayout_boxStrokeColor = 9442;
        public static final int TextInputLayout_boxStrokeWidth = 9443;
        public static final int TextInputLayout_counterEnabled = 9444;
        public static final int TextInputLayout_counterMaxLength = 9445;
        public static final int TextInputLayout_counterOverflowTextAppearance = 9446;
        public static final int TextInputLayout_counterTextAppearance = 9447;
        public static final int TextInputLayout_errorEnabled = 9448;
        public static final int TextInputLayout_errorTextAppearance = 9449;
        public static final int TextInputLayout_helperText = 9450;
        public static final int TextInputLayout_helperTextEnabled = 9451;
        public static final int TextInputLayout_helperTextTextAppearance = 9452;
        public static final int TextInputLayout_hintAnimationEnabled = 9453;
        public static final int TextInputLayout_hintEnabled = 9454;
        public static final int TextInputLayout_hintTextAppearance = 9455;
        public static final int TextInputLayout_passwordToggleContentDescription = 9456;
        public static final int TextInputLayout_passwordToggleDrawable = 9457;
        public static final int TextInputLayout_passwordToggleEnabled = 9458;
        public static final int TextInputLayout_passwordToggleTint = 9459;
        public static final int TextInputLayout_passwordToggleTintMode = 9460;
        public static final int ThemeEnforcement_android_textAppearance = 9461;
        public static final int ThemeEnforcement_enforceMaterialTheme = 9462;
        public static final int ThemeEnforcement_enforceTextAppearance = 9463;
        public static final int Toolbar_android_gravity = 9464;
        public static final int Toolbar_android_minHeight = 9465;
        public static final int Toolbar_buttonGravity = 9466;
        public static final int Toolbar_collapseContentDescription = 9467;
        public static final int Toolbar_collapseIcon = 9468;
        public static final int Toolbar_contentInsetEnd = 9469;
        public static final int Toolbar_contentInsetEndWithActions = 9470;
        public static final int Toolbar_contentInsetLeft = 9471;
        public static final int Toolbar_contentInsetRight = 9472;
        public static final int Toolbar_contentInsetStart = 9473;
        public static final int Toolbar_contentInsetStartWithNavigation = 9474;
        public static final int Toolbar_logo = 9475;
        public static final int Toolbar_logoDescription = 9476;
        public static final int Toolbar_maxButtonHeight = 9477;
        public static final int Toolbar_navigationContentDescription = 9478;
        public static final int Toolbar_navigationIcon = 9479;
        public static final int Toolbar_popupTheme = 9480;
        public static final int Toolbar_subtitle = 9481;
        public static final int Toolbar_subtitleTextAppearance = 9482;
        public static final int Toolbar_subtitleTextColor = 9483;
        public static final int Toolbar_title = 9484;
        public static final int Toolbar_titleMargin = 9485;
        public static final int Toolbar_titleMarginBottom = 9486;
        public static final int Toolbar_titleMarginEnd = 9487;
        public static final int Toolbar_titleMarginStart = 9488;
        public static final int Toolbar_titleMarginTop = 9489;
        public static final int Toolbar_titleMargins = 9490;
        public static final int Toolbar_titleTextAppearance = 9491;
        public static final int Toolbar_titleTextColor = 9492;
        public static final int TwoLevelHeader_srlEnablePullToCloseTwoLevel = 9493;
        public static final int TwoLevelHeader_srlEnableTwoLevel = 9494;
        public static final int TwoLevelHeader_srlFloorDuration = 9495;
        public static final int TwoLevelHeader_srlFloorRage = 9496;
        public static final int TwoLevelHeader_srlMaxRage = 9497;
        public static final int TwoLevelHeader_srlRefreshRage = 9498;
        /**
         * View_android_theme at 9500 and View_theme at 9503 are distinct fields. The android_ one
         * sorts first, and the other three View fields fill the numbers between and after.
         */
        public static final int View_android_focusable = 9499;
        public static final int View_android_theme = 9500;
        public static final int View_paddingEnd = 9501;
        public static final int View_paddingStart = 9502;
        public static final int View_theme = 9503;
        /**
         * ViewBackgroundHelper follows View because the shorter name sorts first in ASCII order.
         */
        public static final int ViewBackgroundHelper_android_background = 9504;
        public static final int ViewBackgroundHelper_backgroundTint = 9505;
        public static final int ViewBackgroundHelper_backgroundTintMode = 9506;
        public static final int ViewStubCompat_android_id = 9507;
        public static final int ViewStubCompat_android_inflatedId = 9508;
        public static final int ViewStubCompat_android_layout = 9509;
        /**
         * ViewfinderView comes after ViewStubCompat because uppercase letters sort before
         * lowercase in ASCII, so "ViewS" precedes "Viewf". A case-insensitive sort would reverse
         * these two groups and renumber them.
         */
        public static final int ViewfinderView_corner_color = 9510;
        public static final int ViewfinderView_frame_color = 9511;
        public static final int ViewfinderView_label_text = 9512;
        public static final int ViewfinderView_label_text_color = 9513;
        public static final int ViewfinderView_label_text_size = 9514;
        public static final int ViewfinderView_laser_color = 9515;
        public static final int ViewfinderView_masks_color = 9516;
        public static final int ViewfinderView_result_color = 9517;
        public static final int ViewfinderView_result_point_color = 9518;
        public static final int WarpLinearLayout_grivate = 9519;
        public static final int WarpLinearLayout_horizontal_Space = 9520;
        public static final int WarpLinearLayout_isFull = 9521;
        public static final int WarpLinearLayout_vertical_Space = 9522;
        public static final int WaveProgress_bgCircleColor = 9523;
        public static final int WaveProgress_circleColor = 9524;
        public static final int WaveProgress_circleWidth = 9525;
        public static final int WaveProgress_darkWaveAnimTime = 9526;
        public static final int WaveProgress_darkWaveColor = 9527;
        public static final int WaveProgress_lightWaveAnimTime = 9528;
        public static final int WaveProgress_lightWaveColor = 9529;
        public static final int WaveProgress_lockWave = 9530;
        public static final int WaveProgress_showLightWave = 9531;
        public static final int WaveProgress_waveHeight = 9532;
        public static final int WaveProgress_waveNum = 9533;
        /**
         * ZWCalendarView is the last group, spanning 9534 to 9550, which is 17 fields.
         */
        public static final int ZWCalendarView_calendarTextColor = 9534;
        public static final int ZWCalendarView_calendarTextSize = 9535;
        public static final int ZWCalendarView_isShowLunar = 9536;
        public static final int ZWCalendarView_isShowOtherMonth = 9537;
        public static final int ZWCalendarView_limitFutureMonth = 9538;
        public static final int ZWCalendarView_lunarTextColor = 9539;
        public static final int ZWCalendarView_lunarTextSize = 9540;
        public static final int ZWCalendarView_otherMonthTextColor = 9541;
        public static final int ZWCalendarView_selectColor = 9542;
        public static final int ZWCalendarView_selectTextColor = 9543;
        public static final int ZWCalendarView_signIconErrorId = 9544;
        public static final int ZWCalendarView_signIconSize = 9545;
        public static final int ZWCalendarView_signIconSuccessId = 9546;
        public static final int ZWCalendarView_signTextColor = 9547;
        public static final int ZWCalendarView_todayTextColor = 9548;
        public static final int ZWCalendarView_weekBackgroundColor = 9549;
        /**
         * 9550 is the highest value in the class. A field added after it would take 9551 to keep
         * the run unbroken without moving any existing number.
         */
        public static final int ZWCalendarView_weekHeight = 9550;
    }
}
