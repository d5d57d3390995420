package com.renvevik.china.YoubangHealth;

/**
 * Every constant here is a static final int set from a literal, so it is a compile-time constant.
 * The Java compiler copies the number into each class that reads it. Changing a value here has no
 * effect on classes already compiled against the old one until those classes are rebuilt too.
 * Being constant expressions, these fields can also be used as annotation arguments and as switch
 * case labels.
 */
public final class R2 {
	/**
	 * The values here run 22, 23, ... 89 with no gaps or repeats, one per field, which makes 68
	 * entries. They follow the order of the names, so adding a name in its sorted place and
	 * keeping the sequence dense means renumbering every entry after it.
	 */
	public static final class attr {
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
	}
	/**
	 * Six entries from 1040 to 1045, dense and ascending in name order like the other groups. The
	 * names sort by character code, so every abc_ entry comes before mtrl_.
	 */
	public static final class bool {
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
	/**
	 * 409 entries from 1046 to 1454, one apart and in name order. Names that look alike stay
	 * separate fields with separate numbers, for example color_D31045 at 1165 and color_D31145 at
	 * 1166. Equal-looking spellings therefore cannot be swapped without changing which number a
	 * caller gets.
	 */
	public static final class color {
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
}
