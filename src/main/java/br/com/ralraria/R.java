package br.com.ralraria;

public final class R {
    private R() {}

    public static final class color {
        public static int black = 2131099681;
        public static int ic_launcher_background = 2131099763;
        public static int purple_200 = 2131100429;
        public static int purple_500 = 2131100430;
        public static int purple_700 = 2131100431;
        public static int teal_200 = 2131100444;
        public static int teal_700 = 2131100445;
        public static int white = 2131100450;

        private color() {}
    }

    public static final class drawable {
        public static int ic_action_name = 2131230954;
        public static int ic_launcher_ralraria_background = 2131230965;
        public static int ic_stat_name = 2131230974;
        public static int iconapptopbar = 2131230975;

        private drawable() {}
    }

    public static final class id {
        public static int ad_app_icon = 2131361860;
        public static int ad_body = 2131361861;
        public static int ad_call_to_action = 2131361862;
        public static int ad_headline = 2131361863;

        private id() {}
    }

    public static final class layout {
        public static int ad_native_advanced = 2131558428;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;

        private mipmap() {}
    }

    public static final class string {
        public static int about = 2131820571;
        public static int active = 2131820572;
        public static int add_music = 2131820573;
        public static int add_music_to_playlist = 2131820574;
        public static int add_selected = 2131820575;
        public static int add_to_playlist = 2131820576;
        public static int advanced = 2131820577;
        public static int all = 2131820578;
        public static int all_music = 2131820579;
        public static int already_downloaded = 2131820580;
        public static int api_server_url = 2131820582;
        public static int app_language = 2131820583;
        public static int app_name = 2131820584;
        public static int appearance = 2131820586;
        public static int artist = 2131820587;
        public static int audio_equalizer = 2131820588;
        public static int audio_quality = 2131820589;
        public static int back = 2131820591;
        public static int backup = 2131820592;
        public static int backup_error = 2131820593;
        public static int backup_in_progress = 2131820594;
        public static int backup_music = 2131820595;
        public static int backup_restore = 2131820596;
        public static int backup_restore_desc = 2131820597;
        public static int backup_success = 2131820598;
        public static int blocked = 2131820599;
        public static int blocked_music = 2131820600;
        public static int cancel = 2131820614;
        public static int cancel_timer = 2131820615;
        public static int clean_database = 2131820619;
        public static int clean_from_database = 2131820620;
        public static int clear = 2131820621;
        public static int clear_info = 2131820622;
        public static int close = 2131820624;
        public static int contains_videos = 2131820645;
        public static int continue_downloading = 2131820646;
        public static int continue_listening = 2131820647;
        public static int create = 2131820648;
        public static int create_backup = 2131820649;
        public static int create_first_playlist = 2131820650;
        public static int create_playlist = 2131820651;
        public static int create_playlist_first = 2131820652;
        public static int crossfade = 2131820653;
        public static int crossfade_description = 2131820654;
        public static int crossfade_duration = 2131820655;
        public static int crossfade_off = 2131820656;
        public static int crossfade_seconds = 2131820657;
        public static int default_download_quality = 2131820658;
        public static int delete = 2131820662;
        public static int delete_music = 2131820663;
        public static int delete_music_message = 2131820664;
        public static int delete_music_title = 2131820665;
        public static int delete_playlist = 2131820666;
        public static int delete_playlist_message = 2131820667;
        public static int developed_by = 2131820668;
        public static int disabled = 2131820669;
        public static int dismiss = 2131820670;
        public static int download = 2131820671;
        public static int download_again = 2131820672;
        public static int download_all_available = 2131820673;
        public static int download_another = 2131820674;
        public static int download_audio = 2131820675;
        public static int download_cancel_warning = 2131820676;
        public static int download_complete = 2131820677;
        public static int download_error = 2131820678;
        public static int download_location = 2131820679;
        public static int download_mp3 = 2131820680;
        public static int download_music = 2131820681;
        public static int download_music_action = 2131820682;
        public static int download_playlist = 2131820683;
        public static int downloaded = 2131820684;
        public static int downloading = 2131820685;
        public static int downloading_ellipsis = 2131820686;
        public static int downloading_progress = 2131820687;
        public static int downloading_progress_percent = 2131820688;
        public static int downloading_queue = 2131820689;
        public static int downloads_in_progress = 2131820690;
        public static int downloads_in_queue = 2131820691;
        public static int duration = 2131820693;
        public static int edit = 2131820694;
        public static int empty_playlist = 2131820695;
        public static int enable_crossfade = 2131820696;
        public static int equalizer = 2131820697;
        public static int equalizer_not_available = 2131820698;
        public static int error = 2131820699;
        public static int exit_anyway = 2131820702;
        public static int favorite = 2131820760;
        public static int favorites = 2131820761;
        public static int frequency_bands = 2131820762;
        public static int get_video_info = 2131820763;
        public static int go_to_music = 2131820764;
        public static int in_queue = 2131820768;
        public static int invalid_url = 2131820770;
        public static int language = 2131820772;
        public static int language_english = 2131820773;
        public static int language_japanese = 2131820774;
        public static int language_portuguese = 2131820775;
        public static int language_system = 2131820776;
        public static int last_played = 2131820777;
        public static int less = 2131820778;
        public static int loading = 2131820779;
        public static int manage_storage = 2131820852;
        public static int manage_storage_desc = 2131820853;
        public static int min_format = 2131820882;
        public static int minute = 2131820883;
        public static int minutes = 2131820884;
        public static int missing_music = 2131820885;
        public static int missing_music_desc = 2131820886;
        public static int more = 2131820887;
        public static int music_already_downloaded = 2131820950;
        public static int music_count_plural = 2131820951;
        public static int music_count_single = 2131820952;
        public static int music_downloaded = 2131820953;
        public static int music_in_library = 2131820954;
        public static int my_favorite_list = 2131820955;
        public static int my_playlists = 2131820956;
        public static int network = 2131820958;
        public static int new_name = 2131820959;
        public static int next = 2131820960;
        public static int next_up = 2131820961;
        public static int no = 2131820962;
        public static int no_backups = 2131820963;
        public static int no_missing_music = 2131820964;
        public static int no_music_found = 2131820965;
        public static int no_music_playing = 2131820966;
        public static int no_music_to_add = 2131820967;
        public static int no_music_yet = 2131820968;
        public static int no_playlists = 2131820969;
        public static int no_playlists_yet = 2131820970;
        public static int no_videos_found = 2131820971;
        public static int not_configured = 2131820972;
        public static int notification_channel_desc = 2131820974;
        public static int notification_channel_name = 2131820975;
        public static int now_playing = 2131820976;
        public static int of_available = 2131820977;
        public static int ok = 2131820979;
        public static int paste = 2131820982;
        public static int paste_url_first = 2131820983;
        public static int pause = 2131820988;
        public static int phone = 2131820989;
        public static int play = 2131820990;
        public static int play_all = 2131820991;
        public static int play_music = 2131820992;
        public static int play_queue = 2131820993;
        public static int player_style = 2131820994;
        public static int player_style_full = 2131820995;
        public static int player_style_vinyl = 2131820996;
        public static int playing_now = 2131820997;
        public static int playlist = 2131820998;
        public static int playlist_cover = 2131820999;
        public static int playlist_description = 2131821000;
        public static int playlist_detected = 2131821001;
        public static int playlist_name = 2131821002;
        public static int playlist_name_hint = 2131821003;
        public static int playlists = 2131821004;
        public static int preset_bass_boost = 2131821005;
        public static int preset_classical = 2131821006;
        public static int preset_custom = 2131821007;
        public static int preset_electronic = 2131821008;
        public static int preset_flat = 2131821009;
        public static int preset_jazz = 2131821010;
        public static int preset_pop = 2131821011;
        public static int preset_rock = 2131821012;
        public static int preset_vocal = 2131821013;
        public static int presets = 2131821014;
        public static int previous = 2131821015;
        public static int quality = 2131821016;
        public static int quality_high = 2131821017;
        public static int quality_high_desc = 2131821018;
        public static int quality_high_label = 2131821019;
        public static int quality_high_short = 2131821020;
        public static int quality_low = 2131821021;
        public static int quality_low_desc = 2131821022;
        public static int quality_low_label = 2131821023;
        public static int quality_low_short = 2131821024;
        public static int quality_medium = 2131821025;
        public static int quality_medium_desc = 2131821026;
        public static int quality_medium_label = 2131821027;
        public static int quality_medium_short = 2131821028;
        public static int queue_music_count = 2131821029;
        public static int queue_musics_count = 2131821030;
        public static int redownload = 2131821033;
        public static int remove = 2131821034;
        public static int remove_from_playlist = 2131821035;
        public static int remove_from_queue = 2131821036;
        public static int remove_music_message = 2131821037;
        public static int rename = 2131821038;
        public static int rename_playlist = 2131821039;
        public static int repeat = 2131821040;
        public static int reset_to_default = 2131821041;
        public static int restart_required = 2131821042;
        public static int restore_backup = 2131821043;
        public static int restore_error = 2131821044;
        public static int restore_in_progress = 2131821045;
        public static int restore_success = 2131821046;
        public static int resume_playback = 2131821047;
        public static int retry = 2131821048;
        public static int save = 2131821049;
        public static int sd_card = 2131821050;
        public static int search = 2131821051;
        public static int search_music = 2131821053;
        public static int searching_info = 2131821055;
        public static int select_language = 2131821058;
        public static int select_music_to_add = 2131821059;
        public static int select_player_style = 2131821060;
        public static int select_playlist = 2131821061;
        public static int select_quality = 2131821062;
        public static int select_quality_subtitle = 2131821063;
        public static int select_quality_title = 2131821064;
        public static int select_theme = 2131821065;
        public static int selected_count = 2131821067;
        public static int selected_count_plural = 2131821068;
        public static int settings = 2131821069;
        public static int share = 2131821070;
        public static int shuffle = 2131821071;
        public static int shuffle_play = 2131821072;
        public static int sleep_timer = 2131821075;
        public static int sleep_timer_active = 2131821076;
        public static int sleep_timer_message = 2131821077;
        public static int start = 2131821078;
        public static int storage = 2131821080;
        public static int success = 2131821081;
        public static int success_message = 2131821082;
        public static int termux_setup = 2131821086;
        public static int termux_setup_desc = 2131821087;
        public static int theme = 2131821088;
        public static int theme_dark = 2131821089;
        public static int theme_light = 2131821090;
        public static int theme_system = 2131821091;
        public static int thumbnail = 2131821092;
        public static int time_format = 2131821093;
        public static int title = 2131821094;
        public static int toggle_view = 2131821095;
        public static int too_long = 2131821096;
        public static int total = 2131821099;
        public static int try_again = 2131821100;
        public static int version = 2131821101;
        public static int video_info = 2131821102;
        public static int view_details = 2131821103;
        public static int wifi_only = 2131821104;
        public static int wifi_only_desc = 2131821105;
        public static int yes = 2131821106;
        public static int youtube_url = 2131821107;
        public static int youtube_url_hint = 2131821108;
        public static int cd_close = 2131821109;
        public static int clear_url = 2131821110;
        public static int sleep_timer_choose_time_label = 2131821111;
        public static int sleep_timer_unit_hours_singular = 2131821112;
        public static int sleep_timer_unit_hours_plural = 2131821113;
        public static int sleep_timer_unit_minutes_compound = 2131821114;
        public static int sleep_timer_unit_minutes = 2131821115;
        public static int sleep_timer_stop_music = 2131821116;
        public static int server_offline_message = 2131821117;

        private string() {}
    }

    public static final class style {
        public static int Theme_RalraRia = 2131886665;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;

        private xml() {}
    }
}
