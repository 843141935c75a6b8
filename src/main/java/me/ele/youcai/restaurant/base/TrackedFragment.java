/*
 * Base fragment that records its creation time, hands itself to leak watching when its view is
 * destroyed, and turns transition animations into overridable hooks. onCreateAnimation loads the
 * requested animation resource and attaches a listener that calls the enter or exit start and end
 * hooks. Those hook methods are empty here, and subclasses override them to react.
 */
package me.ele.youcai.restaurant.base;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import me.ele.youcai.base.ui.BaseFragment;

public class TrackedFragment extends BaseFragment {

    public long createdTime = System.currentTimeMillis();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BaseApplication.watchLeak(this);
    }

    @Override
    public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {
        // Zero means no animation resource was requested, so the default handling applies.
        if (nextAnim == 0) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }

        Animation animation;
        try {
            animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return super.onCreateAnimation(transit, enter, nextAnim);
        }

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The enter flag comes from the onCreateAnimation call, so each listener always
                // routes to the same pair of hooks.
                if (enter) {
                    onEnterAnimationStart(animation);
                } else {
                    onExitAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (enter) {
                    onEnterAnimationEnd(animation);
                } else {
                    onExitAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        return animation;
    }

    public int getElapsedTime() {
        // Milliseconds since construction, as an int: called 1200 ms after creation, it returns
        // 1200.
        return (int) (System.currentTimeMillis() - createdTime);
    }

    public void onEnterAnimationEnd(Animation animation) {
    }

    public void onExitAnimationEnd(Animation animation) {
    }

    public void onEnterAnimationStart(Animation animation) {
    }

    public void onExitAnimationStart(Animation animation) {
    }
}
