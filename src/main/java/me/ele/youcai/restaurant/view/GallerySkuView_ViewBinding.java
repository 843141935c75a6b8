/*
 * Wires a GallerySkuView to its layout. The constructor looks up three required child views by id
 * and casts each into a BrandSkuView field on the target. It also attaches a debounced click
 * listener to each one that calls the matching onFirstClick, onSecondClick or onThirdClick
 * handler. The binding keeps its own reference to each of those views so unbind can later detach
 * the listeners and clear both the target's fields and its own, after which the binding cannot be
 * used again.
 */
package me.ele.youcai.restaurant.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.brand.adapter.BrandSkuView;

public class GallerySkuView_ViewBinding implements Unbinder {
    /**
     * Set by the two-argument constructor and cleared by unbind; a null value marks a binding that
     * has already been released.
     */
    public GallerySkuView target;

    /**
     * Holds the first view so unbind can remove its click listener even though the target's field
     * is cleared at the same time.
     */
    public View view2131821888;

    public View view2131821889;

    public View view2131821890;

    @UiThread
    public GallerySkuView_ViewBinding(GallerySkuView target) {
        // Using the target as the search root means all three ids must sit inside the target's own
        // view hierarchy.
        this(target, target);
        InstantFixClassMap.get(168, 1068);
    }

    @UiThread
    public GallerySkuView_ViewBinding(GallerySkuView target, View source) {
        InstantFixClassMap.get(168, 1069);
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent, and the description string names the field
        // and method so the error shows which binding broke.
        view = Utils.findRequiredView(source, R.id.bsv_first, "field 'mFirstView' and method 'onFirstClick'");
        target.mFirstView = Utils.castView(view, R.id.bsv_first, "field 'mFirstView'", BrandSkuView.class);
        view2131821888 = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a fast double tap calls onFirstClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                InstantFixClassMap.get(291, 1969);
            }

            @Override
            public void doClick(View p0) {
                // When a replacement is registered for this method the call is forwarded to it and
                // the handler below is skipped; the same pattern guards every method here.
                IncrementalChange change = InstantFixClassMap.get(291, 1970);
                if (change != null) {
                    change._access$dispatch(1970, this, p0);
                    return;
                }
                target.onFirstClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.bsv_second, "field 'mSecondView' and method 'onSecondClick'");
        target.mSecondView = Utils.castView(view, R.id.bsv_second, "field 'mSecondView'", BrandSkuView.class);
        view2131821889 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                InstantFixClassMap.get(274, 1798);
            }

            @Override
            public void doClick(View p0) {
                IncrementalChange change = InstantFixClassMap.get(274, 1799);
                if (change != null) {
                    change._access$dispatch(1799, this, p0);
                    return;
                }
                target.onSecondClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.bsv_third, "field 'mThirdView' and method 'onThirdClick'");
        target.mThirdView = Utils.castView(view, R.id.bsv_third, "field 'mThirdView'", BrandSkuView.class);
        view2131821890 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                InstantFixClassMap.get(258, 1721);
            }

            @Override
            public void doClick(View p0) {
                IncrementalChange change = InstantFixClassMap.get(258, 1722);
                if (change != null) {
                    change._access$dispatch(1722, this, p0);
                    return;
                }
                target.onThirdClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IncrementalChange change = InstantFixClassMap.get(168, 1070);
        if (change != null) {
            change._access$dispatch(1070, this);
            return;
        }
        GallerySkuView target = this.target;
        // A second call finds target already null and throws here instead of touching the cleared
        // fields.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFirstView = null;
        target.mSecondView = null;
        target.mThirdView = null;

        // Listeners are removed before the references are dropped because the anonymous listeners
        // capture target, and the views would otherwise keep it reachable.
        view2131821888.setOnClickListener(null);
        view2131821888 = null;
        view2131821889.setOnClickListener(null);
        view2131821889 = null;
        view2131821890.setOnClickListener(null);
        view2131821890 = null;
    }
}
