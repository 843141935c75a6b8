/*
 * Empty FileProvider subclass; all behaviour comes from FileProvider unchanged.
 */
package me.ele.needle.provider;

import android.support.v4.content.FileProvider;

public class FileInputProvider extends FileProvider {
}
