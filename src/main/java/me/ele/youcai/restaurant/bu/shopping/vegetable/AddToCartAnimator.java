/*
 * Flies a small numbered circle from a tapped view to a target view inside the activity's content
 * area. The constructor caches the activity and its android.R.id.content view. startFlyAnimation
 * adds a TextView badge to that view and converts both views' screen positions into coordinates
 * relative to the content view's top through getRelativeLocation. It then runs a combined X/Y
 * translation for 500 ms. Each method first looks up an IncrementalChange; when one is returned,
 * the call goes through _access$dispatch and the local body is skipped.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;

public class AddToCartAnimator {
    public static final int DURATION_MS = 500;
    public Activity activity;
    /**
     * Content root found once in the constructor; badges are added to it, and its screen top is
     * the origin for every animation coordinate.
     */
    public ViewGroup contentView;

    /**
     * Static accessor returning the given animator's content view, for code that holds only the
     * animator reference.
     */
    public static ViewGroup getContentView(AddToCartAnimator animator) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1863, 10906);
        if (incrementalChange != null) {
            return (ViewGroup) incrementalChange._access$dispatch(10906, animator);
        }
        return animator.contentView;
    }

    /**
     * The content view is looked up here once and reused for every animation started by this
     * instance.
     */
    public AddToCartAnimator(Activity activity) {
        InstantFixClassMap.get(1863, 10901);
        this.activity = activity;
        this.contentView = (ViewGroup) activity.findViewById(android.R.id.content);
    }

    private int[] getScreenLocation(View view) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1863, 10902);
        if (incrementalChange != null) {
            return (int[]) incrementalChange._access$dispatch(10902, this, view);
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /**
     * Screen y of the content view's top edge; getRelativeLocation subtracts it to move a view's y
     * from screen space into content-view space.
     */
    private int getContentTop() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1863, 10903);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(10903, this)).intValue();
        }
        int[] location = new int[2];
        this.contentView.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * Returns false and adds nothing when endViewId matches no view in the activity; otherwise it
     * starts the animation and returns true without waiting for it to finish.
     */
    public boolean startFlyAnimation(View startView, int count, int endViewId, int uiMode) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1863, 10904);
        if (incrementalChange != null) {
            return ((Boolean) incrementalChange._access$dispatch(10904, this, startView, Integer.valueOf(count), Integer.valueOf(endViewId), Integer.valueOf(uiMode))).booleanValue();
        }
        View endView = this.activity.findViewById(endViewId);
        if (endView == null) {
            return false;
        }
        TextView flyView = new TextView(this.activity);
        flyView.setTextSize(14.0f);
        flyView.setTextColor(this.activity.getResources().getColor(R.color.white));
        flyView.setBackgroundResource(R.drawable.shape_blue_circle);
        // Gravity.CENTER centres the digit inside the circle.
        flyView.setGravity(Gravity.CENTER);
        // In uiMode 0 the badge shows the count passed in; in any other mode it always shows 1.
        if (uiMode == 0) {
            flyView.setText(String.valueOf(count));
        } else {
            flyView.setText("1");
        }
        // WRAP_CONTENT lets the badge size to its text.
        this.contentView.addView(flyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A MeasureSpec value of 0 means UNSPECIFIED, so the badge is measured at the size its
        // text needs.
        flyView.measure(0, 0);
        // Both points are the views' top-left corners, with only y shifted into content space: a
        // start view at screen y 600 under a content top of 75 gives 525, while x stays the raw
        // screen x.
        int[] fromLoc = getRelativeLocation(startView);
        int[] toLoc = getRelativeLocation(endView);
        float fromX = (float) fromLoc[0];
        float fromY = (float) fromLoc[1];
        float toX = (float) toLoc[0];
        float toY = (float) toLoc[1];
        AnimatorSet set = new AnimatorSet();
        // The badge moves through its translation properties, so the path is expressed as offsets
        // from where the content view lays it out.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(flyView, "translationX", new float[]{fromX, toX});
        ObjectAnimator translationY = ObjectAnimator.ofFloat(flyView, "translationY", new float[]{fromY, toY});
        // Only the vertical motion uses the back curve, and the horizontal motion keeps the
        // default interpolator, so the path bends instead of being a straight line.
        translationY.setInterpolator(new BackInterpolator());
        // The duration set on the AnimatorSet applies to both child animators.
        set.setDuration(500);
        set.addListener(new FlyViewRemovalListener(this, flyView));
        set.playTogether(new Animator[]{translationX, translationY});
        set.start();
        return true;
    }

    /**
     * Each call measures the content view's position again, so the result stays correct if the
     * content area has moved since construction.
     */
    private int[] getRelativeLocation(View view) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1863, 10905);
        if (incrementalChange != null) {
            return (int[]) incrementalChange._access$dispatch(10905, this, view);
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        location[1] = location[1] - getContentTop();
        return location;
    }

    /**
     * The curve is t*t*(2.70158t - 1.70158): it is 0 at t=0 and 1 at t=1, and negative in between.
     * At t=0.5 it gives about -0.088, so a badge travelling in y from 525 to 100 sits near 525 +
     * 0.088*425 ≈ 562, past its start, before heading up.
     */
    public class BackInterpolator implements Interpolator {
        public BackInterpolator() {
            InstantFixClassMap.get(1896, 11021);
        }

        @Override
        public float getInterpolation(float input) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(1896, 11022);
            if (incrementalChange != null) {
                return ((Number) incrementalChange._access$dispatch(11022, this, new Float(input))).floatValue();
            }
            // Anticipate curve: pulls back slightly before accelerating towards the end
            return input * input * (input * 2.70158F - 1.70158F);
        }
    }
}
