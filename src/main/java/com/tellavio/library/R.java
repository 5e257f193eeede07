package com.tellavio.library;

public final class R {
	public static final class anim {
		public static final int progress_bar=0x7f040002;
		public static final int umeng_socialize_fade_in=0x7f040003;
		public static final int umeng_socialize_fade_out=0x7f040004;
		public static final int umeng_socialize_shareboard_animation_in=0x7f040005;
		public static final int umeng_socialize_shareboard_animation_out=0x7f040006;
		public static final int umeng_socialize_slide_in_from_bottom=0x7f040007;
		public static final int umeng_socialize_slide_out_from_bottom=0x7f040008;
	}

	public static final class attr {
		public static final int max=0x7f010005;
		public static final int pstsDividerColor=0x7f01000a;
		public static final int pstsDividerPadding=0x7f01000d;
		public static final int pstsIndicatorColor=0x7f010008;
		public static final int pstsIndicatorHeight=0x7f01000b;
		public static final int pstsScrollOffset=0x7f01000f;
		public static final int pstsShouldExpand=0x7f010011;
		public static final int pstsTabBackground=0x7f010010;
		public static final int pstsTabPaddingLeftRight=0x7f01000e;
		public static final int pstsTextAllCaps=0x7f010012;
		public static final int pstsUnderlineColor=0x7f010009;
		public static final int pstsUnderlineHeight=0x7f01000c;
		public static final int roundColor=0x7f010000;
		public static final int roundProgressColor=0x7f010001;
		public static final int roundWidth=0x7f010002;
		public static final int sriv_border_color=0x7f010018;
		public static final int sriv_border_width=0x7f010017;
		public static final int sriv_left_bottom_corner_radius=0x7f010015;
		public static final int sriv_left_top_corner_radius=0x7f010013;
		public static final int sriv_oval=0x7f010019;
		public static final int sriv_right_bottom_corner_radius=0x7f010016;
		public static final int sriv_right_top_corner_radius=0x7f010014;
		public static final int style=0x7f010007;
		public static final int textColor=0x7f010003;
		public static final int textIsDisplayable=0x7f010006;
		public static final int textSize=0x7f010004;
	}

	public static final class color {
		public static final int bg_gray=0x7f060006;
		public static final int black=0x7f060001;
		public static final int black_de=0x7f06000f;
		public static final int blue=0x7f060002;
		public static final int card_background=0x7f06000b;
		public static final int card_shadow=0x7f06000c;
		public static final int green=0x7f060007;
		public static final int grey=0x7f06000a;
		public static final int line_bg=0x7f060010;
		public static final int lite_blue=0x7f06000d;
		public static final int main_blue=0x7f060008;
		public static final int main_grey=0x7f060009;
		public static final int main_text_bg=0x7f06002e;
		public static final int red=0x7f060003;

		/**
		 * 透明度底色
		 */
		public static final int translucence=0x7f060004;
		public static final int translucence_shallow=0x7f060005;
		public static final int tb_munion_item_force=0x7f060011;
		public static final int umeng_socialize_comments_bg=0x7f060012;
		public static final int umeng_socialize_color_group=0x7f060013;
		public static final int umeng_socialize_list_item_bgcolor=0x7f060015;
		public static final int umeng_socialize_list_item_textcolor=0x7f060014;
		public static final int umeng_socialize_divider=0x7f060016;
		public static final int umeng_socialize_text_time=0x7f060017;
		public static final int umeng_socialize_text_title=0x7f060018;
		public static final int umeng_socialize_text_friends_list=0x7f060019;
		public static final int umeng_socialize_text_share_content=0x7f06001a;
		public static final int umeng_socialize_ucenter_bg=0x7f06001b;
		public static final int umeng_socialize_text_ucenter=0x7f06001c;
		public static final int umeng_socialize_edit_bg=0x7f06001d;
		public static final int umeng_socialize_grid_divider_line=0x7f06001e;
		public static final int white=0x7f060000;
		public static final int window_background=0x7f06000e;
	}

	public static final class dimen {
		public static final int alphabet_size=0x7f070015;
		public static final int item_height=0x7f070014;
		public static final int mall_order_btn_width=0x7f070010;
		public static final int margin_jiaodu=0x7f070013;
		public static final int margin_large=0x7f070007;
		public static final int margin_larger=0x7f070006;
		public static final int margin_nomarl=0x7f070009;
		public static final int margin_nomarli=0x7f07000a;
		public static final int margin_nomarlr=0x7f070008;
		public static final int margin_small=0x7f07000b;
		public static final int margin_smaller=0x7f07000c;
		public static final int share_ewm_width=0x7f07000f;
		public static final int share_width=0x7f07000e;
		public static final int tab_height=0x7f070012;
		public static final int text_size_large=0x7f070001;
		public static final int text_size_larger=0x7f070000;
		public static final int text_size_min=0x7f070005;
		public static final int text_size_normal=0x7f070003;
		public static final int text_size_slightlybigger=0x7f070002;
		public static final int text_size_small=0x7f070004;
		public static final int view_min_width=0x7f07000d;
		public static final int title_height=0x7f070011;
		public static final int umeng_socialize_pad_window_height = 0x7f070016;
		public static final int umeng_socialize_pad_window_width = 0x7f070017 ;
		
	}

	public static final class drawable {
		public static final int app_icon=0x7f020008;
		public static final int bpush_lapp_notification_status_icon=0x7f020013;
		public static final int bpush_list_item_bg=0x7f020014;
		public static final int bpush_message_prompt=0x7f020015;
		public static final int bpush_return_btn=0x7f020016;
		public static final int bpush_top_bg=0x7f020017;
		public static final int button=0x7f020018;
		public static final int common_listview_headview_red_arrow=0x7f02001f;
		public static final int common_progressbar=0x7f020020;
		public static final int default_ptr_rotate=0x7f020023;
		public static final int gps=0x7f020037;
		public static final int loading=0x7f020047;
		public static final int loading_icon=0x7f020048;
		public static final int material_card=0x7f020052;
		public static final int material_card_nos=0x7f020053;
		public static final int material_card_nos_pressed=0x7f020054;
		public static final int material_dialog_window=0x7f020055;
		public static final int pull_to_refresh_arrow=0x7f02007d;
		public static final int red_dot_bg=0x7f020085;
		public static final int search_bg=0x7f020087;

		/**
		 * 搜索icon
		 */
		public static final int search_icon=0x7f020088;

		/**
		 * 背景颜色
		 */
		public static final int sidebar_background=0x7f02008d;
		public static final int simple_notification_icon=0x7f020092;
		public static final int tb_munion_icon=0x7f02009f;
		public static final int tb_munion_item_selector=0x7f0200a0;
		public static final int umeng_common_gradient_green=0x7f0200a1;
		public static final int umeng_common_gradient_orange=0x7f0200a2;
		public static final int umeng_common_gradient_red=0x7f0200a3;
		public static final int umeng_socialize_action_back=0x7f0200a4;
		public static final int umeng_socialize_action_back_normal=0x7f0200a5;
		public static final int umeng_socialize_action_back_selected=0x7f0200a6;
		public static final int umeng_socialize_at_button=0x7f0200a7;
		public static final int umeng_socialize_at_normal=0x7f0200a8;
		public static final int umeng_socialize_at_selected=0x7f0200a9;
		public static final int umeng_socialize_bind_bg=0x7f0200aa;
		public static final int umeng_socialize_button_blue=0x7f0200ab;
		public static final int umeng_socialize_button_grey=0x7f0200ac;
		public static final int umeng_socialize_button_grey_blue=0x7f0200ad;
		public static final int umeng_socialize_button_login=0x7f0200ae;
		public static final int umeng_socialize_button_login_normal=0x7f0200af;
		public static final int umeng_socialize_button_login_pressed=0x7f0200b0;
		public static final int umeng_socialize_button_red=0x7f0200b1;
		public static final int umeng_socialize_button_red_blue=0x7f0200b2;
		public static final int umeng_socialize_button_white=0x7f0200b3;
		public static final int umeng_socialize_button_white_blue=0x7f0200b4;
		public static final int umeng_socialize_default_avatar=0x7f0200b5;
		public static final int umeng_socialize_douban_off=0x7f0200b6;
		public static final int umeng_socialize_douban_on=0x7f0200b7;
		public static final int umeng_socialize_facebook=0x7f0200b8;
		public static final int umeng_socialize_fetch_image=0x7f0200b9;
		public static final int umeng_socialize_follow_check=0x7f0200ba;
		public static final int umeng_socialize_follow_off=0x7f0200bb;
		public static final int umeng_socialize_follow_on=0x7f0200bc;
		public static final int umeng_socialize_google=0x7f0200bd;
		public static final int umeng_socialize_light_bar_bg=0x7f0200be;
		public static final int umeng_socialize_light_bar_bg_pad=0x7f0200bf;
		public static final int umeng_socialize_location_ic=0x7f0200c0;
		public static final int umeng_socialize_location_off=0x7f0200c1;
		public static final int umeng_socialize_location_on=0x7f0200c2;
		public static final int umeng_socialize_nav_bar_bg=0x7f0200c3;
		public static final int umeng_socialize_nav_bar_bg_pad=0x7f0200c4;
		public static final int umeng_socialize_oauth_check=0x7f0200c5;
		public static final int umeng_socialize_oauth_check_off=0x7f0200c6;
		public static final int umeng_socialize_oauth_check_on=0x7f0200c7;
		public static final int umeng_socialize_qq_off=0x7f0200c8;
		public static final int umeng_socialize_qq_on=0x7f0200c9;
		public static final int umeng_socialize_qzone_off=0x7f0200ca;
		public static final int umeng_socialize_qzone_on=0x7f0200cb;
		public static final int umeng_socialize_refersh=0x7f0200cc;
		public static final int umeng_socialize_renren_off=0x7f0200cd;
		public static final int umeng_socialize_renren_on=0x7f0200ce;
		public static final int umeng_socialize_search_icon=0x7f0200cf;
		public static final int umeng_socialize_shape_solid_black=0x7f0200d0;
		public static final int umeng_socialize_shape_solid_grey=0x7f0200d1;
		public static final int umeng_socialize_share_music=0x7f0200d2;
		public static final int umeng_socialize_share_pic=0x7f0200d3;
		public static final int umeng_socialize_share_to_button=0x7f0200d4;
		public static final int umeng_socialize_share_transparent_corner=0x7f0200d5;
		public static final int umeng_socialize_share_video=0x7f0200d6;
		public static final int umeng_socialize_shareboard_item_background=0x7f0200d7;
		public static final int umeng_socialize_sidebar_normal=0x7f0200d8;
		public static final int umeng_socialize_sidebar_selected=0x7f0200d9;
		public static final int umeng_socialize_sidebar_selector=0x7f0200da;
		public static final int umeng_socialize_sina_off=0x7f0200db;
		public static final int umeng_socialize_sina_on=0x7f0200dc;
		public static final int umeng_socialize_title_back_bt=0x7f0200dd;
		public static final int umeng_socialize_title_back_bt_normal=0x7f0200de;
		public static final int umeng_socialize_title_back_bt_selected=0x7f0200df;
		public static final int umeng_socialize_title_right_bt=0x7f0200e0;
		public static final int umeng_socialize_title_right_bt_normal=0x7f0200e1;
		public static final int umeng_socialize_title_right_bt_selected=0x7f0200e2;
		public static final int umeng_socialize_title_tab_button_left=0x7f0200e3;
		public static final int umeng_socialize_title_tab_button_right=0x7f0200e4;
		public static final int umeng_socialize_title_tab_left_normal=0x7f0200e5;
		public static final int umeng_socialize_title_tab_left_pressed=0x7f0200e6;
		public static final int umeng_socialize_title_tab_right_normal=0x7f0200e7;
		public static final int umeng_socialize_title_tab_right_pressed=0x7f0200e8;
		public static final int umeng_socialize_twitter=0x7f0200e9;
		public static final int umeng_socialize_tx_off=0x7f0200ea;
		public static final int umeng_socialize_tx_on=0x7f0200eb;
		public static final int umeng_socialize_wechat=0x7f0200ec;
		public static final int umeng_socialize_wechat_gray=0x7f0200ed;
		public static final int umeng_socialize_window_shadow_pad=0x7f0200ee;
		public static final int umeng_socialize_wxcircle=0x7f0200ef;
		public static final int umeng_socialize_wxcircle_gray=0x7f0200f0;
		public static final int umeng_socialize_x_button=0x7f0200f1;
		public static final int umeng_update_btn_check_off_focused_holo_light=0x7f0200f2;
		public static final int umeng_update_btn_check_off_holo_light=0x7f0200f3;
		public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f0200f4;
		public static final int umeng_update_btn_check_on_focused_holo_light=0x7f0200f5;
		public static final int umeng_update_btn_check_on_holo_light=0x7f0200f6;
		public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f0200f7;
		public static final int umeng_update_button_cancel_bg_focused=0x7f0200f8;
		public static final int umeng_update_button_cancel_bg_normal=0x7f0200f9;
		public static final int umeng_update_button_cancel_bg_selector=0x7f0200fa;
		public static final int umeng_update_button_cancel_bg_tap=0x7f0200fb;
		public static final int umeng_update_button_check_selector=0x7f0200fc;
		public static final int umeng_update_button_close_bg_selector=0x7f0200fd;
		public static final int umeng_update_button_ok_bg_focused=0x7f0200fe;
		public static final int umeng_update_button_ok_bg_normal=0x7f0200ff;
		public static final int umeng_update_button_ok_bg_selector=0x7f020100;
		public static final int umeng_update_button_ok_bg_tap=0x7f020101;
		public static final int umeng_update_close_bg_normal=0x7f020102;
		public static final int umeng_update_close_bg_tap=0x7f020103;
		public static final int umeng_update_dialog_bg=0x7f020104;
		public static final int umeng_update_title_bg=0x7f020105;
		public static final int umeng_update_wifi_disable=0x7f020106;
		public static final int xsearch_loading=0x7f020115;
		public static final int xsearch_msg_pull_arrow_down=0x7f020116;
	}

	public static final class id {
		public static final int FILL=0x7f0a0000;
		public static final int STROKE=0x7f0a0001;
		public static final int ad_image=0x7f0a0167;
		public static final int app_logo=0x7f0a00f7;
		public static final int app_logo_province=0x7f0a00f8;
		public static final int app_name=0x7f0a00f9;
		public static final int app_name_title=0x7f0a00f6;
		public static final int app_need_size=0x7f0a00fc;
		public static final int app_progress=0x7f0a00fd;
		public static final int app_size=0x7f0a00fb;
		public static final int app_version=0x7f0a00fa;
		public static final int bpush_download_icon=0x7f0a009f;
		public static final int bpush_download_progress=0x7f0a00a3;
		public static final int bpush_lapp_notification_big_icon_imageview=0x7f0a00a4;
		public static final int bpush_lapp_notification_content_textview=0x7f0a00a7;
		public static final int bpush_lapp_notification_time_textview=0x7f0a00a5;
		public static final int bpush_lapp_notification_title_textview=0x7f0a00a6;
		public static final int bpush_media_list_from_text=0x7f0a00ad;
		public static final int bpush_media_list_img=0x7f0a00ab;
		public static final int bpush_media_list_return_btn=0x7f0a00a8;
		public static final int bpush_media_list_time_text=0x7f0a00ae;
		public static final int bpush_media_list_title=0x7f0a00ac;
		public static final int bpush_media_none_layout=0x7f0a00a9;
		public static final int bpush_progress_percent=0x7f0a00a0;
		public static final int bpush_progress_text=0x7f0a00a2;
		public static final int bpush_progress_title=0x7f0a00a1;
		public static final int bpush_type_listview=0x7f0a00aa;
		public static final int btn_cancel=0x7f0a00b5;
		public static final int btn_clear_log=0x7f0a0135;
		public static final int btn_delTags=0x7f0a0140;
		public static final int btn_guide=0x7f0a00b4;
		public static final int btn_init=0x7f0a013a;
		public static final int btn_initAK=0x7f0a0139;
		public static final int btn_n=0x7f0a012d;
		public static final int btn_p=0x7f0a012e;
		public static final int btn_rich=0x7f0a013d;
		public static final int btn_set=0x7f0a00b3;
		public static final int btn_setTags=0x7f0a013f;
		public static final int btn_setunDisturb=0x7f0a0143;
		public static final int btn_showTags=0x7f0a0142;
		public static final int btn_unbindTags=0x7f0a013c;
		public static final int buttonLayout=0x7f0a012c;
		public static final int click_down=0x7f0a0109;
		public static final int click_down_img=0x7f0a010a;
		public static final int click_upload=0x7f0a00fe;
		public static final int close=0x7f0a0125;
		public static final int contentView=0x7f0a0128;
		public static final int dialog_view=0x7f0a0126;
		public static final int down_click_linearLayout=0x7f0a0104;
		public static final int downlaod_progress_horizontal=0x7f0a015a;
		public static final int download_app_name=0x7f0a0158;
		public static final int download_app_version=0x7f0a0159;
		public static final int download_layout=0x7f0a0154;
		public static final int end_text=0x7f0a00b1;
		public static final int end_time_picker=0x7f0a00b2;
		public static final int firstBtnLine=0x7f0a0138;
		public static final int fourBtnLine=0x7f0a0141;
		public static final int getui_big_bigtext_defaultView=0x7f0a00f4;
		public static final int getui_big_bigview_defaultView=0x7f0a00f3;
		public static final int getui_big_defaultView=0x7f0a00eb;
		public static final int getui_big_default_Content=0x7f0a00ea;
		public static final int getui_big_imageView_headsup=0x7f0a00e8;
		public static final int getui_big_imageView_headsup2=0x7f0a00e3;
		public static final int getui_big_notification=0x7f0a00ef;
		public static final int getui_big_notification_content=0x7f0a00f2;
		public static final int getui_big_notification_date=0x7f0a00ed;
		public static final int getui_big_notification_icon=0x7f0a00ec;
		public static final int getui_big_notification_icon2=0x7f0a00ee;
		public static final int getui_big_notification_title=0x7f0a00f0;
		public static final int getui_big_notification_title_center=0x7f0a00f1;
		public static final int getui_big_text_headsup=0x7f0a00e9;
		public static final int getui_bigview_banner=0x7f0a00e0;
		public static final int getui_bigview_expanded=0x7f0a00df;
		public static final int getui_headsup_banner=0x7f0a00e2;
		public static final int getui_icon_headsup=0x7f0a00e4;
		public static final int getui_message_headsup=0x7f0a00e7;
		public static final int getui_notification__style2_title=0x7f0a00d9;
		public static final int getui_notification_bg=0x7f0a00d1;
		public static final int getui_notification_date=0x7f0a00d3;
		public static final int getui_notification_download_content=0x7f0a00dd;
		public static final int getui_notification_download_progressbar=0x7f0a00de;
		public static final int getui_notification_headsup=0x7f0a00e1;
		public static final int getui_notification_icon=0x7f0a00d2;
		public static final int getui_notification_icon2=0x7f0a00d4;
		public static final int getui_notification_style1=0x7f0a00d5;
		public static final int getui_notification_style1_content=0x7f0a00d7;
		public static final int getui_notification_style1_title=0x7f0a00d6;
		public static final int getui_notification_style2=0x7f0a00d8;
		public static final int getui_notification_style3=0x7f0a00da;
		public static final int getui_notification_style3_content=0x7f0a00db;
		public static final int getui_notification_style4=0x7f0a00dc;
		public static final int getui_time_headsup=0x7f0a00e6;
		public static final int getui_title_headsup=0x7f0a00e5;
		public static final int head_arrowImageView=0x7f0a0163;
		public static final int head_contentLayout=0x7f0a0162;
		public static final int head_lastUpdatedTextView=0x7f0a0166;
		public static final int head_progressBar=0x7f0a0164;
		public static final int head_tipsTextView=0x7f0a0165;
		public static final int header=0x7f0a018e;
		public static final int iv_listview_header_arrow=0x7f0a012f;
		public static final int layout=0x7f0a0061;
		public static final int listView=0x7f0a00b8;
		public static final int logtip_fra=0x7f0a0133;
		public static final int m_background=0x7f0a00f5;
		public static final int manage_app=0x7f0a0106;
		public static final int material_background=0x7f0a0127;
		public static final int maybe=0x7f0a010b;
		public static final int maybe_list=0x7f0a010c;
		public static final int message=0x7f0a012b;
		public static final int message_content_root=0x7f0a0129;
		public static final int message_content_view=0x7f0a012a;
		public static final int next_time=0x7f0a0108;
		public static final int notification_background=0x7f0a0148;
		public static final int notification_diffsize=0x7f0a0151;
		public static final int notification_fullsize=0x7f0a0150;
		public static final int notification_icon=0x7f0a0144;
		public static final int notification_layout=0x7f0a0149;
		public static final int notification_name=0x7f0a014d;
		public static final int notification_right=0x7f0a014a;
		public static final int notification_right_left=0x7f0a014b;
		public static final int notification_right_top_left=0x7f0a014c;
		public static final int notification_right_under_left=0x7f0a014f;
		public static final int notification_text=0x7f0a0146;
		public static final int notification_time=0x7f0a0147;
		public static final int notification_title=0x7f0a0145;
		public static final int notification_update_icon=0x7f0a0152;
		public static final int notification_update_text=0x7f0a0153;
		public static final int notification_version=0x7f0a014e;
		public static final int other_operation=0x7f0a0105;
		public static final int pb_listview_header=0x7f0a0130;
		public static final int progress_bar_parent=0x7f0a0198;
		public static final int pull_to_load_footer_progressbar=0x7f0a0161;
		public static final int rec_install1=0x7f0a010f;
		public static final int rec_install2=0x7f0a0115;
		public static final int rec_install3=0x7f0a011b;
		public static final int rec_install4=0x7f0a0121;
		public static final int recommend1=0x7f0a0112;
		public static final int recommend2=0x7f0a0118;
		public static final int recommend3=0x7f0a011e;
		public static final int recommend4=0x7f0a0124;
		public static final int recommend_lin1=0x7f0a010d;
		public static final int recommend_lin2=0x7f0a0113;
		public static final int recommend_lin3=0x7f0a0119;
		public static final int recommend_lin4=0x7f0a011f;
		public static final int recommend_logo1=0x7f0a010e;
		public static final int recommend_logo2=0x7f0a0114;
		public static final int recommend_logo3=0x7f0a011a;
		public static final int recommend_logo4=0x7f0a0120;
		public static final int recommend_pro1=0x7f0a0110;
		public static final int recommend_pro2=0x7f0a0116;
		public static final int recommend_pro3=0x7f0a011c;
		public static final int recommend_pro4=0x7f0a0122;
		public static final int search_text=0x7f0a0180;
		public static final int secendBtnLine=0x7f0a013b;
		public static final int section=0x7f0a017e;
		public static final int setup_app_name=0x7f0a015c;
		public static final int setup_app_version=0x7f0a015d;
		public static final int setup_icon=0x7f0a015f;
		public static final int setup_layout=0x7f0a015b;
		public static final int setup_message=0x7f0a015e;
		public static final int setup_text=0x7f0a0160;
		public static final int slideBar=0x7f0a0181;
		public static final int start_text=0x7f0a00af;
		public static final int start_time_picker=0x7f0a00b0;
		public static final int status=0x7f0a0155;
		public static final int status1=0x7f0a0111;
		public static final int status2=0x7f0a0117;
		public static final int status3=0x7f0a011d;
		public static final int status4=0x7f0a0123;
		public static final int status_img=0x7f0a0156;
		public static final int status_txt=0x7f0a0157;
		public static final int stroll_text=0x7f0a0136;
		public static final int tab_img=0x7f0a01be;
		public static final int tab_red_dot=0x7f0a01bf;
		public static final int tab_text=0x7f0a01c0;
		public static final int text_head=0x7f0a00b6;
		public static final int text_log=0x7f0a0137;
		public static final int text_log_tip=0x7f0a0134;
		public static final int thirdBtnLine=0x7f0a013e;
		public static final int title=0x7f0a0084;
		public static final int tv_listview_header_last_update_time=0x7f0a0132;
		public static final int tv_listview_header_state=0x7f0a0131;
		public static final int umeng_common_icon_view=0x7f0a0176;
		public static final int umeng_common_notification=0x7f0a017a;
		public static final int umeng_common_notification_controller=0x7f0a0177;
		public static final int umeng_common_progress_bar=0x7f0a017d;
		public static final int umeng_common_progress_text=0x7f0a017c;
		public static final int umeng_common_rich_notification_cancel=0x7f0a0179;
		public static final int umeng_common_rich_notification_continue=0x7f0a0178;
		public static final int umeng_common_title=0x7f0a017b;
		public static final int umeng_socialize_alert_body=0x7f0a0184;
		public static final int umeng_socialize_alert_button=0x7f0a0186;
		public static final int umeng_socialize_alert_footer=0x7f0a0185;
		public static final int umeng_socialize_avatar_imv=0x7f0a016d;
		public static final int umeng_socialize_bind_cancel=0x7f0a018d;
		public static final int umeng_socialize_bind_douban=0x7f0a018b;
		public static final int umeng_socialize_bind_no_tip=0x7f0a018c;
		public static final int umeng_socialize_bind_qzone=0x7f0a0187;
		public static final int umeng_socialize_bind_renren=0x7f0a018a;
		public static final int umeng_socialize_bind_sina=0x7f0a0189;
		public static final int umeng_socialize_bind_tel=0x7f0a0188;
		public static final int umeng_socialize_first_area=0x7f0a0191;
		public static final int umeng_socialize_first_area_title=0x7f0a0190;
		public static final int umeng_socialize_follow=0x7f0a0196;
		public static final int umeng_socialize_follow_check=0x7f0a0197;
		public static final int umeng_socialize_follow_layout=0x7f0a019c;
		public static final int umeng_socialize_full_alert_dialog_divider=0x7f0a0194;
		public static final int umeng_socialize_full_alert_dialog_item_icon=0x7f0a016f;
		public static final int umeng_socialize_full_alert_dialog_item_status=0x7f0a0171;
		public static final int umeng_socialize_full_alert_dialog_item_text=0x7f0a0170;
		public static final int umeng_socialize_line_serach=0x7f0a017f;
		public static final int umeng_socialize_list_fds=0x7f0a016a;
		public static final int umeng_socialize_list_fds_root=0x7f0a016c;
		public static final int umeng_socialize_list_progress=0x7f0a016b;
		public static final int umeng_socialize_list_recently_fds_root=0x7f0a0169;
		public static final int umeng_socialize_location_ic=0x7f0a019e;
		public static final int umeng_socialize_location_progressbar=0x7f0a019f;
		public static final int umeng_socialize_platforms_lv=0x7f0a0174;
		public static final int umeng_socialize_platforms_lv_second=0x7f0a0175;
		public static final int umeng_socialize_post_fetch_image=0x7f0a01a6;
		public static final int umeng_socialize_progress=0x7f0a0182;
		public static final int umeng_socialize_second_area=0x7f0a0193;
		public static final int umeng_socialize_second_area_title=0x7f0a0192;
		public static final int umeng_socialize_share_at=0x7f0a01a0;
		public static final int umeng_socialize_share_bottom_area=0x7f0a019b;
		public static final int umeng_socialize_share_edittext=0x7f0a01a4;
		public static final int umeng_socialize_share_info=0x7f0a0173;
		public static final int umeng_socialize_share_location=0x7f0a019d;
		public static final int umeng_socialize_share_previewImg=0x7f0a01a1;
		public static final int umeng_socialize_share_previewImg_progressbar=0x7f0a01a3;
		public static final int umeng_socialize_share_previewImg_remove=0x7f0a01a2;
		public static final int umeng_socialize_share_root=0x7f0a0199;
		public static final int umeng_socialize_share_titlebar=0x7f0a019a;
		public static final int umeng_socialize_share_word_num=0x7f0a01a5;
		public static final int umeng_socialize_shareboard_image=0x7f0a01a7;
		public static final int umeng_socialize_shareboard_pltform_name=0x7f0a01a8;
		public static final int umeng_socialize_spinner_img=0x7f0a01a9;
		public static final int umeng_socialize_spinner_txt=0x7f0a01aa;
		public static final int umeng_socialize_switcher=0x7f0a0168;
		public static final int umeng_socialize_text_view=0x7f0a016e;
		public static final int umeng_socialize_tipinfo=0x7f0a0183;
		public static final int umeng_socialize_title=0x7f0a0172;
		public static final int umeng_socialize_title_bar_leftBt=0x7f0a01ab;
		public static final int umeng_socialize_title_bar_middleTv=0x7f0a01ac;
		public static final int umeng_socialize_title_bar_middle_tab=0x7f0a01ad;
		public static final int umeng_socialize_title_bar_rightBt=0x7f0a01b0;
		public static final int umeng_socialize_title_bar_rightBt_progress=0x7f0a01b1;
		public static final int umeng_socialize_title_middle_left=0x7f0a01ae;
		public static final int umeng_socialize_title_middle_right=0x7f0a01af;
		public static final int umeng_socialize_titlebar=0x7f0a0195;
		public static final int umeng_update_content=0x7f0a01b5;
		public static final int umeng_update_frame=0x7f0a01b2;
		public static final int umeng_update_id_cancel=0x7f0a01b8;
		public static final int umeng_update_id_check=0x7f0a01b6;
		public static final int umeng_update_id_close=0x7f0a01b4;
		public static final int umeng_update_id_ignore=0x7f0a01b9;
		public static final int umeng_update_id_ok=0x7f0a01b7;
		public static final int umeng_update_wifi_indicator=0x7f0a01b3;
		public static final int umeng_xp_ScrollView=0x7f0a018f;
		public static final int update=0x7f0a0100;
		public static final int update_msg=0x7f0a0101;
		public static final int update_msg1=0x7f0a0102;
		public static final int update_msg2=0x7f0a0103;
		public static final int upload_status=0x7f0a00ff;
		public static final int webView=0x7f0a0085;
		public static final int wifi_download=0x7f0a0107;
	}

	public static final class layout {
		public static final int bpush_download_progress=0x7f030028;
		public static final int bpush_lapp_notification_layout=0x7f030029;
		public static final int bpush_media_list=0x7f03002a;
		public static final int bpush_media_list_item=0x7f03002b;
		public static final int bpush_setundistur_time=0x7f03002c;
		public static final int custom_activity=0x7f03002d;
		public static final int getui_notification=0x7f030037;
		public static final int increment_popup_dialog=0x7f030038;
		public static final int layout_loading_dialog=0x7f030039;
		public static final int layout_materialdialog=0x7f03003a;
		public static final int listview_footer=0x7f03003b;
		public static final int listview_header=0x7f03003c;
		public static final int main=0x7f03003d;
		public static final int notification_custom_builder=0x7f03003e;
		public static final int notification_inc=0x7f03003f;
		public static final int pull_to_refresh_foot=0x7f030040;
		public static final int pull_to_refresh_head=0x7f030041;
		public static final int tb_munion_aditem=0x7f030042;
		public static final int umeng_bak_at_list=0x7f030043;
		public static final int umeng_bak_at_list_item=0x7f030044;
		public static final int umeng_bak_platform_item_simple=0x7f030045;
		public static final int umeng_bak_platform_selector_dialog=0x7f030046;
		public static final int umeng_common_download_notification=0x7f030047;
		public static final int umeng_socialize_at_item=0x7f030048;
		public static final int umeng_socialize_at_overlay=0x7f030049;
		public static final int umeng_socialize_at_view=0x7f03004a;
		public static final int umeng_socialize_base_alert_dialog=0x7f03004b;
		public static final int umeng_socialize_base_alert_dialog_button=0x7f03004c;
		public static final int umeng_socialize_bind_select_dialog=0x7f03004d;
		public static final int umeng_socialize_composer_header=0x7f03004e;
		public static final int umeng_socialize_failed_load_page=0x7f03004f;
		public static final int umeng_socialize_full_alert_dialog=0x7f030050;
		public static final int umeng_socialize_full_alert_dialog_item=0x7f030051;
		public static final int umeng_socialize_full_curtain=0x7f030052;
		public static final int umeng_socialize_oauth_dialog=0x7f030053;
		public static final int umeng_socialize_post_share=0x7f030054;
		public static final int umeng_socialize_shareboard_item=0x7f030055;
		public static final int umeng_socialize_simple_spinner_item=0x7f030056;
		public static final int umeng_socialize_titile_bar=0x7f030057;
		public static final int umeng_update_dialog=0x7f030058;
		public static final int view_navigation_bar=0x7f03005c;
		public static final int view_tab=0x7f03005f;
		public static final int view_tab2=0x7f030060;
	}

	public static final class raw {
        public static final int keep=0x7f050000;
	}

	public static final class string {
		public static final int UMAppUpdate=0x7f080094;
		public static final int UMBreak_Network=0x7f08008c;
		public static final int UMDialog_InstallAPK=0x7f080098;
		public static final int UMGprsCondition=0x7f080092;
		public static final int UMIgnore=0x7f080096;
		public static final int UMNewVersion=0x7f08008e;
		public static final int UMNotNow=0x7f080095;
		public static final int UMTargetSize=0x7f080091;
		public static final int UMToast_IsUpdating=0x7f080097;
		public static final int UMUpdateContent=0x7f08008f;
		public static final int UMUpdateNow=0x7f080093;
		public static final int UMUpdateSize=0x7f080090;
		public static final int UMUpdateTitle=0x7f08008d;
		public static final int app_id=0x7f080035;
		public static final int app_name=0x7f080016;
		public static final int clear_log=0x7f08001f;
		public static final int custom_text_hint=0x7f080028;
		public static final int download_refresh=0x7f080018;
		public static final int intell_bd_title=0x7f080042;
		public static final int load_more=0x7f080017;
		public static final int log_tip=0x7f08001e;
		public static final int login=0x7f080019;
		public static final int media=0x7f080027;

		/**
		 * 显示大图时, 图片加载过程中给用户的提示
		 */
		public static final int picture_image_loading=0x7f080008;

		/**
		 * 一般图片加载失败提示文字
		 */
		public static final int picture_load_image_failed=0x7f080007;
		public static final int picture_next_album=0x7f080014;
		public static final int picture_previous_album=0x7f080015;

		/**
		 * 图片保存失败提示文字
		 */
		public static final int picture_save_fail=0x7f080013;

		/**
		 * 图片保存成功提示文字
		 */
		public static final int picture_save_succeed=0x7f080012;
		public static final int preference_default_tts_pitch=0x7f080041;
		public static final int preference_default_tts_role=0x7f080036;
		public static final int preference_default_tts_speed=0x7f080039;
		public static final int preference_default_tts_volume=0x7f08003d;
		public static final int preference_dialog_title_tts_speed=0x7f08003a;
		public static final int preference_dialog_title_tts_volume=0x7f08003e;
		public static final int preference_key_tts_pitch=0x7f08003f;
		public static final int preference_key_tts_speed=0x7f080037;
		public static final int preference_key_tts_volume=0x7f08003b;
		public static final int preference_title_tts_pitch=0x7f080040;
		public static final int preference_title_tts_speed=0x7f080038;
		public static final int preference_title_tts_volume=0x7f08003c;
		public static final int pull_to_refresh_footer_hint_ready=0x7f08000e;
		public static final int pull_to_refresh_header_hint_loading=0x7f08000c;
		public static final int pull_to_refresh_header_hint_normal=0x7f080009;
		public static final int pull_to_refresh_header_hint_normal2=0x7f08000a;
		public static final int pull_to_refresh_header_hint_ready=0x7f08000b;
		public static final int pull_to_refresh_header_last_time=0x7f08000d;
		public static final int pull_to_refresh_network_error=0x7f080011;
		public static final int pull_to_refresh_no_more_data=0x7f080010;
		public static final int pull_to_refresh_pull_label=0x7f080052;
		public static final int pull_to_refresh_refreshing_label=0x7f08000f;
		public static final int pull_to_refresh_release_label=0x7f080053;
		public static final int pull_to_refresh_tap_label=0x7f080054;
		public static final int pushmsg_center_load_more_ongoing_text=0x7f080005;
		public static final int pushmsg_center_no_more_msg=0x7f080000;
		public static final int pushmsg_center_pull_down_text=0x7f080002;
		public static final int pushmsg_center_pull_down_update_time=0x7f080004;
		public static final int pushmsg_center_pull_release_text=0x7f080003;
		public static final int pushmsg_center_pull_up_text=0x7f080001;
		public static final int tags_hint=0x7f080029;
		public static final int tb_munion_tip_download_prefix=0x7f080043;
		public static final int text_about=0x7f080033;
		public static final int text_btn_aidl=0x7f08002a;
		public static final int text_btn_delTags=0x7f080023;
		public static final int text_btn_init=0x7f08001a;
		public static final int text_btn_init1=0x7f08001b;
		public static final int text_btn_initAK=0x7f080021;
		public static final int text_btn_off_app_msg=0x7f08002c;
		public static final int text_btn_off_lightapp=0x7f08002b;
		public static final int text_btn_off_push=0x7f08001d;
		public static final int text_btn_on_push=0x7f08001c;
		public static final int text_btn_on_shortcut=0x7f08002e;
		public static final int text_btn_rich=0x7f080020;
		public static final int text_btn_senior=0x7f080024;
		public static final int text_btn_set=0x7f080025;
		public static final int text_btn_setTags=0x7f080022;
		public static final int text_btn_setunDisturb=0x7f080031;
		public static final int text_btn_showTags=0x7f08002f;
		public static final int text_btn_unbind=0x7f080030;
		public static final int text_btn_unread_only_msg=0x7f08002d;
		public static final int text_help=0x7f080034;
		public static final int text_media_title=0x7f080026;
		public static final int text_toast=0x7f080032;
		public static final int umeng_common_action_cancel=0x7f080048;
		public static final int umeng_common_action_continue=0x7f080047;
		public static final int umeng_common_action_info_exist=0x7f080044;
		public static final int umeng_common_action_pause=0x7f080046;
		public static final int umeng_common_download_failed=0x7f08004e;
		public static final int umeng_common_download_finish=0x7f08004f;
		public static final int umeng_common_download_notification_prefix=0x7f080049;
		public static final int umeng_common_info_interrupt=0x7f080045;
		public static final int umeng_common_network_break_alert=0x7f08004d;
		public static final int umeng_common_patch_finish=0x7f080050;
		public static final int umeng_common_pause_notification_prefix=0x7f08004a;
		public static final int umeng_common_silent_download_finish=0x7f080051;
		public static final int umeng_common_start_download_notification=0x7f08004b;
		public static final int umeng_common_start_patch_notification=0x7f08004c;
		public static final int umeng_example_home_btn_plus=0x7f080085;
		public static final int umeng_socialize_back=0x7f080058;
		public static final int umeng_socialize_cancel_btn_str=0x7f080088;
		public static final int umeng_socialize_comment=0x7f080056;
		public static final int umeng_socialize_comment_detail=0x7f080057;
		public static final int umeng_socialize_content_hint=0x7f080087;
		public static final int umeng_socialize_friends=0x7f08005a;
		public static final int umeng_socialize_img_des=0x7f08008a;
		public static final int umeng_socialize_login=0x7f080065;
		public static final int umeng_socialize_login_qq=0x7f080064;
		public static final int umeng_socialize_msg_hor=0x7f080060;
		public static final int umeng_socialize_msg_min=0x7f08005f;
		public static final int umeng_socialize_msg_sec=0x7f08005e;
		public static final int umeng_socialize_near_At=0x7f080059;
		public static final int umeng_socialize_network_break_alert=0x7f080055;
		public static final int umeng_socialize_send=0x7f08005b;
		public static final int umeng_socialize_send_btn_str=0x7f080089;
		public static final int umeng_socialize_share=0x7f08008b;
		public static final int umeng_socialize_share_content=0x7f080063;
		public static final int umeng_socialize_text_add_custom_platform=0x7f080084;
		public static final int umeng_socialize_text_authorize=0x7f080067;
		public static final int umeng_socialize_text_choose_account=0x7f080066;
		public static final int umeng_socialize_text_comment_hint=0x7f08006b;
		public static final int umeng_socialize_text_douban_key=0x7f080081;
		public static final int umeng_socialize_text_friend_list=0x7f08006c;
		public static final int umeng_socialize_text_loading_message=0x7f08007b;
		public static final int umeng_socialize_text_login_fail=0x7f08006a;
		public static final int umeng_socialize_text_qq_key=0x7f08007e;
		public static final int umeng_socialize_text_qq_zone_key=0x7f08007f;
		public static final int umeng_socialize_text_renren_key=0x7f080080;
		public static final int umeng_socialize_text_sina_key=0x7f08007d;
		public static final int umeng_socialize_text_tencent_key=0x7f08007c;
		public static final int umeng_socialize_text_tencent_no_connection=0x7f08006e;
		public static final int umeng_socialize_text_tencent_no_install=0x7f080071;
		public static final int umeng_socialize_text_tencent_oauth_login_fail=0x7f08006f;
		public static final int umeng_socialize_text_tencent_version_no_match=0x7f080070;
		public static final int umeng_socialize_text_ucenter=0x7f080069;
		public static final int umeng_socialize_text_unauthorize=0x7f080068;
		public static final int umeng_socialize_text_visitor=0x7f08006d;
		public static final int umeng_socialize_text_waitting=0x7f080072;
		public static final int umeng_socialize_text_waitting_message=0x7f08007a;
		public static final int umeng_socialize_text_waitting_qq=0x7f080077;
		public static final int umeng_socialize_text_waitting_qzone=0x7f080078;
		public static final int umeng_socialize_text_waitting_redirect=0x7f080079;
		public static final int umeng_socialize_text_waitting_share=0x7f080086;
		public static final int umeng_socialize_text_waitting_weixin=0x7f080073;
		public static final int umeng_socialize_text_waitting_weixin_circle=0x7f080074;
		public static final int umeng_socialize_text_waitting_yixin=0x7f080075;
		public static final int umeng_socialize_text_waitting_yixin_circle=0x7f080076;
		public static final int umeng_socialize_text_weixin_circle_key=0x7f080083;
		public static final int umeng_socialize_text_weixin_key=0x7f080082;
		public static final int umeng_socialize_tip_blacklist=0x7f08005c;
		public static final int umeng_socialize_tip_loginfailed=0x7f08005d;
		public static final int umeng_socialize_ucenter_login_title_guide=0x7f080061;
		public static final int umeng_socialize_ucenter_login_title_platform=0x7f080062;
		public static final int xsearch_loading=0x7f080006;
	}

	public static final class style {
		public static final int AppBaseTheme=0x7f090000;
		public static final int AppTheme=0x7f090001;
		public static final int StyleEditText=0x7f090002;
		public static final int Theme_UMDefault=0x7f09000d;
		public static final int Theme_UMDialog=0x7f09000c;
		public static final int loading_dialog=0x7f090003;
		public static final int umeng_socialize_action_bar_item_im=0x7f090005;
		public static final int umeng_socialize_action_bar_item_tv=0x7f090006;
		public static final int umeng_socialize_action_bar_itemlayout=0x7f090004;
		public static final int umeng_socialize_dialog_anim_fade=0x7f09000a;
		public static final int umeng_socialize_dialog_animations=0x7f090009;
		public static final int umeng_socialize_shareboard_animation=0x7f09000b;
		public static final int umeng_socialize_divider=0x7f09000e;
		public static final int umeng_socialize_edit_padding=0x7f090010;
		public static final int umeng_socialize_list_item=0x7f09000f;
		public static final int umeng_socialize_popup_dialog=0x7f090008;
		public static final int umeng_socialize_popup_dialog_anim=0x7f090007;
	}

	public static final class styleable {

		/**
		 * PagerSlidingTabStrip定义自己的属性
		 */
		public static final int[] PagerSlidingTabStrip={0x7f010008,
		0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
		0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012};
		public static final int PagerSlidingTabStrip_pstsDividerColor=2;
		public static final int PagerSlidingTabStrip_pstsDividerPadding=5;
		public static final int PagerSlidingTabStrip_pstsIndicatorColor=0;
		public static final int PagerSlidingTabStrip_pstsIndicatorHeight=3;
		public static final int PagerSlidingTabStrip_pstsScrollOffset=7;
		public static final int PagerSlidingTabStrip_pstsShouldExpand=9;
		public static final int PagerSlidingTabStrip_pstsTabBackground=8;
		public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight=6;
		public static final int PagerSlidingTabStrip_pstsTextAllCaps=10;
		public static final int PagerSlidingTabStrip_pstsUnderlineColor=1;
		public static final int PagerSlidingTabStrip_pstsUnderlineHeight=4;

		/**
		 * RoundProgressBar属性：
		 */
		public static final int[] RoundProgressBar={0x7f010000,
		0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
		0x7f010007};
		public static final int RoundProgressBar_max=5;
		public static final int RoundProgressBar_roundColor=0;
		public static final int RoundProgressBar_roundProgressColor=1;
		public static final int RoundProgressBar_roundWidth=2;
		public static final int RoundProgressBar_style=7;
		public static final int RoundProgressBar_textColor=3;
		public static final int RoundProgressBar_textIsDisplayable=6;
		public static final int RoundProgressBar_textSize=4;

		/**
		 * Attributes that can be used with a SelectableRoundedImageView. <p>See
		 * R.styleable#SelectableRoundedImageView_android_scaleType android:scaleType} -
		 * standard ImageView property {@link #SelectableRoundedImageView_sriv_left_top_corner_radius
		 * sriv_left_top_corner_radius} - set all corner radius at once {@link
		 * #SelectableRoundedImageView_sriv_left_bottom_corner_radius
		 * sriv_left_bottom_corner_radius} - same {@link
		 * #SelectableRoundedImageView_sriv_right_top_corner_radius
		 * sriv_right_top_corner_radius} - same {@link
		 * #SelectableRoundedImageView_sriv_right_bottom_corner_radius
		 * sriv_right_bottom_corner_radius} - same {@link
		 * #SelectableRoundedImageView_sriv_border_width sriv_border_width} - same
		 * {@link #SelectableRoundedImageView_sriv_border_color sriv_border_color} -
		 * same
		 */
		public static final int[] SelectableRoundedImageView={0x0101011d,
		0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018,
		0x7f010019};

		/**
		 * <p>This symbol is the offset where the {@link android.R.attr#scaleType}
		 * attribute's value can be found in the {@link #SelectableRoundedImageView}
		 * array.
		 */
		public static final int SelectableRoundedImageView_android_scaleType=0;

		/**
		 * <p>Use a custom border color for drawing the border lines.
		 *
		 * <p>Must be a color value, in the form of "<code>#rgb</code>",
		 * "<code>#argb</code>", "<code>#rrggbb</code>", or
		 * "<code>#aarrggbb</code>".
		 *
		 * <p>This may also be a reference to a resource (in the form
		 * "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>") or
		 * theme attribute (in the form
		 * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
		 * containing a value of this type.
		 *
		 * <p>This corresponds to the global attribute resource symbol {@link
		 * R.attr#sriv_border_color}.
		 */
		public static final int SelectableRoundedImageView_sriv_border_color=6;

		/**
		 * <p>Use a custom border width for drawing the border lines.
		 *
		 * <p>Must be a dimension value, which is a floating point number
		 * appended with a unit such as "<code>14.5sp</code>".
		 * Available units are: px (pixels), dp (density-independent pixels),
		 * sp (scaled pixels based on preferred font size), in (inches), and
		 * mm (millimeters).
		 *
		 * <p>This may also be a reference to a resource (in the form
		 * "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>") or
		 * theme attribute (in the form
		 * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
		 * containing a value of this type.
		 *
		 * <p>This may be a floating point value, such as "<code>1.2</code>".
		 *
		 * <p>This corresponds to the global attribute resource symbol {@link
		 * R.attr#sriv_border_width}.
		 */
		public static final int SelectableRoundedImageView_sriv_border_width=5;

		/**
		 * <p>Use a custom radius for the bottom left corner in dp. If
		 * provided with a negative value, it won't be applied.
		 *
		 * <p>Must be a dimension value, which is a floating point number
		 * appended with a unit such as "<code>14.5sp</code>".
		 * Available units are: px (pixels), dp (density-independent pixels),
		 * sp (scaled pixels based on preferred font size), in (inches), and
		 * mm (millimeters).
		 *
		 * <p>This may also be a reference to a resource (in the form
		 * "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>") or
		 * theme attribute (in the form
		 * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
		 * containing a value of this type.
		 *
		 * <p>This may be a floating point value, such as "<code>1.2</code>".
		 *
		 * <p>This corresponds to the global attribute resource symbol {@link
		 * R.attr#sriv_left_bottom_corner_radius}.
		 */
		public static final int SelectableRoundedImageView_sriv_left_bottom_corner_radius=3;

		/**
		 * <p>Use a custom radius for the top left corner in dp. If
		 * provided with a negative value, it won't be applied.
		 *
		 * <p>Must be a dimension value, which is a floating point number
		 * appended with a unit such as "<code>14.5sp</code>".
		 * Available units are: px (pixels), dp (density-independent pixels),
		 * sp (scaled pixels based on preferred font size), in (inches), and
		 * mm (millimeters).
		 *
		 * <p>This may also be a reference to a resource (in the form
		 * "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>") or
		 * theme attribute (in the form
		 * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
		 * containing a value of this type.
		 *
		 * <p>This may be a floating point value, such as "<code>1.2</code>".
		 *
		 * <p>This corresponds to the global attribute resource symbol {@link
		 * R.attr#sriv_left_top_corner_radius}.
		 */
		public static final int SelectableRoundedImageView_sriv_left_top_corner_radius=1;

		/**
		 * <p>Use a custom radius for the bottom right corner in dp. If
		 * provided with a negative value, it won't be applied.
		 *
		 * <p>Must be a dimension value, which is a floating point number
		 * appended with a unit such as "<code>14.5sp</code>".
		 * Available units are: px (pixels), dp (density-independent pixels),
		 * sp (scaled pixels based on preferred font size), in (inches), and
		 * mm (millimeters).
		 *
		 * <p>This may also be a reference to a resource (in the form
		 * "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>") or
		 * theme attribute (in the form
		 * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
		 * containing a value of this type.
		 *
		 * <p>This may be a floating point value, such as "<code>1.2</code>".
		 *
		 * <p>This corresponds to the global attribute resource symbol {@link
		 * R.attr#sriv_right_bottom_corner_radius}.
		 */
		public static final int SelectableRoundedImageView_sriv_right_bottom_corner_radius=4;

		/**
		 * <p>Use a custom radius for the top right corner in dp. If
		 * provided with a negative value, it won't be applied.
		 *
		 * <p>Must be a dimension value, which is a floating point number
		 * appended with a unit such as "<code>14.5sp</code>".
		 * Available units are: px (pixels), dp (density-independent pixels),
		 * sp (scaled pixels based on preferred font size), in (inches), and
		 * mm (millimeters).
		 *
		 * <p>This may also be a reference to a resource (in the form
		 * "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>") or
		 * theme attribute (in the form
		 * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
		 * containing a value of this type.
		 *
		 * <p>This may be a floating point value, such as "<code>1.2</code>".
		 *
		 * <p>This corresponds to the global attribute resource symbol {@link
		 * R.attr#sriv_right_top_corner_radius}.
		 */
		public static final int SelectableRoundedImageView_sriv_right_top_corner_radius=2;

		/**
		 * <p>Make an oval container for Bitmaps.
		 *
		 * <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
		 *
		 * <p>This may also be a reference to a resource (in the form
		 * "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>") or
		 * theme attribute (in the form
		 * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
		 * containing a value of this type.
		 *
		 * <p>This corresponds to the global attribute resource symbol {@link
		 * R.attr#sriv_oval}.
		 */
		public static final int SelectableRoundedImageView_sriv_oval=7;
	}
}
