/*
 * Message box view that inflates a title and close-icon layout into itself and binds both views
 * during construction. Callers then use updateView to set the title, show or hide the close icon,
 * and attach its click handler.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.ele.youcai.restaurant.R;

/**
 * 这是一个消息框的布局
 */
public class MessagePopupView extends RelativeLayout {

    @BindView(R.id.tv_title)
    public TextView titleTv;

    @BindView(R.id.iv_close)
    public ImageView closeIv;

    public MessagePopupView(Context context) {
        super(context);
        init(context);
    }

    public MessagePopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View contentView = View.inflate(context, R.layout.dialog_msg, this);
        ButterKnife.bind(contentView, this);
    }

    /**
     * Shorthand that always shows the close icon.
     */
    public void updateView(String title, View.OnClickListener closeListener) {
        updateView(title, true, closeListener);
    }

    public void updateView(String title, boolean showClose, View.OnClickListener closeListener) {
        // An empty or null title leaves the previous text in place rather than clearing it.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        closeIv.setVisibility(showClose ? VISIBLE : GONE);
        // A null listener keeps any listener set earlier on the close icon.
        if (closeListener != null) {
            closeIv.setOnClickListener(closeListener);
        }
    }
}
