/*
 * Converts between Android layout resource IDs, the root-view tags of the form layout/<name>_0,
 * and binding-variable indices. getDataBinder takes a layout ID and a single root view, confirms
 * that the view's tag names that same layout, and then builds the matching binding class around
 * the view. getLayoutId runs the other way, turning a tag string back into its layout ID, and
 * convertBrIdToString looks up a variable index in a fixed name table. The mapper keeps no
 * per-call state, so the methods can be called in any order. A layout must appear in both switch
 * statements with identical tag text, or one direction of the lookup fails.
 */
package android.databinding;

import android.view.View;

import me.ele.youcai.restaurant.databinding.ActivityChoiceStoreBinding;
import me.ele.youcai.restaurant.databinding.AfterSalesDetailItemBinding;
import me.ele.youcai.restaurant.databinding.SkuSupplierItemBinding;
import me.ele.youcai.restaurant.databinding.CartItemActivityBinding;
import me.ele.youcai.restaurant.databinding.CartItemBinding;
import me.ele.youcai.restaurant.databinding.CartItemFooterBinding;
import me.ele.youcai.restaurant.databinding.CartFullGiftTipsBinding;
import me.ele.youcai.restaurant.databinding.CartItemHeaderBinding;
import me.ele.youcai.restaurant.databinding.CouponTicketBinding;
import me.ele.youcai.restaurant.databinding.DialogMultiFormatBinding;
import me.ele.youcai.restaurant.databinding.FragmentSkuCommentBinding;
import me.ele.youcai.restaurant.databinding.FragmentSkuInfoBinding;
import me.ele.youcai.restaurant.databinding.ImageTextBinding;
import me.ele.youcai.restaurant.databinding.ItemBaseSkuBinding;
import me.ele.youcai.restaurant.databinding.ItemCouponBinding;
import me.ele.youcai.restaurant.databinding.ItemFirstCategoryBinding;
import me.ele.youcai.restaurant.databinding.OrderDetailItemBinding;
import me.ele.youcai.restaurant.databinding.OrderSkuItemBinding;
import me.ele.youcai.restaurant.databinding.ItemSecondCategoryBinding;
import me.ele.youcai.restaurant.databinding.ItemStoreBinding;
import me.ele.youcai.restaurant.databinding.OrderDetailStatusBinding;
import me.ele.youcai.restaurant.databinding.OrderItemFullGiftTipBinding;
import me.ele.youcai.restaurant.databinding.OrderListItemBinding;
import me.ele.youcai.restaurant.databinding.ProductItemBinding;
import me.ele.youcai.restaurant.databinding.SkuCommentItemBinding;
import me.ele.youcai.restaurant.databinding.SkuCommentListHeaderBinding;
import me.ele.youcai.restaurant.databinding.SkuCommentSummaryBinding;

/**
 * One instance can serve every layout listed here, because its only data are the constant tag
 * strings and the static name table below.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;

  public DataBinderMapper() {
  }

  /**
   * Returns a binding for the view inflated from layoutId, or null when layoutId matches none of
   * the cases below. Each case applies the same two-step guard before constructing: a missing tag
   * throws RuntimeException, and a tag that names a different layout throws
   * IllegalArgumentException with the received value in its message. For example, layoutId
   * cart_item with tag layout/cart_item_0 yields a new CartItemBinding, while the same ID with tag
   * layout/cart_item_header_0 throws. The component argument goes to the binding constructor
   * unchanged.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    switch(layoutId) {
      case me.ele.youcai.restaurant.R.layout.activity_choice_store: {
        // The tag is read once and used for both checks. Calling equals on the string literal
        // means a tag of any other type, such as an Integer, is simply reported as invalid.
        Object tag = view.getTag();
        // Checked before the equality test so that an untagged view gets its own exception type
        // and message, distinct from a view tagged for another layout.
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/activity_choice_store_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_choice_store is invalid. Received: " + tag);
        }
        // The binding is built only after both checks pass, so a binding class only ever receives
        // a view whose tag matches its own layout.
        return new ActivityChoiceStoreBinding(component, view);
      }
      case me.ele.youcai.restaurant.R.layout.after_sales_detail_item: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/after_sales_detail_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for after_sales_detail_item is invalid. Received: " + tag);
        }
        return new AfterSalesDetailItemBinding(component, view);
      }
      case me.ele.youcai.restaurant.R.layout.cart_item: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/cart_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for cart_item is invalid. Received: " + tag);
        }
        return new CartItemBinding(component, view);
      }
      case me.ele.youcai.restaurant.R.layout.cart_item_activity: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/cart_item_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for cart_item_activity is invalid. Received: " + tag);
        }
        return new CartItemActivityBinding(component, view);
      }
      case me.ele.youcai.restaurant.R.layout.cart_item_footer: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/cart_item_footer_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for cart_item_footer is invalid. Received: " + tag);
        }
        return new CartItemFooterBinding(component, view);
      }
      // Binding class names do not always mirror the layout name. This layout builds
      // CartFullGiftTipsBinding, coupon_ticket_view builds CouponTicketBinding, and
      // item_order_detail builds OrderDetailItemBinding, so a rename on either side must be
      // matched here.
      case me.ele.youcai.restaurant.R.layout.cart_item_full_gift_tips: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/cart_item_full_gift_tips_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for cart_item_full_gift_tips is invalid. Received: " + tag);
        }
        return new CartFullGiftTipsBinding(component, view);
      }
      case me.ele.youcai.restaurant.R.layout.cart_item_header: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/cart_item_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for cart_item_header is invalid. Received: " + tag);
        }
        return new CartItemHeaderBinding(component, view);
      }
      case me.ele.youcai.restaurant.R.layout.coupon_ticket_view: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/coupon_ticket_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for coupon_ticket_view is invalid. Received: " + tag);
        }
        return new CouponTicketBinding(component, view);
      }
      case me.ele.youcai.restaurant.R.layout.dialog_multi_format: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/dialog_multi_format_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_multi_format is invalid. Received: " + tag);
        }
        return new DialogMultiFormatBinding(component, view);
      }
      case me.ele.youcai.restaurant.R.layout.fragment_sku_comment: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/fragment_sku_comment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_sku_comment is invalid. Received: " + tag);
        }
        return new FragmentSkuCommentBinding(component, view);
      }
      case me.ele.youcai.restaurant.R.layout.fragment_sku_info: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/fragment_sku_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_sku_info is invalid. Received: " + tag);
        }
        return new FragmentSkuInfoBinding(component, view);
      }
      case me.ele.youcai.restaurant.R.layout.image_text: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/image_text_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for image_text is invalid. Received: " + tag);
        }
        return new ImageTextBinding(component, view);
      }
      case me.ele.youcai.restaurant.R.layout.item_base_sku: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_base_sku_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_base_sku is invalid. Received: " + tag);
        }
        return new ItemBaseSkuBinding(component, view);
      }
      case me.ele.youcai.restaurant.R.layout.item_coupon: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_coupon_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_coupon is invalid. Received: " + tag);
        }
        return new ItemCouponBinding(component, view);
      }
      case me.ele.youcai.restaurant.R.layout.item_first_category: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_first_category_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_first_category is invalid. Received: " + tag);
        }
        return new ItemFirstCategoryBinding(component, view);
      }
      case me.ele.youcai.restaurant.R.layout.item_order_detail: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_order_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_order_detail is invalid. Received: " + tag);
        }
        return new OrderDetailItemBinding(component, view);
      }
      case me.ele.youcai.restaurant.R.layout.item_order_sku: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_order_sku_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_order_sku is invalid. Received: " + tag);
        }
        return new OrderSkuItemBinding(component, view);
      }
      case me.ele.youcai.restaurant.R.layout.item_second_category: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_second_category_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_second_category is invalid. Received: " + tag);
        }
        return new ItemSecondCategoryBinding(component, view);
      }
      case me.ele.youcai.restaurant.R.layout.item_store: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_store_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_store is invalid. Received: " + tag);
        }
        return new ItemStoreBinding(component, view);
      }
      case me.ele.youcai.restaurant.R.layout.order_detail_status: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/order_detail_status_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_detail_status is invalid. Received: " + tag);
        }
        return new OrderDetailStatusBinding(component, view);
      }
      case me.ele.youcai.restaurant.R.layout.order_item_full_gift_tip: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/order_item_full_gift_tip_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_item_full_gift_tip is invalid. Received: " + tag);
        }
        return new OrderItemFullGiftTipBinding(component, view);
      }
      case me.ele.youcai.restaurant.R.layout.order_list_item: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/order_list_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_list_item is invalid. Received: " + tag);
        }
        return new OrderListItemBinding(component, view);
      }
      case me.ele.youcai.restaurant.R.layout.product_item: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/product_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for product_item is invalid. Received: " + tag);
        }
        return new ProductItemBinding(component, view);
      }
      case me.ele.youcai.restaurant.R.layout.sku_comment_item: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/sku_comment_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for sku_comment_item is invalid. Received: " + tag);
        }
        return new SkuCommentItemBinding(component, view);
      }
      case me.ele.youcai.restaurant.R.layout.sku_comment_list_header: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/sku_comment_list_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for sku_comment_list_header is invalid. Received: " + tag);
        }
        return new SkuCommentListHeaderBinding(component, view);
      }
      case me.ele.youcai.restaurant.R.layout.sku_comment_summary: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/sku_comment_summary_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for sku_comment_summary is invalid. Received: " + tag);
        }
        return new SkuCommentSummaryBinding(component, view);
      }
      case me.ele.youcai.restaurant.R.layout.sku_supplier_item: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/sku_supplier_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for sku_supplier_item is invalid. Received: " + tag);
        }
        return new SkuSupplierItemBinding(component, view);
      }
    }
    // Reached only for a layout ID with no case above. Callers receive null rather than an
    // exception, so they must check the result.
    return null;
  }

  /**
   * Variant for a layout with several root views. No layout is mapped here, so it returns null for
   * every combination of views and layoutId.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: each string here must equal, character for
   * character, the literal that its layout's case expects. A layout added to one switch but not
   * this one can be bound but not looked up from its tag. Returns 0 for a null tag and for any
   * unknown tag, for example layout/cart_item without the _0 suffix.
   */
  public int getLayoutId(String tag) {
    // Needed because switching on a null String throws NullPointerException in Java. The guard
    // turns that case into the same 0 result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    switch(tag) {
      case "layout/cart_item_header_0": 
        return me.ele.youcai.restaurant.R.layout.cart_item_header;
      case "layout/sku_comment_item_0": 
        return me.ele.youcai.restaurant.R.layout.sku_comment_item;
      case "layout/item_second_category_0": 
        return me.ele.youcai.restaurant.R.layout.item_second_category;
      case "layout/image_text_0": 
        return me.ele.youcai.restaurant.R.layout.image_text;
      case "layout/item_store_0": 
        return me.ele.youcai.restaurant.R.layout.item_store;
      case "layout/item_base_sku_0": 
        return me.ele.youcai.restaurant.R.layout.item_base_sku;
      case "layout/sku_comment_summary_0": 
        return me.ele.youcai.restaurant.R.layout.sku_comment_summary;
      case "layout/item_order_sku_0": 
        return me.ele.youcai.restaurant.R.layout.item_order_sku;
      case "layout/order_detail_status_0": 
        return me.ele.youcai.restaurant.R.layout.order_detail_status;
      case "layout/fragment_sku_info_0": 
        return me.ele.youcai.restaurant.R.layout.fragment_sku_info;
      case "layout/item_coupon_0": 
        return me.ele.youcai.restaurant.R.layout.item_coupon;
      case "layout/coupon_ticket_view_0": 
        return me.ele.youcai.restaurant.R.layout.coupon_ticket_view;
      case "layout/cart_item_footer_0": 
        return me.ele.youcai.restaurant.R.layout.cart_item_footer;
      case "layout/product_item_0": 
        return me.ele.youcai.restaurant.R.layout.product_item;
      case "layout/after_sales_detail_item_0": 
        return me.ele.youcai.restaurant.R.layout.after_sales_detail_item;
      case "layout/dialog_multi_format_0": 
        return me.ele.youcai.restaurant.R.layout.dialog_multi_format;
      case "layout/activity_choice_store_0": 
        return me.ele.youcai.restaurant.R.layout.activity_choice_store;
      case "layout/fragment_sku_comment_0": 
        return me.ele.youcai.restaurant.R.layout.fragment_sku_comment;
      case "layout/cart_item_full_gift_tips_0": 
        return me.ele.youcai.restaurant.R.layout.cart_item_full_gift_tips;
      case "layout/order_list_item_0": 
        return me.ele.youcai.restaurant.R.layout.order_list_item;
      case "layout/cart_item_0": 
        return me.ele.youcai.restaurant.R.layout.cart_item;
      case "layout/item_first_category_0": 
        return me.ele.youcai.restaurant.R.layout.item_first_category;
      case "layout/cart_item_activity_0": 
        return me.ele.youcai.restaurant.R.layout.cart_item_activity;
      case "layout/sku_supplier_item_0": 
        return me.ele.youcai.restaurant.R.layout.sku_supplier_item;
      case "layout/order_item_full_gift_tip_0": 
        return me.ele.youcai.restaurant.R.layout.order_item_full_gift_tip;
      case "layout/item_order_detail_0": 
        return me.ele.youcai.restaurant.R.layout.item_order_detail;
      case "layout/sku_comment_list_header_0": 
        return me.ele.youcai.restaurant.R.layout.sku_comment_list_header;
    }
    // Android resource IDs are nonzero, so 0 as the not-found value cannot collide with a real
    // layout.
    return 0;
  }

  /**
   * Maps a binding-variable index to its name by position in InnerBrLookup.sKeys: 0 gives _all, 6
   * gives item, and 17 gives viewModel. Any index outside 0 through 17, such as -1 or 18, returns
   * null instead of throwing ArrayIndexOutOfBoundsException.
   */
  public String convertBrIdToString(int id) {
    // The upper bound follows the array length, so adding a name to sKeys widens the accepted
    // range automatically.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Nested holder class, so the name table is created when the class is first used, on the first
   * convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * The index of each name is the number convertBrIdToString accepts for it, with _all at 0 and
     * the remaining names in alphabetical order. Inserting a name shifts every later index by one,
     * so an index held elsewhere would then resolve to a different name.
     */
    static String[] sKeys = new String[]{
        "_all",
        "basket",
        "cartManager",
        "comment",
        "content",
        "description",
        "item",
        "itemViewModel",
        "model",
        "name",
        "order",
        "sku",
        "spu",
        "spuDetail",
        "summary",
        "supplier",
        "ticket",
        "viewModel"};
  }
}
