package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.imageio.ImageIO;

/**
 * The stand-in backend's logic (see {@link StubServer}): decodes the app's requests, checks
 * tokens, keeps what the app sends and builds each answer from the store and from data.json.
 */
final class Backend {

    static final String OK = "A0000";
    /** token lost (empty token header) */
    static final String NO_TOKEN = "A1023";
    /** token expired: unknown or logged-out token */
    static final String TOKEN_EXPIRED = "A1150";
    /** logged in elsewhere: the account logged in on another device since this token was given */
    static final String LOGGED_IN_ELSEWHERE = "A1170";

    /** Endpoints answered without a logged-in user (before login, or the app's own settings). */
    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList(
            "GET_IK", "UPDATA_UNIQUE_CODE", "GET_SERVER_TIME", "UPDATE_NEED_FORCE", "JUDGE_AGREEMENT_SHOW",
            "LOGIN_JUDGE_AGREEMENT_SHOW", "SAVE_AGREEMENT_SHOW", "GET_CITY_LIST", "LOGIN_CHECK",
            "SEND_VERIFICATION_CODE", "SUBMIT_VERIFICATION_CODE_LOGIN", "LOGIN", "HAVE_GESTURE_PASSWORD",
            "RESET_PWD", "CHECK_SMS_CODE", "REGISTER", "REGISTER_SUBMISSION_OF_FOUR_ELEMENTS",
            "SEND_EMAIL_VERIFICATION_CODE", "COMMIT_EMAIL_VERIFICATION_CODE", "STORED_PROCEDURE",
            "RESTORED_PROCEDURE", "FRIEND_BASE_PERSON_INFO", "SUBMIT_INVITE_CODE", "UP_GET_CARD_TYPE_LIST",
            "GET_FEED_BACK_PHONE_TYPE_LIST", "GET_FEED_BACK_GUIDE_TXT", "UPLOAD_FEED_BACK_UN_LOGIN",
            "ENTERPRISE_FOUR_ELEMENT", "IMPROVE_PERFECT_COMP_INFO", "GET_ADV_INFO",
            // Retrofit methods of the logged-out screens
            "getPrivateAgreement", "appVersionUpdate", "isAnyVersionDiff", "getSmsCode", "existHandpwd",
            "getProviceCityInfo", "getAppSystemTime",
            // anti-cheat library
            "ANTISTEP_CONFIG", "ANTISTEP_UPLOAD"));

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonObject data;

    // ---------------------------------------------------------------- the store
    /** accounts by user id; "private" fields (salt, hashes) never leave the stand-in */
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final Set<String> revokedTokens = new HashSet<>();
    /** the device (md5 of its id) each token was given to; the tokens a login on another device ended */
    private final Map<String, String> tokenDevices = new LinkedHashMap<>();
    private final Set<String> kickedTokens = new HashSet<>();
    /** the device of the request being answered */
    private String callingDevice;
    /** an endpoint whose next request fails with a server error (plain text, status 500) */
    private String failNext;
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** phones whose SMS code CHECK_SMS_CODE accepted (time), for a logged-out password reset */
    private final Map<String, Long> verifiedPhones = new LinkedHashMap<>();
    /** AES key/iv per device (md5 of its device id) handed out by GET_IK */
    private final Map<String, JsonObject> deviceKeys = new LinkedHashMap<>();
    /** per user, per day (yyyyMMdd): {allStepNum, allStepDistance, allStepMinutes, hours{}} */
    private final Map<String, TreeMap<String, JsonObject>> steps = new LinkedHashMap<>();
    /** per user: sleep records {sleepStartDt, sleepEndDt} (epoch ms) */
    private final Map<String, List<JsonObject>> sleeps = new LinkedHashMap<>();
    /** per user: answers {date, queId, optId, right} */
    private final Map<String, List<JsonObject>> answers = new LinkedHashMap<>();
    /** per user: completed tasks {date, taskType, taskId, points} */
    private final Map<String, List<JsonObject>> completedTasks = new LinkedHashMap<>();
    /** per user: points records {date, points, pointSrc} */
    private final Map<String, List<JsonObject>> pointRecords = new LinkedHashMap<>();
    /** per user: stars records {date, stars, starSrc} (the stars counter's changes) */
    private final Map<String, List<JsonObject>> starRecords = new LinkedHashMap<>();
    /** per user: cash records {detailDesc, detailCash, detailTime, detailStatus, detailType} */
    private final Map<String, List<JsonObject>> cashRecords = new LinkedHashMap<>();
    /** per user: badge ids already shown as "new" */
    private final Map<String, Set<String>> shownBadges = new LinkedHashMap<>();
    /** per user: received presents (ids) */
    private final Map<String, Set<String>> receivedPresents = new LinkedHashMap<>();
    /** per user: received presents marked as used (ids) */
    private final Map<String, Set<String>> usedPresents = new LinkedHashMap<>();
    /** per user: liked and collected articles (ids), collected courses (ids), agreed terms */
    private final Map<String, Set<String>> likedArticles = new LinkedHashMap<>();
    private final Map<String, Set<String>> collectedArticles = new LinkedHashMap<>();
    private final Map<String, Set<String>> collectedCourses = new LinkedHashMap<>();
    /** feedback sent, per user id ("" for feedback sent logged out) */
    private final Map<String, List<JsonObject>> feedback = new LinkedHashMap<>();
    /** pictures the app uploaded (feedback photos), served again under files/ */
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    /** per user, per endpoint: the last decoded request (profile edits, settings, feedback ...) */
    private final Map<String, Map<String, JsonElement>> lastSent = new LinkedHashMap<>();
    /** every decoded request, in order: {endpoint, userId, body, time} */
    private final List<JsonObject> requestLog = new ArrayList<>();
    private int nextUserId = 100001;

    Backend(JsonObject data) {
        this.data = data;
        for (JsonElement e : array(data, "accounts")) {
            JsonObject a = e.getAsJsonObject();
            createUser(str(a, "phone"), str(a, "password"), a);
        }
        for (JsonElement e : array(data, "teams")) {
            pastTeam(e.getAsJsonObject());
        }
    }

    static JsonObject loadData() {
        try {
            String file = System.getProperty("youbang.stub.data");
            if (file != null) {
                return JsonParser.parseString(new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            }
            InputStream in = Backend.class.getResourceAsStream("/stubserver/data.json");
            if (in == null) {
                throw new IllegalStateException("stubserver/data.json is not on the class path");
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the stand-in's data.json", e);
        }
    }

    // ================================================================ requests

    /** One decoded request. */
    private static final class Call {
        String endpoint;
        String token;
        String deviceHash;
        JsonObject body = new JsonObject();
        /** key and iv the body was encrypted with (null for plain bodies) */
        String key;
        String iv;
        JsonObject user;
        /** this stand-in's address as the app reached it */
        String base;
    }

    synchronized JsonObject post(String path, Map<String, String> headers, String raw) {
        Call call = new Call();
        call.endpoint = endpointOf(path);
        call.token = tokenOf(headers.get("token"));
        call.base = "http://" + (headers.containsKey("host") ? headers.get("host") : "127.0.0.1:" + StubServer.DEFAULT_PORT) + "/";
        String deviceId = headers.get("deviceid");
        call.deviceHash = deviceId == null || deviceId.isEmpty() ? null : Crypto.md5(deviceId);
        decodeBody(call, raw);
        String userId = call.token == null ? null : tokens.get(call.token);
        call.user = userId == null ? null : users.get(userId);

        JsonObject logged = new JsonObject();
        logged.addProperty("endpoint", call.endpoint);
        logged.addProperty("userId", call.user == null ? null : str(call.user, "id"));
        logged.add("body", call.body);
        logged.addProperty("encrypted", call.key != null);
        logged.addProperty("time", System.currentTimeMillis());
        requestLog.add(logged);

        if ("GET_LOG_TOKEN".equals(call.endpoint)) {
            // logging credentials of an outside service: never handed out by the stand-in
            return envelope("E0001", "不提供日志服务凭证", new JsonObject());
        }
        if (!PUBLIC.contains(call.endpoint) && kickedTokens.contains(call.token)) {
            return envelope(LOGGED_IN_ELSEWHERE, "您的账号已在其他设备登录", new JsonObject());
        }
        if (!PUBLIC.contains(call.endpoint)) {
            if (call.token == null || call.token.isEmpty()) {
                return envelope(NO_TOKEN, "登录信息已失效，请重新登录", new JsonObject());
            }
            if (call.user == null) {
                return envelope(TOKEN_EXPIRED, "登录已过期，请重新登录", new JsonObject());
            }
        }
        if (call.user != null) {
            Map<String, JsonElement> sent = lastSent.get(str(call.user, "id"));
            if (sent == null) {
                sent = new LinkedHashMap<>();
                lastSent.put(str(call.user, "id"), sent);
            }
            sent.put(call.endpoint, call.body);
        }
        callingDevice = call.deviceHash;
        if (call.endpoint.equals(failNext)) {
            failNext = null;
            throw new IllegalStateException("server error");
        }
        try {
            return handle(call);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return envelope("E0001", "服务异常：" + e, new JsonObject());
        }
    }

    private static String endpointOf(String path) {
        if (path.startsWith("/api/")) {
            return path.substring(5);
        }
        if (path.startsWith("/app/")) {
            return path.substring(5);
        }
        if (path.startsWith("/kyh-api/")) {
            return "ANTISTEP_CONFIG";
        }
        if (path.startsWith("/kyh-data-detection/")) {
            return "ANTISTEP_UPLOAD";
        }
        return path.replaceAll("^/+", "");
    }

    /** The app sends 13 digits of time before the token; the anti-cheat library sends it bare. */
    private static String tokenOf(String header) {
        if (header == null) {
            return null;
        }
        if (header.length() >= 13 && header.substring(0, 13).matches("\\d{13}")) {
            return header.substring(13);
        }
        return header;
    }

    private void decodeBody(Call call, String raw) {
        if (raw == null || raw.trim().isEmpty()) {
            return;
        }
        JsonElement outer;
        try {
            outer = JsonParser.parseString(raw);
        } catch (RuntimeException e) {
            return;
        }
        if (!outer.isJsonObject()) {
            return;
        }
        JsonObject o = outer.getAsJsonObject();
        if (!o.has("content")) {
            call.body = o;
            return;
        }
        JsonElement content = o.get("content");
        if (content.isJsonObject()) {
            call.body = content.getAsJsonObject();
            return;
        }
        if (!content.isJsonPrimitive()) {
            return;
        }
        String text = content.getAsString().trim();
        if (text.startsWith("{")) {
            call.body = JsonParser.parseString(text).getAsJsonObject();
            return;
        }
        for (String[] k : candidateKeys(call.deviceHash)) {
            try {
                String plain = Crypto.decrypt(k[0], k[1], text);
                JsonElement e = JsonParser.parseString(plain);
                if (e.isJsonObject()) {
                    call.body = e.getAsJsonObject();
                    call.key = k[0];
                    call.iv = k[1];
                    return;
                }
            } catch (Exception ignored) {
                // not this key
            }
        }
        call.body.addProperty("undecodable", text);
    }

    /** The device's own key first, then every key handed out, then the app's built-in keys. */
    private List<String[]> candidateKeys(String deviceHash) {
        List<String[]> keys = new ArrayList<>();
        JsonObject own = deviceHash == null ? null : deviceKeys.get(deviceHash);
        if (own != null) {
            keys.add(new String[]{str(own, "key"), str(own, "iv")});
        }
        for (JsonObject k : deviceKeys.values()) {
            if (k != own) {
                keys.add(new String[]{str(k, "key"), str(k, "iv")});
            }
        }
        String key = System.getProperty("youbang.aesKey");
        String iv = System.getProperty("youbang.aesIv");
        if (key != null && iv != null) {
            keys.add(new String[]{key, iv});
        }
        for (JsonElement e : array(data, "clientKeys")) {
            JsonObject k = e.getAsJsonObject();
            keys.add(new String[]{str(k, "key"), str(k, "iv")});
        }
        return keys;
    }

    /** Encrypts a reply field with the key the request came with (the app decrypts it with its own). */
    private String encryptFor(Call call, String plain) {
        plain = plain.replace("{base}", call.base);
        try {
            if (call.key != null) {
                return Crypto.encrypt(call.key, call.iv, plain);
            }
            List<String[]> keys = candidateKeys(call.deviceHash);
            if (keys.isEmpty()) {
                return plain;
            }
            return Crypto.encrypt(keys.get(0)[0], keys.get(0)[1], plain);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ================================================================ dispatch

    private JsonObject handle(Call c) {
        JsonObject b = c.body;
        switch (c.endpoint) {
            // ---------------------------------------------------- start, key exchange, settings
            case "GET_IK":
                return keyExchange(c);
            case "GET_SERVER_TIME":
            case "getAppSystemTime": {
                JsonObject d = new JsonObject();
                d.addProperty("systemTime", System.currentTimeMillis());
                d.addProperty("bindTime", "");
                return ok(d);
            }
            case "GET_CITY_LIST":
            case "getProviceCityInfo": {
                JsonObject d = new JsonObject();
                d.add("proviceCityList", catalogue("cities"));
                return ok(d);
            }
            case "UP_GET_CARD_TYPE_LIST":
                // {idCardInfoList: [...]} (an object: catalogue() would answer an empty array)
                return ok(catalogueObject("cardTypes"));

            // ---------------------------------------------------- login and register
            case "LOGIN_CHECK":
                return loginCheck(c);
            case "SEND_VERIFICATION_CODE":
            case "GET_CODE":
            case "getSmsCode":
                return sendSmsCode(c);
            case "SUBMIT_VERIFICATION_CODE_LOGIN":
                return smsLogin(c);
            case "LOGIN":
                return gestureLogin(c);
            case "HAVE_GESTURE_PASSWORD":
            case "existHandpwd": {
                JsonObject u = userByPhone(first(b, "phone", "phoneNo", "account"));
                if (u == null && c.user != null) {
                    u = c.user;
                }
                if (u != null && has(u, "gestureHash")) {
                    return envelope("A1020", "已设置手势密码", new JsonObject());
                }
                return envelope("A0011", "未设置手势密码", new JsonObject());
            }
            case "CHECK_SMS_CODE":
                return checkSmsCode(c);
            case "STORED_PROCEDURE": {
                // the move ends while the app waits: the first status query finds it done
                JsonObject u = users.get(String.valueOf(first(b, "userId")));
                if (u == null) {
                    return envelope("A1161", "账户数据迁移失败", new JsonObject());
                }
                u.remove("migrating");
                return ok(new JsonObject());
            }
            case "RESTORED_PROCEDURE":
                return userByPhone(first(b, "account")) == null ? envelope("A1161", "账户数据迁移失败", new JsonObject())
                        : envelope("A1157", "账户数据迁移中，请稍候", new JsonObject());
            case "SEND_EMAIL_VERIFICATION_CODE":
            case "IDENTITY_SEND_EMAIL_VERIFICATION_CODE":
                return sendEmailCode(c);
            case "COMMIT_EMAIL_VERIFICATION_CODE":
            case "IDENTITY_COMMIT_EMAIL_VERIFICATION_CODE":
                return checkEmailCode(c);
            case "GET_GROWTH_PLAN_SUPERNATANT":
                // a friend's breakthrough, from the friends' stored growth-plan progress: the main screen is told
                // each stage once (it fetches the team invitations only when there is none)
                return ok(breakthrough(c.user, "breakthroughsMain"));
            case "UPDATE_NEED_FORCE":
                return ok(appUpdate(first(b, "phoneSystem"), first(b, "appVersion")));
            case "REGISTER":
                return register(c);
            case "SUBMIT_INVITE_CODE": {
                // the code of an account (data.json inviteCode): a member's code leads to the identity
                // check (inviteType 1), an agent's to the account setting with the real name (2)
                String code = first(b, "inviteCd");
                for (JsonObject inviter : users.values()) {
                    if (code != null && !code.isEmpty() && code.equalsIgnoreCase(str(inviter, "inviteCode"))) {
                        JsonObject d = new JsonObject();
                        d.addProperty("inviteType", isAgent(inviter) ? "2" : "1");
                        return ok(d);
                    }
                }
                return envelope("A1012", "请核对邀请码后重新输入", new JsonObject());
            }
            case "REGISTER_SUBMISSION_OF_FOUR_ELEMENTS":
                return fourElements(c);
            case "FRIEND_BASE_PERSON_INFO":
                return personInfo(c);
            case "RESET_PWD":
            case "SET_WITHDRAW_PWD":
                return setPassword(c);
            case "CHECK_USER_PWD": {
                String type = first(b, "pwdType", "type");
                String field = "5".equals(type) ? "gestureHash" : "6".equals(type) ? "withdrawHash" : "pwdHash";
                if (checkHash(c.user, field, first(b, "pwd", "password"))) {
                    return ok(new JsonObject());
                }
                // the app's screens take A1071 as a pass too: a wrong password gets the login-error code
                return envelope("A1026", "密码错误", new JsonObject());
            }
            case "UPDATE_LOGIN_PWD": {
                // oPwd: the old password, nPwd: the new one
                String pwd = first(b, "nPwd");
                if (!checkHash(c.user, "pwdHash", first(b, "oPwd"))) {
                    return envelope("A1026", "原密码错误", new JsonObject());
                }
                if (pwd == null || pwd.isEmpty()) {
                    return envelope("A1002", "请输入新密码", new JsonObject());
                }
                c.user.addProperty("pwdHash", Crypto.hash(str(c.user, "salt"), pwd));
                return ok(new JsonObject());
            }
            case "CHECK_WITHDRAW_PWD":
                // ActivityGetCashApply: A1059 leads to entering the password, A1058 to setting one first
                return has(c.user, "withdrawHash") ? envelope("A1059", "已设置提现密码", new JsonObject())
                        : envelope("A1058", "未设置提现密码", new JsonObject());
            case "FULL_MEMBER_CHANGE_PHONE":
            case "CHANGE_ACCOUNT_BY_POLICY":
                return changePhone(c);
            case "LOGIN_OUT":
                revokedTokens.add(c.token);
                tokens.remove(c.token);
                return ok(new JsonObject());
            case "checkToken":
                return ok(new JsonObject());

            // ---------------------------------------------------- user record
            case "GET_USER_NEW_INFO":
            case "updateUserLevelInfo":
                return ok(publicUser(c.user, false));
            case "MY_PAGE_INFO_DATA":
            case "getMyPageInfo": {
                JsonObject d = new JsonObject();
                d.addProperty("headImg", str(c.user, "photoPath"));
                d.addProperty("nickName", nickName(c.user));
                return ok(d);
            }
            case "GET_MY_INFO":
            case "getMyInfo":
                return ok(myInfo(c.user));
            case "UPDATE_PETNAME":
            case "updatePetName": {
                String name = first(b, "petName", "nickName", "name");
                if (name != null && !name.isEmpty()) {
                    c.user.addProperty("petName", name);
                }
                JsonObject d = new JsonObject();
                d.add("user", publicUser(c.user, false));
                d.addProperty("petName", str(c.user, "petName"));
                return ok(d);
            }
            case "COMMIT_PERFECT_INFO": {
                JsonObject src = b.has("piDto") && b.get("piDto").isJsonObject() ? b.getAsJsonObject("piDto") : b;
                copyIfPresent(src, "gender", c.user, "sex");
                copyIfPresent(src, "birthday", c.user, "birthDay");
                copyIfPresent(src, "height", c.user, "height");
                copyIfPresent(src, "weight", c.user, "weight");
                copyIfPresent(src, "province", c.user, "province");
                copyIfPresent(src, "city", c.user, "city");
                copyIfPresent(src, "email", c.user, "email");
                return ok(new JsonObject());
            }
            case "saveMyInfo": {
                for (Map.Entry<String, JsonElement> e : b.entrySet()) {
                    if (!e.getKey().endsWith("Hash") && !"id".equals(e.getKey()) && !"salt".equals(e.getKey())) {
                        c.user.add(e.getKey(), e.getValue());
                    }
                }
                copyIfPresent(b, "birthday", c.user, "birthDay");
                copyIfPresent(b, "gender", c.user, "sex");
                return ok(myInfo(c.user));
            }
            case "UPLOAD_HEAD_IMG":
            case "uploadHeadImg": {
                String img = first(b, "headImgBase64", "headImg");
                if (img != null && !img.isEmpty()) {
                    c.user.addProperty("photoPath", "head/" + str(c.user, "id") + "-" + System.currentTimeMillis() + ".png");
                }
                JsonObject d = new JsonObject();
                d.addProperty("headImg", str(c.user, "photoPath"));
                d.addProperty("photoPath", str(c.user, "photoPath"));
                return ok(d);
            }
            case "GET_MY_INTRODUCE_INFO":
            case "getMyIntroduceInfo": {
                // agentId: the card asked for (another agent's, opened from a link), else one's own
                JsonObject who = users.containsKey(String.valueOf(first(b, "agentId"))) ? users.get(first(b, "agentId")) : c.user;
                JsonObject intro = lastBody(who, "UPDATE_MY_INTRODUCE_INFO");
                JsonObject d = intro == null ? new JsonObject() : intro.deepCopy();
                d.addProperty("userId", str(who, "id"));
                d.addProperty("userName", str(who, "username"));
                d.addProperty("userPhoto", str(who, "photoPath"));
                d.addProperty("userSex", str(who, "sex"));
                if (!d.has("contactMobile")) {
                    d.addProperty("contactMobile", str(who, "account"));
                }
                return ok(d);
            }
            case "getLookMyPageInfo":
                return ok(myPage(c.user));

            // ---------------------------------------------------- steps and ranking
            case "UPLOAD_STEP_DATA":
            case "uploadStep":
                return uploadSteps(c);
            case "GET_STEP_DATA":
                return ok(stepData(c.user));
            case "GET_RANKING_INFO":
                return ok(ranking(c.user));
            case "SHARE_RANKING_PIC":
            case "SHARE_WALK_PIC":
            case "SHARE_REST_PIC":
            case "THINK_SHARE_PICTURE":
            case "SHARE_BADGE":
            case "SHARE_MONTH_CHECK_PIC":
            case "shareTaskPic":
            case "shareTaskStatusPic":
            case "shareExperienceTaskPic":
            case "shareExperienceTaskStatusPic": {
                JsonObject d = new JsonObject();
                d.addProperty("success", Base64.getEncoder().encodeToString(placeholderPng(c.endpoint)));
                d.add("reMap", b);
                return ok(d);
            }

            // ---------------------------------------------------- sleep
            case "UPLOAD_SLEEP_DATA":
                return uploadSleep(c);
            case "GET_SLEEP_DATA":
                return ok(sleepSeven(c.user));
            case "GET_SLEEP_DAY":
                return ok(sleepDays(c.user));

            // ---------------------------------------------------- daily question
            case "GET_QUESTION":
                return ok(question(c.user));
            case "SUBMIT_ANSWER":
                return submitAnswer(c);
            case "MY_HISTORY_ANSWER":
                return ok(answerHistory(c.user, first(b, "pageNum")));
            case "THINK_SHARE_QUESTION": {
                JsonObject q = todaysQuestion();
                JsonObject d = new JsonObject();
                d.addProperty("shareTitle", "每日健康一问");
                d.addProperty("shareContent", q == null ? "" : str(q, "description"));
                return ok(d);
            }

            // ---------------------------------------------------- tasks
            case "GET_NOW_TASK_LIST":
                return ok(taskList(c.user, first(b, "taskType")));
            case "DAY_TASK_COMPLETE":
                return completeTask(c, first(b, "taskType"), first(b, "taskId"));
            case "TASK_HISTORY_LIST":
                return ok(taskHistory(c.user));

            // ---------------------------------------------------- badges, points
            case "GET_BADGE_LIST":
                return ok(badges(c.user, false));
            case "GET_BADGE_SUS_LIST":
                return ok(badges(c.user, true));
            case "GET_MONTH_POINT_INFO":
                return ok(pointsOfMonth(c.user));
            case "getMyStar":
                return ok(myStar(c.user));
            case "getThisMonthStarsRecords":
            case "getThisMonthStarsBill":
            case "getHistoryMonthStars":
            case "getHistoryMonthStarsBill":
                return ok(starsOfMonth(c.user, c.endpoint.endsWith("Bill"), c.endpoint.startsWith("getThis") ? null : first(b, "monthUnit")));
            case "getHistoryMonthStarsLists":
            case "getHistoryMonthStarsBillLists":
                return ok(starMonths(c.user, c.endpoint.contains("Bill")));
            case "GET_HISTORY_POINT_INFO":
                return ok(pointMonths(c.user));

            // ---------------------------------------------------- presents
            case "RECEIVE_PRESENTS":
                return receivePresent(c.user, first(b, "id", "presentId", "orderId"));
            case "GET_MY_GIFT_LIST":
                return ok(presents(c.user));
            case "UPDATE_PRESENTS_USED": {
                // only a present the user received is marked used (result "1")
                String id = first(b, "id", "presentId", "orderId");
                if (!set(receivedPresents, str(c.user, "id")).contains(id)) {
                    return envelope("A1420", "礼品未领取", new JsonObject());
                }
                set(usedPresents, str(c.user, "id")).add(id);
                JsonObject d = new JsonObject();
                d.addProperty("result", "1");
                return ok(d);
            }
            case "GET_PRESENTS_INFO": {
                String id = first(b, "id", "presentId", "orderId");
                for (JsonElement e : array(data, "presents")) {
                    if (str(e.getAsJsonObject(), "id").equals(id)) {
                        JsonObject p = e.getAsJsonObject().deepCopy();
                        p.addProperty("used", set(usedPresents, str(c.user, "id")).contains(id) ? "1" : "0");
                        // the detail page reads data.presentInfo
                        JsonObject d = new JsonObject();
                        d.add("presentInfo", p);
                        return ok(d);
                    }
                }
                return envelope("A1420", "礼品不存在", new JsonObject());
            }
            case "getMyPolicyList": {
                JsonObject d = new JsonObject();
                d.add("policyList", policies(c.user));
                d.add("productList", catalogue("products"));
                return ok(d);
            }

            // ---------------------------------------------------- wallet
            case "GET_CASH_INFO": {
                JsonObject d = new JsonObject();
                d.addProperty("totalCash", str(c.user, "cash"));
                d.addProperty("roleId", str(c.user, "roleId"));
                d.addProperty("exchangeCashDesc", str(catalogueObject("wallet"), "exchangeCashDesc"));
                return ok(d);
            }
            case "GET_USER_CARD_LIST": {
                JsonObject d = new JsonObject();
                d.add("bankCardList", cards(c.user));
                return ok(d);
            }
            case "GET_DEFAULT_CARD": {
                JsonArray cards = cards(c.user);
                if (cards.size() == 0) {
                    return envelope("A1060", "未绑定银行卡", new JsonObject());
                }
                // the cash screens read defBankCard as an array (its first entry is the default card)
                JsonArray def = new JsonArray();
                def.add(cards.get(0));
                JsonObject d = new JsonObject();
                d.add("defBankCard", def);
                return ok(d);
            }
            case "ADD_NEW_CARD": {
                JsonObject card = bankOf(first(b, "bankNo"));
                card.addProperty("id", "card" + System.currentTimeMillis());
                card.addProperty("cardNo", first(b, "cardNo"));
                cards(c.user).add(card);
                return ok(new JsonObject());
            }
            case "DEL_BANK_CARD": {
                JsonArray cards = cards(c.user);
                String id = first(b, "id");
                for (int i = cards.size() - 1; i >= 0; i--) {
                    if (String.valueOf(id).equals(str(cards.get(i).getAsJsonObject(), "id"))) {
                        cards.remove(i);
                    }
                }
                return ok(new JsonObject());
            }
            case "EXCUTE_CASH_TO_BANK": {
                if (!checkHash(c.user, "withdrawHash", first(b, "pwd"))) {
                    return envelope("A1034", "提现密码错误", new JsonObject());
                }
                double amount;
                try {
                    amount = Double.parseDouble(first(b, "cashAmount"));
                } catch (RuntimeException e) {
                    amount = 0;
                }
                double cash = Double.parseDouble(str(c.user, "cash").isEmpty() ? "0" : str(c.user, "cash"));
                if (amount <= 0 || amount > cash) {
                    return envelope("A1107", "可提现金额不足", new JsonObject());
                }
                c.user.addProperty("cash", String.format(Locale.ROOT, "%.2f", cash - amount));
                JsonObject rec = new JsonObject();
                rec.addProperty("detailDesc", "提现到银行卡" + tail(first(b, "cardNo")));
                // the records read whole yuan (ActivityCashRecordAdapter parses an int, as the Me page's totalCash is one)
                rec.addProperty("detailCash", String.valueOf(-Math.round(amount)));
                rec.addProperty("detailTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
                rec.addProperty("detailStatus", "处理中");
                rec.addProperty("detailType", "2");
                list(cashRecords, str(c.user, "id")).add(rec);
                addMessage(c.user, "2", "提现申请已提交", "您申请提现" + String.format(Locale.ROOT, "%.2f", amount)
                        + "元到银行卡" + tail(first(b, "cardNo")) + "，预计1-3个工作日到账。", "04");
                return ok(new JsonObject());
            }
            case "GET_CASH_DETAIL_INFO": {
                String type = first(b, "detailType");
                JsonArray rows = new JsonArray();
                List<JsonObject> mine = list(cashRecords, str(c.user, "id"));
                for (int i = mine.size() - 1; i >= 0; i--) {
                    if (type == null || type.isEmpty() || "0".equals(type) || type.equals(str(mine.get(i), "detailType"))) {
                        rows.add(mine.get(i).deepCopy());
                    }
                }
                JsonObject d = new JsonObject();
                d.add("CashDetailEntList", rows);
                return ok(d);
            }
            case "GET_CAN_ADD_CARD": {
                JsonObject d = new JsonObject();
                d.add("bankList", catalogue("banks"));
                return ok(d);
            }


            // ---------------------------------------------------- agreements, popups, messages
            case "JUDGE_AGREEMENT_SHOW":
            case "LOGIN_JUDGE_AGREEMENT_SHOW":
            case "getPrivateAgreement": {
                JsonObject d = catalogueObject("agreement").deepCopy();
                d.addProperty("state", c.user != null && str(d, "id").equals(str(c.user, "agreedTerms")) ? 1 : 0);
                return ok(d);
            }
            case "SAVE_AGREEMENT_SHOW":
                if (c.user != null && "1".equals(first(b, "state"))) {
                    c.user.addProperty("agreedTerms", first(b, "termsId"));
                }
                return ok(new JsonObject());
            case "POPUP_MSG_REMIND": {
                String wanted = first(b, "bsnisScenarioType");
                JsonArray popups = new JsonArray();
                for (JsonElement e : catalogue("popups")) {
                    if (wanted == null || wanted.isEmpty()
                            || Arrays.asList(wanted.split(",")).contains(str(e.getAsJsonObject(), "bsnisScenario"))) {
                        popups.add(e);
                    }
                }
                JsonObject d = new JsonObject();
                d.add("popUpMsgList", popups);
                return ok(d);
            }
            case "GET_MESSAGE_LIST":
                return ok(messageCentre(c.user, first(b, "msgType"), first(b, "pageNum"), first(b, "pageSize")));
            case "DIS_RED_POINT":
                // msgType 1: health-service box, 2: notices; both seen up to now
                c.user.addProperty("messagesRead" + ("1".equals(first(b, "msgType")) ? "1" : "2"), System.currentTimeMillis());
                return ok(new JsonObject());
            case "QUERY_STEP_CFG":
                return ok(stepBinding(c.user));
            case "UNBIND_QUERY_STEP_CFG":
                if (!"1".equals(str(stepBinding(c.user), "status"))) {
                    return envelope("A1047", "您还没有关联微信小程序", new JsonObject());
                }
                c.user.addProperty("weChatUnbound", true);
                return ok(new JsonObject());
            case "GET_MU_BIND_DATA":
                return envelope("A1061", "未绑定手环", new JsonObject());

            // ---------------------------------------------------- health information and courses
            case "GET_AIA_INFORMATION_HOME":
                return ok(informationHome(c.user));
            case "AIA_INMORETION_LIST": {
                // screen: the tab's tag (its order in articleTags, 0 all); sort 1: most read first; a page of pageSize from pageNo 1
                String tag = null;
                for (JsonElement t : catalogue("articleTags")) {
                    if (String.valueOf(num(t.getAsJsonObject(), "order")).equals(first(b, "screen"))) {
                        tag = str(t.getAsJsonObject(), "tagName");
                    }
                }
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement e : array(data, "articles")) {
                    boolean tagged = tag == null;
                    for (JsonElement t : array(e.getAsJsonObject(), "tags")) {
                        tagged |= str(t.getAsJsonObject(), "tagName").equals(tag);
                    }
                    if (tagged) {
                        found.add(e.getAsJsonObject());
                    }
                }
                if ("1".equals(first(b, "sort"))) {
                    found.sort((x, y) -> Long.compare(num(y, "watchCount"), num(x, "watchCount")));
                }
                int size = num(b, "pageSize") > 0 ? (int) num(b, "pageSize") : Math.max(1, found.size());
                int from = (int) Math.max(0, num(b, "pageNo") - 1) * size;
                JsonObject d = new JsonObject();
                JsonArray list = new JsonArray();
                for (int i = from; i < Math.min(found.size(), from + size); i++) {
                    list.add(articleListItem(found.get(i)));
                }
                d.add("informations", list);
                return ok(d);
            }
            case "GET_USER_MODULE_POPUP":
                return modulePopup(c.user, first(b, "moduleId"));
            case "perfectIdentitInfo": {
                // the identity asked before a module opens: kept as PERFECT_ID_CARD keeps it, with the name;
                // then the module's answer (its notice as A1735, which offers 前往了解)
                JsonObject kept = perfectIdCard(c.user, String.valueOf(first(b, "cardNum")));
                if (!OK.equals(str(kept, "code"))) {
                    return kept;
                }
                c.user.addProperty("username", String.valueOf(first(b, "userName")));
                JsonObject reply = modulePopup(c.user, first(b, "moduleId"));
                return "A1732".equals(str(reply, "code")) ? envelope("A1735", str(reply, "msg"), reply.getAsJsonObject("data")) : reply;
            }
            case "GET_USER_MODULE_POPUP_STATE":
                // the person turned the module's notice off
                set(modulePopupsOff, str(c.user, "id")).add(String.valueOf(first(b, "moduleId")));
                return ok(new JsonObject());
            case "AIA_INMORETION_LIST_TAGS":
                return ok(catalogue("articleTags"));
            case "AIA_INMORETION_DETAILS": {
                JsonObject a = article(first(b, "informationId"));
                if (a == null) {
                    return envelope("A0001", "资讯不存在", new JsonObject());
                }
                String id = str(a, "informationId");
                JsonObject d = new JsonObject();
                d.addProperty("watchCount", num(a, "watchCount"));
                d.addProperty("likeCount", likes(id));
                d.addProperty("isLike", set(likedArticles, str(c.user, "id")).contains(id) ? 1 : 0);
                d.addProperty("isCollection", set(collectedArticles, str(c.user, "id")).contains(id) ? 1 : 0);
                d.addProperty("shareTitle", str(a, "title"));
                d.addProperty("shareContent", str(a, "description"));
                return ok(d);
            }
            case "LIKE_INFO":
            case "COLLECT_INFO": {
                JsonObject a = article(first(b, "informationId"));
                if (a == null) {
                    return envelope("A0001", "资讯不存在", new JsonObject());
                }
                Set<String> mine = set("LIKE_INFO".equals(c.endpoint) ? likedArticles : collectedArticles, str(c.user, "id"));
                // the app sends the state it shows: 0 asks to like/collect, 1 to take it back
                if ("1".equals(first(b, "state"))) {
                    mine.remove(str(a, "informationId"));
                } else {
                    mine.add(str(a, "informationId"));
                }
                return "LIKE_INFO".equals(c.endpoint) ? ok(new com.google.gson.JsonPrimitive(likes(str(a, "informationId"))))
                        : ok(new JsonObject());
            }
            case "COLLECTION_LIST":
                return ok(collection(c.user, first(b, "targetType")));
            case "GET_TRAINING_COURSE_LIST": {
                JsonObject d = new JsonObject();
                JsonArray list = new JsonArray();
                for (JsonElement e : array(data, "courses")) {
                    list.add(courseListItem(e.getAsJsonObject()));
                }
                d.add("bannerActivityList", new JsonArray());
                d.add("trainingCourseList", list);
                d.addProperty("rowCount", list.size());
                return ok(d);
            }
            case "GET_TRAINING_COURSE_DICTIONARY_INFO":
                return ok(catalogueObject("courseDictionary").deepCopy());
            case "GET_TRAINING_COURSE_DETAIL":
            case "BROADCASE_VIDEO": {
                JsonObject course = course(first(b, "courseId", "targetId"));
                if (course == null) {
                    return envelope("A1437", "课程已下线", new JsonObject());
                }
                JsonObject d = course.deepCopy();
                d.addProperty("courseVideo", encryptFor(c, str(course, "courseVideo")));
                d.addProperty("isCollectFlag", set(collectedCourses, str(c.user, "id")).contains(str(course, "courseId")) ? 1 : 0);
                if ("BROADCASE_VIDEO".equals(c.endpoint)) {
                    // the player's "uses %sMB of data" prompt reads trainCourse.courseSize
                    d.addProperty("courseSize", str(course, "courseSize"));
                    JsonObject w = new JsonObject();
                    w.add("trainCourse", d);
                    return ok(w);
                }
                // TrainingCourseDetailActivity reads data.courseInfo
                JsonObject w = new JsonObject();
                w.add("courseInfo", d);
                return ok(w);
            }
            case "COLLECT_OR_CANCEL_VIDEO": {
                JsonObject course = course(first(b, "targetId", "courseId"));
                if (course == null) {
                    return envelope("A1437", "课程已下线", new JsonObject());
                }
                Set<String> mine = set(collectedCourses, str(c.user, "id"));
                if ("1".equals(first(b, "isCancelFlag"))) {
                    mine.remove(str(course, "courseId"));
                } else {
                    mine.add(str(course, "courseId"));
                }
                return ok(new JsonObject());
            }
            case "getProductList": {
                JsonObject d = new JsonObject();
                d.add("productDtos", catalogue("products"));
                d.addProperty("addNum", 0);
                return ok(d);
            }

            // ---------------------------------------------------- feedback
            case "UPLOAD_FEED_BACK":
            case "UPLOAD_FEED_BACK_UN_LOGIN":
                return ok(storeFeedback(c));
            case "EVALUATE_SUBMIT":
                // a reply is rated once: it then shows as rated
                for (JsonObject fb : list(feedback, str(c.user, "id"))) {
                    if (str(fb, "leavewordId").equals(first(b, "leavewordId"))) {
                        fb.addProperty("isEvaluated", "0");
                        fb.addProperty("evaluateValue", first(b, "value"));
                        fb.addProperty("evaluateSolution", first(b, "solution"));
                    }
                }
                return ok(new JsonObject());
            case "GET_FED_BACK_LIST": {
                JsonObject d = new JsonObject();
                JsonArray list = new JsonArray();
                List<JsonObject> mine = list(feedback, str(c.user, "id"));
                for (int i = mine.size() - 1; i >= 0; i--) {
                    list.add(mine.get(i).deepCopy());
                }
                d.add("feedBackList", list);
                return ok(d);
            }

            // ---------------------------------------------------- other tasks of the anti-cheat library
            case "ANTISTEP_CONFIG":
                return ok(catalogueObject("antiStepConfig"));

            // ---------------------------------------------------- splash ad (CheckAndDownAdService)
            case "GET_ADV_INFO":
                return ok(splashAd(c.user != null));

            // ---------------------------------------------------- tasks part: card and day tasks, team tasks, monthly exam, growth plan
            case "receiveTask":
                return receiveCardTask(c);
            case "getNewPresents":
                return cardTaskReward(c);
            case "getTodayTaskReward":
                return todayTaskReward(c);
            case "ExclusiveTaskReward":
                return exclusiveTaskReward(c);
            case "EXCLUSIVE_TASK":
                // the exclusive tab opened: its 新 tag is not shown again
                taskState(c.user, "exclusive").addProperty("seen", dateBefore(0));
                return ok(new JsonObject());
            case "MONTH_TASK_QUESTION":
                return ok(examQuestions());
            case "MONTH_TASK_SUBMIT_ANSWER":
                return submitExam(c);
            case "getMETaskDes":
                // an agent's questionnaire page reads the exam's rules (RuleBean), a client's result page the result
                return isAgent(c.user) ? ok(examRule(c.user)) : ok(examResult(c.user));
            case "getMouthsTask":
            case "GET_MONTH_TASK_RULE":
                // a client who opens this month's exam has seen it: no reminder window any more
                examMonthKept(c.user).addProperty("seen", true);
                return ok(examRule(c.user));
            case "GET_MONTH_ALERT_WINDOW": {
                // the data tab's reminder: this month's exam published to the client, neither seen (opened) nor answered
                JsonObject mine = examMonthKept(c.user);
                boolean remind = !isAgent(c.user) && examPublishOf(c.user) != null && num(mine, "answerTimes") == 0 && !has(mine, "seen");
                JsonObject d = new JsonObject();
                d.addProperty("resType", remind);
                return ok(d);
            }
            case "MONTH_TASK_PAPER":
                return examPaper(c);
            case "GET_PAPER_DATA":
                return ok(examQuestions());
            case "GET_USER_OF_AGENT":
                return ok(examClients(c.user, c.body));
            case "PUBLISH_EXAM":
            case "PUBLISH_EXAM_DATA":
                return publishExam(c);
            case "MONTH_PUBLIC_HISTORY":
                return ok(examPublishes(c.user, first(c.body, "pageNum"), first(c.body, "pageSize")));
            case "GET_QUESTIONS_ANSWERS":
                return ok(examNotes(c.user));
            case "GET_MONTH_EXAM_GIFT":
                return examGift(c);
            case "receiveGroupTaskAuth":
                return teamAuth(c);
            case "receiveGroupTask":
                return receiveTeamTask(c);
            case "getGroupTaskDetail":
                return teamDetail(c);
            case "getFriends":
                return ok(friendsFor(c.user, first(b, "groupId")));
            case "joinRequest":
                return inviteToTeam(c);
            case "GET_GROUP_TASK_INVITE":
                inviteByTaskCode(c.user, first(b, "inviteToken"));
                return ok(teamInvites(c.user));
            case "applyDetail":
                return teamInvite(c);
            case "acceptUserJoinGroupTask":
                return acceptTeamInvite(c);
            case "saveGroupTaskAnswerResult":
                return saveTeamAnswer(c);
            case "userUnlockQuestion":
                return unlockTeamQuestion(c);
            case "receiveReward":
                return claimTeamReward(c);
            case "result":
                return ok(stepResult(c));
            case "groupTaskProcess":
                return teamInteraction(c);
            case "getMsgGrouptask":
                return ok(teamNotices(c.user, first(b, "groupId")));
            case "getApplyFriend":
                return acceptTeamFriend(c);
            case "modifyGroupTaskPetName":
                return renameTeam(c);
            case "getGroupTaskStrategy":
                return teamStrategy(c);
            case "getGrowthPlanSupernatant":
                return ok(breakthrough(c.user, "breakthroughs"));
            case "getGroupTaskRewardRule": {
                JsonObject rule = teamTaskData(groupTask(first(b, "groupTaskId"))).getAsJsonObject("rule");
                return rule == null ? fromCatalogue(c) : ok(rule.deepCopy());
            }
            case "receiveNewTask":
            case "receiveNewReward":
                return explore(c);
            case "experienceTask":
            case "experienceTaskPresents":
            case "appExperienceTask":
                return experience(c);
            case "OPEN_GROWTHPLAN":
            case "GET_STRATEGY":
            case "RECEIVE_NEXT_PASS":
            case "HEALTH_TEST_SUBMIT":
            case "RECEIVE_REWARD":
            case "EXTRACT_REWARD":
            case "GO_NEXT_PASS":
            case "PASS_TASK_NOW":
            case "HELP_PASS_TASK":
            case "GIVE_PASS_GIFT":
                return growthPlan(c);
            // task history (NewMyTaskActivity), move protect and its reminder switch
            case "getHisTabs":
                return ok(historyTabs(c.user));
            case "getHisTasks":
                return ok(historyTasks(c.user, first(b, "taskType")));
            case "MOVE_PROTECT":
                return ok(moveProtect(c.user));
            case "submitStepNumInfo":
                return moveProtectPunch(c);
            case "querySuccessDetailed":
                return moveProtectDays(c);
            case "UPDATE_PUSH_STATUS":
            case "UPDATE_NGCI_STATUS":
                return pushStatus(c);

            // ---------------------------------------------------- Me tab: clients, invitations, chat, account security
            case "getCustomerList":
                return ok(customerList(c.user, b));
            case "sendTpushMessageByAgent": {
                // the agent reminds one of its clients who has not checked in today: a notice in the client's messages
                JsonObject client = users.get(first(b, "userId"));
                if (client == null || !isClientOf(client, c.user) || !str(c.user, "id").equals(first(b, "agentId"))) {
                    return envelope("A1001", "该用户不是您的客户", new JsonObject());
                }
                if (doneToday(client, "1", null)) {
                    return envelope("A1002", "该客户今日已打卡", new JsonObject());
                }
                addMessage(client, "2", "打卡提醒", "您的健康伙伴" + nickName(c.user) + "提醒您：今天还没有打卡哦。", "05");
                return envelope("A0000", "提醒成功", new JsonObject());
            }
            case "CUSTOM.MY_CUSTOM_INFO":
                return customerInfo(c.user, users.get(first(b, "userId")));
            case "UP_VALIDATE_INVITE_CODE": {
                // the upgrade by invitation: the code must be an agent's (not the user's own)
                String code = first(b, "inviteCd");
                for (JsonObject agent : users.values()) {
                    if (agent != c.user && isAgent(agent) && code != null && !code.isEmpty() && code.equalsIgnoreCase(str(agent, "inviteCode"))) {
                        return ok(new JsonObject());
                    }
                }
                return envelope("A1121", "邀请码无效，请核对后重新输入", new JsonObject());
            }
            case "GET_ECM_INVITETION_INFO":
                return ok(ecmInvitees(c.user));
            case "getMyUnRegisterCustomerlist":
                return ok(unregisteredClients(c.user, first(b, "type")));
            case "GET_INVITATION_RECORD":
                return ok(invitationRecords(c.user, first(b, "pageNo"), first(b, "pageSize")));
            case "INTERACTIVE_MESSAGE.MESSAGE_LIST":
                return chatMessages(c.user, first(b, "senderId"), first(b, "currentMsgId"));
            case "INTERACTIVE_MESSAGE.MESSAGE_SEND":
                return sendChat(c.user, first(b, "receiverId"), first(b, "templateId"), first(b, "arguments"));
            case "INTERACTIVE_MESSAGE.MESSAGE_SENDER_LIST": {
                JsonObject d = new JsonObject();
                d.add("unreads", chatPartners(c.user));
                return ok(d);
            }
            case "INTERACTIVE_MESSAGE.MESSAGE_SENDER_DEL":
                chatHidden(c.user).put(String.valueOf(first(b, "senderId")), System.currentTimeMillis());
                return ok(new JsonObject());
            case "INTERACTIVE_MESSAGE.INTERACTIVE_MESSAGE_UNREAD_SIZE": {
                int unread = 0;
                for (JsonElement e : chatPartners(c.user)) {
                    unread += (int) num(e.getAsJsonObject(), "counts");
                }
                JsonObject d = new JsonObject();
                d.addProperty("unReads", String.valueOf(unread));
                return ok(d);
            }
            case "INTERACTIVE_MESSAGE.AGENT_MESSAGE_TEMPLATE":
                return ok(chatTemplates(first(b, "claId")));
            // group messages: an agent's groups of its own clients, a template sent to each member
            case "INTERACTIVE_MESSAGE.AGENT_GROUP_MESSAGE_LIST":
                return ok(messageGroupList(c.user));
            case "INTERACTIVE_MESSAGE.GROUP_MESSAGE_CREATE":
                return saveMessageGroup(c.user, null, b);
            case "INTERACTIVE_MESSAGE.GROUP_MESSAGE_CHANGE":
                return saveMessageGroup(c.user, first(b, "id"), b);
            case "INTERACTIVE_MESSAGE.GROUP_MESSAGE_LOAD":
                return loadMessageGroup(c.user, first(b, "id"));
            case "INTERACTIVE_MESSAGE.GROUP_MESSAGE_HISTORY":
                return groupHistory(c.user, first(b, "id"), first(b, "currentMsgId"));
            case "INTERACTIVE_MESSAGE.GROUP_MESSAGE_SEND":
                return sendToGroup(c.user, first(b, "groupId"), first(b, "templateId"), first(b, "arguments"));
            case "INTERACTIVE_MESSAGE.GROUP_MESSAGE_DEL":
                if (messageGroupOf(c.user, first(b, "groupId")) == null) {
                    return envelope("A0001", "群发组不存在", new JsonObject());
                }
                messageGroups.remove(first(b, "groupId"));
                return ok(new JsonObject());
            case "GET_CLIENT_Custom_LIST":
                // the clients to choose a group's members from, as the client list has them
                return ok(customerList(c.user, b));
            case "UP_GET_FOUR_ELEMENTS": {
                // the identity on file, for the upgrade screen to show again
                JsonObject info = new JsonObject();
                info.addProperty("cardType", str(c.user, "cardNumber").isEmpty() ? "" : "0");
                info.addProperty("cardNum", str(c.user, "cardNumber"));
                info.addProperty("userName", str(c.user, "cardNumber").isEmpty() ? "" : str(c.user, "username"));
                info.addProperty("birthDay", str(c.user, "birthDay"));
                info.addProperty("sex", str(c.user, "sex"));
                JsonObject d = new JsonObject();
                d.add("userIdentInfo", info);
                return ok(d);
            }
            case "COMMIT_USER_INFO_POLICY":
                return upgradeByPolicy(c.user, first(b, "userIdentInfo"));
            case "PERFECT_ID_CARD": {
                JsonObject dto = b.has("appPersonInfoDto") && b.get("appPersonInfoDto").isJsonObject()
                        ? b.getAsJsonObject("appPersonInfoDto") : b;
                return perfectIdCard(c.user, str(dto, "cardNumber"));
            }
            case "getGoodFriendListData":
                return ok(friendList(c.user));
            case "ACCEPT_FRIEND":
                return acceptFriend(c.user, first(b, "fromUserId"), first(b, "result"));
            case "getRightsPackage":
                return ok(rightsPackages(c.user));
            case "postSelectedRightPackage":
                return chooseRightsPackage(c.user, first(b, "detailId"));
            case "OTHER_UNREGISTERED_CLIENT":
                return ok(otherUnregistered(c.user));
            case "getMyHealthFriendInfo":
                return ok(healthPartners(c.user));
            case "GET_ACCOUNT_SAFE_DATA": {
                // result1: gesture password set, messages: withdraw password set, result2: login password set
                JsonObject d = new JsonObject();
                d.addProperty("result1", has(c.user, "gestureHash") ? "1" : "0");
                d.addProperty("messages", has(c.user, "withdrawHash") ? "1" : "0");
                d.addProperty("result2", has(c.user, "pwdHash") ? "1" : "0");
                return ok(d);
            }

            default:
                return fromCatalogue(c);
        }
    }

    /**
     * Endpoints without logic of their own: the business's data for them from data.json
     * ("replies"), else an acknowledgement with an empty data object (callers that read only the
     * code).
     */
    private JsonObject fromCatalogue(Call c) {
        JsonObject replies = data.has("replies") ? data.getAsJsonObject("replies") : new JsonObject();
        if (replies.has(c.endpoint)) {
            JsonElement reply = replies.get(c.endpoint).deepCopy();
            return ok(reply);
        }
        return ok(new JsonObject());
    }

    /**
     * UPDATE_NEED_FORCE: the catalogue's releases (data.json appReleases) for the app's system
     * newer than the version it sent; the newest is offered, as a forced update when one of them
     * is forced (updateType 1: the sent version may no longer be used).
     */
    private JsonObject appUpdate(String phoneSystem, String appVersion) {
        JsonObject newest = null;
        boolean forced = false;
        for (JsonElement e : catalogue("appReleases")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "phoneSystem").equals(phoneSystem) && versionNumber(str(r, "appVersion")) > versionNumber(appVersion)) {
                newest = newest == null || versionNumber(str(r, "appVersion")) > versionNumber(str(newest, "appVersion")) ? r : newest;
                forced |= "1".equals(str(r, "updateType"));
            }
        }
        JsonArray offer = new JsonArray();
        if (newest != null) {
            offer.add(newest);
        }
        JsonObject force = new JsonObject();
        force.addProperty("msg", "");
        force.addProperty("downloadUrl", forced ? str(newest, "downloadUrl") : "");
        force.addProperty("isAppUpdate", forced);
        force.add("forcedUpdateList", forced ? offer : new JsonArray());
        JsonObject optional = new JsonObject();
        optional.addProperty("msg", "");
        optional.addProperty("isAppUpdate", newest != null && !forced);
        optional.add("unForcedUpdateList", newest != null && !forced ? offer : new JsonArray());
        JsonObject d = new JsonObject();
        d.add("forcedUpdate", force);
        d.add("unForcedUpdate", optional);
        return d;
    }

    /**
     * QUERY_STEP_CFG: the person's WeChat-steps binding as last stored: made in the mini program
     * (data.json weChatBoundDays: that many days ago) until UNBIND_QUERY_STEP_CFG ends it.
     */
    private JsonObject stepBinding(JsonObject u) {
        boolean bound = has(u, "weChatBoundDays") && !has(u, "weChatUnbound");
        String time = bound ? new SimpleDateFormat("yyyy-MM-dd 09:00:00", Locale.ROOT).format(
                new Date(System.currentTimeMillis() - num(u, "weChatBoundDays") * 24 * 3600 * 1000L)) : "";
        JsonObject d = new JsonObject();
        d.addProperty("uid", bound ? "wx" + str(u, "id") : "");
        d.addProperty("status", bound ? 1 : 0);
        d.addProperty("createTime", time);
        d.addProperty("bindTime", time);
        d.addProperty("initAuthorWeChat", bound);
        return d;
    }

    private static long versionNumber(String version) {
        try {
            return Long.parseLong(version);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ================================================================ key exchange

    private JsonObject keyExchange(Call c) {
        String deviceHash = first(c.body, "deviceId", "device", "deviceIdMd5");
        if (deviceHash == null || deviceHash.length() < 16) {
            deviceHash = c.deviceHash;
        }
        if (deviceHash == null || deviceHash.length() < 16) {
            return envelope("A0001", "缺少设备标识", new JsonObject());
        }
        try {
            JsonObject keys = deviceKeys.get(deviceHash);
            if (keys == null) {
                keys = new JsonObject();
                keys.addProperty("key", Crypto.randomText(16));
                keys.addProperty("p2", Crypto.randomText(24));
                keys.addProperty("iv", Crypto.md5(str(keys, "p2")).substring(0, 16));
                keys.addProperty("dab", Crypto.randomText(16));
                deviceKeys.put(deviceHash, keys);
            }
            String k0 = deviceHash.substring(0, 16);
            String iv = str(keys, "iv");
            JsonObject d = new JsonObject();
            d.addProperty("initp1", Crypto.encrypt(k0, iv, str(keys, "key")));
            d.addProperty("initp2", str(keys, "p2"));
            d.addProperty("initp3", Crypto.encrypt(k0, iv, str(keys, "dab")));
            return ok(d);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ================================================================ accounts

    private JsonObject createUser(String phone, String password, JsonObject fields) {
        JsonObject u = new JsonObject();
        JsonObject template = catalogueObject("newUser");
        for (Map.Entry<String, JsonElement> e : template.entrySet()) {
            u.add(e.getKey(), e.getValue().deepCopy());
        }
        String id = String.valueOf(nextUserId++);
        u.addProperty("id", id);
        u.addProperty("account", phone);
        u.addProperty("uniqueCode", Crypto.md5("user" + id).substring(0, 16));
        u.addProperty("registTime", String.valueOf(System.currentTimeMillis()));
        u.addProperty("salt", Crypto.randomText(8));
        if (fields != null) {
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                if (!"password".equals(e.getKey()) && !"phone".equals(e.getKey()) && !"gesture".equals(e.getKey())) {
                    u.add(e.getKey(), e.getValue().deepCopy());
                }
            }
            if (has(fields, "gesture")) {
                u.addProperty("gestureHash", Crypto.hash(str(u, "salt"), str(fields, "gesture")));
            }
        }
        u.addProperty("pwdHash", Crypto.hash(str(u, "salt"), password));
        users.put(id, u);
        return u;
    }

    private JsonObject userByPhone(String phone) {
        if (phone == null) {
            return null;
        }
        for (JsonObject u : users.values()) {
            if (phone.equals(str(u, "account"))) {
                return u;
            }
        }
        return null;
    }

    private static boolean checkHash(JsonObject user, String field, String password) {
        return user != null && password != null && has(user, field)
                && Crypto.hash(str(user, "salt"), password).equals(str(user, field));
    }

    private String issueToken(JsonObject user) {
        String token = Crypto.randomText(32);
        // a login on another device ends the account's sessions on the others (they get A1170)
        for (java.util.Iterator<Map.Entry<String, String>> it = tokens.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> t = it.next();
            String device = tokenDevices.get(t.getKey());
            if (t.getValue().equals(str(user, "id")) && callingDevice != null && device != null && !device.equals(callingDevice)) {
                kickedTokens.add(t.getKey());
                it.remove();
            }
        }
        tokens.put(token, str(user, "id"));
        tokenDevices.put(token, callingDevice);
        return token;
    }

    /** The user as the app reads it: no salt or hashes; with the token when one is given. */
    private JsonObject publicUser(JsonObject user, boolean withToken) {
        JsonObject u = new JsonObject();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            if (!"salt".equals(e.getKey()) && !e.getKey().endsWith("Hash") && !"cards".equals(e.getKey())) {
                u.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        if (withToken) {
            u.addProperty("token", issueToken(user));
        }
        return u;
    }

    private JsonObject loginCheck(Call c) {
        String phone = first(c.body, "account", "phone", "phoneNo");
        JsonObject u = userByPhone(phone);
        if (u == null || !checkHash(u, "pwdHash", first(c.body, "password", "pwd"))) {
            return envelope("A1026", "账号或密码错误", new JsonObject());
        }
        if (num(u, "migrating") == 1) {
            // the account's data is being moved (stored procedure): the app waits with the user id
            return envelope("A1157", "账户数据迁移中，请稍候", new com.google.gson.JsonPrimitive(str(u, "id")));
        }
        JsonObject d = new JsonObject();
        d.addProperty("phone", mask(phone));
        d.addProperty("userId", str(u, "id"));
        return ok(d);
    }

    private JsonObject sendSmsCode(Call c) {
        String phone = first(c.body, "phoneNo", "phone", "account");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return envelope("A1013", "请输入正确的手机号", new JsonObject());
        }
        String code = Crypto.randomDigits(6);
        smsCodes.put(phone, code);
        System.out.println("[stand-in backend] SMS code for " + phone + ": " + code);
        return ok(new JsonObject());
    }

    private boolean takeSmsCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    /**
     * The account's login phone changed to a new number behind that number's SMS code: another
     * account's number is refused (A1016), the old tokens end (both screens send the person to
     * log in again with the new number), and the user comes back with a new token.
     */
    private JsonObject changePhone(Call c) {
        String phone = first(c.body, "changePhoneNo", "phone");
        if (phone == null || !phone.trim().matches("1\\d{10}")) {
            return envelope("A1013", "请输入正确的手机号", new JsonObject());
        }
        phone = phone.trim();
        JsonObject other = userByPhone(phone);
        if (other != null) {
            return envelope("A1016", other == c.user ? "新手机号与原手机号相同" : "该手机号已注册", new JsonObject());
        }
        if (!takeSmsCode(phone, first(c.body, "smsCd", "smsCode"))) {
            return envelope("A1004", "验证码错误", new JsonObject());
        }
        c.user.addProperty("account", phone);
        for (java.util.Iterator<Map.Entry<String, String>> it = tokens.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> t = it.next();
            if (t.getValue().equals(str(c.user, "id"))) {
                revokedTokens.add(t.getKey());
                it.remove();
            }
        }
        return ok(publicUser(c.user, true));
    }

    private JsonObject loginData(JsonObject u) {
        JsonObject d = new JsonObject();
        d.add("user", publicUser(u, true));
        d.addProperty("memberPop", "0");
        d.add("updateUserLevelDto", levelPopups(u));
        return d;
    }

    /**
     * The level popups due to the user (data.json birthdayFlag, isUpLevel ...), handed over once
     * with a login (the app keeps them for the main screen's queue); null when none are due.
     */
    private JsonElement levelPopups(JsonObject u) {
        JsonObject dto = new JsonObject();
        for (String k : new String[]{"birthdayFlag", "popType", "uStar", "isUpLevel", "isFreshLevelPopup", "isFreshPolicy",
                "freshPolicyStarNum", "isVipRights"}) {
            if (u.has(k)) {
                dto.add(k, u.remove(k));
            }
        }
        if (dto.size() == 0) {
            return JsonNull.INSTANCE;
        }
        dto.addProperty("userId", str(u, "id"));
        dto.addProperty("freshLevelId", str(u, "levelNewId"));
        dto.addProperty("freshLevelName", str(u, "levelNewName"));
        return dto;
    }

    private JsonObject smsLogin(Call c) {
        String phone = first(c.body, "account", "phone", "phoneNo");
        JsonObject u = userByPhone(phone);
        if (u == null || !checkHash(u, "pwdHash", first(c.body, "password", "pwd"))) {
            return envelope("A1026", "账号或密码错误", new JsonObject());
        }
        if (!takeSmsCode(phone, first(c.body, "smsCode", "smsCd"))) {
            return envelope("A1012", "验证码有误", new JsonObject());
        }
        return ok(loginData(u));
    }

    private JsonObject gestureLogin(Call c) {
        String phone = first(c.body, "account", "phone", "phoneNo");
        JsonObject u = userByPhone(phone);
        if (u == null || !checkHash(u, "gestureHash", first(c.body, "password", "pwd"))) {
            return envelope("A1026", "手势密码错误", new JsonObject());
        }
        return ok(loginData(u));
    }

    private JsonObject checkSmsCode(Call c) {
        String phone = first(c.body, "phoneNo", "phone");
        String time = first(c.body, "time");
        String code = first(c.body, "smsCd", "smsCode");
        boolean right = takeSmsCode(phone, code);
        if (right) {
            verifiedPhones.put(phone, System.currentTimeMillis());
        }
        JsonObject env = envelope(OK, right ? "成功" : "验证码有误", new JsonObject());
        env.addProperty("data", encryptFor(c, (right ? OK : "A1803") + "," + time));
        return env;
    }

    /** The partner enterprise of a company e-mail address (data.json enterprises), or null. */
    private JsonObject enterpriseOf(String email) {
        String domain = email == null ? "" : email.substring(email.indexOf('@') + 1).trim();
        for (JsonElement e : array(data, "enterprises")) {
            if (str(e.getAsJsonObject(), "domain").equalsIgnoreCase(domain)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Sends a six-digit code to a partner enterprise's e-mail (only logged, readable like an SMS code). */
    private JsonObject sendEmailCode(Call c) {
        String email = first(c.body, "userEnterpriseEmail", "email");
        if (enterpriseOf(email) == null) {
            return envelope("A1301", "该邮箱不属于合作企业，请使用企业邮箱", new JsonObject());
        }
        String code = Crypto.randomDigits(6);
        smsCodes.put(email.trim(), code);
        System.out.println("[stand-in backend] e-mail code for " + email + ": " + code);
        return ok(new JsonObject());
    }

    /** The code checks out: the enterprise and its organisation for PerfectEnterpriseInfoActivity. */
    private JsonObject checkEmailCode(Call c) {
        String email = first(c.body, "userEnterpriseEmail", "email");
        JsonObject enterprise = enterpriseOf(email);
        if (enterprise == null || !takeSmsCode(email.trim(), first(c.body, "verificationCode"))) {
            return envelope("A1302", "验证码有误，请重新输入", new JsonObject());
        }
        JsonObject d = enterprise.deepCopy();
        d.remove("domain");
        return ok(d);
    }

    private JsonObject register(Call c) {
        JsonObject b = c.body;
        String phone = first(b, "phoneNo", "phone");
        String password = first(b, "password");
        if (phone == null || password == null || password.isEmpty()) {
            return envelope("A1002", "请填写手机号和密码", new JsonObject());
        }
        if (userByPhone(phone) != null) {
            return envelope("A1002", "该手机号已注册", new JsonObject());
        }
        if (!takeSmsCode(phone, first(b, "smsCd", "smsCode"))) {
            return envelope("A1002", "验证码有误", new JsonObject());
        }
        JsonObject fields = new JsonObject();
        String name = first(b, "userName");
        if (name != null && !name.isEmpty()) {
            fields.addProperty("username", name);
        }
        String idNumber = first(b, "idNumber", "newIdNumber");
        if (idNumber != null && !idNumber.isEmpty()) {
            fields.addProperty("cardNumber", idNumber);
        }
        JsonObject u = createUser(phone, password, fields);
        JsonObject d = catalogueObject("registerReward").deepCopy();
        int stars = 0;
        for (JsonElement r : array(d, "reward")) {
            stars += (int) num(r.getAsJsonObject(), "uStarCount");
        }
        addStars(u, stars, "注册奖励");
        healthPartner(u, first(b, "inviteCd"), d);
        d.add("user", publicUser(u, true));
        return ok(d);
    }

    /**
     * Registered with a friend's invite code (data.json inviteCode) whose own inviter is an agent:
     * the agent is recommended as the new user's health partner (polType 3, roleType 1).
     */
    private void healthPartner(JsonObject u, String inviteCode, JsonObject d) {
        JsonObject friend = null;
        for (JsonObject f : users.values()) {
            if (inviteCode != null && inviteCode.equalsIgnoreCase(str(f, "inviteCode"))) {
                friend = f;
            }
        }
        JsonObject agent = friend == null ? null : userByPhone(str(friend, "inviterPhone"));
        if (!isAgent(agent)) {
            return;
        }
        // the recommended agent serves the new user (his health partner); the friend is named in the recommendation
        u.addProperty("inviterPhone", str(agent, "account"));
        d.addProperty("polType", 3);
        d.addProperty("roleType", "1");
        d.addProperty("hasGrowthPlan", 0);
        JsonObject partner = new JsonObject();
        partner.addProperty("agentName", str(agent, "username"));
        partner.addProperty("inviteName", str(friend, "username"));
        partner.addProperty("cityName", str(agent, "cityName"));
        partner.addProperty("sex", str(agent, "sex"));
        partner.addProperty("photoPath", str(agent, "photoPath"));
        d.add("healthPartnerInfo", partner);
    }

    /** The first ad of data.json's "ads" for this login state, as data.aiaAdsInfo ({} when none). */
    private JsonObject splashAd(boolean loggedIn) {
        JsonObject d = new JsonObject();
        for (JsonElement e : array(data, "ads")) {
            JsonObject ad = e.getAsJsonObject();
            if (ad.has("loggedIn") && ad.get("loggedIn").getAsBoolean() != loggedIn) {
                continue;
            }
            JsonObject info = ad.deepCopy();
            info.remove("loggedIn");
            info.remove("days");
            // endDt: epoch ms, which AdvHelper compares with now
            info.addProperty("endDt", System.currentTimeMillis() + num(ad, "days") * 86400000L);
            d.add("aiaAdsInfo", info);
            break;
        }
        return d;
    }

    /** The identity check against the business's records of policy holders. */
    private JsonObject fourElements(Call c) {
        String card = first(c.body, "cardNumber", "cardNum", "idNumber");
        String name = first(c.body, "userName", "name");
        for (JsonElement e : array(data, "policyHolders")) {
            JsonObject h = e.getAsJsonObject();
            if (str(h, "cardNumber").equalsIgnoreCase(String.valueOf(card)) && str(h, "userName").equals(name)) {
                JsonObject d = new JsonObject();
                d.addProperty("id", str(h, "id"));
                d.addProperty("userId", str(h, "id"));
                JsonArray phones = new JsonArray();
                phones.add(str(h, "phone"));
                d.add("phoneNumberList", phones);
                // 0: the plain notice, 1: an employee's points (CodeSubmitlbvitBean)
                d.addProperty("msgView", 0);
                d.addProperty("isEcmFlag", false);
                return ok(d);
            }
        }
        return envelope("A0015", "未查询到您的保单信息", new JsonObject());
    }

    /**
     * FRIEND_BASE_PERSON_INFO (logged out, on the way to the feedback hub): the person by ID number,
     * or by phone when no number comes, among the accounts and the policy holders; data.id is the
     * id the feedback then goes under, empty for a person not on record (the hub opens all the same).
     */
    private JsonObject personInfo(Call c) {
        String card = first(c.body, "cardNum", "cardNumber");
        String phone = first(c.body, "phone");
        String id = "";
        if (card != null && !card.isEmpty()) {
            for (JsonObject u : users.values()) {
                if (card.equalsIgnoreCase(str(u, "cardNumber"))) {
                    id = str(u, "id");
                }
            }
            for (JsonElement e : array(data, "policyHolders")) {
                if (id.isEmpty() && card.equalsIgnoreCase(str(e.getAsJsonObject(), "cardNumber"))) {
                    id = str(e.getAsJsonObject(), "id");
                }
            }
        } else if (phone != null && !phone.isEmpty()) {
            JsonObject u = userByPhone(phone);
            id = u == null ? "" : str(u, "id");
            for (JsonElement e : array(data, "policyHolders")) {
                if (id.isEmpty() && phone.equals(str(e.getAsJsonObject(), "phone"))) {
                    id = str(e.getAsJsonObject(), "id");
                }
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        return ok(d);
    }

    private JsonObject setPassword(Call c) {
        JsonObject b = c.body;
        JsonObject u = c.user;
        if (u == null) {
            // logged out (forgotten password): only for a phone whose SMS code was just checked
            String phone = first(b, "phone", "phoneNo");
            Long checked = phone == null ? null : verifiedPhones.get(phone);
            if (checked == null || System.currentTimeMillis() - checked > 600_000L) {
                return envelope("A1013", "请先验证手机号", new JsonObject());
            }
            u = userByPhone(phone);
            if (u == null) {
                return envelope("A1026", "账号不存在", new JsonObject());
            }
            verifiedPhones.remove(phone);
        }
        String pwd = first(b, "pwd", "password");
        String sure = first(b, "surepwd");
        if (pwd == null || pwd.isEmpty() || (sure != null && !sure.equals(pwd))) {
            // not A1071: NewMyGestureActivity and ActivityResetPasswordSix take A1071 as a pass
            return envelope("A1002", "两次输入的密码不一致", new JsonObject());
        }
        String type = first(b, "type");
        String field = "5".equals(type) ? "gestureHash" : "6".equals(type) ? "withdrawHash" : "pwdHash";
        u.addProperty(field, Crypto.hash(str(u, "salt"), pwd));
        return ok(new JsonObject());
    }

    private JsonObject myInfo(JsonObject u) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"username", "petName", "sex", "birthDay", "height", "weight", "province", "city", "email", "photoPath"}) {
            d.addProperty(k, str(u, k));
        }
        d.addProperty("phone", str(u, "account"));
        d.addProperty("nickName", nickName(u));
        d.addProperty("headImg", str(u, "photoPath"));
        return d;
    }

    /** The Me page (LookMyBean): counts from what the user has done and holds. */
    private JsonObject myPage(JsonObject u) {
        JsonObject d = catalogueObject("myPage").deepCopy();
        d.addProperty("userId", str(u, "id"));
        d.addProperty("userName", nickName(u));
        d.addProperty("headImg", str(u, "photoPath"));
        d.addProperty("levelId", oldLevelId(u));
        d.addProperty("levelName", str(u, "levelNewName"));
        d.addProperty("roleId", str(u, "roleId"));
        // an agent's Me page offers the agent's entries (clients, recruitment)
        d.addProperty("isAgent", isAgent(u) ? 1 : 0);
        // a member of the old membership also has the old-member header (points, cash)
        d.addProperty("isOld", u.has("isOld") ? (int) num(u, "isOld") : 0);
        d.addProperty("starNum", stars(u));
        d.addProperty("pointsNum", points(u));
        d.addProperty("badgeNum", (int) num(badges(u, false), "badgeNum"));
        d.addProperty("policyNum", policies(u).size());
        d.addProperty("presentsNum", array(presents(u), "unclaimedPresentsList").size());
        d.addProperty("mmUnit", dateBefore(0).substring(4, 6));
        d.addProperty("totalCash", (int) num(u, "cash"));
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        next.set(Calendar.DAY_OF_MONTH, 1);
        d.addProperty("nextMonthFirstDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(next.getTime()));
        d.addProperty("freshLevelId", str(u, "levelNewId"));
        d.addProperty("freshLevelName", str(u, "levelNewName"));
        // 代理人的存量客户邀请活动作为我的页横幅（站内链接，activityType 1）
        for (JsonElement e : array(data, "ecmActivities")) {
            JsonObject a = e.getAsJsonObject();
            if (isAgent(u) && str(a, "agentCode").equals(str(u, "agentCode"))) {
                JsonObject banner = new JsonObject();
                for (String k : new String[]{"id", "name", "logo", "urlPath"}) {
                    banner.addProperty(k, str(a, k));
                }
                banner.addProperty("linkType", "1");
                banner.addProperty("activityType", 1);
                d.add("banner", banner);
                d.addProperty("isBanner", 1);
            }
        }
        // 新会员特色权益包：可选而未选时标签为“权益待领取”(2)，选过后不再显示
        d.addProperty("isFreshRights", rightsOffered(u) && !has(u, "rightsPackageId") ? 2 : 0);
        return d;
    }

    /** The rights packages (data.json rightsPackages) are offered to members of its levels. */
    private boolean rightsOffered(JsonObject u) {
        for (JsonElement l : array(catalogueObject("rightsPackages"), "levels")) {
            if (l.getAsString().equals(str(u, "levelNewId"))) {
                return true;
            }
        }
        return false;
    }

    /** getRightsPackage: the packages offered, the chosen one with selectStatus 1 (and the whole answer's "1" once chosen). */
    private JsonObject rightsPackages(JsonObject u) {
        JsonArray list = new JsonArray();
        for (JsonElement e : rightsOffered(u) ? array(catalogueObject("rightsPackages"), "characters") : new JsonArray()) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("selectStatus", str(p, "id").equals(str(u, "rightsPackageId")) ? 1 : 0);
            list.add(p);
        }
        JsonObject d = new JsonObject();
        d.addProperty("selectStatus", has(u, "rightsPackageId") ? "1" : "0");
        d.add("characters", list);
        return d;
    }

    /** postSelectedRightPackage: one package of those offered, chosen once (flag 1); else flag 0 and why. */
    private JsonObject chooseRightsPackage(JsonObject u, String detailId) {
        JsonObject d = new JsonObject();
        d.addProperty("flag", 0);
        if (has(u, "rightsPackageId")) {
            return envelope(OK, "您已领取过特色权益包", d);
        }
        for (JsonElement e : array(rightsPackages(u), "characters")) {
            if (str(e.getAsJsonObject(), "id").equals(detailId)) {
                u.addProperty("rightsPackageId", detailId);
                d.addProperty("flag", 1);
                return ok(d);
            }
        }
        return envelope(OK, "该权益包不可领取", d);
    }

    /** Stars (好运星): the register reward and whatever else the store recorded. */
    private int stars(JsonObject u) {
        return (int) num(u, "stars");
    }

    private JsonArray policies(JsonObject u) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : array(data, "policies")) {
            if (!str(u, "cardNumber").isEmpty() && str(u, "cardNumber").equals(str(e.getAsJsonObject(), "cardNumber"))) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.remove("cardNumber");
                mine.add(p);
            }
        }
        return mine;
    }

    /** levelId as the app reads it (V1..V5: a number, levelEntList's), not the new level id (Level0..Level3) */
    private static String oldLevelId(JsonObject u) {
        JsonArray levels = array(u, "levelEntList");
        return levels.size() == 0 ? "" : str(levels.get(0).getAsJsonObject(), "id");
    }

    private static String nickName(JsonObject u) {
        String pet = str(u, "petName");
        return pet.isEmpty() ? mask(str(u, "account")) : pet;
    }

    // ================================================================ steps

    private JsonObject uploadSteps(Call c) {
        JsonObject b = c.body;
        String uploadDate = first(b, "uploadDate");
        if (uploadDate != null && uploadDate.matches("\\d{14}")) {
            try {
                long phone = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).parse(uploadDate).getTime();
                if (Math.abs(phone - System.currentTimeMillis()) > 3600_000L) {
                    return envelope("E0020", "手机时间异常", new JsonObject());
                }
            } catch (Exception ignored) {
                // no usable time: not checked
            }
        }
        TreeMap<String, JsonObject> days = steps.get(str(c.user, "id"));
        if (days == null) {
            days = new TreeMap<>();
            steps.put(str(c.user, "id"), days);
        }
        for (JsonElement e : array(b, "list")) {
            JsonObject in = e.getAsJsonObject();
            String date = str(in, "stepDate");
            if (!date.matches("\\d{8}")) {
                continue;
            }
            JsonObject day = days.get(date);
            if (day == null) {
                day = new JsonObject();
                day.add("hours", new JsonObject());
                days.put(date, day);
            }
            // a day's totals only grow: keep the larger of what was stored and what came
            for (String k : new String[]{"allStepNum", "allStepDistance", "allStepMinutes"}) {
                day.addProperty(k, Math.max(num(day, k), num(in, k)));
            }
            day.addProperty("isEffective", num(in, "isEffective"));
            for (JsonElement h : array(in, "stepList")) {
                JsonObject hour = h.getAsJsonObject();
                day.getAsJsonObject("hours").add(str(hour, "stepDate"), hour);
            }
        }
        stepTasksDone(c.user);
        JsonObject d = new JsonObject();
        d.addProperty("uploadTime", System.currentTimeMillis());
        return ok(d);
    }

    private int calories(JsonObject u, long stepCount) {
        double weight = 60;
        try {
            weight = Double.parseDouble(str(u, "weight"));
        } catch (NumberFormatException ignored) {
            // default weight
        }
        return (int) Math.round(stepCount * weight * 0.0006);
    }

    private JsonObject dayInfo(JsonObject u, TreeMap<String, JsonObject> days, String date) {
        JsonObject day = days == null ? null : days.get(date);
        long n = day == null ? 0 : num(day, "allStepNum");
        JsonObject d = new JsonObject();
        d.addProperty("stepDate", Integer.parseInt(date));
        d.addProperty("stepNum", n);
        d.addProperty("stepDistance", day == null ? 0 : num(day, "allStepDistance"));
        d.addProperty("stepMinutes", day == null ? 0 : num(day, "allStepMinutes"));
        d.addProperty("stepCalorie", calories(u, n));
        return d;
    }

    /** Days newest first: {@code count} days ending {@code daysBack} days before today. */
    private JsonArray daySeries(JsonObject u, TreeMap<String, JsonObject> days, int daysBack, int count) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < count; i++) {
            list.add(dayInfo(u, days, dateBefore(daysBack + i)));
        }
        return list;
    }

    /** Sums and maxima of a series in the fields the chart screens read, with the given prefix. */
    private JsonObject period(JsonArray series, String prefix, int goal) {
        JsonObject p = new JsonObject();
        long steps = 0, minutes = 0, calories = 0, distance = 0;
        long maxSteps = 0, maxMinutes = 0, maxCalories = 0, maxDistance = 0;
        int pointDays = 0;
        for (JsonElement e : series) {
            JsonObject d = e.getAsJsonObject();
            steps += num(d, "stepNum");
            minutes += num(d, "stepMinutes");
            calories += num(d, "stepCalorie");
            distance += num(d, "stepDistance");
            maxSteps = Math.max(maxSteps, num(d, "stepNum"));
            maxMinutes = Math.max(maxMinutes, num(d, "stepMinutes"));
            maxCalories = Math.max(maxCalories, num(d, "stepCalorie"));
            maxDistance = Math.max(maxDistance, num(d, "stepDistance"));
            if (num(d, "stepNum") >= goal) {
                pointDays++;
            }
        }
        int n = Math.max(1, series.size());
        p.addProperty(prefix + "StepNum", steps);
        p.addProperty(prefix + "StepMinutes", minutes);
        p.addProperty(prefix + "StepCalorie", calories);
        p.addProperty(prefix + "StepDistance", distance);
        p.addProperty("dayMaxSteps", maxSteps);
        p.addProperty("dayMaxMinutes", maxMinutes);
        p.addProperty("dayMaxCalorie", maxCalories);
        p.addProperty("dayMaxDistance", maxDistance);
        p.addProperty("dayAvgSteps", steps / n);
        p.addProperty("dayAvgMinutes", minutes / n);
        p.addProperty("dayAvgCalorie", calories / n);
        p.addProperty("dayAvgDistance", distance / n);
        p.addProperty("pointDays", pointDays);
        JsonObject last = series.size() == 0 ? null : series.get(series.size() - 1).getAsJsonObject();
        JsonObject firstDay = series.size() == 0 ? null : series.get(0).getAsJsonObject();
        p.addProperty(prefix + "StartDate", last == null ? 0 : num(last, "stepDate"));
        p.addProperty(prefix + "EndDate", firstDay == null ? 0 : num(firstDay, "stepDate"));
        p.add("dayInfoList", series);
        return p;
    }

    private JsonObject stepData(JsonObject u) {
        TreeMap<String, JsonObject> days = steps.get(str(u, "id"));
        int goal = (int) num(catalogueObject("rules"), "stepGoal");
        JsonObject d = new JsonObject();
        JsonObject column = new JsonObject();
        // the bar chart: the days before today, newest first (today comes from the phone itself)
        column.add("dayInfoList", daySeries(u, days, 1, 30));
        JsonArray columnWeeks = new JsonArray();
        for (int w = 0; w < 4; w++) {
            JsonObject week = period(daySeries(u, days, 7 * w, 7), "week", goal);
            week.remove("dayInfoList");
            columnWeeks.add(week);
        }
        column.add("weekInfoList", columnWeeks);
        d.add("columnChart", column);
        JsonObject line = new JsonObject();
        JsonArray weeks = new JsonArray();
        for (int w = 0; w < 2; w++) {
            weeks.add(period(daySeries(u, days, 7 * w, 7), "week", goal));
        }
        JsonArray months = new JsonArray();
        for (int m = 0; m < 2; m++) {
            JsonObject month = period(daySeries(u, days, 30 * m, 30), "month", goal);
            month.addProperty("monthDays", 30);
            month.addProperty("monthUnit", Integer.parseInt(dateBefore(30 * m).substring(4, 6)));
            months.add(month);
        }
        line.add("weekInfoList", weeks);
        line.add("monthInfoList", months);
        d.add("lineChart", line);
        d.addProperty("allPoints", points(u));
        d.addProperty("height", str(u, "height"));
        d.addProperty("weight", str(u, "weight").isEmpty() ? "0" : str(u, "weight"));
        d.add("sceneList", new JsonArray());
        d.addProperty("code", OK);
        d.addProperty("message", "成功");
        return d;
    }

    /** Today's steps of every user who uploaded, ranked. */
    private JsonObject ranking(JsonObject u) {
        String today = dateBefore(0);
        List<long[]> board = new ArrayList<>();
        for (Map.Entry<String, TreeMap<String, JsonObject>> e : steps.entrySet()) {
            JsonObject day = e.getValue().get(today);
            if (day != null) {
                board.add(new long[]{Long.parseLong(e.getKey()), num(day, "allStepNum")});
            }
        }
        board.sort((a, b) -> Long.compare(b[1], a[1]));
        long mine = 0;
        int rank = 0;
        boolean synced = false;
        for (int i = 0; i < board.size(); i++) {
            if (String.valueOf(board.get(i)[0]).equals(str(u, "id"))) {
                rank = i + 1;
                mine = board.get(i)[1];
                synced = true;
            }
        }
        int beaten = 0;
        for (long[] r : board) {
            if (r[1] < mine) {
                beaten++;
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("ranking", String.valueOf(synced ? rank : board.size() + 1));
        info.addProperty("beatCount", String.valueOf(beaten));
        info.addProperty("bestStep", String.valueOf(board.isEmpty() ? 0 : board.get(0)[1]));
        info.addProperty("stepCount", String.valueOf(mine));
        info.addProperty("currentDate", today.substring(4, 6) + "月" + today.substring(6, 8) + "日");
        info.addProperty("isSync", synced ? "0" : "1");
        JsonObject d = new JsonObject();
        d.add("aiaRankingInfo", info);
        d.addProperty("code", OK);
        d.addProperty("msg", "成功");
        return d;
    }

    // ================================================================ sleep

    private JsonObject uploadSleep(Call c) {
        List<JsonObject> list = list(sleeps, str(c.user, "id"));
        for (JsonElement e : array(c.body, "list")) {
            JsonObject r = e.getAsJsonObject();
            long start = num(r, "sleepStartDt");
            long end = num(r, "sleepEndDt");
            if (end > start && start > 0) {
                if (end > System.currentTimeMillis() + 3600_000L) {
                    return envelope("E0020", "手机时间异常", new JsonObject());
                }
                boolean known = false;
                for (JsonObject old : list) {
                    known |= num(old, "sleepStartDt") == start;
                }
                if (!known) {
                    JsonObject rec = new JsonObject();
                    rec.addProperty("sleepStartDt", start);
                    rec.addProperty("sleepEndDt", end);
                    list.add(rec);
                }
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("isGrowthPlan", 0);
        return ok(d);
    }

    /** The longest sleep that ended on the morning of the day {@code daysBack} before today. */
    private JsonObject nightOf(JsonObject u, int daysBack) {
        String morning = dateBefore(daysBack);
        JsonObject best = null;
        for (JsonObject r : list(sleeps, str(u, "id"))) {
            if (morning.equals(date(num(r, "sleepEndDt")))
                    && (best == null || duration(r) > duration(best))) {
                best = r;
            }
        }
        return best;
    }

    private static long duration(JsonObject r) {
        return num(r, "sleepEndDt") - num(r, "sleepStartDt");
    }

    private int sleepPoints(JsonObject night) {
        if (night == null) {
            return 0;
        }
        double hours = duration(night) / 3600_000.0;
        return hours >= num(catalogueObject("rules"), "sleepGoalHours") ? (int) num(catalogueObject("rules"), "sleepPoints") : 0;
    }

    private JsonObject sleepSeven(JsonObject u) {
        JsonObject d = new JsonObject();
        JsonArray list = new JsonArray();
        int total = 0;
        for (int i = 0; i < 7; i++) {
            JsonObject night = nightOf(u, i);
            long minutes = night == null ? 0 : duration(night) / 60_000L;
            JsonObject n = new JsonObject();
            n.addProperty("sleepHours", minutes / 60);
            n.addProperty("sleepMinutes", minutes % 60);
            n.addProperty("points", sleepPoints(night));
            // 入睡、醒来的钟点 "HHmm"（SleepArcView.timeTodushu、showSleepTips 这样读）
            n.addProperty("startDt", night == null ? "0" : new SimpleDateFormat("HHmm", Locale.ROOT).format(new Date(num(night, "sleepStartDt"))));
            n.addProperty("endDt", night == null ? "0" : new SimpleDateFormat("HHmm", Locale.ROOT).format(new Date(num(night, "sleepEndDt"))));
            n.addProperty("dayUnit", Integer.parseInt(dateBefore(i + 1).substring(6)));   // 几号（圈下的数字）
            n.addProperty("dateUnit", Integer.parseInt(dateBefore(i + 1)));   // 睡眠日期 yyyyMMdd（showSleepTips 比昨天，详情页按它选日）
            total += sleepPoints(night);
            list.add(n);
        }
        d.add("sevenDaysCircleList", list);
        d.addProperty("allPoints", total);
        d.addProperty("code", OK);
        return d;
    }

    private JsonObject sleepDays(JsonObject u) {
        JsonObject d = new JsonObject();
        JsonArray days = new JsonArray();
        int total = 0;
        JsonArray week = new JsonArray();
        long minutesSum = 0;
        int late = 0;
        for (int i = 6; i >= 0; i--) {
            JsonObject night = nightOf(u, i);
            long minutes = night == null ? 0 : duration(night) / 60_000L;
            String evening = dateBefore(i + 1);
            JsonObject day = new JsonObject();
            day.addProperty("dateUnit", Integer.parseInt(evening));
            day.addProperty("points", sleepPoints(night));
            day.addProperty("sleepHours", minutes / 60);
            day.addProperty("sleepMinutes", minutes % 60);
            day.addProperty("showDate", evening.substring(4, 6) + "月" + evening.substring(6, 8) + "日");
            JsonArray status = new JsonArray();
            if (night != null) {
                JsonObject s = new JsonObject();
                s.addProperty("status", "睡眠");
                s.addProperty("ratio", 100);
                status.add(s);
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(num(night, "sleepStartDt"));
                int hour = cal.get(Calendar.HOUR_OF_DAY);
                if (hour >= 0 && hour < 12) {
                    late++;
                }
            }
            day.add("sleepStatusList", status);
            days.add(day);
            total += sleepPoints(night);
            minutesSum += minutes;
            JsonObject pre = new JsonObject();
            pre.addProperty("showDate", day.get("showDate").getAsString());
            pre.addProperty("dateUnit", 7 - i);
            pre.addProperty("sleepRatio", (int) Math.min(100, minutes * 100 / (10 * 60)));
            pre.addProperty("startDtRatio", night == null ? -1 : 50);
            week.add(pre);
        }
        d.add("singleDayAnalysisList", days);
        JsonObject trend = new JsonObject();
        trend.addProperty("weekStartDate", Integer.parseInt(dateBefore(7)));
        trend.addProperty("weekEndDate", Integer.parseInt(dateBefore(1)));
        trend.addProperty("totalPoints", total);
        trend.addProperty("avgSleepHours", Math.round(minutesSum / 7.0 / 60.0 * 10) / 10.0);
        trend.addProperty("avgStartHour", "23");
        trend.addProperty("avgStartMinute", "00");
        trend.addProperty("sleepLateTimes", late);
        String s = dateBefore(7), e = dateBefore(1);
        trend.addProperty("showDate", s.substring(4, 6) + "月" + s.substring(6, 8) + "日-" + e.substring(4, 6) + "月" + e.substring(6, 8) + "日");
        trend.add("preDayOfWkList", week);
        JsonArray trends = new JsonArray();
        trends.add(trend);
        d.add("sleepWeekTrendInfoList", trends);
        d.addProperty("allPoints", total);
        d.addProperty("code", OK);
        return d;
    }

    // ================================================================ daily question

    private JsonObject todaysQuestion() {
        JsonArray qs = array(data, "questions");
        if (qs.size() == 0) {
            return null;
        }
        return qs.get(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % qs.size()).getAsJsonObject();
    }

    private JsonObject questionById(String queId) {
        for (JsonElement e : array(data, "questions")) {
            if (str(e.getAsJsonObject(), "queId").equals(queId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The question as the app shows it: without the right answer. */
    private static JsonObject shownQuestion(JsonObject q) {
        JsonObject shown = q.deepCopy();
        shown.remove("rightOptId");
        shown.remove("rightDes");
        return shown;
    }

    private JsonObject statistics(JsonObject u, String queId, Boolean right) {
        List<JsonObject> mine = list(answers, str(u, "id"));
        int rightCount = 0;
        for (JsonObject a : mine) {
            if (a.get("right").getAsBoolean()) {
                rightCount++;
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("answered", mine.size());
        s.addProperty("rightAnswer", rightCount);
        s.addProperty("rightPersent", mine.isEmpty() ? "0" : String.valueOf(rightCount * 100 / mine.size()));
        s.addProperty("queId", queId);
        if (right != null) {
            s.addProperty("flag", right ? "1" : "0");
        }
        return s;
    }

    private JsonObject answeredToday(JsonObject u) {
        for (JsonObject a : list(answers, str(u, "id"))) {
            if (dateBefore(0).equals(str(a, "date"))) {
                return a;
            }
        }
        return null;
    }

    private int questionPercent(String queId) {
        int all = 0, right = 0;
        for (List<JsonObject> l : answers.values()) {
            for (JsonObject a : l) {
                if (queId.equals(str(a, "queId"))) {
                    all++;
                    right += a.get("right").getAsBoolean() ? 1 : 0;
                }
            }
        }
        return all == 0 ? 0 : right * 100 / all;
    }

    private JsonObject answerResult(JsonObject u, JsonObject q, JsonObject answer) {
        JsonObject d = new JsonObject();
        boolean right = answer.get("right").getAsBoolean();
        d.addProperty("finishAnswer", true);
        d.addProperty("today", today());
        d.addProperty("integral", right ? num(q, "integral") : 0);
        d.addProperty("integralDes", "今日获得积分");   // 后面的 integral 写出分数
        d.addProperty("rightDes", str(q, "rightDes"));
        JsonObject shown = shownQuestion(q);
        shown.addProperty("quePersent", questionPercent(str(q, "queId")));
        d.add("question", shown);
        d.add("myStatistics", statistics(u, str(q, "queId"), right));
        return d;
    }

    private JsonObject question(JsonObject u) {
        JsonObject done = answeredToday(u);
        if (done != null) {
            return answerResult(u, questionById(str(done, "queId")), done);
        }
        JsonObject q = todaysQuestion();
        JsonObject d = new JsonObject();
        d.addProperty("finishAnswer", false);
        d.addProperty("today", today());
        d.add("question", q == null ? new JsonObject() : shownQuestion(q));
        d.addProperty("integral", q == null ? 0 : num(q, "integral"));
        d.addProperty("integralDes", "答对可得积分");
        d.add("myStatistics", statistics(u, q == null ? "" : str(q, "queId"), null));
        return d;
    }

    private JsonObject submitAnswer(Call c) {
        JsonObject q = questionById(first(c.body, "queId"));
        if (q == null) {
            return envelope("A0001", "题目不存在", new JsonObject());
        }
        JsonObject done = answeredToday(c.user);
        if (done == null) {
            done = new JsonObject();
            done.addProperty("date", dateBefore(0));
            done.addProperty("queId", str(q, "queId"));
            done.addProperty("optId", first(c.body, "optId"));
            boolean right = str(q, "rightOptId").equals(first(c.body, "optId"));
            done.addProperty("right", right);
            list(answers, str(c.user, "id")).add(done);
            if (right) {
                addPoints(c.user, (int) num(q, "integral"), "每日一问");
            }
        }
        return ok(answerResult(c.user, q, done));
    }

    /** The answers, newest first, ten a page (pageNum from 1; the app takes a short page as the last). */
    private JsonObject answerHistory(JsonObject u, String pageNum) {
        JsonArray history = new JsonArray();
        List<JsonObject> mine = list(answers, str(u, "id"));
        int page = pageNum == null || !pageNum.matches("\\d+") ? 1 : Math.max(1, Integer.parseInt(pageNum));
        int last = mine.size() - 1 - (page - 1) * 10;
        for (int i = last; i >= 0 && i > last - 10; i--) {
            JsonObject a = mine.get(i);
            JsonObject q = questionById(str(a, "queId"));
            JsonObject h = new JsonObject();
            // the app's list reads yyyy-MM-dd; the store keeps yyyyMMdd
            String day = str(a, "date");
            h.addProperty("answerdate", day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6));
            h.addProperty("queDes", q == null ? "" : str(q, "description"));
            String optDes = "";
            for (JsonElement o : q == null ? new JsonArray() : array(q, "options")) {
                if (str(o.getAsJsonObject(), "id").equals(str(a, "optId"))) {
                    optDes = str(o.getAsJsonObject(), "optMark") + "." + str(o.getAsJsonObject(), "optDes");
                }
            }
            h.addProperty("optDes", optDes);
            h.addProperty("resultDes", q == null ? "" : str(q, "rightDes"));
            h.addProperty("answered", a.get("right").getAsBoolean() ? "1" : "0");
            h.addProperty("rightPresent", q == null ? 0 : questionPercent(str(q, "queId")));
            // "1": answered right (ActivityAskHistoryAdapter)
            h.addProperty("isothers", a.get("right").getAsBoolean() ? "1" : "0");
            history.add(h);
        }
        JsonObject d = new JsonObject();
        d.add("myHistory", history);
        d.add("myStatistics", statistics(u, "", null));
        return d;
    }

    // ================================================================ tasks, points, badges

    private int points(JsonObject u) {
        int sum = 0;
        for (JsonObject r : list(pointRecords, str(u, "id"))) {
            sum += (int) num(r, "points");
        }
        return sum;
    }

    private void addPoints(JsonObject u, int points, String source) {
        if (points == 0) {
            return;
        }
        JsonObject r = new JsonObject();
        r.addProperty("date", dateBefore(0));
        r.addProperty("points", points);
        r.addProperty("pointSrc", source);
        list(pointRecords, str(u, "id")).add(r);
    }

    /** Stars earned (or spent) with their source: the counter and the record the star pages list. */
    private void addStars(JsonObject u, int stars, String source) {
        u.addProperty("stars", num(u, "stars") + stars);
        JsonObject r = new JsonObject();
        r.addProperty("date", dateBefore(0));
        r.addProperty("stars", stars);
        r.addProperty("starSrc", source);
        list(starRecords, str(u, "id")).add(r);
    }

    /** One month's star records (monthUnit yyyyMM, this month when null): earned ones, or every change for the bill. */
    private JsonObject starsOfMonth(JsonObject u, boolean bill, String monthUnit) {
        String prefix = monthUnit == null || monthUnit.isEmpty() ? dateBefore(0).substring(0, 6) : monthUnit;
        JsonArray rows = new JsonArray();
        int total = 0;
        for (JsonObject r : list(starRecords, str(u, "id"))) {
            if (str(r, "date").startsWith(prefix) && (bill || num(r, "stars") > 0)) {
                JsonObject row = r.deepCopy();
                row.addProperty("date", str(r, "date").substring(0, 4) + "-" + str(r, "date").substring(4, 6) + "-" + str(r, "date").substring(6));
                row.addProperty("stars", String.valueOf((int) num(r, "stars")));
                rows.add(row);
                total += (int) num(r, "stars");
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("year", prefix.substring(0, 4) + "年" + Integer.parseInt(prefix.substring(4)) + "月");
        d.addProperty("totalStars", String.valueOf(total));
        d.add(bill ? "starsRecordsDillLists" : "starsRecordsLists", rows);
        return d;
    }

    /** The months before this one that have star records, with each month's sum. */
    private JsonObject starMonths(JsonObject u, boolean bill) {
        Map<String, Integer> months = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        String now = dateBefore(0).substring(0, 6);
        for (JsonObject r : list(starRecords, str(u, "id"))) {
            String m = str(r, "date").substring(0, 6);
            if (!m.equals(now) && (bill || num(r, "stars") > 0)) {
                months.put(m, (months.containsKey(m) ? months.get(m) : 0) + (int) num(r, "stars"));
            }
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, Integer> e : months.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("monthUnit", e.getKey());
            row.addProperty("stars", String.valueOf(e.getValue()));
            rows.add(row);
        }
        JsonObject d = new JsonObject();
        d.add("userStarDtoLists", rows);
        return d;
    }

    /** Points history: each month's sum (monthUnit yyyyMM, newest first) and the total. */
    private JsonObject pointMonths(JsonObject u) {
        Map<String, Integer> months = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        int total = 0;
        for (JsonObject r : list(pointRecords, str(u, "id"))) {
            String m = str(r, "date").substring(0, 6);
            months.put(m, (months.containsKey(m) ? months.get(m) : 0) + (int) num(r, "points"));
            total += (int) num(r, "points");
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, Integer> e : months.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("monthUnit", e.getKey());
            row.addProperty("incomePoints", String.valueOf(e.getValue()));
            rows.add(row);
        }
        JsonObject d = new JsonObject();
        d.addProperty("totalIncomePoints", String.valueOf(total));
        d.add("monthPointDetail", rows);
        return d;
    }

    private boolean doneToday(JsonObject u, String taskType, String taskId) {
        if ("1".equals(taskType) && (taskId == null || taskId.isEmpty()) && todaySteps(u) > 0) {
            // the day's step upload (today's task 上传今日步数, a client's check-in): steps of today were uploaded
            return true;
        }
        for (JsonObject t : list(completedTasks, str(u, "id"))) {
            if (dateBefore(0).equals(str(t, "date"))
                    && (taskId != null && !taskId.isEmpty() ? taskId.equals(str(t, "taskId")) : str(t, "taskType").equals(taskType))) {
                return true;
            }
        }
        return false;
    }

    private long todaySteps(JsonObject u) {
        TreeMap<String, JsonObject> days = steps.get(str(u, "id"));
        JsonObject today = days == null ? null : days.get(dateBefore(0));
        return today == null ? 0 : num(today, "allStepNum");
    }

    /** A card task done today: recorded for the task once it was received today, else for the day's action only. */
    private void recordDone(JsonObject u, JsonObject task) {
        boolean received = dateBefore(0).equals(str(taskState(u, "received"), str(task, "id")));
        JsonObject done = new JsonObject();
        done.addProperty("date", dateBefore(0));
        done.addProperty("taskType", str(task, "taskType"));
        done.addProperty("taskId", received ? str(task, "id") : "");
        done.addProperty("name", str(task, "name"));
        done.addProperty("points", num(task, "points"));
        list(completedTasks, str(u, "id")).add(done);
    }

    private JsonObject taskList(JsonObject u, String taskType) {
        JsonObject d = new JsonObject();
        JsonArray tabs = catalogue("taskTabs");
        for (JsonElement t : tabs) {
            for (JsonElement e : array(t.getAsJsonObject(), "aiaTaskNewDetailList")) {
                JsonObject task = e.getAsJsonObject();
                boolean done = doneToday(u, str(task, "taskType"), str(task, "id"));
                task.addProperty("isComplete", done ? "1" : "0");
                task.addProperty("completeDate", done ? dateBefore(0) : "");
                task.addProperty("taskUserId", str(u, "id"));
            }
        }
        for (int i = tabs.size() - 1; i >= 0; i--) {
            // the experience tasks are a trial member's
            if (tabs.get(i).getAsJsonObject().has("experienceTaskViewDto") && !str(u, "roleId").endsWith("trail_member")) {
                tabs.remove(i);
            } else if (tabs.get(i).getAsJsonObject().has("healthMonthlyExamination") && !isAgent(u) && examPublishOf(u) == null) {
                // the monthly exam is a client's once an agent has published it to him
                tabs.remove(i);
            }
        }
        userTabs(u, tabs);
        d.add("aiaTaskNewList", tabs);
        d.add("aiaBanaerAdsList", banners(u));
        // the tab's 友星 header: the person's stars
        d.addProperty("aiaStar", stars(u));
        d.addProperty("nowTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        d.addProperty("isBirthdayPopFlag", 0);
        d.addProperty("initAuthorWeChat", false);
        d.addProperty("wechatupload", 0);
        return d;
    }

    private JsonObject completeTask(Call c, String taskType, String taskId) {
        JsonObject task = null;
        for (JsonElement t : array(data, "taskTabs")) {
            for (JsonElement e : array(t.getAsJsonObject(), "aiaTaskNewDetailList")) {
                JsonObject candidate = e.getAsJsonObject();
                if (taskId != null && !taskId.isEmpty() ? taskId.equals(str(candidate, "id"))
                        : str(candidate, "taskType").equals(taskType)) {
                    task = candidate;
                }
            }
        }
        JsonObject d = new JsonObject();
        if (task == null) {
            d.addProperty("success", false);
            return envelope("A1082", "没有这个任务", d);
        }
        if (!doneToday(c.user, str(task, "taskType"), dateBefore(0).equals(str(taskState(c.user, "received"), str(task, "id"))) ? str(task, "id") : "")) {
            recordDone(c.user, task);
            // the points come with the reward the person then receives (getNewPresents)
        }
        d.addProperty("success", true);
        return ok(d);
    }

    private JsonObject taskHistory(JsonObject u) {
        JsonArray rows = new JsonArray();
        List<JsonObject> mine = list(completedTasks, str(u, "id"));
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject t = mine.get(i);
            JsonObject r = new JsonObject();
            r.addProperty("name", str(t, "name"));
            r.addProperty("description", "完成于 " + str(t, "date"));
            r.addProperty("isComplete", "1");
            r.addProperty("presentName", num(t, "points") + "积分");
            r.addProperty("returnStartDate", str(t, "date"));
            r.addProperty("returnEndDate", str(t, "date"));
            rows.add(r);
        }
        JsonObject d = new JsonObject();
        d.add("list", rows);
        d.add("taskList", rows);
        return d;
    }

    private JsonObject pointsOfMonth(JsonObject u) {
        JsonObject d = new JsonObject();
        JsonArray rows = new JsonArray();
        int month = 0;
        String prefix = dateBefore(0).substring(0, 6);
        for (JsonObject r : list(pointRecords, str(u, "id"))) {
            if (str(r, "date").startsWith(prefix)) {
                month += (int) num(r, "points");
                rows.add(r.deepCopy());
            }
        }
        for (JsonElement e : rows) {
            e.getAsJsonObject().addProperty("pointDate", str(e.getAsJsonObject(), "date"));
        }
        d.addProperty("monthIncomePoints", month);
        d.add("pointDetailList", rows);
        return d;
    }

    private JsonObject myStar(JsonObject u) {
        JsonObject d = new JsonObject();
        d.addProperty("surplusTotalStars", String.valueOf(stars(u)));
        d.addProperty("soonToExpiredMsg", "");
        return d;
    }

    /** Badges from the catalogue; one is earned when a stored day reaches its step target. */
    private JsonObject badges(JsonObject u, boolean onlyNew) {
        TreeMap<String, JsonObject> days = steps.get(str(u, "id"));
        long best = 0;
        if (days != null) {
            for (JsonObject day : days.values()) {
                best = Math.max(best, num(day, "allStepNum"));
            }
        }
        Set<String> shown = set(shownBadges, str(u, "id"));
        JsonArray groups = new JsonArray();
        int earned = 0;
        for (JsonElement g : array(data, "badges")) {
            JsonObject group = new JsonObject();
            group.addProperty("name", str(g.getAsJsonObject(), "name"));
            JsonArray list = new JsonArray();
            for (JsonElement e : array(g.getAsJsonObject(), "aiaBadgeUserDtoList")) {
                JsonObject badge = e.getAsJsonObject().deepCopy();
                boolean got = (has(badge, "growthPlanStage") ? num(planState(u), "current") >= num(badge, "growthPlanStage")
                        : best >= num(badge, "targetNum")) || array(u, "badgesEarned").contains(badge.get("id"));
                badge.addProperty("statues", got ? "1" : "0");
                badge.addProperty("schedule", has(badge, "schedule") ? str(badge, "schedule") : String.valueOf(Math.min(best, num(badge, "targetNum"))));
                badge.addProperty("userId", str(u, "id"));
                // only an earned badge carries its day (the wall leaves an empty date blank)
                badge.addProperty("createDt", got ? badgeDate(u, days, num(badge, "targetNum")) : "");
                if (got) {
                    earned++;
                }
                if (!onlyNew || (got && newFor(u, badge, shown))) {
                    if (onlyNew) {
                        // the new badge's screen loads the logo as given: a full address (the wall and the detail put imgageUrls before the path)
                        badge.addProperty("logo", "{base}files/" + str(badge, "logo"));
                    }
                    list.add(badge);
                }
            }
            if (!onlyNew || list.size() > 0) {
                group.add("aiaBadgeUserDtoList", list);
                groups.add(group);
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("badgeNum", earned);
        d.add("badgeMap", groups);
        d.addProperty("newLevelName", str(u, "levelNewName"));
        d.addProperty("newLevelId", str(u, "levelNewId"));
        d.addProperty("oldLevelId", str(u, "levelNewId"));
        return d;
    }

    /** when each newly earned badge was first reported new, per user and badge */
    private final Map<String, Long> badgeNewSince = new LinkedHashMap<>();

    /**
     * A newly earned badge stays "new" for a few seconds after it is first reported: the app asks
     * several times in a row when the main screen opens, and HttpHelper keeps only the last answer
     * of a tag (it cancels the earlier requests).
     */
    private boolean newFor(JsonObject u, JsonObject badge, Set<String> shown) {
        String key = str(u, "id") + "/" + str(badge, "id");
        if (shown.add(str(badge, "id"))) {
            badgeNewSince.put(key, System.currentTimeMillis());
            return true;
        }
        Long since = badgeNewSince.get(key);
        return since != null && System.currentTimeMillis() - since < 5000L;
    }

    private JsonObject presents(JsonObject u) {
        Set<String> got = set(receivedPresents, str(u, "id"));
        JsonArray unclaimed = new JsonArray();
        JsonArray received = new JsonArray();
        for (JsonElement e : array(data, "presents")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            if (got.contains(str(p, "id"))) {
                p.addProperty("getDate", presentClaimDate(u, str(p, "id")));
                p.addProperty("used", set(usedPresents, str(u, "id")).contains(str(p, "id")) ? "1" : "0");
            }
            (got.contains(str(p, "id")) ? received : unclaimed).add(p);
        }
        JsonObject d = new JsonObject();
        d.add("unclaimedPresentsList", unclaimed);
        d.add("receivedPresentsList", received);
        d.add("losePresentsList", new JsonArray());
        return d;
    }

    private JsonArray cards(JsonObject u) {
        if (!u.has("cards") || !u.get("cards").isJsonArray()) {
            u.add("cards", new JsonArray());
        }
        return u.getAsJsonArray("cards");
    }

    private JsonObject bankOf(String bankNo) {
        for (JsonElement e : array(data, "banks")) {
            JsonObject bank = e.getAsJsonObject();
            if (str(bank, "id").equals(bankNo) || str(bank, "bankNo").equals(bankNo)) {
                return bank.deepCopy();
            }
        }
        JsonObject unknown = new JsonObject();
        unknown.addProperty("bankNo", bankNo);
        unknown.addProperty("bankName", "银行卡");
        return unknown;
    }

    // ================================================================ health information, courses, feedback

    private JsonObject article(String id) {
        for (JsonElement e : array(data, "articles")) {
            if (str(e.getAsJsonObject(), "informationId").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject course(String id) {
        for (JsonElement e : array(data, "courses")) {
            if (str(e.getAsJsonObject(), "courseId").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private int likes(String articleId) {
        int n = 0;
        for (Set<String> liked : likedArticles.values()) {
            n += liked.contains(articleId) ? 1 : 0;
        }
        return n;
    }

    private static JsonObject articleListItem(JsonObject a) {
        JsonObject item = new JsonObject();
        for (String k : new String[]{"informationId", "title", "description", "informationImg", "url", "watchCount", "tags"}) {
            if (a.has(k)) {
                item.add(k, a.get(k).deepCopy());
            }
        }
        return item;
    }

    private static JsonObject courseListItem(JsonObject course) {
        JsonObject item = course.deepCopy();
        item.remove("courseVideo");
        item.remove("courseIntroduce");
        return item;
    }

    private JsonObject informationHome(JsonObject u) {
        JsonObject d = new JsonObject();
        JsonArray articles = array(data, "articles");
        JsonArray courses = array(data, "courses");
        d.add("clientModuleList", catalogue("healthModules"));
        d.add("healthInformation", articles.size() == 0 ? new JsonObject() : articleListItem(articles.get(0).getAsJsonObject()));
        d.addProperty("healthInformationNum", articles.size());
        JsonObject training = new JsonObject();
        training.addProperty("title", "训练课程");
        JsonArray some = new JsonArray();
        for (int i = 0; i < Math.min(2, courses.size()); i++) {
            // the home's course card: title, picture, minutes, kcal, level, state (1 locked)
            JsonObject course = courses.get(i).getAsJsonObject();
            JsonObject card = new JsonObject();
            card.addProperty("courseId", str(course, "courseId"));
            card.addProperty("title", str(course, "courseName"));
            card.addProperty("description", str(course, "courseStatuName"));
            card.addProperty("courseImg", str(course, "bannerLogo"));
            card.addProperty("time", str(course, "courseLength") + "分钟");
            card.addProperty("energy", str(course, "courseFat") + "千卡");
            card.addProperty("level", str(course, "courseDifficultName"));
            card.addProperty("state", "1".equals(str(course, "isLock")) ? 1 : 0);
            some.add(card);
        }
        training.add("courses", some);
        d.add("trainingCourses", training);
        d.addProperty("trainingCoursesNum", courses.size());
        d.add("healthAssess", catalogueObject("healthAssess").deepCopy());
        d.addProperty("healthFinished", has(u, "healthAssessed") ? 1 : 0);
        d.add("understandAIA", catalogue("understand"));
        d.addProperty("appointmentNum", 0);
        d.addProperty("inquiryNum", 0);
        return d;
    }

    /** per user: the modules whose notice the person turned off (GET_USER_MODULE_POPUP_STATE) */
    private final Map<String, Set<String>> modulePopupsOff = new LinkedHashMap<>();

    /** GET_USER_MODULE_POPUP: what the module (data.json healthModules) asks of this person before its page opens. */
    private JsonObject modulePopup(JsonObject u, String moduleId) {
        JsonObject module = null;
        for (JsonElement e : catalogue("healthModules")) {
            if (str(e.getAsJsonObject(), "moduleId").equals(moduleId)) {
                module = e.getAsJsonObject();
            }
        }
        JsonObject d = new JsonObject();
        if (module == null) {
            d.addProperty("modulePopupTitle", "温馨提示");
            d.addProperty("modulePopupMsg", "该服务暂未开放");
            return envelope("A1733", "该服务暂未开放", d);
        }
        if (num(module, "identity") == 1 && str(u, "cardNumber").isEmpty()) {
            return envelope("A0014", "请先完善您的身份信息", d);
        }
        if ("hospital".equals(str(module, "popup")) && !set(modulePopupsOff, str(u, "id")).contains(moduleId)) {
            return envelope("A1732", str(module, "popupMsg"), d);
        }
        if ("medicalCare".equals(str(module, "popup"))) {
            String pId = "";
            for (JsonElement p : policies(u)) {
                for (JsonElement product : catalogue("products")) {
                    if (pId.isEmpty() && str(product.getAsJsonObject(), "name").equals(str(p.getAsJsonObject(), "policyName"))) {
                        pId = str(product.getAsJsonObject(), "id");
                    }
                }
            }
            d.addProperty("pId", pId);
            d.addProperty("url", str(module, "url"));
            return envelope("A1736", "医疗关怀", d);
        }
        return ok(d);
    }

    private JsonObject collection(JsonObject u, String targetType) {
        JsonArray list = new JsonArray();
        if ("2".equals(targetType)) {
            for (String id : set(collectedCourses, str(u, "id"))) {
                JsonObject course = course(id);
                if (course != null) {
                    // CollectionAdapter reads courseStatus 1/2 as locked: an exchange course (type 2) not unlocked
                    JsonObject item = courseListItem(course);
                    item.addProperty("courseStatus", num(course, "courseType") == 2 && !"1".equals(str(course, "isLock")) ? 1 : 0);
                    list.add(item);
                }
            }
        } else {
            for (String id : set(collectedArticles, str(u, "id"))) {
                JsonObject a = article(id);
                if (a != null) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", num(a, "informationId"));
                    item.addProperty("title", str(a, "title"));
                    item.addProperty("informationPicture", str(a, "informationImg"));
                    item.addProperty("url", str(a, "url"));
                    item.addProperty("watchCount", num(a, "watchCount"));
                    list.add(item);
                }
            }
        }
        JsonObject d = new JsonObject();
        d.add("bookmarkList", list);
        return d;
    }

    /** Keeps the feedback; photos sent as data URLs are kept as files the app can load again. */
    private JsonObject storeFeedback(Call c) {
        JsonObject fb = new JsonObject();
        String owner = c.user == null ? "" : str(c.user, "id");
        String id = "fb" + (requestLog.size());
        fb.addProperty("leavewordId", id);
        // the history (FedHelpAdapter) prints questionType after 问题分类: the category's name
        String typeName = first(c.body, "questionTypeNm");
        fb.addProperty("questionType", typeName != null && !typeName.isEmpty() ? typeName : first(c.body, "questionType"));
        fb.addProperty("questionContent", first(c.body, "questionContent"));
        for (int i = 1; i <= 9; i++) {
            String img = first(c.body, "questionImg" + i);
            String path = "";
            if (img != null && img.startsWith("data:") && img.contains("base64,")) {
                try {
                    path = "feedback/" + id + "-" + i + ".jpg";
                    files.put("/files/" + path, Base64.getMimeDecoder().decode(img.substring(img.indexOf("base64,") + 7)));
                } catch (IllegalArgumentException e) {
                    path = "";
                }
            }
            fb.addProperty("questionImg" + i, path);
        }
        // times as the server's timestamps ("...ss.0", the list cuts the ".0"); the service
        // desk answers at once here, with a reply the person may rate ("1")
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss'.0'", Locale.ROOT).format(new Date());
        fb.addProperty("qtCreateTime", now);
        fb.addProperty("qtResponeTime", now);
        fb.addProperty("questionResponeContent", "您好，您的反馈已收到，我们会尽快处理。");
        fb.addProperty("isEvaluated", "1");
        list(feedback, owner).add(fb);
        JsonObject d = new JsonObject();
        d.addProperty("leavewordId", id);
        return d;
    }

    /** A picture the app uploaded, or null. */
    synchronized byte[] file(String path) {
        return files.get(path);
    }

    // ================================================================ pages and images

    String page(String path) {
        if (path.contains("questionnaireTask/model/index/") || path.contains("questionnaire/model/index/")) {
            return healthTestPage();
        }
        String title = str(catalogueObject("pages"), path.replaceAll("^/+", ""));
        if (title.isEmpty()) {
            title = "页面";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h3>" + title + "</h3><p>（本地后台替身提供的页面：" + path + "）</p></body></html>";
    }

    /** A small solid-colour PNG whose colour follows the name, so different images tell apart. */
    static byte[] placeholderPng(String name) {
        try {
            BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f)));
            g.fillRect(0, 0, 48, 48);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ================================================================ state for tests (GET stub/...)

    synchronized JsonObject admin(String what, Map<String, String> query) {
        JsonObject o = new JsonObject();
        switch (what) {
            case "ping":
                o.addProperty("ok", true);
                return o;
            case "sms":
                o.addProperty("smsCode", smsCodes.get(query.get("phone")));
                return o;
            case "key":
                o.add("key", deviceKeys.containsKey(query.get("device")) ? deviceKeys.get(query.get("device")).deepCopy() : JsonNull.INSTANCE);
                return o;
            case "fail":
                failNext = query.get("endpoint");
                o.addProperty("ok", true);
                return o;
            case "requests": {
                JsonArray list = new JsonArray();
                for (JsonObject r : requestLog) {
                    if (query.get("endpoint") == null || query.get("endpoint").equals(str(r, "endpoint"))) {
                        list.add(r.deepCopy());
                    }
                }
                o.add("requests", list);
                return o;
            }
            case "state":
            default: {
                JsonObject us = new JsonObject();
                for (JsonObject u : users.values()) {
                    JsonObject shown = publicUserNoToken(u);
                    shown.addProperty("hasGesture", has(u, "gestureHash"));
                    shown.addProperty("points", points(u));
                    us.add(str(u, "id"), shown);
                }
                o.add("users", us);
                o.add("tokens", gson.toJsonTree(tokens));
                o.add("steps", gson.toJsonTree(steps));
                o.add("sleep", gson.toJsonTree(sleeps));
                o.add("answers", gson.toJsonTree(answers));
                o.add("completedTasks", gson.toJsonTree(completedTasks));
                o.add("points", gson.toJsonTree(pointRecords));
                o.add("lastSent", gson.toJsonTree(lastSent));
                return o;
            }
        }
    }

    private JsonObject publicUserNoToken(JsonObject u) {
        JsonObject shown = publicUser(u, false);
        shown.add("cards", cards(u).deepCopy());
        return shown;
    }

    // ================================================================ helpers

    private static JsonObject envelope(String code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? new JsonObject() : data);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        return envelope(OK, "成功", data);
    }

    private JsonArray catalogue(String name) {
        return data.has(name) && data.get(name).isJsonArray() ? data.getAsJsonArray(name).deepCopy() : new JsonArray();
    }

    private JsonObject catalogueObject(String name) {
        return data.has(name) && data.get(name).isJsonObject() ? data.getAsJsonObject(name) : new JsonObject();
    }

    private JsonObject lastBody(JsonObject user, String endpoint) {
        Map<String, JsonElement> sent = lastSent.get(str(user, "id"));
        JsonElement e = sent == null ? null : sent.get(endpoint);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static JsonArray array(JsonObject o, String name) {
        return o != null && o.has(name) && o.get(name).isJsonArray() ? o.getAsJsonArray(name) : new JsonArray();
    }

    static String str(JsonObject o, String name) {
        if (o == null || !o.has(name) || o.get(name).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(name);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long num(JsonObject o, String name) {
        String s = str(o, name);
        try {
            return s.isEmpty() ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean has(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull();
    }

    /** The first of the given fields the request has (request classes name fields differently). */
    private static String first(JsonObject o, String... names) {
        for (String n : names) {
            if (has(o, n)) {
                return str(o, n);
            }
        }
        return null;
    }

    private static void copyIfPresent(JsonObject from, String fromName, JsonObject to, String toName) {
        if (has(from, fromName) && !str(from, fromName).isEmpty()) {
            to.add(toName, from.get(fromName).deepCopy());
        }
    }

    private static <T> List<T> list(Map<String, List<T>> map, String key) {
        List<T> l = map.get(key);
        if (l == null) {
            l = new ArrayList<>();
            map.put(key, l);
        }
        return l;
    }

    private static Set<String> set(Map<String, Set<String>> map, String key) {
        Set<String> s = map.get(key);
        if (s == null) {
            s = new HashSet<>();
            map.put(key, s);
        }
        return s;
    }

    private static String mask(String phone) {
        return phone != null && phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : String.valueOf(phone);
    }

    /** yyyyMMdd of the day {@code daysBack} days before today. */
    private static String dateBefore(int daysBack) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysBack);
        return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(c.getTime());
    }

    private static String date(long millis) {
        return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date(millis));
    }

    private static String today() {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date());
    }

    /**
     * A user's badge record date ("yyyy-MM-dd HH:mm:ss"): the first stored day whose steps reached
     * the target, else when the user registered (the record exists from then).
     */
    private static String badgeDate(JsonObject u, TreeMap<String, JsonObject> days, long target) {
        SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        if (days != null) {
            for (Map.Entry<String, JsonObject> day : days.entrySet()) {
                if (num(day.getValue(), "allStepNum") >= target) {
                    try {
                        return out.format(new SimpleDateFormat("yyyyMMdd", Locale.ROOT).parse(day.getKey()));
                    } catch (java.text.ParseException ignored) {
                        // keys are yyyyMMdd
                    }
                }
            }
        }
        long registered = num(u, "registTime");
        return out.format(new Date(registered > 0 ? registered : System.currentTimeMillis()));
    }

    // ================================================================ tasks part: card and day tasks, team tasks, monthly exam, growth plan

    /** per user: {received: {taskId: date}, claimed: {taskId: date}, dayClaimed: {taskDetailId: date}, exam: {yyyyMM: {...}}, plan: {...}} */
    private final Map<String, JsonObject> taskState = new LinkedHashMap<>();
    /** team tasks received: {groupTaskId, leaderId, members [userIds], receiveTime} */
    private final List<JsonObject> teams = new ArrayList<>();
    /** team invitations: {interactId, groupTaskId, leaderId, fromUserId, toUserId, status 1 open, 2 accepted} */
    private final List<JsonObject> teamInvites = new ArrayList<>();
    /** friendships made after the start (data.json's friendPhones hold the first ones), both ways */
    private final Map<String, Set<String>> friendships = new LinkedHashMap<>();

    private JsonObject taskState(JsonObject u, String part) {
        JsonObject s = taskState.get(str(u, "id"));
        if (s == null) {
            s = new JsonObject();
            taskState.put(str(u, "id"), s);
        }
        if (!s.has(part)) {
            s.add(part, new JsonObject());
        }
        return s.getAsJsonObject(part);
    }

    /** A task of the catalogue's tabs: the card task or today's task with this id. */
    private JsonObject cardTask(String id) {
        for (JsonElement t : array(data, "taskTabs")) {
            for (JsonElement e : array(t.getAsJsonObject(), "aiaTaskNewDetailList")) {
                if (str(e.getAsJsonObject(), "id").equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject tabDto(String name) {
        for (JsonElement t : array(data, "taskTabs")) {
            if (t.getAsJsonObject().has(name)) {
                return t.getAsJsonObject().getAsJsonObject(name);
            }
        }
        return new JsonObject();
    }

    /** The user's side of each tab: received and rewarded card tasks, the team, the plan, today's tasks. */
    private void userTabs(JsonObject u, JsonArray tabs) {
        for (JsonElement t : tabs) {
            JsonObject tab = t.getAsJsonObject();
            for (JsonElement e : array(tab, "aiaTaskNewDetailList")) {
                JsonObject task = e.getAsJsonObject();
                String id = str(task, "id");
                // isComplete: 0 to receive, 3 received and under way, 1 done (its reward can be received)
                if ("0".equals(str(task, "isComplete")) && dateBefore(0).equals(str(taskState(u, "received"), id))) {
                    task.addProperty("isComplete", "3");
                    task.addProperty("receiveDate", Long.parseLong(dateBefore(0)));
                    task.addProperty("returnStartDate", dateBefore(0));
                    task.add("stepList", receivedDays(u, "step"));
                    task.add("sleepList", receivedDays(u, "sleep"));
                }
                boolean rewarded = dateBefore(0).equals(str(taskState(u, "claimed"), id));
                task.addProperty("isReceiveReward", rewarded ? "1" : "0");
                task.addProperty("receiveFlag", rewarded ? "1" : "");
            }
            if (tab.has("groupTaskDto")) {
                // noTeamTask (data.json): no team task runs for the person, the team tabs come without one
                tab.add("groupTaskDto", has(u, "noTeamTask") ? JsonNull.INSTANCE : groupTaskDto(u, tab.getAsJsonObject("groupTaskDto")));
            }
            if (tab.has("growthPlanDto")) {
                tab.add("growthPlanDto", userPlan(u));
            }
            if (tab.has("todayTaskViewDto")) {
                tab.add("todayTaskViewDto", todayTasks(u));
            }
            if (tab.has("exclusiveTaskViewDto")) {
                tab.add("exclusiveTaskViewDto", exclusiveTasks(u));
            }
            if (tab.has("exploreTaskViewDto")) {
                tab.add("exploreTaskViewDto", exploreTask(u));
            }
            if (tab.has("unlockTaskDto")) {
                tab.getAsJsonObject("unlockTaskDto").add("productDtos", catalogue("products"));
            }
            if (tab.has("healthMonthlyExamination")) {
                tab.add("healthMonthlyExamination", examCard(u));
            }
            if (tab.has("experienceTaskViewDto")) {
                tab.add("experienceTaskViewDto", experienceTasks(u));
            }
        }
    }

    /** An under-way day task's day so far (received today): today's steps, or last night's sleep. */
    private JsonArray receivedDays(JsonObject u, String kind) {
        JsonObject day = new JsonObject();
        day.addProperty("syncCompleted", 1);
        day.addProperty("userId", str(u, "id"));
        if ("step".equals(kind)) {
            TreeMap<String, JsonObject> days = steps.get(str(u, "id"));
            JsonObject today = days == null ? null : days.get(dateBefore(0));
            day.addProperty("stepDate", Integer.parseInt(dateBefore(0)));
            day.addProperty("stepNum", today == null ? 0 : num(today, "allStepNum"));
        } else {
            JsonObject night = nightOf(u, 0);
            day.addProperty("sleepDateUnit", Integer.parseInt(dateBefore(0)));
            day.addProperty("sleepSeconds", night == null ? 0 : duration(night) / 1000);
        }
        JsonArray list = new JsonArray();
        list.add(day);
        return list;
    }

    /** A received step card task (taskTagetType 1) is done once the day's uploaded steps reach its target. */
    private void stepTasksDone(JsonObject u) {
        for (JsonElement t : array(data, "taskTabs")) {
            for (JsonElement e : array(t.getAsJsonObject(), "aiaTaskNewDetailList")) {
                JsonObject task = e.getAsJsonObject();
                if ("1".equals(str(task, "taskTagetType")) && dateBefore(0).equals(str(taskState(u, "received"), str(task, "id")))
                        && todaySteps(u) >= num(task, "taskTagetValue") && !doneToday(u, str(task, "taskType"), str(task, "id"))) {
                    recordDone(u, task);
                }
            }
        }
    }

    private JsonObject receiveCardTask(Call c) {
        JsonObject task = cardTask(first(c.body, "taskDetailId"));
        if (task == null) {
            return envelope("A1082", "没有这个任务", new JsonObject());
        }
        for (JsonElement t : array(data, "taskTabs")) {
            // one card task of a tab a day (the card stack puts the one received on top)
            if (array(t.getAsJsonObject(), "aiaTaskNewDetailList").contains(task)) {
                for (JsonElement e : array(t.getAsJsonObject(), "aiaTaskNewDetailList")) {
                    if (e != task && dateBefore(0).equals(str(taskState(c.user, "received"), str(e.getAsJsonObject(), "id")))) {
                        return envelope("A1085", "今天已领取" + str(e.getAsJsonObject(), "name") + "，明天再来领取新任务吧", new JsonObject());
                    }
                }
            }
        }
        taskState(c.user, "received").addProperty(str(task, "id"), dateBefore(0));
        stepTasksDone(c.user);
        return ok(new JsonObject());
    }

    /** The reward of a card task done today: the task's points, once, for a person with an ID number. */
    private JsonObject cardTaskReward(Call c) {
        JsonObject task = cardTask(first(c.body, "taskDetailId"));
        if (task == null) {
            return envelope("A1082", "没有这个任务", new JsonObject());
        }
        if (!doneToday(c.user, str(task, "taskType"), str(task, "id"))) {
            return envelope("A1083", "任务尚未完成", new JsonObject());
        }
        if (str(c.user, "cardNumber").isEmpty()) {
            return envelope("A1181", "领取奖励前请先完善身份信息", new JsonObject());
        }
        JsonObject claimed = taskState(c.user, "claimed");
        if (dateBefore(0).equals(str(claimed, str(task, "id")))) {
            return envelope("A1084", "奖励已领取", new JsonObject());
        }
        claimed.addProperty(str(task, "id"), dateBefore(0));
        addPoints(c.user, (int) num(task, "points"), str(task, "name"));
        JsonObject dto = task.deepCopy();
        dto.addProperty("isComplete", "1");
        dto.addProperty("completeDate", dateBefore(0));
        dto.addProperty("receiveFlag", "2");
        dto.addProperty("desType", "1");
        dto.addProperty("taskUserId", str(c.user, "id"));
        JsonObject d = new JsonObject();
        d.add("taskTimeDto", dto);
        return ok(d);
    }

    /** Today's tasks: 1 to do, 2 done (its stars can be received), 3 stars received. */
    private JsonObject todayTasks(JsonObject u) {
        JsonObject view = tabDto("todayTaskViewDto").deepCopy();
        JsonObject claimed = taskState(u, "dayClaimed");
        int rewarded = 0;
        for (JsonElement e : array(view, "todayTaskUserDtoList")) {
            JsonObject task = e.getAsJsonObject();
            boolean got = dateBefore(0).equals(str(claimed, str(task, "taskDetailId")));
            rewarded += got ? (int) num(task, "starsCount") : 0;
            task.addProperty("taskDetailStatus", got ? 3 : doneToday(u, str(task, "taskDetailType"), null) ? 2 : 1);
        }
        view.addProperty("rewarded", rewarded);
        view.addProperty("isUpperLimit", rewarded >= num(view, "upperReward") ? 1 : 0);
        return view;
    }

    private JsonObject todayTaskReward(Call c) {
        return claimStars(c, "todayTaskUserDtoList", "dayClaimed", this::todayTasks);
    }

    /**
     * A task of the list (todayTasks, exclusiveTasks) whose stars are claimed: only a done one, of a
     * person with an ID number; recorded under the state key, answered with the list again.
     */
    private JsonObject claimStars(Call c, String listName, String stateKey, java.util.function.Function<JsonObject, JsonObject> tasks) {
        for (JsonElement e : array(tasks.apply(c.user), listName)) {
            JsonObject task = e.getAsJsonObject();
            if (str(task, "taskDetailId").equals(first(c.body, "taskDetailId"))) {
                if (num(task, "taskDetailStatus") != 2) {
                    return envelope("A1083", num(task, "taskDetailStatus") == 3 ? "友星已领取" : "任务尚未完成", new JsonObject());
                }
                if (str(c.user, "cardNumber").isEmpty()) {
                    return envelope("A1181", "领取友星前请先完善身份信息", new JsonObject());
                }
                taskState(c.user, stateKey).addProperty(str(task, "taskDetailId"), dateBefore(0));
                addStars(c.user, (int) num(task, "starsCount"), str(task, "taskDetailName"));
                return ok(tasks.apply(c.user));
            }
        }
        return envelope("A1082", "没有这个任务", new JsonObject());
    }

    /**
     * The person's exclusive tasks, each once: 1 to do, 2 done (its stars can be received), 3 stars
     * received; the policy task (taskDetailType 9) is done once the person's ID number is on file,
     * another once its day task kind was ever done (DAY_TASK_COMPLETE).
     */
    private JsonObject exclusiveTasks(JsonObject u) {
        JsonObject view = tabDto("exclusiveTaskViewDto").deepCopy();
        JsonObject claimed = taskState(u, "exclusive");
        for (JsonElement e : array(view, "exclusiveTaskUserDtoList")) {
            JsonObject task = e.getAsJsonObject();
            boolean done = num(task, "taskDetailType") == 9 && !str(u, "cardNumber").isEmpty();
            for (JsonObject t : list(completedTasks, str(u, "id"))) {
                done |= str(t, "taskType").equals(str(task, "taskDetailType"));
            }
            task.addProperty("taskDetailStatus", has(claimed, str(task, "taskDetailId")) ? 3 : done ? 2 : 1);
        }
        view.addProperty("showExclusiveTaskNewTag", !has(claimed, "seen"));
        return view;
    }

    private JsonObject exclusiveTaskReward(Call c) {
        return claimStars(c, "exclusiveTaskUserDtoList", "exclusive", this::exclusiveTasks);
    }

    /** The new person's explore task: stars gained since it was opened, against its target and days. */
    private JsonObject exploreTask(JsonObject u) {
        JsonObject d = tabDto("exploreTaskViewDto").deepCopy();
        JsonObject s = taskState(u, "explore");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        if (!has(s, "receiveTime")) {
            d.addProperty("receiveDate", day.format(new Date(num(d, "receiveEndDate"))));
            return d;
        }
        long end = num(s, "receiveTime") + num(d, "executeDayNum") * 86400000L;
        long acquired = Math.max(0, num(u, "stars") - num(s, "starsAtReceive"));
        d.addProperty("isReceiveTask", 1);
        d.addProperty("acquiredStar", Math.min(acquired, num(d, "targetValue")));
        d.addProperty("status", acquired >= num(d, "targetValue") ? 2 : System.currentTimeMillis() > end ? 3 : 1);
        d.addProperty("presentStatus", has(s, "rewarded") ? 1 : 0);
        d.addProperty("receiveDate", day.format(new Date(num(s, "receiveTime"))));
        d.addProperty("executeEndDate", end);
        d.addProperty("publicityEndDate", end + num(d, "publicityDayNum") * 86400000L);
        return d;
    }

    private JsonObject explore(Call c) {
        JsonObject s = taskState(c.user, "explore");
        if ("receiveNewTask".equals(c.endpoint)) {
            if (!has(s, "receiveTime")) {
                s.addProperty("receiveTime", System.currentTimeMillis());
                s.addProperty("starsAtReceive", num(c.user, "stars"));
            }
            return ok(exploreTask(c.user));
        }
        JsonObject task = exploreTask(c.user);
        if (num(task, "status") != 2 || has(s, "rewarded")) {
            return envelope("A1083", has(s, "rewarded") ? "奖励已领取" : "集满友星后才能领取奖励", new JsonObject());
        }
        if (str(c.user, "cardNumber").isEmpty()) {
            return envelope("A1181", "领取奖励前请先完善身份信息", new JsonObject());
        }
        s.addProperty("rewarded", dateBefore(0));
        addStars(c.user, (int) num(task, "rewardContent"), str(task, "name"));
        return envelope(OK, "领取成功", new JsonObject());
    }

    // ---------------------------------------------------------------- experience tasks (task tab 9)

    /** A trial member's experience tasks as the task list shows them. */
    private JsonObject experienceTasks(JsonObject u) {
        JsonObject view = tabDto("experienceTaskViewDto").deepCopy();
        for (JsonElement e : array(view, "experienceTaskDetailUserList")) {
            experienceState(u, e.getAsJsonObject());
        }
        return view;
    }

    /**
     * The member's side of an experience task: status 0 to receive; once received, each day's steps
     * since (stepList) and 2 done once the target is reached within executeCycle days (taskTargetType
     * 1: every day, 2: in all), 3 failed (a day missed, or the days over), else 1; the reward's state.
     */
    private void experienceState(JsonObject u, JsonObject task) {
        JsonObject mine = taskState(u, "experience").getAsJsonObject(str(task, "taskDetailId"));
        if (mine == null) {
            task.addProperty("status", "0");
            return;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        SimpleDateFormat shown = new SimpleDateFormat("yyyy.MM.dd", Locale.ROOT);
        TreeMap<String, JsonObject> days = steps.get(str(u, "id"));
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(num(mine, "receivedTime"));
        String today = dateBefore(0);
        long target = num(task, "taskTargetValue");
        long sum = 0;
        int reached = 0;
        String missed = "";
        JsonArray list = new JsonArray();
        task.addProperty("receiveFormatDate", Long.parseLong(f.format(day.getTime())));
        task.addProperty("returnStartDate", shown.format(day.getTime()));
        for (int i = 0; i < num(task, "executeCycle"); i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            String d = f.format(day.getTime());
            task.addProperty("returnEndDate", shown.format(day.getTime()));
            if (d.compareTo(today) > 0) {
                continue;
            }
            long n = days != null && days.containsKey(d) ? num(days.get(d), "allStepNum") : 0;
            JsonObject row = new JsonObject();
            row.addProperty("userId", str(u, "id"));
            row.addProperty("stepDate", Integer.parseInt(d));
            row.addProperty("stepNum", n);
            row.addProperty("syncCompleted", 1);
            list.add(row);
            sum += n;
            reached += n >= target ? 1 : 0;
            missed = n < target && d.compareTo(today) < 0 && missed.isEmpty() ? d : missed;
        }
        boolean each = "1".equals(str(task, "taskTargetType"));
        boolean done = each ? reached >= num(task, "executeCycle") : sum >= target;
        boolean failed = each ? !missed.isEmpty() : f.format(day.getTime()).compareTo(today) <= 0;
        task.add("stepList", list);
        task.addProperty("status", done ? "2" : failed ? "3" : "1");
        task.addProperty("failFormatDate", missed.isEmpty() ? 0 : Integer.parseInt(missed));
        JsonObject reward = task.getAsJsonObject("rewardDto");
        if (has(mine, "claimed")) {
            reward.addProperty("receive", true);
            if (num(reward, "rewardType") == 2) {
                reward.addProperty("isDrawnReward", 1);
            } else {
                reward.addProperty("isReceiveReward", "1");
            }
        }
    }

    /**
     * experienceTask receives a task (a trial member's only, else A1620); experienceTaskPresents (a
     * draw, rewardType 2) and appExperienceTask give a done task's reward once, to a member with an
     * ID number (A1181), and answer the task as the card reads it.
     */
    private JsonObject experience(Call c) {
        if (!str(c.user, "roleId").endsWith("trail_member")) {
            return envelope("A1620", "体验任务仅限体验会员领取，升级会员享更多权益", new JsonObject());
        }
        JsonObject task = null;
        for (JsonElement e : array(experienceTasks(c.user), "experienceTaskDetailUserList")) {
            if (str(e.getAsJsonObject(), "taskDetailId").equals(first(c.body, "taskDetailId"))) {
                task = e.getAsJsonObject();
            }
        }
        if (task == null) {
            return envelope("A1082", "没有这个任务", new JsonObject());
        }
        JsonObject s = taskState(c.user, "experience");
        String id = str(task, "taskDetailId");
        if ("experienceTask".equals(c.endpoint)) {
            if (!"0".equals(str(task, "status"))) {
                return envelope("A1085", "任务已领取", new JsonObject());
            }
            JsonObject mine = new JsonObject();
            mine.addProperty("receivedTime", System.currentTimeMillis());
            s.add(id, mine);
            return ok(new JsonObject());
        }
        if (!"2".equals(str(task, "status"))) {
            return envelope("A1083", "任务尚未完成", new JsonObject());
        }
        if (has(s.getAsJsonObject(id), "claimed")) {
            return envelope("A1084", "奖励已领取", new JsonObject());
        }
        if (str(c.user, "cardNumber").isEmpty()) {
            return envelope("A1181", "领取奖励前请先完善身份信息", new JsonObject());
        }
        s.getAsJsonObject(id).addProperty("claimed", dateBefore(0));
        addStars(c.user, (int) num(task.getAsJsonObject("rewardDto"), "stars"), str(task, "name"));
        experienceState(c.user, task);
        return ok(task);
    }

    // ---------------------------------------------------------------- monthly exam

    private JsonObject examQuestions() {
        JsonObject exam = catalogueObject("monthExam");
        JsonArray shown = new JsonArray();
        for (JsonElement e : array(exam, "questions")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            q.remove("rightOptId");
            shown.add(q);
        }
        JsonObject d = new JsonObject();
        d.addProperty("date", dateBefore(0).substring(0, 6));
        d.add("meQuestions", shown);
        return d;
    }

    /** Grades the answers against the exam's right options; two tries a month, none after all right. */
    private JsonObject submitExam(Call c) {
        JsonObject exam = catalogueObject("monthExam");
        JsonObject month = taskState(c.user, "exam");
        JsonObject mine = month.has(dateBefore(0).substring(0, 6)) ? month.getAsJsonObject(dateBefore(0).substring(0, 6)) : new JsonObject();
        JsonObject d = new JsonObject();
        if (num(mine, "answerTimes") >= 2 || (num(mine, "answerTimes") > 0 && num(mine, "answerWrong") == 0)) {
            d.addProperty("resType", "fail");
            d.addProperty("resDes", "本月答题次数已用完");
            return ok(d);
        }
        Map<String, String> given = new LinkedHashMap<>();
        for (JsonElement e : array(c.body, "answerList")) {
            given.put(str(e.getAsJsonObject(), "queId"), str(e.getAsJsonObject(), "optId"));
        }
        int right = 0, wrong = 0;
        for (JsonElement e : array(exam, "questions")) {
            JsonObject q = e.getAsJsonObject();
            if (str(q, "rightOptId").equals(given.get(str(q, "queId")))) {
                right++;
            } else {
                wrong++;
            }
        }
        mine.addProperty("answerTimes", num(mine, "answerTimes") + 1);
        mine.addProperty("answerDate", dateBefore(0));
        mine.add("answers", new Gson().toJsonTree(given));
        mine.addProperty("answerRight", right);
        mine.addProperty("answerWrong", wrong);
        month.add(dateBefore(0).substring(0, 6), mine);
        d.addProperty("resType", "success");
        d.addProperty("resDes", "提交成功");
        return ok(d);
    }

    /** This month's result (SubmitAnswerBean): counts, titles, and whether the gift can be received. */
    private JsonObject examResult(JsonObject u) {
        JsonObject exam = catalogueObject("monthExam");
        JsonObject month = taskState(u, "exam");
        JsonObject mine = month.has(dateBefore(0).substring(0, 6)) ? month.getAsJsonObject(dateBefore(0).substring(0, 6)) : new JsonObject();
        long wrong = num(mine, "answerWrong");
        JsonObject d = new JsonObject();
        d.addProperty("answerRight", num(mine, "answerRight"));
        d.addProperty("answerWrong", wrong);
        d.addProperty("answerTimes", num(mine, "answerTimes"));
        d.addProperty("titleDes", wrong == 0 ? str(exam, "titleAllRight")
                : String.format(Locale.ROOT, str(exam, num(mine, "answerTimes") >= 2 ? "titleWrongLast" : "titleWrong"), wrong));
        d.addProperty("meTaskId", str(exam, "meTaskId"));
        d.addProperty("queDivision", str(exam, "queDivision"));
        boolean gift = mine.has("gift");
        // 1: the gift can be received, 3: received
        d.addProperty("finishStatus", gift ? "3" : "1");
        d.addProperty("isReceive", gift);
        d.addProperty("desType", str(exam, "desType"));
        d.addProperty("desName", str(exam, "desName"));
        d.addProperty("desExpiryDate", dateBefore(-30));
        d.addProperty("logo", str(exam, "logo"));
        d.addProperty("isStarRewardFlag", 0);
        return d;
    }

    private JsonObject examGift(Call c) {
        JsonObject month = taskState(c.user, "exam");
        JsonObject mine = month.has(dateBefore(0).substring(0, 6)) ? month.getAsJsonObject(dateBefore(0).substring(0, 6)) : null;
        if (mine == null || num(mine, "answerWrong") != 0) {
            return envelope("A1420", "全部答对才能领取本月礼品", new JsonObject());
        }
        if (mine.has("gift")) {
            return envelope("A1084", "礼品已领取", new JsonObject());
        }
        if (str(c.user, "cardNumber").isEmpty()) {
            return envelope("A1181", "领取礼品前请先完善身份信息", new JsonObject());
        }
        mine.addProperty("gift", dateBefore(0));
        addPoints(c.user, (int) num(catalogueObject("monthExam"), "points"), str(catalogueObject("monthExam"), "name"));
        return ok(examResult(c.user));
    }

    // ---------------------------------------------------------------- monthly exam: an agent publishes it to chosen clients

    /** the agents' publishes: {id, agentId, month yyyyMM, time, meTaskId, queDivision, userIds} */
    private final List<JsonObject> examPublishes = new ArrayList<>();

    private JsonObject examMonth(JsonObject u, String month) {
        JsonObject all = taskState(u, "exam");
        return all.has(month) ? all.getAsJsonObject(month) : new JsonObject();
    }

    /** This month's record of the person's exam, kept in the store. */
    private JsonObject examMonthKept(JsonObject u) {
        JsonObject all = taskState(u, "exam");
        String month = dateBefore(0).substring(0, 6);
        if (!all.has(month)) {
            all.add(month, new JsonObject());
        }
        return all.getAsJsonObject(month);
    }

    /** This month's publish by this agent, or (for a client) the one holding him, or null. */
    private JsonObject examPublishOf(JsonObject u) {
        for (JsonObject p : examPublishes) {
            if (str(p, "month").equals(dateBefore(0).substring(0, 6))) {
                if (str(p, "agentId").equals(str(u, "id"))) {
                    return p;
                }
                for (JsonElement id : array(p, "userIds")) {
                    if (id.getAsString().equals(str(u, "id"))) {
                        return p;
                    }
                }
            }
        }
        return null;
    }

    /** The card and rule page texts with this month's dates. */
    private JsonObject examDes() {
        JsonObject des = catalogueObject("monthExam").getAsJsonObject("meDes").deepCopy();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ROOT);
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        des.addProperty("startDate", day.format(cal.getTime()));
        cal.add(Calendar.MONTH, 1);
        cal.add(Calendar.DAY_OF_MONTH, -1);
        des.addProperty("endDate", day.format(cal.getTime()));
        return des;
    }

    /** A client's row of a publish: 0 not answered, 1 answered (wrong, or right with the gift not received), 2 gift received. */
    private JsonObject examAnswerStatus(JsonObject client, String month) {
        JsonObject mine = examMonth(client, month);
        JsonObject r = new JsonObject();
        r.addProperty("userId", str(client, "id"));
        r.addProperty("userName", str(client, "username").isEmpty() ? nickName(client) : str(client, "username"));
        r.addProperty("userPhoto", str(client, "photoPath"));
        r.addProperty("userLevel", "0");
        r.addProperty("answerWrong", String.valueOf(num(mine, "answerWrong")));
        r.addProperty("finishStatus", num(mine, "answerTimes") == 0 ? "0" : mine.has("gift") ? "2" : "1");
        return r;
    }

    /** RuleBean: the exam's rules; an agent's also whether he published this month and his clients' answers. */
    private JsonObject examRule(JsonObject u) {
        JsonObject exam = catalogueObject("monthExam");
        JsonObject d = new JsonObject();
        d.add("meDes", examDes());
        d.addProperty("meTaskId", str(exam, "meTaskId"));
        d.addProperty("queDivision", str(exam, "queDivision"));
        d.addProperty("distributeType", str(exam.getAsJsonObject("meDes"), "distributeType"));
        d.addProperty("isDistribute", true);
        JsonObject p = isAgent(u) ? examPublishOf(u) : null;
        d.addProperty("isPush", p != null);
        JsonArray status = new JsonArray();
        if (p != null) {
            for (JsonElement id : array(p, "userIds")) {
                status.add(examAnswerStatus(users.get(id.getAsString()), str(p, "month")));
            }
            d.addProperty("titleDes", "本月已向" + status.size() + "位客户发布健康附加题");
        }
        d.add("userAnswerStatus", status);
        return d;
    }

    /** The task tab's card (HealthSurveyNewBean). */
    private JsonObject examCard(JsonObject u) {
        JsonObject d = new JsonObject();
        d.add("meDes", examDes());
        JsonObject p = examPublishOf(u);
        if (isAgent(u)) {
            boolean all = p != null;
            for (JsonElement id : p == null ? new JsonArray() : array(p, "userIds")) {
                all &= num(examMonth(users.get(id.getAsString()), str(p, "month")), "answerTimes") > 0;
            }
            d.addProperty("isPush", p != null);
            d.addProperty("answerResult", all ? "1" : "0");
            return d;
        }
        JsonObject mine = examMonth(u, dateBefore(0).substring(0, 6));
        long times = num(mine, "answerTimes");
        d.addProperty("isPush", p != null);
        d.addProperty("answerResult", times == 0 ? "0" : "1");
        d.addProperty("challengeAgain", times == 1 && num(mine, "answerWrong") > 0);
        d.addProperty("title", times == 0 ? "" : "本月已作答");
        d.addProperty("textContext", times == 0 ? "您的健康伙伴邀请您参加本月健康附加题" : str(examResult(u), "titleDes").replace("\n", " "));
        return d;
    }

    /** MONTH_TASK_PAPER: whether the paper can be had (agent: to preview and publish; client: to answer). */
    private JsonObject examPaper(Call c) {
        JsonObject exam = catalogueObject("monthExam");
        if (str(c.user, "cardNumber").isEmpty()) {
            return envelope("A1181", "请先完善身份信息", new JsonObject());
        }
        JsonObject d = examQuestions();
        d.addProperty("meTaskId", str(exam, "meTaskId"));
        JsonArray divisions = new JsonArray();
        divisions.add(str(exam, "queDivision"));
        d.add("meQueDivision", divisions);
        d.addProperty("hasFullCount", num(exam, "invitationCount"));
        if (isAgent(c.user)) {
            if (examPublishOf(c.user) != null) {
                return envelope("A1154", "您本月已发布过健康附加题，下个月再来吧", d);
            }
            // the paper can be published while one of the agent's clients has none this month
            boolean open = false;
            for (JsonObject client : users.values()) {
                open |= isClientOf(client, c.user) && examPublishOf(client) == null;
            }
            d.addProperty("getQueResult", open);
            return ok(d);
        }
        if (examPublishOf(c.user) == null) {
            return envelope("A1155", "您的健康伙伴本月尚未向您发布健康附加题", new JsonObject());
        }
        // a client answers with his four elements complete, else he completes them first
        JsonObject info = new JsonObject();
        boolean complete = true;
        for (String k : new String[]{"account", "birthDay", "cardNumber", "cardType", "sex", "username"}) {
            info.addProperty(k, str(c.user, k));
            complete &= "cardType".equals(k) || !str(c.user, k).isEmpty();
        }
        d.add("userInfo", info);
        d.addProperty("getQueResult", complete);
        return ok(d);
    }

    /** GET_USER_OF_AGENT: the agent's registered clients (as the filter chose), the ones holding this month's paper marked by their invitations. */
    private JsonObject examClients(JsonObject agent, JsonObject body) {
        JsonArray rows = new JsonArray();
        for (JsonObject client : users.values()) {
            if (isClientOf(client, agent) && matchesFilter(clientRow(agent, client), array(body, "data"))) {
                int invited = 0;
                int joined = 0;
                for (JsonObject p : examPublishes) {
                    for (JsonElement id : array(p, "userIds")) {
                        if (id.getAsString().equals(str(client, "id"))) {
                            invited++;
                            joined += num(examMonth(client, str(p, "month")), "answerTimes") > 0 ? 1 : 0;
                        }
                    }
                }
                JsonObject r = examAnswerStatus(client, dateBefore(0).substring(0, 6));
                r.addProperty("registName", str(client, "account"));
                r.addProperty("registType", "10");
                r.addProperty("photoUrl", str(client, "photoPath"));
                r.addProperty("inviteTimes", invited);
                r.addProperty("joinTimes", joined);
                r.addProperty("fourElement", str(client, "cardNumber").isEmpty() ? "0" : "1");
                rows.add(r);
            }
        }
        JsonObject d = new JsonObject();
        d.add("userList", rows);
        d.addProperty("invitationCount", num(catalogueObject("monthExam"), "invitationCount"));
        return d;
    }

    /** PUBLISH_EXAM(_DATA): once a month, to the agent's own clients; those holding another's paper only when forced (forcePublish 1), then left out. */
    private JsonObject publishExam(Call c) {
        JsonObject exam = catalogueObject("monthExam");
        if (!isAgent(c.user)) {
            return envelope("A1001", "只有代理人可以发布健康附加题", new JsonObject());
        }
        if (examPublishOf(c.user) != null) {
            return envelope("A1154", "您本月已发布过健康附加题，下个月再来吧", new JsonObject());
        }
        JsonArray chosen = new JsonArray();
        JsonArray taken = new JsonArray();
        for (JsonElement e : array(c.body, "userIdList")) {
            JsonObject client = users.get(e.getAsString());
            if (client == null || !isClientOf(client, c.user)) {
                return envelope("A1001", "该用户不是您的客户", new JsonObject());
            }
            (examPublishOf(client) != null ? taken : chosen).add(e.getAsString());
        }
        if (chosen.size() + taken.size() > num(exam, "invitationCount")) {
            return envelope("A1154", "每月最多可向" + num(exam, "invitationCount") + "位客户发布", new JsonObject());
        }
        JsonObject d = new JsonObject();
        d.addProperty("meTaskId", str(exam, "meTaskId"));
        d.addProperty("queDivision", first(c.body, "queDivision") == null ? str(exam, "queDivision") : first(c.body, "queDivision"));
        d.add("hasMEUserId", taken);
        if (taken.size() > 0 && !"1".equals(first(c.body, "forcePublish"))) {
            d.addProperty("resType", "hasMEUser");
            d.addProperty("resDes", taken.size() + "位客户本月已有健康附加题，是否向其余客户发布？");
            return ok(d);
        }
        if (chosen.size() == 0) {
            d.addProperty("resType", "fail");
            d.addProperty("resDes", "没有可发布的客户");
            return ok(d);
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", "pub" + (examPublishes.size() + 1));
        p.addProperty("agentId", str(c.user, "id"));
        p.addProperty("month", dateBefore(0).substring(0, 6));
        p.addProperty("time", System.currentTimeMillis());
        p.addProperty("meTaskId", str(d, "meTaskId"));
        p.addProperty("queDivision", str(d, "queDivision"));
        p.add("userIds", chosen);
        examPublishes.add(p);
        d.addProperty("resType", "success");
        d.addProperty("resDes", "发布成功");
        return ok(d);
    }

    /** MONTH_PUBLIC_HISTORY: the agent's publishes, newest first, with who answered. */
    private JsonObject examPublishes(JsonObject agent, String pageNum, String pageSize) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject p : examPublishes) {
            if (str(p, "agentId").equals(str(agent, "id"))) {
                mine.add(0, p);
            }
        }
        int size = pageSize == null ? 10 : Integer.parseInt(pageSize);
        int from = ((pageNum == null ? 1 : Integer.parseInt(pageNum)) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < mine.size() && i < from + size; i++) {
            JsonObject p = mine.get(i);
            JsonObject r = new JsonObject();
            JsonArray joined = new JsonArray();
            JsonArray not = new JsonArray();
            for (JsonElement id : array(p, "userIds")) {
                JsonObject row = examAnswerStatus(users.get(id.getAsString()), str(p, "month"));
                ("0".equals(str(row, "finishStatus")) ? not : joined).add(row);
            }
            Date time = new Date(num(p, "time"));
            r.addProperty("id", str(p, "id"));
            r.addProperty("year", new SimpleDateFormat("yyyy", Locale.ROOT).format(time));
            r.addProperty("month", new SimpleDateFormat("MM", Locale.ROOT).format(time));
            r.addProperty("pushDate", new SimpleDateFormat("MM.dd", Locale.ROOT).format(time));
            r.addProperty("actualInvitationCount", String.valueOf(array(p, "userIds").size()));
            r.addProperty("joinCount", joined.size());
            r.add("joinList", joined);
            r.add("unJoinList", not);
            list.add(r);
        }
        JsonObject d = new JsonObject();
        d.add("publishHisotry", list);
        return d;
    }

    /** GET_QUESTIONS_ANSWERS: each question with its right answer; a client's note is his answer, an agent's his clients' answers. */
    private JsonObject examNotes(JsonObject u) {
        JsonObject exam = catalogueObject("monthExam");
        JsonObject p = examPublishOf(u);
        String month = dateBefore(0).substring(0, 6);
        JsonArray notes = new JsonArray();
        for (JsonElement e : array(exam, "questions")) {
            JsonObject q = e.getAsJsonObject();
            Map<String, String> options = new LinkedHashMap<>();
            for (JsonElement o : array(q, "optDtoList")) {
                options.put(str(o.getAsJsonObject(), "optId"), str(o.getAsJsonObject(), "optDes"));
            }
            StringBuilder result = new StringBuilder();
            List<JsonObject> who = new ArrayList<>();
            if (!isAgent(u)) {
                who.add(u);
            } else if (p != null) {
                for (JsonElement id : array(p, "userIds")) {
                    who.add(users.get(id.getAsString()));
                }
            }
            for (JsonObject one : who) {
                JsonObject answers = examMonth(one, month).getAsJsonObject("answers");
                String given = answers == null ? null : str(answers, str(q, "queId"));
                result.append(result.length() == 0 ? "" : "，").append(isAgent(u) ? nickName(one) + "：" : "您的回答：")
                        .append(given == null || given.isEmpty() ? "未作答" : options.get(given) + (given.equals(str(q, "rightOptId")) ? "（答对）" : "（答错）"));
            }
            JsonObject n = new JsonObject();
            n.addProperty("queDes", str(q, "queDes"));
            n.addProperty("optDes", options.get(str(q, "rightOptId")));
            n.addProperty("resultDes", result.toString());
            notes.add(n);
        }
        JsonObject d = new JsonObject();
        d.addProperty("title", str(exam.getAsJsonObject("meDes"), "name"));
        d.addProperty("bgImg", str(exam.getAsJsonObject("meDes"), "bgImg"));
        d.addProperty("bgColor", str(exam.getAsJsonObject("meDes"), "bgColor"));
        d.add("noteList", notes);
        return d;
    }

    // ---------------------------------------------------------------- team tasks and friends

    private JsonObject teamOf(String userId, String groupTaskId) {
        for (JsonObject t : teams) {
            if (str(t, "groupTaskId").equals(groupTaskId)) {
                for (JsonElement m : array(t, "members")) {
                    if (m.getAsString().equals(userId)) {
                        return t;
                    }
                }
            }
        }
        return null;
    }

    /** The team led by this user (the app's groupId / teamLeaderId), of the given task or of any. */
    private JsonObject teamLedBy(String leaderId, String groupTaskId) {
        for (int i = teams.size() - 1; i >= 0; i--) {
            JsonObject t = teams.get(i);
            if (str(t, "leaderId").equals(leaderId) && (groupTaskId == null || groupTaskId.isEmpty() || str(t, "groupTaskId").equals(groupTaskId))) {
                return t;
            }
        }
        return null;
    }

    /** The team task of this id (of any team-task tab), or the first one when no id is given. */
    private JsonObject groupTask(String groupTaskId) {
        for (JsonElement t : array(data, "taskTabs")) {
            JsonObject dto = t.getAsJsonObject().getAsJsonObject("groupTaskDto");
            if (dto != null && (groupTaskId == null || groupTaskId.equals(str(dto, "groupTaskId")))) {
                return dto;
            }
        }
        return null;
    }

    /** The name its leader gave the team, else the leader's name and 的队伍. */
    private String teamName(JsonObject team) {
        String name = str(team, "petName");
        return name.isEmpty() ? nickName(users.get(str(team, "leaderId"))) + "的队伍" : name;
    }

    /**
     * The team task's 规则 dialog (TaskStrategyDialog): its steps told from the task (receiving,
     * inviting up to its team size, sharing for help or the quiz's questions) and what a member of
     * a team that reached the target gets (the reward rules' groupRewardList; a quiz's by answers).
     */
    private JsonObject teamStrategy(Call c) {
        JsonObject task = groupTask(first(c.body, "groupTaskId"));
        if (task == null) {
            return envelope("A1635", "组队任务已结束", new JsonObject());
        }
        JsonObject rule = teamTaskData(task).getAsJsonObject("rule");
        JsonArray rewards = rule == null ? new JsonArray() : array(rule, "groupRewardList");
        JsonObject d = new JsonObject();
        d.addProperty("groupTaskId", str(task, "groupTaskId"));
        d.addProperty("taskTarget", num(task, "taskTarget"));
        d.addProperty("taskTagetType", num(task, "taskTagetType"));
        d.add("receiveTaskTextList", texts("领取“" + str(task, "name") + "”成为队长", str(task, "description")));
        d.add("inviteFriendTextList", texts("邀请好友加入队伍，每队最多" + num(task, "maxMembers") + "人"));
        d.add("shareHelpTextList", texts("分享给好友，为队伍助力"));
        d.add("shareQuestionTextList", texts("每天第1题直接作答，分享已答题目可解锁下一题"));
        d.add("taskFinishTextList", rewards.deepCopy());
        JsonArray byAnswers = new JsonArray();
        for (JsonElement e : isQuiz(task) ? rewards : new JsonArray()) {
            JsonObject row = new JsonObject();
            row.addProperty("answerNum", String.valueOf(num(task, "answerTargetValue")));
            row.addProperty("fixedRewardContent", array(e.getAsJsonObject(), "presentContent").size() > 0
                    ? array(e.getAsJsonObject(), "presentContent").get(0).getAsString() : "");
            row.add("upgradeRewardContent", JsonNull.INSTANCE);
            byAnswers.add(row);
        }
        d.add("answerTaskFinishTextList", byAnswers);
        JsonObject w = new JsonObject();
        w.add("groupTaskDetailUserDto", d);
        return ok(w);
    }

    /**
     * A friend's breakthrough (getGrowthPlanSupernatant): a friend who has passed (claimed) more
     * stages of the growth plan than the person, told once for each stage count (kept per caller:
     * {@code told}); the person's agent as the health partner.
     */
    private JsonObject breakthrough(JsonObject u, String told) {
        JsonObject partner = null;
        for (JsonObject a : users.values()) {
            if (partner == null && isClientOf(u, a)) {
                partner = a;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("title", "好友突破");
        d.addProperty("description", "");
        d.addProperty("isExistHealthPartner", partner == null ? 0 : 1);
        d.addProperty("healthPartnerName", partner == null ? "" : nickName(partner));
        d.addProperty("photoPath", partner == null ? "" : str(partner, "photoPath"));
        d.addProperty("guideInfo", "一起闯关吧");
        d.addProperty("isShowSupernatant", 0);
        JsonObject shown = taskState(u, told);
        int mine = passedStages(u);
        for (String id : friendsOf(u)) {
            int passed = passedStages(users.get(id));
            if (passed > mine && num(shown, id) < passed && num(d, "isShowSupernatant") == 0) {
                shown.addProperty(id, passed);
                d.addProperty("description", "您的好友" + nickName(users.get(id)) + "已突破成长计划第" + passed + "关");
                d.addProperty("isShowSupernatant", 1);
            }
        }
        return d;
    }

    private int passedStages(JsonObject u) {
        int passed = 0;
        for (Map.Entry<String, JsonElement> e : planState(u).getAsJsonObject("stages").entrySet()) {
            passed += has(e.getValue().getAsJsonObject(), "claimed") ? 1 : 0;
        }
        return passed;
    }

    private static JsonArray texts(String... lines) {
        JsonArray a = new JsonArray();
        for (String line : lines) {
            a.add(line);
        }
        return a;
    }

    /** The leader renames the team (teamLeaderId, groupTaskId, petName): kept on the team, the person's own name stays. */
    private JsonObject renameTeam(Call c) {
        JsonObject task = groupTask(first(c.body, "groupTaskId"));
        JsonObject team = task == null ? null : teamLedBy(first(c.body, "teamLeaderId"), str(task, "groupTaskId"));
        if (team == null || !str(team, "leaderId").equals(str(c.user, "id"))) {
            return envelope("A1633", "只有队长可以修改队伍名称", new JsonObject());
        }
        String name = first(c.body, "petName");
        if (name == null || name.trim().isEmpty()) {
            return envelope("A1002", "请输入队伍名称", new JsonObject());
        }
        team.addProperty("petName", name);
        return ok(new JsonObject());
    }

    /** A member's days: from the day the team received the task for executeDayNum days. */
    private long teamEnd(JsonObject team, JsonObject task) {
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(num(team, "receiveTime"));
        end.add(Calendar.DAY_OF_MONTH, (int) num(task, "executeDayNum") - 1);
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        return end.getTimeInMillis();
    }

    /** Steps of one member since the team received the task, or of today only. */
    private long teamSteps(String userId, JsonObject team, boolean todayOnly) {
        TreeMap<String, JsonObject> days = steps.get(userId);
        if (days == null) {
            return 0;
        }
        long sum = 0;
        String from = todayOnly ? dateBefore(0) : date(num(team, "receiveTime"));
        for (Map.Entry<String, JsonObject> e : days.tailMap(from, true).entrySet()) {
            sum += num(e.getValue(), "allStepNum");
        }
        return sum;
    }

    private long teamProcess(JsonObject team) {
        if (isQuiz(groupTask(str(team, "groupTaskId")))) {
            return quizCount(team, null, false);
        }
        long sum = 0;
        for (JsonElement m : array(team, "members")) {
            sum += teamSteps(m.getAsString(), team, false);
        }
        return sum;
    }

    /** status 1 under way (timeNode 1), then 2 reached the target or 3 missed it. */
    private int teamStatus(JsonObject team, JsonObject task) {
        if (System.currentTimeMillis() <= teamEnd(team, task)) {
            return 1;
        }
        return teamProcess(team) >= num(task, isQuiz(task) ? "answerTargetValue" : "stepTargetValue") ? 2 : 3;
    }

    /** One member of a team as the team lists show it (GroupTaskUserDtoListBean). */
    private JsonObject teamMember(JsonObject u, JsonObject team, JsonObject task) {
        JsonObject leader = users.get(str(team, "leaderId"));
        long end = teamEnd(team, task);
        JsonObject m = new JsonObject();
        m.addProperty("userId", str(u, "id"));
        m.addProperty("groupTaskId", str(team, "groupTaskId"));
        m.addProperty("teamLeaderId", str(team, "leaderId"));
        m.addProperty("teamLeaderUserId", str(team, "leaderId"));
        m.addProperty("teamLeaderName", nickName(leader));
        m.addProperty("isTeamLeader", str(team, "leaderId").equals(str(u, "id")) ? 1 : 0);
        m.addProperty("groupPetName", teamName(team));
        m.addProperty("taskTarget", num(task, "taskTarget"));
        m.addProperty("taskTagetType", num(task, "taskTagetType"));
        m.addProperty("status", teamStatus(team, task));
        m.addProperty("timeNode", 1);
        m.addProperty("memberNum", array(team, "members").size());
        m.addProperty("receiveDate", num(team, "receiveTime"));
        m.addProperty("startDate", num(team, "receiveTime"));
        m.addProperty("executeStartDate", num(team, "receiveTime"));
        m.addProperty("executeEndDate", end);
        m.addProperty("endDate", end);
        m.addProperty("settlementStartDate", end + 1000);
        m.addProperty("settlementEndDate", end + num(task, "settlementDayNum") * 86400000L);
        m.addProperty("publicityStartDate", end + num(task, "settlementDayNum") * 86400000L);
        m.addProperty("publicityEndDate", end + (num(task, "settlementDayNum") + num(task, "publicityDayNum")) * 86400000L);
        m.addProperty("executeDayNum", num(task, "executeDayNum"));
        m.addProperty("executeDayRealNum", Math.min(num(task, "executeDayNum"), (System.currentTimeMillis() - num(team, "receiveTime")) / 86400000L + 1));
        return m;
    }

    private JsonObject groupTaskDto(JsonObject u, JsonObject dto) {
        JsonObject d = dto.deepCopy();
        JsonObject team = teamOf(str(u, "id"), str(dto, "groupTaskId"));
        JsonArray mine = new JsonArray();
        if (team != null) {
            mine.add(teamMember(u, team, dto));
        }
        d.addProperty("isCanReceiveGroupTask", team == null ? 1 : 0);
        d.add("groupTaskUserDtoList", mine);
        return d;
    }

    /** The confirmation before receiving (authType 1) or joining (authType 2, teamLeaderId) a team task. */
    private JsonObject teamAuth(Call c) {
        JsonObject task = groupTask(first(c.body, "groupTaskId"));
        if (task == null) {
            return envelope("A1635", "组队任务已结束", new JsonObject());
        }
        if (teamOf(str(c.user, "id"), str(task, "groupTaskId")) != null) {
            return envelope("A1630", "您已参加该组队任务", new JsonObject());
        }
        JsonObject d = new JsonObject();
        d.addProperty("popType", "1");
        if ("2".equals(first(c.body, "authType"))) {
            JsonObject team = teamLedBy(first(c.body, "teamLeaderId"), str(task, "groupTaskId"));
            if (team == null || teamStatus(team, task) != 1) {
                return envelope("A1635", "该队伍的任务已结束", new JsonObject());
            }
            if (array(team, "members").size() >= num(task, "maxMembers")) {
                return envelope("A1636", "该队伍已满员", new JsonObject());
            }
            return envelope(OK, "与队友一起完成" + str(task, "name") + "\n" + str(task, "description"), d);
        }
        return envelope(OK, "确定领取" + str(task, "name") + "？\n" + str(task, "description") + "，领取后可邀请好友组队", d);
    }

    /** The user becomes the leader of a new team of the task. */
    private JsonObject receiveTeamTask(Call c) {
        JsonObject task = groupTask(first(c.body, "groupTaskId"));
        if (task == null) {
            return envelope("A1635", "组队任务已结束", new JsonObject());
        }
        if (teamOf(str(c.user, "id"), str(task, "groupTaskId")) != null) {
            return envelope("A1630", "您已参加该组队任务", new JsonObject());
        }
        JsonObject team = new JsonObject();
        team.addProperty("groupTaskId", str(task, "groupTaskId"));
        team.addProperty("leaderId", str(c.user, "id"));
        JsonArray members = new JsonArray();
        members.add(str(c.user, "id"));
        team.add("members", members);
        team.addProperty("receiveTime", System.currentTimeMillis());
        teams.add(team);
        JsonObject invite = new JsonObject();
        invite.addProperty("userId", str(c.user, "id"));
        invite.addProperty("isLeader", "1");
        invite.addProperty("isShow", "1");
        // the person's agent is offered as his health partner (agentState 0); with none, 2 (您目前还没有健康伙伴)
        JsonObject agent = agentOf(c.user);
        invite.addProperty("agentState", agent == null ? "2" : "0");
        invite.addProperty("agentName", agent == null ? "" : nickName(agent));
        invite.addProperty("agentId", agent == null ? "" : str(agent, "id"));
        invite.addProperty("maxCount", num(task, "maxMembers") - 1);
        invite.addProperty("inviteCount", 0);
        invite.addProperty("stepNum", num(task, "stepTargetValue"));
        invite.addProperty("taskType", num(task, "taskTarget"));
        invite.addProperty("otherLogo", str(task, "otherLogo"));
        invite.addProperty("groupId", str(c.user, "id"));
        JsonObject d = new JsonObject();
        d.add("invitefriendsDto", invite);
        JsonArray list = new JsonArray();
        list.add(teamMember(c.user, team, task));
        d.add("groupTaskUserDtoList", list);
        d.addProperty("inviteNewUserRewardStep", 0);
        return ok(d);
    }

    /** The step team's page: the task, the team's steps against the target, and its members (the user first). */
    private JsonObject teamDetail(Call c) {
        JsonObject task = groupTask(first(c.body, "groupTaskId"));
        JsonObject team = task == null ? null : teamLedBy(first(c.body, "teamLeaderId"), str(task, "groupTaskId"));
        if (team == null || teamOf(str(c.user, "id"), str(task, "groupTaskId")) != team) {
            return envelope("A1633", "您不在该队伍中", new JsonObject());
        }
        if (isQuiz(task)) {
            return ok(quizDetail(c.user, team, task));
        }
        JsonObject shape = data.getAsJsonObject("replies").getAsJsonObject("getGroupTaskDetail");
        JsonObject d = shape.deepCopy();
        JsonObject user = d.getAsJsonObject("groupTaskDetailUserDto");
        for (Map.Entry<String, JsonElement> e : teamMember(c.user, team, task).entrySet()) {
            user.add(e.getKey(), e.getValue());
        }
        user.add("groupTaskRewardDto", teamReward(c.user, team, task));
        user.addProperty("name", str(task, "name"));
        user.addProperty("description", str(task, "description"));
        user.addProperty("detailLogo", str(task, "detailLogo"));
        JsonObject step = d.getAsJsonObject("stepDto");
        step.addProperty("target", num(task, "stepTargetValue"));
        step.addProperty("process", teamProcess(team));
        long today = 0;
        List<JsonObject> members = new ArrayList<>();
        for (JsonElement m : array(team, "members")) {
            JsonObject member = users.get(m.getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("userId", m.getAsString());
            row.addProperty("name", nickName(member));
            row.addProperty("img", str(member, "photoPath"));
            row.addProperty("isLeader", str(team, "leaderId").equals(m.getAsString()) ? 1 : 0);
            row.addProperty("total", teamSteps(m.getAsString(), team, false));
            row.addProperty("dateTotal", teamSteps(m.getAsString(), team, true));
            row.addProperty("relation", 21);
            row.addProperty("relationName", "好友");
            teamActsOf(row, c.user, str(team, "leaderId"));
            today += num(row, "dateTotal");
            members.add(row);
        }
        members.sort((a, b) -> Long.compare(num(b, "total"), num(a, "total")));
        JsonArray rows = new JsonArray();
        for (int i = 0; i < members.size(); i++) {
            members.get(i).addProperty("rank", i + 1);
            if (str(members.get(i), "userId").equals(str(c.user, "id"))) {
                rows.add(members.get(i));
            }
        }
        for (JsonObject row : members) {
            if (!str(row, "userId").equals(str(c.user, "id"))) {
                rows.add(row);
            }
        }
        step.addProperty("dateProcess", today);
        step.addProperty("currentUsers", members.size());
        step.addProperty("totalUsers", num(task, "maxMembers"));
        d.add("stepMemberDto", rows);
        return ok(d);
    }

    /** Friends: the accounts' first friends (data.json friendPhones, both ways) and those made since. */
    private Set<String> friendsOf(JsonObject u) {
        Set<String> ids = new java.util.LinkedHashSet<>(set(friendships, str(u, "id")));
        for (JsonObject other : users.values()) {
            boolean mine = false;
            for (JsonElement p : array(u, "friendPhones")) {
                mine |= p.getAsString().equals(str(other, "account"));
            }
            for (JsonElement p : array(other, "friendPhones")) {
                mine |= p.getAsString().equals(str(u, "account"));
            }
            if (mine && other != u) {
                ids.add(str(other, "id"));
            }
        }
        return ids;
    }

    /** Friends to invite to the team led by groupId: state 1 can be invited, 2 in a team of the task, 3 invited. */
    private JsonArray friendsFor(JsonObject u, String groupId) {
        JsonObject team = teamLedBy(groupId, null);
        JsonArray list = new JsonArray();
        for (String id : friendsOf(u)) {
            JsonObject f = users.get(id);
            int state = 1;
            if (team != null && teamOf(id, str(team, "groupTaskId")) != null) {
                state = 2;
            } else if (team != null && openInvite(team, id) != null) {
                state = 3;
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", id);
            row.addProperty("userName", nickName(f));
            row.addProperty("userPhotoPath", str(f, "photoPath"));
            row.addProperty("sourceName", "好友");
            row.addProperty("state", state);
            row.addProperty("actualLevelId", str(f, "levelNewId"));
            row.addProperty("actualLevelName", str(f, "levelNewName"));
            list.add(row);
        }
        return list;
    }

    private JsonObject openInvite(JsonObject team, String toUserId) {
        for (JsonObject i : teamInvites) {
            if (str(i, "groupTaskId").equals(str(team, "groupTaskId")) && str(i, "leaderId").equals(str(team, "leaderId"))
                    && str(i, "toUserId").equals(toUserId) && num(i, "status") == 1) {
                return i;
            }
        }
        return null;
    }

    /** A member invites friends (sourceType 1) to the team led by groupId. */
    private JsonObject inviteToTeam(Call c) {
        JsonObject team = teamLedBy(first(c.body, "groupId"), null);
        if (team == null || teamOf(str(c.user, "id"), str(team, "groupTaskId")) != team) {
            return envelope("A1632", "请先领取组队任务", new JsonObject());
        }
        Set<String> friends = friendsOf(c.user);
        int sent = 0;
        for (JsonElement e : array(c.body, "userIds")) {
            String to = e.getAsString();
            if (friends.contains(to) && openInvite(team, to) == null && teamOf(to, str(team, "groupTaskId")) == null) {
                JsonObject i = new JsonObject();
                i.addProperty("interactId", "i" + (teamInvites.size() + 1) + "-" + Crypto.randomDigits(4));
                i.addProperty("groupTaskId", str(team, "groupTaskId"));
                i.addProperty("leaderId", str(team, "leaderId"));
                i.addProperty("fromUserId", str(c.user, "id"));
                i.addProperty("toUserId", to);
                i.addProperty("status", 1);
                i.addProperty("time", System.currentTimeMillis());
                teamInvites.add(i);
                sent++;
            }
        }
        if (sent == 0) {
            return envelope("A1637", "所选好友无法邀请", new JsonObject());
        }
        return envelope(OK, "已向" + sent + "位好友发出邀请，好友同意后即可组队", new JsonObject());
    }

    private JsonObject inviteFor(JsonObject u, String interactId) {
        for (JsonObject i : teamInvites) {
            if (str(i, "interactId").equals(interactId) && str(i, "toUserId").equals(str(u, "id"))) {
                return i;
            }
        }
        return null;
    }

    /** The open invitations to the user (MainTabActivity's invitation dialog). */
    /**
     * A task code the app found on the clipboard (shared from a team's WeChat invitation page; a
     * leader's code is the leader's inviteCode): an invitation to each team of that leader the
     * user is not in yet.
     */
    private void inviteByTaskCode(JsonObject u, String code) {
        for (JsonObject leader : users.values()) {
            if (code == null || code.isEmpty() || leader == u || !code.equalsIgnoreCase(str(leader, "inviteCode"))) {
                continue;
            }
            for (JsonObject team : new ArrayList<>(teams)) {
                if (str(team, "leaderId").equals(str(leader, "id")) && teamOf(str(u, "id"), str(team, "groupTaskId")) == null
                        && openInvite(team, str(u, "id")) == null) {
                    JsonObject i = new JsonObject();
                    i.addProperty("interactId", "i" + (teamInvites.size() + 1) + "-" + Crypto.randomDigits(4));
                    i.addProperty("groupTaskId", str(team, "groupTaskId"));
                    i.addProperty("leaderId", str(leader, "id"));
                    i.addProperty("fromUserId", str(leader, "id"));
                    i.addProperty("toUserId", str(u, "id"));
                    i.addProperty("status", 1);
                    i.addProperty("type", 1);
                    i.addProperty("time", System.currentTimeMillis());
                    teamInvites.add(i);
                }
            }
        }
    }

    private JsonObject teamInvites(JsonObject u) {
        JsonArray items = new JsonArray();
        for (JsonObject i : teamInvites) {
            JsonObject task = groupTask(str(i, "groupTaskId"));
            JsonObject team = teamLedBy(str(i, "leaderId"), str(i, "groupTaskId"));
            if (num(i, "status") != 1 || !str(i, "toUserId").equals(str(u, "id")) || task == null || team == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("interactId", str(i, "interactId"));
            item.addProperty("taskId", str(i, "groupTaskId"));
            item.addProperty("title", nickName(users.get(str(i, "fromUserId"))) + "邀请您组队");
            item.addProperty("taskName", str(task, "name"));
            item.addProperty("teamLeaderName", nickName(users.get(str(i, "leaderId"))));
            item.addProperty("members", array(team, "members").size());
            item.addProperty("period", 1);
            item.addProperty("processDays", (System.currentTimeMillis() - num(team, "receiveTime")) / 86400000L + 1);
            // 21 a friend's invitation, 1 a task code's
            item.addProperty("type", i.has("type") ? num(i, "type") : 21);
            item.addProperty("isExpired", teamStatus(team, task) == 1 ? 0 : 1);
            item.addProperty("isLimited", array(team, "members").size() >= num(task, "maxMembers") ? 1 : 0);
            items.add(item);
        }
        JsonObject d = new JsonObject();
        d.add("items", items);
        return d;
    }

    /** The invitation page (CheckGroupTaskInfo): status 1 can join, 2 joined, 3 no longer open. */
    private JsonObject teamInvite(Call c) {
        JsonObject i = inviteFor(c.user, first(c.body, "interactId"));
        JsonObject task = i == null ? null : groupTask(str(i, "groupTaskId"));
        JsonObject team = task == null ? null : teamLedBy(str(i, "leaderId"), str(task, "groupTaskId"));
        if (team == null) {
            return envelope("A1634", "邀请不存在", new JsonObject());
        }
        JsonObject from = users.get(str(i, "fromUserId"));
        JsonObject leader = users.get(str(i, "leaderId"));
        JsonObject d = new JsonObject();
        d.addProperty("category", num(task, "taskTarget"));
        d.addProperty("detailLogo", str(task, "detailLogo"));
        d.addProperty("otherLogo", str(task, "otherLogo"));
        d.addProperty("fromUserId", str(from, "id"));
        d.addProperty("fromUserImg", str(from, "photoPath"));
        d.addProperty("fromUserName", nickName(from));
        d.addProperty("groupId", str(team, "leaderId"));
        d.addProperty("groupName", teamName(team));
        d.addProperty("leaderName", nickName(leader));
        d.addProperty("relation", 21);
        int status = team == teamOf(str(c.user, "id"), str(task, "groupTaskId")) ? 2
                : num(i, "status") == 1 && teamStatus(team, task) == 1 && teamOf(str(c.user, "id"), str(task, "groupTaskId")) == null
                && array(team, "members").size() < num(task, "maxMembers") ? 1 : 3;
        d.addProperty("status", status);
        d.addProperty("taskDesc", str(task, "description"));
        d.addProperty("taskName", str(task, "name"));
        d.addProperty("taskTitle", str(task, "name"));
        d.addProperty("taskId", str(task, "groupTaskId"));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        d.addProperty("executeEndNextDateDf", day.format(new Date(teamEnd(team, task) + 1000)));
        d.addProperty("rewardLastDateDf", day.format(new Date(teamEnd(team, task) + num(task, "settlementDayNum") * 86400000L)));
        return ok(d);
    }

    /** The invited user joins the team; flag "1" joined, "0" not (msg says why). */
    private JsonObject acceptTeamInvite(Call c) {
        JsonObject i = inviteFor(c.user, first(c.body, "interactId"));
        JsonObject d = new JsonObject();
        d.addProperty("flag", "0");
        JsonObject task = i == null ? null : groupTask(str(i, "groupTaskId"));
        JsonObject team = task == null ? null : teamLedBy(str(i, "leaderId"), str(task, "groupTaskId"));
        if (team == null || num(i, "status") != 1) {
            return envelope(OK, "邀请已失效", d);
        }
        if (teamOf(str(c.user, "id"), str(task, "groupTaskId")) != null) {
            return envelope(OK, "您已参加该组队任务", d);
        }
        if (teamStatus(team, task) != 1 || array(team, "members").size() >= num(task, "maxMembers")) {
            return envelope(OK, "该队伍已满员或任务已结束", d);
        }
        team.getAsJsonArray("members").add(str(c.user, "id"));
        i.addProperty("status", 2);
        set(friendships, str(c.user, "id")).add(str(i, "fromUserId"));
        set(friendships, str(i, "fromUserId")).add(str(c.user, "id"));
        d.addProperty("flag", "1");
        return envelope(OK, "加入成功", d);
    }

    // ---------------------------------------------------------------- quiz team tasks and team rewards

    private static boolean isQuiz(JsonObject task) {
        return task != null && num(task, "taskTarget") == 3;
    }

    /** data.json's teamTasks entry of a team task: rule, reward, questions. */
    private JsonObject teamTaskData(JsonObject task) {
        JsonObject all = data.getAsJsonObject("teamTasks");
        JsonObject t = all == null || task == null ? null : all.getAsJsonObject(str(task, "groupTaskId"));
        return t == null ? new JsonObject() : t;
    }

    /** A team of data.json's teams: received receivedDaysAgo days ago, its members' answers given on its first day. */
    private void pastTeam(JsonObject s) {
        JsonObject task = groupTask(str(s, "groupTaskId"));
        JsonObject team = new JsonObject();
        JsonArray members = new JsonArray();
        for (JsonElement p : array(s, "members")) {
            members.add(str(userByPhone(p.getAsString()), "id"));
        }
        long received = System.currentTimeMillis() - num(s, "receivedDaysAgo") * 86400000L;
        team.addProperty("groupTaskId", str(s, "groupTaskId"));
        team.addProperty("leaderId", members.get(0).getAsString());
        team.add("members", members);
        team.addProperty("receiveTime", received);
        JsonArray answers = new JsonArray();
        JsonObject given = s.has("answers") ? s.getAsJsonObject("answers") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : given.entrySet()) {
            for (JsonElement o : e.getValue().getAsJsonArray()) {
                for (JsonElement q : array(teamTaskData(task), "questions")) {
                    for (JsonElement opt : array(q.getAsJsonObject(), "options")) {
                        if (str(opt.getAsJsonObject(), "id").equals(o.getAsString())) {
                            answers.add(quizAnswer(str(userByPhone(e.getKey()), "id"), q.getAsJsonObject(), o.getAsString(), date(received)));
                        }
                    }
                }
            }
        }
        team.add("answers", answers);
        teams.add(team);
    }

    private static JsonObject quizAnswer(String userId, JsonObject question, String optionId, String day) {
        JsonObject a = new JsonObject();
        a.addProperty("userId", userId);
        a.addProperty("questionId", str(question, "id"));
        a.addProperty("optionId", optionId);
        a.addProperty("right", optionId.equals(str(question, "right")) ? 1 : 0);
        a.addProperty("date", day);
        return a;
    }

    /** The team's day (1 the day it received the task), by calendar days. */
    private static int teamDay(JsonObject team) {
        Calendar from = Calendar.getInstance();
        from.setTimeInMillis(num(team, "receiveTime"));
        Calendar to = Calendar.getInstance();
        for (Calendar c : new Calendar[]{from, to}) {
            c.set(Calendar.HOUR_OF_DAY, 12);
            c.set(Calendar.MINUTE, 0);
        }
        return (int) Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / 86400000.0) + 1;
    }

    /** Questions a member has today: the day's first, and one more per share (three a day), while the task runs. */
    private List<JsonObject> todaysQuestions(String userId, JsonObject team, JsonObject task) {
        List<JsonObject> out = new ArrayList<>();
        if (teamStatus(team, task) != 1) {
            return out;
        }
        JsonArray all = array(teamTaskData(task), "questions");
        int open = Math.min(3, 1 + (int) num(team.getAsJsonObject("unlocks"), userId + "|" + dateBefore(0)));
        for (int i = 0; i < open && (teamDay(team) - 1) * 3 + i < all.size(); i++) {
            out.add(all.get((teamDay(team) - 1) * 3 + i).getAsJsonObject());
        }
        return out;
    }

    private static JsonObject answerOf(JsonObject team, String userId, String questionId) {
        for (JsonElement e : array(team, "answers")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "userId").equals(userId) && str(a, "questionId").equals(questionId)) {
                return a;
            }
        }
        return null;
    }

    /** Answers that count (taskTagetType 2: right ones, else all) of a member (null: the team), of today or in all. */
    private long quizCount(JsonObject team, String userId, boolean todayOnly) {
        boolean rightOnly = num(groupTask(str(team, "groupTaskId")), "taskTagetType") == 2;
        long n = 0;
        for (JsonElement e : array(team, "answers")) {
            JsonObject a = e.getAsJsonObject();
            if ((userId == null || str(a, "userId").equals(userId)) && (!todayOnly || dateBefore(0).equals(str(a, "date")))
                    && (!rightOnly || num(a, "right") == 1)) {
                n++;
            }
        }
        return n;
    }

    /** The quiz team's page (GroupTaskAnswerDetailBean): the user's questions of today, the team's count against the target, its members (the user first). */
    private JsonObject quizDetail(JsonObject u, JsonObject team, JsonObject task) {
        String me = str(u, "id");
        JsonObject user = teamMember(u, team, task);
        user.addProperty("name", str(task, "name"));
        user.addProperty("description", str(task, "description"));
        user.addProperty("detailLogo", str(task, "detailLogo"));
        user.add("groupTaskRewardDto", teamReward(u, team, task));
        JsonObject que = new JsonObject();
        que.addProperty("taskId", str(task, "groupTaskId"));
        que.addProperty("groupId", str(team, "leaderId"));
        que.addProperty("taskName", str(task, "name"));
        que.addProperty("taskDes", str(task, "description"));
        que.addProperty("taskExpiredDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(teamEnd(team, task))));
        que.addProperty("taskType", num(task, "taskTagetType"));
        que.addProperty("taskState", teamStatus(team, task));
        que.addProperty("taskDayNum", Math.min(teamDay(team), num(task, "executeDayNum")));
        que.addProperty("taskDayTotal", num(task, "executeDayNum"));
        que.addProperty("taskPeopleNum", array(team, "members").size());
        que.addProperty("taskPeopleTotal", num(task, "maxMembers"));
        que.addProperty("answerNum", teamProcess(team));
        que.addProperty("answerTotal", num(task, "answerTargetValue"));
        JsonArray questions = new JsonArray();
        for (JsonObject q : todaysQuestions(me, team, task)) {
            JsonObject answer = answerOf(team, me, str(q, "id"));
            JsonObject row = new JsonObject();
            row.addProperty("id", str(q, "id"));
            row.addProperty("title", str(q, "title"));
            row.addProperty("questionType", 1);
            row.addProperty("answerState", answer == null ? 0 : 1);
            row.addProperty("isRight", answer == null ? 0 : num(answer, "right"));
            row.addProperty("pushDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
            row.addProperty("rightDes", answer == null ? "" : str(q, "rightDes"));
            JsonArray options = new JsonArray();
            for (JsonElement o : array(q, "options")) {
                JsonObject option = o.getAsJsonObject().deepCopy();
                option.addProperty("questionId", str(q, "id"));
                options.add(option);
            }
            row.add("options", options);
            questions.add(row);
        }
        que.add("questionList", questions);
        List<JsonObject> members = new ArrayList<>();
        for (JsonElement m : array(team, "members")) {
            JsonObject member = users.get(m.getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("userId", m.getAsString());
            row.addProperty("name", nickName(member));
            row.addProperty("img", str(member, "photoPath"));
            row.addProperty("isLeader", str(team, "leaderId").equals(m.getAsString()) ? 1 : 0);
            row.addProperty("answerTotal", quizCount(team, m.getAsString(), false));
            row.addProperty("answerNum", quizCount(team, m.getAsString(), true));
            row.addProperty("relation", 21);
            row.addProperty("relationName", "好友");
            teamActsOf(row, u, str(team, "leaderId"));
            members.add(row);
        }
        members.sort((a, b) -> Long.compare(num(b, "answerTotal"), num(a, "answerTotal")));
        JsonArray rows = new JsonArray();
        for (int i = 0; i < members.size(); i++) {
            members.get(i).addProperty("rank", i + 1);
        }
        for (JsonObject row : members) {
            if (str(row, "userId").equals(me)) {
                rows.add(row);
            }
        }
        for (JsonObject row : members) {
            if (!str(row, "userId").equals(me)) {
                rows.add(row);
            }
        }
        JsonObject mem = new JsonObject();
        mem.addProperty("taskId", str(task, "groupTaskId"));
        mem.addProperty("groupId", str(team, "leaderId"));
        mem.addProperty("taskPeopleTotal", num(task, "maxMembers"));
        mem.add("userInfoList", rows);
        JsonObject d = new JsonObject();
        d.add("groupTaskDetailUserDto", user);
        d.addProperty("isShowNoticeRedDot", 0);
        d.addProperty("teamLeaderSingleRewardType", 0);
        d.add("queDto", que);
        d.add("queMemberDto", mem);
        return d;
    }

    /** The quiz team of the request (taskId, groupId: the leader) if the user is in it and it runs; else the refusal. */
    private Object quizTeam(Call c) {
        JsonObject task = groupTask(first(c.body, "taskId"));
        JsonObject team = task == null ? null : teamLedBy(first(c.body, "groupId"), str(task, "groupTaskId"));
        if (!isQuiz(task) || team == null || teamOf(str(c.user, "id"), str(task, "groupTaskId")) != team) {
            return envelope("A1633", "您不在该队伍中", new JsonObject());
        }
        if (teamStatus(team, task) != 1) {
            return envelope("A1651", "任务已结束", new JsonObject());
        }
        return new JsonObject[]{task, team};
    }

    /** saveGroupTaskAnswerResult: one answer to a question the user has today, once. */
    private JsonObject saveTeamAnswer(Call c) {
        Object found = quizTeam(c);
        if (found instanceof JsonObject) {
            return (JsonObject) found;
        }
        JsonObject task = ((JsonObject[]) found)[0];
        JsonObject team = ((JsonObject[]) found)[1];
        for (JsonObject q : todaysQuestions(str(c.user, "id"), team, task)) {
            if (str(q, "id").equals(first(c.body, "questionId"))) {
                if (answerOf(team, str(c.user, "id"), str(q, "id")) != null) {
                    return envelope("A1644", "该题已作答", new JsonObject());
                }
                for (JsonElement o : array(q, "options")) {
                    if (str(o.getAsJsonObject(), "id").equals(first(c.body, "optionId"))) {
                        if (!team.has("answers")) {
                            team.add("answers", new JsonArray());
                        }
                        team.getAsJsonArray("answers").add(quizAnswer(str(c.user, "id"), q, str(o.getAsJsonObject(), "id"), dateBefore(0)));
                        return ok(new JsonObject());
                    }
                }
                return envelope("A1724", "选项无效", new JsonObject());
            }
        }
        return envelope("A1723", "该题尚未解锁", new JsonObject());
    }

    /** userUnlockQuestion (after a share): the day's next question, once the last one is answered. */
    private JsonObject unlockTeamQuestion(Call c) {
        Object found = quizTeam(c);
        if (found instanceof JsonObject) {
            return (JsonObject) found;
        }
        JsonObject task = ((JsonObject[]) found)[0];
        JsonObject team = ((JsonObject[]) found)[1];
        String me = str(c.user, "id");
        List<JsonObject> today = todaysQuestions(me, team, task);
        JsonObject unlocks = team.has("unlocks") ? team.getAsJsonObject("unlocks") : new JsonObject();
        String key = me + "|" + dateBefore(0);
        if (today.size() >= 3 || today.size() < 1 + num(unlocks, key)) {
            return envelope("A1724", "今日题目已全部解锁", new JsonObject());
        }
        if (today.isEmpty() || answerOf(team, me, str(today.get(today.size() - 1), "id")) == null) {
            return envelope("A1723", "请先作答已解锁的题目", new JsonObject());
        }
        unlocks.addProperty(key, num(unlocks, key) + 1);
        team.add("unlocks", unlocks);
        return ok(new JsonObject());
    }

    /** The reward of a team task for one member (GroupTaskRewardDto): presentStatus 1 once claimed; claimable until the publicity ends. */
    private JsonObject teamReward(JsonObject u, JsonObject team, JsonObject task) {
        boolean claimed = has(taskState(u, "teamRewards"), str(task, "groupTaskId"));
        long deadline = teamEnd(team, task) + (num(task, "settlementDayNum") + num(task, "publicityDayNum")) * 86400000L;
        JsonArray list = new JsonArray();
        for (JsonElement e : array(teamTaskData(task), "reward")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            r.remove("stars");
            r.addProperty("presentStatus", claimed ? 1 : 0);
            r.addProperty("expiryDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(deadline)));
            list.add(r);
        }
        JsonObject d = new JsonObject();
        d.addProperty("presentStatus", claimed ? 1 : 0);
        d.addProperty("isUpgradeReward", 0);
        d.addProperty("isAllStarsFlag", 0);
        d.addProperty("isGiveOutFlag", 0);
        d.addProperty("taskFinishText", "");
        d.addProperty("desExpiryDate", deadline);
        d.add("rewardDetailDtoList", list);
        return d;
    }

    /**
     * groupTaskProcess: a member's act toward another member of the team led by groupId: praise (3)
     * and despise (4) toggled, a friend request (2) the other sees in its notices, a reminder to come
     * online (5) in its messages. Answers the other's praise and despise totals.
     */
    private JsonObject teamInteraction(Call c) {
        JsonObject target = users.get(String.valueOf(first(c.body, "targetUserId")));
        String groupId = first(c.body, "groupId");
        boolean together = false;
        for (JsonObject t : teams) {
            together |= str(t, "leaderId").equals(groupId) && teamOf(str(c.user, "id"), str(t, "groupTaskId")) == t
                    && target != null && teamOf(str(target, "id"), str(t, "groupTaskId")) == t;
        }
        if (!together || target == c.user) {
            return envelope("A1633", "您与该成员不在同一队伍中", new JsonObject());
        }
        String type = first(c.body, "type");
        JsonObject acts = taskState(c.user, "teamActs");
        String key = groupId + "|" + str(target, "id") + "|" + type;
        if (("3".equals(type) || "4".equals(type)) && has(acts, key)) {
            acts.remove(key);
        } else {
            acts.addProperty(key, dateBefore(0));
        }
        if ("2".equals(type)) {
            if (!target.has("friendRequestPhones")) {
                target.add("friendRequestPhones", new JsonArray());
            }
            target.getAsJsonArray("friendRequestPhones").add(str(c.user, "account"));
        } else if ("5".equals(type)) {
            addMessage(target, "2", "组队提醒", "您的队友" + nickName(c.user) + "提醒您上线完成组队任务。", "");
        }
        JsonObject total = new JsonObject();
        total.addProperty("praises", teamActs(groupId, str(target, "id"), "3"));
        total.addProperty("despises", teamActs(groupId, str(target, "id"), "4"));
        JsonObject d = new JsonObject();
        d.addProperty("code", OK);
        d.addProperty("msg", "");
        d.add("total", total);
        return ok(d);
    }

    /** How many members did this act toward the member in the team led by groupId. */
    private int teamActs(String groupId, String userId, String type) {
        int n = 0;
        for (JsonObject s : taskState.values()) {
            n += s.has("teamActs") && has(s.getAsJsonObject("teamActs"), groupId + "|" + userId + "|" + type) ? 1 : 0;
        }
        return n;
    }

    /** A member row's acts as the user sees them (GroupTaskUserDto/UserInfoBean: 0 done, 1 can do). */
    private void teamActsOf(JsonObject row, JsonObject u, String groupId) {
        String key = groupId + "|" + str(row, "userId") + "|";
        JsonObject mine = taskState(u, "teamActs");
        row.addProperty("praises", teamActs(groupId, str(row, "userId"), "3"));
        row.addProperty("despises", teamActs(groupId, str(row, "userId"), "4"));
        row.addProperty("praisesEnable", has(mine, key + "3") ? 0 : 1);
        row.addProperty("despisesEnable", has(mine, key + "4") ? 0 : 1);
        row.addProperty("noticeEnable", has(mine, key + "5") ? 0 : 1);
        row.addProperty("applyEnable", friendsOf(u).contains(str(row, "userId")) || str(u, "id").equals(str(row, "userId")) ? 0 : 1);
        row.addProperty("targetApplyed", has(mine, key + "2") ? 1 : 0);
    }

    /** getMsgGrouptask: the acts of the user's teammates toward the user in the team led by groupId, by day (newest first). */
    private JsonObject teamNotices(JsonObject u, String groupId) {
        String[] texts = {"", "", "请求添加你为好友", "为你点赞", "鄙视了你", "提醒你上线"};
        TreeMap<String, JsonArray> days = new TreeMap<>(java.util.Collections.reverseOrder());
        for (Map.Entry<String, JsonObject> s : taskState.entrySet()) {
            JsonObject acts = s.getValue().has("teamActs") ? s.getValue().getAsJsonObject("teamActs") : new JsonObject();
            for (int type = 2; type <= 5; type++) {
                String day = str(acts, groupId + "|" + str(u, "id") + "|" + type);
                if (!day.isEmpty()) {
                    JsonObject m = new JsonObject();
                    m.addProperty("groupId", groupId);
                    m.addProperty("fromUserId", s.getKey());
                    m.addProperty("targetUserId", str(u, "id"));
                    m.addProperty("fromUserName", nickName(users.get(s.getKey())));
                    m.addProperty("msgImg", String.valueOf(type));
                    m.addProperty("msgText", nickName(users.get(s.getKey())) + texts[type]);
                    m.addProperty("createTimeDf", day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6));
                    m.addProperty("msgTypeEnable", type == 2 && !friendsOf(u).contains(s.getKey()) ? 1 : 0);
                    if (!days.containsKey(day)) {
                        days.put(day, new JsonArray());
                    }
                    days.get(day).add(m);
                }
            }
        }
        JsonArray items = new JsonArray();
        for (Map.Entry<String, JsonArray> e : days.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("dateName", e.getKey().equals(dateBefore(0)) ? "今天" : e.getKey().equals(dateBefore(1)) ? "昨天"
                    : str(e.getValue().get(0).getAsJsonObject(), "createTimeDf"));
            item.add("messages", e.getValue());
            items.add(item);
        }
        JsonObject d = new JsonObject();
        d.addProperty("category", 1);
        d.add("items", items);
        return d;
    }

    /** getApplyFriend: the user agrees to a teammate's friend request (fromUserId) of the team led by groupId. */
    private JsonObject acceptTeamFriend(Call c) {
        String from = String.valueOf(first(c.body, "fromUserId"));
        JsonObject s = taskState.get(from);
        if (s == null || !s.has("teamActs") || !has(s.getAsJsonObject("teamActs"), first(c.body, "groupId") + "|" + str(c.user, "id") + "|2")) {
            return envelope("A1001", "好友申请不存在", new JsonObject());
        }
        set(friendships, str(c.user, "id")).add(from);
        set(friendships, from).add(str(c.user, "id"));
        return ok(new JsonObject());
    }

    /** result (GroupShowStepBean): the steps of the user's step team led by groupId, as its result pages break them down. */
    private JsonObject stepResult(Call c) {
        JsonObject d = new JsonObject();
        for (JsonObject team : teams) {
            JsonObject task = groupTask(str(team, "groupTaskId"));
            if (!isQuiz(task) && str(team, "leaderId").equals(first(c.body, "groupId")) && teamOf(str(c.user, "id"), str(team, "groupTaskId")) == team) {
                d.addProperty("target", num(task, "stepTargetValue"));
                d.addProperty("process", teamProcess(team));
                d.addProperty("stepTotal", teamProcess(team));
                d.addProperty("handTotal", 0);
                d.addProperty("newsTotal", 0);
            }
        }
        return d;
    }

    /** receiveReward: a member of a team that reached its target claims the task's reward once (stars), with an ID number. */
    private JsonObject claimTeamReward(Call c) {
        JsonObject task = groupTask(first(c.body, "groupTaskId"));
        JsonObject team = task == null ? null : teamLedBy(first(c.body, "teamLeaderId"), str(task, "groupTaskId"));
        if (team == null || teamOf(str(c.user, "id"), str(task, "groupTaskId")) != team) {
            return envelope("A1633", "您不在该队伍中", new JsonObject());
        }
        if (teamStatus(team, task) != 2) {
            return envelope("A1409", "队伍未达成目标，没有可领取的奖励", new JsonObject());
        }
        JsonObject reward = teamReward(c.user, team, task);
        if (System.currentTimeMillis() > num(reward, "desExpiryDate")) {
            return envelope("A1441", "领奖已截止", new JsonObject());
        }
        if (str(c.user, "cardNumber").isEmpty()) {
            return envelope("A1181", "领取奖励前请先完善身份信息", new JsonObject());
        }
        if (num(reward, "presentStatus") == 1) {
            return envelope("A1409", "奖励已领取", new JsonObject());
        }
        taskState(c.user, "teamRewards").addProperty(str(task, "groupTaskId"), dateBefore(0));
        StringBuilder got = new StringBuilder();
        for (JsonElement e : array(teamTaskData(task), "reward")) {
            addStars(c.user, (int) num(e.getAsJsonObject(), "stars"), str(task, "name"));
            got.append(got.length() == 0 ? "" : "、").append(str(e.getAsJsonObject(), "presentResource")).append(str(e.getAsJsonObject(), "presentName"));
        }
        return envelope(OK, "恭喜您获得" + got, new JsonObject());
    }

    // ---------------------------------------------------------------- growth plan

    /** The user's plan: {opened, current (1-based stage), stages: {growthPlanTaskId: {received, healthTest, claimed}}} */
    private JsonObject planState(JsonObject u) {
        JsonObject p = taskState(u, "plan");
        if (!p.has("stages")) {
            p.add("stages", new JsonObject());
            p.addProperty("current", 1);
            // growthPlanPassed n (data.json): the plan opened before and its first n stages done and rewarded
            JsonArray list = array(tabDto("growthPlanDto"), "growthPlanTaskUserList");
            for (int i = 0; i < num(u, "growthPlanPassed"); i++) {
                JsonObject passed = new JsonObject();
                passed.addProperty("received", dateBefore(1));
                passed.addProperty("passed", dateBefore(1));
                passed.addProperty("claimed", dateBefore(1));
                p.getAsJsonObject("stages").add(str(list.get(i).getAsJsonObject(), "growthPlanTaskId"), passed);
                p.addProperty("opened", dateBefore(1));
                p.addProperty("current", i + 1);
            }
            // growthPlanLateDays n (data.json): the stage after those received n days before and not passed
            if (num(u, "growthPlanLateDays") > 0) {
                JsonObject late = new JsonObject();
                late.addProperty("received", dateBefore((int) num(u, "growthPlanLateDays")));
                late.addProperty("receivedTime", System.currentTimeMillis() - num(u, "growthPlanLateDays") * 86400000L);
                p.getAsJsonObject("stages").add(str(list.get((int) num(u, "growthPlanPassed")).getAsJsonObject(), "growthPlanTaskId"), late);
                p.addProperty("current", num(u, "growthPlanPassed") + 1);
            }
        }
        return p;
    }

    private JsonObject stageState(JsonObject u, String growthPlanTaskId) {
        JsonObject stages = planState(u).getAsJsonObject("stages");
        if (!stages.has(growthPlanTaskId)) {
            stages.add(growthPlanTaskId, new JsonObject());
        }
        return stages.getAsJsonObject(growthPlanTaskId);
    }

    private int stageIndex(String growthPlanTaskId) {
        JsonArray list = array(tabDto("growthPlanDto"), "growthPlanTaskUserList");
        for (int i = 0; i < list.size(); i++) {
            if (str(list.get(i).getAsJsonObject(), "growthPlanTaskId").equals(growthPlanTaskId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A received stage is done: the health test (targetType 2) once its page was submitted; a day
     * task stage (taskNewDetailUserDto) once dayNum days in a row since receiving reached its value
     * (steps "1", hours of sleep "3", right daily answers "4"); the last stage (isLastSubtask, no
     * task of its own: the app only draws its prize) once it is reached.
     */
    private boolean stageDone(JsonObject u, JsonObject stage) {
        JsonObject s = stageState(u, str(stage, "growthPlanTaskId"));
        if (num(stage, "isLastSubtask") == 1) {
            return stageIndex(str(stage, "growthPlanTaskId")) + 1 <= num(planState(u), "current");
        }
        if (!has(s, "received")) {
            return false;
        }
        if (has(s, "passed")) {
            return true;
        }
        if (num(stage, "targetType") == 2) {
            return has(s, "healthTest");
        }
        String from = str(s, "received");
        JsonObject task = stage.has("taskNewDetailUserDto") ? stage.getAsJsonObject("taskNewDetailUserDto") : null;
        TreeMap<String, JsonObject> days = steps.get(str(u, "id"));
        if (task == null) {
            long sum = 0;
            for (JsonObject day : days == null ? new ArrayList<JsonObject>() : days.tailMap(from, true).values()) {
                sum += num(day, "allStepNum");
            }
            return sum >= 70000;
        }
        int run = 0;
        for (int back = 0; back < 60 && dateBefore(back).compareTo(from) >= 0; back++) {
            String day = dateBefore(back);
            boolean reached;
            if ("3".equals(str(task, "taskTagetType"))) {
                JsonObject night = nightOf(u, back);
                reached = night != null && duration(night) >= num(task, "taskTagetValue") * 3600_000L;
            } else if ("4".equals(str(task, "taskTagetType"))) {
                reached = false;
                for (JsonObject a : list(answers, str(u, "id"))) {
                    reached |= day.equals(str(a, "date")) && a.get("right").getAsBoolean();
                }
            } else {
                reached = days != null && days.containsKey(day) && num(days.get(day), "allStepNum") >= num(task, "taskTagetValue");
            }
            run = reached ? run + 1 : 0;
            if (run >= num(task, "dayNum")) {
                return true;
            }
        }
        return false;
    }

    /** A day task stage failed: its dayNum days since receiving are over and it is not done. */
    private boolean stageLate(JsonObject u, JsonObject stage) {
        JsonObject task = stage.getAsJsonObject("taskNewDetailUserDto");
        String received = str(stageState(u, str(stage, "growthPlanTaskId")), "received");
        return task != null && !received.isEmpty() && dateBefore((int) num(task, "dayNum")).compareTo(received) >= 0 && !stageDone(u, stage);
    }

    /** The person's agent (who invited him or holds his policy), or null. */
    private JsonObject agentOf(JsonObject u) {
        for (JsonObject a : users.values()) {
            if (isClientOf(u, a)) {
                return a;
            }
        }
        return null;
    }

    private JsonObject userStage(JsonObject u, JsonObject stage, int index) {
        JsonObject d = stage.deepCopy();
        JsonObject s = stageState(u, str(stage, "growthPlanTaskId"));
        boolean claimed = has(s, "claimed");
        // locked 1: the stage is open to the user (the stage pages show 0 as 未解锁); status 0 not started, 1 under way, 2 done
        d.addProperty("locked", index + 1 <= num(planState(u), "current") ? 1 : 0);
        d.addProperty("status", stageDone(u, stage) ? 2 : stageLate(u, stage) ? 3 : has(s, "received") && num(stage, "targetType") != 2 ? 1 : 0);
        d.addProperty("presentStatus", claimed ? 1 : 0);
        // 1: the failed stage's reward was given up (放弃奖励); its page then offers 前往下一个任务
        d.addProperty("isGiveUp", has(s, "givenUp") ? 1 : 0);
        d.addProperty("isDoHealthTest", has(s, "healthTest") ? 1 : 0);
        if (d.has("rewardDetailDto")) {
            d.getAsJsonObject("rewardDetailDto").addProperty("isReceive", claimed ? 1 : 0);
        }
        if (d.has("taskNewDetailUserDto") && has(s, "received")) {
            d.getAsJsonObject("taskNewDetailUserDto").addProperty("receiveDate", num(s, "receivedTime"));
            d.getAsJsonObject("taskNewDetailUserDto").addProperty("isComplete", stageDone(u, stage) ? "1" : "0");
            // the stage's days from receiving (the step stage page draws a cell a day from the first)
            JsonArray stepList = new JsonArray();
            TreeMap<String, JsonObject> days = steps.get(str(u, "id"));
            for (int back = 60; back >= 0; back--) {
                if (dateBefore(back).compareTo(str(s, "received")) >= 0 && stepList.size() < num(d.getAsJsonObject("taskNewDetailUserDto"), "dayNum")) {
                    JsonObject day = new JsonObject();
                    day.addProperty("stepDate", Integer.parseInt(dateBefore(back)));
                    day.addProperty("stepNum", days == null || !days.containsKey(dateBefore(back)) ? 0 : num(days.get(dateBefore(back)), "allStepNum"));
                    day.addProperty("syncCompleted", days != null && days.containsKey(dateBefore(back)) ? 1 : 0);
                    stepList.add(day);
                }
            }
            d.add("stepList", stepList);
            // a sleep stage has no night yet on the day it is received
            if ("3".equals(str(d.getAsJsonObject("taskNewDetailUserDto"), "taskTagetType")) && dateBefore(0).equals(str(s, "received"))) {
                d.add("sleepList", new JsonArray());
            }
        }
        return d;
    }

    private JsonObject userPlan(JsonObject u) {
        JsonObject plan = tabDto("growthPlanDto").deepCopy();
        JsonObject p = planState(u);
        plan.addProperty("isOpenGrowthPlan", has(p, "opened") ? 1 : 0);
        plan.addProperty("currentSubTaskNum", num(p, "current"));
        // a failed stage can be passed once a plan with the person's agent's help (我要通关)
        plan.addProperty("isHasAgent", agentOf(u) == null ? 0 : 1);
        plan.addProperty("isUseAgentHelped", has(p, "helped") ? 1 : 0);
        JsonArray stages = new JsonArray();
        JsonArray list = array(tabDto("growthPlanDto"), "growthPlanTaskUserList");
        for (int i = 0; i < list.size(); i++) {
            stages.add(userStage(u, list.get(i).getAsJsonObject(), i));
        }
        plan.add("growthPlanTaskUserList", stages);
        return plan;
    }

    private JsonObject stageReply(JsonObject u, int index) {
        JsonObject d = new JsonObject();
        d.add("growthPlanTaskUserDto", userStage(u, array(tabDto("growthPlanDto"), "growthPlanTaskUserList").get(index).getAsJsonObject(), index));
        return d;
    }

    private JsonObject growthPlan(Call c) {
        JsonObject u = c.user;
        JsonObject p = planState(u);
        int index = stageIndex(first(c.body, "growthPlanTaskId", "gId"));
        JsonObject stage = index < 0 ? null : array(tabDto("growthPlanDto"), "growthPlanTaskUserList").get(index).getAsJsonObject();
        switch (c.endpoint) {
            case "OPEN_GROWTHPLAN": {
                p.addProperty("opened", dateBefore(0));
                JsonObject d = new JsonObject();
                d.add("growthPlanDto", userPlan(u));
                return ok(d);
            }
            case "GET_STRATEGY": {
                JsonArray list = new JsonArray();
                for (JsonElement e : userPlan(u).getAsJsonArray("growthPlanTaskUserList")) {
                    JsonObject s = e.getAsJsonObject();
                    JsonObject reward = s.getAsJsonObject("rewardDetailDto");
                    JsonObject row = new JsonObject();
                    row.addProperty("growthPlanId", str(s, "growthPlanId"));
                    row.addProperty("name", str(s, "name"));
                    row.addProperty("description", str(s, "description"));
                    row.addProperty("locked", num(s, "locked"));
                    row.addProperty("status", num(s, "status"));
                    row.addProperty("taskTagetType", str(s, "targetType"));
                    row.addProperty("rewardType", num(reward, "rewardType"));
                    row.addProperty("points", num(reward, "points"));
                    row.addProperty("stars", num(reward, "stars"));
                    row.addProperty("presentName", str(reward, "presentName"));
                    list.add(row);
                }
                JsonObject d = new JsonObject();
                d.addProperty("isOverFinishDate", System.currentTimeMillis() > num(tabDto("growthPlanDto"), "finishDate") ? 1 : 0);
                d.add("challengeStrategyDtoList", list);
                return ok(d);
            }
            case "RECEIVE_NEXT_PASS":
                if (stage == null || !has(p, "opened") || index + 1 > num(p, "current")) {
                    return envelope("A1604", "请先完成上一关", new JsonObject());
                }
                if (!has(stageState(u, str(stage, "growthPlanTaskId")), "received")) {
                    stageState(u, str(stage, "growthPlanTaskId")).addProperty("received", dateBefore(0));
                    stageState(u, str(stage, "growthPlanTaskId")).addProperty("receivedTime", System.currentTimeMillis());
                }
                return ok(stageReply(u, index));
            case "HEALTH_TEST_SUBMIT":
                if (first(c.body, "growthPlanTaskId", "gId") == null || first(c.body, "growthPlanTaskId", "gId").isEmpty()) {
                    u.addProperty("healthAssessed", dateBefore(0));   // 健康资讯页打开的评估：记在这个人身上
                    return ok(new JsonObject());
                }
                if (stage == null || !has(stageState(u, str(stage, "growthPlanTaskId")), "received")) {
                    return envelope("A1604", "请先领取健康评估任务", new JsonObject());
                }
                stageState(u, str(stage, "growthPlanTaskId")).addProperty("healthTest", dateBefore(0));
                u.addProperty("healthAssessed", dateBefore(0));
                return ok(new JsonObject());
            case "RECEIVE_REWARD":
            case "EXTRACT_REWARD": {
                if (stage == null || !stageDone(u, stage)) {
                    return envelope("A1610", "完成本关挑战后才能领取奖励", new JsonObject());
                }
                JsonObject s = stageState(u, str(stage, "growthPlanTaskId"));
                if (has(s, "claimed")) {
                    return envelope("A1611", "奖励已领取", new JsonObject());
                }
                if (str(u, "cardNumber").isEmpty()) {
                    return envelope("A1181", "领取奖励前请先完善身份信息", new JsonObject());
                }
                s.addProperty("claimed", dateBefore(0));
                JsonObject reward = stage.getAsJsonObject("rewardDetailDto");
                addStars(u, (int) num(reward, "stars"), str(tabDto("growthPlanDto"), "name"));
                addPoints(u, (int) num(reward, "points"), str(tabDto("growthPlanDto"), "name"));
                return envelope(OK, "恭喜获得" + str(reward, "presentName"), stageReply(u, index));
            }
            case "PASS_TASK_NOW":
            case "HELP_PASS_TASK":
                // 我要通关 asks whether the agent can help; 助力通关 uses the plan's one help: the stage passes
                if (stage == null || !stageLate(u, stage) || agentOf(u) == null || has(p, "helped")) {
                    return envelope("A1605", agentOf(u) == null ? "您还没有代理人，无法助力通关"
                            : has(p, "helped") ? "本次闯关的代理人助力已用过" : "本关无需助力", new JsonObject());
                }
                if ("PASS_TASK_NOW".equals(c.endpoint)) {
                    return envelope(OK, "您的代理人" + nickName(agentOf(u)) + "可助力您通过本关（每次闯关仅一次），是否使用？", new JsonObject());
                }
                p.addProperty("helped", dateBefore(0));
                stageState(u, str(stage, "growthPlanTaskId")).addProperty("passed", dateBefore(0));
                return ok(stageReply(u, index));
            case "GIVE_PASS_GIFT":
                // 放弃奖励: only a failed stage may be given up; its reward is gone and the next stage may be unlocked
                if (stage == null || !stageLate(u, stage)) {
                    return envelope("A1606", "本关挑战未失败，无需放弃奖励", new JsonObject());
                }
                stageState(u, str(stage, "growthPlanTaskId")).addProperty("givenUp", dateBefore(0));
                return ok(stageReply(u, index));
            case "GO_NEXT_PASS":
            default: {
                // the previous stage's reward claimed, or given up after it failed
                JsonObject previous = index <= 0 ? null : stageState(u, str(array(tabDto("growthPlanDto"), "growthPlanTaskUserList")
                        .get(index - 1).getAsJsonObject(), "growthPlanTaskId"));
                if (stage == null || previous == null || !has(previous, "claimed") && !has(previous, "givenUp")) {
                    return envelope("A1604", "解锁失败", new JsonObject());
                }
                p.addProperty("current", Math.max(num(p, "current"), index + 1));
                return ok(stageReply(u, index));
            }
        }
    }

    /** The health test page of a growth plan's first stage (gId): its answers go to HEALTH_TEST_SUBMIT. */
    private static String healthTestPage() {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>健康评估小测试</title></head><body>"
                + "<h3>健康评估小测试</h3><p>您最近一周平均每天步行多少步？</p>"
                + "<label><input type=\"radio\" name=\"q1\" value=\"1\" checked>6000步以上</label>"
                + "<label><input type=\"radio\" name=\"q1\" value=\"0\">不足6000步</label><button id=\"submit\">提交</button>"
                + "<script>document.getElementById('submit').onclick=function(){var q=new URLSearchParams(location.search);"
                + "fetch('/api/HEALTH_TEST_SUBMIT',{method:'POST',headers:{'Content-Type':'application/json',token:Date.now()+q.get('token')},"
                + "body:JSON.stringify({content:JSON.stringify({gId:q.get('gId'),q1:document.querySelector('input[name=q1]:checked').value})})})"
                + ".then(function(){if(window.WebViewJavascriptBridge){WebViewJavascriptBridge.callHandler('backBigCheckpoint',null,function(){});}});};"
                + "</script></body></html>";
    }

    // ---------------------------------------------------------------- task history, move protect

    /** The task tab's banners for the user: an agent's (forAgent, the old-customer invitation) or a client's. */
    private JsonArray banners(JsonObject u) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : catalogue("taskBanners")) {
            if (e.getAsJsonObject().get("forAgent").getAsBoolean() == isAgent(u)) {
                mine.add(e);
            }
        }
        return mine;
    }

    private static String dashed(String yyyyMMdd) {
        return yyyyMMdd.length() == 8 ? yyyyMMdd.substring(0, 4) + "-" + yyyyMMdd.substring(4, 6) + "-" + yyyyMMdd.substring(6) : yyyyMMdd;
    }

    /** The history's tabs: each task tab of the catalogue the user has finished tasks of. */
    private JsonObject historyTabs(JsonObject u) {
        JsonArray tabs = new JsonArray();
        Set<String> types = new HashSet<>();
        for (JsonElement e : array(data, "taskTabs")) {
            String type = str(e.getAsJsonObject(), "taskType");
            if (types.add(type) && array(historyTasks(u, type), "tasks").size() > 0) {
                JsonObject tab = new JsonObject();
                tab.addProperty("taskName", str(e.getAsJsonObject(), "tabName"));
                tab.addProperty("type", Integer.parseInt(type));
                tabs.add(tab);
            }
        }
        JsonObject d = new JsonObject();
        d.add("tabs", tabs);
        return d;
    }

    /**
     * Finished tasks of one tab type, newest first, in the fields NewMyTaskPresenter reads: card tasks
     * (1, 2) done and whether their points were received, today's tasks (6) whose stars were
     * received, the new person's explore task (7) once it ended, team tasks (5) and monthly exams (3).
     */
    private JsonObject historyTasks(JsonObject u, String type) {
        JsonArray rows = new JsonArray();
        Set<String> ids = new HashSet<>();
        JsonObject today = null;
        for (JsonElement t : array(data, "taskTabs")) {
            if (str(t.getAsJsonObject(), "taskType").equals(type)) {
                for (JsonElement e : array(t.getAsJsonObject(), "aiaTaskNewDetailList")) {
                    ids.add(str(e.getAsJsonObject(), "id"));
                }
                if (t.getAsJsonObject().has("todayTaskViewDto")) {
                    today = t.getAsJsonObject().getAsJsonObject("todayTaskViewDto");
                }
            }
        }
        List<JsonObject> done = list(completedTasks, str(u, "id"));
        for (int i = done.size() - 1; i >= 0; i--) {
            JsonObject task = cardTask(str(done.get(i), "taskId"));
            if (!ids.contains(str(done.get(i), "taskId")) || task == null) {
                continue;
            }
            boolean rewarded = false;
            for (JsonObject p : list(pointRecords, str(u, "id"))) {
                rewarded |= str(p, "date").equals(str(done.get(i), "date")) && str(p, "pointSrc").equals(str(task, "name"));
            }
            JsonObject r = new JsonObject();
            r.addProperty("name", str(task, "name"));
            r.addProperty("description", str(task, "description"));
            r.addProperty("isComplete", 1);
            r.addProperty("presentName", rewarded ? str(task, "presentName") : "奖励未领取");
            r.addProperty("returnStartDate", dashed(str(done.get(i), "date")));
            rows.add(r);
        }
        if (today != null) {
            List<JsonObject> stars = list(starRecords, str(u, "id"));
            for (int i = stars.size() - 1; i >= 0; i--) {
                for (JsonElement e : array(today, "todayTaskUserDtoList")) {
                    if (str(e.getAsJsonObject(), "taskDetailName").equals(str(stars.get(i), "starSrc"))) {
                        JsonObject r = new JsonObject();
                        r.addProperty("taskName", str(stars.get(i), "starSrc"));
                        r.addProperty("stars", num(stars.get(i), "stars"));
                        r.addProperty("monthNum", Integer.parseInt(str(stars.get(i), "date").substring(4, 6)));
                        r.addProperty("completeTime", dashed(str(stars.get(i), "date")));
                        rows.add(r);
                    }
                }
            }
        }
        JsonArray stages = array(tabDto("growthPlanDto"), "growthPlanTaskUserList");
        for (int i = stages.size() - 1; "4".equals(type) && i >= 0; i--) {
            JsonObject stage = stages.get(i).getAsJsonObject();
            if (num(stage, "isLastSubtask") != 1 && has(planState(u), "opened") && stageDone(u, stage)) {
                JsonObject s = stageState(u, str(stage, "growthPlanTaskId"));
                JsonObject r = new JsonObject();
                r.addProperty("taskName", str(stage, "name"));
                r.addProperty("rewardDesc", has(s, "claimed") ? str(stage.getAsJsonObject("rewardDetailDto"), "presentName") : "奖励未领取");
                r.addProperty("endDate", has(s, "claimed") ? dashed(str(s, "claimed")) : "");
                r.addProperty("result", 2);
                rows.add(r);
            }
        }
        if ("7".equals(type) && has(taskState(u, "explore"), "receiveTime")) {
            JsonObject explore = exploreTask(u);
            if (num(explore, "status") != 1) {
                JsonObject r = new JsonObject();
                r.addProperty("taskName", str(explore, "name"));
                r.addProperty("taskDesc", str(explore, "description"));
                r.addProperty("stars", num(explore, "rewardContent"));
                r.addProperty("status", num(explore, "status"));
                r.addProperty("completeTime", str(explore, "receiveDate"));
                rows.add(r);
            }
        }
        // team tasks (5) the user's teams ended, result 2 reached or 3 missed; monthly exams (3) answered, answerWrong 0 all right
        for (int i = teams.size() - 1; "5".equals(type) && i >= 0; i--) {
            JsonObject team = teams.get(i);
            JsonObject task = groupTask(str(team, "groupTaskId"));
            if (task != null && teamOf(str(u, "id"), str(task, "groupTaskId")) == team && teamStatus(team, task) != 1) {
                JsonObject r = new JsonObject();
                r.addProperty("taskName", str(task, "name"));
                r.addProperty("taskDes", str(task, "description"));
                r.addProperty("leaderName", nickName(users.get(str(team, "leaderId"))));
                r.addProperty("result", teamStatus(team, task));
                r.addProperty("finishedDateDf", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(teamEnd(team, task))));
                rows.add(r);
            }
        }
        TreeMap<String, JsonElement> months = new TreeMap<>(java.util.Collections.reverseOrder());
        for (Map.Entry<String, JsonElement> e : taskState(u, "exam").entrySet()) {
            months.put(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, JsonElement> e : months.entrySet()) {
            JsonObject mine = e.getValue().getAsJsonObject();
            if ("3".equals(type) && num(mine, "answerTimes") > 0) {
                JsonObject r = new JsonObject();
                r.addProperty("month", e.getKey().substring(0, 4) + "年" + Integer.parseInt(e.getKey().substring(4)) + "月");
                r.addProperty("des", "答对" + num(mine, "answerRight") + "题，答错" + num(mine, "answerWrong") + "题");
                r.addProperty("presentName", mine.has("gift") ? str(catalogueObject("monthExam"), "desName") : num(mine, "answerWrong") == 0 ? "奖励未领取" : "");
                r.addProperty("answerWrong", num(mine, "answerWrong"));
                r.addProperty("answerDate", dashed(str(mine, "answerDate")));
                rows.add(r);
            }
        }
        JsonObject d = new JsonObject();
        d.add("tasks", rows);
        return d;
    }

    /** The move-protect tasks of the user's policies (data.json moveProtect), with the user's days met. */
    private List<JsonObject> protectTasks(JsonObject u) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement p : policies(u)) {
            for (JsonElement e : array(catalogueObject("moveProtect"), "tasks")) {
                if (str(e.getAsJsonObject(), "policyNum").equals(str(p.getAsJsonObject(), "policyNum"))) {
                    mine.add(e.getAsJsonObject());
                }
            }
        }
        return mine;
    }

    /** The user's days met (yyyy-MM-dd, as punched) of a task; the task runs from the month it was first shown. */
    private JsonObject protectState(JsonObject u, String taskId) {
        JsonObject all = taskState(u, "moveProtect");
        if (!all.has(taskId)) {
            JsonObject s = new JsonObject();
            s.addProperty("start", dateBefore(0).substring(0, 6));
            s.add("days", new JsonArray());
            all.add(taskId, s);
        }
        return all.getAsJsonObject(taskId);
    }

    private static int daysIn(JsonObject s, String yyyyMM) {
        int n = 0;
        for (JsonElement d : array(s, "days")) {
            n += d.getAsString().replace("-", "").startsWith(yyyyMM) ? 1 : 0;
        }
        return n;
    }

    private JsonObject moveProtect(JsonObject u) {
        JsonObject cfg = catalogueObject("moveProtect");
        JsonArray list = new JsonArray();
        Calendar now = Calendar.getInstance();
        for (JsonObject t : protectTasks(u)) {
            JsonObject s = protectState(u, str(t, "taskId"));
            Calendar start = Calendar.getInstance();
            start.clear();
            start.set(Integer.parseInt(str(s, "start").substring(0, 4)), Integer.parseInt(str(s, "start").substring(4)) - 1, 1);
            Calendar end = (Calendar) start.clone();
            end.add(Calendar.MONTH, (int) num(t, "monthTargetNum"));
            end.add(Calendar.DAY_OF_MONTH, -1);
            // months met before this one raise the premium from the month after
            int metBefore = 0;
            for (Calendar m = (Calendar) start.clone(); m.get(Calendar.YEAR) * 12 + m.get(Calendar.MONTH) < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH); m.add(Calendar.MONTH, 1)) {
                metBefore += daysIn(s, new SimpleDateFormat("yyyyMM", Locale.ROOT).format(m.getTime())) >= num(t, "dayTargetNum") ? 1 : 0;
            }
            int thisMonth = daysIn(s, dateBefore(0).substring(0, 6));
            boolean monthMet = thisMonth >= num(t, "dayTargetNum");
            long rise = num(t, "basePremium") * num(t, "increaseRatio") / 100 * metBefore;
            JsonObject d = t.deepCopy();
            d.remove("policyNum");
            d.addProperty("currentlyPremium", num(t, "basePremium") + rise);
            d.addProperty("risePremium", rise);
            d.addProperty("finishMonthNum", metBefore + (monthMet ? 1 : 0));
            d.addProperty("finishDayNum", thisMonth);
            d.addProperty("isDayFinish", array(s, "days").contains(new com.google.gson.JsonPrimitive(dashed(dateBefore(0)))) ? 1 : 0);
            d.addProperty("isMonthFinish", monthMet ? 1 : 0);
            d.addProperty("isTaskFinish", 0);
            d.addProperty("taskPageStatus", 3);
            d.addProperty("taskStartDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(start.getTime()));
            d.addProperty("taskEndDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(end.getTime()));
            d.addProperty("expiryDate", new SimpleDateFormat("yyyy年MM月dd", Locale.CHINA).format(end.getTime()));
            list.add(d);
        }
        JsonObject push = taskState(u, "push");
        JsonObject d = new JsonObject();
        d.addProperty("pushState", has(push, "state") ? str(push, "state") : "0");
        d.addProperty("pushAgent", has(push, "agent") ? str(push, "agent") : "0");
        d.add("taskList", list);
        d.addProperty("cfgRatio", num(cfg, "cfgRatio"));
        d.addProperty("taskRatio", 0);
        d.addProperty("detailUrl", "");
        d.addProperty("isView", false);
        return d;
    }

    /** A day met: the steps the app counted today reach the task's daily target, once a day. */
    private JsonObject moveProtectPunch(Call c) {
        JsonObject task = null;
        for (JsonObject t : protectTasks(c.user)) {
            task = str(t, "taskId").equals(first(c.body, "taskId")) ? t : task;
        }
        if (task == null) {
            return envelope("A1082", "没有这个任务", new JsonObject());
        }
        if (num(c.body, "stepNum") < num(task, "stepTargetNum")) {
            return envelope("A1083", "今日步数未达到" + num(task, "stepTargetNum") + "步", new JsonObject());
        }
        JsonArray days = protectState(c.user, str(task, "taskId")).getAsJsonArray("days");
        JsonObject d = new JsonObject();
        d.addProperty("first", days.size() == 0);
        if (!days.contains(new com.google.gson.JsonPrimitive(dashed(dateBefore(0))))) {
            days.add(dashed(dateBefore(0)));
        }
        return ok(d);
    }

    /** The days met of a task, per month from startMonth to endMonth (yyyyMM), as CalendarActivity reads them. */
    private JsonObject moveProtectDays(Call c) {
        JsonObject task = null;
        for (JsonObject t : protectTasks(c.user)) {
            task = str(t, "taskId").equals(first(c.body, "taskId")) ? t : task;
        }
        if (task == null) {
            return envelope("A1082", "没有这个任务", new JsonObject());
        }
        JsonObject s = protectState(c.user, str(task, "taskId"));
        JsonArray months = new JsonArray();
        for (int m = Integer.parseInt(first(c.body, "startMonth")); m <= Integer.parseInt(first(c.body, "endMonth")); m = m % 100 == 12 ? m + 89 : m + 1) {
            JsonArray days = new JsonArray();
            for (JsonElement e : array(s, "days")) {
                if (e.getAsString().replace("-", "").startsWith(String.valueOf(m))) {
                    days.add(e.getAsString());
                }
            }
            if (days.size() > 0) {
                JsonObject month = new JsonObject();
                month.addProperty("monthUnit", String.valueOf(m));
                month.add("days", days);
                months.add(month);
            }
        }
        JsonObject d = new JsonObject();
        d.add("List", months);
        return ok(d);
    }

    /** The move-protect reminder (UPDATE_PUSH_STATUS: state 1 on) and whether the agent is told too (UPDATE_NGCI_STATUS). */
    private JsonObject pushStatus(Call c) {
        String state = "1".equals(first(c.body, "state")) ? "1" : "0";
        taskState(c.user, "push").addProperty("UPDATE_PUSH_STATUS".equals(c.endpoint) ? "state" : "agent", state);
        JsonObject d = new JsonObject();
        d.addProperty("pushMsg", "1".equals(state) ? str(catalogueObject("moveProtect"), "pushMsg") : "");
        return ok(d);
    }

    // ================================================================ Me tab: message centre, presents, clients, chat

    /** per user: message-centre entries made by what happened to the user {box, at, ...MyMessageBean} */
    private final Map<String, List<JsonObject>> userMessages = new LinkedHashMap<>();
    /** chats by pair of user ids: {msgId, senderId, receiverId, at, time, text, templateClaId, templateId, read} */
    private final Map<String, List<JsonObject>> chats = new LinkedHashMap<>();
    /** per user: chat partners taken off the list (MESSAGE_SENDER_DEL), with when */
    private final Map<String, Map<String, Long>> hiddenChats = new LinkedHashMap<>();
    private int nextChatId = 1;

    /** A message-centre entry for one user; box 1 is the health-service tab, box 2 the notices. */
    private void addMessage(JsonObject u, String box, String title, String content, String activityContent) {
        JsonObject m = new JsonObject();
        m.addProperty("box", box);
        m.addProperty("at", System.currentTimeMillis());
        m.addProperty("msgType", "1");
        m.addProperty("msgTitle", title);
        m.addProperty("msgContent", content);
        m.addProperty("receiveTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
        m.addProperty("imgUrl", "");
        m.addProperty("urlHtml", "");
        m.addProperty("activityContent", activityContent);
        m.addProperty("buttonState", "0");
        m.addProperty("inviteId", "");
        m.addProperty("groupId", "");
        list(userMessages, str(u, "id")).add(m);
    }

    /** The user's entries of one box (newest first), then the catalogue's (notices, health-service posts). */
    private List<JsonObject> messageBox(JsonObject u, String box) {
        List<JsonObject> all = new ArrayList<>();
        if ("2".equals(box)) {
            // 组队邀请（msgType 9：inviteId 为邀请，groupId 为组队任务）与好友申请（msgType 10：inviteId 为申请人，同意后 buttonState 1）
            for (int i = teamInvites.size() - 1; i >= 0; i--) {
                JsonObject inv = teamInvites.get(i);
                if (str(inv, "toUserId").equals(str(u, "id"))) {
                    all.add(invitation("9", "组队邀请", nickName(users.get(str(inv, "fromUserId"))) + "邀请您一起完成“"
                            + str(groupTask(str(inv, "groupTaskId")), "name") + "”", str(inv, "interactId"), str(inv, "groupTaskId"), "0", num(inv, "time")));
                }
            }
            for (JsonElement p : array(u, "friendRequestPhones")) {
                JsonObject from = userByPhone(p.getAsString());
                if (from != null) {
                    all.add(invitation("10", "好友申请", nickName(from) + "请求添加您为好友", str(from, "id"), "",
                            friendsOf(u).contains(str(from, "id")) ? "1" : "0", -1));
                }
            }
        }
        if ("2".equals(box) && (str(u, "sex").isEmpty() || str(u, "height").isEmpty() || str(u, "weight").isEmpty())) {
            // 身体档案（activityContent 08）：性别、身高或体重未填时一直在通知里
            JsonObject m = invitation("1", "完善身体档案", "填写性别、身高和体重，让健康数据更准确", "", "", "0", num(u, "registTime"));
            m.addProperty("activityContent", "08");
            all.add(m);
        }
        List<JsonObject> mine = list(userMessages, str(u, "id"));
        for (int i = mine.size() - 1; i >= 0; i--) {
            if (box.equals(str(mine.get(i), "box"))) {
                all.add(mine.get(i));
            }
        }
        for (JsonElement e : catalogue("2".equals(box) ? "messages" : "postMessages")) {
            all.add(e.getAsJsonObject());
        }
        return all;
    }

    /** A notice that asks for an answer (at -1: unread until the box is first seen). */
    private static JsonObject invitation(String msgType, String title, String content, String inviteId, String groupId, String buttonState, long at) {
        JsonObject m = new JsonObject();
        m.addProperty("box", "2");
        if (at >= 0) {
            m.addProperty("at", at);
        }
        m.addProperty("msgType", msgType);
        m.addProperty("msgTitle", title);
        m.addProperty("msgContent", content);
        m.addProperty("receiveTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(at > 0 ? at : System.currentTimeMillis())));
        m.addProperty("imgUrl", "");
        m.addProperty("urlHtml", "");
        m.addProperty("activityContent", "");
        m.addProperty("buttonState", buttonState);
        m.addProperty("inviteId", inviteId);
        m.addProperty("groupId", groupId);
        return m;
    }

    /** ACCEPT_FRIEND: the user agrees (result 1) to a friend request it has; both are friends then. */
    private JsonObject acceptFriend(JsonObject u, String fromUserId, String result) {
        JsonObject from = users.get(String.valueOf(fromUserId));
        boolean asked = false;
        for (JsonElement p : array(u, "friendRequestPhones")) {
            asked |= from != null && p.getAsString().equals(str(from, "account"));
        }
        if (!asked) {
            return envelope("A1001", "好友申请不存在", new JsonObject());
        }
        if ("1".equals(result)) {
            set(friendships, str(u, "id")).add(fromUserId);
            set(friendships, fromUserId).add(str(u, "id"));
            // 申请人收到通知，点开即我的好友（13）
            addMessage(from, "2", "好友申请已通过", nickName(u) + "已同意您的好友申请", "13");
        }
        return ok(new JsonObject());
    }

    /** OTHER_UNREGISTERED_CLIENT: the agent's stock-customer activities (data.json ecmActivities) with their customers who have no account. */
    private JsonObject otherUnregistered(JsonObject agent) {
        JsonArray activities = new JsonArray();
        int count = 0;
        for (JsonElement e : array(data, "ecmActivities")) {
            JsonObject a = e.getAsJsonObject();
            JsonArray customers = new JsonArray();
            for (JsonElement c : array(a, "customers")) {
                if (isAgent(agent) && str(a, "agentCode").equals(str(agent, "agentCode")) && userByPhone(str(c.getAsJsonObject(), "account")) == null) {
                    JsonObject row = c.getAsJsonObject().deepCopy();
                    row.addProperty("activityId", str(a, "id"));
                    customers.add(row);
                }
            }
            if (customers.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("name", str(a, "name"));
                group.add("ecmImportCustomerList", customers);
                activities.add(group);
                count += customers.size();
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("unRegisterCount", count);
        d.add("ecmActivityList", activities);
        return d;
    }

    /** Unread: the user's entries after the box was last seen, the catalogue's until it was seen once. */
    private int unreadMessages(JsonObject u, String box) {
        long seen = num(u, "messagesRead" + box);
        int n = 0;
        for (JsonObject m : messageBox(u, box)) {
            if (has(m, "at") ? num(m, "at") > seen : seen == 0) {
                n++;
            }
        }
        return n;
    }

    private JsonObject messageCentre(JsonObject u, String msgType, String pageNum, String pageSize) {
        String box = "1".equals(msgType) ? "1" : "2";
        List<JsonObject> all = messageBox(u, box);
        int size = (int) Math.max(1, parseLong(pageSize, 10));
        int page = (int) Math.max(1, parseLong(pageNum, 1));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JsonObject m = all.get(i).deepCopy();
            m.remove("box");
            m.remove("at");
            rows.add(m);
        }
        JsonObject d = new JsonObject();
        d.add("2".equals(box) ? "noticeMessage" : "postMessage", rows);
        d.addProperty("unNoticeMessage", unreadMessages(u, "2"));
        d.addProperty("unPostMessage", unreadMessages(u, "1"));
        return d;
    }

    /** A present of the catalogue is claimed once, and only by a user whose ID number is on file. */
    private JsonObject receivePresent(JsonObject u, String id) {
        JsonObject present = null;
        for (JsonElement e : array(data, "presents")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                present = e.getAsJsonObject().deepCopy();
            }
        }
        if (present == null) {
            return envelope("A1420", "礼品不存在", new JsonObject());
        }
        if (str(u, "cardNumber").isEmpty()) {
            return envelope("A1181", "请先完善身份信息", new JsonObject());
        }
        if (!set(receivedPresents, str(u, "id")).add(id)) {
            return envelope("A1163", "该礼品已领取", new JsonObject());
        }
        claimDates.put(str(u, "id") + "|" + id, new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
        addMessage(u, "2", "礼品领取成功", "您已领取“" + str(present, "name") + "”，可在我的礼物中查看。", "06");
        // the claim dialog reads the present as a task's reward (TaskNowBean's names)
        present.addProperty("presentName", str(present, "name"));
        present.addProperty("presentLogo", str(present, "logo"));
        present.addProperty("presentEndDate", str(present, "endDate"));
        JsonObject d = new JsonObject();
        d.add("getPresentDto", present);
        return ok(d);
    }

    /**
     * COMMIT_USER_INFO_POLICY: the membership upgrade of a policy holder. The identity must be a
     * policy holder's (name and ID number), whose phone must be the account's; then the identity
     * is kept and the holder's policies are the user's.
     */
    private JsonObject upgradeByPolicy(JsonObject u, String identity) {
        JsonObject id;
        try {
            id = JsonParser.parseString(identity == null ? "" : identity).getAsJsonObject();
        } catch (RuntimeException e) {
            return envelope("A0001", "证件信息有误", new JsonObject());
        }
        JsonObject holder = null;
        for (JsonElement e : array(data, "policyHolders")) {
            JsonObject h = e.getAsJsonObject();
            if (str(h, "cardNumber").equalsIgnoreCase(str(id, "cardNum")) && str(h, "userName").equals(str(id, "userName"))) {
                holder = h;
            }
        }
        if (holder == null) {
            return envelope("A1106", "未查询到您的保单信息，请核对证件信息后重试", new JsonObject());
        }
        if (!str(holder, "phone").equals(str(u, "account"))) {
            return envelope("A1202", "您的保单预留手机号与当前登录手机号不一致", new JsonObject());
        }
        u.addProperty("cardNumber", str(holder, "cardNumber"));
        u.addProperty("username", str(holder, "userName"));
        u.addProperty("birthDay", str(id, "birthDay"));
        u.addProperty("sex", str(id, "sex"));
        JsonObject d = new JsonObject();
        d.addProperty("userId", str(u, "id"));
        d.addProperty("freshLevelId", str(u, "levelNewId"));
        d.addProperty("freshLevelName", str(u, "levelNewName"));
        d.addProperty("isFreshLevelPopup", 0);
        d.addProperty("isUpLevel", 0);
        d.addProperty("isFreshPolicy", policies(u).size() > 0 ? 1 : 0);
        return ok(d);
    }

    /** A mainland ID number: 17 digits and its check character (GB 11643). */
    private static boolean validIdNumber(String id) {
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** PERFECT_ID_CARD: the user's ID number, once checked and not another account's. */
    private JsonObject perfectIdCard(JsonObject u, String cardNumber) {
        if (!validIdNumber(cardNumber)) {
            return envelope("A1180", "您输入的身份证号码有误，请重新输入", new JsonObject());
        }
        for (JsonObject other : users.values()) {
            if (other != u && cardNumber.equalsIgnoreCase(str(other, "cardNumber"))) {
                return envelope("A1188", "该证件号码已被其他账号使用", new JsonObject());
            }
        }
        u.addProperty("cardNumber", cardNumber.toUpperCase(Locale.ROOT));
        u.addProperty("birthDay", cardNumber.substring(6, 10) + "-" + cardNumber.substring(10, 12) + "-" + cardNumber.substring(12, 14));
        u.addProperty("sex", (cardNumber.charAt(16) - '0') % 2 == 1 ? "1" : "0");
        return envelope(OK, "身份信息已完善", new JsonObject());
    }

    /** getGoodFriendListData: the user's friends (GoodFriendListBean.DataBean). */
    private JsonArray friendList(JsonObject u) {
        JsonArray list = new JsonArray();
        for (String id : friendsOf(u)) {
            JsonObject f = users.get(id);
            if (f == null) {
                continue;
            }
            JsonObject d = new JsonObject();
            d.addProperty("userId", id);
            d.addProperty("userName", nickName(f));
            d.addProperty("userPhotoPath", str(f, "photoPath"));
            d.addProperty("userLevel", str(f, "levelNewName"));
            d.addProperty("userLevelVersion", str(f, "userLevelVersion"));
            d.addProperty("actualLevelId", str(f, "levelNewId"));
            d.addProperty("actualLevelName", str(f, "levelNewName"));
            d.addProperty("userVitality", "0");
            d.addProperty("sourceName", "好友");
            list.add(d);
        }
        return list;
    }

    /** getMyHealthFriendInfo: a client's health partners, the agents whose client the user is. */
    private JsonObject healthPartners(JsonObject u) {
        JsonArray agents = new JsonArray();
        for (JsonObject a : users.values()) {
            if (!isClientOf(u, a)) {
                continue;
            }
            int unread = 0;
            for (JsonObject m : list(chats, chatKey(str(u, "id"), str(a, "id")))) {
                if (str(u, "id").equals(str(m, "receiverId")) && !m.get("read").getAsBoolean()) {
                    unread++;
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("agentId", str(a, "id"));
            d.addProperty("userName", nickName(a));
            d.addProperty("userPhoto", str(a, "photoPath"));
            d.addProperty("phoneNumber", str(a, "account"));
            d.addProperty("agentSource", "保单服务");
            d.addProperty("joinYears", 1);
            d.addProperty("joinDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(num(a, "registTime"))));
            d.addProperty("msgNum", unread);
            d.addProperty("levelId", oldLevelId(a));
            d.addProperty("freshLevelId", str(a, "levelNewId"));
            d.addProperty("freshLevelName", str(a, "levelNewName"));
            d.add("tags", new JsonArray());
            agents.add(d);
        }
        JsonObject d = new JsonObject();
        d.addProperty("content", "");
        d.add("agentInfoList", agents);
        return d;
    }

    /** when each user claimed each present ("userId|presentId" -> yyyy-MM-dd) */
    private final Map<String, String> claimDates = new LinkedHashMap<>();

    private String presentClaimDate(JsonObject u, String presentId) {
        String date = claimDates.get(str(u, "id") + "|" + presentId);
        return date == null ? "" : date;
    }

    private static long parseLong(String s, long fallback) {
        try {
            return s == null || s.trim().isEmpty() ? fallback : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String tail(String cardNo) {
        String digits = cardNo == null ? "" : cardNo.replaceAll("\\D", "");
        return digits.length() > 4 ? "（尾号" + digits.substring(digits.length() - 4) + "）" : "";
    }

    private static boolean isAgent(JsonObject u) {
        return u != null && num(u, "isAgent") == 1;
    }

    /** The agent's policies on one ID number (policies name the agent by agentCode). */
    private List<JsonObject> agentPolicies(JsonObject agent, String cardNumber) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array(data, "policies")) {
            JsonObject p = e.getAsJsonObject();
            if (!cardNumber.isEmpty() && cardNumber.equals(str(p, "cardNumber"))
                    && !str(agent, "agentCode").isEmpty() && str(agent, "agentCode").equals(str(p, "agentCode"))) {
                found.add(p);
            }
        }
        return found;
    }

    /** An agent's registered clients: users the agent invited, and holders of the agent's policies. */
    private boolean isClientOf(JsonObject client, JsonObject agent) {
        if (!isAgent(agent) || client == agent) {
            return false;
        }
        return (!str(client, "inviterPhone").isEmpty() && str(client, "inviterPhone").equals(str(agent, "account")))
                || !agentPolicies(agent, str(client, "cardNumber")).isEmpty();
    }

    private JsonObject clientRow(JsonObject agent, JsonObject client) {
        JsonObject r = new JsonObject();
        int policies = agentPolicies(agent, str(client, "cardNumber")).size();
        String registered = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(num(client, "registTime")));
        r.addProperty("userId", str(client, "id"));
        r.addProperty("userName", str(client, "username").isEmpty() ? nickName(client) : str(client, "username"));
        r.addProperty("name", nickName(client));
        r.addProperty("account", mask(str(client, "account")));
        r.addProperty("photoPath", str(client, "photoPath"));
        r.addProperty("sex", str(client, "sex"));
        r.addProperty("birthDay", str(client, "birthDay"));
        r.addProperty("levelId", oldLevelId(client));
        r.addProperty("actualLevelId", str(client, "levelNewId"));
        r.addProperty("actualLevelName", str(client, "levelNewName"));
        r.addProperty("userLevelVersion", num(client, "userLevelVersion"));
        r.addProperty("roleId", str(client, "roleId"));
        r.addProperty("agentId", str(agent, "id"));
        r.addProperty("registTime", registered);
        r.addProperty("bindingDt", registered);
        r.addProperty("policyNum", policies);
        r.addProperty("pointNum", points(client));
        r.addProperty("activityNum", 0);
        r.addProperty("custType", policies > 0 ? "1" : "2");
        // how the client came (客户来源): registered on the agent's invitation, else a holder of his policies
        String source = str(client, "inviterPhone").equals(str(agent, "account")) ? "邀请注册" : "保单客户";
        r.addProperty("registResource", source);
        r.addProperty("competitionName", source);
        // 每日打卡: "1" once the client's steps of today are in (the walking day task), else "0" (the agent may remind)
        r.addProperty("isShowTask", "1");
        r.addProperty("showStatusVaue", "每日打卡");
        r.addProperty("isStatus", doneToday(client, "1", null) ? "1" : "0");
        r.addProperty("vitality", "0");
        return r;
    }

    /**
     * The filter screen's choices (getCustomerScreen): per group (customerType) the chosen option
     * types, "0" meaning any. 1: sex, 3: with (1) or without (2) the agent's policies, 4: level.
     */
    private static boolean matchesFilter(JsonObject row, JsonArray groups) {
        for (JsonElement g : groups) {
            JsonObject group = g.getAsJsonObject();
            Set<String> chosen = new HashSet<>();
            for (JsonElement t : array(group, "typeDto")) {
                if (!has(t.getAsJsonObject(), "choose") || t.getAsJsonObject().get("choose").getAsBoolean()) {
                    chosen.add(str(t.getAsJsonObject(), "type"));
                }
            }
            String type = str(group, "customerType");
            String value = "1".equals(type) ? str(row, "sex") : "3".equals(type) ? str(row, "custType")
                    : "4".equals(type) ? str(row, "levelId") : null;
            if (value != null && !chosen.isEmpty() && !chosen.contains("0") && !chosen.contains(value)) {
                return false;
            }
        }
        return true;
    }

    /** getCustomerList: the agent's registered clients, filtered as the filter screen chose; none for a non-agent. */
    private JsonObject customerList(JsonObject agent, JsonObject body) {
        JsonArray rows = new JsonArray();
        int sum = 0;
        for (JsonObject client : users.values()) {
            if (isClientOf(client, agent)) {
                sum++;
                JsonObject row = clientRow(agent, client);
                if (matchesFilter(row, array(body, "data"))) {
                    rows.add(row);
                }
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("sum", sum);
        d.addProperty("num", rows.size());
        d.add("customerList", rows);
        return d;
    }

    /** CUSTOM.MY_CUSTOM_INFO: one of the agent's clients as the store holds it (another's user is refused). */
    private JsonObject customerInfo(JsonObject agent, JsonObject client) {
        if (client == null || !isClientOf(client, agent)) {
            return envelope("A1001", "该用户不是您的客户", new JsonObject());
        }
        JsonObject d = catalogueObject("replies").has("CUSTOM.MY_CUSTOM_INFO")
                ? catalogueObject("replies").getAsJsonObject("CUSTOM.MY_CUSTOM_INFO").deepCopy() : new JsonObject();
        for (Map.Entry<String, JsonElement> e : clientRow(agent, client).entrySet()) {
            d.add(e.getKey(), e.getValue());
        }
        d.addProperty("email", str(client, "email"));
        List<JsonObject> policies = agentPolicies(agent, str(client, "cardNumber"));
        if (!policies.isEmpty()) {
            d.addProperty("polName", str(policies.get(0), "policyName"));
            d.addProperty("polEffDate", str(policies.get(0), "policyEffDt"));
        }
        return ok(d);
    }

    /** GET_ECM_INVITETION_INFO: the agent's stock customers to invite by SMS, holders of its policies without an account. */
    private JsonObject ecmInvitees(JsonObject agent) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : array(unregisteredClients(agent, null), "noRegistList")) {
            JsonObject r = e.getAsJsonObject();
            for (JsonElement h : array(data, "policyHolders")) {
                if (str(h.getAsJsonObject(), "userName").equals(str(r, "customerName"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", str(h.getAsJsonObject(), "id"));
                    row.addProperty("name", str(r, "customerName"));
                    row.addProperty("content1", str(r, "productName"));
                    row.addProperty("content2", str(r, "effDt"));
                    row.addProperty("account", str(h.getAsJsonObject(), "phone"));
                    rows.add(row);
                }
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("total", String.valueOf(rows.size()));
        d.add("users", rows);
        return d;
    }

    /** getMyUnRegisterCustomerlist: holders of the agent's policies who have no account yet. */
    private JsonObject unregisteredClients(JsonObject agent, String type) {
        JsonArray rows = new JsonArray();
        if (isAgent(agent)) {
            for (JsonElement e : array(data, "policyHolders")) {
                JsonObject holder = e.getAsJsonObject();
                String card = str(holder, "cardNumber");
                boolean registered = false;
                for (JsonObject u : users.values()) {
                    registered |= card.equals(str(u, "cardNumber"));
                }
                List<JsonObject> policies = agentPolicies(agent, card);
                if (!registered && !policies.isEmpty()) {
                    JsonObject r = new JsonObject();
                    r.addProperty("customerName", str(holder, "userName"));
                    r.addProperty("productName", str(policies.get(0), "policyName"));
                    r.addProperty("effDt", str(policies.get(0), "policyEffDt"));
                    r.addProperty("polDt", str(policies.get(0), "policyEffDt"));
                    r.addProperty("policyNum", policies.size());
                    rows.add(r);
                }
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("sum", rows.size());
        d.add("noRegistList", rows);
        return d;
    }

    /** GET_INVITATION_RECORD: users who registered on the agent's invitation, paged (page 0 and 1 are the first). */
    private JsonObject invitationRecords(JsonObject agent, String pageNo, String pageSize) {
        List<JsonObject> invited = new ArrayList<>();
        for (JsonObject u : users.values()) {
            if (isAgent(agent) && !str(u, "inviterPhone").isEmpty() && str(u, "inviterPhone").equals(str(agent, "account"))) {
                invited.add(clientRow(agent, u));
            }
        }
        int size = (int) Math.max(1, parseLong(pageSize, 10));
        int page = (int) Math.max(1, parseLong(pageNo, 1));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(invited.size(), page * size); i++) {
            rows.add(invited.get(i));
        }
        JsonObject d = new JsonObject();
        d.add("resultList", rows);
        return d;
    }

    private static String chatKey(String a, String b) {
        return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }

    private Map<String, Long> chatHidden(JsonObject u) {
        Map<String, Long> m = hiddenChats.get(str(u, "id"));
        if (m == null) {
            m = new LinkedHashMap<>();
            hiddenChats.put(str(u, "id"), m);
        }
        return m;
    }

    private JsonObject chatMessage(JsonObject m) {
        JsonObject sender = users.get(str(m, "senderId"));
        JsonObject d = new JsonObject();
        for (String k : new String[]{"msgId", "senderId", "time", "text", "templateClaId", "templateId"}) {
            d.addProperty(k, str(m, k));
        }
        d.addProperty("senderName", nickName(sender));
        d.addProperty("senderRole", isAgent(sender) ? "1" : "0");
        d.addProperty("senderImg", str(sender, "photoPath"));
        d.addProperty("senderPhone", str(sender, "account"));
        d.addProperty("senderWeixin", str(sender, "weixin"));
        d.addProperty("custType", 0);
        d.addProperty("newLevelId", str(sender, "levelNewId"));
        d.addProperty("newLevelName", str(sender, "levelNewName"));
        return d;
    }

    /** MESSAGE_LIST: the last 20 messages with one partner before currentMsgId (empty: the newest); marks them read. */
    private JsonObject chatMessages(JsonObject u, String partnerId, String currentMsgId) {
        if (partnerId == null || users.get(partnerId) == null) {
            return envelope("A0001", "会话对象不存在", new JsonObject());
        }
        List<JsonObject> all = list(chats, chatKey(str(u, "id"), partnerId));
        int end = all.size();
        for (int i = 0; i < all.size() && currentMsgId != null && !currentMsgId.isEmpty(); i++) {
            if (currentMsgId.equals(str(all.get(i), "msgId"))) {
                end = i;
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = Math.max(0, end - 20); i < end; i++) {
            if (str(u, "id").equals(str(all.get(i), "receiverId"))) {
                all.get(i).addProperty("read", true);
            }
            rows.add(chatMessage(all.get(i)));
        }
        JsonObject d = new JsonObject();
        d.add("messages", rows);
        d.addProperty("myPhone", str(u, "account"));
        d.addProperty("myWeiXin", str(u, "weixin"));
        return ok(d);
    }

    /** MESSAGE_SEND: a template message between an agent and one of the agent's clients. */
    private JsonObject sendChat(JsonObject u, String receiverId, String templateId, String arguments) {
        JsonObject receiver = receiverId == null ? null : users.get(receiverId);
        if (receiver == null) {
            return envelope("A0001", "接收人不存在", new JsonObject());
        }
        if (!isClientOf(receiver, u) && !isClientOf(u, receiver)) {
            return envelope("A0001", "只能给自己的客户或代理人发消息", new JsonObject());
        }
        JsonObject template = null;
        for (JsonElement e : array(catalogueObject("messageTemplates"), "templates")) {
            if (str(e.getAsJsonObject(), "templateId").equals(templateId)) {
                template = e.getAsJsonObject();
            }
        }
        if (template == null) {
            return envelope("A0001", "消息模板不存在", new JsonObject());
        }
        String text = str(template, "templateContent").replace("{name}", nickName(receiver))
                .replace("{phone}", str(u, "account")).replace("{arg}", arguments == null ? "" : arguments);
        JsonObject m = new JsonObject();
        m.addProperty("msgId", "m" + nextChatId++);
        m.addProperty("senderId", str(u, "id"));
        m.addProperty("receiverId", receiverId);
        m.addProperty("at", System.currentTimeMillis());
        m.addProperty("time", new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ROOT).format(new Date()));
        m.addProperty("text", text);
        m.addProperty("templateClaId", str(template, "claId"));
        m.addProperty("templateId", templateId);
        m.addProperty("read", false);
        list(chats, chatKey(str(u, "id"), receiverId)).add(m);
        return ok(chatMessage(m));
    }

    /** MESSAGE_SENDER_LIST: the user's chat partners, latest first, with unread counts; deleted ones until a newer message. */
    private JsonArray chatPartners(JsonObject u) {
        String me = str(u, "id");
        List<JsonObject> partners = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : chats.entrySet()) {
            String[] pair = e.getKey().split("\\|");
            if (e.getValue().isEmpty() || (!pair[0].equals(me) && !pair[1].equals(me))) {
                continue;
            }
            String other = pair[0].equals(me) ? pair[1] : pair[0];
            JsonObject last = e.getValue().get(e.getValue().size() - 1);
            Long hidden = chatHidden(u).get(other);
            if (hidden != null && num(last, "at") <= hidden) {
                continue;
            }
            int unread = 0;
            for (JsonObject m : e.getValue()) {
                if (me.equals(str(m, "receiverId")) && !m.get("read").getAsBoolean()) {
                    unread++;
                }
            }
            JsonObject partner = users.get(other);
            JsonObject d = new JsonObject();
            d.addProperty("senderId", other);
            d.addProperty("senderName", nickName(partner));
            d.addProperty("userImg", str(partner, "photoPath"));
            d.addProperty("userLevel", str(partner, "levelNewName"));
            d.addProperty("newLevelId", str(partner, "levelNewId"));
            d.addProperty("newLevelName", str(partner, "levelNewName"));
            d.addProperty("counts", unread);
            d.addProperty("lastText", str(last, "text"));
            d.addProperty("lastTime", str(last, "time"));
            d.addProperty("at", num(last, "at"));
            partners.add(d);
        }
        partners.sort((a, b) -> Long.compare(num(b, "at"), num(a, "at")));
        JsonArray rows = new JsonArray();
        for (JsonObject p : partners) {
            p.remove("at");
            rows.add(p);
        }
        return rows;
    }

    // ---------------------------------------------------------------- group messages

    /** an agent's message groups by id: {id, masterId, title, remark, isTitleUpdate, members [user ids], messages, at} */
    private final Map<String, JsonObject> messageGroups = new LinkedHashMap<>();
    private int nextGroupId = 1;

    /** The agent's own group of that id (null for none or another's). */
    private JsonObject messageGroupOf(JsonObject agent, String id) {
        JsonObject g = id == null ? null : messageGroups.get(id);
        return g != null && str(g, "masterId").equals(str(agent, "id")) ? g : null;
    }

    /** AGENT_GROUP_MESSAGE_LIST: the agent's groups, the last one sent to first, with their last message. */
    private JsonObject messageGroupList(JsonObject agent) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject g : messageGroups.values()) {
            if (str(g, "masterId").equals(str(agent, "id"))) {
                mine.add(g);
            }
        }
        mine.sort((x, y) -> Long.compare(num(y, "at"), num(x, "at")));
        JsonArray rows = new JsonArray();
        for (JsonObject g : mine) {
            JsonArray sent = array(g, "messages");
            JsonObject last = sent.size() == 0 ? null : sent.get(sent.size() - 1).getAsJsonObject();
            JsonObject r = new JsonObject();
            r.addProperty("id", str(g, "id"));
            r.addProperty("title", str(g, "title"));
            r.addProperty("total", array(g, "members").size());
            r.addProperty("lastSendtime", str(last, "time"));
            r.addProperty("text", str(last, "text"));
            rows.add(r);
        }
        JsonObject d = new JsonObject();
        d.add("groups", rows);
        return d;
    }

    /**
     * GROUP_MESSAGE_CREATE (id null) and GROUP_MESSAGE_CHANGE: a group of the agent's own clients
     * (members: their ids, comma-joined), at most 100; a change that leaves no member ends the group.
     */
    private JsonObject saveMessageGroup(JsonObject agent, String id, JsonObject b) {
        JsonObject g = id == null ? new JsonObject() : messageGroupOf(agent, id);
        if (g == null || !isAgent(agent)) {
            return envelope("A0001", "群发组不存在", new JsonObject());
        }
        JsonArray members = new JsonArray();
        for (String m : String.valueOf(first(b, "members")).split(",")) {
            JsonObject client = users.get(m.trim());
            if (m.trim().isEmpty() || "null".equals(m.trim())) {
                continue;
            }
            if (client == null || !isClientOf(client, agent)) {
                return envelope("A1001", "该用户不是您的客户", new JsonObject());
            }
            if (!members.contains(new com.google.gson.JsonPrimitive(m.trim()))) {
                members.add(m.trim());
            }
        }
        if (members.size() > 100) {
            return envelope("A0001", "群发组成员不得超过100人", new JsonObject());
        }
        if (members.size() == 0) {
            if (id == null) {
                return envelope("A0001", "请选择客户", new JsonObject());
            }
            messageGroups.remove(id);
            return ok(new JsonObject());
        }
        if (id == null) {
            g.addProperty("id", "g" + nextGroupId++);
            g.addProperty("masterId", str(agent, "id"));
            g.add("messages", new JsonArray());
            g.addProperty("at", System.currentTimeMillis());
        }
        g.add("members", members);
        g.addProperty("title", String.valueOf(first(b, "title")));
        g.addProperty("remark", first(b, "remark") == null ? "" : first(b, "remark"));
        g.addProperty("isTitleUpdate", parseLong(first(b, "isTitleUpdate"), 0));
        messageGroups.put(str(g, "id"), g);
        JsonObject d = new JsonObject();
        d.addProperty("groupId", str(g, "id"));
        return ok(d);
    }

    /** GROUP_MESSAGE_LOAD: the group and its members as the member page reads them. */
    private JsonObject loadMessageGroup(JsonObject agent, String id) {
        JsonObject g = messageGroupOf(agent, id);
        if (g == null) {
            return envelope("A0001", "群发组不存在", new JsonObject());
        }
        JsonObject group = new JsonObject();
        for (String k : new String[]{"id", "title", "remark", "isTitleUpdate"}) {
            group.add(k, g.get(k));
        }
        JsonArray members = new JsonArray();
        for (JsonElement e : array(g, "members")) {
            JsonObject row = clientRow(agent, users.get(e.getAsString()));
            JsonObject m = new JsonObject();
            m.addProperty("memberId", str(row, "userId"));
            m.addProperty("memberName", str(row, "userName"));
            m.addProperty("memberImg", str(row, "photoPath"));
            m.addProperty("memberLevel", str(row, "levelId"));
            m.addProperty("memberSourceName", "1".equals(str(row, "custType")) ? "保单客户" : "邀请注册");
            m.addProperty("newLevelId", str(row, "actualLevelId"));
            m.addProperty("newLevelName", str(row, "actualLevelName"));
            m.addProperty("userLevelVersion", num(row, "userLevelVersion"));
            members.add(m);
        }
        JsonObject d = new JsonObject();
        d.add("group", group);
        d.add("members", members);
        return ok(d);
    }

    /** GROUP_MESSAGE_SEND: the template to each member (into each one's chat with the agent), kept in the group's history. */
    private JsonObject sendToGroup(JsonObject agent, String id, String templateId, String arguments) {
        JsonObject g = messageGroupOf(agent, id);
        if (g == null) {
            return envelope("A0001", "群发组不存在", new JsonObject());
        }
        JsonObject template = null;
        for (JsonElement e : array(catalogueObject("messageTemplates"), "templates")) {
            if (str(e.getAsJsonObject(), "templateId").equals(templateId)) {
                template = e.getAsJsonObject();
            }
        }
        if (template == null) {
            return envelope("A0001", "消息模板不存在", new JsonObject());
        }
        for (JsonElement e : array(g, "members")) {
            JsonObject sent = sendChat(agent, e.getAsString(), templateId, arguments);
            if (!OK.equals(str(sent, "code"))) {
                return sent;
            }
        }
        JsonObject m = new JsonObject();
        m.addProperty("msgId", "m" + nextChatId++);
        m.addProperty("senderId", str(agent, "id"));
        m.addProperty("receiverId", str(g, "id"));
        m.addProperty("at", System.currentTimeMillis());
        m.addProperty("time", new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ROOT).format(new Date()));
        m.addProperty("text", str(template, "templateContent").replace("{name}", "各位")
                .replace("{phone}", str(agent, "account")).replace("{arg}", arguments == null ? "" : arguments));
        m.addProperty("templateClaId", str(template, "claId"));
        m.addProperty("templateId", templateId);
        g.getAsJsonArray("messages").add(m);
        g.addProperty("at", num(m, "at"));
        return ok(chatMessage(m));
    }

    /** GROUP_MESSAGE_HISTORY: the group's last 20 messages before currentMsgId (empty: the newest). */
    private JsonObject groupHistory(JsonObject agent, String id, String currentMsgId) {
        JsonObject g = messageGroupOf(agent, id);
        if (g == null) {
            return envelope("A0001", "群发组不存在", new JsonObject());
        }
        JsonArray all = array(g, "messages");
        int end = all.size();
        for (int i = 0; i < all.size() && currentMsgId != null && !currentMsgId.isEmpty(); i++) {
            if (currentMsgId.equals(str(all.get(i).getAsJsonObject(), "msgId"))) {
                end = i;
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = Math.max(0, end - 20); i < end; i++) {
            rows.add(chatMessage(all.get(i).getAsJsonObject()));
        }
        JsonObject d = new JsonObject();
        d.add("messages", rows);
        d.addProperty("myPhone", str(agent, "account"));
        d.addProperty("myWeiXin", str(agent, "weixin"));
        return ok(d);
    }

    /** AGENT_MESSAGE_TEMPLATE: the template classes and the templates of one (empty claId: the first). */
    private JsonObject chatTemplates(String claId) {
        JsonObject catalogue = catalogueObject("messageTemplates");
        JsonArray clas = array(catalogue, "clas").deepCopy();
        String wanted = claId == null || claId.isEmpty()
                ? (clas.size() > 0 ? str(clas.get(0).getAsJsonObject(), "claId") : "") : claId;
        JsonArray templates = new JsonArray();
        for (JsonElement e : array(catalogue, "templates")) {
            if (wanted.equals(str(e.getAsJsonObject(), "claId"))) {
                JsonObject t = new JsonObject();
                t.addProperty("templateId", str(e.getAsJsonObject(), "templateId"));
                t.addProperty("templateContent", str(e.getAsJsonObject(), "templateContent"));
                templates.add(t);
            }
        }
        JsonObject d = new JsonObject();
        d.add("clas", clas);
        d.add("templates", templates);
        return d;
    }
}
