package com.callatra.milk;

public final class R {
    private R() {
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;
        public static final int network_security_config = 2132082691;
        public static final int root_preferences = 2132082692;

        private xml() {
        }
    }

    public static final class style {
        public static final int AlertDialog = 2131951616;
        public static final int Theme_LANA = 2131952202;
        public static final int Theme_LANA_AppBarOverlay = 2131952203;
        public static final int Theme_LANA_NoActionBar = 2131952204;
        public static final int Theme_LANA_PopupOverlay = 2131952205;

        private style() {
        }
    }

    public static final class string {
        public static final int action_settings = 2131886107;
        public static final int action_sign_in = 2131886108;
        public static final int action_sign_in_short = 2131886109;
        public static final int app_name = 2131886111;
        public static final int attachment_summary_off = 2131886113;
        public static final int attachment_summary_on = 2131886114;
        public static final int attachment_title = 2131886115;
        public static final int btn_accept = 2131886118;
        public static final int btn_decline = 2131886119;
        public static final int call_driver = 2131886120;
        public static final int cancel = 2131886121;
        public static final int cancelled = 2131886122;
        public static final int cannot_get_location = 2131886123;
        public static final int channel_arrived = 2131886125;
        public static final int channel_arrived_descrition = 2131886126;
        public static final int could_not_login = 2131886153;
        public static final int default_web_client_id = 2131886162;
        public static final int device_not_supported = 2131886163;
        public static final int email = 2131886165;
        public static final int enter_email = 2131886166;
        public static final int enter_name = 2131886167;
        public static final int enter_password = 2131886168;
        public static final int enter_phone = 2131886169;
        public static final int facebook_app_id = 2131886175;
        public static final int failed = 2131886176;
        public static final int fb_login_protocol_scheme = 2131886180;
        public static final int fill_fields = 2131886182;
        public static final int firebase_database_url = 2131886183;
        public static final int gcm_defaultSenderId = 2131886184;
        public static final int getting_uber = 2131886185;
        public static final int google_api_key = 2131886186;
        public static final int google_app_id = 2131886187;
        public static final int google_crash_reporting_api_key = 2131886188;
        public static final int google_storage_bucket = 2131886189;
        public static final int hello_blank_fragment = 2131886190;
        public static final int invalid_password = 2131886193;
        public static final int invalid_username = 2131886194;
        public static final int login = 2131886197;
        public static final int login_failed = 2131886198;
        public static final int menu_gallery = 2131886234;
        public static final int menu_home = 2131886235;
        public static final int menu_setting = 2131886236;
        public static final int menu_slideshow = 2131886237;
        public static final int messages_header = 2131886238;
        public static final int name = 2131886277;
        public static final int nav_header_desc = 2131886280;
        public static final int nav_header_subtitle = 2131886281;
        public static final int nav_header_title = 2131886282;
        public static final int navigation_drawer_close = 2131886283;
        public static final int navigation_drawer_open = 2131886284;
        public static final int optional = 2131886287;
        public static final int password = 2131886288;
        public static final int password_short = 2131886289;
        public static final int permission_denied = 2131886295;
        public static final int permission_denied_location = 2131886296;
        public static final int phone = 2131886297;
        public static final int pickup_here = 2131886299;
        public static final int pickup_request = 2131886300;
        public static final int project_id = 2131886302;
        public static final int prompt_email = 2131886303;
        public static final int prompt_password = 2131886304;
        public static final int register = 2131886307;
        public static final int registered = 2131886308;
        public static final int reply_title = 2131886309;
        public static final int request_cancelled = 2131886310;
        public static final int request_send = 2131886311;
        public static final int sent_failed = 2131886315;
        public static final int signature_title = 2131886316;
        public static final int signin = 2131886317;
        public static final int sync_header = 2131886320;
        public static final int sync_title = 2131886321;
        public static final int title_activity_account_profile = 2131886322;
        public static final int title_activity_driver_account = 2131886323;
        public static final int title_activity_home = 2131886324;
        public static final int title_activity_learner_account = 2131886325;
        public static final int title_activity_login = 2131886326;
        public static final int title_activity_main = 2131886327;
        public static final int title_activity_settings = 2131886328;
        public static final int title_dashboard = 2131886329;
        public static final int title_home = 2131886330;
        public static final int title_notifications = 2131886331;
        public static final int tv_login_subtitle = 2131886333;
        public static final int tv_login_title = 2131886334;
        public static final int welcome = 2131886337;
        public static final int where_to_go = 2131886338;
        public static final int you = 2131886339;

        private string() {
        }
    }

    public static final class raw {
        public static final int end_session = 2131820582;
        public static final int half_way = 2131820584;
        public static final int near_end = 2131820586;
        public static final int ringtone = 2131820587;
        public static final int ringtoneformer = 2131820588;
        public static final int uber_style_map = 2131820589;

        private raw() {
        }
    }

    public static final class navigation {
        public static final int mobile_navigation = 2131689472;
        public static final int mobile_navigation2 = 2131689473;
        public static final int mobile_navigation3 = 2131689474;

        private navigation() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_foreground = 2131623937;
        public static final int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class menu {
        public static final int bottom_nav_menu = 2131558400;

        private menu() {
        }
    }

    public static final class layout {
        public static final int activity_authentication = 2131492892;
        public static final int activity_breeding_report = 2131492893;
        public static final int activity_category_items = 2131492894;
        public static final int activity_cows_report = 2131492895;
        public static final int activity_create_account = 2131492896;
        public static final int activity_feeding_report = 2131492897;
        public static final int activity_health_report = 2131492898;
        public static final int activity_login = 2131492899;
        public static final int activity_main = 2131492900;
        public static final int activity_medical_record = 2131492901;
        public static final int activity_milk_production_report = 2131492902;
        public static final int activity_notification = 2131492903;
        public static final int activity_registration = 2131492904;
        public static final int activity_splash = 2131492905;
        public static final int activity_stock_handling = 2131492906;
        public static final int activity_user_profile_view = 2131492907;
        public static final int activity_welcome = 2131492908;
        public static final int app_bar_layout = 2131492909;
        public static final int bottom_sheet_rider = 2131492911;
        public static final int cardview_categories = 2131492917;
        public static final int fragment_blank = 2131492938;
        public static final int fragment_instructor = 2131492939;
        public static final int fragment_learner = 2131492940;
        public static final int fragment_sessions = 2131492941;
        public static final int fragment_settings = 2131492942;
        public static final int fragment_transactions = 2131492943;
        public static final int list_item_design = 2131492950;
        public static final int stock_display_layout = 2131493035;
        public static final int template_history = 2131493037;
        public static final int template_place_item = 2131493038;

        private layout() {
        }
    }

    public static final class id {
        public static final int account_label = 2131296374;
        public static final int account_layout = 2131296375;
        public static final int account_name_layout = 2131296376;
        public static final int account_name_text = 2131296377;
        public static final int account_phone_text = 2131296378;
        public static final int account_selection_spinner = 2131296379;
        public static final int accounts_layout = 2131296380;
        public static final int accounts_spinner = 2131296381;
        public static final int actions_layout = 2131296404;
        public static final int add_label = 2131296407;
        public static final int add_text = 2131296408;
        public static final int additional_layout = 2131296409;
        public static final int amount_underline_line = 2131296417;
        public static final int app_bar_settings = 2131296423;
        public static final int averageText = 2131296431;
        public static final int back_button = 2131296432;
        public static final int balance_amount = 2131296433;
        public static final int balance_text = 2131296434;
        public static final int balances_list = 2131296435;
        public static final int balances_list_text = 2131296436;
        public static final int bottom_navigation_view = 2131296450;
        public static final int breed_label = 2131296455;
        public static final int breed_layout = 2131296456;
        public static final int breed_spinner = 2131296457;
        public static final int cancel_button = 2131296468;
        public static final int car_body_type_spinner = 2131296469;
        public static final int car_color_spinner = 2131296470;
        public static final int car_engine_capacity = 2131296471;
        public static final int car_fuel_type_spinner = 2131296472;
        public static final int car_insurance_cert_no = 2131296473;
        public static final int car_layout = 2131296474;
        public static final int car_log_book_no = 2131296475;
        public static final int car_make_spinner = 2131296476;
        public static final int car_model_spinner = 2131296477;
        public static final int car_reg_no = 2131296478;
        public static final int car_year_of_make = 2131296479;
        public static final int cardView = 2131296480;
        public static final int categories_img_id = 2131296485;
        public static final int categories_word = 2131296486;
        public static final int category_label = 2131296487;
        public static final int category_layout = 2131296488;
        public static final int category_spinner = 2131296489;
        public static final int ccp = 2131296490;
        public static final int change_picture_btn = 2131296499;
        public static final int checkin_button = 2131296502;
        public static final int codeText = 2131296515;
        public static final int comment_text = 2131296518;
        public static final int continueNextButton = 2131296526;
        public static final int cow_name_text = 2131296532;
        public static final int date_layout = 2131296545;
        public static final int date_of_birth_layout = 2131296546;
        public static final int details_layout = 2131296559;
        public static final int dignosis_text = 2131296561;
        public static final int dob_label = 2131296569;
        public static final int dob_text = 2131296570;
        public static final int editFromDate = 2131296586;
        public static final int editToDate = 2131296588;
        public static final int email = 2131296593;
        public static final int exit_button = 2131296600;
        public static final int expected_date = 2131296603;
        public static final int expected_date_label = 2131296604;
        public static final int expected_layout = 2131296605;
        public static final int flame_layout = 2131296618;
        public static final int forgotPasswordText = 2131296622;
        public static final int fromToDate = 2131296624;
        public static final int from_date_label = 2131296625;
        public static final int highestText = 2131296640;
        public static final int home = 2131296641;
        public static final int id_number = 2131296650;
        public static final int imgIcon = 2131296660;
        public static final int insemination_provider_layout = 2131296666;
        public static final int insemination_provider_text = 2131296667;
        public static final int insemination_type_layout = 2131296668;
        public static final int insemination_type_spinner = 2131296669;
        public static final int lable_accounts = 2131296677;
        public static final int lable_additional = 2131296678;
        public static final int lable_inventory = 2131296679;
        public static final int lable_price = 2131296680;
        public static final int lable_quantity = 2131296681;
        public static final int lable_total = 2131296682;
        public static final int last_view = 2131296683;
        public static final int list_item_cardview = 2131296696;
        public static final int list_item_datetime = 2131296697;
        public static final int list_item_image = 2131296698;
        public static final int list_item_info = 2131296699;
        public static final int list_item_line = 2131296700;
        public static final int list_item_name = 2131296701;
        public static final int list_item_time = 2131296702;
        public static final int ll_destination_input = 2131296703;
        public static final int load_layout = 2131296704;
        public static final int load_wallet_button = 2131296705;
        public static final int load_wallet_text = 2131296706;
        public static final int logout_btn = 2131296708;
        public static final int lowestText = 2131296709;
        public static final int main_app_bar = 2131296711;
        public static final int main_input_section = 2131296712;
        public static final int map = 2131296713;
        public static final int mobile_navigation = 2131296743;
        public static final int mobile_navigation2 = 2131296744;
        public static final int mobile_navigation3 = 2131296745;
        public static final int morning_spinner = 2131296754;
        public static final int name = 2131296780;
        public static final int nav_gallery = 2131296782;
        public static final int nav_home = 2131296783;
        public static final int nav_slideshow = 2131296785;
        public static final int navigation_dashboard = 2131296792;
        public static final int navigation_home = 2131296794;
        public static final int navigation_notifications = 2131296795;
        public static final int number_of_lactations_text = 2131296807;
        public static final int origin_label = 2131296812;
        public static final int origin_layout = 2131296813;
        public static final int origin_text = 2131296814;
        public static final int overall_label = 2131296818;
        public static final int overall_layout = 2131296819;
        public static final int overall_price_text_view = 2131296820;
        public static final int parent_label = 2131296827;
        public static final int parent_layout = 2131296828;
        public static final int parent_spinner = 2131296830;
        public static final int password = 2131296831;
        public static final int phoneAuth = 2131296837;
        public static final int phoneText = 2131296838;
        public static final int phone_number = 2131296839;
        public static final int phone_number2 = 2131296840;
        public static final int prescription_text = 2131296845;
        public static final int previous_image = 2131296846;
        public static final int price_label = 2131296847;
        public static final int price_text = 2131296848;
        public static final int privacy = 2131296850;
        public static final int profile_car = 2131296851;
        public static final int profile_car_label = 2131296852;
        public static final int profile_hours = 2131296853;
        public static final int profile_image = 2131296854;
        public static final int profile_name = 2131296855;
        public static final int profile_phone = 2131296856;
        public static final int profile_ratings = 2131296857;
        public static final int profile_ratings_label = 2131296858;
        public static final int profile_support_contacts = 2131296859;
        public static final int profile_support_label = 2131296860;
        public static final int profile_support_website = 2131296861;
        public static final int progress = 2131296862;
        public static final int provider_label = 2131296865;
        public static final int quantity_editText = 2131296866;
        public static final int quantity_label = 2131296867;
        public static final int quantity_layout = 2131296868;
        public static final int recipient_label = 2131296871;
        public static final int recipient_spinner = 2131296872;
        public static final int residence = 2131296877;
        public static final int rv_id = 2131296889;
        public static final int rv_stock_list = 2131296890;
        public static final int save_button = 2131296892;
        public static final int settings = 2131296919;
        public static final int sex_label = 2131296920;
        public static final int sex_layout = 2131296921;
        public static final int sex_spinner = 2131296922;
        public static final int skill_level_spinner = 2131296930;
        public static final int stock_label = 2131296961;
        public static final int stock_layout = 2131296962;
        public static final int stock_spinner = 2131296963;
        public static final int submitButton = 2131296967;
        public static final int submit_Button = 2131296968;
        public static final int tableInvoices = 2131296973;
        public static final int terms = 2131296987;
        public static final int text_account = 2131297005;
        public static final int text_account_name = 2131297006;
        public static final int text_account_phone = 2131297007;
        public static final int text_additional = 2131297008;
        public static final int text_price = 2131297012;
        public static final int text_quantity = 2131297013;
        public static final int text_stock = 2131297014;
        public static final int text_total = 2131297015;
        public static final int textviewLogin = 2131297022;
        public static final int textviewTop = 2131297023;
        public static final int to_and_fro = 2131297028;
        public static final int toolbar_settings = 2131297030;
        public static final int totalText = 2131297033;
        public static final int total_label = 2131297034;
        public static final int total_text = 2131297035;
        public static final int totals_layout = 2131297036;
        public static final int transactions = 2131297038;
        public static final int transactions_list = 2131297039;
        public static final int transactions_list_text = 2131297040;
        public static final int transfer_cash_button = 2131297041;
        public static final int transfer_cash_text = 2131297042;
        public static final int transfer_layout = 2131297043;
        public static final int tvCategories = 2131297052;
        public static final int tvDriverName = 2131297053;
        public static final int tvNewProducts = 2131297054;
        public static final int tvPlaceName = 2131297055;
        public static final int tvTripDate = 2131297056;
        public static final int txtCalculate = 2131297057;
        public static final int txtDestination = 2131297058;
        public static final int txtLocation = 2131297059;
        public static final int type_label = 2131297060;
        public static final int underline = 2131297062;
        public static final int upload_attachment = 2131297066;
        public static final int upload_car_image = 2131297067;
        public static final int upload_car_insurance = 2131297068;
        public static final int upload_id = 2131297069;
        public static final int upload_licence = 2131297070;
        public static final int upload_log_book = 2131297071;
        public static final int username = 2131297073;
        public static final int webLink = 2131297083;
        public static final int welcome_customer_btn = 2131297084;
        public static final int welcome_driver_btn = 2131297085;
        public static final int welcome_partner_btn = 2131297086;
        public static final int withdraw_button = 2131297090;
        public static final int withdraw_layout = 2131297091;
        public static final int withdraw_text = 2131297092;

        private id() {
        }
    }

    public static final class drawable {
        public static final int add_cow = 2131230806;
        public static final int add_image = 2131230807;
        public static final int add_inventory = 2131230808;
        public static final int add_item = 2131230809;
        public static final int add_list = 2131230810;
        public static final int add_list_512 = 2131230811;
        public static final int add_medical = 2131230812;
        public static final int add_stick = 2131230813;
        public static final int add_stock = 2131230814;
        public static final int add_user = 2131230815;
        public static final int atm = 2131230816;
        public static final int ayrshirecow = 2131230819;
        public static final int baseline_add_24 = 2131230820;
        public static final int bg_login_uber_clone_driver = 2131230821;
        public static final int breeding = 2131230822;
        public static final int calf = 2131230832;
        public static final int car = 2131230833;
        public static final int card_in_use = 2131230834;
        public static final int close = 2131230836;
        public static final int collect_milk = 2131230838;
        public static final int cow_groups = 2131230858;
        public static final int cow_insemination = 2131230859;
        public static final int cow_with_background = 2131230860;
        public static final int cowgroups = 2131230861;
        public static final int cows = 2131230862;
        public static final int deliver_milk = 2131230866;
        public static final int delivery_on_credit = 2131230867;
        public static final int driver = 2131230873;
        public static final int edit_item = 2131230874;
        public static final int education = 2131230875;
        public static final int feed_cow = 2131230878;
        public static final int feed_cows = 2131230879;
        public static final int feeding = 2131230880;
        public static final int feeding_cow = 2131230881;
        public static final int fertilisation = 2131230882;
        public static final int golf = 2131231130;
        public static final int health_records = 2131231133;
        public static final int herd = 2131231134;
        public static final int ic_attach_money_black_24dp = 2131231136;
        public static final int ic_baseline_account_balance_wallet_24 = 2131231138;
        public static final int ic_baseline_account_circle_24 = 2131231139;
        public static final int ic_baseline_arrow_circle_down_24 = 2131231140;
        public static final int ic_baseline_arrow_circle_up_24 = 2131231141;
        public static final int ic_baseline_home_24 = 2131231142;
        public static final int ic_baseline_notifications_24 = 2131231143;
        public static final int ic_baseline_search_24 = 2131231144;
        public static final int ic_baseline_settings_24 = 2131231145;
        public static final int ic_baseline_trending_up_24 = 2131231146;
        public static final int ic_dashboard_black_24dp = 2131231149;
        public static final int ic_home_black_24dp = 2131231150;
        public static final int ic_launcher_background = 2131231152;
        public static final int ic_launcher_foreground = 2131231153;
        public static final int ic_location_drop = 2131231154;
        public static final int ic_map = 2131231158;
        public static final int ic_menu_camera = 2131231159;
        public static final int ic_menu_gallery = 2131231160;
        public static final int ic_menu_slideshow = 2131231161;
        public static final int ic_notifications_black_24dp = 2131231166;
        public static final int icon_destination_marker = 2131231167;
        public static final int inseminate = 2131231169;
        public static final int l = 2131231170;
        public static final int lana_icon1 = 2131231171;
        public static final int lana_logo1 = 2131231172;
        public static final int lana_logo_black = 2131231173;
        public static final int lana_logo_green = 2131231174;
        public static final int lana_logo_main = 2131231175;
        public static final int lana_logo_white = 2131231176;
        public static final int make_sale = 2131231185;
        public static final int make_sales = 2131231186;
        public static final int marafavicon = 2131231187;
        public static final int maralogo = 2131231188;
        public static final int medical_record = 2131231199;
        public static final int milk = 2131231200;
        public static final int milk_report = 2131231201;
        public static final int milk_sales = 2131231202;
        public static final int milking_cow = 2131231203;
        public static final int online = 2131231227;
        public static final int phone = 2131231228;
        public static final int photo = 2131231229;
        public static final int plus = 2131231230;
        public static final int produits_laitierss = 2131231232;
        public static final int profile = 2131231233;
        public static final int project = 2131231234;
        public static final int project_green = 2131231235;
        public static final int reports = 2131231236;
        public static final int save_edited_info = 2131231238;
        public static final int sell = 2131231239;
        public static final int sell_report = 2131231240;
        public static final int side_nav_bar = 2131231241;
        public static final int transfer = 2131231246;
        public static final int transfer_float = 2131231247;
        public static final int transfer_stock = 2131231248;
        public static final int udder = 2131231249;
        public static final int upload = 2131231250;
        public static final int user = 2131231251;
        public static final int user_add = 2131231252;
        public static final int user_blue = 2131231253;
        public static final int wallet = 2131231254;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165266;
        public static final int activity_vertical_margin = 2131165267;
        public static final int fab_margin = 2131165339;
        public static final int font_size_medium = 2131165351;
        public static final int font_size_small = 2131165352;
        public static final int font_size_verysmall = 2131165353;
        public static final int nav_header_height = 2131165760;
        public static final int nav_header_vertical_spacing = 2131165761;

        private dimen() {
        }
    }

    public static final class color {
        public static final int black = 2131099681;
        public static final int blue = 2131099682;
        public static final int colour_primary = 2131099703;
        public static final int colour_secondary = 2131099704;
        public static final int gold = 2131099764;
        public static final int gray = 2131099765;
        public static final int green = 2131099766;
        public static final int green_variant = 2131099767;
        public static final int ic_launcher_background = 2131099770;
        public static final int orange = 2131100247;
        public static final int purple_200 = 2131100258;
        public static final int purple_500 = 2131100259;
        public static final int purple_700 = 2131100260;
        public static final int red = 2131100262;
        public static final int teal_200 = 2131100275;
        public static final int teal_700 = 2131100276;
        public static final int white = 2131100283;
        public static final int yellow = 2131100284;

        private color() {
        }
    }

    public static final class array {
        public static final int reply_entries = 2130903040;
        public static final int reply_values = 2130903041;

        private array() {
        }
    }
}
