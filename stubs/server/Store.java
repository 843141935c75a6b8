// Stand-in for the app backend's data: the in-memory state of the backend stand-in (accounts, sessions, goods, carts, orders, coupons, ...), built from seed.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** All state of the stand-in. Every access happens under the server's lock. */
final class Store {

    static final long HOUR = 3600_000L;
    static final long DAY = 24 * HOUR;

    // coupon instance states (CouponCount: unused / used / expired)
    static final int COUPON_UNUSED = 1;
    static final int COUPON_USED = 2;
    static final int COUPON_EXPIRED = 3;

    // order states (bu.order.manager.OrderStatusUtils)
    static final int ONLINE_NOT_PAID = 11;
    static final int UNCONFIRMED = 10;
    static final int UNCONFIRMED_PAID = 12;
    static final int UNDELIVERED = 20;
    static final int CANCEL_PROCESSING = 21;
    static final int DELIVERING = 30;
    static final int CANCEL_PROCESSING_DELIVERING = 31;
    static final int CANCELED = -1;
    static final int REFUNDING = -10;
    static final int COMPLETE = 50;

    static final int PAY_ONLINE = 1;
    static final int PAY_OFFLINE = 2;

    private final SecureRandom random = new SecureRandom();
    final JsonObject seed;

    final Map<String, Account> accountsByMobile = new LinkedHashMap<>();
    final Map<Integer, Restaurant> restaurants = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, SmsCode> smsCodes = new HashMap<>();
    final Map<Long, JsonObject> suppliers = new LinkedHashMap<>();
    final Map<Long, JsonObject> spus = new LinkedHashMap<>();
    final Map<Long, Sku> skus = new LinkedHashMap<>();
    final Map<Integer, JsonObject> categories = new LinkedHashMap<>(); // every level, by id
    final Map<Integer, Integer> parentCategory = new HashMap<>();
    final Map<Long, CouponTemplate> coupons = new LinkedHashMap<>();
    final List<CouponInstance> couponInstances = new ArrayList<>();
    final Map<Integer, LinkedHashMap<Long, CartLine>> carts = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<Integer, Set<Long>> favouriteSuppliers = new HashMap<>();
    final Map<Integer, Set<Long>> favouriteSkus = new HashMap<>();
    final Map<Integer, Set<Long>> purchaseBill = new HashMap<>();
    final Map<Integer, List<Notification>> notifications = new HashMap<>();
    final Map<Integer, List<String>> searchHistory = new HashMap<>();
    final List<JsonObject> skuComments = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final Map<String, AfterSalesDoc> afterSales = new LinkedHashMap<>();
    final Map<String, String> tickets = new HashMap<>();
    final Set<String> activatedDevices = new LinkedHashSet<>();
    final List<JsonObject> uploads = new ArrayList<>();
    final List<JsonElement> apmLogs = new ArrayList<>();
    final Map<String, JsonObject> pushDevices = new LinkedHashMap<>();
    final Set<String> removedMobiles = new LinkedHashSet<>();
    int nextUserId = 600;
    int nextRestaurantId = 1100;
    long nextOrderSeq = 910000;
    long nextParentSeq = 810000;
    long nextInstanceSeq = 70000;
    long nextCommentId = 1;
    long nextDocSeq = 1;

    // ------------------------------------------------------------ records

    static final class Account {
        int userId;
        String mobile;
        String password;
        List<Integer> restaurantIds = new ArrayList<>();
        boolean bindNapos;
        String naposRestaurantId;
    }

    static final class Restaurant {
        int id;
        String name;
        String consignee;
        String mobile;
        int status;
        int receiveTimeType;
        String storeAddress;
        String storeDetail;
        double storeLng;
        double storeLat;
        String deliveryAddress;
        String deliveryDetail;
        double deliveryLng;
        double deliveryLat;
        List<Integer> categoryIds = new ArrayList<>();
        String imageKey;
        String inviteCode;
    }

    static final class Session {
        String token;
        Account account;
        int restaurantId;

        Restaurant restaurant(Store s) {
            return s.restaurants.get(restaurantId);
        }
    }

    static final class SmsCode {
        String code;
        String type;
        long issuedAt;
    }

    static final class Sku {
        long id;
        long spuId;
        JsonObject spec;
        int stock;
        int sales;
    }

    static final class CouponTemplate {
        JsonObject seed;
        int issued;
    }

    static final class CouponInstance {
        String id;
        long couponId;
        int restaurantId;
        int status;
        long getTime;
        long useTime;
        long effectiveDate;
        long expireDate;
        String orderId;
    }

    static final class CartLine {
        long skuId;
        int quantity;
        boolean checked = true;
        long addTime;
    }

    static final class OrderLine {
        long skuId;
        int quantity;
        double price;
        int commentStatus;
        String docId;
    }

    static final class OrderEvent {
        long at;
        String text;
        int status;
    }

    static final class Order {
        String orderId;
        String parentId;
        int restaurantId;
        long supplierId;
        int payMethod;
        int status;
        long createdAt;
        long payAt;
        long confirmAt;
        long sendAt;
        long receiveAt;
        long cancelAt;
        String remark;
        String distributeTime;
        double goodsPrice;
        double deliveryFee;
        double couponDiscount;
        double moneyOff;        // the money off of the basket's full-cuts chosen on the confirm page
        List<String> couponInstanceIds = new ArrayList<>();
        List<OrderLine> lines = new ArrayList<>();
        int commentStatus;      // 0 none, 1 order rated, 2 order and every item rated
        boolean canComment;
        String cancelReason;
        List<OrderEvent> events = new ArrayList<>();
        JsonObject rating;

        /** Paid under this id: the order's parent order, or the order itself paid on its own. */
        boolean paidUnder(String parent) {
            return parentId.equals(parent) || orderId.equals(parent);
        }
    }

    static final class Notification {
        String id;
        String title;
        String content;
        String url;
        long createdAt;
        boolean clicked;
    }

    static final class AfterSalesDoc {
        String docId;
        String orderId;
        long skuId;
        int docType;
        String reason;
        String comments;
        double applyAmount;
        List<String> images = new ArrayList<>();
        int status;             // 1 applied, 2 goods returned, 3 finished
        long createdAt;
        List<OrderEvent> events = new ArrayList<>();
    }

    // ------------------------------------------------------------ seed

    static JsonObject loadSeed() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
        // Run from the source tree (the seed sits next to this file).
        for (String path : new String[]{System.getProperty("youcai.backend.seed", ""), "stubs/server/seed.json"}) {
            File f = new File(path);
            if (!path.isEmpty() && f.isFile()) {
                try {
                    return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (IOException e) {
                    throw new IllegalStateException("cannot read " + f, e);
                }
            }
        }
        throw new IllegalStateException("seed.json not found next to server.Store");
    }

    Store(JsonObject seed) {
        this.seed = seed;
        long now = System.currentTimeMillis();
        for (JsonElement e : arr(seed, "accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.userId = o.get("userId").getAsInt();
            a.mobile = o.get("mobile").getAsString();
            a.password = o.get("password").getAsString();
            for (JsonElement id : arr(o, "restaurantIds")) {
                a.restaurantIds.add(id.getAsInt());
            }
            a.bindNapos = o.has("bindNapos") && o.get("bindNapos").getAsBoolean();
            accountsByMobile.put(a.mobile, a);
        }
        for (JsonElement e : arr(seed, "restaurants")) {
            JsonObject o = e.getAsJsonObject();
            Restaurant r = new Restaurant();
            r.id = o.get("id").getAsInt();
            r.name = str(o, "name");
            r.consignee = str(o, "consignee");
            r.mobile = str(o, "mobile");
            r.status = o.get("status").getAsInt();
            r.receiveTimeType = o.get("receiveTimeType").getAsInt();
            JsonObject sa = o.getAsJsonObject("storeAddress");
            r.storeAddress = str(sa, "address");
            r.storeDetail = str(sa, "detailAddress");
            r.storeLng = sa.get("longitude").getAsDouble();
            r.storeLat = sa.get("latitude").getAsDouble();
            JsonObject da = o.getAsJsonObject("deliveryAddress");
            r.deliveryAddress = str(da, "address");
            r.deliveryDetail = str(da, "detailAddress");
            r.deliveryLng = da.get("longitude").getAsDouble();
            r.deliveryLat = da.get("latitude").getAsDouble();
            for (JsonElement id : arr(o, "categoryIds")) {
                r.categoryIds.add(id.getAsInt());
            }
            restaurants.put(r.id, r);
        }
        for (JsonElement e : arr(seed, "categories")) {
            JsonObject o = e.getAsJsonObject();
            categories.put(o.get("id").getAsInt(), o);
            for (JsonElement c : arr(o, "children")) {
                categories.put(c.getAsJsonObject().get("id").getAsInt(), c.getAsJsonObject());
                parentCategory.put(c.getAsJsonObject().get("id").getAsInt(), o.get("id").getAsInt());
            }
        }
        for (JsonElement e : arr(seed, "suppliers")) {
            suppliers.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
        for (JsonElement e : arr(seed, "goods")) {
            JsonObject spu = e.getAsJsonObject();
            spus.put(spu.get("spuId").getAsLong(), spu);
            for (JsonElement k : arr(spu, "skus")) {
                Sku s = new Sku();
                s.spec = k.getAsJsonObject();
                s.id = s.spec.get("id").getAsLong();
                s.spuId = spu.get("spuId").getAsLong();
                s.stock = s.spec.get("stock").getAsInt();
                s.sales = s.spec.has("sales") ? s.spec.get("sales").getAsInt() : 0;
                skus.put(s.id, s);
            }
        }
        for (JsonElement e : arr(seed, "coupons")) {
            CouponTemplate t = new CouponTemplate();
            t.seed = e.getAsJsonObject();
            coupons.put(t.seed.get("id").getAsLong(), t);
        }
        for (JsonElement e : arr(seed, "claimedCoupons")) {
            JsonObject o = e.getAsJsonObject();
            claimCoupon(o.get("restaurantId").getAsInt(), o.get("couponId").getAsLong(), now - DAY);
        }
        for (JsonElement e : arr(seed, "orders")) {
            JsonObject o = e.getAsJsonObject();
            Order order = new Order();
            order.orderId = str(o, "orderId");
            order.parentId = str(o, "parentId");
            order.restaurantId = o.get("restaurantId").getAsInt();
            order.supplierId = o.get("supplierId").getAsLong();
            order.payMethod = o.get("payMethod").getAsInt();
            order.status = o.get("status").getAsInt();
            order.createdAt = now - o.get("ageHours").getAsLong() * HOUR;
            order.remark = str(o, "remark");
            for (JsonElement it : arr(o, "items")) {
                OrderLine line = new OrderLine();
                line.skuId = it.getAsJsonObject().get("skuId").getAsLong();
                line.quantity = it.getAsJsonObject().get("quantity").getAsInt();
                line.price = price(line.skuId);
                order.lines.add(line);
            }
            order.goodsPrice = linesTotal(order.lines);
            order.deliveryFee = deliveryFee(order.supplierId, order.goodsPrice);
            if (order.status >= UNDELIVERED || order.status == COMPLETE) {
                order.payAt = order.payMethod == PAY_ONLINE ? order.createdAt + 60_000 : 0;
                order.confirmAt = order.createdAt + HOUR;
            }
            if (order.status >= DELIVERING) {
                order.sendAt = order.createdAt + 2 * HOUR;
            }
            if (order.status == COMPLETE) {
                order.receiveAt = order.createdAt + 6 * HOUR;
                order.canComment = true;
            }
            event(order, "订单已提交");
            orders.put(order.orderId, order);
        }
        for (JsonElement e : arr(seed, "notifications")) {
            JsonObject o = e.getAsJsonObject();
            Notification n = new Notification();
            n.id = str(o, "id");
            n.title = str(o, "title");
            n.content = str(o, "content");
            n.url = str(o, "url");
            n.createdAt = now - o.get("ageHours").getAsLong() * HOUR;
            notifications.computeIfAbsent(o.get("restaurantId").getAsInt(), k -> new ArrayList<>()).add(0, n);
        }
        for (JsonElement e : arr(seed, "comments")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject c = new JsonObject();
            c.addProperty("id", nextCommentId++);
            c.addProperty("skuId", o.get("skuId").getAsLong());
            c.addProperty("rating", o.get("rating").getAsInt());
            c.addProperty("ratingText", str(o, "text"));
            c.addProperty("isReplied", 0);
            c.add("rateImages", new JsonArray());
            c.addProperty("ratingUserLogoUrl", "");
            c.addProperty("ratingUser", str(o, "user"));
            c.addProperty("createdAt", now - o.get("ageHours").getAsLong() * HOUR);
            c.addProperty("updatedAt", now - o.get("ageHours").getAsLong() * HOUR);
            skuComments.add(c);
        }
    }

    // ------------------------------------------------------------ sessions and SMS

    Session session(String token, String selectedRid) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        Session s = sessions.get(token);
        if (s != null && selectedRid != null && !selectedRid.isEmpty()) {
            try {
                int rid = Integer.parseInt(selectedRid.trim());
                if (s.account.restaurantIds.contains(rid)) {
                    s.restaurantId = rid;
                }
            } catch (NumberFormatException ignored) {
                // not a restaurant id: keep the session's choice
            }
        }
        return s;
    }

    Session login(Account a) {
        Session s = new Session();
        s.token = UUID.randomUUID().toString().replace("-", "");
        s.account = a;
        s.restaurantId = a.restaurantIds.isEmpty() ? 0 : a.restaurantIds.get(0);
        sessions.put(s.token, s);
        return s;
    }

    void logout(String token) {
        sessions.remove(token);
    }

    String issueSms(String mobile, String type) {
        SmsCode c = new SmsCode();
        c.code = String.format("%06d", random.nextInt(1_000_000));
        c.type = type;
        c.issuedAt = System.currentTimeMillis();
        smsCodes.put(mobile, c);
        BackendServer.print("SMS code for " + mobile + ": " + c.code + " (type " + type + ", valid 5 minutes)");
        return c.code;
    }

    /** Checks and uses up the code sent to this number. */
    void checkSms(String mobile, String code) {
        SmsCode c = mobile == null ? null : smsCodes.get(mobile);
        if (c == null || code == null || !c.code.equals(code.trim())) {
            throw BackendServer.fail("验证码错误");
        }
        if (System.currentTimeMillis() - c.issuedAt > 5 * 60_000L) {
            smsCodes.remove(mobile);
            throw BackendServer.fail("验证码已过期");
        }
        smsCodes.remove(mobile);
    }

    // ------------------------------------------------------------ goods

    Sku sku(long id) {
        Sku s = skus.get(id);
        if (s == null) {
            throw BackendServer.notFound("sku " + id);
        }
        return s;
    }

    JsonObject spuOf(Sku s) {
        return spus.get(s.spuId);
    }

    JsonObject supplier(long id) {
        JsonObject s = suppliers.get(id);
        if (s == null) {
            throw BackendServer.notFound("supplier " + id);
        }
        return s;
    }

    /** 1 when the supplier sells from a platform warehouse (its id and name stand for it), 0 for its own shop. */
    static int storeType(JsonObject supplier) {
        return supplier.get("warehouseId").getAsLong() > 0 ? 1 : 0;
    }

    /** The supplier whose basket (cart, settle, order) holds this supplier's goods: the first one of its warehouse, or itself. */
    long basketSupplier(long supplierId) {
        long warehouseId = supplier(supplierId).get("warehouseId").getAsLong();
        for (JsonObject s : suppliers.values()) {
            if (warehouseId > 0 && s.get("warehouseId").getAsLong() == warehouseId) {
                return s.get("id").getAsLong();
            }
        }
        return supplierId;
    }

    double price(long skuId) {
        return sku(skuId).spec.get("price").getAsDouble();
    }

    long supplierOf(long skuId) {
        return spuOf(sku(skuId)).get("supplierId").getAsLong();
    }

    int classOneOf(int categoryId) {
        Integer parent = parentCategory.get(categoryId);
        return parent == null ? categoryId : parent;
    }

    String categoryName(int id) {
        JsonObject c = categories.get(id);
        return c == null ? "" : str(c, "name");
    }

    /** The supplier delivers to the zone the point lies in. */
    boolean serves(long supplierId, double lng, double lat) {
        int zone = zoneAt(lng, lat);
        for (JsonElement z : arr(supplier(supplierId), "zoneIds")) {
            if (z.getAsInt() == zone) {
                return true;
            }
        }
        return false;
    }

    int zoneAt(double lng, double lat) {
        for (JsonElement e : arr(seed, "zones")) {
            JsonObject z = e.getAsJsonObject();
            if (lng >= z.get("minLng").getAsDouble() && lng <= z.get("maxLng").getAsDouble()
                    && lat >= z.get("minLat").getAsDouble() && lat <= z.get("maxLat").getAsDouble()) {
                return z.get("id").getAsInt();
            }
        }
        return 0;
    }

    JsonObject zone(int id) {
        for (JsonElement e : arr(seed, "zones")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Delivery fee of a supplier for goods worth {@code goods}: free from the supplier's minimum on. */
    double deliveryFee(long supplierId, double goods) {
        JsonObject s = supplier(supplierId);
        return goods >= s.get("deliveryPriceLimit").getAsDouble() ? 0 : s.get("deliveryFee").getAsDouble();
    }

    double linesTotal(List<OrderLine> lines) {
        double sum = 0;
        for (OrderLine l : lines) {
            sum += l.price * l.quantity;
        }
        return round(sum);
    }

    // ------------------------------------------------------------ coupons

    CouponInstance claimCoupon(int restaurantId, long couponId, long at) {
        CouponTemplate t = coupons.get(couponId);
        if (t == null) {
            throw BackendServer.notFound("coupon " + couponId);
        }
        if (t.issued >= t.seed.get("maxQty").getAsInt()) {
            throw BackendServer.fail("优惠券已抢光");
        }
        int mine = 0;
        for (CouponInstance i : couponInstances) {
            if (i.restaurantId == restaurantId && i.couponId == couponId) {
                mine++;
            }
        }
        if (mine >= t.seed.get("userLimitQty").getAsInt()) {
            throw BackendServer.fail("已达领取上限");
        }
        CouponInstance i = new CouponInstance();
        i.id = String.valueOf(nextInstanceSeq++);
        i.couponId = couponId;
        i.restaurantId = restaurantId;
        i.status = COUPON_UNUSED;
        i.getTime = at;
        i.effectiveDate = at;
        i.expireDate = at + t.seed.get("validDays").getAsLong() * DAY;
        couponInstances.add(i);
        t.issued++;
        return i;
    }

    /** Marks instances whose time is over as expired. */
    void expireCoupons() {
        long now = System.currentTimeMillis();
        for (CouponInstance i : couponInstances) {
            if (i.status == COUPON_UNUSED && i.expireDate < now) {
                i.status = COUPON_EXPIRED;
            }
        }
    }

    CouponInstance couponInstance(String id) {
        for (CouponInstance i : couponInstances) {
            if (i.id.equals(id)) {
                return i;
            }
        }
        return null;
    }

    // ------------------------------------------------------------ orders

    Order order(Session s, String id) {
        Order o = orders.get(id);
        if (o == null || !s.account.restaurantIds.contains(o.restaurantId)) {
            throw BackendServer.notFound("order " + id);
        }
        return o;
    }

    String newOrderId() {
        return String.valueOf(nextOrderSeq++);
    }

    String newParentId() {
        return String.valueOf(nextParentSeq++);
    }

    void event(Order o, String text) {
        OrderEvent e = new OrderEvent();
        e.at = System.currentTimeMillis();
        e.text = text;
        e.status = o.status;
        o.events.add(e);
    }

    void notify(int restaurantId, String title, String content, String url) {
        Notification n = new Notification();
        n.id = "n" + UUID.randomUUID().toString().substring(0, 8);
        n.title = title;
        n.content = content;
        n.url = url;
        n.createdAt = System.currentTimeMillis();
        notifications.computeIfAbsent(restaurantId, k -> new ArrayList<>()).add(0, n);
    }

    LinkedHashMap<Long, CartLine> cart(int restaurantId) {
        return carts.computeIfAbsent(restaurantId, k -> new LinkedHashMap<>());
    }

    // ------------------------------------------------------------ helpers

    static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static double round(double v) {
        return Math.round(v * 100.0) / 100.0;
    }
}
