/*
 * Screen for rating a finished order: it fetches the order's comment data by id, lists each SKU as
 * a row with its own comment button, and collects three star ratings for the supplier. onCreate
 * closes the screen when the id extra is empty; otherwise the fetch's success callback builds the
 * SKU rows, indexes them by SKU id in skuViews, and shows either the rating area or the
 * already-commented label. Per-item comments happen in SkuCommentActivity, whose result carries a
 * SKU id that locks the matching row's button. Submitting posts the ratings, and pressing back
 * asks for confirmation while ratings are partly filled and the supplier is not yet commented.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.OrderApi;
import me.ele.youcai.restaurant.model.CommentResult;
import me.ele.youcai.restaurant.model.OrderCommentResult;
import me.ele.youcai.restaurant.model.SkuCommentItem;
import me.ele.yc.views.MaterialDialogWrapper;

import retrofit2.Response;

/**
 * 订单评价 Activity
 */
public class OrderEvaluationActivity extends TrackedActivity {

    /**
     * Intent extra key, written by start() and read in onCreate.
     */
    private static final String ORDER_ID_EXTRA = "_order_id";
    /**
     * Request code sent with SkuCommentActivity.start and matched in onActivityResult.
     */
    private static final int REQUEST_SKU_COMMENT = 1;

    @BindView(R.id.goods_container)
    LinearLayout skuContainer;

    @BindView(R.id.rb_quality)
    RatingBar qualityBar;

    @BindView(R.id.rb_service)
    RatingBar serviceBar;

    @BindView(R.id.rb_logistics)
    RatingBar logisticsBar;

    @BindView(R.id.service_quality)
    View serviceQualityView;

    @BindView(R.id.tv_supplier_comment)
    View supplierCommentView;

    @BindView(R.id.supplier_evaluation_container)
    View supplierCommentContainer;

    private String orderId;

    /**
     * Set from the server response or after a successful submit; while true, back leaves without a
     * prompt.
     */
    private boolean supplierCommented = false;

    /**
     * When true, the service rating row is hidden and its rating is not required to submit.
     */
    private boolean couponOrder = false;

    /**
     * Maps a SKU id to its inflated row so a comment result can update the right button; it is
     * created only when an order id is present.
     */
    private SparseArray<View> skuViews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra(ORDER_ID_EXTRA);
        setContentView(R.layout.activity_order_evaluation);
        setTitle(R.string.order_evaluation);
        // With no order id there is nothing to load, so the screen closes at once and skuViews
        // stays null.
        if (StringUtils2.isEmpty(orderId)) {
            finish();
        } else {
            skuViews = new SparseArray<>();
            loadOrderComment(orderId);
        }
    }

    /**
     * Runs once per successful load and appends one row per SKU in list order; a second call would
     * add duplicate rows.
     */
    private void bindOrderComment(OrderCommentResult result) {
        for (SkuCommentItem each : result.getSkuCommentItemList()) {
            addSkuItem(each);
        }

        couponOrder = result.isCouponOrder();
        serviceQualityView.setVisibility(result.isCouponOrder() ? View.GONE : View.VISIBLE);
    }

    /**
     * The flag and the two views change together: commented shows the label and hides the rating
     * area, otherwise the reverse.
     */
    private void updateSupplierComment(boolean commented) {
        supplierCommented = commented;
        supplierCommentView.setVisibility(commented ? View.VISIBLE : View.GONE);
        supplierCommentContainer.setVisibility(commented ? View.GONE : View.VISIBLE);
    }

    private void addSkuItem(final SkuCommentItem item) {
        // Inflated with attachToRoot false so the row can be filled in before addView attaches it
        // with explicit layout params.
        View view = getLayoutInflater().inflate(R.layout.evaluation_sku_item, skuContainer, false);
        ((TextView) ButterKnife.findById(view, R.id.tv_sku_name)).setText(item.getProductName());
        ((TextView) ButterKnife.findById(view, R.id.tv_sku_description)).setText(item.getDescription());
        View commentButton = ButterKnife.findById(view, R.id.tv_sku_comment);
        commentButton.setVisibility(View.VISIBLE);

        // Must be registered before setSkuCommented below, which finds the row through this map;
        // with a duplicate SKU id the later row replaces the earlier one here.
        skuViews.put(item.getSkuId(), view);

        // The final item is captured so the click opens the comment screen for this exact SKU.
        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkuCommentActivity.start(asFragmentActivity(),
                        REQUEST_SKU_COMMENT, orderId, item);
            }
        });

        // Initial button state comes from the server's per-item flag.
        setSkuCommented(item.getSkuId(), item.isCommended());

        ImageView img = (ImageView) ButterKnife.findById(view, R.id.iv_img);
        ImageDisplayHelper.init(this).displaySmallWithPlaceholder(img, item.getSkuImg(), R.drawable.icon_vegetable);
        skuContainer.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful SKU comment result with data updates a row; the id defaults to 0 and
        // an unknown id changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SKU_COMMENT) {
                if (null != data) {
                    // 提交评论成功
                    setSkuCommented(data.getIntExtra("_sku_id", 0), true);
                }
            }
        }
    }

    /**
     * Locks the button once commented, e.g. commented true gives a disabled button showing the
     * commented text; ids without a row are ignored.
     */
    private void setSkuCommented(int skuId, boolean commented) {
        View skuView = skuViews.get(skuId);
        if (null != skuView) {
            TextView commentButton = (TextView) ButterKnife.findById(skuView, R.id.tv_sku_comment);
            commentButton.setEnabled(!commented);
            commentButton.setText(commented ? R.string.commented : R.string.comment);
        }
    }

    private void loadOrderComment(String orderId) {
        OrderApi orderService = YcApiService.createService(OrderApi.class);
        // Only success is handled here; BaseResponseCallback is given the activity and a progress
        // message.
        orderService.getOrderComment(orderId, new BaseResponseCallback<OrderCommentResult>
                (this, getString(R.string.request_order_comment)) {
            @Override
            public void onSuccess(OrderCommentResult response, retrofit2.Response raw,
                                  int httpStatus, String errorBody) {
                bindOrderComment(response);
                updateSupplierComment(response.isCommended());
            }
        });
    }

    @OnClick(R.id.tv_submit)
    public void onSubmitClicked() {
        // Coupon orders have no service rating to fill in
        boolean serviceReady = couponOrder || serviceBar.getRating() != 0.0f;
        // A RatingBar value of 0 means unrated. E.g. quality 4, service 0, logistics 3 shows the
        // toast on a normal order but submits on a coupon order.
        if (qualityBar.getRating() != 0.0f
                && serviceReady
                && logisticsBar.getRating() != 0.0f) {

            // The service value is sent even for coupon orders, where it may be 0.
            OrderApi.CommentOrderBody body = new OrderApi.CommentOrderBody(orderId,
                    qualityBar.getRating(), serviceBar.getRating(), logisticsBar.getRating());
            submitComment(body);
        } else {
            ToastUtils.showShort(R.string.please_evaluate);
        }
    }

    private void submitComment(OrderApi.CommentOrderBody body) {
        OrderApi api = YcApiService.createService(OrderApi.class);
        api.commentOrder(body, new BaseResponseCallback<CommentResult>
                (this, getString(R.string.posting_comment)) {
            @Override
            public void onSuccess(CommentResult response, Response raw,
                                  int httpStatus, String errorBody) {
                // After success the rating area hides and back no longer prompts.
                updateSupplierComment(true);
                ToastUtils.showShort(R.string.comment_success);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaves directly when the supplier is already commented or all three bars are untouched;
        // any nonzero rating otherwise brings up the dialog.
        if (supplierCommented || (qualityBar.getRating() == 0.0f
                && serviceBar.getRating() == 0.0f
                && logisticsBar.getRating() == 0.0f)) {
            super.onBackPressed();
        } else {
            new MaterialDialogWrapper(activity)
                    .setTitle(R.string.hint_leave_comment_page)
                    .setNegativeText(R.string.continue_comment_order)
                    .setPositiveText(R.string.leave_comment)
                    .setCallback(new MaterialDialog.ButtonCallback() {
                        // Only the positive button leaves the page; the negative button has no
                        // callback here, so the user stays.
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            invokeSuperBackPressed();
                        }
                    })
                    .build()
                    .show();
        }

    }

    /**
     * Inside the anonymous callback, super would refer to the callback's parent, so this helper
     * reaches the activity's own back handling and skips the prompt.
     */
    private void invokeSuperBackPressed() {
        super.onBackPressed();
    }

    public static void start(Context context, String orderId) {
        // Only an Activity context launches the screen; null or other contexts do nothing.
        if (null != context && context instanceof Activity) {
            Intent intent = new Intent(context, OrderEvaluationActivity.class);
            intent.putExtra(ORDER_ID_EXTRA, orderId);
            // CLEAR_TOP makes an existing instance in the task come back with the screens above it
            // removed.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }
}
