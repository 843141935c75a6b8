/*
 * Inflates and fills one product row in the vegetable list. The constructor inflates the layout,
 * binds its views and stores the holder as the view's tag. After that, bind copies a Sku into the
 * views. While the row is attached to a window, the holder is registered with EventCenter, and
 * each cart change event refreshes the quantity controls through refreshOperation. The special
 * tag, purchase limits, label strip and image container are never set by bind. Callers reach them
 * through the getters.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.ele.youcai.common.service.event.EventCenter;
import me.ele.youcai.common.service.image.ImageService;
import me.ele.youcai.common.utils.DisplayUtils;
import me.ele.youcai.common.utils.DrawableUtils;
import me.ele.youcai.common.utils.StringUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.shopping.cart.CartManager;
import me.ele.youcai.restaurant.model.Sku;
import me.ele.youcai.restaurant.model.Supplier;
import me.ele.youcai.restaurant.view.RichTextView;

public class SkuListItemViewHolder {

    /**
     * The root of the inflated row. Callers add it to their parent, since it is inflated with
     * attachToRoot set to false.
     */
    private View itemView;

    @BindView(R.id.sku_list_item_image)
    protected ImageView imageView;

    @BindView(R.id.sku_list_item_name)
    protected TextView nameTextView;

    @BindView(R.id.sku_list_item_description)
    protected TextView descriptionTextView;

    @BindView(R.id.sku_list_item_special_desc)
    protected TextView skuSpecialDescTv;


    @BindView(R.id.sku_list_item_operation_ll)
    protected SkuOperationView operationView;

    @BindView(R.id.sku_list_item_line)
    protected View dividerLine;

    @BindView(R.id.sku_list_item_price)
    protected RichTextView richTextView;

    @BindView(R.id.sku_list_item_skuSpecial)
    protected TextView skuSpecialTv;

    @BindView(R.id.sku_list_item_minPurchase)
    protected TextView minPurchaseTv;

    @BindView(R.id.sku_list_item_maxPurchase)
    protected TextView maxPurchaseTv;

    @BindView(R.id.sku_list_item_label)
    protected LinearLayout labelLl;

    @BindView(R.id.view_mask)
    protected View maskView;

    @BindView(R.id.sku_list_item_inventoryTension)
    protected TextView inventoryTensionTv;

    @BindView(R.id.sku_list_item_imageContainer)
    protected FrameLayout imageContainerFl;

    /**
     * The click listener is optional. Taps before setListener, or after setting it to null, are
     * ignored.
     */
    private OnSkuClickListener listener;
    /**
     * Holds the most recently bound product. It is null until bind runs, and both a row tap and a
     * cart event read it.
     */
    private Sku sku;
    private Supplier supplier;
    private Context context;
    private Resources resources;

    public interface OnSkuClickListener {

        void onSkuClick(Sku sku);
    }

    /**
     * Captures the context and resources first, because the background set at the end of the
     * constructor needs them.
     */
    public SkuListItemViewHolder(ViewGroup parent) {
        context = parent.getContext();
        resources = context.getResources();
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sku_list_item, parent, false);
        // Receive cart change events only while attached
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                EventCenter.register(SkuListItemViewHolder.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Unregistering on detach means rows that are off screen or recycled no longer
                // react to cart changes.
                EventCenter.unregister(SkuListItemViewHolder.this);
            }
        });
        // This must run before skuSpecialTv is used below, or that field is still null and the
        // constructor crashes.
        ButterKnife.bind(this, itemView);
        // Code that only holds the row view can get this holder back through getTag.
        itemView.setTag(SkuListItemViewHolder.this);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // This passes the current sku, so a tap before any bind reports null.
                    listener.onSkuClick(sku);
                }
            }
        });
        // Gives the special tag a rounded-rectangle background with a 2 dp corner radius in the
        // primary color. This is set once here, not on every bind.
        skuSpecialTv.setBackgroundDrawable(DrawableUtils.roundRect(DisplayUtils.dp(getContext(), 2.0F), resources
                .getColor(R.color.color_primary)));
    }

    public Resources getResources() {
        return resources;
    }

    public TextView getSkuSpecialTv() {
        return skuSpecialTv;
    }

    public TextView getSkuSpecialDescTv() {
        return skuSpecialDescTv;
    }

    public TextView getMinPurchaseTv() {
        return minPurchaseTv;
    }

    public TextView getMaxPurchaseTv() {
        return maxPurchaseTv;
    }

    public LinearLayout getLabelLl() {
        return labelLl;
    }

    public FrameLayout getImageContainerFl() {
        return imageContainerFl;
    }

    public void setListener(OnSkuClickListener listener) {
        this.listener = listener;
    }

    /**
     * Fills every shown field from sku. The holder keeps supplier but never reads it.
     */
    public void bind(Supplier supplier, Sku sku, boolean showDivider) {
        this.sku = sku;
        this.supplier = supplier;

        nameTextView.setText(sku.getName());
        // Builds the per-unit suffix shown after the price from the unit_sales string, using the
        // unit quantity and unit name. For example, it fills the format with 1 and the unit name.
        String perUnitNotShow = getResources().getString(R.string.unit_sales, sku.getUnitQuantity(), sku.getUnitName());
        richTextView.setPrice("￥", sku.getPrice(), perUnitNotShow);
        descriptionTextView.setText(sku.getDescription());

        // Rows without an image URL hide the image view entirely rather than showing the
        // placeholder drawable.
        if (StringUtils.isNotEmpty(sku.getImageUrl())) {
            imageView.setVisibility(View.VISIBLE);
            ImageService.with(getContext()).display(imageView, sku.getImageUrl(), 80, R.drawable.icon_vegetable);
        } else {
            imageView.setVisibility(View.GONE);
        }

        // Quantity controls are refreshed before the sold-out check, so a sold-out row still holds
        // the current sku in the hidden control.
        refreshOperation();

        if (showDivider) {
            DisplayUtils.show(dividerLine);
        } else {
            DisplayUtils.hide(dividerLine);
        }

        // A sold-out item shows the mask and hides the quantity controls. Otherwise the reverse
        // applies, so a reused row never keeps an earlier item's state.
        if (sku.isSoldOut()) {
            maskView.setVisibility(View.VISIBLE);
            operationView.setVisibility(View.GONE);
        } else {
            maskView.setVisibility(View.GONE);
            operationView.setVisibility(View.VISIBLE);
        }

        inventoryTensionTv.setVisibility(sku.isInventoryTension() ? View.VISIBLE : View.GONE);
    }

    /**
     * Pushes the stored sku into the quantity control again. Both bind and cart change events call
     * this.
     */
    public void refreshOperation() {
        operationView.setSku(sku);
    }

    public View getItemView() {
        return itemView;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Delivered by EventCenter while the row is attached. Any cart change refreshes this row,
     * whichever product changed.
     */
    public void onEvent(CartManager.CartChangeEvent event) {
        refreshOperation();
    }

}
