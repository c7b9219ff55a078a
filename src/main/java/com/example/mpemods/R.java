package com.example.mpemods;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static int trans_left_in = 2130772014;
        public static int trans_left_out = 2130772015;
    }

    public static final class color {
        private color() {
        }

        public static int black = 2131034145;
        public static int blue = 2131034146;
        public static int blue2 = 2131034147;
        public static int blueChill = 2131034148;
        public static int blueChill2 = 2131034149;
        public static int blue_grey_100 = 2131034150;
        public static int blue_grey_200 = 2131034151;
        public static int blue_grey_300 = 2131034152;
        public static int blue_grey_400 = 2131034153;
        public static int blue_grey_50 = 2131034154;
        public static int blue_grey_500 = 2131034155;
        public static int blue_grey_600 = 2131034156;
        public static int blue_grey_700 = 2131034157;
        public static int blue_grey_800 = 2131034158;
        public static int blue_grey_900 = 2131034159;
        public static int colorAccent = 2131034176;
        public static int colorPrimary = 2131034177;
        public static int colorPrimaryDark = 2131034178;
        public static int green = 2131034246;
        public static int grey0 = 2131034247;
        public static int grey1 = 2131034248;
        public static int grey10 = 2131034249;
        public static int grey2 = 2131034250;
        public static int grey3 = 2131034251;
        public static int grey4 = 2131034252;
        public static int grey5 = 2131034253;
        public static int grey6 = 2131034254;
        public static int grey7 = 2131034255;
        public static int grey8 = 2131034256;
        public static int grey9 = 2131034257;
        public static int ic_launcher_background = 2131034260;
        public static int orange = 2131034886;
        public static int orangeDark = 2131034887;
        public static int selected = 2131034902;
        public static int tr05 = 2131034911;
        public static int tr1 = 2131034912;
        public static int tr2 = 2131034913;
        public static int tr3 = 2131034914;
        public static int tr4 = 2131034915;
        public static int tr5 = 2131034916;
        public static int tr6 = 2131034917;
        public static int tr7 = 2131034918;
        public static int tr8 = 2131034919;
        public static int tr9 = 2131034920;
        public static int transparent = 2131034921;
        public static int white = 2131034976;
        public static int white_tr = 2131034977;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int fab_margin = 2131099794;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int back1 = 2131165308;
        public static int back2 = 2131165309;
        public static int back3 = 2131165310;
        public static int back4 = 2131165311;
        public static int baseline_arrow_forward_24 = 2131165312;
        public static int baseline_new_releases_24 = 2131165313;
        public static int btn_rounded_green = 2131165322;
        public static int btn_rounded_green_next = 2131165323;
        public static int btn_rounded_grey = 2131165324;
        public static int btn_rounded_review = 2131165325;
        public static int btn_rounded_review_green = 2131165326;
        public static int hhhelp = 2131165355;
        public static int ic_arrow_back = 2131165356;
        public static int ic_baseline_assignment_24 = 2131165358;
        public static int ic_baseline_cloud_done_24 = 2131165359;
        public static int ic_baseline_cloud_download_24 = 2131165360;
        public static int ic_baseline_cloud_queue_24 = 2131165361;
        public static int ic_baseline_dehaze_24 = 2131165362;
        public static int ic_baseline_description_24 = 2131165363;
        public static int ic_baseline_home_24 = 2131165364;
        public static int ic_baseline_insert_photo_24 = 2131165365;
        public static int ic_baseline_more_vert_24 = 2131165366;
        public static int ic_baseline_playlist_add_24 = 2131165367;
        public static int ic_baseline_playlist_add_check_24 = 2131165368;
        public static int ic_baseline_share_24 = 2131165369;
        public static int ic_baseline_star_half_24 = 2131165370;
        public static int ic_done_black_24dp = 2131165373;
        public static int ic_download = 2131165374;
        public static int ic_launcher_background = 2131165376;
        public static int ic_launcher_foreground = 2131165377;
        public static int ic_warning = 2131165386;
        public static int img1 = 2131165387;
        public static int img2 = 2131165388;
        public static int img3 = 2131165389;
        public static int img4 = 2131165390;
        public static int img5 = 2131165391;
        public static int img6 = 2131165392;
        public static int more_apps = 2131165414;
        public static int progressbar_red = 2131165465;
        public static int scroll_color = 2131165466;
        public static int shape_round_outline_primary = 2131165467;
        public static int shape_round_outline_primary2 = 2131165468;
        public static int yoursdrawablefile = 2131165658;
    }

    public static final class id {
        private id() {
        }

        public static int LinearLayoutBottom = 2131230725;
        public static int LinearLayoutDots = 2131230726;
        public static int ModsTemplateView = 2131230728;
        public static int backkkkkkkk = 2131230815;
        public static int btnDia = 2131230833;
        public static int btnDown1 = 2131230834;
        public static int btnDown2 = 2131230835;
        public static int btnDown3 = 2131230836;
        public static int btnInstall1 = 2131230837;
        public static int btnInstall2 = 2131230838;
        public static int btnInstall3 = 2131230839;
        public static int btnMore = 2131230840;
        public static int btnOpen = 2131230841;
        public static int btnReview = 2131230842;
        public static int btnStart = 2131230843;
        public static int ccAddBlack = 2131230849;
        public static int ccAll = 2131230850;
        public static int ccTitle = 2131230851;
        public static int chDown1 = 2131230857;
        public static int chDown2 = 2131230858;
        public static int chDown3 = 2131230859;
        public static int chInstall1 = 2131230860;
        public static int chInstall2 = 2131230861;
        public static int chInstall3 = 2131230862;
        public static int connnnnnnn = 2131230878;
        public static int image_shipping1 = 2131230978;
        public static int image_shipping2 = 2131230979;
        public static int image_shipping3 = 2131230980;
        public static int image_shipping4 = 2131230981;
        public static int image_shipping5 = 2131230982;
        public static int image_shipping6 = 2131230983;
        public static int ivImage = 2131230992;
        public static int ivMore = 2131230993;
        public static int mProgressBar = 2131231010;
        public static int nnbvnc = 2131231084;
        public static int option1 = 2131231096;
        public static int option2 = 2131231097;
        public static int pbDownloading = 2131231110;
        public static int ttl = 2131231302;
        public static int tvTitle = 2131231303;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_summer = 2131427356;
        public static int activity_summer_splash = 2131427357;
        public static int activity_summer_splash_check = 2131427358;
        public static int alert_downloading = 2131427360;
        public static int fragment_s1 = 2131427379;
        public static int fragment_s2 = 2131427380;
        public static int fragment_s3 = 2131427381;
        public static int fragment_s4 = 2131427382;
        public static int fragment_s5 = 2131427383;
        public static int fragment_s6 = 2131427384;
    }

    public static final class menu {
        private menu() {
        }

        public static int toolbar_more = 2131558400;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131623936;
        public static int ic_launcher_background = 2131623937;
        public static int ic_launcher_foreground = 2131623938;
        public static int ic_launcher_round = 2131623939;
    }

    public static final class string {
        private string() {
        }

        public static int add_banner = 2131755035;
        public static int add_inter = 2131755036;
        public static int add_manifest = 2131755037;
        public static int add_nati = 2131755038;
        public static int add_reward = 2131755039;
        public static int add_splaaa = 2131755040;
        public static int app_name = 2131755042;
        public static int first_fragment_label = 2131755082;
        public static int hello_first_fragment = 2131755083;
        public static int hello_second_fragment = 2131755084;
        public static int next = 2131755192;
        public static int previous = 2131755208;
        public static int second_fragment_label = 2131755220;
        public static int text_activation = 2131755224;
        public static int text_description_1 = 2131755225;
        public static int text_description_2 = 2131755226;
        public static int text_description_3 = 2131755227;
        public static int text_download = 2131755228;
        public static int text_download_items = 2131755229;
        public static int text_download_map = 2131755230;
        public static int text_download_textures = 2131755231;
        public static int text_download_textures3 = 2131755232;
        public static int text_download_textures4 = 2131755233;
        public static int text_download_textures5 = 2131755234;
        public static int text_downloaded_ok = 2131755235;
        public static int text_downloaded_was_ok = 2131755236;
        public static int text_downloading_easy = 2131755237;
        public static int text_downloading_two_part = 2131755238;
        public static int text_error = 2131755239;
        public static int text_exit = 2131755240;
        public static int text_image = 2131755241;
        public static int text_info_1 = 2131755242;
        public static int text_info_2 = 2131755243;
        public static int text_info_3 = 2131755244;
        public static int text_install = 2131755245;
        public static int text_install_all = 2131755246;
        public static int text_install_items = 2131755247;
        public static int text_install_map = 2131755248;
        public static int text_install_ok = 2131755249;
        public static int text_install_textures = 2131755250;
        public static int text_installation_how = 2131755251;
        public static int text_installation_is_easy = 2131755252;
        public static int text_installation_was_ok = 2131755253;
        public static int text_installation_was_ok_end = 2131755254;
        public static int text_loading = 2131755255;
        public static int text_minecraft = 2131755256;
        public static int text_minecraft_not_installed = 2131755257;
        public static int text_more_mods = 2131755258;
        public static int text_need_to_download = 2131755259;
        public static int text_next = 2131755260;
        public static int text_no = 2131755261;
        public static int text_no_internet = 2131755262;
        public static int text_not_compatible = 2131755263;
        public static int text_permission_required = 2131755264;
        public static int text_question_exit_app = 2131755265;
        public static int text_rate_us = 2131755266;
        public static int text_start = 2131755267;
        public static int text_year_birth = 2131755268;
        public static int text_yes = 2131755269;
        public static int toolbar_name = 2131755270;
    }

    public static final class style {
        private style() {
        }

        public static int AppTheme = 2131820553;
        public static int AppTheme_AppBarOverlay = 2131820554;
        public static int AppTheme_NoActionBar = 2131820555;
        public static int AppTheme_PopupOverlay = 2131820556;
        public static int AppTheme_WhiteAccent_Toolbar = 2131820557;
    }

    public static final class xml {
        private xml() {
        }

        public static int provider_paths = 2131951617;
    }
}
