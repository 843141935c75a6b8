/*
 * Click listener set on the cancel view by ShareDialog_ViewBinding; doClick calls
 * ShareDialog.onCancel. As a DebouncingOnClickListener, it drops a repeat tap that comes before
 * ButterKnife's debounce resets.
 */
package me.ele.youcai.restaurant.wxapi;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class ShareDialog_ViewBinding$1 extends DebouncingOnClickListener {
    public final ShareDialog_ViewBinding binding;
    public final ShareDialog dialog;

    public ShareDialog_ViewBinding$1(ShareDialog_ViewBinding binding, ShareDialog dialog) {
        InstantFixClassMap.get(780, 6262);
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        IncrementalChange change = InstantFixClassMap.get(780, 6263);
        if(change != null) {
            change._access$dispatch(6263, new Object[]{this, view});
        } else {
            // Holds its own dialog reference, so it keeps working until unbind removes it from the
            // view.
            this.dialog.onCancel();
        }
    }
}
