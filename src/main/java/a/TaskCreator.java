/*
 * Supplies a TaskHubApi from TaskHub.create() only when exactly that class is requested with no
 * arguments; interception returns it or null, and intercepts returns it in a one-element list or
 * returns an empty list.
 */
package a;

import java.util.ArrayList;
import java.util.List;

import me.ele.napos.ironbank.InstanceCreator;
import me.ele.napos.ironbank.InstanceInterceptor;
import me.ele.napos.ironbank.task.TaskHub;
import me.ele.napos.ironbank.task.TaskHubApi;

public class TaskCreator implements InstanceInterceptor, InstanceCreator {

    @Override
    public <T> T interception(Class<T> clazz, Object... params) {
        if (TaskHubApi.class.equals(clazz) && params.length == 0) {
            return (T) TaskHub.create();
        }
        return null;
    }

    /**
     * Calls TaskHub.create() again on each matching request, keeping no result between calls.
     */
    @Override
    public <T> List<T> intercepts(Class<T> clazz, Object... params) {
        List<T> interceptions = new ArrayList<>();
        if (TaskHubApi.class.equals(clazz) && params.length == 0) {
            interceptions.add((T) TaskHub.create());
        }
        return interceptions;
    }
}
