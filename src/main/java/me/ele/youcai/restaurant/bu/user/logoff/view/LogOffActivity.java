/*
 * Runs the account log-off screen and acts as the LogOffView for a LogOffPresenter created in
 * onCreate. The presenter gets the warning text as laid out in the view, and log-off starts when
 * the apply button is tapped. Results come back through the LogOffView callbacks. A failure shows
 * a dialog with the reason, the service phone and the working hours, which are read from
 * AppSettings with string-resource fallbacks. Every method first asks InstantFixClassMap for a
 * replacement; if one is returned, the call is dispatched to it and the local body is skipped.
 */
package me.ele.youcai.restaurant.bu.user.logoff.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.AppSettings;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.logoff.presenter.LogOffPresenter;
import me.ele.youcai.restaurant.utils.UiUtils;
import me.ele.youcai.restaurant.view.CustomToolBar;

public class LogOffActivity extends TrackedActivity implements View.OnClickListener, LogOffView {

    @BindView(R.id.toolbar)
    public CustomToolBar toolBar;
    @BindView(R.id.tv_warm_with_number)
    public TextView warmTV;
    @BindView(R.id.tv_apply)
    public TextView applyTV;
    /**
     * Created in onCreate with this activity as both context and view, so it stays null until
     * onCreate has run.
     */
    public LogOffPresenter presenter;
    public Dialog failDialog;

    public LogOffActivity() {
        InstantFixClassMap.get(1134, 7702);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(1134, 7703);
        if (change != null) {
            change._access$dispatch(7703, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logoff);
        // The presenter must exist before initViews, because initViews calls
        // presenter.showWarmText; the bound view fields must also be set by then, since initViews
        // dereferences all three.
        presenter = new LogOffPresenter(this, this);
        initViews();
    }

    private void initViews() {
        IncrementalChange change = InstantFixClassMap.get(1134, 7704);
        if (change != null) {
            change._access$dispatch(7704, this);
            return;
        }
        applyTV.setOnClickListener(this);
        // The back button finishes the activity through its own listener rather than through this
        // class's onClick.
        toolBar.setBackOnclickListener(new View.OnClickListener() {
            {
                InstantFixClassMap.get(1135, 7712);
            }

            @Override
            public void onClick(View v) {
                IncrementalChange change = InstantFixClassMap.get(1135, 7713);
                if (change != null) {
                    change._access$dispatch(7713, this, v);
                    return;
                }
                finish();
            }
        });
        // Hands the warning text currently in the layout to the presenter; setWarmText is the
        // LogOffView hook through which replacement text is written back into warmTV.
        presenter.showWarmText(warmTV.getText().toString());
    }

    public static void start(Context context) {
        IncrementalChange change = InstantFixClassMap.get(1134, 7705);
        if (change != null) {
            change._access$dispatch(7705, context);
            return;
        }
        context.startActivity(new Intent(context, LogOffActivity.class));
    }

    @Override
    public void showFailDialog(int failType, String failMsg) {
        IncrementalChange change = InstantFixClassMap.get(1134, 7706);
        if (change != null) {
            // The int is boxed because the dispatch call takes its arguments as objects.
            change._access$dispatch(7706, this, new Integer(failType), failMsg);
            return;
        }
        View view = inflateView(R.layout.dialog_logoff_fail);
        TextView tvReason = (TextView) view.findViewById(R.id.tv_fail_reason);
        TextView tvIKnow = (TextView) view.findViewById(R.id.tv_iknow);
        TextView tvPhoneNumber = (TextView) view.findViewById(R.id.tv_phone_number);
        TextView tvWorkTime = (TextView) view.findViewById(R.id.tv_work_time);
        // Looks up "service_phone" under the "me.ele.youcai.restaurant" settings name, falling
        // back to the customer-service string resource; the working time is read the same way with
        // the "service_time" key.
        String servicePhone = AppSettings.getString("me.ele.youcai.restaurant", "service_phone",
                getString(R.string.tel_customer_service));
        String workTime = AppSettings.getString("me.ele.youcai.restaurant", "service_time",
                getString(R.string.work_time));
        tvPhoneNumber.setText(servicePhone);
        tvWorkTime.setText(workTime);
        tvReason.setText(failMsg);
        // Both dialog taps are routed to this activity's onClick, which tells them apart by view
        // id.
        tvIKnow.setOnClickListener(this);
        tvPhoneNumber.setOnClickListener(this);
        failDialog = new Dialog(this, R.style.LogOutDialog);
        failDialog.setContentView(view);
        // A touch outside the dialog does not close it, but the back key still does because the
        // dialog stays cancelable.
        failDialog.setCanceledOnTouchOutside(false);
        failDialog.setCancelable(true);
        failDialog.show();
    }

    @Override
    public void onLogOffCompleted() {
        IncrementalChange change = InstantFixClassMap.get(1134, 7707);
        if (change != null) {
            change._access$dispatch(7707, this);
            return;
        }
    }

    @Override
    public void setWarmText(String warm) {
        IncrementalChange change = InstantFixClassMap.get(1134, 7708);
        if (change != null) {
            change._access$dispatch(7708, this, warm);
            return;
        }
        warmTV.setText(warm);
    }

    private View inflateView(int layoutId) {
        IncrementalChange change = InstantFixClassMap.get(1134, 7709);
        if (change != null) {
            // Unlike the void methods, the replacement's result is returned here, cast to View.
            return (View) change._access$dispatch(7709, this, new Integer(layoutId));
        }
        // With a null parent, the layout params declared on the inflated root are not applied; the
        // view is attached later by Dialog.setContentView.
        return getLayoutInflater().inflate(layoutId, null);
    }

    private void dialPhone(String phoneNumber) {
        IncrementalChange change = InstantFixClassMap.get(1134, 7710);
        if (change != null) {
            change._access$dispatch(7710, this, phoneNumber);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the tel: URI filled in and does not place the call
        // itself.
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        IncrementalChange change = InstantFixClassMap.get(1134, 7711);
        if (change != null) {
            change._access$dispatch(7711, this, v);
            return;
        }
        // Dispatches on the clicked view's id; ids that are not listed fall through and nothing
        // happens.
        switch (v.getId()) {
            case R.id.toolbar:
                finish();
                break;
            case R.id.tv_apply:
                presenter.logOff();
                break;
            case R.id.tv_iknow:
                // tv_iknow exists only inside the failure dialog, so failDialog has been assigned
                // by showFailDialog whenever this branch runs.
                failDialog.dismiss();
                break;
            case R.id.tv_phone_number:
                // The phone number in the dialog hands dialing off to UiUtils.dialServicePhone
                // with this activity as context.
                UiUtils.dialServicePhone(LogOffActivity.this);
                break;
        }
    }
}
