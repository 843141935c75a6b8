/*
 * Ties ModifyMobileActivity's view fields and click handlers to its layout. The constructor finds
 * each view by id, writes it into the activity's public fields and attaches the two listeners.
 * unbind undoes all of this. Each instance can be unbound only once, and the views it looks up
 * must already be in the window.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.EasyEditText;
import me.ele.youcai.restaurant.view.VerifyCodeEditText;

public class ModifyMobileActivity_ViewBinding implements Unbinder {
    public ModifyMobileActivity target;
    /**
     * Kept only so unbind can detach the listeners that were attached to these views.
     */
    public View telVerifyCodeView;
    public View sureView;

    @UiThread
    public ModifyMobileActivity_ViewBinding(ModifyMobileActivity target) {
        // The window's decor view is the root of the search, so the content view must be set
        // before this runs or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyMobileActivity_ViewBinding(ModifyMobileActivity target, View source) {
        this.target = target;
        // ButterKnife's required lookups throw if the id is missing or the view has the wrong
        // type. The quoted text names the field in that error message.
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'phoneNumber'", VerifyCodeEditText.class);
        target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verifyCode'", EasyEditText.class);
        target.voiceCodeTipView = Utils.findRequiredViewAsType(source, R.id.tv_voice_code_tip, "field 'voiceCodeTipView'", TextView.class);
        // A single lookup serves both the mobileCodeView field and the click handler, so the
        // listener is attached to exactly the view the field points at.
        View view = Utils.findRequiredView(source, R.id.tv_tel_verify_code, "field 'mobileCodeView' and method 'onTelVerifyCodeClick'");
        target.mobileCodeView = Utils.castView(view, R.id.tv_tel_verify_code, "field 'mobileCodeView'", TextView.class);
        this.telVerifyCodeView = view;
        view.setOnClickListener(new ModifyMobileActivity_ViewBinding$1(this, target));
        view = Utils.findRequiredView(source, R.id.sure, "field 'submitView' and method 'onSureClick'");
        target.submitView = Utils.castView(view, R.id.sure, "field 'submitView'", TextView.class);
        this.sureView = view;
        view.setOnClickListener(new ModifyMobileActivity_ViewBinding$2(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyMobileActivity target = this.target;
        // Nulling target below makes a second unbind land here and throw instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.phoneNumber = null;
        target.verifyCode = null;
        target.voiceCodeTipView = null;
        target.mobileCodeView = null;
        target.submitView = null;
        // Detaching the listeners drops their references to the activity. Without this, a view
        // that outlives the screen would still point at it.
        this.telVerifyCodeView.setOnClickListener(null);
        this.telVerifyCodeView = null;
        this.sureView.setOnClickListener(null);
        this.sureView = null;
    }
}
