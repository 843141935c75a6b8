/*
 * Checkbox that keeps user changes apart from changes made in code. The listener given to
 * setOnUserCheckedChangeListener is kept in a field, so setCheckedByCode can detach it, change the
 * state silently and attach it again.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class YcCheckBox extends AppCompatCheckBox {
    public CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public YcCheckBox(Context context) {
        super(context);
    }

    public YcCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YcCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnUserCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
        setOnCheckedChangeListener(onCheckedChangeListener);
    }

    public void setCheckedByCode(boolean checked) {
        // Without removing it first, setChecked would call the listener as if the user had toggled
        // the box.
        setOnCheckedChangeListener(null);
        setChecked(checked);
        if (onCheckedChangeListener != null) {
            setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }
}
