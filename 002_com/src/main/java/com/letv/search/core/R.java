package com.letv.search.core;

/**
 * Resource ids of this package. The color ids are the hand-written ones of the plugin's resource
 * table (pinned in res/values/public_search_core.xml); the other types take the ids that aapt gives the
 * same names in the plugin's table (com.letv.search.plugin.R).
 */
public final class R {
    public static final class drawable {
        public static final int data_error_icon = com.letv.search.plugin.R.drawable.data_error_icon;
        public static final int net_error_icon = com.letv.search.plugin.R.drawable.net_error_icon;
    }

    public static final class id {
        public static final int btn_left = com.letv.search.plugin.R.id.btn_left;
        public static final int btn_right = com.letv.search.plugin.R.id.btn_right;
        public static final int custom_toast_message_text = com.letv.search.plugin.R.id.custom_toast_message_text;
        public static final int id_tv_loadingmsg = com.letv.search.plugin.R.id.id_tv_loadingmsg;
        public static final int imgDataFail = com.letv.search.plugin.R.id.imgDataFail;
        public static final int txtDataFail = com.letv.search.plugin.R.id.txtDataFail;
    }

    public static final class layout {
        public static final int custom_progressdialog = com.letv.search.plugin.R.layout.custom_progressdialog;
        public static final int custom_toast = com.letv.search.plugin.R.layout.custom_toast;
        public static final int letv_error_view = com.letv.search.plugin.R.layout.letv_error_view;
    }

    public static final class string {
        public static final int btn_retry = com.letv.search.plugin.R.string.btn_retry;
        public static final int data_error = com.letv.search.plugin.R.string.data_error;
        public static final int inject_data_error = com.letv.search.plugin.R.string.inject_data_error;
        public static final int net_error = com.letv.search.plugin.R.string.net_error;
        public static final int net_setting = com.letv.search.plugin.R.string.net_setting;
        public static final int parse_jump_error = com.letv.search.plugin.R.string.parse_jump_error;
    }

    public static final class style {
        public static final int letvProgressDialog = com.letv.search.plugin.R.style.letvProgressDialog;
    }

    public static final class styleable {
        public static final int[] FocusProcessLayout = com.letv.search.plugin.R.styleable.FocusProcessLayout;
        public static final int FocusProcessLayout_enlarge_x = com.letv.search.plugin.R.styleable.FocusProcessLayout_enlarge_x;
        public static final int FocusProcessLayout_enlarge_y = com.letv.search.plugin.R.styleable.FocusProcessLayout_enlarge_y;
        public static final int FocusProcessLayout_scale_x = com.letv.search.plugin.R.styleable.FocusProcessLayout_scale_x;
        public static final int FocusProcessLayout_scale_y = com.letv.search.plugin.R.styleable.FocusProcessLayout_scale_y;
    }

    /**
     * Holds the integer ids of the color resources this package can reference. Every field is an id in
     * the Android resource table, not a color value. To get the ARGB color, resolve the id through
     * Resources.getColor or ContextCompat.getColor. Each id follows the standard 0xPPTTEEEE layout:
     * 0x7f is the application package, 0x0e is the type byte for colors in this table, and the low 16
     * bits are the entry index. Each value must equal the entry in the packaged resource table. If an
     * id here is changed without the table, a lookup either throws Resources.NotFoundException or
     * silently resolves to another color.
     */
    public static final class color {
        /**
         * The abc_ ids sit at the top of the range (0x7f0e01ff to 0x7f0e0212), after white_half at
         * 0x7f0e01fd. Ids are not ordered by field position, and neighbouring names do not imply
         * adjacent ids. Never compute one id from another by adding an offset.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 0x7f0e01ff;
        public static final int abc_background_cache_hint_selector_material_light = 0x7f0e0200;
        public static final int abc_btn_colored_borderless_text_material = 0x7f0e0201;
        public static final int abc_color_highlight_material = 0x7f0e0202;
        public static final int abc_hint_foreground_material_dark = 0x7f0e0203;
        public static final int abc_hint_foreground_material_light = 0x7f0e0204;
        /**
         * Entry 0x0001. Only notification_action_color_filter (0x7f0e0000) sits lower among the ids in
         * this class.
         */
        public static final int abc_input_method_navigation_guard = 0x7f0e0001;
        public static final int abc_primary_text_disable_only_material_dark = 0x7f0e0205;
        public static final int abc_primary_text_disable_only_material_light = 0x7f0e0206;
        public static final int abc_primary_text_material_dark = 0x7f0e0207;
        public static final int abc_primary_text_material_light = 0x7f0e0208;
        public static final int abc_search_url_text = 0x7f0e0209;
        public static final int abc_search_url_text_normal = 0x7f0e0002;
        public static final int abc_search_url_text_pressed = 0x7f0e0003;
        public static final int abc_search_url_text_selected = 0x7f0e0004;
        public static final int abc_secondary_text_material_dark = 0x7f0e020a;
        public static final int abc_secondary_text_material_light = 0x7f0e020b;
        public static final int abc_tint_btn_checkable = 0x7f0e020c;
        public static final int abc_tint_default = 0x7f0e020d;
        public static final int abc_tint_edittext = 0x7f0e020e;
        public static final int abc_tint_seek_thumb = 0x7f0e020f;
        public static final int abc_tint_spinner = 0x7f0e0210;
        public static final int abc_tint_switch_thumb = 0x7f0e0211;
        public static final int abc_tint_switch_track = 0x7f0e0212;
        public static final int accent_material_dark = 0x7f0e0005;
        public static final int accent_material_light = 0x7f0e0006;
        public static final int active_entry_title_color = 0x7f0e0007;
        /**
         * These fields have no initializer here and are assigned once in the static block below.
         * Because their values are not compile-time constants, Java does not inline them into other
         * classes. Code that reads them picks up the static block's values at class initialization.
         * They also cannot be used as case labels in a switch, unlike the fields initialized inline.
         */
        public static final int appBackColor0;
        public static final int appBackColor1;
        public static final int appBackColor10;
        public static final int appBackColor11;
        public static final int appBackColor12;
        public static final int appBackColor13;
        public static final int appBackColor14;
        public static final int appBackColor15;
        public static final int appBackColor16;
        public static final int appBackColor17;
        public static final int appBackColor18;
        public static final int appBackColor19;
        public static final int appBackColor2;
        public static final int appBackColor20;
        public static final int appBackColor21;
        public static final int appBackColor22;
        public static final int appBackColor3;
        public static final int appBackColor4;
        public static final int appBackColor5;
        public static final int appBackColor6;
        public static final int appBackColor7;
        public static final int appBackColor8;
        public static final int appBackColor9;
        /**
         * The name is used as it stands. It is a separate entry (0x7f0e0020) from backgroundcolor
         * (0x7f0e0025), so the two are not interchangeable.
         */
        public static final int backgrouncolor = 0x7f0e0020;
        public static final int background_floating_material_dark = 0x7f0e0021;
        public static final int background_floating_material_light = 0x7f0e0022;
        public static final int background_material_dark = 0x7f0e0023;
        public static final int background_material_light = 0x7f0e0024;
        public static final int backgroundcolor = 0x7f0e0025;
        public static final int backgroundlive_restart_content_color = 0x7f0e0026;
        public static final int backgroundlive_restart_text_focus_color = 0x7f0e0027;
        public static final int bg_focus_color = 0x7f0e0028;
        public static final int black = 0x7f0e0029;
        public static final int bright_foreground_disabled_material_dark = 0x7f0e002a;
        public static final int bright_foreground_disabled_material_light = 0x7f0e002b;
        public static final int bright_foreground_inverse_material_dark = 0x7f0e002c;
        public static final int bright_foreground_inverse_material_light = 0x7f0e002d;
        public static final int bright_foreground_material_dark = 0x7f0e002e;
        public static final int bright_foreground_material_light = 0x7f0e002f;
        public static final int button_material_dark = 0x7f0e0030;
        public static final int button_material_light = 0x7f0e0031;
        public static final int button_stroke_color = 0x7f0e0032;
        public static final int button_stroke_color_new = 0x7f0e0033;
        /**
         * Assigned in the static block: 0x7f0e0034 through 0x7f0e0037. That fills the entries between
         * button_stroke_color_new (0x7f0e0033) and channel_numcolor (0x7f0e0038).
         */
        public static final int cardview_dark_background;
        public static final int cardview_light_background;
        public static final int cardview_shadow_end_color;
        public static final int cardview_shadow_start_color;
        public static final int channel_numcolor = 0x7f0e0038;
        /**
         * The hex text in these names is only part of the name. For example, color_ffffff holds the id
         * 0x7f0e0121, not 0xffffff. Passing the field directly to a setter that expects an ARGB int,
         * such as View.setBackgroundColor, paints whatever color that id's bits happen to form. It
         * does not paint the named color.
         */
        public static final int color_000000 = 0x7f0e003d;
        public static final int color_00000000 = 0x7f0e003e;
        public static final int color_004973 = 0x7f0e003f;
        public static final int color_007015 = 0x7f0e0040;
        public static final int color_0095f3 = 0x7f0e0041;
        public static final int color_00ccda = 0x7f0e0042;
        public static final int color_0c1327 = 0x7f0e0043;
        public static final int color_0cffffff = 0x7f0e0044;
        public static final int color_0d000000 = 0x7f0e0045;
        public static final int color_0d6fb8 = 0x7f0e0046;
        public static final int color_10ffffff = 0x7f0e0047;
        public static final int color_111111 = 0x7f0e0048;
        public static final int color_12000000 = 0x7f0e0049;
        public static final int color_1292ff = 0x7f0e004a;
        public static final int color_12ffffff = 0x7f0e004b;
        public static final int color_181818 = 0x7f0e004c;
        public static final int color_19000000 = 0x7f0e004d;
        public static final int color_19ffffff = 0x7f0e004e;
        public static final int color_1a000000 = 0x7f0e004f;
        public static final int color_1a40ce = 0x7f0e0050;
        public static final int color_1affffff = 0x7f0e0051;
        public static final int color_20000000 = 0x7f0e0052;
        public static final int color_213448 = 0x7f0e0053;
        public static final int color_232436 = 0x7f0e0055;
        public static final int color_252525 = 0x7f0e0056;
        public static final int color_26000000 = 0x7f0e0057;
        public static final int color_26556a = 0x7f0e0058;
        public static final int color_26dcdcdc = 0x7f0e0059;
        public static final int color_26f1f1f1 = 0x7f0e005a;
        public static final int color_26ffffff = 0x7f0e005b;
        public static final int color_271700 = 0x7f0e005c;
        public static final int color_2c2c2c = 0x7f0e005d;
        public static final int color_2f2f2f = 0x7f0e005e;
        public static final int color_32383d = 0x7f0e005f;
        public static final int color_33000000 = 0x7f0e0060;
        public static final int color_330c01 = 0x7f0e0061;
        public static final int color_332f2f2f = 0x7f0e0062;
        public static final int color_333333 = 0x7f0e0063;
        public static final int color_33ffffff = 0x7f0e0064;
        public static final int color_3467b0 = 0x7f0e0065;
        public static final int color_353535 = 0x7f0e0066;
        public static final int color_362100 = 0x7f0e0067;
        public static final int color_36acff = 0x7f0e0068;
        public static final int color_3c3c3c = 0x7f0e006a;
        public static final int color_40000000 = 0x7f0e006b;
        public static final int color_4123d9 = 0x7f0e006c;
        public static final int color_414141 = 0x7f0e006d;
        public static final int color_423934 = 0x7f0e006e;
        public static final int color_424242 = 0x7f0e006f;
        public static final int color_434343 = 0x7f0e0070;
        public static final int color_44ffffff = 0x7f0e0071;
        public static final int color_484b4f = 0x7f0e0072;
        public static final int color_4a9d32 = 0x7f0e0073;
        public static final int color_4b5d8a = 0x7f0e0074;
        public static final int color_4c000000 = 0x7f0e0075;
        public static final int color_4c00a9c9 = 0x7f0e0076;
        public static final int color_4cffffff = 0x7f0e0077;
        public static final int color_4d000000 = 0x7f0e0078;
        public static final int color_4d2e40 = 0x7f0e0079;
        public static final int color_4dffffff = 0x7f0e007a;
        public static final int color_4e83aa = 0x7f0e007b;
        public static final int color_4e962b = 0x7f0e007c;
        public static final int color_529bef = 0x7f0e007d;
        public static final int color_52caff = 0x7f0e007e;
        public static final int color_595959 = 0x7f0e007f;
        public static final int color_5ac2ff = 0x7f0e0080;
        public static final int color_5acaff = 0x7f0e0081;
        public static final int color_5affffff = 0x7f0e0082;
        public static final int color_5b74b7 = 0x7f0e0083;
        public static final int color_5f5b57 = 0x7f0e0084;
        public static final int color_606060 = 0x7f0e0085;
        public static final int color_652b03 = 0x7f0e0086;
        public static final int color_66000000 = 0x7f0e0087;
        public static final int color_66355c99 = 0x7f0e0088;
        public static final int color_666666 = 0x7f0e0089;
        public static final int color_66ffffff = 0x7f0e008a;
        public static final int color_67000000 = 0x7f0e008b;
        public static final int color_6a6a6a = 0x7f0e008c;
        public static final int color_6c6c6c = 0x7f0e008d;
        public static final int color_78ffffff = 0x7f0e008e;
        public static final int color_7a4161 = 0x7f0e008f;
        public static final int color_7f000000 = 0x7f0e0090;
        public static final int color_7f36acff = 0x7f0e0091;
        public static final int color_7f5ac2ff = 0x7f0e0092;
        public static final int color_7ff1f1f1 = 0x7f0e0093;
        public static final int color_7fffffff = 0x7f0e0094;
        public static final int color_80000000 = 0x7f0e0095;
        public static final int color_803f7cc4 = 0x7f0e0096;
        public static final int color_80f1f1f1 = 0x7f0e0097;
        public static final int color_80fb6901 = 0x7f0e0098;
        public static final int color_80fc9924 = 0x7f0e0099;
        public static final int color_80ffffff = 0x7f0e009a;
        public static final int color_878787 = 0x7f0e009b;
        public static final int color_88000000 = 0x7f0e009c;
        public static final int color_883f3e3e = 0x7f0e009d;
        public static final int color_88ffffff = 0x7f0e009e;
        public static final int color_8d8d8d = 0x7f0e009f;
        public static final int color_8fc41f = 0x7f0e00a0;
        public static final int color_91b982 = 0x7f0e00a1;
        public static final int color_91d8ff = 0x7f0e00a2;
        public static final int color_925bba = 0x7f0e00a3;
        public static final int color_96d4d3d1 = 0x7f0e00a4;
        public static final int color_99000000 = 0x7f0e00a5;
        public static final int color_993c3c3c = 0x7f0e00a6;
        public static final int color_99595959 = 0x7f0e00a7;
        public static final int color_999999 = 0x7f0e00a8;
        public static final int color_99ffffff = 0x7f0e00a9;
        public static final int color_9affffff = 0x7f0e00aa;
        public static final int color_9b9b9b = 0x7f0e00ab;
        public static final int color_a07e7f = 0x7f0e00ac;
        public static final int color_a19c99 = 0x7f0e00ad;
        public static final int color_a5000000 = 0x7f0e00ae;
        public static final int color_a5ffffff = 0x7f0e00af;
        public static final int color_a9a4a0 = 0x7f0e00b0;
        public static final int color_a9a9a9 = 0x7f0e00b1;
        public static final int color_b2a7507b = 0x7f0e00b2;
        public static final int color_b2ffffff = 0x7f0e00b3;
        public static final int color_b3000000 = 0x7f0e00b4;
        public static final int color_b35ac2ff = 0x7f0e00b5;
        public static final int color_b3b3b3 = 0x7f0e00b6;
        public static final int color_b3c8c8c8 = 0x7f0e00b7;
        public static final int color_b3fc9924 = 0x7f0e00b8;
        public static final int color_b3ffffff = 0x7f0e00b9;
        public static final int color_b4f27f22 = 0x7f0e00ba;
        public static final int color_b4ffffff = 0x7f0e00bb;
        public static final int color_b5b5b5 = 0x7f0e00bc;
        public static final int color_b6b6b6 = 0x7f0e00bd;
        public static final int color_b7b6b4 = 0x7f0e00be;
        public static final int color_b7b8ba = 0x7f0e00bf;
        public static final int color_b8b8b8 = 0x7f0e00c0;
        public static final int color_bebebe = 0x7f0e00c1;
        public static final int color_bf000000 = 0x7f0e00c2;
        public static final int color_bfcccccd = 0x7f0e00c3;
        public static final int color_bfffffff = 0x7f0e00c4;
        public static final int color_c2261f = 0x7f0e00c5;
        public static final int color_c52041 = 0x7f0e00c6;
        public static final int color_c7f0f0f0 = 0x7f0e00c7;
        public static final int color_c8c8c8 = 0x7f0e00c8;
        public static final int color_cb7c24 = 0x7f0e00c9;
        public static final int color_cc000000 = 0x7f0e00ca;
        public static final int color_cc317490 = 0x7f0e00cb;
        public static final int color_cc5ac2ff = 0x7f0e00cc;
        public static final int color_cccccc = 0x7f0e00cd;
        public static final int color_cccccd = 0x7f0e00ce;
        public static final int color_ccf1f1f1 = 0x7f0e00cf;
        public static final int color_ccffffff = 0x7f0e00d0;
        public static final int color_cd000000 = 0x7f0e00d1;
        public static final int color_cdcdcd = 0x7f0e00d2;
        public static final int color_cdcecb = 0x7f0e00d3;
        public static final int color_d03762 = 0x7f0e00d4;
        public static final int color_d2182d = 0x7f0e00d6;
        public static final int color_d3d2d0 = 0x7f0e00d7;
        public static final int color_d4d4d4 = 0x7f0e00d8;
        public static final int color_d6d6d6 = 0x7f0e00d9;
        public static final int color_d71418 = 0x7f0e00da;
        public static final int color_d7d5d6 = 0x7f0e00db;
        public static final int color_d8000000 = 0x7f0e00dc;
        public static final int color_d8ffffff = 0x7f0e00dd;
        public static final int color_d9000000 = 0x7f0e00de;
        public static final int color_d95ac2ff = 0x7f0e00df;
        public static final int color_dddddd = 0x7f0e00e1;
        public static final int color_de0000 = 0x7f0e00e2;
        public static final int color_e3ffffff = 0x7f0e00e3;
        public static final int color_e5000000 = 0x7f0e00e4;
        public static final int color_e5c4c4c4 = 0x7f0e00e5;
        public static final int color_e6333333 = 0x7f0e00e6;
        public static final int color_e6dc7a11 = 0x7f0e00e7;
        public static final int color_e6dcdcd6 = 0x7f0e00e8;
        public static final int color_e6e6e6 = 0x7f0e00e9;
        public static final int color_e8e8e8 = 0x7f0e00ea;
        public static final int color_e95f8d = 0x7f0e00eb;
        public static final int color_eb3c3c = 0x7f0e00ec;
        public static final int color_ebebeb = 0x7f0e00ed;
        public static final int color_ececec = 0x7f0e00ee;
        public static final int color_ededed = 0x7f0e00ef;
        public static final int color_eeeeee = 0x7f0e00f0;
        public static final int color_ef9528 = 0x7f0e00f1;
        public static final int color_f0131313 = 0x7f0e00f2;
        public static final int color_f0f0f0 = 0x7f0e00f3;
        public static final int color_f1cdcd = 0x7f0e00f4;
        public static final int color_f1f1f1 = 0x7f0e00f5;
        public static final int color_f2000000 = 0x7f0e00f6;
        public static final int color_f27f22 = 0x7f0e00f7;
        public static final int color_f2f2f2 = 0x7f0e00f8;
        public static final int color_f2ffffff = 0x7f0e00f9;
        public static final int color_fb6901 = 0x7f0e00fa;
        public static final int color_fc9924 = 0x7f0e00fb;
        public static final int color_fd844f = 0x7f0e00fc;
        public static final int color_fefefe = 0x7f0e00fd;
        public static final int color_ff000000 = 0x7f0e00fe;
        public static final int color_ff0098a2 = 0x7f0e00ff;
        public static final int color_ff0e8fd9 = 0x7f0e0100;
        public static final int color_ff277dce = 0x7f0e0101;
        public static final int color_ff4482 = 0x7f0e0102;
        public static final int color_ff4979 = 0x7f0e0103;
        public static final int color_ff5277 = 0x7f0e0104;
        public static final int color_ff52caff = 0x7f0e0105;
        public static final int color_ff5ac2ff = 0x7f0e0106;
        public static final int color_ff6000 = 0x7f0e0107;
        public static final int color_ff6989 = 0x7f0e0108;
        public static final int color_ff6d6d = 0x7f0e0109;
        public static final int color_ff8400 = 0x7f0e010a;
        public static final int color_ff88b23e = 0x7f0e010b;
        public static final int color_ff8a00 = 0x7f0e010c;
        public static final int color_ff925bba = 0x7f0e010d;
        public static final int color_ff9702 = 0x7f0e010e;
        public static final int color_ff9800 = 0x7f0e010f;
        public static final int color_ff9b0c = 0x7f0e0110;
        public static final int color_ff9c10 = 0x7f0e0111;
        public static final int color_ff9e0d = 0x7f0e0112;
        public static final int color_ffa800 = 0x7f0e0113;
        public static final int color_ffb418 = 0x7f0e0114;
        public static final int color_ffc52041 = 0x7f0e0115;
        public static final int color_ffcc66 = 0x7f0e0116;
        public static final int color_ffcf3b = 0x7f0e0117;
        public static final int color_ffd700 = 0x7f0e0118;
        public static final int color_ffdada = 0x7f0e0119;
        public static final int color_ffe0f2 = 0x7f0e011a;
        public static final int color_ffe400 = 0x7f0e011b;
        public static final int color_ffea1e15 = 0x7f0e011c;
        public static final int color_ffecd0 = 0x7f0e011d;
        public static final int color_ffedd3 = 0x7f0e011e;
        public static final int color_fff27f22 = 0x7f0e011f;
        public static final int color_fff3f6 = 0x7f0e0120;
        public static final int color_ffffff = 0x7f0e0121;
        public static final int common_light_green = 0x7f0e0124;
        public static final int dim_foreground_disabled_material_dark = 0x7f0e0128;
        public static final int dim_foreground_disabled_material_light = 0x7f0e0129;
        public static final int dim_foreground_material_dark = 0x7f0e012a;
        public static final int dim_foreground_material_light = 0x7f0e012b;
        public static final int foreground_material_dark = 0x7f0e012d;
        public static final int foreground_material_light = 0x7f0e012e;
        public static final int full_transparent_color = 0x7f0e0130;
        public static final int gray_black = 0x7f0e0131;
        public static final int guide_user_toast_text = 0x7f0e0132;
        public static final int highlighted_text_material_dark = 0x7f0e0133;
        public static final int highlighted_text_material_light = 0x7f0e0134;
        public static final int history_delete_flowbg = 0x7f0e0135;
        public static final int login_page_button_color = 0x7f0e0174;
        public static final int main_page_menu_text_focus_color = 0x7f0e0175;
        public static final int main_page_menu_text_unfocus_color = 0x7f0e0176;
        public static final int material_blue_grey_800 = 0x7f0e0177;
        public static final int material_blue_grey_900 = 0x7f0e0178;
        public static final int material_blue_grey_950 = 0x7f0e0179;
        public static final int material_deep_teal_200 = 0x7f0e017a;
        public static final int material_deep_teal_500 = 0x7f0e017b;
        public static final int material_grey_100 = 0x7f0e017c;
        public static final int material_grey_300 = 0x7f0e017d;
        public static final int material_grey_50 = 0x7f0e017e;
        public static final int material_grey_600 = 0x7f0e017f;
        public static final int material_grey_800 = 0x7f0e0180;
        public static final int material_grey_850 = 0x7f0e0181;
        public static final int material_grey_900 = 0x7f0e0182;
        /**
         * Entry index 0: the lowest id in this class. The alphabetical field order places it far from
         * its numeric position.
         */
        public static final int notification_action_color_filter = 0x7f0e0000;
        public static final int notification_icon_bg_color = 0x7f0e0184;
        public static final int notification_material_background_media_default_color = 0x7f0e0185;
        public static final int other_lable_text_color = 0x7f0e0186;
        public static final int play_exit_button_background = 0x7f0e0187;
        public static final int play_exit_left_background = 0x7f0e0188;
        public static final int play_exit_right_background = 0x7f0e0189;
        public static final int primary_dark_material_dark = 0x7f0e018d;
        public static final int primary_dark_material_light = 0x7f0e018e;
        public static final int primary_material_dark = 0x7f0e018f;
        public static final int primary_material_light = 0x7f0e0190;
        public static final int primary_text_default_material_dark = 0x7f0e0191;
        public static final int primary_text_default_material_light = 0x7f0e0192;
        public static final int primary_text_disabled_material_dark = 0x7f0e0193;
        public static final int primary_text_disabled_material_light = 0x7f0e0194;
        public static final int purchase_2code_desc = 0x7f0e0195;
        public static final int purchase_2code_notice = 0x7f0e0196;
        public static final int purchase_2code_notice_desc = 0x7f0e0197;
        public static final int purchase_black = 0x7f0e0198;
        public static final int purchase_black_70 = 0x7f0e0199;
        public static final int purchase_blue = 0x7f0e019a;
        public static final int purchase_blue_70 = 0x7f0e019b;
        public static final int purchase_charge_notice = 0x7f0e019c;
        public static final int purchase_choose_name = 0x7f0e019d;
        public static final int purchase_gray = 0x7f0e019e;
        public static final int purchase_item_bg1 = 0x7f0e019f;
        public static final int purchase_item_bg2 = 0x7f0e01a0;
        public static final int purchase_item_tv = 0x7f0e01a1;
        public static final int purchase_orange = 0x7f0e01a2;
        public static final int purchase_query_bg = 0x7f0e01a3;
        public static final int purchase_success_info = 0x7f0e01a4;
        public static final int purchase_title = 0x7f0e01a5;
        public static final int push_float_button_bg_color = 0x7f0e01a6;
        public static final int push_float_button_text_color = 0x7f0e01a7;
        public static final int push_float_recommend_text_color = 0x7f0e01a8;
        public static final int push_float_tips_text_color = 0x7f0e01a9;
        public static final int push_float_title_text_color = 0x7f0e01aa;
        public static final int recom_back_color = 0x7f0e01ab;
        public static final int recom_bg_color = 0x7f0e01ac;
        public static final int recom_left_tips_color = 0x7f0e01ad;
        public static final int recom_line_color = 0x7f0e01ae;
        public static final int recom_text1_color = 0x7f0e01af;
        public static final int recom_text2_color = 0x7f0e01b0;
        public static final int red = 0x7f0e01b1;
        public static final int ripple_material_dark = 0x7f0e01b2;
        public static final int ripple_material_light = 0x7f0e01b3;
        public static final int search_fail_retry_button_bg = 0x7f0e01b7;
        public static final int search_fail_txt_color = 0x7f0e01b8;
        public static final int search_fail_txt_shadow_color = 0x7f0e01b9;
        public static final int secondary_text_default_material_dark = 0x7f0e01ca;
        public static final int secondary_text_default_material_light = 0x7f0e01cb;
        public static final int secondary_text_disabled_material_dark = 0x7f0e01cc;
        public static final int secondary_text_disabled_material_light = 0x7f0e01cd;
        public static final int shadow_color = 0x7f0e01ce;
        public static final int singel_color = 0x7f0e01d0;
        public static final int sport_color = 0x7f0e01d1;
        public static final int subtitle_text_color = 0x7f0e01d9;
        /**
         * The switch_thumb ids do not follow field order. The _disabled ids are 0x01df and 0x01e0, the
         * _normal ids are 0x01e1 and 0x01e2, and the plain material ids are 0x01e5 and 0x01e6. This is
         * another reason not to derive ids arithmetically.
         */
        public static final int switch_thumb_disabled_material_dark = 0x7f0e01df;
        public static final int switch_thumb_disabled_material_light = 0x7f0e01e0;
        public static final int switch_thumb_material_dark = 0x7f0e01e5;
        public static final int switch_thumb_material_light = 0x7f0e01e6;
        public static final int switch_thumb_normal_material_dark = 0x7f0e01e1;
        public static final int switch_thumb_normal_material_light = 0x7f0e01e2;
        public static final int text_blue = 0x7f0e01e9;
        public static final int text_gray = 0x7f0e01ea;
        public static final int text_gray_2 = 0x7f0e01eb;
        public static final int textshadowcolor = 0x7f0e01ec;
        public static final int textview_shadowcolor = 0x7f0e01ed;
        /**
         * user_feedback_information_area_background through white_half run 0x7f0e01f3 to 0x7f0e01fd.
         * white_half is the last id before the abc_ block that starts at 0x7f0e01ff.
         */
        public static final int user_feedback_information_area_background = 0x7f0e01f3;
        public static final int video_sales_video_normal = 0x7f0e01f4;
        public static final int video_sales_video_playing_text_color = 0x7f0e01f5;
        public static final int vip_guide_tips_bg = 0x7f0e01f6;
        public static final int vip_guide_tips_left_time = 0x7f0e01f7;
        public static final int vip_guide_tips_text_color = 0x7f0e01f8;
        public static final int vip_lable_text_color = 0x7f0e01f9;
        public static final int volume_focus = 0x7f0e01fa;
        public static final int volume_normal = 0x7f0e01fb;
        public static final int white = 0x7f0e01fc;
        public static final int white_half = 0x7f0e01fd;

        static {
            // Decimal forms of the same 0x7f0e layout. 0x7f0e0000 is 2131623936, so 2131623944 is
            // 0x7f0e0008, the entry right after active_entry_title_color (0x7f0e0007). The 23
            // appBackColor ids run contiguously from 0x7f0e0008 to 0x7f0e001e (2131623966). The next
            // id, backgrouncolor, starts at 0x7f0e0020.
            appBackColor0 = 2131623944;
            // Entries follow the string order of the names, not the numeric suffix. appBackColor1 is
            // 0x7f0e0009, and appBackColor10 follows it as 0x7f0e000a.
            appBackColor1 = 2131623945;
            appBackColor10 = 2131623946;
            appBackColor11 = 2131623947;
            appBackColor12 = 2131623948;
            appBackColor13 = 2131623949;
            appBackColor14 = 2131623950;
            appBackColor15 = 2131623951;
            appBackColor16 = 2131623952;
            appBackColor17 = 2131623953;
            appBackColor18 = 2131623954;
            appBackColor19 = 2131623955;
            // appBackColor2 comes after appBackColor19 (0x7f0e0013) in string order, so it gets
            // 0x7f0e0014, not 0x7f0e000a. Code that maps an index n to an id by adding n to
            // appBackColor0 gets the wrong color for every n from 2 upward. Look up the field by name
            // instead.
            appBackColor2 = 2131623956;
            appBackColor20 = 2131623957;
            appBackColor21 = 2131623958;
            appBackColor22 = 2131623959;
            // appBackColor3 through appBackColor9 follow appBackColor22 (0x7f0e0017). They take
            // 0x7f0e0018 through 0x7f0e001e.
            appBackColor3 = 2131623960;
            appBackColor4 = 2131623961;
            appBackColor5 = 2131623962;
            appBackColor6 = 2131623963;
            appBackColor7 = 2131623964;
            appBackColor8 = 2131623965;
            appBackColor9 = 2131623966;
            // 2131623988 is 0x7f0e0034. The four cardview ids are consecutive, 0x7f0e0034 through
            // 0x7f0e0037, in the same alphabetical order as their names.
            cardview_dark_background = 2131623988;
            cardview_light_background = 2131623989;
            cardview_shadow_end_color = 2131623990;
            cardview_shadow_start_color = 2131623991;
        }
    }
}
