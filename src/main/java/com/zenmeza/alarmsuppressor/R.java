package com.zenmeza.alarmsuppressor;

public final class R {

    private R() { }

    public static final class id {
        private id() { }

        public static int widget_icon = 0x7f0800ba;
        public static int widget_root = 0x7f0800bb;
        public static int widget_status = 0x7f0800bc;
        public static int widget_time = 0x7f0800bd;
        public static int widget_toggle_area = 0x7f0800be;
    }

    public static final class layout {
        private layout() { }

        public static int widget_1x1 = 0x7f0b0029;
        public static int widget_1x2 = 0x7f0b002a;
    }

    public static final class drawable {
        private drawable() { }

        public static int ic_launcher_background = 0x7f07005d;
        public static int ic_launcher_foreground = 0x7f07005e;
        public static int ic_moon = 0x7f07005f;
        public static int ic_moon_outline = 0x7f070060;
        public static int ic_notification_moon = 0x7f070061;
        public static int widget_bg_active_forest_mint = 0x7f070072;
        public static int widget_bg_active_lavender_dream = 0x7f070073;
        public static int widget_bg_active_night_indigo = 0x7f070074;
        public static int widget_bg_active_ocean_deep = 0x7f070075;
        public static int widget_bg_active_sakura = 0x7f070076;
        public static int widget_bg_off_forest_mint = 0x7f070077;
        public static int widget_bg_off_lavender_dream = 0x7f070078;
        public static int widget_bg_off_night_indigo = 0x7f070079;
        public static int widget_bg_off_ocean_deep = 0x7f07007a;
        public static int widget_bg_off_sakura = 0x7f07007b;
    }

    public static final class string {
        private string() { }

        public static int app_name = 0x7f0d001c;
        public static int button_cancel = 0x7f0d001d;
        public static int button_close = 0x7f0d001e;
        public static int button_ok = 0x7f0d001f;
        public static int cancel_wait = 0x7f0d0027;
        public static int channel_description = 0x7f0d0028;
        public static int channel_name = 0x7f0d0029;
        public static int help_about_body = 0x7f0d002f;
        public static int help_about_title = 0x7f0d0030;
        public static int help_back_to_toc = 0x7f0d0031;
        public static int help_back_to_toc_long = 0x7f0d0032;
        public static int help_basic_usage_body = 0x7f0d0033;
        public static int help_basic_usage_title = 0x7f0d0034;
        public static int help_button_label = 0x7f0d0035;
        public static int help_cancel_body = 0x7f0d0036;
        public static int help_cancel_title = 0x7f0d0037;
        public static int help_change_time_body = 0x7f0d0038;
        public static int help_change_time_title = 0x7f0d0039;
        public static int help_first_use_body = 0x7f0d003a;
        public static int help_first_use_title = 0x7f0d003b;
        public static int help_privacy_body = 0x7f0d003c;
        public static int help_privacy_title = 0x7f0d003d;
        public static int help_scheduled_start_body = 0x7f0d003e;
        public static int help_scheduled_start_title = 0x7f0d003f;
        public static int help_terms_body = 0x7f0d0040;
        public static int help_terms_title = 0x7f0d0041;
        public static int help_theme_body = 0x7f0d0042;
        public static int help_theme_title = 0x7f0d0043;
        public static int help_toc_intro = 0x7f0d0044;
        public static int help_troubleshoot_body = 0x7f0d0045;
        public static int help_troubleshoot_title = 0x7f0d0046;
        public static int help_when_useful_body = 0x7f0d0047;
        public static int help_when_useful_title = 0x7f0d0048;
        public static int help_widget_body = 0x7f0d0049;
        public static int help_widget_title = 0x7f0d004a;
        public static int language_english = 0x7f0d004d;
        public static int language_japanese = 0x7f0d004e;
        public static int language_picker_button_description = 0x7f0d004f;
        public static int language_picker_title = 0x7f0d0050;
        public static int language_system_default = 0x7f0d0051;
        public static int notification_text = 0x7f0d008d;
        public static int notification_title = 0x7f0d008e;
        public static int permission_alarm_button = 0x7f0d008f;
        public static int permission_alarm_message = 0x7f0d0090;
        public static int permission_dnd_button = 0x7f0d0091;
        public static int permission_dnd_message = 0x7f0d0092;
        public static int restore_time_edit = 0x7f0d0095;
        public static int restore_time_label = 0x7f0d0096;
        public static int settings_button_description = 0x7f0d0099;
        public static int settings_language_label = 0x7f0d009a;
        public static int settings_support_label = 0x7f0d009b;
        public static int settings_support_value = 0x7f0d009c;
        public static int settings_theme_label = 0x7f0d009d;
        public static int settings_title = 0x7f0d009e;
        public static int start_time_edit = 0x7f0d009f;
        public static int start_time_label = 0x7f0d00a0;
        public static int status_alarm_off = 0x7f0d00a4;
        public static int status_alarm_on = 0x7f0d00a5;
        public static int status_label = 0x7f0d00a7;
        public static int status_waiting = 0x7f0d00a8;
        public static int support_url = 0x7f0d00a9;
        public static int suppress_cancel = 0x7f0d00aa;
        public static int suppress_start = 0x7f0d00ab;
        public static int suppress_start_scheduled = 0x7f0d00ac;
        public static int theme_name_forest_mint = 0x7f0d00b0;
        public static int theme_name_lavender_dream = 0x7f0d00b1;
        public static int theme_name_night_indigo = 0x7f0d00b2;
        public static int theme_name_ocean_deep = 0x7f0d00b3;
        public static int theme_name_sakura = 0x7f0d00b4;
        public static int theme_picker_button_description = 0x7f0d00b5;
        public static int theme_picker_title = 0x7f0d00b6;
        public static int time_picker_title_restore = 0x7f0d00b7;
        public static int time_picker_title_start = 0x7f0d00b8;
        public static int use_scheduled_start_description = 0x7f0d00bb;
        public static int use_scheduled_start_label = 0x7f0d00bc;
        public static int widget_status_off = 0x7f0d00bd;
        public static int widget_status_on = 0x7f0d00be;
        public static int widget_status_wait = 0x7f0d00bf;
    }

    public static final class mipmap {
        private mipmap() { }

        public static int ic_launcher = 0x7f0c0000;
        public static int ic_launcher_round = 0x7f0c0001;
    }

    public static final class style {
        private style() { }

        public static int Theme_OneShotAlarmSuppressor = 0x7f0e010f;
    }

    public static final class xml {
        private xml() { }

        public static int locales_config = 0x7f100000;
        public static int widget_info_1x1 = 0x7f100001;
        public static int widget_info_1x2 = 0x7f100002;
    }
}
