/*
 * Connects an InvalidSkuListDialog to its four views: the constructor looks up the list, the two
 * action texts and the title by id and stores them in the dialog's fields, and unbind sets those
 * fields back to null once. It sets no listeners; subclasses add click wiring on top.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;

public class InvalidSkuListDialog_ViewBinding implements Unbinder {
    public InvalidSkuListDialog target;

    @UiThread
    public InvalidSkuListDialog_ViewBinding(InvalidSkuListDialog invalidSkuListDialog) {
        // The one-argument form binds against the dialog window's decor view, so the content view
        // must already be set when it is called.
        this(invalidSkuListDialog, invalidSkuListDialog.getWindow().getDecorView());
        InstantFixClassMap.get(1617, 9760);
    }

    @UiThread
    public InvalidSkuListDialog_ViewBinding(InvalidSkuListDialog invalidSkuListDialog, View view) {
        InstantFixClassMap.get(1617, 9761);
        this.target = invalidSkuListDialog;
        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // contain all four.
        invalidSkuListDialog.listView = Utils.findRequiredViewAsType(view, R.id.list_view, "field 'listView'", ListView.class);
        invalidSkuListDialog.negativeView = Utils.findRequiredViewAsType(view, R.id.tv_action_negative, "field 'negativeView'", TextView.class);
        invalidSkuListDialog.positiveView = Utils.findRequiredViewAsType(view, R.id.tv_action_positive, "field 'positiveView'", TextView.class);
        invalidSkuListDialog.titleView = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'titleView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IncrementalChange change = InstantFixClassMap.get(1617, 9762);
        if (change != null) {
            change._access$dispatch(9762, this);
            return;
        }
        InvalidSkuListDialog invalidSkuListDialog = this.target;
        // Only one unbind is allowed; the first call clears target and any later call throws.
        if (invalidSkuListDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        invalidSkuListDialog.listView = null;
        invalidSkuListDialog.negativeView = null;
        invalidSkuListDialog.positiveView = null;
        invalidSkuListDialog.titleView = null;
    }
}
