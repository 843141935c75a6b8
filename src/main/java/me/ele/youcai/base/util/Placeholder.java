package me.ele.youcai.base.util;

/**
 * A simple class which stores nothing.
 */
public class Placeholder {
}
