// Stand-in for the platform server behind SdkConfig.payServerUrl (a game's sign-in and account
// service, which can't be had: plain, not rebuilt). An HTTP server on 127.0.0.1 that decodes each
// request of the client's binary protocol (codec: the YJSDK stand-in) and answers it from what it
// was sent and what it keeps for the run: accounts, sessions, verification codes (printed in its
// log as the SMS or mail would bring them), gifts, orders. Every order it debits is paid from the
// account's currency and wallet, which are 0 unless a test credits them.
package stubs;

import com.belsanex.cn.ganga.code.YJSDK;
import com.belsanex.ganga.yijie.sdk.Hasher;
import com.belsanex.ganga.yijie.sdk.OpCodes;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public class PlatformServer {
    /** The app's settings on the platform (what AppContextHolder must be given). */
    public static final long APP_ID = 1001, APP_KEY = 20001, CHANNEL = 1;
    static final String PHONE_REGEXP = "^1[3-9]\\d{9}$", GAME = "wmgm", CURRENCY = "平台币";
    static final int PAY_RATE = 100, CODE_LIMIT = 10;
    static final long CODE_TTL = 5 * 60 * 1000L;

    static final class Account {
        final long id;
        String name, pw, phone, email, realName, role;
        long currency, wallet;
        final Set<String> issued = new HashSet<>(), devices = new HashSet<>();
        final Map<Integer, String> gifts = new HashMap<>();
        final List<Order> orders = new ArrayList<>();

        Account(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static final class Gift {
        final int id;
        final String name, content;
        final long total;
        long remain;

        Gift(int id, String name, String content, long total) {
            this.id = id;
            this.name = name;
            this.content = content;
            this.total = total;
            this.remain = total;
        }
    }

    /** A paid order as the pay records show it: amount (hundredths), pay type, trade number. */
    record Order(long amount, int payType, String trade, long time) {
    }

    static final class Code {
        String code;
        long sentAt;
        int count;
    }

    /** One decoded request: the main step (type, body) and what its prefix steps carried. */
    static final class Req {
        int type;
        In in;
        long appId = -1;
        String device = "";
        Account user;
        boolean hasOrder;
        String orderId = "";
        long price;
        int orderType;
        final Map<Integer, byte[]> reply = new LinkedHashMap<>();

        void put(int tlv, Out o) {
            reply.put(tlv, o.toByteArray());
        }

        /** A non-raw request's answer, under the listener's id (request + 1). */
        void answer(Out o) {
            put(type + 1, o);
        }
    }

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, Consumer<Req>> ops = new HashMap<>();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final List<Gift> gifts = new ArrayList<>();
    private final Map<String, Gift> giftCodes = new HashMap<>();
    private final Set<String> paidOrders = new HashSet<>();
    private static volatile boolean realNameAsked, giftIcons;
    private volatile boolean chargeProhibited;
    private long nextUserId = 10001;
    private int nextRequest = 1;

    private PlatformServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/fs/service", this::serve);
        http.createContext("/icon.png", this::icon);
        gifts.add(new Gift(1, "新手礼包", "金币x1000, 体力x50", 100));
        gifts.add(new Gift(2, "进阶礼包", "钻石x100, 经验药水x5", 10));
        ops.put(OpCodes.DEVICE_REGISTER, this::init);
        ops.put(86, this::appCheck);
        ops.put(88, this::prohibitCheck);
        ops.put(4, this::loginBySession);
        ops.put(OpCodes.REQ_LOGIN, this::loginByAccount);
        ops.put(OpCodes.REQ_REGISTER, this::registerByName);
        ops.put(96, this::signedLogin);
        ops.put(OpCodes.REQ_REPORT, this::report);
        ops.put(OpCodes.REQ_SEND_CODE, this::sendCode);
        ops.put(OpCodes.REQ_LOGOUT, this::logout);
        ops.put(OpCodes.REQ_CHANGE_PASSWORD, this::changePassword);
        ops.put(OpCodes.REQ_UNBIND, this::unbind);
        ops.put(OpCodes.REQ_BIND_INFO, this::bindInfo);
        ops.put(OpCodes.REQ_SERVICE_INFO, this::serviceInfo);
        ops.put(OpCodes.REQ_REAL_NAME, this::realName);
        ops.put(OpCodes.REQ_ROLE, this::role);
        ops.put(OpCodes.REQ_GIFT_INFO, this::giftList);
        ops.put(OpCodes.REQ_GIFT_CLAIM, this::giftClaim);
        ops.put(OpCodes.REQ_GIFT_CODE, this::giftCode);
        ops.put(OpCodes.REQ_CURRENCY, this::currency);
        ops.put(OpCodes.PAY_PARAMS_REQUEST, this::payParams);
        ops.put(OpCodes.PAY_RECORD_REQUEST, this::payRecords);
        ops.put(OpCodes.PAY_CURRENCY_REQUEST, this::payCurrency);
        ops.put(99, this::phoneBind);
    }

    public static PlatformServer start() throws IOException {
        PlatformServer server = new PlatformServer();
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/fs/service";
    }

    public void stop() {
        http.stop(0);
    }

    /** Whether the app check (86/87) tells the client to ask for real names at login and pay (set before a launch). */
    public static void setRealNameAsked(boolean asked) {
        realNameAsked = asked;
    }

    /** Whether the pay check (88/89) tells the client that this channel may not charge. */
    public void setChargeProhibited(boolean prohibited) {
        chargeProhibited = prohibited;
    }

    /** Whether the gift list gives each gift the icon this server serves (a 1x1 PNG); else no icon. */
    public static void setGiftIcons(boolean icons) {
        giftIcons = icons;
    }

    /** The last verification code sent for this account, phone or email (as the client sent it). */
    public synchronized String lastCode(String account) {
        Code c = codes.get(account);
        return c == null ? null : c.code;
    }

    /** Credits an account's currency and wallet (hundredths), as a paid recharge would. */
    public synchronized void credit(String account, long currency, long wallet) {
        Account a = find(account);
        a.currency += currency;
        a.wallet += wallet;
    }

    /** Records paid orders of an account (hundredths each, of a pay type, newest first), as payments before this run left them. */
    public synchronized void addOrders(String account, int count, long amount, int payType) {
        for (int i = 0; i < count; i++) {
            find(account).orders.add(0, new Order(amount, payType, "T" + account + "-" + i, System.currentTimeMillis()));
        }
    }

    /** An account that signed up by name before this run, as its registration left it. */
    public synchronized void addAccount(String name, String password) {
        create(name).pw = Hasher.hash(password);
    }

    // ---- HTTP and framing

    private void icon(HttpExchange ex) throws IOException {
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
        ex.sendResponseHeaders(200, png.length);
        ex.getResponseBody().write(png);
        ex.close();
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        try {
            out = handle(ex.getRequestBody().readAllBytes());
        } catch (RuntimeException e) {
            log("bad request: " + e);
            ex.sendResponseHeaders(400, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    synchronized byte[] handle(byte[] body) {
        In head = new In(body);
        if (head.i32() != 0x8eef9fe1) {
            throw new IllegalArgumentException("magic");
        }
        head.u16(); // version
        int count = head.u8();
        int plainLen = head.i32();
        In plain = new In(YJSDK.YJDecode(head.bytes(head.remaining())));
        if (plain.remaining() != plainLen) {
            throw new IllegalArgumentException("length");
        }
        Req r = new Req();
        for (int i = 0; i < count; i++) {
            int type = plain.u16();
            In value = new In(plain.bytes(plain.i32()));
            if (i == count - 1) {
                r.type = type;
                r.in = value;
            } else {
                prefix(r, type, value);
            }
        }
        Consumer<Req> op = ops.get(r.type);
        if (op == null) {
            log("unknown op " + r.type);
        } else {
            op.accept(r);
        }
        Out tlvs = new Out();
        for (Map.Entry<Integer, byte[]> e : r.reply.entrySet()) {
            tlvs.u16(e.getKey()).i32(e.getValue().length).writeBytes(e.getValue());
        }
        Out packet = new Out().i32(0x8915).u8(r.reply.size()).i32(tlvs.size());
        packet.writeBytes(YJSDK.YJEncode(tlvs.toByteArray()));
        return packet.toByteArray();
    }

    private void prefix(Req r, int type, In v) {
        if (type == OpCodes.DEVICE_REGISTER) {
            Map<Integer, In> f = fields(v);
            r.appId = f.containsKey(2) ? f.get(2).i64() : -1;
            r.device = text(f, 3) + "/" + text(f, 4);
        } else if (type == OpCodes.USER_INFO) {
            v.u8();
            v.i64(); // appKey
            r.appId = v.i64();
            long userId = v.i64();
            Account a = sessions.get(v.str());
            r.user = a != null && a.id == userId ? a : null;
        } else if (type == OpCodes.ORDER_INFO) {
            v.i64(); // time
            v.str(); // product
            r.price = v.i32();
            v.i64(); // userId
            v.str(); // extend
            r.orderId = v.str();
            v.str(); // callback url
            r.orderType = v.u8();
            r.hasOrder = true;
        }
    }

    /** The DEVICE_REGISTER step: u32 count, then fields of u16 tag, u16 length, value. */
    private static Map<Integer, In> fields(In v) {
        Map<Integer, In> f = new HashMap<>();
        for (int n = v.i32(); n > 0; n--) {
            int tag = v.u16();
            f.put(tag, new In(v.bytes(v.u16())));
        }
        return f;
    }

    private static String text(Map<Integer, In> f, int tag) {
        In v = f.get(tag);
        return v == null ? "" : new String(v.bytes(v.remaining()), StandardCharsets.UTF_8);
    }

    // ---- app and device

    private void init(Req r) {
        Map<Integer, In> f = fields(r.in);
        boolean ok = f.containsKey(1) && f.get(1).i64() == APP_KEY && f.containsKey(2) && f.get(2).i64() == APP_ID;
        r.put(OpCodes.DEVICE_REGISTER, new Out().i32(ok ? 0 : 1).str(ok ? "设备已登记" : "应用未登记"));
    }

    private void appCheck(Req r) {
        int channel = r.in.u16();
        boolean ok = channel == CHANNEL && String.valueOf(APP_KEY).equals(r.in.str());
        int auth = realNameAsked ? 1 : 0;
        r.answer(new Out().str(requestId()).u16(ok ? 1 : 0).str(ok ? "" : "appKey或渠道号错误")
                .str(PHONE_REGEXP).u16(auth).u16(auth));
    }

    private void prohibitCheck(Req r) {
        boolean ok = r.in.i32() == APP_ID && r.in.i32() == APP_KEY;
        r.answer(new Out().str(requestId()).u16(ok ? 1 : 0).str(ok ? "" : "应用未登记")
                .u16(ok ? 0 : 1).u16(ok && !chargeProhibited ? 0 : 1));
    }

    private void serviceInfo(Req r) {
        boolean ok = r.appId == APP_ID;
        r.answer(new Out().u16(ok ? 0 : 1).str(ok ? "" : "应用未登记")
                .str(ok ? "010-00000000" : "").str(ok ? "service@example.com" : "").str(ok ? "10000" : ""));
    }

    // ---- sign-in

    private void loginBySession(Req r) {
        long userId = r.in.i64();
        Account a = sessions.get(r.in.str());
        if (a == null || a.id != userId) {
            r.put(OpCodes.RSP_LOGIN, failedLogin("登录已过期，请重新登录"));
        } else {
            r.put(OpCodes.RSP_LOGIN, login(r, a, "登录成功"));
        }
    }

    private void loginByAccount(Req r) {
        Account a = find(r.in.str());
        String pw = r.in.str();
        String error = a == null ? "账号不存在" : a.pw == null ? "该账号未设置密码" : !a.pw.equals(pw) ? "密码错误" : null;
        r.put(OpCodes.RSP_LOGIN, error != null ? failedLogin(error) : login(r, a, "登录成功"));
    }

    private void registerByName(Req r) {
        String name = r.in.str(), pw = r.in.str();
        if (!name.matches("\\w{4,20}") || name.matches(PHONE_REGEXP)) {
            r.put(OpCodes.RSP_REGISTER, new Out().i32(1).str("用户名须为4-20位字母、数字或下划线, 不能是手机号"));
        } else if (find(name) != null) {
            r.put(OpCodes.RSP_REGISTER, new Out().i32(2).str("用户名已存在"));
        } else {
            Account a = create(name);
            a.pw = pw;
            r.put(OpCodes.RSP_REGISTER, new Out().i32(0).str("注册成功"));
            r.put(OpCodes.RSP_LOGIN, login(r, a, "注册成功"));
        }
    }

    /**
     * 96: loginType 1 makes a guest account (97 + 98); 2 signs an account back in (98) on a device
     * that signed in to it before (DEVICE_REGISTER serial and device id) or with a session it was given.
     */
    private void signedLogin(Req r) {
        int loginType = r.in.u8();
        r.in.i32(); // userId from the app's prefs
        String session = r.in.str(), name = r.in.str();
        if (loginType == 1) {
            Account a = create(null);
            a.name = "游客" + a.id;
            r.put(97, new Out().i32(0).str("注册成功"));
            r.put(98, login(r, a, "注册成功"));
            return;
        }
        Account a = find(name);
        if (loginType != 2 || a == null) {
            r.put(98, failedLogin("账号不存在"));
        } else if (!a.issued.contains(session) && !a.devices.contains(r.device)) {
            r.put(98, failedLogin("登录凭证无效，请用其他方式登录"));
        } else {
            r.put(98, login(r, a, "登录成功"));
        }
    }

    private void logout(Req r) {
        String session = r.in.str();
        boolean ok = r.user != null && sessions.get(session) == r.user;
        if (ok) {
            sessions.remove(session);
        }
        r.answer(new Out().u16(ok ? 0 : 1).str(ok ? "已退出登录" : "会话不存在"));
    }

    // ---- verification codes and what they guard

    private void sendCode(Req r) {
        int type = r.in.i32();
        String account = r.in.str();
        Account a = find(account);
        String to = type == 2 ? (account.contains("@") ? account : a != null ? a.email : null)
                : account.matches(PHONE_REGEXP) ? account : type == 1 && a != null ? a.phone : null;
        Code c = codes.computeIfAbsent(account, k -> new Code());
        String error = null;
        int result = 1;
        if (to == null) {
            error = type == 2 ? "邮箱地址不正确" : "手机号不正确";
        } else if (type == 3 && a != null) {
            error = "该手机号已绑定其他账号";
        } else if (c.count >= CODE_LIMIT) {
            error = "获取次数达到上限";
            result = 9;
        }
        if (error != null) {
            r.answer(new Out().u16(result).str(error).u16(0));
            return;
        }
        c.code = String.format("%06d", random.nextInt(1000000));
        c.sentAt = System.currentTimeMillis();
        c.count++;
        log((type == 2 ? "Mail to " : "SMS to ") + to + ": code " + c.code);
        r.answer(new Out().u16(0).str("验证码已发送").u16(60));
    }

    /** 0 right, 1 wrong, 2 expired. */
    private int check(String account, String code) {
        Code c = codes.get(account);
        if (c == null || c.code == null || !c.code.equals(code)) {
            return 1;
        }
        return System.currentTimeMillis() - c.sentAt > CODE_TTL ? 2 : 0;
    }

    /** A code that did its work is used up. */
    private void useCode(String account) {
        codes.get(account).code = null;
    }

    private static String codeError(int check) {
        return check == 2 ? "验证码已过期，请重新获取" : "验证码错误";
    }

    /** REQ_REPORT: type 6 registers or signs in by phone; 2-5 bind and reset with a code. */
    private void report(Req r) {
        int type = r.in.i32();
        String account = r.in.str(), code = r.in.str(), data = r.in.str();
        int check = check(account, code);
        Account a = type == 2 || type == 4 ? r.user : find(account);
        String error;
        if (check != 0) {
            error = codeError(check);
        } else if (type == 6) {
            useCode(account);
            if (a == null) {
                a = create(account);
                a.phone = account;
            }
            r.put(OpCodes.RSP_REPORT, new Out().i32(0).str("登录成功"));
            r.put(OpCodes.RSP_LOGIN, login(r, a, "登录成功"));
            return;
        } else if (a == null) {
            error = type == 2 || type == 4 ? "请先登录" : "账号不存在";
        } else if ((type == 2 || type == 4) && a.pw != null && !a.pw.equals(data)) {
            error = "密码错误";
        } else if (type == 2 || type == 4) {
            Account other = find(account);
            if (other != null && other != a) {
                error = "已绑定其他账号";
            } else {
                error = null;
                a.pw = data;
                if (type == 2) {
                    a.phone = account;
                } else {
                    a.email = account;
                }
            }
        } else if (type == 3 || type == 5) {
            error = null;
            a.pw = data;
        } else {
            error = "不支持的操作";
        }
        if (error == null) {
            useCode(account);
        }
        r.put(OpCodes.RSP_REPORT, new Out().i32(error == null ? 0 : check == 2 ? 2 : 1).str(error == null ? "操作成功" : error));
    }

    private void unbind(Req r) {
        int type = r.in.i32();
        String account = r.in.str();
        int check = check(account, r.in.str());
        Account a = find(account);
        boolean bound = a != null && account.equals(type == 1 ? a.phone : a.email);
        String error = check != 0 ? codeError(check) : !bound ? "未绑定" : type == 1 && account.equals(a.name) ? "登录账号不能解绑" : null;
        if (error == null) {
            useCode(account);
            if (type == 1) {
                a.phone = null;
            } else {
                a.email = null;
            }
        }
        r.answer(new Out().u16(error == null ? 0 : check == 2 ? 2 : 1).str(error == null ? "解绑成功" : error));
    }

    private void phoneBind(Req r) {
        String name = r.in.str(), phone = r.in.str();
        int check = check(phone, r.in.str());
        Account a = r.user, other = find(phone);
        String error = a == null || !a.name.equals(name) ? "请先登录" : check != 0 ? codeError(check)
                : other != null && other != a ? "该手机号已绑定其他账号" : null;
        if (error == null) {
            useCode(phone);
            a.phone = phone;
            a.name = phone;
        }
        r.answer(new Out().u16(error == null ? 0 : check == 2 ? 2 : 1).str(error == null ? "绑定成功" : error));
    }

    private void bindInfo(Req r) {
        Account a = find(r.in.str());
        if (a == null) {
            r.answer(new Out().u16(1).str("账号不存在"));
            return;
        }
        int state = (a.email != null ? 2 : 0) | (a.phone != null ? 4 : 0);
        r.answer(new Out().u16(0).str("").i32(state).str(a.phone).str(a.email));
    }

    private void changePassword(Req r) {
        String old = r.in.str(), pw = r.in.str();
        Account a = r.user;
        String error = a == null ? "请先登录" : a.pw == null || !a.pw.equals(old) ? "原密码错误" : null;
        if (error == null) {
            a.pw = pw;
        }
        r.answer(new Out().u16(error == null ? 0 : 2).str(error == null ? "密码已修改" : error));
    }

    private void realName(Req r) {
        String name = r.in.str(), idNo = r.in.str();
        Account a = r.user;
        String error = a == null ? "请先登录" : !name.matches("[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*") || name.length() > 20 ? "姓名不正确"
                : !validId(idNo) ? "身份证号不正确" : null;
        if (error == null) {
            a.realName = name;
        }
        r.answer(new Out().u16(error == null ? 0 : 1).str(error == null ? "实名认证成功" : error));
    }

    /** An 18-character resident ID with its check character. */
    static boolean validId(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private void role(Req r) {
        int type = r.in.i32();
        String roleId = r.in.str(), roleName = r.in.str(), level = r.in.str(), serverId = r.in.str();
        String serverName = r.in.str();
        String error = r.user == null ? "请先登录" : roleId.isEmpty() || serverId.isEmpty() ? "角色或区服为空" : null;
        if (error == null) {
            r.user.role = type + ":" + roleId + ":" + roleName + ":" + level + "@" + serverId + ":" + serverName;
        }
        r.answer(new Out().u16(error == null ? 0 : 1).str(error == null ? "角色信息已提交" : error));
    }

    // ---- gifts

    private void giftList(Req r) {
        if (r.user == null) {
            r.answer(new Out().u16(1).str("请先登录"));
            return;
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        long now = System.currentTimeMillis();
        Out o = new Out().u16(0).str("").i64(gifts.size());
        for (Gift g : gifts) {
            String code = r.user.gifts.get(g.id);
            o.u16(code != null ? 1 : 0).i32(g.id).i32(APP_ID).str(g.name).str(g.content).str(giftIcons ? url().replace("/fs/service", "/icon.png") : "")
                    .i32(g.total).i32(g.remain).str(day.format(new Date(now)))
                    .str(day.format(new Date(now + 30L * 24 * 3600 * 1000))).str(code);
        }
        r.answer(o);
    }

    /** The gift id goes as one byte today (or four, once written as an int). */
    private void giftClaim(Req r) {
        int id = r.in.remaining() >= 4 ? r.in.i32() : r.in.u8();
        Gift g = gifts.stream().filter(x -> x.id == id).findFirst().orElse(null);
        String code = r.user == null ? null : r.user.gifts.get(id);
        String error = r.user == null ? "请先登录" : g == null ? "礼包不存在" : code == null && g.remain == 0 ? "礼包已领完" : null;
        if (error == null && code == null) {
            code = "G" + id + "-" + Long.toHexString(random.nextLong() & 0xffffffffL).toUpperCase();
            g.remain--;
            r.user.gifts.put(id, code);
            giftCodes.put(code, g);
        }
        r.answer(new Out().u16(error == null ? 0 : 1).str(error == null ? "领取成功" : error).str(error == null ? code : ""));
    }

    private void giftCode(Req r) {
        Gift g = giftCodes.get(r.in.str());
        r.answer(new Out().u16(g != null ? 0 : 1).str(g != null ? g.name + ": " + g.content : "礼包码不存在"));
    }

    // ---- currency and payment

    private void currency(Req r) {
        Account a = r.user;
        Out o = new Out().u16(a == null ? 1 : 0).str(a == null ? "请先登录" : "").str(CURRENCY);
        r.answer(o.i32(a == null ? 0 : a.currency).i32(PAY_RATE).i32(a == null ? 0 : a.wallet));
    }

    /** What an order costs and what the currency and wallet cover ({currency, wallet, rest}). */
    private static long[] split(Account a, Req r) {
        long price = Math.max(r.price, 0);
        long currency = r.orderType == 0 ? Math.min(a.currency, price) : 0;
        long wallet = r.orderType != 2 ? Math.min(a.wallet, price - currency) : 0;
        return new long[] {currency, wallet, price - currency - wallet};
    }

    private void payParams(Req r) {
        Account a = r.user;
        if (a == null || !r.hasOrder) {
            r.answer(new Out().u16(1));
            return;
        }
        long[] s = split(a, r);
        String params = "[{\"paytype\":8,\"payparam\":\"{\\\"partner\\\":\\\"" + APP_ID
                + "\\\"}\"},{\"paytype\":16,\"payparam\":\"{\\\"appid\\\":\\\"" + APP_ID + "\\\"}\"}]";
        String info = "{\"currencyName\":\"" + CURRENCY + "\",\"currencyBalance\":" + a.currency + ",\"payRate\":" + PAY_RATE + "}";
        r.answer(new Out().u16(0).i32(8 | 16).str(params).i32(s[2]).i32(s[0]).i32(s[1]).i32(a.wallet).str(info));
    }

    /** Pays the order of the ORDER_INFO step from the account's currency and wallet. */
    private void payCurrency(Req r) {
        Account a = r.user;
        long[] s = a == null || !r.hasOrder ? null : split(a, r);
        String error = s == null ? "请先登录" : r.price <= 0 ? "订单金额不正确" : r.orderType == 2 ? "钱包充值须用第三方支付"
                : r.orderType == 0 && paidOrders.contains(r.orderId) ? "订单已支付" : s[2] > 0 ? "余额不足" : null;
        if (error == null) {
            a.currency -= s[0];
            a.wallet -= s[1];
            if (r.orderType == 1) {
                a.currency += r.price;
            }
            if (r.orderType == 0 && !r.orderId.isEmpty()) {
                paidOrders.add(r.orderId);
            }
            long now = System.currentTimeMillis();
            a.orders.add(0, new Order(r.price, s[0] > 0 ? 16 : 1, r.orderId.isEmpty() ? "R" + now : r.orderId, now));
        }
        r.answer(new Out().u16(error == null ? 0 : 1).str(error == null ? "支付成功" : error));
    }

    private void payRecords(Req r) {
        int from = Math.max(r.in.i32(), 0), count = Math.max(r.in.i32(), 0);
        if (r.user == null) {
            r.answer(new Out().u16(1).str("请先登录"));
            return;
        }
        List<Order> orders = r.user.orders;
        int to = Math.min(orders.size(), from + count);
        Out o = new Out().u16(0).str("").i64(Math.max(to - from, 0));
        for (Order p : orders.subList(Math.min(from, to), to)) {
            o.i32(p.amount()).u16(p.payType()).u16(1).str(GAME).str(p.trade()).i64(p.time());
        }
        r.answer(o);
    }

    // ---- accounts and sessions

    private Account find(String s) {
        for (Account a : accounts) {
            if (a.name.equals(s) || s.equals(a.phone) || s.equalsIgnoreCase(a.email == null ? "" : a.email)) {
                return a;
            }
        }
        return null;
    }

    private Account create(String name) {
        Account a = new Account(nextUserId++, name);
        accounts.add(a);
        return a;
    }

    /** Opens a session and writes the login chunk: result, msg, name, userId, session, third name, userType. */
    private Out login(Req r, Account a, String msg) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder session = new StringBuilder();
        for (byte x : b) {
            session.append(String.format("%02x", x & 0xff));
        }
        sessions.put(session.toString(), a);
        a.issued.add(session.toString());
        a.devices.add(r.device);
        return new Out().i32(0).str(msg).str(a.name).i64(a.id).str(session.toString()).str("").i32(a.realName != null ? 2 : 0);
    }

    private static Out failedLogin(String msg) {
        return new Out().i32(1).str(msg).str("").i64(0).str("").str("").i32(0);
    }

    private String requestId() {
        return "R" + (nextRequest++);
    }

    private static void log(String line) {
        System.out.println("[platform] " + line);
    }

    // ---- big-endian reader and writer (strings: u16 byte length, then UTF-8)

    static final class In {
        private final ByteBuffer b;

        In(byte[] data) { b = ByteBuffer.wrap(data); }

        int u8() { return b.get() & 0xff; }

        int u16() { return b.getShort() & 0xffff; }

        int i32() { return b.getInt(); }

        long i64() { return b.getLong(); }

        String str() { return new String(bytes(u16()), StandardCharsets.UTF_8); }

        byte[] bytes(int n) {
            byte[] d = new byte[n];
            b.get(d);
            return d;
        }

        int remaining() { return b.remaining(); }
    }

    static final class Out extends ByteArrayOutputStream {
        Out u8(int v) { write(v); return this; }

        Out u16(int v) { write(v >>> 8); write(v); return this; }

        Out i32(long v) { u16((int) (v >>> 16)); return u16((int) v); }

        Out i64(long v) { i32(v >>> 32); return i32(v); }

        Out str(String s) {
            byte[] d = (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
            u16(d.length);
            writeBytes(d);
            return this;
        }
    }
}
