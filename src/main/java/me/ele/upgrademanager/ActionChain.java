/*
 * Runs queued actions one at a time. start marks the chain as running and executes the first
 * action, each later proceed pops and runs the next one, and finish blocks further steps and runs
 * the completion callback.
 */
package me.ele.upgrademanager;

import java.util.LinkedList;

public class ActionChain {

    private LinkedList<Action> actions;

    private Runnable onFinish;

    private boolean started = false;

    private boolean finished = false;

    public ActionChain(LinkedList<Action> actions, Runnable onFinish) {
        this.actions = actions;
        this.onFinish = onFinish;
    }

    public void start() {
        started = true;
        proceed();
    }

    public void finish() {
        finished = true;
        if (onFinish != null) {
            onFinish.run();
        }
    }

    public boolean proceed() {
        if (finished) {
            return false;
        }
        // Before start, proceed returns true without consuming an action, so an early onResume
        // does not end the flow.
        if (!started) {
            return true;
        }
        Action action = actions.pop();
        if (action != null) {
            return action.execute();
        }
        return false;
    }


    public interface Action {
        boolean execute();
    }
}
