package me.ele.youcai.restaurant.bu.user.napos;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import me.ele.router.Router;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.user.login.LoginActivity;

public class ChooseNaposLoginTypeDialog extends Dialog {

    /**
     * This is the host activity that the options navigate from and that dismissal finishes.
     */
    public Activity activity;

    public ChooseNaposLoginTypeDialog(Activity context) {
        super(context, R.style.Dialog);
        this.activity = context;
        setupViews();
    }

    private void setupViews() {
        setContentView(getLayoutInflater().inflate(R.layout.choose_napos_login_type, null));

        findViewById(R.id.tv_login_by_youcai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.open(activity, "youcai://main/main");
                dismiss();
            }
        });
        findViewById(R.id.tv_login_by_napos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.start(activity);
                EventBusUtils.postSticky(new NaposLoginEvent());
                dismiss();
            }
        });

        // Taps outside the dialog are ignored, so it closes through an option, a cancel, or an
        // explicit dismiss, and each of these reaches the finish below.
        setCanceledOnTouchOutside(false);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface di) {
                // The finishing check skips finish when the activity is already closing, for
                // example when the dialog is dismissed during the activity's own teardown.
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        });
    }
}
