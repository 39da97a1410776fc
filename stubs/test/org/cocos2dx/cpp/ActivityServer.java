// Stand-in for the game's activity server (app.example:9448, which stubs/hosts points at this
// machine), on the JDK's com.sun.net.httpserver at 127.0.0.1:9448. It answers /act/award.php,
// /yzwdAct/Exchange/code.php and /complain/index.php from what it receives and the small tables it
// holds; an unknown request gets status 400. The last JSON body it parsed stays in `received`.
package org.cocos2dx.cpp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityServer implements HttpHandler {

    private static final Map<String, int[]> PROBABILITY = new HashMap<>();
    private static final Map<String, Integer> CODES = new HashMap<>();

    static {
        PROBABILITY.put("ZhuanPan", new int[] {10, 20, 70});
        PROBABILITY.put("eggs", new int[] {5, 15, 80});
        PROBABILITY.put("shouji", new int[] {30, 30, 40});
        PROBABILITY.put("jieri", new int[] {1, 9, 90});
        CODES.put("GIFT2026", 3);
    }

    private final List<String> enabled;
    private final Map<String, Integer> counts = new HashMap<>();
    private final HttpServer server;
    volatile JSONObject received;

    /** Starts with the given activity types enabled; none given enables ZhuanPan, eggs, shouji and jieri. */
    public ActivityServer(String... types) throws IOException {
        enabled = Arrays.asList(types.length > 0 ? types : PROBABILITY.keySet().toArray(new String[0]));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 9448), 0);
        server.createContext("/", this);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            answer = answer(exchange.getRequestURI().getPath(), exchange.getRequestURI().getQuery(), body);
        } catch (Exception e) {
            status = 400;
            answer = String.valueOf(e.getMessage());
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private synchronized String answer(String path, String query, String body) throws Exception {
        if (path.equals("/yzwdAct/Exchange/code.php") && query.startsWith("code=")) {
            Integer code = CODES.get(query.substring("code=".length()));
            return code == null ? "{\"status\":\"0\"}" : "{\"status\":\"1\",\"code\":" + code + "}";
        }
        JSONObject in = received = new JSONObject(body);
        if (path.equals("/complain/index.php") && "act=feedback".equals(query)) {
            return in.optString("content").isEmpty() ? "fail" : "ok";
        }
        if (!path.equals("/act/award.php") || query == null) {
            throw new IllegalArgumentException("unknown request " + path);
        }
        String type = in.optString("ActivityType");
        String player = in.optString("IMEI").isEmpty() ? in.optString("MAC") : in.optString("IMEI");
        JSONObject out = new JSONObject();
        switch (query) {
            case "act=status":
                out.put("ActivityEnabled", enabled.contains(type));
                break;
            case "act=click":
                boolean open = enabled.contains(type) && PROBABILITY.containsKey(type);
                out.put("UserEnabled", open ? -1 : 0);
                if (open) {
                    out.put("Probability", new JSONArray(PROBABILITY.get(type)));
                }
                break;
            case "act=getAward":
                out.put("SaveSuccessful", in.has("AwardID"));
                break;
            case "act=exchange":
                out.put("Successful", !in.optString("PhoneNum").isEmpty()
                        && !in.optString("UserName").isEmpty() && !in.optString("Address").isEmpty());
                break;
            case "act=getjieri":
                counts.put(player, in.getInt("allAcount"));
                out.put("SaveSuccessful", true);
                break;
            case "act=jieriOrder":
                int mine = counts.containsKey(player) ? counts.get(player) : 0;
                int rank = 1;
                for (int count : counts.values()) {
                    if (count > mine) {
                        rank++;
                    }
                }
                out.put("OrderBy", rank);
                break;
            default:
                throw new IllegalArgumentException("unknown " + query);
        }
        return out.toString();
    }
}
