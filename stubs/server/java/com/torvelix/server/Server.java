// Stands in for the calendar app's server, which can't be had: a small HTTP server on this machine
// that keeps users, tokens, reminders, settings, feedback and uploads in memory, computes day details
// and holidays with the lunar library (cn.6tail:lunar), and serves history of today, weather, advert,
// share and about data from its data files (resources/server/*). The SMS and picture-code senders are
// stand-ins that print the code they send to this server's log (System.out).
package com.torvelix.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.nlf.calendar.Holiday;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.HolidayUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Year;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class Server {

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    /** The reminder switches: parameter name -> field name (RemiIndex), kept on the user. */
    private static final Map<String, String> SWITCHES = new LinkedHashMap<>();

    static {
        SWITCHES.put("is_on", "isOn");
        SWITCHES.put("birthday_on", "birthdayOn");
        SWITCHES.put("anniversary_on", "anniversaryOn");
        SWITCHES.put("calendar_on", "scheduleOn");
    }

    /** A handler answers the data of a call, or throws {@link Fail} for an error answer. */
    interface Route {
        Object handle(Req r) throws Exception;
    }

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final Random random = new Random();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> picCodes = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, String> lastPic = new HashMap<>();
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final List<Map<String, Object>> reminders = new ArrayList<>();
    private final List<Map<String, Object>> feedbacks = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> uploadTypes = new HashMap<>();
    private final List<String> asked = new ArrayList<>();
    private int nextId = 1;

    private final Map<String, List<Map<String, Object>>> history;
    private final Map<String, Map<String, Object>> weather;
    private final Map<String, Object> about;
    private final Map<String, Object> advert;
    private final Map<String, Object> share;

    static {
        // lunar 1.6.3 knows the official rest and make-up work days up to 2023; later years come
        // from holidays.txt in the library's own record format.
        HolidayUtil.fix(readResource("holidays.txt").replaceAll("(?m)#.*$", "").replaceAll("\\s", ""));
    }

    private Server(int port) throws IOException {
        history = GSON.fromJson(readResource("history.json"), new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
        weather = GSON.fromJson(readResource("weather.json"), new TypeToken<Map<String, Map<String, Object>>>() { }.getType());
        about = GSON.fromJson(readResource("about.json"), new TypeToken<Map<String, Object>>() { }.getType());
        advert = GSON.fromJson(readResource("advert.json"), new TypeToken<Map<String, Object>>() { }.getType());
        share = GSON.fromJson(readResource("share.json"), new TypeToken<Map<String, Object>>() { }.getType());
        addRoutes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        log("calendar server on http://127.0.0.1:" + port() + "/");
    }

    /** Starts a server on the port (0 takes a free one). */
    public static Server start(int port) {
        try {
            return new Server(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        start(Integer.parseInt(System.getProperty("calendar.server.port", "8765")));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    // ---- what tests read (the "log" of the stand-in senders, and the kept records) ----

    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    public synchronized String lastPicCode(String device) {
        return lastPic.get(device);
    }

    public synchronized List<Map<String, Object>> users() {
        return copy(new ArrayList<>(users.values()));
    }

    public synchronized List<Map<String, Object>> reminders() {
        return copy(reminders);
    }

    public synchronized List<Map<String, Object>> feedbacks() {
        return copy(feedbacks);
    }

    /** Each call asked for, as its path and its parameters in key order: "/calendar/holiday {month=5, year=2024}". */
    public synchronized List<String> asked() {
        return new ArrayList<>(asked);
    }

    private static List<Map<String, Object>> copy(List<Map<String, Object>> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : list) out.add(new LinkedHashMap<>(m));
        return out;
    }

    // ---- the calls ----

    private void addRoutes() {
        // accounts
        routes.put("verify/pic", r -> picCode(r));
        routes.put("verify/sms", r -> {
            String device = r.get("device_id");
            String pic = picCodes.get(device);
            if (pic == null || !pic.equalsIgnoreCase(r.get("verify_code"))) throw new Fail(1, "图形验证码错误");
            picCodes.remove(device);
            String phone = r.get("phone");
            if (!phone.matches("1\\d{10}")) throw new Fail(1, "手机号格式不正确");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(phone + "|" + r.get("type"), code);
            lastSms.put(phone, code);
            log("SMS (" + r.get("type") + ") to " + phone + ": " + code);
            return null;
        });
        routes.put("account/login", r -> {
            String phone = r.get("phone");
            takeSmsCode(phone, "login", r.get("phone_code"));
            Map<String, Object> user = userByPhone(phone);
            if (user == null) {
                user = new LinkedHashMap<>();
                user.put("uid", String.valueOf(nextId++));
                user.put("phone", phone);
                user.put("nickName", "用户" + phone.substring(phone.length() - 4));
                user.put("sex", "0");
                user.put("birthday", 0L);
                user.put("residence", "");
                user.put("avatar", "");
                user.put("qqId", "");
                user.put("qqName", "");
                user.put("wxId", "");
                user.put("wxName", "");
                for (String k : SWITCHES.values()) user.put(k, 1);
                users.put((String) user.get("uid"), user);
                log("new user " + user.get("uid") + " for " + phone);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, (String) user.get("uid"));
            Map<String, Object> data = userView(user);
            data.put("token", token);
            return data;
        });
        routes.put("account/logout", r -> {
            if (tokens.remove(r.get("token_id")) == null) throw new Fail(2, "请先登录");
            return null;
        });
        routes.put("user/info", r -> userView(user(r)));
        routes.put("user/update", r -> {
            Map<String, Object> user = user(r);
            if (r.params.containsKey("nick_name")) user.put("nickName", r.get("nick_name"));
            if (r.params.containsKey("sex")) user.put("sex", r.get("sex"));
            if (r.params.containsKey("birthday")) user.put("birthday", Long.parseLong(r.get("birthday")));
            if (r.params.containsKey("residence")) user.put("residence", r.get("residence"));
            return null;
        });
        routes.put("user/bind_phone", r -> {
            Map<String, Object> user = user(r);
            String phone = r.get("phone");
            takeSmsCode(phone, "modify_phone", r.get("phone_code"));
            Map<String, Object> other = userByPhone(phone);
            if (other != null && other != user) throw new Fail(1, "该手机号已绑定其他账号");
            user.put("phone", phone);
            return null;
        });
        routes.put("user/bind_platform", r -> {
            Map<String, Object> user = user(r);
            String type = r.get("type");
            if (!type.equals("qq") && !type.equals("weixin")) throw new Fail(1, "不支持的绑定类型");
            String prefix = type.equals("qq") ? "qq" : "wx";
            user.put(prefix + "Id", r.get("open_id"));
            user.put(prefix + "Name", r.get("nickname"));
            return null;
        });

        // reminders
        routes.put("remind/add", r -> {
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("id", String.valueOf(nextId++));
            rec.put("uid", user(r).get("uid"));
            rec.put("type", Integer.parseInt(r.get("type")));
            fillReminder(rec, r);
            reminders.add(rec);
            return null;
        });
        routes.put("remind/update", r -> {
            fillReminder(ownReminder(r, r.get("")), r);
            return null;
        });
        routes.put("remind/delete", r -> {
            reminders.remove(ownReminder(r, r.get("id")));
            return null;
        });
        routes.put("remind/list", r -> remindList(user(r), Integer.parseInt(r.get("type"))));
        routes.put("remind/day", r -> {
            Object uid = user(r).get("uid");
            LocalDate day = date(r.get("cur_date"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> rec : reminders) {
                if (!uid.equals(rec.get("uid")) || !day.equals(nextOn(rec, day))) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("type", rec.get("type"));
                item.put("tip", ((String) rec.get("time")).isEmpty() ? "全天" : rec.get("time"));
                item.put("body", rec.get("body"));
                out.add(item);
            }
            return out;
        });
        routes.put("settings/index", r -> {
            Map<String, Object> user = user(r);
            Map<String, Object> out = new LinkedHashMap<>();
            for (String k : SWITCHES.values()) out.put(k, user.get(k));
            return out;
        });
        routes.put("settings/update", r -> {
            Map<String, Object> user = user(r);
            for (Map.Entry<String, String> e : SWITCHES.entrySet()) {
                if (r.params.containsKey(e.getKey())) user.put(e.getValue(), Integer.parseInt(r.get(e.getKey())));
            }
            return null;
        });

        // calendar
        routes.put("calendar/day", r -> dayInfo(date(r.get("date"))));
        routes.put("calendar/holiday", r -> {
            List<Long> xiu = new ArrayList<>();
            List<Long> ban = new ArrayList<>();
            for (Holiday h : HolidayUtil.getHolidays(Integer.parseInt(r.get("year")), Integer.parseInt(r.get("month")))) {
                (h.isWork() ? ban : xiu).add(LocalDate.parse(h.getDay()).atTime(12, 0).toEpochSecond(ZoneOffset.UTC));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("xiu", xiu);
            out.put("ban", ban);
            return out;
        });
        routes.put("calendar/history", r -> {
            List<Map<String, Object>> list = history.get(r.get("date"));
            return list == null ? new ArrayList<>() : list;
        });
        routes.put("calendar/weather", r -> {
            Map<String, Object> w = weather.get(r.get("city").replaceAll("市$", ""));
            if (w == null) throw new Fail(1, "没有该城市天气");
            return w;
        });

        // app data, feedback
        routes.put("app/about", r -> about);
        routes.put("app/advert", r -> withBase(advert, r, "img", "url"));
        routes.put("app/share", r -> withBase(share, r, "image"));
        routes.put("feedback/upload", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = 0; i < r.files.size(); i++) {
                int id = nextId++;
                uploads.put(String.valueOf(id), r.files.get(i));
                uploadTypes.put(String.valueOf(id), r.fileTypes.get(i));
                Map<String, Object> pic = new LinkedHashMap<>();
                pic.put("id", id);
                pic.put("img", baseUrl(r) + "upload/" + id);
                out.add(pic);
            }
            return out;
        });
        routes.put("feedback/send", r -> {
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("id", String.valueOf(nextId++));
            String uid = tokens.get(r.token());
            rec.put("uid", uid == null ? "" : uid);
            rec.put("type", r.get("type"));
            rec.put("contact", r.get("contact"));
            rec.put("content", r.get("content"));
            rec.put("img", r.get("img"));
            feedbacks.add(rec);
            return null;
        });
    }

    // ---- accounts ----

    private Object picCode(Req r) throws IOException {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
        String device = r.get("device_id");
        picCodes.put(device, code.toString());
        lastPic.put(device, code.toString());
        log("picture code for " + device + ": " + code);
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, 100, 40);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(0xFFFFFF)));
            g.drawLine(random.nextInt(100), random.nextInt(40), random.nextInt(100), random.nextInt(40));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(random.nextInt(0x80), random.nextInt(0x80), random.nextInt(0x80)));
            g.drawString(String.valueOf(code.charAt(i)), 8 + i * 22, 30 + random.nextInt(5));
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return new Raw("image/png", png.toByteArray());
    }

    /** An SMS code is good once, for the phone and purpose it was sent for. */
    private void takeSmsCode(String phone, String type, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone + "|" + type))) throw new Fail(1, "验证码错误");
        smsCodes.remove(phone + "|" + type);
    }

    private Map<String, Object> userByPhone(String phone) {
        for (Map<String, Object> u : users.values()) if (phone.equals(u.get("phone"))) return u;
        return null;
    }

    private Map<String, Object> user(Req r) {
        String uid = tokens.get(r.token());
        if (uid == null) throw new Fail(2, "请先登录");
        return users.get(uid);
    }

    private static Map<String, Object> userView(Map<String, Object> user) {
        Map<String, Object> out = new LinkedHashMap<>(user);
        out.keySet().removeAll(SWITCHES.values());
        return out;
    }

    // ---- reminders ----

    private Map<String, Object> ownReminder(Req r, String id) {
        Object uid = user(r).get("uid");
        for (Map<String, Object> rec : reminders) {
            if (rec.get("id").equals(id) && rec.get("uid").equals(uid)) return rec;
        }
        throw new Fail(1, "记录不存在");
    }

    /**
     * Takes body, remind, send_time and ignore_year. send_time is read by its numbers: year month day
     * [hour minute], or month day; with fewer (empty, or a year only) the record keeps its date, or a
     * new one takes the day it is added.
     */
    private void fillReminder(Map<String, Object> rec, Req r) {
        List<Integer> n = new ArrayList<>();
        Matcher m = Pattern.compile("\\d+").matcher(r.get("send_time"));
        while (m.find()) n.add(Integer.parseInt(m.group()));
        rec.put("body", r.get("body"));
        rec.put("remind", r.params.containsKey("remind") ? Integer.parseInt(r.get("remind")) : 1);
        rec.put("send_time", r.get("send_time"));
        boolean noYear = n.size() == 2 || "1".equals(r.get("ignore_year"));
        if (n.size() >= 2) {
            int i = n.size() == 2 ? 0 : 1;
            rec.put("year", noYear ? 0 : n.get(0));
            rec.put("month", n.get(i));
            rec.put("day", n.get(i + 1));
            rec.put("time", n.size() >= 5 ? String.format("%02d:%02d", n.get(3), n.get(4)) : "");
        } else if (!rec.containsKey("month")) {
            LocalDate today = LocalDate.now();
            rec.put("year", noYear ? 0 : today.getYear());
            rec.put("month", today.getMonthValue());
            rec.put("day", today.getDayOfMonth());
            rec.put("time", "");
        }
        rec.put("ignore_year", (Integer) rec.get("year") == 0 ? 1 : 0);
    }

    /** The record's first day on or after from: yearly for birthdays and anniversaries, once for schedules. */
    private static LocalDate nextOn(Map<String, Object> rec, LocalDate from) {
        int year = (Integer) rec.get("year");
        int month = (Integer) rec.get("month");
        int day = (Integer) rec.get("day");
        if ((Integer) rec.get("type") == 3) {
            LocalDate d = LocalDate.of(year == 0 ? from.getYear() : year, month, day);
            return d.isBefore(from) ? null : d;
        }
        for (int y = Math.max(from.getYear(), year); ; y++) {
            if (month == 2 && day == 29 && !Year.isLeap(y)) continue;
            LocalDate d = LocalDate.of(y, month, day);
            if (!d.isBefore(from)) return d;
        }
    }

    /** The record's date as the app shows it: 2024年05月01日, 05月01日, or 2024年05月01日 09:30. */
    private static String tip(Map<String, Object> rec) {
        int year = (Integer) rec.get("year");
        String md = String.format("%02d月%02d日", rec.get("month"), rec.get("day"));
        String time = (String) rec.get("time");
        return (year == 0 ? "" : year + "年") + md + (time.isEmpty() ? "" : " " + time);
    }

    private Map<String, Object> remindList(Map<String, Object> user, int type) {
        LocalDate today = LocalDate.now();
        List<Map<String, Object>> todayList = new ArrayList<>();
        List<Map<String, Object>> laterList = new ArrayList<>();
        List<LocalDate> laterDays = new ArrayList<>();
        for (Map<String, Object> rec : reminders) {
            if (!rec.get("uid").equals(user.get("uid")) || (Integer) rec.get("type") != type) continue;
            LocalDate next = nextOn(rec, today);
            if (next == null) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", rec.get("id"));
            item.put("body", rec.get("body"));
            item.put("tip", tip(rec));
            item.put("remind", rec.get("remind"));
            if (next.equals(today)) {
                todayList.add(item);
            } else {
                int i = 0;
                while (i < laterDays.size() && !laterDays.get(i).isAfter(next)) i++;
                laterDays.add(i, next);
                laterList.add(i, item);
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("today", section("今天", todayList));
        out.put("later", section("以后", laterList));
        return out;
    }

    private static Map<String, Object> section(String title, List<Map<String, Object>> list) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("title", title);
        s.put("list", list);
        return s;
    }

    // ---- calendar ----

    private static Map<String, Object> dayInfo(LocalDate date) {
        Solar solar = Solar.fromYmd(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
        Lunar lunar = solar.getLunar();
        List<String> festivals = new ArrayList<>(solar.getFestivals());
        festivals.addAll(lunar.getFestivals());
        if (!lunar.getJieQi().isEmpty()) festivals.add(lunar.getJieQi());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("date", date.toString());
        out.put("lunar", lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
        out.put("weekday", "星期" + "一二三四五六日".charAt(date.getDayOfWeek().getValue() - 1));
        out.put("lunarYear", lunar.getYearInGanZhi());
        out.put("animalsYear", lunar.getYearShengXiao());
        out.put("suit", String.join(".", lunar.getDayYi()));
        out.put("avoid", String.join(".", lunar.getDayJi()));
        out.put("holiday", String.join(" ", festivals));
        return out;
    }

    /** Reads "2026-12-13" or "2026-1-5". */
    private static LocalDate date(String s) {
        String[] p = s.trim().split("-");
        if (p.length != 3) throw new Fail(1, "日期格式不正确");
        return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    // ---- HTTP ----

    /** An answer that is not JSON (the picture code, an uploaded file). */
    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Object answer;
        int status = 200;
        synchronized (this) {
            try {
                Req r = new Req(ex);
                asked.add(path + " " + new TreeMap<>(r.params));
                InputStream file = path.startsWith("/files/") && !path.contains("..")
                        ? Server.class.getResourceAsStream("/server" + path) : null;
                if (path.startsWith("/upload/") && uploads.containsKey(path.substring(8))) {
                    String id = path.substring(8);
                    answer = new Raw(uploadTypes.get(id), uploads.get(id));
                } else if (file != null) {
                    answer = new Raw(path.endsWith(".png") ? "image/png" : "text/html; charset=utf-8", readAll(file));
                } else {
                    Route route = routes.get(path.replaceAll("^/+|/+$", ""));
                    if (route == null) {
                        status = 404;
                        answer = envelope(1, "no such call: " + path, null);
                    } else {
                        Object data = route.handle(r);
                        answer = data instanceof Raw ? data : envelope(0, "ok", data);
                    }
                }
            } catch (Fail f) {
                answer = envelope(f.code, f.getMessage(), null);
            } catch (Exception e) {
                e.printStackTrace(System.out);
                answer = envelope(1, "bad request: " + e, null);
            }
        }
        log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + (answer instanceof Raw ? ((Raw) answer).type : answer));
        Raw raw = answer instanceof Raw ? (Raw) answer
                : new Raw("application/json; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(status, raw.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.bytes);
        }
    }

    private static String envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return GSON.toJson(m);
    }

    /** A copy of a data file's record with the named server-relative paths made absolute. */
    private static Map<String, Object> withBase(Map<String, Object> data, Req r, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>(data);
        for (String k : keys) {
            String v = (String) out.get(k);
            if (v != null && !v.isEmpty() && !v.contains("://")) out.put(k, baseUrl(r) + v);
        }
        return out;
    }

    private static String baseUrl(Req r) {
        return "http://" + r.ex.getRequestHeaders().getFirst("Host") + "/";
    }

    /** One request: its parameters (query string, then a form body or multipart fields) and files. */
    static final class Req {
        final HttpExchange ex;
        final Map<String, String> params = new LinkedHashMap<>();
        final List<byte[]> files = new ArrayList<>();
        final List<String> fileTypes = new ArrayList<>();

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        /** The logged-in caller's token comes in the "token" header. */
        String token() {
            String t = ex.getRequestHeaders().getFirst("token");
            return t == null ? "" : t;
        }

        private void parseForm(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(Pattern.quote("--" + boundary))) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd < 0) continue;
                String head = part.substring(0, headEnd);
                String content = part.substring(headEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                if (head.contains("filename=")) {
                    files.add(content.getBytes(StandardCharsets.ISO_8859_1));
                    Matcher ct = Pattern.compile("(?i)Content-Type:\\s*(\\S+)").matcher(head);
                    fileTypes.add(ct.find() ? ct.group(1) : "application/octet-stream");
                } else {
                    params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String readResource(String name) {
        try (Reader in = new InputStreamReader(Server.class.getResourceAsStream("/server/" + name), StandardCharsets.UTF_8)) {
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[4096];
            for (int n; (n = in.read(buf)) > 0; ) sb.append(buf, 0, n);
            return sb.toString();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void log(String line) {
        System.out.println("[server] " + line);
    }
}
