// Stand-in for the app's backend, the doctor API at https://api.hospital.example/doctorapi: an in-process HTTP server on 127.0.0.1 whose data comes from seed.json beside this file.
package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import io.rong.imlib.model.Conversation.ConversationType;
import standin.im.ImCloud;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    interface Handler { Object handle(JSONObject q, Session s); }
    interface Test { boolean test(JSONObject rec, JSONObject q, Session s); }
    interface Deco { void apply(JSONObject row, JSONObject q, Session s); }
    interface Wrap { Object apply(Object data, List<JSONObject> rows, JSONObject q, Session s); }

    static final class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    static final class Session {
        JSONObject doctor; String ticket; String loginId; String state = "ok"; long lastUsed = System.currentTimeMillis();
        String id() { return doctor.getString("userId"); }
    }

    /** A seed collection served as a list: owner field (= signed-in doctor), request filters, shape, computed fields. */
    static final class Route {
        final String coll, owner; final String[] filters; final int shape;
        Test where; Deco deco; Wrap wrap; String sort;
        Route(String coll, String owner, String filters, int shape) {
            this.coll = coll; this.owner = owner; this.filters = filters.isEmpty() ? new String[0] : filters.split(" "); this.shape = shape;
        }
        Route where(Test t) { where = t; return this; }
        Route deco(Deco d) { deco = d; return this; }
        Route wrap(Wrap w) { wrap = w; return this; }
        Route sort(String key) { sort = key; return this; }
    }

    static final int LIST = 0, PAGE = 1, ONE = 2;
    static final Pattern FILTER = Pattern.compile("(\\w+)(>=|<=|=|~)?(.*)");
    static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("/doctoruser/user/login", "/doctoruser/user/sendverificationcode",
            "/doctoruser/user/register", "/doctoruser/user/hospitallogin", "/doctoruser/user/getvalidcode", "/appinfo/getcurrversion",
            "/appinfo/pageconf/getstaticpagelist", "/appinfo/hospital/queryhospitalinfoconfpage", "/token"));
    static final Map<String, String> ORDER_TEXT = new HashMap<>();
    static {
        String[] t = {"20", "待回复", "40", "进行中", "200", "已完成", "500", "医生取消", "-510", "患者取消", "-520", "系统取消"};
        for (int i = 0; i < t.length; i += 2) ORDER_TEXT.put(t[i], t[i + 1]);
    }

    private final HttpServer http;
    private final JSONObject db;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, JSONObject> online = new HashMap<>();
    private final Set<String> imAccounts = new HashSet<>();
    private final Random random = new Random();
    private final long idleMillis = 720L * 60000L;
    private Session lastSession;
    private int seq = 5000;

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        db = JSON.parseObject(expand(readSeed()), Feature.OrderedField);
        defineRoutes();
        defineHandlers();
        for (Object g : col("discussionGroups")) syncGroup((JSONObject) g);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-standin"); t.setDaemon(true); return t; }));
        http.start();
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/doctorapi"; }

    public void stop() { http.stop(0); }

    // ---------------------------------------------------------------- seed

    private String readSeed() throws IOException {
        String path = System.getProperty("standin.backend.seed");
        InputStream in = path != null ? new FileInputStream(path) : BackendServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            File f = new File("stubs/standin/backend/seed.json");
            if (!f.exists()) throw new IOException("seed.json not found on the class path nor at " + f.getAbsolutePath());
            in = new FileInputStream(f);
        }
        try (InputStream s = in) { return new String(readAll(s), StandardCharsets.UTF_8); }
    }

    /** ${base} becomes this server's address, ${d+N}/${d-N} the date N days from today (yyyy-MM-dd), ${m-N} the time N minutes ago. */
    private String expand(String text) {
        Matcher m = Pattern.compile("\\$\\{([dm])([+-]\\d+)?}").matcher(text.replace("${base}", baseUrl()));
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            Calendar c = Calendar.getInstance();
            boolean minutes = m.group(1).equals("m");
            if (m.group(2) != null) c.add(minutes ? Calendar.MINUTE : Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(2).replace("+", "")));
            m.appendReplacement(sb, new SimpleDateFormat(minutes ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").format(c.getTime()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/doctorapi")) path = path.substring("/doctorapi".length());
        if (path.startsWith("/static/")) {
            String text = db.getJSONObject("static").getString(path.substring(8));
            send(ex, text == null ? 404 : 200, "text/html;charset=utf-8", text == null ? "not found" : text);
            return;
        }
        Handler h = handlers.get(path);
        Route r = routes.get(path);
        if (h == null && r == null) {
            System.out.println("[backend stand-in] no endpoint " + path);
            send(ex, 404, "application/json;charset=utf-8", "{\"errCode\":\"404\",\"errMsg\":\"no endpoint " + path + "\"}");
            return;
        }
        JSONObject out = new JSONObject(true);
        Object data = null;
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        synchronized (this) {
            try {
                JSONObject q = new JSONObject();
                parseForm(ex.getRequestURI().getRawQuery(), q);
                if (body.startsWith("{")) q.putAll(JSON.parseObject(body));
                else parseForm(body, q);
                boolean signed = q.containsKey("bizContent");
                String ticket = str(q.get("ticket"));
                if (signed && !str(q.get("bizContent")).isEmpty()) q.putAll(JSON.parseObject(q.getString("bizContent")));
                if (str(q.get("token")).isEmpty()) q.put("token", str(ex.getRequestHeaders().getFirst("token")));
                if (ticket.isEmpty()) ticket = str(q.get("ticket")).isEmpty() ? str(ex.getRequestHeaders().getFirst("ticket")) : q.getString("ticket");
                Session s = PUBLIC.contains(path) ? null : signed ? check(sessions.get(ticket), "58") : byToken(q.getString("token"));
                // /token carries no ticket and, on a first call, no token yet: then it is the device that signed in last
                String byToken = tokens.get(str(q.get("token")));
                if ("/token".equals(path)) s = check(!ticket.isEmpty() ? sessions.get(ticket) : byToken != null ? sessions.get(byToken) : lastSession, "58");
                data = h != null ? h.handle(q, s) : list(r, q, s);
                out.put("errCode", "0");
                out.put("errMsg", "成功");
            } catch (Fail f) {
                out.put("errCode", f.code);
                out.put("errMsg", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                out.put("errCode", "500");
                out.put("errMsg", "服务器内部错误：" + e);
            }
        }
        String version = ex.getRequestHeaders().getFirst("api-version");
        if (data != null && !(data instanceof String) && ("1.5.0".equals(version) || "2.5.0".equals(version))) {
            data = JSON.toJSONString(data, SerializerFeature.DisableCircularReferenceDetect);
        }
        out.put("data", data);
        send(ex, 200, "application/json;charset=utf-8",
                JSON.toJSONString(out, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect));
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static void parseForm(String raw, JSONObject into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    // ---------------------------------------------------------------- sessions

    /** Missing or unknown ticket → 58, signed out → 43, idle too long → 44, signed in elsewhere → 4100. */
    private Session check(Session s, String unknownCode) {
        if (s == null) throw new Fail(unknownCode, "58".equals(unknownCode) ? "票据错误，请重新登录" : "票据错误");
        if ("ok".equals(s.state) && System.currentTimeMillis() - s.lastUsed > idleMillis) s.state = "idle";
        if ("out".equals(s.state)) throw new Fail("43", "登录失效，请重新登录");
        if ("idle".equals(s.state)) throw new Fail("44", "由于您已经长时间未使用，当前登录已失效，请重新登录");
        if ("sso".equals(s.state)) throw new Fail("4100", "您的账号已在其他设备登录");
        s.lastUsed = System.currentTimeMillis();
        return s;
    }

    private Session byToken(String token) {
        String ticket = tokens.get(token);
        return check(ticket == null ? null : sessions.get(ticket), "43");
    }

    private Session newSession(JSONObject doctor) {
        for (Session old : sessions.values()) if (old.doctor == doctor && "ok".equals(old.state)) old.state = "sso";
        Session s = new Session();
        s.doctor = doctor;
        s.ticket = hex(16);
        s.loginId = "L" + (++seq);
        sessions.put(s.ticket, s);
        lastSession = s;
        return s;
    }

    private JSONObject loginDto(Session s) {
        JSONObject d = s.doctor, dto = new JSONObject(true);
        for (String k : new String[]{"userId", "realName", "identificationStatus", "headIcon", "mobile", "bindDeviceFlag", "verifyDevice", "updatePwdFlag"}) {
            dto.put(k, d.get(k));
        }
        dto.put("userType", str(d.get("mobile")).isEmpty() ? "2" : "1");
        dto.put("bindHisStatus", d.containsKey("hisAccountInfo") ? "1" : "0");
        dto.put("bindEmrStatus", d.containsKey("emrAccountInfo") ? "1" : "0");
        dto.put("hisAccountInfo", d.get("hisAccountInfo"));
        dto.put("emrAccountInfo", d.get("emrAccountInfo"));
        dto.put("openHospitalInfo", find("hospitals", "hospitalNo", d.getString("hospitalNo")));
        dto.put("ticket", s.ticket);
        dto.put("userLoginInfoId", s.loginId);
        return dto;
    }

    private String issueCode(String label, String... keys) {
        String code = String.format("%06d", random.nextInt(1000000));
        for (String k : keys) if (!k.endsWith(":")) codes.put(k, new String[]{code, String.valueOf(System.currentTimeMillis() + 300000)});
        System.out.println("[backend stand-in] " + label + ": " + code);
        return code;
    }

    private void checkCode(String given, String... keys) {
        for (String k : keys) {
            String[] c = codes.get(k);
            if (c != null && c[0].equals(given) && Long.parseLong(c[1]) > System.currentTimeMillis()) {
                codes.remove(k);
                return;
            }
        }
        throw fail("验证码错误或已过期");
    }

    // ---------------------------------------------------------------- generic lists

    private Object list(Route r, JSONObject q, Session s) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : col(r.coll)) {
            JSONObject rec = (JSONObject) o;
            if (r.owner != null && !s.id().equals(rec.getString(r.owner))) continue;
            if (!matches(rec, q, r.filters) || (r.where != null && !r.where.test(rec, q, s))) continue;
            JSONObject row = new JSONObject(true);
            row.putAll(rec);
            if (r.deco != null) r.deco.apply(row, q, s);
            rows.add(row);
        }
        if (r.sort != null) {
            String key = r.sort.replace("-", "");
            Comparator<JSONObject> c = Comparator.comparing(o -> str(get(o, key)));
            rows.sort(r.sort.startsWith("-") ? c.reversed() : c);
        }
        Object data = r.shape == LIST ? rows : r.shape == PAGE ? page(rows, q) : rows.isEmpty() ? null : rows.get(0);
        if (r.shape == ONE && data == null) throw fail("没有找到数据");
        return r.wrap != null ? r.wrap.apply(data, rows, q, s) : data;
    }

    /** Filters: "a" (request a = record a, or record list contains it), "a=path", "a>=path" / "a<=path" (dates), "a~path|path" (keyword). */
    private static boolean matches(JSONObject rec, JSONObject q, String[] filters) {
        for (String f : filters) {
            Matcher m = FILTER.matcher(f);
            m.matches();
            String v = str(q.get(m.group(1))), op = m.group(2) == null ? "=" : m.group(2), path = m.group(3).isEmpty() ? m.group(1) : m.group(3);
            if (v.isEmpty()) continue;
            if ("~".equals(op)) {
                boolean hit = false;
                for (String p : path.split("\\|")) hit |= str(get(rec, p)).toLowerCase().contains(v.toLowerCase());
                if (!hit) return false;
            } else if ("=".equals(op)) {
                Object rv = get(rec, path);
                if (rv instanceof Collection ? !((Collection<?>) rv).contains(v) : !v.equals(str(rv))) return false;
            } else {
                String a = str(get(rec, path)).replaceAll("\\D", ""), b = v.replaceAll("\\D", "");
                int n = Math.min(a.length(), b.length());
                if (a.isEmpty() || (">=".equals(op) ? a.substring(0, n).compareTo(b.substring(0, n)) < 0 : a.substring(0, n).compareTo(b.substring(0, n)) > 0)) return false;
            }
        }
        return true;
    }

    /** Pages by pageNum / currentPage / pageNo and pageSize; pages = page count, total = row count. */
    private static JSONObject page(List<JSONObject> rows, JSONObject q) {
        int size = Math.max(1, num(q, "pageSize", 10)), n = Math.max(1, num(q, "pageNum", num(q, "currentPage", num(q, "pageNo", 1))));
        int pages = (rows.size() + size - 1) / size;
        List<JSONObject> part = rows.subList(Math.min(rows.size(), (n - 1) * size), Math.min(rows.size(), n * size));
        JSONObject p = new JSONObject(true);
        p.put("list", part);
        p.put("content", part);
        p.put("total", String.valueOf(rows.size()));
        p.put("pages", String.valueOf(pages));
        p.put("totalPages", String.valueOf(pages));
        p.put("pageNum", String.valueOf(n));
        p.put("currentPage", String.valueOf(n));
        p.put("pageSize", String.valueOf(size));
        p.put("size", String.valueOf(part.size()));
        p.put("hasNextPage", n < pages);
        p.put("isLastPage", n >= pages);
        return p;
    }

    private void defineRoutes() {
        routes.put("/appinfo/getcurrversion", new Route("appVersions", null, "app plat", ONE));
        routes.put("/appinfo/pageconf/getstaticpagelist", new Route("pages", null, "appCode plat pageVersion", LIST));
        routes.put("/appinfo/hospital/queryhospitalinfoconfpage", new Route("hospitals", null, "hospitalName~hospitalName searchContent~hospitalName", PAGE));
        routes.put("/appinfo/getAds", new Route("ads", null, "hospitalNo locationCode appUserType", LIST));
        routes.put("/appinfo/getNotes", new Route("notes", null, "hospitalNo", LIST));
        routes.put("/appinfo/pubservice/queryindexpubservicelist", new Route("services", null, "hospitalNo", LIST));
        // patients tab and ward rounds
        routes.put("/mrbf/patient/getuserdeptsmd5token", new Route("depts", null, "hospitalNo emrUserId=emrUserIds", LIST)
                .deco((row, q, s) -> row.put("patientCount", String.valueOf(count("inpatients", "hospitalNo", row.getString("hospitalNo"), "deptCode", row.getString("deptCode"))))));
        routes.put("/mrbf/patient/getwardrangelist", new Route("wards", null, "hospitalNo deptCode", LIST));
        Deco favourite = (row, q, s) -> row.put("isFavorite", favourite(s, row.getString("inpNo")) != null ? "1" : "0");
        routes.put("/mrbf/patient/getpatientcardlisttoken", new Route("inpatients", null, "hospitalNo deptCode groupMember", PAGE).deco(favourite));
        routes.put("/doctoruser/favorite/queryfavoritelist", new Route("inpatients", null, "hospitalNo", PAGE)
                .where((rec, q, s) -> favourite(s, rec.getString("inpNo")) != null).deco(favourite));
        routes.put("/hpbf/api/patient/getallhosppatientinfo", new Route("outpatients", null,
                "hospitalNo doctorId visitType=lastVisit.visitType visitStartDate>=lastVisit.startDateTime visitEndDate<=lastVisit.startDateTime content~name|pid|idNo|patientId|lastVisit.diagnosis", PAGE)
                .where((rec, q, s) -> str(q.get("groupId")).isEmpty() || inGroup(s, q.getString("groupId"), rec.getString("pid")))
                .deco((row, q, s) -> row.put("attentionFlag", inGroup(s, null, row.getString("pid")) ? "1" : "0")).sort("-lastVisit.startDateTime"));
        Route groups = new Route("groups", "userId", "groupName~groupName", LIST).sort("groupOrder").deco((row, q, s) -> {
            JSONArray pids = row.getJSONArray("pids");
            row.put("memberFlag", str(q.get("pid")).isEmpty() ? "" : pids.contains(q.getString("pid")) ? "1" : "0");
            row.put("patientCount", String.valueOf(pids.size()));
            List<Object> patients = new ArrayList<>();
            for (Object p : col("outpatients")) if (pids.contains(((JSONObject) p).getString("pid"))) patients.add(p);
            row.put("patients", patients);
        });
        routes.put("/doctoruser/api/group/getattentiongroups", groups);
        routes.put("/doctoruser/api/group/getattentiongroupsbypid", groups);
        // consult: schedules, orders, observation
        routes.put("/consult/physician/getschedule", new Route("schedules", "doctorUserId", "hospitalNo serviceCode", PAGE)
                .where((rec, q, s) -> "0".equals(q.getString("type")) == "3".equals(scheduleType(rec)))
                .deco((row, q, s) -> {
                    row.put("type", scheduleType(row));
                    row.put("reserveCount", String.valueOf(count("consultOrders", "scheduleConfigId", row.getString("scheduleConfigId"))));
                }).sort("startTime")
                .wrap((data, rows, q, s) -> obj("flag", servesAsked(s, q),
                        "excelField", s.doctor.getBooleanValue("excelField"), "scheduleConfigList", data)));
        Deco orderText = (row, q, s) -> { if (!row.containsKey("orderStatus")) row.put("orderStatus", ORDER_TEXT.get(row.getString("status"))); };
        Wrap physician = (data, rows, q, s) -> {
            int waiting = 0;
            for (JSONObject o : rows) if ("20".equals(o.getString("status"))) waiting++;
            return obj("flag", servesAsked(s, q), "excelField", s.doctor.getBooleanValue("excelField"), "headIcon", s.doctor.get("headIcon"),
                    "waitingCount", String.valueOf(waiting), "consultOrderList", data);
        };
        routes.put("/consult/physician/getscheduleorder", new Route("consultOrders", "doctorUserId", "hospitalNo serviceCode scheduleConfigId", PAGE)
                .deco(orderText).wrap(physician));
        routes.put("/consult/physician/getobservationorders", new Route("consultOrders", "doctorUserId", "hospitalNo serviceCode", PAGE)
                .where((rec, q, s) -> "2".equals(rec.getString("issueFlag"))).deco(orderText));
        routes.put("/consult/fragment/physician/getongoingorder", new Route("consultOrders", "doctorUserId", "hospitalNo serviceCode", PAGE)
                .where((rec, q, s) -> "1".equals(str(q.get("type"))) == in(rec.getString("status"), "20", "40")).deco(orderText));
        routes.put("/quick/consult/physician/getongoingorder", new Route("consultOrders", "doctorUserId", "hospitalNo", PAGE)
                .where((rec, q, s) -> "10117".equals(rec.getString("serviceCode")) && in(rec.getString("status"), "20", "40")).deco(orderText).wrap(physician));
        // online re-visit; a row shows the conversation's newest message when it is newer than the seed's
        Deco lastMessage = (row, q, s) -> {
            List<JSONObject> all = conversation(row.getString("furthConsultOrderId"), s, Long.MAX_VALUE);
            JSONObject m = all.isEmpty() ? null : all.get(all.size() - 1);
            long at = m == null ? 0 : Long.parseLong(m.getString("msgTimestamp"));
            if (at <= time(str(row.get("lastMessageTime")))) return;
            row.put("messageType", m.get("objectName"));
            row.put("lastMessage", m.get("content"));
            row.put("lastMessageTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(at)));
        };
        routes.put("/furthconsult/furthconsult/getcurwaitfurthconsult", new Route("furthOrders", "dUserId", "hospitalNo pUserId", PAGE)
                .where((rec, q, s) -> in(rec.getString("status"), "20", "30", "40", "-530")).deco(lastMessage).sort("reserveStartTime"));
        routes.put("/furthconsult/furthconsult/getcurfinishfurthconsult", new Route("furthOrders", "dUserId", "hospitalNo pUserId", PAGE)
                .where((rec, q, s) -> !in(rec.getString("status"), "20", "30", "40", "-530")).deco(lastMessage).sort("-reserveStartTime"));
        routes.put("/furthconsult/furthconsult/gethistoryfurthconsult", new Route("furthOrders", "dUserId", "hospitalNo pUserId", LIST).sort("-reserveStartTime"));
        // case discussion
        Test member = (rec, q, s) -> member(rec, s.id());
        routes.put("/doctoruser/discussion/querygrouplist", new Route("discussionGroups", null, "hospitalNo", LIST).where(member).sort("-msgtime"));
        routes.put("/doctoruser/discussion/querygroupbygroupid", new Route("discussionGroups", null, "groupId hospitalNo", ONE).where(member));
    }

    // ---------------------------------------------------------------- endpoints that check or change something

    private void defineHandlers() {
        handlers.put("/doctoruser/user/sendverificationcode", (q, s) -> {
            String mobile = str(q.get("mobile")), type = str(q.get("sendType"));
            if (!mobile.matches("1\\d{10}")) throw fail("手机号格式不正确");
            boolean known = find("doctors", "mobile", mobile) != null;
            if ("1".equals(type) && known) throw fail("该手机号已注册");
            if ("6".equals(type) && !known) throw fail("该手机号未注册");
            issueCode("SMS code for " + mobile + " (sendType " + type + ")", "sms:" + mobile);
            return "验证码已发送";
        });
        handlers.put("/doctoruser/user/login", (q, s) -> {
            JSONObject d = str(q.get("mobile")).isEmpty() ? null : find("doctors", "mobile", q.getString("mobile"));
            if (d == null) throw fail("该手机号未注册");
            if ("2".equals(str(q.get("loginType")))) checkCode(str(q.get("validCode")), "sms:" + d.getString("mobile"));
            else if (!str(d.get("password")).equalsIgnoreCase(str(q.get("password")))) throw fail("手机号或密码错误");
            return loginDto(newSession(d));
        });
        handlers.put("/doctoruser/user/register", (q, s) -> {
            String mobile = str(q.get("mobile"));
            if (!mobile.matches("1\\d{10}")) throw fail("手机号格式不正确");
            if (find("doctors", "mobile", mobile) != null) throw fail("该手机号已注册");
            if (!str(q.get("password")).matches("[0-9a-fA-F]{32}")) throw fail("密码格式不正确，请核对后重试！");
            checkCode(str(q.get("code")), "sms:" + mobile);
            String hospitalNo = find("hospitals", "hospitalNo", str(q.get("hospitalNo"))) != null ? q.getString("hospitalNo") : "";
            JSONObject d = obj("userId", "u" + (++seq), "mobile", mobile, "password", q.getString("password").toLowerCase(), "realName", "",
                    "hospitalNo", hospitalNo, "headIcon", "", "identificationStatus", "0", "bindDeviceFlag", "0", "verifyDevice", "0",
                    "updatePwdFlag", false, "services", new JSONArray());
            col("doctors").add(d);
            return loginDto(newSession(d));
        });
        handlers.put("/doctoruser/user/getvalidcode", (q, s) -> {
            issueCode("hospital login code for " + str(q.get("account")) + str(q.get("mobile")), "valid:" + str(q.get("account")), "valid:" + str(q.get("mobile")));
            return "验证码已发送";
        });
        handlers.put("/doctoruser/user/hospitallogin", (q, s) -> {
            String account = str(q.get("account")), hospitalNo = str(q.get("hospitalNo"));
            JSONObject d = null;
            for (Object o : col("doctors")) {
                JSONObject c = (JSONObject) o;
                if (hospitalNo.equals(c.getString("hospitalNo")) && !account.isEmpty()
                        && (account.equals(get(c, "hisAccountInfo.hisAccount")) || account.equals(get(c, "emrAccountInfo.emrAccount")))) d = c;
            }
            if (d == null || !md5(str(q.get("password"))).equals(d.getString("accountPassword"))) throw fail("账号或密码错误");
            checkCode(str(q.get("validCode")), "valid:" + account, "valid:" + str(q.get("mobile")));
            Session phone = sessions.get(str(q.get("emrVerify")));
            if (phone != null && phone.doctor != d && str(phone.doctor.get("hospitalNo")).isEmpty()) {
                for (String k : new String[]{"hospitalNo", "hisAccountInfo", "emrAccountInfo", "services", "accountPassword"}) phone.doctor.put(k, d.get(k));
                d = phone.doctor;
            }
            return loginDto(newSession(d));
        });
        handlers.put("/doctoruser/user/ticketlogin", (q, s) -> loginDto(s));
        handlers.put("/doctoruser/user/updatehospital", (q, s) -> {
            if (find("hospitals", "hospitalNo", str(q.get("hospitalNo"))) == null) throw fail("医院不存在");
            s.doctor.put("hospitalNo", q.getString("hospitalNo"));
            return loginDto(s);
        });
        handlers.put("/doctoruser/user/loginout", (q, s) -> {
            if (!str(q.get("userLoginInfoId")).isEmpty() && !q.getString("userLoginInfoId").equals(s.loginId)) throw fail("登录信息不匹配");
            s.state = "out";
            return "";
        });
        handlers.put("/token", (q, s) -> {
            String token = hex(12);
            tokens.put(token, s.ticket);
            return obj("token", token);
        });
        // service gates and IM / CA credentials
        handlers.put("/consult/drconfig/checkaccount", (q, s) -> doctorPer(s, str(q.get("serviceCode")).isEmpty() ? "10011" : q.getString("serviceCode")));
        handlers.put("/quick/consult/drconfig/checkaccount", (q, s) -> doctorPer(s, "10117"));
        handlers.put("/furthconsult/furthdoctor/checkaccount", (q, s) -> doctorPer(s, "10049"));
        Handler imJson = (q, s) -> JSON.toJSONString(obj("token", ImCloud.issueToken(s.id())));
        handlers.put("/push/rongcloud/gettoken", imJson);
        handlers.put("/consult/meltingcloud/gettoken", imJson);
        handlers.put("/doctoruser/discussion/getrongcloudtoken", (q, s) -> ImCloud.issueToken(s.id()));
        handlers.put("/proc/mobile/queryconsultmsspid", (q, s) -> obj("userId", str(s.doctor.get("msspId")),
                "caOpenFlag", hospital(s).getBooleanValue("caOpenFlag")));
        handlers.put("/proc/mobile/getcaauthcode", (q, s) -> {
            if (!s.doctor.containsKey("hisAccountInfo") && !s.doctor.containsKey("emrAccountInfo")) throw fail("请绑定his或emr之后操作！");
            s.doctor.put("msspId", s.id());
            return obj("code", standin.ca.CaServer.issueAuthCode(s.id()));
        });
        // favourites and attention groups
        handlers.put("/doctoruser/favorite/addfavorite", (q, s) -> {
            JSONObject p = patientOf(q, "inpatients", "inpNo", "patientId", "pid");
            if (favourite(s, p.getString("inpNo")) == null) col("favorites").add(obj("userId", s.id(), "inpNo", p.getString("inpNo")));
            return "收藏成功";
        });
        handlers.put("/doctoruser/favorite/cancelfavorite", (q, s) -> {
            col("favorites").remove(favourite(s, patientOf(q, "inpatients", "inpNo", "patientId", "pid").getString("inpNo")));
            return "取消收藏成功";
        });
        handlers.put("/doctoruser/api/group/addoreditgroup", (q, s) -> {
            String name = str(q.get("groupName")).trim(), id = str(q.get("groupid"));
            if (name.isEmpty()) throw fail("请输入分组名称");
            for (Object o : col("groups")) {
                JSONObject g = (JSONObject) o;
                if (s.id().equals(g.getString("userId")) && name.equals(g.getString("groupName")) && !id.equals(g.getString("groupid"))) throw fail("分组名称已存在");
            }
            JSONObject g = id.isEmpty() ? null : group(s, id);
            if (g == null) {
                g = obj("groupid", "g" + (++seq), "userId", s.id(), "pids", new JSONArray());
                col("groups").add(g);
            }
            g.put("groupName", name);
            for (String k : new String[]{"describeTxt", "groupOrder", "uiColor"}) g.put(k, str(q.get(k)));
            JSONObject row = new JSONObject(true);
            row.putAll(g);
            row.put("memberFlag", "0");
            return row;
        });
        handlers.put("/doctoruser/api/group/addgrouppatient", (q, s) -> {
            Object ids = q.get("groupids");
            List<Object> groupIds = ids instanceof Collection ? new ArrayList<>((Collection<?>) ids) : new ArrayList<>(Arrays.asList(str(ids).split(",")));
            groupIds.remove("");
            if (groupIds.isEmpty()) throw fail("请选择需要关注的分组");
            String pid = patientOf(q, "outpatients", "pid", "patientId", "idNo").getString("pid");
            for (Object id : groupIds) {
                JSONObject g = group(s, str(id));
                if (g == null) throw fail("分组不存在");
                if (!g.getJSONArray("pids").contains(pid)) g.getJSONArray("pids").add(pid);
            }
            return pid;
        });
        handlers.put("/doctoruser/api/group/cancelattentionpatient", (q, s) -> {
            for (Object o : col("groups")) if (s.id().equals(((JSONObject) o).getString("userId"))) ((JSONObject) o).getJSONArray("pids").remove(str(q.get("pid")));
            return "";
        });
        handlers.put("/doctoruser/api/group/regroupinfo", (q, s) -> {
            JSONArray ops = q.getJSONArray("operateGroups");
            if (ops == null || ops.isEmpty()) throw fail("请选择需要调整的分组");
            String pid = str(q.get("pid"));
            for (Object o : ops) {
                JSONObject op = (JSONObject) o, g = group(s, str(op.get("groupId")));
                if (g == null) throw fail("分组不存在");
                JSONArray pids = g.getJSONArray("pids");
                if ("1".equals(op.getString("operateType")) && !pids.contains(pid)) pids.add(pid);
                if ("3".equals(op.getString("operateType"))) pids.remove(pid);
            }
            return "";
        });
        // consult orders
        handlers.put("/consult/physician/getobservationstatus", (q, s) ->
                obj("count", ((JSONObject) list(routes.get("/consult/physician/getobservationorders"), q, s)).getString("total")));
        Handler attach = (q, s) -> {
            JSONObject o = order(q, s), vo = new JSONObject(true);
            vo.putAll(o.getJSONObject("detail"));
            vo.put("illnessDesc", o.get("illnessDesc"));
            vo.put("consultBillId", o.get("consultBillId"));
            return vo;
        };
        handlers.put("/consult/order/getattachlistbyconsultbillid", attach);
        handlers.put("/consult/fragment/order/getattachlistbyconsultbillid", attach);
        Handler observe = (q, s) -> {
            if (!in(str(q.get("type")), "1", "2")) throw fail("参数错误");
            order(q, s).put("issueFlag", q.getString("type"));
            return true;
        };
        handlers.put("/consult/physician/observation", observe);
        handlers.put("/consult/fragment/physician/observation", observe);
        for (String p : new String[]{"/consult/physician/cancelconsultatpayment", "/quick/consult/physician/cancelconsultatpayment", "/consult/fragment/physician/cancelconsultatpayment"}) {
            handlers.put(p, orderStep(new String[]{"20"}, "500", "医生取消"));
        }
        for (String p : new String[]{"/consult/physician/cancelconsultatconfirmconsult", "/quick/consult/physician/cancelconsultatconfirmconsult", "/consult/fragment/physician/cancelconsultatconfirmconsult"}) {
            handlers.put(p, orderStep(new String[]{"20", "40"}, "500", "医生取消"));
        }
        for (String p : new String[]{"/consult/drconfig/updateorderstatus", "/quick/consult/drconfig/updateorderstatus", "/consult/fragment/drconfig/updateorderstatus"}) {
            handlers.put(p, orderStep(new String[]{"20", "40"}, "200", "已完成"));
        }
        for (String p : new String[]{"/consult/order/firstreply", "/quick/consult/order/firstreply", "/consult/fragment/order/firstreply"}) {
            Handler step = orderStep(new String[]{"20"}, "40", "进行中");
            handlers.put(p, (q, s) -> { step.handle(q, s); return 1; });
        }
        handlers.put("/doctoruser/user/callup", (q, s) -> {
            JSONObject o = order(q, s);
            o.put("callCount", o.getIntValue("callCount") + 1);
            return true;
        });
        // rapid consult
        handlers.put("/quick/consult/doctor/heart", (q, s) -> {
            online.put(s.id(), obj("consultPersonType", str(q.get("consultPersonType")), "time", System.currentTimeMillis()));
            return unassigned(str(q.get("consultPersonType"))).size();
        });
        handlers.put("/quick/consult/doctor/outline", (q, s) -> { online.remove(s.id()); return 1; });
        handlers.put("/quick/consult/order/getnewconsult", (q, s) -> {
            JSONObject on = online.get(s.id());
            if (on == null || System.currentTimeMillis() - on.getLongValue("time") > 180000) throw fail("请先上线");
            List<JSONObject> open = unassigned(on.getString("consultPersonType"));
            if (open.isEmpty()) return obj("consultBillId", "", "waitingCount", 0);
            open.get(0).put("doctorUserId", s.id());
            return obj("consultBillId", open.get(0).getString("consultBillId"), "waitingCount", open.size() - 1);
        });
        // chat history
        handlers.put("/consult/physician/selectapphistorymsgs", history(1));
        handlers.put("/consult/fragment/physician/selectapphistorymsgs", history(1));
        handlers.put("/quick/consult/physician/selectapphistorymsgs", history(0));
        handlers.put("/doctoruser/discussion/querymessagehistorylist", history(0));
        handlers.put("/furthconsult/chat/historymassage", history(2));
        // online re-visit
        handlers.put("/furthconsult/furthconsult/getfurthconsultordermsg", (q, s) -> furth(q, s));
        handlers.put("/furthconsult/furthconsult/remindPatient", (q, s) -> {
            JSONObject o = furth(q, s);
            if (!in(o.getString("status"), "20", "30") || !"0".equals(o.getString("statusOther"))) throw fail("当前状态不能提醒就诊");
            o.put("remindFlag", "1");
            return true;
        });
        handlers.put("/furthconsult/furthconsult/firstreply", furthStep(new String[]{"20", "30"}, "40"));
        handlers.put("/furthconsult/furthconsult/cancelconsult", furthStep(new String[]{"20", "30", "40", "-530"}, "-540"));
        handlers.put("/furthconsult/furthconsult/breakconsult", furthStep(new String[]{"20", "30", "-530"}, "-550"));
        handlers.put("/furthconsult/furthconsult/completeconsult", furthStep(new String[]{"40"}, "200"));
        handlers.put("/furthconsult/furthconsult/finishapply", furthStep(new String[]{"40"}, "200"));
        handlers.put("/furthconsult/furthconsult/nextpatient", (q, s) -> {
            JSONObject next = null;
            for (Object o : col("furthOrders")) {
                JSONObject c = (JSONObject) o;
                if (s.id().equals(c.getString("dUserId")) && in(c.getString("status"), "20", "30") && matches(c, q, new String[]{"hospitalNo"})
                        && (next == null || c.getString("reserveStartTime").compareTo(next.getString("reserveStartTime")) < 0)) next = c;
            }
            if (next == null) return "";
            next.put("remindFlag", "1");
            return next;
        });
        handlers.put("/furthconsult/recipeorder/getrecipeflag", (q, s) -> {
            JSONObject o = furth(q, s);
            boolean unsent = "1".equals(o.getString("recipeFlag"));
            o.put("recipeFlag", "0");
            return unsent;
        });
        handlers.put("/furthconsult/furthconsult/firstvideocall", (q, s) -> {
            JSONObject o = furth(q, s);
            o.put("videoNum", String.valueOf(o.getIntValue("videoNum") + 1));
            return true;
        });
        handlers.put("/furthconsult/furthconsult/videoconnect", (q, s) -> {
            furth(q, s).put("videoConnected", str(q.get("isConnect")));
            return true;
        });
        // case discussion
        handlers.put("/doctoruser/discussion/getdoctorlist", (q, s) -> {
            List<JSONObject> out = new ArrayList<>();
            String hospitalNo = str(q.get("hospitalNo")).isEmpty() ? s.doctor.getString("hospitalNo") : q.getString("hospitalNo");
            for (Object o : col("doctors")) {
                JSONObject d = (JSONObject) o;
                if (hospitalNo.equals(d.getString("hospitalNo")) && matches(d, q, new String[]{"searchContent~realName|userId"})) out.add(friend(d));
            }
            return out;
        });
        handlers.put("/doctoruser/discussion/creategroup", (q, s) -> {
            JSONArray doctors = members(q.getJSONArray("doctors"));
            if (doctors.isEmpty()) throw fail("请至少选择一位好友");
            if (str(q.get("groupName")).trim().isEmpty()) throw fail("请输入群组名称");
            if (!member(obj("doctors", doctors), s.id())) doctors.add(0, friend(s.doctor));
            JSONObject g = obj("groupId", "DG" + (++seq), "groupName", q.getString("groupName"), "groupAdminId", s.id(),
                    "hospitalNo", str(q.get("hospitalNo")).isEmpty() ? s.doctor.getString("hospitalNo") : q.getString("hospitalNo"),
                    "msgtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()), "doctors", doctors, "patientInfo", q.get("patientInfo"));
            col("discussionGroups").add(g);
            syncGroup(g);
            return g;
        });
        handlers.put("/doctoruser/discussion/joingroup", (q, s) -> {
            JSONObject g = discussion(q, s);
            for (Object o : members(q.getJSONArray("userGroupList"))) {
                if (!member(g, ((JSONObject) o).getString("userId"))) g.getJSONArray("doctors").add(o);
            }
            syncGroup(g);
            return g;
        });
        handlers.put("/doctoruser/discussion/quitgroup", (q, s) -> {
            JSONObject g = discussion(q, s);
            JSONArray leave = members(q.getJSONArray("userGroupList"));
            if (leave.isEmpty()) leave.add(friend(s.doctor));
            else if (!s.id().equals(g.getString("groupAdminId"))) throw fail("只有群主可以删除成员");
            Set<String> ids = new HashSet<>();
            for (Object o : leave) ids.add(((JSONObject) o).getString("userId"));
            g.getJSONArray("doctors").removeIf(o -> ids.contains(((JSONObject) o).getString("userId")));
            syncGroup(g);
            return g;
        });
        handlers.put("/doctoruser/discussion/dismissgroup", (q, s) -> {
            JSONObject g = discussion(q, s);
            if (!s.id().equals(g.getString("groupAdminId"))) throw fail("只有群主可以解散群组");
            col("discussionGroups").remove(g);
            g.put("doctors", new JSONArray());
            syncGroup(g);
            return true;
        });
        handlers.put("/doctoruser/discussion/updategroup", (q, s) -> {
            JSONObject g = discussion(q, s);
            if (str(q.get("groupName")).trim().isEmpty()) throw fail("请输入群组名称");
            g.put("groupName", q.getString("groupName"));
            return g;
        });
    }

    private JSONObject doctorPer(Session s, String serviceCode) {
        JSONObject svc = null;
        for (Object o : col("services")) {
            JSONObject c = (JSONObject) o;
            if (c.getString("serviceCode").equals(serviceCode) && c.getString("hospitalNo").equals(s.doctor.getString("hospitalNo"))) svc = c;
        }
        String code = svc == null || !"1".equals(svc.getString("status")) ? "1" : !s.doctor.containsKey("hisAccountInfo") ? "3"
                : !serves(s.doctor, serviceCode) ? "2" : "0";
        // type "2": the doctor's IM consult account was opened now, "3": it already existed
        String type = "0".equals(code) ? (imAccounts.add(s.id() + serviceCode) ? "2" : "3") : "";
        return obj("code", code, "type", type);
    }

    private Handler orderStep(String[] from, String to, String text) {
        return (q, s) -> {
            JSONObject o = order(q, s);
            if (!in(o.getString("status"), from)) throw fail("订单状态已变更，请刷新");
            o.put("status", to);
            o.put("orderStatus", text);
            if (q.containsKey("reason")) o.put("cancelReason", q.getString("reason"));
            return true;
        };
    }

    private Handler furthStep(String[] from, String to) {
        return (q, s) -> {
            JSONObject o = furth(q, s);
            if (!in(o.getString("status"), from)) throw fail("订单状态已变更，请刷新");
            o.put("status", to);
            if ("40".equals(to)) {
                o.put("statusOther", "1");
                o.put("visitStartTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            } else if (q.containsKey("statusOther")) {
                o.put("statusOther", q.getString("statusOther"));
            }
            if (q.containsKey("reason")) o.put("reason", q.getString("reason"));
            return true;
        };
    }

    /** kind 0: list, 1: {rongcloudMessageHistoryVo, second (seconds left of a waiting or running order)}, 2: {rongcloudMessageHistoryVos, second (seconds since the visit began)}. */
    private Handler history(int kind) {
        return (q, s) -> {
            String id = str(q.get("objectId")).isEmpty() ? str(q.get("groupId")) : q.getString("objectId");
            long before = str(q.get("messageTime")).matches("\\d+") ? Long.parseLong(q.getString("messageTime")) : Long.MAX_VALUE;
            List<JSONObject> all = conversation(id, s, before);
            List<JSONObject> part = all.subList(Math.max(0, all.size() - num(q, "messageSize", 20)), all.size());
            if (kind == 0) return part;
            if (kind == 1) {
                JSONObject o = find("consultOrders", "consultBillId", id);
                long left = o == null || !in(o.getString("status"), "20", "40") ? 0 : (time(o.getString("overTime")) - System.currentTimeMillis()) / 1000;
                return obj("rongcloudMessageHistoryVo", part, "second", Math.max(0, left));
            }
            JSONObject o = find("furthOrders", "furthConsultOrderId", id);
            boolean going = o != null && "40".equals(o.getString("status")) && o.containsKey("visitStartTime");
            return obj("rongcloudMessageHistoryVos", part,
                    "second", going ? String.valueOf((System.currentTimeMillis() - time(o.getString("visitStartTime"))) / 1000) : "");
        };
    }

    /** A conversation's messages sent before the given time, oldest first: the seed's, then those sent through the IM stand-in. */
    private List<JSONObject> conversation(String id, Session s, long before) {
        List<JSONObject> all = new ArrayList<>();
        for (Object o : col("messages")) {
            JSONObject m = (JSONObject) o;
            if (!id.equals(m.getString("objectId")) || time(m.getString("time")) >= before) continue;
            Object content = m.get("content");
            all.add(obj("messageHistoryId", m.get("id"), "msgUid", m.get("id"), "fromUserId", m.get("fromUserId"), "toUserId", m.get("toUserId"),
                    "objectName", m.get("objectName"), "content", content instanceof String ? content : JSON.toJSONString(content),
                    "msgTimestamp", String.valueOf(time(m.getString("time")))));
        }
        // messages sent through the IM stand-in belong to the same conversation history
        boolean group = find("discussionGroups", "groupId", id) != null;
        JSONObject order = group ? null : find("consultOrders", "consultBillId", id);
        if (order == null && !group) order = find("furthOrders", "furthConsultOrderId", id);
        String peer = group ? id : order == null ? null : str(order.get(order.containsKey("pUserId") ? "pUserId" : "userId"));
        if (peer != null) {
            for (ImCloud.Envelope e : ImCloud.history(s.id(), group ? ConversationType.GROUP : ConversationType.PRIVATE, peer)) {
                if (e.sentTime < before) all.add(obj("messageHistoryId", e.uid, "msgUid", e.uid, "fromUserId", e.fromUserId, "toUserId", e.targetId,
                        "objectName", e.objectName, "content", e.contentJson(), "msgTimestamp", String.valueOf(e.sentTime)));
            }
        }
        all.sort(Comparator.comparing(o -> Long.parseLong(o.getString("msgTimestamp"))));
        return all;
    }

    // ---------------------------------------------------------------- store helpers

    private JSONArray col(String name) {
        JSONArray a = db.getJSONArray(name);
        if (a == null) db.put(name, a = new JSONArray());
        return a;
    }

    private JSONObject find(String coll, String field, Object value) {
        for (Object o : col(coll)) if (value != null && value.equals(((JSONObject) o).get(field))) return (JSONObject) o;
        return null;
    }

    private int count(String coll, String... fieldValues) {
        int n = 0;
        outer:
        for (Object o : col(coll)) {
            for (int i = 0; i < fieldValues.length; i += 2) if (!str(((JSONObject) o).get(fieldValues[i])).equals(fieldValues[i + 1])) continue outer;
            n++;
        }
        return n;
    }

    private JSONObject hospital(Session s) {
        JSONObject h = find("hospitals", "hospitalNo", s.doctor.getString("hospitalNo"));
        if (h == null) throw fail("请先选择医院");
        return h;
    }

    private JSONObject order(JSONObject q, Session s) {
        JSONObject o = find("consultOrders", "consultBillId", str(q.get("consultBillId")));
        if (o == null || !s.id().equals(o.getString("doctorUserId"))) throw fail("订单不存在");
        return o;
    }

    private JSONObject furth(JSONObject q, Session s) {
        JSONObject o = find("furthOrders", "furthConsultOrderId", str(q.get("furthConsultOrderId")));
        if (o == null || !s.id().equals(o.getString("dUserId"))) throw fail("订单不存在");
        return o;
    }

    private List<JSONObject> unassigned(String personType) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : col("consultOrders")) {
            JSONObject c = (JSONObject) o;
            if ("10117".equals(c.getString("serviceCode")) && "20".equals(c.getString("status")) && str(c.get("doctorUserId")).isEmpty()
                    && (personType.isEmpty() || personType.equals(c.getString("consultPersonType")))) out.add(c);
        }
        return out;
    }

    /** The seed patient named by the first of the given request fields that is set, matched against the same record field. */
    private JSONObject patientOf(JSONObject q, String coll, String... fields) {
        for (String f : fields) {
            JSONObject p = str(q.get(f)).isEmpty() ? null : find(coll, f, q.getString(f));
            if (p != null) return p;
        }
        throw fail("患者不存在");
    }

    private JSONObject favourite(Session s, String inpNo) {
        for (Object o : col("favorites")) {
            JSONObject f = (JSONObject) o;
            if (s.id().equals(f.getString("userId")) && f.getString("inpNo").equals(inpNo)) return f;
        }
        return null;
    }

    private JSONObject group(Session s, String groupid) {
        JSONObject g = find("groups", "groupid", groupid);
        return g != null && s.id().equals(g.getString("userId")) ? g : null;
    }

    private boolean inGroup(Session s, String groupid, String pid) {
        for (Object o : col("groups")) {
            JSONObject g = (JSONObject) o;
            if (s.id().equals(g.getString("userId")) && (groupid == null || groupid.equals(g.getString("groupid"))) && g.getJSONArray("pids").contains(pid)) return true;
        }
        return false;
    }

    private JSONObject discussion(JSONObject q, Session s) {
        JSONObject g = find("discussionGroups", "groupId", str(q.get("groupId")));
        if (g == null || !member(g, s.id())) throw fail("群组不存在或您已不在群组中");
        return g;
    }

    private static boolean member(JSONObject group, String userId) {
        for (Object o : group.getJSONArray("doctors")) if (userId.equals(((JSONObject) o).getString("userId"))) return true;
        return false;
    }

    /** Tells the IM stand-in who may post into the group. */
    private static void syncGroup(JSONObject g) {
        List<String> ids = new ArrayList<>();
        for (Object o : g.getJSONArray("doctors")) ids.add(((JSONObject) o).getString("userId"));
        ImCloud.setGroupMembers(g.getString("groupId"), ids);
    }

    private static JSONArray members(JSONArray given) {
        JSONArray out = new JSONArray();
        if (given != null) for (Object o : given) {
            JSONObject d = (JSONObject) o;
            out.add(obj("userId", d.get("userId"), "doctorName", d.get("doctorName"), "doctorId", d.get("doctorId")));
        }
        return out;
    }

    private static JSONObject friend(JSONObject d) {
        Object doctorId = get(d, "emrAccountInfo.emrUserId");
        return obj("userId", d.get("userId"), "doctorName", d.get("realName"), "doctorId", doctorId != null ? doctorId : get(d, "hisAccountInfo.doctorId"));
    }

    private static boolean serves(JSONObject doctor, String serviceCode) {
        JSONArray services = doctor.getJSONArray("services");
        return services != null && services.contains(serviceCode);
    }

    /** The doctor offers the service the request names (none named: any). */
    private static boolean servesAsked(Session s, JSONObject q) {
        return str(q.get("serviceCode")).isEmpty() || serves(s.doctor, str(q.get("serviceCode")));
    }

    private static String scheduleType(JSONObject sc) {
        long now = System.currentTimeMillis();
        return now < time(sc.getString("startTime")) ? "2" : now <= time(sc.getString("endTime")) ? "1" : "3";
    }

    // ---------------------------------------------------------------- small helpers

    private static Fail fail(String msg) { return new Fail("1", msg); }

    private static String str(Object o) { return o == null ? "" : o.toString(); }

    private static boolean in(String v, String... set) { return Arrays.asList(set).contains(v); }

    private static int num(JSONObject q, String key, int def) {
        String v = str(q.get(key));
        return v.matches("\\d+") ? Integer.parseInt(v) : def;
    }

    private static Object get(JSONObject rec, String path) {
        Object o = rec;
        for (Iterator<String> it = Arrays.asList(path.split("\\.")).iterator(); it.hasNext() && o != null; ) {
            o = o instanceof JSONObject ? ((JSONObject) o).get(it.next()) : null;
        }
        return o;
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static long time(String s) {
        String v = str(s);
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                if (v.length() == f.length()) return new SimpleDateFormat(f).parse(v).getTime();
            } catch (ParseException ignored) {
                // next format
            }
        }
        return 0;
    }

    private String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
