/*
 * Keeps the client-side copy of the shopping cart and turns user taps into debounced quantity
 * updates sent to the server. loadCartData rebuilds the basket and sku lookups from a server
 * response and carries each basket's chosen delivery time forward where it is still offered. The
 * query methods then sum quantities and prices from those lookups. Quantity changes go through
 * modifyQuantity, which posts a delayed runnable on a static shared handler and gathers repeat
 * taps in clickCount. When it fires, applyQuantity clamps the value and calls cartService, or
 * removeWithConfirm asks before sending zero; both read the shared currentSku, so it must point at
 * the target sku first.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.yc.views.MaterialDialogWrapper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.Sku;
import me.ele.youcai.restaurant.model.SkuItem;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.model.Supplier;
import me.ele.youcai.restaurant.model.order.DistributeTime;
import me.ele.youcai.restaurant.utils.ActivityStack;
import me.ele.youcai.restaurant.utils.DecimalUtils;
import me.ele.youcai.restaurant.utils.UiUtils;

@Singleton
public class CartManager {

    /**
     * Delivery time chosen per basket, keyed by basket active id; unlike the other lookups,
     * clear() does not empty it, and mergeDistributeTimes rebuilds it on each load.
     */
    public LongSparseArray<DistributeTime> distributeTimes;

    public void setDistributeTime(long basketId, DistributeTime distributeTime) {
        distributeTimes.put(basketId, distributeTime);
    }

    public DistributeTime getDistributeTime(long basketId) {
        return distributeTimes.get(basketId);
    }

    /**
     * The sku an operation targets; applyQuantity and removeWithConfirm read it instead of taking
     * a parameter, so every path sets it just before dispatching.
     */
    public CartSku currentSku;
    /**
     * Hooks for the screen that started a change: applyQuantity calls showAnimation first and
     * setSkuSize just before the request, and CartUpdateCallback calls onCartResult once the
     * request settles.
     */
    public interface CartOperateCallback {
        void showAnimation(boolean needAnimation, boolean isAdd, int quantity);
        void setSkuSize(boolean isAdd, int qty, CartSku sku);
        void onCartResult(CartManager carMngsr, int quantity, boolean isAdd);
    }

    public static class CartChangedEvent {
        public CartManager manager;
        public CartResponse cartData;

        public CartChangedEvent(@NonNull CartManager manager, @NonNull CartResponse cartData) {
            this.manager = manager;
            this.cartData = cartData;
        }

        @NonNull
        public CartResponse getCartData() {
            return cartData;
        }

        @NonNull
        public CartManager getManager() {
            return manager;
        }
    }

    /**
     * Price totals for one activity, built by getSummary; discountedPrice holds the amount left
     * after the money-off reduction, not the reduction itself.
     */
    public static class CartSummary {

        public double totalPrice;
        public double discountedPrice;
        public String message;

        public CartSummary(double totalPrice, double discountedPrice, String message) {
            this.totalPrice = totalPrice;
            this.discountedPrice = discountedPrice;
            this.message = message;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public double getDiscountedPrice() {
            return discountedPrice;
        }

        public String getMessage() {
            return message;
        }
    }

    public static final int REQUEST_CODE = 17;
    public static final String TAG = "CartManager";
    @Inject
    public CartManager2 cartService;

    /**
     * Last loaded response and its derived lookups: basketsById is keyed by basket active id,
     * skusById by sku id, baskets lists the stores, and skus holds only the invalid items.
     */
    public CartResponse cartData;
    public Map<Long, CartBasket> basketsById;
    public SparseArray<CartSku> skusById;

    public List<CartBasket> baskets;
    public List<CartSku> skus;

    @Inject
    public CartManager() {
        // clickCount starts at -1 until the first modifyQuantity call sets it.
        clickCount = -1;
        initCollections();
    }

    /**
     * Calling this again also replaces distributeTimes, so any delivery times picked so far are
     * dropped.
     */
    public void initCollections() {
        basketsById = new ArrayMap<>();
        skusById = new SparseArray<>();
        baskets = new ArrayList<>();
        skus = new ArrayList<>();
        distributeTimes = new LongSparseArray<>();
    }

    /**
     * Order matters: the lists are read from the response before clear() runs, and distributeTimes
     * is merged against its previous contents so earlier picks survive the reload.
     */
    public void loadCartData(CartResponse data) {
        this.cartData = data;
        // This local list shadows the baskets field.
        List<CartBasket> baskets = cartData.getStores();
        List<CartSku> skus = cartData.getInvalidItems();
        clear();

        distributeTimes = mergeDistributeTimes(baskets, distributeTimes);

        for (CartBasket basket : baskets) {
            basketsById.put(basket.getActiveId(), basket);

            for (CartSku sku : basket.getItems()) {
                // Regular items record the basket active id through setAddTime; activity skus
                // below do not.
                sku.setAddTime(basket.getActiveId());
                Spu.SupplierDto dto = new Spu.SupplierDto(basket.getSupplierId(), basket.getSupplierName());
                sku.setSupplierDto(dto);
                // When an id appears twice the last put wins, so an activity sku overwrites a
                // regular item with the same id.
                skusById.put(sku.getSkuId(), sku);
            }

            // 加入活动商品
            for (CartActivityItem2 c : basket.getActivities()) {
                for (CartSku sku : c.getCartSkus()) {
                    Spu.SupplierDto sp = new Spu.SupplierDto(basket.getSupplierId(), basket.getSupplierName());
                    sku.setSupplierDto(sp);
                    skusById.put(sku.getSkuId(), sku);
                }
            }
        }
        this.baskets.addAll(baskets);
        // Invalid items go only into the skus list, so getSku and getSkuQuantity do not find them.
        this.skus.addAll(skus);
    }

    /**
     * Builds a fresh map for the new baskets, so baskets no longer present are dropped. A basket
     * not seen before takes its server-selected time. A known basket keeps its previous pick if
     * its time list still contains it, and otherwise falls back to the server selection. Example:
     * previous pick T for basket 7, and the new basket 7 still offers T, so T is kept and also set
     * on the basket as its picked time.
     */
    private LongSparseArray<DistributeTime> mergeDistributeTimes(List<CartBasket> baskets, LongSparseArray<DistributeTime> prevDistributeTimes) {
        // An empty or null basket list clears all picks.
        if (CollectionUtils.isEmpty(baskets)) {
            return new LongSparseArray<>();
        }

        LongSparseArray<DistributeTime> newDistributeTimes = new LongSparseArray<>();

        for (CartBasket basket : baskets) {
            if (prevDistributeTimes.indexOfKey(basket.getActiveId()) < 0) {
                newDistributeTimes.put(basket.getActiveId(), basket.getSelectedDistributeTime());
                continue;
            }

            DistributeTime prevDistributeTime = prevDistributeTimes.get(basket.getActiveId());
            // A key stored with a null value leaves the basket out of the new map altogether.
            if (prevDistributeTime == null) {
                continue;
            }

            if (!basket.getDistributeTimes().contains(prevDistributeTime)) {
                newDistributeTimes.put(basket.getActiveId(), basket.getSelectedDistributeTime());
            } else {
                newDistributeTimes.put(basket.getActiveId(), prevDistributeTime);
                basket.setPickedDistributeTime(prevDistributeTime);
            }

        }

        return newDistributeTimes;

    }

    // 获取购物车数据
    public CartResponse getCartData() {
        return cartData;
    }

    public List<CartSku> getSkus() {
        return skus;
    }

    public void clear() {
        baskets.clear();
        skus.clear();
        basketsById.clear();
        skusById.clear();
    }

    // 检查商品的购买数量设置是否合理
    public boolean checkQuantity(Supplier supplier, Sku sku, int quantity) {
        // Returns false for unavailable skus, quantities above the maximum or below the minimum
        // (each with a toast), or negative quantities; otherwise true.
        if (!sku.isAvailable()) {
            return false;
        }
        boolean valid = true;
        if (sku.isGreaterThanMaxLimit(quantity)) {   // 大于可购买的最大数量
            // The over-maximum toast tells a purchase limit apart from running out of stock.
            if (sku.isLimitationsLimit()) {
                ToastUtils.showShort(R.string.beyond_the_purchase);
            } else {
                ToastUtils.showShort(R.string.beyond_the_stock);
            }

            if (sku.getMaxOrderQuantity() >= sku.getMinOrderQuantity()) {
                quantity = sku.getMaxOrderQuantity();
            }
            valid = false;
        } else if (sku.isLessThanMinLimit(quantity)) {
            ToastUtils.showShort(R.string.below_the_min);
            if (sku.getMinOrderQuantity() <= sku.getMaxOrderQuantity()) {
                quantity = sku.getMinOrderQuantity();
            }
            valid = false;
        } else if (quantity < 0) {
            valid = false;
        }

        CartBasket cartBasket = basketsById.get(supplier.getId());
        return valid;
    }

    public int getSkuItemQuantity(SkuItem item) {
        // A null item counts as zero.
        return item != null ? getSkuQuantity(item.getSkuId()) : 0;
    }

    public int getSkuQuantity(long skuId) {
        // The id is narrowed to int because skusById has int keys; a sku not in the cart counts as
        // zero.
        CartSku cartSku = skusById.get((int) skuId);
        return cartSku != null ? cartSku.getQuantity() : 0;
    }

    public int getSpuQuantity(Spu spu) {
        // A null spu or an empty sku list gives zero; otherwise the cart quantities of all its
        // skus are added.
        if (spu == null || CollectionUtils.isEmpty(spu.getSkuList())) {
            return 0;
        }

        int quantity = 0;
        for (SkuItem skuItem : spu.getSkuList()) {
            quantity += getSkuQuantity(skuItem.getSkuId());
        }

        return quantity;
    }

    @Nullable
    public CartSku getSku(int skuId) {
        return skusById.get(skuId);
    }

    public boolean isSkuValid(int skuId) {
        // A sku not in the cart counts as valid; otherwise validity comes from
        // isSelectedOrChecked(false).
        CartSku sku = getSku(skuId);
        if (sku != null) {
            return sku.isSelectedOrChecked(false);
        }
        return true;
    }

    // 获取某个供货商库的商品数量
    public int getBasketQuantity(long basketId) {
        if (CollectionUtils.isEmpty(baskets)) {
            return 0;
        }
        int quantity = 0;

        // A positive id sums the item quantities of that one basket. Zero or a negative id sums
        // getTotalQuantity over the baskets where isTypeOne holds. Example: id 0 with type-one
        // baskets holding 3 and 4 gives 7, and any other basket is skipped.
        if (basketId > 0) {
            CartBasket basket = basketsById.get(basketId);
            if (basket == null || CollectionUtils.isEmpty(basket.getItems())) {
                return 0;
            }

            for (CartSku sku : basket.getItems()) {
                quantity = (int) DecimalUtils.add(quantity, sku.getQuantity());
            }

        } else {
            for (CartBasket basket : baskets) {
                if (basket.isTypeOne()) {
                    quantity = (int) DecimalUtils.add(quantity, basket.getTotalQuantity());
                }
            }
        }

        return quantity;
    }

    /**
     * 根据 basketId 与 activityId 获取购物车的活动的价格信息
     *
     * @param basketIds  购物车的 id 集合
     * @param activityId 购物车活动 id
     * @return CartSummary
     */
    public CartSummary getSummary(Set<Long> basketIds, int activityId) {
        // With no ids every loaded basket is scanned; otherwise only the listed ones, and ids not
        // loaded are skipped. For each activity matching activityId, totalPrice adds its total and
        // discountPrice adds the total minus the money-off amount: a total of 100 with 20 off adds
        // 80. message ends up as the tips of the last matching activity, or empty if none matched.
        double totalPrice = 0;
        double discountPrice = 0;
        String message = "";
        if (!CollectionUtils.isEmpty(basketIds)) {    // basketId 不为空

            for (Long basketId : basketIds) {

                CartBasket cartBasket = basketsById.get(basketId);
                if (cartBasket == null) {
                    continue;
                }

                List<CartActivityItem2> cartActivityItem2Array = cartBasket.getActivities();
                for (CartActivityItem2 cartActivityItem : cartActivityItem2Array) {
                    if (cartActivityItem.getId() == activityId) {
                        message = cartActivityItem.getMoneyOffPriceAllTips();
                        totalPrice = DecimalUtils.add(totalPrice, cartActivityItem.getTotalPrice());
                        discountPrice = DecimalUtils.add(discountPrice, cartActivityItem.getTotalPrice() - cartActivityItem.getMoneyOffPriceAll());
                    }
                }

            }

        } else {

            for (CartBasket cartBasket : baskets) {
                List<CartActivityItem2> cartActivityItem2Array = cartBasket.getActivities();
                for (CartActivityItem2 cartActivityItem : cartActivityItem2Array) {
                    if (cartActivityItem.getId() == activityId) {
                        message = cartActivityItem.getMoneyOffPriceAllTips();
                        totalPrice = DecimalUtils.add(totalPrice, cartActivityItem.getTotalPrice());
                        discountPrice = DecimalUtils.add(discountPrice, cartActivityItem.getTotalPrice() - cartActivityItem.getMoneyOffPriceAll());
                    }
                }
            }

        }
        return new CartSummary(totalPrice, discountPrice, message);

    }

    // 获取某个供应商的库存总价
    public double getBasketPrice(long basketId) {
        if (CollectionUtils.isEmpty(baskets)) {
            return 0;
        }
        double price = 0;

        // Same id rule as getBasketQuantity, but it sums each sku's total price; the all-baskets
        // case also counts only type-one baskets.
        if (basketId > 0) {
            CartBasket basket = basketsById.get(basketId);
            if (basket == null || CollectionUtils.isEmpty(basket.getItems())) {
                return 0;
            }

            for (CartSku sku : basket.getItems()) {
                price = DecimalUtils.add(price, sku.getTotalPrice());
            }
        } else {
            for (CartBasket basket : baskets) {
                if (basket.isTypeOne()) {
                    for (CartSku sku : basket.getItems()) {
                        price = DecimalUtils.add(price, sku.getTotalPrice());
                    }
                }
            }
        }
        return price;
    }

    // 获取供应商的名字
    public String getBasketName(int basketId) {
        // A positive id tries the map first. When that misses, or for any other id, the baskets
        // list is scanned by active id, and an empty string means no match.
        if (basketId > 0) {
            CartBasket basket = basketsById.get(basketId);
            if (basket != null) {
                return basket.getTips();
            }
        }

        for (CartBasket basket : baskets) {
            if (basket.getActiveId() == basketId) {
                return basket.getTips();
            }
        }

        return "";
    }

    // 获取有关库存起送的文本
    public String getDeliveryTip(int basketId) {
        // Unlike getBasketName, a positive id that misses the map returns an empty string without
        // scanning the list.
        if (basketId > 0) {
            CartBasket basket = basketsById.get((long) basketId);
            return basket != null ? buildDeliveryTip(basketId, basket) : "";
        }

        for (CartBasket basket : baskets) {
            if (basket.getActiveId() == basketId) {
                return buildDeliveryTip(basketId, basket);
            }
        }
        return "";
    }

    // 构建有关库存起送的文本
    private String buildDeliveryTip(int basketId, CartBasket basket) {
        // Picks one of three texts: an empty basket shows the minimum order amount, a basket below
        // it shows the amount still missing, and one at or above it says the minimum is met. With
        // a limit of 50 and a price of 30 the missing amount is 20. For a non-positive id,
        // quantity and price come from all type-one baskets, not from this basket alone.
        long id = basketId;
        int size = getBasketQuantity(id);
        if (size < 1) {
            return String.format("满%s元起送", StringUtils2.format(basket.getDeliveryPriceLimit()));
        } else if (getBasketPrice(id) < basket.getDeliveryPriceLimit()) {
            return String.format("本店满%s元起送，还差%s元", StringUtils2.format(basket.getDeliveryPriceLimit()), StringUtils2.format(basket.getDeliveryPriceLimit() - getBasketPrice(id)));
        } else {
            return String.format("本店满%s元起送，已达起送标准", StringUtils2.format(basket.getDeliveryPriceLimit()));
        }
    }

    // 获取购物车数量总数
    public int getTotalQuantity() {
        int size = 0;
        // Null baskets are skipped; every other basket is counted, with no type-one filter as in
        // getBasketQuantity.
        for (CartBasket basket : baskets) {
            if (basket != null) {
                size += basket.getTotalQuantity();
            }
        }
        return size;
    }

    // 获得购物车按钮旁边的消息提示小标签的文字
    public String getBadgeText() {
        // 120 gives "99+" and 5 gives "5"; zero or a negative count gives an empty string.
        int size = getTotalQuantity();
        if (size > 99) {
            return "99+";
        } else if (size > 0) {
            return String.valueOf(size);
        } else {
            return "";
        }
    }

    public void bindBadge(TextView tvCartCount) {
        String cartCountText = getBadgeText();
        // Empty badge text hides the view instead of showing an empty label.
        if (StringUtils2.isEmpty(cartCountText)) {
            tvCartCount.setVisibility(View.GONE);
        } else {
            tvCartCount.setVisibility(View.VISIBLE);
            tvCartCount.setText(cartCountText);
        }
    }

    // 获取某个商品所参与的活动的 id 与名称
    public Pair<Integer, String> findSkuLocation(long basketId, long skuId) {
        // Only activity skus are searched, not the basket's regular items; if the basket or the
        // sku is not found, both pair values are null.
        CartBasket basket = basketsById.get(basketId);
        if (basket == null) {
            return new Pair<>(null, null);
        }

        for (CartActivityItem2 activityItem : basket.getActivities()) {
            for (CartSku sku : activityItem.getCartSkus()) {
                if (sku.getSkuId() == skuId) {
                    return new Pair<Integer, String>(activityItem.getId(), activityItem.getName());
                }
            }
        }

        return new Pair<>(null, null);
    }

    /**
     * decrease sku quantity
     */
    public void decreaseQuantity(int quantity, CartSku sku, boolean needAnimation, CartOperateCallback opCallback) {
        currentSku = sku;
        // Sends one less than the given quantity; when the delayed runnable fires, a count of zero
        // or below the sku minimum leads to removal.
        modifyQuantity(sku, quantity - 1, true, false, needAnimation, opCallback);
    }

    /**
     * add sku
     */
    public void increaseQuantity(int quantity, CartSku sku, boolean needAnimation, CartOperateCallback opCallback) {
        currentSku = sku;
        // Below the minimum the quantity jumps straight to it instead of adding one: with a
        // minimum of 5, a current 0 becomes 5 and a current 5 becomes 6.
        int qty = quantity < sku.getMinQty() ? sku.getMinQty() : quantity + 1;
        modifyQuantity(sku, qty, true, true, needAnimation, opCallback);
    }

    /**
     * modifies the item quantity of cart product at server end.
     */
    public void modifyQuantity(final CartSku sku, int newQuantity, final boolean needAnimation, final boolean isAdd, final boolean needConfirmRemove,
                               final CartOperateCallback callback) {
        currentSku = sku;
        // Rapid clicks are dropped before anything is scheduled.
        if (UiUtils.isRapidClick()) {
            return;
        }

        // A target above stock or the effective limit is refused with a toast, and nothing is
        // scheduled.
        if (newQuantity > sku.getStock()) {
            ToastUtils.showShort("该商品最多购买" + sku.getStock() + "件");
            return;
        }

        if (newQuantity > sku.getEffectiveLimit()) {
            ToastUtils.showShort(R.string.beyond_the_purchase);
            return;
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The runnable sends clickCount, not newQuantity, so the taps gathered during the
                // delay go out as one update. A count above zero and at least the minimum is
                // applied; anything else goes to removal. Example: with a minimum of 3 and
                // clickCount 2, removeWithConfirm is called.
                currentSku = sku;
                // The pending slot is cleared only if a newer runnable has not already replaced
                // it.
                if (pendingRunnable == this) {
                    pendingRunnable = null;
                }
                if (getClickCount(CartManager.this) > 0 && getClickCount(CartManager.this) >= sku.getMinQty()) {
                    dispatchModify(CartManager.this, getClickCount(CartManager.this), needAnimation, isAdd, needConfirmRemove, callback);
                } else {
                    removeWithConfirm(needAnimation, isAdd, needConfirmRemove, callback);
                }
                Log.e(TAG, "postModifyCartEvent modifyQuantity->" + getClickCount(CartManager.this));
            }
        };

        // A fast repeat on the same sku drops the pending runnable and adjusts clickCount by one.
        // A normal tap resets clickCount to the requested quantity. The handler is static and
        // shared, so removeCallbacksAndMessages(null) clears everything posted to it by any instance.
        if (UiUtils.isFastRepeatClick() && pendingSku != null && pendingSku.getSkuId() == sku.getSkuId()) {
            handler.removeCallbacksAndMessages(null);
            if (isAdd) {
                clickCount++;
            } else {
                clickCount--;
                // Decrements stop at zero, which the runnable treats as a removal.
                clickCount = Math.max(0, clickCount);
            }
            Log.e(TAG, "freqClickCheck modifyQuantity->" + clickCount);
        } else {
            // An update still waiting for a different sku runs now, while clickCount still holds
            // its value and before the assignment below overwrites it. Running it sets currentSku
            // to the old sku, hence the reset after.
            if (pendingRunnable != null && pendingSku != null && pendingSku.getSkuId() != sku.getSkuId()) {
                handler.removeCallbacks(pendingRunnable);
                pendingRunnable.run();
                currentSku = sku;
            }
            clickCount = newQuantity;
            Log.e(TAG, "fist modifyQuantity->" + clickCount);
        }
        pendingSku = sku;
        pendingRunnable = runnable;

        // The runnable fires after 500 ms unless a fast repeat on the same sku removes it first.
        handler.postDelayed(runnable, 500);
    }

    /**
     * delete item
     */
    public void removeWithConfirm(boolean needAnimation, boolean isAdd, boolean needConfirmRemove, CartOperateCallback callback) {
        // The dialog attaches to the activity on top of the stack. The target sku is captured now,
        // so confirming later still acts on it.
        if (needConfirmRemove) {
            final CartSku sku = currentSku;
            new MaterialDialogWrapper(ActivityStack.getActivityStack().peek())
                    .setTitle(R.string.tip)
                    .setContent("要删除该商品吗？")
                    .setNegativeText(R.string.cancel)
                    .setPositiveText(R.string.sure)
                    .setCallback(new CartDeleteCallback(this, needAnimation, isAdd, callback) {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            // Another sku's update may have run while the dialog was open.
                            currentSku = sku;
                            super.onPositive(dialog);
                        }
                    })
                    .build()
                    .show();
        } else {
            // Without confirmation, zero is sent at once.
            applyQuantity(0, needAnimation, isAdd, false, callback);
        }
    }

    /**
     * Static entry point so CartDeleteCallback can reach the private applyQuantity.
     */
    public static void dispatchModify(CartManager manager, int quantity, boolean needAnimation, boolean isAdd, boolean needConfirmRemove, CartOperateCallback callback) {
        manager.applyQuantity(quantity, needAnimation, isAdd, needConfirmRemove, callback);
    }

    /**
     * Quantity gathered from taps so far, which the delayed runnable sends.
     */
    public int clickCount;
    /**
     * Sku and runnable of the update waiting on the handler; they tell repeat taps on the same sku
     * from taps on another.
     */
    private CartSku pendingSku;
    private Runnable pendingRunnable;
    /**
     * Static, so every instance posts to and clears the same queue.
     */
    public static Handler handler = new Handler();

    private void applyQuantity(int quantity, boolean animate, boolean isAdd, boolean needConfirmRemove, CartOperateCallback callback) {
        // Animation is reported before clamping and before the no-change check, so it plays even
        // when no request follows.
        if (callback != null) {
            callback.showAnimation(animate, isAdd, quantity);
        }

        // Clamps to stock, then to the effective limit, with a toast each time: stock 3 and limit
        // 5 turn 4 into 3.
        if (quantity > currentSku.getStock()) {
            quantity = currentSku.getStock();
            ToastUtils.showShort("该商品最多购买" + currentSku.getStock() + "件");
        }

        if (quantity > currentSku.getEffectiveLimit()) {
            quantity = currentSku.getEffectiveLimit();
            ToastUtils.showShort(R.string.beyond_the_purchase);
        }

        // If the clamped value equals what the cart already holds, no request is sent and
        // setSkuSize is not called.
        if (quantity == getSkuQuantity(currentSku.getSkuId())) {
            return;
        }

        if (callback != null) {
            callback.setSkuSize(isAdd, quantity, currentSku);
        }

        // currentSku is set by the delayed runnable to the sku it was posted for.
        cartService.addSku(currentSku.getSkuId(), quantity, new CartUpdateCallback(this, ActivityStack.getActivityStack().peek(), false, callback, quantity, isAdd));
    }

    /**
     * Static accessor used by the delayed runnable.
     */
    public static int getClickCount(CartManager manager) {
        return manager.clickCount;
    }

    // 收货时间校验
    public boolean canSubmit(List<CartSku> items) {
        // Returns false only when some sku's basket offers delivery times but has none selected.
        // Skus without a basket or without times are skipped, and an empty or null list passes.
        if (CollectionUtils.isEmpty(items)) {
            return true;
        }

        for (CartSku sku : items) {
            CartBasket basket = sku.getBasket();
            if (basket == null || !basket.hasDistributeTimes()) {
                continue;
            }

            if (basket.getSelectedDistributeTime() == null) {
                return false;
            }

        }
        return true;
    }
}
