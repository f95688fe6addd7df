package com.neo.mylauncher;

public final class R {
    public static final class anim {
        public static final int anim_marquee_in=0x7f040000;
        public static final int anim_marquee_out=0x7f040001;
        public static final int loading_animation=0x7f040002;
        public static final int scale_with_alpha=0x7f040003;
    }
    public static final class attr {
        /**  自定义属性 
         */
        public static final int HListViewStyle=0x7f010013;
        /**
         * 内容背景
         */
        public static final int bg_color=0x7f01001c;
        public static final int delay_time=0x7f010005;
        /**
             * Item的对齐方式
             * <li>bottom</li>
             *
             * <li>top</li>
             *
             * <li>center</li>
             */
        public static final int gravity=0x7f01001b;
        /**
         * 图片缩放类型
         */
        public static final int image_scale_type=0x7f010012;
        /**
         * 当前圆点的资源id
         */
        public static final int indicator_drawable_selected=0x7f01000f;
        /**
         * 普通圆点的资源id
         */
        public static final int indicator_drawable_unselected=0x7f010010;
        /**
         * 圆点的高度
         */
        public static final int indicator_height=0x7f01000d;
        /**
         * 圆心间距
         */
        public static final int indicator_margin=0x7f01000e;
        /**
         * 圆点的宽度
         */
        public static final int indicator_width=0x7f01000c;
        public static final int layout_id=0x7f010011;
        /**
         * 是否自动播放
         */
        public static final int is_auto_play=0x7f010007;
        /**
         * 控件高度
         */
        public static final int item_height=0x7f010014;
        /**
         * 控件宽度
         */
        public static final int item_width=0x7f010015;
        /**
         * 左边及右边的偏移量
         */
        public static final int left_offset=0x7f010019;
        /**
         * 左边及右边的偏移量
         */
        public static final int right_offset=0x7f01001a;
        public static final int scroll_time=0x7f010006;
        public static final int title_background=0x7f010008;
        public static final int title_textcolor=0x7f010009;
        public static final int title_textsize=0x7f01000a;
        public static final int spacing=0x7f010018;

        /**
         * 右边及左边缩放倍数
         */
        public static final int item_scale_factor=0x7f010016;
        public static final int title_height=0x7f01000b;
        /**
         * 左边及右边的缩放时间
         */
        public static final int item_scale_duration=0x7f010017;
        /**
         * MarqueeView的属性
         */
        public static final int mvInterval=0x7f010000;
        public static final int mvAnimDuration=0x7f010001;
        public static final int mvTextSize=0x7f010002;
        public static final int mvTextColor=0x7f010003;
        public static final int mvGravity=0x7f010004;
        /**
             * 内边距
             */
        public static final int wb_padding=0x7f01001d;
        /**
             * 刻度文字大小
             */
        public static final int wb_text_size=0x7f01001e;
        /**
             * 时针宽度
             */
        public static final int wb_hour_pointer_width=0x7f01001f;
        /**
             * 分针宽度
             */
        public static final int wb_minute_pointer_width=0x7f010020;
        /**
             * 秒针宽度
             */
        public static final int wb_second_pointer_width=0x7f010021;
        public static final int wb_pointer_corner_radius=0x7f010022;
        /**
             * 指针末端长度
             */
        public static final int wb_pointer_end_length=0x7f010023;
        /**
             * 长刻度颜色
             */
        public static final int wb_scale_long_color=0x7f010024;
        /**
             * 时针颜色
             */
        public static final int wb_hour_pointer_color=0x7f010026;
        public static final int wb_second_pointer_color=0x7f010028;
        public static final int wb_scale_short_color=0x7f010025;
        public static final int wb_minute_pointer_color=0x7f010027;
    }
    public static final class color {
        public static final int black=0x7f050005;
        public static final int blue=0x7f050006;
        public static final int colorAccent=0x7f05001f;
        public static final int colorPrimary=0x7f05001d;
        public static final int colorPrimaryDark=0x7f05001e;
        public static final int colorblack10=0x7f050011;
        public static final int colorblack20=0x7f050012;
        public static final int colorblack30=0x7f050013;
        public static final int colorblack40=0x7f050014;
        public static final int colorblack50=0x7f050015;
        public static final int colorblack60=0x7f050016;
        public static final int colorwhite10=0x7f050017;
        public static final int colorwhite20=0x7f050018;
        public static final int colorwhite30=0x7f050019;
        public static final int colorwhite40=0x7f05001a;
        public static final int colorwhite50=0x7f05001b;
        public static final int colorwhite60=0x7f05001c;
        public static final int colorcartitem=0x7f050020;
        public static final int colorselectitem=0x7f050021;
        public static final int color80=0x7f05000f;
        public static final int color10=0x7f050010;
        public static final int e=0x7f050022;
        public static final int f=0x7f050023;
        public static final int semi_transparent_w=0x7f050026;
        public static final int thirty_transparent_black=0x7f050027;
        public static final int color_transparent=0x7f050025;
        public static final int color_splite_line=0x7f050024;
        public static final int btnColor=0x7f05002c;
        public static final int reply_dismiss_bgcolor=0x7f05002d;
        public static final int textColorforItemTitle=0x7f05002e;
        public static final int secondbtntextColor=0x7f05002f;
        public static final int horizontal_vertical=0x7f050031;
        public static final int horizontal_divider=0x7f050030;
        public static final int textColorforCheckBox=0x7f050032;
        public static final int color_f2f5ea=0x7f05004b;
        public static final int city_item=0x7f05004a;
        public static final int color_item=0x7f050049;
        public static final int color_eef7fe=0x7f050083;
        public static final int color_cbedff=0x7f050086;
        public static final int color_fffefe=0x7f050085;
        public static final int color_64b11f=0x7f050084;
        public static final int color_0055ad=0x7f050078;
        public static final int color_f4f4f4=0x7f050080;
        public static final int color_4ca8e0=0x7f050081;
        public static final int color_da6100=0x7f050082;
        public static final int color_ffface=0x7f05006a;
        public static final int color_476ab1=0x7f05006b;
        public static final int color_af8246=0x7f050063;
        public static final int color_B9B9B9=0x7f050043;
        public static final int color_404B52=0x7f050044;
        public static final int color_e6e6e6=0x7f0500a3;
        public static final int color_topic_reply_bg=0x7f050046;
        public static final int color_54626B=0x7f050047;
        public static final int color_53636B=0x7f050048;
        public static final int color_c9222a=0x7f0500df;
        public static final int white_d9=0x7f050095;
        public static final int main_color=0x7f050094;
        public static final int color_262626=0x7f050087;
        public static final int title_=0x7f050098;
        public static final int color_6dbf52=0x7f050041;
        public static final int color_9BB0BA=0x7f050042;
        public static final int color_8598A1=0x7f05003e;
        public static final int color_DDDDDD=0x7f05003d;
        public static final int color_888888=0x7f05003f;
        public static final int color_BBBBBB=0x7f050040;
        public static final int tab_color=0x7f05009b;
        public static final int color_99DB5E=0x7f050056;
        public static final int color_D1BC7D=0x7f050057;
        public static final int color_8C8C8C=0x7f050058;
        public static final int color_65C3DF=0x7f05005a;
        public static final int gray_787C7F=0x7f05005b;
        public static final int color_FAFAFA=0x7f050059;
        public static final int color_f5f5f5=0x7f05005c;
        public static final int color_ffc065=0x7f0500dd;
        public static final int color_bacb8d=0x7f05005d;
        public static final int color_878787=0x7f05005f;
        public static final int color_D8D8D8=0x7f05005e;
        public static final int color_F76C75=0x7f050061;
        public static final int color_F76262=0x7f050060;
        public static final int color_DDFAC3=0x7f05006d;
        public static final int color_FFDBB8=0x7f05006e;
        public static final int color_E2A0DB=0x7f05006f;
        public static final int color_40D0DE=0x7f050070;
        public static final int color_778899=0x7f050071;
        public static final int color_f7f7f7=0x7f050072;
        public static final int color_eeeeee=0x7f050073;
        public static final int color_adadad=0x7f050074;
        public static final int color_dadada=0x7f050075;
        public static final int color_e5e5e5=0x7f050076;
        public static final int color_ebebeb=0x7f050077;
        public static final int color_cccccc=0x7f05007a;
        public static final int color_53bcf5=0x7f050079;
        public static final int color_777777=0x7f05007c;
        public static final int color_d6cbad=0x7f05007d;
        public static final int color_c60000=0x7f05007e;
        public static final int color_ffeabe=0x7f05007f;
        public static final int color_71e5a2=0x7f0500dc;
        public static final int color_ff7100=0x7f05006c;
        public static final int color_333333=0x7f050067;
        public static final int color_fbc431=0x7f0500d6;
        public static final int color_f76626=0x7f0500d5;
        public static final int color_f85959=0x7f0500d4;
        public static final int color_ababab=0x7f0500c8;
        public static final int color_c7c7c7=0x7f0500ca;
        public static final int color_a6a6a6=0x7f0500cb;
        public static final int color_f0f0f0=0x7f0500cc;
        public static final int color_1294db=0x7f0500e0;
        public static final int color_5dd7e2=0x7f0500e1;
        public static final int color_dd66ff=0x7f0500e2;
        public static final int color_fc8d43=0x7f0500e3;
        public static final int color_ffcc00=0x7f0500e4;
        public static final int color_dedede=0x7f0500db;
        public static final int color_f1636a=0x7f0500de;
        public static final int color_bababa=0x7f0500d8;
        public static final int color_bbbbbb=0x7f0500d7;
        public static final int TextColorBlack=0x7f050028;
        public static final int TextColorGray=0x7f05002a;
        public static final int TextColorWhite=0x7f050029;
        public static final int ToastBgColor=0x7f05002b;
        public static final int add_group_left_dark=0x7f050096;
        public static final int add_group_left_dark_tv=0x7f050097;
        public static final int album_pop_bg=0x7f0500bc;
        public static final int bgColor=0x7f050033;
        public static final int blue_5274b2=0x7f05003b;
        public static final int blue_53BCF5=0x7f05003a;
        public static final int blue_65c3df=0x7f05003c;
        public static final int btn_txt_gray=0x7f0500c0;
        public static final int capture_text_cover_bg=0x7f050088;
        public static final int category_tab_highlight_bg=0x7f0500d1;
        public static final int category_tab_highlight_dark_bg=0x7f0500d2;
        public static final int category_tab_highlight_text=0x7f0500cf;
        public static final int category_tab_highlight_text_dark=0x7f0500d0;
        public static final int category_tab_text=0x7f0500cd;
        public static final int category_tab_text_dark=0x7f0500ce;
        public static final int chat_img_mask=0x7f050093;
        public static final int color_111111=0x7f05004e;
        public static final int color_34a490=0x7f0500c9;
        public static final int color_363E42=0x7f05004f;
        public static final int color_404040=0x7f050068;
        public static final int color_606060=0x7f0500a9;
        public static final int color_666666=0x7f050052;
        public static final int color_6880A4=0x7f050066;
        public static final int color_7BB14A=0x7f050065;
        public static final int color_7cd95d=0x7f05007b;
        public static final int color_999999=0x7f050045;
        public static final int color_AAAAAA=0x7f050062;
        public static final int color_C60000=0x7f050064;
        public static final int color_CCfbb152=0x7f050051;
        public static final int color_F2FCF2=0x7f050053;
        public static final int color_FAFCF2=0x7f050054;
        public static final int color_FBB152=0x7f050055;
        public static final int color_b2b2b2=0x7f050069;
        public static final int color_city_alert=0x7f0500a5;
        public static final int color_fbb152=0x7f050050;
        public static final int color_fe6060=0x7f05004c;
        public static final int color_imgbrowse_bg=0x7f0500da;
        public static final int color_imgbrowse_title=0x7f0500d9;
        public static final int color_username1=0x7f0500a4;
        public static final int contents_text=0x7f0500af;
        public static final int cyan=0x7f050007;
        public static final int darkgray=0x7f050003;
        public static final int detail_head_view_top_bg=0x7f0500c5;
        public static final int detail_username=0x7f05009d;
        public static final int dialog_bg=0x7f05009f;
        public static final int dialog_tiltle_blue=0x7f050039;
        public static final int dialog_windows_bg=0x7f05009e;
        public static final int dkgray=0x7f050000;
        public static final int downLoadBackFocus=0x7f050037;
        public static final int downLoadBackNomal=0x7f050036;
        public static final int downLoadBackPressed=0x7f050038;
        public static final int downLoadTextNomal=0x7f050034;
        public static final int downLoadTextPressed=0x7f050035;
        public static final int empty_view_gray_bg=0x7f0500c1;
        public static final int encode_view=0x7f05008a;
        public static final int gray=0x7f050008;
        public static final int gray_divider_line=0x7f0500be;
        public static final int green=0x7f050009;
        public static final int help_button_view=0x7f0500b0;
        public static final int help_view=0x7f0500b1;
        public static final int img_browser_titel_click_bg=0x7f0500ac;
        public static final int light_blue_name=0x7f0500c6;
        public static final int light_gray=0x7f0500bf;
        public static final int lightgreen=0x7f050004;
        public static final int line_bg_all_topic_name=0x7f0500c7;
        public static final int list_bg=0x7f05009c;
        public static final int ltgray=0x7f05000a;
        public static final int magenta=0x7f05000b;
        public static final int my_background=0x7f0500c2;
        public static final int my_divider=0x7f050099;
        public static final int my_info_divider=0x7f05009a;
        public static final int myself_info_dark_txt=0x7f0500c3;
        public static final int myself_info_gray_txt=0x7f0500c4;
        public static final int possible_result_points=0x7f05008b;
        public static final int post_attion_bottom=0x7f0500aa;
        public static final int red=0x7f05000c;
        public static final int red80=0x7f0500ae;
        public static final int result_image_border=0x7f0500b2;
        public static final int result_minor_text=0x7f05008c;
        public static final int result_points=0x7f05008d;
        public static final int result_text=0x7f05008e;
        public static final int result_view=0x7f05008f;
        public static final int sbc_header_text=0x7f0500b3;
        public static final int sbc_header_view=0x7f0500b4;
        public static final int sbc_layout_view=0x7f0500b6;
        public static final int sbc_list_item=0x7f0500b5;
        public static final int sbc_page_number_text=0x7f0500b7;
        public static final int sbc_snippet_text=0x7f0500b8;
        public static final int seek_bar_text=0x7f050089;
        public static final int select_city_text_selected=0x7f0500a0;
        public static final int select_main_gtitle_selected=0x7f0500a1;
        public static final int share_text=0x7f0500b9;
        public static final int share_view=0x7f0500ba;
        public static final int site_divider=0x7f0500a6;
        public static final int status_text=0x7f050090;
        public static final int status_view=0x7f0500bb;
        public static final int tab_text_sel=0x7f0500a8;
        public static final int tab_text_unsel=0x7f0500a7;
        public static final int title_color=0x7f0500a2;
        public static final int top_category_bar_background=0x7f0500d3;
        public static final int top_right_click=0x7f0500ab;
        public static final int top_right_transparent=0x7f0500ad;
        public static final int transparent=0x7f05000d;
        public static final int viewfinder_frame=0x7f0500bd;
        public static final int viewfinder_laser=0x7f050091;
        public static final int viewfinder_mask=0x7f050092;
        public static final int white=0x7f050002;
        public static final int white_ffffff=0x7f05004d;
        public static final int yello=0x7f050001;
        public static final int yellow=0x7f05000e;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020020;
        public static final int aboutus_title_bg=0x7f020000;
        public static final int aboutus_title_focus=0x7f020001;
        public static final int aboutus_title_selector=0x7f020002;
        public static final int arrow_left=0x7f020003;
        public static final int arrow_right=0x7f020004;
        public static final int back=0x7f020005;
        public static final int black_background=0x7f020006;
        public static final int button_setting_selector=0x7f020007;
        public static final int button_unselect=0x7f020008;
        public static final int cart_item_selector=0x7f020009;
        public static final int common_icon_left_arrow=0x7f02000a;
        public static final int common_icon_right_arrow=0x7f02000b;
        public static final int corner_bg_around_select=0x7f02000c;
        public static final int corner_bg_countdown_color=0x7f02000d;
        public static final int corner_bg_main_banner=0x7f02000e;
        public static final int corner_bg_main_color=0x7f02000f;
        public static final int corner_bg_main_wifi=0x7f020010;
        public static final int corner_bg_shop_cancle=0x7f020011;
        public static final int corner_bg_shop_cancle_select=0x7f020012;
        public static final int corner_bg_shop_cart=0x7f020013;
        public static final int corner_bg_shop_cart_item=0x7f020014;
        public static final int corner_bg_shop_submit=0x7f020015;
        public static final int corner_bg_shop_submit_select=0x7f020016;
        public static final int corner_bg_shop_title_focus=0x7f020017;
        public static final int corner_bg_shop_title_select=0x7f020018;
        public static final int corner_bg_shop_title_un=0x7f020019;
        public static final int corner_bg_shopcircle_color=0x7f02001a;
        public static final int corner_bg_shopcircle_red=0x7f02001b;
        public static final int corner_bg_update=0x7f02001c;
        public static final int corner_bg_weather_textview=0x7f02001d;
        public static final int fgx=0x7f02001e;
        public static final int gray_radius=0x7f02001f;
        public static final int icon_aboutus=0x7f020021;
        public static final int icon_done=0x7f020022;
        public static final int icon_jd=0x7f020023;
        public static final int icon_kf=0x7f020024;
        public static final int icon_main_right_line=0x7f020025;
        public static final int icon_main_tv=0x7f020026;
        public static final int icon_shop=0x7f020027;
        public static final int icon_shopping_cart=0x7f020028;
        public static final int icon_time=0x7f020029;
        public static final int icon_tq=0x7f02002a;
        public static final int icon_yun=0x7f02002b;
        public static final int item_focus=0x7f02002c;
        public static final int item_main_selector=0x7f02002d;
        public static final int item_selector=0x7f02002e;
        public static final int load=0x7f02002f;
        public static final int loading=0x7f020030;
        public static final int loading_bg=0x7f020031;
        public static final int main_bg=0x7f020032;
        public static final int main_bottom_bg=0x7f020033;
        public static final int main_bottom_ibg=0x7f020034;
        public static final int main_bottom_item_selector=0x7f020035;
        public static final int main_bottom_line=0x7f020036;
        public static final int main_button_bg=0x7f020037;
        public static final int main_center_bg=0x7f020038;
        public static final int order_bg=0x7f020039;
        public static final int order_bg_top=0x7f02003a;
        public static final int pay_bg=0x7f02003b;
        public static final int room_service_kf=0x7f02003c;
        public static final int room_service_left=0x7f02003d;
        public static final int room_service_right=0x7f02003e;
        public static final int seekbar_blue=0x7f02003f;
        public static final int seekbar_white=0x7f020040;
        public static final int select_line=0x7f020041;
        public static final int selector_radiobutton_item=0x7f020042;
        public static final int shop_add=0x7f020043;
        public static final int shop_bg=0x7f020044;
        public static final int shop_cancle_selector=0x7f020045;
        public static final int shop_del=0x7f020046;
        public static final int shop_submit_selector=0x7f020047;
        public static final int shop_success=0x7f020048;
        public static final int time_view_bg=0x7f020049;
        public static final int tishi=0x7f02004a;
        public static final int tongzhi=0x7f02004b;
        public static final int video_seekbar=0x7f02004c;
        public static final int weather_baoyu=0x7f02004d;
        public static final int weather_bg=0x7f02004e;
        public static final int weather_bingbao=0x7f02004f;
        public static final int weather_dx=0x7f020050;
        public static final int weather_dy=0x7f020051;
        public static final int weather_dyun=0x7f020052;
        public static final int weather_dyunzq=0x7f020053;
        public static final int weather_dyuzq=0x7f020054;
        public static final int weather_item_bg=0x7f020055;
        public static final int weather_lzy=0x7f020056;
        public static final int weather_q=0x7f020057;
        public static final int weather_sd=0x7f020058;
        public static final int weather_sy=0x7f020059;
        public static final int weather_tdzy=0x7f02005a;
        public static final int weather_w=0x7f02005b;
        public static final int weather_wdy=0x7f02005c;
        public static final int weather_wm=0x7f02005d;
        public static final int weather_wu=0x7f02005e;
        public static final int weather_x=0x7f02005f;
        public static final int weather_xue=0x7f020060;
        public static final int weather_xy=0x7f020061;
        public static final int weather_y=0x7f020062;
        public static final int weather_ying=0x7f020063;
        public static final int weather_yu=0x7f020064;
        public static final int weather_yujx=0x7f020065;
        public static final int weather_zxue=0x7f020066;
        public static final int weather_zy=0x7f020067;
        public static final int weather_zyunzq=0x7f020068;
        public static final int welcome=0x7f020069;
        public static final int white_radius=0x7f02006a;
    }
    public static final class id {
        public static final int ad_imageview=0x7f070028;
        public static final int airquality_textview=0x7f07005a;
        public static final int alert_rl=0x7f07003f;
        public static final int alert_textview=0x7f070040;
        public static final int ali_pay=0x7f070038;
        public static final int arrow_left=0x7f070043;
        public static final int arrow_right=0x7f070044;
        public static final int back_button=0x7f070049;
        public static final int back_imageview=0x7f070016;
        public static final int back_last_button=0x7f070046;
        public static final int back_main_button=0x7f070045;
        public static final int back_shop_button=0x7f070042;
        public static final int banner=0x7f070019;
        public static final int bannerContainer=0x7f070000;
        public static final int bannerTitle=0x7f070005;
        public static final int bannerViewPager=0x7f070001;
        public static final int bottom=0x7f070012;
        public static final int cancel=0x7f07003a;
        public static final int cancle=0x7f070051;
        public static final int cart_listview=0x7f070068;
        public static final int center=0x7f070008;
        public static final int center_crop=0x7f07000b;
        public static final int center_inside=0x7f07000c;
        public static final int circleIndicator=0x7f070002;
        public static final int city_textview=0x7f070057;
        public static final int content=0x7f070069;
        public static final int count_textview=0x7f070041;
        public static final int countdown_textview=0x7f070029;
        public static final int current_temperature_textview=0x7f070058;
        public static final int date_ll=0x7f070086;
        public static final int date_textivew=0x7f070084;
        public static final int date_textview=0x7f07005b;
        public static final int dialog_view=0x7f070076;
        public static final int fgx1=0x7f070088;
        public static final int fgx2=0x7f070085;
        public static final int fit_center=0x7f07000d;
        public static final int fit_end=0x7f07000e;
        public static final int fit_start=0x7f07000f;
        public static final int fit_xy=0x7f070010;
        public static final int gridview=0x7f07001b;
        public static final int gzh_imageview=0x7f070033;
        public static final int gzh_textview=0x7f070032;
        public static final int head_textview=0x7f07001e;
        public static final int hosturl_edittext=0x7f070025;
        public static final int hosturl_textview=0x7f070024;
        public static final int icon_imageview=0x7f07006d;
        public static final int icon_imageview_focus=0x7f070073;
        public static final int imageview=0x7f07001c;
        public static final int indicatorInside=0x7f070007;
        public static final int indicator_container=0x7f07007a;
        public static final int item_bg=0x7f070070;
        public static final int item_name=0x7f07007e;
        public static final int item_title=0x7f070071;
        public static final int iv_loading=0x7f070077;
        public static final int kq_textivew=0x7f070082;
        public static final int left=0x7f070009;
        public static final int list_view=0x7f070034;
        public static final int login_button=0x7f070026;
        public static final int login_ll=0x7f070021;
        public static final int main_banner=0x7f07002d;
        public static final int main_fl=0x7f070020;
        public static final int main_ll=0x7f070015;
        public static final int main_rl=0x7f070074;
        public static final int matrix=0x7f070011;
        public static final int money_pay=0x7f070039;
        public static final int name_textview=0x7f070014;
        public static final int negativeButton=0x7f070065;
        public static final int notify_imageview=0x7f07002b;
        public static final int numIndicator=0x7f070003;
        public static final int numIndicatorInside=0x7f070006;
        public static final int num_cart=0x7f07004f;
        public static final int num_textview=0x7f070075;
        public static final int open_applist=0x7f07004a;
        public static final int open_systemsetting=0x7f07004b;
        public static final int order_listview=0x7f070035;
        public static final int password_edittext=0x7f070067;
        public static final int pay_amount_textview=0x7f07003d;
        public static final int pay_type=0x7f07003c;
        public static final int positiveButton=0x7f070066;
        public static final int price_textview=0x7f070036;
        public static final int qr_ll=0x7f07003b;
        public static final int qrcode_imageview=0x7f07003e;
        public static final int right=0x7f07000a;
        public static final int room_num=0x7f07002e;
        public static final int room_phone=0x7f07002f;
        public static final int roomnum_edittext=0x7f070047;
        public static final int sales_textview=0x7f07007d;
        public static final int save_button=0x7f070048;
        public static final int scroll_textview=0x7f07002c;
        public static final int scroll_view=0x7f070079;
        public static final int seekbar=0x7f07006a;
        public static final int select_ll=0x7f07001f;
        public static final int shop_imageview=0x7f07007c;
        public static final int shop_recyclerview=0x7f07006c;
        public static final int shopping_cart=0x7f07004e;
        public static final int shopping_cart_fl=0x7f07004d;
        public static final int sj_textivew=0x7f070083;
        public static final int submit=0x7f070052;
        public static final int submit_button=0x7f07006b;
        public static final int system_button=0x7f070027;
        public static final int temperature_textview=0x7f070059;
        public static final int time_textview=0x7f070072;
        public static final int timeview1=0x7f070053;
        public static final int timeview2=0x7f070054;
        public static final int timeview3=0x7f070055;
        public static final int titleView=0x7f070004;
        public static final int title_container=0x7f07007b;
        public static final int title_imageview=0x7f07001d;
        public static final int title_ll=0x7f070018;
        public static final int title_textview=0x7f07006e;
        public static final int top=0x7f070013;
        public static final int totel_price_textview=0x7f070050;
        public static final int tv_content=0x7f070064;
        public static final int tv_tip=0x7f070078;
        public static final int username_edittext=0x7f070023;
        public static final int username_textview=0x7f070022;
        public static final int video_imageview=0x7f07006f;
        public static final int videoview=0x7f07001a;
        public static final int view_pager=0x7f07004c;
        public static final int watcherboard=0x7f07007f;
        public static final int wd_textivew=0x7f070081;
        public static final int weather_imageview=0x7f070056;
        public static final int weather_ll=0x7f070089;
        public static final int weather_textview=0x7f070080;
        public static final int weatheritemview1=0x7f07005c;
        public static final int weatheritemview2=0x7f07005d;
        public static final int weatheritemview3=0x7f07005e;
        public static final int weatheritemview4=0x7f07005f;
        public static final int weatheritemview5=0x7f070060;
        public static final int weatheritemview6=0x7f070061;
        public static final int weatheritemview7=0x7f070062;
        public static final int weatherview=0x7f070017;
        public static final int weixin_pay=0x7f070037;
        public static final int welcome_imageview=0x7f07002a;
        public static final int welcome_videoview=0x7f070063;
        public static final int wifi_name=0x7f070030;
        public static final int wifi_password=0x7f070031;
        public static final int wd_textview=0x7f07008a;
        public static final int xq_textview=0x7f070087;
    }
    public static final class layout {
        public static final int aboutus_title_view=0x7f030000;
        public static final int activity_aboutus=0x7f030001;
        public static final int activity_applist=0x7f030002;
        public static final int activity_language_select=0x7f030005;
        public static final int activity_login=0x7f030006;
        public static final int activity_main=0x7f030007;
        public static final int activity_order=0x7f030008;
        public static final int activity_roomservice=0x7f030009;
        public static final int activity_setting=0x7f03000a;
        public static final int activity_shop=0x7f03000b;
        public static final int activity_time=0x7f03000c;
        public static final int activity_viewpoint=0x7f03000d;
        public static final int activity_weather=0x7f03000e;
        public static final int activity_webview=0x7f03000f;
        public static final int activity_welcome=0x7f030010;
        public static final int activity_banner=0x7f030003;
        public static final int activity_image=0x7f030004;
        public static final int banner=0x7f030011;
        public static final int dialog_deleteapp=0x7f030012;
        public static final int dialog_layout=0x7f030013;
        public static final int dialog_shop=0x7f030014;
        public static final int dialog_update=0x7f030015;
        public static final int fragment_shop=0x7f030016;
        public static final int item_app_list=0x7f030017;
        public static final int item_around_list=0x7f030018;
        public static final int item_main_app_list=0x7f030019;
        public static final int item_menu=0x7f03001a;
        public static final int item_order=0x7f03001b;
        public static final int item_radiobutton=0x7f03001c;
        public static final int item_roomservice=0x7f03001d;
        public static final int item_shop_cart=0x7f03001e;
        public static final int loading_dialog=0x7f03001f;
        public static final int pager_navigator_layout=0x7f030020;
        public static final int pager_navigator_layout_no_scroll=0x7f030021;
        public static final int shop_item_menu=0x7f030022;
        public static final int time_view_ll=0x7f030023;
        public static final int weather_item_view_ll=0x7f030024;
        public static final int weather_view_ll=0x7f030025;
    }
    public static final class string {
        public static final int app_name=0x7f080001;
        public static final int iii=0x7f080000;
        public static final int time_left=0x7f080002;
        public static final int login_failed=0x7f080003;
        public static final int call_admin=0x7f080004;
        public static final int goods_name=0x7f080005;
        public static final int goods_number=0x7f080006;
        public static final int goods_privce=0x7f080007;
        public static final int create_time=0x7f080008;
        public static final int currency_unit=0x7f080009;
        public static final int kkk=0x7f08000a;
        public static final int initing=0x7f08000b;
        public static final int password_error=0x7f08000c;
        public static final int city_xn=0x7f08000e;
        public static final int city_hld=0x7f08000f;
        public static final int city_bj=0x7f08000d;
        public static final int city_bl=0x7f080010;
        public static final int city_msc=0x7f080011;
        public static final int city_dj=0x7f080012;
        public static final int city_ny=0x7f080013;
        public static final int city_yslb=0x7f080014;
        public static final int city_bli=0x7f080015;
        public static final int city_mg=0x7f080016;
        public static final int city_hsd=0x7f080017;
        public static final int city_lsj=0x7f080018;
        public static final int city_ld=0x7f080019;
        public static final int loading=0x7f08001a;
        public static final int username_not_null=0x7f08001b;
        public static final int login_frist=0x7f08001c;
        public static final int about_us=0x7f08001e;
        public static final int tv_live=0x7f08001d;
        public static final int room_service=0x7f08001f;
        public static final int hotel_shop=0x7f080020;
        public static final int around_view=0x7f080021;
        public static final int weak_weather=0x7f080022;
        public static final int world_time=0x7f080023;
        public static final int send_failed=0x7f080024;
        public static final int bug_failed=0x7f080025;
        public static final int qrcode_failed=0x7f080026;
        public static final int weixin_pay=0x7f080027;
        public static final int ali_pay=0x7f080028;
        public static final int getdata_error=0x7f080029;
        public static final int save_success=0x7f08002a;
        public static final int please_select_goods=0x7f08002b;
        public static final int back=0x7f08002c;
        public static final int app_list=0x7f08002d;
        public static final int del_app=0x7f08002e;
        public static final int login_setting=0x7f08002f;
        public static final int login_username=0x7f080030;
        public static final int login_room=0x7f080031;
        public static final int save_setting=0x7f080032;
        public static final int system_setting=0x7f080033;
        public static final int order_totol=0x7f080036;
        public static final int order_list=0x7f080035;
        public static final int room_info=0x7f080034;
        public static final int order_price=0x7f080039;
        public static final int cancel_order=0x7f080038;
        public static final int auto_back=0x7f08003a;
        public static final int back_shop=0x7f08003b;
        public static final int auto_back_main=0x7f08003c;
        public static final int back_main=0x7f08003d;
        public static final int back_last=0x7f08003e;
        public static final int clear_order=0x7f08003f;
        public static final int order_pay=0x7f080040;
        public static final int one_weak_weather=0x7f080041;
        public static final int sure=0x7f080042;
        public static final int cancle=0x7f080043;
        public static final int setting_password=0x7f080044;
        public static final int right_left_edit=0x7f080045;
        public static final int pay_success_alert=0x7f080047;
        public static final int reception_phone=0x7f080048;
        public static final int room_phone=0x7f080049;
        public static final int wifi_ap_name=0x7f08004a;
        public static final int wifi_ap_password=0x7f08004b;
        public static final int system_update=0x7f08004d;
        public static final int update_newversion=0x7f08004c;
        public static final int new_version=0x7f08004e;
        public static final int start_download_app=0x7f08004f;
        public static final int download_fail=0x7f080050;
        public static final int local_pay=0x7f080037;
        public static final int is_del_app=0x7f080046;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int loading_dialog=0x7f090002;
        public static final int dialog=0x7f090003;
    }
    public static final class styleable {
        /**  库自定义属性
         */
        public static final int[] Banner={0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011
				, 0x7f010012};
        public static final int Banner_delay_time=0;
        public static final int Banner_image_scale_type=13;
        public static final int Banner_scroll_time=1;
        public static final int Banner_title_background=3;
        public static final int Banner_title_textcolor=4;
        public static final int Banner_title_textsize=5;
        public static final int Banner_title_height=6;
        public static final int Banner_indicator_width=7;
        public static final int Banner_indicator_height=8;
        public static final int Banner_indicator_margin=9;
        public static final int Banner_indicator_drawable_selected=10;
        public static final int Banner_indicator_drawable_unselected=11;
        public static final int Banner_layout_id=12;
        public static final int Banner_is_auto_play=2;
        public static final int[] HListView={0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c
                };
        public static final int[] MarqueeViewStyle={0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004
                };
        public static final int MarqueeViewStyle_mvInterval=0;
        public static final int MarqueeViewStyle_mvAnimDuration=1;
        public static final int MarqueeViewStyle_mvTextSize=2;
        public static final int MarqueeViewStyle_mvTextColor=3;
        public static final int MarqueeViewStyle_mvGravity=4;
        public static final int HListView_gravity=7;
        public static final int HListView_item_scale_factor=2;
        public static final int HListView_item_scale_duration=3;
        public static final int HListView_spacing=4;
        public static final int HListView_left_offset=5;
        public static final int HListView_right_offset=6;
        public static final int HListView_bg_color=8;
        public static final int HListView_item_width=1;
        public static final int HListView_item_height=0;
        /**
             * 时钟属性
             */
        public static final int[] WatchBoard={0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025
				, 0x7f010026, 0x7f010027, 0x7f010028};
        public static final int WatchBoard_wb_hour_pointer_color=9;
        public static final int WatchBoard_wb_minute_pointer_color=10;
        public static final int WatchBoard_wb_minute_pointer_width=3;
        public static final int WatchBoard_wb_pointer_corner_radius=5;
        public static final int WatchBoard_wb_pointer_end_length=6;
        public static final int WatchBoard_wb_scale_long_color=7;
        public static final int WatchBoard_wb_scale_short_color=8;
        public static final int WatchBoard_wb_text_size=1;
        public static final int WatchBoard_wb_hour_pointer_width=2;
        public static final int WatchBoard_wb_second_pointer_width=4;
        public static final int WatchBoard_wb_padding=0;
        public static final int WatchBoard_wb_second_pointer_color=11;
    }
}
