/*
 * Dialog that fetches one coupon's details and shows them as a list of formatted lines. The
 * constructor inflates the layout, attaches a CouponDetailAdapter to the list view and starts the
 * request. loadDetail chooses the instance endpoint or the plain detail endpoint of OrderApi from
 * the online flag. On success the callback goes through applyCouponDetail to fillCouponDetail,
 * which builds the strings and hands them to the adapter. The sure button dismisses the dialog,
 * and every method forwards to an IncrementalChange when InstantFixClassMap returns one.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.ArrayList;
import java.util.List;

import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseListAdapter;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.OrderApi;
import retrofit2.Response;

public class CouponDetailDialog extends Dialog implements View.OnClickListener {
  /**
   * Has to be an Activity, because loadDetail casts it for BaseResponseCallback; any other Context
   * throws ClassCastException there.
   */
  public Context context;
  public CouponDetailAdapter adapter;
  public ListView listView;
  public String couponCode;
  /**
   * Chooses the endpoint: true calls getCouponInstanceDetail, false calls getCouponDetail.
   */
  public boolean online;

  /**
   * Static bridge that lets the anonymous callback reach the private fillCouponDetail of a given
   * dialog.
   */
  public static void applyCouponDetail(CouponDetailDialog dialog, CouponBookingInfo info) {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2280, 12916);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(12916, dialog, info);
    } else {
      dialog.fillCouponDetail(info);
    }
  }

  public CouponDetailDialog(Context context, String couponCode, boolean online) {
    super(context, R.style.Dialog);
    InstantFixClassMap.get(2280, 12906);
    this.context = context;
    this.couponCode = couponCode;
    this.online = online;
    // Order matters: initViews assigns listView before the adapter is set on it, and the adapter
    // is created before loadDetail starts the request, so a reply never finds adapter null.
    initViews();
    adapter = new CouponDetailAdapter(getContext());
    listView.setAdapter(adapter);
    loadDetail();
  }

  private void initViews() {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2280, 12907);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(12907, this);
    } else {
      // Inflated with no parent and set as the dialog content; list_view and sure are then found
      // inside this root.
      View root = getLayoutInflater().inflate(R.layout.coupon_detail, null);
      setContentView(root);
      listView = ButterKnife.findById(root, R.id.list_view);
      TextView sureView = ButterKnife.findById(root, R.id.sure);
      sureView.setOnClickListener(this);
    }
  }

  private void loadDetail() {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2280, 12908);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(12908, this);
    } else {
      OrderApi orderApi = YcApiService.createService(OrderApi.class);
      BaseResponseCallback callback =
          new BaseResponseCallback((Activity) context, this.context.getString(R.string.loading)) {
            @Override
            public void onSuccess(Object data, Response response, int statusCode,
                String message) {
              IncrementalChange incrementalChange = InstantFixClassMap.get(2266, 12850);
              if (incrementalChange != null) {
                incrementalChange._access$dispatch(12850, this, data, response,
                    new Integer(statusCode), message);
              } else {
                // The response data is cast to CouponBookingInfo; any other type throws
                // ClassCastException here.
                handleCoupon((CouponBookingInfo) data, response, statusCode, message);
              }
            }

            public void handleCoupon(CouponBookingInfo data, Response response, int statusCode,
                String message) {
              IncrementalChange incrementalChange = InstantFixClassMap.get(2266, 12849);
              if (incrementalChange != null) {
                incrementalChange._access$dispatch(12849, this, data, response,
                    new Integer(statusCode), message);
              } else {
                applyCouponDetail(CouponDetailDialog.this, data);
              }
            }
          };
      if (online) {
        orderApi.getCouponInstanceDetail(couponCode, callback);
      } else {
        orderApi.getCouponDetail(couponCode, callback);
      }
    }
  }

  private void fillCouponDetail(CouponBookingInfo couponBookingInfo) {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2280, 12909);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(12909, this, couponBookingInfo);
    } else {
      // Lines are added in a fixed order: code, suppliers, payment mode, first-order limit, goods
      // limit, then zones. Empty parts are skipped, but one zone line is always added.
      List<String> stringList = new ArrayList<>();
      if (StringUtils2.isNotEmpty(couponBookingInfo.getCouponCode())) {
        stringList.add(getFormattedString(R.string.coupon_id, couponBookingInfo.getCouponCode()));
      }
      addListItem(stringList, R.string.coupon_supplier, couponBookingInfo.getSupplierNames());
      // Online pay wins when both flags are set; when neither is set, no payment line is added.
      if (couponBookingInfo.isOnlinePay()) {
        stringList.add(getStringRes(R.string.coupon_online_pay));
      } else if (couponBookingInfo.isOfflinePay()) {
        stringList.add(getStringRes(R.string.coupon_offline_pay));
      }
      if (couponBookingInfo.isLimitFirstOrder()) {
        stringList.add(getStringRes(R.string.coupon_first_order));
      }
      String limitString = describeLimit(couponBookingInfo);
      if (StringUtils2.isNotEmpty(limitString)) {
        stringList.add(getFormattedString(R.string.coupon_limit_goods, limitString));
      }
      // The zone count picks the wording. A count of 0 gives coupon_supplier_none. Any other count
      // up to 2 gives coupon_supplier_few, negatives included. A count of 3 or more gives
      // coupon_supplier_many. The last two join getZoneNames with 、, so a count of 2 with names A
      // and B fills the few format with A、B.
      if (couponBookingInfo.getZoneCount() == 0) {
        stringList.add(getStringRes(R.string.coupon_supplier_none));
      } else if (couponBookingInfo.getZoneCount() <= 2) {
        stringList.add(getFormattedString(R.string.coupon_supplier_few, TextUtils.join("、",
            couponBookingInfo.getZoneNames())));
      } else {
        stringList.add(getFormattedString(R.string.coupon_supplier_many, TextUtils.join("、",
            couponBookingInfo.getZoneNames())));
      }
      // Replaces the adapter's contents with the lines built above.
      adapter.setList(stringList);
    }
  }

  private String describeLimit(CouponBookingInfo bookingInfo) {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2280, 12910);
    if (incrementalChange != null) {
      return (String) incrementalChange._access$dispatch(12910, this, bookingInfo);
    }
    // Maps the goods scope code. 2 joins the bracketed category names, 3 joins the plain category
    // names, and 4 gives the fixed part_goods text. Any other code returns an empty string, which
    // fillCouponDetail skips.
    int limitType = bookingInfo.getLimitGoodsScope();
    if (limitType == 2) {
      return getFormattedString(R.string.limit_category, TextUtils.join("、",
          bookingInfo.getBracketedCategoryNames()));
    } else if (limitType == 3) {
      return getFormattedString(R.string.limit_area, TextUtils.join("、",
          bookingInfo.getCategoryNames()));
    } else if (limitType == 4) {
      return getStringRes(R.string.part_goods);
    }
    return "";
  }

  private void addListItem(List<String> stringList, @StringRes int res, List<String> names) {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2280, 12911);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(12911, this, stringList, new Integer(res), names);
    } else if (CollectionUtils.isNotEmpty(names)) {
      stringList.add(getFormattedString(res, TextUtils.join("、", names)));
    }
  }

  private String getStringRes(@StringRes int resId) {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2280, 12912);
    return (incrementalChange != null) ? (String) incrementalChange._access$dispatch(12912, this,
        new Integer(resId)) : context.getString(resId);
  }

  /**
   * args are handed to Context.getString as the resource's format arguments.
   */
  private String getFormattedString(@StringRes int resId, Object... args) {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2280, 12913);
    return (incrementalChange != null) ? (String) incrementalChange._access$dispatch(12913, this,
        new Integer(resId), args) : context.getString(resId, args);
  }

  @Override
  public void onClick(View v) {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2280, 12914);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(12914, this, v);
      return;
    }
    dismiss();
  }

  /**
   * Builds the dialog, which starts loading at once, and shows it.
   */
  public static void showCouponDialog(Context context, String couponId, boolean online) {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2280, 12915);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(12915, context, couponId, new Boolean(online));
    } else {
      new CouponDetailDialog(context, couponId, online).show();
    }
  }

  /**
   * Inner, non-static class, so newView can use the enclosing dialog's getLayoutInflater.
   */
  public class CouponDetailAdapter extends BaseListAdapter {

    public CouponDetailAdapter(Context context) {
      super(context);
      InstantFixClassMap.get(2348, 13222);
    }

    @Override
    public View newView(ViewGroup parent) {
      IncrementalChange incrementalChange = InstantFixClassMap.get(2348, 13223);
      if (incrementalChange != null) {
        return (View) incrementalChange._access$dispatch(13223, this, parent);
      }
      // Inflated against parent with attachToRoot false, so the ListView adds the row itself.
      return getLayoutInflater().inflate(R.layout.coupon_detail_list_item, parent, false);
    }

    public void bindText(int position, View view, ViewGroup parent, String info) {
      IncrementalChange incrementalChange = InstantFixClassMap.get(2348, 13224);
      if (incrementalChange != null) {
        incrementalChange._access$dispatch(13224, this, new Integer(position), view, parent, info);
      } else {
        TextView textView = (TextView) ButterKnife.findById(view, R.id.tv_text);
        textView.setText(info);
      }
    }

    @Override
    public void bindView(int position, View view, ViewGroup parent, Object obj) {
      IncrementalChange incrementalChange = InstantFixClassMap.get(2348, 13225);
      if (incrementalChange != null) {
        incrementalChange._access$dispatch(13225, this, new Integer(position), view, parent, obj);
      } else {
        // Every item comes from fillCouponDetail's list of strings, so this cast holds for lists
        // set by this dialog.
        bindText(position, view, parent, (String) obj);
      }
    }
  }
}
