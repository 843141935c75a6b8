/*
 * Displays one sku's details in a Dialog hosted by an otherwise empty activity, with the sku and
 * its supplier arriving as the "food" and "supplier" extras. onCreate fetches CartManager and
 * builds the dialog. The dialog fills its views from the sku and sets the plus, minus and notify
 * controls from stock, remaining units and the cart count. addToCart and updateCart change the
 * cart, each CartRefreshEvent redraws the buttons, and dismissDialog closes the dialog and the
 * activity together.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joooonho.SelectableRoundedImageView;

import me.ele.youcai.common.support.image.ImageLoader;
import me.ele.youcai.common.utils.DisplayUtils;
import me.ele.youcai.common.utils.DrawableUtils;
import me.ele.youcai.common.utils.SpanBuilder;
import me.ele.youcai.common.utils.SpanText;
import me.ele.youcai.common.utils.TrackUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseActivity;
import me.ele.youcai.restaurant.bu.shopping.cart.CartManager;
import me.ele.youcai.restaurant.bu.shopping.cart.CartRefreshEvent;
import me.ele.youcai.restaurant.model.Sku;
import me.ele.youcai.restaurant.model.Supplier;

import roboguice.inject.InjectExtra;

/**
 * sku详情activity
 */
public class SkuDetailsActivity extends BaseActivity {

    @InjectExtra("supplier")
    private Supplier supplier;
    @InjectExtra("food")
    Sku sku;
    CartManager cartManager;
    private Dialog dialog;
    private View dialogView;
    private SelectableRoundedImageView imageView;
    private TextView nameView;
    private TextView descriptionView;
    private TextView stockView;
    private TextView priceView;
    TextView sizeView;
    private TextView notifyView;
    private View operationView;
    ImageView addView;
    ImageView minusView;
    private FrameLayout containerView;

    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context, SkuDetailsActivity.class);
        // A null bundle simply starts the activity with no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A blank View is the activity's content, so only the dialog is visible.
        setContentView(new View(getContext()));

        // CartManager must be set before initDialog, because initViews calls updateButtons, which
        // reads the cart count.
        cartManager = CartManager.getInstance();

        initDialog();
    }

    private void initDialog() {
        dialogView = LayoutInflater.from(this).inflate(R.layout.activity_sku_details, null);
        // initViews must run first because it looks up containerView, which the padding below
        // needs.
        initViews();

        // The margin is a tenth of the screen height, e.g. 0.2 × 1920 / 2 = 192 px. The top
        // padding is 15 dp smaller than the bottom padding.
        int margin = (int) (0.2 * DisplayUtils.screenHeight(this) / 2);
        containerView.setPadding(0, margin - DisplayUtils.dp(this, 15), 0, margin);

        dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is 296 dp wide and as tall as the screen, and the container padding above
        // keeps space at its top and bottom.
        lp.width = DisplayUtils.dp(this, 296);
        lp.height = DisplayUtils.screenHeight(this);
        window.setAttributes(lp);
        dialog.setOnCancelListener(new DialogCancelListener(this));
        dialog.show();
    }

    private void initViews() {
        LinearLayout llContent = (LinearLayout) dialogView.findViewById(R.id.details_ll_content);
        llContent.setBackgroundDrawable(DrawableUtils.roundRect(DisplayUtils.dp(this, 3), 0xFFFFFFFF));

        final CloseClickListener closeClickListener = new CloseClickListener(this);
        dialogView.findViewById(R.id.details_iv_close).setOnClickListener(closeClickListener);
        containerView = (FrameLayout) dialogView.findViewById(R.id.details_fl_container);
        // The container shares the close listener with the close icon, so a tap on it goes to that
        // same listener.
        containerView.setOnClickListener(closeClickListener);

        imageView = (SelectableRoundedImageView) dialogView.findViewById(R.id.details_iv_image);
        nameView = (TextView) dialogView.findViewById(R.id.details_tv_name);
        descriptionView = (TextView) dialogView.findViewById(R.id.details_tv_description);
        stockView = (TextView) dialogView.findViewById(R.id.details_tv_stock);
        priceView = (TextView) dialogView.findViewById(R.id.details_tv_price);
        sizeView = (TextView) dialogView.findViewById(R.id.sku_tv_size);
        notifyView = (TextView) dialogView.findViewById(R.id.details_tv_notify);
        notifyView.setOnClickListener(new NotifyClickListener(this));
        operationView = dialogView.findViewById(R.id.details_ll_operation);
        addView = (ImageView) dialogView.findViewById(R.id.sku_iv_add);
        minusView = (ImageView) dialogView.findViewById(R.id.sku_iv_minus);

        ImageLoader.load(imageView, sku.getImageUrl(), 280, R.drawable.icon_vegetable);
        nameView.setText(sku.getName());
        descriptionView.setText(sku.getDescription());
        // A negative stock hides the stock line. Zero or more shows 库存, then the number, then the
        // unit, e.g. 库存20 followed by the unit.
        if (sku.getStock() >= 0) {
            stockView.setText("库存" + sku.getStock() + sku.getUnit());
            stockView.setVisibility(View.VISIBLE);
        } else {
            stockView.setVisibility(View.GONE);
        }

        showPrice(sku);
        updateButtons();
        bindListeners();
    }

    private void showPrice(Sku item) {
        SpanBuilder builder = new SpanBuilder();
        // The price is drawn at 18 sp and the 元/unit suffix at 10 sp in one spanned text.
        builder.append(SpanText.of("" + item.getPrice()).size(DisplayUtils.sp(this, 18)));
        builder.append(SpanText.of("元/" + item.getUnit()).size(DisplayUtils.sp(this, 10)));
        priceView.setText(builder.build());
    }

    public void updateButtons() {
        // With less than one unit remaining, the notify view replaces the plus and minus controls.
        if (sku.getRemaining() < 1) {
            notifyView.setVisibility(View.VISIBLE);
            operationView.setVisibility(View.GONE);
        } else {
            notifyView.setVisibility(View.GONE);
            operationView.setVisibility(View.VISIBLE);
        }

        // At a count of zero, the size label and minus button are hidden and minus is disabled.
        int count = cartManager.getCount(sku);
        if (count > 0) {
            sizeView.setText(String.valueOf(count));
            DisplayUtils.show(sizeView);
            DisplayUtils.show(minusView);
            minusView.setEnabled(true);
        } else {
            DisplayUtils.invisible(sizeView);
            DisplayUtils.invisible(minusView);
            minusView.setEnabled(false);
        }

        // Plus is disabled once the cart count reaches the stock figure, e.g. stock 5 and count 5.
        // Its image then switches to the empty drawable, chosen by reading back the enabled state
        // just set.
        boolean maxCountReached = count >= sku.getStock();
        addView.setEnabled(!maxCountReached);
        addView.setImageResource(addView.isEnabled() ? R.drawable.food_button_add : R.drawable.food_button_empty);
    }

    public void bindListeners() {
        minusView.setOnClickListener(new MinusClickListener(this));
        addView.setOnClickListener(new AddClickListener(this));
    }

    final void updateCart(Sku item) {
        // Refreshes the sku's cart entry through CartManager, then records tracking event 1363.
        cartManager.refresh(item);
        TrackUtils.track(this, 1363);
    }

    final void addToCart(Sku item) {
        // Adds the sku under this activity's supplier, then records tracking event 1362.
        cartManager.add(supplier, item);
        TrackUtils.track(this, 1362);
    }

    public void onEvent(CartRefreshEvent e) {
        // Keeps the count, minus and plus state in step with cart changes made elsewhere.
        updateButtons();
    }

    final void dismissDialog() {
        // Only a dialog that is still showing is dismissed. Both references are then cleared, so a
        // later call skips the dialog and only calls finish again.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dialog = null;
        dialogView = null;
        finish();
    }
}
