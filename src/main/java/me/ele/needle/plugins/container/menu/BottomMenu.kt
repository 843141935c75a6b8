/*
 * Shows a grid of menu items as a popup pinned to the screen bottom while dimming the host
 * activity. The constructor inflates the popup layout, puts the given RAdapter in a four-column
 * grid and builds the PopupWindow once; show and hide then only toggle that same window. Dimming
 * goes through alpha on the activity window: show sets it to 0.5 and the dismiss listener restores
 * 1.0, so any dismissal, including an outside touch, undoes the dim.
 */
package me.ele.needle.plugins.container.menu

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import me.ele.needle.api.MenuItem
import me.ele.needle.framework.R

class BottomMenu(_context: Activity, adapter_: RAdapter<MenuItem>) :
        LinearLayout(_context) {

    var `window`: PopupWindow
    var view: View

    init {
        val popupView = LayoutInflater.from(_context).inflate(R.layout.needle_popup_menu, null, false)
        this.view = popupView
        val menus = popupView.findViewById<RecyclerView>(R.id.menus)!!
        menus.layoutManager = GridLayoutManager(menus.context, 4)
        menus.adapter = adapter_
        val _window = PopupWindow(view.findViewById<LinearLayout>(R.id.popupMenu), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setAnimationStyle(R.style.popwindow_anim_style)
            isOutsideTouchable = true
            setOnDismissListener { alpha(1.0f) }
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(_context, R.color.transparent_bg)))
        }
        this.window = _window
        adapter_.notifyDataSetChanged()
    }

    val context = _context

    /**
     * The host caption is filled only when the popup is not already showing, so a repeat call
     * while it is visible leaves the caption unchanged.
     */
    fun show(p: View, host: String) {
        if (!window.isShowing) {
            alpha(0.5f)
            window.showAtLocation(p, Gravity.BOTTOM, 0, 0)
            view.findViewById<TextView>(R.id.host)!!.text = "此页面由 $host 提供"
        }
    }

    /**
     * Hides the host caption, and it stays GONE for later show(p, host) calls, because that
     * overload sets only the text, not the visibility.
     */
    fun show(p: View) {
        if (!window.isShowing) {
            alpha(0.5f)
            window.showAtLocation(p, Gravity.BOTTOM, 0, 0)
            view.findViewById<TextView>(R.id.host)!!.visibility = View.GONE
        }
    }

    fun hide() {
        if (window.isShowing) {
            window.dismiss()
        }
    }

    /**
     * Changes the alpha of the whole activity window, not the popup, and adds FLAG_DIM_BEHIND on
     * each call.
     */
    fun alpha(value: Float) {
        val params = context.window.attributes
        params.alpha = value
        params.gravity = Gravity.BOTTOM
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = params
    }
}
