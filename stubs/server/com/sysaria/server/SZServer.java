package com.sysaria.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Stand-in for the SZ server, a game's server that can't be had here: kept in memory, on the
 * JDK's com.sun.net.httpserver, on this machine's loopback. Each action takes form fields and
 * answers {"code":0,"data":{..}} or {"code":N,"msg":".."}. main(port) runs it alone.
 */
public class SZServer {
    static final int DAILY_MINUTES = 90;
    private static final String BAD_ID_CARD = "身份证号码格式错误";

    private static HttpServer server;
    private static int nextId = 1000;
    private static final Map<String, String[]> accounts = new HashMap<>();
    private static final Map<String, Integer> adultStatus = new HashMap<>();
    private static final Map<String, Integer> onlineMinutes = new HashMap<>();
    /**
     * Each event received, as "uid event params".
     */
    public static final List<String> events = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    /**
     * Starts the server on that port of this machine, once.
     */
    public static synchronized void start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", SZServer::handle);
            server.start();
        }
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] field = pair.split("=", 2);
            form.put(field[0], field.length > 1 ? URLDecoder.decode(field[1], "UTF-8") : "");
        }
        JSONObject reply;
        try {
            reply = json("code", 0, "data", answer(exchange.getRequestURI().getPath().substring(1), form));
        } catch (Refusal refusal) {
            reply = json("code", refusal.code, "msg", refusal.getMessage());
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static JSONObject answer(String action, Map<String, String> form) throws Refusal {
        String uid = form.get("uid");
        String account = form.get("account");
        String password = form.get("password");
        switch (action) {
            case "register":
                if (empty(account) || empty(password)) {
                    throw new Refusal(1, "账号和密码不能为空");
                }
                if (accounts.containsKey(account)) {
                    throw new Refusal(29000, "账号已存在");
                }
                accounts.put(account, new String[]{password, String.valueOf(nextId++)});
                return json("LOGIN_ACCOUNT", account);
            case "login":
                String[] known = accounts.get(account);
                if (known == null || !known[0].equals(password)) {
                    throw new Refusal(1, "账号或密码错误");
                }
                return json("uid", known[1], "token", UUID.randomUUID().toString());
            case "order":
                return json("order_id", "SZ" + nextId++);
            case "cert_info":
                return json("adult_status", adultStatus.getOrDefault(uid, -1));
            case "cert":
                return json("adult_status", certify(uid, form.get("real_name"), form.get("id_card")));
            case "event":
                events.add(uid + " " + form.get("event") + " " + form.get("params"));
                return json();
            case "online_time":
                int minutes = onlineMinutes.merge(uid + LocalDate.now(), Integer.parseInt(form.get("minutes")), Integer::sum);
                if (minutes < DAILY_MINUTES) {
                    return json("is_popup", 0, "minutes_left", DAILY_MINUTES - minutes);
                }
                return json("is_popup", 1, "title", "游戏时间已用完", "message", "您今日的游戏时间已用完，请明天再来。");
            default:
                throw new Refusal(404, "没有这个接口: " + action);
        }
    }

    /**
     * 1 when the ID card's birth date (digits 7 to 14) is 18 years ago or more, else 0.
     */
    private static int certify(String uid, String realName, String idCard) throws Refusal {
        if (empty(realName)) {
            throw new Refusal(1, "姓名不能为空");
        }
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            throw new Refusal(1, BAD_ID_CARD);
        }
        LocalDate birth;
        try {
            birth = LocalDate.parse(idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (DateTimeParseException e) {
            throw new Refusal(1, BAD_ID_CARD);
        }
        int status = birth.plusYears(18).isAfter(LocalDate.now()) ? 0 : 1;
        adultStatus.put(uid, status);
        return status;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static JSONObject json(Object... namesAndValues) {
        JSONObject json = new JSONObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            try {
                json.put((String) namesAndValues[i], namesAndValues[i + 1]);
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
        }
        return json;
    }

    static class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
