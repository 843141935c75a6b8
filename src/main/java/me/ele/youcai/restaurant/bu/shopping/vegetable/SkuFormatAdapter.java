/*
 * Shows each SkuItem of a product as a selectable format chip in a flow layout. When a conversion
 * rate is set, the chip text combines the item's net weight, its display unit price and, if
 * available, the product's unit. Items marked gray are shown disabled.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import anet.channel.util.StringUtils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.List;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.SkuItem;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.view.FlowAdapter;

public class SkuFormatAdapter extends FlowAdapter<SkuItem> {

    public Context context;
    public Spu spu;

    public SkuFormatAdapter(List<SkuItem> datas, Context context) {
        super(datas);
        InstantFixClassMap.get(1876, 10947);
        this.context = context;
    }

    /**
     * spu.getSkuList() is evaluated before anything else, so a null spu throws here. Keeping spu
     * lets getView append the product unit.
     */
    public SkuFormatAdapter(Context context, Spu spu) {
        super(spu.getSkuList());
        InstantFixClassMap.get(1876, 10948);
        this.context = context;
        this.spu = spu;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(int position) {
        IncrementalChange change = InstantFixClassMap.get(1876, 10949);
        if (change != null) {
            return (View) change._access$dispatch(10949, this, new Integer(position));
        }
        SkuItem skuItem = getItem(position);
        View view = LayoutInflater.from(context).inflate(R.layout.flow_format, null, false);
        TextView tvFormat = (TextView) view.findViewById(R.id.tv_format);
        // For example, net weight "500g", price "3.5" and unit "斤" give "每500g | ￥3.5/斤". With no
        // spu, or a unit that StringUtils.isBlank reports as blank, the text ends at the price.
        // Without a conversion rate, only the net weight is shown.
        tvFormat.setText(skuItem.isSetConversionRate() ? String.format("每%s | ￥%s%s",
                skuItem.getNetWeight(), skuItem.getDisplayUnitPrice(), spu == null || StringUtils.isBlank(spu.getSpuUnit()) ? "" : "/" + spu.getSpuUnit()) :
                skuItem.getNetWeight());
        // Both the container and the text are disabled, so state-dependent styling on either view
        // reflects the gray flag.
        view.setEnabled(!skuItem.isSetGray());
        tvFormat.setEnabled(!skuItem.isSetGray());
        return view;
    }

}
