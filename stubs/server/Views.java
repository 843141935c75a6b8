// Stand-in for the app backend's response shapes: turns the backend stand-in's state into the JSON the app's models read (their field names / @SerializedName).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import server.Store.CartLine;
import server.Store.CouponInstance;
import server.Store.CouponTemplate;
import server.Store.Order;
import server.Store.OrderLine;
import server.Store.Restaurant;
import server.Store.Session;
import server.Store.Sku;

final class Views {

    private static final ThreadLocal<String> BASE = new ThreadLocal<>();

    private Views() {
    }

    /** The base URL the caller reached the server under (pictures and files are served from it). */
    static void base(String hostHeader) {
        BASE.set(hostHeader == null || hostHeader.isEmpty() ? BackendServer.url() : "http://" + hostHeader);
    }

    /** A picture/file path of the seed ("/img/x.png") as an absolute URL on this server. */
    static String abs(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path == null ? "" : path;
        }
        String base = BASE.get();
        return (base == null ? BackendServer.url() : base) + path;
    }

    static JsonArray ints(List<Integer> list) {
        JsonArray a = new JsonArray();
        for (Integer i : list) {
            a.add(i);
        }
        return a;
    }

    static JsonArray strings(List<String> list) {
        JsonArray a = new JsonArray();
        for (String s : list) {
            a.add(s);
        }
        return a;
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    // ------------------------------------------------------------ account

    static JsonObject restaurant(Store s, Restaurant r, Session session) {
        if (r == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("name", r.name);
        o.addProperty("consignee", r.consignee);
        o.addProperty("receiveTimeType", r.receiveTimeType);
        o.addProperty("mobile", r.mobile);
        o.addProperty("logoUrl", abs("/img/restaurant" + r.id + ".png"));
        o.addProperty("doorFacePicUrl", r.imageKey == null ? "" : abs("/img/upload/" + r.imageKey));
        o.addProperty("lobbyFacePicUrl", "");
        o.addProperty("status", r.status);
        JsonObject invite = new JsonObject();
        invite.addProperty("merchantName", r.inviteCode == null ? "" : "邀请人");
        invite.addProperty("merchantMobile", "");
        invite.addProperty("code", r.inviteCode == null ? "" : r.inviteCode);
        o.add("inviteCodeInfo", invite);
        o.add("storeAddressInfo", address(r.storeAddress, r.storeDetail, r.storeLng, r.storeLat));
        o.add("deliveryAddressInfo", address(r.deliveryAddress, r.deliveryDetail, r.deliveryLng, r.deliveryLat));
        int zoneId = s.zoneAt(r.deliveryLng, r.deliveryLat);
        JsonObject zone = s.zone(zoneId);
        if (zone != null) {
            JsonObject z = new JsonObject();
            z.addProperty("id", zoneId);
            z.addProperty("name", Store.str(zone, "name"));
            o.add("zone", z);
        } else {
            o.add("zone", JsonNull.INSTANCE);
        }
        JsonArray cats = new JsonArray();
        for (int id : r.categoryIds) {
            cats.add(restaurantCategory(s, id));
        }
        o.add("categories", cats);
        o.addProperty("isSelected", session != null && session.restaurantId == r.id);
        return o;
    }

    static JsonObject restaurantCategory(Store s, int id) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        String name = "";
        int parentId = 0;
        for (JsonElement e : Store.arr(s.seed, "restaurantCategories")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                name = Store.str(e.getAsJsonObject(), "name");
                parentId = e.getAsJsonObject().has("parentId") ? e.getAsJsonObject().get("parentId").getAsInt() : 0;
            }
        }
        c.addProperty("name", name);
        c.addProperty("parentId", parentId);
        return c;
    }

    private static JsonObject address(String address, String detail, double lng, double lat) {
        JsonObject a = new JsonObject();
        a.addProperty("address", address);
        a.addProperty("detailAddress", detail);
        a.addProperty("longitude", lng);
        a.addProperty("latitude", lat);
        return a;
    }

    static JsonObject loginInfo(Store s, Session session) {
        JsonObject o = new JsonObject();
        o.addProperty("token", session.token);
        o.add("restaurantDTO", restaurant(s, session.restaurant(s), session));
        JsonObject info = new JsonObject();
        info.add("supplier_ids", new JsonArray());
        info.add("restaurant_ids", ints(session.account.restaurantIds));
        o.add("info", info);
        o.addProperty("from_type", session.account.bindNapos ? 2 : 0); // 2 = napos: what LoginInfo.isBindNapos() reads
        o.addProperty("user_id", session.account.userId);
        o.addProperty("bind_napos", session.account.bindNapos);
        o.addProperty("password_exist", session.account.password != null && !session.account.password.isEmpty());
        o.addProperty("account_mobile", session.account.mobile);
        // an account with several restaurants chooses one (at login and from the home page's store name)
        JsonObject staff = new JsonObject();
        staff.addProperty("hasMainResponse", session.account.restaurantIds.size() > 1);
        JsonArray list = new JsonArray();
        for (int id : session.account.restaurantIds) {
            list.add(restaurant(s, s.restaurants.get(id), session));
        }
        staff.add("staffResponseList", list);
        o.add("staffResponse", staff);
        return o;
    }

    // ------------------------------------------------------------ goods

    static JsonObject supplier(Store s, JsonObject sup, Session session) {
        long id = sup.get("id").getAsLong();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", Store.str(sup, "name"));
        o.addProperty("address", Store.str(sup, "address"));
        o.addProperty("owner_name", Store.str(sup, "ownerName"));
        o.addProperty("owner_gender", 1);
        o.addProperty("delivery_time_type", 1);
        o.add("category_ids", supplierCategories(s, id));
        boolean offline = false;
        for (JsonElement m : Store.arr(sup, "payMethods")) {
            offline |= m.getAsInt() == Store.PAY_OFFLINE;
        }
        o.addProperty("payment_type", offline ? Store.PAY_OFFLINE : Store.PAY_ONLINE);
        o.addProperty("delivery_price_limit", sup.get("deliveryPriceLimit").getAsInt());
        o.addProperty("mobile", Store.str(sup, "mobile"));
        Restaurant r = session == null ? null : session.restaurant(s);
        o.addProperty("is_in_service", r == null || s.serves(id, r.deliveryLng, r.deliveryLat) ? 1 : 0);
        boolean bought = false;
        for (Order order : s.orders.values()) {
            bought |= r != null && order.restaurantId == r.id && order.supplierId == id && order.status != Store.CANCELED;
        }
        o.addProperty("is_bought", bought ? 1 : 0);
        o.addProperty("is_self_carry", 0);
        o.addProperty("jumpSkuId", 0);
        JsonArray imgs = new JsonArray();
        imgs.add(abs(Store.str(sup, "logo")));
        o.add("img_urls", imgs);
        o.addProperty("is_collect", r != null && s.favouriteSuppliers.getOrDefault(r.id, java.util.Collections.emptySet()).contains(id) ? 1 : 0);
        o.addProperty("logo_img_url", abs(Store.str(sup, "logo")));
        o.addProperty("status", 1);
        o.addProperty("createType", 0);
        JsonArray q = new JsonArray();
        for (JsonElement e : Store.arr(sup, "qualifications")) {
            q.add(abs(e.getAsString()));
        }
        o.add("qualificationUrls", q);
        return o;
    }

    /** The first-level categories of a supplier's goods (VegetableCategory, no children), each once. */
    static JsonArray supplierCategories(Store s, long supplierId) {
        JsonArray cats = new JsonArray();
        List<Integer> seen = new ArrayList<>();
        for (JsonObject spu : s.spus.values()) {
            int one = s.classOneOf(spu.get("categoryId").getAsInt());
            if (spu.get("supplierId").getAsLong() == supplierId && !seen.contains(one)) {
                seen.add(one);
                cats.add(category(s, one, false));
            }
        }
        return cats;
    }

    /** A goods category (VegetableCategory): id, name, parentId, abbreviation, actIds, children. */
    static JsonObject category(Store s, int id, boolean withChildren) {
        JsonObject c = s.categories.get(id);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", c == null ? "" : Store.str(c, "name"));
        Integer parent = s.parentCategory.get(id);
        o.addProperty("parentId", parent == null ? 0 : parent);
        o.addProperty("abbreviation", c == null ? "" : Store.str(c, "abbreviation"));
        o.add("actIds", new JsonArray());
        o.addProperty("imgUrl", abs("/img/category" + id + ".png"));
        o.addProperty("isHotSale", false);
        JsonArray children = new JsonArray();
        if (withChildren && c != null) {
            for (JsonElement e : Store.arr(c, "children")) {
                children.add(category(s, e.getAsJsonObject().get("id").getAsInt(), true));
            }
        }
        o.add("children", children);
        return o;
    }

    /** The whole goods category tree under a root with id 0. */
    static JsonObject categoryTree(Store s) {
        JsonObject root = new JsonObject();
        root.addProperty("id", 0);
        root.addProperty("name", "全部");
        root.addProperty("parentId", -1);
        root.addProperty("abbreviation", "");
        root.add("actIds", new JsonArray());
        JsonArray children = new JsonArray();
        for (JsonElement e : Store.arr(s.seed, "categories")) {
            children.add(category(s, e.getAsJsonObject().get("id").getAsInt(), true));
        }
        root.add("children", children);
        return root;
    }

    /** A SKU as the SKU models read it (model.brand.SkuItem names, plus the flat Sku names). */
    static JsonObject sku(Store s, Sku k, Session session) {
        JsonObject spu = s.spuOf(k);
        JsonObject sup = s.supplier(spu.get("supplierId").getAsLong());
        Restaurant r = session == null ? null : session.restaurant(s);
        int categoryId = spu.get("categoryId").getAsInt();
        double price = k.spec.get("price").getAsDouble();
        boolean inService = r == null || s.serves(sup.get("id").getAsLong(), r.deliveryLng, r.deliveryLat);
        JsonObject o = new JsonObject();
        o.addProperty("id", k.id);
        o.addProperty("msg", k.stock > 0 ? "" : "已售罄");
        o.addProperty("isAvailable", k.stock > 0 ? 1 : 0);
        o.addProperty("discount", 0);
        o.addProperty("recommendation", 0);
        o.addProperty("isInService", inService ? 1 : 0);
        o.addProperty("categoryName", s.categoryName(categoryId));
        o.addProperty("sales", String.valueOf(k.sales));
        o.addProperty("isBought", boughtSku(s, r, k.id) ? 1 : 0);
        o.addProperty("limitQty", k.spec.get("limitQty").getAsInt());
        o.addProperty("minQty", k.spec.get("minQty").getAsInt());
        o.addProperty("referencePrice", price);
        o.addProperty("price", price);
        o.addProperty("costPrice", price);
        o.addProperty("sortNum", 0);
        o.addProperty("stock", k.stock);
        o.addProperty("info", Store.str(k.spec, "spec"));
        o.addProperty("commodityCharacter", Store.str(k.spec, "spec"));
        o.addProperty("netWeight", Store.str(k.spec, "spec"));   // model.SkuItem reads the spec as netWeight (format chips)
        o.addProperty("skuType", Store.storeType(sup));
        o.addProperty("unit", Store.str(k.spec, "unit"));
        o.addProperty("shoppingUnit", Store.str(k.spec, "unit"));
        o.addProperty("wareHouseUnit", Store.str(k.spec, "unit"));
        o.addProperty("categoryId", categoryId);
        o.addProperty("isCollected", r != null && s.favouriteSkus.getOrDefault(r.id, java.util.Collections.emptySet()).contains(k.id) ? 1 : 0);
        o.addProperty("status", 1);
        o.addProperty("isSelfCarry", 0);
        o.addProperty("stockTight", k.stock > 0 && k.stock < 10 ? 1 : 0);
        o.addProperty("htmlUrl", abs("/h5/goods/" + spu.get("spuId").getAsLong()));   // the goods' detail page (H5Routes)
        // the seed's promotions listing this SKU (model.Sku.DimSkuActDTO: id, typeCode 20 full-cut / 40 full-gift, discountDesc)
        JsonArray acts = new JsonArray();
        for (JsonElement e : Store.arr(s.seed, "promotions")) {
            JsonObject p = e.getAsJsonObject();
            for (JsonElement id : Store.arr(p, "skuIds")) {
                if (id.getAsLong() == k.id) {
                    JsonObject act = new JsonObject();
                    act.addProperty("id", p.get("id").getAsLong());
                    act.addProperty("typeCode", p.get("type").getAsInt());
                    act.addProperty("discountDesc", Store.str(p, "discountDesc"));
                    acts.add(act);
                }
            }
        }
        o.add("dimSkuActDTOS", acts);
        JsonObject product = new JsonObject();
        product.addProperty("id", spu.get("spuId").getAsLong());
        product.addProperty("productName", Store.str(spu, "name"));
        product.addProperty("description", Store.str(spu, "description"));
        product.add("productImgs", images(spu));
        product.addProperty("supplierId", sup.get("id").getAsLong());
        product.addProperty("supplierName", Store.str(sup, "name"));
        product.addProperty("supplierMobile", Store.str(sup, "mobile"));
        product.addProperty("status", 1);
        product.addProperty("categoryId", categoryId);
        product.addProperty("categoryName", s.categoryName(categoryId));
        product.addProperty("classOneCategoryId", s.classOneOf(categoryId));
        product.addProperty("warehouseId", sup.get("warehouseId").getAsLong());
        product.addProperty("warehouseName", Store.str(sup, "warehouseName"));
        o.add("product", product);
        JsonObject priceDto = new JsonObject();
        priceDto.addProperty("skuId", k.id);
        priceDto.addProperty("productId", spu.get("spuId").getAsLong());
        priceDto.addProperty("productName", Store.str(spu, "name"));
        priceDto.addProperty("price", money(price));
        priceDto.addProperty("referencePrice", money(price));
        priceDto.addProperty("costPrice", money(price));
        priceDto.addProperty("minQty", k.spec.get("minQty").getAsInt());
        priceDto.addProperty("limitQty", k.spec.get("limitQty").getAsInt());
        priceDto.addProperty("status", 1);
        o.add("skuPriceDto", priceDto);
        // the flat SKU names (model.Sku)
        o.addProperty("productId", spu.get("spuId").getAsLong());
        o.addProperty("productName", Store.str(spu, "name"));
        o.addProperty("productImg", abs("/img/sku" + k.id + ".png"));
        o.addProperty("productDes", Store.str(spu, "description"));
        o.addProperty("spec", Store.str(k.spec, "spec"));
        o.addProperty("supplierId", sup.get("id").getAsLong());
        o.addProperty("supplierName", Store.str(sup, "name"));
        o.addProperty("limitPrice", sup.get("deliveryPriceLimit").getAsInt());
        o.addProperty("priceReduceDesc", "");
        o.addProperty("isHotSale", k.sales >= 100);
        boolean couponGoods = false;
        for (Store.CouponTemplate t : s.coupons.values()) {
            couponGoods |= t.seed.get("supplierId").getAsLong() == sup.get("id").getAsLong();
        }
        o.addProperty("isCouponProduct", couponGoods);
        o.addProperty("supplierRest", false);
        o.addProperty("cartId", r != null && s.cart(r.id).containsKey(k.id) ? r.id + "-" + k.id : "");
        o.addProperty("linePrice", price);
        o.addProperty("originalLinePrice", price);
        o.addProperty("isJoinedPurchaseBill", r != null && s.purchaseBill.getOrDefault(r.id, java.util.Collections.emptySet()).contains(k.id) ? 1 : 0);
        o.addProperty("isWarehouseProduct", Store.storeType(sup));
        return o;
    }

    private static boolean boughtSku(Store s, Restaurant r, long skuId) {
        if (r == null) {
            return false;
        }
        for (Order o : s.orders.values()) {
            if (o.restaurantId == r.id && o.status != Store.CANCELED) {
                for (OrderLine l : o.lines) {
                    if (l.skuId == skuId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    static JsonArray images(JsonObject spu) {
        JsonArray a = new JsonArray();
        a.add(abs("/img/spu" + spu.get("spuId").getAsLong() + ".png"));
        return a;
    }

    /** A product with its SKUs (model.Spu). */
    static JsonObject spu(Store s, JsonObject spu, Session session) {
        JsonObject sup = s.supplier(spu.get("supplierId").getAsLong());
        int categoryId = spu.get("categoryId").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("id", spu.get("spuId").getAsLong());
        o.addProperty("productName", Store.str(spu, "name"));
        o.addProperty("status", 1);
        o.addProperty("isShowWindow", 0);
        JsonArray skus = new JsonArray();
        double min = Double.MAX_VALUE;
        double max = 0;
        int stock = 0;
        int sales = 0;
        Sku ref = null;
        for (JsonElement e : Store.arr(spu, "skus")) {
            Sku k = s.skus.get(e.getAsJsonObject().get("id").getAsLong());
            skus.add(sku(s, k, session));
            double p = k.spec.get("price").getAsDouble();
            min = Math.min(min, p);
            max = Math.max(max, p);
            stock += k.stock;
            sales += k.sales;
            if (ref == null) {
                ref = k;
            }
        }
        o.addProperty("minUnitPrice", money(min == Double.MAX_VALUE ? 0 : min));
        o.addProperty("maxUnitPrice", money(max));
        o.add("skus", skus);
        o.add("productImgs", images(spu));
        o.addProperty("description", Store.str(spu, "description"));
        o.addProperty("categoryId", categoryId);
        o.addProperty("categoryName", s.categoryName(categoryId));
        o.addProperty("warehouseId", sup.get("warehouseId").getAsLong());
        o.addProperty("warehouseName", Store.str(sup, "warehouseName"));
        o.addProperty("classOneCategoryId", s.classOneOf(categoryId));
        o.addProperty("classOneCategoryName", s.categoryName(s.classOneOf(categoryId)));
        o.addProperty("refSkuId", ref == null ? 0 : ref.id);
        o.addProperty("refPrice", ref == null ? 0 : ref.spec.get("price").getAsDouble());
        o.addProperty("displayRefPrice", ref == null ? "" : money(ref.spec.get("price").getAsDouble()));
        JsonObject dto = new JsonObject();
        dto.addProperty("supplierId", sup.get("id").getAsLong());
        dto.addProperty("supplierName", Store.str(sup, "name"));
        dto.addProperty("supplierMobile", Store.str(sup, "mobile"));
        o.add("supplierDto", dto);
        o.addProperty("totalStock", stock);
        o.addProperty("totalSale", sales);
        o.addProperty("spuUnit", ref == null ? "" : Store.str(ref.spec, "unit"));
        return o;
    }

    // ------------------------------------------------------------ cart

    /** A cart line (business.shopping.cart.CartSku). status 0 orderable, 1 sold out, 2 not delivered to the restaurant. */
    static JsonObject cartSku(Store s, Session session, CartLine line) {
        Sku k = s.sku(line.skuId);
        JsonObject spu = s.spuOf(k);
        JsonObject sup = s.supplier(spu.get("supplierId").getAsLong());
        JsonObject o = new JsonObject();
        o.addProperty("type", 0);
        o.addProperty("skuId", k.id);
        o.addProperty("productId", spu.get("spuId").getAsLong());
        o.addProperty("productName", Store.str(spu, "name"));
        o.addProperty("description", Store.str(k.spec, "spec"));
        o.addProperty("imgUrl", abs("/img/sku" + k.id + ".png"));
        o.addProperty("price", k.spec.get("price").getAsDouble());
        o.addProperty("unit", Store.str(k.spec, "unit"));
        o.addProperty("shoppingUnit", Store.str(k.spec, "unit"));
        o.addProperty("quantity", line.quantity);
        o.addProperty("stock", k.stock);
        o.addProperty("minQty", k.spec.get("minQty").getAsInt());
        o.addProperty("limitQty", k.spec.get("limitQty").getAsInt());
        int status = lineStatus(s, session, line);
        o.addProperty("status", status);
        o.addProperty("tips", status == 1 ? "已售罄" : status == 2 ? "不在配送范围" : line.quantity > k.stock ? "库存仅剩" + k.stock : "");
        o.addProperty("checked", line.checked ? 1 : 0);
        o.add("cartItemActivitys", new JsonArray());
        o.addProperty("cartId", session.restaurantId + "-" + k.id);
        o.addProperty("addTime", line.addTime);
        JsonObject dto = new JsonObject();
        dto.addProperty("supplierId", sup.get("id").getAsLong());
        dto.addProperty("supplierName", Store.str(sup, "name"));
        dto.addProperty("supplierMobile", Store.str(sup, "mobile"));
        o.add("supplierDto", dto);
        return o;
    }

    static int lineStatus(Store s, Session session, CartLine line) {
        Sku k = s.sku(line.skuId);
        if (k.stock <= 0) {
            return 1;
        }
        Restaurant r = session.restaurant(s);
        if (r != null && !s.serves(s.supplierOf(k.id), r.deliveryLng, r.deliveryLat)) {
            return 2;
        }
        return 0;
    }

    /** The next three delivery days of a warehouse: 06:00-10:00 each day. */
    static JsonArray distributeTimes(double goods, double limit) {
        JsonArray a = new JsonArray();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Calendar c = Calendar.getInstance();
        for (int day = 1; day <= 3; day++) {
            Calendar start = (Calendar) c.clone();
            start.add(Calendar.DAY_OF_MONTH, day);
            start.set(Calendar.HOUR_OF_DAY, 6);
            start.set(Calendar.MINUTE, 0);
            start.set(Calendar.SECOND, 0);
            Calendar end = (Calendar) start.clone();
            end.set(Calendar.HOUR_OF_DAY, 10);
            JsonObject t = new JsonObject();
            t.addProperty("tips", goods >= limit ? "" : "还差" + money(limit - goods) + "元起送");
            t.addProperty("startDistributeTimeStr", f.format(start.getTime()));
            t.addProperty("endDistributeTimeStr", f.format(end.getTime()));
            t.addProperty("fullPrice", goods >= limit);
            t.addProperty("selected", day == 1);
            a.add(t);
        }
        return a;
    }

    // ------------------------------------------------------------ coupons

    static String useDesc(JsonObject tpl) {
        return "满" + money(tpl.get("threshold").getAsDouble()) + "减" + money(tpl.get("parValue").getAsDouble());
    }

    /**
     * A coupon the restaurant holds (model.CouponTicket): status 1 unused, 2 used, 3 expired; couponUseStatus 1 usable
     * where it is listed, 2 an unused coupon that can't be used there (effective false: the order asked doesn't reach it).
     */
    static JsonObject couponTicket(Store s, CouponInstance i, boolean effective) {
        JsonObject tpl = s.coupons.get(i.couponId).seed;
        JsonObject o = ticketBase(tpl);
        o.addProperty("id", i.id);
        o.addProperty("couponInstanceCode", "CI" + i.id);
        o.addProperty("effectiveDate", i.effectiveDate);
        o.addProperty("expireDate", i.expireDate);
        o.addProperty("getTime", i.getTime);
        o.addProperty("useTime", i.useTime);
        o.addProperty("isEffective", effective ? 1 : 0);
        o.addProperty("status", i.status);
        o.addProperty("couponUseStatus", effective || i.status != Store.COUPON_UNUSED ? 1 : 2);
        return o;
    }

    /** A coupon on offer (its template). */
    static JsonObject couponOffer(CouponTemplate t) {
        JsonObject o = ticketBase(t.seed);
        long now = System.currentTimeMillis();
        o.addProperty("id", t.seed.get("id").getAsString());
        o.addProperty("couponInstanceCode", "");
        o.addProperty("effectiveDate", now);
        o.addProperty("expireDate", now + t.seed.get("validDays").getAsLong() * Store.DAY);
        o.addProperty("getTime", 0);
        o.addProperty("useTime", 0);
        o.addProperty("isEffective", 1);
        o.addProperty("couponUseStatus", 0);
        return o;
    }

    private static JsonObject ticketBase(JsonObject tpl) {
        JsonObject o = new JsonObject();
        o.addProperty("couponId", tpl.get("id").getAsString());
        o.addProperty("couponName", Store.str(tpl, "name"));
        o.addProperty("threshold", tpl.get("threshold").getAsDouble());
        o.addProperty("parValue", tpl.get("parValue").getAsDouble());
        o.addProperty("supplierId", tpl.get("supplierId").getAsInt());
        o.addProperty("couponType", tpl.get("couponType").getAsInt());
        o.addProperty("paymentMethod", tpl.get("paymentMethod").getAsInt());
        o.addProperty("couponUseDesc", useDesc(tpl));
        o.addProperty("isLimitFirstOrder", 0);
        o.addProperty("limitGoodsScope", tpl.get("supplierId").getAsInt() == 0 ? 0 : 1);
        o.addProperty("couponTypeColor", tpl.get("couponType").getAsInt() == 1 ? "#FF6A3D" : "#2DB56B");
        o.addProperty("couponTemplateId", tpl.get("id").getAsInt());
        o.addProperty("color", tpl.get("couponType").getAsInt() == 1 ? "#FF6A3D" : "#2DB56B");
        return o;
    }

    /** A coupon on offer with what this restaurant may still claim (CouponStatus). receiveStatus 1 claimable, 2 claimed, 3 gone. */
    static JsonObject couponStatus(Store s, CouponTemplate t, int restaurantId) {
        int mine = 0;
        for (CouponInstance i : s.couponInstances) {
            if (i.restaurantId == restaurantId && i.couponId == t.seed.get("id").getAsLong()) {
                mine++;
            }
        }
        int max = t.seed.get("maxQty").getAsInt();
        int userLimit = t.seed.get("userLimitQty").getAsInt();
        JsonObject o = new JsonObject();
        o.add("coupon", couponOffer(t));
        JsonObject limit = new JsonObject();
        limit.addProperty("id", "L" + t.seed.get("id").getAsString());
        limit.addProperty("couponId", t.seed.get("id").getAsString());
        limit.addProperty("maxQty", max);
        limit.addProperty("issueQty", t.issued);
        limit.addProperty("status", t.issued >= max ? 0 : 1);
        limit.addProperty("receiveUserType", 0);
        limit.addProperty("userLimitQty", userLimit);
        o.add("couponReceiveLimit", limit);
        o.addProperty("receiveStatus", mine >= userLimit ? 2 : t.issued >= max ? 3 : 1);
        return o;
    }

    // ------------------------------------------------------------ orders

    static String statusDesc(int status) {
        switch (status) {
            case Store.ONLINE_NOT_PAID:
                return "待付款";
            case Store.UNCONFIRMED:
            case Store.UNCONFIRMED_PAID:
                return "待确认";
            case Store.UNDELIVERED:
                return "待发货";
            case Store.DELIVERING:
                return "配送中";
            case Store.CANCEL_PROCESSING:
            case Store.CANCEL_PROCESSING_DELIVERING:
                return "取消处理中";
            case Store.CANCELED:
                return "已取消";
            case Store.REFUNDING:
                return "退款中";
            case -11:
                return "退款成功";
            case Store.COMPLETE:
                return "已完成";
            default:
                return "处理中";
        }
    }

    static JsonObject payMethod(int id) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("name", id == Store.PAY_ONLINE ? "在线支付" : "货到付款");
        return p;
    }

    static JsonObject orderSkuItem(Store s, Order o, OrderLine l, Map<Long, Store.AfterSalesDoc> docs) {
        Sku k = s.sku(l.skuId);
        JsonObject spu = s.spuOf(k);
        JsonObject it = new JsonObject();
        it.addProperty("id", l.skuId);
        it.addProperty("order_id", o.orderId);
        it.addProperty("category_id", spu.get("categoryId").getAsInt());
        it.addProperty("description", Store.str(k.spec, "spec"));
        it.addProperty("sku_id", l.skuId);
        it.addProperty("product_id", spu.get("spuId").getAsInt());
        it.addProperty("product_name", Store.str(spu, "name"));
        it.addProperty("img_url", abs("/img/sku" + k.id + ".png"));
        it.addProperty("quantity", l.quantity);
        it.addProperty("price", l.price);
        it.addProperty("unit", Store.str(k.spec, "unit"));
        it.addProperty("total_price", Store.round(l.price * l.quantity));
        Store.AfterSalesDoc doc = docs.get(l.skuId);
        it.addProperty("is_cus_svc", doc != null ? 1 : 0);
        it.addProperty("cus_svc_read_flag", 1);
        it.addProperty("cus_svc_status", doc != null ? (doc.status == 3 ? -1 : 2) : (o.status == Store.COMPLETE ? 1 : 0));
        it.addProperty("cus_svc_refund_amount", doc == null ? 0 : doc.applyAmount);
        it.addProperty("discount_amount", 0);
        it.addProperty("doc_id", doc == null ? "" : doc.docId);
        return it;
    }

    static Map<Long, Store.AfterSalesDoc> docsOf(Store s, Order o) {
        Map<Long, Store.AfterSalesDoc> docs = new java.util.HashMap<>();
        for (Store.AfterSalesDoc d : s.afterSales.values()) {
            if (d.orderId.equals(o.orderId)) {
                docs.put(d.skuId, d);
            }
        }
        return docs;
    }

    /** One supplier's part of an order (model.OrderSupplier). */
    static JsonObject orderSupplier(Store s, Order o) {
        JsonObject sup = s.supplier(o.supplierId);
        JsonObject os = new JsonObject();
        os.addProperty("orderId", o.orderId);
        os.addProperty("supplierId", o.supplierId);
        os.addProperty("supplierName", Store.str(sup, "name"));
        os.addProperty("supplierMobile", Store.str(sup, "mobile"));
        JsonObject dt = new JsonObject();
        dt.addProperty("id", 1);
        dt.addProperty("name", "商家配送");
        dt.addProperty("deliveryFee", o.deliveryFee);
        os.add("deliveryType", dt);
        JsonArray items = new JsonArray();
        Map<Long, Store.AfterSalesDoc> docs = docsOf(s, o);
        for (OrderLine l : o.lines) {
            items.add(orderSkuItem(s, o, l, docs));
        }
        os.add("skuItems", items);
        os.addProperty("originPrice", o.goodsPrice);
        os.addProperty("coupon", Store.round(o.couponDiscount + o.moneyOff));   // all the order's relief (getOrderDetailPrice)
        JsonArray pm = new JsonArray();
        pm.add(payMethod(o.payMethod));
        os.add("payMethod", pm);
        os.addProperty("remark", o.remark);
        os.addProperty("storeDiscountAmount", 0);
        os.addProperty("platformDiscountAmount", o.couponDiscount);
        os.addProperty("moneyOffDiscountAmount", o.moneyOff);
        os.addProperty("item_activity_discount_amount", 0);
        long countdown = o.status == Store.ONLINE_NOT_PAID ? Math.max(0, (o.createdAt + 30 * 60_000L - System.currentTimeMillis()) / 1000) : 0;
        os.addProperty("payCountdown", countdown);
        os.addProperty("status", o.status);
        os.addProperty("statusDesc", statusDesc(o.status));
        os.addProperty("orderType", 0);
        return os;
    }

    static double orderTotal(Order o) {
        return Store.round(Math.max(0, o.goodsPrice + o.deliveryFee - o.couponDiscount - o.moneyOff));
    }

    /** An order (model.Order). */
    static JsonObject order(Store s, Order o) {
        Restaurant r = s.restaurants.get(o.restaurantId);
        JsonObject sup = s.supplier(o.supplierId);
        JsonObject j = new JsonObject();
        j.addProperty("consignee", r == null ? "" : r.consignee);
        j.addProperty("order_id", o.orderId);
        j.addProperty("status", o.status);
        Map<Long, Store.AfterSalesDoc> docs = docsOf(s, o);
        boolean open = false;
        for (Store.AfterSalesDoc d : docs.values()) {
            open |= d.status != 3;
        }
        boolean svcWindow = o.status == Store.COMPLETE && System.currentTimeMillis() - o.receiveAt < 7 * Store.DAY;
        j.addProperty("cus_svc_status", open ? 2 : svcWindow ? 1 : docs.isEmpty() ? 0 : -1);
        j.addProperty("is_cus_svc", docs.isEmpty() ? 0 : 1);
        j.addProperty("cus_svc_read_flag", 1);
        j.addProperty("status_desc", statusDesc(o.status));
        int quantity = 0;
        for (OrderLine l : o.lines) {
            quantity += l.quantity;
        }
        j.addProperty("total_quantity", quantity);
        j.addProperty("total_price", orderTotal(o));
        j.addProperty("restaurant_mobile", r == null ? "" : r.mobile);
        j.addProperty("restaurant_address", r == null ? "" : r.deliveryAddress + r.deliveryDetail);
        j.addProperty("created_at", o.createdAt);
        j.addProperty("supplier_id", o.supplierId);
        j.addProperty("supplier_name", Store.str(sup, "name"));
        JsonArray items = new JsonArray();
        for (OrderLine l : o.lines) {
            items.add(orderSkuItem(s, o, l, docs));
        }
        j.add("sku_items", items);
        j.addProperty("detail_status", o.events.isEmpty() ? "" : o.events.get(o.events.size() - 1).text);
        j.addProperty("pay_at", o.payAt);
        j.addProperty("confirm_at", o.confirmAt);
        j.addProperty("send_at", o.sendAt);
        j.addProperty("receive_at", o.receiveAt);
        j.addProperty("cancel_at", o.cancelAt);
        JsonArray pm = new JsonArray();
        pm.add(payMethod(o.payMethod));
        j.add("pay_method", pm);
        j.addProperty("pay_id", o.parentId);
        JsonArray children = new JsonArray();
        children.add(orderSupplier(s, o));
        j.add("child_order_items", children);
        j.addProperty("comment_status", o.commentStatus);
        j.addProperty("can_comment", o.canComment ? 1 : 0);
        j.addProperty("show_logistic_info", o.status == Store.DELIVERING ? 1 : 0);
        return j;
    }

    static String dateText(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }
}
