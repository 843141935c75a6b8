/*
 * Connects a ShareDialog to its inflated panel. The constructor finds the cancel, session and
 * moments views by id and sets one debounced listener on each, and unbind undoes that. The three
 * view fields keep the found views so that unbind can remove exactly the listeners it set.
 */
package me.ele.youcai.restaurant.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;

public class ShareDialog_ViewBinding implements Unbinder {
    public ShareDialog target;
    public View cancelView;
    public View wechatView;
    public View momentView;

    @UiThread
    public ShareDialog_ViewBinding(final ShareDialog target, View source) {
        InstantFixClassMap.get(782, 6272);
        this.target = target;
        // findRequiredView throws if the id is missing from the source view. The quoted method
        // name appears in that error message.
        View view = Utils.findRequiredView(source, R.id.tv_cancel, "method \'onCancel\'");
        this.cancelView = view;
        view.setOnClickListener(new ShareDialog_ViewBinding$1(this, target));
        view = Utils.findRequiredView(source, R.id.tv_share_wechat, "method \'shareToWechat\'");
        this.wechatView = view;
        view.setOnClickListener(new ShareDialog_ViewBinding$2(this, target));
        view = Utils.findRequiredView(source, R.id.tv_share_moment, "method \'shareToMoment\'");
        this.momentView = view;
        view.setOnClickListener(new ShareDialog_ViewBinding$3(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        IncrementalChange change = InstantFixClassMap.get(782, 6273);
        if(change != null) {
            change._access$dispatch(6273, new Object[]{this});
        } else {
            // Only one unbind is allowed; the first call sets target to null, so a second call
            // throws IllegalStateException.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.target = null;
                // Each listener is removed before its field is cleared, so the views no longer
                // reach the dialog.
                this.cancelView.setOnClickListener(null);
                this.cancelView = null;
                this.wechatView.setOnClickListener(null);
                this.wechatView = null;
                this.momentView.setOnClickListener(null);
                this.momentView = null;
            }
        }
    }
}
