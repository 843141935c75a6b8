/*
 * Maps layout resource IDs to data binding objects and back, and maps binding-variable indices to
 * their names. getDataBinder picks the binding class for a layout ID and hands the view to that
 * class's static bind method. getLayoutId turns a root tag of the form layout/<name>_0 into its
 * layout ID, and convertBrIdToString reads a fixed name table by position. None of the methods
 * keeps state between calls, so they can be called in any order.
 */
package android.databinding;

import android.view.View;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.databinding.AfterSalesDetailItemBinding;
import me.ele.youcai.restaurant.databinding.CartItemBinding;
import me.ele.youcai.restaurant.databinding.CartItemFooterBinding;
import me.ele.youcai.restaurant.databinding.CartItemHeaderBinding;
import me.ele.youcai.restaurant.databinding.CouponTicketViewBinding;
import me.ele.youcai.restaurant.databinding.FragmentSkuInfoBinding;
import me.ele.youcai.restaurant.databinding.ImageTextBinding;
import me.ele.youcai.restaurant.databinding.ItemFirstCategoryBinding;
import me.ele.youcai.restaurant.databinding.ItemOrderSkuBinding;
import me.ele.youcai.restaurant.databinding.ItemSecondCategoryBinding;
import me.ele.youcai.restaurant.databinding.OrderDetailStatusBinding;
import me.ele.youcai.restaurant.databinding.OrderListItemBinding;
import me.ele.youcai.restaurant.databinding.ProductItemBinding;
import me.ele.youcai.restaurant.databinding.SearchResultItemBinding;
import me.ele.youcai.restaurant.databinding.SkuCommentItemBinding;
import me.ele.youcai.restaurant.databinding.SkuCommentListHeaderBinding;
import me.ele.youcai.restaurant.databinding.SkuCommentSummaryBinding;
import me.ele.youcai.restaurant.databinding.SkuSupplierItemBinding;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;

  public DataBinderMapper() {
  }

  /**
   * Chooses the binding purely by layoutId and leaves any check of the view to the binding class's
   * bind method. Arguments reach bind in the order view, then component. A layoutId with no case
   * falls through to the null return below.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    switch(layoutId) {
      case R.layout.after_sales_detail_item: {
        return AfterSalesDetailItemBinding.bind(view, bindingComponent);
      }
      case R.layout.cart_item: {
        return CartItemBinding.bind(view, bindingComponent);
      }
      case R.layout.cart_item_footer: {
        return CartItemFooterBinding.bind(view, bindingComponent);
      }
      case R.layout.cart_item_header: {
        return CartItemHeaderBinding.bind(view, bindingComponent);
      }
      case R.layout.coupon_ticket_view: {
        return CouponTicketViewBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_sku_info: {
        return FragmentSkuInfoBinding.bind(view, bindingComponent);
      }
      case R.layout.image_text: {
        return ImageTextBinding.bind(view, bindingComponent);
      }
      case R.layout.item_first_category: {
        return ItemFirstCategoryBinding.bind(view, bindingComponent);
      }
      case R.layout.item_order_sku: {
        return ItemOrderSkuBinding.bind(view, bindingComponent);
      }
      case R.layout.item_second_category: {
        return ItemSecondCategoryBinding.bind(view, bindingComponent);
      }
      case R.layout.order_detail_status: {
        return OrderDetailStatusBinding.bind(view, bindingComponent);
      }
      case R.layout.order_list_item: {
        return OrderListItemBinding.bind(view, bindingComponent);
      }
      case R.layout.product_item: {
        return ProductItemBinding.bind(view, bindingComponent);
      }
      case R.layout.search_result_item: {
        return SearchResultItemBinding.bind(view, bindingComponent);
      }
      case R.layout.sku_comment_item: {
        return SkuCommentItemBinding.bind(view, bindingComponent);
      }
      case R.layout.sku_comment_list_header: {
        return SkuCommentListHeaderBinding.bind(view, bindingComponent);
      }
      case R.layout.sku_comment_summary: {
        return SkuCommentSummaryBinding.bind(view, bindingComponent);
      }
      case R.layout.sku_supplier_item: {
        return SkuSupplierItemBinding.bind(view, bindingComponent);
      }
    }
    // Null, rather than an exception, signals an unmapped layout, so callers need a null check.
    return null;
  }

  /**
   * Multi-root variant with package access only. No layout is mapped for it, so it returns null
   * for any views and layoutId passed.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    return null;
  }

  /**
   * Tag strings must match the layout names exactly, including the _0 suffix, and each tag listed
   * here has a matching case in getDataBinder. Null and unknown tags both return 0, which no
   * Android resource ID uses. The null guard comes first because switching on a null String throws
   * NullPointerException.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    switch(tag) {
      case "layout/cart_item_header_0": {
        return R.layout.cart_item_header;
      }
      case "layout/sku_comment_item_0": {
        return R.layout.sku_comment_item;
      }
      case "layout/item_second_category_0": {
        return R.layout.item_second_category;
      }
      case "layout/image_text_0": {
        return R.layout.image_text;
      }
      case "layout/search_result_item_0": {
        return R.layout.search_result_item;
      }
      case "layout/sku_comment_summary_0": {
        return R.layout.sku_comment_summary;
      }
      case "layout/item_order_sku_0": {
        return R.layout.item_order_sku;
      }
      case "layout/order_detail_status_0": {
        return R.layout.order_detail_status;
      }
      case "layout/fragment_sku_info_0": {
        return R.layout.fragment_sku_info;
      }
      case "layout/coupon_ticket_view_0": {
        return R.layout.coupon_ticket_view;
      }
      case "layout/cart_item_footer_0": {
        return R.layout.cart_item_footer;
      }
      case "layout/product_item_0": {
        return R.layout.product_item;
      }
      case "layout/after_sales_detail_item_0": {
        return R.layout.after_sales_detail_item;
      }
      case "layout/order_list_item_0": {
        return R.layout.order_list_item;
      }
      case "layout/cart_item_0": {
        return R.layout.cart_item;
      }
      case "layout/item_first_category_0": {
        return R.layout.item_first_category;
      }
      case "layout/sku_supplier_item_0": {
        return R.layout.sku_supplier_item;
      }
      case "layout/sku_comment_list_header_0": {
        return R.layout.sku_comment_list_header;
      }
    }
    return 0;
  }

  /**
   * Returns the name at position id in sKeys, or null for any id outside 0 through 10. For
   * example, 0 gives _all, 4 gives item and 10 gives ticket, while 11 or -1 give null.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Nested holder class, so the table is built on first access from convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * A name's index is its position, with _all fixed at 0 and the rest in alphabetical order.
     * Inserting an entry renumbers every name after it.
     */
    static String[] sKeys = new String[]{
        "_all"
            ,"comment"
            ,"content"
            ,"description"
            ,"item"
            ,"name"
            ,"order"
            ,"sku"
            ,"summary"
            ,"supplier"
            ,"ticket"};
  }
}
