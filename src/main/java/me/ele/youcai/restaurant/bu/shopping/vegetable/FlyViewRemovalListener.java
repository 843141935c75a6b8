/*
 * Removes one flying badge from the screen when its add-to-cart animation ends. The constructor
 * pairs a single AddToCartAnimator with the TextView that flies. onAnimationEnd asks
 * AddToCartAnimator.getContentView for that animator's content view and removes the badge from it.
 * Both methods hand the call to an IncrementalChange when InstantFixClassMap supplies one.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

/**
 * Listens for the end of one flight and removes that flight's badge from the content view.
 */
public class FlyViewRemovalListener extends AnimatorListenerAdapter {
    public final AddToCartAnimator animator;
    /**
     * This view must still be a child of the animator's content view when the animation ends,
     * since removal goes through that parent.
     */
    public final TextView flyView;

    public FlyViewRemovalListener(AddToCartAnimator animator, TextView textView) {
        InstantFixClassMap.get(1894, 11017);
        this.animator = animator;
        this.flyView = textView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Apart from the dispatch check, nothing happens at start; the badge stays attached for
        // the whole flight.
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
        AddToCartAnimator.getContentView(this.animator).removeView(this.flyView);
    }
}
