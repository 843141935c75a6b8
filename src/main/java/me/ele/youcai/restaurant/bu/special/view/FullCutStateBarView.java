/*
 * A bottom bar view that shows the price of the current selection and a money-off tip, with a
 * button that opens the cart. It runs in one of two modes chosen by setFullCartId. With a nonzero
 * id it asks CartManager for a summary of total and discounted prices plus a message. With zero it
 * adds up basket prices itself. Callers push ids through updateSupplierIds. The set is kept so
 * that cart change events, received while the view is attached, can redraw with the same ids.
 */
package me.ele.youcai.restaurant.bu.special.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import me.ele.omniknight.ComponentInjector;
import me.ele.router.Router;
import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.EventBusHolder;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.ViewUtils;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.business.shopping.cart.CartActivityItem2;
import me.ele.youcai.restaurant.business.shopping.cart.CartBasket;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.utils.UiUtils;

public class FullCutStateBarView extends LinearLayout {

    /**
     * The last id set passed to either refresh method, reused when cart events arrive; it may
     * still be null if an event comes before any ids were given.
     */
    public Set<Long> selectedIds;

    /**
     * Zero selects the plain total mode. Any other value selects summary mode and is also the
     * activity id that updateTips looks for.
     */
    public int cartId;

    public int trackId;

    @Inject
    public CartManager cartManager;

    @BindView(R.id.true_money)
    public TextView mTrueMoney;

    @BindView(R.id.full_cut_money)
    public TextView mFullCutMoney;

    @BindView(R.id.food_list_go_cart_button)
    public TextView mGoCart;

    @BindView(R.id.bottom_title)
    public TextView mBottomTitle;

    @BindView(R.id.empty_tips)
    public TextView mEmptyTips;

    @BindView(R.id.go_cart)
    public LinearLayout mGoCartLl;

    @BindView(R.id.full_cut_tips)
    public LinearLayout fullCutTipsLl;

    @BindView(R.id.full_cut_tip)
    public TextView fullCutTipTv;

    public FullCutStateBarView(Context context) {
        this(context, null, 0);
    }

    public FullCutStateBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullCutStateBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        ComponentInjector.inject(this, UiConstants.instance);
        LayoutInflater.from(getContext()).inflate(R.layout.full_cut_statebar_layout, this);
        // Binding must follow inflate, because the bound views exist only once the layout has been
        // added to this view, and the next lines use them.
        ButterKnife.bind(this);
        // setFlags replaces all of the paint's flags, so anti-aliasing is set again alongside the
        // strikethrough on the undiscounted price.
        mFullCutMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mBottomTitle.setText(UiUtils.fromHtmlCompat(getResources().getString(R.string.full_cut_sum)));
    }

    @OnClick(R.id.food_list_go_cart_button)
    public void onGoCartClick() {
        Router.open(getContext(), "youcai://main/cart");
        trackCartClick();
    }

    public void refreshSummary(Set<Long> ids) {
        this.selectedIds = ids;
        String fullPrice;
        String truePrice;
        // With no ids only the empty tip shows; the money-off tip row is left in whatever state it
        // had.
        if (CollectionUtils.isEmpty(ids)) {
            ViewUtils.setGone(mFullCutMoney);
            ViewUtils.setGone(mTrueMoney);
            ViewUtils.setGone(mBottomTitle);
            ViewUtils.setVisible(mEmptyTips);
        } else {
            CartManager.CartSummary summary = cartManager.getSummary(ids, cartId);
            // The comparison is exact: the selection is treated as empty only when both prices are
            // exactly 0.0.
            if (summary.getTotalPrice() == 0.00D && summary.getDiscountedPrice() == 0.00D) {
                ViewUtils.setGone(mFullCutMoney);
                ViewUtils.setGone(mBottomTitle);
                ViewUtils.setGone(mTrueMoney);
                ViewUtils.setVisible(mEmptyTips);
            } else {
                ViewUtils.setVisible(mFullCutMoney);
                ViewUtils.setVisible(mTrueMoney);
                ViewUtils.setVisible(mBottomTitle);
                ViewUtils.setGone(mEmptyTips);
                fullPrice = StringUtils2.formatMoney(summary.getTotalPrice());
                // The first character of the formatted discounted price is dropped before display,
                // while the full price keeps it.
                truePrice = StringUtils2.formatMoney(summary.getDiscountedPrice()).substring(1);
                mTrueMoney.setText(truePrice);
                // The strikethrough price stays visible only when there is a saving. For example,
                // total 30.00 and discounted 25.00 give 5.00 > 0, so it is shown, while equal
                // prices hide it. A formatted full price that is empty or exactly "0" is hidden
                // too.
                if (StringUtils2.isEmpty(fullPrice) || fullPrice.equals("0")) {
                    mFullCutMoney.setVisibility(GONE);
                } else if (summary.getTotalPrice() - summary.getDiscountedPrice() > 0) {
                    mFullCutMoney.setText(fullPrice);
                } else {
                    mFullCutMoney.setVisibility(View.GONE);
                }
            }
            // Here the summary message drives the tip row; in summary mode a cart event then calls
            // updateTips, which may overwrite it with the matching activity's tip.
            if (!StringUtils2.isEmpty(summary.getMessage())) {
                fullCutTipsLl.setVisibility(View.VISIBLE);
                fullCutTipTv.setText(summary.getMessage());
            } else {
                fullCutTipsLl.setVisibility(GONE);
            }
        }
    }

    public void refreshTotal(Set<Long> ids) {
        this.selectedIds = ids;
        String truePrice;
        double total = 0.00D;
        if (!CollectionUtils.isEmpty(ids)) {
            // Each id's basket price is added. For example, ids with prices 10.0 and 0.0 give
            // 10.0, which is above zero, so the prices show.
            for (Long id : ids) {
                total += cartManager.getBasketPrice(id);
            }
        }
        // Formatting also runs for an empty set, so the label then holds the formatted zero
        // without its first character.
        truePrice = StringUtils2.formatMoney(total).substring(1);
        // !(total > 0) also catches negative totals and NaN, which all show the empty tip.
        if (CollectionUtils.isEmpty(ids) || !(total > 0)) {
            ViewUtils.setGone(mFullCutMoney);
            ViewUtils.setGone(mBottomTitle);
            ViewUtils.setGone(mTrueMoney);
            ViewUtils.setVisible(mEmptyTips);
        } else {
            ViewUtils.setVisible(mFullCutMoney);
            ViewUtils.setVisible(mTrueMoney);
            ViewUtils.setVisible(mBottomTitle);
            ViewUtils.setGone(mEmptyTips);
        }
        mTrueMoney.setText(truePrice);
        // In this mode the strikethrough price and the tip row always end hidden, overriding the
        // visible state set in the branch above.
        mFullCutMoney.setVisibility(GONE);
        fullCutTipsLl.setVisibility(GONE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to the window so events stop after detach. This must stay paired
        // with unregister below.
        EventBusHolder
                .EventBusUtils
                .register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHolder
                .EventBusUtils
                .unregister(this);
    }

    /**
     * Runs for each cart change while attached and redraws with the stored ids in the current
     * mode; only summary mode refreshes the tip from the event's activities.
     */
    public void onEvent(CartManager.CartChangedEvent event) {
        if (cartId != 0) {
            refreshSummary(selectedIds);
            updateTips(event);
        } else {
            refreshTotal(selectedIds);
        }
    }

    /**
     * The list screens hand over the supplier (or warehouse) ids of the goods loaded so far; the
     * bar redraws for them in the mode set by setFullCartId.
     */
    public void updateSupplierIds(Set<Long> ids) {
        if (cartId != 0) {
            refreshSummary(ids);
        } else {
            refreshTotal(ids);
        }
    }

    /**
     * Only stores the mode; nothing redraws until the next updateSupplierIds call or cart event,
     * so set it before passing ids.
     */
    public void setFullCartId(int cartId) {
        this.cartId = cartId;
    }

    //更新总的满减提示
    public void updateTips(CartManager.CartChangedEvent event) {
        // Searches every store's activities for the one whose id equals cartId, then shows its tip
        // or hides the row if that tip is empty. The break leaves only the inner loop, so a match
        // in a later store overwrites an earlier one. If nothing matches, the row keeps its state;
        // with no stores it is hidden.
        List<CartBasket> cartData = event.getCartData().getStores();
        if (cartData != null && cartData.size() > 0) {
            for (int i = 0; i < cartData.size(); i++) {
                List<CartActivityItem2> activityData = cartData.get(i).getActivities();
                if (activityData != null && activityData.size() > 0) {
                    for (int j = 0; j < activityData.size(); j++) {
                        if (activityData.get(j).getId() == cartId) {
                            if (StringUtils2.isEmpty(activityData.get(j).getMoneyOffPriceAllTips())) {
                                fullCutTipsLl.setVisibility(View.GONE);
                            } else {
                                fullCutTipsLl.setVisibility(View.VISIBLE);
                                fullCutTipTv.setText(activityData.get(j).getMoneyOffPriceAllTips());
                            }
                            break;
                        }
                    }
                }
            }
        } else {
            fullCutTipsLl.setVisibility(View.GONE);
        }
    }

    /**
     * Records the cart-button tap under the discount page; onGoCartClick calls it after opening
     * the cart route.
     */
    public void trackCartClick() {
        AnalyticsUtils.sendControlEvent(SpmConfig.PAGE_DISCOUNT, SpmConfig.SPM_BOTTOM_CART_BUTTON_791);
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }
}
