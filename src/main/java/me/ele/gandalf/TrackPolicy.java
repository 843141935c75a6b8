/*
 * A stateless two-constant enum; ordinals follow declaration order, with BATCHED first.
 */
package me.ele.gandalf;

/**
 * How events leave the device: batched by the periodic sync, or each one at once.
 */
public enum TrackPolicy {
    BATCHED,
    REALTIME
}
