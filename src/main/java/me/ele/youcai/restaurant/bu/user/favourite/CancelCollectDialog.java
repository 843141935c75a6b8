/*
 * Shows a two-button confirmation dialog with itself as the button callback, and posts a
 * CancelCollectEvent on the event bus only when the positive button is pressed, so the listening
 * fragments do the actual removal; the negative button posts nothing.
 */
package me.ele.youcai.restaurant.bu.user.favourite;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.restaurant.R;
import me.ele.yc.views.MaterialDialogWrapper;

public class CancelCollectDialog extends MaterialDialog.ButtonCallback {

    public Activity activity;
    public int count;
    public String title;

    public CancelCollectDialog(Activity activity, int count, String title) {
        this.activity = activity;
        this.count = count;
        this.title = title;
    }

    public void show() {
        // The title resource is formatted with the count first and the tab title second, for
        // example 3 and the current tab's title.
        new MaterialDialogWrapper(activity).setTitle(activity.getString(R.string.confirm_cancel_collect, count, title))
                .setPositiveText(R.string.cancel_collect_dialog_confirm)
                .setNegativeText(R.string.cancel_collect_dialog_cancel)
                .setCallback(this)
                .build().show();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        EventBusUtils.post(new CancelCollectEvent());
    }
}
