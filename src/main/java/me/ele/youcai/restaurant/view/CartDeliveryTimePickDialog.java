/*
 * A bottom dialog that lists delivery times grouped under section headers and reports which one
 * the user taps. Every constructor runs init, which sets outside-touch cancelling, inflates the
 * layout, docks the window at the bottom, binds the views with ButterKnife and attaches a section
 * adapter and a content adapter to the SimpleSectionListView. setOnDeliveryTimeClickListener and
 * update return the dialog, so they can be chained after newDialog. update relies on init having
 * bound titleTv and deliveryTimeSlv. A tap dismisses the dialog before the item is forwarded to
 * the listener.
 */
package me.ele.youcai.restaurant.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.LinkedHashMap;
import java.util.List;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.business.shopping.cart.CartDeliveryAdapter;
import me.ele.youcai.restaurant.business.shopping.cart.CartSectionAdapter;
import me.ele.youcai.restaurant.model.cart.CartDeliveryTimeViewModel;
import me.ele.youcai.restaurant.model.cart.CartSectionVewModel;
import me.ele.youcai.restaurant.view.sectionList.SimpleSectionListView;

public class CartDeliveryTimePickDialog extends Dialog {
    /**
     * Created in init and left null if init skipped its setup.
     */
    public CartDeliveryAdapter cartDeliveryListAdapter;
    public CartSectionAdapter cartSectionListAdapter;
    @BindView(R.id.slv_delivery_time)
    public SimpleSectionListView<CartSectionVewModel, CartDeliveryTimeViewModel> deliveryTimeSlv;
    /**
     * May stay null; a tap then only dismisses the dialog.
     */
    public OnDeliveryTimeClickListener onDeliveryTimeClickListener;
    @BindView(R.id.tv_title)
    public TextView titleTv;

    public CartDeliveryTimePickDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        InstantFixClassMap.get(142, 922);
        // The first two constructors make the dialog cancelable by outside touch and register no
        // cancel listener.
        init(context, true, null);
    }

    public CartDeliveryTimePickDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        InstantFixClassMap.get(142, 923);
        init(context, true, null);
    }

    /**
     * This form calls the Dialog constructor that takes no theme, so the BottomDialog style is not
     * applied.
     */
    public CartDeliveryTimePickDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        InstantFixClassMap.get(142, 924);
        init(context, cancelable, cancelListener);
    }

    public static CartDeliveryTimePickDialog newDialog(Context context) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(142, 925);
        return incrementalChange != null ? (CartDeliveryTimePickDialog) incrementalChange._access$dispatch(925, new Object[]{context}) : new CartDeliveryTimePickDialog(context);
    }

    private void init(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(142, 926);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(926, new Object[]{this, context, new Boolean(cancelable), cancelListener});
        } else if (getWindow() != null) {
            // With cancelable true, a touch outside the dialog cancels it.
            setCanceledOnTouchOutside(cancelable);
            if (cancelListener != null) {
                setOnCancelListener(cancelListener);
            }
            setContentView(R.layout.dialog_cart_delivery_time_pick);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The dialog sits at the bottom, at full width, and is as tall as its content.
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Binding must follow setContentView, because the BindView ids exist only once the
            // layout is inflated.
            ButterKnife.bind(this);
            this.cartSectionListAdapter = new CartSectionAdapter(getContext());
            this.deliveryTimeSlv.setSectionAdapter(this.cartSectionListAdapter);
            this.deliveryTimeSlv.setOnContentItemClickListener(new SimpleSectionListView.OnContentItemClickListener<CartDeliveryTimeViewModel>() {
                {
                    InstantFixClassMap.get(198, 1268);
                }

                @Override
                public void onContentItemClick(View view, int index, CartDeliveryTimeViewModel cartDeliveryTimeViewModel) {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(198, 1269);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(1269, new Object[]{this, view, new Integer(index), cartDeliveryTimeViewModel});
                        return;
                    }
                    // The dialog is dismissed whether or not a listener is set, and before the
                    // listener runs.
                    CartDeliveryTimePickDialog.this.dismiss();
                    if (CartDeliveryTimePickDialog.this.onDeliveryTimeClickListener != null) {
                        CartDeliveryTimePickDialog.this.onDeliveryTimeClickListener.onDeliveryTimeClick(view, index, cartDeliveryTimeViewModel);
                    }
                }
            });
            this.cartDeliveryListAdapter = new CartDeliveryAdapter(getContext());
            this.deliveryTimeSlv.setContentAdapter(this.cartDeliveryListAdapter);
        }
    }

    public CartDeliveryTimePickDialog setOnDeliveryTimeClickListener(OnDeliveryTimeClickListener onDeliveryTimeClickListener) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(142, 927);
        if (incrementalChange != null) {
            return (CartDeliveryTimePickDialog) incrementalChange._access$dispatch(927, new Object[]{this, onDeliveryTimeClickListener});
        }
        // Replaces any earlier listener; passing null stops forwarding taps.
        this.onDeliveryTimeClickListener = onDeliveryTimeClickListener;
        return this;
    }

    public CartDeliveryTimePickDialog update(String title, LinkedHashMap<CartSectionVewModel, List<CartDeliveryTimeViewModel>> deliveryTimeViewModels) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(142, 928);
        if (incrementalChange != null) {
            return (CartDeliveryTimePickDialog) incrementalChange._access$dispatch(928, new Object[]{this, title, deliveryTimeViewModels});
        }
        // The title is placed into the header format, so for title "ABC" the header reads 选择ABC,
        // and a null title gives 选择null.
        this.titleTv.setText(String.format("选择%s", new Object[]{title}));
        // Keys are section headers and values their delivery-time rows; a LinkedHashMap iterates
        // in the order the caller inserted the sections.
        this.deliveryTimeSlv.updateList(deliveryTimeViewModels);
        return this;
    }

    /**
     * Receives the tapped delivery time together with its view and its index within the content
     * list.
     */
    public interface OnDeliveryTimeClickListener {
        void onDeliveryTimeClick(View view, int position, CartDeliveryTimeViewModel cartDeliveryTimeViewModel);
    }
}
