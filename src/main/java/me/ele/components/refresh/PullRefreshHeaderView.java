/*
 * Header view driven by PullRefreshLayout.setState: each state change sets the note text.
 * PullRefreshLayout places the header right above its content, so pulling reveals it from its
 * bottom edge. The header's minimum height, 60 dp, is also the refresh distance PullRefreshLayout
 * uses before the header has been measured.
 */
package me.ele.components.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Header shown above the content of a {@link PullRefreshLayout}: one line of text telling the user
 * what releasing the pull will do. Its height is the distance a pull must travel to refresh.
 */
public class PullRefreshHeaderView extends FrameLayout {

    /**
     * In dp; the constructor converts it to px using the display density.
     */
    private static final int HEIGHT_DP = 60;

    private final TextView noteView;
    private int state = PullRefreshLayout.STATE_RESET;

    public PullRefreshHeaderView(Context context) {
        this(context, null);
    }

    public PullRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Example: at density 3, 60 dp gives 180 px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HEIGHT_DP,
                getResources().getDisplayMetrics());
        setMinimumHeight(height);
        noteView = new TextView(context);
        noteView.setId(me.ele.components.recyclerview.ResourceIds.ViewIds.pull_note);
        noteView.setTextColor(Color.DKGRAY);
        noteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        noteView.setGravity(Gravity.CENTER);
        // The note fills the header's full minimum height and sits at its bottom, so it comes into
        // view first as the content is pulled down.
        addView(noteView, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        setState(PullRefreshLayout.STATE_RESET);
    }

    /**
     * One of the PullRefreshLayout STATE_* values.
     */
    public void setState(int state) {
        this.state = state;
        // The release and refreshing states each have their own text; reset and pull share the
        // default text.
        switch (state) {
            case PullRefreshLayout.STATE_RELEASE_TO_REFRESH:
                noteView.setText("松开刷新");
                break;
            case PullRefreshLayout.STATE_REFRESHING:
                noteView.setText("正在刷新...");
                break;
            default:
                noteView.setText("下拉刷新");
                break;
        }
    }

    public int getState() {
        return state;
    }

    public TextView getNoteView() {
        return noteView;
    }
}
