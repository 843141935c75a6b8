/*
 * Clamps fraction to 0..1, then interpolates linearly. For example, 0.25 between 10 and 20 gives
 * 12.5, and 1.5 gives 20.
 */
package me.ele.components.refresh;

/**
 * Maps a fraction (clamped to 0..1) linearly onto the range from..to.
 */
class RangeMapper {

    float map(float fraction, float from, float to) {
        float f = Math.max(0f, Math.min(1f, fraction));
        return from + (to - from) * f;
    }
}
