/*
 * Wires the fragment's go-to-cart button to a GoCartClickListener built from this binder and the
 * fragment. unbind does nothing because bind stores no view fields on the target.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.view.View;

import butterknife.ButterKnife;

import me.ele.youcai.restaurant.R;

public class CartStateBarFragment$$ViewBinder<T extends CartStateBarFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        ((View) finder.findRequiredView(source, R.id.food_list_go_cart_button, "method 'onGoCartClick'")).setOnClickListener(
                new GoCartClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
    }
}
