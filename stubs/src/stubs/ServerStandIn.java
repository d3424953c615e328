/*
 * ServerStandIn: a stand-in for the app's backend server, which cannot be had.
 * It answers the eight addresses the app calls (/login, /appUpgrade, /download/<file>,
 * /getPerson, /updatePerson, /getRegionList, /getNeiList, /pushIo, /getStat), computing
 * every answer from seed.json (loaded from the class path at /stubs/seed.json) and from
 * what the app posts. State lives in memory only. It listens on the loopback address only.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServerStandIn {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] PERSON_FIELDS = {"idNo", "name", "sex", "mobileNo", "workUnit", "relType",
            "regionId", "regionName", "fkNeiId", "fkNeiName", "houseNo", "floorNo", "unitNo", "roomNo", "address",
            "remark", "isResidence", "isSojourn", "regResidence", "lastOutTime", "isOutState"};
    private static final String[] EDITABLE_FIELDS = {"name", "sex", "mobileNo", "workUnit", "relType", "regionId",
            "fkNeiId", "houseNo", "floorNo", "unitNo", "roomNo", "address", "remark", "isResidence", "isSojourn"};

    /** Shape of seed.json. */
    static class Seed {
        Map<String, String> version;
        List<Map<String, String>> users;
        List<Map<String, String>> regions;
        List<Map<String, String>> communities;
        List<Map<String, String>> persons;
    }

    /** One in/out report posted through /pushIo. */
    static class Report {
        String userId, personId, tempValue, ioType, mobileNo, gate;
        LocalDateTime time;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Object lock = new Object();
    private final List<Report> reports = new ArrayList<Report>();
    private Seed seed;
    private HttpServer server;

    public static ServerStandIn start(int port) throws IOException {
        ServerStandIn s = new ServerStandIn();
        s.seed = s.loadSeed();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ServerStandIn s = start(port);
        System.out.println("ServerStandIn listening on http://localhost:" + s.port() + "/");
    }

    private Seed loadSeed() throws IOException {
        InputStream in = ServerStandIn.class.getResourceAsStream("/stubs/seed.json");
        if (in == null) {
            throw new IOException("/stubs/seed.json not found on the class path");
        }
        try {
            return gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } finally {
            in.close();
        }
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (method.equals("GET") && path.startsWith("/download/")) {
                download(ex, path.substring("/download/".length()));
            } else if (!method.equals("POST")) {
                sendStatus(ex, 405);
            } else {
                Map<String, String> form = parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
                Map<String, Object> answer;
                synchronized (lock) {
                    answer = answer(path, form);
                }
                if (answer == null) {
                    sendStatus(ex, 404);
                } else {
                    send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
                }
            }
        } finally {
            ex.close();
        }
    }

    /** The answer to an address, or null for an unknown one. */
    private Map<String, Object> answer(String path, Map<String, String> f) {
        switch (path) {
            case "/login": return login(f);
            case "/appUpgrade": return appUpgrade(f);
            case "/getPerson": return getPerson(f);
            case "/updatePerson": return updatePerson(f);
            case "/getRegionList": return getRegionList();
            case "/getNeiList": return getNeiList(f);
            case "/pushIo": return pushIo(f);
            case "/getStat": return getStat(f);
            default: return null;
        }
    }

    private void download(HttpExchange ex, String name) throws IOException {
        InputStream in = name.equals(seed.version.get("file"))
                ? ServerStandIn.class.getResourceAsStream("/stubs/" + name) : null;
        if (in == null) {
            sendStatus(ex, 404);
            return;
        }
        byte[] body;
        try {
            body = readAll(in);
        } finally {
            in.close();
        }
        send(ex, 200, "application/vnd.android.package-archive", body);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void sendStatus(HttpExchange ex, int status) throws IOException {
        send(ex, status, "text/plain; charset=utf-8", (status + "\n").getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    private static Map<String, Object> reply(boolean flag, String msg, Object data) {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("flag", flag);
        r.put("msg", msg);
        if (data != null) r.put("data", data);
        return r;
    }

    private static String param(Map<String, String> f, String key) {
        String v = f.get(key);
        return v == null ? "" : v;
    }

    /** Copies the given keys of a stored record into a new ordered map (absent values become ""). */
    private static Map<String, String> pick(Map<String, String> src, String... keys) {
        Map<String, String> d = new LinkedHashMap<String, String>();
        for (String k : keys) {
            d.put(k, src.get(k) == null ? "" : src.get(k));
        }
        return d;
    }

    private static Map<String, String> find(List<Map<String, String>> list, String key, String value) {
        for (Map<String, String> m : list) {
            if (value.equals(m.get(key))) return m;
        }
        return null;
    }

    // ---- the addresses ----

    private Map<String, Object> login(Map<String, String> f) {
        Map<String, String> u = find(seed.users, "userName", param(f, "userName"));
        if (u == null || !u.get("password").equals(param(f, "password"))) {
            return reply(false, "用户名或密码错误", null);
        }
        return reply(true, "登录成功", pick(u, "id", "realname", "departName"));
    }

    private Map<String, Object> appUpgrade(Map<String, String> f) {
        Map<String, String> v = seed.version;
        boolean newer = compareVersions(v.get("versionNo"), param(f, "versionNo")) > 0;
        Map<String, String> d = pick(v, "versionNo", "pubDate", "synopsis");
        d.put("downloadUrl", "http://localhost:" + port() + "/download/" + v.get("file"));
        d.put("isUpdate", newer ? "是" : "否");
        return reply(true, newer ? "发现新版本" : "已是最新版本", d);
    }

    /** Compares dotted versions numerically part by part; missing or non-numeric parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] pa = a.trim().split("\\."), pb = b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int c = Long.compare(leadingNumber(pa, i), leadingNumber(pb, i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static long leadingNumber(String[] parts, int i) {
        String s = i < parts.length ? parts[i].trim() : "";
        int end = 0;
        while (end < s.length() && end < 18 && Character.isDigit(s.charAt(end))) end++;
        return end == 0 ? 0 : Long.parseLong(s.substring(0, end));
    }

    private Map<String, Object> getPerson(Map<String, String> f) {
        Map<String, String> p = find(seed.persons, "idNo", param(f, "personId"));
        return p == null ? reply(false, "查无此人", null) : reply(true, "查询成功", personView(p));
    }

    private Map<String, String> personView(Map<String, String> p) {
        Map<String, String> region = find(seed.regions, "id", p.get("regionId"));
        Map<String, String> nei = find(seed.communities, "id", p.get("fkNeiId"));
        Map<String, String> v = pick(p, PERSON_FIELDS);
        v.put("regionName", region == null ? "" : region.get("name"));
        v.put("fkNeiName", nei == null ? "" : nei.get("neiName"));
        v.put("isOutState", inIsolation(p) ? "不可以" : "可以");
        return v;
    }

    private static boolean inIsolation(Map<String, String> p) {
        String end = p.get("isolationEnd");
        if (end == null || end.isEmpty()) return false;
        try {
            return !LocalDate.now().isAfter(LocalDate.parse(end));
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    private Map<String, Object> updatePerson(Map<String, String> f) {
        Map<String, String> p = find(seed.persons, "idNo", param(f, "idNo"));
        if (p == null) return reply(false, "查无此人", null);
        String regionId = f.containsKey("regionId") ? f.get("regionId") : p.get("regionId");
        String neiId = f.containsKey("fkNeiId") ? f.get("fkNeiId") : p.get("fkNeiId");
        if (find(seed.regions, "id", regionId) == null) return reply(false, "县/区不存在", null);
        Map<String, String> nei = find(seed.communities, "id", neiId);
        if (nei == null || !regionId.equals(nei.get("regionId"))) return reply(false, "小区不存在", null);
        for (String k : EDITABLE_FIELDS) {
            if (f.containsKey(k)) p.put(k, f.get(k));
        }
        return reply(true, "修改成功", null);
    }

    private Map<String, Object> getRegionList() {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (Map<String, String> r : seed.regions) {
            list.add(pick(r, "id", "name"));
        }
        return reply(true, "查询成功", list);
    }

    private Map<String, Object> getNeiList(Map<String, String> f) {
        String regionId = param(f, "regionId");
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (Map<String, String> c : seed.communities) {
            if (regionId.equals(c.get("regionId"))) list.add(pick(c, "id", "neiName"));
        }
        return reply(true, "查询成功", list);
    }

    private Map<String, Object> pushIo(Map<String, String> f) {
        Map<String, String> u = find(seed.users, "id", param(f, "userId"));
        if (u == null) return reply(false, "用户不存在", null);
        Map<String, String> p = find(seed.persons, "idNo", param(f, "personId"));
        if (p == null) return reply(false, "查无此人", null);
        String ioType = param(f, "ioType");
        if (!ioType.equals("出门") && !ioType.equals("进门")) return reply(false, "类型错误", null);
        Report r = new Report();
        r.userId = u.get("id");
        r.personId = p.get("idNo");
        r.tempValue = param(f, "tempValue");
        r.ioType = ioType;
        r.mobileNo = param(f, "mobileNo");
        r.gate = u.get("gate");
        r.time = LocalDateTime.now();
        reports.add(r);
        if (ioType.equals("出门")) p.put("lastOutTime", r.time.format(TIME));
        return reply(true, "上报成功", null);
    }

    private Map<String, Object> getStat(Map<String, String> f) {
        String statType = param(f, "statType");
        LocalDate today = LocalDate.now();
        LocalDate from;
        if (statType.equals("day")) from = today;
        else if (statType.equals("week")) from = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        else if (statType.equals("month")) from = today.withDayOfMonth(1);
        else return reply(false, "统计类型错误", null);
        LocalDateTime since = from.atStartOfDay();
        String userId = param(f, "userId");
        Map<String, String> d = new LinkedHashMap<String, String>();
        d.put("statType", statType);
        for (String scope : new String[] {"all", "part"}) {
            for (String gate : new String[] {"nei", "point"}) {
                for (String io : new String[] {"进门", "出门"}) {
                    int n = 0;
                    for (Report r : reports) {
                        if (!r.time.isBefore(since) && gate.equals(r.gate) && io.equals(r.ioType)
                                && (scope.equals("all") || r.userId.equals(userId))) n++;
                    }
                    String key = scope + (gate.equals("nei") ? "Nei" : "Point") + (io.equals("进门") ? "In" : "Out");
                    d.put(key, String.valueOf(n));
                }
            }
        }
        return reply(true, "查询成功", d);
    }
}
