package me.ele.components.refresh;

import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener with empty callbacks; subclasses override the ones they need.
 */
public abstract class AnimatorListenerAdapter2 extends AnimatorListenerAdapter {
}
