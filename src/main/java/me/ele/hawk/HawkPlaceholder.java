package me.ele.hawk;

/**
 * Final and empty: no members, state or behavior.
 */
public final class HawkPlaceholder {
}
