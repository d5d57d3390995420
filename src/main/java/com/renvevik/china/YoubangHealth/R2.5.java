package com.renvevik.china.YoubangHealth;

/**
 * Holds only compile-time int constants, grouped in static nested classes. A constant with a
 * literal initializer is copied into every class that reads it when that class is compiled.
 * Changing a number here does not reach already compiled callers until they are rebuilt. The
 * constants can also be used as switch case labels and annotation values, which plain static
 * fields could not.
 */
public final class R2 {

    /**
     * Twenty-one names numbered 1 to 21, one apart, in name order. No value is 0 and none repeats.
     * Adding a name between two others means renumbering every later entry.
     */
    public static final class anim {
        /**
         * First entry; numbering in this group starts at 1.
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
        public static final int anim_scale_big = 13;
        public static final int anim_scale_small = 14;
        public static final int design_bottom_sheet_slide_in = 15;
        public static final int design_bottom_sheet_slide_out = 16;
        public static final int design_snackbar_in = 17;
        public static final int design_snackbar_out = 18;
        public static final int right_out = 19;
        public static final int shake = 20;
        /**
         * Last entry; 21 is also the count of entries, since numbering starts at 1 and steps by 1.
         */
        public static final int zoomout = 21;
    }

    /**
     * Four hundred thirty-seven names numbered 603 to 1039 with no gaps (1039 − 603 + 1 = 437).
     * None of these values overlaps the 1 to 21 used in anim, so a number alone tells which of the
     * two groups it came from. Each value is one more than the entry above it, and the names are
     * in character-code order. An insertion shifts every later value by one, and every class
     * compiled against the old numbers keeps the old ones.
     */
    public static final class attr {
        /**
         * Lowest value in this group; the entries below rise from here by exactly 1 each.
         */
        public static final int paddingStart = 603;
        public static final int paddingTopNoTitle = 604;
        public static final int panelBackground = 605;
        public static final int panelMenuListTheme = 606;
        public static final int panelMenuListWidth = 607;
        public static final int passwordToggleContentDescription = 608;
        public static final int passwordToggleDrawable = 609;
        public static final int passwordToggleEnabled = 610;
        public static final int passwordToggleTint = 611;
        public static final int passwordToggleTintMode = 612;
        public static final int paused = 613;
        public static final int play_bg_line_color = 614;
        public static final int play_bg_line_width = 615;
        public static final int play_line_color = 616;
        public static final int play_line_width = 617;
        public static final int popupMenuStyle = 618;
        public static final int popupTheme = 619;
        public static final int popupWindowStyle = 620;
        public static final int precision = 621;
        public static final int preserveIconSpacing = 622;
        public static final int pressedTranslationZ = 623;
        public static final int progressBarPadding = 624;
        public static final int progressBarStyle = 625;
        /**
         * The ptr_ entries run 626 to 642, seventeen values, directly followed by the pv_ entries
         * at 643 to 649.
         */
        public static final int ptr_content = 626;
        public static final int ptr_duration_to_back_footer = 627;
        public static final int ptr_duration_to_back_header = 628;
        public static final int ptr_duration_to_back_refresh = 629;
        public static final int ptr_duration_to_close_either = 630;
        public static final int ptr_duration_to_close_footer = 631;
        public static final int ptr_duration_to_close_header = 632;
        public static final int ptr_footer = 633;
        public static final int ptr_header = 634;
        public static final int ptr_keep_header_when_refresh = 635;
        public static final int ptr_mode = 636;
        public static final int ptr_pull_to_fresh = 637;
        public static final int ptr_ratio_of_header_height_to_refresh = 638;
        public static final int ptr_resistance = 639;
        public static final int ptr_resistance_footer = 640;
        public static final int ptr_resistance_header = 641;
        public static final int ptr_rotate_ani_time = 642;
        public static final int pv_inner_circle = 643;
        public static final int pv_outter_circle = 644;
        public static final int pv_stroke_width = 645;
        public static final int pv_stroke_width_outter = 646;
        public static final int pv_text_height = 647;
        public static final int pv_textsize = 648;
        public static final int pv_xsd_textsize = 649;
        public static final int queryBackground = 650;
        public static final int queryHint = 651;
        public static final int radioButtonStyle = 652;
        public static final int ratingBarStyle = 653;
        public static final int ratingBarStyleIndicator = 654;
        public static final int ratingBarStyleSmall = 655;
        public static final int realtimeBlurRadius = 656;
        public static final int realtimeBlurRoundCornerRadius = 657;
        public static final int realtimeDownsampleFactor = 658;
        public static final int realtimeOverlayColor = 659;
        public static final int result_color = 660;
        public static final int result_point_color = 661;
        public static final int reverseLayout = 662;
        public static final int rightBottomRadius = 663;
        public static final int rightEdgeSwipeOffset = 664;
        public static final int rightRadius = 665;
        public static final int rightTopRadius = 666;
        public static final int rippleColor = 667;
        public static final int rotate_bgColor = 668;
        public static final int rotate_bottomLeftRadius = 669;
        public static final int rotate_bottomRightRadius = 670;
        public static final int rotate_radius = 671;
        public static final int rotate_topLeftRadius = 672;
        public static final int rotate_topRightRadius = 673;
        public static final int rowCount = 674;
        public static final int rowOrderPreserved = 675;
        public static final int scrimAnimationDuration = 676;
        public static final int scrimBackground = 677;
        public static final int scrimVisibleHeightTrigger = 678;
        public static final int scroll_time = 679;
        public static final int searchHintIcon = 680;
        public static final int searchIcon = 681;
        public static final int searchViewStyle = 682;
        public static final int seekBarStyle = 683;
        public static final int selectColor = 684;
        public static final int selectTextColor = 685;
        public static final int selectableItemBackground = 686;
        public static final int selectableItemBackgroundBorderless = 687;
        /**
         * Entries sort by character code, not dictionary order. Upper case comes before
         * underscore, and underscore before lower case. That is why every shapeL_ name precedes
         * every shape_ name. A new entry must follow the same rule, or the one-step numbering
         * stops matching the name order.
         */
        public static final int shapeL_bottomLeftRadius = 688;
        public static final int shapeL_bottomRightRadius = 689;
        public static final int shapeL_dashGap = 690;
        public static final int shapeL_dashWidth = 691;
        public static final int shapeL_openSelector = 692;
        public static final int shapeL_radius = 693;
        public static final int shapeL_solidColor = 694;
        public static final int shapeL_solidTouchColor = 695;
        public static final int shapeL_strokeColor = 696;
        public static final int shapeL_strokeTouchColor = 697;
        public static final int shapeL_strokeWidth = 698;
        public static final int shapeL_textColor = 699;
        public static final int shapeL_textTouchColor = 700;
        public static final int shapeL_topLeftRadius = 701;
        public static final int shapeL_topRightRadius = 702;
        public static final int shape_bottomLeftRadius = 703;
        public static final int shape_bottomRightRadius = 704;
        public static final int shape_dashGap = 705;
        public static final int shape_dashWidth = 706;
        public static final int shape_openSelector = 707;
        public static final int shape_press_select = 708;
        public static final int shape_radius = 709;
        public static final int shape_solidColor = 710;
        public static final int shape_solidTouchColor = 711;
        public static final int shape_strokeColor = 712;
        public static final int shape_strokeTouchColor = 713;
        public static final int shape_strokeWidth = 714;
        public static final int shape_textColor = 715;
        public static final int shape_textTouchColor = 716;
        public static final int shape_topLeftRadius = 717;
        public static final int shape_topRightRadius = 718;
        public static final int showAsAction = 719;
        public static final int showDivider = 720;
        public static final int showDividerHorizontal = 721;
        public static final int showDividerVertical = 722;
        public static final int showDividers = 723;
        public static final int showLightWave = 724;
        public static final int showMotionSpec = 725;
        public static final int showText = 726;
        /**
         * Same character-code order: showTitle (T) sorts before show_mode (_), as titleTextStyle
         * sorts before title_background and topRadius before top_background_color.
         */
        public static final int showTitle = 727;
        public static final int show_mode = 728;
        public static final int signColor = 729;
        public static final int signIconErrorId = 730;
        public static final int signIconSize = 731;
        public static final int signIconSuccessId = 732;
        public static final int signSize = 733;
        public static final int signTextColor = 734;
        public static final int singleChoiceItemLayout = 735;
        public static final int singleLine = 736;
        public static final int singleSelection = 737;
        public static final int skinbackground = 738;
        public static final int snackbarButtonStyle = 739;
        public static final int snackbarStyle = 740;
        public static final int spanCount = 741;
        public static final int spinBars = 742;
        public static final int spinnerDropDownItemStyle = 743;
        public static final int spinnerStyle = 744;
        public static final int splitTrack = 745;
        public static final int srcCompat = 746;
        /**
         * The srl entries run 747 to 801, fifty-five values. Within the run they follow the same
         * character-code order, so srlFloorDuration and srlFloorRage come before srlFooterHeight.
         */
        public static final int srlAccentColor = 747;
        public static final int srlAnimatingColor = 748;
        public static final int srlClassicsSpinnerStyle = 749;
        public static final int srlDisableContentWhenLoading = 750;
        public static final int srlDisableContentWhenRefresh = 751;
        public static final int srlDragRate = 752;
        public static final int srlDrawableArrow = 753;
        public static final int srlDrawableArrowSize = 754;
        public static final int srlDrawableMarginRight = 755;
        public static final int srlDrawableProgress = 756;
        public static final int srlDrawableProgressSize = 757;
        public static final int srlDrawableSize = 758;
        public static final int srlEnableAutoLoadMore = 759;
        public static final int srlEnableClipFooterWhenFixedBehind = 760;
        public static final int srlEnableClipHeaderWhenFixedBehind = 761;
        public static final int srlEnableFooterFollowWhenLoadFinished = 762;
        public static final int srlEnableFooterTranslationContent = 763;
        public static final int srlEnableHeaderTranslationContent = 764;
        public static final int srlEnableHorizontalDrag = 765;
        public static final int srlEnableLastTime = 766;
        public static final int srlEnableLoadMore = 767;
        public static final int srlEnableLoadMoreWhenContentNotFull = 768;
        public static final int srlEnableNestedScrolling = 769;
        public static final int srlEnableOverScrollBounce = 770;
        public static final int srlEnableOverScrollDrag = 771;
        public static final int srlEnablePreviewInEditMode = 772;
        public static final int srlEnablePullToCloseTwoLevel = 773;
        public static final int srlEnablePureScrollMode = 774;
        public static final int srlEnableRefresh = 775;
        public static final int srlEnableScrollContentWhenLoaded = 776;
        public static final int srlEnableScrollContentWhenRefreshed = 777;
        public static final int srlEnableTwoLevel = 778;
        public static final int srlFinishDuration = 779;
        public static final int srlFixedFooterViewId = 780;
        public static final int srlFixedHeaderViewId = 781;
        public static final int srlFloorDuration = 782;
        public static final int srlFloorRage = 783;
        public static final int srlFooterHeight = 784;
        public static final int srlFooterInsetStart = 785;
        public static final int srlFooterMaxDragRate = 786;
        public static final int srlFooterTranslationViewId = 787;
        public static final int srlFooterTriggerRate = 788;
        public static final int srlHeaderHeight = 789;
        public static final int srlHeaderInsetStart = 790;
        public static final int srlHeaderMaxDragRate = 791;
        public static final int srlHeaderTranslationViewId = 792;
        public static final int srlHeaderTriggerRate = 793;
        public static final int srlMaxRage = 794;
        public static final int srlNormalColor = 795;
        public static final int srlPrimaryColor = 796;
        public static final int srlReboundDuration = 797;
        public static final int srlRefreshRage = 798;
        public static final int srlTextSizeTime = 799;
        public static final int srlTextSizeTitle = 800;
        public static final int srlTextTimeMarginTop = 801;
        public static final int stackFromEnd = 802;
        public static final int startAngle = 803;
        public static final int startColor = 804;
        public static final int state_above_anchor = 805;
        public static final int state_bar_back_color = 806;
        public static final int state_bar_need_dark = 807;
        public static final int state_collapsed = 808;
        public static final int state_collapsible = 809;
        public static final int state_liftable = 810;
        public static final int state_lifted = 811;
        public static final int statusBarBackground = 812;
        public static final int statusBarScrim = 813;
        public static final int strokeColor = 814;
        public static final int strokeWidth = 815;
        public static final int subMenuArrow = 816;
        public static final int submitBackground = 817;
        public static final int subtitle = 818;
        public static final int subtitleTextAppearance = 819;
        public static final int subtitleTextColor = 820;
        public static final int subtitleTextStyle = 821;
        public static final int suggestionRowLayout = 822;
        public static final int sweepAngle = 823;
        public static final int switchMinWidth = 824;
        public static final int switchPadding = 825;
        public static final int switchStyle = 826;
        public static final int switchTextAppearance = 827;
        public static final int tabBackground = 828;
        public static final int tabContentStart = 829;
        public static final int tabGravity = 830;
        public static final int tabIconTint = 831;
        public static final int tabIconTintMode = 832;
        public static final int tabIndicator = 833;
        public static final int tabIndicatorAnimationDuration = 834;
        public static final int tabIndicatorColor = 835;
        public static final int tabIndicatorFullWidth = 836;
        public static final int tabIndicatorGravity = 837;
        public static final int tabIndicatorHeight = 838;
        public static final int tabInlineLabel = 839;
        public static final int tabMaxWidth = 840;
        public static final int tabMinWidth = 841;
        public static final int tabMode = 842;
        public static final int tabPadding = 843;
        public static final int tabPaddingBottom = 844;
        public static final int tabPaddingEnd = 845;
        public static final int tabPaddingStart = 846;
        public static final int tabPaddingTop = 847;
        public static final int tabRippleColor = 848;
        public static final int tabSelectedTextColor = 849;
        public static final int tabStyle = 850;
        public static final int tabTextAppearance = 851;
        public static final int tabTextColor = 852;
        public static final int tabUnboundedRipple = 853;
        /**
         * The tag_ entries run 854 to 875, twenty-two values, ending just before textAllCaps at
         * 876.
         */
        public static final int tag_background_color = 854;
        public static final int tag_bd_distance = 855;
        public static final int tag_border_color = 856;
        public static final int tag_border_width = 857;
        public static final int tag_clickable = 858;
        public static final int tag_corner_radius = 859;
        public static final int tag_cross_area_padding = 860;
        public static final int tag_cross_color = 861;
        public static final int tag_cross_line_width = 862;
        public static final int tag_cross_width = 863;
        public static final int tag_enable_cross = 864;
        public static final int tag_horizontal_padding = 865;
        public static final int tag_max_length = 866;
        public static final int tag_ripple_alpha = 867;
        public static final int tag_ripple_color = 868;
        public static final int tag_ripple_duration = 869;
        public static final int tag_support_letters_rlt = 870;
        public static final int tag_text_color = 871;
        public static final int tag_text_direction = 872;
        public static final int tag_text_size = 873;
        public static final int tag_theme = 874;
        public static final int tag_vertical_padding = 875;
        /**
         * textAllCaps precedes textAppearanceBody1 because the comparison runs character by
         * character: "textAl" sorts before "textAp".
         */
        public static final int textAllCaps = 876;
        public static final int textAppearanceBody1 = 877;
        public static final int textAppearanceBody2 = 878;
        public static final int textAppearanceButton = 879;
        public static final int textAppearanceCaption = 880;
        public static final int textAppearanceHeadline1 = 881;
        public static final int textAppearanceHeadline2 = 882;
        public static final int textAppearanceHeadline3 = 883;
        public static final int textAppearanceHeadline4 = 884;
        public static final int textAppearanceHeadline5 = 885;
        public static final int textAppearanceHeadline6 = 886;
        public static final int textAppearanceLargePopupMenu = 887;
        public static final int textAppearanceListItem = 888;
        public static final int textAppearanceListItemSecondary = 889;
        public static final int textAppearanceListItemSmall = 890;
        public static final int textAppearanceOverline = 891;
        public static final int textAppearancePopupMenuHeader = 892;
        public static final int textAppearanceSearchResultSubtitle = 893;
        public static final int textAppearanceSearchResultTitle = 894;
        public static final int textAppearanceSmallPopupMenu = 895;
        public static final int textAppearanceSubtitle1 = 896;
        public static final int textAppearanceSubtitle2 = 897;
        public static final int textColorAlertDialogListItem = 898;
        public static final int textColorSearchUrl = 899;
        public static final int textEndPadding = 900;
        public static final int textInputStyle = 901;
        public static final int textOffsetPercentInRadius = 902;
        public static final int textStartPadding = 903;
        /**
         * The tfl_ entries run 904 to 910, seven values, between textStartPadding and theme.
         */
        public static final int tfl_defaultDrawable = 904;
        public static final int tfl_defaultTextColor = 905;
        public static final int tfl_maxSelectionCount = 906;
        public static final int tfl_mode = 907;
        public static final int tfl_selectDrawable = 908;
        public static final int tfl_selectTextColor = 909;
        public static final int tfl_showHighlight = 910;
        public static final int theme = 911;
        public static final int thickness = 912;
        public static final int thumbTextPadding = 913;
        public static final int thumbTint = 914;
        public static final int thumbTintMode = 915;
        public static final int tickMark = 916;
        public static final int tickMarkTint = 917;
        public static final int tickMarkTintMode = 918;
        public static final int timeOutImg = 919;
        public static final int timeOutText = 920;
        public static final int tint = 921;
        public static final int tintMode = 922;
        public static final int title = 923;
        public static final int titleEnabled = 924;
        public static final int titleMargin = 925;
        public static final int titleMarginBottom = 926;
        public static final int titleMarginEnd = 927;
        public static final int titleMarginStart = 928;
        public static final int titleMarginTop = 929;
        public static final int titleMargins = 930;
        public static final int titleTextAppearance = 931;
        public static final int titleTextColor = 932;
        public static final int titleTextStyle = 933;
        public static final int title_background = 934;
        public static final int title_height = 935;
        public static final int title_textcolor = 936;
        public static final int title_textsize = 937;
        /**
         * The tl_ entries run 938 to 973, thirty-six values. tl_iconGravity to tl_iconWidth sort
         * before tl_indicator_anim_duration because c sorts before n.
         */
        public static final int tl_bar_color = 938;
        public static final int tl_bar_stroke_color = 939;
        public static final int tl_bar_stroke_width = 940;
        public static final int tl_divider_color = 941;
        public static final int tl_divider_padding = 942;
        public static final int tl_divider_width = 943;
        public static final int tl_iconGravity = 944;
        public static final int tl_iconHeight = 945;
        public static final int tl_iconMargin = 946;
        public static final int tl_iconVisible = 947;
        public static final int tl_iconWidth = 948;
        public static final int tl_indicator_anim_duration = 949;
        public static final int tl_indicator_anim_enable = 950;
        public static final int tl_indicator_bounce_enable = 951;
        public static final int tl_indicator_color = 952;
        public static final int tl_indicator_corner_radius = 953;
        public static final int tl_indicator_gravity = 954;
        public static final int tl_indicator_height = 955;
        public static final int tl_indicator_margin_bottom = 956;
        public static final int tl_indicator_margin_left = 957;
        public static final int tl_indicator_margin_right = 958;
        public static final int tl_indicator_margin_top = 959;
        public static final int tl_indicator_style = 960;
        public static final int tl_indicator_width = 961;
        public static final int tl_indicator_width_equal_title = 962;
        public static final int tl_tab_padding = 963;
        public static final int tl_tab_space_equal = 964;
        public static final int tl_tab_width = 965;
        public static final int tl_textAllCaps = 966;
        public static final int tl_textBold = 967;
        public static final int tl_textSelectColor = 968;
        public static final int tl_textUnselectColor = 969;
        /**
         * tl_textsize follows tl_textUnselectColor because lower-case s sorts after upper-case U.
         * Swapping them would break the name order that the numbers follow.
         */
        public static final int tl_textsize = 970;
        public static final int tl_underline_color = 971;
        public static final int tl_underline_gravity = 972;
        public static final int tl_underline_height = 973;
        public static final int todayTextColor = 974;
        public static final int toolbarId = 975;
        public static final int toolbarNavigationButtonStyle = 976;
        public static final int toolbarStyle = 977;
        public static final int tooltipForegroundColor = 978;
        public static final int tooltipFrameBackground = 979;
        public static final int tooltipText = 980;
        public static final int topEdgeSwipeOffset = 981;
        public static final int topRadius = 982;
        public static final int top_background_color = 983;
        public static final int track = 984;
        public static final int trackTint = 985;
        public static final int trackTintMode = 986;
        public static final int ttcIndex = 987;
        public static final int unit = 988;
        public static final int unitColor = 989;
        public static final int unitSize = 990;
        public static final int useCompatPadding = 991;
        public static final int useDefaultMargins = 992;
        public static final int value = 993;
        public static final int valueColor = 994;
        public static final int valueSize = 995;
        /**
         * vertical_Space precedes vertical_bar because upper-case S sorts before lower-case b.
         */
        public static final int vertical_Space = 996;
        public static final int vertical_bar = 997;
        public static final int vertical_interval = 998;
        public static final int viewInflaterClass = 999;
        public static final int voiceIcon = 1000;
        public static final int waveHeight = 1001;
        public static final int waveNum = 1002;
        public static final int weekBackgroundColor = 1003;
        public static final int weekHeight = 1004;
        public static final int weekTextColor = 1005;
        public static final int weekTextSize = 1006;
        public static final int widthHeightRate = 1007;
        public static final int windowActionBar = 1008;
        public static final int windowActionBarOverlay = 1009;
        public static final int windowActionModeOverlay = 1010;
        public static final int windowFixedHeightMajor = 1011;
        public static final int windowFixedHeightMinor = 1012;
        public static final int windowFixedWidthMajor = 1013;
        public static final int windowFixedWidthMinor = 1014;
        public static final int windowMinWidthMajor = 1015;
        public static final int windowMinWidthMinor = 1016;
        public static final int windowNoTitle = 1017;
        public static final int yOffsetStep = 1018;
        /**
         * The zpb_ entries run 1019 to 1039, twenty-one values, and close the group. Each one is
         * one above the last, the same as everywhere else here.
         */
        public static final int zpb_bg_color = 1019;
        public static final int zpb_border_color = 1020;
        public static final int zpb_border_width = 1021;
        public static final int zpb_draw_border = 1022;
        public static final int zpb_gradient_from = 1023;
        public static final int zpb_gradient_to = 1024;
        public static final int zpb_max = 1025;
        public static final int zpb_open_gradient = 1026;
        public static final int zpb_open_second_gradient = 1027;
        public static final int zpb_padding = 1028;
        public static final int zpb_pb_color = 1029;
        public static final int zpb_progress = 1030;
        public static final int zpb_round_rect_radius = 1031;
        public static final int zpb_second_gradient_from = 1032;
        public static final int zpb_second_gradient_to = 1033;
        public static final int zpb_second_pb_color = 1034;
        public static final int zpb_second_progress = 1035;
        public static final int zpb_show_mode = 1036;
        public static final int zpb_show_second_point_shape = 1037;
        public static final int zpb_show_second_progress = 1038;
        /**
         * Highest value in this group. A name that sorts after this one would take 1040 without
         * renumbering anything above it.
         */
        public static final int zpb_show_zero_point = 1039;
    }
}
