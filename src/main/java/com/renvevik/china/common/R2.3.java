package com.renvevik.china.common;

/**
 * Holds resource identifier constants for the styleable and style groups.
 */
public final class R2 {

	/**
	 * Styleable values run from 3218 to 3297 in steps of one, with no gaps, so this group holds
	 * 3297 - 3218 + 1 = 80 entries. Each field is a static final int with a constant initializer,
	 * so javac inlines the number into every class that reads it. Code already compiled against an
	 * old value keeps using that value until it is rebuilt.
	 */
	public static final class styleable {
		/**
		 * This is the lowest value in the styleable group. Numbers rise by one in the order the
		 * fields appear. An entry inserted between existing ones keeps the run contiguous only if
		 * every later value moves up by one.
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
		 * The ThemeEnforcement_ entries follow straight on from
		 * TextInputLayout_passwordToggleTintMode (3238). A prefix change does not restart or skip
		 * the numbering.
		 */
		public static final int ThemeEnforcement_android_textAppearance = 3239;
		public static final int ThemeEnforcement_enforceMaterialTheme = 3240;
		public static final int ThemeEnforcement_enforceTextAppearance = 3241;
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
		public static final int Toolbar_titleMargins = 3268;
		public static final int Toolbar_titleTextAppearance = 3269;
		public static final int Toolbar_titleTextColor = 3270;
		/**
		 * These names are used exactly as they are spelled here. The values 3271 to 3276 continue
		 * the same unbroken run.
		 */
		public static final int TwoLevelHeader_srlEnablePullToCloseTwoLevel = 3271;
		public static final int TwoLevelHeader_srlEnableTwoLevel = 3272;
		public static final int TwoLevelHeader_srlFloorDuration = 3273;
		public static final int TwoLevelHeader_srlFloorRage = 3274;
		public static final int TwoLevelHeader_srlMaxRage = 3275;
		public static final int TwoLevelHeader_srlRefreshRage = 3276;
		public static final int View_android_focusable = 3277;
		public static final int View_android_theme = 3278;
		public static final int View_paddingEnd = 3279;
		public static final int View_paddingStart = 3280;
		public static final int View_theme = 3281;
		public static final int ViewBackgroundHelper_android_background = 3282;
		public static final int ViewBackgroundHelper_backgroundTint = 3283;
		public static final int ViewBackgroundHelper_backgroundTintMode = 3284;
		public static final int ViewStubCompat_android_id = 3285;
		public static final int ViewStubCompat_android_inflatedId = 3286;
		public static final int ViewStubCompat_android_layout = 3287;

		/**
		 * The download_ entries start at 3288, directly after ViewStubCompat_android_layout
		 * (3287). The blank line above separates them visually but leaves no gap in the numbers.
		 */
		public static final int download_download_bg_line_color = 3288;
		public static final int download_download_bg_line_width = 3289;
		public static final int download_download_line_color = 3290;
		public static final int download_download_line_width = 3291;
		public static final int download_download_text_color = 3292;
		public static final int download_download_text_size = 3293;

		/**
		 * The play_ entries continue at 3294, directly after download_download_text_size (3293).
		 * The blank lines inside this block leave no gap in the numbers either.
		 */
		public static final int play_play_bg_line_color = 3294;

		public static final int play_play_bg_line_width = 3295;
		public static final int play_play_line_color = 3296;

		/**
		 * 3297 is the highest value in the class. A styleable entry appended after this one would
		 * take 3298 to keep the run contiguous.
		 */
		public static final int play_play_line_width = 3297;
	}

	/**
	 * Style values run from 1713 to 1937 in steps of one, so this group holds 1937 - 1713 + 1 =
	 * 225 entries. This range lies entirely below the styleable range, so no number here equals
	 * one in the styleable group. These fields are compile-time constants, so they can serve as
	 * switch case labels and annotation arguments. Two fields sharing a value would make a switch
	 * that lists both fail to compile, so each value must stay unique across both groups.
	 */
	public static final class style {
		/**
		 * This is the lowest value in the class, and the numbering of the style group begins here.
		 */
		public static final int AlertDialog_AppCompat = 1713;
		public static final int AlertDialog_AppCompat_Light = 1714;
		public static final int Animation_AppCompat_Dialog = 1715;
		public static final int Animation_AppCompat_DropDownUp = 1716;
		public static final int Animation_AppCompat_Tooltip = 1717;
		public static final int Animation_Design_BottomSheetDialog = 1718;
		public static final int Base_AlertDialog_AppCompat = 1719;
		public static final int Base_AlertDialog_AppCompat_Light = 1720;
		public static final int Base_Animation_AppCompat_Dialog = 1721;
		public static final int Base_Animation_AppCompat_DropDownUp = 1722;
		public static final int Base_Animation_AppCompat_Tooltip = 1723;
		public static final int Base_CardView = 1724;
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
		 * The Base_V entries sit in the same run as the other Base_ entries. The number after V is
		 * part of the name and does not affect the value.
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
		public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 1843;
		public static final int Base_V7_Theme_AppCompat = 1844;
		public static final int Base_V7_Theme_AppCompat_Dialog = 1845;
		public static final int Base_V7_Theme_AppCompat_Light = 1846;
		public static final int Base_V7_Theme_AppCompat_Light_Dialog = 1847;
		public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 1848;
		public static final int Base_V7_Widget_AppCompat_EditText = 1849;
		public static final int Base_V7_Widget_AppCompat_Toolbar = 1850;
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
		 * The CardView entries continue at 1912, directly after
		 * Base_Widget_MaterialComponents_TextInputLayout (1911). Moving this block would require
		 * renumbering everything after it to keep the run contiguous.
		 */
		public static final int CardView = 1912;
		public static final int CardView_Dark = 1913;
		public static final int CardView_Light = 1914;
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
		public static final int RtlOverlay_DialogWindowTitle_AppCompat = 1933;
		public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 1934;
		public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 1935;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 1936;
		/**
		 * 1937 is the last style value. No field in this class uses the numbers 1938 to 3217, so
		 * an entry appended here at 1938 cannot collide with a styleable value.
		 */
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 1937;
	}
}
