package me.ele.wp.common.commonutils;

/**
 * Older name of {@link StringUtils2}.
 */
public class StringUtils extends StringUtils2 {
}
