package com.renvevik.china.common;

/**
 * Each member of the nested class is a static final int set to a literal, so it is a compile-time
 * constant. Java copies such values into every class that reads them when that class is compiled.
 * Changing a number here therefore reaches other code only after that code is recompiled too.
 * Until then it keeps the old value and no error is reported.
 */
public final class R2 {

    /**
     * This class is static, so a value is read as R2.style.Name and no R2 instance is needed. All
     * 295 values run from 0x0792 (1938) to 0x08b8 (2232) with no gaps. That is 2232 - 1938 + 1 =
     * 295, one per declaration. Each value is exactly one more than the one above it, so no two
     * names share a value. Keep it that way. Code that uses two of these as case labels in the
     * same switch will not compile if they become equal. Code that only compares them will
     * silently treat the two names as one.
     */
    public static final class style {
        /**
         * The first value, 0x0792, sets the base for the whole run. Every later value is this base
         * plus the entry's position counted from zero. For example, the tenth entry below is
         * 0x0792 + 9 = 0x079b. Moving the base shifts every constant in the class.
         */
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut=0x0792;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow=0x0793;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=0x0794;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title=0x0795;
        /**
         * Names are sorted by plain character code, not by dictionary order. 'V' (0x56) sorts
         * before '_' (0x5F), so SearchView comes before Search_DropDown. A new name has to follow
         * the same rule to keep the values rising in name order.
         */
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=0x0796;
        /**
         * The four Search_DropDown entries take the next four consecutive values, 0x0797 to
         * 0x079b. Icon1 and Icon2 are ordered by their last digit.
         */
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown=0x0797;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=0x0798;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=0x0799;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=0x079a;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=0x079b;
        /**
         * The prefix RtlUnderlay sorts after RtlOverlay because 'U' comes after 'O'. Numbering
         * simply continues across the change of prefix with 0x079c.
         */
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton=0x079c;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=0x079d;
        /**
         * TextAppearance_AppCompat with no suffix comes before all its longer variants, because a
         * shorter name that is a prefix of a longer one sorts first. This file follows that rule
         * throughout, for example with Theme_AppCompat and Widget_AppCompat_Button.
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
         * TextAppearance_Compat comes after every TextAppearance_AppCompat name because 'C' is
         * greater than 'A'. The two groups take separate consecutive ranges: 0x079e to 0x07d7,
         * then 0x07d8 to 0x07e1.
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
         * The values pass 0x07ff here and go on to 0x0800 without a break. Nothing in this file
         * treats the jump from 2047 to 2048 as special. It is still one step like every other.
         */
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=0x0800;
        /**
         * Every ThemeOverlay name sorts before every Theme_ name because 'O' (0x4F) is less than
         * '_' (0x5F). So ThemeOverlay takes 0x0801 to 0x0813, and Theme_AppCompat starts at
         * 0x0814. This is true even though Theme is the shorter word.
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
         * The Theme_ group fills 0x0814 to 0x0843, which is 48 values. The AppCompat, Design and
         * MaterialComponents families follow one another by name.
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
        /**
         * ButterBar comes before Button_Borderless because 'B' (0x42) is less than '_'. For the
         * same reason, the alert dialog button bar gets 0x0851 while the plain borderless button
         * gets 0x0852.
         */
        public static final int Widget_AppCompat_ButtonBar=0x0850;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog=0x0851;
        public static final int Widget_AppCompat_Button_Borderless=0x0852;
        public static final int Widget_AppCompat_Button_Borderless_Colored=0x0853;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog=0x0854;
        public static final int Widget_AppCompat_Button_Colored=0x0855;
        public static final int Widget_AppCompat_Button_Small=0x0856;
        /**
         * CompoundButton sorts after Button_Small and everything else that starts with Button. At
         * the character where the two names first differ, 'C' is greater than 'B'.
         */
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
         * Widget_Compat follows the last Widget_AppCompat entry at 0x088e. It splits off from
         * AppCompat in the same way as the TextAppearance group.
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
        /**
         * ChipGroup comes before Chip_Action because 'G' is less than '_'. So the group gets
         * 0x08aa and the four Chip variants get 0x08ab to 0x08ae.
         */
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
         * This is the last and highest value in the class, 0x08b8. A name that sorts after it can
         * take 0x08b9 without renumbering anything above. A name inserted anywhere else in the
         * order would force every later value to move. Each of those moved values is then stale in
         * any class compiled against the old numbers.
         */
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense=0x08b8;
    }
}
