/*
 * Panel view, found by id inside an activity's content, that hosts the plugin list and limits its
 * own width. On construction it sets a maximum width of the screen width minus the action bar
 * height, then builds the list controller inside itself. refresh passes the request to that
 * controller. It pads its top by the system window top inset that the superclass's inset listener
 * hands to applyWindowInsets.
 */
package me.ele.assistant.internal;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.WindowInsetsCompat;
import android.util.AttributeSet;
import android.util.TypedValue;

import me.ele.assistant.R;

public class AssistantView extends ScrimInsetsFrameLayout {

    private AssistantListController listController;

    private int maxWidth;

    /**
     * Returns null for a null activity, or when the assistant layout has not been injected there.
     */
    public static AssistantView findIn(Activity activity) {
        if (activity != null) {
            return (AssistantView) activity.getWindow().getDecorView().findViewById(android.R.id.content)
                    .findViewById(R.id.assistant_view);
        }
        return null;
    }

    public AssistantView(Context context) {
        this(context, null);
    }

    public AssistantView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public AssistantView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        setup();
    }

    private void setup() {
        // Starts at 56dp and is replaced by the theme's actionBarSize when that attribute
        // resolves. Example: a 1080px screen and a 168px bar give maxWidth 912.
        int actionBarHeight = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        TypedValue tv = new TypedValue();
        if (getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue
                    .complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        maxWidth = getResources().getDisplayMetrics().widthPixels - actionBarHeight;

        listController = new AssistantListController(this);
    }

    public void refresh() {
        listController.refresh();
    }

    @Override
    public WindowInsetsCompat applyWindowInsets(WindowInsetsCompat insets) {
        // Only the top is padded, so the list starts below the status bar while the other edges
        // stay flush.
        setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        return super.applyWindowInsets(insets);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY widths pass through. AT_MOST becomes EXACTLY min(available, maxWidth): with
        // maxWidth 912, AT_MOST 1080 gives 912 and AT_MOST 800 gives 800. UNSPECIFIED becomes
        // EXACTLY maxWidth.
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                        Math.min(MeasureSpec.getSize(widthMeasureSpec), maxWidth),
                        MeasureSpec.EXACTLY
                );
                break;
            case MeasureSpec.UNSPECIFIED:
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
                break;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
