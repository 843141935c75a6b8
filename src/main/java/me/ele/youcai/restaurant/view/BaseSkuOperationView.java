/*
 * An abstract horizontal widget that shows minus and add buttons with a quantity label for one
 * cart SKU, and keeps them in step with the injected CartManager. Binding a SkuItem, Spu or
 * CartSku reads the current quantity from the manager, then sets visibility, enabled state and
 * themed images. Every click goes through cartManager with the one shared CartOperateCallback,
 * which stores the new quantity, runs the show/hide or fly animations, updates the label, notifies
 * the optional listener and raises flash-sale limit tips. Bubble tips are closed two seconds later
 * by a message on a static Handler, which is recreated on attach and cleared on detach.
 */
package me.ele.youcai.restaurant.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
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

import javax.inject.Inject;

import me.ele.omniknight.ComponentInjector;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.wp.common.commonutils.TouchAreaExpander;
import me.ele.wp.common.commonutils.ViewUtils;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager2;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.business.shopping.cart.CartSku;
import me.ele.youcai.restaurant.bu.shopping.vegetable.AddToCartAnimator;
import me.ele.youcai.restaurant.livedata.Placeholder;
import me.ele.youcai.restaurant.model.SkuItem;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.utils.DialogManager;

/**
 * Subclasses supply the layout, which must contain sku_tv_size and sku_iv_add, plus the minus view
 * and both themes. The constructors call init, so getLayoutId and getMinusView run during
 * superclass construction, before any subclass field initializers; they must not depend on
 * subclass fields.
 */
public abstract class BaseSkuOperationView extends LinearLayout {

    /**
     * Message code the tip handler reacts to; each bubble tip posts it with a 2000 ms delay, and
     * the handler then calls DialogManager.dismissAll.
     */
    public static final int HIDE_TIP_DIALOG = 11;
    /**
     * Set only through bindCartSku; the callback's setSkuSize compares against it by identity, not
     * equality.
     */
    public CartSku cartSku; // 目前所操作的SKU
    @Inject
    public CartManager cartManager;
    @Inject
    public CartManager2 cartBiz;
    public int skuId;
    /**
     * Stays -1 until the first bind; updateViewInternal and the callback's showAnimation both
     * overwrite it before the animations test it for 1 or 0.
     */
    public int skuQuantity = -1;
    @BindView(R.id.sku_tv_size)
    public TextView skuSizeView;
    @BindView(R.id.sku_iv_add)
    public ImageView addSkuView;
    /**
     * Built in init from getContext() cast to Activity, so this view must be inflated with an
     * Activity context.
     */
    public AddToCartAnimator addSkuAnimation;
    public CartManager.CartOperateCallback onSkuOperateCallback;
    public View minusView;
    public boolean isInCart = false;
    public boolean themeLight = false;
    public OnSkuOperationListener onSkuOperationListener;
    public SkuOperationModifySizeDialog modifySizeDialog;
    public Spu spu;
    /**
     * Last quantity reported to the listener; written only while a listener is set, and passed to
     * onCartModifyResult as the previous count.
     */
    public int currentCount;
    /**
     * Static, so it is shared by every instance and replaced each time any instance attaches.
     */
    public static Handler handler;

    public BaseSkuOperationView(Context context) {
        this(context, null);
    }

    public BaseSkuOperationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs exactly once per instance whichever
     * constructor is used.
     */
    public BaseSkuOperationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public View getMinusSkuView() {
        return minusView;
    }

    public ImageView getAddSkuView() {
        return addSkuView;
    }

    public TextView getSkuSizeView() {
        return skuSizeView;
    }

    /**
     * Order matters: injection supplies cartManager, inflation must come before ButterKnife.bind
     * so the bound ids exist, and getMinusView, the touch expansion and the click listeners all
     * need the inflated children.
     */
    private void init() {
        ComponentInjector.inject(this, UiConstants.INSTANCE);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        ButterKnife.bind(this);
        minusView = getMinusView();
        // The add and minus hit areas are widened with mirrored values, 8/110 swapped, so each
        // grows on its own outer side.
        TouchAreaExpander.expandTouchArea(addSkuView, 8, 100, 110, 100);
        TouchAreaExpander.expandTouchArea(minusView, 110, 100, 8, 100);
        addSkuAnimation = new AddToCartAnimator((Activity) getContext());
        // One callback instance is handed to every increase, decrease and modify call this view
        // makes.
        onSkuOperateCallback = new CartManager.CartOperateCallback() {
            @Override
            public void showAnimation(boolean isModify, boolean isIncrease, int quantity) {
                // Stored before dispatch so showIncreaseAnimation and showDecreaseAnimation see
                // the new count; nothing animates unless isModify is true.
                skuQuantity = quantity;
                if (isModify) {
                    if (isIncrease) {
                        showIncreaseAnimation();
                    } else {
                        showDecreaseAnimation();
                    }
                }
            }

            @Override
            public void setSkuSize(boolean isModify, int size, CartSku object) {
                // 系列产品的skuSizeView文本不由其它操作改变
                if (spu != null && spu.isMultiFormat()) {
                    return;
                }
                // Only updates when the callback refers to the very CartSku bound here. If
                // isModify is false a negative size is clamped, so -1 shows "0"; if it is true the
                // size is shown as given.
                if (cartSku == object) {
                    skuSizeView.setText(String.valueOf(isModify ? size : Math.max(0, size)));
                }
            }

            @Override
            public void onCartResult(CartManager manager, int quantity, boolean showQuickPay) {
                // Re-reads the SKU from the manager by skuId and rebinds it, keeping isInCart, so
                // all button states are recomputed; the listener then gets the new quantity and
                // the previously stored currentCount.
                CartSku cartSku = manager.getSku(skuId);
                if (cartSku != null) {
                    bindCartSku(cartSku, isInCart);
                    if (onSkuOperationListener != null) {
                        onSkuOperationListener.onCartModifyResult(cartSku, quantity, currentCount);
                    }
                    // 秒杀商品超出限购数量时提示
                    if (cartSku.isSecKill() && showQuickPay) {
                        final int actQuantity = cartSku.getSecKillActivity().getActQuantity();
                        // Fires only when the quantity is exactly one over the limit: with
                        // actQuantity 3, quantity 4 shows the tip and 5 does not. With a Spu bound
                        // it is a toast; otherwise a Placeholder event is posted and a bubble
                        // anchored on the label is closed after 2 s.
                        if (quantity == actQuantity + 1) {
                            if (spu != null) {
                                ToastUtils.showShort(getContext().getString(R.string.seckill_limit_purchase, actQuantity));
                                return;
                            }
                            EventBusUtils.post(new Placeholder());
                            DialogManager.getInstance().showBubbleMessage(getContext(), getContext()
                                            .getString(R.string.seckill_limit_purchase, actQuantity),
                                    skuSizeView);
                            handler.sendEmptyMessageDelayed(HIDE_TIP_DIALOG, 2000);
                        }
                    }
                }
            }
        };

        // Runs last because the listeners reference minusView, assigned above.
        initClickListener();
    }

    /**
     * Every bind path ends here; updateViewInternal needs cartSku non-null because it reads the
     * stock limit and validity from it.
     */
    public void bindCartSku(@NonNull CartSku cartSku, boolean isInCart) {
        this.cartSku = cartSku;
        this.skuId = cartSku.getSkuId();
        this.isInCart = isInCart;
        updateViewInternal();
    }

    public void bindSku(SkuItem skuItem) {
        bindSku(skuItem, false);
    }

    /**
     * spu is set first so CartSku.fromSkuItem receives it and the quantity is read at Spu level.
     * bindSku never clears spu, so a later plain bindSku keeps the last Spu.
     */
    public void bindSpu(Spu spu) {
        this.spu = spu;
        bindSku(spu.getSelectSku());
    }

    public void bindSku(SkuItem skuItem, boolean themeLight) {
        // Must be set before bindCartSku, since updateViewInternal picks the light or dark images
        // from it.
        this.themeLight = themeLight;
        bindCartSku(CartSku.fromSkuItem(skuItem, spu), false);
    }

    /**
     * Quantity comes from the SKU id when no Spu is bound and from the Spu-level count otherwise;
     * the result is also cached in the field for the animations.
     */
    private void updateViewInternal() {
        final int skuQuantity;
        if (spu == null) {
            skuQuantity = cartManager.getSkuQuantity(skuId);
        } else {
            skuQuantity = cartManager.getSpuQuantity(spu);
        }
        this.skuQuantity = skuQuantity;

        // Zero or negative hides both the label and the minus control and disables minus.
        skuSizeView.setVisibility(skuQuantity > 0 ? VISIBLE : GONE);
        minusView.setVisibility(skuQuantity > 0 ? VISIBLE : GONE);
        minusView.setEnabled(skuQuantity > 0);
        // A negative quantity leaves the previous label text in place.
        if (skuQuantity >= 0) {
            skuSizeView.setText(String.valueOf(skuQuantity));
        }

        ButtonImage buttonImage = themeLight ? getLightTheme() : getDarkTheme();
        if (minusView instanceof ImageView) {
            ((ImageView) minusView).setImageResource(buttonImage.minusButton);
        }
        boolean enableAdd = true;
        boolean enableMinus = true;
        // At or above the stock limit, add is turned off except for a multi-format Spu that is not
        // gray. Example: stock 5, quantity 5, plain SKU gives the disabled add image.
        if (skuQuantity >= cartSku.getLimitedStock()) {
            boolean restrictPurchase = spu == null || !spu.isMultiFormat() || spu.isSetGray();
            if (restrictPurchase) {
                enableAdd = false;
            }
        }
        // A multi-format Spu always draws minus as disabled, but it stays clickable when the
        // quantity is positive so the click can show the bubble.
        if (spu != null && spu.isMultiFormat()) {
            enableMinus = false;
        }

        addSkuView.setImageResource(enableAdd ? buttonImage.addButton : buttonImage.addDisableButton);
        // Add is unclickable only for an invalid SKU or for a multi-format Spu with add turned
        // off; a plain SKU at its stock limit shows the disabled image but still passes clicks to
        // cartManager.
        addSkuView.setEnabled(!cartSku.isValid() || (!enableAdd && spu != null && spu.isMultiFormat()) ? false : true);
        if (minusView instanceof ImageView) {
            ((ImageView) minusView).setImageResource(enableMinus ? buttonImage.minusButton : buttonImage.minusDisableButton);
        }
    }

    public void initClickListener() {
        minusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Multi-format goods cannot be reduced here; a bubble explains this and is closed
                // after 2 s.
                if (spu != null && spu.isMultiFormat()) {
                    DialogManager.getInstance().showBubbleMessageWithTitle(getContext(),
                            getContext().getString(R.string.multi_good_to_cart_delete), false, minusView);
                    handler.sendEmptyMessageDelayed(HIDE_TIP_DIALOG, 2000);
                    return;
                }
                try {
                    // The current count is parsed from the label text; non-numeric text throws
                    // NumberFormatException, which is caught and printed, so the click does
                    // nothing.
                    cartManager.decreaseQuantity(
                            Integer.valueOf(skuSizeView.getText().toString()),
                            cartSku, isInCart, onSkuOperateCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        addSkuView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("InstantFix", "initClick,onClick fun");
                try {
                    // Same parsing and exception handling as the minus click, but increasing.
                    cartManager.increaseQuantity(
                            Integer.valueOf(skuSizeView.getText().toString()),
                            cartSku, isInCart, onSkuOperateCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        skuSizeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 系列产品不弹出修改数量对话框
                if (spu != null && spu.isMultiFormat()) {
                    DialogManager.getInstance().showBubbleMessageWithTitle(getContext(),
                            getContext().getString(R.string.multi_good_to_cart_modify), false, skuSizeView);
                    handler.sendEmptyMessageDelayed(HIDE_TIP_DIALOG, 2000);
                    return;
                }
                // Any dialog still open is dismissed first, so at most one edit dialog belongs to
                // this view.
                if (modifySizeDialog != null) {
                    modifySizeDialog.dismiss();
                    modifySizeDialog = null;
                }
                // The dialog is seeded from the manager's SKU quantity, not from the label text.
                int skuQuantity = cartManager.getSkuQuantity(skuId);

                modifySizeDialog = new SkuOperationModifySizeDialog(getContext(), cartSku, skuQuantity);
                modifySizeDialog.setOnModifyCallback(new SkuOperationModifySizeDialog.OnModifyCallback() {
                    @Override
                    public void onModify(int size) {
                        // Values from 1 to minQty-1 are raised to minQty with a toast; 0 and
                        // values at or above the minimum pass unchanged. Example: minQty 3, input
                        // 2 becomes 3.
                        if (size > 0 && size < cartSku.getMinQty()) {
                            size = cartSku.getMinQty();
                            ToastUtils.showShort("该商品" + size + "件起售");
                        }
                        cartManager.modifyQuantity(cartSku, size, false, false, isInCart, onSkuOperateCallback);

                        if (onSkuOperationListener != null) {
                            onSkuOperationListener.onModify(null, cartManager.getSkuQuantity(skuId));
                            currentCount = cartManager.getSkuQuantity(skuId);
                        }
                    }
                });
                modifySizeDialog.show();
            }
        });
    }

    /**
     * The generic return is unchecked; init stores it in a View field, so implementations must
     * return a View.
     */
    public abstract <T> T getMinusView();

    public abstract ButtonImage getDarkTheme();

    public abstract ButtonImage getLightTheme();

    public abstract int getLayoutId();

    private void showIncreaseAnimation() {
        // Quantity 1 means the count just went from 0, so the label and minus slide out from under
        // the add button.
        if (skuQuantity == 1) {
            FoodOperationAnimations.showAnimation(minusView, skuSizeView, addSkuView);
        }
        boolean handled = false;
        // The fly animation to the bottom tab is skipped for the cart item's own view, for
        // Spu-bound views and for non-purchasable SKUs.
        if (getId() != R.id.cart_item_sku_operation_view && spu == null && cartSku.isPurchasable()) {
            handled = addSkuAnimation.startFlyAnimation(addSkuView, cartSku.getMinQty(), R.id.main_bottom_tab_3_text,
                    skuQuantity);
        }
        // Fallback: views tagged with the animation_for_brand string fly to iiv_cart_count
        // instead, again only without a Spu.
        if (!handled && getContext().getString(R.string.animation_for_brand).equals(getTag())) {
            if (spu == null) {
                addSkuAnimation.startFlyAnimation(addSkuView, cartSku.getMinQty(), R.id.iiv_cart_count, skuQuantity);
            }
        }

        if (onSkuOperationListener != null) {
            onSkuOperationListener.onIncrease(cartSku, cartManager.getSkuQuantity(skuId));
            currentCount = cartManager.getSkuQuantity(skuId);
        }
    }

    private void showDecreaseAnimation() {
        // At zero the controls collapse first and the listener is told when the animation ends;
        // otherwise it is told at once. Both pass a null sku.
        if (skuQuantity == 0) {
            FoodOperationAnimations.hideAnimation(minusView, skuSizeView, addSkuView, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (onSkuOperationListener != null) {
                        onSkuOperationListener.onMinus(null, cartManager.getSkuQuantity(skuId));
                        currentCount = cartManager.getSkuQuantity(skuId);
                    }
                }
            });
        } else {
            if (onSkuOperationListener != null) {
                onSkuOperationListener.onMinus(null, cartManager.getSkuQuantity(skuId));
                currentCount = cartManager.getSkuQuantity(skuId);
            }
        }
    }

    /**
     * Uses the manager's quantity rather than the label, so it works without parsing the text.
     */
    public void addOne() {
        try {
            cartManager.increaseQuantity(cartManager.getSkuQuantity(skuId), cartSku, isInCart, onSkuOperateCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new Handler is created on every attach and replaces the static one used by every
        // instance.
        handler = createTipHandler();
    }

    @SuppressLint("HandlerLeak")
    private static Handler createTipHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == HIDE_TIP_DIALOG) {
                    DialogManager.getInstance().dismissAll();
                }
            }
        };
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears all pending messages on the shared handler, including tips scheduled by other
        // instances.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    public void setOnSkuOperationListener(OnSkuOperationListener onSkuOperationListener) {
        this.onSkuOperationListener = onSkuOperationListener;
    }

    /**
     * Drawable ids for one theme; the shorter constructors leave the omitted fields at 0.
     */
    public static class ButtonImage {
        @DrawableRes
        public int addButton;
        @DrawableRes
        public int minusButton;
        @DrawableRes
        public int addDisableButton;
        @DrawableRes
        public int minusDisableButton;

        public ButtonImage(@DrawableRes int addButton,
                           @DrawableRes int minusButton,
                           @DrawableRes int addDisableButton,
                           @DrawableRes int minusDisableButton) {
            this.addButton = addButton;
            this.minusButton = minusButton;
            this.addDisableButton = addDisableButton;
            this.minusDisableButton = minusDisableButton;
        }

        public ButtonImage(@DrawableRes int addButton,
                           @DrawableRes int minusButton,
                           @DrawableRes int addDisableButton) {
            this.minusButton = minusButton;
            this.addButton = addButton;
            this.addDisableButton = addDisableButton;
        }

        public ButtonImage(@DrawableRes int addButton,
                           @DrawableRes int addDisableButton) {
            this.addButton = addButton;
            this.addDisableButton = addDisableButton;
        }
    }

    public interface OnSkuOperationListener {

        void onCartModifyResult(CartSku cartSku, int quantity, int currentCount);

        /**
         * From this class onIncrease receives the bound CartSku, while onMinus and onModify
         * receive null.
         */
        void onIncrease(CartSku sku, int currentCount);

        void onMinus(CartSku sku, int currentCount);

        void onModify(CartSku sku, int currentCount);

        void onMultiAddCart(View v, Spu spu);

        void onPopupMultiDialog();
    }

    /**
     * One static AnimatorSet is shared by all views; each start ends any running set first, so its
     * properties reach their end values before the new set overwrites them.
     */
    public static final class FoodOperationAnimations {

        public static AnimatorSet set;

        private FoodOperationAnimations() {
        }

        public static void showAnimation(final View minusView, final TextView foodSizeView, View addSkuView) {
            if (set != null && set.isRunning()) {
                set.end();
            }
            set = new AnimatorSet();

            int addLeft = addSkuView.getLeft();
            int foodSizeLeft = foodSizeView.getLeft();
            int minusLeft = minusView.getLeft();
            // The label and minus start translated onto the add button and animate to 0. Example:
            // add left 200 and label left 120 give a start offset of +80.
            foodSizeView.setTranslationX(addLeft - foodSizeLeft);
            minusView.setTranslationX(addLeft - minusLeft);

            Animator foodSizeMove = ObjectAnimator.ofFloat(foodSizeView, View.TRANSLATION_X, 0);
            foodSizeMove.setInterpolator(new AccelerateDecelerateInterpolator());
            Animator minusMove = ObjectAnimator.ofFloat(minusView, View.TRANSLATION_X, 0);
            minusMove.setInterpolator(new AccelerateDecelerateInterpolator());
            // Minus lags the label by 50 ms in movement and rotation and by 150 ms in fade-in,
            // giving a staggered reveal.
            minusMove.setStartDelay(50);

            Animator minusRotate = ObjectAnimator.ofFloat(minusView, View.ROTATION, -260, 0);
            minusRotate.setStartDelay(50);

            foodSizeView.setAlpha(0);
            minusView.setAlpha(0);

            ObjectAnimator foodSizeAlph = ObjectAnimator.ofFloat(foodSizeView, View.ALPHA, 0, 1);
            Animator minusAlpha = ObjectAnimator.ofFloat(minusView, View.ALPHA, 0, 1);
            minusAlpha.setStartDelay(150);


            // Views become visible when the set starts, and minus stays disabled until the end so
            // it cannot be tapped mid-animation.
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    ViewUtils.setVisible(foodSizeView);
                    ViewUtils.setVisible(minusView);
                    minusView.setEnabled(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    minusView.setEnabled(true);
                    set = null;
                }
            });
            set.playTogether(foodSizeMove, minusMove, minusRotate, foodSizeAlph, minusAlpha);
            set.start();
        }

        public static void hideAnimation(final View minusView, final View foodSizeView,
                                         View addSkuView, final Animator.AnimatorListener animatorListener) {
            if (set != null && set.isRunning()) {
                set.end();
            }
            set = new AnimatorSet();
            // action-计算移动距离
            int addLeft = addSkuView.getLeft();
            int showFoodCountLeft = foodSizeView.getLeft();
            int minusLeft = minusView.getLeft();

            // Reverse of showAnimation: both views move from 0 onto the add button's position
            // while fading out.
            ObjectAnimator showFoodCountMove = ObjectAnimator.ofFloat(foodSizeView, View.TRANSLATION_X,
                    0, addLeft - showFoodCountLeft);
            Animator minusMove = ObjectAnimator.ofFloat(minusView, View.TRANSLATION_X,
                    0, addLeft - minusLeft);
            minusMove.setStartDelay(50);

            Animator minusRotate = ObjectAnimator.ofFloat(minusView, View.ROTATION, 260, 360);
            minusRotate.setStartDelay(50);

            ObjectAnimator showFoodCountAlpha = ObjectAnimator.ofFloat(foodSizeView, View.ALPHA, 1, 0);
            Animator minusAlpha = ObjectAnimator.ofFloat(minusView, View.ALPHA, 1, 0);
            minusAlpha.setStartDelay(50);

            set.playTogether(showFoodCountMove, minusMove, minusRotate, showFoodCountAlpha, minusAlpha);
            // Setting the interpolator on the set applies it to every child animator.
            set.setInterpolator(new DecelerateInterpolator());
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    minusView.setEnabled(false);
                    ViewUtils.setVisible(foodSizeView);
                    ViewUtils.setVisible(minusView);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    minusView.setEnabled(true);
                    // Views are hidden, then alpha and translation are reset so the next
                    // showAnimation starts from a known state, and only then is the caller's
                    // listener told.
                    ViewUtils.setGone(foodSizeView);
                    ViewUtils.setGone(minusView);
                    foodSizeView.setAlpha(1);
                    minusView.setAlpha(1);
                    foodSizeView.setTranslationX(0);
                    minusView.setTranslationX(0);
                    set = null;
                    if (animatorListener != null) {
                        animatorListener.onAnimationEnd(animation);
                    }
                }
            });
            set.start();
        }
    }
}
