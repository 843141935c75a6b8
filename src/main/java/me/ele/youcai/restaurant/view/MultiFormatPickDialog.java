/*
 * Bottom-anchored, full-width dialog for picking one SKU of an Spu. Construction inflates the
 * layout through data binding, sets it as content and binds views. update fills the SKU chips,
 * labels, image and price and wires the clicks. Picking a chip writes the choice back into the
 * Spu, refreshes the display and enables the confirm button. Clicks go to the listener, which is
 * read at click time, so it may be set before or after update.
 */
package me.ele.youcai.restaurant.view;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.DisplayUtils;
import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.shopping.vegetable.LabelAdapter;
import me.ele.youcai.restaurant.bu.shopping.vegetable.SkuFormatAdapter;
import me.ele.youcai.restaurant.databinding.DialogMultiFormatBinding;
import me.ele.youcai.restaurant.model.SkuItem;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.model.label.LabelModel;

/**
 * 多规格的对话框
 */
public class MultiFormatPickDialog extends Dialog {

    @BindView(R.id.tv_title)
    public TextView titleTv;

    @BindView(R.id.iv_sku_icon)
    public ImageView skuIconIv;
    @BindView(R.id.rtv_sku_price)
    public RichTextView skuPriceRtv;
    @BindView(R.id.bt_sure)
    public Button sureBt;
    @BindView(R.id.afl_format)
    public AutoFlowLayout<SkuItem> formatAfl;
    @BindView(R.id.afl_label)
    public AutoFlowLayout<LabelModel> labelAfl;
    @BindView(R.id.sv_format)
    public ScrollView formatSv;
    /**
     * Receives chip picks and confirm clicks. It may be null, in which case those clicks only
     * update the dialog.
     */
    public OnMultiFormatClickListener listener;
    public DialogMultiFormatBinding binding;

    public MultiFormatPickDialog(@NonNull Context context) {
        this(context, R.style.TopCornerDialog);
    }

    public MultiFormatPickDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public MultiFormatPickDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        // The view is inflated without a parent and bound here, so the data binding and
        // setContentView share one root.
        binding = DataBindingUtil.bind(LayoutInflater.from(getContext()).inflate(R.layout.dialog_multi_format, null, false));
        setContentView(binding.getRoot());
        setWindowParams();
        // This must follow setContentView, because ButterKnife finds the annotated views inside
        // the dialog's content.
        ButterKnife.bind(this);
    }

    private void setWindowParams() {
        if (getWindow() == null) {
            return;
        }
        // Edits the window's attribute object in place to anchor the dialog at the bottom and span
        // the full width.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setWindowAnimations(R.style.PopupWindowAnimation);
    }

    /**
     * Returns the dialog so calls can be chained. Its spu must have a selected SKU, because
     * updateLabel reads that SKU's labels.
     */
    public MultiFormatPickDialog update(final Spu spu) {
        List<SkuItem> items = spu.getSkuList();
        formatAfl.setAdapter(new SkuFormatAdapter(items, getContext()));
        // Preselects the chip for the current SKU. indexOf gives -1 when that SKU is not in the
        // list.
        formatAfl.setSelectedView(spu.getSkuList().indexOf(spu.getSelectSku()));
        formatAfl.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                spu.setSelectSku(spu.getSkuList().get(position));
                binding.setSpu(spu);
                // Forces the data binding to refresh now, so the price reflects the new SKU before
                // the image and labels are redrawn.
                binding.executePendingBindings();
                updateSingleSpu(spu);
                sureBt.setEnabled(true);
                if (listener != null) {
                    listener.onItemPick(position, view);
                }
            }
        });

        formatSv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Caps the SKU list's height at 180dp. For example, content measuring 300dp is cut
                // to 180dp and scrolls, while 120dp is left as it is. The listener stays
                // registered, so the check runs on every layout pass.
                if (formatSv.getHeight() > DisplayUtils.dpToPx(getContext(), 180.0F)) {
                    formatSv.getLayoutParams().height = DisplayUtils.dpToPx(getContext(), 180.0F);
                }
                if (getWindow() != null) {
                    getWindow().setWindowAnimations(R.style.PopupWindowAnimation);
                }
            }
        });
        sureBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSure(v);
                }
            }
        });

        updateSingleSpu(spu);
        return this;
    }

    private void updateSingleSpu(Spu spu) {
        binding.setSpu(spu);
        // When the Spu has no images, the icon keeps whatever it showed before. Otherwise the
        // first image loads with a placeholder.
        if (!CollectionUtils.isEmpty(spu.getProductImgs())) {
            ImageDisplayHelper.init(getContext())
                    .displayWithPlaceholder(skuIconIv, spu.getProductImgs().get(0), R.drawable.icon_vegetable);
        }
        updateLabel(spu);
    }

    private void updateLabel(Spu spu) {
        // The labels come from the selected SKU, so they change whenever a different chip is
        // picked.
        List<LabelModel> items = spu.getSelectSku().getLabelList(getContext(), true, true);
        labelAfl.setAdapter(new LabelAdapter(items, getContext()));
    }

    @OnClick({R.id.iv_close})
    public void onClose() {
        dismiss();
    }

    public MultiFormatPickDialog setMultiFormatClickListener(OnMultiFormatClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Callback for the two user actions: onItemPick gets the chip's position in the SKU list, and
     * onSure gets the confirm button.
     */
    public interface OnMultiFormatClickListener {
        void onItemPick(int position, View view);

        void onSure(View view);
    }
}
