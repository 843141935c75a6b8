/*
 * Binds SkuCommentActivity's views and listeners. The constructor looks up each view by id,
 * assigns it to the activity's fields, and attaches click and text listeners that call the
 * activity's handlers; unbind() reverses all of it. The views kept here serve to remove those
 * listeners, and a null target marks the binding as already cleared.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class SkuCommentActivity_ViewBinding implements Unbinder {
    public SkuCommentActivity target;
    public View cameraClickView;
    public View submitView;
    public View commentView;
    public TextWatcher commentWatcher;

    @UiThread
    public SkuCommentActivity_ViewBinding(SkuCommentActivity activity) {
        // Binds against the window's decor view, so ids are looked up across the whole activity
        // layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SkuCommentActivity_ViewBinding(final SkuCommentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // description string names the field in that failure.
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        target.imageLinearLayout = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'imageLinearLayout'", LinearLayout.class);
        target.commentLengthTextView = Utils.findRequiredViewAsType(source, R.id.tv_comment_length, "field 'commentLengthTextView'", TextView.class);
        target.skuNameView = Utils.findRequiredViewAsType(source, R.id.tv_sku_name, "field 'skuNameView'", TextView.class);
        target.skuDescriptionView = Utils.findRequiredViewAsType(source, R.id.tv_sku_description, "field 'skuDescriptionView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_camera, "field 'cameraView' and method 'onImageContainerClicked'");
        target.cameraView = Utils.castView(view, R.id.iv_camera, "field 'cameraView'", ImageView.class);
        cameraClickView = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a fast double tap does not
        // open two choosers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImageContainerClicked();
            }
        });
        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'imageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmitComment'");
        submitView = view;
        // The same debouncing keeps a double tap from submitting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmitComment();
            }
        });
        view = Utils.findRequiredView(source, R.id.et_comment, "method 'onCommentTextChanged'");
        commentView = view;
        // Only onTextChanged forwards the text; the other two callbacks do nothing. The watcher is
        // kept so that unbind removes this same instance.
        commentWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onCommentTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(commentWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        SkuCommentActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the view fields so the activity no longer holds these views after unbinding.
        target.ratingBar = null;
        target.imageLinearLayout = null;
        target.commentLengthTextView = null;
        target.skuNameView = null;
        target.skuDescriptionView = null;
        target.cameraView = null;
        target.imageView = null;

        // Detaching the listeners drops their references to target.
        cameraClickView.setOnClickListener(null);
        cameraClickView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        ((TextView) commentView).removeTextChangedListener(commentWatcher);
        commentWatcher = null;
        commentView = null;
    }
}
