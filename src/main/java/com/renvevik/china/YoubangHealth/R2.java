package com.renvevik.china.YoubangHealth;

/**
 * Holds integer constants looked up by name, nested by kind. The class is final, so it cannot be
 * subclassed. Every field is a static final int set from a literal, which makes it a compile-time
 * constant.
 */
/**
 * Every field in R2 is static final int with a literal initializer, so each is a compile-time
 * constant. Callers can therefore use these names where Java requires a constant, such as
 * annotation arguments and switch case labels. javac copies the number into each class that reads
 * it, so a changed value here reaches already compiled callers only when they are rebuilt too.
 */
/**
 * Holds resource numbers as compile-time int constants grouped by kind, with one nested class each
 * for id, layout and integer. Each field is static final and set from a literal, so it is a
 * constant expression. It can therefore appear in annotation arguments and switch case labels,
 * where a plain static field would not compile. The compiler copies these values into every class
 * that reads them. After a number here changes, any class compiled against the old number keeps it
 * until that class is rebuilt too.
 */
/**
 * Every constant here is a static final int set from a literal, so it is a compile-time constant.
 * The Java compiler copies the number into each class that reads it. Changing a value here has no
 * effect on classes already compiled against the old one until those classes are rebuilt too.
 * Being constant expressions, these fields can also be used as annotation arguments and as switch
 * case labels.
 */
/**
 * Holds only compile-time int constants, grouped in static nested classes. A constant with a
 * literal initializer is copied into every class that reads it when that class is compiled.
 * Changing a number here does not reach already compiled callers until they are rebuilt. The
 * constants can also be used as switch case labels and annotation values, which plain static
 * fields could not.
 */
public final class R2 {

    public static final class styleable {
    /**
     * Each field here is named after a group and one attribute in that group, joined by an
     * underscore. Names follow the underscore spelling exactly as written, including odd capitals
     * such as CustomClock_BackGround_Color, so look a field up by its exact name. Every value in
     * this class is different from every other. A new line must take a number that no other field
     * in this class uses.
     */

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
    /**
     * The values in this class run without gaps from 9212 to 9550, one per field: 9550 - 9212 + 1
     * = 339 fields. No two fields share a value. Keep it that way, because two case labels with
     * equal constants in one switch fail to compile.
     */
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

    public static final class id {
	/**
	 * View id numbers form one unbroken run from 2770 to 2894, rising by one per field, which
	 * gives 125 entries (2894 - 2770 + 1). The run does not overlap the integer block (5690 to
	 * 5704) or the layout block (5885 to 6273). So within this file a number alone tells which
	 * nested class it came from. Entries are in plain character-code order, which puts every name
	 * starting with a capital letter before every name starting with a small letter.
	 */
        public static final int ALT = 2770;
        public static final int BLOCK = 2771;
        public static final int BL_TR = 2772;
        public static final int BOTH = 2773;
        public static final int BOTTOM = 2774;
        public static final int BOTTOM_TOP = 2775;
        public static final int BR_TL = 2776;
        public static final int CTRL = 2777;
        public static final int FUNCTION = 2778;
        /**
         * Character-code order is why this name follows FUNCTION: the capital U in FUNCTION sorts
         * before the small i here. An alphabetical sort that ignores case would swap the two names
         * and shift both numbers.
         */
        public static final int FixedBehind = 2779;
        public static final int FixedFront = 2780;
        public static final int LEFT = 2781;
        public static final int LEFT_CENTER_RIGHT = 2782;
        public static final int LEFT_RIGHT = 2783;
        public static final int META = 2784;
        public static final int MULTI = 2785;
        public static final int MatchLayout = 2786;
        /**
         * NONE, SINGLE, MULTI and the direction names are separate ids with their own numbers. No
         * field here relates them to each other. Code that compares against one of them must use
         * that exact constant and not assume its neighbours.
         */
        public static final int NONE = 2787;
        public static final int NORMAL = 2788;
        public static final int PRESS = 2789;
        public static final int RIGHT = 2790;
        public static final int RIGHT_LEFT = 2791;
        public static final int SELECT = 2792;
        public static final int SHIFT = 2793;
        public static final int SHOW = 2794;
        public static final int SINGLE = 2795;
        public static final int SYM = 2796;
        public static final int Scale = 2797;
        public static final int Scan_Layout = 2798;
        public static final int TL_BR = 2799;
        public static final int TOP = 2800;
        public static final int TOP_BOTTOM = 2801;
        public static final int TOP_CENTER_BOTTOM = 2802;
        public static final int TRIANGLE = 2803;
        public static final int TR_BL = 2804;
        public static final int Translate = 2805;
        /**
         * Small-letter names begin here and carry on from 2806 with no gap after the capitalised
         * run that ends at 2805. Adding a capitalised name would therefore push every later id up
         * by one unless the new entry takes a number outside the run.
         */
        public static final int ab_exam = 2806;
        public static final int aboutus_about = 2807;
        public static final int aboutus_law = 2808;
        public static final int aboutus_secret = 2809;
        public static final int accordion = 2810;
        public static final int account_security_handpwd = 2811;
        public static final int account_security_handpwd_layout = 2812;
        public static final int account_security_pwd_layout = 2813;
        public static final int account_security_user_phone = 2814;
        public static final int account_security_withdrawpwd = 2815;
        public static final int account_security_withdrawpwd_layout = 2816;
        public static final int accreditation_cb = 2817;
        public static final int accreditation_name_txt = 2818;
        public static final int act_solution_sv = 2819;
        public static final int action0 = 2820;
        public static final int action_bar = 2821;
        public static final int action_bar_activity_content = 2822;
        public static final int action_bar_container = 2823;
        public static final int action_bar_root = 2824;
        public static final int action_bar_spinner = 2825;
        public static final int action_bar_subtitle = 2826;
        public static final int action_bar_title = 2827;
        public static final int action_container = 2828;
        public static final int action_context_bar = 2829;
        public static final int action_divider = 2830;
        public static final int action_image = 2831;
        public static final int action_menu_divider = 2832;
        public static final int action_menu_presenter = 2833;
        public static final int action_mode_bar = 2834;
        public static final int action_mode_bar_stub = 2835;
        public static final int action_mode_close_button = 2836;
        public static final int action_text = 2837;
        public static final int actions = 2838;
        public static final int active_home_lay = 2839;
        public static final int active_home_youbi = 2840;
        public static final int active_home_youbi_num = 2841;
        public static final int active_rela = 2842;
        public static final int activity_choose_client = 2843;
        public static final int activity_chooser_view_content = 2844;
        public static final int activity_invite = 2845;
        public static final int actv = 2846;
        public static final int add = 2847;
        public static final int address_txt = 2848;
        public static final int adv_relative = 2849;
        public static final int again_send_code = 2850;
        public static final int again_try_upload_lay = 2851;
        public static final int again_try_upload_step = 2852;
        /**
         * This ends the first run at 2853. The names added after it take 2854 onward, which is
         * still clear of the integer block starting at 5690.
         */
        public static final int agentPhotoImg = 2853;
        /**
         * Ids bound with @BindView in the task and team-task screens. They carry on the run from
         * 2854 (to 2894), in character-code order, still clear of the integer block at 5690.
         */
        public static final int bottom_des = 2854;
        public static final int bottom_title = 2855;
        public static final int custom_recycle = 2856;
        public static final int description = 2857;
        public static final int group_all_step_nums = 2858;
        public static final int group_notification_red = 2859;
        public static final int group_step_back_lay = 2860;
        public static final int group_task_bg_iv = 2861;
        public static final int group_task_conclusion_tv = 2862;
        public static final int group_task_members_rv = 2863;
        public static final int group_task_ranking = 2864;
        public static final int group_task_ranking_iv = 2865;
        public static final int group_task_user_data_tv = 2866;
        public static final int group_team_name = 2867;
        public static final int group_team_tips_tv = 2868;
        public static final int group_today_step_nums = 2869;
        public static final int group_user_nickname = 2870;
        public static final int ll_award_and_rule = 2871;
        public static final int ll_notification = 2872;
        public static final int middle_des = 2873;
        public static final int middle_title = 2874;
        public static final int net_ok_home_lay = 2875;
        public static final int no_net_back_lay = 2876;
        public static final int no_net_home_lay = 2877;
        public static final int open_state = 2878;
        public static final int request_back = 2879;
        public static final int request_button = 2880;
        public static final int right_letter = 2881;
        public static final int right_letter_con = 2882;
        public static final int scroll = 2883;
        public static final int show_group_task_step = 2884;
        public static final int smart_refresh = 2885;
        public static final int state_layout = 2886;
        public static final int task_des = 2887;
        public static final int task_detail_recycle = 2888;
        public static final int task_recycler = 2889;
        public static final int task_tab = 2890;
        public static final int task_title = 2891;
        public static final int top_des = 2892;
        public static final int top_title = 2893;
        public static final int user_head_group_img = 2894;
    }

    public static final class layout {
	/**
	 * Layout numbers run without gaps from 5885 to 6273, one per field in name order, which gives
	 * 389 entries (6273 - 5885 + 1). Column spacing differs from line to line and some lines use
	 * tabs, but only the literal after the equals sign matters. Each layout value is a distinct
	 * int. A switch over several of them compiles only while no two share a number, so a copied
	 * number would show up at build time wherever both appear as case labels.
	 */
        /**
         * The first layout entry sets the base of the run. Each later name is this value plus its
         * position in the list; for example, activity_test is the 20th entry and holds 5885 + 19 =
         * 5904.
         */
        public static final int activity_sleep_alerm =                   5885;
        public static final int activity_sleep_alermsetting =            5886;
        public static final int activity_sleep_day =                     5887;
        public static final int activity_sleep_main =                    5888;
        public static final int activity_sleep_soundsetting =            5889;
        public static final int activity_sleep_week =                    5890;
        public static final int activity_star_bill =                     5891;
        public static final int activity_star_history =                  5892;
        public static final int activity_start_answer =                  5893;
        public static final int activity_submit_invite_code =            5894;
        public static final int activity_success_register =              5895;
        public static final int activity_sure_public =                   5896;
        public static final int activity_survey_client_detail =          5897;
        public static final int activity_survey_detail =                 5898;
        public static final int activity_suspension_dialog =             5899;
        public static final int activity_system_authority =              5900;
        public static final int activity_system_authority_detail =       5901;
        public static final int activity_taskacty =                      5902;
        public static final int activity_taskhistoryacty =               5903;
        public static final int activity_test =                          5904;
        public static final int activity_trainingcoursedetail =          5905;
        public static final int activity_trainingcourselist =            5906;
        public static final int activity_unlogin_fed_help =              5907;
        public static final int activity_upgrad_experience_trail =       5908;
        public static final int activity_upgrad_kyh_full =               5909;
        public static final int activity_upgrade_change_phone =          5910;
        public static final int activity_upgrade_identity_four_elements= 5911;
        public static final int activity_upgrade_phone_change_success =  5912;
        public static final int activity_verification_code =             5913;
        public static final int activity_video_full =                    5914;
        public static final int activity_weight =                        5915;
        /**
         * No space separates this name from the equals sign. It is still an ordinary constant and
         * sorts after the activity_ names because "ai" follows "ac".
         */
        public static final int aia_information_fragment=                 5916;
        public static final int aia_top_model_item =                     5917;
        public static final int badge_item_logo =                        5918;
        public static final int badge_list_item =                        5919;
        public static final int banner =                                 5920;
        public static final int bga_banner_item_image =                  5921;
        public static final int big_image =                              5922;
        public static final int card_item =                              5923;
        public static final int card_item_survey =                       5924;
        public static final int cell_card_back =                         5925;
        public static final int cell_card_front =                        5926;
        public static final int client_label_item =                      5927;
        public static final int client_mes_popupwindow=                  5928;
        public static final int collection_grid_item =                   5929;
        public static final int cube_ptr_classic_default_footer =        5930;
        public static final int cube_ptr_classic_default_header =        5931;
        public static final int cube_ptr_simple_loading =                5932;
        public static final int customer_invitation_layout =             5933;
        public static final int customprogressdialog =                   5934;
        public static final int day_atask_item =                         5935;
        public static final int design_bottom_navigation_item =          5936;
        public static final int design_bottom_sheet_dialog =             5937;
        public static final int design_layout_snackbar =                 5938;
        public static final int design_layout_snackbar_include =         5939;
        public static final int design_layout_tab_icon =                 5940;
        public static final int design_layout_tab_text =                 5941;
        public static final int design_menu_item_action_area =           5942;
        public static final int design_navigation_item =                 5943;
        public static final int design_navigation_item_header =          5944;
        public static final int design_navigation_item_separator =       5945;
        public static final int design_navigation_item_subheader =       5946;
        public static final int design_navigation_menu =                 5947;
        public static final int design_navigation_menu_item =            5948;
        public static final int design_text_input_password_icon =        5949;
        public static final int detail_person_list_item =                5950;
        public static final int dialog_agent_exclusive =                 5951;
        public static final int dialog_base =                            5952;
        public static final int dialog_base_group =                      5953;
        public static final int dialog_base_remind =                     5954;
        public static final int dialog_base_rights =                     5955;
        public static final int dialog_base_tips =                       5956;
        public static final int dialog_birthday_error =                  5957;
        public static final int dialog_cache =                           5958;
        public static final int dialog_characteristic_rights =           5959;
        public static final int dialog_choose_search =                   5960;
        public static final int dialog_client =                          5961;
        public static final int dialog_common =                          5962;
        public static final int dialog_common_one =                      5963;
        public static final int dialog_common_one_btn =                  5964;
        public static final int dialog_common_two =                      5965;
        public static final int dialog_copy_success =                    5966;
        public static final int dialog_custom_one_btn =                  5967;
        public static final int dialog_download =                        5968;
        public static final int dialog_friend_breakthrough =             5969;
        public static final int dialog_get_badge =                       5970;
        public static final int dialog_growtholan_tips =                 5971;
        public static final int dialog_half_image =                      5972;
        public static final int dialog_health_growth =                   5973;
        public static final int dialog_hospital =                        5974;
        public static final int dialog_iknow =                           5975;
        public static final int dialog_level_tips =                      5976;
        public static final int dialog_light =                           5977;
        public static final int dialog_lightsleep =                      5978;
        public static final int dialog_luck_draw =                       5979;
        public static final int dialog_main_birthday_pop =               5980;
        public static final int dialog_medical_care =                    5981;
        public static final int dialog_mi_sync_tip =                     5982;
        public static final int dialog_mi_unbind_tip =                   5983;
        /**
         * The digits are part of the field name and have no link to the value 5984. The number
         * follows only from this entry's place in the run.
         */
        public static final int dialog_module_1732 =                     5984;
        public static final int dialog_msg_tips =                        5985;
        public static final int dialog_new_buy_insurance_policy =        5986;
        public static final int dialog_normal_text_tip =                 5987;
        public static final int dialog_notification =                    5988;
        public static final int dialog_question_answer_result =          5989;
        public static final int dialog_rectangular =                     5990;
        public static final int dialog_request_join =                    5991;
        public static final int dialog_share_result =                    5992;
        public static final int dialog_show_step =                       5993;
        public static final int dialog_step_tip =                        5994;
        public static final int dialog_success =                         5995;
        public static final int dialog_successsub =                      5996;
        public static final int dialog_task_invitation =                 5997;
        public static final int dialog_task_strategy =                   5998;
        public static final int dialog_tips =                            5999;
        public static final int dialog_update_nick_name =                6000;
        public static final int dialog_upgrade_vip =                     6001;
        public static final int dialog_upgrade_vip_no_reward =           6002;
        public static final int dialog_video_play =                      6003;
        public static final int dialog_waring_fedback =                  6004;
        public static final int dialog_waring_limit1 =                   6005;
        public static final int elv_child_item =                         6006;
        public static final int elv_parent_item =                        6007;
        public static final int error =                                  6008;
        public static final int error_white_bg =                         6009;
        public static final int exam_card =                              6010;
        public static final int exam_list_item =                         6011;
        public static final int feedback_child =                         6012;
        public static final int feedback_os_option =                     6013;
        public static final int feedback_un_login_child =                6014;
        public static final int filter_layout =                          6015;
        public static final int filter_title_layout =                    6016;
        public static final int fragment_active_new =                    6017;
        public static final int fragment_aia =                           6018;
        public static final int fragment_anti_step =                     6019;
        public static final int fragment_data =                          6020;
        public static final int fragment_exam =                          6021;
        public static final int fragment_exclusive_task =                6022;
        public static final int fragment_experience_card =               6023;
        public static final int fragment_five_pass =                     6024;
        public static final int fragment_four_pass =                     6025;
        public static final int fragment_group =                         6026;
        public static final int fragment_growthplan =                    6027;
        public static final int fragment_my =                            6028;
        public static final int fragment_my_full =                       6029;
        public static final int fragment_my_head_new_user =              6030;
        public static final int fragment_my_head_old_user =              6031;
        public static final int fragment_new_card =                      6032;
        public static final int fragment_new_discovery =                 6033;
        public static final int fragment_nutirtion_main =                6034;
        public static final int fragment_one_pass =                      6035;
        public static final int fragment_sleep =                         6036;
        public static final int fragment_three_pass =                    6037;
        public static final int fragment_tounlock =                      6038;
        public static final int fragment_two_pass =                      6039;
        public static final int friend_invitation_layout =               6040;
        public static final int group_details_modify_name_dialog =       6041;
        public static final int group_gift_single_item =                 6042;
        /**
         * Tabs pad the next three lines where other lines use spaces. The values 6043, 6044 and
         * 6045 still follow on directly from the line above.
         */
        public static final int group_share_dialog =					 6043;
        public static final int group_step_gift_item =					 6044;
        public static final int	group_task_all_members_item =			 6045;
        public static final int group_task_details_item =                6046;
        public static final int group_task_help_animation =              6047;
        public static final int group_task_item =                        6048;
        public static final int group_task_lay =                         6049;
        public static final int group_task_list_title_lay =              6050;
        public static final int group_task_members_item =                6051;
        public static final int group_task_net_error_lay =               6052;
        public static final int group_task_title_lay =                   6053;
        public static final int growth_plan_grid_item =                  6054;
        public static final int guide =                                  6055;
        public static final int header =                                 6056;
        public static final int header_aph =                             6057;
        public static final int img_error =                              6058;
        public static final int include_award_rule_one =                 6059;
        public static final int include_award_rule_three =              6060;
        public static final int include_award_rule_two =                 6061;
        public static final int information_item =                       6062;
        public static final int invite_layout =                          6063;
        public static final int item_activity_cash_record =              6064;
        public static final int item_activity_day_points =               6065;
        public static final int item_activity_points_record =            6066;
        public static final int item_activity_presents_got =             6067;
        public static final int item_activity_presents_not_get =         6068;
        public static final int item_aia_course =                        6069;
        public static final int item_aia_cursor_layout =                 6070;
        public static final int item_aia_information =                   6071;
        public static final int item_aia_information_header =            6072;
        public static final int item_aia_non_characteristic =            6073;
        public static final int item_aia_recommand =                     6074;
        public static final int item_aia_understand =                    6075;
        public static final int item_ask_history =                       6076;
        public static final int item_can_add_card_list =                 6077;
        public static final int item_chat_dialog_left =                  6078;
        public static final int item_chat_dialog_right =                 6079;
        public static final int item_client_filter =                     6080;
        public static final int item_course_introduction =               6081;
        public static final int item_course_list =                       6082;
        public static final int item_create_custom =                     6083;
        public static final int item_create_group_choose =               6084;
        public static final int item_create_group_message =              6085;
        public static final int item_custom_birthday_message_normal =    6086;
        public static final int item_custom_invitation =                 6087;
        public static final int item_custom_message_normal =             6088;
        public static final int item_cyclewheel =                        6089;
        public static final int item_cyclewheel_1 =                      6090;
        public static final int item_dialog_characteristic_rights =     6091;
        public static final int item_dialog_recycle_characteristic_rights=6092;
        /**
         * The name on the line above runs straight into its number with no padding. That does not
         * change the order: 6091, 6092 and 6093 stay consecutive.
         */
        public static final int item_dialog_task_invitation =            6093;
        public static final int item_ecm_aia_client =                    6094;
        public static final int item_ecm_client =                        6095;
        public static final int item_elv_child_adapter =                 6096;
        public static final int item_elv_group_adapter =                 6097;
        public static final int item_elv_notification_child_adapter =    6098;
        public static final int item_elv_notification_group_adapter =    6099;
        public static final int item_everyday_task =                     6100;
        public static final int item_fedhelp_list =                      6101;
        public static final int item_filter_choose =                     6102;
        public static final int item_filter_list =                       6103;
        public static final int item_flow_tag_view =                     6104;
        public static final int item_friend_task_tab =                   6105;
        public static final int item_group_message =                     6106;
        public static final int item_group_task_anwer_detail =           6107;
        public static final int item_header_lv_strategy_award =          6108;
        public static final int item_health_chat =                       6109;
        public static final int item_health_lable =                      6110;
        public static final int item_inner_filter_choose =               6111;
        public static final int item_interactive_message =               6112;
        public static final int item_invitation_good_friend =            6113;
        public static final int item_invitation_relationship =           6114;
        public static final int item_kyh_products =                      6115;
        public static final int item_kyh_products_recommende =           6116;
        public static final int item_kyhfull_list =                      6117;
        public static final int item_lv_award_setting =                  6118;
        public static final int item_lv_award_setting_type =             6119;
        public static final int item_lv_rule_adapter =                   6120;
        public static final int item_lv_rule_head =                      6121;
        public static final int item_lv_strategy_adapter_type_award =    6122;
        public static final int item_lv_strategy_award_adapter =         6123;
        public static final int item_lv_strategy_task_adapter =          6124;
        public static final int item_menu =                              6125;
        public static final int item_message_template =                  6126;
        public static final int item_message_template_single =           6127;
        public static final int item_msg_template_content =              6128;
        public static final int item_msg_template_type =                 6129;
        public static final int item_my_birthday_message_normal =        6130;
        public static final int item_my_fragment_member_benefits =       6131;
        public static final int item_my_fragment_member_carefully_chosen =6132;
        public static final int item_my_fragment_old_member_benefits =   6133;
        public static final int item_my_health_partners_list =           6134;
        public static final int item_my_policy =                         6135;
        public static final int item_mygoodfriend =                      6136;
        public static final int item_new_my_task =                       6137;
        public static final int item_one_year_honor =                    6138;
        public static final int item_one_year_honor_edit =               6139;
        public static final int item_partners_professional_accreditation=6140;
        public static final int item_presents_sort_popup =               6141;
        public static final int item_professional_accreditation =        6142;
        public static final int item_professional_accreditation_edit =   6143;
        public static final int item_recycler_policy_rights =            6144;
        public static final int item_recyclerview =                      6145;
        public static final int item_red_head_label =                    6146;
        public static final int item_reward_register =                   6147;
        public static final int item_reward_register_single =            6148;
        public static final int item_rule =                              6149;
        public static final int item_share_dialog =                      6150;
        public static final int item_sleep_alerm_setting =               6151;
        public static final int item_sleep_alerm_sound_setting =         6152;
        public static final int item_spread =                            6153;
        public static final int item_star_history_day_recode =           6154;
        public static final int item_star_history_month_recode =         6155;
        public static final int item_surveydetails_list =                6156;
        public static final int item_system_authority =                  6157;
        public static final int item_taskdetails_list =                  6158;
        public static final int item_taskhistory_list =                  6159;
        public static final int item_textview =                          6160;
        public static final int item_under_stand_fotter =                6161;
        public static final int item_user_allclient =                    6162;
        public static final int item_user_message_normal =               6163;
        public static final int item_wonderfull_rights_interests =       6164;
        public static final int kprogresshud_hud =                       6165;
        public static final int layout_banner =                          6166;
        public static final int layout_client_history_tip =              6167;
        public static final int layout_item_table =                      6168;
        public static final int layout_tab =                             6169;
        public static final int layout_tab_bottom =                      6170;
        public static final int layout_tab_left =                        6171;
        public static final int layout_tab_right =                       6172;
        public static final int layout_tab_segment =                     6173;
        public static final int layout_tab_top =                         6174;
        public static final int layout_test =                            6175;
        public static final int list_item =                              6176;
        public static final int listview_header =                        6177;
        public static final int loadding_head_layout =                   6178;
        public static final int loading_state =                          6179;
        public static final int member_gridview_item =                   6180;
        public static final int member_recyclerview_item =               6181;
        public static final int member_tips_dialog =                     6182;
        public static final int move_protect_item =                      6183;
        public static final int mtrl_layout_snackbar =                   6184;
        public static final int mtrl_layout_snackbar_include =           6185;
        public static final int my_agent_public_rocord =                 6186;
        public static final int my_client_exam_person =                  6187;
        public static final int my_client_item =                         6188;
        public static final int my_client_register_item =                6189;
        public static final int my_client_unregister_item =              6190;
        public static final int my_device =                              6191;
        public static final int myfooter_layout =                        6192;
        public static final int notification_action =                    6193;
        public static final int notification_action_tombstone =          6194;
        public static final int notification_media_action =              6195;
        public static final int notification_media_cancel_action =       6196;
        public static final int notification_template_big_media =        6197;
        public static final int notification_template_big_media_custom = 6198;
        public static final int notification_template_big_media_narrow = 6199;
        /**
         * This is the longest notification name and it still takes the next number, 6200. Line
         * length and alignment have no bearing on the values.
         */
        public static final int notification_template_big_media_narrow_custom=6200;
        public static final int notification_template_custom_big =       6201;
        public static final int notification_template_icon_group =       6202;
        public static final int notification_template_lines_media =      6203;
        public static final int notification_template_media =            6204;
        public static final int notification_template_media_custom =     6205;
        public static final int notification_template_part_chronometer = 6206;
        public static final int notification_template_part_time =        6207;
        public static final int permission_dialog =                      6208;
        public static final int photo_select_dialog =                    6209;
        public static final int picker_item_photo =                      6210;
        public static final int popupwindow_bank =                       6211;
        public static final int popupwindow_branch_company =             6212;
        public static final int popupwindow_city =                       6213;
        public static final int popupwindow_department =                 6214;
        public static final int popupwindow_fedback =                    6215;
        public static final int popupwindow_filter_cash_record =         6216;
        public static final int popupwindow_height =                     6217;
        public static final int popupwindow_identify_four_birthday =     6218;
        public static final int popupwindow_identify_four_gender =       6219;
        public static final int popupwindow_identify_four_id_type =      6220;
        public static final int popupwindow_pager_tips =                 6221;
        public static final int popupwindow_province =                   6222;
        public static final int popupwindow_province_city =              6223;
        public static final int popupwindow_provinces =                  6224;
        public static final int popupwindow_region =                     6225;
        public static final int popupwindow_weight =                     6226;
        public static final int presents_sort_popup =                    6227;
        public static final int private_agreement_dialog =               6228;
        public static final int receive_group_task_dialog =              6229;
        public static final int register_success_company_request =        6230;
        public static final int register_success_request =               6231;
        public static final int register_success_request_company_have_no_reward=6232;
        public static final int register_success_request_have_no_reward =6233;
        public static final int select_dialog_item_material =            6234;
        public static final int select_dialog_multichoice_material =     6235;
        public static final int select_dialog_singlechoice_material =    6236;
        public static final int share_answer_item =                      6237;
        public static final int share_dialog =                           6238;
        public static final int share_layout =                           6239;
        public static final int show_error =                             6240;
        public static final int slide_view_merge =                       6241;
        public static final int small_notes_item =                       6242;
        public static final int state_layout_double_empty =              6243;
        public static final int state_layout_empty =                     6244;
        public static final int state_layout_error =                     6245;
        public static final int state_layout_loading =                   6246;
        public static final int state_layout_login =                     6247;
        public static final int state_layout_no_network =                6248;
        public static final int state_layout_time_out =                  6249;
        public static final int stored_procedure_dialog =                6250;
        public static final int support_simple_spinner_dropdown_item =   6251;
        public static final int tab_text_layout =                        6252;
        public static final int toast =                                  6253;
        public static final int top_header =                             6254;
        public static final int top_header_edit =                        6255;
        public static final int top_layout =                             6256;
        public static final int unregister_client_item =                 6257;
        public static final int video_layout_cover =                     6258;
        public static final int video_layout_standard =                  6259;
        public static final int video_progress_dialog =                  6260;
        public static final int view_guide =                             6261;
        public static final int view_guide_five =                        6262;
        public static final int view_guide_four =                        6263;
        public static final int view_guide_item =                        6264;
        public static final int view_refresh_header =                    6265;
        public static final int view_toast =                             6266;
        public static final int view_up_load_more =                      6267;
        public static final int view_up_nohting =                        6268;
        public static final int viptips1 =                               6269;
        public static final int viptips2 =                               6270;
        public static final int viptips3 =                               6271;
        public static final int welcome =                                6272;
        /**
         * This is the last layout, so the run ends at 6273. A new layout placed by name order
         * earlier in the list would need every later number raised by one, and every user of those
         * numbers rebuilt.
         */
        public static final int xlistview_header =                       6273;
    }

    public static final class integer {
	/**
	 * Integer resource numbers run from 5690 to 5704, which gives 15 entries (5704 - 5690 + 1).
	 * They lie below the layout block, leaving 181 unused numbers before it (5885 - 5704 - 1 =
	 * 180, counting from 5705 to 5884 inclusive). The block could grow that far before it met
	 * layout values. The fields are separated by tabs where the other blocks use spaces. Each one
	 * is still a single int constant, and the semicolon standing apart still ends its declaration.
	 */
		/**
		 * These values are resource numbers, not the durations, counts or alpha amounts the names
		 * describe. Using one directly as a time in milliseconds or as a line limit would give
		 * 5690 and so on, not the configured setting.
		 */
		public	static	final	int	abc_config_activityDefaultDur	=	5690	;
		public	static	final	int	abc_config_activityShortDur	=	5691	;
		public	static	final	int	app_bar_elevation_anim_duration	=	5692	;
		public	static	final	int	bottom_sheet_slide_duration	=	5693	;
		public	static	final	int	cancel_button_image_alpha	=	5694	;
		public	static	final	int	config_tooltipAnimTime	=	5695	;
		public	static	final	int	design_snackbar_text_max_lines	=	5696	;
		public	static	final	int	design_tab_indicator_anim_duration_ms	=	5697	;
		public	static	final	int	hide_password_duration	=	5698	;
		public	static	final	int	mtrl_btn_anim_delay_ms	=	5699	;
		public	static	final	int	mtrl_btn_anim_duration_ms	=	5700	;
		public	static	final	int	mtrl_chip_anim_duration	=	5701	;
		public	static	final	int	mtrl_tab_indicator_anim_duration_ms	=	5702	;
		/**
		 * show_password_duration comes right after mtrl_tab_indicator_anim_duration_ms in name
		 * order, so it is 5703. hide_password_duration, earlier in the list, is 5698. The two are
		 * separate numbers and neither is derived from the other.
		 */
		public	static	final	int	show_password_duration	=	5703	;
		/**
		 * This is the last integer entry, ending the block at 5704. It is still a resource number
		 * like the others, not the maximum count its name mentions.
		 */
		public	static	final	int	status_bar_notification_info_maxnum	=	5704	;
    }

    public static final class attr {
	/**
	 * The values here run 22, 23, ... 89 with no gaps or repeats, one per field, which makes 68
	 * entries. They follow the order of the names, so adding a name in its sorted place and
	 * keeping the sequence dense means renumbering every entry after it.
	 */
		/**
		 * Names sort by character code, so the capitalised names BackGround_Color through
		 * Second_Pic take the lowest numbers. Uppercase letters come before lowercase ones in that
		 * order.
		 */
		public static final int BackGround_Color = 22;
		public static final int CenterX = 23;
		public static final int CenterY = 24;
		public static final int Circle_Color = 25;
		public static final int Circle_Pic = 26;
		public static final int Hour_Pic = 27;
		public static final int Minute_Pic = 28;
		public static final int RTdegree = 29;
		public static final int Second_Pic = 30;
		/**
		 * This is the first lowercase name, so it follows Second_Pic at 30 and takes 31.
		 */
		public static final int actionBarDivider = 31;
		public static final int actionBarItemBackground = 32;
		public static final int actionBarPopupTheme = 33;
		public static final int actionBarSize = 34;
		public static final int actionBarSplitStyle = 35;
		public static final int actionBarStyle = 36;
		public static final int actionBarTabBarStyle = 37;
		public static final int actionBarTabStyle = 38;
		public static final int actionBarTabTextStyle = 39;
		public static final int actionBarTheme = 40;
		public static final int actionBarWidgetTheme = 41;
		public static final int actionButtonStyle = 42;
		public static final int actionDropDownStyle = 43;
		public static final int actionLayout = 44;
		public static final int actionMenuTextAppearance = 45;
		public static final int actionMenuTextColor = 46;
		public static final int actionModeBackground = 47;
		public static final int actionModeCloseButtonStyle = 48;
		public static final int actionModeCloseDrawable = 49;
		public static final int actionModeCopyDrawable = 50;
		public static final int actionModeCutDrawable = 51;
		public static final int actionModeFindDrawable = 52;
		public static final int actionModePasteDrawable = 53;
		public static final int actionModePopupWindowStyle = 54;
		public static final int actionModeSelectAllDrawable = 55;
		public static final int actionModeShareDrawable = 56;
		public static final int actionModeSplitBackground = 57;
		public static final int actionModeStyle = 58;
		public static final int actionModeWebSearchDrawable = 59;
		public static final int actionOverflowButtonStyle = 60;
		public static final int actionOverflowMenuStyle = 61;
		public static final int actionProviderClass = 62;
		public static final int actionViewClass = 63;
		public static final int activityChooserViewStyle = 64;
		public static final int alertDialogButtonGroupStyle = 65;
		public static final int alertDialogCenterButtons = 66;
		public static final int alertDialogStyle = 67;
		public static final int alertDialogTheme = 68;
		public static final int alignContent = 69;
		public static final int alignItems = 70;
		public static final int alignmentMode = 71;
		public static final int allRadius = 72;
		public static final int allowStacking = 73;
		/**
		 * The field name alpha matches a common view property name. It is still just the number 74
		 * here and carries no alpha value itself.
		 */
		public static final int alpha = 74;
		public static final int alphabeticModifiers = 75;
		public static final int animTime = 76;
		public static final int antiAlias = 77;
		public static final int arcColor1 = 78;
		public static final int arcColor2 = 79;
		public static final int arcColor3 = 80;
		public static final int arcColors = 81;
		public static final int arcWidth = 82;
		public static final int arrowHeadLength = 83;
		public static final int arrowShaftLength = 84;
		public static final int autoCompleteTextViewStyle = 85;
		public static final int autoSizeMaxTextSize = 86;
		public static final int autoSizeMinTextSize = 87;
		public static final int autoSizePresetSizes = 88;
		/**
		 * This is the last attr entry. The next number used anywhere in this file is 1040 in bool,
		 * so the gap after 89 holds no value from this file.
		 */
		public static final int autoSizeStepGranularity = 89;
    /**
     * Four hundred thirty-seven names numbered 603 to 1039 with no gaps (1039 − 603 + 1 = 437).
     * None of these values overlaps the 1 to 21 used in anim, so a number alone tells which of the
     * two groups it came from. Each value is one more than the entry above it, and the names are
     * in character-code order. An insertion shifts every later value by one, and every class
     * compiled against the old numbers keeps the old ones.
     */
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

    public static final class bool {
	/**
	 * Six entries from 1040 to 1045, dense and ascending in name order like the other groups. The
	 * names sort by character code, so every abc_ entry comes before mtrl_.
	 */
		/**
		 * This is the first value of this group, 1040. The color group continues straight on from
		 * this group's last value.
		 */
		public static final int abc_action_bar_embed_tabs = 1040;
		public static final int abc_allow_stacked_button_bar = 1041;
		public static final int abc_config_actionMenuItemAllCaps = 1042;
		public static final int abc_config_closeDialogWhenTouchOutside = 1043;
		public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 1044;
		/**
		 * This is the last bool value, 1045. color starts at 1046, so growing this group without
		 * shifting color would make values collide.
		 */
		public static final int mtrl_btn_textappearance_all_caps = 1045;
    }

    public static final class color {
	/**
	 * 409 entries from 1046 to 1454, one apart and in name order. Names that look alike stay
	 * separate fields with separate numbers, for example color_D31045 at 1165 and color_D31145 at
	 * 1166. Equal-looking spellings therefore cannot be swapped without changing which number a
	 * caller gets.
	 */
		/**
		 * This continues directly from bool, whose last value is 1045. The two groups together
		 * form one unbroken run from 1040 to 1454.
		 */
		public static final int aaaaaa = 1046;
		public static final int abc_background_cache_hint_selector_material_dark = 1047;
		public static final int abc_background_cache_hint_selector_material_light = 1048;
		public static final int abc_btn_colored_borderless_text_material = 1049;
		public static final int abc_btn_colored_text_material = 1050;
		public static final int abc_color_highlight_material = 1051;
		public static final int abc_hint_foreground_material_dark = 1052;
		public static final int abc_hint_foreground_material_light = 1053;
		public static final int abc_input_method_navigation_guard = 1054;
		public static final int abc_primary_text_disable_only_material_dark = 1055;
		public static final int abc_primary_text_disable_only_material_light = 1056;
		public static final int abc_primary_text_material_dark = 1057;
		public static final int abc_primary_text_material_light = 1058;
		public static final int abc_search_url_text = 1059;
		public static final int abc_search_url_text_normal = 1060;
		public static final int abc_search_url_text_pressed = 1061;
		public static final int abc_search_url_text_selected = 1062;
		public static final int abc_secondary_text_material_dark = 1063;
		public static final int abc_secondary_text_material_light = 1064;
		public static final int abc_tint_btn_checkable = 1065;
		public static final int abc_tint_default = 1066;
		public static final int abc_tint_edittext = 1067;
		public static final int abc_tint_seek_thumb = 1068;
		public static final int abc_tint_spinner = 1069;
		public static final int abc_tint_switch_thumb = 1070;
		public static final int abc_tint_switch_track = 1071;
		public static final int accent_material_dark = 1072;
		public static final int accent_material_light = 1073;
		public static final int arc_gray = 1074;
		public static final int arrow_right_red = 1075;
		public static final int background_floating_material_dark = 1076;
		public static final int background_floating_material_light = 1077;
		public static final int background_material_dark = 1078;
		public static final int background_material_light = 1079;
		public static final int badge_black = 1080;
		public static final int badge_date_grey_color = 1081;
		public static final int badge_dialog_grey_color = 1082;
		public static final int badge_divider_color = 1083;
		public static final int badge_gold_color = 1084;
		public static final int badge_grey_color = 1085;
		public static final int bg_agree = 1086;
		public static final int bg_award_rule = 1087;
		public static final int bg_brief_introduction_top = 1088;
		public static final int bg_notification_item = 1089;
		public static final int bg_red = 1090;
		public static final int black = 1091;
		public static final int black_1 = 1092;
		public static final int black_2 = 1093;
		public static final int black_normal = 1094;
		public static final int black_translation_1a = 1095;
		public static final int blue = 1096;
		public static final int blue_gray_line = 1097;
		public static final int blue_sleep = 1098;
		public static final int blue_step = 1099;
		public static final int bright_foreground_disabled_material_dark = 1100;
		public static final int bright_foreground_disabled_material_light = 1101;
		public static final int bright_foreground_inverse_material_dark = 1102;
		public static final int bright_foreground_inverse_material_light = 1103;
		public static final int bright_foreground_material_dark = 1104;
		public static final int bright_foreground_material_light = 1105;
		public static final int brown_color_color = 1106;
		public static final int button_material_dark = 1107;
		public static final int button_material_light = 1108;
		/**
		 * Names starting with digits or lowercase letters sort by character code like the rest, so
		 * c4c4c4 lands after button_material_light and before cardview_dark_background.
		 */
		public static final int c4c4c4 = 1109;
		public static final int cardview_dark_background = 1110;
		public static final int cardview_light_background = 1111;
		public static final int cardview_shadow_end_color = 1112;
		public static final int cardview_shadow_start_color = 1113;
		public static final int change_phone_text = 1114;
		public static final int client_bg_color = 1115;
		public static final int color999999 = 1116;
		public static final int colorAccent = 1117;
		public static final int colorItemBottom = 1118;
		public static final int colorLightGray = 1119;
		public static final int colorLine = 1120;
		public static final int colorLineFont = 1121;
		public static final int colorLineFontTitle = 1122;
		public static final int colorLineGray = 1123;
		public static final int colorPrimary = 1124;
		public static final int colorPrimaryDark = 1125;
		public static final int colorSleepTabsystem = 1126;
		public static final int colorStepBorder = 1127;
		public static final int colorStepCirlefont_gray = 1128;
		public static final int colorStepSmallborder = 1129;
		public static final int colorStepSmallfont = 1130;
		public static final int colorStepSmallfont_f = 1131;
		public static final int colorStepSmalltouming = 1132;
		public static final int colorTabfont = 1133;
		public static final int colorTabstepfont = 1134;
		public static final int colorTabsystem = 1135;
		public static final int colorTextGray = 1136;
		public static final int colorTipsLine = 1137;
		public static final int colorTipsfont = 1138;
		public static final int colorTipsred = 1139;
		/**
		 * The color_ names that follow sort digits before uppercase letters, and uppercase before
		 * lowercase. That is why color_0000FF opens this run and color_default follows
		 * color_FFCE1F.
		 */
		public static final int color_0000FF = 1140;
		public static final int color_14A6DE = 1141;
		public static final int color_30C3ED = 1142;
		public static final int color_333D47 = 1143;
		public static final int color_343434 = 1144;
		public static final int color_444444 = 1145;
		public static final int color_474747 = 1146;
		public static final int color_4B8CCC = 1147;
		public static final int color_4C4794 = 1148;
		public static final int color_52D1C6 = 1149;
		public static final int color_57DEB5 = 1150;
		public static final int color_5ED459 = 1151;
		public static final int color_737373 = 1152;
		public static final int color_7FD039 = 1153;
		public static final int color_898989 = 1154;
		public static final int color_8C54D6 = 1155;
		public static final int color_8E60F5 = 1156;
		public static final int color_91c559 = 1157;
		public static final int color_93CC61 = 1158;
		public static final int color_A557DC = 1159;
		public static final int color_BB9B2A = 1160;
		public static final int color_BCBCBC = 1161;
		public static final int color_C61743 = 1162;
		public static final int color_C75EB6 = 1163;
		public static final int color_CEDCF5 = 1164;
		public static final int color_D31045 = 1165;
		public static final int color_D31145 = 1166;
		public static final int color_E60041 = 1167;
		public static final int color_E66484 = 1168;
		public static final int color_F1B7C7 = 1169;
		public static final int color_F2635B = 1170;
		public static final int color_F2F2F2 = 1171;
		public static final int color_F4F4F4 = 1172;
		public static final int color_FAB736 = 1173;
		public static final int color_FBB254 = 1174;
		public static final int color_FDC2A1 = 1175;
		public static final int color_FDF4A6 = 1176;
		public static final int color_FFCE1F = 1177;
		public static final int color_default = 1178;
		public static final int color_evaluate_allow = 1179;
		public static final int color_evaluate_no_allow = 1180;
		public static final int color_evaluate_tip_txt = 1181;
		/**
		 * This one sorts after color_evaluate_tip_txt because 'f' comes after 'e'. Its lowercase
		 * spelling sends it to a different place than the uppercase color_ names above.
		 */
		public static final int color_ff39c99d = 1182;
		public static final int color_group_alpha = 1183;
		public static final int color_growthplan = 1184;
		public static final int color_guide_three = 1185;
		public static final int color_new_ative_color = 1186;
		public static final int color_new_discovey_task = 1187;
		public static final int color_share_answer_text = 1188;
		public static final int color_weight = 1189;
		public static final int color_white_20_present = 1190;
		public static final int color_white_99 = 1191;
		public static final int corner_color = 1192;
		public static final int day_task_anwer_color = 1193;
		public static final int day_task_finish_color = 1194;
		public static final int day_task_health_color = 1195;
		public static final int day_task_insurance_color = 1196;
		public static final int day_task_newproduct_color = 1197;
		public static final int day_task_news_color = 1198;
		public static final int day_task_share_color = 1199;
		public static final int day_task_upload_color = 1200;
		public static final int day_task_video_color = 1201;
		public static final int design_bottom_navigation_shadow_color = 1202;
		public static final int design_default_color_primary = 1203;
		public static final int design_default_color_primary_dark = 1204;
		public static final int design_error = 1205;
		public static final int design_fab_shadow_end_color = 1206;
		public static final int design_fab_shadow_mid_color = 1207;
		public static final int design_fab_shadow_start_color = 1208;
		public static final int design_fab_stroke_end_inner_color = 1209;
		public static final int design_fab_stroke_end_outer_color = 1210;
		public static final int design_fab_stroke_top_inner_color = 1211;
		public static final int design_fab_stroke_top_outer_color = 1212;
		public static final int design_snackbar_background_color = 1213;
		public static final int design_tint_password_toggle = 1214;
		public static final int dialog_content_text_color = 1215;
		public static final int dim_foreground_disabled_material_dark = 1216;
		public static final int dim_foreground_disabled_material_light = 1217;
		public static final int dim_foreground_material_dark = 1218;
		public static final int dim_foreground_material_light = 1219;
		public static final int error_color_material = 1220;
		public static final int error_color_material_dark = 1221;
		public static final int error_color_material_light = 1222;
		public static final int exclusive_end = 1223;
		public static final int exclusive_start = 1224;
		public static final int f7f7f7 = 1225;
		public static final int fixed_tab_tx_color = 1226;
		public static final int foreground_material_dark = 1227;
		public static final int foreground_material_light = 1228;
		public static final int golden_brown_color = 1229;
		public static final int golden_color = 1230;
		/**
		 * The capital Y sorts before lowercase 'r', so graY_87 comes before grass_green and gray.
		 * Renaming it to all lowercase would move it and change the numbers around it.
		 */
		public static final int graY_87 = 1231;
		public static final int grass_green = 1232;
		public static final int grass_green1 = 1233;
		public static final int gray = 1234;
		public static final int gray_2d = 1235;
		public static final int gray_44 = 1236;
		public static final int gray_4a = 1237;
		public static final int gray_58 = 1238;
		public static final int gray_70 = 1239;
		public static final int gray_73 = 1240;
		public static final int gray_89 = 1241;
		public static final int gray_ab = 1242;
		public static final int gray_ca = 1243;
		public static final int gray_df = 1244;
		public static final int gray_df_half = 1245;
		public static final int gray_e3 = 1246;
		public static final int gray_e5 = 1247;
		/**
		 * gray_e5e is its own field at 1248, distinct from gray_e5 at 1247. The extra letter
		 * pushes it just after gray_e5 in sort order.
		 */
		public static final int gray_e5e = 1248;
		public static final int gray_f6 = 1249;
		public static final int gray_fa89 = 1250;
		public static final int gray_fca = 1251;
		public static final int gray_item = 1252;
		public static final int gray_small_circular = 1253;
		public static final int gray_tr = 1254;
		public static final int green = 1255;
		public static final int green_group_bg = 1256;
		public static final int group_anwer_color = 1257;
		public static final int group_dailog_color = 1258;
		public static final int group_details_dailog_color = 1259;
		public static final int group_dialog_type = 1260;
		public static final int group_health_answer = 1261;
		public static final int group_health_step = 1262;
		/**
		 * group_no_register_answer at 1263 and group_no_register_anwer at 1264 are two fields with
		 * different values, not two spellings of one. A caller using either name gets only its own
		 * number.
		 */
		public static final int group_no_register_answer = 1263;
		/**
		 * The anwer spelling sorts after answer because 'w' follows 's'. Both names exist, so
		 * neither can be dropped without breaking the callers that use it.
		 */
		public static final int group_no_register_anwer = 1264;
		public static final int group_no_register_anwer_leader = 1265;
		public static final int group_no_register_sleep = 1266;
		public static final int group_no_register_sleep_leader = 1267;
		public static final int group_no_register_step = 1268;
		public static final int group_receive_friend_anwer = 1269;
		public static final int group_receive_friend_sleep = 1270;
		public static final int group_receive_friend_step = 1271;
		public static final int group_receive_partner_all = 1272;
		public static final int group_receive_partner_anwer = 1273;
		public static final int group_receive_partner_sleep = 1274;
		public static final int group_receive_partner_step = 1275;
		public static final int group_receive_wechat_anwer = 1276;
		public static final int group_receive_wechat_sleep = 1277;
		public static final int group_receive_wechat_step = 1278;
		public static final int group_register_answer = 1279;
		public static final int group_register_sleep = 1280;
		public static final int group_register_sleep_friend = 1281;
		public static final int group_register_step = 1282;
		public static final int group_sleep_color = 1283;
		public static final int group_sleep_details_color = 1284;
		public static final int group_step_color = 1285;
		public static final int group_task_anwer_orange = 1286;
		public static final int group_task_gift_integral = 1287;
		public static final int group_task_gift_items = 1288;
		public static final int group_task_gift_risk = 1289;
		public static final int group_task_gift_risk_tv = 1290;
		public static final int group_task_gift_vouchers = 1291;
		public static final int group_task_see_color = 1292;
		public static final int group_task_see_color_leader = 1293;
		public static final int group_task_step_gift_bg = 1294;
		public static final int group_task_user_color = 1295;
		public static final int growthplan = 1296;
		public static final int half_black = 1297;
		public static final int health_partner_tab_color = 1298;
		public static final int highlighted_text_material_dark = 1299;
		public static final int highlighted_text_material_light = 1300;
		public static final int hint_text = 1301;
		public static final int icon_shop_tab_color = 1302;
		public static final int identity_color = 1303;
		public static final int identity_hint_color = 1304;
		public static final int k_progress_hud_default_color = 1305;
		public static final int k_progress_hud_grey_color = 1306;
		public static final int laser_color = 1307;
		public static final int light_yellow = 1308;
		public static final int line_award_rule = 1309;
		public static final int line_color = 1310;
		public static final int line_task = 1311;
		public static final int line_ver = 1312;
		public static final int login_hint_gray = 1313;
		public static final int material_blue_grey_800 = 1314;
		public static final int material_blue_grey_900 = 1315;
		public static final int material_blue_grey_950 = 1316;
		public static final int material_deep_teal_200 = 1317;
		public static final int material_deep_teal_500 = 1318;
		public static final int material_grey_100 = 1319;
		public static final int material_grey_300 = 1320;
		public static final int material_grey_50 = 1321;
		public static final int material_grey_600 = 1322;
		public static final int material_grey_800 = 1323;
		public static final int material_grey_850 = 1324;
		public static final int material_grey_900 = 1325;
		public static final int mtrl_bottom_nav_colored_item_tint = 1326;
		public static final int mtrl_bottom_nav_item_tint = 1327;
		public static final int mtrl_btn_bg_color_disabled = 1328;
		public static final int mtrl_btn_bg_color_selector = 1329;
		public static final int mtrl_btn_ripple_color = 1330;
		public static final int mtrl_btn_stroke_color_selector = 1331;
		public static final int mtrl_btn_text_btn_ripple_color = 1332;
		public static final int mtrl_btn_text_color_disabled = 1333;
		public static final int mtrl_btn_text_color_selector = 1334;
		public static final int mtrl_btn_transparent_bg_color = 1335;
		public static final int mtrl_chip_background_color = 1336;
		public static final int mtrl_chip_close_icon_tint = 1337;
		public static final int mtrl_chip_ripple_color = 1338;
		public static final int mtrl_chip_text_color = 1339;
		public static final int mtrl_fab_ripple_color = 1340;
		public static final int mtrl_scrim_color = 1341;
		public static final int mtrl_tabs_colored_ripple_color = 1342;
		public static final int mtrl_tabs_icon_color_selector = 1343;
		public static final int mtrl_tabs_icon_color_selector_colored = 1344;
		public static final int mtrl_tabs_legacy_text_color_selector = 1345;
		public static final int mtrl_tabs_ripple_color = 1346;
		public static final int mtrl_text_btn_text_color_selector = 1347;
		public static final int mtrl_textinput_default_box_stroke_color = 1348;
		public static final int mtrl_textinput_disabled_color = 1349;
		public static final int mtrl_textinput_filled_box_default_background_color = 1350;
		public static final int mtrl_textinput_hovered_box_stroke_color = 1351;
		public static final int my_bg_color = 1352;
		public static final int my_black = 1353;
		public static final int my_business_tab_color = 1354;
		public static final int my_client_black = 1355;
		public static final int my_client_dark_gray = 1356;
		public static final int my_client_gray = 1357;
		public static final int my_client_item_bg = 1358;
		public static final int my_client_new_txt = 1359;
		public static final int my_client_red = 1360;
		public static final int my_score_grey = 1361;
		public static final int notification_action_color_filter = 1362;
		public static final int notification_icon_bg_color = 1363;
		public static final int notification_material_background_media_default_color = 1364;
		public static final int notification_type1 = 1365;
		public static final int notification_type2 = 1366;
		public static final int notification_type3 = 1367;
		public static final int notification_type4 = 1368;
		public static final int notification_type5 = 1369;
		public static final int notification_type6 = 1370;
		public static final int notification_type7 = 1371;
		public static final int notification_type8 = 1372;
		public static final int orange = 1373;
		public static final int primary_dark_material_dark = 1374;
		public static final int primary_dark_material_light = 1375;
		public static final int primary_material_dark = 1376;
		public static final int primary_material_light = 1377;
		public static final int primary_text_default_material_dark = 1378;
		public static final int primary_text_default_material_light = 1379;
		public static final int primary_text_disabled_material_dark = 1380;
		public static final int primary_text_disabled_material_light = 1381;
		public static final int products_recommended_tab_color = 1382;
		public static final int progress_end_color = 1383;
		public static final int red = 1384;
		public static final int red_c6 = 1385;
		public static final int register_hint_content_gray = 1386;
		public static final int register_now_red = 1387;
		public static final int register_success_hint_gray = 1388;
		public static final int result_gray = 1389;
		public static final int result_point_color = 1390;
		public static final int result_view = 1391;
		public static final int retry_color = 1392;
		public static final int ripple_material_dark = 1393;
		public static final int ripple_material_light = 1394;
		public static final int secondary_text_default_material_dark = 1395;
		public static final int secondary_text_default_material_light = 1396;
		public static final int secondary_text_disabled_material_dark = 1397;
		public static final int secondary_text_disabled_material_light = 1398;
		public static final int sleepTabfont = 1399;
		/**
		 * Uppercase B sorts before lowercase letters, so sleep_bg_Black takes 1400 right after
		 * sleepTabfont and ahead of sleep_day_biaozhu.
		 */
		public static final int sleep_bg_Black = 1400;
		public static final int sleep_day_biaozhu = 1401;
		public static final int sleep_day_line = 1402;
		public static final int sleep_day_tabfont = 1403;
		public static final int sleep_font = 1404;
		public static final int sleep_font_des = 1405;
		/**
		 * sleepcTabsystem follows sleep_font_des because '_' has a lower character code than 'c'.
		 * The lowercase 'c' then places it before the sleepcolor entries.
		 */
		public static final int sleepcTabsystem = 1406;
		public static final int sleepcolorLine = 1407;
		/**
		 * sleepcolorRed at 1408 and sleepcolor_Red at 1410 are separate fields. The underscore
		 * sorts after uppercase letters and before lowercase ones, so sleepcolor_Blue falls
		 * between them at 1409.
		 */
		public static final int sleepcolorRed = 1408;
		public static final int sleepcolor_Blue = 1409;
		public static final int sleepcolor_Red = 1410;
		/**
		 * stategy_back sorts before the strategy_ entries because "sta" comes before "str". It
		 * takes 1411, one below strategy_answers_share.
		 */
		public static final int stategy_back = 1411;
		public static final int strategy_answers_share = 1412;
		public static final int strategy_finish = 1413;
		public static final int strategy_sleep_get_task = 1414;
		public static final int strategy_sleep_invite_friend = 1415;
		public static final int strategy_walk_get_task = 1416;
		public static final int strategy_walk_invite_friend = 1417;
		public static final int strategy_walk_share = 1418;
		public static final int style_color = 1419;
		public static final int switch_thumb_disabled_material_dark = 1420;
		public static final int switch_thumb_disabled_material_light = 1421;
		public static final int switch_thumb_material_dark = 1422;
		public static final int switch_thumb_material_light = 1423;
		public static final int switch_thumb_normal_material_dark = 1424;
		public static final int switch_thumb_normal_material_light = 1425;
		public static final int sys_gray = 1426;
		public static final int tab_blue = 1427;
		public static final int tab_gray = 1428;
		public static final int text_gray = 1429;
		public static final int text_gray2 = 1430;
		public static final int text_group = 1431;
		public static final int text_group_task = 1432;
		public static final int theme_color = 1433;
		public static final int tip_color = 1434;
		public static final int title_gray = 1435;
		public static final int tooltip_background_dark = 1436;
		public static final int tooltip_background_light = 1437;
		public static final int tr_white = 1438;
		public static final int tran_half = 1439;
		/**
		 * transparent, transparentHalf and transparentgray are three fields with values 1440 to
		 * 1442. The uppercase H sorts before lowercase g.
		 */
		public static final int transparent = 1440;
		public static final int transparentHalf = 1441;
		public static final int transparentgray = 1442;
		public static final int transparentgray2 = 1443;
		public static final int viewfinder_frame = 1444;
		public static final int viewfinder_mask = 1445;
		public static final int wathet = 1446;
		/**
		 * white at 1447 is distinct from white1 at 1448 and whites at 1453. Any code comparing by
		 * number has to use the exact field it means.
		 */
		public static final int white = 1447;
		public static final int white1 = 1448;
		public static final int white_translation_12 = 1449;
		public static final int white_translation_66 = 1450;
		public static final int white_translation_80 = 1451;
		public static final int white_translation_bf = 1452;
		public static final int whites = 1453;
		/**
		 * This is the highest value in the file, 1454. Anything added after it in name order
		 * extends the range upward without shifting existing values.
		 */
		public static final int yellow = 1454;
    }

    public static final class anim {
    /**
     * Twenty-one names numbered 1 to 21, one apart, in name order. No value is 0 and none repeats.
     * Adding a name between two others means renumbering every later entry.
     */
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
}
