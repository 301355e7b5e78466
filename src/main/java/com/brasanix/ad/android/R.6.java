package com.brasanix.ad.android;

public final class R {
    public static final class anim {
        /** Fade in animation.
         */
        public static final int mc_forum_fade_in=0x7f040000;

        /** Fade out animation.
         */
        public static final int mc_forum_fade_out=0x7f040001;
    }

    public static final class array {
        public static final int mc_plaza_search_channel=0x7f090000;

        public static final int mc_plaza_search_types_order=0x7f090001;

        /** Search mode types.
         */
        public static final int mc_forum_search_mode=0x7f090002;

        public static final int mc_forum_report_reason_array=0x7f090003;

        public static final int mc_forum_end_time_array=0x7f090004;

        public static final int mc_forum_publish_method=0x7f090005;
    }

    public static final class drawable {
        public static final int text1_n=0x7f02032a;

        public static final int text2_h=0x7f02032b;

        public static final int text2_n=0x7f02032c;

        public static final int tools_bar2_button10_h=0x7f02032d;

        public static final int tools_bar2_button10_n=0x7f02032e;

        public static final int tools_bar2_button11_h=0x7f02032f;

        public static final int tools_bar2_button11_n=0x7f020330;

        public static final int tools_bar2_button12_h=0x7f020331;

        public static final int tools_bar2_button12_n=0x7f020332;

        public static final int tools_bar2_button13_h=0x7f020333;

        public static final int tools_bar2_button13_n=0x7f020334;

        public static final int tools_bar2_button14_h=0x7f020335;

        public static final int tools_bar2_button14_n=0x7f020336;

        public static final int tools_bar2_button14_x=0x7f020337;

        public static final int tools_bar2_button1_h=0x7f020338;

        public static final int tools_bar2_button1_n=0x7f020339;

        public static final int tools_bar2_button2_h=0x7f02033a;

        public static final int tools_bar2_button2_n=0x7f02033b;

        public static final int tools_bar2_button3_h=0x7f02033c;

        public static final int tools_bar2_button3_n=0x7f02033d;

        public static final int tools_bar2_button4_h=0x7f02033e;

        public static final int tools_bar2_button4_n=0x7f02033f;

        public static final int tools_bar2_button5_h=0x7f020340;

        public static final int tools_bar2_button5_n=0x7f020341;

        public static final int tools_bar2_button6_h=0x7f020342;

        public static final int tools_bar2_button6_n=0x7f020343;

        public static final int tools_bar2_button7_h=0x7f020344;

        public static final int tools_bar2_button7_n=0x7f020345;

        public static final int tools_bar2_button8_h=0x7f020346;

        public static final int tools_bar2_button8_n=0x7f020347;

        public static final int tools_bar2_button9_h=0x7f020348;

        public static final int tools_bar2_button9_n=0x7f020349;

        public static final int tools_bar_button10_h=0x7f02034a;

        public static final int tools_bar_button10_n=0x7f02034b;

        public static final int tools_bar_button11_h=0x7f02034c;

        public static final int tools_bar_button11_n=0x7f02034d;

        public static final int tools_bar_button12_h=0x7f02034e;

        public static final int tools_bar_button12_n=0x7f02034f;

        public static final int tools_bar_button13_h=0x7f020350;

        public static final int tools_bar_button13_n=0x7f020351;

        public static final int tools_bar_button14_h=0x7f020352;

        public static final int tools_bar_button14_n=0x7f020353;

        public static final int tools_bar_button14_x=0x7f020354;

        public static final int tools_bar_button1_h=0x7f020355;

        public static final int tools_bar_button1_n=0x7f020356;

        public static final int tools_bar_button2_h=0x7f020357;

        public static final int tools_bar_button2_n=0x7f020358;

        public static final int tools_bar_button3_h=0x7f020359;

        public static final int tools_bar_button3_n=0x7f02035a;

        public static final int tools_bar_button4_h=0x7f02035b;

        public static final int tools_bar_button4_n=0x7f02035c;

        public static final int tools_bar_button5_h=0x7f02035d;

        public static final int tools_bar_button5_n=0x7f02035e;

        public static final int tools_bar_button6_h=0x7f02035f;

        public static final int tools_bar_button6_n=0x7f020360;

        public static final int tools_bar_button7_h=0x7f020361;

        public static final int tools_bar_button7_n=0x7f020362;

        public static final int tools_bar_button8_h=0x7f020363;

        public static final int tools_bar_button8_n=0x7f020364;

        public static final int tools_bar_button9_h=0x7f020365;

        public static final int tools_bar_button9_n=0x7f020366;

        public static final int top_bar_arrow=0x7f020367;

        public static final int top_bar_bg=0x7f020368;

        public static final int top_bar_button10_h=0x7f020369;

        public static final int top_bar_button10_n=0x7f02036a;

        public static final int top_bar_button11_h=0x7f02036b;

        public static final int top_bar_button11_n=0x7f02036c;

        public static final int top_bar_button12_h=0x7f02036d;

        public static final int top_bar_button12_n=0x7f02036e;

        public static final int top_bar_button13_h=0x7f02036f;

        public static final int top_bar_button13_n=0x7f020370;

        public static final int top_bar_button14_h=0x7f020371;

        public static final int top_bar_button14_n=0x7f020372;

        public static final int top_bar_button14_x=0x7f020373;

        public static final int top_bar_button15_h=0x7f020374;

        public static final int top_bar_button15_n=0x7f020375;

        public static final int top_bar_button16_d=0x7f020376;

        public static final int top_bar_button16_h=0x7f020377;

        public static final int top_bar_button16_n=0x7f020378;

        public static final int top_bar_button17_h=0x7f020379;

        public static final int top_bar_button17_n=0x7f02037a;

        public static final int top_bar_button18_h=0x7f02037b;

        public static final int top_bar_button18_n=0x7f02037c;

        public static final int top_bar_button19_h=0x7f02037d;

        public static final int top_bar_button19_n=0x7f02037e;

        public static final int top_bar_button1_h=0x7f02037f;

        public static final int top_bar_button1_n=0x7f020380;

        public static final int top_bar_button20_h=0x7f020381;

        public static final int top_bar_button20_n=0x7f020382;

        public static final int top_bar_button21_h=0x7f020383;

        public static final int top_bar_button21_n=0x7f020384;

        public static final int top_bar_button22_h=0x7f020385;

        public static final int top_bar_button22_n=0x7f020386;

        public static final int top_bar_button23_h=0x7f020387;

        public static final int top_bar_button23_n=0x7f020388;

        public static final int top_bar_button24_h=0x7f020389;

        public static final int top_bar_button24_n=0x7f02038a;

        public static final int top_bar_button25_h=0x7f02038b;

        public static final int top_bar_button25_n=0x7f02038c;

        public static final int top_bar_button2_h=0x7f02038d;

        public static final int top_bar_button2_n=0x7f02038e;

        public static final int top_bar_button3_h=0x7f02038f;

        public static final int top_bar_button3_n=0x7f020390;

        public static final int top_bar_button4_h=0x7f020391;

        public static final int top_bar_button4_n=0x7f020392;

        public static final int top_bar_button5_h=0x7f020393;

        public static final int top_bar_button5_n=0x7f020394;

        public static final int top_bar_button6_h=0x7f020395;

        public static final int top_bar_button6_n=0x7f020396;

        public static final int top_bar_button7_h=0x7f020397;

        public static final int top_bar_button7_n=0x7f020398;

        public static final int top_bar_button8_h=0x7f020399;

        public static final int top_bar_button8_n=0x7f02039a;

        public static final int top_bar_button9_h=0x7f02039b;

        public static final int top_bar_button9_n=0x7f02039c;

        public static final int wheel_bg=0x7f02039d;

        public static final int wheel_val=0x7f02039e;

        public static final int x_img=0x7f02039f;
    }

    public static final class color {
        public static final int email_text_color=0x7f05006d;

        public static final int email_bg_color=0x7f05006e;

        public static final int email_listview_color=0x7f05006f;

        public static final int email_listview_divider_color=0x7f050070;

        public static final int webview_progress_color=0x7f050071;

        /** Background color of the image viewer.
         */
        public static final int imageviewer_background_color=0x7f050072;

        /** Image mask text color.
         */
        public static final int img_mask_text=0x7f050073;

        /** Scroll bar vertical thumb color.
         */
        public static final int scrollbar_vertical_thumb_color=0x7f050074;

        public static final int splash_text_normal_color=0x7f050075;

        public static final int splash_text_background_color=0x7f050076;

        public static final int title_color=0x7f050077;

        public static final int channel_list_color=0x7f050078;

        public static final int user_page_name_text_color=0x7f050079;

        public static final int text_hight_color=0x7f05007a;

        public static final int text_apparent_color=0x7f05007b;

        public static final int text_normal_color=0x7f05007c;

        public static final int text_unapparent_color=0x7f05007d;

        public static final int main_bar_normal_color=0x7f05007e;

        public static final int main_bar_press_color=0x7f05007f;

        public static final int main_bar_selected_color=0x7f050080;

        public static final int bottom_bar_normal_color=0x7f050082;

        public static final int tool_bar_normal_color=0x7f050081;

        public static final int turn_page_warn_text_color=0x7f050083;

        public static final int turn_page_bubble_text_color=0x7f050084;

        public static final int menu_item_text_normal_color=0x7f050085;

        public static final int menu_item_text_press_color=0x7f050086;

        public static final int pull_down_refresh_text_color=0x7f050087;

        public static final int msg_warn_text_color=0x7f050088;

        public static final int bubble_text_color=0x7f050089;

        public static final int input_hint_text_color=0x7f05008a;

        public static final int input_normal_text_color=0x7f05008b;

        public static final int tab_selected_text_color=0x7f05008c;

        public static final int tab_un_selected_text_color=0x7f05008d;

        public static final int tab2_selected_text_color=0x7f05008e;

        public static final int tab2_un_selected_text_color=0x7f05008f;

        public static final int button_one_normal_color=0x7f050090;

        public static final int button_one_press_color=0x7f050091;

        public static final int button_two_normal_color=0x7f050092;

        public static final int button_two_press_color=0x7f050093;

        public static final int channel1_title_normal_color=0x7f05009d;

        public static final int channel1_title_press_color=0x7f05009e;

        public static final int channel1_page_text_color=0x7f05009f;

        public static final int channel3_page_text_color=0x7f0500a0;

        public static final int channel7_list_normal_color=0x7f0500a1;

        public static final int channel7_list_press_color=0x7f0500a2;

        public static final int channel8_list_normal_color=0x7f0500a3;

        public static final int channel8_list_press_color=0x7f0500a4;

        public static final int channel9TitleColor=0x7f0500a5;

        public static final int list9_list_text_color=0x7f0500a6;

        public static final int list9_img_error_text=0x7f0500a7;

        public static final int list10_button_normal=0x7f0500a8;

        public static final int list10_button_press=0x7f0500a9;

        public static final int list10_list_text_color=0x7f0500aa;

        public static final int detail7_normal_color=0x7f0500ac;

        public static final int detail7_light_color=0x7f0500ab;

        public static final int detail7_progress_bg=0x7f0500ad;

        public static final int detail7_progress_preloaded_bg=0x7f0500ae;

        public static final int detail7_progress_bar=0x7f0500af;

        public static final int detail10_button_normal=0x7f0500b0;

        public static final int detail10_button_press=0x7f0500b1;

        public static final int detail10_list_text_color=0x7f0500b2;

        public static final int weather_widget_text=0x7f050094;

        public static final int weather_today_text=0x7f050095;

        public static final int weather_future_text=0x7f050096;

        public static final int chatpageboxtext1=0x7f050097;

        public static final int chatpageboxtime1=0x7f050098;

        public static final int chatpageboxtext2=0x7f050099;

        public static final int chatpageboxtime2=0x7f05009a;

        public static final int chatpagebuttonnormal=0x7f05009b;

        public static final int chatpagebuttonpress=0x7f05009c;

        public static final int location_text_n=0x7f05006a;

        public static final int location_text_h=0x7f05006b;

        public static final int location_text=0x7f0500b3;

        public static final int transparent=0x7f05006c;

        public static final int white_color=0x7f050069;

        /** The advertisement's title color.
         */
        public static final int mc_ad_text_color=0x7f05000d;

        /** The advertisement's hint color.
         */
        public static final int mc_ad_text_hint_color=0x7f05000e;

        /** The advertisement's webview progress bar color.
         */
        public static final int mc_ad_webview_progress_bar_color=0x7f05000f;

        /** The advertisement notification progress text color.
         */
        public static final int mc_ad_notification_progress_txt=0x7f050011;

        /** The advertisement notification title.
         */
        public static final int mc_ad_notification_title=0x7f050010;

        /** Share white color.
         */
        public static final int mc_share_white=0x7f050006;

        /** Share grey 6 color.
         */
        public static final int mc_share_grey_6=0x7f050001;

        /** Share grey 9 color.
         */
        public static final int mc_share_grey_9=0x7f050002;

        /** Share grey c color.
         */
        public static final int mc_share_grey_c=0x7f050003;

        /** Share grey 3c color.
         */
        public static final int mc_share_grey_3c=0x7f050004;

        /** Share title color.
         */
        public static final int mc_share_title_color=0x7f050005;

        /** Share transparent color.
         */
        public static final int mc_share_transparent=0x7f05000c;

        /** Share grey 3 color.
         */
        public static final int mc_share_grey_3=0x7f050000;

        /** Share black color.
         */
        public static final int mc_share_black=0x7f050007;

        /** Share red color.
         */
        public static final int mc_share_red=0x7f050008;

        /** Share status refer background color.
         */
        public static final int mc_share_status_refer_bg=0x7f050009;

        /** Share status highlight color.
         */
        public static final int mc_share_status_highlight=0x7f05000a;

        /** Share refresh list color.
         */
        public static final int mc_share_refresh_list=0x7f05000b;

        /** The forum tool bar normal color.
         */
        public static final int mc_forum_tool_bar_normal_color=0x7f050016;

        public static final int mc_forum_bg3_text_n=0x7f050017;

        public static final int mc_forum_bg3_text_h=0x7f050018;

        public static final int mc_forum_email_text_color=0x7f050019;

        /** Forum email background color.
         */
        public static final int mc_forum_email_bg_color=0x7f05001a;

        public static final int mc_forum_email_listview_color=0x7f05001b;

        public static final int mc_forum_email_listview_divider_color=0x7f05001c;

        /** Forum transparent color.
         */
        public static final int mc_forum_transparent=0x7f050014;

        public static final int mc_forum_text_normal_color=0x7f050015;

        /** 主图标栏按钮颜色
         */
        public static final int mc_forum_main_bar_button_color=0x7f0500b9;

        public static final int mc_forum_user_page_name_text_color=0x7f050025;

        public static final int mc_forum_text_unapparent_color=0x7f050013;

        public static final int mc_forum_text_hight_color=0x7f050026;

        public static final int mc_forum_text_apparent_color=0x7f050027;

        public static final int mc_forum_main_bar_normal_color=0x7f050028;

        public static final int mc_forum_main_bar_press_color=0x7f050029;

        public static final int mc_forum_main_bar_selected_color=0x7f05002a;

        public static final int mc_forum_bottom_bar_normal_color=0x7f05002b;

        public static final int mc_forum_turn_page_warn_text_color=0x7f05002c;

        public static final int mc_forum_turn_page_bubble_text_color=0x7f05002d;

        public static final int mc_forum_menu_item_text_normal_color=0x7f05002e;

        public static final int mc_forum_menu_item_text_press_color=0x7f05002f;

        public static final int mc_forum_menu_item_text_color=0x7f0500ba;

        public static final int mc_forum_msg_warn_text_color=0x7f050030;

        public static final int mc_forum_bubble_text_color=0x7f050031;

        public static final int mc_forum_input_hint_text_color=0x7f050032;

        public static final int mc_forum_input_normal_text_color=0x7f050033;

        public static final int mc_forum_tab_selected_text_color=0x7f050034;

        public static final int mc_forum_tab_un_selected_text_color=0x7f050035;

        public static final int mc_forum_tab_text_color=0x7f0500bc;

        public static final int mc_forum_tab2_selected_text_color=0x7f050036;

        public static final int mc_forum_tab2_un_selected_text_color=0x7f050037;

        public static final int mc_forum_button_one_normal_color=0x7f050038;

        public static final int mc_forum_button_one_press_color=0x7f050039;

        public static final int mc_forum_button_one_color=0x7f0500b4;

        public static final int mc_forum_button_two_normal_color=0x7f05003a;

        public static final int mc_forum_button_two_press_color=0x7f05003b;

        public static final int mc_forum_button_two_color=0x7f0500b5;

        public static final int mc_forum_weather_widget_text=0x7f05003c;

        public static final int mc_forum_weather_today_text=0x7f05003d;

        public static final int mc_forum_weather_future_text=0x7f05003e;

        public static final int mc_forum_chatpageboxtext1=0x7f05003f;

        public static final int mc_forum_chatpageboxtime1=0x7f050040;

        public static final int mc_forum_chatpageboxtext2=0x7f050041;

        public static final int mc_forum_chatpageboxtime2=0x7f050042;

        public static final int mc_forum_chatpagebuttonnormal=0x7f050043;

        public static final int mc_forum_chatpagebuttonpress=0x7f050044;

        public static final int mc_forum_chatpagebutton=0x7f0500b6;

        public static final int mc_forum_channel1_title_normal_color=0x7f05004a;

        public static final int mc_forum_channel1_title_press_color=0x7f05004b;

        public static final int mc_forum_channel1_page_text_color=0x7f05004c;

        public static final int mc_forum_channel3_page_text_color=0x7f05004d;

        public static final int mc_forum_channel7_list_normal_color=0x7f05004e;

        public static final int mc_forum_channel7_list_press_color=0x7f05004f;

        public static final int mc_forum_channel8_list_normal_color=0x7f050050;

        public static final int mc_forum_channel8_list_press_color=0x7f050051;

        public static final int mc_forum_channel9TitleColor=0x7f050052;

        public static final int mc_forum_list9_list_text_color=0x7f050053;

        public static final int mc_forum_list9_img_error_text=0x7f050054;

        public static final int mc_forum_list10_button_normal=0x7f050055;

        public static final int mc_forum_list10_button_press=0x7f050056;

        public static final int mc_forum_list10_list_text_color=0x7f050057;

        public static final int mc_forum_detail7_normal_color=0x7f050059;

        public static final int mc_forum_detail7_light_color=0x7f050058;

        public static final int mc_forum_detail7_progress_bg=0x7f05005a;

        public static final int mc_forum_detail7_progress_preloaded_bg=0x7f05005b;

        public static final int mc_forum_detail7_progress_bar=0x7f05005c;

        public static final int mc_forum_detail10_button_normal=0x7f05005d;

        public static final int mc_forum_detail10_button_press=0x7f05005e;

        public static final int mc_forum_detail10_list_text_color=0x7f05005f;

        public static final int mc_forum__login_button1_n=0x7f050060;

        public static final int mc_forum__login_button1_h=0x7f050061;

        public static final int mc_forum__login_button2_n=0x7f050062;

        public static final int mc_forum__login_button2_h=0x7f050063;

        public static final int mc_forum_login_button1=0x7f0500b7;

        public static final int mc_forum_login_button2=0x7f0500b8;

        public static final int mc_forum_line_color=0x7f050067;

        public static final int mc_forum_gray_color=0x7f050068;

        public static final int mc_forum_white_color=0x7f050066;

        /** Forum pull down refresh text color.
         */
        public static final int mc_forum_pull_down_refresh_text_color=0x7f050012;

        public static final int mc_forum_progress_bar_color=0x7f050065;

        public static final int mc_forum_login_mask_bg=0x7f050064;

        public static final int mc_forum_locationButtonNormal=0x7f050047;

        public static final int mc_forum_locationButtonPress=0x7f050048;

        public static final int mc_forum_voteBar=0x7f050049;

        public static final int mc_forum_recording_button1_n=0x7f050045;

        public static final int mc_forum_recording_button1_h=0x7f050046;

        public static final int mc_forum_recording_button1_color=0x7f0500bb;

        public static final int mc_forum_webview_progress_color=0x7f05001d;

        public static final int mc_forum_imageviewer_background_color=0x7f05001e;

        public static final int mc_forum_img_mask_text=0x7f05001f;

        /** Forum scroll bar vertical thumb color.
         */
        public static final int mc_forum_scrollbar_vertical_thumb_color=0x7f050020;

        public static final int mc_forum_splash_text_normal_color=0x7f050021;

        public static final int mc_forum_splash_text_background_color=0x7f050022;

        public static final int mc_forum_title_color=0x7f050023;

        public static final int mc_forum_channel_list_color=0x7f050024;
    }

    public static final class dimen {
        public static final int updatebar_padding=0x7f060000;

        public static final int mc_share_text_size=0x7f060001;

        /** The advertisement text size.
         */
        public static final int mc_ad_text_size=0x7f060002;

        /** The advertisement's progress bar width.
         */
        public static final int mc_ad_progress_bar_width=0x7f060003;

        /** The advertisement's progress bar height.
         */
        public static final int mc_ad_progress_bar_height=0x7f060004;

        /** Default progress bar width.
         */
        public static final int mc_forum_default_progress_bar_width=0x7f060005;

        /** Default progress bar height.
         */
        public static final int mc_forum_default_progress_bar_height=0x7f060006;

        /** Pull down widget height.
         */
        public static final int mc_forum_pull_down_height=0x7f060007;

        /** Pull down updatebar padding.
         */
        public static final int mc_forum_pull_down_updatebar_padding=0x7f060009;

        /** Pull down content height.
         */
        public static final int mc_forum_pull_down_content_height=0x7f060008;

        public static final int mc_forum_content_height=0x7f06000a;

        /** Forum content width.
         */
        public static final int mc_forum_content_width=0x7f06000b;

        /** 标题框距顶距离。 
         */
        public static final int mc_forum_margin_title_top=0x7f06000c;

        public static final int mc_forum_margin_title_top_2=0x7f06000d;

        /** 分页栏高度
         */
        public static final int mc_forum_page_bar_height=0x7f06000e;

        /** 用户头像宽度
         */
        public static final int mc_forum_user_icon_width=0x7f06000f;

        /** 用户头像高度
         */
        public static final int mc_forum_user_icon_height=0x7f060010;

        /** Forum face height 表情界面高度
         */
        public static final int mc_forum_face_height=0x7f060011;

        /** 表情界面宽度
         */
        public static final int mc_forum_face_width=0x7f060012;

        /** Forum info layout width.
         */
        public static final int mc_forum_info_layout_width=0x7f060013;

        /** Forum dropdown select box width.
         */
        public static final int mc_forum_dropdown_select_box_width=0x7f060014;

        /** Forum dropdown select item height
         */
        public static final int mc_forum_dropdown_select_item_height=0x7f060015;

        public static final int mc_forum_updatebar_padding=0x7f060016;

        public static final int mc_forum_top_bar_bg_margin=0x7f060017;

        public static final int mc_forum_main_bar_bg_margin=0x7f060018;

        public static final int mc_forum_padding_top=0x7f060019;

        public static final int mc_forum_password_edit_height=0x7f06001d;

        public static final int mc_forum_search_edit_height=0x7f06001f;

        public static final int mc_forum_tab_height=0x7f060020;

        public static final int mc_forum_user_warn_textsize=0x7f060021;

        public static final int mc_forum_publish_img=0x7f060022;

        public static final int mc_forum_publish_img_box=0x7f060023;

        public static final int mc_forum_topic_list_time_margin_right=0x7f060024;

        public static final int mc_forum_face_panle_height=0x7f060025;

        public static final int mc_forum_title_font_size=0x7f060026;

        public static final int mc_forum_small_title_font_size=0x7f060027;

        public static final int mc_forum_lable_user_name_size=0x7f060028;

        public static final int mc_forum_lable_font_size=0x7f060029;

        public static final int mc_forum_lable_small_font_size=0x7f06002a;

        public static final int mc_forum_content_font_size=0x7f06002b;

        /** 按钮文字大小
         */
        public static final int mc_forum_btn_font_size=0x7f06002c;

        public static final int mc_forum_list_title_font_size=0x7f06002d;

        /** 列表时间文字大小
         */
        public static final int mc_forum_list_time_font_size=0x7f06002e;

        public static final int mc_forum_list_num_font_size=0x7f06002f;

        public static final int mc_forum_list_other_font_size=0x7f060030;

        public static final int mc_forum_list_other_small_font_size=0x7f060031;

        public static final int mc_forum_edit_title_textsize=0x7f060032;

        public static final int mc_forum_edit_textsize=0x7f060033;

        public static final int mc_forum_other_font_size=0x7f060034;

        public static final int mc_forum_navigation_height=0x7f060035;

        public static final int mc_forum_feed_title_font_size=0x7f060037;

        public static final int mc_forum_feed_content_font_size=0x7f060038;

        public static final int mc_forum_box1_margin_top=0x7f060036;

        public static final int mc_forum_image_detail_pager_margin=0x7f060039;

        public static final int image_pager_margin=0x7f06003c;

        public static final int mc_forum_margin_left_right=0x7f06001b;

        public static final int mc_forum_title_height=0x7f06001c;

        public static final int mc_forum_user_home_li_height=0x7f06001e;

        public static final int mc_forum_board_margin_left=0x7f06003a;

        public static final int mc_forum_board_margin_right=0x7f06003b;

        public static final int mc_forum_layout_height=0x7f06001a;

        public static final int pic_item_select_height=0x7f06003d;

        public static final int pic_item_height_with_desc=0x7f06003e;

        public static final int pic_item_height_with_desc_xh=0x7f06003f;

        public static final int pic_item_width=0x7f060040;

        public static final int pic_item_width_xh=0x7f060041;

        public static final int pic_item_height=0x7f060042;
    }

    public static final class attr {
        /** Text color.
         */
        public static final int textColor=0x7f010000;
    }
}
