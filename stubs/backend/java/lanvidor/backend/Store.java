/*
 * Test-only stand-in for the app's backend: the in-memory store behind BackendServer. Tests read
 * it and seed it through the public members below.
 */
package lanvidor.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Everything the backend knows: users and their tokens and verification data, orders, coupons,
 * messages, the reports the app sends, stored objects, captchas and SMS codes, and the data files
 * (regions, option lists, loan products, market products, banners). All members are synchronized
 * on the store, as the server's handlers are.
 */
public class Store {
    public static final long DAY = 24L * 60 * 60 * 1000;

    public final JSONArray regions = readArray("regions.json");
    public final JSONArray products = readArray("products.json");
    public final JSONArray market = readArray("market.json");
    public final JSONArray banners = readArray("banners.json");
    public final JSONObject options = JSON.parseObject(read("options.json"));

    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Coupon> coupons = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    /** Reports by kind: feedback, pushToken, behaviour, click, appList. */
    private final Map<String, List<Report>> reports = new LinkedHashMap<>();
    private final Map<String, StoredObject> objects = new LinkedHashMap<>();
    private final Map<String, UploadKey> uploadKeys = new LinkedHashMap<>();
    private final Map<String, String> captchas = new LinkedHashMap<>();
    private final List<SmsCode> smsCodes = new ArrayList<>();
    private long nextId = 1;
    /** The server's address, for the URLs of seeded pictures (set by BackendServer.start). */
    volatile String base = "http://127.0.0.1:" + BackendServer.DEFAULT_PORT + "/";

    public static class User {
        public long uid;
        public String phone;
        public String token;
        public long createTime;
        /** How the user last logged in: "native" (SMS code) or "gmail". */
        public String gateway = "native";
        /** The bound Gmail address, "no" while none is bound. */
        public String gmail = "no";
        public String gmailUid = "";
        public boolean userInfo, lifeInfo, userVideo, userBankCard;
        /** Verification is frozen until this time (ms); 0 = not frozen. */
        public long frozenUntil;
        /** Step 1: phone, name, sex, idCardNo, birthday, education, marriage, province, city, area, street, address, whatsApp. */
        public final Map<String, String> basic = new LinkedHashMap<>();
        /** Step 1 pictures as URLs: frontImg, backImg, bodyImg (and liveness data if sent). */
        public final Map<String, String> identity = new LinkedHashMap<>();
        /** Step 2: the params of uploadLife. */
        public final Map<String, String> life = new LinkedHashMap<>();
        /** Step 2: the params of uploadUserInfo (the contact list). */
        public final Map<String, String> contacts = new LinkedHashMap<>();
        /** Step 3: videoUrl, videoImg (URLs), videoTime. */
        public final Map<String, String> video = new LinkedHashMap<>();
        /** Step 4: realName, bankName, bankCardNo. */
        public final Map<String, String> bank = new LinkedHashMap<>();
        /** The params of the last login (location, push token, device). */
        public final Map<String, String> login = new LinkedHashMap<>();

        public boolean verified() {
            return userInfo && lifeInfo && userVideo && userBankCard;
        }
    }

    public static class Order {
        public long id;
        public String orderNo;
        public long uid;
        public int productId;
        /** 0 audit, 1 awaiting payout, 2 awaiting repayment, 3 repayment in process, 4 overdue, 5 payout failed, 6 audit failed, 7 repaid. */
        public int status;
        public long loanAmount, receiveAmount, repayAmount, lowRepayAmount, extendFee;
        public int loanDate;
        public double dayRate, punishRate;
        public boolean extendable;
        public long applyMoneyDate, loanMoneyDate, repayMoneyDate, actualRepayMoneyDate;
        public String bankName = "", bankCardNo = "";
        /** Sum and last date of partial repayments. */
        public long partRepayAmount, partRepayDate;
        /** Set at full repayment: the coupon used, its value, the amount paid and the overdue state then. */
        public int couponId;
        public long couponReduce, paidAmount;
        public int paidOverDueDays;
        public long paidFine;
        public int extendCount;
        /** One entry per payment recorded by the repayment page: type (full, part, extend), amount, time and the page's params. */
        public final List<Map<String, Object>> payments = new ArrayList<>();

        /** Paid out and not repaid yet: awaiting repayment, repaying or overdue (2-4). */
        public boolean unpaid() {
            return status >= 2 && status <= 4;
        }

        /** Whole days past the due date (at repayment for a repaid order). */
        public int overDueDays(long now) {
            if (status == 7) return paidOverDueDays;
            if (!unpaid() || now <= repayMoneyDate) return 0;
            return (int) ((now - repayMoneyDate + DAY - 1) / DAY);
        }

        public long fineAmount(long now) {
            if (status == 7) return paidFine;
            return Math.round(loanAmount * punishRate * overDueDays(now));
        }

        /** What is still to pay: repay amount plus fine less partial repayments. */
        public long outstanding(long now) {
            if (status == 7) return 0;
            return repayAmount + fineAmount(now) - partRepayAmount;
        }
    }

    public static class Coupon {
        public int id;
        public long uid;
        public String name;
        public long reduce;
        /** The shortest loan term in days the coupon applies to; "" for any term. */
        public String loanDate = "";
        public long startTime, endTime;
        /** 0 unused, 2 used (an unused coupon past endTime counts as expired, 1). */
        public int status;
        public boolean deleted;
        public long useTime;
        public String orderNo = "";

        public boolean expired(long now) {
            return status == 0 && endTime < now;
        }
    }

    public static class Message {
        public long id;
        public long uid;
        public String title;
        public String content;
        public long createTime;
    }

    /** A report the app sent (feedback, push token, behaviour event, click, app list): the user (0 if none), the time and every param. */
    public static class Report {
        public final long uid;
        public final long time;
        public final Map<String, String> params;

        Report(long uid, Map<String, String> params) {
            this.uid = uid;
            this.time = System.currentTimeMillis();
            this.params = new LinkedHashMap<>(params);
            this.params.remove("sign");
        }

        public String get(String key) {
            return params.get(key);
        }
    }

    public static class StoredObject {
        public String bucket, key, contentType;
        public byte[] bytes;
        public long uid;
    }

    public static class UploadKey {
        public String bucket, accessKeyId, accessKeySecret, securityToken;
        public long uid, expiration;
    }

    public static class SmsCode {
        public String phone, code;
        public long time;
        public boolean used;
    }

    // ---- inspection ----

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized User user(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) return u;
        }
        return null;
    }

    public synchronized User user(long uid) {
        return users.get(uid);
    }

    /** The user a token belongs to, null for an unknown or ended token. */
    public synchronized User userByToken(String token) {
        Long uid = token == null ? null : tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders);
    }

    /** The user's orders, newest first. */
    public synchronized List<Order> orders(User u) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.uid == u.uid) list.add(o);
        }
        Collections.reverse(list);
        return list;
    }

    public synchronized Order order(String orderNo) {
        for (Order o : orders) {
            if (o.orderNo.equals(orderNo)) return o;
        }
        return null;
    }

    public synchronized Coupon coupon(int id) {
        for (Coupon c : coupons) {
            if (c.id == id) return c;
        }
        return null;
    }

    public synchronized List<Message> messages() {
        return new ArrayList<>(messages);
    }

    public synchronized List<Report> feedback() {
        return reports("feedback");
    }

    public synchronized List<Report> pushTokens() {
        return reports("pushToken");
    }

    public synchronized List<Report> behaviourEvents() {
        return reports("behaviour");
    }

    public synchronized List<Report> clickRecords() {
        return reports("click");
    }

    public synchronized List<Report> appLists() {
        return reports("appList");
    }

    public synchronized List<StoredObject> objects() {
        return new ArrayList<>(objects.values());
    }

    public synchronized StoredObject object(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    /** Issued captchas: key to code, until checked. */
    public synchronized Map<String, String> captchas() {
        return new LinkedHashMap<>(captchas);
    }

    /** The code of the captcha issued last and not yet checked, null if none. */
    public synchronized String lastCaptchaCode() {
        String code = null;
        for (String c : captchas.values()) code = c;
        return code;
    }

    public synchronized List<SmsCode> smsCodes() {
        return new ArrayList<>(smsCodes);
    }

    /** The last SMS code issued to the phone, null if none. */
    public synchronized String lastSmsCode(String phone) {
        for (int i = smsCodes.size() - 1; i >= 0; i--) {
            if (smsCodes.get(i).phone.equals(phone)) return smsCodes.get(i).code;
        }
        return null;
    }

    // ---- seeding ----

    /** A logged-in user with that phone (created if new); its token is in {@code token}. */
    public synchronized User createUser(String phone) {
        User u = user(phone);
        if (u == null) {
            u = new User();
            u.uid = nextId++;
            u.phone = phone;
            u.createTime = System.currentTimeMillis();
            users.put(u.uid, u);
            addMessage(u, "Selamat datang", "Terima kasih telah mendaftar. Lengkapi verifikasi untuk mengajukan pinjaman.");
        }
        newToken(u);
        return u;
    }

    /** Marks the first {@code steps} verification steps (0-4) done, with plain stored data for each. */
    public synchronized void verify(User u, int steps) {
        if (steps >= 1) {
            u.basic.put("phone", u.phone);
            u.basic.put("name", "Budi Santoso");
            u.basic.put("sex", "Laki-laki");
            u.basic.put("idCardNo", "3174051203900001");
            u.basic.put("birthday", "1990-03-12");
            u.basic.put("education", "Sarjana (S1)");
            u.basic.put("marriage", "Menikah");
            u.basic.put("province", "DKI Jakarta");
            u.basic.put("city", "Jakarta Selatan");
            u.basic.put("area", "Tebet");
            u.basic.put("street", "Tebet Barat");
            u.basic.put("address", "Jl. Tebet Raya No. 10");
            u.basic.put("whatsApp", u.phone);
            u.identity.put("frontImg", seedPicture(u, "front", "KTP"));
            u.identity.put("backImg", seedPicture(u, "back", "KTP"));
            u.identity.put("bodyImg", seedPicture(u, "body", "KTP + wajah"));
            u.userInfo = true;
        }
        if (steps >= 2) {
            String[] life = {"relation1", "Orang tua", "name1", "Sri Santoso", "phone1", "081200000001",
                    "relation2", "Teman", "name2", "Andi Wijaya", "phone2", "081200000002",
                    "province", "DKI Jakarta", "city", "Jakarta Pusat", "area", "Menteng", "street", "Cikini",
                    "address", "Jl. Cikini Raya No. 5", "companyName", "PT Maju Jaya",
                    "workImg", seedPicture(u, "work", "Slip gaji"), "workImgTitle", "Slip gaji"};
            for (int i = 0; i < life.length; i += 2) u.life.put(life[i], life[i + 1]);
            u.lifeInfo = true;
        }
        if (steps >= 3) {
            u.video.put("videoUrl", seedObject(u, "video.mp4", "video/mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}));
            u.video.put("videoImg", seedPicture(u, "video", "Video"));
            u.video.put("videoTime", "8");
            u.userVideo = true;
        }
        if (steps >= 4) {
            u.bank.put("realName", u.basic.get("name"));
            u.bank.put("bankName", "BCA");
            u.bank.put("bankCardNo", "1234567890");
            u.userBankCard = true;
        }
    }

    private String seedPicture(User u, String name, String title) {
        return seedObject(u, name + ".png", "image/png", Pictures.picture(title, "#4A90E2", 320, 200));
    }

    /** Stores the bytes as the user's upload and returns their URL. */
    private String seedObject(User u, String name, String type, byte[] bytes) {
        StoredObject o = putObject(Api.UPLOAD_BUCKET, "seed/" + u.uid + "/" + name, type, bytes, u.uid);
        return base + "oss/" + o.bucket + "/" + o.key;
    }

    /** Freezes the user's verification for that many days (0 unfreezes). */
    public synchronized void freeze(User u, int days) {
        u.frozenUntil = days <= 0 ? 0 : System.currentTimeMillis() + days * DAY;
    }

    /** An order of the product (see products.json) placed by the user and moved to the status. */
    public synchronized Order addOrder(User u, int productId, int status) {
        JSONObject p = product(productId);
        if (p == null) throw new IllegalArgumentException("no product " + productId);
        Order o = new Order();
        o.id = nextId++;
        o.orderNo = "LV" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", o.id);
        o.uid = u.uid;
        o.productId = productId;
        o.loanAmount = p.getLongValue("loanAmount");
        o.receiveAmount = p.getLongValue("receiveAmount");
        o.repayAmount = p.getLongValue("repayAmount");
        o.lowRepayAmount = p.getLongValue("lowRepayAmount");
        o.extendFee = p.getLongValue("extendFee");
        o.extendable = p.getBooleanValue("extendable");
        o.loanDate = p.getIntValue("loanDate");
        o.dayRate = p.getDoubleValue("dayRate");
        o.punishRate = p.getDoubleValue("punishRate");
        o.applyMoneyDate = System.currentTimeMillis();
        o.bankName = u.bank.getOrDefault("bankName", "");
        o.bankCardNo = u.bank.getOrDefault("bankCardNo", "");
        orders.add(o);
        setStatus(o, status);
        return o;
    }

    /**
     * Moves the order to the status as the lender's side would, with dates to match: from 2 the
     * loan was paid out now and falls due after its term; 4 is overdue by 3 days; 7 is repaid now.
     * Tests may then set the public date fields directly. Times are System.currentTimeMillis(),
     * which under Robolectric is its paused clock (so dates may lie before 1970).
     */
    public synchronized void setStatus(Order o, int status) {
        long now = System.currentTimeMillis();
        if (status >= 2 && status <= 4 || status == 7) {
            if (o.loanMoneyDate == 0) o.loanMoneyDate = now;
            if (o.repayMoneyDate == 0) o.repayMoneyDate = o.loanMoneyDate + o.loanDate * DAY;
        }
        if (status == 4 && o.repayMoneyDate >= now) {
            o.loanMoneyDate = now - (o.loanDate + 3) * DAY;
            o.repayMoneyDate = now - 3 * DAY;
        }
        if (status == 7) {
            o.paidOverDueDays = o.overDueDays(now);
            o.paidFine = o.fineAmount(now);
            o.paidAmount = o.outstanding(now);
            o.actualRepayMoneyDate = now;
        }
        o.status = status;
        String[] texts = {"Pengajuan pinjaman %s sedang diaudit.", "Pengajuan %s disetujui, dana segera dicairkan.",
                "Dana pinjaman %s telah dicairkan.", "Pembayaran %s sedang diproses.", "Pinjaman %s telah jatuh tempo.",
                "Pencairan dana %s gagal.", "Pengajuan pinjaman %s tidak disetujui.", "Pinjaman %s telah lunas."};
        addMessage(user(o.uid), "Status pinjaman", String.format(texts[status], o.orderNo));
    }

    /** A coupon for the user worth {@code reduce}, for loans of at least {@code loanDate} days ("" any), valid for {@code validDays} (negative: already expired). */
    public synchronized Coupon addCoupon(User u, long reduce, String loanDate, int validDays) {
        Coupon c = new Coupon();
        c.id = (int) nextId++;
        c.uid = u.uid;
        c.name = "Kupon potongan";
        c.reduce = reduce;
        c.loanDate = loanDate == null ? "" : loanDate;
        long now = System.currentTimeMillis();
        c.endTime = now + validDays * DAY;
        c.startTime = Math.min(now, c.endTime) - DAY;
        coupons.add(c);
        return c;
    }

    public synchronized Message addMessage(User u, String title, String content) {
        Message m = new Message();
        m.id = nextId++;
        m.uid = u.uid;
        m.title = title;
        m.content = content;
        m.createTime = System.currentTimeMillis();
        messages.add(m);
        return m;
    }

    // ---- used by the handlers ----

    synchronized String newToken(User u) {
        if (u.token != null) tokens.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u.uid);
        return u.token;
    }

    synchronized void endToken(User u) {
        if (u.token != null) tokens.remove(u.token);
        u.token = null;
    }

    synchronized void putCaptcha(String key, String code) {
        captchas.put(key, code);
    }

    /** Checks and forgets the captcha: each one answers a single check. */
    synchronized boolean checkCaptcha(String key, String answer) {
        String code = key == null ? null : captchas.remove(key);
        return code != null && code.equalsIgnoreCase(answer == null ? "" : answer.trim());
    }

    synchronized SmsCode issueSms(String phone, String code) {
        SmsCode s = new SmsCode();
        s.phone = phone;
        s.code = code;
        s.time = System.currentTimeMillis();
        smsCodes.add(s);
        return s;
    }

    /** Uses the phone's latest unused code if it matches and is under 10 minutes old. */
    synchronized boolean useSms(String phone, String code) {
        for (int i = smsCodes.size() - 1; i >= 0; i--) {
            SmsCode s = smsCodes.get(i);
            if (!s.phone.equals(phone) || s.used) continue;
            if (s.code.equals(code) && System.currentTimeMillis() - s.time < 10 * 60 * 1000) {
                s.used = true;
                return true;
            }
            return false;
        }
        return false;
    }

    synchronized void addReport(String kind, User u, Map<String, String> params) {
        reports.computeIfAbsent(kind, k -> new ArrayList<>()).add(new Report(u == null ? 0 : u.uid, params));
    }

    private List<Report> reports(String kind) {
        return new ArrayList<>(reports.getOrDefault(kind, Collections.emptyList()));
    }

    synchronized UploadKey issueUploadKey(User u, String bucket) {
        UploadKey k = new UploadKey();
        k.bucket = bucket;
        k.accessKeyId = "LV" + UUID.randomUUID().toString().replace("-", "").substring(0, 14).toUpperCase();
        k.accessKeySecret = UUID.randomUUID().toString().replace("-", "");
        k.securityToken = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
        k.uid = u.uid;
        k.expiration = System.currentTimeMillis() + 60 * 60 * 1000;
        uploadKeys.put(k.accessKeyId, k);
        return k;
    }

    /** The issued, unexpired key pair for that bucket, null otherwise. */
    synchronized UploadKey uploadKey(String bucket, String accessKeyId, String securityToken) {
        UploadKey k = accessKeyId == null ? null : uploadKeys.get(accessKeyId);
        if (k == null || !k.bucket.equals(bucket) || !k.securityToken.equals(securityToken)
                || k.expiration < System.currentTimeMillis()) {
            return null;
        }
        return k;
    }

    synchronized StoredObject putObject(String bucket, String key, String contentType, byte[] bytes, long uid) {
        StoredObject o = new StoredObject();
        o.bucket = bucket;
        o.key = key;
        o.contentType = contentType;
        o.bytes = bytes;
        o.uid = uid;
        objects.put(bucket + "/" + key, o);
        return o;
    }

    /** The stored object with that key in any bucket, null if none. */
    synchronized StoredObject findObject(String key) {
        for (StoredObject o : objects.values()) {
            if (o.key.equals(key)) return o;
        }
        return null;
    }

    synchronized List<Coupon> couponsOf(User u) {
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : coupons) {
            if (c.uid == u.uid && !c.deleted) list.add(c);
        }
        return list;
    }

    synchronized List<Message> messagesOf(User u) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            if (m.uid == u.uid) list.add(m);
        }
        Collections.reverse(list);
        return list;
    }

    /**
     * The user's order in one of the active states (0-4), null if none: a user with one cannot
     * apply again nor change the bank card.
     */
    synchronized Order activeOrder(User u) {
        for (Order o : orders(u)) {
            if (o.status <= 4) return o;
        }
        return null;
    }

    /** An order awaiting repayment whose due date has passed becomes overdue. */
    synchronized void refresh(Order o) {
        if (o.status == 2 && o.overDueDays(System.currentTimeMillis()) > 0) {
            setStatus(o, 4);
        }
    }

    JSONObject product(int id) {
        for (int i = 0; i < products.size(); i++) {
            if (products.getJSONObject(i).getIntValue("id") == id) return products.getJSONObject(i);
        }
        return null;
    }

    private static JSONArray readArray(String name) {
        return JSON.parseArray(read(name));
    }

    /** A data file beside this class on the class path (stubs/backend/resources). */
    private static String read(String name) {
        try (InputStream in = Store.class.getResourceAsStream(name)) {
            if (in == null) throw new IllegalStateException("missing data file lanvidor/backend/" + name);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
