/*
 * Binds the views of a ModifyLocationActivity to its @BindView fields and clears them again.
 * Construction looks up each view by id under a root view, the activity's decor view by default,
 * and writes it into the matching field. unbind nulls the same eight fields and drops the target,
 * so it can succeed only once per binding.
 */
package me.ele.youcai.restaurant.bu.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;

public class ModifyLocationActivity_ViewBinding implements Unbinder {
    public ModifyLocationActivity target;

    @UiThread
    public ModifyLocationActivity_ViewBinding(ModifyLocationActivity modifyLocationActivity) {
        // A delegating constructor call must come first in Java, so the IncrementalChange lookup
        // on the next line runs only after every view has already been bound.
        this(modifyLocationActivity, modifyLocationActivity.getWindow().getDecorView());
        InstantFixClassMap.get(1351, 8570);
    }

    @UiThread
    public ModifyLocationActivity_ViewBinding(ModifyLocationActivity modifyLocationActivity, View view) {
        InstantFixClassMap.get(1351, 8571);
        this.target = modifyLocationActivity;
        // Butter Knife's findRequiredViewAsType throws when the id is not found under view or the
        // view is not of the given class; the quoted field name is used in that error.
        modifyLocationActivity.consigneeEt = Utils.findRequiredViewAsType(view, R.id.et_consignee_name, "field 'consigneeEt'", EditText.class);
        modifyLocationActivity.phoneNumberTv = Utils.findRequiredViewAsType(view, R.id.tv_phone_number, "field 'phoneNumberTv'", EditText.class);
        modifyLocationActivity.addressTv = Utils.findRequiredViewAsType(view, R.id.tv_address, "field 'addressTv'", TextView.class);
        modifyLocationActivity.detailsAddressEt = Utils.findRequiredViewAsType(view, R.id.et_detailsAddress, "field 'detailsAddressEt'", EditText.class);
        modifyLocationActivity.saveTv = Utils.findRequiredViewAsType(view, R.id.save_change, "field 'saveTv'", TextView.class);
        modifyLocationActivity.tipsTv = Utils.findRequiredViewAsType(view, R.id.tv_tips, "field 'tipsTv'", TextView.class);
        modifyLocationActivity.addressLayout = Utils.findRequiredViewAsType(view, R.id.layout_address, "field 'addressLayout'", LinearLayout.class);
        modifyLocationActivity.detailAddressLayout = Utils.findRequiredViewAsType(view, R.id.layout_detailsAddress, "field 'detailAddressLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1351, 8572);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(8572, new Object[]{this});
            return;
        }
        ModifyLocationActivity modifyLocationActivity = this.target;
        // A second unbind finds target already null and throws IllegalStateException instead of
        // clearing the fields again.
        if (modifyLocationActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling these drops the activity's references to its views, so any use of them after
        // unbind gets a NullPointerException.
        modifyLocationActivity.consigneeEt = null;
        modifyLocationActivity.phoneNumberTv = null;
        modifyLocationActivity.addressTv = null;
        modifyLocationActivity.detailsAddressEt = null;
        modifyLocationActivity.saveTv = null;
        modifyLocationActivity.tipsTv = null;
        modifyLocationActivity.addressLayout = null;
        modifyLocationActivity.detailAddressLayout = null;
    }
}
