package com.renvevik.china.common;

/**
 * Every field here is a static final int set to a literal, so each is a compile-time constant.
 * Java copies such values into the classes that use them, so changing a number has no effect on
 * those users until they are recompiled. Being constants, they can also serve as annotation
 * arguments and switch case labels. Dropping final, or computing a value at run time, would break
 * every such use.
 */
public final class R2 {

    /**
     * The sixteen values run 1 to 16 with no gap or repeat. They rise in the same order as the
     * names sorted by character code. For example, abc_fade_in is 1 and design_snackbar_out is 16.
     */
    public static final class anim {
        /**
         * A new anim constant must take a value not used by its siblings. Two equal values could
         * not be told apart, and a switch listing both as cases would not compile.
         */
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
         * The design_ names come after every abc_ name because 'd' sorts after 'a'. That places
         * them at 13 to 16, directly after abc_tooltip_exit at 12.
         */
        public static final int design_bottom_sheet_slide_in = 13;
        public static final int design_bottom_sheet_slide_out = 14;
        public static final int design_snackbar_in = 15;
        public static final int design_snackbar_out = 16;
    }

    /**
     * The attr values run 350 to 718 in steps of one, which is 718 - 350 + 1 = 369 entries. That
     * span does not overlap the anim values 1 to 16. Both are plain int, though, so nothing in the
     * type stops an anim value being passed where an attr value is expected.
     */
    public static final class attr {
        /**
         * As in anim, the values rise with the names sorted by character code. Counting positions
         * therefore checks a value: layout_constraintStart_toStartOf is 350, and layout_gravity,
         * 23 entries later, is 373.
         */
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
        /**
         * layout_goneMarginTop (372) precedes layout_gravity (373) because "go" sorts before "gr".
         */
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
         * layout_srlBackgroundColor follows layout_scrollInterpolator because 'r' sorts after 'c'
         * at the second letter of that word.
         */
        public static final int layout_srlBackgroundColor = 387;
        public static final int layout_srlSpinnerStyle = 388;
        public static final int layout_wrapBefore = 389;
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
         * The mv_ names follow multiChoiceItemLayout (414) because 'v' sorts after 'u'. So
         * mv_backgroundColor takes 415 and the six mv_ entries fill 415 to 420.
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
        /**
         * showDividers (492) comes after showDividerVertical (491). Uppercase letters have lower
         * character codes than lowercase ones, so 'V' sorts before 's'. This is code order, not
         * dictionary order.
         */
        public static final int showDividers = 492;
        public static final int showMotionSpec = 493;
        public static final int showText = 494;
        public static final int showTitle = 495;
        /**
         * show_mode (496) follows showTitle (495) because '_' has a higher character code than any
         * uppercase letter, though a lower one than lowercase letters.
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
        public static final int srcCompat = 507;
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
        /**
         * When one name is a prefix of another, the shorter sorts first. So srlEnableLoadMore is
         * 528 and srlEnableLoadMoreWhenContentNotFull is 529.
         */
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
        /**
         * srlFloorRage (544) comes before srlFooterHeight (545) because "Fl" sorts before "Fo".
         * The nearby run of srl names keeps the same rule as the rest of the class.
         */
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
         * The tl_ entries span 658 to 693, which is 36 values. tl_textsize (690) comes after
         * tl_textUnselectColor (689) because lowercase 's' sorts after uppercase 'U'.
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
        /**
         * topEdgeSwipeOffset (700) sorts after every tl_ and too name: 'p' follows 'o' after the
         * shared "to".
         */
        public static final int topEdgeSwipeOffset = 700;
        public static final int track = 701;
        public static final int trackTint = 702;
        public static final int trackTintMode = 703;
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
         * This is the highest attr value, 718. A constant added after it would continue at 719 to
         * keep the values one apart and unique.
         */
        public static final int windowNoTitle = 718;
    }

}
