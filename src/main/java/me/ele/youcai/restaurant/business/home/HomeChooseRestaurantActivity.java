/*
 * Lists the user's restaurant chains and lets the user confirm one. onCreate builds a single
 * adapter that two parts share: the callback that fills it from the getRestaurantChains request,
 * and the listener on the confirm button, which also gets the same LoginApi instance. The callback
 * also receives the current restaurant's id, or -1 when there is none. The static accessors return
 * the login flag and the activity itself.
 */
package me.ele.youcai.restaurant.business.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import javax.inject.Inject;

import me.ele.router.Route;
import me.ele.router.RouterAlias;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.LoginApi;

@Route(patterns = {":B{isLoginChoose}"})
@RouterAlias("youcai://main/chooseRestaurant")
public class HomeChooseRestaurantActivity extends TrackedActivity {
    public static final String loginChooseExtra = "isLoginChoose";
    public boolean loginChoose;
    @BindView(R.id.rv_restaurant)
    public RecyclerView restaurantListView;
    @Inject
    public UserSession restaurantManager;
    @BindView(R.id.tv_sure)
    public TextView sureTv;

    public static boolean isLoginChoose(HomeChooseRestaurantActivity activity) {
        return activity.loginChoose;
    }

    public static Activity getHostActivity(HomeChooseRestaurantActivity activity) {
        return activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_restaurant);
        setStatusBarColor(-1);
        setTitle("门店列表");
        // Defaults to true when the launching Intent carries no flag.
        this.loginChoose = getIntent().getBooleanExtra(loginChooseExtra, true);
        ChooseRestaurantAdapter adapter = new ChooseRestaurantAdapter(this);
        this.restaurantListView.setLayoutManager(new LinearLayoutManager(this));
        this.restaurantListView.addItemDecoration(new RestaurantRowGapDecoration(this));
        this.restaurantListView.setAdapter(adapter);
        // Stays -1 when the session has no restaurant yet.
        int selectedRestaurantId = -1;
        if (this.restaurantManager.getRestaurant() != null) {
            selectedRestaurantId = this.restaurantManager.getRestaurant().getId();
        }
        LoginApi loginApi = YcApiService.createService(LoginApi.class);
        // The request is sent after the list is set up, so the callback fills the adapter that is
        // already attached to the view.
        loginApi.getRestaurantChains(new RestaurantChainsCallback(this, this, getString(R.string.loading), adapter, selectedRestaurantId));
        this.sureTv.setOnClickListener(new ConfirmRestaurantClickListener(this, adapter, loginApi));
    }
}
