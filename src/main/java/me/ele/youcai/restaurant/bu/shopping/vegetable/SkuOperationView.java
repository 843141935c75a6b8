/*
 * Quantity stepper for one SKU, made of a minus button, a count label and a plus button, whose
 * state is always read back from the injected shopping cart. Plus, minus and a count picked in the
 * dialog opened from the label all go through changeCount. changeCount either removes the item,
 * after a confirmation dialog when confirmDelete is set, or asks the cart service for a new count.
 * When the service reports the updated cart, the view rebinds itself, and for button changes it
 * animates, notifies the optional listener and records a tracking event. bindCartItem, setSku or
 * setSkuWithStyle must run before the view is clicked, because every handler reads the bound item.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

import javax.inject.Inject;

import me.ele.youcai.common.ViewConfig;
import me.ele.youcai.common.utils.DisplayUtils;
import me.ele.youcai.common.utils.ToastUtils;
import me.ele.youcai.common.utils.TrackUtils;
import me.ele.youcai.common.utils.ViewUtils;
import me.ele.youcai.common.view.ConfirmDialogBuilder;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.shopping.cart.CartCallback;
import me.ele.youcai.restaurant.bu.shopping.cart.CartItem;
import me.ele.youcai.restaurant.bu.shopping.cart.CartService;
import me.ele.youcai.restaurant.bu.shopping.cart.ShoppingCart;
import me.ele.youcai.restaurant.model.Sku;

/**
 * 数量选择的控件
 *
 * Delegates to R.layout.layout_sku_operation
 */
public class SkuOperationView extends LinearLayout {

    /**
     * Icon set used when normalStyle is true; redIcons serves setSkuWithStyle(sku, false).
     * Constructor arguments come in add, minus, empty order, not the field order.
     */
    private static final ButtonIcons normalIcons = new ButtonIcons(R.drawable.food_button_add,
            R.drawable.food_button_minus, R.drawable.food_button_empty);
    private static final ButtonIcons redIcons = new ButtonIcons(R.drawable.food_button_add_red,
            R.drawable.food_button_minus_red, R.drawable.food_button_empty_dark);

    /**
     * Injected rather than set here; its updateCart callback is the only place the view reacts to
     * a count change made by a button.
     */
    @Inject
    CartService cartService;

    /**
     * Source of truth for counts: refreshView and each handler ask it by skuId instead of trusting
     * the cached count field.
     */
    @Inject
    ShoppingCart cart;

    @BindView(R.id.sku_iv_add)
    ImageView addSkuView;

    @BindView(R.id.sku_iv_minus)
    ImageView minusView;

    @BindView(R.id.sku_tv_size)
    TextView skuSizeView;

    /**
     * Built in init with the context cast to Activity, so inflating this view with a non-Activity
     * context throws ClassCastException.
     */
    private CartFlyAnimator flyAnimator;

    /**
     * At most one count dialog is kept; opening another dismisses the previous one first.
     */
    private SkuCountDialog countDialog;

    /**
     * Null until the first bind, so any click before that fails on sku.getMinCount().
     */
    private CartItem sku;

    private int skuId;

    /**
     * Cart count captured by the last refreshView; -1 before the first bind, which keeps the label
     * text unset.
     */
    private int count = -1;

    private OnSkuOperationListener listener;

    /**
     * When true, a drop to zero or below the minimum asks for confirmation first; the setSku paths
     * always pass false.
     */
    private boolean confirmDelete = false;

    private boolean normalStyle = true;

    public SkuOperationView(Context context) {
        this(context, null);
    }

    public SkuOperationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkuOperationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        me.ele.omniknight.h.a(this, ViewConfig.INJECT_SCOPE);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflating with attachToRoot true has to come before ButterKnife.bind, which looks the
        // three ids up among the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_sku_operation, this, true);
        ButterKnife.bind(this);

        ViewUtils.expandTouchArea(addSkuView, 5, 40, 40, 40);
        ViewUtils.expandTouchArea(minusView, 40, 40, 5, 40);

        flyAnimator = new CartFlyAnimator((Activity) getContext());
        setupClickListeners();
    }

    /**
     * Also called from the cart update callback with the fresh item, so the view ends up showing
     * what the service returned.
     */
    public void bindCartItem(@NonNull CartItem cartItem, boolean confirmDelete) {
        sku = cartItem;
        skuId = sku.getSkuId();
        this.confirmDelete = confirmDelete;
        refreshView();
    }

    public void setSku(Sku sku) {
        setSkuWithStyle(sku, true);
    }

    public void setSkuWithStyle(Sku sku, boolean normalStyle) {
        this.normalStyle = normalStyle;
        bindCartItem(CartItem.fromSku(sku), false);
    }

    /**
     * Example: count 0 hides the label and minus with INVISIBLE, which keeps their layout space so
     * the plus button does not shift and ControlAnimator can still read their positions. With
     * stock 5 and count 5 the plus shows the empty icon, while its enabled state comes separately
     * from isAddable().
     */
    private void refreshView() {
        count = cart.getCount(skuId);
        skuSizeView.setVisibility(count > 0 ? VISIBLE : INVISIBLE);
        minusView.setVisibility(count > 0 ? VISIBLE : INVISIBLE);
        minusView.setEnabled(count > 0);
        if (count >= 0) {
            skuSizeView.setText(String.valueOf(count));
        }

        ButtonIcons icons = normalStyle ? normalIcons : redIcons;
        minusView.setImageResource(icons.minusIcon);
        boolean countAllowAdd = count < sku.getStockCount();
        addSkuView.setImageResource(countAllowAdd ? icons.addIcon : icons.emptyIcon);
        addSkuView.setEnabled(sku.isAddable());
    }

    /**
     * Called once from init; calling it again only replaces the three listeners.
     */
    public void setupClickListeners() {
        minusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onMinusClicked();
            }
        });

        addSkuView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddClicked();
            }
        });

        skuSizeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countDialog != null) {
                    countDialog.dismiss();
                    countDialog = null;
                }

                // The dialog is seeded with the cart's current count, not the cached field, so it
                // reflects changes made elsewhere.
                int currentCount = cart.getCount(skuId);
                countDialog = new SkuCountDialog(getContext(), sku, currentCount);
                countDialog.setCountChangeListener(countListener);
                countDialog.show();
                TrackUtils.trackEvent(getContext(), 2524);
            }
        });
    }

    /**
     * A nonzero request under the minimum is raised to it with a toast; with minimum 3, a request
     * for 1 becomes 3. Zero passes through, so changeCount removes the item. Dialog changes never
     * animate. The listener is told right after changeCount returns, with whatever count the cart
     * holds then.
     */
    private SkuCountDialog.CountChangeListener countListener = new SkuCountDialog.CountChangeListener() {
        @Override
        public void onCountChanged(int countTo) {
            if (countTo > 0 && countTo < sku.getMinCount()) {
                countTo = sku.getMinCount();
                ToastUtils.show("该商品" + countTo + "件起售");
            }

            changeCount(countTo, false, false);

            // 更新当前购物车状态
            if (listener != null) {
                listener.onSkuCountChanged(null, cart.getCount(skuId));
            }
        }
    };

    /**
     * With minimum 3 and count 3, minus asks for 2, which changeCount treats as a removal rather
     * than setting 2.
     */
    private void onMinusClicked() {
        int countTo = cart.getCount(skuId);
        changeCount(countTo - 1, true, false);
    }

    /**
     * Below the minimum, plus jumps straight to it: count 0 with minimum 3 asks for 3; count 3
     * asks for 4.
     */
    private void onAddClicked() {
        int countTo = cart.getCount(skuId);
        int countTo1;
        if (countTo < sku.getMinCount()) {
            countTo1 = sku.getMinCount();
        } else {
            countTo1 = countTo + 1;
        }
        changeCount(countTo1, true, true);
    }

    /**
     * Zero and any count under the minimum both mean removal; everything else goes to updateCount.
     */
    private void changeCount(int countTo, boolean animate, boolean addAnimation) {
        if (countTo == 0 || countTo < sku.getMinCount()) {
            confirmThenRemove(animate, addAnimation);
        } else {
            updateCount(countTo, animate, addAnimation);
        }
    }

    /**
     * Only the positive button calls updateCount; cancelling leaves the cart untouched and plays
     * no animation.
     */
    private void confirmThenRemove(boolean animate, boolean addAnimation) {
        if (confirmDelete) {
            new ConfirmDialogBuilder(getContext())
                    .title(R.string.tip)
                    .content("要删除该商品吗？")
                    .negativeText(R.string.cancel)
                    .positiveText(R.string.sure)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            updateCount(0, animate, addAnimation);
                        }
                    }).build().show();
        } else {
            updateCount(0, animate, addAnimation);
        }
    }

    private void updateCount(int countTo, final boolean animate, final boolean addAnimation) {
        Activity activity = (Activity) getContext();
        // Max is checked first, then the limit. With max 10 and limit 5, a request for 12 is
        // clamped to 10 and then rejected, as 7 is, with no change.
        if (countTo > sku.getMaxCount()) {
            countTo = sku.getMaxCount();
            ToastUtils.show("该商品最多购买" + sku.getMaxCount() + "件");
        }
        if (countTo > sku.getLimitCount()) {
            ToastUtils.show(R.string.beyond_the_purchase);
            return;
        }
        // An unchanged count skips the service call. With max 10 and count 10, plus asks for 11,
        // which is clamped to 10, shows the toast and then stops here.
        if (countTo == cart.getCount(sku.getSkuId())) {
            return;
        }
        // 变更数量
        cartService.updateCart(sku.getSkuId(), countTo, new CartCallback(activity, false) {
            @Override
            public void onCartUpdated(@NonNull ShoppingCart cart) {
                // The view is rebound only while the item is still in the cart; after a removal
                // its fields keep their previous values.
                CartItem cartItem = cart.getItem(skuId);
                if (cartItem != null) {
                    bindCartItem(cartItem, confirmDelete);
                }

                // Animations, listener calls and tracking run only for plus and minus clicks;
                // dialog changes pass animate as false.
                if (animate) {
                    if (addAnimation) {
                        onItemAdded();
                    } else {
                        onItemRemoved();
                    }
                }
            }
        });
    }

    /**
     * 监听数量的增加。
     * <p>
     * 这同时也兼容购物车页面的使用。
     */
    private void onItemAdded() {
        if (count == 0) { //显示按钮时会有动画
            ControlAnimator.showControls(minusView, skuSizeView, addSkuView);
        }

        //"+"流向购物车
        if (getId() != R.id.cart_item_sku_operation_view) {
            flyAnimator.flyToTarget(addSkuView, sku.getMinCount(), R.id.main_bottom_tab_3_text, count);
        }

        if (listener != null) {
            listener.onSkuAdded(null, cart.getCount(skuId));
        }

        trackAdd();
    }

    /**
     * 监听数量的减少。
     */
    private void onItemRemoved() {
        // When the controls are animated away, the listener is told only after the animation ends,
        // so its callback follows the visual change.
        if (count == 0) { //隐藏按钮时会有动画
            ControlAnimator.hideControls(minusView, skuSizeView, addSkuView, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (listener != null) {
                        listener.onSkuRemoved(null, cart.getCount(skuId));
                    }
                }
            });
        } else if (listener != null) {
            listener.onSkuRemoved(null, cart.getCount(skuId));
        }

        trackRemove();
    }

    /**
     * 相当于手动点击页面上的加号，增加数量。
     */
    public void performAdd() {
        if (addSkuView != null) {
            addSkuView.performClick();
        }
    }

    /**
     * Holds the drawable ids for one colour style; refreshView picks a set by normalStyle.
     */
    private static class ButtonIcons {
        @DrawableRes
        private int minusIcon;
        @DrawableRes
        private int addIcon;
        @DrawableRes
        private int emptyIcon;

        ButtonIcons(@DrawableRes int addId, @DrawableRes int minusId, @DrawableRes int emptyId) {
            minusIcon = minusId;
            addIcon = addId;
            emptyIcon = emptyId;
        }
    }

    /**
     * Picks one of three event ids by where the view sits: the cart list id, a SkuActivity
     * context, or anywhere else. Only the last two attach the sku id.
     */
    private void trackAdd() {
        if (getId() == R.id.cart_item_sku_operation_view) {
            TrackUtils.trackEvent(getContext(), 1291);
            return;
        }

        if (getContext() instanceof SkuActivity) {
            TrackUtils.trackEvent(getContext(), String.valueOf(1362), "sku_id", skuId);
        } else {
            TrackUtils.trackEvent(getContext(), String.valueOf(2289), "sku_id", skuId);
        }
    }

    /**
     * Unlike trackAdd, a removal outside the cart list and outside SkuActivity records no event.
     */
    private void trackRemove() {
        if (getId() == R.id.cart_item_sku_operation_view) {
            TrackUtils.trackEvent(getContext(), 1292);
            return;
        }

        if (getContext() instanceof SkuActivity) {
            TrackUtils.trackEvent(getContext(), String.valueOf(1363), "sku_id", skuId);
        }
    }

    /**
     * Every call from this class passes null for sku; count is the cart's count at the moment of
     * the call.
     */
    public interface OnSkuOperationListener {
        void onSkuAdded(Sku sku, int count);

        void onSkuCountChanged(Sku sku, int count);

        void onSkuRemoved(Sku sku, int count);
    }

    public void setOnSkuOperationListener(OnSkuOperationListener listener) {
        this.listener = listener;
    }

    /**
     * runningAnimator is static, so all SkuOperationView instances share a single running control
     * animation.
     */
    private static final class ControlAnimator {

        private static AnimatorSet runningAnimator;

        /**
         * 动画展示"-"和数量
         *
         * @param minusView    "-"按钮view
         * @param skuSizeView  数量view
         * @param addSkuView   "+"按钮view
         */
        static void showControls(View minusView, TextView skuSizeView, View addSkuView) {
            // end() jumps the running set to its final values and fires its end listeners, so a
            // pending hide finishes its cleanup and listener call before the new set begins.
            if (runningAnimator != null && runningAnimator.isRunning()) {
                runningAnimator.end();
            }
            runningAnimator = new AnimatorSet();
            final int addLeft = addSkuView.getLeft();
            final int sizeLeft = skuSizeView.getLeft();
            final int minusLeft = minusView.getLeft();
            // The label and minus start stacked over the plus button and slide back to their own
            // place. With plus at left 120 and the label at 60, the label starts translated by 60
            // and animates to 0.
            skuSizeView.setTranslationX(addLeft - sizeLeft);
            minusView.setTranslationX(addLeft - minusLeft);
            Animator sizeAnimator = ObjectAnimator.ofFloat(skuSizeView, TRANSLATION_X, 0);
            sizeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            Animator minusAnimator = ObjectAnimator.ofFloat(minusView, TRANSLATION_X, 0);
            minusAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            minusAnimator.setStartDelay(50);
            // Minus spins from -260 degrees to rest, 50 ms behind the label.
            Animator rotateAnimator = ObjectAnimator.ofFloat(minusView, ROTATION, -260, 0);
            rotateAnimator.setStartDelay(50);

            // Alpha is zeroed before start so the views do not flash at full opacity before the
            // first frame; minus fades in 150 ms late.
            skuSizeView.setAlpha(0f);
            minusView.setAlpha(0f);
            Animator sizeAlphaAnimator = ObjectAnimator.ofFloat(skuSizeView, ALPHA, 0f, 1f);
            Animator minusAlphaAnimator = ObjectAnimator.ofFloat(minusView, ALPHA, 0f, 1f);
            minusAlphaAnimator.setStartDelay(150);

            runningAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    DisplayUtils.enableHardwareLayer(skuSizeView);
                    DisplayUtils.enableHardwareLayer(minusView);
                    // Minus is disabled while it moves, so taps on it are ignored until the
                    // animation ends.
                    minusView.setEnabled(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    minusView.setEnabled(true);
                    runningAnimator = null;
                }
            });

            runningAnimator.playTogether(sizeAnimator, minusAnimator, rotateAnimator, sizeAlphaAnimator, minusAlphaAnimator);
            runningAnimator.start();
        }

        /**
         * 动画隐藏"-"和数量
         *
         * @param minusView    "-"按钮view
         * @param skuSizeView  数量view
         * @param addSkuView   "+"按钮view
         * @param iListener    动画结束后执行listener
         */
        static void hideControls(View minusView, View skuSizeView, View addSkuView, Animator.AnimatorListener iListener) {
            if (runningAnimator != null && runningAnimator.isRunning()) {
                runningAnimator.end();
            }
            runningAnimator = new AnimatorSet();
            final int addLeft = addSkuView.getLeft();
            final int sizeLeft = skuSizeView.getLeft();
            final int minusLeft = minusView.getLeft();
            // Reverse of showControls: both views slide toward the plus button and fade out, and
            // minus turns from 260 to 360 degrees.
            Animator sizeAnimator = ObjectAnimator.ofFloat(skuSizeView, TRANSLATION_X, 0, addLeft - sizeLeft);
            Animator minusAnimator = ObjectAnimator.ofFloat(minusView, TRANSLATION_X, 0, addLeft - minusLeft);
            minusAnimator.setStartDelay(50);
            Animator rotateAnimator = ObjectAnimator.ofFloat(minusView, ROTATION, 260, 360);
            rotateAnimator.setStartDelay(50);

            Animator sizeAlphaAnimator = ObjectAnimator.ofFloat(skuSizeView, ALPHA, 1f, 0f);
            Animator minusAlphaAnimator = ObjectAnimator.ofFloat(minusView, ALPHA, 1f, 0f);
            minusAlphaAnimator.setStartDelay(50);
            runningAnimator.playTogether(sizeAnimator, minusAnimator, rotateAnimator, sizeAlphaAnimator, minusAlphaAnimator);
            // Set on the AnimatorSet, this interpolator is applied to every child animation.
            runningAnimator.setInterpolator(new DecelerateInterpolator());
            runningAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    minusView.setEnabled(false);
                    DisplayUtils.enableHardwareLayer(skuSizeView);
                    DisplayUtils.enableHardwareLayer(minusView);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Alpha and translation are reset so the next showControls starts from rest;
                    // the caller's listener runs last.
                    minusView.setEnabled(true);
                    DisplayUtils.disableHardwareLayer(skuSizeView);
                    DisplayUtils.disableHardwareLayer(minusView);
                    skuSizeView.setAlpha(1);
                    minusView.setAlpha(1);
                    skuSizeView.setTranslationX(0);
                    minusView.setTranslationX(0);
                    runningAnimator = null;
                    if (iListener != null) {
                        iListener.onAnimationEnd(animation);
                    }
                }
            });
            runningAnimator.start();
        }
    }
}
