/*
 * Collects an after-sales request for one ordered SKU and posts it to the order API. The SKU
 * arrives as a serializable intent extra, normally through launch, and onCreate fills the product
 * card, the three choice lists and the maximum refund figure. Picking a refund type in
 * refundListView runs reasonSelectListener, which shows the money, exchange or receipt-status
 * sections. On confirm, onSureClicked validates the form, uploadImagesAndSubmit uploads the chosen
 * photos into docImgUrls, and only then does submitApplication build the body from the current
 * view state and send it.
 */
package me.ele.youcai.restaurant.bu.order.svc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.ele.photochooser.PhotoChooserDialog;
import me.ele.photochooser.photo.ThemeConfig;
import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.order.booking.OrderSkuViewHolder;
import me.ele.youcai.restaurant.bu.order.manager.CancelReasonAdapter;
import me.ele.youcai.restaurant.bu.order.manager.ListReasonView;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.OrderApi;
import me.ele.youcai.restaurant.model.ApplySalesBody;
import me.ele.youcai.restaurant.model.OrderSkuItem;
import me.ele.youcai.restaurant.model.ReasonItem;
import me.ele.youcai.restaurant.utils.ImageUploader;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.utils.UILImageLoader;
import me.ele.youcai.restaurant.view.NumberOperationView;
import me.ele.youcai.restaurant.view.RichTextView;
import me.ele.youcai.restaurant.view.SquareImageView;

import retrofit2.Response;

public class ApplyAfterSalesActivity extends TrackedActivity {

    /**
     * Intent key written by launch and read in onCreate; both sides must use this constant for the
     * SKU to arrive.
     */
    public static final String EXTRA_SKU_ITEM = "_sku_item";

    /**
     * Fixed after-sales reasons filled once in the static block and shared by every instance; the
     * last entry carries type -1 while the others carry 0.
     */
    public static List<ReasonItem> REFUND_REASONS = new ArrayList<>();

    /**
     * Upper bound on chosen photos; the picker is opened only for the remaining slots and the
     * camera tile is hidden once the bound is reached.
     */
    public static final int MAX_IMAGE_COUNT = 5;

    @BindView(R.id.img_container)
    public LinearLayout imageLinearLayout;

    @BindView(R.id.ll_after_sales_exchange)
    public LinearLayout exchangeLinearLayout;

    @BindView(R.id.ll_after_sales_money)
    public LinearLayout moneyLinearLayout;

    @BindView(R.id.iv_camera)
    public ImageView cameraView;

    @BindView(R.id.after_sales_container)
    public LinearLayout afterSalesContainer;

    @BindView(R.id.sku_iv_img)
    public ImageView skuImageView;

    @BindView(R.id.sku_tv_name)
    public TextView skuNameTextView;

    @BindView(R.id.sku_tv_description)
    public TextView skuDescTextView;

    @BindView(R.id.sku_tv_num)
    public TextView skuNumTextView;

    @BindView(R.id.nov_number)
    public NumberOperationView numberOperationView;

    @BindView(R.id.tv_refund_money)
    public RichTextView refundMoneyView;

    @BindView(R.id.tv_title_reason)
    public ListReasonView reasonListView;

    @BindView(R.id.et_refund_money)
    public EditText moneyEditText;

    @BindView(R.id.et_refund_extra)
    public EditText commentEditText;

    @BindView(R.id.tv_title_refund)
    public ListReasonView refundListView;

    @BindView(R.id.tv_sales_status)
    public ListReasonView salesListView;

    @BindView(R.id.tv_tips)
    public TextView tipView;

    @Inject
    public UILImageLoader imageLoader;

    /**
     * Receipt-status choices whose type is sent as orderReceiveStatus, but only when refund type 0
     * is chosen.
     */
    public static List<ReasonItem> SALES_STATUS_ITEMS = new ArrayList<>();

    static {
        REFUND_REASONS.add(new ReasonItem(0, "收到东西是坏的"));
        REFUND_REASONS.add(new ReasonItem(0, "不需要了"));
        REFUND_REASONS.add(new ReasonItem(0, "供应商发错货"));
        REFUND_REASONS.add(new ReasonItem(-1, "其他"));

        SALES_STATUS_ITEMS.add(new ReasonItem(0, "未收到货"));
        SALES_STATUS_ITEMS.add(new ReasonItem(1, "已收到货"));
    }

    public OrderSkuItem skuItem;
    /**
     * Rebuilt by buildRefundReasons; its type values 0, 1 and 2 are what reasonSelectListener,
     * onSureClicked and buildApplyBody branch on.
     */
    public List<ReasonItem> refundReasons = new ArrayList<>();

    /**
     * Local paths of chosen photos in selection order; its size also gives the index at which the
     * next thumbnail is inserted, so thumbnails stay ahead of any children already in the
     * container.
     */
    public List<String> imagePaths;
    /**
     * Remote URLs returned by the upload and sent in the body; cleared before each upload so a
     * repeated submit does not carry URLs from an earlier attempt.
     */
    public List<String> docImgUrls;

    public OrderApi orderApi = YcApiService.createService(OrderApi.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_after_sales);
        setTitle(R.string.apply_after_sales);

        // Without the SKU nothing can be shown or submitted, so the screen closes and return stops
        // the rest of setup from touching a null item.
        skuItem = (OrderSkuItem) getIntent().getSerializableExtra(EXTRA_SKU_ITEM);
        if (skuItem == null) {
            finish();
            return;
        }
        // The product card is inserted at index 0 so it sits above the form inside the container.
        OrderSkuViewHolder holder = new OrderSkuViewHolder(afterSalesContainer, false);
        holder.bind(skuItem);
        afterSalesContainer.addView(holder.itemView, 0);

        refundListView.setTitle(R.string.type_refund);
        refundListView.setReasonAdapter(new CancelReasonAdapter(this, buildRefundReasons()));
        refundListView.setClickSalesItemListener(reasonSelectListener);

        salesListView.setTitle(R.string.sales_status);
        salesListView.setReasonAdapter(new CancelReasonAdapter(this, SALES_STATUS_ITEMS));
        // Stays hidden until refund type 0 is selected; reasonSelectListener toggles it.
        salesListView.setVisibility(View.GONE);

        reasonListView.setTitle(R.string.type_after_sales_reason);
        reasonListView.setReasonAdapter(new CancelReasonAdapter(this, REFUND_REASONS));
        reasonListView.setInputTextHint(R.string.hint_after_sales);

        // Refund ceiling is total minus discount minus already refunded; for example 100 - 10 - 20
        // gives 70, shown in the header and broken down in the tip text.
        double refundMoney = skuItem.getTotalPrice()
                - skuItem.getDiscountAmount()
                - skuItem.getRefundAmount();
        refundMoneyView.setLeft(getString(R.string.max_refund_money, refundMoney));

        tipView.setText(getString(R.string.refund_money_tip, refundMoney, skuItem.getTotalPrice(), skuItem.getDiscountAmount(),
                skuItem.getRefundAmount()));
        imagePaths = new ArrayList<>();
        docImgUrls = new ArrayList<>();
        bindSkuInfo();
    }

    /**
     * Group-buy SKUs get no type 0 option, leaving only types 1 and 2; clearing first keeps
     * repeated calls from duplicating entries.
     */
    private List<ReasonItem> buildRefundReasons() {
        refundReasons.clear();
        if (!skuItem.isGroupBuy()) {
            refundReasons.add(new ReasonItem(0, "我要退款（无需退货）"));
        }
        refundReasons.add(new ReasonItem(1, "我要退款退货"));
        refundReasons.add(new ReasonItem(2, "我要换货"));
        return refundReasons;
    }

    private void bindSkuInfo() {
        ImageDisplayHelper.init(getApplicationContext()).displayWithDp(skuImageView, skuItem.getImgUrl(), 50, R.drawable.icon_vegetable);
        skuNameTextView.setText(skuItem.getProductName());
        skuDescTextView.setText(skuItem.getDescription());
        skuNumTextView.setText(String.format("共%d件", skuItem.getQuantity()));

        // The stepper range comes from the SKU quantity; its current number is what buildApplyBody
        // sends as the amount for an exchange.
        numberOperationView.initNumber(1, skuItem.getQuantity(), 1);
    }

    @OnClick(R.id.apply_ll_container)
    public void onImageContainerClicked() {

        // 达到图片张数限制
        if (imagePaths.size() >= MAX_IMAGE_COUNT) {
            return;
        }

        ThemeConfig config = new ThemeConfig.Builder().setTitleTextColor(-1).setTitleBarColor(getResources().getColor(R.color.color_primary))
                .setCheckedColor(getResources().getColor(R.color.green))
                .setPressedColor(getResources().getColor(R.color.alleria_green))
                .setButtonColor(getResources().getColor(R.color.green)).build();

        // Only the free slots may be picked, e.g. with 3 photos already chosen the dialog allows 2
        // more, so the total never passes MAX_IMAGE_COUNT.
        PhotoChooserDialog.newInstance(getString(R.string.choose_image))
                .setMaxCount(MAX_IMAGE_COUNT - imagePaths.size())
                .setTheme(config).setImageLoader(imageLoader)
                .setCallback(new PhotoChooserDialog.PhotoSelectCallback() {
                    @Override
                    public void onPhotosChosen(ArrayList<String> photoList) {
                        if (photoList.size() > 0) {
                            for (int i = 0; i < photoList.size(); i++) {
                                addImageView(photoList.get(i));
                            }
                            // Once the fifth photo is added the camera tile is hidden, matching
                            // the early return at the top of this method.
                            cameraView.setVisibility(imagePaths.size() >= MAX_IMAGE_COUNT ? View.GONE : View.VISIBLE);
                        }
                    }
                }).show(getSupportFragmentManager(), "SkuCommentActivity");
    }

    // to show photo be selected
    private void addImageView(String photo) {
        // A null path adds neither a thumbnail nor an entry, keeping views and imagePaths the same
        // length.
        if (photo == null) {
            return;
        }
        SquareImageView imageView;
        imageView = new SquareImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageDisplayHelper.init(this).displayWithPlaceholder(imageView, photo, R.color.white);
        // The view is inserted before the path is recorded, so its index equals the number of
        // earlier photos and thumbnails keep selection order.
        imageLinearLayout.addView(imageView, imagePaths.size(), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        imagePaths.add(photo);
    }

    @OnClick(R.id.tv_what_money)
    public void onShowTipClicked() {
        // INVISIBLE rather than GONE keeps the tip's space, so the layout does not jump when it is
        // toggled.
        tipView.setVisibility(tipView.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Checks run in a fixed order: refund type, after-sales reason, receipt status for type 0
     * only, a numeric amount for every type except 2, then at least one photo; the first failure
     * shows a toast and stops, and only a fully valid form triggers the upload.
     */
    @OnClick(R.id.tv_footer)
    public void onSureClicked() {
        // 检查选择退款原因信息
        if (refundListView.getReasonItem() == null) {
            ToastUtils.showShort(R.string.choose_refund_reason);
            return;
        }

        if (reasonListView.getReasonItem() == null) {
            ToastUtils.showShort("请选择售后原因");
            return;
        }

        if (refundListView.getReasonItem() != null) {
            if (refundListView.getType() == 0) {
                if (salesListView.getReasonItem() == null) {
                    ToastUtils.showShort("请选择收货状态");
                    return;
                }
            }
        }

        if (refundListView.getReasonItem() != null) {
            if (refundListView.getType() != 2) {
                if (TextUtils.isEmpty(moneyEditText.getText())) {
                    ToastUtils.showShort("请输入退款金额");
                    return;
                }
                try {
                    // The parsed value is discarded; the call only proves the text is numeric
                    // before buildApplyBody parses it again.
                    Double.parseDouble(moneyEditText.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtils.showShort("请输入正确格式的金额");
                    return;
                }
            }
        }

        if (CollectionUtils.isEmpty(imagePaths)) {
            ToastUtils.showShort("请至少上传一张图片。");
            return;
        }

        uploadImagesAndSubmit();
    }

    private void uploadImagesAndSubmit() {
        docImgUrls.clear();
        // Submission happens inside onComplete, so the body is built only after the upload has
        // returned its URL list.
        new ImageUploader().uploadAll(this, imagePaths, new ImageUploader.UploadListener() {
            @Override
            public void onComplete(List<String> images) {
                docImgUrls.addAll(images);
                submitApplication();
            }
        });
    }

    private void submitApplication() {
        ApplySalesBody body = buildApplyBody();

        // The callback is tied to this activity; errno 200 closes the screen, while any other code
        // shows the server's message and leaves the form open for another try.
        orderApi.applyAfterSales(body, new BaseResponseCallback<Object>(ApplyAfterSalesActivity.this) {
            @Override
            public void onSuccessButNull(Response response, int errno, String error) {
                super.onSuccessButNull(response, errno, error);
                if (errno == 200) {
                    ToastUtils.showShort("售后申请成功");
                    finish();
                } else {
                    ToastUtils.showShort(error);
                }
            }
        });
    }

    /**
     * Built from the current view state; with no refund type selected the body stays empty, which
     * onSureClicked rules out. Receipt status comes from salesListView only for type 0 and is 0
     * otherwise; the amount is the typed money for types other than 2 and the stepper count for an
     * exchange; comments are set only when non-empty.
     */
    private ApplySalesBody buildApplyBody() {
        ApplySalesBody body = new ApplySalesBody();
        ReasonItem reasonItem = refundListView.getReasonItem();
        if (reasonItem != null) {
            body.setOrderId(skuItem.getOrderId());
            body.setSkuId(skuItem.getSkuId());
            body.setDocType(reasonItem.getType());
            body.setReason(reasonListView.getReason());
            if (reasonItem.getType() == 0) {
                body.setOrderReceiveStatus(salesListView.getType());
            } else {
                body.setOrderReceiveStatus(0);
            }
            if (refundListView.getType() != 2) {
                try {
                    body.setApplyAmount(Double.parseDouble(moneyEditText.getText().toString()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("请输入正确格式的金额");
                }
            } else {
                body.setApplyAmount(numberOperationView.getCurrentNumber());
            }
            body.setDocImgUrls(docImgUrls);
            if (!TextUtils.isEmpty(commentEditText.getText().toString())) {
                body.setComments(commentEditText.getText().toString());
            }
        }

        return body;
    }

    /**
     * A null context or SKU opens nothing, rather than starting a screen that onCreate would close
     * at once.
     */
    public static void launch(Context context, OrderSkuItem skuItem) {
        if (context != null && skuItem != null) {
            Intent intent = new Intent(context, ApplyAfterSalesActivity.class);
            intent.putExtra(ApplyAfterSalesActivity.EXTRA_SKU_ITEM, skuItem);
            context.startActivity(intent);
        }
    }

    @Override
    public String getPageName() {
        return SpmConfig.SPM_PAGE_APPLY_AFTER_SALE;
    }

    /**
     * Type 0 shows the money field and receipt status, type 1 the money field only, type 2 the
     * exchange stepper only; any other type leaves visibility as it was.
     */
    public ListReasonView.ReasonSelectListener reasonSelectListener = new ListReasonView.ReasonSelectListener() {
        @Override
        public void onReasonSelected(@NonNull ReasonItem reasonItem) {
            switch (reasonItem.getType()) {
                case 0:
                    exchangeLinearLayout.setVisibility(View.GONE);
                    moneyLinearLayout.setVisibility(View.VISIBLE);
                    salesListView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    exchangeLinearLayout.setVisibility(View.GONE);
                    moneyLinearLayout.setVisibility(View.VISIBLE);
                    salesListView.setVisibility(View.GONE);
                    break;
                case 2:
                    exchangeLinearLayout.setVisibility(View.VISIBLE);
                    moneyLinearLayout.setVisibility(View.GONE);
                    salesListView.setVisibility(View.GONE);
                    break;
            }
        }
    };
}
