/*
 * Exposes the hub as a Task, taking the same calls its tasks do.
 */
package me.ele.napos.ironbank.task;

public interface TaskHubApi extends Task {
}
