package com.brasanix.ad.android;

public final class R {

	public static final class string {
		public static final int mc_share_publish_words_tip = 0x7f07000b;

		public static final int mc_share_words_left = 0x7f07000a;

		public static final int mc_share_tips = 0x7f07000c;

		public static final int mc_share_say_something = 0x7f070005;

		public static final int mc_share_sharing = 0x7f070010;

		public static final int mc_share_share_succ = 0x7f070011;

		public static final int mc_share_share_fail = 0x7f070013;

		public static final int mc_share_select_at_least_one = 0x7f070016;

		public static final int mc_share_site_to_share = 0x7f070015;

		public static final int mc_share_send_share = 0x7f070014;

		public static final int mc_share_refresh_web = 0x7f070017;

		public static final int mc_share_send_by_sms = 0x7f070018;

		public static final int mc_share_send_by_mail = 0x7f070019;

		public static final int mc_share_send_by_web = 0x7f07001a;

		public static final int mc_share_unbind = 0x7f07001f;

		public static final int mc_share_unbind_tips = 0x7f070022;

		public static final int mc_share_unbind_succ = 0x7f070023;

		public static final int mc_share_unbind_fail = 0x7f070024;

		public static final int mc_share_sync_bind_sites = 0x7f070025;

		public static final int mc_share_sync_set = 0x7f07002a;

		public static final int mention_friend_admin = 0x7f0702a5;

		public static final int recommend_pic_title = 0x7f0702b0;

		public static final int recomm_pic_list_position = 0x7f0702c9;

		public static final int new_pic_list_position = 0x7f0702c7;

		public static final int save = 0x7f0702a3;

		public static final int multipic_crop_help = 0x7f0702a2;

		public static final int no_pic = 0x7f0702ba;

		public static final int user_photo_select_error = 0x7f070299;

		public static final int user_photo_upload_image_succ = 0x7f07029a;

		public static final int pic_list_style = 0x7f0702c5;

		public static final int pic_deleted = 0x7f0702c3;

		public static final int share_title = 0x7f0702c1;

		public static final int repeat_favorit = 0x7f0702bd;

		public static final int warn_login_cancel = 0x7f0702af;

		public static final int warn_comment = 0x7f0702b2;

		public static final int warn_comment_max_text = 0x7f0702b5;

		public static final int warn_max_desc = 0x7f07029d;

		public static final int warn_max_title = 0x7f07029e;

		public static final int publish_succ = 0x7f0702a0;

		public static final int no_friend = 0x7f0702a7;

		public static final int warn_reply = 0x7f0702b6;

		public static final int pic_info_position = 0x7f0702cb;

		public static final int mc_share_sms_mail_url = 0x7f070271;

		public static final int select_mention_friend = 0x7f0702a8;

		public static final int no_poi = 0x7f07029c;

		public static final int mc_update_download_title = 0x7f07027b;

		public static final int mc_update_dialog_version = 0x7f07028a;

		public static final int mention_friend_count = 0x7f0702a9;

		public static final int reply_pic_list_position = 0x7f0702cc;

		public static final int mc_update_dialog_confirm = 0x7f07028d;

		public static final int pic_info_title = 0x7f0702c2;

		public static final int mc_update_type_text = 0x7f070285;

		public static final int publish_list_position = 0x7f0702ce;

		public static final int warn_upload_img = 0x7f0702a1;

		public static final int mc_update_domain_url = 0x7f07026e;

		public static final int mc_update_dialog_cancel = 0x7f07028e;

		public static final int mc_update_size_text = 0x7f070287;

		public static final int reply_at_pic_list_position = 0x7f0702cd;

		public static final int mc_update_dialog_install = 0x7f07028b;

		public static final int warn_publish = 0x7f07029f;

		public static final int mc_update_dialog_desc = 0x7f07028c;

		public static final int mc_update_dialog_new = 0x7f070289;

		public static final int mc_update_download_check = 0x7f07027c;

		public static final int mc_update_download_no_sd = 0x7f070280;

		public static final int mc_update_download_progress = 0x7f07027d;

		public static final int mc_update_notificaion_title = 0x7f070288;

		public static final int mc_update_notification_text = 0x7f070284;

		public static final int mc_update_now = 0x7f070281;

		public static final int mc_update_pause_btn_text = 0x7f07027f;

		public static final int mc_update_redownload_btn_text = 0x7f07027e;

		public static final int mc_update_slip = 0x7f070283;

		public static final int mc_update_solution = 0x7f070282;

		public static final int mc_update_version_text = 0x7f070286;

		public static final int my_friends = 0x7f0702a6;

		public static final int new_title = 0x7f0702ac;

		public static final int please_wait = 0x7f07028f;

		public static final int publish_pic_desc_hint = 0x7f070295;

		public static final int publish_pic_select_board_hint = 0x7f070294;

		public static final int publish_pic_title = 0x7f070292;

		public static final int publish_pic_title_hint = 0x7f070293;

		public static final int publish_select_upload_type = 0x7f070296;

		public static final int reply_list_position = 0x7f0702cf;

		public static final int select_poi = 0x7f07029b;

		public static final int warn_login_ok = 0x7f0702ae;

		public static final int warn_login_title = 0x7f0702ad;
	}

	public static final class layout {
		public static final int ad_exhibition_x = 0x7f030000;

		public static final int comment_activity = 0x7f030001;

		public static final int comment_list_item = 0x7f030002;

		public static final int comment_list_view = 0x7f030003;

		public static final int face_layout = 0x7f030004;

		public static final int favorers_user_activity = 0x7f030005;

		public static final int favorers_user_item = 0x7f030006;

		public static final int home_layout_activity = 0x7f030007;

		public static final int home_view = 0x7f030008;

		public static final int main = 0x7f03000a;

		public static final int mc_ad_exhibition_image = 0x7f03000e;

		public static final int mc_ad_exhibition_image_long_one = 0x7f030010;

		public static final int mc_ad_exhibition_image_short_two = 0x7f030011;

		public static final int mc_ad_exhibition_publish = 0x7f030017;

		public static final int mc_ad_exhibition_text_long_one = 0x7f030019;

		public static final int mc_ad_exhibition_text_short_three = 0x7f03001a;

		public static final int mc_ad_exhibition_text_short_two = 0x7f03001b;

		public static final int mc_ad_exhibition_topic = 0x7f03001c;

		public static final int mc_forum_about_activity = 0x7f03001e;

		public static final int mc_forum_announce_list_activity = 0x7f03001f;

		public static final int mc_forum_board_category_item = 0x7f030027;

		public static final int mc_forum_msg_current_user_item = 0x7f030048;

		public static final int mc_forum_board_item = 0x7f03002a;

		public static final int mc_forum_board_list_fragment = 0x7f03002b;

		public static final int mc_forum_board_list_fragment_activity = 0x7f03002c;

		public static final int mc_forum_header_topic_search_view = 0x7f030031;

		public static final int mc_forum_home_feeds_item = 0x7f030032;

		public static final int mc_forum_home_topic_fragment_activity = 0x7f030033;

		public static final int mc_forum_new_feeds_topic_reply = 0x7f03004d;

		public static final int mc_forum_new_feeds_topic_item = 0x7f03004c;

		public static final int mc_forum_surround_topic_fragment = 0x7f03006e;

		public static final int mc_forum_topic_fragment = 0x7f030070;

		public static final int mc_forum_topic_item = 0x7f030071;

		public static final int mc_forum_user_friends_fragment = 0x7f030078;

		public static final int mc_forum_user_friends_fragment_activity = 0x7f030079;

		public static final int mc_forum_user_friends_item = 0x7f03007a;

		public static final int mc_forum_user_home_other_box = 0x7f03007f;

		public static final int mc_forum_user_home_my_box = 0x7f03007e;

		public static final int mc_forum_user_info_setting_activity = 0x7f030080;

		public static final int mc_forum_user_login_activity = 0x7f030082;

		public static final int mc_forum_user_login_fragment = 0x7f030083;

		public static final int mc_forum_user_login_fragment_activity = 0x7f030084;

		public static final int mc_forum_user_reg_panle = 0x7f030089;

		public static final int mc_forum_user_home_fragment_activity = 0x7f03007d;

		public static final int mc_forum_webview_activity = 0x7f03008f;

		public static final int mc_forum_widget_loading = 0x7f030093;

		public static final int mc_forum_msg_curr_audio_view = 0x7f030047;

		public static final int mc_forum_msg_pager_activity = 0x7f030049;

		public static final int mc_forum_msg_user_list_fragment = 0x7f03004b;

		public static final int mc_forum_user_forget_password_activity = 0x7f030077;

		public static final int mc_forum_user_info_view = 0x7f030081;

		public static final int mc_forum_point_imageview = 0x7f030054;

		public static final int mc_forum_tabs_item = 0x7f03006f;

		public static final int mc_forum_posts_topic_audio_item = 0x7f03005a;

		public static final int mc_forum_posts_topic_img_item = 0x7f03005b;

		public static final int mc_plaza_search_fallwall_fragment = 0x7f03009f;

		public static final int mc_forum_board_foot_item = 0x7f030029;

		public static final int mc_forum_message_fragment = 0x7f03003d;

		public static final int mc_forum_posts_list_activity = 0x7f030056;

		public static final int mc_forum_board_double_item = 0x7f030028;

		public static final int load_dialog = 0x7f030009;

		public static final int recommend_pic_activity = 0x7f0300be;

		public static final int mc_forum_new_feeds_user_reply = 0x7f03004f;

		public static final int mc_plaza_search_list_fragment_item = 0x7f0300a1;

		public static final int mc_forum_new_feeds_user_topic = 0x7f030050;

		public static final int mc_forum_topic_list_fragment = 0x7f030072;

		public static final int mc_update_download_notification = 0x7f0300a9;

		public static final int mc_forum_user_login_list_item = 0x7f030086;

		public static final int pull_to_refresh_header = 0x7f0300bd;

		public static final int widget_pic_preview = 0x7f0300c2;

		public static final int publish_pic_item = 0x7f0300ba;

		public static final int mc_forum_report_topic_manage_view = 0x7f030068;

		public static final int mc_forum_msg_chat_audio_view = 0x7f030043;

		public static final int mc_ad_exhibition_pic_list = 0x7f030015;

		public static final int mc_plaza_search_list_fragment = 0x7f0300a0;

		public static final int mc_forum_moderator_activity = 0x7f03003f;

		public static final int mc_forum_user_login_panle = 0x7f030087;

		public static final int mc_plaza_search_activity = 0x7f03009e;

		public static final int mc_forum_moderator_manager_activity = 0x7f030041;

		public static final int mc_forum_report_topic_manage_item = 0x7f030067;

		public static final int mc_forum_user_generic_topic_fragment = 0x7f03007b;

		public static final int mc_forum_manage_activity = 0x7f030039;

		public static final int mc_forum_imageviewer_fragment_pager = 0x7f030034;

		public static final int mc_forum_moderator_board_item = 0x7f030040;

		public static final int mc_forum_apply_announce_activity = 0x7f030020;

		public static final int mc_forum_user_feeds_item = 0x7f030076;

		public static final int mc_forum_settting_activity = 0x7f03006b;

		public static final int mc_ad_exhibition_posts_notice = 0x7f030016;

		public static final int mc_forum_pull_to_refresh_header = 0x7f030064;

		public static final int mc_ad_download_notification = 0x7f03000b;

		public static final int publish_board_item = 0x7f0300b6;

		public static final int mc_forum_report_topic_manage_activity = 0x7f030066;

		public static final int mc_plaza_web_view = 0x7f0300a2;

		public static final int mc_forum_imageviewer_fragment_pager_item = 0x7f030035;

		public static final int mc_plaza_fragment = 0x7f03009b;

		public static final int mc_forum_settting_fragment = 0x7f03006c;

		public static final int mc_ad_exhibition_search = 0x7f030018;

		public static final int mc_forum_msg_user_item = 0x7f03004a;

		public static final int mc_ad_exhibition_keyword_search = 0x7f030012;

		public static final int mc_forum_load_dialog = 0x7f030037;

		public static final int mc_forum_topic_list_fragment_activity = 0x7f030073;

		public static final int mc_forum_search_topic_list_activity = 0x7f03006a;

		public static final int mc_forum_msg_chat_room_list_fragment = 0x7f030045;

		public static final int widget_pull_down_view = 0x7f0300c3;

		public static final int mc_update_start_notification = 0x7f0300aa;

		public static final int mc_plaza_widget_search_layout = 0x7f0300a4;

		public static final int widget_footer_loading = 0x7f0300c1;

		public static final int mc_ad_exhibition_keyword_three = 0x7f030013;

		public static final int mc_forum_user_register_succ_activity = 0x7f03008c;

		public static final int mc_forum_apply_announce_item = 0x7f030021;

		public static final int mc_ad_exhibition_keyword_two = 0x7f030014;

		public static final int mc_forum_forget_password_item = 0x7f03002f;

		public static final int mc_forum_msg_chat_user_item = 0x7f030046;

		public static final int mc_plaza_fragment_item = 0x7f03009c;

		public static final int mc_forum_location_poi_view = 0x7f030038;

		public static final int mc_ad_exhibition_board = 0x7f03000c;

		public static final int mc_ad_exhibition_gif = 0x7f03000d;

		public static final int mc_ad_exhibition_image_big_one = 0x7f03000f;

		public static final int mc_ad_widget_web_view = 0x7f03001d;

		public static final int mc_forum_authorization_succ_activity = 0x7f030022;

		public static final int mc_forum_banned_shielded_activity = 0x7f030023;

		public static final int mc_forum_banned_shielded_manage_activity = 0x7f030024;

		public static final int mc_forum_banned_shielded_manage_item = 0x7f030025;

		public static final int mc_forum_base_user_login_activity = 0x7f030026;

		public static final int mc_forum_content_item = 0x7f03002d;

		public static final int mc_forum_crop_activity = 0x7f03002e;

		public static final int mc_forum_header_board_search_view = 0x7f030030;

		public static final int mc_forum_info_detail_webview_activity = 0x7f030036;

		public static final int mc_forum_mention_friend_item = 0x7f03003a;

		public static final int mc_forum_mention_friends_divider_item = 0x7f03003b;

		public static final int mc_forum_mention_friends_view = 0x7f03003c;

		public static final int mc_forum_message_fragment_activity = 0x7f03003e;

		public static final int mc_forum_moderator_manager_item = 0x7f030042;

		public static final int mc_forum_msg_chat_room_activity = 0x7f030044;

		public static final int mc_forum_new_feeds_user_item = 0x7f03004e;

		public static final int mc_forum_password_setting_activity = 0x7f030051;

		public static final int mc_forum_pic_topic_list_activity = 0x7f030052;

		public static final int mc_forum_platform_webview = 0x7f030053;

		public static final int mc_forum_pop_notice_dialog = 0x7f030055;

		public static final int mc_forum_posts_notice_item = 0x7f030057;

		public static final int mc_forum_posts_notice_list_activity = 0x7f030058;

		public static final int mc_forum_posts_reply_item = 0x7f030059;

		public static final int mc_forum_posts_topic_item = 0x7f03005c;

		public static final int mc_forum_posts_topic_text_item = 0x7f03005d;

		public static final int mc_forum_publish_announce_activity = 0x7f03005e;

		public static final int mc_forum_publish_board_item = 0x7f03005f;

		public static final int mc_forum_publish_pic_face_item = 0x7f030060;

		public static final int mc_forum_publish_pic_face_pager_item = 0x7f030061;

		public static final int mc_forum_publish_select_view = 0x7f030062;

		public static final int mc_forum_publish_topic_activity = 0x7f030063;

		public static final int mc_forum_report_activity = 0x7f030065;

		public static final int mc_forum_reposts_topic_text_item = 0x7f030069;

		public static final int mc_forum_splash_activity = 0x7f03006d;

		public static final int mc_forum_user_fan_and_follow_activity = 0x7f030074;

		public static final int mc_forum_user_feeds_activity = 0x7f030075;

		public static final int mc_forum_user_home_fragment = 0x7f03007c;

		public static final int mc_forum_user_login_grid_item = 0x7f030085;

		public static final int mc_forum_user_login_platform_activity = 0x7f030088;

		public static final int mc_forum_user_register_activity = 0x7f03008a;

		public static final int mc_forum_user_register_login_item = 0x7f03008b;

		public static final int mc_forum_user_reset_password_activity = 0x7f03008d;

		public static final int mc_forum_user_topic_fragment_activity = 0x7f03008e;

		public static final int mc_forum_widget_footer_loading = 0x7f030090;

		public static final int mc_forum_widget_footer_page_bar = 0x7f030091;

		public static final int mc_forum_widget_image_preview = 0x7f030092;

		public static final int mc_forum_widget_nav_footer_view = 0x7f030094;

		public static final int mc_forum_widget_poll_edit_item = 0x7f030095;

		public static final int mc_forum_widget_poll_result_view = 0x7f030096;

		public static final int mc_forum_widget_poll_select_item = 0x7f030097;

		public static final int mc_forum_widget_pull_down_view = 0x7f030098;

		public static final int mc_forum_widget_waterfall_image = 0x7f030099;

		public static final int mc_plaza_activity = 0x7f03009a;

		public static final int mc_plaza_pull_to_refresh_header = 0x7f03009d;

		public static final int mc_plaza_widget_loading = 0x7f0300a3;

		public static final int mc_share_share_status = 0x7f0300a5;

		public static final int mc_share_status = 0x7f0300a6;

		public static final int mc_share_web_view = 0x7f0300a7;

		public static final int mc_share_widget_site_grid_item = 0x7f0300a8;

		public static final int mention_friend_item = 0x7f0300ab;

		public static final int mention_friends_divider_item = 0x7f0300ac;

		public static final int mention_friends_view = 0x7f0300ad;

		public static final int notice_item = 0x7f0300ae;

		public static final int pic_crop_activity = 0x7f0300af;

		public static final int pic_list_activity = 0x7f0300b0;

		public static final int pic_list_view = 0x7f0300b1;

		public static final int picture_comment_item = 0x7f0300b2;

		public static final int picture_deleted_item = 0x7f0300b3;

		public static final int picture_img_item = 0x7f0300b4;

		public static final int picture_item = 0x7f0300b5;

		public static final int publish_location_poi_view = 0x7f0300b7;

		public static final int publish_pic_face_item = 0x7f0300b8;

		public static final int publish_pic_face_pager_item = 0x7f0300b9;

		public static final int publish_pic_layout_activity = 0x7f0300bb;

		public static final int publish_pic_view = 0x7f0300bc;

		public static final int recommend_pic_item = 0x7f0300bf;

		public static final int splash_activity = 0x7f0300c0;

		public static final int widget_waterfall_image = 0x7f0300c4;
	}

	public static final class id {
		public static final int comment_item_layout = 0x7f0a0005;

		public static final int comment_icon = 0x7f0a0006;

		public static final int comment_nickname_text = 0x7f0a0008;

		public static final int comment_time_text = 0x7f0a000a;

		public static final int comment_btn = 0x7f0a000b;

		public static final int cancel_btn = 0x7f0a02e4;

		public static final int comment_text = 0x7f0a02e5;

		public static final int horizontal_layout = 0x7f0a0001;

		public static final int left_layout = 0x7f0a0002;

		public static final int face_layout_stub = 0x7f0a000d;

		public static final int comment_layout = 0x7f0a000e;

		public static final int face_layout = 0x7f0a000c;

		public static final int choose_face = 0x7f0a0013;

		public static final int comment_edit = 0x7f0a0015;

		public static final int face_pager = 0x7f0a0016;

		public static final int favorers_lv = 0x7f0a001b;

		public static final int favorers_user_name_text = 0x7f0a001d;

		public static final int feed_img = 0x7f0a001f;

		public static final int loading_progress = 0x7f0a0022;

		public static final int loading_text = 0x7f0a0023;

		public static final int describe_text = 0x7f0a029c;

		public static final int btn_layout = 0x7f0a02e2;

		public static final int arrow_img = 0x7f0a0330;

		public static final int content_text = 0x7f0a00c7;

		public static final int close_btn = 0x7f0a032c;

		public static final int mc_ad_box = 0x7f0a0000;

		public static final int back_btn = 0x7f0a0010;

		public static final int mc_ad_line_img = 0x7f0a0032;

		public static final int mc_ad_first_short_box = 0x7f0a0031;

		public static final int mc_ad_first_short_text = 0x7f0a0036;

		public static final int mc_ad_first_img = 0x7f0a0037;

		public static final int mc_ad_exhibition_image_short_two_box = 0x7f0a0033;

		public static final int box1 = 0x7f0a0024;

		public static final int mc_ad_line = 0x7f0a003b;

		public static final int mc_ad_exhibition_keyword_search_box = 0x7f0a0035;

		public static final int mc_ad_exhibition_keyword_three_box = 0x7f0a003c;

		public static final int mc_ad_exhibition_keyword_two_box = 0x7f0a003d;

		public static final int mc_ad_exhibition_text_short_three_box = 0x7f0a003f;

		public static final int mc_ad_exhibition_text_short_two_box = 0x7f0a0040;

		public static final int mc_ad_forward_btn = 0x7f0a0044;

		public static final int mc_ad_close_btn = 0x7f0a0046;

		public static final int mc_ad_back_btn = 0x7f0a0043;

		public static final int mc_ad_exhibition_image_big_one_box = 0x7f0a002c;

		public static final int mc_ad_img = 0x7f0a002b;

		public static final int mc_ad_gif_img = 0x7f0a002a;

		public static final int mc_ad_download_icon = 0x7f0a0025;

		public static final int mc_ad_download_title = 0x7f0a0026;

		public static final int mc_ad_download_progressBar = 0x7f0a0027;

		public static final int mc_ad_download_progress_txt = 0x7f0a0028;

		public static final int mc_ad_download_refresh_btn = 0x7f0a0029;

		public static final int fallwall_layout = 0x7f0a0296;

		public static final int bottom_layout = 0x7f0a02a3;

		public static final int bottom_close_btn = 0x7f0a02a4;

		public static final int bottom_back_btn = 0x7f0a02a5;

		public static final int bottom_refresh_btn = 0x7f0a02a6;

		public static final int loading_layout = 0x7f0a02a8;

		public static final int key_word_edit = 0x7f0a02ac;

		public static final int channel_text = 0x7f0a02ab;

		public static final int img_indicate_bar = 0x7f0a02f2;

		public static final int loading_container = 0x7f0a0326;

		public static final int mcShareProgressBar = 0x7f0a02c5;

		public static final int mcShareImageViewBox = 0x7f0a02c1;

		public static final int mcShareImageView = 0x7f0a02c0;

		public static final int mcShareBackBtn = 0x7f0a02b2;

		public static final int mcShareBtnLayout2 = 0x7f0a02b7;

		public static final int mcShareBox = 0x7f0a02ae;

		public static final int mcShareStatus = 0x7f0a02af;

		public static final int mcShareWeb = 0x7f0a02b0;

		public static final int mcShareTopBar = 0x7f0a02b1;

		public static final int mcSharePubTitle = 0x7f0a02b3;

		public static final int mcShareBtnLayout1 = 0x7f0a02b4;

		public static final int mcShareExpandImage = 0x7f0a02b5;

		public static final int mcShareHideImage = 0x7f0a02b8;

		public static final int mcShareSmsBtn = 0x7f0a02b9;

		public static final int mcShareMailBtn = 0x7f0a02ba;

		public static final int mcShareWebBtn = 0x7f0a02bb;

		public static final int mcShareContentEditText = 0x7f0a02bc;

		public static final int mcShareWordsUpperLimit = 0x7f0a02bd;

		public static final int mcShareToTopicBtn = 0x7f0a02bf;

		public static final int mcShareToBtn = 0x7f0a02be;

		public static final int mcShareToShareBox2 = 0x7f0a02c2;

		public static final int mcShareSitesGridView = 0x7f0a02c3;

		public static final int mcShareLoadingBox = 0x7f0a02c4;

		public static final int mcShareHeaderMenuBox = 0x7f0a02c6;

		public static final int mcShareWebBackBtn = 0x7f0a02c7;

		public static final int mcShareWebTitle = 0x7f0a02c8;

		public static final int mcShareWebRefreshBtn = 0x7f0a02c9;

		public static final int mcShareWebView = 0x7f0a02ca;

		public static final int mcShareWebLoadingBox = 0x7f0a02cb;

		public static final int mcShareWebProgressBar = 0x7f0a02cc;

		public static final int mcShareSiteSelectedIndicator = 0x7f0a02ce;

		public static final int mcShareSiteNameText = 0x7f0a02cf;

		public static final int content_layout = 0x7f0a030b;

		public static final int announce_list_top_box = 0x7f0a0298;

		public static final int lv_backtotop = 0x7f0a0299;

		public static final int container_layout = 0x7f0a0293;

		public static final int image = 0x7f0a02e1;

		public static final int base_search_layout = 0x7f0a028d;

		public static final int commtent_top_box = 0x7f0a0007;

		public static final int face_img = 0x7f0a0304;

		public static final int face_panle = 0x7f0a0305;

		public static final int favorers_user_icon_img = 0x7f0a001c;

		public static final int footer_loading = 0x7f0a0324;

		public static final int iv_content = 0x7f0a032f;

		public static final int linearLayout1 = 0x7f0a02de;

		public static final int location_back_btn = 0x7f0a0300;

		public static final int mcSharePublishBtn = 0x7f0a02b6;

		public static final int mcShareSiteBtn = 0x7f0a02cd;

		public static final int mc_ad_header_box = 0x7f0a0011;
	}
}
