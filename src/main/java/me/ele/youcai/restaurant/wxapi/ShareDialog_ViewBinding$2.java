/*
 * Click listener set on the WeChat-session view by ShareDialog_ViewBinding; doClick calls
 * ShareDialog.shareToWechat. Debouncing keeps a quick double tap from sending two share requests.
 */
package me.ele.youcai.restaurant.wxapi;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class ShareDialog_ViewBinding$2 extends DebouncingOnClickListener {
    public final ShareDialog_ViewBinding binding;
    public final ShareDialog dialog;

    public ShareDialog_ViewBinding$2(ShareDialog_ViewBinding binding, ShareDialog dialog) {
        InstantFixClassMap.get(783, 6274);
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        IncrementalChange change = InstantFixClassMap.get(783, 6275);
        if(change != null) {
            change._access$dispatch(6275, new Object[]{this, view});
        } else {
            // Calling the dialog directly reaches the session share and then closes the sheet.
            this.dialog.shareToWechat();
        }
    }
}
