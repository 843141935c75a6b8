/*
 * An immutable holder of the x and y of one point; both fields are public and final.
 */
package me.ele.needle;

/**
 * Where a touch went down, for telling taps and long presses from scrolls.
 */
public class Position {
    public final float x;
    public final float y;

    public Position(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
