/*
 * Lets the user turn Alipay password-free payment on or off for one merchant id and user id,
 * through PaySdk sign, unsign and querySignStatus. The last known status is cached in private
 * SharedPreferences and shown at once on resume, then replaced by the server's answer. Moving the
 * switch or tapping the row runs toggleSign, which shows a loading indicator and calls the SDK. On
 * success it stores the new status; on any failure it restores the cached one. updateStatus keeps
 * signStatus, the preference and the views in step.
 */
package me.ele.pay.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import me.ele.foundation.Application;
import me.ele.naivetoast.NaiveToast;
import me.ele.pay.PaySdk;
import me.ele.pay.model.SignResult;
import me.ele.pay.model.SignStatus;
import me.ele.pay.model.UnsignResult;
import me.ele.tracker.Tracker;

public class AlipayNopassFragment extends Fragment {

    private static final String PREFS_NAME = "me.ele.pay.alipaynopasss";

    private View rootView;
    private TextView enabledText;
    private TextView disabledText;
    private SwitchCompat signSwitch;

    private SharedPreferences prefs;

    private String merchantId;
    private String userId;

    /**
     * True from the start of a sign or unsign call until its end is reported while resumed;
     * onResume uses it to hide a loading indicator whose end arrived while paused.
     */
    private boolean pendingChange;
    /**
     * Null until the first cache load or server answer, then ENABLED or DISABLED.
     */
    private SignStatus signStatus;

    private LoadingCallback loadingListener;

    public void setLoadingListener(LoadingCallback loadingListener) {
        this.loadingListener = loadingListener;
    }

    public static AlipayNopassFragment newInstance(String merchantId, String userId) {
        Bundle args = new Bundle();
        args.putString("merchantId", merchantId);
        args.putString("userId", userId);
        AlipayNopassFragment fragment = new AlipayNopassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        merchantId = bundle.getString("merchantId");
        userId = bundle.getString("userId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R2.LayoutIds.activity_alipay_nopass, container, false);
        // Prefs and arguments are set up here, before onResume calls loadStatus and
        // querySignStatus, which depend on them.
        prefs = getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        readArguments();
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        enabledText = (TextView)view.findViewById(R2.ViewIds.pay_alipay_nopass_enabled);
        disabledText = (TextView)view.findViewById(R2.ViewIds.pay_alipay_nopass_disabled);
        signSwitch = (SwitchCompat)view.findViewById(R2.ViewIds.pay_switch);
        rootView = view.findViewById(R2.ViewIds.pay_alipay_nopass_view);

        signSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // updateStatus and loadStatus call setChecked, which fires this listener. They set
                // signStatus first, so their changes match it and return here; only a user flip
                // that differs from the status starts a toggle.
                if (isChecked == (signStatus == SignStatus.ENABLED)) {
                    return;
                }
                toggleSign();
                Map<String, Object> data = new HashMap<>();
                data.put("status", isChecked ? 1 : 0);
                // Records the requested state: 1 when the switch was turned on, 0 when it was
                // turned off.
                Tracker.trackEvent(String.valueOf(3955), PREFS_NAME, data);
            }
        });
        // A tap on the row also toggles, but sends no tracking event.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSign();
            }
        });
    }

    /**
     * Does nothing when the status is unchanged; otherwise saves it, then sets the text and the
     * switch position to match.
     */
    private void updateStatus(SignStatus status) {
        if (signStatus == status) {
            return;
        }
        signStatus = status;
        saveStatus();
        if (status == SignStatus.ENABLED) {
            enabledText.setVisibility(View.VISIBLE);
            disabledText.setVisibility(View.GONE);
            signSwitch.setChecked(true);
        } else {
            enabledText.setVisibility(View.GONE);
            disabledText.setVisibility(View.VISIBLE);
            signSwitch.setChecked(false);
        }
    }

    private void saveStatus() {
        prefs.edit().putBoolean("status", signStatus == SignStatus.ENABLED).apply();
    }

    /**
     * Reads the cached status, treating a missing value as DISABLED. If it equals the current
     * status, only the switch is reset, which undoes a user flip after a failed call.
     */
    private void loadStatus() {
        SignStatus status = prefs.getBoolean("status", false) ? SignStatus.ENABLED : SignStatus.DISABLED;
        if (status != signStatus) {
            updateStatus(status);
        } else {
            signSwitch.setChecked(status == SignStatus.ENABLED);
        }
    }


    /**
     * When no status is known yet, the cache is loaded first so the choice between unsign and sign
     * has a value. Example: cache true and signStatus null give ENABLED, so a tap calls unsign,
     * and SUCCESS then stores DISABLED.
     */
    private void toggleSign() {
        if (signStatus == null) {
            loadStatus();
        }
        notifyLoadingStart();
        if (signStatus == SignStatus.ENABLED) {
            PaySdk.unsign(merchantId, userId, new PaySdk.Callback<UnsignResult>() {
                @Override
                public void onSuccess(UnsignResult result) {
                    notifyLoadingEnd();
                    if (result == UnsignResult.SUCCESS) {
                        updateStatus(SignStatus.DISABLED);
                        showToast("解约成功");
                    } else {
                        loadStatus();
                        showToast("解约失败");
                    }
                }

                @Override
                public void onFailure(String code, String message) {
                    notifyLoadingEnd();
                    loadStatus();
                    showToast(message);
                }
            });
        } else {
            PaySdk.sign(getActivity(), merchantId, userId, new PaySdk.Callback<SignResult>() {
                @Override
                public void onSuccess(SignResult result) {
                    notifyLoadingEnd();
                    if (result == SignResult.SUCCESS) {
                        updateStatus(SignStatus.ENABLED);
                        showToast("签约成功");
                    } else {
                        loadStatus();
                        showToast("签约失败");
                    }
                }

                @Override
                public void onFailure(String code, String message) {
                    notifyLoadingEnd();
                    loadStatus();
                    showToast(message);
                }
            });
        }
    }

    /**
     * Uses the listener set through setLoadingListener first, otherwise the host activity if it
     * implements LoadingCallback.
     */
    private void notifyLoadingStart(){
        pendingChange = true;
        if(loadingListener != null){
            loadingListener.showLoading();
        }else if(getActivity() instanceof LoadingCallback){
            ((LoadingCallback)getActivity()).showLoading();
        }
    }

    /**
     * Skipped while the fragment is not resumed, which leaves pendingChange true so onResume calls
     * this again.
     */
    private void notifyLoadingEnd(){
        if(!isResumed()){
            return;
        }
        pendingChange = false;
        if(loadingListener != null){
            loadingListener.hideLoading();
        }else if(getActivity() instanceof LoadingCallback){
            ((LoadingCallback)getActivity()).hideLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker.trackPage("me.ele.pay.ui.AlipayNopassFragment", null);
        // The cached status fills the views at once, and the server query then replaces it if it
        // differs.
        loadStatus();
        querySignStatus();
        if (pendingChange) {
            notifyLoadingEnd();
        }
    }

    private void querySignStatus() {
        PaySdk.querySignStatus(merchantId, userId, new PaySdk.Callback<SignStatus>() {
            @Override
            public void onSuccess(SignStatus status) {
                updateStatus(status);
            }

            @Override
            public void onFailure(String code, String message) {
                showToast(message);
            }
        });
    }

    /**
     * Uses the application context and a duration of 2000 ms.
     */
    private void showToast(String message) {
        NaiveToast.makeText(Application.getApplicationContext(), message, 2000).show();
    }
}
