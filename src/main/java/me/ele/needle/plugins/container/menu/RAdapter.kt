/*
 * Generic RecyclerView adapter that inflates one layout for every row and hands each bound item to
 * the fn lambda through RHolder. items is read on every bind and count, so assigning a new list
 * shows up only after a notify call.
 */
package me.ele.needle.plugins.container.menu

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class RAdapter<T>(val context: Context, var items: List<T> = listOf(), val layout: Int, val fn: T.(View, Int) -> Unit) : RecyclerView.Adapter<RHolder<in T>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RHolder<T> = holder(LayoutInflater.from(context).inflate(layout, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RHolder<in T>, position: Int) {
        // position indexes items directly, and fn receives the item as its receiver plus the row
        // view and the position.
        holder.render(position, items[position])
    }

    fun holder(view: View): RHolder<T> = RHolder(fn, view)
}
