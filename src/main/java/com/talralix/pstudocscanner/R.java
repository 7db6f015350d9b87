package com.talralix.pstudocscanner;

public final class R {
    private R() {
    }

    public static final class color {

        public static int app_icon_background = 2131034141;

        public static int background = 2131034142;

        public static int black = 2131034147;

        public static int ic_launcher_background = 2131034224;

        public static int onBackground = 2131034881;

        public static int onPrimary = 2131034882;

        public static int onPrimaryContainer = 2131034883;

        public static int onSecondary = 2131034884;

        public static int onSecondaryContainer = 2131034885;

        public static int onSurface = 2131034886;

        public static int primary = 2131034887;

        public static int primaryContainer = 2131034888;

        public static int purple_200 = 2131034897;

        public static int purple_500 = 2131034898;

        public static int purple_700 = 2131034899;

        public static int secondary = 2131034902;

        public static int secondaryContainer = 2131034903;

        public static int surface = 2131034908;

        public static int teal_200 = 2131034915;

        public static int teal_700 = 2131034916;

        public static int white = 2131034921;

        private color() {
        }
    }

    public static final class drawable {

        public static int add = 2131165303;

        public static int app_icon = 2131165304;

        public static int arrow_back = 2131165305;

        public static int arrow_right = 2131165306;

        public static int backarrow = 2131165471;

        public static int baseline_content_copy_24 = 2131165472;

        public static int baseline_save_24 = 2131165473;

        public static int category = 2131165317;

        public static int check_circle_24 = 2131165318;

        public static int close = 2131165319;

        public static int copy_24 = 2131165339;

        public static int delete_24 = 2131165340;

        public static int download_24 = 2131165346;

        public static int edit_icon = 2131165474;

        public static int file = 2131165347;

        public static int folder = 2131165348;

        public static int ic_document_placeholder = 2131165360;

        public static int ic_launcher_background = 2131165362;

        public static int info = 2131165372;

        public static int no_data_rafiki = 2131165432;

        public static int ocr = 2131165446;

        public static int organize_docs = 2131165447;

        public static int pdf_icon = 2131165448;

        public static int rename = 2131165455;

        public static int round_commit_24 = 2131165456;

        public static int rounded_lock_24 = 2131165457;

        public static int save_images = 2131165458;

        public static int scan_docs = 2131165459;

        public static int search = 2131165460;

        public static int search_icon = 2131165475;

        public static int select_multiple_files = 2131165476;

        public static int select_theme = 2131165461;

        public static int settings = 2131165462;

        public static int share_24 = 2131165463;

        public static int share_icon = 2131165477;

        public static int share_ldoc = 2131165464;

        public static int splash_screen = 2131165465;

        public static int star_24 = 2131165466;

        public static int threedots = 2131165478;

        public static int warning_24 = 2131165470;

        private drawable() {
        }
    }

    public static final class font {

        public static int rubik_black = 2131230720;

        public static int rubik_black_italic = 2131230721;

        public static int rubik_bold = 2131230722;

        public static int rubik_bold_italic = 2131230723;

        public static int rubik_extra_bold = 2131230724;

        public static int rubik_extra_bold_italic = 2131230725;

        public static int rubik_italic = 2131230726;

        public static int rubik_light = 2131230727;

        public static int rubik_light_italic = 2131230728;

        public static int rubik_medium = 2131230729;

        public static int rubik_medium_italic = 2131230730;

        public static int rubik_regular = 2131230731;

        public static int rubik_semi_bold = 2131230732;

        public static int rubik_semi_bold_italic = 2131230733;

        private font() {
        }
    }

    public static final class id {

        public static int back_icon = 2131296346;

        public static int cv_top_bar = 2131296401;

        public static int file_name = 2131296453;

        public static int main = 2131296520;

        public static int pdfView = 2131296635;

        public static int share_icon = 2131296682;

        private id() {
        }
    }

    public static final class layout {

        public static int activity_view_pdf = 2131492893;

        private layout() {
        }
    }

    public static final class mipmap {

        public static int ic_launcher = 2131689472;

        public static int ic_launcher_foreground = 2131689473;

        public static int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class string {

        public static int add_category = 2131820571;

        public static int add_category_name = 2131820572;

        public static int allow = 2131820573;

        public static int animate_icon = 2131820575;

        public static int app_information = 2131820576;

        public static int app_name = 2131820577;

        public static int are_you_sure = 2131820579;

        public static int are_you_sure_you_want_to_delete = 2131820580;

        public static int back_arrow_button = 2131820895;

        public static int back_icon = 2131820581;

        public static int cancel = 2131820595;

        public static int category = 2131820596;

        public static int category_already_exists = 2131820597;

        public static int checked = 2131820601;

        public static int continue_word = 2131820624;

        public static int current_theme = 2131820625;

        public static int delete = 2131820628;

        public static int delete_action_button = 2131820896;

        public static int delete_icon = 2131820629;

        public static int delete_word = 2131820630;

        public static int deny = 2131820631;

        public static int do_not_worry_your_files_will_not_be_deleted = 2131820632;

        public static int document_categories = 2131820633;

        public static int duplicate = 2131820635;

        public static int duplicate_icon = 2131820636;

        public static int edit = 2131820897;

        public static int edit_icon = 2131820637;

        public static int failed_to_save_images_try_again = 2131820645;

        public static int file = 2131820646;

        public static int file_copied_successfully = 2131820647;

        public static int file_name = 2131820648;

        public static int files_management_in_app = 2131820652;

        public static int finish = 2131820653;

        public static int folder = 2131820654;

        public static int give_permission = 2131820655;

        public static int moreVertical = 2131820755;

        public static int need_permission = 2131820819;

        public static int no_documents = 2131820820;

        public static int ocr = 2131820822;

        public static int open_search_box = 2131820898;

        public static int pager_image = 2131820823;

        public static int pdfView_page_no = 2131820830;

        public static int permission_denied = 2131820835;

        public static int play_store_app_link = 2131820838;

        public static int privacy_policy = 2131820839;

        public static int privacy_policy_link = 2131820840;

        public static int pro_scan_copy = 2131820841;

        public static int pro_scanner_images = 2131820842;

        public static int pro_scanner_requires_permission_to_manage_pdf_files = 2131820843;

        public static int rate_app_on_play_store = 2131820846;

        public static int rate_this_app = 2131820847;

        public static int read_this_app_s_privacy_policy = 2131820848;

        public static int remove = 2131820849;

        public static int rename = 2131820850;

        public static int rename_a_file = 2131820851;

        public static int rename_icon = 2131820852;

        public static int save = 2131820853;

        public static int save_as_images = 2131820854;

        public static int save_image_icon = 2131820855;

        public static int save_to_storage = 2131820856;

        public static int save_to_storage_icon = 2131820857;

        public static int saving_images = 2131820858;

        public static int scan = 2131820859;

        public static int scan_cap = 2131820860;

        public static int search_a_file = 2131820861;

        public static int search_icon = 2131820862;

        public static int select = 2131820867;

        public static int select_category_for_your_file = 2131820868;

        public static int select_icon = 2131820869;

        public static int select_multiple_files = 2131820899;

        public static int settings = 2131820871;

        public static int share = 2131820872;

        public static int share_app_and_make_their_life_easy = 2131820873;

        public static int share_app_text = 2131820874;

        public static int share_files = 2131820875;

        public static int share_icon = 2131820876;

        public static int share_pro_scanner_app = 2131820877;

        public static int something_went_wrong = 2131820880;

        public static int something_went_wrong_file_not_saved = 2131820881;

        public static int swipe_pdf_item_to_delete = 2131820886;

        public static int three_dots = 2131820900;

        public static int version_number = 2131820892;

        public static int warning = 2131820893;

        public static int you_don_t_have_any_documents = 2131820894;

        private string() {
        }
    }

    public static final class style {

        public static int Theme_Scanner = 2131886714;

        public static int Theme_Scanner_PdfViewer = 2131886715;

        public static int Theme_SplashScreen = 2131886716;

        private style() {
        }
    }

    public static final class xml {

        public static int backup_rules = 2132017152;

        public static int data_extraction_rules = 2132017153;

        public static int file_paths = 2132017154;

        private xml() {
        }
    }
}
