/*
 * Lets the user pick an address from a list and returns it to the calling activity only when the
 * server places it in a delivery zone. onViewCreated builds the API client, adapter and list
 * wiring, then calls search(null). search chooses among a nearby-address lookup, a keyword search
 * near the current coordinates, or a keyword-only search. Each response clears the shared adapter
 * and refills it; in delivery mode a nearby lookup also lists the restaurant's own delivery
 * address first. Tapping a row sends its coordinates to locateZone, and finishWithAddress either
 * sets the activity result and finishes or shows a toast.
 */
package me.ele.youcai.restaurant.bu.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.ele.components.progressbar.ContentLoadingProgressWheel;
import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.TrackedFragment;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.LocationApi;
import me.ele.youcai.restaurant.model.Address;
import me.ele.youcai.restaurant.model.Restaurant;
import me.ele.youcai.restaurant.utils.LocationHelper;
import me.ele.youcai.restaurant.utils.UiUtils;

import retrofit2.Response;

public class LocationFragment extends TrackedFragment {

    /**
     * Default mode. onViewCreated overwrites mode from the arguments, and only MODE_DELIVERY
     * changes behaviour, by adding the restaurant's address in loadRestaurantAddress.
     */
    public final static int MODE_SELECT = 101;
    public final static int MODE_DELIVERY = 102;

    public static final String VIEW_TYPE_KEY = "viewType";

    @BindView(R.id.location_recycler)
    EMRecyclerView recycler;

    @BindView(R.id.location_progress)
    ContentLoadingProgressWheel progress;
    /**
     * Not bound by the view binder. onViewCreated takes it from the recycler's empty view, and the
     * search callbacks write their messages into it.
     */
    TextView emptyText;

    LocationApi searchApi;

    /**
     * Backing list handed to the adapter in onViewCreated.
     */
    private final List<Address> addresses = new ArrayList<>();
    private LocationAdapter adapter;

    @Inject
    UserSession userManager;

    private int mode = MODE_SELECT;

    private void validateAddress(Address address) {
        // The progress text is shown while the zone lookup runs. Whatever the outcome, control
        // ends in finishWithAddress.
        searchApi.locateZone(address.getLocation().getLatitude(), address.getLocation().getLongitude(), new BaseResponseCallback<List<Integer>>(getActivity(), getString(R.string.switching_please_wait), false) {
            @Override
            public void onSuccessButNull(Response response, int code, String message) {
                super.onSuccessButNull(response, code, message);
                // An empty body counts as no zone.
                finishWithAddress(address, false, -1);
            }

            @Override
            public void onSuccess(List<Integer> data, Response response, int code, String message) {
                // Worked cases: a 200 with [37] gives validated true and zoneId 37. A 200 with [0]
                // gives false and zoneId 0, so the toast shows. An empty list gives false and
                // zoneId -1.
                super.onSuccess(data, response, code, message);
                // a positive first id means the address lies in a delivery zone
                finishWithAddress(address, code == 200 && data.size() > 0 && data.get(0) > 0, CollectionUtils.isEmpty(data) ? -1 : data.get(0));
            }

            @Override
            public void onFailureHttpError(Response response, int code, String message) {
                super.onFailureHttpError(response, code, message);
                finishWithAddress(address, false, -1);
            }
        });
    }

    /**
     * Returns the choice through the activity's own launching intent, adding "address" and
     * "zoneId" extras, with RESULT_OK, then closes the activity. A rejected address only shows a
     * long toast, and the list stays open.
     */
    private void finishWithAddress(Address address, boolean validated, int zoneId) {
        if (validated) {
            Intent data = getActivity().getIntent();
            data.putExtra("address", address);
            data.putExtra("zoneId", zoneId);
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        } else {
            ToastUtils.showLong(R.string.address_have_no_zone);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the callback on the LocationHelper instance for this activity, so the helper
        // holds none once this fragment is gone.
        LocationHelper.getInstance(getActivity()).setCallback(null);
    }

    /**
     * An empty keyword means browse nearby; a non-empty one means search. If either coordinate is
     * exactly 0, the location counts as unknown. An empty keyword then only clears the list and
     * returns, while a keyword falls back to searching without coordinates.
     */
    public void search(final String keyword) {
        double latitude = LocationHelper.getInstance(getActivity()).getLatitude(), longitude = LocationHelper.getInstance(getActivity()).getLongitude();
        if (StringUtils2.isEmpty(keyword)) {
            // The empty view is hidden so no stale message shows while the list is blank or
            // loading.
            adapter.clear();
            recycler.getEmptyView().setVisibility(View.GONE);
            // The 0.0f literal widens to double 0.0, so this is an exact zero test on each
            // coordinate.
            if (latitude == 0.0f || longitude == 0.0f) {
                return;
            }
        }
        // Reached with either a keyword, or an empty keyword plus known coordinates; the adapter
        // keeps the keyword it was given.
        adapter.setKeyword(keyword);
        progress.show();
        if (!TextUtils.isEmpty(keyword)) {
            if (latitude == 0.0f || longitude == 0.0f) {
                // No coordinates, so search by keyword alone.
                searchApi.searchPlaceByKeyword(keyword, new BaseResponseCallback<List<Address>>(this.getActivity()) {
                    @Override
                    public void onSuccessButNull(Response response, int code, String message) {
                        super.onSuccessButNull(response, code, message);
                        adapter.clear();
                        if (StringUtils2.isEmpty(keyword)) {
                            loadRestaurantAddress();
                        }
                        if (StringUtils2.isEmpty(keyword)) {
                            emptyText.setText(R.string.failure_get_result);
                        } else {
                            emptyText.setText(R.string.no_search_result);
                        }
                    }

                    @Override
                    public void onSuccess(List<Address> data, Response response, int code, String message) {
                        super.onSuccess(data, response, code, message);
                        progress.setVisibility(View.GONE);
                        // Each success clears the adapter first, so results replace earlier ones
                        // rather than being appended.
                        adapter.clear();
                        if (StringUtils2.isEmpty(keyword)) {
                            loadRestaurantAddress();
                        }
                        if (data != null && data.size() > 0) {
                            adapter.addAll(data);
                        } else {
                            if (StringUtils2.isEmpty(keyword)) {
                                emptyText.setText(R.string.failure_get_result);
                            } else {
                                emptyText.setText(R.string.no_search_result);
                            }
                        }
                    }

                    @Override
                    public void onFailureHttpError(Response response, int code, String message) {
                        super.onFailureHttpError(response, code, message);
                        emptyText.setText(R.string.failure_get_result);
                        adapter.clear();
                        if (StringUtils2.isEmpty(keyword)) {
                            loadRestaurantAddress();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Hides the progress wheel however the request ended.
                        super.onFinish();
                        progress.hide();
                    }
                });
            } else {
                // Coordinates known, so run the keyword search around the current position.
                searchApi.searchPlace(latitude, longitude, keyword, new BaseResponseCallback<List<Address>>(this.getActivity()) {
                    @Override
                    public void onSuccessButNull(Response response, int code, String message) {
                        super.onSuccessButNull(response, code, message);
                        // An empty body clears the list and shows the no-result text for a
                        // keyword, or the failure text otherwise.
                        adapter.clear();
                        if (StringUtils2.isEmpty(keyword)) {
                            loadRestaurantAddress();
                        }
                        if (StringUtils2.isEmpty(keyword)) {
                            emptyText.setText(R.string.failure_get_result);
                        } else {
                            emptyText.setText(R.string.no_search_result);
                        }
                    }

                    @Override
                    public void onSuccess(List<Address> data, Response response, int code, String message) {
                        super.onSuccess(data, response, code, message);
                        progress.setVisibility(View.GONE);
                        adapter.clear();
                        if (StringUtils2.isEmpty(keyword)) {
                            loadRestaurantAddress();
                        }
                        if (data != null && data.size() > 0) {
                            adapter.addAll(data);
                        } else {
                            if (StringUtils2.isEmpty(keyword)) {
                                emptyText.setText(R.string.failure_get_result);
                            } else {
                                emptyText.setText(R.string.no_search_result);
                            }
                        }
                    }

                    @Override
                    public void onFailureHttpError(Response response, int code, String message) {
                        super.onFailureHttpError(response, code, message);
                        emptyText.setText(R.string.failure_get_result);
                        adapter.clear();
                        if (StringUtils2.isEmpty(keyword)) {
                            loadRestaurantAddress();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        progress.hide();
                    }
                });
            }
        } else {
            // Empty keyword with coordinates: list addresses near the current position.
            searchApi.getNearbyAddresses(latitude, longitude, new BaseResponseCallback<List<Address>>(this.getActivity()) {
                @Override
                public void onSuccessButNull(Response response, int code, String message) {
                    super.onSuccessButNull(response, code, message);
                    adapter.clear();
                    if (StringUtils2.isEmpty(keyword)) {
                        loadRestaurantAddress();
                    }
                    if (StringUtils2.isEmpty(keyword)) {
                        emptyText.setText(R.string.failure_get_result);
                    } else {
                        emptyText.setText(R.string.no_search_result);
                    }
                }

                @Override
                public void onSuccess(List<Address> data, Response response, int code, String message) {
                    super.onSuccess(data, response, code, message);
                    progress.setVisibility(View.GONE);
                    // The clear comes before loadRestaurantAddress, so in delivery mode the
                    // restaurant's own address is the first row and the nearby results follow it.
                    // For example, two results give three rows.
                    adapter.clear();
                    if (StringUtils2.isEmpty(keyword)) {
                        loadRestaurantAddress();
                    }
                    // With no results, any row added by loadRestaurantAddress still shows, and the
                    // empty text is set to the failure message.
                    if (data != null && data.size() > 0) {
                        adapter.addAll(data);
                    } else {
                        if (StringUtils2.isEmpty(keyword)) {
                            emptyText.setText(R.string.failure_get_result);
                        } else {
                            emptyText.setText(R.string.no_search_result);
                        }
                    }
                }

                @Override
                public void onFailureHttpError(Response response, int code, String message) {
                    super.onFailureHttpError(response, code, message);
                    // On an HTTP error the list holds at most the restaurant address, and only in
                    // delivery mode.
                    emptyText.setText(R.string.failure_get_result);
                    adapter.clear();
                    if (StringUtils2.isEmpty(keyword)) {
                        loadRestaurantAddress();
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    progress.hide();
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_location, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mode comes from the "intArgument" int. A missing key yields 0, which matches neither
        // constant, so the restaurant row is never added.
        mode = getArguments().getInt("intArgument");
        // Hidden until a request starts.
        progress.hide();
        // The API client and adapter must exist before the search(null) call at the end, which
        // uses both.
        searchApi = YcApiService.createService(LocationApi.class);
        adapter = new LocationAdapter(getActivity(), addresses);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        // Load-more paging is off; each request replaces the whole list.
        recycler.setEnableLoadMore(false);

        // Any scroll state change hides the soft keyboard tied to the recycler's window.
        recycler.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                UiUtils.hideKeyboardForToken(getActivity(), recycler.getWindowToken());
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        adapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Address>() {
            @Override
            public void onItemClick(View view, int position, Address data) {
                selectAddress(view, position, data);
            }

            // Reads the row from the adapter by position rather than using the passed item, then
            // starts the zone check.
            public void selectAddress(View v, int position, Address data) {
                Address address = adapter.getItem(position);
                validateAddress(address);
            }
        });

        // Must be set before search(null), because its callbacks write to emptyText.
        emptyText = (TextView) recycler.getEmptyView().findViewById(R.id.tv_empty);

        // Initial load with no keyword: nearby addresses if the location is known, otherwise an
        // empty list.
        search(null);
    }

    /**
     * Adds nothing unless the session has a restaurant whose delivery detail address is non-empty.
     * The row's full text joins address and detail with no separator, e.g. "Main St" and "No. 5"
     * give "Main StNo. 5".
     */
    private void loadRestaurantAddress() {
        // in delivery mode the restaurant's own delivery address is listed as well
        if (mode == MODE_DELIVERY) {
            Restaurant restaurant = userManager.getRestaurant();
            if (restaurant != null && (StringUtils2.isNotEmpty(restaurant.getDeliveryAddressInfo().getDetailAddress()))) {
                Address store = new Address(restaurant.getDeliveryAddressInfo().getAddress(), (restaurant.getDeliveryAddressInfo().getAddress() + restaurant.getDeliveryAddressInfo().getDetailAddress()), restaurant.getDeliveryAddressInfo().getLatitude(), restaurant.getDeliveryAddressInfo().getLongitude(), restaurant.getDeliveryAddressInfo().getDetailAddress());
                // The row is flagged as the receiver address and given the restaurant's consignee
                // and mobile, so a chosen row carries contact details.
                store.setIsReceiverAddress(true);
                store.setConsignee(restaurant.getConsignee());
                store.setMobile(restaurant.getMobile());
                // Appended at the adapter's current end; each caller clears the adapter just
                // before.
                adapter.add(store);
            }
        }
    }
}
