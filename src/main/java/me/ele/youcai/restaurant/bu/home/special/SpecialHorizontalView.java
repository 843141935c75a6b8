/*
 * A clickable entry tile that inflates its own layout into itself, finds the title, description
 * and icon views, and styles them from XML attributes, falling back to resource defaults.
 * setSpecialEntry then fills those views from an entry and makes the whole tile open the entry's
 * link through the router. Subclasses reuse all of this and change only the layout, through
 * getLayoutId.
 */
package me.ele.youcai.restaurant.bu.home.special;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.ele.router.RouteRequest;
import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.youcai.restaurant.AppResources;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.SpecialEntry;

public class SpecialHorizontalView extends RelativeLayout implements SpecialEntryView {
    public ImageView iconView;
    public TextView titleView;
    public TextView descView;

    public SpecialHorizontalView(Context context) {
        super(context);
        initAttributes(null);
    }

    public SpecialHorizontalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    public SpecialHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SpecialHorizontalView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs);
    }

    /**
     * Called from every constructor; it inflates getLayoutId() before the findViewById lookups, so
     * that layout must hold tv_spec_title, tv_spec_desc and iv_spec_icon. Because it runs during
     * construction, an override of getLayoutId must not rely on subclass fields.
     */
    private void initAttributes(AttributeSet attrs) {
        // These default colors are kept unless the attributes supply a value.
        ColorStateList customTitleColor = ColorStateList.valueOf(getResources().getColor(R.color.color_text_one_title));
        ColorStateList desColor = ColorStateList.valueOf(getResources().getColor(R.color.grey));
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        titleView = (TextView) findViewById(R.id.tv_spec_title);
        descView = (TextView) findViewById(R.id.tv_spec_desc);
        iconView = (ImageView) findViewById(R.id.iv_spec_icon);
        // load styles
        TypedArray array = getContext().obtainStyledAttributes(attrs, AppResources.Styleables.SpecialHorizontalView);
        int iconSize;
        float titleSize, desSize;
        try {
            // The indexes are read here as 0 title color, 1 description color, 2 icon size, 3
            // title size and 4 description size.
            if (array.hasValue(0)) {
                customTitleColor = array.getColorStateList(0);
            }
            if (array.hasValue(1)) {
                desColor = array.getColorStateList(1);
            }
            // Absent sizes fall back to the dimension resources, and getDimensionPixelSize already
            // converts the value to pixels.
            iconSize = array.getDimensionPixelSize(2,
                    getResources().getDimensionPixelSize(R.dimen.spec_icon_default_size));

            titleSize = array.getDimensionPixelSize(3,
                    getResources().getDimensionPixelSize(R.dimen.size_14sp));
            desSize = array.getDimensionPixelSize(4,
                    getResources().getDimensionPixelSize(R.dimen.size_middle));
        } finally {
            // Recycled in finally so the TypedArray is released even if one of the reads throws.
            array.recycle();
        }
        // apply styles
        titleView.setTextColor(customTitleColor);
        descView.setTextColor(desColor);
        // The sizes are already in pixels, so COMPLEX_UNIT_PX stops them from being scaled a
        // second time.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, desSize);
        // The icon size sets an upper bound on both width and height rather than a fixed size.
        iconView.setMaxWidth(iconSize);
        iconView.setMaxHeight(iconSize);
    }

    @Override
    public void setSpecialEntry(final SpecialEntry entry) {
        // Each call overwrites the text, the image and the click listener, so a reused view shows
        // only the last entry bound to it.
        titleView.setText(entry.getBannerTitle());
        descView.setText(entry.getBannerDes());
        ImageDisplayHelper.init(getContext()).displayDefault(iconView, entry.getEntranceBanner());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the web route with the entry's vip link as the url parameter; the entry is
                // captured at the moment the listener is set.
                RouteRequest.of(getContext(), "youcai://main/web")
                        .with("url", entry.getVipLink())
                        .open();
            }
        });
    }

    /**
     * The layout inflated into this view during construction; override this to swap in a different
     * layout.
     */
    public int getLayoutId() {
        return R.layout.item_layout_home_area_horizontal;
    }
}
