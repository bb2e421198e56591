/*
 * Test-only stand-in for the app's backend: one handler per model method (POST /api/<methodName>)
 * and the repayment page.
 */
package lanvidor.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import lanvidor.backend.Store.Coupon;
import lanvidor.backend.Store.Message;
import lanvidor.backend.Store.Order;
import lanvidor.backend.Store.User;

/**
 * Every reply is the envelope {"code":1,"msg":"…","response":{"cont":…,"list":[…]}}; code 0
 * carries the reason in msg. A request whose sign is wrong gets "sign error"; one that needs a user
 * and has no valid token gets "Silakan masuk dulu".
 */
class Api {
    static final String LOGIN_FIRST = "Silakan masuk dulu";
    static final String UPLOAD_BUCKET = "lanvidor-auth";

    private final Store store;
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();

    /** One request: its params, the user of its token (null if none or ended) and the server's base URL. */
    static class Call {
        final Map<String, String> p;
        final User user;
        final String base;

        Call(Map<String, String> p, User user, String base) {
            this.p = p;
            this.user = user;
            this.base = base;
        }

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int getInt(String key, int def) {
            return toInt(get(key), def);
        }
    }

    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static class Endpoint {
        final boolean needsUser;
        final Function<Call, JSONObject> handler;

        Endpoint(boolean needsUser, Function<Call, JSONObject> handler) {
            this.needsUser = needsUser;
            this.handler = handler;
        }
    }

    Api(Store store) {
        this.store = store;
        // Login
        on("getImageCode", false, this::getImageCode);
        on("sendCode", false, this::sendCode);
        on("sendLogin", false, this::sendLogin);
        on("checkBind", false, this::checkBind);
        on("gmailBind", true, this::gmailBind);
        on("loginOut", true, this::loginOut);
        // Personal centre and verification
        on("getAuthUserInfo", true, this::getAuthUserInfo);
        on("getAuthenticationInfo", true, this::getAuthenticationInfo);
        on("getOptionInfo", false, this::getOptionInfo);
        on("getCityList", false, this::getCityList);
        on("getImageParams", true, this::getImageParams);
        on("uploadIdCard", true, this::uploadIdCard);
        on("uploadHandIdCard", true, this::uploadHandIdCard);
        on("uploadLiveInfo", true, this::uploadLiveInfo);
        on("uploadDetails", true, this::uploadDetails);
        on("uploadLife", true, this::uploadLife);
        on("uploadUserInfo", true, this::uploadUserInfo);
        on("uploadVideo", true, this::uploadVideo);
        on("uploadBankcard", true, this::uploadBankcard);
        on("updateBankcard", true, this::updateBankcard);
        // Home and products
        on("getUserInfo", false, this::getUserInfo);
        on("getBanner", false, c -> banners(c, "home"));
        on("getLoanPageBanner", false, c -> banners(c, "loanPage"));
        on("getLoanList", false, this::getLoanList);
        on("addRecord", false, this::addRecord);
        on("addOrder", true, this::addOrder);
        on("addAppList", true, c -> report(c, "appList"));
        // Orders, bills, coupons
        on("getLoanOrderList", true, c -> orderList(c, false));
        on("getRepayList", true, c -> orderList(c, true));
        on("getDeferStatus", true, this::getDeferStatus);
        on("getCoupon", false, this::getCouponList);
        on("getCouponList", true, this::getCouponList);
        on("getCouponDelete", true, this::getCouponDelete);
        // Messages, feedback, reports
        on("getMessageList", true, this::getMessageList);
        on("submitFeedback", true, this::submitFeedback);
        on("pushToken", false, this::pushToken);
        on("pushUserBehavior", false, c -> report(c, "behaviour"));
    }

    private void on(String name, boolean needsUser, Function<Call, JSONObject> handler) {
        endpoints.put(name, new Endpoint(needsUser, handler));
    }

    /** The reply to POST /api/{name}, null for an unknown name. */
    JSONObject call(String name, Map<String, String> params, String headerToken, String base) {
        Endpoint e = endpoints.get(name);
        if (e == null) return null;
        if (!BackendServer.sign(params).equals(params.get("sign"))) return fail("sign error");
        User user = store.userByToken(headerToken);
        if (user == null) user = store.userByToken(params.get("token"));
        if (e.needsUser && user == null) return fail(LOGIN_FIRST);
        synchronized (store) {
            return e.handler.apply(new Call(params, user, base));
        }
    }

    static JSONObject fail(String msg) {
        JSONObject r = new JSONObject(true);
        r.put("code", 0);
        r.put("msg", msg);
        r.put("response", new JSONObject());
        return r;
    }

    static JSONObject ok(String msg, Object cont, List<?> list) {
        JSONObject response = new JSONObject(true);
        if (cont != null) response.put("cont", cont);
        if (list != null) response.put("list", list);
        JSONObject r = new JSONObject(true);
        r.put("code", 1);
        r.put("msg", msg);
        r.put("response", response);
        return r;
    }

    static JSONObject ok(Object cont) {
        return ok("success", cont, null);
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    // ---- login ----

    private JSONObject getImageCode(Call c) {
        String code = Pictures.randomDigits(4);
        String key = UUID.randomUUID().toString().replace("-", "");
        store.putCaptcha(key, code);
        return ok(obj("captchakey", key, "captchacont", Base64.getEncoder().encodeToString(Pictures.captcha(code))));
    }

    private JSONObject sendCode(Call c) {
        String phone = c.get("phone");
        if (!phone.matches("\\+?\\d{8,15}")) return fail("Nomor HP tidak valid");
        if (!store.checkCaptcha(c.get("captchakey"), c.get("captcha"))) return fail("Kode verifikasi grafik salah");
        String code = Pictures.randomDigits(6);
        store.issueSms(phone, code);
        System.out.println("[backend] SMS to " + phone + ": kode verifikasi Anda " + code);
        return ok("Kode verifikasi telah dikirim", null, null);
    }

    /** type native checks the SMS code (a new phone registers); type gmail needs the Gmail bound to the phone. */
    private JSONObject sendLogin(Call c) {
        String phone = c.get("phone");
        User u = store.user(phone);
        boolean created = false;
        if (c.get("type").equals("gmail")) {
            if (u == null) return fail("Nomor HP belum terdaftar");
            boolean match = !c.get("email").isEmpty() ? c.get("email").equalsIgnoreCase(u.gmail)
                    : !c.get("uid").isEmpty() && c.get("uid").equals(u.gmailUid);
            if (!match) return fail("Gmail tidak terikat dengan nomor ini");
            u.gateway = "gmail";
        } else {
            if (phone.isEmpty()) return fail("Silakan masukkan nomor hp");
            if (!store.useSms(phone, c.get("code"))) return fail("Kode verifikasi SMS salah");
            if (u == null) {
                u = store.createUser(phone);
                created = true;
            }
            u.gateway = "native";
        }
        if (!created) store.newToken(u);
        u.login.clear();
        u.login.putAll(c.p);
        u.login.remove("sign");
        return ok("Berhasil masuk", obj("token", u.token, "uid", u.uid, "phone", u.phone, "isLogin", created ? 0 : 1,
                "gateWay", u.gateway, "gmail", u.gmail, "servicePhone", store.options.getString("servicePhone")), null);
    }

    private JSONObject checkBind(Call c) {
        String phone = c.get("phone");
        if (phone.isEmpty()) return fail("Silakan masukkan nomor hp");
        User u = store.user(phone);
        return ok(obj("type", u == null ? "new" : "old", "gmail", u == null ? "no" : u.gmail,
                "gateWay", u == null ? "native" : u.gateway));
    }

    /** thirdLogins is the JSON list of the signed-in account's provider data; its email is bound. */
    private JSONObject gmailBind(Call c) {
        String email = "", uid = "";
        try {
            JSONArray providers = JSON.parseArray(c.get("thirdLogins"));
            for (int i = 0; providers != null && i < providers.size(); i++) {
                JSONObject p = providers.getJSONObject(i);
                if (p.getString("email") != null && !p.getString("email").isEmpty()) {
                    email = p.getString("email");
                    uid = p.getString("uid") == null ? "" : p.getString("uid");
                    if ("google.com".equals(p.getString("providerId"))) break;
                }
            }
        } catch (RuntimeException e) {
            return fail("Data Gmail tidak valid");
        }
        if (email.isEmpty()) return fail("Data Gmail tidak valid");
        for (User other : store.users()) {
            if (other != c.user && other.gmail.equalsIgnoreCase(email)) return fail("Gmail ini sudah terikat dengan akun lain");
        }
        c.user.gmail = email;
        c.user.gmailUid = uid;
        c.user.gateway = "gmail";
        return ok("Mengikat kesuksesan", obj("type", "old", "gmail", email, "gateWay", "gmail"), null);
    }

    private JSONObject loginOut(Call c) {
        store.endToken(c.user);
        return ok("Berhasil keluar", null, null);
    }

    // ---- personal centre and verification ----

    /** authStatus: 1 all four steps done, 2 frozen (frozenDays left), 0 otherwise; the step flags are 0/1. */
    private JSONObject authFlags(User u) {
        long now = System.currentTimeMillis();
        boolean frozen = u.frozenUntil > now;
        return obj("authStatus", frozen ? 2 : u.verified() ? 1 : 0,
                "frozenDays", frozen ? (int) ((u.frozenUntil - now + Store.DAY - 1) / Store.DAY) : 0,
                "userInfo", u.userInfo ? 1 : 0, "lifeInfo", u.lifeInfo ? 1 : 0,
                "userVideo", u.userVideo ? 1 : 0, "userBankCard", u.userBankCard ? 1 : 0);
    }

    private JSONObject getAuthUserInfo(Call c) {
        return ok(authFlags(c.user));
    }

    /** All the user's stored verification data, whatever the step asked for. */
    private JSONObject getAuthenticationInfo(Call c) {
        User u = c.user;
        JSONObject cont = authFlags(u);
        cont.put("userBasic", new JSONObject(new LinkedHashMap<>(u.basic)));
        cont.put("userIdentity", new JSONObject(new LinkedHashMap<>(u.identity)));
        cont.put("userLife", new JSONObject(new LinkedHashMap<>(u.life)));
        cont.put("videoUrl", u.video.getOrDefault("videoUrl", ""));
        cont.put("videoImg", u.video.getOrDefault("videoImg", ""));
        cont.put("videoTime", u.video.getOrDefault("videoTime", ""));
        cont.put("realName", u.bank.getOrDefault("realName", ""));
        cont.put("bankName", u.bank.getOrDefault("bankName", ""));
        cont.put("bankCardNo", u.bank.getOrDefault("bankCardNo", ""));
        return ok(cont);
    }

    private JSONObject getOptionInfo(Call c) {
        JSONObject cont = new JSONObject(true);
        for (String list : new String[]{"sexList", "eduList", "marryList", "relationList", "bankList"}) {
            cont.put(list, store.options.getJSONArray(list));
        }
        return ok(cont);
    }

    /** type "" lists the provinces; "province", "city" or "district" with an id lists that one's children. */
    private JSONObject getCityList(Call c) {
        String[] levels = {"", "province", "city", "district"};
        int depth = -1;
        for (int i = 0; i < levels.length; i++) {
            if (levels[i].equals(c.get("type"))) depth = i;
        }
        if (depth < 0) return fail("Jenis wilayah tidak dikenal");
        JSONArray level = store.regions;
        if (depth > 0) {
            JSONObject parent = findRegion(store.regions, depth, c.getInt("id", -1));
            if (parent == null) return fail("Wilayah tidak ditemukan");
            level = parent.getJSONArray("children");
        }
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < level.size(); i++) {
            list.add(obj("id", level.getJSONObject(i).getIntValue("id"), "name", level.getJSONObject(i).getString("name")));
        }
        return ok("success", null, list);
    }

    /** The region with that id at that depth (1 provinces, 2 cities, 3 districts). */
    private static JSONObject findRegion(JSONArray level, int depth, int id) {
        for (int i = 0; level != null && i < level.size(); i++) {
            JSONObject r = level.getJSONObject(i);
            if (depth == 1 && r.getIntValue("id") == id) return r;
            if (depth > 1) {
                JSONObject found = findRegion(r.getJSONArray("children"), depth - 1, id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private JSONObject getImageParams(Call c) {
        Store.UploadKey k = store.issueUploadKey(c.user, UPLOAD_BUCKET);
        return ok(obj("bucket", k.bucket, "endpoint", c.base + "oss/", "credentials",
                obj("accessKeyId", k.accessKeyId, "accessKeySecret", k.accessKeySecret,
                        "securityToken", k.securityToken, "expiration", k.expiration)));
    }

    /** An uploaded object's key as its URL; a URL (a stored record's) stays; null if nothing was uploaded under the key. */
    private String resolve(Call c, String value) {
        if (value == null || value.isEmpty()) return null;
        if (value.startsWith("http")) return value;
        Store.StoredObject o = store.findObject(value.startsWith("/") ? value.substring(1) : value);
        return o == null ? null : c.base + "oss/" + o.bucket + "/" + o.key;
    }

    private JSONObject uploadIdCard(Call c) {
        String url = resolve(c, c.get("imgUrl"));
        if (url == null) return fail("Gambar belum diunggah, silakan coba lagi");
        c.user.identity.put("frontImg", url);
        String birthday = c.user.basic.getOrDefault("birthday", "");
        String[] ymd = birthday.split("-");
        return ok(obj("name", c.user.basic.getOrDefault("name", ""), "idCardNo", c.user.basic.getOrDefault("idCardNo", ""),
                "sex", c.user.basic.getOrDefault("sex", ""), "birthday", ymd.length == 3 ? ymd[2] + "-" + ymd[1] + "-" + ymd[0] : ""));
    }

    private JSONObject uploadHandIdCard(Call c) {
        String url = resolve(c, c.get("imgUrl"));
        if (url == null) return fail("Gambar belum diunggah, silakan coba lagi");
        c.user.identity.put("bodyImg", url);
        return ok(obj());
    }

    private JSONObject uploadLiveInfo(Call c) {
        c.user.identity.put("verifyStatus", c.get("verifyStatus"));
        c.user.identity.put("livenessId", c.get("livenessId"));
        if (!c.get("verifyStatus").equals("1")) return fail("Verifikasi wajah gagal, silakan coba lagi");
        return ok(obj());
    }

    private static final String[] BASIC = {"phone", "name", "sex", "idCardNo", "birthday", "education", "marriage",
            "province", "city", "area", "street", "address", "whatsApp"};

    /** Step 1: the personal data and the three ID pictures. */
    private JSONObject uploadDetails(Call c) {
        for (String k : BASIC) {
            if (c.get(k).isEmpty()) return fail("Harap isi informasi dengan lengkap");
        }
        if (c.get("idCardNo").length() < 16) return fail("Format KTP salah");
        String front = resolve(c, c.get("frontImg")), back = resolve(c, c.get("backImg")), body = resolve(c, c.get("bodyImg"));
        if (front == null || back == null || body == null) return fail("Gambar belum diunggah, silakan coba lagi");
        for (String k : BASIC) c.user.basic.put(k, c.get(k));
        c.user.identity.put("frontImg", front);
        c.user.identity.put("backImg", back);
        c.user.identity.put("bodyImg", body);
        c.user.userInfo = true;
        return ok("Verifikasi berhasil", obj(), null);
    }

    /** Step 2: every param the life form sends is kept (the workImg key becomes its URL). */
    private JSONObject uploadLife(Call c) {
        if (!c.user.userInfo) return fail("Silakan lengkapi informasi identitas dulu");
        Map<String, String> life = formParams(c);
        if (life.isEmpty()) return fail("Harap isi informasi dengan lengkap");
        String workImg = life.getOrDefault("workImg", "");
        if (!workImg.isEmpty()) {
            workImg = resolve(c, workImg);
            if (workImg == null) return fail("Gambar belum diunggah, silakan coba lagi");
            life.put("workImg", workImg);
        }
        c.user.life.clear();
        c.user.life.putAll(life);
        c.user.lifeInfo = true;
        return ok("Verifikasi berhasil", obj(), null);
    }

    private JSONObject uploadUserInfo(Call c) {
        c.user.contacts.clear();
        c.user.contacts.putAll(formParams(c));
        return ok(obj());
    }

    /** Step 3: the video and its picture (uploaded keys) and its length in seconds. */
    private JSONObject uploadVideo(Call c) {
        if (!c.user.lifeInfo) return fail("Silakan lengkapi informasi kehidupan dulu");
        String video = resolve(c, c.get("videoUrl")), img = resolve(c, c.get("videoImg"));
        if (video == null || img == null) return fail("proses unggah gagal Coba lagi nanti");
        if (c.getInt("videoTime", 0) < 6) return fail("Video terlalu pendek");
        c.user.video.put("videoUrl", video);
        c.user.video.put("videoImg", img);
        c.user.video.put("videoTime", c.get("videoTime"));
        c.user.userVideo = true;
        return ok("Verifikasi berhasil", obj(), null);
    }

    private String checkCard(Call c) {
        if (c.get("bankName").isEmpty() || c.get("bankCardNo").isEmpty()) return "Harap isi informasi dengan lengkap";
        if (!store.options.getJSONArray("bankList").contains(c.get("bankName"))) return "Bank tidak dikenal";
        if (!c.get("bankCardNo").matches("\\d{8,20}")) return "Nomor kartu bank salah";
        return null;
    }

    /** Step 4: the card; the user is then verified. */
    private JSONObject uploadBankcard(Call c) {
        if (!c.user.userVideo) return fail("Silakan lengkapi verifikasi video dulu");
        String error = c.get("realName").isEmpty() ? "Harap isi informasi dengan lengkap" : checkCard(c);
        if (error != null) return fail(error);
        c.user.bank.put("realName", c.get("realName"));
        c.user.bank.put("bankName", c.get("bankName"));
        c.user.bank.put("bankCardNo", c.get("bankCardNo"));
        c.user.userBankCard = true;
        return ok("Verifikasi berhasil", obj(), null);
    }

    private JSONObject updateBankcard(Call c) {
        if (!c.user.userBankCard) return fail("Silakan tambahkan kartu bank dulu");
        if (store.activeOrder(c.user) != null) return fail("Kartu bank tidak dapat diubah selama ada pinjaman berjalan");
        String error = checkCard(c);
        if (error != null) return fail(error);
        if (c.get("bankCardNo").equals(c.user.bank.get("bankCardNo")) && c.get("bankName").equals(c.user.bank.get("bankName"))) {
            return fail("Kartu bank tidak berubah");
        }
        c.user.bank.put("bankName", c.get("bankName"));
        c.user.bank.put("bankCardNo", c.get("bankCardNo"));
        return ok("Kartu bank berhasil diubah", obj(), null);
    }

    /** The params the app adds to every request (FixedUtilsLanvidor.addCommonParams, KoinFixedUtils.sign). */
    private static final String[] COMMON = {"sign", "timestamp", "token", "channel", "appVersion", "deviceId",
            "advertisingId", "platform"};

    /** The params a form sent, without the common ones. */
    private static Map<String, String> formParams(Call c) {
        Map<String, String> m = new LinkedHashMap<>(c.p);
        for (String k : COMMON) m.remove(k);
        return m;
    }

    // ---- home, products, orders ----

    /**
     * userStatus: 0 not verified, 1 has an active order (0-4), 2 frozen, 3 verified without an
     * active order (may apply and change the bank card); -1 logged out. The latest order, if
     * any, is under "order", its status in "orderStatus" (-1 none) and its main fields beside it.
     */
    private JSONObject getUserInfo(Call c) {
        JSONObject cont = new JSONObject(true);
        User u = c.user;
        long now = System.currentTimeMillis();
        Order latest = null;
        if (u != null) {
            List<Order> orders = store.orders(u);
            latest = orders.isEmpty() ? null : orders.get(0);
            if (latest != null) store.refresh(latest);
            Order active = store.activeOrder(u);
            cont.putAll(authFlags(u));
            cont.put("userStatus", u.frozenUntil > now ? 2 : !u.verified() ? 0 : active != null ? 1 : 3);
            cont.put("uid", u.uid);
            cont.put("phone", u.phone);
        } else {
            cont.put("userStatus", -1);
        }
        cont.put("orderStatus", latest == null ? -1 : latest.status);
        if (latest != null) {
            JSONObject order = orderJson(latest, now);
            for (String k : new String[]{"auditOrderNo", "loanAmount", "loanDate", "receiveAmount", "repayAmount",
                    "applyMoneyDate", "loanMoneyDate", "repayMoneyDate", "isOverDue", "overDueDays", "fineAmount"}) {
                cont.put(k, order.get(k));
            }
            cont.put("order", order);
        }
        cont.put("servicePhone", store.options.getString("servicePhone"));
        JSONArray products = new JSONArray();
        for (int i = 0; i < store.products.size(); i++) products.add(productJson(store.products.getJSONObject(i)));
        cont.put("loanProductList", products);
        return ok(cont);
    }

    private static JSONObject productJson(JSONObject p) {
        long loan = p.getLongValue("loanAmount");
        return obj("id", p.getIntValue("id"), "loanAmount", String.valueOf(loan), "loanDate", p.getIntValue("loanDate"),
                "receiveAmount", p.getLongValue("receiveAmount"), "repayAmount", p.getLongValue("repayAmount"),
                "serviceFee", loan - p.getLongValue("receiveAmount"), "interest", p.getLongValue("repayAmount") - loan,
                "dayRate", p.getDoubleValue("dayRate"), "punishRate", p.getDoubleValue("punishRate"));
    }

    /**
     * An order as the order screens read it. repayAmount is what is still to pay for an unpaid
     * order (with the fine, less partial payments) and what was due for a repaid one.
     */
    private static JSONObject orderJson(Order o, long now) {
        long outstanding = o.outstanding(now);
        return obj("id", o.id, "auditOrderNo", o.orderNo, "orderNo", o.orderNo, "productId", o.productId,
                "status", o.status, "loanAmount", o.loanAmount, "loanDate", o.loanDate,
                "receiveAmount", o.receiveAmount,
                "repayAmount", o.unpaid() ? outstanding : o.status == 7 ? o.repayAmount + o.paidFine : o.repayAmount,
                "lowRepayAmount", Math.min(o.lowRepayAmount, outstanding),
                "dayRate", o.dayRate, "punishRate", o.punishRate,
                "isOverDue", o.overDueDays(now) > 0 ? 1 : 0, "overDueDays", o.overDueDays(now), "fineAmount", o.fineAmount(now),
                "applyMoneyDate", o.applyMoneyDate, "loanMoneyDate", o.loanMoneyDate, "repayMoneyDate", o.repayMoneyDate,
                "actualRepayMoneyDate", o.actualRepayMoneyDate, "bankName", o.bankName, "bankCardNo", o.bankCardNo,
                "isViewPart", o.status == 4 && outstanding > o.lowRepayAmount ? 1 : 0,
                "isPartRepaySuccess", o.partRepayAmount > 0 ? 1 : 0, "partRepayAmount", o.partRepayAmount,
                "partRepayDate", o.partRepayDate, "couponId", o.couponId, "couponReduce", o.couponReduce,
                "extendCount", o.extendCount);
    }

    private JSONObject banners(Call c, String position) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < store.banners.size(); i++) {
            JSONObject b = store.banners.getJSONObject(i);
            if (!b.getString("position").equals(position)) continue;
            String img = c.base + "oss/banner/" + b.getIntValue("id") + ".png";
            list.add(obj("id", b.getIntValue("id"), "title", b.getString("title"), "imgUrl", img, "img", img,
                    "linkUrl", b.getString("linkUrl"), "position", position));
        }
        return ok("success", null, list);
    }

    /** Market products: the hot ones in list, all of them in cont.marketLoanTempAll. */
    private JSONObject getLoanList(Call c) {
        List<JSONObject> hot = new ArrayList<>(), all = new ArrayList<>();
        for (int i = 0; i < store.market.size(); i++) {
            JSONObject m = store.market.getJSONObject(i);
            String pic = c.base + "oss/market/" + m.getIntValue("id");
            JSONObject item = obj("id", m.getLongValue("id"), "name", m.getString("name"), "logo", pic + "-logo.png",
                    "money", m.getString("money"), "loanPassRate", m.getString("loanPassRate"),
                    "loanTerm", m.getString("loanTerm"), "payTime", m.getString("payTime"),
                    "iconList", m.getJSONArray("iconList"), "loanIntroduce", m.getString("loanIntroduce"),
                    "applyRequire", m.getString("applyRequire"), "linkUrl", m.getString("linkUrl"),
                    "pictureA", pic + "-a.png", "pictureB", pic + "-b.png", "pictureC", pic + "-c.png",
                    "hot", m.getBooleanValue("hot") ? 1 : 0);
            all.add(item);
            if (m.getBooleanValue("hot")) hot.add(item);
        }
        return ok("success", obj("marketLoanTempAll", all), hot);
    }

    /** Draws the pictures that banners and market products point at (bucket banner or market). */
    byte[] picture(String bucket, String key) {
        return pictures.computeIfAbsent(bucket + "/" + key, k -> {
            JSONArray source = bucket.equals("banner") ? store.banners : bucket.equals("market") ? store.market : null;
            String id = key.replaceAll("[-.].*$", "");
            for (int i = 0; source != null && i < source.size(); i++) {
                JSONObject item = source.getJSONObject(i);
                if (!item.getString("id").equals(id)) continue;
                String title = item.containsKey("title") ? item.getString("title") : item.getString("name");
                return key.endsWith("-logo.png") ? Pictures.picture(title.substring(0, 1), item.getString("color"), 96, 96)
                        : Pictures.picture(title, item.getString("color"), 720, 320);
            }
            return null;
        });
    }

    private JSONObject addRecord(Call c) {
        if (c.get("loanId").isEmpty()) return fail("Produk tidak ditemukan");
        store.addReport("click", c.user, c.p);
        return ok(obj());
    }

    private JSONObject report(Call c, String kind) {
        store.addReport(kind, c.user, c.p);
        return ok(obj());
    }

    /** A new order (in audit) for the chosen product: productId (or id), else loanAmount and loanDate, else the first product. */
    private JSONObject addOrder(Call c) {
        User u = c.user;
        if (u.frozenUntil > System.currentTimeMillis()) return fail("Informasi sertifikasi Anda dibekukan");
        if (!u.verified()) return fail("Silakan lengkapi verifikasi dulu");
        if (store.activeOrder(u) != null) return fail("Anda masih memiliki pinjaman yang belum selesai");
        JSONObject product = null;
        String id = !c.get("productId").isEmpty() ? c.get("productId") : c.get("id");
        for (int i = 0; i < store.products.size(); i++) {
            JSONObject p = store.products.getJSONObject(i);
            boolean byId = !id.isEmpty() && p.getString("id").equals(id);
            boolean byTerms = id.isEmpty() && p.getString("loanAmount").equals(c.get("loanAmount"))
                    && p.getString("loanDate").equals(c.get("loanDate"));
            if (byId || byTerms) product = p;
        }
        if (product == null && id.isEmpty() && c.get("loanAmount").isEmpty()) product = store.products.getJSONObject(0);
        if (product == null) return fail("Produk tidak ditemukan");
        Order o = store.addOrder(u, product.getIntValue("id"), 0);
        return ok("Pengajuan berhasil", obj("orderNo", o.orderNo, "status", o.status), null);
    }

    /** Orders newest first, pageNo/pageSize; status -1 all or one state. Bills are the unpaid ones (2-4). cont is the repayment page's URL. */
    private JSONObject orderList(Call c, boolean bills) {
        int status = c.getInt("status", -1), pageNo = Math.max(1, c.getInt("pageNo", 1)), pageSize = Math.max(1, c.getInt("pageSize", 10));
        long now = System.currentTimeMillis();
        List<JSONObject> matching = new ArrayList<>();
        for (Order o : store.orders(c.user)) {
            store.refresh(o);
            if (bills && !o.unpaid()) continue;
            if (status != -1 && o.status != status) continue;
            matching.add(orderJson(o, now));
        }
        int from = Math.min((pageNo - 1) * pageSize, matching.size()), to = Math.min(from + pageSize, matching.size());
        return ok("success", c.base + "html/repay", new ArrayList<>(matching.subList(from, to)));
    }

    private Order ownOrder(Call c) {
        Order o = store.order(c.get("orderNo"));
        return o != null && o.uid == c.user.uid ? o : null;
    }

    private JSONObject getDeferStatus(Call c) {
        Order o = ownOrder(c);
        if (o == null) return fail("Pesanan tidak ditemukan");
        store.refresh(o);
        long now = System.currentTimeMillis();
        boolean can = o.extendable && o.unpaid();
        return ok(obj("isExtend", can ? "1" : "0", "extendFee", can ? o.extendFee + o.fineAmount(now) : 0,
                "extendDays", o.loanDate, "repayMoneyDate", o.repayMoneyDate + o.loanDate * Store.DAY));
    }

    // ---- coupons ----

    /** Unused, unexpired, and the loan is at least the coupon's loanDate days long ("" any). */
    private static boolean usable(Coupon cp, String loanDate, long now) {
        int need = cp.loanDate.isEmpty() ? 0 : Integer.parseInt(cp.loanDate);
        return cp.status == 0 && !cp.expired(now) && toInt(loanDate, 0) >= need;
    }

    private static JSONObject couponJson(Coupon cp, long now) {
        return obj("id", cp.id, "name", cp.name, "reduce", cp.reduce, "loanDate", cp.loanDate,
                "startTime", cp.startTime, "endTime", cp.endTime, "status", cp.expired(now) ? 1 : cp.status,
                "useTime", cp.useTime, "orderNo", cp.orderNo);
    }

    /** status 0 unused, 1 expired, 2 used; 3 usable and 4 not usable for a loan of loanDate days. Logged out: none. */
    private JSONObject getCouponList(Call c) {
        List<JSONObject> list = new ArrayList<>();
        if (c.user == null) return ok("success", null, list);
        int status = c.getInt("status", 0);
        long now = System.currentTimeMillis();
        for (Coupon cp : store.couponsOf(c.user)) {
            boolean in;
            switch (status) {
                case 1: in = cp.expired(now); break;
                case 2: in = cp.status == 2; break;
                case 3: in = usable(cp, c.get("loanDate"), now); break;
                case 4: in = cp.status == 0 && !usable(cp, c.get("loanDate"), now); break;
                default: in = cp.status == 0 && !cp.expired(now);
            }
            if (in) list.add(couponJson(cp, now));
        }
        return ok("success", null, list);
    }

    /** Only used or expired coupons can be deleted. */
    private JSONObject getCouponDelete(Call c) {
        Coupon cp = store.coupon(c.getInt("id", -1));
        if (cp == null || cp.uid != c.user.uid || cp.deleted) return fail("Kupon tidak ditemukan");
        if (cp.status != 2 && !cp.expired(System.currentTimeMillis())) return fail("Kupon yang belum digunakan tidak dapat dihapus");
        cp.deleted = true;
        return ok("Berhasil dihapus", null, new ArrayList<>());
    }

    // ---- messages, feedback, push token ----

    private JSONObject getMessageList(Call c) {
        int pageNo = Math.max(1, c.getInt("pageNo", 1)), pageSize = Math.max(1, c.getInt("pageSize", 10));
        List<Message> all = store.messagesOf(c.user);
        List<JSONObject> records = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(pageNo * pageSize, all.size()); i++) {
            Message m = all.get(i);
            records.add(obj("id", m.id, "title", m.title, "content", m.content, "createTime", m.createTime));
        }
        return ok(obj("records", records, "total", all.size(), "size", pageSize, "current", pageNo,
                "pages", (all.size() + pageSize - 1) / pageSize));
    }

    private JSONObject submitFeedback(Call c) {
        if (c.get("content").isEmpty()) return fail("Harap isi informasi dengan lengkap");
        store.addReport("feedback", c.user, c.p);
        return ok("Kirim berhasil", obj("servicePhone", store.options.getString("servicePhone")), null);
    }

    private JSONObject pushToken(Call c) {
        store.addReport("pushToken", c.user, c.p);
        if (c.user != null && !c.get("pushToken").isEmpty()) c.user.login.put("pushToken", c.get("pushToken"));
        return ok(obj());
    }

    // ---- the repayment page ----

    /**
     * GET /html/repay: pays the order at orderNo of the user whose token is given. zhanqi=1 extends it (the due date moves by the
     * product's term; the fee and the fine so far are recorded); bfstatus=1 records a partial
     * payment of money; otherwise the whole amount is paid, less the coupon id if one is given.
     */
    String repayPage(Map<String, String> q) {
        synchronized (store) {
            User u = store.userByToken(q.get("token"));
            if (u == null) return BackendServer.page("Pembayaran", "<p>" + LOGIN_FIRST + ".</p>");
            Order o = store.order(q.getOrDefault("orderNo", ""));
            if (o == null || o.uid != u.uid) return BackendServer.page("Pembayaran", "<p>Pesanan tidak ditemukan.</p>");
            store.refresh(o);
            if (!o.unpaid()) {
                return BackendServer.page("Pembayaran", "<p>Pesanan " + o.orderNo + " tidak memiliki tagihan.</p>");
            }
            long now = System.currentTimeMillis();
            long outstanding = o.outstanding(now);
            Map<String, Object> payment = new LinkedHashMap<>(q);
            payment.remove("token");
            payment.put("time", now);
            String done;
            if ("1".equals(q.get("zhanqi"))) {
                if (!o.extendable) return BackendServer.page("Perpanjangan", "<p>Pesanan ini tidak dapat diperpanjang.</p>");
                long fee = o.extendFee + o.fineAmount(now);
                o.repayMoneyDate += o.loanDate * Store.DAY;
                o.extendCount++;
                payment.put("type", "extend");
                payment.put("amount", fee);
                o.payments.add(payment);
                o.status = o.overDueDays(now) > 0 ? 4 : 2;
                store.addMessage(store.user(o.uid), "Perpanjangan", "Pinjaman " + o.orderNo + " diperpanjang sampai " + date(o.repayMoneyDate) + ".");
                done = "<p>Perpanjangan berhasil. Biaya Rp " + fee + " telah dibayar.</p><p>Jatuh tempo baru: "
                        + date(o.repayMoneyDate) + "</p>";
            } else if ("1".equals(q.get("bfstatus"))) {
                long money;
                try {
                    money = Long.parseLong(q.getOrDefault("money", "").trim());
                } catch (NumberFormatException e) {
                    money = -1;
                }
                long low = Math.min(o.lowRepayAmount, outstanding);
                if (money < low || money >= outstanding) {
                    return BackendServer.page("Pembayaran sebagian", "<p>Mohon masukkan angka di antara " + low + "-" + (outstanding - 1) + "!</p>");
                }
                o.partRepayAmount += money;
                o.partRepayDate = now;
                payment.put("type", "part");
                payment.put("amount", money);
                o.payments.add(payment);
                store.addMessage(store.user(o.uid), "Pembayaran sebagian", "Pembayaran Rp " + money + " untuk " + o.orderNo + " telah diterima.");
                done = "<p>Pembayaran sebagian Rp " + money + " berhasil.</p><p>Sisa tagihan: Rp " + o.outstanding(now) + "</p>";
            } else {
                int couponId = toInt(q.getOrDefault("id", "0"), 0);
                Coupon cp = couponId == 0 ? null : store.coupon(couponId);
                if (couponId != 0 && (cp == null || cp.uid != o.uid || !usable(cp, String.valueOf(o.loanDate), now))) {
                    return BackendServer.page("Pembayaran", "<p>Kupon tidak dapat digunakan untuk pesanan ini.</p>");
                }
                long reduce = cp == null ? 0 : Math.min(cp.reduce, outstanding);
                if (cp != null) {
                    cp.status = 2;
                    cp.useTime = now;
                    cp.orderNo = o.orderNo;
                    o.couponId = cp.id;
                    o.couponReduce = reduce;
                }
                payment.put("type", "full");
                payment.put("amount", outstanding - reduce);
                o.payments.add(payment);
                store.setStatus(o, 7);
                o.paidAmount = outstanding - reduce;
                done = "<p>Pembayaran Rp " + o.paidAmount + " berhasil" + (cp == null ? "" : " (kupon Rp " + reduce + ")")
                        + ".</p><p>Pinjaman " + o.orderNo + " telah lunas.</p>";
            }
            return BackendServer.page("Pembayaran berhasil", "<p>Pesanan: " + o.orderNo + "</p>" + done);
        }
    }

    private static String date(long ms) {
        return new SimpleDateFormat("dd-MM-yyyy").format(new Date(ms));
    }
}
