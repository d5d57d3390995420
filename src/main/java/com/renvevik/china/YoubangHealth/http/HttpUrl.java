/*
 * Builds every server address from one base that is read when the class is initialized, and
 * exposes the results as string constants grouped by feature. The groups are api/ routes, page/
 * HTML pages, and the h5, files and static roots. The nested classes CUSTOM and
 * INTERACTIVE_MESSAGE hold routes whose path carries a dotted prefix. The lower part is public
 * mutable static state that any code can write and read, and no method here resets it. paramMark
 * picks the separator to use when a query parameter is added to any of these addresses.
 */
package com.renvevik.china.YoubangHealth.http;

/**
 * 接口地址及全局变量
 * 所有地址都由一个服务器地址拼成：系统属性 "youbang.server"，默认指向本机
 * （http://127.0.0.1:8089/，即 stubs/server 中的后台替身）。antistep 读取同一个属性。
 * 接口常量是完整地址（HttpHelper 原样交给 Volley，并按字符串比较），
 * H5 页面、图片和静态资源地址也从同一个服务器地址拼出。
 */
public class HttpUrl {

    /**
     * 服务器地址，以 "/" 结尾
     */
    public static final String BASE = baseAddress();

    /**
     * This runs once, when BASE is initialized during class initialization.
     */
    private static String baseAddress() {
        // Because the property is read only here, calling System.setProperty after HttpUrl has
        // first been touched changes no address. When the property is unset, the built-in default
        // is used.
        String server = System.getProperty("youbang.server", "http://127.0.0.1:8089/");
        // This ensures exactly one slash before the path. For example, "abc" becomes "abc/" and
        // "abc/" stays unchanged, so BASE + "api/LOGIN" gives "abc/api/LOGIN" rather than
        // "abcapi/LOGIN".
        return server.endsWith("/") ? server : server + "/";
    }

    // H5 根地址（不带结尾的 "/"，调用处拼接以 "/" 开头的路径）
    public static final String h5Urls = BASE + "h5";
    // 服务器返回的图片、文件相对路径的前缀
    public static final String imgageUrls = BASE + "files/";
    // 静态资源根地址（带结尾的 "/"）
    public static final String MEMBERSHIP_URL = BASE + "static/";
    // 本地替换页面所在目录（带结尾的 "/"）
    public static final String REPLACE_HTML = BASE + "static/html/";

    // 阿里云推送、移动数据分析的 appKey / appSecret（设置项，默认空）
    public static final String ALI_APP_KEY = System.getProperty("youbang.aliAppKey", "");
    /**
     * This is read once, like BASE, but from its own property, independent of ALI_APP_KEY.
     */
    public static final String ALI_APP_SECRET = System.getProperty("youbang.aliAppSecret", "");

    // 启动、密钥交换、配置、协议、弹窗
    public static final String GET_IK = BASE + "api/GET_IK";
    /**
     * Each api constant is BASE + "api/" + its own name, letter for letter with case kept. Because
     * the names are distinct identifiers, every route string differs from every other, so
     * comparing strings identifies exactly one endpoint.
     */
    public static final String UPDATA_UNIQUE_CODE = BASE + "api/UPDATA_UNIQUE_CODE";
    public static final String GET_SERVER_TIME = BASE + "api/GET_SERVER_TIME";
    public static final String UPDATE_NEED_FORCE = BASE + "api/UPDATE_NEED_FORCE";
    public static final String JUDGE_AGREEMENT_SHOW = BASE + "api/JUDGE_AGREEMENT_SHOW";
    public static final String LOGIN_JUDGE_AGREEMENT_SHOW = BASE + "api/LOGIN_JUDGE_AGREEMENT_SHOW";
    public static final String SAVE_AGREEMENT_SHOW = BASE + "api/SAVE_AGREEMENT_SHOW";
    public static final String POPUP_MSG_REMIND = BASE + "api/POPUP_MSG_REMIND";
    public static final String GET_CITY_LIST = BASE + "api/GET_CITY_LIST";
    public static final String GET_USER_MODULE_MESSAGE_NEW_POINT = BASE + "api/GET_USER_MODULE_MESSAGE_NEW_POINT";
    public static final String GET_GROUP_TASK_INVITE = BASE + "api/GET_GROUP_TASK_INVITE";
    public static final String GET_GROWTH_PLAN_SUPERNATANT = BASE + "api/GET_GROWTH_PLAN_SUPERNATANT";

    // 登录、注册、密码、身份信息
    public static final String LOGIN_CHECK = BASE + "api/LOGIN_CHECK";
    /**
     * These are not compile-time constants, because BASE comes from a method call. Other classes
     * therefore read them at run time instead of inlining them, and they can't be used as switch
     * case labels, so equals is the way to compare them.
     */
    public static final String SEND_VERIFICATION_CODE = BASE + "api/SEND_VERIFICATION_CODE";
    public static final String SUBMIT_VERIFICATION_CODE_LOGIN = BASE + "api/SUBMIT_VERIFICATION_CODE_LOGIN";
    public static final String LOGIN = BASE + "api/LOGIN";
    public static final String HAVE_GESTURE_PASSWORD = BASE + "api/HAVE_GESTURE_PASSWORD";
    public static final String CHECK_USER_PWD = BASE + "api/CHECK_USER_PWD";
    public static final String RESET_PWD = BASE + "api/RESET_PWD";
    public static final String UPDATE_LOGIN_PWD = BASE + "api/UPDATE_LOGIN_PWD";
    public static final String CHECK_SMS_CODE = BASE + "api/CHECK_SMS_CODE";
    public static final String LOGIN_OUT = BASE + "api/LOGIN_OUT";
    public static final String REGISTER = BASE + "api/REGISTER";
    public static final String REGISTER_SUBMISSION_OF_FOUR_ELEMENTS = BASE + "api/REGISTER_SUBMISSION_OF_FOUR_ELEMENTS";
    public static final String ENTERPRISE_FOUR_ELEMENT = BASE + "api/ENTERPRISE_FOUR_ELEMENT";
    public static final String IMPROVE_PERFECT_COMP_INFO = BASE + "api/IMPROVE_PERFECT_COMP_INFO";
    public static final String SEND_EMAIL_VERIFICATION_CODE = BASE + "api/SEND_EMAIL_VERIFICATION_CODE";
    public static final String COMMIT_EMAIL_VERIFICATION_CODE = BASE + "api/COMMIT_EMAIL_VERIFICATION_CODE";
    public static final String IDENTITY_SEND_EMAIL_VERIFICATION_CODE = BASE + "api/IDENTITY_SEND_EMAIL_VERIFICATION_CODE";
    public static final String IDENTITY_COMMIT_EMAIL_VERIFICATION_CODE = BASE + "api/IDENTITY_COMMIT_EMAIL_VERIFICATION_CODE";
    public static final String STORED_PROCEDURE = BASE + "api/STORED_PROCEDURE";
    public static final String RESTORED_PROCEDURE = BASE + "api/RESTORED_PROCEDURE";
    public static final String FRIEND_BASE_PERSON_INFO = BASE + "api/FRIEND_BASE_PERSON_INFO";
    public static final String SUBMIT_INVITE_CODE = BASE + "api/SUBMIT_INVITE_CODE";
    public static final String UP_GET_CARD_TYPE_LIST = BASE + "api/UP_GET_CARD_TYPE_LIST";
    public static final String COMMIT_PERFECT_INFO = BASE + "api/COMMIT_PERFECT_INFO";
    public static final String GET_MY_INFO = BASE + "api/GET_MY_INFO";
    public static final String GET_ACCOUNT_SAFE_DATA = BASE + "api/GET_ACCOUNT_SAFE_DATA";
    public static final String GET_CODE = BASE + "api/GET_CODE";
    public static final String FULL_MEMBER_CHANGE_PHONE = BASE + "api/FULL_MEMBER_CHANGE_PHONE";

    // 会员升级、保单
    public static final String CHANGE_ACCOUNT_BY_POLICY = BASE + "api/CHANGE_ACCOUNT_BY_POLICY";
    /**
     * Each constant here needs BASE to be initialized first. Static fields initialize in textual
     * order, so these must stay below BASE: a simple-name reference above it won't compile, and a
     * qualified HttpUrl.BASE there would still be null and yield "nullapi/...".
     */
    public static final String COMMIT_USER_INFO_POLICY = BASE + "api/COMMIT_USER_INFO_POLICY";
    public static final String UP_GET_FOUR_ELEMENTS = BASE + "api/UP_GET_FOUR_ELEMENTS";
    public static final String UP_VALIDATE_INVITE_CODE = BASE + "api/UP_VALIDATE_INVITE_CODE";
    public static final String PERFECT_ID_CARD = BASE + "api/PERFECT_ID_CARD";
    public static final String GET_HEALTH_PRESENT = BASE + "api/GET_HEALTH_PRESENT";

    // 步数、排名、手环/微信步数绑定
    public static final String UPLOAD_STEP_DATA = BASE + "api/UPLOAD_STEP_DATA";
    /**
     * None of these api routes adds a "?". With a base that contains no "?",
     * paramMark(UPLOAD_STEP_DATA) returns "?", so the first parameter starts the query string.
     */
    public static final String GET_STEP_DATA = BASE + "api/GET_STEP_DATA";
    public static final String GET_USER_NEW_INFO = BASE + "api/GET_USER_NEW_INFO";
    public static final String GET_RANKING_INFO = BASE + "api/GET_RANKING_INFO";
    public static final String SHARE_RANKING_PIC = BASE + "api/SHARE_RANKING_PIC";
    public static final String SHARE_WALK_PIC = BASE + "api/SHARE_WALK_PIC";
    public static final String QUERY_STEP_CFG = BASE + "api/QUERY_STEP_CFG";
    public static final String UNBIND_QUERY_STEP_CFG = BASE + "api/UNBIND_QUERY_STEP_CFG";
    public static final String STEP_UPLOAD_STATUS = BASE + "api/STEP_UPLOAD_STATUS";
    public static final String GET_MU_BIND_DATA = BASE + "api/GET_MU_BIND_DATA";
    public static final String GET_MONTH_ALERT_WINDOW = BASE + "api/GET_MONTH_ALERT_WINDOW";

    // 睡眠
    public static final String UPLOAD_SLEEP_DATA = BASE + "api/UPLOAD_SLEEP_DATA";
    /**
     * Uploading and reading sleep data use separate routes. SHARE_REST_PIC belongs to this group
     * even though the other share-picture routes live in the steps group.
     */
    public static final String GET_SLEEP_DATA = BASE + "api/GET_SLEEP_DATA";
    public static final String GET_SLEEP_DAY = BASE + "api/GET_SLEEP_DAY";
    public static final String SHARE_REST_PIC = BASE + "api/SHARE_REST_PIC";

    // 每日一问
    public static final String GET_QUESTION = BASE + "api/GET_QUESTION";
    /**
     * The daily-question answer route differs from MONTH_TASK_SUBMIT_ANSWER as a string, so a
     * response for one is never matched to the other.
     */
    public static final String SUBMIT_ANSWER = BASE + "api/SUBMIT_ANSWER";
    public static final String MY_HISTORY_ANSWER = BASE + "api/MY_HISTORY_ANSWER";
    public static final String THINK_SHARE_PICTURE = BASE + "api/THINK_SHARE_PICTURE";
    public static final String THINK_SHARE_QUESTION = BASE + "api/THINK_SHARE_QUESTION";

    // 任务、成长计划
    public static final String GET_NOW_TASK_LIST = BASE + "api/GET_NOW_TASK_LIST";
    /**
     * Since the route repeats the name verbatim, TASK_HISTORY_APP_TASk sends
     * "api/TASK_HISTORY_APP_TASk" with a lowercase final k. Changing the name's case would change
     * the path the server receives.
     */
    public static final String EXCLUSIVE_TASK = BASE + "api/EXCLUSIVE_TASK";
    public static final String MOVE_PROTECT = BASE + "api/MOVE_PROTECT";
    public static final String UPDATE_PUSH_STATUS = BASE + "api/UPDATE_PUSH_STATUS";
    public static final String UPDATE_NGCI_STATUS = BASE + "api/UPDATE_NGCI_STATUS";
    public static final String DAY_TASK_COMPLETE = BASE + "api/DAY_TASK_COMPLETE";
    public static final String GET_STRATEGY = BASE + "api/GET_STRATEGY";
    public static final String OPEN_GROWTHPLAN = BASE + "api/OPEN_GROWTHPLAN";
    public static final String PASS_TASK_NOW = BASE + "api/PASS_TASK_NOW";
    public static final String GIVE_PASS_GIFT = BASE + "api/GIVE_PASS_GIFT";
    public static final String HELP_PASS_TASK = BASE + "api/HELP_PASS_TASK";
    public static final String GO_NEXT_PASS = BASE + "api/GO_NEXT_PASS";
    public static final String RECEIVE_NEXT_PASS = BASE + "api/RECEIVE_NEXT_PASS";
    public static final String RECEIVE_REWARD = BASE + "api/RECEIVE_REWARD";
    public static final String EXTRACT_REWARD = BASE + "api/EXTRACT_REWARD";
    public static final String GET_GROWTHPLAN_LIST = BASE + "api/GET_GROWTHPLAN_LIST";
    public static final String TASK_HISTORY_LIST = BASE + "api/TASK_HISTORY_LIST";
    public static final String TASK_HISTORY_APP_TASk = BASE + "api/TASK_HISTORY_APP_TASk";
    public static final String MONTH_TASK_HISTORY = BASE + "api/MONTH_TASK_HISTORY";
    public static final String MEMBER_RULE = BASE + "api/MEMBER_RULE";

    // 月度行为检查（考试）
    public static final String MONTH_TASK_PAPER = BASE + "api/MONTH_TASK_PAPER";
    /**
     * The exam routes form one flow through paper, rules, questions, submission, published results
     * and gift, but each is an independent address, and this class imposes no order on calling
     * them.
     */
    public static final String GET_MONTH_TASK_RULE = BASE + "api/GET_MONTH_TASK_RULE";
    public static final String MONTH_TASK_QUESTION = BASE + "api/MONTH_TASK_QUESTION";
    public static final String MONTH_TASK_SUBMIT_ANSWER = BASE + "api/MONTH_TASK_SUBMIT_ANSWER";
    public static final String GET_PAPER_DATA = BASE + "api/GET_PAPER_DATA";
    public static final String PUBLISH_EXAM = BASE + "api/PUBLISH_EXAM";
    public static final String PUBLISH_EXAM_DATA = BASE + "api/PUBLISH_EXAM_DATA";
    public static final String MONTH_PUBLIC_HISTORY = BASE + "api/MONTH_PUBLIC_HISTORY";
    public static final String GET_QUESTIONS_ANSWERS = BASE + "api/GET_QUESTIONS_ANSWERS";
    public static final String SHARE_MONTH_CHECK_PIC = BASE + "api/SHARE_MONTH_CHECK_PIC";
    public static final String GET_MONTH_EXAM_GIFT = BASE + "api/GET_MONTH_EXAM_GIFT";
    public static final String GET_USER_OF_AGENT = BASE + "api/GET_USER_OF_AGENT";
    public static final String SAVE_USER_INFO = BASE + "api/SAVE_USER_INFO";

    // 健康资讯、课程、健康问卷
    public static final String GET_AIA_INFORMATION_HOME = BASE + "api/GET_AIA_INFORMATION_HOME";
    /**
     * The route keeps each name's spelling exactly, so AIA_INMORETION_LIST and
     * AIA_INMORETION_LIST_TAGS differ only by their suffix, and both are distinct endpoints.
     */
    public static final String AIA_INMORETION_LIST = BASE + "api/AIA_INMORETION_LIST";
    public static final String AIA_INMORETION_LIST_TAGS = BASE + "api/AIA_INMORETION_LIST_TAGS";
    public static final String AIA_INMORETION_DETAILS = BASE + "api/AIA_INMORETION_DETAILS";
    public static final String COLLECT_INFO = BASE + "api/COLLECT_INFO";
    public static final String LIKE_INFO = BASE + "api/LIKE_INFO";
    public static final String COLLECTION_LIST = BASE + "api/COLLECTION_LIST";
    public static final String BROADCASE_VIDEO = BASE + "api/BROADCASE_VIDEO";
    public static final String GET_TRAINING_COURSE_LIST = BASE + "api/GET_TRAINING_COURSE_LIST";
    public static final String GET_TRAINING_COURSE_DICTIONARY_INFO = BASE + "api/GET_TRAINING_COURSE_DICTIONARY_INFO";
    public static final String GET_TRAINING_COURSE_DETAIL = BASE + "api/GET_TRAINING_COURSE_DETAIL";
    public static final String COLLECT_OR_CANCEL_VIDEO = BASE + "api/COLLECT_OR_CANCEL_VIDEO";
    public static final String GET_USER_MODULE_POPUP = BASE + "api/GET_USER_MODULE_POPUP";
    public static final String GET_USER_MODULE_POPUP_STATE = BASE + "api/GET_USER_MODULE_POPUP_STATE";
    public static final String CLIENT_INVITATION_LIST = BASE + "api/CLIENT_INVITATION_LIST";
    public static final String GET_HEALTH_QUESTION_URL = BASE + "api/GET_HEALTH_QUESTION_URL";

    // 我的：资料、昵称、徽章、积分、礼品
    public static final String MY_PAGE_INFO_DATA = BASE + "api/MY_PAGE_INFO_DATA";
    /**
     * UPLOAD_HEAD_IMG pairs in purpose with MineAvatarDialog's album-or-camera choice, but that
     * dialog itself never references any address here.
     */
    public static final String UPDATE_PETNAME = BASE + "api/UPDATE_PETNAME";
    public static final String GET_MY_INTRODUCE_INFO = BASE + "api/GET_MY_INTRODUCE_INFO";
    public static final String UPDATE_MY_INTRODUCE_INFO = BASE + "api/UPDATE_MY_INTRODUCE_INFO";
    public static final String UPLOAD_HEAD_IMG = BASE + "api/UPLOAD_HEAD_IMG";
    public static final String GET_BADGE_LIST = BASE + "api/GET_BADGE_LIST";
    public static final String GET_BADGE_SUS_LIST = BASE + "api/GET_BADGE_SUS_LIST";
    public static final String SHARE_BADGE = BASE + "api/SHARE_BADGE";
    public static final String GET_MONTH_POINT_INFO = BASE + "api/GET_MONTH_POINT_INFO";
    public static final String GET_HISTORY_POINT_INFO = BASE + "api/GET_HISTORY_POINT_INFO";
    public static final String GET_POINT_CALCULATE = BASE + "api/GET_POINT_CALCULATE";
    public static final String GET_POINT_RULE_INFO = BASE + "api/GET_POINT_RULE_INFO";
    public static final String GET_MY_GIFT_LIST = BASE + "api/GET_MY_GIFT_LIST";
    public static final String GET_PRESENTS_INFO = BASE + "api/GET_PRESENTS_INFO";
    public static final String RECEIVE_PRESENTS = BASE + "api/RECEIVE_PRESENTS";
    public static final String UPDATE_PRESENTS_USED = BASE + "api/UPDATE_PRESENTS_USED";
    public static final String SET_PRESENTS_RED = BASE + "api/SET_PRESENTS_RED";
    public static final String GET_MGM_ACTIVITY = BASE + "api/GET_MGM_ACTIVITY";

    // 钱包、提现、银行卡
    public static final String GET_CASH_INFO = BASE + "api/GET_CASH_INFO";
    /**
     * The bank-card routes sit alongside the withdrawal fields further down (account, bankId,
     * bankNo, cardNo), which only hold values and send nothing themselves.
     */
    public static final String GET_CASH_DETAIL_INFO = BASE + "api/GET_CASH_DETAIL_INFO";
    public static final String GET_DEFAULT_CARD = BASE + "api/GET_DEFAULT_CARD";
    public static final String GET_USER_CARD_LIST = BASE + "api/GET_USER_CARD_LIST";
    public static final String GET_CAN_ADD_CARD = BASE + "api/GET_CAN_ADD_CARD";
    public static final String ADD_NEW_CARD = BASE + "api/ADD_NEW_CARD";
    public static final String DEL_BANK_CARD = BASE + "api/DEL_BANK_CARD";
    public static final String CHECK_WITHDRAW_PWD = BASE + "api/CHECK_WITHDRAW_PWD";
    public static final String SET_WITHDRAW_PWD = BASE + "api/SET_WITHDRAW_PWD";
    public static final String EXCUTE_CASH_TO_BANK = BASE + "api/EXCUTE_CASH_TO_BANK";

    // 消息、客户中心
    public static final String GET_MESSAGE_LIST = BASE + "api/GET_MESSAGE_LIST";
    /**
     * GET_CLIENT_Custom_LIST keeps its mixed case in the path as well, as
     * "api/GET_CLIENT_Custom_LIST".
     */
    public static final String DIS_RED_POINT = BASE + "api/DIS_RED_POINT";
    public static final String ACCEPT_FRIEND = BASE + "api/ACCEPT_FRIEND";
    public static final String GET_CLIENT_Custom_LIST = BASE + "api/GET_CLIENT_Custom_LIST";
    public static final String GET_INVITATION_COUNT = BASE + "api/GET_INVITATION_COUNT";
    public static final String GET_INVITATION_RECORD = BASE + "api/GET_INVITATION_RECORD";
    public static final String GET_P_TO_P_INVITE_CODE = BASE + "api/GET_P_TO_P_INVITE_CODE";
    public static final String UNREGISTER_CLIENT_ISOPEN = BASE + "api/UNREGISTER_CLIENT_ISOPEN";
    public static final String OTHER_UNREGISTERED_CLIENT = BASE + "api/OTHER_UNREGISTERED_CLIENT";
    public static final String GET_ECM_INVITETION_INFO = BASE + "api/GET_ECM_INVITETION_INFO";

    // 反馈、帮助、评价
    public static final String GET_FED_BACK_LIST = BASE + "api/GET_FED_BACK_LIST";
    /**
     * The logged-in and not-logged-in feedback uploads are separate routes, so callers pick one by
     * choosing the constant, not by adding a flag.
     */
    public static final String DIS_FED_BACK_RED_POINT = BASE + "api/DIS_FED_BACK_RED_POINT";
    public static final String GET_FEED_BACK_GUIDE_TXT = BASE + "api/GET_FEED_BACK_GUIDE_TXT";
    public static final String GET_FEED_BACK_PHONE_TYPE_LIST = BASE + "api/GET_FEED_BACK_PHONE_TYPE_LIST";
    public static final String UPLOAD_FEED_BACK = BASE + "api/UPLOAD_FEED_BACK";
    public static final String UPLOAD_FEED_BACK_UN_LOGIN = BASE + "api/UPLOAD_FEED_BACK_UN_LOGIN";
    public static final String SAVE_FEED_BACK_LOG = BASE + "api/SAVE_FEED_BACK_LOG";
    public static final String DEGREE_EVALUATE_DATA_LIST = BASE + "api/DEGREE_EVALUATE_DATA_LIST";
    public static final String EVALUATE_SUBMIT = BASE + "api/EVALUATE_SUBMIT";

    // 其他（日志凭证、首页提醒）
    public static final String GET_LOG_TOKEN = BASE + "api/GET_LOG_TOKEN";
    /**
     * These are plain api routes like the rest; GET_MU_STEP_DATA is a separate string from
     * GET_MU_BIND_DATA in the steps group.
     */
    public static final String GET_MEMBER_EXPIRE_REMIND = BASE + "api/GET_MEMBER_EXPIRE_REMIND";
    public static final String GET_MU_STEP_DATA = BASE + "api/GET_MU_STEP_DATA";

    // H5 页面（WebView 打开或作为分享链接）
    public static final String CLIENT_RULES_EXPLAIN = "/clientRules/rulesExplain.html";
    /**
     * Page addresses sit under BASE + "page/", and unlike the api routes their file names don't
     * repeat the constant names.
     */
    public static final String GET_CALCULATOR_INDEX = BASE + "page/calculator/index.html";
    public static final String GET_CALCULATOR_RESULT = BASE + "page/calculator/result.html";
    public static final String GROUP_TASK_ANSWER_SHARE = BASE + "page/groupTask/answerShare.html";
    public static final String GROUP_TASK_HELP = BASE + "page/groupTask/help.html";
    public static final String GROUP_TASK_WX_GO_REQUEST = BASE + "page/groupTask/wxGoRequest.html";
    public static final String GROUP_TASK_WX_REQUEST = BASE + "page/groupTask/wxRequest.html";
    public static final String HEALTH_HOSPITAL = BASE + "page/healthHospital.html";
    public static final String HEALTH_SHOPPING_MALL = BASE + "page/healthShoppingMall.html";
    /**
     * This ends in "?", so parameters are appended directly. paramMark on it returns "&", so
     * INFORMATION_URL + paramMark(INFORMATION_URL) + "a=1" ends in "information.html?&a=1".
     */
    public static final String INFORMATION_URL = BASE + "page/information.html?";
    public static final String MALL_DRAW_URL = BASE + "page/mallDraw.html";
    public static final String MALL_DRAW_URL_HISTORY = BASE + "page/mallDrawRecord.html";
    public static final String MEMBERSHIP_ENJOY_WELFARE = BASE + "page/membershipEnjoyWelfare.html";
    public static final String MEMBERSHIP_RIGHT_BENEFIT = BASE + "page/membershipRightBenefit.html";
    public static final String MOVE_PROTECT_RILE = BASE + "page/moveProtectRule.html";
    /**
     * This ends in "userId=", so the caller appends the id value itself; for example, id 42 gives
     * "page/myCompany.html?userId=42". Because it contains "?", paramMark returns "&" for any
     * further parameter.
     */
    public static final String MY_COMPANY = BASE + "page/myCompany.html?userId=";
    public static final String NEW_MEMBER_RULE = BASE + "page/newMemberRule.html";
    public static final String NEW_WELFARE = BASE + "page/newWelfare.html";
    public static final String PERMISSION_URL = BASE + "page/permission.html";
    public static final String QUESTIONNAIRE_APP_URL = BASE + "page/questionnaire.html";
    public static final String SLEEP_BRIDGE = BASE + "page/sleepBridge.html";
    public static final String STAR_RULE_PAGE_URL = BASE + "page/starRule.html";
    public static final String TASK_RULE_URL = BASE + "page/taskRule.html";
    public static final String TRAINING_COURSE = BASE + "page/trainingCourse.html";
    public static final String UPGRADE_APP_URL = BASE + "page/upgradeApp.html";
    public static final String WELFARE_DETAIL_INFO = BASE + "page/welfareDetail.html";

    /**
     * 客户
     */
    public static class CUSTOM {
        /**
         * The path carries the class name and a dot, "api/CUSTOM.MY_CUSTOM_INFO". Reading this
         * field initializes CUSTOM, whose reference to BASE first initializes HttpUrl.
         */
        public static final String MY_CUSTOM_INFO = BASE + "api/CUSTOM.MY_CUSTOM_INFO";
    }

    /**
     * 互动消息（群发）
     */
    public static class INTERACTIVE_MESSAGE {
        /**
         * Each route here follows the same pattern as CUSTOM, "api/INTERACTIVE_MESSAGE." followed
         * by the field name.
         */
        public static final String AGENT_GROUP_MESSAGE_LIST = BASE + "api/INTERACTIVE_MESSAGE.AGENT_GROUP_MESSAGE_LIST";
        public static final String AGENT_MESSAGE_TEMPLATE = BASE + "api/INTERACTIVE_MESSAGE.AGENT_MESSAGE_TEMPLATE";
        public static final String GROUP_MESSAGE_CHANGE = BASE + "api/INTERACTIVE_MESSAGE.GROUP_MESSAGE_CHANGE";
        public static final String GROUP_MESSAGE_CREATE = BASE + "api/INTERACTIVE_MESSAGE.GROUP_MESSAGE_CREATE";
        public static final String GROUP_MESSAGE_DEL = BASE + "api/INTERACTIVE_MESSAGE.GROUP_MESSAGE_DEL";
        public static final String GROUP_MESSAGE_HISTORY = BASE + "api/INTERACTIVE_MESSAGE.GROUP_MESSAGE_HISTORY";
        public static final String GROUP_MESSAGE_LOAD = BASE + "api/INTERACTIVE_MESSAGE.GROUP_MESSAGE_LOAD";
        public static final String GROUP_MESSAGE_SEND = BASE + "api/INTERACTIVE_MESSAGE.GROUP_MESSAGE_SEND";
        public static final String INTERACTIVE_MESSAGE_UNREAD_SIZE = BASE + "api/INTERACTIVE_MESSAGE.INTERACTIVE_MESSAGE_UNREAD_SIZE";
    }

    // ---------------- 全局变量 ----------------

    // 版本号（请求参数 appVersion）
    public static String version = "2021050610";
    // 显示的版本名
    public static String brand = "V4.2";

    // 用户真实姓名（添加银行卡时显示）
    public static String uusername = "";
    // 步数图表分享的起止日期 yyyyMMdd
    public static String startTime = "";
    /**
     * startTime and endTime are empty until set. Being static, they keep the last pair written
     * until something overwrites them.
     */
    public static String endTime = "";
    // 步数图表周/月档位：stepChartTier 步数 10/11，distanceChartTier 距离 20/21，calorieChartTier 卡路里 30/31，timeChartTier 时长 40/41
    public static int stepChartTier = 10;
    /**
     * The tens digit names the measure (1 step, 2 distance, 3 calorie, 4 time) and the ones digit
     * switches between its two views. All four start on the view ending in 0.
     */
    public static int distanceChartTier = 20;
    public static int calorieChartTier = 30;
    public static int timeChartTier = 40;
    // 跳转后要选中的首页 tab
    public static int tPush = 0;
    /**
     * Unlike tPush this is a String, so it must be compared with equals("0") and not ==.
     */
    public static String h5Type = "0";
    // 0 登录，1 注册
    public static int login_regster = 0;
    // 完善资料：性别 "0"/"1"、身高、体重
    public static String gender = "";
    /**
     * height and weight are kept as strings, like gender, and no numeric check happens here.
     */
    public static String height = "";
    public static String weight = "";
    /**
     * This starts at 0, and no method here changes it.
     */
    public static int improve = 0;
    // 提现：金额、银行卡
    public static String account = "";
    /**
     * These withdrawal strings start empty and keep their last values across screens until
     * overwritten.
     */
    public static String bankId = "";
    public static String bankNo = "";
    public static String cardNo = "";
    /**
     * These four ints start at 0, and no method in this class writes them.
     */
    public static int cashClear = 0;
    public static int defaultValue = 0;
    public static int firstWithDraw = 0;
    public static int isBankNum = 0;
    // 睡眠日期
    public static String tv_day = "";
    /**
     * This holds the sleep week text alongside tv_day; both start empty.
     */
    public static String tv_week = "";

    /** 接在 url 后的第一个参数前的符号：url 已带查询串时为 "&"，否则为 "?" */
    public static String paramMark(String url) {
        // A null url yields "?". Any "?" anywhere in the url yields "&". For example,
        // paramMark(MALL_DRAW_URL) is "?", while paramMark(MY_COMPANY) is "&".
        return url != null && url.contains("?") ? "&" : "?";
    }
}
