/*
 * Renders one product's detail section: an image pager, a selector for the product's formats,
 * price and stock, the supplier block, a comment summary, a flash-sale countdown and the full-cut
 * promotion rows. onViewCreated binds the layouts, reads the SKU id from the arguments, starts the
 * comment request and posts a RefreshEvent. showSku, called with the loaded detail, wires the
 * format selector and hands each chosen SKU to bindSkuViews, which fills every view. The selected
 * SKU and the detail are kept in fields that the click handlers and the promotion popup read
 * later. showSku must run after onViewCreated, because bindSkuViews returns without doing anything
 * while binding is still null.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.collect.ImmutableMap;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.ele.router.RouteRequest;
import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BasePageFragment;
import me.ele.youcai.restaurant.business.home.HomeCategoryActivity;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager2;
import me.ele.youcai.restaurant.databinding.FragmentSkuInfoBinding;
import me.ele.youcai.restaurant.databinding.SkuCommentSummaryBinding;
import me.ele.youcai.restaurant.databinding.SkuSupplierItemBinding;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.H5Path;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.ShoppingApi;
import me.ele.youcai.restaurant.model.SkuCommentList;
import me.ele.youcai.restaurant.model.SkuItem;
import me.ele.youcai.restaurant.model.SpuDetailInfo;
import me.ele.youcai.restaurant.model.Supplier;
import me.ele.youcai.restaurant.model.label.LabelModel;
import me.ele.youcai.restaurant.utils.AnalyticsUtil;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.DialogManager;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.utils.UiUtils;
import me.ele.youcai.restaurant.view.AutoFlowLayout;
import me.ele.youcai.restaurant.view.CirclePageIndicator;
import me.ele.youcai.restaurant.view.CommonPopupWindow;
import me.ele.youcai.restaurant.view.CountDownView;
import me.ele.youcai.restaurant.view.FlowAdapter;
import me.ele.youcai.restaurant.view.TipDialog;
import retrofit2.Response;

public class SkuInfoFragment extends BasePageFragment {
    /**
     * Holds true when the JVM runs this class without assertions, so the explicit AssertionError
     * checks in showSku and getProductImages run only when assertions are enabled.
     */
    private static final boolean assertionsOff;
    /**
     * Static handler on the main looper, shared by every instance; it carries the delayed reload
     * after a flash sale ends, and onDestroy clears every pending message on it.
     */
    public static Handler handler;

    static {
        assertionsOff = (!SkuInfoFragment.class.desiredAssertionStatus());
        handler = new Handler(Looper.getMainLooper());
    }

    @Inject
    public CartManager2 cartService;
    @Inject
    public CartManager cartManager;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.page_indicator)
    public CirclePageIndicator pageIndicator;
    @BindView(R.id.afl_label)
    public AutoFlowLayout<LabelModel> labelAfl;
    @BindView(R.id.afl_format)
    public AutoFlowLayout<SkuItem> formatAfl;
    @BindView(R.id.sku_supplier_info)
    public View supplierInfoView;
    @BindView(R.id.sku_comment_summary)
    public LinearLayout skuCommentSummaryView;
    @BindView(R.id.full_cut_deliver)
    public View fullCutDeliver;
    @BindView(R.id.sku_info_viewpager_container)
    public FrameLayout viewPagerContainer;
    @BindView(R.id.full_cut_shop_info)
    public LinearLayout fullCutShopInfoLl;
    @BindView(R.id.first)
    public LinearLayout firstLl;
    @BindView(R.id.first_name)
    public TextView firstName;
    @BindView(R.id.first_desc)
    public TextView firstDesc;
    @BindView(R.id.second)
    public LinearLayout secondLl;
    @BindView(R.id.second_name)
    public TextView secondName;
    @BindView(R.id.second_desc)
    public TextView secondDesc;
    public WatermarkImageAdapter pagerAdapter;
    public SkuFormatAdapter formatAdapter;
    public FragmentSkuInfoBinding binding;
    public SkuSupplierItemBinding supplierBinding;
    public SkuCommentSummaryBinding commentBinding;
    public SkuCommentVH commentHolder;
    /**
     * Product detail from the last showSku call; goSupplier and the popup's analytics read it, and
     * goSupplier does nothing while it is null.
     */
    public SpuDetailInfo spuDetail;
    /**
     * SKU whose data is currently bound. showSku, the format click handler and bindSkuViews all
     * write it, and the countdown, supplier click and promotion popup read it.
     */
    public SkuItem selectedSku;
    /**
     * Id from the "sku_id" argument, 0 when there are no arguments; used for the comment request,
     * tracking and the supplier-list jump.
     */
    public long skuId;

    public SkuInfoFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DataBindingUtil.bind(view);
        // 预先设置整个viewpager容器的高度，以获得viewpager的高度
        viewPagerContainer.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels;

        supplierBinding = DataBindingUtil.bind(supplierInfoView);
        commentBinding = DataBindingUtil.bind(skuCommentSummaryView);

        Bundle args = getArguments();
        if (args != null) {
            skuId = args.getLong("sku_id", 0);
        }

        pagerAdapter = new WatermarkImageAdapter(getActivity());
        viewPager.setAdapter(pagerAdapter);
        commentHolder = new SkuCommentVH(skuCommentSummaryView);
        // Inserts the latest-comment row just before the summary layout's last child; with no
        // children the index is -1, which appends.
        skuCommentSummaryView.addView(commentHolder.itemView, skuCommentSummaryView.getChildCount() - 1);

        // The comment request depends only on the argument id, so it starts here without waiting
        // for showSku.
        fetchComments(skuId);
        // Posted only after the bindings and adapters exist. Any showSku call that follows can
        // then bind views instead of hitting the binding == null early return.
        EventBusUtils.post(new SkuActivity.RefreshEvent());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sku_info, container, false);
    }

    private void fetchComments(long skuId) {
        // The response object is cast to SkuCommentList in onSuccess. The summary binding and the
        // latest-comment row are both filled from that one list.
        YcApiService.createService(ShoppingApi.class).getSkuComments(skuId, 0, 1, 0, 0, new BaseResponseCallback(this) {
            @Override
            public void onSuccess(Object result, Response response, int etag, String error) {
                onCommentLoaded((SkuCommentList) result, response, etag, error);
            }

            public void onCommentLoaded(SkuCommentList commentList, Response response, int etag, String error) {
                commentBinding.setCommentList(commentList);
                commentHolder.bind(commentList.getLatestComment());
            }

            @Override
            public void onFailureHttpError(final Response response, final int code, final String errorMsg) {
                super.onFailureHttpError(response, code, errorMsg);
                // The whole analytics call sits in a try, because building the params walks
                // response.raw().request().body(). Any exception there is printed and swallowed so
                // the failure callback itself never throws.
                try {
                    AnalyticsUtil.recordCount("YCSkuDetailError", null,
                            new HashMap<String, Object>() {
                                {
                                    put("code", code);
                                    put("msg", errorMsg);
                                    put("type", "get comment error");
                                    put("params", AnalyticsUtil.bodyToString(response.raw().request().body()));
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void showSku(@NonNull SpuDetailInfo spuDetail, SkuItem selectedSkuItem) {
        // Called with the current time when a SKU is shown. The countdown setup in bindSkuViews
        // calls the same helper with 0 and subtracts its result from the seconds left.
        UiUtils.elapsedSecondsSince(System.currentTimeMillis());
        this.spuDetail = spuDetail;
        this.selectedSku = selectedSkuItem;
        // Final copies are captured by the format click listener. supplier may be null, and
        // bindSkuViews then returns early.
        final SpuDetailInfo info = spuDetail;
        final Supplier supplier = spuDetail.getSupplier(getActivity());
        if (!assertionsOff && spuDetail.getSpu() == null)
            throw new AssertionError();
        formatAdapter = new SkuFormatAdapter(getContext(), spuDetail.getSpu());
        if (formatAfl != null) {
            formatAfl.setAdapter(formatAdapter);
            // indexOf gives -1 when the passed SKU is not in the SPU's list, and that value goes
            // to setSelectedView unchanged.
            formatAfl.setSelectedView(spuDetail.getSpu().getSkuList().indexOf(selectedSkuItem));
            formatAfl.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    // An out-of-range position throws inside the try and leaves selectedItem null,
                    // so the rebind is skipped. selectedSku is assigned before the availability
                    // check, so an unavailable format still becomes the selected SKU without its
                    // views being rebound.
                    SkuItem selectedItem = null;
                    try {
                        selectedItem = info.getSpu().getSkuList().get(position);
                        info.getSpu().setSelectSku(selectedItem);
                        selectedSku = selectedItem;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Only an available format rebinds the views and posts SkuChangedEvent with
                    // that item.
                    if (selectedItem != null && selectedItem.isAvailable()) {
                        bindSkuViews(info, selectedItem, supplier);
                        EventBusUtils.post(new SkuActivity.SkuChangedEvent(selectedItem));
                    }
                }
            });
        }
        bindSkuViews(spuDetail, selectedSkuItem, supplier);
    }

    /**
     * Builds "provider + check" text whose trailing part is clickable and opens the supplier
     * qualification page. Example: width 600 and a provider line measuring 700 px take the space
     * join; a line measuring 400 px takes the newline. If the TextView has not been laid out, its
     * width is 0, so any non-empty provider text takes the space join.
     */
    private SpannableStringBuilder buildSupplierText(final SpuDetailInfo spuDetailInfo, Paint paint, int width) {
        final String provider = getString(R.string.product_provider, spuDetailInfo.getSupplierName());
        final String check = getString(R.string.check_qualifications);
        String productProvider;
        //供应商名称一行放不下时用空格接上，否则换行展示
        if (paint.measureText(provider) > width) {
            productProvider = provider + " " + check;
        } else {
            productProvider = provider + "\n" + check;
        }
        SpannableStringBuilder supplierBuilder = new SpannableStringBuilder(productProvider);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // The page URL is the qualification path with the supplier id formatted in, and it
                // is opened through the in-app web route.
                RouteRequest.of(SkuInfoFragment.this.getContext(), "youcai://main/web")
                        .withParam("url", String.format(H5Path.SUPPLIER_QUALIFICATION.getUrlByNewNomainName(0), spuDetailInfo.getSupplierId()))
                        .open();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super is not called, so the span only recolours the text and does not add the
                // default link underline.
                ds.setColor(getResources().getColor(R.color.color_tel_blue));
            }
        };
        // The span covers exactly the last four characters of the joined text. If the check
        // string's length changes, the clickable range no longer matches it.
        supplierBuilder.setSpan(span, productProvider.length() - 4, productProvider.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return supplierBuilder;
    }

    /**
     * Fills every SKU-dependent view. It runs from showSku and again on each available format
     * click, so each step must tolerate being repeated for a different SKU. It returns silently
     * when the SKU, the supplier or the binding is missing.
     */
    private void bindSkuViews(@NonNull SpuDetailInfo spuDetailInfo, SkuItem skuItem, Supplier supplier) {
        if (skuItem == null || supplier == null || binding == null)
            return;

        selectedSku = skuItem;

        binding.setSkuItem(skuItem);
        binding.setSpuDetailInfo(spuDetailInfo);

        // A negative price switches the middle price view to the default left text size.
        if (skuItem.getPrice() < 0) {
            binding.rtvPriceMiddle.setLeftSizeResource(R.dimen.size_default);
        }

        if (labelAfl != null) {
            labelAfl.setAdapter(new LabelAdapter(skuItem.getSkuDetailLabelList(getContext()), getContext()));
        }

        String salesText = getString(R.string.product_quantity, skuItem.getStock());
        // With sales text present, the line reads sales + " " + stock text; with empty sales text,
        // only the stock text is shown.
        binding.tvQuantity.setText(StringUtils2.isEmpty(skuItem.getSalesString()) ? salesText : skuItem.getSalesString() + " " + salesText);

        // 加载大图
        pagerAdapter.setList(getProductImages(spuDetailInfo));
        // The indicator is reattached after the adapter's list is replaced, and it shows only when
        // there are at least two images.
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setVisibility(pagerAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);

        // The description line is shown only for warehouse SKUs, which get the clickable
        // qualification text.
        supplierBinding.tvDescription.setVisibility(skuItem.isTypeWarehouse() ? View.VISIBLE : View.GONE);

        if (skuItem.isTypeWarehouse()) {
            supplierBinding.tvSupplierName.setText(R.string.yc_must_buy);
            // The movement method has to be set before the span can receive taps; without it the
            // ClickableSpan never fires.
            supplierBinding.tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
            supplierBinding.tvDescription.setText(buildSupplierText(spuDetailInfo, supplierBinding.tvDescription.getPaint(), supplierBinding.tvDescription.getWidth()));
            supplierBinding.tvDescription.getPaint().getFontMetrics();
        } else {
            supplierBinding.setSupplier(supplier);

            final List<String> tags = spuDetailInfo.getSupplierCategoryList();
            // An empty tag list skips only the tag adapter below.
            if (!CollectionUtils.isEmpty(tags))
            supplierBinding.aflTag.setAdapter(new FlowAdapter(tags) {
                @Override
                public View getView(int position) {
                    // A fresh tag view is inflated for each position, and the label is read from
                    // the captured tags list.
                    View view = LayoutInflater.from(SkuInfoFragment.this.getContext()).inflate(R.layout.view_common_tag, null);
                    TextView nameTv = (TextView) view.findViewById(R.id.tv_tag);
                    nameTv.setText(tags.get(position));
                    return view;
                }
            });
        }

        // The display price's length picks the size. For example, "12.5" has four characters and
        // gets size_bigxx, while "9.9" gets size_36sp.
        binding.rtvPrice.setLeftSizeResource(skuItem.getDisplayPrice().length() >= 4 ? R.dimen.size_bigxx : R.dimen.size_36sp);

        // Flash-sale SKUs show stock progress and remaining count. When no seconds remain, the
        // method returns here, so the pending-binding flush, the supplier logo and the full-cut
        // rows below are not run for that SKU.
        if (skuItem.isInSecKillAct()) {
            binding.pbSeckillCount.setProgress(skuItem.getSecKillAct().getRealStockProgress());
            binding.tvLeftCount.setText(getString(R.string.left_count, skuItem.getSecKillAct().getRealtimeStock()));
            if (skuItem.getSecKillAct().getDistanceEndSecond() <= 0) {
                return;
            }

            // Any running countdown is cancelled before the new listener and timer are set, since
            // this method runs again on every format change.
            binding.cdvSeckill.cancel();
            binding.cdvSeckill.setCountDownListener(new CountDownView.CountDownListener() {
                @Override
                public void onCountDownEnd() {
                    // Checks the field, not the captured skuItem. If the user has since switched
                    // to a SKU outside the flash sale, no dialog appears.
                    if (!selectedSku.isInSecKillAct()) {
                        return;
                    }
                    DialogManager.getInstance().showTipWithButton(getContext(), R.string.seckill_is_finished_refresh_after_3s,
                            R.string.sure_to_refresh, new TipDialog.OnTipButtonClickListener() {
                        @Override
                        public void onSure() {
                            // The reload event is posted 3000 ms after the user confirms.
                            // onDestroy's removeCallbacksAndMessages drops it if the fragment goes
                            // away first.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBusUtils.post(new SkuActivity.ReloadEvent());
                                }
                            }, 3000);
                        }
                    });
                }
            }).setupTimer(skuItem.getSeckillCountDwonSecsToEnd() - UiUtils.elapsedSecondsSince(0));
        } else {
            // A SKU outside the flash sale stops any countdown left over from a previously bound
            // SKU.
            binding.cdvSeckill.cancel();
        }

        // Flushes the data-binding changes now, so the bound views show the new SKU before the
        // code below runs.
        binding.executePendingBindings();

        // Warehouse SKUs get no supplier logo URL and use the launcher icon as placeholder; other
        // SKUs load the supplier's logo over the generic supplier placeholder.
        String logo = skuItem.isTypeWarehouse() ? "" : spuDetailInfo.getSupplierLogo();
        int logoRes = skuItem.isTypeWarehouse() ? R.mipmap.ic_launcher_yc : R.drawable.ic_supplier_logo;
        ImageDisplayHelper.init(getContext()).displaySmallWithPlaceholder(supplierBinding.ivSupplierLogo, logo, logoRes);
        // selectedSku here is the skuItem assigned at the top of this method.
        showFullCutActs(selectedSku);
    }

    /**
     * Returns a new list holding the SPU's image URLs, or an empty list when it has none. The
     * pager adapter never receives a null list from here.
     */
    private List<String> getProductImages(@NonNull SpuDetailInfo spuDetail) {
        List<String> imgs = new ArrayList<>();
        if (!assertionsOff && spuDetail.getSpu() == null) throw new AssertionError();
        if (!CollectionUtils.isEmpty(spuDetail.getSpu().getProductImgs())) {
            imgs.addAll(spuDetail.getSpu().getProductImgs());
        }
        return imgs;
    }

    @OnClick({R.id.sku_show_all_comments, R.id.sku_comment_summary})
    public void goSkuAllComment() {
        // Both the "show all" link and the summary block open the comment page, and only when the
        // host activity is a SkuActivity.
        if (getActivity() instanceof SkuActivity) {
            ((SkuActivity) getActivity()).showCommentPage();
        }
    }

    @OnClick(R.id.sku_supplier_info)
    public void goSupplier() {
        if (selectedSku == null || spuDetail == null) {
            return;
        }

        // Warehouse SKUs open the category page in must-buy mode, and both category ids are null
        // when the SPU is absent. Other SKUs open the supplier's product list, jumping to skuId
        // from the arguments rather than to the selected SKU's id.
        if (selectedSku.isTypeWarehouse()) {
            //是必买商品
            RouteRequest.of(getActivity(), "youcai://main/category")
                    .withParam(HomeCategoryActivity.classOneCategoryIdExtra, spuDetail.getSpu() == null ? null : spuDetail.getSpu().getClassOneCategoryId())     //一级分类
                    .withParam(HomeCategoryActivity.classTwoCategoryIdExtra, spuDetail.getSpu() == null ? null : spuDetail.getSpu().getCategoryId())     //二级分类
                    .withParam(HomeCategoryActivity.mustBuyExtra, true)
                    .open();
        } else {
            RouteRequest.of(getActivity(), "youcai://main/vegetablelist")
                    .withParam("supplier_id", spuDetail.getSupplierId())
                    .withParam("jump_sku_id", skuId)
                    .open();
        }

    }

    @OnClick(R.id.full_cut_deliver)
    public void openFullCartShopInfoTips() {
        // The popup is built, given a dismiss listener that restores the window alpha, and shown
        // against the activity's content view. The window is then dimmed to 0.6 alpha.
        PopupWindow popupWindow = createFullCutPopup();
        attachDismissListener(popupWindow);
        showPopup(popupWindow, getActivity().getWindow().getDecorView().findViewById(android.R.id.content), 0, 0);
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.6f;
        getActivity().getWindow().setAttributes(lp);
    }


    @Override
    public void trackPage() {
        super.trackPage();
    }

    @Override
    public Map getTrackParams() {
        Map map = new ArrayMap();
        map.put("skuid", skuId);
        return map;
    }

    /**
     * Builds the promotion list popup. The list gets an adapter and click handler only when a SKU
     * is selected; otherwise the popup shows an empty list with just the exit icon working.
     */
    public PopupWindow createFullCutPopup() {
        final CommonPopupWindow popupWindow = new CommonPopupWindow(getContext());
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_shop_info_full_cut_tips, null);
        contentView.findViewById(R.id.exit_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        ListView listView = (ListView) contentView.findViewById(R.id.list);
        if (selectedSku != null) {
            listView.setAdapter(new FullCutAdapter(selectedSku.getFullCutAndFullGiftActList()));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row is looked up by position in the selected SKU's current activity
                    // list, so that list must match the one passed to the adapter.
                    SkuItem.DimSkuActDTO dimSku = selectedSku.getFullCutAndFullGiftActList().get(position);
                    long activityId = dimSku.getId();
                    String discountDesc = dimSku.getDiscountDesc();
                    try {
                        // The activity id and the discount text, which is URL-encoded as UTF-8 and
                        // empty when null, are formatted into the activity page URL.
                        RouteRequest.of(getContext(), "youcai://main/web")
                                .withParam("url", String.format(H5Path.ACTIVITY_SKUS.getUrlByNewNomainName(0), String.valueOf(activityId), discountDesc == null ? "" : URLEncoder.encode(discountDesc, "UTF-8")))
                                .open();
                    } catch (UnsupportedEncodingException e) {
                        // UTF-8 support is required by the Java platform, so this branch exists
                        // only to satisfy the checked exception.
                        e.printStackTrace();
                    }
                    // 埋点代码
                    AnalyticsUtils.sendControlEventWithProperties(SpmConfig.SPM_PAGE_SKU_DETAIL,
                            SpmConfig.SPM_PROMOTION_FULL_REDUCTION,
                            ImmutableMap.of(
                                    "sku_id", String.valueOf(selectedSku.getSkuId()),
                                    "supplier_id", String.valueOf(spuDetail.getSupplierId()),
                                    "product_id", String.valueOf(spuDetail.getSpu() == null ? "" : spuDetail.getSpu().getId())
                            ));
                    // The popup is dismissed after navigation and analytics, and the dismiss
                    // listener then resets the dimming.
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
        }
        popupWindow.setContentView(contentView);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        return popupWindow;
    }

    public void attachDismissListener(PopupWindow popupWindow) {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Sets the window alpha back to 1, undoing the 0.6 dim applied when the popup
                // opened.
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Exactly two activities fill both rows, and one activity fills the first row and hides the
     * second. Any other count, for example 0 or 3, hides the whole section and its trigger. The
     * list must be non-null, since size() is called on it directly.
     */
    public void showFullCutActs(SkuItem skuItem) {
        List<SkuItem.DimSkuActDTO> acts = skuItem.getFullCutAndFullGiftActList();
        fullCutShopInfoLl.setVisibility(View.VISIBLE);
        fullCutDeliver.setVisibility(View.VISIBLE);
        if (acts.size() == 2) {
            bindFullCutAct(firstName, firstDesc, acts.get(0));
            secondLl.setVisibility(View.VISIBLE);
            bindFullCutAct(secondName, secondDesc, acts.get(1));
        } else if (acts.size() == 1) {
            secondLl.setVisibility(View.GONE);
            bindFullCutAct(firstName, firstDesc, acts.get(0));
        } else {
            fullCutShopInfoLl.setVisibility(View.GONE);
            fullCutDeliver.setVisibility(View.GONE);
        }
    }

    public void bindFullCutAct(TextView textView, TextView textView2, SkuItem.DimSkuActDTO dim) {
        // Type code 40 gets the 满赠 label, and every other code gets 满减. The popup adapter instead
        // hides rows whose code is not 10, 20 or 40.
        if (dim.getTypeCode() == 40) {
            textView.setText("满赠");
        } else {
            textView.setText("满减");
        }
        textView.setTextColor(getResources().getColor(R.color.orange));
        textView2.setText(TextUtils.isEmpty(dim.getDiscountDesc()) ? "" : dim.getDiscountDesc());
        textView2.setTextColor(getResources().getColor(R.color.full_cut_shop_info_desc_text));
    }

    public void showPopup(PopupWindow popupWindow, View view, int x, int y) {
        // Below Android N the popup is pinned to the bottom of the anchor's window. From N on, it
        // is placed at the anchor's screen top plus its height plus y. For example, an anchor at
        // y=75 with height 1845 places the popup at 1920.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAtLocation(view, Gravity.BOTTOM, x, y);
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, location[1] + view.getHeight() + y);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every pending message on the shared static handler, including a queued reload.
        handler.removeCallbacksAndMessages(null);
        if (binding.cdvSeckill != null) {
            binding.cdvSeckill.cancel();
        }
    }

    public class FullCutAdapter extends BaseAdapter {
        public List<SkuItem.DimSkuActDTO> acts;

        public FullCutAdapter(List<SkuItem.DimSkuActDTO> acts) {
            this.acts = acts;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows; the other methods assume the list is non-null.
            return acts != null ? acts.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return acts.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0. The popup's click handler uses the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated and its three views are cached in a ViewHolder tag. A recycled
            // row reuses the cached views and skips the lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_sku_info_full_cut_list_item, null);
                TextView nameView = (TextView) convertView.findViewById(R.id.full_cut_name);
                TextView descView = (TextView) convertView.findViewById(R.id.full_cut_desc);
                LinearLayout itemLayout = (LinearLayout) convertView.findViewById(R.id.full_cut_item);

                holder = new ViewHolder();
                holder.nameView = nameView;
                holder.descView = descView;
                holder.itemLayout = itemLayout;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Codes 10 and 20 render as 满减 and 40 as 满赠, and both show the discount text or an
            // empty string. Any other code hides the row's layout.
            if (acts.get(position).getTypeCode() == 10 ||
                    acts.get(position).getTypeCode() == 20) {
                holder.nameView.setText("满减");
                holder.descView.setText(TextUtils.isEmpty(acts.get(position).getDiscountDesc()) ? "" : acts.get(position).getDiscountDesc());

            } else if (acts.get(position).getTypeCode() == 40) {
                holder.nameView.setText("满赠");
                holder.descView.setText(TextUtils.isEmpty(acts.get(position).getDiscountDesc()) ? "" : acts.get(position).getDiscountDesc());
            } else {
                holder.itemLayout.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * Per-row cache of the name, description and container views, stored as the row view's tag by
     * FullCutAdapter.
     */
    public class ViewHolder {
        public TextView nameView;
        public TextView descView;
        public LinearLayout itemLayout;
    }
}
