/*
 * Declares the single method used to ask how many header rows come before the list items.
 */
package me.ele.yc.recyclerview;

public interface HeaderCountProvider {
    int getHeaderCount();
}
