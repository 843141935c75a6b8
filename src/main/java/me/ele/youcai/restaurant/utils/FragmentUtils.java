/*
 * Helpers that treat the support FragmentManager of a FragmentActivity as a stack. Pushes add a
 * fragment that is tagged and back-stacked under its class name, and pops remove fragments from
 * the end of the manager's list while popping back-stack entries. getFragmentList supplies the
 * null-free list that most methods index, and getTopFragment compares the last fragment's tag with
 * the newest back-stack entry name to pick the visible fragment. The static lastSwitchTime is the
 * only mutable state; replaceFragment uses it to drop calls that arrive within 250 ms of the last
 * accepted one. Transactions are committed with commitAllowingStateLoss, so they run later on the
 * main thread, even after state saving.
 */
package me.ele.youcai.restaurant.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.bumptech.glide.manager.SupportRequestManagerFragment;

import java.util.ArrayList;
import java.util.List;

import me.ele.youcai.restaurant.R;

public class FragmentUtils {

    public FragmentUtils() {
        InstantFixClassMap.get(364, 2419);
    }

    public static void replaceFragment(FragmentActivity activity, final int containerId,
                                       Fragment oldFragment, Fragment fragment, Bundle args) {
        // When InstantFixClassMap returns a change for this method, the arguments go to its
        // dispatch, with primitives boxed, and the body below is skipped. Each method here opens
        // with the same check.
        IncrementalChange change = InstantFixClassMap.get(364, 2420);
        if (change != null) {
            change._access$dispatch(2420, activity, new Integer(containerId), oldFragment, fragment, args);
            return;
        }
        if (activity == null) {
            return;
        }
        //限制切换频率  : 过小的时间间隔(指的是两个点击事件的时间间隔在一个区间内)  执行无用的添加fragment  会拖垮手机性能
        if (System.currentTimeMillis() - lastSwitchTime > 0 && System.currentTimeMillis() - lastSwitchTime <= 250) {
            // Reached when 1 to 250 ms have passed since the last accepted call. A gap of zero or
            // less, as in the same millisecond or a clock set back, is accepted. Example: with
            // lastSwitchTime 1000, a call at 1200 returns here, while a call at 1300 goes on and
            // stores 1300.
            return;
        } else {
            // The time is stored before the checks below, so a call that is later rejected as a
            // same-class switch still starts a new 250 ms window.
            lastSwitchTime = System.currentTimeMillis();
        }


        Fragment currentFragment = getTopFragment(activity);
        // Exact classes are compared, so a subclass of the visible fragment's class counts as
        // different. A null fragment, or no visible top, passes this check.
        if (currentFragment != null && fragment != null && currentFragment.getClass() == fragment.getClass()) {  //只允许切换不同fragment
            return;
        }


        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        // The first two animations play for this push, and the last two play when its back-stack
        // entry is popped.
        fragmentTransaction.setCustomAnimations(R.anim.tran_in_next, R.anim.tran_out_next, R.anim.tran_in_pre, R.anim.tran_out_pre);
        // A null fragment fails here with AssertionError when assertions are enabled; otherwise it
        // fails with NullPointerException at setArguments.
        assert fragment != null;
        fragment.setArguments(args);
        // oldFragment is hidden, not removed, and the hide is recorded in the same back-stack
        // entry as the add. Popping that entry therefore removes fragment and shows oldFragment
        // again.
        fragmentTransaction.hide(oldFragment);
        fragmentTransaction.add(containerId, fragment, fragment.getClass().getName());
        fragmentTransaction.addToBackStack(fragment.getClass().getName());

        // The commit is queued, so a getTopFragment call made before it runs still returns the old
        // top.
        fragmentTransaction.commitAllowingStateLoss();

    }


    /**
     * 退回root fragment：
     * @param activity
     */
    public static void popToRoot(FragmentActivity activity) {
        IncrementalChange change = InstantFixClassMap.get(364, 2421);
        if (change != null) {
            change._access$dispatch(2421, activity);
            return;
        }
        if (activity == null) {
            return;
        }
        // Queues removal of every fragment above index 0. For each removal it pops one back-stack
        // entry at once while more than one entry is left, so one entry stays for the root.
        // Example: with 4 fragments and 3 entries, indices 3, 2 and 1 are queued, two immediate
        // pops leave one entry, and then index 0 is shown. Fewer than two fragments leave
        // everything unchanged.
        FragmentTransaction oldFragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        List<Fragment> fragments = getFragmentList(activity);

        if (fragments.size() <= 1) {  //默认至少有个root
            return;
        }

        for (int i = fragments.size() - 1; i > 0; i--) {  //列表中的第一个打底的fragment，可为activity  从最后一个开始移除
            Fragment fragment = fragments.get(i);

            oldFragmentTransaction.remove(fragment);
            // popBackStackImmediate runs the pop before it returns, so the count read on the next
            // pass already reflects it.
            if (activity.getSupportFragmentManager().getBackStackEntryCount() > 1) { //退栈数必须大于1
                activity.getSupportFragmentManager().popBackStackImmediate();
            }
        }
        //显示root fragment: 即activity.getSupportFragmentManager().fragments的第一个
        oldFragmentTransaction.show(fragments.get(0));
        oldFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 退回root fragment，numToRoot不参与计算：
     * @param activity
     * @param numToRoot
     */
    public static void popToRoot(FragmentActivity activity, int numToRoot) {
        IncrementalChange change = InstantFixClassMap.get(364, 2422);
        if (change != null) {
            change._access$dispatch(2422, activity, new Integer(numToRoot));
            return;
        }
        if (activity == null) {
            return;
        }
        FragmentTransaction oldFragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        List<Fragment> fragments = getFragmentList(activity);

        // Unlike the one-argument version, a single fragment does not cause an early return. The
        // loop does nothing, and index 0 is still shown and committed. numToRoot is never read.
        if (fragments.size() == 0) {  //默认至少有个root
            return;
        }

        for (int i = fragments.size() - 1; i >= 1; i--) {  //列表中的第一个打底的fragment，可为activity  从最后一个开始移除
            Fragment fragment = fragments.get(i);

            oldFragmentTransaction.remove(fragment);
            if (activity.getSupportFragmentManager().getBackStackEntryCount() > 1) { //退栈数必须大于1
                activity.getSupportFragmentManager().popBackStackImmediate();
            }
        }
        //显示root fragment: 即activity.getSupportFragmentManager().fragments的第一个
        oldFragmentTransaction.show(fragments.get(0));
        oldFragmentTransaction.commitAllowingStateLoss();
    }




    /**
     * 替换清除所有fragment(包括root) 只保留fragment
     * @param activity
     * @param containerId
     * @param fragment
     * @param args
     */
    public static void replaceAllWith(FragmentActivity activity, final int containerId, Fragment fragment, Bundle args) {
        IncrementalChange change = InstantFixClassMap.get(364, 2423);
        if (change != null) {
            change._access$dispatch(2423, activity, new Integer(containerId), fragment, args);
            return;
        }
        if (activity == null) {
            return;
        }
        // Every fragment, index 0 included, is queued for removal. Each pass pops one entry at
        // once while any entry remains, so the back stack ends empty before the new fragment is
        // pushed. Example: 3 fragments and 2 entries give two pops and three removals.
        FragmentTransaction oldFragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        List<Fragment> fragments = getFragmentList(activity);
        int size = fragments.size();
        int i = size - 1;
        //移除所有前面的所有旧的fragment(此时可能已经添加了两个fragment  少于或等于manager中的fragment size(因transaction已经被commit 只是消息还没被执行)
        for (; i >= 0; --i) {
            oldFragmentTransaction.remove(fragments.get(i));
            if (activity.getSupportFragmentManager().getBackStackEntryCount() >= 1) { //至少有一个退栈记录
                activity.getSupportFragmentManager().popBackStackImmediate();
            }
        }
        oldFragmentTransaction.commitAllowingStateLoss();

        // A second transaction adds the new fragment with its own back-stack entry. Both commits
        // are queued in order, so the removals run before the add. A null fragment throws
        // NullPointerException at setArguments.
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();

        fragment.setArguments(args);
        fragmentTransaction.add(containerId, fragment, fragment.getClass().getName());
        fragmentTransaction.addToBackStack(fragment.getClass().getName());
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 移除n个fragment,然后替换所有fragment 因栈内fragment的逻辑关系为一个tr中添加的fragment要么按栈顺序push pop
     * 一般情况下，这里n=1
     * 如果类型是类似adapter,那么新的fragment设置为null即可 这时候另起一个tr，对原来的n个fragment进行remove和commit, 执行这个事务，最后显示第一个fragment即可
     * @param activity
     * @param containerId
     * @param n 要移除的之前的fragment数
     * @param fragment
     * @param args
     */
    public static void popAndReplace(FragmentActivity activity, final int containerId, int n, Fragment fragment, Bundle args) {
        IncrementalChange change = InstantFixClassMap.get(364, 2424);
        if (change != null) {
            change._access$dispatch(2424, activity, new Integer(containerId), new Integer(n), fragment, args);
            return;
        }
        if (activity == null) {
            return;
        }
        // n may range from 0 up to both the fragment count and the back stack count; any other
        // value returns without change. The new top is index size - n - 1. Example: with 4
        // fragments and n 1, index 2 is shown when fragment is null, or hidden under the new
        // fragment otherwise. When n is the fragment count no fragment is left to show or hide.
        FragmentTransaction oldFragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        List<Fragment> fragments = getFragmentList(activity);
        int backStackCount = activity.getSupportFragmentManager().getBackStackEntryCount();
        if (n < 0 || n > fragments.size() || n > backStackCount) {  //其中如果backStackCount可能比fragmentManagerSize小
            return;
        }

        // Walks down from the last index across the n-wide range. A fragment tagged
        // com.bumptech.glide.manager is removed without popping an entry, and i steps past it; the
        // break ends the loop if that step leaves the range. Example: with 4 fragments, n 1 and
        // the glide-tagged fragment at index 3, index 3 is removed, i becomes 2, and nothing more
        // is removed.
        for (int i = fragments.size() - 1; i >= fragments.size() - n; i--) { //列表中的第一个打底的fragment，可为activity
            Fragment fragment1 = fragments.get(i);

            if (fragment1.getTag() != null && fragment1.getTag().equals("com.bumptech.glide.manager")) {
                oldFragmentTransaction.remove(fragments.get(i));
                i--;
            }
            if(i < fragments.size() - n) {
                break;
            }
            oldFragmentTransaction.remove(fragments.get(i));
            try {
                // popBackStack is queued rather than run at once, and one pop is requested for
                // each fragment removed in the range.
                activity.getSupportFragmentManager().popBackStack();  //清掉多余的backstate
            } catch (IllegalStateException e) { //Fragment already added when n == fragments.size()
                e.printStackTrace();
            }
        }

        if (fragment == null) {   //仅移除n个fragments
            if (n < fragments.size()) {
                oldFragmentTransaction.show(fragments.get(fragments.size() - n - 1));
            }
            oldFragmentTransaction.commitAllowingStateLoss();
            return;
        } else {
            // The removals are committed first, so they run before the add queued by the next
            // transaction. The new top is hidden there, so popping the new fragment's entry shows
            // it again.
            oldFragmentTransaction.commitAllowingStateLoss();

            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            if (n < fragments.size()) {
                fragmentTransaction.hide(fragments.get(fragments.size() - n - 1));
            }
            fragment.setArguments(args);
            fragmentTransaction.add(containerId, fragment, fragment.getClass().getName());
            fragmentTransaction.addToBackStack(fragment.getClass().getName());
            fragmentTransaction.commitAllowingStateLoss();

        }
        return;

    }

    /**
     * 仅移除n个fragments
     * @param activity
     * @param containerId
     * @param n    移除最近的n个fragments 剩下的显示出来
     */
    public static void popFragments(FragmentActivity activity, final int containerId, int n) {
        IncrementalChange change = InstantFixClassMap.get(364, 2425);
        if (change != null) {
            change._access$dispatch(2425, activity, new Integer(containerId), new Integer(n));
            return;
        }
        if (activity == null) {
            return;
        }
        // n must lie from 0 to size minus 1, because the show reads index size - n - 1; a negative
        // n, or n equal to the list size or larger, throws IndexOutOfBoundsException. Each removal
        // requests one queued back-stack pop without checking the entry count, and containerId is
        // not read. Example: with 3 fragments and n 1, index 2 is removed and index 1 is shown.
        FragmentTransaction oldFragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        List<Fragment> fragments = getFragmentList(activity);
        for (int i = fragments.size() - 1; i >= fragments.size() - n; i--) { //列表中的第一个打底的fragment，可为activity
            Fragment fragment = fragments.get(i);
            oldFragmentTransaction.remove(fragment);
            activity.getSupportFragmentManager().popBackStack();  //清掉多余的backstate
        }
        //显示剩下的最上面的fragment
        oldFragmentTransaction.show(fragments.get(fragments.size() - n - 1));
        oldFragmentTransaction.commitAllowingStateLoss();
        return;

    }

    /**
     * 添加新fragment并加入退栈
     * @param activity
     * @param containerId
     * @param fragment
     * @param args
     */
    public static void goBack(FragmentActivity activity, final int containerId, Fragment fragment, Bundle args) {
        IncrementalChange change = InstantFixClassMap.get(364, 2426);
        if (change != null) {
            change._access$dispatch(2426, activity, new Integer(containerId), fragment, args);
            return;
        }
        if (activity == null) {
            return;
        }
        // Pushes fragment in a single transaction, tagged and back-stacked under its class name,
        // with no animation and without hiding any fragment below it.
        FragmentTransaction oldFragmentTransaction = activity.getSupportFragmentManager().beginTransaction();

        fragment.setArguments(args);
        oldFragmentTransaction.add(containerId, fragment, fragment.getClass().getName());
        oldFragmentTransaction.addToBackStack(fragment.getClass().getName());
        oldFragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * 替换最上面的即将要暂停的fragment
     * @param activity
     * @param containerId
     * @param oldFragment 栈顶的老的fragment
     * @param fragment 新的fragment
     * @param args
     */
    public static void replaceTopFragment(FragmentActivity activity, final int containerId, Fragment oldFragment, Fragment fragment, Bundle args) {
        IncrementalChange change = InstantFixClassMap.get(364, 2427);
        if (change != null) {
            change._access$dispatch(2427, activity, new Integer(containerId), oldFragment, fragment, args);
            return;
        }
        if (activity == null) {
            return;
        }
        FragmentTransaction oldFragmentTransaction = activity.getSupportFragmentManager().beginTransaction();

        // oldFragment is removed, and one back-stack pop is queued if any entry exists. The new
        // fragment then goes in through a second transaction with its own entry. Example: with
        // entries named A and B, the queued pop drops B, and the add leaves A followed by an entry
        // named after fragment's class.
        oldFragmentTransaction.remove(oldFragment);
        if (activity.getSupportFragmentManager().getBackStackEntryCount() >= 1) { //至少有一个退栈记录
            try {
                // popBackStack throws IllegalStateException once the activity state has been
                // saved. The exception is printed, and the removal still commits because
                // commitAllowingStateLoss allows it.
                activity.getSupportFragmentManager().popBackStack();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        oldFragmentTransaction.commitAllowingStateLoss(); //必须执行事务且移除对象  否则真正的替换在添加之后  一般销毁对象需要在这里执行

        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();

        fragment.setArguments(args);
        fragmentTransaction.add(containerId, fragment, fragment.getClass().getName());
        fragmentTransaction.addToBackStack(fragment.getClass().getName());
        fragmentTransaction.commitAllowingStateLoss();

    }

    public static void goBack(FragmentActivity activity) {
        IncrementalChange change = InstantFixClassMap.get(364, 2428);
        if (change != null) {
            change._access$dispatch(2428, activity);
            return;
        }
        if (activity == null) {
            return;
        }
        // Steps back one level: the top fragment is removed, one back-stack pop is queued and the
        // previous fragment is shown, using the previous-screen animations. The transaction gets
        // no back-stack entry of its own.
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.tran_in_pre,  R.anim.tran_out_pre);
        Fragment currentFragment = getTopFragment(activity);
        Fragment preFragment = getPreviousFragment(activity);
        int backStackEntryCount = activity.getSupportFragmentManager().getBackStackEntryCount();
        // Fewer than two entries, or a missing top or previous fragment, finishes the activity
        // instead. Example: a single entry finishes the activity even when the list holds three
        // fragments.
        if (currentFragment == null || preFragment == null || backStackEntryCount <= 1) { //至少要有两个 否则阻止退出 应该由activity退出
            activity.finish();
        } else {
            if (!currentFragment.getTag().equals(activity.getSupportFragmentManager().getBackStackEntryAt(backStackEntryCount - 1).getName())) {  //tag表示类名 若名称不相等，肯定不是最上面的backstack
                fragmentTransaction.remove(currentFragment); //这时候才能删除吧  即退回 否则至少保持最上面的backstack永远等于fragment.size() 后面退出的时候 判断最上面的name是否和fragment的tag名字一样  不一样说明最上面的fragment已经被之前操作删除
            }
            fragmentTransaction.remove(currentFragment);
            activity.getSupportFragmentManager().popBackStack();  //清掉多余的backstate
            fragmentTransaction.show(preFragment);
            fragmentTransaction.commitAllowingStateLoss();

        }
    }

    public static Fragment getRootFragment(FragmentActivity activity) {
        IncrementalChange change = InstantFixClassMap.get(364, 2429);
        if (change != null) {
            return (Fragment) change._access$dispatch(2429, activity);
        }
        if (activity == null) {
            return null;
        }
        // The root is index 0 of the null-free list. A null activity or an empty list gives null.
        List<Fragment> fragments = getFragmentList(activity);
        if (fragments.size() > 0) {
            return fragments.get(0);
        } else {
            return null;
        }
    }

    /**
     *
     * 获取最上层的fragment 即展示给用户的
     * @param activity
     * @return
     */
    public static Fragment getTopFragment(FragmentActivity activity) {
        IncrementalChange change = InstantFixClassMap.get(364, 2430);
        if (change != null) {
            return (Fragment) change._access$dispatch(2430, activity);
        }
        if (activity == null) {
            return null;
        }
        List<Fragment> fragments = getFragmentList(activity);
        int size = fragments.size();
        int backStackCount = activity.getSupportFragmentManager().getBackStackEntryCount();
        // No fragments, or no back-stack entries, gives null, even when fragments are present.
        if (size <= 0 || backStackCount <= 0) {
            return null;
        } else {
            // Fragments pushed here carry their class name as both tag and entry name. A last
            // fragment whose tag differs from the newest entry's name is taken as an extra
            // fragment above the stack, and the one below it is returned. Example: the list [Home,
            // Detail, X] with the newest entry named after Detail returns Detail. A single
            // mismatching fragment reads index -1 and throws, and a null tag throws
            // NullPointerException.
            if (!fragments.get(size - 1).getTag().equals(activity.getSupportFragmentManager().getBackStackEntryAt(backStackCount - 1).getName())) {
                return fragments.get(size - 2);
            } else {
                return fragments.get(size - 1);
            }
        }
    }



    public static Fragment getPreviousFragment(FragmentActivity activity) {
        IncrementalChange change = InstantFixClassMap.get(364, 2431);
        if (change != null) {
            return (Fragment) change._access$dispatch(2431, activity);
        }
        if (activity == null) {
            return null;
        }
        List<Fragment> fragments = getFragmentList(activity);
        int size = fragments.size();
        if (size <= 1) {
            return null;
        } else {
            // The back stack is not consulted here. If the second-to-last fragment is a Glide
            // SupportRequestManagerFragment, the last fragment is returned instead. Example:
            // [Home, Glide fragment, Detail] returns Detail.
            int index = size - 2;
            if(fragments.get(index) instanceof SupportRequestManagerFragment) {
                return fragments.get(size - 1);
            }

            return fragments.get(index);
        }
    }

    public static List<Fragment> getFragmentList(FragmentActivity activity) {
        IncrementalChange change = InstantFixClassMap.get(364, 2432);
        if (change != null) {
            return (List<Fragment>) change._access$dispatch(2432, activity);
        }
        // Copies the manager's fragments into a new list and drops null slots, so the indexes used
        // elsewhere always hit a fragment, and changes to the copy do not reach the manager. A
        // null list from the manager gives an empty list. A null activity throws
        // NullPointerException here, because this method has no null check.
        List<Fragment> originfragments = activity.getSupportFragmentManager().getFragments();
        List<Fragment> fragments = new ArrayList<>();
        if (originfragments == null) {
            return fragments;
        }
        for (int i = 0; i < originfragments.size(); i++) {
            if (originfragments.get(i) != null) {
                fragments.add(originfragments.get(i));
            }
        }
        return fragments;
    }

    /**
     * 清空FragmentManager中的fragment列表
     * @param activity
     */
    public static void clearFragmentList(FragmentActivity activity) {
        IncrementalChange change = InstantFixClassMap.get(364, 2433);
        if (change != null) {
            change._access$dispatch(2433, activity);
            return;
        }
        if (activity == null) {
            return;
        }
        // clear is called on the list that getFragments returns. No transaction is committed, and
        // the back stack is left unchanged.
        activity.getSupportFragmentManager().getFragments().clear(); // (hack) 直接清空列表,不用执行 remove了
    }


    /**
     * Shared by every activity in the process and written only by replaceFragment. Its starting
     * value of 0 lets the first call pass the 250 ms check.
     */
    public static  long lastSwitchTime = 0;
    public static final String TAG = "FragmentUtils";
}
