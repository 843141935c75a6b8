/*
 * Binds a SkuListActivity's cart state bar view by id from a root view. unbind clears that
 * binding, and calling it a second time throws.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;

public class SkuListActivity_ViewBinding implements Unbinder {
    public SkuListActivity target;

        @UiThread
        public SkuListActivity_ViewBinding(SkuListActivity target) {
            this(target, target.getWindow().getDecorView());
            InstantFixClassMap.get(1771, 10534);
        }

        @UiThread
        public SkuListActivity_ViewBinding(SkuListActivity target, View source) {
            InstantFixClassMap.get(1771, 10535);
            this.target = target;
            target.cartStateBarView = Utils.findRequiredViewAsType(source,R.id.cart_state_bar_view, "field 'cartStateBarView'", CartStateBarView.class);
        }

        @Override
        @CallSuper
        public void unbind() {
            IncrementalChange change = InstantFixClassMap.get(1771, 10536);
            if (change == null) {
                SkuListActivity target = this.target;
                if (target != null) {
                    // Clearing target first makes a second unbind reach the throw below.
                    this.target = null;
                    target.cartStateBarView = null;
                    return;
                }
                throw new IllegalStateException("Bindings already cleared.");
            }
            change._access$dispatch(10536, this);
        }
}
