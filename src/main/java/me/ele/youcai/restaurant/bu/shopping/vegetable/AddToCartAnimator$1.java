package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

/**
 * Listens for the end of one flight and removes that flight's badge from the content view.
 */
public class AddToCartAnimator$1 extends AnimatorListenerAdapter {
    public final AddToCartAnimator this$0;
    public final TextView val$flyView;

    public AddToCartAnimator$1(AddToCartAnimator animator, TextView textView) {
        InstantFixClassMap.get(1894, 11017);
        this.this$0 = animator;
        this.val$flyView = textView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1894, 11018);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11018, this, animation);
            return;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1894, 11019);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11019, this, animation);
            return;
        }
        // Removal uses the content view the badge was added to. Without it, every add-to-cart
        // would leave a stray view on screen.
        AddToCartAnimator.getContentView(this.this$0).removeView(this.val$flyView);
    }
}
