package com.renvevik.china.YoubangHealth;

/**
 * Holds resource numbers as compile-time int constants grouped by kind, with one nested class each
 * for id, layout and integer. Each field is static final and set from a literal, so it is a
 * constant expression. It can therefore appear in annotation arguments and switch case labels,
 * where a plain static field would not compile. The compiler copies these values into every class
 * that reads them. After a number here changes, any class compiled against the old number keeps it
 * until that class is rebuilt too.
 */
public final class R2 { 
	/**
	 * View id numbers form one unbroken run from 2770 to 2853, rising by one per field, which
	 * gives 84 entries (2853 - 2770 + 1). The run does not overlap the integer block (5690 to
	 * 5704) or the layout block (5885 to 6273). So within this file a number alone tells which
	 * nested class it came from. Entries are in plain character-code order, which puts every name
	 * starting with a capital letter before every name starting with a small letter.
	 */
	public static final class id{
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
         * This is the last id, so the block ends at 2853. A name added after it would take 2854,
         * which is still clear of the integer block starting at 5690.
         */
        public static final int agentPhotoImg = 2853;
	}
	/**
	 * Layout numbers run without gaps from 5885 to 6273, one per field in name order, which gives
	 * 389 entries (6273 - 5885 + 1). Column spacing differs from line to line and some lines use
	 * tabs, but only the literal after the equals sign matters. Each layout value is a distinct
	 * int. A switch over several of them compiles only while no two share a number, so a copied
	 * number would show up at build time wherever both appear as case labels.
	 */
	public static final class layout{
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
	/**
	 * Integer resource numbers run from 5690 to 5704, which gives 15 entries (5704 - 5690 + 1).
	 * They lie below the layout block, leaving 181 unused numbers before it (5885 - 5704 - 1 =
	 * 180, counting from 5705 to 5884 inclusive). The block could grow that far before it met
	 * layout values. The fields are separated by tabs where the other blocks use spaces. Each one
	 * is still a single int constant, and the semicolon standing apart still ends its declaration.
	 */
	public static final class integer{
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
}
