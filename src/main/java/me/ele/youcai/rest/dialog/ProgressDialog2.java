/*
 * Subclass of ProgressDialogHelper that adds nothing: it only passes the context and message to
 * the parent.
 */
package me.ele.youcai.rest.dialog;

import android.content.Context;

import me.ele.yc.views.ProgressDialogHelper;

/**
 * The request progress dialog of the REST layer: the yc views progress dialog under the name the
 * callbacks use.
 */
public class ProgressDialog2 extends ProgressDialogHelper {

    public ProgressDialog2(Context context, String message) {
        super(context, message);
    }
}
