/*
 * Holds string labels for pages and actions as public static fields, loosely grouped by feature.
 * Most values are ASCII text equal to their field names, some are Chinese labels, and a few differ
 * from the field name. The fields are not final, so any code can reassign them, and they cannot
 * serve as switch case labels.
 */
package com.renvevik.china.YoubangHealth.aliyunpush;

public class PageActionConstants {
    /**
     * Each of the first three share labels is the matching rules label further down plus the
     * suffix "_分享". For example, ThinkRules "友行动【想一想】" gives ACTION_THINK_SHARE.
     * THINK_ASK_HISTORY_SHARE instead joins two parts with "-->".
     */
    public static String ACTION_THINK_SHARE = "友行动【想一想】_分享";
    public static String ACTION_SLEEP_SHARE = "友行动【歇一歇】_分享";
    public static String ACTION_MOVE_SHARE = "友行动【走一走】_分享";
    public static String THINK_ASK_HISTORY_SHARE ="想一想-->答题历史_分享";
    public static String MyInviteCode = "MyInviteCode";   //我的邀请码
    /**
     * The value is "BindWechatBand", not the field name, so any match must use the value.
     */
    public static String BindMiBand = "BindWechatBand";      //绑定小米手环
    public static String MarkForMe = "MarkForMe";
    public static String AccountVerity = "AccountVerity";
    /**
     * The value mixes case as "new_Member_Rights", and string comparison is case-sensitive.
     */
    public static String NEW_MEMBER_RIGHTS = "new_Member_Rights";      //新生会员权益
    public static String MemberEquity = "MemberEquity";
    public static String VIPPage = "VIPPage";
    public static String SubmitInviteCode = "SubmitInviteCode";
    public static String NewTask = "NewTask";
    public static String SevenDaysTask = "SevenDaysTask";
    public static String UpdateInviteCode = "UpdateInviteCode";

    public static String CountSafeResetGesPsw = "CountSafeResetGesPsw";
    public static String FGesturePsw = "FGesturePsw";
    public static String CountSafeRegisterPhone = "CountSafeRegisterPhone";//更换手机号
    public static String FourElements = "FourElements";
    public static String UpdateFourElements = "UpdateFourElements";

    public static String MonthFourElements = "MonthFourElements";
    public static String CustomerInfo = "CustomerInfo";
    public static String Notes = "Notes";


    public static String HealthSurvey = "HealthSurvey";
    public static String StartTestPage = "StartTestPage";
    public static String HealthAddTest = "HealthAddTest";

    public static String SPAdv = "SPAdv";

    public static String PointsHistory = "PointsHistory";

    public static String EyesightCustomer = "EyesightCustomer";

    public static String Notification = "Notification";

    public static String MoneyRewards = "MoneyRewards";
    public static String GetCashApply = "GetCashApply";
    public static String MyCashRecord = "MyCashRecord";

    public static String MyInfo = "MyInfo";
    public static String MyPoints = "MyPoints";
    public static String WalkList = "WalkList";
    public static String WalkShare = "WalkShare";
    public static String SleepCount = "SleepCount";


    public static String MyGiftCard = "MyGiftCard";

    public static String SpecialTask = "SpecialTask";

    /**
     * Together with MyGiftCard, four values begin with "MyGiftCard", so a prefix match on that
     * text would hit all of them.
     */
    public static String MyGiftCardEnable = "MyGiftCardEnable";
    public static String MyGiftCardUse = "MyGiftCardUse";
    public static String MyGiftCardUnUse = "MyGiftCardUnUse";


    public static String MyBankCard = "MyBankCard";
    public static String MyBankCardDisable="MyBankCardDisable";

    public static String MyClient = "MyClient";
    public static String MyClientRegister = "MyClientRegister";
    public static String MyClientUnRegister = "MyClientUnRegister";

    public static String MyClientInviteSuccessPage = "MyClientInviteSuccessPage";     //客户邀请成功页
    public static String MyClientInviteClient = "MyClientInviteClient";   //邀请客户
    public static String MyClientInvitationLetter = "MyClientInvitationLetter"; //官方招募函  --好友
    public static String MyClientP2PInvitationLetter = "MyClientP2PInvitationLetter"; //自定义邀请函  --客户


    public static String ImmediatelyReceive = "ImmediatelyReceive";
    public static String PolicyUpgrade = "PolicyUpgrade";
    public static String MyselfPolicy = "MyselfPolicy";

    public static String MedalShare = "MedalShare";
    public static String MyMedal = "MyMedal";
    public static String SpreadAction = "SpreadAction";

    /**
     * These are the same labels as the share actions above, without the "_分享" suffix.
     */
    public static String CountStepRules = "友行动【走一走】";
    public static String SleepRules = "友行动【歇一歇】";
    public static String ThinkRules = "友行动【想一想】";

    public static String FindPsw = "FindPsw";
    public static String UpToPreVip = "UpToPreVip";
    public static String UpToFullmember = "UpToFullmember";
    public static String FAQ = "FAQ";
    public static String AddFeedback = "AddFeedback";

    public static String SettingsPage = "SettingsPage";

    public static String CountSafeChangePsw = "CountSafeChangePsw";

    public static String MyFriend = "MyFriend";
    public static String EnterpriseRecruit = "EnterpriseRecruit";
    /**
     * ThinkHisShare and THINK_ASK_HISTORY_SHARE hold different values, so they are not
     * interchangeable.
     */
    public static String ThinkResultShare = "ThinkResultShare";
    public static String ThinkHisShare = "ThinkHisShare";

    public static String TestResult = "TestResult";
    public static String HealthEvaluationPage = "HealthEvaluationPage";
    public static String HealthEvaluationTitle = "HealthEvaluationTitle";
    public static String HealthEvaluationResult = "HealthEvaluationResult";


    public static String ChangePhoneNum = "ChangePhoneNum";
    /**
     * These two values differ only by the "UN" prefix.
     */
    public static String LoginFeedBack = "LoginFeedBack";
    public static String UNLoginFeedBack = "UNLoginFeedBack";


    /**
     * Lower-case snake values, unlike most of the values here.
     */
    public static String TRAINING_COURSE_LIST="training_course_list";
    public static String TRAINING_COURSE_DETAIL="training_course_detail";

    public static String HealthPartner="HealthPartner";
    public static String ChangeNumSuccess ="ChangeNumSuccess";
    public static String MyEnterprise ="MyEnterprise";
    /**
     * Name and value both use a capital L in "CLient" and match each other exactly, unlike
     * MyClient.
     */
    public static String MyCLientHistoryRecordPage ="MyCLientHistoryRecordPage"; //我的客户历史记录  --客户
    public static String MvcInteractiveMessage ="MvcInteractiveMessage";
    /**
     * The value "sendMessage" starts lower-case and is distinct from SendMsgCustomer below.
     */
    public static String SEND_MESSAGE ="sendMessage";
    /**
     * Chinese labels joined by "_" like the share labels above, but the two have different first
     * parts.
     */
    public static String GROUP_MESSAGE_AGENT ="群消息【营销员】_群组信息";
    public static String GROUP_MESSAGE_AGENT_NEW_GROUP_MSG ="群发消息【营销员】_新建群发";
    /**
     * The value "MakePhone" differs from the field name MAKE_PHONE.
     */
    public static String MAKE_PHONE ="MakePhone";
    public static String SendMsgCustomer = "SendMsgCustomer";
    public static String SalesmanRace = "SalesmanRace";

    public static String MyFeedback = "MyFeedback";

}
