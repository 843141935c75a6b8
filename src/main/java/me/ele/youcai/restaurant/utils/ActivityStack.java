package me.ele.youcai.restaurant.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

import java.util.Stack;

/**
 * Activity Stack
 */
public class ActivityStack {

    /**
     * Static stacks created by the constructor. The static accessors can see null before
     * getInstance has run.
     */
    private static Stack<Activity> activityStack;
    private static Stack<Fragment> fragmentStack;
    private static ActivityStack instance;

    private ActivityStack() {
        activityStack = new Stack<>();
        fragmentStack = new Stack<Fragment>();
    }

    /**
     * Return Activity Stack instance
     *
     * @return ActivityStack
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * Return Activity Stack object, or a new empty stack if none exists
     *
     * @return ActivityStack
     */
    public static Stack<Activity> getActivityStack() {
        // The empty stack returned here is not stored, so anything pushed into it is lost.
        if (activityStack == null) {
            return new Stack<Activity>();
        }
        return activityStack;
    }

    /**
     * Return Fragment Stack object
     *
     * @return FragmentStack
     */
    public static Stack<Fragment> getFragmentStack() {
        return fragmentStack;
    }

    /**
     * push an activity in to Activity stack.
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        // Duplicates are allowed; pushing the same activity twice puts it in the stack twice.
        activityStack.add(activity);
    }

    /**
     * pop an activity out of the Activity stack.
     */
    public void popActivity(Activity activity) {
        if (activity != null) {
            // Removes only the first equal element; an absent activity is a no-op.
            activityStack.remove(activity);
        }
    }

    /**
     * If we have activities in the stack
     */
    public boolean hasActivities() {
        if (activityStack != null) {
            return !activityStack.isEmpty();
        }
        return false;
    }

    /**
     * Get the current (the last pushed) activity.
     *
     * @return Current active activity
     */
    public Activity currentActivity() {
        Activity activity = null;
        try {
            // lastElement throws on an empty stack; the exception is caught here and null is
            // returned.
            activity = activityStack.lastElement();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activity;
    }

    /**
     * Finish the current (the last one) activity
     */
    public void finishTopActivity() {
        // Throws NoSuchElementException when the stack is empty.
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    /**
     * Finish the given activity unless it is already finishing
     */
    public void finishActivity(Activity activity) {
        // Finishing does not remove the activity from the stack; removal happens only through
        // popActivity.
        if (activity != null && !(activity.isFinishing())) {
            activity.finish();
        }
    }

    /**
     * Finish the first Activity of a specific class
     */
    public void finishActivityByClass(Class<?> cls) {
        // Matches the exact class only (subclasses do not match) and finishes the oldest match in
        // push order.
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
                break;
            }
        }

    }

    /**
     * Finish all activities in the current Activity stack.
     */
    public void finishAllActivities() {
        // finish() only schedules destruction, so the stack is not changed during the loop and is
        // cleared afterwards.
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (null != activityStack.get(i)) {
                finishActivity(activityStack.get(i));
            }
        }
        activityStack.clear();
    }

    /**
     * Get Activity from specific class
     *
     * @return Instance activity
     */
    public Activity getActivityByClass(Class<?> cls) {
        if (activityStack != null) {
            for (Activity activity : activityStack) {
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * push an fragment in to Fragment stack.
     */
    public void pushFragment(Fragment fragment) {
        if (fragmentStack == null) {
            fragmentStack = new Stack<Fragment>();
        }
        fragmentStack.add(fragment);
    }

    /**
     * pop an fragment out of the Fragment stack.
     */
    public void popFragment(Fragment fragment) {
        if (fragment != null) {
            fragmentStack.remove(fragment);
        }
    }

    /**
     * If we have fragments in the stack
     */
    public boolean hasFragments() {
        if (fragmentStack != null) {
            return !fragmentStack.isEmpty();
        }
        return false;
    }

    /**
     * Get the current (the last pushed) fragment.
     *
     * @return Current active fragment
     */
    public Fragment currentFragment() {
        if (fragmentStack != null) {
            // Throws on an empty stack that exists, unlike currentActivity.
            return fragmentStack.lastElement();
        }
        return null;
    }

    /**
     * Clear all activities in Activing Stack
     */
    public void clearAllActivities() {
        try {
            finishAllActivities();
        } catch (Exception e) {
            // Clears even if finishing failed partway, so the stack always ends empty.
            activityStack.clear();
            e.printStackTrace();
        }
    }
}
