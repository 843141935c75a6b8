/*
 * Binds the views of a MultiFormatPickDialog layout into the dialog's fields and wires the close
 * icon's click to the dialog's onClose method. unbind undoes both. The two-argument constructor
 * looks the views up under a given root view. The one-argument form uses the dialog window's decor
 * view as that root. Each required lookup fails if its id is missing, and unbind may be called
 * only once after construction.
 */
package me.ele.youcai.restaurant.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;

public class MultiFormatPickDialog_ViewBinding implements Unbinder {
    public MultiFormatPickDialog target;

    /**
     * Kept so that unbind can detach the click listener it installed on the close icon.
     */
    public View closeView;

    @UiThread
    public MultiFormatPickDialog_ViewBinding(MultiFormatPickDialog target) {
        // This form needs the dialog to already have a window, because it asks that window for its
        // decor view.
        this(target, target.getWindow().getDecorView());
        InstantFixClassMap.get(298, 2009);
    }

    @UiThread
    public MultiFormatPickDialog_ViewBinding(final MultiFormatPickDialog target, View source) {
        InstantFixClassMap.get(298, 2010);
        this.target = target;

        target.skuIconIv = Utils.findRequiredViewAsType(source, R.id.iv_sku_icon, "field 'skuIconIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.labelAfl = Utils.findRequiredViewAsType(source, R.id.afl_label, "field 'labelAfl'", AutoFlowLayout.class);
        target.skuPriceRtv = Utils.findRequiredViewAsType(source, R.id.rtv_sku_price, "field 'skuPriceRtv'", RichTextView.class);
        target.formatAfl = Utils.findRequiredViewAsType(source, R.id.afl_format, "field 'formatAfl'", AutoFlowLayout.class);
        target.formatSv = Utils.findRequiredViewAsType(source, R.id.sv_format, "field 'formatSv'", ScrollView.class);
        target.sureBt = Utils.findRequiredViewAsType(source, R.id.bt_sure, "field 'sureBt'", Button.class);
        // The description string appears in the error raised when the close icon id is missing
        // from the layout.
        View view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
        closeView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
        // handled, so a quick double tap calls onClose once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                InstantFixClassMap.get(131, 831);
            }

            @Override
            public void doClick(View v) {
                IncrementalChange localchange2 = InstantFixClassMap.get(131, 832);
                if (localchange2 != null) {//doClick(View)
                    localchange2._access$dispatch(832, this, v);
                    return;
                }
                target.onClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IncrementalChange localchange = InstantFixClassMap.get(298, 2011);
        if (localchange != null) {//unbind()
            localchange._access$dispatch(2011, this);
            return;
        }
        MultiFormatPickDialog target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields makes any later unbind fail at the check above.
        this.target = null;

        target.skuIconIv = null;
        target.titleTv = null;
        target.labelAfl = null;
        target.skuPriceRtv = null;
        target.formatAfl = null;
        target.formatSv = null;
        target.sureBt = null;

        // The listener is detached before the reference is dropped, so the icon no longer calls
        // into the released dialog.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
