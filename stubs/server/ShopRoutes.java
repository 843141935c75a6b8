// Stand-in for the app backend's shopping endpoints (ShoppingApi, CategoryApi, SelectedCategoryApi, PromotionApi, ActivitySpecApi, BrandApi, BrandDetailApi, SinglePageApi): goods, search, suppliers, favourites.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import server.BackendServer.Req;
import server.Store.Order;
import server.Store.OrderLine;
import server.Store.Restaurant;
import server.Store.Session;
import server.Store.Sku;

import static server.AppRoutes.s;
import static server.AppRoutes.text;
import static server.BackendServer.fail;
import static server.BackendServer.open;
import static server.BackendServer.route;

final class ShopRoutes {

    private ShopRoutes() {
    }

    static <T> List<T> page(List<T> all, int offset, int limit) {
        List<T> out = new ArrayList<>();
        for (int i = Math.max(0, offset); i < all.size() && out.size() < limit; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    static JsonArray spus(List<JsonObject> list, Session session) {
        JsonArray a = new JsonArray();
        for (JsonObject spu : list) {
            a.add(Views.spu(s(), spu, session));
        }
        return a;
    }

    static int sales(JsonObject spu) {
        int n = 0;
        for (JsonElement e : Store.arr(spu, "skus")) {
            n += s().skus.get(e.getAsJsonObject().get("id").getAsLong()).sales;
        }
        return n;
    }

    static double minPrice(JsonObject spu) {
        double min = Double.MAX_VALUE;
        for (JsonElement e : Store.arr(spu, "skus")) {
            min = Math.min(min, e.getAsJsonObject().get("price").getAsDouble());
        }
        return min;
    }

    static boolean inStock(JsonObject spu) {
        for (JsonElement e : Store.arr(spu, "skus")) {
            if (s().skus.get(e.getAsJsonObject().get("id").getAsLong()).stock > 0) {
                return true;
            }
        }
        return false;
    }

    /** Goods of suppliers that deliver to the point (all goods when no point is known). */
    static List<JsonObject> goodsNear(double lng, double lat) {
        List<JsonObject> out = new ArrayList<>();
        boolean known = lng != 0 || lat != 0;
        for (JsonObject spu : s().spus.values()) {
            if (!known || s().serves(spu.get("supplierId").getAsLong(), lng, lat)) {
                out.add(spu);
            }
        }
        return out;
    }

    static double lng(Req r) {
        Restaurant rest = r.session == null ? null : r.session.restaurant(s());
        return r.qd("longitude", rest == null ? 0 : rest.deliveryLng);
    }

    static double lat(Req r) {
        Restaurant rest = r.session == null ? null : r.session.restaurant(s());
        return r.qd("latitude", rest == null ? 0 : rest.deliveryLat);
    }

    static Set<Long> set(java.util.Map<Integer, Set<Long>> map, int rid) {
        return map.computeIfAbsent(rid, k -> new LinkedHashSet<>());
    }

    static List<Long> longs(JsonObject b, String key) {
        List<Long> out = new ArrayList<>();
        for (JsonElement e : Store.arr(b, key)) {
            out.add(e.getAsLong());
        }
        return out;
    }

    static void register() {
        // ---------------- home
        route("GET", "/shopping/index/index", r -> home(r, false));
        route("GET", "/shopping/index/preview", r -> home(r, true));
        route("GET", "/shopping/necessary/algorithm/sku/list", r -> {
            List<JsonObject> goods = goodsNear(lng(r), lat(r));
            goods.removeIf(spu -> !inStock(spu));
            goods.sort(Comparator.comparingInt(ShopRoutes::sales).reversed());
            JsonObject o = new JsonObject();
            o.addProperty("total", goods.size());
            o.add("data", spus(page(goods, r.qi("offset", 0), r.qi("limit", 10)), r.session));
            return o;
        });

        // ---------------- categories
        open("GET", "/shopping/product/category", r -> Views.categoryTree(s()));
        route("GET", "/shopping/product/categoryWithSelectArea", r -> {
            JsonArray out = new JsonArray();
            List<JsonObject> near = goodsNear(r.qd("longitude", lng(r)), r.qd("latitude", lat(r)));
            for (JsonElement e : Store.arr(s().seed, "categories")) {
                int id = e.getAsJsonObject().get("id").getAsInt();
                JsonObject c = Views.category(s(), id, true);
                int count = 0;
                for (JsonObject spu : near) {
                    count += s().classOneOf(spu.get("categoryId").getAsInt()) == id ? 1 : 0;
                }
                c.addProperty("spuCount", count);
                // the category page reads categoryType (2 = normal category) and its second level
                // under subSyntheticalCategory
                c.addProperty("categoryType", "2");
                JsonArray subs = new JsonArray();
                for (JsonElement child : c.getAsJsonArray("children")) {
                    JsonObject sub = child.getAsJsonObject().deepCopy();
                    sub.addProperty("categoryType", "2");
                    subs.add(sub);
                }
                c.add("subSyntheticalCategory", subs);
                out.add(c);
            }
            return out;
        });
        route("GET", "/shopping/promotion/selectCategoryList", r -> {
            List<JsonObject> goods = goodsNear(r.qd("longitude", lng(r)), r.qd("latitude", lat(r)));
            long one = r.ql("classOneCategoryIds", 0);
            long leaf = r.ql("categoryId", 0);
            boolean hideNoStock = Boolean.parseBoolean(r.q("hideNoStock", "false"));
            int skuType = r.qi("skuType", -1);   // CategoryFilterMeta.SkuType: 0 shops' goods, 1 warehouse goods, -1 all
            goods.removeIf(spu -> (one > 0 && s().classOneOf(spu.get("categoryId").getAsInt()) != one)
                    || (leaf > 0 && spu.get("categoryId").getAsInt() != leaf && s().classOneOf(spu.get("categoryId").getAsInt()) != leaf)
                    || (hideNoStock && !inStock(spu))
                    || (skuType >= 0 && Store.storeType(s().supplier(spu.get("supplierId").getAsLong())) != skuType));
            // type: the category page's price sort (3 = price up, 4 = price down, else as listed)
            int priceSort = r.qi("type", 1);
            if (priceSort == 3) {
                goods.sort(Comparator.comparingDouble(ShopRoutes::minPrice));
            } else if (priceSort == 4) {
                goods.sort(Comparator.comparingDouble(ShopRoutes::minPrice).reversed());
            }
            int pageIndex = Math.max(1, r.qi("pageIndex", 1));
            int pageSize = Math.max(1, r.qi("pageSize", 20));
            JsonObject o = new JsonObject();
            o.addProperty("pageIndex", pageIndex);
            o.addProperty("pageSize", pageSize);
            o.addProperty("total", goods.size());
            o.addProperty("totalPages", (goods.size() + pageSize - 1) / pageSize);
            o.addProperty("nextPage", pageIndex * pageSize < goods.size() ? pageIndex + 1 : -1);
            o.add("spuDtos", spus(page(goods, (pageIndex - 1) * pageSize, pageSize), r.session));
            return o;
        });
        route("GET", "/shopping/promotion/selectedPageMenu", r -> {
            JsonObject o = new JsonObject();
            JsonArray terms = new JsonArray();
            int seq = 0;
            for (JsonElement e : Store.arr(s().seed, "selectedMenus")) {
                JsonObject m = e.getAsJsonObject();
                JsonObject first = new JsonObject();
                first.addProperty("id", m.get("id").getAsInt());
                first.addProperty("type", 1);
                first.addProperty("name", Store.str(m, "name"));
                first.addProperty("seq", seq++);
                JsonArray seconds = new JsonArray();
                int seq2 = 0;
                for (JsonElement se : Store.arr(m, "seconds")) {
                    seconds.add(secondMenu(se.getAsJsonObject(), seq2++, null));
                }
                first.add("secondMenuList", seconds);
                terms.add(first);
            }
            o.add("terms", terms);
            return o;
        });
        route("POST", "/shopping/promotion/selectedPageSkuSpec", r -> {
            JsonObject b = r.obj();
            int id = b.has("id") ? b.get("id").getAsInt() : 0;
            String sort = text(b, "sort");
            JsonArray seconds = new JsonArray();
            for (JsonElement e : Store.arr(s().seed, "selectedMenus")) {
                JsonObject m = e.getAsJsonObject();
                int seq2 = 0;
                for (JsonElement se : Store.arr(m, "seconds")) {
                    if (m.get("id").getAsInt() == id || se.getAsJsonObject().get("id").getAsInt() == id) {
                        seconds.add(secondMenu(se.getAsJsonObject(), seq2, r));
                    }
                    seq2++;
                }
            }
            if (seconds.size() == 0) {
                throw BackendServer.notFound("menu " + id);
            }
            for (JsonElement e : seconds) {
                sortSpuArray(e.getAsJsonObject().getAsJsonArray("spuDtos"), sort);
            }
            JsonObject o = new JsonObject();
            o.add("secondMenus", seconds);
            return o;
        });

        // ---------------- suppliers
        route("GET", "/shopping/list/shopList", r -> {
            String category = r.q("categoryId", "");
            String deliveryPrice = r.q("deliveryPrice", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject sup : s().suppliers.values()) {
                long id = sup.get("id").getAsLong();
                if (!category.isEmpty() && !"0".equals(category) && java.util.Arrays.stream(category.split(",")).noneMatch(c -> sellsIn(id, Integer.parseInt(c)))) {
                    continue;
                }
                if (!deliveryPrice.isEmpty() && !"0".equals(deliveryPrice)
                        && sup.get("deliveryPriceLimit").getAsDouble() > Double.parseDouble(deliveryPrice)) {
                    continue;
                }
                list.add(sup);
            }
            Restaurant rest = r.session.restaurant(s());
            if (rest != null) {
                // suppliers that deliver to the restaurant first
                list.sort(Comparator.comparingInt(sup -> s().serves(sup.get("id").getAsLong(), rest.deliveryLng, rest.deliveryLat) ? 0 : 1));
            }
            JsonArray out = new JsonArray();
            for (JsonObject sup : page(list, r.qi("offset", 0), r.qi("limit", 10))) {
                out.add(Views.supplier(s(), sup, r.session));
            }
            return out;
        });
        route("GET", "/shopping/ranking/storeList", r -> {
            List<JsonObject> list = new ArrayList<>(s().suppliers.values());
            list.removeIf(sup -> !s().serves(sup.get("id").getAsLong(), r.qd("longitude", lng(r)), r.qd("latitude", lat(r))));
            list.sort(Comparator.comparingInt(ShopRoutes::supplierSales).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject sup : page(list, r.qi("offset", 0), r.qi("limit", 10))) {
                out.add(Views.supplier(s(), sup, r.session));
            }
            return out;
        });
        route("GET", "/shopping/supplier/querySupplierInfoAndQualification", r ->
                Views.supplier(s(), s().supplier(r.ql("supplierId", 0)), r.session));
        route("GET", "/shopping/product/supplierCategorys", r -> {
            long supplierId = r.ql("supplierId", 0);
            s().supplier(supplierId);
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.arr(s().seed, "categories")) {
                JsonObject one = e.getAsJsonObject();
                JsonArray children = new JsonArray();
                for (JsonElement c : Store.arr(one, "children")) {
                    int leaf = c.getAsJsonObject().get("id").getAsInt();
                    if (sellsIn(supplierId, leaf)) {
                        children.add(supplierCategory(leaf, 2, new JsonArray()));
                    }
                }
                if (children.size() > 0) {
                    out.add(supplierCategory(one.get("id").getAsInt(), 1, children));
                }
            }
            return out;
        });
        route("GET", "/shopping/product/querySupplierProducts", r -> {
            long supplierId = r.ql("supplierId", 0);
            s().supplier(supplierId);
            long one = r.ql("classOneCategoryId", 0);
            long two = r.ql("classTwoCategoryId", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject spu : s().spus.values()) {
                int cat = spu.get("categoryId").getAsInt();
                if (spu.get("supplierId").getAsLong() == supplierId && (one <= 0 || s().classOneOf(cat) == one) && (two <= 0 || cat == two)) {
                    list.add(spu);
                }
            }
            int pageNum = Math.max(1, r.qi("pageNum", 1));
            int pageSize = Math.max(1, r.qi("pageSize", 20));
            JsonObject o = new JsonObject();
            o.add("spuDtos", spus(page(list, (pageNum - 1) * pageSize, pageSize), r.session));
            o.add("secKillAct", null);
            return o;
        });
        route("GET", "/shopping/product/queryProductsSpec", r -> {
            long supplierId = r.ql("supplierId", 0);
            s().supplier(supplierId);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject spu : s().spus.values()) {
                if (spu.get("supplierId").getAsLong() == supplierId) {
                    list.add(spu);
                }
            }
            JsonObject o = new JsonObject();
            o.add("spuDtos", spus(list, r.session));
            o.add("secKillAct", null);
            return o;
        });
        route("POST", "/singlePage/getChoiceShopInfo", r -> {
            JsonObject finder = r.obj().has("finder") ? r.obj().getAsJsonObject("finder") : new JsonObject();
            int pageId = finder.has("singlePageId") ? finder.get("singlePageId").getAsInt() : 0;
            int offset = finder.has("offset") ? finder.get("offset").getAsInt() : 0;
            int limit = finder.has("limit") ? finder.get("limit").getAsInt() : 10;
            int skuCount = finder.has("showSkuCount") ? finder.get("showSkuCount").getAsInt() : 3;
            JsonObject page = null;
            for (JsonElement e : Store.arr(s().seed, "singlePages")) {
                if (e.getAsJsonObject().get("id").getAsInt() == pageId) {
                    page = e.getAsJsonObject();
                }
            }
            if (page == null) {
                throw BackendServer.notFound("single page " + pageId);
            }
            JsonObject o = new JsonObject();
            JsonObject bean = new JsonObject();
            bean.addProperty("id", pageId);
            bean.addProperty("name", Store.str(page, "title"));
            bean.addProperty("singlePageType", 1);
            bean.addProperty("singlePageTypeName", "精选店铺");
            bean.addProperty("singlePageHeaderImgUrl", Views.abs("/img/singlepage" + pageId + ".png"));
            bean.addProperty("linkedUrl", "youcai://singlepage?id=" + pageId);
            o.add("singlePageBean", bean);
            List<Long> ids = new ArrayList<>();
            for (JsonElement e : Store.arr(page, "supplierIds")) {
                ids.add(e.getAsLong());
            }
            o.addProperty("allSupplierCount", ids.size());
            JsonArray items = new JsonArray();
            for (long supplierId : page(ids, offset, limit)) {
                JsonObject sup = s().supplier(supplierId);
                JsonObject item = new JsonObject();
                JsonObject sb = new JsonObject();
                sb.addProperty("supplierName", Store.str(sup, "name"));
                sb.addProperty("singlePageId", pageId);
                sb.addProperty("supplierId", supplierId);
                sb.addProperty("logo_img_url", Views.abs(Store.str(sup, "logo")));
                sb.addProperty("singlePageType", 1);
                sb.addProperty("weight", 0);
                item.add("singlePageSupplierBean", sb);
                JsonArray skus = new JsonArray();
                for (Sku k : s().skus.values()) {
                    if (s().supplierOf(k.id) == supplierId && skus.size() < skuCount) {
                        JsonObject level = new JsonObject();
                        level.add("skuDto", Views.sku(s(), k, r.session));
                        JsonObject product = Views.sku(s(), k, r.session).getAsJsonObject("product");
                        JsonArray imgs = new JsonArray();   // model.store.ProductItem reads productImgDtos [{imgUrl}]
                        for (JsonElement u : product.getAsJsonArray("productImgs")) {
                            JsonObject img = new JsonObject();
                            img.addProperty("imgUrl", u.getAsString());
                            imgs.add(img);
                        }
                        product.add("productImgDtos", imgs);
                        level.add("productDto", product);
                        skus.add(level);
                    }
                }
                item.add("skuLevelDtos", skus);
                items.add(item);
            }
            o.add("choiceSupplierDtos", items);
            return o;
        });

        // ---------------- product detail, comments
        route("POST", "/shopping/product/getProductDetailByIdSpec", r -> {
            JsonObject b = r.obj();
            Sku k = s().sku(b.has("skuId") ? b.get("skuId").getAsLong() : 0);
            JsonObject spu = s().spuOf(k);
            JsonObject sup = s().supplier(spu.get("supplierId").getAsLong());
            JsonObject o = new JsonObject();
            JsonObject spuDto = Views.spu(s(), spu, r.session);
            spuDto.add("selectSku", Views.sku(s(), k, r.session));
            o.add("spuDto", spuDto);
            JsonObject simple = new JsonObject();
            simple.addProperty("supplierId", sup.get("id").getAsLong());
            simple.addProperty("supplierName", Store.str(sup, "name"));
            simple.addProperty("supplierLogo", Views.abs(Store.str(sup, "logo")));
            // the supplier card's category tags (SpuDetailInfo.SkuSimpleSupplier reads their abbreviations)
            simple.add("categoryList", Views.supplierCategories(s(), sup.get("id").getAsLong()));
            o.add("supplierResponse", simple);
            return o;
        });
        open("GET", "/comment/productSpec", r -> {
            long skuId = r.ql("skuId", 0);
            s().sku(skuId);
            int level = r.qi("rateLevel", 0);
            List<JsonObject> all = new ArrayList<>();
            int pos = 0;
            int mid = 0;
            int neg = 0;
            for (JsonObject c : s().skuComments) {
                if (c.get("skuId").getAsLong() != skuId) {
                    continue;
                }
                int rating = c.get("rating").getAsInt();
                int group = rating >= 4 ? 1 : rating == 3 ? 2 : 3;
                pos += group == 1 ? 1 : 0;
                mid += group == 2 ? 1 : 0;
                neg += group == 3 ? 1 : 0;
                if (level == 0 || level == group) {
                    all.add(c);
                }
            }
            all.sort(Comparator.comparingLong((JsonObject c) -> c.get("createdAt").getAsLong()).reversed());
            int total = pos + mid + neg;
            JsonObject o = new JsonObject();
            o.addProperty("skuId", skuId);
            o.addProperty("totalCount", total);
            o.addProperty("positiveRateCount", pos);
            o.addProperty("moderateRateCount", mid);
            o.addProperty("negativeRateCount", neg);
            o.addProperty("rate", total == 0 ? "100%" : Math.round(pos * 100.0 / total) + "%");
            JsonArray list = new JsonArray();
            for (JsonObject c : page(all, r.qi("offset", 0), r.qi("limit", 10))) {
                list.add(c.deepCopy());
            }
            o.add("rateList", list);
            return o;
        });

        // ---------------- search
        route("POST", "/shopping/search/commoditySpec", r -> search(r));
        route("GET", "/shopping/search/historySearch", r -> {
            JsonArray out = new JsonArray();
            List<String> history = s().searchHistory.getOrDefault(r.session.restaurantId, new ArrayList<>());
            for (int i = 0; i < history.size(); i++) {
                JsonObject h = new JsonObject();
                h.addProperty("id", i + 1);
                h.addProperty("searchHistoryWord", history.get(i));
                out.add(h);
            }
            return out;
        });
        route("POST", "/shopping/search/clearHistory", r -> {
            s().searchHistory.remove(r.session.restaurantId);
            return null;   // ShoppingApi.clearSearchHistory answers Void, as addBillSku
        });
        route("GET", "/shopping/suggest", r -> {
            String keyword = r.q("keyword", "").trim();
            long supplierId = r.ql("supplierId", 0);
            int size = r.qi("size", 10);
            JsonArray out = new JsonArray();
            if (keyword.isEmpty()) {
                return out;
            }
            Set<String> words = new LinkedHashSet<>();
            for (JsonObject spu : s().spus.values()) {
                if ((supplierId <= 0 || spu.get("supplierId").getAsLong() == supplierId) && matches(spu, keyword)) {
                    words.add(Store.str(spu, "name"));
                }
            }
            for (String w : words) {
                if (out.size() >= size) {
                    break;
                }
                JsonObject o = new JsonObject();
                o.addProperty("guessingWord", w);
                o.addProperty("attrValue", 0);
                o.addProperty("value", countMatches(w, supplierId));
                out.add(o);
            }
            return out;
        });
        route("GET", "/shopping/suggest/bottom", r -> {
            JsonArray out = new JsonArray();
            JsonObject hot = new JsonObject();
            hot.addProperty("type", 1);
            hot.addProperty("bottomType", 2);   // SearchSupportWords.BottomType: 1 history, 2 hot words
            JsonArray words = new JsonArray();
            // hot words: the seed's list first, then the best-selling goods
            Set<String> hotWords = new LinkedHashSet<>();
            for (JsonElement e : Store.arr(s().seed, "hotWords")) {
                hotWords.add(e.getAsString());
            }
            List<JsonObject> goods = new ArrayList<>(s().spus.values());
            goods.sort(Comparator.comparingInt(ShopRoutes::sales).reversed());
            for (JsonObject spu : goods) {
                if (hotWords.size() < 8) {
                    hotWords.add(Store.str(spu, "name"));
                }
            }
            for (String w : hotWords) {
                words.add(w);
            }
            hot.add("words", words);
            out.add(hot);
            List<String> history = s().searchHistory.getOrDefault(r.session.restaurantId, new ArrayList<>());
            if (!history.isEmpty()) {
                JsonObject h = new JsonObject();
                h.addProperty("type", 2);
                h.addProperty("bottomType", 1);
                h.add("words", Views.strings(history));
                out.add(h);
            }
            return out;
        });
        route("GET", "/shopping/coupon/queryGoodsByCoupon", r -> {
            Store.CouponTemplate t = couponFor(r.q("couponId", ""), r.session);
            long supplierId = t.seed.get("supplierId").getAsLong();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject spu : s().spus.values()) {
                if (supplierId == 0 || spu.get("supplierId").getAsLong() == supplierId) {
                    list.add(spu);
                }
            }
            int pageIndex = Math.max(1, r.qi("pageIndex", 1));
            int pageSize = Math.max(1, r.qi("pageSize", 20));
            return spus(page(list, (pageIndex - 1) * pageSize, pageSize), r.session);
        });

        // ---------------- purchase history and purchase list
        route("GET", "/shopping/purchase/purchaseHistory", r -> {
            int rid = r.session.restaurantId;
            java.util.Map<Long, Integer> bought = new java.util.LinkedHashMap<>();
            List<Order> mine = new ArrayList<>();
            for (Order o : s().orders.values()) {
                if (o.restaurantId == rid && o.status != Store.CANCELED) {
                    mine.add(o);
                }
            }
            mine.sort(Comparator.comparingLong((Order o) -> o.createdAt).reversed());
            for (Order o : mine) {
                for (OrderLine l : o.lines) {
                    bought.merge(l.skuId, l.quantity, Integer::sum);
                }
            }
            int category = r.qi("categoryId", 0);
            List<Long> ids = new ArrayList<>(bought.keySet());
            ids.removeIf(id -> {
                int cat = s().spuOf(s().sku(id)).get("categoryId").getAsInt();
                return category > 0 && cat != category && s().classOneOf(cat) != category;
            });
            // the purchase history's SortType: 0 = most bought, 1 = latest (the order above)
            if (r.qi("sort", 0) == 0) {
                ids.sort(Comparator.comparingInt((Long id) -> bought.get(id)).reversed());
            }
            JsonArray out = new JsonArray();
            for (long id : page(ids, r.qi("offset", 0), r.qi("limit", 20))) {
                JsonObject sku = Views.sku(s(), s().sku(id), r.session);
                sku.addProperty("boughtQuantity", bought.get(id));
                out.add(sku);
            }
            return out;
        });
        route("POST", "/shopping/purchase/bill/sku/add", r -> {
            List<Long> ids = longs(r.obj(), "skuIds");
            if (ids.isEmpty()) {
                throw fail("请选择商品");
            }
            for (long id : ids) {
                s().sku(id);
            }
            set(s().purchaseBill, r.session.restaurantId).addAll(ids);
            return null;   // ShoppingApi.addBillSku / deleteBillSku answer Void (data null -> onSuccessButNull)
        });
        route("GET", "/shopping/purchase/bill/sku/del/{skuId}", r -> {
            long id = Long.parseLong(r.p("skuId"));
            if (!set(s().purchaseBill, r.session.restaurantId).remove(id)) {
                throw BackendServer.notFound("purchase list item " + id);
            }
            return null;
        });

        // ---------------- favourites
        route("POST", "/sso/collent/addCollect", r -> {
            long id = r.obj().has("supplierId") ? r.obj().get("supplierId").getAsLong() : 0;
            s().supplier(id);
            if (!set(s().favouriteSuppliers, r.session.restaurantId).add(id)) {
                throw fail("已收藏");
            }
            return null;
        });
        route("POST", "/sso/collent/cancelCollect", r -> {
            long id = r.obj().has("supplierId") ? r.obj().get("supplierId").getAsLong() : 0;
            if (!set(s().favouriteSuppliers, r.session.restaurantId).remove(id)) {
                throw fail("未收藏该店铺");
            }
            return null;
        });
        route("POST", "/sso/collent/cancelCollectList", r -> {
            List<Long> ids = longs(r.obj(), "supplierIds");
            if (ids.isEmpty()) {
                throw fail("请选择店铺");
            }
            set(s().favouriteSuppliers, r.session.restaurantId).removeAll(ids);
            return null;
        });
        route("GET", "/sso/collent/queryCollect", r -> {
            JsonArray out = new JsonArray();
            List<Long> ids = new ArrayList<>(set(s().favouriteSuppliers, r.session.restaurantId));
            java.util.Collections.reverse(ids);
            for (long id : page(ids, r.qi("offset", 0), r.qi("limit", 20))) {
                out.add(Views.supplier(s(), s().supplier(id), r.session));
            }
            return out;
        });
        route("POST", "/sso/collent/addProductCollect", r -> {
            long id = r.obj().has("skuId") ? r.obj().get("skuId").getAsLong() : 0;
            s().sku(id);
            if (!set(s().favouriteSkus, r.session.restaurantId).add(id)) {
                throw fail("已收藏");
            }
            return null;
        });
        route("POST", "/sso/collent/cancelProductCollectList", r -> {
            List<Long> ids = longs(r.obj(), "skuIds");
            if (ids.isEmpty()) {
                throw fail("请选择商品");
            }
            set(s().favouriteSkus, r.session.restaurantId).removeAll(ids);
            return null;
        });
        route("GET", "/sso/collent/queryProductCollect", r -> {
            JsonArray out = new JsonArray();
            List<Long> ids = new ArrayList<>(set(s().favouriteSkus, r.session.restaurantId));
            java.util.Collections.reverse(ids);
            for (long id : page(ids, r.qi("offset", 0), r.qi("limit", 20))) {
                out.add(Views.sku(s(), s().sku(id), r.session));
            }
            return out;
        });

        // ---------------- promotions, brands
        route("GET", "/shopping/promotion/bannerSpec", r -> {
            JsonObject promo = promotion(r.qi("id", 0));
            JsonObject o = new JsonObject();
            o.addProperty("innerHeaderImage", Views.abs("/img/promotion" + promo.get("id").getAsInt() + ".png"));
            o.addProperty("innerBackgroundColor", "#FFF4E0");
            JsonObject coupons = new JsonObject();
            JsonArray receives = new JsonArray();
            for (Store.CouponTemplate t : s().coupons.values()) {
                receives.add(Views.couponStatus(s(), t, r.session.restaurantId));
            }
            coupons.add("couponReceives", receives);
            o.add("getCouponReceiveListResponse", coupons);
            List<JsonObject> goods = promotionGoods(promo);
            o.add("spuDtos", spus(goods, r.session));
            o.addProperty("size", goods.size());
            return o;
        });
        route("GET", "/shopping/promotion/activitySpec", r -> {
            JsonObject promo = promotion(r.qi("id", 0));
            JsonObject o = new JsonObject();
            long now = System.currentTimeMillis();
            o.addProperty("id", promo.get("id").getAsInt());
            o.addProperty("name", Store.str(promo, "name"));
            o.addProperty("discountDesc", Store.str(promo, "discountDesc"));
            o.addProperty("innerHeaderImgUrl", Views.abs("/img/promotion" + promo.get("id").getAsInt() + ".png"));
            o.addProperty("startDatetime", now - Store.DAY);
            o.addProperty("endDatetime", now + 7 * Store.DAY);
            List<JsonObject> goods = promotionGoods(promo);
            goods.removeIf(spu -> !s().serves(spu.get("supplierId").getAsLong(), r.qd("longitude", lng(r)), r.qd("latitude", lat(r))));
            o.add("spuDtos", spus(goods, r.session));
            o.add("weeks", new JsonArray());
            o.add("times", new JsonArray());
            o.addProperty("toast", goods.isEmpty() ? "当前地址暂无活动商品" : "");
            o.addProperty("acting", true);
            return o;
        });
        route("POST", "/shoppingBrandService/getBrandHallList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : brandsPage(r.obj())) {
                out.add(brand(e.getAsJsonObject(), r.session, 3));
            }
            return out;
        });
        route("POST", "/shoppingBrandService/getBrandHallPage", r -> {
            JsonObject b = r.obj();
            int index = b.has("index") ? b.get("index").getAsInt() : 1;
            int limit = b.has("limit") && b.get("limit").getAsInt() > 0 ? b.get("limit").getAsInt() : 20;
            JsonArray all = Store.arr(s().seed, "brands");
            JsonObject o = new JsonObject();
            o.addProperty("total", all.size());
            JsonArray data = new JsonArray();
            for (JsonElement e : brandsPage(b)) {
                data.add(brand(e.getAsJsonObject(), r.session, 3));
            }
            o.add("data", data);
            o.addProperty("limit", limit);
            o.addProperty("index", index);
            o.addProperty("orderBy", "nameIndexLetter");
            o.addProperty("notEmpty", data.size() > 0);
            o.addProperty("pageNum", (all.size() + limit - 1) / limit);
            return o;
        });
        route("POST", "/brandService/getBrandById", r -> {
            String id = text(r.obj(), "brandId");
            for (JsonElement e : Store.arr(s().seed, "brands")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return brand(e.getAsJsonObject(), r.session, Integer.MAX_VALUE);
                }
            }
            throw BackendServer.notFound("brand " + id);
        });
    }

    private static JsonObject home(Req r, boolean preview) {
        Restaurant rest = r.session.restaurant(s());
        JsonObject o = new JsonObject();
        JsonArray sups = new JsonArray();
        for (JsonObject sup : s().suppliers.values()) {
            if (rest == null || s().serves(sup.get("id").getAsLong(), rest.deliveryLng, rest.deliveryLat)) {
                sups.add(Views.supplier(s(), sup, r.session));
            }
        }
        o.add("suppliers", sups);
        JsonArray banners = new JsonArray();
        for (JsonElement e : Store.arr(s().seed, "banners")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            b.addProperty("imgUrl", Views.abs(Store.str(b, "imgUrl")));
            banners.add(b);
        }
        o.add("banner", banners);
        // the home page's modules: the seed's, each with its goods as they are now
        JsonArray modules = new JsonArray();
        for (JsonElement e : Store.arr(s().seed, "modules")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            JsonArray data = new JsonArray();
            for (JsonElement id : Store.arr(m, "skuIds")) {
                data.add(Views.sku(s(), s().sku(id.getAsLong()), r.session));
            }
            m.remove("skuIds");
            m.add("data", data);
            modules.add(m);
        }
        o.add("modules", modules);
        o.addProperty("cityName", "上海");
        int zoneId = rest == null ? 0 : s().zoneAt(rest.deliveryLng, rest.deliveryLat);
        JsonObject zone = s().zone(zoneId);
        o.addProperty("zoneId", String.valueOf(zoneId));
        o.addProperty("zoneName", zone == null ? "" : Store.str(zone, "name"));
        o.addProperty("showNeccessaryList", !Store.arr(s().seed, "selectedMenus").isEmpty());
        JsonObject options = new JsonObject();
        options.addProperty("preview", String.valueOf(preview));
        o.add("options", options);
        return o;
    }

    private static JsonObject secondMenu(JsonObject se, int seq, Req r) {
        JsonObject second = new JsonObject();
        second.addProperty("seq", seq);
        second.addProperty("id", se.get("id").getAsInt());
        second.addProperty("imgUrl", Views.abs("/img/menu" + se.get("id").getAsInt() + ".png"));
        second.addProperty("secondMenuName", Store.str(se, "name"));
        if (r != null) {
            int cat = se.get("categoryId").getAsInt();
            List<JsonObject> goods = goodsNear(lng(r), lat(r));
            goods.removeIf(spu -> s().classOneOf(spu.get("categoryId").getAsInt()) != cat);
            second.add("spuDtos", spus(goods, r.session));
        }
        return second;
    }

    private static void sortSpuArray(JsonArray spus, String sort) {
        if (sort == null || sort.isEmpty()) {
            return;
        }
        List<JsonElement> list = new ArrayList<>();
        spus.forEach(list::add);
        if (sort.contains("price")) {
            list.sort(Comparator.comparingDouble(e -> Double.parseDouble(e.getAsJsonObject().get("minUnitPrice").getAsString())));
            if (sort.contains("desc")) {
                Collections.reverse(list);
            }
        } else if (sort.contains("sale")) {
            list.sort(Comparator.comparingInt((JsonElement e) -> e.getAsJsonObject().get("totalSale").getAsInt()).reversed());
        }
        while (spus.size() > 0) {
            spus.remove(0);
        }
        list.forEach(spus::add);
    }

    private static boolean sellsIn(long supplierId, int category) {
        for (JsonObject spu : s().spus.values()) {
            int cat = spu.get("categoryId").getAsInt();
            if (spu.get("supplierId").getAsLong() == supplierId && (cat == category || s().classOneOf(cat) == category)) {
                return true;
            }
        }
        return false;
    }

    private static int supplierSales(JsonObject sup) {
        int n = 0;
        for (JsonObject spu : s().spus.values()) {
            if (spu.get("supplierId").getAsLong() == sup.get("id").getAsLong()) {
                n += sales(spu);
            }
        }
        return n;
    }

    private static JsonObject supplierCategory(int id, int level, JsonArray children) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("level", level);
        c.addProperty("name", s().categoryName(id));
        c.add("actIds", new JsonArray());
        c.add("childCategorys", children);
        return c;
    }

    static boolean matches(JsonObject spu, String keyword) {
        String k = keyword.toLowerCase();
        return Store.str(spu, "name").toLowerCase().contains(k) || Store.str(spu, "description").toLowerCase().contains(k)
                || s().categoryName(spu.get("categoryId").getAsInt()).contains(keyword);
    }

    private static int countMatches(String word, long supplierId) {
        int n = 0;
        for (JsonObject spu : s().spus.values()) {
            n += (supplierId <= 0 || spu.get("supplierId").getAsLong() == supplierId) && matches(spu, word) ? 1 : 0;
        }
        return n;
    }

    /**
     * Search: searchWord, classOneCategoryIds, categoryId, supplierIds, brandId, couponId, activityId, wareHouseId, minPrice,
     * maxPrice, hideNoStock, type (sort), pageIndex, pageSize, searchDegree. The result screens ask "most relevant"
     * (searchDegree 1 or none: goods whose name has the word, or every goods of the filters with no word) and then "more
     * relevant" (2: the goods degree 1 left out whose description or category has the word; none with no word).
     */
    private static JsonObject search(Req r) {
        JsonObject b = r.obj();
        String word = text(b, "searchWord");
        String oneIds = text(b, "classOneCategoryIds");
        String leaf = text(b, "categoryId");
        String supplierIds = text(b, "supplierIds");
        String brandId = text(b, "brandId");
        String couponId = text(b, "couponId");
        String activityId = text(b, "activityId");
        long wareHouseId = text(b, "wareHouseId") == null ? 0 : Long.parseLong(text(b, "wareHouseId"));
        String minPrice = text(b, "minPrice");
        String maxPrice = text(b, "maxPrice");
        boolean hideNoStock = "true".equals(text(b, "hideNoStock"));
        int sort = text(b, "type") == null ? 1 : Integer.parseInt(text(b, "type"));
        int pageIndex = Math.max(1, text(b, "pageIndex") == null ? 1 : Integer.parseInt(text(b, "pageIndex")));
        int pageSize = Math.max(1, text(b, "pageSize") == null ? 20 : Integer.parseInt(text(b, "pageSize")));
        boolean moreRelevant = "2".equals(text(b, "searchDegree"));
        Set<Long> promoSkus = new LinkedHashSet<>();
        if (activityId != null && !activityId.isEmpty() && !"0".equals(activityId) && !"-1".equals(activityId)) {
            for (JsonElement e : Store.arr(promotion(Integer.parseInt(activityId)), "skuIds")) {
                promoSkus.add(e.getAsLong());
            }
        }
        long couponSupplier = -1;
        if (couponId != null && !couponId.isEmpty()) {
            couponSupplier = couponFor(couponId, r.session).seed.get("supplierId").getAsLong();
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject spu : s().spus.values()) {
            int cat = spu.get("categoryId").getAsInt();
            if (word != null && !word.trim().isEmpty()) {
                boolean byName = Store.str(spu, "name").toLowerCase().contains(word.trim().toLowerCase());
                if (moreRelevant ? byName || !matches(spu, word.trim()) : !byName) {
                    continue;
                }
            } else if (moreRelevant) {
                continue;
            }
            if (oneIds != null && !oneIds.isEmpty() && !(("," + oneIds + ",").contains("," + s().classOneOf(cat) + ","))) {
                continue;
            }
            if (leaf != null && !leaf.isEmpty() && Integer.parseInt(leaf) > 0 && Integer.parseInt(leaf) != cat) {
                continue;
            }
            if (supplierIds != null && !supplierIds.isEmpty() && !"0".equals(supplierIds)
                    && !(("," + supplierIds + ",").contains("," + spu.get("supplierId").getAsLong() + ","))) {
                continue;
            }
            if (brandId != null && !brandId.isEmpty() && !brandId.equals(spu.get("brandId").getAsString())) {
                continue;
            }
            if (couponSupplier > 0 && spu.get("supplierId").getAsLong() != couponSupplier) {
                continue;
            }
            if (wareHouseId > 0 && s().supplier(spu.get("supplierId").getAsLong()).get("warehouseId").getAsLong() != wareHouseId) {
                continue;
            }
            if (!promoSkus.isEmpty()) {
                boolean in = false;
                for (JsonElement e : Store.arr(spu, "skus")) {
                    in |= promoSkus.contains(e.getAsJsonObject().get("id").getAsLong());
                }
                if (!in) {
                    continue;
                }
            }
            double price = minPrice(spu);
            if (minPrice != null && !minPrice.isEmpty() && price < Double.parseDouble(minPrice)) {
                continue;
            }
            if (maxPrice != null && !maxPrice.isEmpty() && price > Double.parseDouble(maxPrice)) {
                continue;
            }
            if (hideNoStock && !inStock(spu)) {
                continue;
            }
            hits.add(spu);
        }
        if (sort == 6) {
            hits.sort(Comparator.comparingInt(ShopRoutes::sales).reversed());
        } else if (sort == 3) {
            // the app's SortType: 3 = price low to high, 4 = price high to low
            hits.sort(Comparator.comparingDouble(ShopRoutes::minPrice));
        } else if (sort == 4) {
            hits.sort(Comparator.comparingDouble(ShopRoutes::minPrice).reversed());
        } else {
            // comprehensive: goods in stock first, then by sales
            hits.sort(Comparator.comparingInt((JsonObject spu) -> inStock(spu) ? 0 : 1)
                    .thenComparing(Comparator.comparingInt(ShopRoutes::sales).reversed()));
        }
        if (word != null && !word.trim().isEmpty() && r.session != null) {
            List<String> history = s().searchHistory.computeIfAbsent(r.session.restaurantId, k -> new ArrayList<>());
            history.remove(word.trim());
            history.add(0, word.trim());
            while (history.size() > 10) {
                history.remove(history.size() - 1);
            }
        }
        JsonObject o = new JsonObject();
        o.add("spuDtos", spus(page(hits, (pageIndex - 1) * pageSize, pageSize), r.session));
        int totalPages = (hits.size() + pageSize - 1) / pageSize;
        o.addProperty("totalPages", totalPages);
        o.addProperty("nextPage", pageIndex < totalPages ? pageIndex + 1 : -1);
        o.addProperty("total", hits.size());
        return o;
    }

    /** A coupon by template id, or by the id of an instance the restaurant holds. */
    static Store.CouponTemplate couponFor(String id, Session session) {
        Store.CouponInstance i = s().couponInstance(id);
        if (i != null && session != null && session.account.restaurantIds.contains(i.restaurantId)) {
            return s().coupons.get(i.couponId);
        }
        try {
            Store.CouponTemplate t = s().coupons.get(Long.parseLong(id));
            if (t != null) {
                return t;
            }
        } catch (NumberFormatException ignored) {
            // not a number: unknown coupon
        }
        throw BackendServer.notFound("coupon " + id);
    }

    static JsonObject promotion(int id) {
        for (JsonElement e : Store.arr(s().seed, "promotions")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw BackendServer.notFound("promotion " + id);
    }

    private static List<JsonObject> promotionGoods(JsonObject promo) {
        Set<Long> spuIds = new LinkedHashSet<>();
        for (JsonElement e : Store.arr(promo, "skuIds")) {
            spuIds.add(s().sku(e.getAsLong()).spuId);
        }
        List<JsonObject> list = new ArrayList<>();
        for (long id : spuIds) {
            list.add(s().spus.get(id));
        }
        return list;
    }

    private static List<JsonElement> brandsPage(JsonObject b) {
        List<JsonElement> all = new ArrayList<>();
        Store.arr(s().seed, "brands").forEach(all::add);
        all.sort(Comparator.comparing(e -> Store.str(e.getAsJsonObject(), "letter")));
        int limit = b.has("limit") && b.get("limit").getAsInt() > 0 ? b.get("limit").getAsInt() : all.size();
        int index = b.has("index") && b.get("index").getAsInt() > 0 ? b.get("index").getAsInt() : 1;
        return page(all, (index - 1) * limit, limit);
    }

    /** A brand (BrandHall / BrandInfo / BrandDetail names) with up to {@code maxSkus} of its goods. */
    private static JsonObject brand(JsonObject brand, Session session, int maxSkus) {
        JsonObject o = new JsonObject();
        int id = brand.get("id").getAsInt();
        o.addProperty("id", id);
        o.addProperty("name", Store.str(brand, "name"));
        o.addProperty("nameIndexLetter", Store.str(brand, "letter"));
        o.addProperty("description", Store.str(brand, "description"));
        o.addProperty("logoImgUrl", Views.abs(Store.str(brand, "logo")));
        o.addProperty("imgUrl", Views.abs(Store.str(brand, "logo")));
        o.addProperty("weight", 0);
        o.addProperty("isDelete", 0);
        JsonArray skuDtos = new JsonArray();
        JsonArray levels = new JsonArray();
        for (JsonObject spu : s().spus.values()) {
            if (spu.get("brandId").getAsInt() != id) {
                continue;
            }
            for (JsonElement e : Store.arr(spu, "skus")) {
                if (skuDtos.size() >= maxSkus) {
                    break;
                }
                // one element shape that reads as SkuInfo {skuDto, productDto}, SkuDetailItem and BrandSkuItem alike
                JsonObject sku = Views.sku(s(), s().skus.get(e.getAsJsonObject().get("id").getAsLong()), session);
                JsonObject item = sku.deepCopy();
                item.addProperty("name", Store.str(spu, "name"));
                item.addProperty("image", sku.get("productImg").getAsString());
                item.add("skuDto", sku);
                JsonObject product = sku.getAsJsonObject("product").deepCopy();
                product.add("productImgDtos", new JsonArray());
                item.add("productDto", product);
                skuDtos.add(item);
                levels.add(item.deepCopy());
            }
        }
        o.add("skuDtoList", skuDtos);
        o.add("skuLevelDtoList", levels);
        return o;
    }
}
