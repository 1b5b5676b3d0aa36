package com.milero.logicchecker;

public final class R {

    public static final class attr {
    }

    public static final class bool {
        public static final int ga_autoActivityTracking = 2131099648;
        public static final int ga_reportUncaughtExceptions = 2131099649;
    }

    public static final class color {
        public static final int black = 2131165188;
        public static final int blue = 2131165184;
        public static final int darkgray = 2131165187;
        public static final int gray = 2131165186;
        public static final int green = 2131165190;
        public static final int lightblue = 2131165185;
        public static final int red = 2131165189;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131230720;
        public static final int activity_vertical_margin = 2131230721;
    }

    public static final class drawable {
        public static final int bg_question = 2130837504;
        public static final int bg_result = 2130837505;
        public static final int bg_result_description = 2130837506;
        public static final int btn_continue = 2130837507;
        public static final int btn_continue_press = 2130837508;
        public static final int btn_finish = 2130837509;
        public static final int btn_finish_press = 2130837510;
        public static final int btn_lan_en = 2130837511;
        public static final int btn_lan_en_press = 2130837512;
        public static final int btn_lan_es = 2130837513;
        public static final int btn_lan_es_press = 2130837514;
        public static final int btn_lan_ru = 2130837515;
        public static final int btn_lan_ru_press = 2130837516;
        public static final int btn_lan_uk = 2130837517;
        public static final int btn_lan_uk_press = 2130837518;
        public static final int btn_next = 2130837519;
        public static final int btn_next_dis = 2130837520;
        public static final int btn_next_press = 2130837521;
        public static final int btn_prev = 2130837522;
        public static final int btn_prev_dis = 2130837523;
        public static final int btn_prev_press = 2130837524;
        public static final int btn_radio = 2130837525;
        public static final int btn_radio_check = 2130837526;
        public static final int btn_rate_it = 2130837527;
        public static final int btn_rate_it_press = 2130837528;
        public static final int btn_start = 2130837529;
        public static final int btn_start_press = 2130837530;
        public static final int btn_try_again = 2130837531;
        public static final int btn_try_again_press = 2130837532;
        public static final int button_continue = 2130837533;
        public static final int button_en = 2130837534;
        public static final int button_es = 2130837535;
        public static final int button_finish = 2130837536;
        public static final int button_next = 2130837537;
        public static final int button_next_dis = 2130837538;
        public static final int button_prev = 2130837539;
        public static final int button_prev_dis = 2130837540;
        public static final int button_rate_it = 2130837541;
        public static final int button_ru = 2130837542;
        public static final int button_start = 2130837543;
        public static final int button_try_again = 2130837544;
        public static final int button_uk = 2130837545;
        public static final int ic_launcher = 2130837546;
        public static final int logo = 2130837547;
        public static final int radio = 2130837548;
        public static final int rect = 2130837549;
        public static final int rect_red = 2130837550;
        public static final int separator = 2130837551;
    }

    public static final class id {
        public static final int action_settings = 2131427361;
        public static final int adView = 2131427346;
        public static final int btnBack = 2131427353;
        public static final int btnEn = 2131427355;
        public static final int btnEs = 2131427356;
        public static final int btnFinish = 2131427345;
        public static final int btnNext = 2131427343;
        public static final int btnPrev = 2131427341;
        public static final int btnRateIt = 2131427352;
        public static final int btnRu = 2131427354;
        public static final int btnStart = 2131427333;
        public static final int btnTryAgain = 2131427351;
        public static final int btnUa = 2131427357;
        public static final int gvResults = 2131427350;
        public static final int headerLine = 2131427344;
        public static final int image_check = 2131427329;
        public static final int layoutGridItem = 2131427358;
        public static final int lblQuestion = 2131427331;
        public static final int lblQuestionNumber = 2131427342;
        public static final int lblQuestionResultNumber = 2131427359;
        public static final int lblResult = 2131427348;
        public static final int lblResultDescription = 2131427349;
        public static final int lblTip1 = 2131427335;
        public static final int lblTip2 = 2131427336;
        public static final int lblTip3 = 2131427337;
        public static final int lblTitle = 2131427330;
        public static final int linearLayout1 = 2131427340;
        public static final int linkExample = 2131427339;
        public static final int menu_settings = 2131427360;
        public static final int result_box = 2131427347;
        public static final int rgAnswers = 2131427332;
        public static final int title_box = 2131427328;
        public static final int viewExample = 2131427338;
        public static final int viewTips = 2131427334;
    }

    public static final class layout {
        public static final int activity_example = 2130903040;
        public static final int activity_home = 2130903041;
        public static final int activity_main = 2130903042;
        public static final int activity_result = 2130903043;
        public static final int activity_revelation = 2130903044;
        public static final int activity_splash = 2130903045;
        public static final int grid_item = 2130903046;
    }

    public static final class menu {
        public static final int activity_answers = 2131361792;
        public static final int activity_home = 2131361793;
        public static final int activity_home2 = 2131361794;
        public static final int activity_main = 2131361795;
        public static final int activity_result = 2131361796;
        public static final int activity_splash = 2131361797;
        public static final int activity_tests = 2131361798;
        public static final int example = 2131361799;
        public static final int revelation = 2131361800;
    }

    public static final class raw {
        public static final int questions = 2130968576;
        public static final int results = 2130968577;
    }

    public static final class string {
        public static final int action_settings = 2131034151;
        public static final int admob_publisher_id = 2131034119;
        public static final int app_name = 2131034118;
        public static final int button_next = 2131034123;
        public static final int button_prev = 2131034124;
        public static final int buy = 2131034121;
        public static final int com_milero_logicchecker_ExampleActivity = 2131034113;
        public static final int com_milero_logicchecker_HomeActivity = 2131034114;
        public static final int com_milero_logicchecker_MainActivity = 2131034115;
        public static final int com_milero_logicchecker_ResultActivity = 2131034116;
        public static final int com_milero_logicchecker_RevelationActivity = 2131034117;
        public static final int example = 2131034133;
        public static final int exampleOption1 = 2131034135;
        public static final int exampleOption2 = 2131034136;
        public static final int exampleOption3 = 2131034137;
        public static final int exampleQuestion = 2131034134;
        public static final int exitNo = 2131034144;
        public static final int exitQuestion = 2131034142;
        public static final int exitYes = 2131034143;
        public static final int ga_trackingId = 2131034112;
        public static final int hello_world = 2131034120;
        public static final int lblTestA = 2131034148;
        public static final int lblTestB = 2131034149;
        public static final int menu_settings = 2131034122;
        public static final int of = 2131034141;
        public static final int question = 2131034140;
        public static final int radioindent = 2131034126;
        public static final int radiosize = 2131034125;
        public static final int result = 2131034145;
        public static final int tip1 = 2131034130;
        public static final int tip2 = 2131034131;
        public static final int tip3 = 2131034132;
        public static final int title = 2131034129;
        public static final int title_activity_answers = 2131034138;
        public static final int title_activity_example = 2131034150;
        public static final int title_activity_home = 2131034128;
        public static final int title_activity_home2 = 2131034147;
        public static final int title_activity_result = 2131034127;
        public static final int title_activity_revelation = 2131034152;
        public static final int title_activity_splash = 2131034139;
        public static final int title_activity_tests = 2131034146;
    }

    public static final class style {
        public static final int Answer = 2131296269;
        public static final int AppBaseTheme = 2131296256;
        public static final int AppTheme = 2131296257;
        public static final int CustomTheme = 2131296258;
        public static final int Example = 2131296264;
        public static final int HelpInfo = 2131296265;
        public static final int HelpInfoItalic = 2131296266;
        public static final int Question = 2131296268;
        public static final int QuestionNumber = 2131296267;
        public static final int RadioButton = 2131296259;
        public static final int Result = 2131296270;
        public static final int ResultDescription = 2131296271;
        public static final int Tip1 = 2131296261;
        public static final int Tip2 = 2131296262;
        public static final int Tip3 = 2131296263;
        public static final int Title = 2131296260;
    }
}
