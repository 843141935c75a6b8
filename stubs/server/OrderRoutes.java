// Stand-in for the app backend's cart, order, coupon, payment, rating and after-sales endpoints (CartApi, OrderApi): carts with computed totals, orders moving through their states, coupons claimed and used.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer.Reply;
import server.BackendServer.Req;
import server.Store.AfterSalesDoc;
import server.Store.CartLine;
import server.Store.CouponInstance;
import server.Store.CouponTemplate;
import server.Store.Order;
import server.Store.OrderEvent;
import server.Store.OrderLine;
import server.Store.Restaurant;
import server.Store.Session;
import server.Store.Sku;

import static server.AppRoutes.restaurant;
import static server.AppRoutes.s;
import static server.AppRoutes.text;
import static server.BackendServer.fail;
import static server.BackendServer.open;
import static server.BackendServer.route;

final class OrderRoutes {

    /** Business codes of a settle/order check that did not pass (the app shows the check dialog). */
    static final int CODE_INVALID_ITEMS = 4104;

    private OrderRoutes() {
    }

    static void register() {
        // ---------------- cart
        route("GET", "/cart", r -> cart(r.session));
        route("POST", "/cart", r -> {
            restaurant(r);
            LinkedHashMap<Long, CartLine> cart = s().cart(r.session.restaurantId);
            if (!r.body.isJsonArray()) {
                throw fail("请求格式错误");
            }
            for (JsonElement e : r.body.getAsJsonArray()) {
                JsonObject op = e.getAsJsonObject();
                long skuId = op.get("skuId").getAsLong();
                int optType = op.has("optType") ? op.get("optType").getAsInt() : 0;
                int quantity = op.has("quantity") ? op.get("quantity").getAsInt() : 0;
                Sku k = s().sku(skuId);
                CartLine line = cart.get(skuId);
                // optType 2 = delete these lines (CartManager2.syncCart: "delete selected" and "clear invalid")
                if (quantity <= 0 || optType == 2 || optType == 3) {
                    cart.remove(skuId);
                    continue;
                }
                // less than the cart holds needs no check (ticking or lowering a sold-out line stays possible)
                int q = line != null && quantity <= line.quantity ? quantity : checkQuantity(k, quantity);
                if (line == null) {
                    line = new CartLine();
                    line.skuId = skuId;
                    line.addTime = System.currentTimeMillis();
                    cart.put(skuId, line);
                }
                line.quantity = q;
                if (optType == 1) {
                    // quantity with its tick (adding from a goods card sends it ticked)
                    line.checked = op.has("checked") && op.get("checked").getAsInt() == 1;
                }
            }
            return cart(r.session);
        });
        route("POST", "/cart/to/settle", r -> {
            JsonObject b = r.obj();
            List<long[]> items = new ArrayList<>();
            for (JsonElement e : Store.arr(b, "cartItemSettleRequests")) {
                JsonObject it = e.getAsJsonObject();
                items.add(new long[]{it.get("skuId").getAsLong(), it.get("quantity").getAsInt()});
            }
            Map<Long, String> times = new LinkedHashMap<>();
            for (JsonElement e : Store.arr(b, "warehouseDistributeTimeRequests")) {
                JsonObject w = e.getAsJsonObject();
                JsonArray t = Store.arr(w, "distributeTimes");
                if (t.size() > 0) {
                    times.put(w.get("warehouseId").getAsLong(), Store.str(t.get(0).getAsJsonObject(), "startDistributeTimeStr"));
                }
            }
            return settle(r.session, items, times);
        });
        route("POST", "/cart/settle", r -> {
            List<long[]> items = new ArrayList<>();
            if (r.body.isJsonArray()) {
                for (JsonElement e : r.body.getAsJsonArray()) {
                    items.add(new long[]{e.getAsJsonObject().get("skuId").getAsLong(), e.getAsJsonObject().get("quantity").getAsInt()});
                }
            }
            return settle(r.session, items, new LinkedHashMap<>());
        });
        route("GET", "/order/{id}/rebuy", r -> {
            Order o = s().order(r.session, r.p("id"));
            LinkedHashMap<Long, CartLine> cart = s().cart(r.session.restaurantId);
            List<long[]> items = new ArrayList<>();
            int added = 0;
            for (OrderLine l : o.lines) {
                Sku k = s().sku(l.skuId);
                items.add(new long[]{l.skuId, l.quantity});
                if (k.stock <= 0) {
                    continue;
                }
                added++;
                CartLine line = cart.get(l.skuId);
                if (line == null) {
                    line = new CartLine();
                    line.skuId = l.skuId;
                    line.addTime = System.currentTimeMillis();
                    cart.put(l.skuId, line);
                }
                line.quantity = Math.min(k.stock, line.quantity + l.quantity);
                line.checked = true;
            }
            JsonObject check = settle(r.session, items, new LinkedHashMap<>());
            // ReBuyCheckDialog: 1 all lines back in the cart, 2 some could not be added, 3 none could
            check.addProperty("resultType", added == o.lines.size() ? 1 : added > 0 ? 2 : 3);
            return check;
        });

        // ---------------- orders
        route("POST", "/order", r -> createOrder(r));
        route("GET", "/order/restaurant", r -> {
            int type = r.qi("queryType", 0);
            Map<String, List<Order>> parents = new LinkedHashMap<>();
            List<Order> mine = new ArrayList<>();
            for (Order o : s().orders.values()) {
                if (o.restaurantId == r.session.restaurantId && inTab(o, type)) {
                    mine.add(o);
                }
            }
            mine.sort(Comparator.comparingLong((Order o) -> o.createdAt).reversed());
            for (Order o : mine) {
                parents.computeIfAbsent(o.parentId, k -> new ArrayList<>()).add(o);
            }
            JsonArray out = new JsonArray();
            for (List<Order> group : ShopRoutes.page(new ArrayList<>(parents.values()), r.qi("offset", 0), r.qi("limit", 10))) {
                JsonObject parent = new JsonObject();
                JsonArray children = new JsonArray();
                for (Order o : group) {
                    children.add(Views.order(s(), o));
                }
                parent.add("child_order_items", children);
                out.add(parent);
            }
            return out;
        });
        route("GET", "/order/restaurant_count", r -> {
            int unpaid = 0;
            int undelivered = 0;
            int delivering = 0;
            int cancel = 0;
            for (Order o : s().orders.values()) {
                if (o.restaurantId != r.session.restaurantId) {
                    continue;
                }
                unpaid += inTab(o, 1) ? 1 : 0;
                undelivered += inTab(o, 2) ? 1 : 0;
                delivering += inTab(o, 3) ? 1 : 0;
                cancel += inTab(o, 4) ? 1 : 0;
            }
            JsonObject c = new JsonObject();
            c.addProperty("unpaid", unpaid);
            c.addProperty("undelivered", undelivered);
            c.addProperty("delivering", delivering);
            c.addProperty("cancel", cancel);
            return c;
        });
        route("GET", "/order/restaurant/{id}", r -> Views.order(s(), s().order(r.session, r.p("id"))));
        route("POST", "/order/checkCancelOrder/{id}", r -> {
            Order o = s().order(r.session, r.p("id"));
            JsonObject c = new JsonObject();
            // the goods are on their way: the supplier has to agree
            c.addProperty("alert", o.status == Store.DELIVERING);
            return c;
        });
        route("POST", "/order/{id}/cancel", r -> {
            Order o = s().order(r.session, r.p("id"));
            String remark = text(r.obj(), "remark");
            if (remark == null || remark.trim().isEmpty()) {
                throw fail("请选择取消原因");
            }
            if (o.status != Store.ONLINE_NOT_PAID && o.status != Store.UNCONFIRMED && o.status != Store.UNCONFIRMED_PAID) {
                throw fail("订单当前状态不能取消");
            }
            boolean paid = o.status == Store.UNCONFIRMED_PAID;
            o.status = paid ? Store.REFUNDING : Store.CANCELED;
            o.cancelAt = System.currentTimeMillis();
            o.cancelReason = remark.trim();
            s().event(o, paid ? "订单已取消，退款处理中" : "订单已取消");
            release(o);
            return null;
        });
        route("POST", "/order/{id}/cancel_request", r -> {
            Order o = s().order(r.session, r.p("id"));
            String remark = text(r.obj(), "remark");
            if (remark == null || remark.trim().isEmpty()) {
                throw fail("请选择取消原因");
            }
            if (o.status == Store.UNDELIVERED) {
                o.status = Store.CANCEL_PROCESSING;
            } else if (o.status == Store.DELIVERING) {
                o.status = Store.CANCEL_PROCESSING_DELIVERING;
            } else {
                throw fail("订单当前状态不能申请取消");
            }
            o.cancelReason = remark.trim();
            s().event(o, "已申请取消，等待商家处理");
            return null;
        });
        route("GET", "/order/{id}/refund_opt", r -> {
            Order o = s().order(r.session, r.p("id"));
            if (o.cancelReason == null) {
                throw BackendServer.notFound("refund of order " + o.orderId);
            }
            JsonObject c = new JsonObject();
            c.addProperty("cancel_reason", o.cancelReason);
            c.addProperty("created_at", o.cancelAt);
            c.addProperty("remark", Views.statusDesc(o.status));
            JsonArray events = new JsonArray();
            for (OrderEvent e : o.events) {
                JsonObject ev = new JsonObject();
                ev.addProperty("created_at", e.at / 1000);   // OrderCancelResult.CancelEvent reads seconds
                ev.addProperty("remark", e.text);
                events.add(ev);
            }
            c.add("events", events);
            return c;
        });
        route("POST", "/order/{id}/received", r -> {
            Order o = s().order(r.session, r.p("id"));
            if (o.status != Store.DELIVERING && o.status != 32 && o.status != 33 && o.status != 36) {
                throw fail("订单当前状态不能确认收货");
            }
            o.status = Store.COMPLETE;
            o.receiveAt = System.currentTimeMillis();
            o.canComment = true;
            s().event(o, "已确认收货");
            JsonObject result = new JsonObject();
            result.addProperty("can_comment", 1);
            return result;
        });
        route("GET", "/order/{id}/logistics/info", r -> {
            Order o = s().order(r.session, r.p("id"));
            if (o.status != Store.DELIVERING) {
                throw BackendServer.notFound("logistics of order " + o.orderId);
            }
            Restaurant rest = s().restaurants.get(o.restaurantId);
            JsonObject sup = s().supplier(o.supplierId);
            // the van moves from the supplier towards the restaurant over four hours after dispatch
            double done = Math.min(1, (System.currentTimeMillis() - o.sendAt) / (4.0 * Store.HOUR));
            double startLng = rest.deliveryLng + 0.02;
            double startLat = rest.deliveryLat + 0.02;
            double lng = startLng + (rest.deliveryLng - startLng) * done;
            double lat = startLat + (rest.deliveryLat - startLat) * done;
            JsonObject l = new JsonObject();
            l.addProperty("orderId", o.orderId);
            l.addProperty("status", o.status);
            l.addProperty("selfDelivery", false);
            l.addProperty("carrierName", Store.str(sup, "name"));
            l.addProperty("supplierName", Store.str(sup, "name"));
            l.addProperty("driverName", Store.str(sup, "ownerName"));
            l.addProperty("driverMobile", Store.str(sup, "mobile"));
            l.addProperty("plateNumber", "沪A" + (10000 + o.supplierId % 90000));
            l.addProperty("longitude", lng);
            l.addProperty("latitude", lat);
            l.addProperty("restaurantLongitude", rest.deliveryLng);
            l.addProperty("restaurantLatitude", rest.deliveryLat);
            l.addProperty("distance", Math.round(AppRoutes.distance(lat, lng, rest.deliveryLat, rest.deliveryLng)));
            l.addProperty("updatedAt", System.currentTimeMillis());
            return l;
        });

        // ---------------- rating
        route("GET", "/comment/order/{id}", r -> {
            Order o = s().order(r.session, r.p("id"));
            JsonObject c = new JsonObject();
            c.addProperty("order_type", 0);
            c.addProperty("comment_status", o.commentStatus);
            JsonArray items = new JsonArray();
            for (OrderLine l : o.lines) {
                Sku k = s().sku(l.skuId);
                JsonObject spu = s().spuOf(k);
                JsonObject it = new JsonObject();
                it.addProperty("product_id", spu.get("spuId").getAsInt());
                it.addProperty("sku_id", l.skuId);
                it.addProperty("product_name", Store.str(spu, "name"));
                it.addProperty("description", Store.str(k.spec, "spec"));
                it.addProperty("quantity", l.quantity);
                it.addProperty("comment_status", l.commentStatus);
                it.addProperty("sku_img", Views.abs("/img/sku" + k.id + ".png"));
                items.add(it);
            }
            c.add("order_items", items);
            return c;
        });
        route("POST", "/comment/order", r -> {
            JsonObject b = r.obj();
            Order o = s().order(r.session, text(b, "order_id"));
            if (o.status != Store.COMPLETE || !o.canComment || o.rating != null) {
                throw fail("该订单不能评价");
            }
            for (String key : new String[]{"quality", "service", "logistics"}) {
                double v = b.has(key) ? b.get(key).getAsDouble() : 0;
                if (v < 1 || v > 5) {
                    throw fail("请为每一项打分");
                }
            }
            o.rating = b.deepCopy();
            o.commentStatus = Math.max(o.commentStatus, 1);
            closeComment(o);
            JsonObject c = new JsonObject();
            c.addProperty("comment_id", s().nextCommentId++);
            return c;
        });
        route("POST", "/comment/sku", r -> {
            JsonObject b = r.obj();
            Order o = s().order(r.session, text(b, "order_id"));
            long skuId = b.has("sku_id") ? b.get("sku_id").getAsLong() : 0;
            OrderLine line = null;
            for (OrderLine l : o.lines) {
                line = l.skuId == skuId ? l : line;
            }
            if (o.status != Store.COMPLETE || line == null) {
                throw fail("该商品不能评价");
            }
            if (line.commentStatus != 0) {
                throw fail("该商品已评价");
            }
            double value = b.has("value") ? b.get("value").getAsDouble() : 0;
            if (value < 1 || value > 5) {
                throw fail("请为商品打分");
            }
            String textValue = text(b, "text");
            if (textValue != null && textValue.length() > 200) {
                throw fail("评价不能超过200字");
            }
            JsonArray images = Store.arr(b, "image_urls");
            if (images.size() > 5) {
                throw fail("最多上传5张图片");
            }
            long now = System.currentTimeMillis();
            JsonObject c = new JsonObject();
            long id = s().nextCommentId++;
            c.addProperty("id", id);
            c.addProperty("skuId", skuId);
            c.addProperty("rating", (int) Math.round(value));
            c.addProperty("ratingText", textValue == null ? "" : textValue);
            c.addProperty("isReplied", 0);
            c.add("rateImages", images.deepCopy());
            c.addProperty("ratingUserLogoUrl", "");
            Restaurant rest = s().restaurants.get(o.restaurantId);
            c.addProperty("ratingUser", rest.name.substring(0, 1) + "**");
            c.addProperty("createdAt", now);
            c.addProperty("updatedAt", now);
            s().skuComments.add(c);
            line.commentStatus = 1;
            closeComment(o);
            JsonObject result = new JsonObject();
            result.addProperty("comment_id", id);
            return result;
        });

        // ---------------- coupons
        route("GET", "/marketing/coupon/getCouponReceiveList", r -> {
            JsonArray out = new JsonArray();
            List<CouponTemplate> all = new ArrayList<>(s().coupons.values());
            for (CouponTemplate t : ShopRoutes.page(all, r.qi("offset", 0), r.qi("limit", 10))) {
                out.add(Views.couponStatus(s(), t, r.session.restaurantId));
            }
            return out;
        });
        route("POST", "/marketing/coupon/couponReceive", r -> {
            String id = text(r.obj(), "couponId");
            CouponTemplate t = ShopRoutes.couponFor(id == null ? "" : id, null);
            restaurant(r);
            CouponInstance i = s().claimCoupon(r.session.restaurantId, t.seed.get("id").getAsLong(), System.currentTimeMillis());
            JsonArray out = new JsonArray();
            out.add(Views.couponTicket(s(), i, true));
            return out;
        });
        route("GET", "/marketing/couponInstance/findByStatus", r -> {
            s().expireCoupons();
            int status = r.qi("status", Store.COUPON_UNUSED);
            List<CouponInstance> list = new ArrayList<>();
            for (CouponInstance i : s().couponInstances) {
                if (i.restaurantId == r.session.restaurantId && i.status == status) {
                    list.add(i);
                }
            }
            list.sort(Comparator.comparingLong((CouponInstance i) -> i.getTime).reversed());
            JsonArray out = new JsonArray();
            for (CouponInstance i : ShopRoutes.page(list, r.qi("offset", 0), r.qi("limit", 10))) {
                out.add(Views.couponTicket(s(), i, status == Store.COUPON_UNUSED));
            }
            return out;
        });
        route("GET", "/marketing/couponInstance/statusCount", r -> {
            s().expireCoupons();
            int[] n = new int[4];
            for (CouponInstance i : s().couponInstances) {
                if (i.restaurantId == r.session.restaurantId) {
                    n[i.status]++;
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("unusedCount", n[Store.COUPON_UNUSED]);
            c.addProperty("usedCount", n[Store.COUPON_USED]);
            c.addProperty("expireCount", n[Store.COUPON_EXPIRED]);
            return c;
        });
        route("GET", "/marketing/coupon/{id}/detail", r -> couponDetail(r, ShopRoutes.couponFor(r.p("id"), r.session), null));
        route("GET", "/marketing/couponInstance/{id}/detail", r -> {
            CouponInstance i = s().couponInstance(r.p("id"));
            if (i == null || !r.session.account.restaurantIds.contains(i.restaurantId)) {
                throw BackendServer.notFound("coupon " + r.p("id"));
            }
            return couponDetail(r, s().coupons.get(i.couponId), i);
        });
        route("POST", "/marketing/couponInstance/getAvailableCoupon", r -> {
            JsonObject b = r.obj();
            boolean wantUsable = !b.has("couponUseStatus") || b.get("couponUseStatus").getAsInt() == 1;
            JsonArray out = new JsonArray();
            for (CouponInstance i : usableCoupons(r.session, b, wantUsable)) {
                out.add(Views.couponTicket(s(), i, wantUsable));
            }
            return out;
        });
        route("POST", "/marketing/couponInstance/getBestAvailableCoupon", r -> {
            // the best usable coupon of each scope (one platform coupon, one per supplier)
            Map<Long, CouponInstance> best = new LinkedHashMap<>();
            for (CouponInstance i : usableCoupons(r.session, r.obj(), true)) {
                JsonObject tpl = s().coupons.get(i.couponId).seed;
                long scope = tpl.get("supplierId").getAsLong();
                CouponInstance cur = best.get(scope);
                if (cur == null || s().coupons.get(cur.couponId).seed.get("parValue").getAsDouble() < tpl.get("parValue").getAsDouble()) {
                    best.put(scope, i);
                }
            }
            JsonArray out = new JsonArray();
            for (CouponInstance i : best.values()) {
                out.add(Views.couponTicket(s(), i, true));
            }
            return out;
        });
        route("POST", "/couponReceiveLimitService/getCouponOfSupplierByCon", r -> {
            JsonObject finder = r.obj().has("finder") ? r.obj().getAsJsonObject("finder") : new JsonObject();
            long supplierId = finder.has("supplierId") ? finder.get("supplierId").getAsLong() : 0;
            JsonArray out = new JsonArray();
            for (CouponTemplate t : s().coupons.values()) {
                if (t.seed.get("supplierId").getAsLong() != supplierId) {
                    continue;
                }
                JsonObject status = Views.couponStatus(s(), t, r.session.restaurantId);
                JsonObject c = new JsonObject();
                JsonObject coupon = status.getAsJsonObject("coupon");
                JsonObject flat = new JsonObject();
                flat.addProperty("id", t.seed.get("id").getAsLong());
                flat.addProperty("couponName", coupon.get("couponName").getAsString());
                flat.addProperty("threshold", Views.money(t.seed.get("threshold").getAsDouble()));
                flat.addProperty("parValue", Views.money(t.seed.get("parValue").getAsDouble()));
                flat.addProperty("effectiveDate", coupon.get("effectiveDate").getAsLong());
                flat.addProperty("expireDate", coupon.get("expireDate").getAsLong());
                c.add("coupon", flat);
                c.add("couponReceiveLimit", flat.deepCopy());
                c.addProperty("receiveStatus", status.get("receiveStatus").getAsInt());
                out.add(c);
            }
            return out;
        });

        // ---------------- payment (the app's request for a cashier; the channel itself answers unpaid unless told)
        route("POST", "/payment/newsdkpayment/create", r -> {
            String parent = text(r.obj(), "parent_orderId");
            List<Order> unpaid = new ArrayList<>();
            for (Order o : s().orders.values()) {
                // the parent order, or one order paid on its own (from its detail or the orders list)
                if (o.paidUnder(parent) && r.session.account.restaurantIds.contains(o.restaurantId)
                        && o.status == Store.ONLINE_NOT_PAID) {
                    unpaid.add(o);
                }
            }
            if (unpaid.isEmpty()) {
                throw fail("订单无需支付");
            }
            double amount = 0;
            for (Order o : unpaid) {
                amount += Views.orderTotal(o);
            }
            JsonObject p = new JsonObject();
            p.addProperty("xshardId", "shard-" + r.session.restaurantId);
            p.addProperty("userId", String.valueOf(r.session.account.userId));
            p.addProperty("merchantId", "youcai");
            p.addProperty("merchantOrderId", parent);
            JsonObject headers = new JsonObject();
            headers.addProperty("x-amount", Views.money(amount));
            p.add("additionalHeaders", headers);
            PAYMENTS.put(parent, Store.round(amount));
            return p;
        });
        // the payment channel's notice that the money arrived (a pay-channel stand-in or a test calls it when the channel says paid)
        open("POST", "/payment/notify", r -> {
            String parent = text(r.obj(), "merchantOrderId");
            Double amount = parent == null ? null : PAYMENTS.get(parent);
            if (amount == null) {
                throw BackendServer.notFound("payment " + parent);
            }
            double paid = r.obj().has("amount") ? r.obj().get("amount").getAsDouble() : amount;
            if (Math.abs(paid - amount) > 0.001) {
                throw fail("支付金额不符");
            }
            PAYMENTS.remove(parent);
            return markPaid(parent);
        });

        // ---------------- after-sales
        route("POST", "/shopping/cussvc/doc", r -> {
            JsonObject b = r.obj();
            Order o = s().order(r.session, text(b, "orderId"));
            long skuId = b.has("skuId") ? b.get("skuId").getAsLong() : 0;
            OrderLine line = null;
            for (OrderLine l : o.lines) {
                line = l.skuId == skuId ? l : line;
            }
            if (line == null) {
                throw BackendServer.notFound("item " + skuId + " of order " + o.orderId);
            }
            if (o.status != Store.COMPLETE && o.status != Store.DELIVERING) {
                throw fail("订单当前状态不能申请售后");
            }
            for (AfterSalesDoc d : s().afterSales.values()) {
                if (d.orderId.equals(o.orderId) && d.skuId == skuId && d.status != 3) {
                    throw fail("该商品已在售后处理中");
                }
            }
            String reason = text(b, "reason");
            if (reason == null || reason.trim().isEmpty()) {
                throw fail("请选择售后原因");
            }
            double amount = b.has("applyAmount") ? b.get("applyAmount").getAsDouble() : 0;
            double max = Store.round(line.price * line.quantity);
            if (amount <= 0 || amount > max) {
                throw fail("退款金额应在0-" + Views.money(max) + "之间");
            }
            AfterSalesDoc d = new AfterSalesDoc();
            d.docId = "D" + (s().nextDocSeq++);
            d.orderId = o.orderId;
            d.skuId = skuId;
            d.docType = b.has("docType") ? b.get("docType").getAsInt() : 1;
            d.reason = reason.trim();
            d.comments = text(b, "comments");
            d.applyAmount = amount;
            for (JsonElement e : Store.arr(b, "docImgUrls")) {
                d.images.add(e.getAsString());
            }
            d.status = 1;
            d.createdAt = System.currentTimeMillis();
            docEvent(d, "提交售后申请");
            line.docId = d.docId;
            s().afterSales.put(d.docId, d);
            return null; // the app (ApplyAfterSalesActivity) closes the form on an answer without data
        });
        route("GET", "/shopping/cussvc/doc/{orderId}/{skuId}", r -> {
            AfterSalesDoc d = s().afterSales.get(r.p("orderId"));
            if (d == null) {
                for (AfterSalesDoc x : s().afterSales.values()) {
                    if (x.orderId.equals(r.p("orderId")) && String.valueOf(x.skuId).equals(r.p("skuId"))) {
                        d = x;
                    }
                }
            }
            if (d == null) {
                throw BackendServer.notFound("after-sales " + r.p("orderId"));
            }
            s().order(r.session, d.orderId);
            return afterSalesDetail(d);
        });
        route("POST", "/shopping/cussvc/doc/{docId}/received", r -> {
            AfterSalesDoc d = s().afterSales.get(r.p("docId"));
            if (d == null) {
                throw BackendServer.notFound("after-sales " + r.p("docId"));
            }
            s().order(r.session, d.orderId);
            if (d.status != 2) {
                throw fail("售后单当前状态不能确认");
            }
            d.status = 3;
            docEvent(d, "已确认收到退款，售后完成");
            return null;
        });
        open("POST", "/standin/cussvc/{docId}/advance", r -> {
            AfterSalesDoc d = s().afterSales.get(r.p("docId"));
            if (d == null) {
                throw BackendServer.notFound("after-sales " + r.p("docId"));
            }
            if (d.status == 1) {
                d.status = 2;
                docEvent(d, "商家已同意，退款" + Views.money(d.applyAmount) + "元已发出");
            }
            return afterSalesDetail(d);
        });
    }

    private static final Map<String, Double> PAYMENTS = new java.util.concurrent.ConcurrentHashMap<>();

    static void reset() {
        PAYMENTS.clear();
        PayRoutes.reset();
    }

    /** The money for a parent order (or one order) arrived: its unpaid online orders become paid (12). Returns how many. */
    static int markPaid(String parent) {
        int n = 0;
        for (Order o : s().orders.values()) {
            if (o.paidUnder(parent) && o.status == Store.ONLINE_NOT_PAID) {
                o.status = Store.UNCONFIRMED_PAID;
                o.payAt = System.currentTimeMillis();
                s().event(o, "支付成功");
                n++;
            }
        }
        return n;
    }

    private static int checkQuantity(Sku k, int quantity) {
        int min = k.spec.get("minQty").getAsInt();
        int limit = k.spec.get("limitQty").getAsInt();
        if (k.stock <= 0) {
            throw fail("商品已售罄");
        }
        if (quantity < min) {
            throw fail("该商品" + min + "件起购");
        }
        if (limit > 0 && quantity > limit) {
            throw fail("该商品限购" + limit + "件");
        }
        if (quantity > k.stock) {
            throw fail("库存不足，仅剩" + k.stock + "件");
        }
        return quantity;
    }

    /** The cart with its computed totals (business.shopping.cart.CartResponse). */
    static JsonObject cart(Session session) {
        LinkedHashMap<Long, CartLine> lines = s().cart(session.restaurantId);
        Map<Long, List<CartLine>> baskets = new LinkedHashMap<>();
        JsonArray invalid = new JsonArray();
        for (CartLine l : lines.values()) {
            if (Views.lineStatus(s(), session, l) != 0) {
                invalid.add(Views.cartSku(s(), session, l));
            } else {
                baskets.computeIfAbsent(s().basketSupplier(s().supplierOf(l.skuId)), k -> new ArrayList<>()).add(l);
            }
        }
        double totalPrice = 0;
        int totalQuantity = 0;
        double checkedPrice = 0;
        int checkedQuantity = 0;
        double discount = 0;
        JsonArray stores = new JsonArray();
        for (Map.Entry<Long, List<CartLine>> e : baskets.entrySet()) {
            JsonObject sup = s().supplier(e.getKey());
            double bTotal = 0;
            int bQty = 0;
            double bChecked = 0;
            int bCheckedQty = 0;
            boolean allChecked = true;
            for (CartLine l : e.getValue()) {
                double p = s().price(l.skuId) * l.quantity;
                bTotal += p;
                bQty += l.quantity;
                if (l.checked) {
                    bChecked += p;
                    bCheckedQty += l.quantity;
                }
                allChecked &= l.checked;
            }
            JsonArray activities = new JsonArray();
            JsonArray items = new JsonArray();
            for (CartLine l : activities(session, e.getValue(), activities)) {
                items.add(Views.cartSku(s(), session, l));
            }
            double bDiscount = 0;
            for (JsonElement a : activities) {
                bDiscount += a.getAsJsonObject().get("moneyOffPriceAll").getAsDouble();
            }
            double limit = sup.get("deliveryPriceLimit").getAsDouble();
            JsonObject basket = new JsonObject();
            basket.addProperty("storeType", Store.storeType(sup));
            basket.addProperty("supplierId", e.getKey());
            basket.addProperty("supplierName", Store.str(sup, "name"));
            basket.addProperty("warehouseId", sup.get("warehouseId").getAsLong());
            basket.addProperty("warehouseName", Store.str(sup, "warehouseName"));
            basket.addProperty("warehouseDesc", "");
            basket.addProperty("deliveryType", 1);
            basket.addProperty("status", 0);
            basket.addProperty("deliveryPriceLimit", limit);
            basket.addProperty("discountPrice", bDiscount);
            basket.addProperty("settlePrice", Store.round(bChecked - bDiscount));
            basket.addProperty("totalPrice", Store.round(bTotal));
            basket.addProperty("totalQuantity", bQty);
            basket.addProperty("checkedQuantity", bCheckedQty);
            basket.addProperty("checkedPrice", Store.round(bChecked));
            basket.add("items", items);
            basket.add("activities", activities);
            basket.add("gifts", new JsonArray());
            basket.addProperty("addOn", bChecked < limit ? 1 : 0);
            basket.addProperty("fullPrice", bChecked >= limit);
            basket.addProperty("checked", allChecked ? 1 : 0);
            basket.addProperty("tips", bChecked >= limit ? "" : "还差" + Views.money(limit - bChecked) + "元起送");
            basket.add("distributeTimeInfoList", Views.distributeTimes(bChecked, limit));
            stores.add(basket);
            totalPrice += bTotal;
            totalQuantity += bQty;
            checkedPrice += bChecked;
            checkedQuantity += bCheckedQty;
            discount += bDiscount;
        }
        JsonObject o = new JsonObject();
        o.addProperty("checkedPrice", Store.round(checkedPrice));
        o.addProperty("checkedQuantity", checkedQuantity);
        o.addProperty("totalPrice", Store.round(totalPrice));
        o.addProperty("totalQuantity", totalQuantity);
        o.addProperty("settlePrice", Store.round(checkedPrice - discount));
        o.addProperty("discountPrice", Store.round(discount));
        o.add("activity", null);
        o.add("invalidItems", invalid);
        o.add("stores", stores);
        o.addProperty("tips", invalid.size() > 0 ? invalid.size() + "件商品已失效" : "");
        o.addProperty("count", lines.size());
        o.add("activityItems", new JsonArray());
        return o;
    }

    /**
     * The basket's activities (CartActivityItem2) from the seed's promotions of its goods: each line goes under the first
     * promotion that lists it, with its goods (items), the ticked amount (totalPrice), how much is reached (tips), addOn
     * while the threshold isn't, the money off of a reached full-cut (type 20; moneyOffPriceAll) and the gift of a reached
     * full-gift (type 40). Returns the lines of no promotion, the basket's own items.
     */
    private static List<CartLine> activities(Session session, List<CartLine> lines, JsonArray out) {
        List<CartLine> rest = new ArrayList<>(lines);
        for (JsonElement e : Store.arr(s().seed, "promotions")) {
            JsonObject p = e.getAsJsonObject();
            List<CartLine> mine = new ArrayList<>();
            for (CartLine l : rest) {
                for (JsonElement id : Store.arr(p, "skuIds")) {
                    if (id.getAsLong() == l.skuId) {
                        mine.add(l);
                    }
                }
            }
            if (mine.isEmpty()) {
                continue;
            }
            rest.removeAll(mine);
            JsonArray items = new JsonArray();
            double ticked = 0;
            for (CartLine l : mine) {
                items.add(Views.cartSku(s(), session, l));
                ticked += l.checked ? s().price(l.skuId) * l.quantity : 0;
            }
            double threshold = p.get("threshold").getAsDouble();
            boolean reached = ticked >= threshold;
            boolean gift = p.get("type").getAsInt() == 40;
            String offer = gift ? "可获赠品" : "可减" + Views.money(p.get("reduce").getAsDouble()) + "元";
            String tips = reached ? "已满" + Views.money(threshold) + "元，" + offer : "还差" + Views.money(threshold - ticked) + "元，" + offer;
            JsonObject a = new JsonObject();
            a.addProperty("id", p.get("id").getAsInt());
            a.addProperty("name", Store.str(p, "name"));
            a.addProperty("type", p.get("type").getAsInt());
            a.addProperty("desc", Store.str(p, "discountDesc"));
            a.add("items", items);
            a.addProperty("totalPrice", Store.round(ticked));
            a.addProperty("moneyOffPriceAll", reached && !gift ? p.get("reduce").getAsDouble() : 0);
            a.addProperty("tips", tips);
            a.addProperty("moneyOffPriceAllTips", tips);
            a.addProperty("addOn", !reached);
            JsonArray gifts = new JsonArray();
            if (gift && reached) {
                JsonObject g = new JsonObject();
                g.addProperty("giftId", Store.str(p.getAsJsonObject("gift"), "id"));
                g.addProperty("giftName", Store.str(p.getAsJsonObject("gift"), "name"));
                g.addProperty("giftNum", p.getAsJsonObject("gift").get("num").getAsInt());
                g.addProperty("actId", p.get("id").getAsLong());
                g.addProperty("actType", 40);
                gifts.add(g);
            }
            a.add("gifts", gifts);
            out.add(a);
        }
        return rest;
    }

    /** The activities (as {@link #activities} answers them) that these lines reach. */
    private static JsonArray reachedActivities(Session session, List<CartLine> lines) {
        JsonArray all = new JsonArray();
        activities(session, lines, all);
        JsonArray reached = new JsonArray();
        for (JsonElement a : all) {
            if (!a.getAsJsonObject().get("addOn").getAsBoolean()) {
                reached.add(a);
            }
        }
        return reached;
    }

    /**
     * A store promotion option with the basket's reached activities: their money off added to its reliefAmount and as
     * an aggregation of promotionType 2 (the ids the app sends back as activityIds), their gifts as its gifts (the confirm
     * page's gift rows: giftName, giftNum; actId).
     */
    private static JsonObject withActivities(JsonObject option, JsonArray reached) {
        if (reached.size() == 0) {
            return option;
        }
        double off = 0;
        JsonArray ids = new JsonArray();
        JsonArray gifts = new JsonArray();
        for (JsonElement e : reached) {
            JsonObject a = e.getAsJsonObject();
            off += a.get("moneyOffPriceAll").getAsDouble();
            ids.add(a.get("id").getAsLong());
            for (JsonElement g : Store.arr(a, "gifts")) {
                JsonObject gift = new JsonObject();
                gift.add("giftName", g.getAsJsonObject().get("giftName"));
                gift.add("giftNum", g.getAsJsonObject().get("giftNum"));
                gift.add("actId", g.getAsJsonObject().get("actId"));
                gifts.add(gift);
            }
        }
        JsonObject agg = new JsonObject();
        agg.addProperty("promotionType", 2);
        agg.add("ids", ids);
        agg.addProperty("reliefAmount", Store.round(off));
        option.getAsJsonArray("aggregationInformations").add(agg);
        option.addProperty("reliefAmount", Store.round(option.get("reliefAmount").getAsDouble() + off));
        option.add("gifts", gifts);
        return option;
    }

    /**
     * The check before the order page (CartCheckResponse): allValid, canSubmit, belowLimitPrice, overRange,
     * invalidItems, tips and orderCart {orderItems: [OrderSupplier...]}.
     */
    static JsonObject settle(Session session, List<long[]> items, Map<Long, String> times) {
        Restaurant rest = session.restaurant(s());
        if (rest == null) {
            throw fail("请先创建餐厅");
        }
        if (items.isEmpty()) {
            throw fail("请选择要结算的商品");
        }
        JsonArray invalid = new JsonArray();
        Map<Long, List<CartLine>> baskets = new LinkedHashMap<>();
        boolean overRange = false;
        for (long[] it : items) {
            Sku k = s().sku(it[0]);
            CartLine probe = new CartLine();
            probe.skuId = it[0];
            probe.quantity = (int) it[1];
            int status = Views.lineStatus(s(), session, probe);
            if (status != 0 || it[1] > k.stock) {
                invalid.add(Views.cartSku(s(), session, probe));
                overRange |= status == 2;
                continue;
            }
            baskets.computeIfAbsent(s().basketSupplier(s().supplierOf(it[0])), x -> new ArrayList<>()).add(probe);
        }
        boolean below = false;
        double allGoods = 0;
        StringBuilder tips = new StringBuilder();
        JsonArray suppliers = new JsonArray();
        int pos = 0;
        for (Map.Entry<Long, List<CartLine>> e : baskets.entrySet()) {
            JsonObject sup = s().supplier(e.getKey());
            Order draft = new Order();
            draft.orderId = "";
            draft.supplierId = e.getKey();
            draft.restaurantId = rest.id;
            draft.status = 0;
            for (CartLine it : e.getValue()) {
                OrderLine l = new OrderLine();
                l.skuId = it.skuId;
                l.quantity = it.quantity;
                l.price = s().price(it.skuId);
                draft.lines.add(l);
            }
            draft.goodsPrice = s().linesTotal(draft.lines);
            draft.deliveryFee = s().deliveryFee(draft.supplierId, draft.goodsPrice);
            double limit = sup.get("deliveryPriceLimit").getAsDouble();
            if (draft.goodsPrice < limit) {
                below = true;
                tips.append(Store.str(sup, "name")).append("还差").append(Views.money(limit - draft.goodsPrice)).append("元起送;");
            }
            JsonObject os = Views.orderSupplier(s(), draft);
            os.remove("orderId");
            if (Store.storeType(sup) == 1) {
                os.addProperty("supplierName", Store.str(sup, "warehouseName"));   // one basket for the warehouse's suppliers
            }
            JsonArray methods = new JsonArray();
            for (JsonElement m : Store.arr(sup, "payMethods")) {
                methods.add(Views.payMethod(m.getAsInt()));
            }
            os.add("payMethod", methods);
            os.addProperty("orderPos", pos++);
            JsonObject wh = new JsonObject();
            long warehouseId = sup.get("warehouseId").getAsLong();
            wh.addProperty("warehouseId", warehouseId);
            wh.addProperty("warehouseName", Store.str(sup, "warehouseName"));
            JsonArray dts = Views.distributeTimes(draft.goodsPrice, limit);
            if (times.containsKey(warehouseId)) {
                for (JsonElement d : dts) {
                    d.getAsJsonObject().addProperty("selected", times.get(warehouseId).equals(Store.str(d.getAsJsonObject(), "startDistributeTimeStr")));
                }
            }
            wh.add("distributeTimes", dts);
            for (JsonElement d : dts) {
                if (d.getAsJsonObject().get("selected").getAsBoolean()) {
                    wh.add("selectedDistributeTime", d.deepCopy());
                }
            }
            JsonArray whs = new JsonArray();
            whs.add(wh);
            os.add("warehouseDistributeTimeResponses", whs);
            // the basket's activities as the cart answers them (every line ticked here); those reached go with the options
            JsonArray reached = reachedActivities(session, e.getValue());
            StringBuilder names = new StringBuilder();
            for (JsonElement a : reached) {
                names.append(names.length() > 0 ? "、" : "").append(Store.str(a.getAsJsonObject(), "name"));
            }
            // per pay method: the supplier's coupons the restaurant can use on these goods (best first) with the reached
            // activities, then the activities alone (the app adds its own "none" after them)
            JsonArray storeOptions = new JsonArray();
            for (JsonElement m : Store.arr(sup, "payMethods")) {
                JsonObject so = new JsonObject();
                so.add("pay_method", Views.payMethod(m.getAsInt()));
                JsonArray options = new JsonArray();
                for (JsonElement c : couponOptions(session, e.getKey(), draft.goodsPrice, m.getAsInt())) {
                    options.add(withActivities(c.getAsJsonObject(), reached));
                }
                if (reached.size() > 0) {
                    JsonObject acts = new JsonObject();
                    acts.addProperty("name", names.toString());
                    acts.addProperty("reliefAmount", 0);
                    acts.add("aggregationInformations", new JsonArray());
                    options.add(withActivities(acts, reached));
                }
                so.add("promotion_options", options);
                storeOptions.add(so);
            }
            os.add("store_promotion_option", storeOptions);
            suppliers.add(os);
            allGoods += draft.goodsPrice;
        }
        JsonObject cart = new JsonObject();
        cart.add("orderItems", suppliers);
        cart.add("activityIds", new JsonArray());
        // platform coupons (any supplier): the best usable one first
        cart.add("platformPromotionOption", couponOptions(session, 0, allGoods, 0));
        JsonObject o = new JsonObject();
        o.addProperty("allValid", invalid.size() == 0);
        o.addProperty("canSubmit", suppliers.size() > 0 && !below);
        o.addProperty("belowLimitPrice", below);
        o.addProperty("overRange", overRange);
        o.addProperty("lackActivityStock", false);
        o.addProperty("actFinish", false);
        o.addProperty("settleInActAndAddCartBeforeAct", false);
        o.add("invalidItems", invalid);
        o.addProperty("tips", tips.toString());
        o.add("orderCart", cart);
        // the same check as the app's CartCheckResponse reads it: one resultType (0 all valid, 1 out of
        // range, 2 invalid goods, 3 below a supplier's minimum), toSettle 0 = may settle, and the cart
        // at the top level (order_items, activityIds, platformPromotionOption)
        o.addProperty("resultType", overRange ? 1 : invalid.size() > 0 ? 2 : below ? 3 : 0);
        o.addProperty("toSettle", suppliers.size() > 0 && !below && invalid.size() == 0 ? 0 : 1);
        o.add("order_items", suppliers);
        o.add("activityIds", cart.get("activityIds"));
        o.add("platformPromotionOption", cart.get("platformPromotionOption"));
        return o;
    }

    /** POST /order: one order per supplier under one parent id; coupons checked and used; stock taken; lines leave the cart. */
    private static Object createOrder(Req r) {
        Session session = r.session;
        Restaurant rest = restaurant(r);
        JsonObject b = r.obj();
        JsonArray stores = Store.arr(b, "stores");
        if (stores.size() == 0) {
            throw fail("请选择要下单的商品");
        }
        // the same checks as settle: answer the check (code 4104) when something changed since
        List<long[]> all = new ArrayList<>();
        for (JsonElement e : stores) {
            for (JsonElement it : Store.arr(e.getAsJsonObject(), "items")) {
                all.add(new long[]{it.getAsJsonObject().get("skuId").getAsLong(), it.getAsJsonObject().get("quantity").getAsInt()});
            }
        }
        JsonObject check = settle(session, all, new LinkedHashMap<>());
        if (!check.get("allValid").getAsBoolean() || !check.get("canSubmit").getAsBoolean()) {
            return new Reply(CODE_INVALID_ITEMS, check.get("tips").getAsString().isEmpty() ? "部分商品已失效" : check.get("tips").getAsString(), check);
        }
        String parent = s().newParentId();
        List<Order> created = new ArrayList<>();
        // a warehouse's basket holds the goods of its suppliers: one order per supplier (goods of others stay to be refused)
        JsonArray bySupplier = new JsonArray();
        for (JsonElement e : stores) {
            JsonObject basket = e.getAsJsonObject();
            long basketId = basket.get("supplierId").getAsLong();
            Map<Long, JsonObject> split = new LinkedHashMap<>();
            for (JsonElement it : Store.arr(basket, "items")) {
                long supplierId = s().supplierOf(it.getAsJsonObject().get("skuId").getAsLong());
                split.computeIfAbsent(s().basketSupplier(supplierId) == basketId ? supplierId : basketId, id -> {
                    JsonObject st = basket.deepCopy();
                    st.addProperty("supplierId", id);
                    st.add("items", new JsonArray());
                    bySupplier.add(st);
                    return st;
                }).getAsJsonArray("items").add(it);
            }
        }
        for (JsonElement e : bySupplier) {
            JsonObject st = e.getAsJsonObject();
            long supplierId = st.get("supplierId").getAsLong();
            JsonObject sup = s().supplier(supplierId);
            int payMethod = st.has("payMethod") ? st.get("payMethod").getAsInt() : Store.PAY_ONLINE;
            boolean accepted = false;
            for (JsonElement m : Store.arr(sup, "payMethods")) {
                accepted |= m.getAsInt() == payMethod;
            }
            if (!accepted) {
                throw fail(Store.str(sup, "name") + "不支持该支付方式");
            }
            Order o = new Order();
            o.orderId = s().newOrderId();
            o.parentId = parent;
            o.restaurantId = rest.id;
            o.supplierId = supplierId;
            o.payMethod = payMethod;
            o.createdAt = System.currentTimeMillis();
            o.remark = text(st, "remark") == null ? "" : text(st, "remark");
            JsonArray dt = Store.arr(st, "distributeTime");
            o.distributeTime = dt.size() > 0 ? Store.str(dt.get(0).getAsJsonObject(), "distributeTime") : "";
            for (JsonElement it : Store.arr(st, "items")) {
                long skuId = it.getAsJsonObject().get("skuId").getAsLong();
                if (s().supplierOf(skuId) != supplierId) {
                    throw fail("商品" + skuId + "不属于该店铺");
                }
                OrderLine l = new OrderLine();
                l.skuId = skuId;
                l.quantity = it.getAsJsonObject().get("quantity").getAsInt();
                l.price = s().price(skuId);
                o.lines.add(l);
            }
            o.goodsPrice = s().linesTotal(o.lines);
            o.deliveryFee = s().deliveryFee(supplierId, o.goodsPrice);
            o.status = payMethod == Store.PAY_ONLINE ? Store.ONLINE_NOT_PAID : Store.UNCONFIRMED;
            created.add(o);
        }
        // coupons: each must be the restaurant's, unused, in time, and its threshold met on its scope
        // (the app puts a platform option's id among activityIds: ids of coupons held count as coupons there too)
        List<String> couponIds = new ArrayList<>();
        for (JsonElement e : Store.arr(b, "couponIds")) {
            couponIds.add(e.getAsString());
        }
        for (JsonElement e : Store.arr(b, "activityIds")) {
            CouponInstance held = s().couponInstance(e.getAsString());
            if (held != null && held.restaurantId == rest.id && !couponIds.contains(e.getAsString())) {
                couponIds.add(e.getAsString());
            }
        }
        s().expireCoupons();
        for (String couponId : couponIds) {
            CouponInstance i = s().couponInstance(couponId);
            if (i == null || i.restaurantId != rest.id) {
                throw BackendServer.notFound("coupon " + couponId);
            }
            if (i.status != Store.COUPON_UNUSED) {
                throw fail("优惠券已使用或已过期");
            }
            JsonObject tpl = s().coupons.get(i.couponId).seed;
            long scope = tpl.get("supplierId").getAsLong();
            Order target = null;
            double base = 0;
            for (Order o : created) {
                if (scope == 0 || o.supplierId == scope) {
                    base += o.goodsPrice;
                    if (target == null || o.goodsPrice > target.goodsPrice) {
                        target = o;
                    }
                }
            }
            if (target == null || base < tpl.get("threshold").getAsDouble()) {
                throw fail("未满足优惠券使用条件：" + Views.useDesc(tpl));
            }
            if (tpl.get("paymentMethod").getAsInt() == Store.PAY_ONLINE && target.payMethod != Store.PAY_ONLINE) {
                throw fail("该优惠券仅限在线支付使用");
            }
            target.couponDiscount = Store.round(target.couponDiscount + tpl.get("parValue").getAsDouble());
            target.couponInstanceIds.add(i.id);
        }
        // activities: those of the chosen option (their ids among activityIds) that the basket reaches as the cart
        // computes them; a full-cut's money off goes to the order holding most of its goods
        List<String> activityIds = new ArrayList<>();
        for (JsonElement e : Store.arr(b, "activityIds")) {
            activityIds.add(e.getAsString());
        }
        for (JsonElement e : stores) {
            List<CartLine> lines = new ArrayList<>();
            for (JsonElement it : Store.arr(e.getAsJsonObject(), "items")) {
                CartLine l = new CartLine();
                l.skuId = it.getAsJsonObject().get("skuId").getAsLong();
                l.quantity = it.getAsJsonObject().get("quantity").getAsInt();
                lines.add(l);
            }
            for (JsonElement a : reachedActivities(session, lines)) {
                if (!activityIds.contains(a.getAsJsonObject().get("id").getAsString())) {
                    continue;
                }
                Order target = null;
                double most = 0;
                for (Order o : created) {
                    double mine = 0;
                    for (OrderLine l : o.lines) {
                        for (JsonElement it : Store.arr(a.getAsJsonObject(), "items")) {
                            mine += it.getAsJsonObject().get("skuId").getAsLong() == l.skuId ? l.price * l.quantity : 0;
                        }
                    }
                    if (mine > most) {
                        most = mine;
                        target = o;
                    }
                }
                target.moneyOff = Store.round(target.moneyOff + a.getAsJsonObject().get("moneyOffPriceAll").getAsDouble());
            }
        }
        LinkedHashMap<Long, CartLine> cart = s().cart(rest.id);
        JsonArray online = new JsonArray();
        JsonArray offline = new JsonArray();
        for (Order o : created) {
            for (OrderLine l : o.lines) {
                Sku k = s().sku(l.skuId);
                k.stock -= l.quantity;
                k.sales += l.quantity;
                CartLine line = cart.get(l.skuId);
                if (line != null) {
                    line.quantity -= l.quantity;
                    if (line.quantity <= 0) {
                        cart.remove(l.skuId);
                    }
                }
            }
            for (String id : o.couponInstanceIds) {
                CouponInstance i = s().couponInstance(id);
                i.status = Store.COUPON_USED;
                i.useTime = o.createdAt;
                i.orderId = o.orderId;
            }
            s().event(o, o.status == Store.ONLINE_NOT_PAID ? "订单已提交，请在30分钟内付款" : "订单已提交，等待商家确认");
            s().orders.put(o.orderId, o);
            (o.payMethod == Store.PAY_ONLINE ? online : offline).add(o.orderId);
        }
        BackendServer.print("order " + parent + " placed: " + created.size() + " supplier order(s)");
        JsonObject result = check.deepCopy();
        result.addProperty("parent_order_id", parent);
        result.add("online_payment", online);
        result.add("offline_payment", offline);
        return result;
    }

    /**
     * The coupons (PromotionOption, promotionType 1 = coupon, its instance id in aggregationInformations) the
     * restaurant can use on goods worth {@code goods} of a supplier (0 = platform coupons), best first.
     */
    private static JsonArray couponOptions(Session session, long scope, double goods, int payMethod) {
        s().expireCoupons();
        List<CouponInstance> usable = new ArrayList<>();
        for (CouponInstance i : s().couponInstances) {
            JsonObject tpl = s().coupons.get(i.couponId).seed;
            if (i.restaurantId == session.restaurantId && i.status == Store.COUPON_UNUSED && tpl.get("supplierId").getAsLong() == scope
                    && goods >= tpl.get("threshold").getAsDouble()
                    && (tpl.get("paymentMethod").getAsInt() != Store.PAY_ONLINE || payMethod != Store.PAY_OFFLINE)) {
                usable.add(i);
            }
        }
        usable.sort(Comparator.comparingDouble((CouponInstance i) -> s().coupons.get(i.couponId).seed.get("parValue").getAsDouble()).reversed());
        JsonArray out = new JsonArray();
        int no = 1;
        for (CouponInstance i : usable) {
            JsonObject tpl = s().coupons.get(i.couponId).seed;
            double relief = tpl.get("parValue").getAsDouble();
            JsonObject o = new JsonObject();
            o.addProperty("no", no++);
            o.addProperty("id", Long.parseLong(i.id));
            o.addProperty("name", Store.str(tpl, "name"));
            o.addProperty("promotionType", 1);
            o.addProperty("subPromotionType", tpl.get("couponType").getAsInt());
            o.addProperty("maxReliefAmount", relief);
            o.addProperty("reliefAmount", relief);
            o.addProperty("usable", true);
            o.addProperty("aggregation", true);
            o.addProperty("isUseCoupon", true);
            JsonObject agg = new JsonObject();
            agg.addProperty("promotionType", 1);
            JsonArray ids = new JsonArray();
            ids.add(Long.parseLong(i.id));
            agg.add("ids", ids);
            agg.addProperty("reliefAmount", relief);
            JsonArray aggs = new JsonArray();
            aggs.add(agg);
            o.add("aggregationInformations", aggs);
            o.add("gifts", new JsonArray());
            out.add(o);
        }
        return out;
    }

    /** queryType tabs of the order list: 0 all, 1 to pay, 2 to ship, 3 to receive, 4 refund, 5 after-sales. */
    static boolean inTab(Order o, int type) {
        switch (type) {
            case 1:
                return o.status == Store.ONLINE_NOT_PAID;
            case 2:
                return o.status == Store.UNCONFIRMED || o.status == Store.UNCONFIRMED_PAID || o.status == Store.UNDELIVERED || o.status == 22;
            case 3:
                return o.status == Store.DELIVERING || o.status == 32 || o.status == 33 || o.status == 36;
            case 4:
                return o.status == Store.REFUNDING || o.status == -11 || o.status == -12
                        || o.status == Store.CANCEL_PROCESSING || o.status == Store.CANCEL_PROCESSING_DELIVERING;
            case 5:
                for (AfterSalesDoc d : s().afterSales.values()) {
                    if (d.orderId.equals(o.orderId)) {
                        return true;
                    }
                }
                return false;
            default:
                return true;
        }
    }

    /** Stock and coupons come back when an order is cancelled. */
    private static void release(Order o) {
        for (OrderLine l : o.lines) {
            Sku k = s().sku(l.skuId);
            k.stock += l.quantity;
            k.sales = Math.max(0, k.sales - l.quantity);
        }
        for (String id : o.couponInstanceIds) {
            CouponInstance i = s().couponInstance(id);
            if (i != null && i.status == Store.COUPON_USED) {
                i.status = i.expireDate < System.currentTimeMillis() ? Store.COUPON_EXPIRED : Store.COUPON_UNUSED;
                i.useTime = 0;
                i.orderId = null;
            }
        }
    }

    /** The supplier's next step for an order (what the supplier side of the platform does). */
    static void advance(Order o) {
        long now = System.currentTimeMillis();
        switch (o.status) {
            case Store.UNCONFIRMED:
            case Store.UNCONFIRMED_PAID:
                o.status = Store.UNDELIVERED;
                o.confirmAt = now;
                s().event(o, "商家已接单");
                break;
            case Store.UNDELIVERED:
                o.status = Store.DELIVERING;
                o.sendAt = now;
                s().event(o, "商家已发货");
                s().notify(o.restaurantId, "订单已发货", "订单" + o.orderId + "已发货", "youcai://order?orderId=" + o.orderId);
                break;
            case Store.CANCEL_PROCESSING:
            case Store.CANCEL_PROCESSING_DELIVERING:
                boolean wasPaid = o.payMethod == Store.PAY_ONLINE;
                o.status = wasPaid ? Store.REFUNDING : Store.CANCELED;
                o.cancelAt = now;
                s().event(o, "商家同意取消");
                release(o);
                break;
            case Store.REFUNDING:
                o.status = -11;
                s().event(o, "退款成功");
                break;
            default:
                throw fail("订单当前状态没有下一步");
        }
    }

    private static void closeComment(Order o) {
        boolean all = o.rating != null;
        for (OrderLine l : o.lines) {
            all &= l.commentStatus != 0;
        }
        if (all) {
            o.commentStatus = 2;
            o.canComment = false;
        }
    }

    private static List<CouponInstance> usableCoupons(Session session, JsonObject b, boolean wantUsable) {
        s().expireCoupons();
        Map<Long, Double> bySupplier = new LinkedHashMap<>();
        double total = 0;
        for (JsonElement e : Store.arr(b, "items")) {
            JsonObject it = e.getAsJsonObject();
            long skuId = it.get("skuId").getAsLong();
            double p = s().price(skuId) * it.get("quantity").getAsInt();
            bySupplier.merge(s().supplierOf(skuId), p, Double::sum);
            total += p;
        }
        Map<Long, Integer> payMethods = new LinkedHashMap<>();
        for (JsonElement e : Store.arr(b, "cartDetailDtos")) {
            JsonObject d = e.getAsJsonObject();
            payMethods.put(d.get("supplierId").getAsLong(), d.get("payMethod").getAsInt());
        }
        Integer onlyType = b.has("couponType") && !b.get("couponType").isJsonNull() ? b.get("couponType").getAsInt() : null;
        Long onlySupplier = b.has("supplierId") && !b.get("supplierId").isJsonNull() ? b.get("supplierId").getAsLong() : null;
        List<CouponInstance> out = new ArrayList<>();
        for (CouponInstance i : s().couponInstances) {
            if (i.restaurantId != session.restaurantId || i.status != Store.COUPON_UNUSED) {
                continue;
            }
            JsonObject tpl = s().coupons.get(i.couponId).seed;
            long scope = tpl.get("supplierId").getAsLong();
            if ((onlyType != null && tpl.get("couponType").getAsInt() != onlyType) || (onlySupplier != null && scope != 0 && scope != onlySupplier)) {
                continue;
            }
            double base = scope == 0 ? total : bySupplier.getOrDefault(scope, 0.0);
            boolean usable = base >= tpl.get("threshold").getAsDouble();
            if (usable && tpl.get("paymentMethod").getAsInt() == Store.PAY_ONLINE && scope != 0) {
                usable = payMethods.getOrDefault(scope, Store.PAY_ONLINE) == Store.PAY_ONLINE;
            }
            if (usable == wantUsable) {
                out.add(i);
            }
        }
        return out;
    }

    private static JsonObject couponDetail(Req r, CouponTemplate t, CouponInstance i) {
        JsonObject o = new JsonObject();
        o.add("couponInstance", i == null ? Views.couponOffer(t) : Views.couponTicket(s(), i, i.status == Store.COUPON_UNUSED));
        long scope = t.seed.get("supplierId").getAsLong();
        JsonArray skus = new JsonArray();
        JsonArray suppliers = new JsonArray();
        for (Sku k : s().skus.values()) {
            if (scope != 0 && s().supplierOf(k.id) == scope) {
                JsonObject cs = new JsonObject();
                cs.addProperty("skuId", k.id);
                cs.addProperty("skuName", Store.str(s().spuOf(k), "name") + " " + Store.str(k.spec, "spec"));
                skus.add(cs);
            }
        }
        if (scope != 0) {
            JsonObject cs = new JsonObject();
            cs.addProperty("supplierId", scope);
            cs.addProperty("supplierName", Store.str(s().supplier(scope), "name"));
            suppliers.add(cs);
        }
        o.add("couponSkus", skus);
        o.add("couponCategorys", new JsonArray());
        JsonArray zones = new JsonArray();
        for (JsonElement z : Store.arr(s().seed, "zones")) {
            if (scope == 0 || Store.arr(s().supplier(scope), "zoneIds").contains(z.getAsJsonObject().get("id"))) {
                JsonObject cz = new JsonObject();
                cz.addProperty("zoneId", z.getAsJsonObject().get("id").getAsInt());
                cz.addProperty("zoneName", Store.str(z.getAsJsonObject(), "name"));
                zones.add(cz);
            }
        }
        o.add("couponZones", zones);
        o.add("couponSuppliers", suppliers);
        return o;
    }

    private static void docEvent(AfterSalesDoc d, String text) {
        OrderEvent e = new OrderEvent();
        e.at = System.currentTimeMillis();
        e.text = text;
        e.status = d.status;
        d.events.add(e);
    }

    private static JsonObject afterSalesDetail(AfterSalesDoc d) {
        JsonObject o = new JsonObject();
        o.addProperty("docId", d.docId);
        o.addProperty("docStatus", d.status == 2 ? 77 : d.status); // 77: waiting for the restaurant to confirm (AfterSalesDetailModel.isAfterSalesReceive)
        o.addProperty("docStatusImgUrl", Views.abs("/img/aftersales" + d.status + ".png"));
        o.addProperty("docStatusRemark", d.status == 1 ? "等待商家处理" : d.status == 2 ? "商家已退款，请确认" : "售后已完成");
        o.addProperty("docStatusSubRemark", "申请退款" + Views.money(d.applyAmount) + "元");
        o.add("phaseImages", new JsonArray());
        JsonArray opts = new JsonArray();
        for (int n = d.events.size() - 1; n >= 0; n--) {
            OrderEvent e = d.events.get(n);
            JsonObject opt = new JsonObject();
            opt.addProperty("reason", e.text);
            opt.addProperty("opertor", n == 0 ? "餐厅" : "商家");
            opt.addProperty("createAt", e.at);
            opt.add("cusSvcDocOptImages", n == 0 ? Views.strings(d.images) : new JsonArray());
            JsonArray kv = new JsonArray();
            if (n == 0) {
                kv.add(kv("售后原因", d.reason));
                kv.add(kv("退款金额", Views.money(d.applyAmount)));
                kv.add(kv("说明", d.comments == null ? "" : d.comments));
            }
            opt.add("cusSvcDocOptItems", kv);
            opts.add(opt);
        }
        o.add("cusSvcDocOptDtos", opts);
        return o;
    }

    private static JsonObject kv(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("value", value);
        return o;
    }
}
