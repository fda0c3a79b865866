// Stand-in for the app's backend (its server can't be had here): a small working server on this
// machine, on the JDK's HttpServer. It keeps the users it is sent in memory for its life, checks
// passwords, and serves config, policy and VIP prices from stubs/backend-data.json. Every answer
// is JSON {code, msg, obj} as the app's models read it; code 200 is success. The same server also
// stands in for WeChat's sign-in API (sns/...) and, through WechatPayServer, WeChat Pay's unified
// order (pay/unifiedorder), neither of which can be reached here.
package com.prinonix.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class BackendServer {

    /** The data file, relative to the project folder unless the property backend.data names one. */
    public static final String DATA_FILE = System.getProperty("backend.data", "stubs/backend-data.json");

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, Account> users = new HashMap<>();
    /** WeChat access tokens issued, to the openid each stands for. */
    private final Map<String, String> wechatTokens = new HashMap<>();

    /** A stored user; pwd is the hash the app sends and is never sent back. */
    static final class Account {
        String username;
        String nickName;
        String loginType;
        int isVip;
        String vipType = "";
        String vipDay = "";
        String orderNo;
        transient String pwd;
    }

    private BackendServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(new File(DATA_FILE).toPath(), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::handle);
        server.createContext("/sns/", this::handle);
        server.createContext("/pay/unifiedorder", WechatPayServer::handle);
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    /** The base URL the app's relative paths resolve against. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        JsonObject answer;
        synchronized (this) {
            answer = path.startsWith("/sns/") ? wechat(path.substring("/sns/".length()), params)
                    : answer(path.substring("/api/".length()), params);
        }
        byte[] body = answer == null ? new byte[0] : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        send(exchange, answer == null ? 404 : 200, "application/json; charset=utf-8", body);
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * WeChat's sign-in API: a code is exchanged for a token and an openid (the same code always
     * gives the same openid), and a token it issued for the user's info. Failures answer errcode.
     */
    private JsonObject wechat(String name, Map<String, String> p) {
        JsonObject answer = new JsonObject();
        if (name.equals("oauth2/access_token") && !isEmpty(p.get("code"))) {
            String openid = "o" + UUID.nameUUIDFromBytes((p.get("appid") + ":" + p.get("code")).getBytes(StandardCharsets.UTF_8))
                    .toString().replace("-", "");
            String token = UUID.randomUUID().toString().replace("-", "");
            wechatTokens.put(token, openid);
            answer.addProperty("access_token", token);
            answer.addProperty("openid", openid);
        } else if (name.equals("oauth2/access_token")) {
            answer.addProperty("errcode", 40029);
            answer.addProperty("errmsg", "invalid code");
        } else if (name.equals("userinfo") && wechatTokens.containsKey(p.get("access_token"))
                && wechatTokens.get(p.get("access_token")).equals(p.get("openid"))) {
            answer.addProperty("openid", p.get("openid"));
            answer.addProperty("nickname", "微信用户" + p.get("openid").substring(1, 5));
        } else if (name.equals("userinfo")) {
            answer.addProperty("errcode", 40014);
            answer.addProperty("errmsg", "invalid access_token");
        } else {
            return null;
        }
        return answer;
    }

    /** The answer for one endpoint, or null for an unknown one (HTTP 404). */
    private JsonObject answer(String name, Map<String, String> p) {
        Account user = users.get(p.get("username"));
        switch (name) {
            case "queryConfigByKey": {
                JsonObject config = data.getAsJsonObject("configs").getAsJsonObject(p.get("key"));
                if (config == null) {
                    return reply(404, "没有该配置", null);
                }
                JsonObject answer = config.deepCopy();
                answer.addProperty("code", 200);
                answer.addProperty("msg", "成功");
                return answer;
            }
            case "getPolicy": {
                JsonObject policy = new JsonObject();
                policy.add("privContent", data.get("privContent"));
                return reply(200, "成功", policy);
            }
            case "doRegister":
                if (user != null) {
                    return reply(1, "账号已存在", null);
                }
                if (isEmpty(p.get("username")) || isEmpty(p.get("pwd"))) {
                    return reply(3, "账号或密码为空", null);
                }
                user = new Account();
                user.username = p.get("username");
                user.pwd = p.get("pwd");
                user.loginType = p.get("loginType");
                user.nickName = p.get("nickName");
                users.put(user.username, user);
                return reply(200, "注册成功", gson.toJsonTree(user));
            case "dologin":
                return passwordMatches(user, p.get("pwd"))
                        ? reply(200, "登录成功", gson.toJsonTree(user)) : reply(2, "账号或密码错误", null);
            case "delAccount":
                if (!passwordMatches(user, p.get("password"))) {
                    return reply(2, "账号或密码错误", null);
                }
                users.remove(user.username);
                return reply(200, "注销成功", null);
            case "changePassword":
                if (!passwordMatches(user, p.get("pwd"))) {
                    return reply(2, "原密码错误", null);
                }
                if (isEmpty(p.get("newPwd"))) {
                    return reply(3, "新密码为空", null);
                }
                user.pwd = p.get("newPwd");
                return reply(200, "修改成功", gson.toJsonTree(user));
            case "queryVipPriceByKey":
                return reply(200, "成功", data.get("vipPrices"));
            case "updateVip":
                if (!passwordMatches(user, p.get("psw"))) {
                    return reply(2, "账号或密码错误", null);
                }
                user.isVip = 1;
                user.vipType = p.get("vipType");
                // days left: a year, a month, or none for the permanent type "0"
                user.vipDay = "1".equals(user.vipType) ? "365" : "2".equals(user.vipType) ? "30" : "";
                user.orderNo = p.get("orderNo");
                return reply(200, "开通成功", gson.toJsonTree(user));
            default:
                return null;
        }
    }

    private static boolean passwordMatches(Account user, String pwd) {
        return user != null && user.pwd.equals(pwd);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static JsonObject reply(int code, String msg, JsonElement obj) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("obj", obj);
        return reply;
    }

    /** Form-encoded k=v&k=v into a map. */
    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    /** Runs the server alone: port from the first argument or backend.port, else 8765. */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "8765"));
        BackendServer backend = start(port);
        System.out.println("backend stand-in on " + backend.url());
    }
}
