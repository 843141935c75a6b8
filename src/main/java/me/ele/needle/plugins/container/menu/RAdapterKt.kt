/*
 * Builds the bottom-menu adapter and loads menu icons from either a URL or inline Base64 data.
 * Each row shows its item's icon and text, and tapping the icon reports that MenuItem to the
 * listener.
 */
@file:JvmName("RAdapterKt")

package me.ele.needle.plugins.container.menu

import android.content.Context
import android.util.Base64
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import me.ele.needle.api.MenuItem
import me.ele.needle.api.OnBottomMenuClickListener
import me.ele.needle.framework.R

fun test(listener: OnBottomMenuClickListener, context: Context, menus: List<MenuItem>): RAdapter<MenuItem> =
        RAdapter(context, menus, R.layout.needle_menu_item) { v, i ->
            v.findViewById<ImageView>(R.id.menuIcon).let {
                it!!.loadImage(context, this.icon)
            }

            v.findViewById<TextView>(R.id.menuText)!!.text = this.text

            v.findViewById<ImageView>(R.id.menuIcon)!!.setOnClickListener {
                // Looks up by position in the captured menus list, which matches the bound item
                // only while the adapter's items are that same list.
                listener.onClick(menus[i])
            }
        }

fun ImageView.loadImage(context: Context, url: String) {
    // Any string starting with http, https included, goes to Glide as a URL.
    if (url.startsWith("http")) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .into(this)
    } else {
        var subIcon = url
        // Drops everything up to the first comma, so for "data:image/png;base64,AAAA" only "AAAA"
        // is decoded; a comma at index 0 is kept.
        if (subIcon.indexOf(",") > 0) {
            subIcon = subIcon.substring(subIcon.indexOf(",") + 1)
        }
        try {
            val bs = Base64.decode(subIcon, Base64.DEFAULT)
            Glide.with(context)
                    .load(bs)
                    .asBitmap()
                    .into(this)
        } catch (e: Exception) {
            // Input that is not valid Base64 is only logged, and the view keeps whatever image it
            // had.
            e.printStackTrace()
        }

    }
}
