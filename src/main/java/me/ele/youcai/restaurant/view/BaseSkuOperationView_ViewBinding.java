/*
 * Binds the add-SKU ImageView and the size TextView of a BaseSkuOperationView by their ids, and
 * clears them again on unbind. The one-argument constructor uses the view itself as the search
 * root; the two-argument form searches a given source view.
 */
package me.ele.youcai.restaurant.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;

public class BaseSkuOperationView_ViewBinding implements Unbinder {
    public BaseSkuOperationView target;

    @UiThread
    public BaseSkuOperationView_ViewBinding(BaseSkuOperationView target) {
        this(target, target);
        InstantFixClassMap.get(225, 1458);
    }

    @UiThread
    public BaseSkuOperationView_ViewBinding(BaseSkuOperationView target, View source) {
        InstantFixClassMap.get(225, 1459);
        this.target = target;
        // findRequiredViewAsType throws, naming the quoted field, when the id is missing from
        // source or the view is not of the requested type.
        target.addSkuView = Utils.findRequiredViewAsType(source, R.id.sku_iv_add, "field 'addSkuView'", ImageView.class);
        target.skuSizeView = Utils.findRequiredViewAsType(source, R.id.sku_tv_size, "field 'skuSizeView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(225, 1460);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(1460, new Object[]{this});
            return;
        }
        BaseSkuOperationView target = this.target;
        // unbind works once per binding: a second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields so a repeated unbind is detected even if clearing a
        // field fails.
        this.target = null;
        target.addSkuView = null;
        target.skuSizeView = null;
    }
}
