package com.hy.sdk;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int slide_in_right = 2130771995;
        public static final int slide_up_fade_out = 2130771996;

        private anim() {
        }
    }

    public static final class color {
        public static final int hy_bindView_btn_color = 2131099765;
        public static final int hy_emailView_btn_color = 2131099766;
        public static final int hy_loading_solid_color = 2131099767;
        public static final int link_text_color = 2131099768;

        private color() {
        }
    }

    public static final class dimen {
        public static final int hy_size_110 = 2131165346;
        public static final int hy_size_12 = 2131165347;
        public static final int hy_size_46 = 2131165348;
        public static final int hy_size_8 = 2131165349;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int add_account_style = 2131230809;
        public static final int btn_account_bg = 2131230941;
        public static final int btn_cancel_bg = 2131230942;
        public static final int btn_dropdown_menu = 2131230947;
        public static final int btn_login_bg = 2131230948;
        public static final int check_bg = 2131230953;
        public static final int checkbox_selector = 2131230954;
        public static final int checkbox_style = 2131230955;
        public static final int dialog_bg = 2131230998;
        public static final int dialog_bg2 = 2131230999;
        public static final int edit_text_bg = 2131231000;
        public static final int enter_game_bg = 2131231001;
        public static final int hy_bg_account_list = 2131231004;
        public static final int hy_load = 2131231005;
        public static final int hy_loading_anim = 2131231006;
        public static final int hy_loading_bg = 2131231007;
        public static final int ic_add_account = 2131231008;
        public static final int ic_apple = 2131231009;
        public static final int ic_appleplay = 2131231010;
        public static final int ic_back = 2131231011;
        public static final int ic_check = 2131231012;
        public static final int ic_email = 2131231013;
        public static final int ic_facebook = 2131231014;
        public static final int ic_google = 2131231015;
        public static final int ic_googleplay = 2131231016;
        public static final int ic_guest = 2131231017;
        public static final int ic_huawei = 2131231018;
        public static final int ic_visa = 2131231022;
        public static final int ic_vk = 2131231023;
        public static final int info_text_bg = 2131231025;
        public static final int line = 2131231029;
        public static final int line2 = 2131231030;
        public static final int quick_login_bg = 2131231075;
        public static final int vilogo = 2131231079;

        private drawable() {
        }
    }

    public static final class id {
        public static final int account_list = 2131361831;
        public static final int account_selector = 2131361832;
        public static final int bar_bind_facebook = 2131361933;
        public static final int bar_bind_google = 2131361934;
        public static final int bar_bind_huawei = 2131361935;
        public static final int bar_bind_vk = 2131361936;
        public static final int btn_back = 2131361946;
        public static final int btn_bind = 2131361947;
        public static final int btn_bind_account = 2131361948;
        public static final int btn_bind_email = 2131361949;
        public static final int btn_bind_facebook = 2131361950;
        public static final int btn_bind_google = 2131361951;
        public static final int btn_bind_huawei = 2131361952;
        public static final int btn_bind_vk = 2131361953;
        public static final int btn_cancel = 2131361954;
        public static final int btn_confirm = 2131361955;
        public static final int btn_dropdown_menu = 2131361956;
        public static final int btn_email_login = 2131361957;
        public static final int btn_enter_game = 2131361958;
        public static final int btn_facebook_login = 2131361959;
        public static final int btn_google_login = 2131361960;
        public static final int btn_guest_login = 2131361961;
        public static final int btn_huawei_login = 2131361962;
        public static final int btn_login = 2131361963;
        public static final int btn_logout = 2131361964;
        public static final int btn_switch_account = 2131361965;
        public static final int btn_vk_login = 2131361966;
        public static final int button_container = 2131361969;
        public static final int buttons_container = 2131361970;
        public static final int cb_agreement = 2131361973;
        public static final int email_input_container = 2131362014;
        public static final int et_confirm_password = 2131362018;
        public static final int et_email = 2131362019;
        public static final int et_password = 2131362020;
        public static final int fragment_container = 2131362037;
        public static final int google_pay = 2131362043;
        public static final int hy_line = 2131362047;
        public static final int hy_page_wv = 2131362048;
        public static final int iv_account_icon = 2131362061;
        public static final int iv_account_type = 2131362062;
        public static final int iv_bg = 2131362063;
        public static final int iv_email = 2131362064;
        public static final int iv_facebook = 2131362065;
        public static final int iv_google = 2131362066;
        public static final int iv_guest = 2131362067;
        public static final int iv_huawei = 2131362068;
        public static final int iv_vk = 2131362069;
        public static final int loading_bar = 2131362082;
        public static final int loading_progressBar = 2131362083;
        public static final int loading_state_tv = 2131362084;
        public static final int login_title = 2131362087;
        public static final int progress_bar = 2131362119;
        public static final int third_pay = 2131362187;
        public static final int title = 2131362193;
        public static final int title_bar = 2131362195;
        public static final int toolbar = 2131362197;
        public static final int tv_account = 2131362201;
        public static final int tv_current_account = 2131362202;
        public static final int tv_forgot_password = 2131362203;
        public static final int tv_message = 2131362204;
        public static final int tv_register = 2131362205;
        public static final int tv_status = 2131362206;
        public static final int tv_title = 2131362207;
        public static final int tv_to_login = 2131362208;
        public static final int vilogo = 2131362220;
        public static final int webview = 2131362222;

        private id() {
        }
    }

    public static final class layout {
        public static final int dialog_login_container = 2131558450;
        public static final int fragment_account_center = 2131558451;
        public static final int fragment_bind_account = 2131558452;
        public static final int fragment_bind_email = 2131558453;
        public static final int fragment_email_login = 2131558454;
        public static final int fragment_forgot_password = 2131558455;
        public static final int fragment_main_login = 2131558456;
        public static final int fragment_message_dialog = 2131558457;
        public static final int fragment_pay_type = 2131558458;
        public static final int fragment_quick_login = 2131558459;
        public static final int fragment_register = 2131558460;
        public static final int fragment_webview = 2131558461;
        public static final int hy_loading_layout = 2131558462;
        public static final int hy_page = 2131558463;
        public static final int item_account = 2131558464;

        private layout() {
        }
    }

    public static final class string {
        public static final int account_center_title = 2131886112;
        public static final int bind_account_title = 2131886183;
        public static final int bind_email = 2131886184;
        public static final int bind_email_title = 2131886185;
        public static final int bind_facebook = 2131886186;
        public static final int bind_failed = 2131886187;
        public static final int bind_google = 2131886188;
        public static final int bind_huawei = 2131886189;
        public static final int bind_success = 2131886190;
        public static final int bind_vk = 2131886191;
        public static final int btn_back_to_login = 2131886192;
        public static final int btn_bind = 2131886193;
        public static final int btn_bind_account = 2131886194;
        public static final int btn_bind_confirm = 2131886195;
        public static final int btn_cancel = 2131886196;
        public static final int btn_confirm = 2131886198;
        public static final int btn_enter_game = 2131886201;
        public static final int btn_i_know = 2131886202;
        public static final int btn_login = 2131886203;
        public static final int btn_logout = 2131886204;
        public static final int btn_register = 2131886209;
        public static final int btn_switch_account = 2131886210;
        public static final int confirm_password_hint = 2131886254;
        public static final int email_hint = 2131886270;
        public static final int email_login_title = 2131886271;
        public static final int email_tip = 2131886272;
        public static final int error_agree_protocol = 2131886273;
        public static final int error_empty_email = 2131886274;
        public static final int error_empty_password = 2131886275;
        public static final int error_invalid_email = 2131886276;
        public static final int error_login_deleted_account = 2131886277;
        public static final int error_network = 2131886278;
        public static final int error_password_length = 2131886279;
        public static final int error_password_not_match = 2131886280;
        public static final int error_server = 2131886281;
        public static final int error_unknown = 2131886282;
        public static final int error_use_login_deleted_account = 2131886283;
        public static final int forgot_password = 2131886291;
        public static final int forgot_password_title = 2131886292;
        public static final int google_pay = 2131886298;
        public static final int hy_bind_fail = 2131886300;
        public static final int hy_bind_suc = 2131886301;
        public static final int hy_confirm = 2131886302;
        public static final int hy_confirm_msg = 2131886303;
        public static final int hy_confirm_title = 2131886304;
        public static final int hy_drag_tip = 2131886305;
        public static final int hy_loading = 2131886306;
        public static final int hy_login_fail = 2131886307;
        public static final int hy_login_suc = 2131886308;
        public static final int hy_network_err = 2131886309;
        public static final int hy_share_fail = 2131886310;
        public static final int hy_share_suc = 2131886311;
        public static final int hy_unbind_fail = 2131886312;
        public static final int hy_unbind_suc = 2131886313;
        public static final int loading_bind = 2131886318;
        public static final int loading_login = 2131886319;
        public static final int loading_register = 2131886320;
        public static final int login_agreement = 2131886321;
        public static final int login_divider_text = 2131886323;
        public static final int login_email = 2131886324;
        public static final int login_guest = 2131886325;
        public static final int login_title = 2131886327;
        public static final int login_with_apple = 2131886328;
        public static final int login_with_facebook = 2131886329;
        public static final int login_with_google = 2131886330;
        public static final int login_with_huawei = 2131886331;
        public static final int login_with_vk = 2131886332;
        public static final int password_hint = 2131886349;
        public static final int pay_type = 2131886350;
        public static final int privacy_policy = 2131886362;
        public static final int quick_login_title = 2131886365;
        public static final int quick_login_welcome = 2131886366;
        public static final int register_account = 2131886367;
        public static final int register_title = 2131886368;
        public static final int reset_password_success = 2131886372;
        public static final int third_pay = 2131886381;
        public static final int to_login = 2131886384;
        public static final int url_privacy_policy = 2131886386;
        public static final int url_user_agreement = 2131886387;
        public static final int user_agreement = 2131886388;

        private string() {
        }
    }
}
