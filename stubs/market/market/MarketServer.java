// Stand-in for the market server.
package market;

import com.google.gson.*;
import com.sun.net.httpserver.HttpServer;
import org.web3j.crypto.*;

import java.io.*;
import java.net.*;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class MarketServer {

    public final JsonObject users;
    private String issued;
    private final HttpServer server;

    record Reply(int code, String msg, Object data) {

        Reply(Object data) {
            this(200, "ok", data);
        }
    }

    public MarketServer(String url) throws IOException {
        users = JsonParser.parseReader(new FileReader("stubs/market/market.json", UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("localhost", URI.create(url).getPort()), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                form.put(pair.split("=")[0], URLDecoder.decode(pair.split("=", 2)[1], UTF_8));
            }
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(new Gson().toJson(reply(exchange.getRequestURI().getPath(), form, exchange.getRequestHeaders().getFirst("token"))).getBytes(UTF_8));
            exchange.close();
        });
        server.start();
    }

    public void stop() { server.stop(0); }

    private Reply reply(String path, Map<String, String> form, String token) {
        JsonObject user = users.getAsJsonObject(form.get("email"));
        if (path.equals("/user/signSrc")) {
            issued = UUID.randomUUID().toString();
            return new Reply(issued);
        }
        if (path.equals("/user/auth")) {
            try {
                String signer = Keys.getAddress(Sign.signedPrefixedMessageToKey((issued + form.get("timestamp")).getBytes(UTF_8), Sign.signatureDataFromHex(form.get("sign"))));
                if (user != null && ("0x" + signer).equalsIgnoreCase(form.get("address"))) {
                    user.addProperty("token", UUID.randomUUID().toString());
                    return new Reply(user.get("token"));
                }
            } catch (Exception e) {
            }
            return new Reply(500, "签名无效", null);
        }
        if (user == null || !new JsonPrimitive(token).equals(user.get("token"))) {
            return new Reply(300, "需要授权", null);
        }
        List<JsonElement> orders = user.getAsJsonArray("orders").asList();
        if (path.equals("/order/cancel")) {
            for (JsonElement order : orders) {
                JsonObject unpaid = order.getAsJsonObject();
                if (new JsonPrimitive(form.get("orderNo")).equals(unpaid.get("orderNo")) && unpaid.get("status").getAsInt() == 0) {
                    unpaid.addProperty("status", 2);
                    return new Reply(null);
                }
            }
            return new Reply(500, "该订单不能取消", null);
        }
        return switch (path) {
            case "/user/info" -> new Reply(user.get("info"));
            case "/score/list" -> new Reply(user.getAsJsonObject("records").get(form.get("type")));
            case "/order/list" -> new Reply(Map.of("list", orders.stream().skip(Math.max(0, Integer.parseInt(form.get("page")) * 10 - 10)).limit(10).toList()));
            default -> new Reply(500, "未知请求", null);
        };
    }
}
