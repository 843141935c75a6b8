/*
 * Binds one shopping-cart row layout to a CartSku and a CartItem, setting texts, visibility and
 * the row background on its views. The constructor maps the view tree into final fields and then
 * marks everything dirty. setCartSku and setCartItemStatus store a model, set a dirty bit and
 * request a rebind. executeBindings later copies and clears those bits under a lock and refreshes
 * only the view groups whose bits are set: sku data drives names, prices, limits and quantity
 * labels, and the item type drives the background. Each method first asks InstantFixClassMap for a
 * redirect and hands the call to it when one is returned.
 */
package me.ele.youcai.restaurant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.business.shopping.cart.CartItem;
import me.ele.youcai.restaurant.business.shopping.cart.CartSku;
import me.ele.youcai.restaurant.utils.BindingAdapters;
import me.ele.youcai.restaurant.view.RichTextView;
import me.ele.youcai.restaurant.view.SkuRectOperationView;
import me.ele.youcai.restaurant.view.SquareImageView;
import me.ele.youcai.restaurant.view.YcCheckBox;

public class CartItemBinding extends ViewDataBinding {
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sku_view, 14);
        sViewsWithIds.put(R.id.image_container, 15);
        sViewsWithIds.put(R.id.cart_item_pic_iv, 16);
        sViewsWithIds.put(R.id.image_mask, 17);
        sViewsWithIds.put(R.id.rl_item_state, 18);
        sViewsWithIds.put(R.id.cart_item_sku_operation_view, 19);
    }

    @NonNull
    public final View bgView;
    @NonNull
    public final SquareImageView picImage;
    @NonNull
    public final SkuRectOperationView skuOperationView;
    @NonNull
    public final RichTextView skuNameText;
    @NonNull
    public final YcCheckBox checkBox;
    @NonNull
    public final FrameLayout imageContainer;
    @NonNull
    public final View imageMask;
    @NonNull
    public final FrameLayout itemContainer;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final RichTextView quantityText;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final RelativeLayout stateLayout;
    @NonNull
    public final TextView maxPurchaseText;
    @NonNull
    public final TextView minPurchaseText;
    @NonNull
    public final RelativeLayout skuLayout;
    @NonNull
    public final TextView stockText;
    @NonNull
    public final TextView specText;
    @NonNull
    public final TextView discountText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView orderQuantityText;
    @Nullable
    public CartSku mCartSku;
    @Nullable
    public CartItem mCartItemStatus;
    // bit 0x1: cartSku, bit 0x2: cartItemStatus, bit 0x4: invalidate all
    public long mDirtyFlags = -1L;

    public CartItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        InstantFixClassMap.get(81, 369);
        // Fills a 20-slot array: tagged views land at the slot named in their tag, and the views
        // listed in sViewsWithIds land at the slot mapped to their id.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.bgView = (View) bindings[13];
        // Tagged views have their binding tag cleared after mapping; the id-mapped views in slots
        // 14 to 19 are left as they are.
        this.bgView.setTag(null);
        this.picImage = (SquareImageView) bindings[16];
        this.skuOperationView = (SkuRectOperationView) bindings[19];
        this.skuNameText = (RichTextView) bindings[9];
        this.skuNameText.setTag(null);
        this.checkBox = (YcCheckBox) bindings[1];
        this.checkBox.setTag(null);
        this.imageContainer = (FrameLayout) bindings[15];
        this.imageMask = (View) bindings[17];
        this.itemContainer = (FrameLayout) bindings[0];
        this.itemContainer.setTag(null);
        this.priceText = (TextView) bindings[10];
        this.priceText.setTag(null);
        this.quantityText = (RichTextView) bindings[11];
        this.quantityText.setTag(null);
        this.tagText = (TextView) bindings[3];
        this.tagText.setTag(null);
        this.stateLayout = (RelativeLayout) bindings[18];
        this.maxPurchaseText = (TextView) bindings[7];
        this.maxPurchaseText.setTag(null);
        this.minPurchaseText = (TextView) bindings[8];
        this.minPurchaseText.setTag(null);
        this.skuLayout = (RelativeLayout) bindings[14];
        this.stockText = (TextView) bindings[2];
        this.stockText.setTag(null);
        this.specText = (TextView) bindings[6];
        this.specText.setTag(null);
        this.discountText = (TextView) bindings[5];
        this.discountText.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.orderQuantityText = (TextView) bindings[12];
        this.orderQuantityText.setTag(null);
        // Links the root view back to this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Forces a first full pass so every bound view is written even before any model is set;
        // with null models the sku views get zeros and nulls.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        IncrementalChange redirect = InstantFixClassMap.get(81, 377);
        if (redirect != null) {
            return ((Boolean) redirect._access$dispatch(377, this, new Integer(localFieldId), object, new Integer(fieldId))).booleanValue();
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        IncrementalChange redirect = InstantFixClassMap.get(81, 370);
        if (redirect != null) {
            redirect._access$dispatch(370, this);
        } else {
            synchronized (this) {
                // Replaces rather than ORs the flags. 0x4 matches both the 0x5 and the 0x6 mask in
                // executeBindings, so every view group is rebuilt.
                mDirtyFlags = 0x4L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        IncrementalChange redirect = InstantFixClassMap.get(81, 371);
        if (redirect != null) {
            return ((Boolean) redirect._access$dispatch(371, this)).booleanValue();
        } else {
            synchronized (this) {
                // Any remaining bit, including the initial all-ones value, counts as pending until
                // executeBindings zeroes the flags.
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        IncrementalChange redirect = InstantFixClassMap.get(81, 372);
        if (redirect != null) {
            return ((Boolean) redirect._access$dispatch(372, this, new Integer(variableId), variable)).booleanValue();
        } else {
            boolean variableSet = true;
            if (6 == variableId) {
                setCartSku((CartSku) variable);
            } else if (8 == variableId) {
                setCartItemStatus((CartItem) variable);
            } else {
                variableSet = false;
            }
            return variableSet;
        }
    }

    public void setCartSku(@Nullable CartSku cartSku) {
        IncrementalChange redirect = InstantFixClassMap.get(81, 373);
        if (redirect != null) {
            redirect._access$dispatch(373, this, cartSku);
        } else {
            this.mCartSku = cartSku;
            synchronized (this) {
                // ORs in bit 0x1 so a pending status change is kept; for example, flags 0x2 become
                // 0x3 and the next pass refreshes both groups.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        }
    }

    @Nullable
    public CartSku getCartSku() {
        IncrementalChange redirect = InstantFixClassMap.get(81, 374);
        if (redirect != null) {
            return (CartSku) redirect._access$dispatch(374, this);
        } else {
            return mCartSku;
        }
    }

    public void setCartItemStatus(@Nullable CartItem cartItemStatus) {
        IncrementalChange redirect = InstantFixClassMap.get(81, 375);
        if (redirect != null) {
            redirect._access$dispatch(375, this, cartItemStatus);
        } else {
            this.mCartItemStatus = cartItemStatus;
            synchronized (this) {
                // ORs in bit 0x2 so a pending sku change is kept; for example, 0x1 becomes 0x3.
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(8);
            super.requestRebind();
        }
    }

    @Nullable
    public CartItem getCartItemStatus() {
        IncrementalChange redirect = InstantFixClassMap.get(81, 376);
        if (redirect != null) {
            return (CartItem) redirect._access$dispatch(376, this);
        } else {
            return mCartItemStatus;
        }
    }

    @Override
    public void executeBindings() {
        IncrementalChange redirect = InstantFixClassMap.get(81, 378);
        if (redirect != null) {
            redirect._access$dispatch(378, this);
        } else {
            long dirtyFlags;
            // Copying and zeroing under the same lock means a setter that runs during this pass
            // sets its bit again and schedules another pass, so its change is not lost.
            synchronized (this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            CartSku cartSku = mCartSku;
            CartItem cartItemStatus = mCartItemStatus;
            String originalPriceText;
            String title;
            String orderQuantityString;
            String maxPurchaseString;
            String discountQuantityString;
            String spec;
            String minPurchaseString;
            int originalPriceQuantity;
            boolean discounted;
            boolean available;
            boolean unitPiece;
            boolean unavailable;
            boolean tagVisible;
            boolean specVisible;
            boolean maxPurchaseVisible;
            boolean minPurchaseVisible;

            // Mask 0x5 is the sku bit or the invalidate-all bit. After only setCartItemStatus the
            // flags are 0x2, 0x2 & 0x5 is 0, and every sku-driven view keeps its previous value.
            if ((dirtyFlags & 0x5L) != 0) {
                String originalPrice;
                int quantity;
                int minPurchase;
                int discountQuantity;
                int maxPurchase;
                // With a null sku every number is 0 and every text is null. The row then shows as
                // unavailable: name and checkbox hidden, stock text shown, and the limit and
                // quantity strings formatted with 0.
                if (cartSku != null) {
                    discountQuantity = cartSku.getSecKillActQuantity();
                    maxPurchase = cartSku.getEffectiveLimit();
                    originalPrice = cartSku.getPriceText();
                    quantity = cartSku.getQuantity();
                    tagVisible = cartSku.isSecKill();
                    title = cartSku.getProductName();
                    specVisible = cartSku.getUnitDisplay() != null;
                    maxPurchaseVisible = cartSku.hasLimit();
                    minPurchaseVisible = cartSku.hasMinQty();
                    spec = cartSku.getUnitDisplay();
                    minPurchase = cartSku.getMinQty();
                    originalPriceQuantity = cartSku.getSecKillActQuantity();
                    available = cartSku.isValid();
                    discounted = cartSku.isSecKill();
                } else {
                    originalPrice = null;
                    title = null;
                    spec = null;
                    quantity = 0;
                    minPurchase = 0;
                    discountQuantity = 0;
                    maxPurchase = 0;
                    tagVisible = false;
                    specVisible = false;
                    maxPurchaseVisible = false;
                    minPurchaseVisible = false;
                    originalPriceQuantity = 0;
                    available = false;
                    discounted = false;
                }
                // Bit 0x10 on the local copy records the discounted branch; the discount-quantity
                // check later requires it.
                if (discounted) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
                discountQuantityString = String.valueOf(discountQuantity);
                maxPurchaseString = maxPurchaseText.getResources().getString(R.string.maximum_purchase, Integer.valueOf(maxPurchase));
                originalPriceText = priceText.getResources().getString(R.string.original_price, originalPrice);
                orderQuantityString = orderQuantityText.getResources().getString(R.string.order_item_quantity, Integer.valueOf(quantity));
                minPurchaseString = minPurchaseText.getResources().getString(R.string.minimum_purchase, Integer.valueOf(minPurchase));
                // A sec-kill quantity of 0 selects the plain unit-piece label. Any other value
                // sets 0x20 so the formatted original-price quantity is built instead; for
                // example, 3 gives orignal_price_quantity formatted with 3.
                unitPiece = originalPriceQuantity == 0;
                unavailable = !available;
                if (unitPiece) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            } else {
                originalPriceText = null;
                title = null;
                orderQuantityString = null;
                maxPurchaseString = null;
                discountQuantityString = null;
                spec = null;
                minPurchaseString = null;
                originalPriceQuantity = 0;
                discounted = false;
                available = false;
                unitPiece = false;
                unavailable = false;
                tagVisible = false;
                specVisible = false;
                maxPurchaseVisible = false;
                minPurchaseVisible = false;
            }

            boolean backgroundVisible;
            int itemBackgroundColor;
            // Mask 0x6 is the status bit or the invalidate-all bit. After only setCartSku the
            // flags are 0x1, so this block and the background writes are skipped.
            if ((dirtyFlags & 0x6L) != 0) {
                int status;
                if (cartItemStatus != null) {
                    status = cartItemStatus.getType();
                    // The background view shows only when the item type equals
                    // CartItem.TYPE_SPECIAL_SKU; a null item hides it.
                    backgroundVisible = (cartItemStatus.getType() == CartItem.TYPE_SPECIAL_SKU);
                } else {
                    status = 0;
                    backgroundVisible = false;
                }
                // Type 4 gives an orange_light row, and any other type, or a null item read as
                // type 0, gives white. Both colours are resolved through itemContainer's
                // resources.
                boolean highlighted = status == 4;
                if (highlighted) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
                itemBackgroundColor = highlighted ? getColorFromResource(itemContainer, R.color.orange_light) : getColorFromResource(itemContainer, R.color.white);
            } else {
                backgroundVisible = false;
                itemBackgroundColor = 0;
            }

            String originalPriceQuantityString;
            // Bit 0x20 is set only in the sku block when the sec-kill quantity is non-zero, so
            // this string is formatted only when it will be used.
            if ((dirtyFlags & 0x20L) != 0) {
                originalPriceQuantityString = quantityText.getResources().getString(R.string.orignal_price_quantity, Integer.valueOf(originalPriceQuantity));
            } else {
                originalPriceQuantityString = null;
            }

            // True only when the discounted branch set 0x10, the sku is non-null and a second
            // isSecKill() call also returns true; if the sku block did not run, it is false.
            boolean discountQuantityVisible = (dirtyFlags & 0x10L) != 0 && cartSku != null ? cartSku.isSecKill() : false;

            String quantityUnit;
            boolean quantityVisible;
            if ((dirtyFlags & 0x5L) != 0) {
                // The quantity label shows only for discounted skus. Its unit text is either the
                // unit-piece string or the original-price quantity built above.
                quantityVisible = discounted ? discountQuantityVisible : false;
                quantityUnit = unitPiece ? quantityText.getResources().getString(R.string.unit_piece) : originalPriceQuantityString;
            } else {
                quantityUnit = null;
                quantityVisible = false;
            }

            if ((dirtyFlags & 0x6L) != 0) {
                // Runs on a status change or invalidate-all; the colour int is wrapped in a
                // drawable before it becomes the container background.
                BindingAdapters.setVisible(bgView, backgroundVisible);
                ViewBindingAdapter.setBackground(itemContainer, Converters.convertColorToDrawable(itemBackgroundColor));
            }
            // Name and checkbox follow available, while the stock text shows exactly when they
            // hide. Price and discount texts follow discounted, and the two limit texts follow
            // hasLimit() and hasMinQty().
            if ((dirtyFlags & 0x5L) != 0) {
                BindingAdapters.setVisible(skuNameText, available);
                BindingAdapters.setVisible(checkBox, available);
                TextViewBindingAdapter.setText(priceText, originalPriceText);
                BindingAdapters.setVisible(priceText, discounted);
                BindingAdapters.setVisible(quantityText, quantityVisible);
                // The middle part of the rich quantity text carries the discount quantity and the
                // right part carries the unit. The middle is set on the instance, the right
                // through a static method.
                quantityText.setMiddle(discountQuantityString);
                RichTextView.setRight(quantityText, quantityUnit);
                BindingAdapters.setVisible(tagText, tagVisible);
                TextViewBindingAdapter.setText(maxPurchaseText, maxPurchaseString);
                BindingAdapters.setVisible(maxPurchaseText, maxPurchaseVisible);
                TextViewBindingAdapter.setText(minPurchaseText, minPurchaseString);
                BindingAdapters.setVisible(minPurchaseText, minPurchaseVisible);
                BindingAdapters.setVisible(stockText, unavailable);
                TextViewBindingAdapter.setText(specText, spec);
                BindingAdapters.setVisible(specText, specVisible);
                BindingAdapters.setVisible(discountText, discounted);
                TextViewBindingAdapter.setText(titleText, title);
                TextViewBindingAdapter.setText(orderQuantityText, orderQuantityString);
            }
        }
    }

    @NonNull
    public static CartItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        IncrementalChange redirect = InstantFixClassMap.get(81, 379);
        if (redirect != null) {
            return (CartItemBinding) redirect._access$dispatch(379, inflater, root, new Boolean(attachToRoot));
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static CartItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        IncrementalChange redirect = InstantFixClassMap.get(81, 380);
        if (redirect != null) {
            return (CartItemBinding) redirect._access$dispatch(380, inflater, root, new Boolean(attachToRoot), bindingComponent);
        } else {
            // DataBindingUtil inflates R.layout.cart_item into root, attaching it when
            // attachToRoot is true, and returns the binding for the new view.
            return (CartItemBinding) DataBindingUtil.<CartItemBinding>inflate(inflater, R.layout.cart_item, root, attachToRoot, bindingComponent);
        }
    }

    @NonNull
    public static CartItemBinding inflate(@NonNull LayoutInflater inflater) {
        IncrementalChange redirect = InstantFixClassMap.get(81, 381);
        if (redirect != null) {
            return (CartItemBinding) redirect._access$dispatch(381, inflater);
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static CartItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        IncrementalChange redirect = InstantFixClassMap.get(81, 382);
        if (redirect != null) {
            return (CartItemBinding) redirect._access$dispatch(382, inflater, bindingComponent);
        } else {
            // Inflates with no parent and then goes through bind, so the root tag is checked
            // before the constructor runs.
            return bind(inflater.inflate(R.layout.cart_item, null, false), bindingComponent);
        }
    }

    @NonNull
    public static CartItemBinding bind(@NonNull View view) {
        IncrementalChange redirect = InstantFixClassMap.get(81, 383);
        if (redirect != null) {
            return (CartItemBinding) redirect._access$dispatch(383, view);
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static CartItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        IncrementalChange redirect = InstantFixClassMap.get(81, 384);
        if (redirect != null) {
            return (CartItemBinding) redirect._access$dispatch(384, view, bindingComponent);
        } else {
            // The root tag must be layout/cart_item_0. A view inflated from any other layout
            // throws RuntimeException, with the tag it found in the message.
            if (!"layout/cart_item_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new CartItemBinding(bindingComponent, view);
        }
    }
}
