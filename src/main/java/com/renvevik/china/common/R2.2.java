package com.renvevik.china.common;

/**
 * Holder for int constants only. Every field is static final with a literal initializer, so each
 * one is a compile-time constant that the compiler copies into the classes that use it. Changing a
 * value here has no effect on those classes until they are recompiled too.
 */
public final class R2 {
    /**
     * One constant per attribute name: the text before the attribute name groups the entries.
     * Every value in this class is distinct, so any of them can share one switch statement as case
     * labels without a duplicate-label error. Keep that true when adding or editing entries.
     */
    public static final class styleable {
        /**
         * Values in this block run without a break from 2571 to 2579.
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
         * The numbering jumps here from 2579 to 2582. The values are not gap-free, so never
         * compute one constant from a neighbour by adding or subtracting; refer to each one by
         * name.
         */
        public static final int ColorStateListItem_alpha = 2582;
        public static final int ColorStateListItem_android_alpha = 2583;
        public static final int ColorStateListItem_android_color = 2584;
        /**
         * This block runs from 2585 to 2616, which is 32 consecutive values for 32 names.
         * Inserting a name in the middle would mean renumbering everything after it.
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
        public static final int CommonTabLayout_tl_textAllCaps = 2609;
        public static final int CommonTabLayout_tl_textBold = 2610;
        public static final int CommonTabLayout_tl_textSelectColor = 2611;
        public static final int CommonTabLayout_tl_textUnselectColor = 2612;
        public static final int CommonTabLayout_tl_textsize = 2613;
        public static final int CommonTabLayout_tl_underline_color = 2614;
        public static final int CommonTabLayout_tl_underline_gravity = 2615;
        public static final int CommonTabLayout_tl_underline_height = 2616;
        /**
         * These three values, 2617 to 2619, follow straight on from the end of the previous block.
         */
        public static final int CompoundButton_android_button = 2617;
        public static final int CompoundButton_buttonTint = 2618;
        public static final int CompoundButton_buttonTintMode = 2619;
        /**
         * The ConstraintLayout_Layout names reuse most of the attribute names in the ConstraintSet
         * block further down, but the numbers differ. For example, barrierDirection is 2626 here
         * and 2710 there. Pick the constant whose prefix matches the owner; the two are not
         * interchangeable.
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
         * These two placeholder entries, 2680 and 2681, continue the same number run as the Layout
         * entries above. The shared ConstraintLayout prefix does not make them part of the Layout
         * group.
         */
        public static final int ConstraintLayout_placeholder_content = 2680;
        public static final int ConstraintLayout_placeholder_emptyVisibility = 2681;
        /**
         * This block runs from 2682 to 2761. Each name without the android_ part has a partner in
         * the ConstraintLayout_Layout block, and the partner has a different value.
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
         * The two CoordinatorLayout entries come just before the CoordinatorLayout_Layout entries,
         * and the numbers continue without a break from 2762 to 2770.
         */
        public static final int CoordinatorLayout_keylines = 2762;
        public static final int CoordinatorLayout_statusBarBackground = 2763;
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 2764;
        public static final int CoordinatorLayout_Layout_layout_anchor = 2765;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2766;
        public static final int CoordinatorLayout_Layout_layout_behavior = 2767;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 2768;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 2769;
        public static final int CoordinatorLayout_Layout_layout_keyline = 2770;
        public static final int DesignTheme_bottomSheetDialogTheme = 2771;
        public static final int DesignTheme_bottomSheetStyle = 2772;
        public static final int DrawerArrowToggle_arrowHeadLength = 2773;
        public static final int DrawerArrowToggle_arrowShaftLength = 2774;
        public static final int DrawerArrowToggle_barLength = 2775;
        public static final int DrawerArrowToggle_color = 2776;
        public static final int DrawerArrowToggle_drawableSize = 2777;
        public static final int DrawerArrowToggle_gapBetweenBars = 2778;
        public static final int DrawerArrowToggle_spinBars = 2779;
        public static final int DrawerArrowToggle_thickness = 2780;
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
         * This is a single entry, numbered 2815, between the FloatingActionButton block and
         * FlowLayout. Its name starts with FloatingActionButton, but it is a separate prefix.
         */
        public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 2815;
        public static final int FlowLayout_itemSpacing = 2816;
        public static final int FlowLayout_lineSpacing = 2817;
        /**
         * Declaration order is not numeric order here. FontFamilyFont, at 2824 to 2833, is listed
         * before FontFamily, at 2818 to 2823. Code that expects the fields in ascending order
         * would get these two groups the wrong way round.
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
         * These six values sit below the FontFamilyFont values declared above them. 2833 plus one
         * is 2834, which is where ForegroundLinearLayout picks up next.
         */
        public static final int FontFamily_fontProviderAuthority = 2818;
        public static final int FontFamily_fontProviderCerts = 2819;
        public static final int FontFamily_fontProviderFetchStrategy = 2820;
        public static final int FontFamily_fontProviderFetchTimeout = 2821;
        public static final int FontFamily_fontProviderPackage = 2822;
        public static final int FontFamily_fontProviderQuery = 2823;
        public static final int ForegroundLinearLayout_android_foreground = 2834;
        public static final int ForegroundLinearLayout_android_foregroundGravity = 2835;
        public static final int ForegroundLinearLayout_foregroundInsidePadding = 2836;
        /**
         * The same ordering mismatch appears here. GradientColorItem, at 2849 and 2850, is
         * declared ahead of GradientColor, at 2837 to 2848.
         */
        public static final int GradientColorItem_android_color = 2849;
        public static final int GradientColorItem_android_offset = 2850;
        /**
         * GradientColor covers twelve values, 2837 to 2848. GradientColorItem then follows it
         * numerically, even though it is declared first.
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
         * GridLayout_Layout, at 2858 to 2871, is declared before GridLayout, at 2851 to 2857, and
         * is numbered after it.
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
         * These seven values come numerically straight after GradientColorItem's 2850 and just
         * before GridLayout_Layout's 2858.
         */
        public static final int GridLayout_alignmentMode = 2851;
        public static final int GridLayout_columnCount = 2852;
        public static final int GridLayout_columnOrderPreserved = 2853;
        public static final int GridLayout_orientation = 2854;
        public static final int GridLayout_rowCount = 2855;
        public static final int GridLayout_rowOrderPreserved = 2856;
        public static final int GridLayout_useDefaultMargins = 2857;
        /**
         * This is a single entry at 2872. It sits between GridLayout_Layout's last value, 2871,
         * and the start of LinearLayoutCompat.
         */
        public static final int LinearConstraintLayout_android_orientation = 2872;
        /**
         * LinearLayoutCompat runs from 2873 to 2879. Its Layout entries do not continue straight
         * on from there.
         */
        public static final int LinearLayoutCompat_android_baselineAligned = 2873;
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 2874;
        public static final int LinearLayoutCompat_android_gravity = 2875;
        public static final int LinearLayoutCompat_android_orientation = 2876;
        public static final int LinearLayoutCompat_android_weightSum = 2877;
        public static final int LinearLayoutCompat_divider = 2878;
        public static final int LinearLayoutCompat_dividerPadding = 2879;
        /**
         * The numbering jumps here from 2879 to 2882. As at the earlier jump, do not derive these
         * values from the entries above them.
         */
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 2882;
        public static final int LinearLayoutCompat_Layout_android_layout_height = 2883;
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 2884;
        public static final int LinearLayoutCompat_Layout_android_layout_width = 2885;
    }
}
