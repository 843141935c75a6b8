/*
 * Finds the required confirm view and sends its clicks to the target activity's onSureClicked
 * through a debouncing listener. unbind does nothing, since no view reference is kept on the
 * target.
 */
package me.ele.youcai.restaurant.bu.order;

import android.view.View;

import butterknife.ButterKnife;

import me.ele.youcai.restaurant.R;

public class InputRemarkActivity$$ViewBinder<T extends InputRemarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'onSureClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSureClicked();
        }
      });
  }

  @Override public void unbind(T target) {
  }
}
