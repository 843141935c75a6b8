/*
 * ViewHolder that renders by calling fn with the item as receiver, its own itemView and the
 * position.
 */
package me.ele.needle.plugins.container.menu

import android.support.v7.widget.RecyclerView
import android.view.View

class RHolder<T>(val fn: T.(View, Int) -> Unit, view: View) : RecyclerView.ViewHolder(view) {

    fun render(i: Int, item: T) {
        fn?.invoke(item, itemView,i)
    }
}
