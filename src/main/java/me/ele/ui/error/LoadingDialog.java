/*
 * Loading dialog with an optional line of text. Every show path goes through showMessage, which
 * hides the text when the message is null or empty. Both showing and dismissing swallow any
 * exception thrown by the window.
 */
package me.ele.ui.error;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import me.ele.components.refresh.R;

public class LoadingDialog extends Dialog {
    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.Theme_Design_Dialog_Loading);

        LayoutInflater inflater = LayoutInflater.from(context);
        View container = inflater.inflate(R.layout.design_dialog_loading, null);
        messageView = (TextView) container.findViewById(R.id.loading_msg);
        // Stays hidden until showMessage receives non-empty text.
        messageView.setVisibility(View.GONE);
        setContentView(container);
    }

    public void showMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
        try {
            super.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void show() {
        // A plain show() hides any message left over from an earlier showMessage call.
        showMessage((String) null);
    }

    public void showMessage(@StringRes int resId) {
        // The resource id is resolved to text with the dialog's own context, then follows the
        // string path.
        showMessage(getContext().getString(resId));
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }
}
