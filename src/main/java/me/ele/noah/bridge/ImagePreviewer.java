/*
 * Shows a list of image addresses, opening at the given position.
 */
package me.ele.noah.bridge;

public interface ImagePreviewer {

    void show(String[] images, int index);
}
