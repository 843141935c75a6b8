/*
 * Shows a brand as an icon loaded from a URL next to a name. Every constructor ends in the
 * three-argument one, which inflates view_brand into this layout and keeps the icon and name
 * views. update fills them and can be called again to show another brand.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.youcai.restaurant.R;

public class BrandView extends RelativeLayout {
    public ImageView mIconIv;
    public TextView mNameTv;

    public BrandView(Context context) {
        this(context, null);
        InstantFixClassMap.get(206, 1330);
    }

    public BrandView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        InstantFixClassMap.get(206, 1331);
    }

    public BrandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        InstantFixClassMap.get(206, 1332);
        // init runs after super so the layout exists before any caller can reach update.
        init();
    }

    private void init() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(206, 1333);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(1333, new Object[]{this});
            return;
        }
        // Inflating with this as the root attaches the layout to this view and returns this view,
        // so the lookups below search its new children.
        View root = inflate(getContext(), R.layout.view_brand, this);
        this.mIconIv = (ImageView) root.findViewById(R.id.iv_icon);
        this.mNameTv = (TextView) root.findViewById(R.id.tv_name);
    }

    public void update(String iconUrl, String name) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(206, 1334);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(1334, new Object[]{this, iconUrl, name});
            return;
        }
        // The icon is loaded through ImageDisplayHelper's default display; the name is set
        // directly, so a null name leaves the text empty.
        ImageDisplayHelper.init(getContext()).displayDefault(this.mIconIv, iconUrl);
        this.mNameTv.setText(name);
    }
}
