/*
 * Names an event that TaskHub passes to every task's onEvent.
 */
package me.ele.napos.ironbank.task;

public interface TaskEvent {
  String getEventName();
}
