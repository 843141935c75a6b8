/*
 * ScrollView whose height never exceeds half of the screen height.
 */
package me.ele.needle.plugins.container.menu

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class MaxHeightScrollView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {
    /**
     * Replaces the parent's height spec with AT_MOST half of heightPixels, e.g. 960 px on a 1920
     * px tall display, so shorter content stays shorter.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpec = MeasureSpec.makeMeasureSpec(context.displayMetrics.heightPixels / 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
