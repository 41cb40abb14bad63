package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the shop server that the app's EnjoyApiService asks, which can't be had here: a
 * small HTTP server on 127.0.0.1 that answers every path the app calls, in the envelope
 * CommonResponse reads (code "0" on success), keeping users, codes, orders, coins, recycle
 * orders, addresses, messages and feedback in memory. Goods, banners and messages come from
 * stubs/shop-seed.json. SMS codes are written to its log.
 * Start: ShopServer [port] [seed file]; port 0 picks a free one.
 */
public class ShopServer {

    static final String OK = "0";
    static final String NOT_LOGGED_IN = "101008";
    static final String WRONG_PAY_PWD = "101016";
    static final String CODE_NEEDED = "104002";
    /** The keys the app signs its SMS-code requests with. */
    static final String[] SIGN_KEYS = {"SIGN_KEY_PLACEHOLDER", "YOUR_SIGN_KEY"};

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final JsonObject seed;
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<RecycleOrder> recycleOrders = new ArrayList<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private int nextId = 1;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String seedFile = args.length > 1 ? args[1] : "stubs/shop-seed.json";
        ShopServer server = start(port, seedFile);
        log("listening on http://127.0.0.1:" + server.port() + "/");
    }

    public static ShopServer start(int port, String seedFile) throws IOException {
        return new ShopServer(port, new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8));
    }

    private ShopServer(int port, String seedJson) throws IOException {
        seed = new JsonParser().parse(seedJson).getAsJsonObject();
        registerRoutes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address the app reaches this server at, which its pictures are served under. */
    private String address() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code last written to the log for this phone and code type, or null. */
    public synchronized String lastCode(String phone, String type) {
        return codes.get(phone + "|" + type);
    }

    /** Whether a phone belongs to a user, as logging in with it would find. */
    public synchronized boolean hasUser(String phone) {
        return usersByPhone.containsKey(phone);
    }

    /** A user's snail-coin balance, as the user centre reports it. */
    public synchronized int coins(String phone) {
        return usersByPhone.get(phone).coin;
    }

    /** Whether a user's trade password is this one, as a payment would check it. */
    public synchronized boolean tradePasswordIs(String phone, String password) {
        return password.equals(usersByPhone.get(phone).payPwd);
    }

    static void log(String line) {
        System.out.println("[shop-server] " + line);
    }

    // ---------------------------------------------------------------- plumbing

    interface Handler {
        Object handle(Request request) throws ApiError;
    }

    static class ApiError extends Exception {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static ApiError fail(String message) {
        return new ApiError("1", message);
    }

    class Request {
        final Map<String, String> params = new HashMap<>();
        final String token;
        String body = "";

        Request(HttpExchange exchange) throws IOException {
            token = exchange.getRequestHeaders().getFirst("X-USER-TOKEN");
            parse(exchange.getRequestURI().getRawQuery());
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(body);
            }
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.put(key, value);
            }
        }

        String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        User user() throws ApiError {
            User user = token == null ? null : usersByToken.get(token);
            if (user == null) {
                throw new ApiError(NOT_LOGGED_IN, "未登录，请登录");
            }
            return user;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject envelope = new JsonObject();
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            // every picture it names is one plain image
            byte[] png = Files.readAllBytes(Paths.get("stubs", "picture.png"));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
            return;
        }
        synchronized (this) {
            Handler handler = routes.get(exchange.getRequestMethod() + " " + path);
            try {
                if (handler == null) {
                    throw new ApiError("404", "no such path: " + path);
                }
                Object data = handler.handle(new Request(exchange));
                envelope.addProperty("code", OK);
                envelope.addProperty("message", "success");
                envelope.add("data", gson.toJsonTree(data));
            } catch (ApiError e) {
                envelope.addProperty("code", e.code);
                envelope.addProperty("message", e.getMessage());
            }
        }
        log(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + envelope.get("code").getAsString());
        byte[] bytes = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void get(String path, Handler handler) {
        routes.put("GET " + path, handler);
    }

    private void post(String path, Handler handler) {
        routes.put("POST " + path, handler);
    }

    // ---------------------------------------------------------------- state

    static class User {
        String id, phone, password, token, nickname, avatar = "", payPwd, realName = "", idNum = "";
        int coin, failedLogins;
        final Map<String, Map<String, String>> payAccounts = new LinkedHashMap<>();
        final List<Map<String, Object>> addresses = new ArrayList<>();
        final List<Map<String, Object>> coinHistory = new ArrayList<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
        final List<Map<String, Object>> gameRecords = new ArrayList<>();
        final Map<String, Integer> recyclable = new LinkedHashMap<>();
        final List<String> feedback = new ArrayList<>();
    }

    static class Order {
        String orderNo, userId, status, createdAt, addressId;
        JsonObject goods;
        int buyNum;
        BigDecimal amount;
        Map<String, String> extraInput;
    }

    static class RecycleOrder {
        String id, orderNo, userId, status, createdAt, method, account;
        JsonObject goods;
        int quantity;
        BigDecimal total;
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA).format(new Date());
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private JsonObject goods(String skuId) throws ApiError {
        for (JsonElement element : seed.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if (goods.get("itemSkuId").getAsString().equals(skuId)) {
                return goods;
            }
        }
        throw fail("商品不存在");
    }

    private static String str(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private Map<String, Object> goodsItem(JsonObject goods) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String name : new String[]{"firstAreaId", "secondAreaId", "itemSkuId"}) {
            item.put(name, goods.get(name).getAsInt());
        }
        for (String name : new String[]{"itemNameBrief", "priceFmt", "priceUnit", "discountRemark", "canRecycle", "secondAreaAliasName"}) {
            item.put(name, str(goods, name));
        }
        item.put("itemPicDir", address() + "img/" + goods.get("itemSkuId").getAsString() + ".png");
        return item;
    }

    private static Map<String, Object> page(String listName, List<?> all, int page, int pageSize) {
        int totalPage = Math.max(1, (all.size() + pageSize - 1) / pageSize);
        int from = Math.min(all.size(), (Math.max(page, 1) - 1) * pageSize);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put(listName, new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize))));
        result.put("currentPage", Math.max(page, 1));
        result.put("totalPage", totalPage);
        return result;
    }

    private int pageSize() {
        return seed.get("pageSize").getAsInt();
    }

    private void addCoin(User user, int amount, String usage) {
        user.coin += amount;
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("usage", usage);
        record.put("amount", amount);
        record.put("finished_at", now());
        user.coinHistory.add(0, record);
    }

    private void checkPayPwd(User user, String payPwd) throws ApiError {
        if (user.payPwd == null) {
            throw fail("请先设置交易密码");
        }
        if (!user.payPwd.equals(payPwd)) {
            throw new ApiError(WRONG_PAY_PWD, "交易密码错误");
        }
    }

    // ---------------------------------------------------------------- SMS codes

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Object sendCode(Request request) throws ApiError {
        String phone = request.get("phone");
        String type = request.get("type");
        boolean signed = false;
        for (String key : SIGN_KEYS) {
            signed |= md5("&" + phone + "&" + type + "&sign_key=" + key).equals(request.get("sign"));
        }
        if (!signed) {
            throw fail("签名错误");
        }
        if (!phone.matches("\\d{11}")) {
            throw fail("请输入正确手机号");
        }
        boolean registered = usersByPhone.containsKey(phone);
        boolean forNewPhone = type.equals("30") || type.equals("34"); // sign-up, or a phone to change to
        if (forNewPhone && registered) {
            throw fail("该手机号已注册");
        }
        if (!forNewPhone && !registered) {
            throw fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "|" + type, code);
        log("SMS code for " + phone + " (type " + type + "): " + code);
        return null;
    }

    private void useCode(String phone, String type, String code) throws ApiError {
        String expected = codes.get(phone + "|" + type);
        if (expected == null || !expected.equals(code)) {
            throw fail("验证码错误");
        }
        codes.remove(phone + "|" + type);
    }

    private Map<String, Object> session(User user) {
        usersByToken.values().remove(user);
        user.token = UUID.randomUUID().toString();
        usersByToken.put(user.token, user);
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("token", user.token);
        login.put("session_id", UUID.randomUUID().toString());
        login.put("user_id", user.id);
        return login;
    }

    private static void checkPassword(String password) throws ApiError {
        if (password.length() < 6) {
            throw fail("密码至少6位");
        }
    }

    // ---------------------------------------------------------------- routes

    private void registerRoutes() {
        // auth
        post("/app/user/verify-phone", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("isRegister", usersByPhone.containsKey(r.get("phone")));
            return data;
        });
        post("/app/util/verify-code", this::sendCode);
        post("/app/user/signup", r -> {
            String phone = r.get("phone");
            if (usersByPhone.containsKey(phone)) {
                throw fail("该手机号已注册");
            }
            checkPassword(r.get("password"));
            useCode(phone, "30", r.get("verify_code"));
            User user = new User();
            user.id = newId();
            user.phone = phone;
            user.password = r.get("password");
            user.nickname = "用户" + phone.substring(phone.length() - 4);
            addCoin(user, seed.get("newUserCoin").getAsInt(), "新用户奖励");
            for (JsonElement element : seed.getAsJsonArray("messages")) {
                Map<String, Object> message = gson.fromJson(element, Map.class);
                message.put("id", newId());
                message.put("status", 0);
                message.put("status_desc", "未读");
                user.messages.add(message);
            }
            for (JsonElement element : seed.getAsJsonArray("gameRecords")) {
                Map<String, Object> record = gson.fromJson(element, Map.class);
                record.put("id", Integer.parseInt(newId()));
                for (String count : new String[]{"joinNum", "getNum"}) {
                    record.put(count, ((Number) record.get(count)).intValue());
                }
                user.gameRecords.add(record);
            }
            usersByPhone.put(phone, user);
            return session(user);
        });
        post("/app/user/login", r -> {
            User user = usersByPhone.get(r.get("phone"));
            if (user == null) {
                throw fail("该手机号未注册");
            }
            // after three wrong passwords the login also asks for an SMS code
            if (user.failedLogins >= 3 && r.get("verify_code").isEmpty()) {
                throw new ApiError(CODE_NEEDED, "请输入验证码");
            }
            if (!r.get("verify_code").isEmpty()) {
                useCode(user.phone, "33", r.get("verify_code"));
            }
            if (!user.password.equals(r.get("password"))) {
                user.failedLogins++;
                throw fail("密码错误");
            }
            user.failedLogins = 0;
            return session(user);
        });
        post("/app/user/logout", r -> {
            usersByToken.remove(r.user().token);
            return null;
        });
        post("/app/user/reset-pwd", r -> {
            User user = usersByPhone.get(r.get("phone"));
            if (user == null) {
                throw fail("该手机号未注册");
            }
            checkPassword(r.get("password"));
            useCode(user.phone, "31", r.get("verify_code"));
            user.password = r.get("password");
            return session(user);
        });

        // user centre
        get("/app/user-info/myself", r -> {
            User user = r.user();
            boolean unread = false;
            for (Map<String, Object> message : user.messages) {
                unread |= ((Number) message.get("status")).intValue() == 0;
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("nickname", user.nickname);
            info.put("avatar", user.avatar);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userInfo", info);
            data.put("snailCoin", Map.of("available", user.coin));
            data.put("webmessage", Map.of("hasUnread", unread));
            return data;
        });
        post("/app/user-info/new-pay-pwd", r -> {
            User user = r.user();
            if (user.payPwd != null) {
                throw fail("交易密码已设置");
            }
            if (!r.get("new_pwd").matches("\\d{6}")) {
                throw fail("交易密码为6位数字");
            }
            user.payPwd = r.get("new_pwd");
            return null;
        });
        post("/app/user-info/modify-pay-pwd", r -> {
            User user = r.user();
            if (user.payPwd == null || !user.payPwd.equals(r.get("origin_pwd"))) {
                throw new ApiError(WRONG_PAY_PWD, "原交易密码错误");
            }
            if (!r.get("new_pwd").matches("\\d{6}")) {
                throw fail("交易密码为6位数字");
            }
            user.payPwd = r.get("new_pwd");
            return null;
        });
        post("/app/user-info/reset-pay-pwd", r -> {
            User user = r.user();
            useCode(user.phone, "32", r.get("verify_code"));
            if (!r.get("new_pwd").matches("\\d{6}")) {
                throw fail("交易密码为6位数字");
            }
            user.payPwd = r.get("new_pwd");
            return null;
        });
        post("/app/user-info/modify-phone", r -> {
            User user = r.user();
            String phone = r.get("phone");
            if (usersByPhone.containsKey(phone)) {
                throw fail("该手机号已注册");
            }
            useCode(phone, "34", r.get("verify_code"));
            usersByPhone.remove(user.phone);
            user.phone = phone;
            usersByPhone.put(phone, user);
            return null;
        });
        post("/app/user-info/modify-nickname", r -> {
            User user = r.user();
            if (r.get("nickname").trim().isEmpty()) {
                throw fail("昵称不能为空");
            }
            user.nickname = r.get("nickname").trim();
            return null;
        });

        // home and mall
        get("/app/homepage/index", r -> {
            List<Object> goods = new ArrayList<>();
            for (JsonElement element : seed.getAsJsonArray("goods")) {
                if (str(element.getAsJsonObject(), "area").equals(seed.getAsJsonArray("areas").get(0).getAsString())) {
                    goods.add(goodsItem(element.getAsJsonObject()));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            List<Map<String, Object>> banners = gson.fromJson(seed.get("banners"), List.class);
            for (Map<String, Object> banner : banners) {
                banner.put("imgSrc", address() + banner.get("imgSrc"));
            }
            data.put("banner", banners);
            data.put("goods_list", goods);
            return data;
        });
        get("/app/item-sku/get-items", r -> {
            List<Object> goods = new ArrayList<>();
            for (JsonElement element : seed.getAsJsonArray("goods")) {
                if (str(element.getAsJsonObject(), "area").equals(r.get("area_name"))) {
                    goods.add(goodsItem(element.getAsJsonObject()));
                }
            }
            return page("pageData", goods, r.getInt("page", 1), pageSize());
        });
        get("/app/item-sku/get-item-detail", r -> {
            JsonObject goods = goods(r.get("id"));
            Map<String, Object> detail = gson.fromJson(goods, Map.class);
            detail.remove("area");
            detail.remove("extra_input");
            detail.remove("category");
            for (String name : new String[]{"itemSkuId", "numOption", "deliverManner", "discountSnailCoin", "itemStatus", "firstAreaId", "secondAreaId"}) {
                detail.put(name, goods.get(name).getAsInt());
            }
            detail.put("itemPicDir", goodsItem(goods).get("itemPicDir"));
            return detail;
        });

        // orders
        post("/app/product-order/confirm-order", r -> {
            User user = r.user();
            JsonObject goods = goods(r.get("itemId"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("category", str(goods, "category"));
            data.put("extra_input", goods.has("extra_input") ? gson.fromJson(goods.get("extra_input"), Map.class) : new LinkedHashMap<>());
            for (Map<String, Object> address : user.addresses) {
                if (((Number) address.get("default_status")).intValue() == 1) {
                    Map<String, Object> preset = new LinkedHashMap<>();
                    preset.put("address_id", Integer.parseInt((String) address.get("id")));
                    preset.put("reciever_name", address.get("trans_user_name"));
                    preset.put("reciever_phone", address.get("trans_user_mobile"));
                    preset.put("reciever_address", address.get("address"));
                    data.put("default_address", preset);
                }
            }
            return data;
        });
        post("/app/product-order/create", r -> {
            User user = r.user();
            JsonObject body = new JsonParser().parse(r.body).getAsJsonObject();
            JsonObject sku = body.getAsJsonObject("item_sku");
            JsonObject goods = goods(sku.get("item_sku_id").getAsString());
            int buyNum = sku.get("buy_num").getAsInt();
            if (buyNum < 1) {
                throw fail("购买数量有误");
            }
            if (str(goods, "category").equals("physical_goods") && (str(body, "address_id").isEmpty() || str(body, "address_id").equals("0"))) {
                throw fail("请选择收货地址");
            }
            Order order = new Order();
            order.orderNo = "E" + System.currentTimeMillis() + newId();
            order.userId = user.id;
            order.status = "ready";
            order.createdAt = now();
            order.goods = goods;
            order.buyNum = buyNum;
            order.addressId = str(body, "address_id");
            order.amount = new BigDecimal(str(goods, "priceFmt")).multiply(BigDecimal.valueOf(buyNum));
            order.extraInput = body.has("extra_input") && body.get("extra_input").isJsonObject()
                    ? gson.fromJson(body.get("extra_input"), Map.class) : new LinkedHashMap<>();
            orders.put(order.orderNo, order);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order_no", order.orderNo);
            data.put("has_pay_pwd", user.payPwd != null);
            data.put("pay_method", payMethods(goods));
            return data;
        });
        get("/app/product-order/list", r -> {
            User user = r.user();
            String status = orderStatus(r.get("status"));
            List<Object> list = new ArrayList<>();
            List<Order> mine = new ArrayList<>(orders.values());
            java.util.Collections.reverse(mine);
            for (Order order : mine) {
                if (order.userId.equals(user.id) && (status.isEmpty() || status.equals(order.status))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("order_no", order.orderNo);
                    item.put("order_status", order.status);
                    item.put("order_amount_fmt", money(order.amount));
                    item.put("order_created_at", order.createdAt);
                    item.put("sku_id", str(order.goods, "itemSkuId"));
                    item.put("sku_name", str(order.goods, "itemNameBrief"));
                    item.put("sku_picture_url", goodsItem(order.goods).get("itemPicDir"));
                    item.put("sku_price_fmt", str(order.goods, "priceFmt"));
                    item.put("sku_price_unit", str(order.goods, "priceUnit"));
                    item.put("sku_buy_num", order.buyNum);
                    list.add(item);
                }
            }
            return page("pageData", list, r.getInt("page", 1), pageSize());
        });
        get("/app/product-order/detail", r -> orderDetail(r.user(), order(r.user(), r.get("order_no"))));
        post("/app/product-order/pay", r -> {
            User user = r.user();
            Order order = order(user, r.get("order_no"));
            if (!order.status.equals("ready")) {
                throw fail("订单状态不可支付");
            }
            String method = r.get("pay_method");
            if (!payMethods(order.goods).contains(method)) {
                throw fail("不支持的支付方式");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            if (method.equals("snail_coin")) {
                checkPayPwd(user, r.get("pay_pwd"));
                int cost = order.amount.intValue();
                if (user.coin < cost) {
                    throw fail("蜗币余额不足");
                }
                addCoin(user, -cost, "兑换" + str(order.goods, "itemNameBrief"));
                paid(user, order);
                data.put("status", order.status);
                return data;
            }
            // the payment itself goes through the payment app's SDK; the order stays unpaid here
            data.put("status", "unpaid");
            if (method.equals("alipay")) {
                // Alipay's service checks the order string's RSA signature, which this MD5 value
                // does not carry, so a real payment cannot start from it.
                data.put("alipay", Map.of("sign", "app_id=stand-in&biz_content=" + order.orderNo + "&sign=" + md5(order.orderNo)));
            } else {
                Map<String, Object> wechat = new LinkedHashMap<>();
                wechat.put("MCH_ID", "stand-in");
                // This prepay id is made up rather than issued by WeChat Pay, so the WeChat app
                // would not accept a payment for it.
                wechat.put("prepayId", "wx" + md5("prepay" + order.orderNo));
                wechat.put("nonceStr", md5(UUID.randomUUID().toString()));
                wechat.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                wechat.put("sign", md5(wechat.get("prepayId") + "&" + wechat.get("nonceStr") + "&" + wechat.get("timeStamp")));
                data.put("wechat", wechat);
            }
            return data;
        });
        post("/app/product-order/cancel", r -> {
            Order order = order(r.user(), r.get("order_no"));
            if (!order.status.equals("ready")) {
                throw fail("订单不可取消");
            }
            order.status = "canceled";
            return null;
        });

        // recycle
        get("/app/recycle/my-recycle", r -> {
            User user = r.user();
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Integer> entry : user.recyclable.entrySet()) {
                if (entry.getValue() == 0) {
                    continue; // all of it recycled
                }
                JsonObject goods = goods(entry.getKey());
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("account_id", Integer.parseInt(user.id));
                item.put("item_sku_id", entry.getKey());
                item.put("item_sku_name", str(goods, "itemNameBrief"));
                item.put("item_sku_pic", goodsItem(goods).get("itemPicDir"));
                item.put("recycle_unit_price_fmt", str(goods, "recyclePriceFmt"));
                item.put("available_quantity", entry.getValue());
                item.put("frozen_quantity", 0);
                list.add(item);
            }
            BigDecimal total = BigDecimal.ZERO;
            for (RecycleOrder order : recycleOrders) {
                if (order.userId.equals(user.id)) {
                    total = total.add(order.total);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("my_recycle", list);
            data.put("history_total_price", money(total));
            return data;
        });
        get("/app/recycle/history-orders", r -> {
            User user = r.user();
            List<Object> list = new ArrayList<>();
            for (int i = recycleOrders.size() - 1; i >= 0; i--) {
                if (recycleOrders.get(i).userId.equals(user.id)) {
                    list.add(recycleItem(recycleOrders.get(i)));
                }
            }
            return page("orders", list, r.getInt("page", 1), pageSize());
        });
        get("/app/recycle/order-detail", r -> {
            User user = r.user();
            for (RecycleOrder order : recycleOrders) {
                if (order.userId.equals(user.id) && order.id.equals(r.get("id"))) {
                    return recycleItem(order);
                }
            }
            throw fail("回收订单不存在");
        });
        get("/app/recycle/order-confirm", r -> {
            User user = r.user();
            JsonObject goods = goods(r.get("skuid"));
            List<Object> accounts = new ArrayList<>();
            for (Map.Entry<String, Map<String, String>> entry : user.payAccounts.entrySet()) {
                if (!entry.getKey().equals("card")) {
                    Map<String, Object> account = new LinkedHashMap<>();
                    account.put("type", entry.getKey());
                    account.put("account", entry.getValue().get("account"));
                    account.put("name", entry.getValue().get("real_name"));
                    accounts.add(account);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("is_auth", user.payAccounts.containsKey("card"));
            data.put("available_quantity", user.recyclable.getOrDefault(r.get("skuid"), 0));
            data.put("item_sku_name", str(goods, "itemNameBrief"));
            data.put("item_sku_pic", goodsItem(goods).get("itemPicDir"));
            data.put("recycle_unit_price_fmt", str(goods, "recyclePriceFmt"));
            data.put("receive_accounts", accounts);
            return data;
        });
        post("/app/recycle/order-create", r -> {
            User user = r.user();
            String skuId = r.get("recycle_skuid");
            int quantity = r.getInt("recycle_quantity", 0);
            int available = user.recyclable.getOrDefault(skuId, 0);
            if (quantity < 1 || quantity > available) {
                throw fail("回收数量超出可回收数量");
            }
            Map<String, String> account = user.payAccounts.get(r.get("recycle_method"));
            if (account == null) {
                throw fail("请先绑定收款账户");
            }
            checkPayPwd(user, r.get("pay_pwd"));
            JsonObject goods = goods(skuId);
            user.recyclable.put(skuId, available - quantity);
            RecycleOrder order = new RecycleOrder();
            order.id = newId();
            order.orderNo = "R" + System.currentTimeMillis() + order.id;
            order.userId = user.id;
            order.status = "processing";
            order.createdAt = now();
            order.method = r.get("recycle_method");
            order.account = account.get("account");
            order.goods = goods;
            order.quantity = quantity;
            order.total = new BigDecimal(str(goods, "recyclePriceFmt")).multiply(BigDecimal.valueOf(quantity));
            recycleOrders.add(order);
            return Map.of("status", order.status);
        });

        // coins
        get("/app/snail-coin/my-coin", r -> {
            User user = r.user();
            List<Object> goods = new ArrayList<>();
            for (JsonElement element : seed.getAsJsonArray("goods")) {
                if (str(element.getAsJsonObject(), "priceUnit").equals("snail_coin")) {
                    goods.add(goodsItem(element.getAsJsonObject()));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("snail_coin", user.coin);
            data.put("goods_list", goods);
            return data;
        });
        get("/app/snail-coin/history", r -> {
            User user = r.user();
            String status = r.get("status");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> record : user.coinHistory) {
                int amount = (Integer) record.get("amount");
                if (status.isEmpty() || (status.equals("gain") && amount > 0) || (status.equals("expend") && amount < 0)) {
                    list.add(record);
                }
            }
            return page("pageData", list, r.getInt("page", 1), pageSize());
        });

        // games
        get("/app/game/records", r -> {
            Map<String, Object> paged = page("list", r.user().gameRecords, r.getInt("page", 1), pageSize());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("pageSize", pageSize());
            data.put("pageNum", paged.get("currentPage"));
            data.put("pages", paged.get("totalPage"));
            data.put("list", paged.get("list"));
            return data;
        });

        // settings and pay accounts
        get("/app/setting/index", r -> {
            User user = r.user();
            Map<String, Object> accounts = new LinkedHashMap<>();
            for (Map.Entry<String, Map<String, String>> entry : user.payAccounts.entrySet()) {
                accounts.put(entry.getKey(), Map.of("account", entry.getValue().get("account"), "bind_phone", entry.getValue().get("phone")));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id_num", user.idNum);
            data.put("real_name", user.realName);
            data.put("has_pay_pwd", user.payPwd != null);
            data.put("pay_account", accounts);
            return data;
        });
        post("/app/setting/pay-account", r -> {
            User user = r.user();
            String type = r.get("type");
            if (!type.equals("card") && !type.equals("alipay") && !type.equals("wechat")) {
                throw fail("不支持的账户类型");
            }
            if (r.get("account").trim().isEmpty()) {
                throw fail("账号不能为空");
            }
            if (type.equals("card")) {
                if (!r.get("account").matches("\\d{12,19}")) {
                    throw fail("银行卡号有误");
                }
                if (!r.get("id_num").matches("\\d{17}[0-9Xx]")) {
                    throw fail("身份证号有误");
                }
                user.realName = r.get("real_name");
                user.idNum = r.get("id_num");
            } else if (!user.payAccounts.containsKey("card")) {
                throw fail("请先绑定银行卡");
            }
            Map<String, String> account = new LinkedHashMap<>();
            account.put("account", r.get("account").trim());
            account.put("real_name", type.equals("card") ? r.get("real_name") : user.realName);
            account.put("phone", r.get("phone"));
            user.payAccounts.put(type, account);
            return null;
        });

        // addresses
        get("/user-address/get-person-address", r -> Map.of("addressList", r.user().addresses));
        post("/user-address/add-person-address", r -> saveAddress(r.user(), null, r));
        post("/user-address/edit-person-address", r -> saveAddress(r.user(), address(r.user(), r.get("id")), r));
        get("/user-address/delete-user-address-info", r -> {
            User user = r.user();
            user.addresses.remove(address(user, r.get("id")));
            return null;
        });

        // feedback and messages
        post("/feed-back/add-person-feedback", r -> {
            User user = r.user();
            if (r.get("feedContent").trim().isEmpty()) {
                throw fail("反馈内容不能为空");
            }
            user.feedback.add(r.get("feedContent"));
            log("feedback from " + r.get("userMoble") + ": " + r.get("feedContent"));
            return null;
        });
        get("/web-message/page-getweb-message", r -> {
            int size = r.getInt("pageSize", pageSize());
            return page("webmessageList", r.user().messages, r.getInt("page", 1), size > 0 ? size : pageSize());
        });
        post("/web-message/read-all-web-message", r -> {
            for (Map<String, Object> message : r.user().messages) {
                message.put("status", 1);
                message.put("status_desc", "已读");
            }
            return null;
        });
    }

    private List<String> payMethods(JsonObject goods) {
        List<String> methods = new ArrayList<>();
        if (str(goods, "priceUnit").equals("snail_coin")) {
            methods.add("snail_coin");
        } else {
            methods.add("alipay");
            methods.add("wechat");
        }
        return methods;
    }

    private static String orderStatus(String tab) {
        switch (tab) {
            case "待付款":
                return "ready";
            case "待收货":
                return "processing";
            case "已完成":
                return "finished";
            case "已取消":
                return "canceled";
            case "全部":
                return "";
            default:
                return tab;
        }
    }

    private Order order(User user, String orderNo) throws ApiError {
        Order order = orders.get(orderNo);
        if (order == null || !order.userId.equals(user.id)) {
            throw fail("订单不存在");
        }
        return order;
    }

    private void paid(User user, Order order) {
        // virtual goods are delivered at once, goods sent by post wait for delivery
        order.status = order.goods.get("deliverManner").getAsInt() == 1 ? "finished" : "processing";
        int bonus = order.goods.get("discountSnailCoin").getAsInt() * order.buyNum;
        if (bonus > 0) {
            addCoin(user, bonus, "购物赠送");
        }
        if (str(order.goods, "canRecycle").equals("Y")) {
            String skuId = str(order.goods, "itemSkuId");
            user.recyclable.put(skuId, user.recyclable.getOrDefault(skuId, 0) + order.buyNum);
        }
    }

    private Map<String, Object> orderDetail(User user, Order order) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("order_no", order.orderNo);
        info.put("status", order.status);
        info.put("amount_fmt", money(order.amount));
        info.put("amount_type", str(order.goods, "priceUnit"));
        info.put("can_recycle", str(order.goods, "canRecycle"));
        info.put("created_at", order.createdAt);
        info.put("delivery_manner", order.goods.get("deliverManner").getAsInt());
        Map<String, Object> goods = new LinkedHashMap<>();
        goods.put("sku_id", str(order.goods, "itemSkuId"));
        goods.put("picture_url", goodsItem(order.goods).get("itemPicDir"));
        goods.put("name", str(order.goods, "itemNameBrief"));
        goods.put("price_fmt", str(order.goods, "priceFmt"));
        goods.put("buy_num", order.buyNum);
        goods.put("discount_snail_coin", order.goods.get("discountSnailCoin").getAsInt());
        Map<String, Object> receive = new LinkedHashMap<>();
        for (Map<String, Object> address : user.addresses) {
            if (address.get("id").equals(order.addressId)) {
                Map<String, Object> to = new LinkedHashMap<>();
                to.put("address_id", Integer.parseInt(order.addressId));
                to.put("receiver_name", address.get("trans_user_name"));
                to.put("receiver_phone", address.get("trans_user_mobile"));
                to.put("receiver_address", address.get("address"));
                receive.put("address", to);
            }
        }
        List<Object> extra = new ArrayList<>();
        for (Map.Entry<String, String> entry : order.extraInput.entrySet()) {
            extra.add(Map.of("title", entry.getKey(), "value", entry.getValue()));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order", info);
        data.put("receive_info", receive);
        data.put("order_goods", goods);
        data.put("pay_info", Map.of("type", str(order.goods, "category"), "extra_data", extra));
        data.put("has_pay_pwd", user.payPwd != null);
        data.put("pay_method", payMethods(order.goods));
        return data;
    }

    private Map<String, Object> recycleItem(RecycleOrder order) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("order_id", order.id);
        item.put("order_no", order.orderNo);
        item.put("order_created_at", order.createdAt);
        item.put("order_status", order.status);
        item.put("item_sku_pic", goodsItem(order.goods).get("itemPicDir"));
        item.put("item_sku_name", str(order.goods, "itemNameBrief"));
        item.put("item_sku_unit_price", str(order.goods, "recyclePriceFmt"));
        item.put("item_sku_quantity", order.quantity);
        item.put("order_total_price", money(order.total));
        item.put("order_total_price_fmt", money(order.total));
        item.put("item_recycle_price_fmt", str(order.goods, "recyclePriceFmt"));
        item.put("receive_account", order.account);
        item.put("receive_account_type", order.method);
        return item;
    }

    private Map<String, Object> address(User user, String id) throws ApiError {
        for (Map<String, Object> address : user.addresses) {
            if (address.get("id").equals(id)) {
                return address;
            }
        }
        throw fail("地址不存在");
    }

    private Object saveAddress(User user, Map<String, Object> address, Request r) throws ApiError {
        if (r.get("transUserName").trim().isEmpty() || r.get("address").trim().isEmpty()) {
            throw fail("请填写完整的收货信息");
        }
        if (!r.get("transUserMobile").matches("\\d{11}")) {
            throw fail("请输入正确手机号");
        }
        if (address == null) {
            address = new LinkedHashMap<>();
            address.put("id", newId());
            user.addresses.add(address);
        }
        boolean isDefault = r.get("defaultStatus").equals("1") || user.addresses.size() == 1;
        if (isDefault) {
            for (Map<String, Object> other : user.addresses) {
                other.put("default_status", 0);
            }
        }
        address.put("trans_user_name", r.get("transUserName").trim());
        address.put("trans_user_mobile", r.get("transUserMobile"));
        address.put("address", r.get("address").trim());
        address.put("default_status", isDefault ? 1 : 0);
        return null;
    }
}
