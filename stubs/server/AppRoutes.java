// Stand-in for the app backend's account, restaurant, location, message and misc endpoints (http/api LoginApi, RestaurantApi, LocationApi, DeviceApi, LogOffApi, AdApi, image upload).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import server.BackendServer.Raw;
import server.BackendServer.Reply;
import server.BackendServer.Req;
import server.Store.Account;
import server.Store.Notification;
import server.Store.Order;
import server.Store.Restaurant;
import server.Store.Session;

import static server.BackendServer.fail;
import static server.BackendServer.open;
import static server.BackendServer.route;

final class AppRoutes {

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    private AppRoutes() {
    }

    static Store s() {
        return BackendServer.store();
    }

    static String mobile(String m) {
        if (m == null || !MOBILE.matcher(m.trim()).matches()) {
            throw fail("请输入正确的手机号");
        }
        return m.trim();
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static Restaurant restaurant(Req r) {
        Restaurant rest = r.session.restaurant(s());
        if (rest == null) {
            throw fail("请先创建餐厅");
        }
        return rest;
    }

    static void register() {
        ShopRoutes.register();
        OrderRoutes.register();

        // ---------------- SMS, login, register (LoginApi)
        open("GET", "/sso/verify/moblieverifycode", r -> {
            String mobile = mobile(r.q("mobile"));
            s().issueSms(mobile, r.q("type", "1"));
            return null;
        });
        open("GET", "/sso/verify/captchaverifycode", r -> {
            JsonObject o = new JsonObject();
            String tick = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            o.addProperty("tick", tick);
            o.addProperty("captchaUrl", Views.abs("/img/captcha-" + tick + ".png"));
            return o;
        });
        open("POST", "/sso/login", r -> {
            JsonObject b = r.obj();
            String mobile = mobile(text(b, "mobile"));
            Account a = s().accountsByMobile.get(mobile);
            String pass = text(b, "passwd");
            if (a == null || a.password == null || pass == null || !a.password.equals(pass)) {
                throw fail("账号或密码错误");
            }
            if (pass.length() < 6 || pass.chars().allMatch(Character::isDigit)) {
                // right password, but too weak: the app asks the user to reset it (code 4908)
                throw new BackendServer.ApiError(400, 4908, "密码过于简单，请重置密码");
            }
            return loggedIn(a);
        });
        open("POST", "/sso/mobilelogin", r -> {
            JsonObject b = r.obj();
            String mobile = mobile(text(b, "mobile"));
            s().checkSms(mobile, text(b, "vericode"));
            Account a = s().accountsByMobile.get(mobile);
            if (a == null) {
                throw fail("该手机号未注册");
            }
            return loggedIn(a);
        });
        open("POST", "/sso/register/registernewuser", r -> {
            JsonObject b = r.obj();
            String mobile = mobile(text(b, "mobile"));
            String pass = text(b, "passwd");
            if (pass == null || pass.length() < 6) {
                throw fail("密码至少6位");
            }
            if (s().accountsByMobile.containsKey(mobile)) {
                throw fail("该手机号已注册");
            }
            s().checkSms(mobile, text(b, "vericode"));
            Account a = new Account();
            a.userId = s().nextUserId++;
            a.mobile = mobile;
            a.password = pass;
            s().accountsByMobile.put(mobile, a);
            BackendServer.print("registered account " + mobile);
            return loggedIn(a); // a new account has no restaurant yet: code 253 as for login (UserSession.handleLoginError)
        });
        open("POST", "/sso/register/updateuser", r -> {
            JsonObject b = r.obj();
            String mobile = mobile(text(b, "mobile"));
            Account a = s().accountsByMobile.get(mobile);
            if (a == null) {
                throw fail("该手机号未注册");
            }
            if (r.session != null && r.session.account != a && !b.has("lostPasswd")) {
                throw fail("只能修改本账号的密码");
            }
            String pass = text(b, "passwd");
            if (pass == null || pass.length() < 6) {
                throw fail("密码至少6位");
            }
            s().checkSms(mobile, text(b, "vericode"));
            a.password = pass;
            // other devices must log in again with the new password
            s().sessions.values().removeIf(x -> x.account == a && (r.session == null || x != r.session));
            return null;
        });
        route("POST", "/sso/register/updaterestaurantmobile", r -> {
            JsonObject b = r.obj();
            String mobile = mobile(text(b, "mobile"));
            Account other = s().accountsByMobile.get(mobile);
            if (other != null && other != r.session.account) {
                throw fail("该手机号已被其他账号使用");
            }
            s().checkSms(mobile, text(b, "vericode"));
            Account a = r.session.account;
            s().accountsByMobile.remove(a.mobile);
            for (int id : a.restaurantIds) {
                Restaurant rest = s().restaurants.get(id);
                if (rest != null && a.mobile.equals(rest.mobile)) {
                    rest.mobile = mobile;
                }
            }
            a.mobile = mobile;
            s().accountsByMobile.put(mobile, a);
            return null;
        });
        route("GET", "/sso/restaurant/chains", r -> {
            JsonObject o = new JsonObject();
            JsonArray list = new JsonArray();
            for (int id : r.session.account.restaurantIds) {
                list.add(Views.restaurant(s(), s().restaurants.get(id), r.session));
            }
            o.add("restaurantDTOS", list);
            return o;
        });
        route("GET", "/sso/restaurant/switch/{rid}", r -> {
            int rid = Integer.parseInt(r.p("rid"));
            if (!r.session.account.restaurantIds.contains(rid)) {
                throw BackendServer.notFound("restaurant " + rid);
            }
            r.session.restaurantId = rid;
            return Views.restaurant(s(), s().restaurants.get(rid), r.session);
        });
        route("POST", "/sso/logout", r -> {
            s().logout(r.session.token);
            return null;
        });

        // ---------------- napos (bind an account of the napos merchant app, log in with it)
        open("GET", "/sso/naposcontrol/getnapostoken", r -> {
            JsonObject o = new JsonObject();
            String state = UUID.randomUUID().toString().substring(0, 8);
            if (r.session != null) { // from the login screen nobody is logged in: the napos app approves the state (AccountRoutes)
                s().tickets.put("napos:" + state, r.session.account.mobile);
            }
            o.addProperty("token", r.session == null ? "" : r.session.token);
            o.addProperty("clientId", "youcai-standin");
            o.addProperty("state", state);
            o.addProperty("production", false);
            o.addProperty("scope", "all");
            o.addProperty("responseType", "code");
            return o;
        });
        open("GET", "/sso/naposcontrol/loginbynapos", r -> naposLogin(s().sessions.get(r.q("token", "")) == null ? null
                : s().sessions.get(r.q("token")).account));
        open("GET", "/sso/naposcontrol/login/napos/openapi", r -> {
            String mobile = s().tickets.remove("napos:" + r.q("state", ""));
            return naposLogin(mobile == null ? null : s().accountsByMobile.get(mobile));
        });
        route("POST", "/sso/naposcontrol/bindnapos", r -> {
            JsonObject b = r.obj();
            String naposId = text(b, "naposRestaurantId");
            if (naposId == null || naposId.isEmpty()) {
                throw fail("请选择要绑定的门店");
            }
            r.session.account.bindNapos = true;
            r.session.account.naposRestaurantId = naposId;
            return null;
        });
        route("POST", "/user/napos_verify_code", r -> {
            s().issueSms(mobile(text(r.obj(), "mobile")), "napos");
            return null;
        });
        route("POST", "/user/napos_bind", r -> {
            JsonObject b = r.obj();
            String mobile = mobile(text(b, "mobile"));
            s().checkSms(mobile, text(b, "verifyCode"));
            r.session.account.bindNapos = true;
            return null;
        });

        // ---------------- restaurant (RestaurantApi)
        route("GET", "/restaurant/query", r -> Views.restaurant(s(), r.session.restaurant(s()), r.session));
        route("GET", "/restaurant", r -> {
            JsonArray list = new JsonArray();
            for (int id : r.session.account.restaurantIds) {
                list.add(Views.restaurant(s(), s().restaurants.get(id), r.session));
            }
            return list;
        });
        route("POST", "/restaurant/ticket", r -> {
            String ticket = UUID.randomUUID().toString().replace("-", "");
            s().tickets.put(ticket, r.session.account.mobile);
            return ticket;
        });
        route("PUT", "/restaurant/ticket/{ticket}", r -> {
            String owner = s().tickets.remove(r.p("ticket"));
            if (owner == null || !owner.equals(r.session.account.mobile)) {
                throw fail("注册凭证无效，请重试");
            }
            JsonObject b = r.obj();
            Restaurant rest = new Restaurant();
            rest.id = s().nextRestaurantId++;
            rest.status = 1;
            rest.receiveTimeType = 1;
            applyRegisterBody(rest, b, true);
            s().restaurants.put(rest.id, rest);
            r.session.account.restaurantIds.add(rest.id);
            r.session.restaurantId = rest.id;
            JsonObject o = new JsonObject();
            o.addProperty("restaurant_id", rest.id);
            return o;
        });
        route("PATCH", "/restaurant/{rid}", r -> {
            Restaurant rest = ownRestaurant(r, r.p("rid"));
            applyRegisterBody(rest, r.obj(), false);
            return null;
        });
        open("GET", "/restaurant/category/all", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : Store.arr(s().seed, "restaurantCategories")) {
                list.add(Views.restaurantCategory(s(), e.getAsJsonObject().get("id").getAsInt()));
            }
            return list;
        });
        route("PATCH", "/restaurant/update/{rid}", r -> {
            Restaurant rest = ownRestaurant(r, r.p("rid"));
            JsonObject b = r.obj();
            String name = text(b, "name");
            if (name != null) {
                if (name.trim().isEmpty() || name.length() > 30) {
                    throw fail("餐厅名称为1-30个字");
                }
                rest.name = name.trim();
            }
            if (text(b, "mobile") != null) {
                rest.mobile = mobile(text(b, "mobile"));
            }
            if (text(b, "consignee") != null) {
                if (text(b, "consignee").trim().isEmpty()) {
                    throw fail("请填写收货人");
                }
                rest.consignee = text(b, "consignee").trim();
            }
            if (text(b, "storeDetailAddress") != null) {
                rest.storeDetail = text(b, "storeDetailAddress");
            }
            if (text(b, "detailAddress") != null) {
                rest.deliveryDetail = text(b, "detailAddress");
            }
            if (b.has("categoryIds") && b.get("categoryIds").isJsonArray()) {
                List<Integer> ids = categoryIds(b.getAsJsonArray("categoryIds"));
                if (ids.isEmpty()) {
                    throw fail("请至少选择一个餐厅类型");
                }
                rest.categoryIds = ids;
            }
            return null;
        });

        // ---------------- location (LocationApi) and zone
        open("GET", "/shopping/location/place", r -> {
            String keyword = r.q("keyword", "");
            double lat = r.qd("lat", Double.NaN);
            double lng = r.qd("lng", Double.NaN);
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement e : Store.arr(s().seed, "places")) {
                JsonObject p = e.getAsJsonObject();
                if (keyword.isEmpty() || Store.str(p, "title").contains(keyword) || Store.str(p, "address").contains(keyword)) {
                    hits.add(p);
                }
            }
            if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
                hits.sort(Comparator.comparingDouble(p -> distance(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble())));
            }
            JsonArray out = new JsonArray();
            for (JsonObject p : hits) {
                out.add(place(p, false, null));
            }
            return out;
        });
        open("GET", "/shopping/location/nearby", r -> {
            double lat = r.qd("lat", 0);
            double lng = r.qd("lng", 0);
            JsonArray out = new JsonArray();
            Restaurant rest = r.session == null ? null : r.session.restaurant(s());
            if (rest != null) {
                JsonObject mine = new JsonObject();
                mine.addProperty("title", rest.deliveryAddress);
                mine.addProperty("address", rest.deliveryAddress);
                mine.addProperty("lat", rest.deliveryLat);
                mine.addProperty("lng", rest.deliveryLng);
                out.add(place(mine, true, rest));
            }
            List<JsonObject> near = new ArrayList<>();
            for (JsonElement e : Store.arr(s().seed, "places")) {
                JsonObject p = e.getAsJsonObject();
                if (distance(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble()) <= 5000) {
                    near.add(p);
                }
            }
            near.sort(Comparator.comparingDouble(p -> distance(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble())));
            for (JsonObject p : near) {
                out.add(place(p, false, null));
            }
            return out;
        });
        open("GET", "/shopping/location/zone/locate", r -> {
            JsonArray out = new JsonArray();
            int zone = s().zoneAt(r.qd("lng", 0), r.qd("lat", 0));
            if (zone != 0) {
                out.add(zone);
            }
            return out;
        });
        route("GET", "/sso/zone/samezone", r -> {
            Restaurant rest = restaurant(r);
            return s().serves(r.ql("supplierId", 0), rest.deliveryLng, rest.deliveryLat);
        });

        // ---------------- device, push messages (DeviceApi)
        open("POST", "/device/activate", r -> {
            String id = text(r.obj(), "device_id");
            if (id == null || id.isEmpty()) {
                throw fail("device_id missing");
            }
            s().activatedDevices.add(id);
            JsonObject o = new JsonObject();
            o.addProperty("device_id", id);
            o.addProperty("activated", true);
            return o;
        });
        open("POST", "/device/deactivate", r -> {
            String id = text(r.obj(), "device_id");
            return s().activatedDevices.remove(id);
        });
        route("GET", "/pushmessage/record/list", r -> {
            List<Notification> list = s().notifications.getOrDefault(r.session.restaurantId, new ArrayList<>());
            JsonArray out = new JsonArray();
            int offset = r.qi("offset", 0);
            int limit = r.qi("limit", 20);
            for (int i = offset; i < list.size() && i < offset + limit; i++) {
                Notification n = list.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("id", n.id);
                o.addProperty("title", n.title);
                o.addProperty("content", n.content);
                o.addProperty("clicked", n.clicked ? 1 : 0);
                o.addProperty("icon_url", Views.abs("/img/notice.png"));
                o.addProperty("content_url", n.url);
                o.addProperty("created_at", Views.dateText(n.createdAt));
                out.add(o);
                n.clicked = true; // listed = read
            }
            return out;
        });

        // ---------------- feedback
        route("POST", "/comment/feedback/addFeedBack", r -> {
            JsonObject b = r.obj();
            String content = text(b, "content");
            if (content == null || content.trim().isEmpty()) {
                throw fail("请填写反馈内容");
            }
            if (content.length() > 500) {
                throw fail("反馈内容不能超过500字");
            }
            JsonObject f = b.deepCopy();
            f.addProperty("receivedAt", System.currentTimeMillis());
            f.addProperty("account", r.session.account.mobile);
            s().feedback.add(f);
            BackendServer.print("feedback from " + r.session.account.mobile + ": " + content);
            return null;
        });

        // ---------------- delete account (LogOffApi): answers carry their own code in data
        route("POST", "/userClientService/removeCheck", r -> {
            int open = 0;
            for (Order o : s().orders.values()) {
                if (r.session.account.restaurantIds.contains(o.restaurantId) && o.status != Store.COMPLETE
                        && o.status != Store.CANCELED && o.status != -11 && o.status != -12) {
                    open++;
                }
            }
            return open > 0 ? logOff(4001, "您有" + open + "笔未完成的订单，暂不能注销") : logOff(200, "可以注销");
        });
        route("POST", "/userClientService/verifyCodeV2", r -> {
            String mobile = mobile(text(r.obj(), "mobile"));
            if (!mobile.equals(r.session.account.mobile)) {
                return logOff(400, "请使用本账号的手机号");
            }
            s().issueSms(mobile, "logoff");
            return logOff(200, "验证码已发送");
        });
        route("POST", "/userClientService/doRemove", r -> {
            JsonObject b = r.obj();
            String mobile = mobile(text(b, "mobile"));
            Account a = r.session.account;
            if (!mobile.equals(a.mobile)) {
                return logOff(400, "请使用本账号的手机号");
            }
            try {
                s().checkSms(mobile, text(b, "verifyCode"));
            } catch (BackendServer.ApiError e) {
                return logOff(400, e.getMessage());
            }
            s().accountsByMobile.remove(a.mobile);
            s().sessions.values().removeIf(x -> x.account == a);
            s().removedMobiles.add(a.mobile);
            BackendServer.print("account " + a.mobile + " deleted");
            return logOff(200, "注销成功");
        });

        // ---------------- ad, pictures, uploads
        open("GET", "/marketing/ad/getAdByLocation", r -> {
            JsonArray ads = Store.arr(s().seed, "ads");
            if (ads.size() == 0) {
                return null;
            }
            // rotate through the ads, one per day
            JsonObject ad = ads.get((int) ((System.currentTimeMillis() / Store.DAY) % ads.size())).getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", ad.get("id").getAsInt());
            o.addProperty("title", Store.str(ad, "title"));
            o.addProperty("picUrl", Views.abs(Store.str(ad, "picUrl")));
            o.addProperty("linkUrl", Store.str(ad, "linkUrl"));
            return o;
        });
        route("POST", "/shopping/pic/upload", r -> {
            if (r.rawBody.length == 0) {
                throw fail("没有图片");
            }
            String key = UUID.randomUUID().toString().replace("-", "") + ".jpg";
            JsonObject u = new JsonObject();
            u.addProperty("key", key);
            u.addProperty("size", r.rawBody.length);
            s().uploads.add(u);
            UPLOADS.put(key, multipartFile(r.rawBody, r.header("Content-Type")));
            return Views.abs("/img/upload/" + key);
        });
        open("GET", "/img/upload/{key}", r -> {
            byte[] data = UPLOADS.get(r.p("key"));
            if (data == null) {
                throw BackendServer.notFound("picture");
            }
            return new Raw(200, "image/jpeg", data);
        });
        open("GET", "/img/{name}", r -> new Raw(200, "image/png", picture(r.p("name"))));

        // ---------------- the supplier's side (what a supplier/operator does to an order), for runs by hand and tests
        open("POST", "/standin/order/{id}/advance", r -> {
            Order o = s().orders.get(r.p("id"));
            if (o == null) {
                throw BackendServer.notFound("order " + r.p("id"));
            }
            OrderRoutes.advance(o);
            return Views.order(s(), o);
        });
        open("POST", "/standin/notify", r -> {
            JsonObject b = r.obj();
            int rid = b.has("restaurantId") ? b.get("restaurantId").getAsInt() : 0;
            if (!s().restaurants.containsKey(rid)) {
                throw BackendServer.notFound("restaurant " + rid);
            }
            s().notify(rid, text(b, "title"), text(b, "content"), text(b, "url"));
            return s().notifications.get(rid).size();
        });
    }

    private static final java.util.Map<String, byte[]> UPLOADS = new java.util.concurrent.ConcurrentHashMap<>();

    /** A login answer; an account without a restaurant yet gets code 253 (the app opens the restaurant form). */
    private static Object loggedIn(Account a) {
        JsonObject info = Views.loginInfo(s(), s().login(a));
        if (a.restaurantIds.isEmpty()) {
            return new Reply(253, "需要添加店铺信息", info);
        }
        return info;
    }

    private static Object logOff(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    private static JsonObject naposLogin(Account a) {
        if (a == null) {
            throw new BackendServer.ApiError(401, 401, "授权已失效，请重新授权");
        }
        JsonObject o = Views.loginInfo(s(), s().login(a));
        JsonArray shops = new JsonArray();
        for (int id : a.restaurantIds) {
            Restaurant rest = s().restaurants.get(id);
            JsonObject shop = new JsonObject();
            shop.addProperty("id", 880000L + id);
            shop.addProperty("name", rest.name);
            shop.addProperty("address", rest.storeAddress);
            shop.addProperty("longitude", rest.storeLng);
            shop.addProperty("latitude", rest.storeLat);
            shops.add(shop);
        }
        o.add("naposShop", shops);
        return o;
    }

    private static Restaurant ownRestaurant(Req r, String rid) {
        int id = Integer.parseInt(rid);
        if (!r.session.account.restaurantIds.contains(id)) {
            throw BackendServer.notFound("restaurant " + id);
        }
        return s().restaurants.get(id);
    }

    private static List<Integer> categoryIds(JsonArray a) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : a) {
            int id = e.getAsInt();
            boolean known = false;
            for (JsonElement c : Store.arr(s().seed, "restaurantCategories")) {
                known |= c.getAsJsonObject().get("id").getAsInt() == id;
            }
            if (!known) {
                throw fail("未知的餐厅类型 " + id);
            }
            ids.add(id);
        }
        return ids;
    }

    /** RestaurantRegisterBody onto a restaurant; a new one needs every field. */
    private static void applyRegisterBody(Restaurant rest, JsonObject b, boolean create) {
        String name = text(b, "name");
        if (create || name != null) {
            if (name == null || name.trim().isEmpty()) {
                throw fail("请填写餐厅名称");
            }
            rest.name = name.trim();
        }
        if (create || text(b, "consignee") != null) {
            if (text(b, "consignee") == null || text(b, "consignee").trim().isEmpty()) {
                throw fail("请填写收货人");
            }
            rest.consignee = text(b, "consignee").trim();
        }
        if (create || text(b, "mobile") != null) {
            rest.mobile = mobile(text(b, "mobile"));
        }
        if (create || text(b, "address") != null) {
            String address = text(b, "address");
            if (address == null || address.trim().isEmpty()) {
                throw fail("请选择餐厅地址");
            }
            double lng = b.has("longitude") ? b.get("longitude").getAsDouble() : 0;
            double lat = b.has("latitude") ? b.get("latitude").getAsDouble() : 0;
            if (s().zoneAt(lng, lat) == 0) {
                throw fail("该地址不在配送范围内");
            }
            rest.storeAddress = address;
            rest.deliveryAddress = address;
            rest.storeLng = lng;
            rest.storeLat = lat;
            rest.deliveryLng = lng;
            rest.deliveryLat = lat;
        }
        if (text(b, "detail_address") != null) {
            rest.storeDetail = text(b, "detail_address");
            rest.deliveryDetail = text(b, "detail_address");
        }
        if (b.has("category_ids") && b.get("category_ids").isJsonArray()) {
            rest.categoryIds = categoryIds(b.getAsJsonArray("category_ids"));
        }
        if (create && rest.categoryIds.isEmpty()) {
            throw fail("请至少选择一个餐厅类型");
        }
        if (text(b, "invite_code") != null) {
            rest.inviteCode = text(b, "invite_code");
        }
        if (text(b, "image_key") != null) {
            rest.imageKey = text(b, "image_key");
        }
    }

    /** A place (model.Address): title, address, location{latitude,longitude}, short_address. */
    private static JsonObject place(JsonObject p, boolean receiver, Restaurant rest) {
        JsonObject o = new JsonObject();
        o.addProperty("title", Store.str(p, "title"));
        o.addProperty("address", Store.str(p, "address"));
        JsonObject loc = new JsonObject();
        loc.addProperty("latitude", p.get("lat").getAsDouble());
        loc.addProperty("longitude", p.get("lng").getAsDouble());
        o.add("location", loc);
        o.addProperty("short_address", Store.str(p, "title"));
        o.addProperty("isReceiverAddress", receiver);
        o.addProperty("consignee", rest == null ? "" : rest.consignee);
        o.addProperty("mobile", rest == null ? "" : rest.mobile);
        return o;
    }

    /** Metres between two points. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** A plain one-colour picture, its colour taken from the name. */
    static byte[] picture(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(0x40 + (name.hashCode() & 0x7F), 0x90, 0x60 + ((name.hashCode() >> 8) & 0x7F));
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The file part of a multipart body (the whole body when it is not multipart). */
    private static byte[] multipartFile(byte[] body, String contentType) {
        if (contentType == null || !contentType.contains("boundary=")) {
            return body;
        }
        String text = new String(body, java.nio.charset.StandardCharsets.ISO_8859_1);
        int head = text.indexOf("\r\n\r\n");
        if (head < 0) {
            return body;
        }
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
        int end = text.indexOf("\r\n" + boundary, head + 4);
        return text.substring(head + 4, end < 0 ? text.length() : end).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }
}
