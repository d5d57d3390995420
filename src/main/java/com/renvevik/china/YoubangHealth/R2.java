package com.renvevik.china.YoubangHealth;

/**
 * Holds integer constants looked up by name, nested by kind. The class is final, so it cannot be
 * subclassed. Every field is a static final int set from a literal, which makes it a compile-time
 * constant.
 */
public final class R2 {

    /**
     * Each field here is named after a group and one attribute in that group, joined by an
     * underscore. Names follow the underscore spelling exactly as written, including odd capitals
     * such as CustomClock_BackGround_Color, so look a field up by its exact name. Every value in
     * this class is different from every other. A new line must take a number that no other field
     * in this class uses.
     */
    public static final class styleable {

        /**
         * Java copies the value of a static final int with a literal initializer into every class
         * that reads it. If a number here is edited, any class compiled against the old one keeps
         * the old number until it is rebuilt. These fields are constant expressions, so they can
         * be used as switch case labels and annotation arguments. Any such use stops compiling if
         * a field loses final or its literal initializer.
         */
        public static final int Chip_android_checkable = 8533;
        public static final int Chip_android_ellipsize = 8534;
        public static final int Chip_android_maxWidth = 8535;
        public static final int Chip_android_text = 8536;
        public static final int Chip_android_textAppearance = 8537;
        public static final int Chip_checkedIcon = 8538;
        public static final int Chip_checkedIconEnabled = 8539;
        public static final int Chip_checkedIconVisible = 8540;
        public static final int Chip_chipBackgroundColor = 8541;
        public static final int Chip_chipCornerRadius = 8542;
        public static final int Chip_chipEndPadding = 8543;
        public static final int Chip_chipIcon = 8544;
        public static final int Chip_chipIconEnabled = 8545;
        public static final int Chip_chipIconSize = 8546;
        public static final int Chip_chipIconTint = 8547;
        public static final int Chip_chipIconVisible = 8548;
        public static final int Chip_chipMinHeight = 8549;
        public static final int Chip_chipStartPadding = 8550;
        public static final int Chip_chipStrokeColor = 8551;
        public static final int Chip_chipStrokeWidth = 8552;
        public static final int Chip_closeIcon = 8553;
        public static final int Chip_closeIconEnabled = 8554;
        public static final int Chip_closeIconEndPadding = 8555;
        public static final int Chip_closeIconSize = 8556;
        public static final int Chip_closeIconStartPadding = 8557;
        public static final int Chip_closeIconTint = 8558;
        public static final int Chip_closeIconVisible = 8559;
        public static final int Chip_hideMotionSpec = 8560;
        public static final int Chip_iconEndPadding = 8561;
        public static final int Chip_iconStartPadding = 8562;
        public static final int Chip_rippleColor = 8563;
        public static final int Chip_showMotionSpec = 8564;
        public static final int Chip_textEndPadding = 8565;
        public static final int Chip_textStartPadding = 8566;
        /**
         * The numbers jump from 8566 to 8573 here. Values are not one unbroken run across the
         * whole class. Do not work out a field's number from another field's by counting lines.
         */
        public static final int CircleProgressBar_animTime = 8573;
        public static final int CircleProgressBar_antiAlias = 8574;
        public static final int CircleProgressBar_arcColors = 8575;
        public static final int CircleProgressBar_arcWidth = 8576;
        public static final int CircleProgressBar_bgArcColor = 8577;
        public static final int CircleProgressBar_bgArcWidth = 8578;
        public static final int CircleProgressBar_hint = 8579;
        public static final int CircleProgressBar_hintColor = 8580;
        public static final int CircleProgressBar_hintSize = 8581;
        public static final int CircleProgressBar_maxValue = 8582;
        public static final int CircleProgressBar_precision = 8583;
        public static final int CircleProgressBar_startAngle = 8584;
        public static final int CircleProgressBar_sweepAngle = 8585;
        public static final int CircleProgressBar_textOffsetPercentInRadius = 8586;
        public static final int CircleProgressBar_unit = 8587;
        public static final int CircleProgressBar_unitColor = 8588;
        public static final int CircleProgressBar_unitSize = 8589;
        public static final int CircleProgressBar_value = 8590;
        public static final int CircleProgressBar_valueColor = 8591;
        public static final int CircleProgressBar_valueSize = 8592;
        /**
         * Within a group, the numbers rise by one down the list. Here cpvBlockAngle is 8593 and
         * cpvTurn is 8614. That gives 22 consecutive values for the 22 lines of this group.
         */
        public static final int CircleProgressView_cpvBlockAngle = 8593;
        public static final int CircleProgressView_cpvCapRound = 8594;
        public static final int CircleProgressView_cpvCirclePadding = 8595;
        public static final int CircleProgressView_cpvDuration = 8596;
        public static final int CircleProgressView_cpvLabelPaddingBottom = 8597;
        public static final int CircleProgressView_cpvLabelPaddingLeft = 8598;
        public static final int CircleProgressView_cpvLabelPaddingRight = 8599;
        public static final int CircleProgressView_cpvLabelPaddingTop = 8600;
        public static final int CircleProgressView_cpvLabelText = 8601;
        public static final int CircleProgressView_cpvLabelTextColor = 8602;
        public static final int CircleProgressView_cpvLabelTextSize = 8603;
        public static final int CircleProgressView_cpvMax = 8604;
        public static final int CircleProgressView_cpvNormalColor = 8605;
        public static final int CircleProgressView_cpvProgress = 8606;
        public static final int CircleProgressView_cpvProgressColor = 8607;
        public static final int CircleProgressView_cpvShowLabel = 8608;
        public static final int CircleProgressView_cpvShowTick = 8609;
        public static final int CircleProgressView_cpvStartAngle = 8610;
        public static final int CircleProgressView_cpvStrokeWidth = 8611;
        public static final int CircleProgressView_cpvSweepAngle = 8612;
        public static final int CircleProgressView_cpvTickSplitAngle = 8613;
        public static final int CircleProgressView_cpvTurn = 8614;
        /**
         * The footer and header groups repeat several attribute names with different numbers. For
         * example, srlAccentColor is 8615 for the footer and 8626 for the header. The header also
         * has entries the footer lacks, such as srlEnableLastTime. Keep the group prefix that
         * matches the element being read.
         */
        public static final int ClassicsFooter_srlAccentColor = 8615;
        public static final int ClassicsFooter_srlClassicsSpinnerStyle = 8616;
        public static final int ClassicsFooter_srlDrawableArrow = 8617;
        public static final int ClassicsFooter_srlDrawableArrowSize = 8618;
        public static final int ClassicsFooter_srlDrawableMarginRight = 8619;
        public static final int ClassicsFooter_srlDrawableProgress = 8620;
        public static final int ClassicsFooter_srlDrawableProgressSize = 8621;
        public static final int ClassicsFooter_srlDrawableSize = 8622;
        public static final int ClassicsFooter_srlFinishDuration = 8623;
        public static final int ClassicsFooter_srlPrimaryColor = 8624;
        public static final int ClassicsFooter_srlTextSizeTitle = 8625;
        public static final int ClassicsHeader_srlAccentColor = 8626;
        public static final int ClassicsHeader_srlClassicsSpinnerStyle = 8627;
        public static final int ClassicsHeader_srlDrawableArrow = 8628;
        public static final int ClassicsHeader_srlDrawableArrowSize = 8629;
        public static final int ClassicsHeader_srlDrawableMarginRight = 8630;
        public static final int ClassicsHeader_srlDrawableProgress = 8631;
        public static final int ClassicsHeader_srlDrawableProgressSize = 8632;
        public static final int ClassicsHeader_srlDrawableSize = 8633;
        public static final int ClassicsHeader_srlEnableLastTime = 8634;
        public static final int ClassicsHeader_srlFinishDuration = 8635;
        public static final int ClassicsHeader_srlPrimaryColor = 8636;
        public static final int ClassicsHeader_srlTextSizeTime = 8637;
        public static final int ClassicsHeader_srlTextSizeTitle = 8638;
        public static final int ClassicsHeader_srlTextTimeMarginTop = 8639;
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 8640;
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 8641;
        public static final int CollapsingToolbarLayout_contentScrim = 8642;
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 8643;
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 8644;
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 8645;
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 8646;
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 8647;
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 8648;
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 8649;
        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 8650;
        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 8651;
        public static final int CollapsingToolbarLayout_statusBarScrim = 8652;
        public static final int CollapsingToolbarLayout_title = 8653;
        public static final int CollapsingToolbarLayout_titleEnabled = 8654;
        public static final int CollapsingToolbarLayout_toolbarId = 8655;
        /**
         * Names containing _Layout_ belong to a separate group from the plain
         * CollapsingToolbarLayout entries above. They continue the same numbering: toolbarId is
         * 8655 and layout_collapseMode is 8656.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 8656;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 8657;
        /**
         * alpha and android_alpha are separate entries, 8658 and 8659. Swapping one for the other
         * reads a different value.
         */
        public static final int ColorStateListItem_alpha = 8658;
        public static final int ColorStateListItem_android_alpha = 8659;
        public static final int ColorStateListItem_android_color = 8660;
        public static final int CommonTabLayout_tl_divider_color = 8661;
        public static final int CommonTabLayout_tl_divider_padding = 8662;
        public static final int CommonTabLayout_tl_divider_width = 8663;
        public static final int CommonTabLayout_tl_iconGravity = 8664;
        public static final int CommonTabLayout_tl_iconHeight = 8665;
        public static final int CommonTabLayout_tl_iconMargin = 8666;
        public static final int CommonTabLayout_tl_iconVisible = 8667;
        public static final int CommonTabLayout_tl_iconWidth = 8668;
        public static final int CommonTabLayout_tl_indicator_anim_duration = 8669;
        public static final int CommonTabLayout_tl_indicator_anim_enable = 8670;
        public static final int CommonTabLayout_tl_indicator_bounce_enable = 8671;
        public static final int CommonTabLayout_tl_indicator_color = 8672;
        public static final int CommonTabLayout_tl_indicator_corner_radius = 8673;
        public static final int CommonTabLayout_tl_indicator_gravity = 8674;
        public static final int CommonTabLayout_tl_indicator_height = 8675;
        public static final int CommonTabLayout_tl_indicator_margin_bottom = 8676;
        public static final int CommonTabLayout_tl_indicator_margin_left = 8677;
        public static final int CommonTabLayout_tl_indicator_margin_right = 8678;
        public static final int CommonTabLayout_tl_indicator_margin_top = 8679;
        public static final int CommonTabLayout_tl_indicator_style = 8680;
        public static final int CommonTabLayout_tl_indicator_width = 8681;
        public static final int CommonTabLayout_tl_tab_padding = 8682;
        public static final int CommonTabLayout_tl_tab_space_equal = 8683;
        public static final int CommonTabLayout_tl_tab_width = 8684;
        public static final int CommonTabLayout_tl_textAllCaps = 8685;
        public static final int CommonTabLayout_tl_textBold = 8686;
        public static final int CommonTabLayout_tl_textSelectColor = 8687;
        public static final int CommonTabLayout_tl_textUnselectColor = 8688;
        public static final int CommonTabLayout_tl_textsize = 8689;
        public static final int CommonTabLayout_tl_underline_color = 8690;
        public static final int CommonTabLayout_tl_underline_gravity = 8691;
        public static final int CommonTabLayout_tl_underline_height = 8692;
        public static final int CompoundButton_android_button = 8693;
        public static final int CompoundButton_buttonTint = 8694;
        public static final int CompoundButton_buttonTintMode = 8695;
        /**
         * The same attribute name gets a different number in each group. android_maxWidth is 8535
         * under Chip, 8697 under ConstraintLayout_Layout and 8770 under ConstraintSet. Use the
         * constant whose prefix matches the group being read.
         */
        public static final int ConstraintLayout_Layout_android_maxHeight = 8696;
        public static final int ConstraintLayout_Layout_android_maxWidth = 8697;
        public static final int ConstraintLayout_Layout_android_minHeight = 8698;
        public static final int ConstraintLayout_Layout_android_minWidth = 8699;
        public static final int ConstraintLayout_Layout_android_orientation = 8700;
        /**
         * Many names here have a ConstraintSet twin further down, but the distance between twins
         * is not fixed. barrierAllowsGoneWidgets goes from 8701 to 8785, which is 84 apart.
         * layout_goneMarginTop goes from 8754 to 8837, which is 83 apart. Do not map one group
         * onto the other by adding an offset.
         */
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 8701;
        public static final int ConstraintLayout_Layout_barrierDirection = 8702;
        public static final int ConstraintLayout_Layout_chainUseRtl = 8703;
        public static final int ConstraintLayout_Layout_constraintSet = 8704;
        public static final int ConstraintLayout_Layout_constraint_referenced_ids = 8705;
        public static final int ConstraintLayout_Layout_layout_constrainedHeight = 8706;
        public static final int ConstraintLayout_Layout_layout_constrainedWidth = 8707;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 8708;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 8709;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 8710;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 8711;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 8712;
        public static final int ConstraintLayout_Layout_layout_constraintCircle = 8713;
        public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 8714;
        public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 8715;
        public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 8716;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 8717;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 8718;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 8719;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 8720;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 8721;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 8722;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 8723;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 8724;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 8725;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 8726;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 8727;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 8728;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 8729;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 8730;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 8731;
        public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 8732;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 8733;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 8734;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 8735;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 8736;
        public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 8737;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 8738;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 8739;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 8740;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 8741;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 8742;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 8743;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 8744;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 8745;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 8746;
        public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 8747;
        public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 8748;
        public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 8749;
        public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 8750;
        public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 8751;
        public static final int ConstraintLayout_Layout_layout_goneMarginRight = 8752;
        public static final int ConstraintLayout_Layout_layout_goneMarginStart = 8753;
        public static final int ConstraintLayout_Layout_layout_goneMarginTop = 8754;
        public static final int ConstraintLayout_Layout_layout_optimizationLevel = 8755;
        /**
         * ConstraintLayout_placeholder is its own prefix, separate from ConstraintLayout_Layout.
         * Its two entries, 8756 and 8757, come straight after layout_optimizationLevel at 8755.
         */
        public static final int ConstraintLayout_placeholder_content = 8756;
        public static final int ConstraintLayout_placeholder_emptyVisibility = 8757;
        /**
         * ConstraintSet starts with android_ entries that have no counterpart in the
         * ConstraintLayout_Layout group, such as android_alpha, android_elevation and android_id.
         * This is one reason the twin offsets above vary.
         */
        public static final int ConstraintSet_android_alpha = 8758;
        public static final int ConstraintSet_android_elevation = 8759;
        public static final int ConstraintSet_android_id = 8760;
        public static final int ConstraintSet_android_layout_height = 8761;
        public static final int ConstraintSet_android_layout_marginBottom = 8762;
        public static final int ConstraintSet_android_layout_marginEnd = 8763;
        public static final int ConstraintSet_android_layout_marginLeft = 8764;
        public static final int ConstraintSet_android_layout_marginRight = 8765;
        public static final int ConstraintSet_android_layout_marginStart = 8766;
        public static final int ConstraintSet_android_layout_marginTop = 8767;
        public static final int ConstraintSet_android_layout_width = 8768;
        public static final int ConstraintSet_android_maxHeight = 8769;
        public static final int ConstraintSet_android_maxWidth = 8770;
        public static final int ConstraintSet_android_minHeight = 8771;
        public static final int ConstraintSet_android_minWidth = 8772;
        public static final int ConstraintSet_android_orientation = 8773;
        public static final int ConstraintSet_android_rotation = 8774;
        public static final int ConstraintSet_android_rotationX = 8775;
        public static final int ConstraintSet_android_rotationY = 8776;
        public static final int ConstraintSet_android_scaleX = 8777;
        public static final int ConstraintSet_android_scaleY = 8778;
        public static final int ConstraintSet_android_transformPivotX = 8779;
        public static final int ConstraintSet_android_transformPivotY = 8780;
        public static final int ConstraintSet_android_translationX = 8781;
        public static final int ConstraintSet_android_translationY = 8782;
        public static final int ConstraintSet_android_translationZ = 8783;
        public static final int ConstraintSet_android_visibility = 8784;
        /**
         * From here the ConstraintSet names mirror the ConstraintLayout_Layout names without the
         * extra layout_ step. Compare ConstraintSet_layout_constraintCircle at 8796 with
         * ConstraintLayout_Layout_layout_constraintCircle at 8713. Copy names from the matching
         * group rather than rebuilding them by hand.
         */
        public static final int ConstraintSet_barrierAllowsGoneWidgets = 8785;
        public static final int ConstraintSet_barrierDirection = 8786;
        public static final int ConstraintSet_chainUseRtl = 8787;
        public static final int ConstraintSet_constraint_referenced_ids = 8788;
        public static final int ConstraintSet_layout_constrainedHeight = 8789;
        public static final int ConstraintSet_layout_constrainedWidth = 8790;
        public static final int ConstraintSet_layout_constraintBaseline_creator = 8791;
        public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 8792;
        public static final int ConstraintSet_layout_constraintBottom_creator = 8793;
        public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 8794;
        public static final int ConstraintSet_layout_constraintBottom_toTopOf = 8795;
        public static final int ConstraintSet_layout_constraintCircle = 8796;
        public static final int ConstraintSet_layout_constraintCircleAngle = 8797;
        public static final int ConstraintSet_layout_constraintCircleRadius = 8798;
        public static final int ConstraintSet_layout_constraintDimensionRatio = 8799;
        public static final int ConstraintSet_layout_constraintEnd_toEndOf = 8800;
        public static final int ConstraintSet_layout_constraintEnd_toStartOf = 8801;
        public static final int ConstraintSet_layout_constraintGuide_begin = 8802;
        public static final int ConstraintSet_layout_constraintGuide_end = 8803;
        public static final int ConstraintSet_layout_constraintGuide_percent = 8804;
        public static final int ConstraintSet_layout_constraintHeight_default = 8805;
        public static final int ConstraintSet_layout_constraintHeight_max = 8806;
        public static final int ConstraintSet_layout_constraintHeight_min = 8807;
        public static final int ConstraintSet_layout_constraintHeight_percent = 8808;
        public static final int ConstraintSet_layout_constraintHorizontal_bias = 8809;
        public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 8810;
        public static final int ConstraintSet_layout_constraintHorizontal_weight = 8811;
        public static final int ConstraintSet_layout_constraintLeft_creator = 8812;
        public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 8813;
        public static final int ConstraintSet_layout_constraintLeft_toRightOf = 8814;
        public static final int ConstraintSet_layout_constraintRight_creator = 8815;
        public static final int ConstraintSet_layout_constraintRight_toLeftOf = 8816;
        public static final int ConstraintSet_layout_constraintRight_toRightOf = 8817;
        public static final int ConstraintSet_layout_constraintStart_toEndOf = 8818;
        public static final int ConstraintSet_layout_constraintStart_toStartOf = 8819;
        public static final int ConstraintSet_layout_constraintTop_creator = 8820;
        public static final int ConstraintSet_layout_constraintTop_toBottomOf = 8821;
        public static final int ConstraintSet_layout_constraintTop_toTopOf = 8822;
        public static final int ConstraintSet_layout_constraintVertical_bias = 8823;
        public static final int ConstraintSet_layout_constraintVertical_chainStyle = 8824;
        public static final int ConstraintSet_layout_constraintVertical_weight = 8825;
        public static final int ConstraintSet_layout_constraintWidth_default = 8826;
        public static final int ConstraintSet_layout_constraintWidth_max = 8827;
        public static final int ConstraintSet_layout_constraintWidth_min = 8828;
        public static final int ConstraintSet_layout_constraintWidth_percent = 8829;
        public static final int ConstraintSet_layout_editor_absoluteX = 8830;
        public static final int ConstraintSet_layout_editor_absoluteY = 8831;
        public static final int ConstraintSet_layout_goneMarginBottom = 8832;
        public static final int ConstraintSet_layout_goneMarginEnd = 8833;
        public static final int ConstraintSet_layout_goneMarginLeft = 8834;
        public static final int ConstraintSet_layout_goneMarginRight = 8835;
        public static final int ConstraintSet_layout_goneMarginStart = 8836;
        public static final int ConstraintSet_layout_goneMarginTop = 8837;
        public static final int ContactListItemView_buttonNum = 8838;
        /**
         * CoordinatorLayout and CoordinatorLayout_Layout are separate groups. The last keyline
         * entry of the first, 8840, is followed directly by the first of the second, 8841.
         */
        public static final int CoordinatorLayout_keylines = 8839;
        public static final int CoordinatorLayout_statusBarBackground = 8840;
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 8841;
        public static final int CoordinatorLayout_Layout_layout_anchor = 8842;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 8843;
        public static final int CoordinatorLayout_Layout_layout_behavior = 8844;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 8845;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 8846;
        public static final int CoordinatorLayout_Layout_layout_keyline = 8847;
        /**
         * These names keep their capitals and underscores as written, for example
         * BackGround_Color, Circle_Pic and Hour_Pic. Refer to them by that exact spelling.
         */
        public static final int CustomClock_BackGround_Color = 8848;
        public static final int CustomClock_CenterX = 8849;
        public static final int CustomClock_CenterY = 8850;
        public static final int CustomClock_Circle_Color = 8851;
        public static final int CustomClock_Circle_Pic = 8852;
        public static final int CustomClock_Hour_Pic = 8853;
        public static final int CustomClock_Minute_Pic = 8854;
        public static final int CustomClock_Second_Pic = 8855;
        /**
         * At 8856 this is the highest number in the class. Reusing any value already present here
         * would make two names stand for the same number.
         */
        public static final int CustomTheme_gifViewStyle = 8856;
    }
}
