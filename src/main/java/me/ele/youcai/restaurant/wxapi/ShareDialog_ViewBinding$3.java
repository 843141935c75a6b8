/*
 * Click listener set on the moments view by ShareDialog_ViewBinding; doClick calls
 * ShareDialog.shareToMoment. Debouncing keeps a quick double tap from sending two timeline
 * requests.
 */
package me.ele.youcai.restaurant.wxapi;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class ShareDialog_ViewBinding$3 extends DebouncingOnClickListener {
    public final ShareDialog_ViewBinding binding;
    public final ShareDialog dialog;

    public ShareDialog_ViewBinding$3(ShareDialog_ViewBinding binding, ShareDialog dialog) {
        InstantFixClassMap.get(779, 6260);
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        IncrementalChange change = InstantFixClassMap.get(779, 6261);
        if(change != null) {
            change._access$dispatch(6261, new Object[]{this, view});
        } else {
            // Calling the dialog directly reaches the timeline share and then closes the sheet.
            this.dialog.shareToMoment();
        }
    }
}
