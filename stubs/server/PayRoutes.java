// Stand-in for the cashier (pay gateway) API the pay SDK calls (PayEnv base .../pay): the cashier of a parent order computed from its unpaid orders in the Store, merge-pay orders handed to a channel (answered "not paid" until the channel reports the money), and the channel's notice that marks the orders paid.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import server.BackendServer.Raw;
import server.BackendServer.Req;
import server.Store.Account;
import server.Store.Order;

import static server.AppRoutes.s;
import static server.AppRoutes.text;
import static server.BackendServer.open;

/**
 * Opening the cashier with querymergecashier must come before mergepay: it sums the payer's unpaid
 * orders under the parent into cents x 10000 and takes a deadline 30 minutes after the earliest
 * order's creation. It then keeps a Cashier with a fresh random token per parent, replacing any
 * earlier one. Mergepay looks those cashiers up and recomputes the md5 signature over the sorted
 * body with the last parent's token. It requires exactly one offered channel and an amount equal
 * to the cashiers' sum, then stores a PayOrder with status "N" under a counter-based number. The
 * notify call finds that pay order by number or by parent id and sets it to "S" once only. It
 * returns how many orders OrderRoutes.markPaid reported, so a repeated notice gives 0. Reset
 * empties all of this state.
 */
final class PayRoutes {

    static final String OK = "000000";
    /** Any other code is a failure the SDK shows with its resultDesc. */
    static final String FAILED = "000001";
    /** getPayToken: the payer has no balance account with a payment password here. */
    static final String CODE_SET_PASSWORD = "001709";

    /** The channels this cashier offers (balance accounts don't exist here). */
    private static final String[][] CHANNELS = {{"ALI_PAY", "支付宝"}, {"WEIXIN_PAY", "微信支付"}};

    /** One cashier opened for a parent order: the token merge-pay requests are signed with. */
    private static final class Cashier {
        String parentId;
        String payToken;
        long amount;
    }

    /** One merge-pay order handed to a channel. */
    private static final class PayOrder {
        String payOrderNo;
        String payCode;
        long amount;
        List<String> parentIds = new ArrayList<>();
        String status = "N";
    }

    private static final Map<String, Cashier> CASHIERS = new LinkedHashMap<>();
    private static final Map<String, PayOrder> PAY_ORDERS = new LinkedHashMap<>();
    private static long nextPayOrder = 1;

    private PayRoutes() {
    }

    static void reset() {
        CASHIERS.clear();
        PAY_ORDERS.clear();
        nextPayOrder = 1;
    }

    static void register() {
        // the cashier of the orders: amount, time left, pay token, channels
        open("POST", "/pay/v2/querymergecashier", r -> {
            JsonObject b = r.obj();
            String uid = text(b, "requestUid");
            JsonArray briefs = b.has("transOrderInfoList") && b.get("transOrderInfoList").isJsonArray()
                    ? b.getAsJsonArray("transOrderInfoList") : new JsonArray();
            List<Order> orders = new ArrayList<>();
            String parent = null;
            for (JsonElement e : briefs) {
                parent = text(e.getAsJsonObject(), "busiOrderNo");
                orders.addAll(unpaid(parent, uid));
            }
            if (parent == null || orders.isEmpty()) {
                return Raw.json(result(FAILED, "订单不存在或已支付"));
            }
            long amount = 0;
            long deadline = Long.MAX_VALUE;
            for (Order o : orders) {
                amount += units(Views.orderTotal(o));
                deadline = Math.min(deadline, o.createdAt + 30 * 60_000L);
            }
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                return Raw.json(result(FAILED, "订单已超时"));
            }
            Cashier c = new Cashier();
            c.parentId = parent;
            c.amount = amount;
            c.payToken = UUID.randomUUID().toString().replace("-", "");
            CASHIERS.put(parent, c);
            JsonObject j = result(OK, "成功");
            j.addProperty("orderName", "订单" + parent);
            j.addProperty("orderMemo", "共" + orders.size() + "个商家订单");
            j.addProperty("mixedPay", false);
            j.addProperty("totalAmount", amount);
            j.addProperty("timeoutMilliseconds", left);
            j.addProperty("payToken", c.payToken);
            j.addProperty("payerCustomerId", uid);
            j.addProperty("payerBelongId", String.valueOf(orders.get(0).restaurantId));
            JsonArray options = new JsonArray();
            for (String[] ch : CHANNELS) {
                JsonObject o = new JsonObject();
                o.addProperty("payCode", ch[0]);
                o.addProperty("payCodeTitle", ch[1]);
                options.add(o);
            }
            j.add("payCodeInfoList", options);
            j.add("transOrderInfoList", briefs);
            return Raw.json(j);
        });

        // the balance password token: nobody has a balance account with a password here
        open("GET", "/pay/v3/getPayToken", r -> {
            JsonObject j = result(CODE_SET_PASSWORD, "请先设置支付密码");
            return Raw.json(j);
        });

        // merge-pay: checks the signature and amount, then hands a pay order to the chosen channel (not paid yet)
        open("POST", "/pay/v3/mergepay", r -> {
            JsonObject b = r.obj();
            String uid = text(b, "requestUid");
            List<String> parents = new ArrayList<>();
            long due = 0;
            String token = null;
            for (JsonElement e : b.has("baseTransOrderInfos") ? b.getAsJsonArray("baseTransOrderInfos") : new JsonArray()) {
                String parent = text(e.getAsJsonObject(), "busiOrderNo");
                Cashier c = CASHIERS.get(parent);
                if (c == null || unpaid(parent, uid).isEmpty()) {
                    return Raw.json(result(FAILED, "订单不存在或已支付"));
                }
                parents.add(parent);
                due += c.amount;
                token = c.payToken;
            }
            if (parents.isEmpty()) {
                return Raw.json(result(FAILED, "订单不存在或已支付"));
            }
            if (!sign(b, token).equals(text(b, "sign"))) {
                return Raw.json(result(FAILED, "签名错误"));
            }
            JsonArray pays = b.has("basePayInfos") ? b.getAsJsonArray("basePayInfos") : new JsonArray();
            if (pays.size() != 1) {
                return Raw.json(result(FAILED, "请选择一种支付方式"));
            }
            JsonObject pay = pays.get(0).getAsJsonObject();
            String code = text(pay, "payCode");
            if (title(code) == null) {
                return Raw.json(result(FAILED, "不支持的支付方式"));
            }
            long amount = pay.get("payAmount").getAsLong();
            if (amount != due) {
                return Raw.json(result(FAILED, "支付金额不符"));
            }
            PayOrder p = new PayOrder();
            p.payOrderNo = "P" + (nextPayOrder++);
            p.payCode = code;
            p.amount = amount;
            p.parentIds.addAll(parents);
            PAY_ORDERS.put(p.payOrderNo, p);

            JsonObject info = new JsonObject();
            info.addProperty("payCode", code);
            info.addProperty("payAmount", amount);
            info.addProperty("payCuryCode", "CNY");
            info.addProperty("payChannel", "APP");
            info.addProperty("payStatus", p.status);
            info.addProperty("payOrderNo", p.payOrderNo);
            JsonArray infos = new JsonArray();
            infos.add(info);
            JsonObject merge = new JsonObject();
            merge.add("payInfos", infos);
            merge.addProperty("payStatus", p.status);
            merge.add("transOrderInfos", b.get("baseTransOrderInfos"));
            merge.addProperty("payResultMsg", "待支付");
            JsonObject payData = new JsonObject();
            payData.addProperty(code, p.payOrderNo);
            JsonObject payUrls = new JsonObject();
            payUrls.addProperty(code, channelRequest(p, b));
            JsonObject ext = new JsonObject();
            ext.add("payData", payData);
            ext.add("payUrls", payUrls);
            JsonObject j = result(OK, "成功");
            j.add("mergePayResult", merge);
            j.add("ext", ext);
            return Raw.json(j);
        });

        // the channel's notice that the money arrived ({payOrderNo or busiOrderNo, tradeStatus "SUCCESS"}): what the
        // wallet's server reports; a payment channel stand-in never does it by itself, a test's own call does
        open("POST", "/pay/standin/channel/notify", r -> {
            PayOrder p = PAY_ORDERS.get(String.valueOf(text(r.obj(), "payOrderNo")));
            String busiOrderNo = text(r.obj(), "busiOrderNo");
            for (PayOrder each : PAY_ORDERS.values()) {
                if (p == null && busiOrderNo != null && each.parentIds.contains(busiOrderNo)) {
                    p = each;
                }
            }
            if (p == null) {
                throw BackendServer.notFound("pay order " + text(r.obj(), "payOrderNo") + " / " + busiOrderNo);
            }
            if (!"SUCCESS".equals(text(r.obj(), "tradeStatus"))) {
                return 0;
            }
            int n = 0;
            if (!"S".equals(p.status)) {
                p.status = "S";
                for (String parent : p.parentIds) {
                    n += OrderRoutes.markPaid(parent);
                }
            }
            return n;
        });
    }

    /** The caller's unpaid online orders of a parent order, or the one order of that id (the payer is the account of requestUid). */
    private static List<Order> unpaid(String parent, String uid) {
        List<Order> list = new ArrayList<>();
        if (parent == null) {
            return list;
        }
        for (Order o : s().orders.values()) {
            if (o.paidUnder(parent) && o.status == Store.ONLINE_NOT_PAID && payerOwns(uid, o.restaurantId)) {
                list.add(o);
            }
        }
        return list;
    }

    private static boolean payerOwns(String uid, int restaurantId) {
        for (Account a : s().accountsByMobile.values()) {
            if (String.valueOf(a.userId).equals(uid)) {
                return a.restaurantIds.contains(restaurantId);
            }
        }
        return false;
    }

    /** Yuan as the cashier's amount unit (cents x 10000, what CurrencyUtil.toTenThousandUnits divides). */
    static long units(double yuan) {
        return Math.round(yuan * 100) * 10000L;
    }

    private static String title(String code) {
        for (String[] ch : CHANNELS) {
            if (ch[0].equals(code)) {
                return ch[1];
            }
        }
        return null;
    }

    private static JsonObject result(String code, String msg) {
        JsonObject j = new JsonObject();
        j.addProperty("success", OK.equals(code));
        j.addProperty("resultCode", code);
        j.addProperty("resultMsg", msg);
        j.addProperty("resultDesc", msg);
        return j;
    }

    /** What the channel's app is handed (the PayInfoDetail extra info): the order string of the wallet. */
    private static String channelRequest(PayOrder p, JsonObject body) {
        String yuan = Views.money(p.amount / 10000 / 100.0);
        if ("WEIXIN_PAY".equals(p.payCode)) {
            JsonObject ext = body.has("ext") && body.get("ext").isJsonObject() ? body.getAsJsonObject("ext") : new JsonObject();
            String appId = text(ext, "weixinAppId");
            String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            String fields = "appid=" + appId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=youcai&prepayid="
                    + p.payOrderNo + "&timestamp=" + ts;
            return fields + "&sign=" + SdkRoutes.md5(fields.getBytes(StandardCharsets.UTF_8));
        }
        return "partner=\"youcai\"&out_trade_no=\"" + p.payOrderNo + "\"&subject=\"订单" + String.join(",", p.parentIds)
                + "\"&total_fee=\"" + yuan + "\"&notify_url=\"" + Views.abs("/pay/standin/channel/notify") + "\"";
    }

    // ------------------------------------------------------------ request signature (the SDK's ParamSigner)

    /** md5 of the body's entries (without sign and ext, which the SDK adds after signing) sorted by key, + "&key=" + token. */
    static String sign(JsonObject body, String token) {
        TreeMap<String, JsonElement> entries = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getKey().equals("sign") && !e.getKey().equals("ext")) {
                entries.put(e.getKey(), e.getValue());
            }
        }
        String text = query(entries);
        if (token != null && !token.isEmpty()) {
            text += "&key=" + token;
        }
        return SdkRoutes.md5(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String query(Map<String, JsonElement> entries) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : new TreeMap<>(entries).entrySet()) {
            if (e.getValue() == null || e.getValue().isJsonNull()) {
                continue;
            }
            sb.append(e.getKey()).append('=').append(value(e.getValue())).append('&');
        }
        return sb.length() == 0 ? "" : sb.substring(0, sb.length() - 1);
    }

    private static String value(JsonElement v) {
        if (v.isJsonObject()) {
            Map<String, JsonElement> m = new TreeMap<>();
            for (Map.Entry<String, JsonElement> e : v.getAsJsonObject().entrySet()) {
                m.put(e.getKey(), e.getValue());
            }
            return "{" + query(m) + "}";
        }
        if (v.isJsonArray()) {
            StringBuilder sb = new StringBuilder();
            for (JsonElement e : v.getAsJsonArray()) {
                sb.append(e.isJsonNull() ? "null" : value(e)).append(',');
            }
            return "[" + (sb.length() == 0 ? "" : sb.substring(0, sb.length() - 1)) + "]";
        }
        return v.getAsString();
    }
}
