/*
 * Binds one product (Spu) into a list row: price, labels, image, cart-quantity controls and an
 * expandable list of formats. bind fills the row, and bindSku wires the quantity controls. Cart
 * events re-run bindSku while the row is attached to a window. Quantity callbacks go to the
 * subclass's getOperationListener, and row clicks open the product detail page. Expanding the
 * format list scrolls the current activity's list so the row comes into view. secKillMode and
 * animateExpand are plain fields, so set them before bind, which reads them.
 */
package me.ele.youcai.restaurant.bu.base;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.common.collect.ImmutableMap;

import java.util.List;

import javax.inject.Inject;

import me.ele.omniknight.ComponentInjector;
import me.ele.router.RouteRequest;
import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseBindingActivity;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.business.mustbuy.MustBuyActivity;
import me.ele.youcai.restaurant.business.search.SearchResultActivity;
import me.ele.youcai.restaurant.business.search.SearchSkuListResultActivity;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.business.shopping.cart.CartSku;
import me.ele.youcai.restaurant.bu.shopping.vegetable.LabelAdapter;
import me.ele.youcai.restaurant.bu.shopping.vegetable.SkuListActivity;
import me.ele.youcai.restaurant.bu.special.FullCutShopListActivity;
import me.ele.youcai.restaurant.databinding.ItemBaseSkuBinding;
import me.ele.youcai.restaurant.http.H5Path;
import me.ele.youcai.restaurant.model.SkuItem;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.model.label.LabelModel;
import me.ele.youcai.restaurant.utils.ActivityStack;
import me.ele.youcai.restaurant.view.BaseSkuOperationView;
import me.ele.youcai.restaurant.view.MultiFormatPickDialog;
import me.ele.youcai.restaurant.view.expandable.ExpandableLayout;

public abstract class AbstractSkuHolder extends BaseViewHolder<Spu> {

    /**
     * Compared with getAdapterPosition() to spot a row that has no adapter position.
     */
    public static final int NO_POSITION = -1;
    public ItemBaseSkuBinding binding;
    /**
     * Filled by the ComponentInjector.inject call in the constructor, and read by bind and
     * bindSku, so injection must finish first.
     */
    @Inject
    public CartManager cartManager;

    /**
     * Set by bind; onEvent and the click handlers read it, so they need bind to have run.
     */
    public Spu spu;

    public OnSpuExpandListener expandListener;

    /**
     * Affects only the expand and collapse started by a user click; restoring the state in bind is
     * never animated.
     */
    public boolean animateExpand = true;

    /**
     * Read during bind and in onMinus, so a change takes effect only after the next bind.
     */
    public boolean secKillMode = false;

    public AbstractSkuHolder(ViewGroup parent) {
        super(parent, R.layout.item_base_sku);
        // The row layout is always item_base_sku, so the binding matches the layout the superclass
        // inflated.
        binding = DataBindingUtil.bind(itemView);
        ComponentInjector.inject(this, UiConstants.instance);
        // Event-bus registration follows window attachment, so only rows on screen get
        // CartChangedEvent and detached rows aren't kept by the bus.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                EventBusUtils.register(AbstractSkuHolder.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBusUtils.unregister(AbstractSkuHolder.this);
            }
        });
    }

    public Spu getSpu() {
        return spu;
    }

    @Override
    public void bind(final Spu spu) {
        // The order matters: spu and the binding variables are set before bindSku, which rebinds
        // the quantity view from them.
        this.spu = spu;
        SkuItem skuItem = spu.getSelectSku();
        binding.setSkuItem(skuItem);
        binding.setSpu(spu);
        binding.setCartItem(cartManager);
        bindSku(spu, skuItem);
        List<LabelModel> labels = getLabels(spu);
        binding.labelLayout.setVisibility(CollectionUtils.isEmpty(labels) ? View.GONE : View.VISIBLE);
        binding.labelLayout.setAdapter(new LabelAdapter(labels, getContext()));
        itemView.setOnClickListener(createClickListener());
        if (!CollectionUtils.isEmpty(spu.getProductImgs())) {
            // Only the first product image is shown, at 80 dp with a placeholder; if there are no
            // images, the previous image is left in place.
            ImageDisplayHelper.init(getContext()).displayWithDp(binding.pictureView, spu.getProductImgs().get(0), 80, R.drawable.icon_vegetable);
        }
        binding.toSeeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteRequest.create(v.getContext(), "youcai://main/web")
                        .putParam("url", H5Path.SEC_KILL_ACTIVITY.getUrlByNewNomainName(0)).open();
            }
        });

        // In sec-kill mode, once the countdown has started the quantity controls are swapped for
        // the to-see button, unless the sku is grayed. Outside that mode the controls are hidden
        // for multi-format or out-of-stock products.
        if (secKillMode) {
            binding.toSeeButton.setVisibility(skuItem.isSecKillCountStart() && !skuItem.isSetGray() ? View.VISIBLE : View.GONE);
            binding.skuOperation.setVisibility(skuItem.isSecKillCountStart() ? View.GONE : View.VISIBLE);
            // 设置秒杀价格
            binding.unitPriceView.setLeft(skuItem.getDisplayPrice());
            binding.unitPriceView.setRight(skuItem.isJoinSeckillAct() || skuItem.isShowLinePrice() ? getString(R.string.rmb_price, new Object[]{}) : "");
        } else {
            binding.toSeeButton.setVisibility(View.GONE);
            binding.skuOperation.setVisibility(spu.isMultiFormat()? View.GONE : spu.isOutOfStock() ? View.GONE : View.VISIBLE);
        }
        binding.addToCartText.setEnabled(!spu.isInValid());
        binding.addToCartText.setVisibility(spu.isMultiFormat()? View.VISIBLE : View.GONE);
        // An invalid product shows add_stocking and is disabled; otherwise the label shows
        // collapse or multi_format from spu.isExpand(), and the click handler below relies on that
        // text.
        binding.addToCartText.setText(spu.isInValid() ? R.string.add_stocking : spu.isExpand() ? R.string.collapse : R.string.multi_format);
        binding.addToCartText.setTextColor(ContextCompat.getColor(getContext(), spu.isInValid() ? R.color.text_color: R.color.white));
        binding.addToCartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branch depends on the visible label: text equal to multi_format expands, and
                // any other text collapses. Renaming these strings or setting the label elsewhere
                // changes the behaviour.
                if ((getString(R.string.multi_format)).equals(binding.addToCartText.getText().toString())) {//展开多规格
                    binding.formatListLayout.expand(animateExpand);
                    binding.addToCartText.setText(R.string.collapse);
                    spu.setExpand(true);
                    if (expandListener != null) {
                        // Only expansion is reported to the listener; collapsing is silent.
                        expandListener.onExpand(spu);
                    }
                } else {//收起多规格列表
                    binding.formatListLayout.collapse(animateExpand);
                    binding.addToCartText.setText(R.string.multi_format);
                    spu.setExpand(false);
                }
            }
        });
        // Restores the saved expand state without animation, so a reused row doesn't animate when
        // it is bound to another product.
        binding.formatListLayout.setExpanded(spu.isExpand(), false);
        binding.formatListLayout.setOnExpansionUpdateListener(new ExpandableLayout.OnExpansionUpdateListener() {
            @Override
            public void onExpansionUpdate(float expansionFraction, int state) {
                // Runs on every expansion update, so the scroll below is issued again for each
                // animation step.
                Activity activity = ActivityStack.getInstance().currentActivity();
                // With no adapter position (-1), the row is treated as an item of
                // MustBuyActivity's ListView, and that list works out the row's position from the
                // view.
                if (getAdapterPosition() == NO_POSITION) {
                    if (activity instanceof MustBuyActivity) {//找到父Activity
                        MustBuyActivity mustBuyActivity = (MustBuyActivity) activity;
                        ListView skuListView = mustBuyActivity.getSkuListView();
                        if (skuListView != null) {
                            int position = skuListView.getPositionForView(AbstractSkuHolder.this.itemView);
                            skuListView.smoothScrollToPosition(position);
                        }
                    }
                    return;
                }
                // Any exception from the activity's list lookup or scroll is printed and
                // swallowed, so the expansion itself is not interrupted.
                try {
                    if (activity instanceof SearchResultActivity) {
                        SearchResultActivity resultActivity = (SearchResultActivity) activity;
                        // Collapsing the app bar first leaves more room for the expanded row when
                        // the search results scroll.
                        resultActivity.collapseAppBar();
                        if (resultActivity.getRecyclerView() != null) {
                            resultActivity.getRecyclerView().getRecyclerView().smoothScrollToPosition(getAdapterPosition());
                        }
                    } else if (activity instanceof SearchSkuListResultActivity) {
                        SearchSkuListResultActivity resultActivity = (SearchSkuListResultActivity) activity;
                        if (resultActivity.getRecyclerView() != null) {
                            resultActivity.getRecyclerView().getRecyclerView().smoothScrollToPosition(getAdapterPosition());
                        }
                    } else if (activity instanceof FullCutShopListActivity) {
                        FullCutShopListActivity shopListActivity = (FullCutShopListActivity) activity;
                        if (shopListActivity.getRecyclerView() != null) {
                            shopListActivity.getRecyclerView().getRecyclerView().smoothScrollToPosition(getAdapterPosition());
                        }
                    } else if (activity instanceof SkuListActivity) {
                        SkuListActivity skuListActivity = (SkuListActivity) activity;
                        if (skuListActivity.getRecyclerView() != null) {
                            skuListActivity.getRecyclerView().getRecyclerView().smoothScrollToPosition(getAdapterPosition());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Also called from onEvent after a cart change, which is why it sets spu and cartManager on
     * the binding again.
     */
    public void bindSku(Spu spu, SkuItem skuItem) {
        binding.setSpu(spu);
        binding.setCartItem(cartManager);
        // A multi-format product binds the whole spu for format and quantity setup; a
        // single-format one binds only the selected sku's quantity.
        if (spu.isMultiFormat()){
            binding.skuOperation.bindSpu(spu);//规格、数量初始化
        }else{
            binding.skuOperation.bindSku(skuItem);//设置数量
        }
        if (spu.isMultiFormat()) {//多规格
            binding.formatListLayout.setVisibility(View.VISIBLE);
            binding.skuSpecList.bindSpu(spu);
            // The callbacks of the spec list are empty, so quantity changes made there are not
            // passed to getOperationListener from this class.
            binding.skuSpecList.setOnSkuOperationListener(new BaseSkuOperationView.OnSkuOperationListener() {
                @Override
                public void onMinus(CartSku skuItem, int quantity) {

                }

                @Override
                public void onIncrease(CartSku skuItem, int quantity) {

                }

                @Override
                public void onModify(CartSku skuItem, int quantity) {

                }

                @Override
                public void onPopupMultiDialog() {
                }

                @Override
                public void onMultiAddCart(View view, Spu spu) {
                }

                @Override
                public void onCartModifyResult(CartSku skuItem, int position, int errorCode) {

                }
            });
        }else {
            binding.formatListLayout.setVisibility(View.GONE);
        }
        binding.skuOperation.setOnSkuOperationListener(new BaseSkuOperationView.OnSkuOperationListener() {
            @Override
            public void onMinus(CartSku skuItem, int quantity) {
                // After a minus on a multi-format product outside sec-kill mode, the row goes back
                // to showing the format button instead of the quantity controls.
                if (spu.isMultiFormat() && !secKillMode){
                    binding.addToCartText.setVisibility(View.VISIBLE);
                    binding.skuOperation.setVisibility(View.GONE);
                }
                if (getOperationListener() != null) {
                    getOperationListener().onMinus(skuItem, quantity);
                }
            }

            @Override
            public void onIncrease(CartSku skuItem, int quantity) {
                if (getOperationListener() != null) {
                    getOperationListener().onIncrease(skuItem, quantity);
                }
            }

            @Override
            public void onModify(CartSku skuItem, int quantity) {
                if (getOperationListener() != null) {
                    getOperationListener().onModify(skuItem, quantity);
                }
            }

            @Override
            public void onPopupMultiDialog() {
                // The dialog opens before the outer listener hears of the popup.
                showMultiFormatDialog(spu);
                if (getOperationListener() != null) {
                    getOperationListener().onPopupMultiDialog();
                }
            }

            @Override
            public void onCartModifyResult(CartSku skuItem, int position, int errorCode) {
                if (getOperationListener() != null) {
                    getOperationListener().onCartModifyResult(skuItem, position, errorCode);
                }
            }

            @Override
            public void onMultiAddCart(View view, Spu spu) {
            }
        });
    }

    /**
     * Confirming the dialog rebinds the quantity view to the spu, adds one unit, closes the dialog
     * and then tells the outer listener.
     */
    public void showMultiFormatDialog(final Spu spu) {
        final MultiFormatPickDialog dialog = new MultiFormatPickDialog(getContext());
        dialog.setMultiFormatClickListener(new MultiFormatPickDialog.OnMultiFormatClickListener() {
            @Override
            public void onSure(View view) {
                binding.skuOperation.bindSpu(spu);
                binding.skuOperation.addOne();
                dialog.dismiss();
                if (getOperationListener() != null) {
                    getOperationListener().onMultiAddCart(view, spu);
                }
            }

            @Override
            public void onItemPick(int position, View view) {

            }
        });
        dialog.update(spu).show();
    }

    /**
     * Subclasses can override this to change row-click handling; the default routes to the final
     * onItemClick.
     */
    public View.OnClickListener createClickListener() {
        return new ItemClickListener(this);
    }

    /**
     * Subclasses supply the outer quantity listener; null is allowed, and each forward below
     * checks for it.
     */
    public abstract BaseSkuOperationView.OnSkuOperationListener getOperationListener();

    public final void onItemClick(View v) {
        // An invalid product only shows a toast and never opens the detail page.
        if (spu.isInValid()) {
            ToastUtils.showShort(R.string.this_good_is_invalid);
            return;
        }
        Activity activity = ActivityStack.getInstance().currentActivity();
        // The page key is stored as trace_id both on the current page and in the next page's
        // properties, so the detail page opened below can carry it. TrackedActivity is checked
        // before BaseBindingActivity.
        if (activity instanceof TrackedActivity) {
            TrackedActivity bindingActivity = (TrackedActivity) activity;
            String pageKey = bindingActivity.getPageKey();
            bindingActivity.setPageProperties(ImmutableMap.of("trace_id", pageKey));
            bindingActivity.getNextPageProperties().put("trace_id", pageKey);
        } else if (activity instanceof BaseBindingActivity) {
            BaseBindingActivity bindingActivity = (BaseBindingActivity) activity;
            String pageKey = bindingActivity.getPageKey();
            bindingActivity.setPageProperties(ImmutableMap.of("trace_id", pageKey));
            bindingActivity.getNextPageProperties().put("trace_id", pageKey);
        }
        RouteRequest.create(getContext(), "youcai://main/productdetail").putParam("sku_id", spu.getRefSkuId()).open();
    }


    /**
     * Rebinds the quantity controls for whichever sku the spu now has selected, so counts follow
     * cart changes made elsewhere.
     */
    public void onEvent(CartManager.CartChangedEvent event) {
        bindSku(spu, spu.getSelectSku());
    }

    /**
     * Subclasses can override this to choose the labels; an empty list hides labelLayout in bind.
     */
    public List<LabelModel> getLabels(Spu spu) {
        return spu.getLabelList(getContext(), !spu.isMultiFormat(), false);
    }

    public void setExpandListener(OnSpuExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    public void setAnimateExpand(boolean animate) {
        this.animateExpand = animate;
    }

    public interface OnSpuExpandListener {
        /**
         * 点击展开多规格后的回调
         *
         * @param spu 当前展开的spu
         */
        void onExpand(Spu spu);
    }

}
