/*
 * Wires the confirm button of an InputRemarkActivity to an InputRemarkSureListener made from this
 * binder and the target; unbind does nothing because the binder keeps no view references on the
 * target.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.view.View;

import butterknife.ButterKnife;

import me.ele.youcai.restaurant.R;

public class InputRemarkActivity$$ViewBinder<T extends InputRemarkActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        ((View) finder.findRequiredView(source, R.id.tv_sure, "method 'onSureClicked'")).setOnClickListener(
                new InputRemarkSureListener(this, target));
    }

    @Override
    public void unbind(T target) {
    }
}
