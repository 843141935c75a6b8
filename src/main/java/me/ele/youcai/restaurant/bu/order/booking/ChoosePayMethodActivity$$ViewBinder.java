/*
 * Wires the confirm button of a ChoosePayMethodActivity to a ChoosePayMethodSureListener built
 * from this binder and the target; unbind does nothing because no view references are stored on
 * the target.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.view.View;

import butterknife.ButterKnife;

import me.ele.youcai.restaurant.R;

public class ChoosePayMethodActivity$$ViewBinder<T extends ChoosePayMethodActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        ((View) finder.findRequiredView(source, R.id.tv_sure, "method 'onSureClick'")).setOnClickListener(
                new ChoosePayMethodSureListener(this,target));
    }

    @Override
    public void unbind(T target) {
    }
}
