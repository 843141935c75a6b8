// Stand-in for the H5 front end the app opens in its web container (http/H5Path): one plain page (h5.html) for every page
// path, and the JSON its script reads for the route it was opened with (path + hash): the page's name and what the store holds for it;
// and each goods' detail page (its SKUs' htmlUrl), built from the store.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.BackendServer.Raw;
import server.BackendServer.Req;
import server.Store.AfterSalesDoc;
import server.Store.CartLine;
import server.Store.Order;
import server.Store.OrderLine;
import server.Store.Session;

import static server.AppRoutes.s;
import static server.BackendServer.open;

final class H5Routes {

    /** Route patterns (first match wins) and the name each page shows. */
    private static final String[][] PAGES = {
            {"#/frequency", "采购清单"}, {"#/cart", "购物车"},
            {"#/orders/([^/]+)/aftersale/(\\d+)/apply", "申请售后"}, {"#/orders/([^/]+)/aftersale/(\\d+)", "售后详情"},
            {"#/activity\\?id=(\\d+)", "满减专区"}, {"#/activityskus\\?activityId=(\\d+)", "活动商品"},
            {"#/specialarea", "特价专区"}, {"#/shop/detail/(\\d+)", "供应商资质"},
            {"#/policy/ycLogOff", "注销账号"}, {"#/policy/license", "证照信息"}, {"ycUserAgreement", "用户协议"},
            {"policy\\.html", "隐私政策"}, {"#/editstoreinfo", "店铺信息"}, {"#/appeal", "账户申诉"},
            {"#/setpassword", "设置密码"}, {"register\\.html", "注册"}, {"#/discount", "优惠"},
            {"h5rulescenter", "规则中心"}, {"#/seckill", "秒杀"}, {"#/myBd", "专属经理"},
            {"napos\\.html", "饿了么商户权益"}, {"count\\.html", "查找饿了么门店ID"},
    };

    private H5Routes() {
    }

    static void register() {
        for (String path : new String[]{"/", "/{name}.html", "/document/{name}.html"}) {
            open("GET", path, r -> new Raw(200, "text/html; charset=utf-8", page()));
        }
        open("GET", "/h5/goods/{spuId}", r -> new Raw(200, "text/html; charset=utf-8", goods(Long.parseLong(r.p("spuId")))));
        open("GET", "/h5/page", r -> {
            String route = r.q("route", "/");
            for (String[] p : PAGES) {
                Matcher m = Pattern.compile(p[0]).matcher(route);
                if (m.find()) {
                    return show(p[1], m, r.session);
                }
            }
            return show(route, null, r.session);
        });
    }

    private static byte[] page() throws IOException {
        try (InputStream in = H5Routes.class.getResourceAsStream("h5.html")) {
            return in.readAllBytes();
        }
    }

    /** A goods' detail page (its SKUs' htmlUrl): its name, description and each spec with its price, as the store holds them. */
    private static byte[] goods(long spuId) {
        JsonObject spu = s().spus.get(spuId);
        if (spu == null) {
            throw BackendServer.notFound("goods " + spuId);
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + esc(Store.str(spu, "name"))
                + "</title></head><body style=\"font-family:sans-serif;margin:16px\"><h1>" + esc(Store.str(spu, "name"))
                + "</h1><p>" + esc(Store.str(spu, "description")) + "</p><ul>");
        for (JsonElement e : Store.arr(spu, "skus")) {
            JsonObject spec = e.getAsJsonObject();
            html.append("<li>").append(esc(Store.str(spec, "spec") + " ¥" + Views.money(spec.get("price").getAsDouble()) + "/"
                    + Store.str(spec, "unit"))).append("</li>");
        }
        return html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static JsonObject show(String title, Matcher m, Session session) {
        JsonObject o = new JsonObject();
        JsonArray lines = new JsonArray();
        JsonArray images = new JsonArray();
        o.addProperty("title", title);
        if (title.equals("采购清单")) {
            for (long id : ShopRoutes.set(s().purchaseBill, user(session).restaurantId)) {
                lines.add(sku(id));
            }
        } else if (title.equals("购物车")) {
            for (CartLine l : s().cart(user(session).restaurantId).values()) {
                lines.add(sku(l.skuId) + " × " + l.quantity);
            }
        } else if (title.equals("申请售后") || title.equals("售后详情")) {
            Order order = s().order(user(session), m.group(1));
            lines.add("订单 " + order.orderId + " · " + Store.str(s().supplier(order.supplierId), "name"));
            for (OrderLine l : order.lines) {
                if (String.valueOf(l.skuId).equals(m.group(2))) {
                    lines.add(sku(l.skuId) + " × " + l.quantity + "，实付 ¥" + Views.money(Store.round(l.price * l.quantity)));
                }
            }
            AfterSalesDoc doc = Views.docsOf(s(), order).get(Long.parseLong(m.group(2)));
            if (doc != null) {
                lines.add("售后单 " + doc.docId + "：" + doc.reason + "，退款 ¥" + Views.money(doc.applyAmount));
            }
        } else if (title.equals("满减专区") || title.equals("活动商品")) {
            JsonObject promo = ShopRoutes.promotion(Integer.parseInt(m.group(1)));
            lines.add(Store.str(promo, "name") + " · " + Store.str(promo, "discountDesc"));
            for (JsonElement e : Store.arr(promo, "skuIds")) {
                lines.add(sku(e.getAsLong()));
            }
        } else if (title.equals("供应商资质")) {
            JsonObject supplier = s().supplier(Long.parseLong(m.group(1)));
            lines.add(Store.str(supplier, "name") + " · " + Store.str(supplier, "address"));
            for (JsonElement e : Store.arr(supplier, "qualifications")) {
                images.add(Views.abs(e.getAsString()));
            }
        } else if (title.equals("注销账号")) {
            // the page's button calls the confirm plugin the app's web container registers (UnsubscribePlugin)
            o.addProperty("button", "确认注销");
            o.addProperty("plugin", "youcai.unsubscribe.confirm");
        }
        o.add("lines", lines);
        o.add("images", images);
        return o;
    }

    /** The caller's session (the page sends the token the app puts in its user agent). */
    private static Session user(Session session) {
        if (session == null) {
            throw new BackendServer.ApiError(401, 401, "登录过期，需要重新登录");
        }
        return session;
    }

    private static String sku(long id) {
        Store.Sku k = s().sku(id);
        return Store.str(s().spuOf(k), "name") + " " + Store.str(k.spec, "spec") + " ¥" + Views.money(k.spec.get("price").getAsDouble())
                + "/" + Store.str(k.spec, "unit");
    }
}
