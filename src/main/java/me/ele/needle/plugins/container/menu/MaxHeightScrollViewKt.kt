/*
 * Shorthand extension that gives any Context its resources' display metrics.
 */
package me.ele.needle.plugins.container.menu

import android.content.Context
import android.util.DisplayMetrics

val Context.displayMetrics: DisplayMetrics get() = resources.displayMetrics
