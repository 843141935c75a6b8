package me.ele.gandalf.extend.universal;

import me.ele.gandalf.extend.SimpleEvent;

/**
 * Base of the business events other modules define; the event queue accepts its subclasses.
 */
public abstract class CommonBaseEvent extends SimpleEvent {
}
