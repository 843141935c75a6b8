/*
 * Turns each LabelModel into a small view for a flow layout, choosing the layout by the model's
 * type. A TEXTVIEW label inflates a text item, puts the label's content in it and uses getBgResId
 * as the text background drawable. An IMAGEVIEW label inflates an image item and uses the same
 * resource id as the image itself.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.List;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.label.LabelModel;
import me.ele.youcai.restaurant.view.FlowAdapter;

public class LabelAdapter extends FlowAdapter<LabelModel> {

    public Context context;

    public LabelAdapter(List<LabelModel> datas, Context context) {
        super(datas);
        InstantFixClassMap.get(1843, 10800);
        this.context = context;
    }

    @Override
    public View getView(int position) {
        IncrementalChange change = InstantFixClassMap.get(1843, 10801);
        if (change != null) {
            return (View) change._access$dispatch(10801, this, new Integer(position));
        }
        LabelModel labelModel = getItem(position);
        switch (labelModel.getType()) {
            case TEXTVIEW:
                View textLabelView = LayoutInflater.from(context).inflate(R.layout.item_label_text, null);
                TextView textView = (TextView) textLabelView.findViewById(R.id.tv_text);
                textView.setText(labelModel.getContent());
                textLabelView.findViewById(R.id.tv_text).setBackground(ContextCompat.getDrawable(context, labelModel.getBgResId()));
                return textLabelView;
            case IMAGEVIEW:
                View imageLabelView = LayoutInflater.from(context).inflate(R.layout.item_label_image, null);
                ImageView imageView = (ImageView) imageLabelView.findViewById(R.id.iv_image);
                imageView.setImageResource(labelModel.getBgResId());
                return imageLabelView;
        }
        return null;
    }
}
