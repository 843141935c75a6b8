/*
 * Fills CartStateBarView's three text fields from views found under a source view and connects the
 * go-cart button to onGoCartClick through a debouncing click listener. unbind undoes all of this
 * and can run only once per binding.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.RichTextView;

public class CartStateBarView_ViewBinding implements Unbinder {
  public CartStateBarView target;

  public View goCartButton;

  @UiThread
  public CartStateBarView_ViewBinding(CartStateBarView target) {
    // The target view is its own source, so the ids are looked up among its inflated children.
    this(target, target);
  }

  @UiThread
  public CartStateBarView_ViewBinding(final CartStateBarView target, View source) {
    InstantFixClassMap.get(1875, 10945);
    this.target = target;

    View view;
    // A required lookup fails at once when the id is absent or has another type, so layout changes
    // surface during binding.
    target.tipTextView = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tipTextView'", TextView.class);
    target.orderFeeTextView = Utils.findRequiredViewAsType(source, R.id.food_list_order_fee, "field 'orderFeeTextView'", RichTextView.class);
    target.emptyTipTv = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'emptyTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.food_list_go_cart_button, "method 'onGoCartClick'");
    goCartButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        InstantFixClassMap.get(1814, 10657);
      }

      @Override
      public void doClick(View v) {
        // When InstantFixClassMap returns a change object, the click is handed to it and
        // onGoCartClick is skipped.
        IncrementalChange incrementalChange = InstantFixClassMap.get(1814, 10658);
        if (incrementalChange != null) {
          incrementalChange._access$dispatch(10658, this, v);
          return;
        }
        target.onGoCartClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncrementalChange incrementalChange = InstantFixClassMap.get(1875, 10946);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(10946, this);
      return;
    }
    CartStateBarView target = this.target;
    // Clearing target on the first call is what makes a second call throw here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tipTextView = null;
    target.orderFeeTextView = null;
    target.emptyTipTv = null;

    // Removing the listener drops the anonymous class's reference to the target view.
    goCartButton.setOnClickListener(null);
    goCartButton = null;
  }
}
