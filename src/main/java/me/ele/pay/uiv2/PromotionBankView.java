/*
 * One selectable promotion row inside a payment option, showing the promotion's icon, name and
 * activity text next to a checkbox. A tap flips the checkbox and reports the option to the
 * listener, with the promotion when checking or with null when unchecking. updateChecked syncs the
 * box from the shared selection.
 */
package me.ele.pay.uiv2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.ele.pay.PaySdk;
import me.ele.pay.image.ImageLoader;
import me.ele.pay.model.PayMethodInfo;
import me.ele.pay.model.PayOption;
import me.ele.pay.ui.R2;
import me.ele.pay.ui.util.DensityUtils;
import me.ele.pay.ui.util.TextFormats;

public class PromotionBankView extends LinearLayout implements View.OnClickListener {

    private ImageView bankIcon;

    private TextView bankName;

    private TextView activityText;

    private PayOption payMethod;

    private CheckBox checkBox;

    private PayMethodInfo promotion;

    private PayMethodSelectListener listener;


    public PromotionBankView(Context context) {
        this(context, null);
    }

    public PromotionBankView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PromotionBankView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R2.LayoutIds.payv2_pay_promotion_view_layout, this);

        this.bankIcon = (ImageView) findViewById(R2.ViewIds.promotion_bank_icon);
        this.bankName = (TextView) findViewById(R2.ViewIds.promotion_bank_name);
        this.activityText = (TextView) findViewById(R2.ViewIds.promotion_bank_activity_text);
        this.checkBox = (CheckBox) findViewById(R2.ViewIds.bank_promotion_checkbox);

        // The whole row is clickable. Horizontal padding is set to 15 dp while the layout's
        // vertical padding is kept.
        this.setOnClickListener(this);
        int padding = DensityUtils.dpToPx(context, 15.0F);
        this.setPadding(padding, this.getPaddingTop(), padding, this.getPaddingBottom());
        this.setBackgroundColor(Color.WHITE);
    }

    void setOnSelectPayMethodListener(PayMethodSelectListener listener) {
        this.listener = listener;
    }

    void updateChecked(PayMethodInfo selectedPromotion) {
        // Compares by reference, so only the same PayMethodInfo object checks the box.
        if (this.promotion == selectedPromotion) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }

    void bind(PayOption payOption, PayMethodInfo promotion) {
        this.payMethod = payOption;
        this.promotion = promotion;

        // Load errors are ignored, so the icon keeps whatever drawable it already had.
        PaySdk.getImageLoader().loadImageWithCallback(promotion.getIconUrl(), null, new ImageLoader.ImageLoadCallback() {

            @Override
            public void onImageLoaded(String imageUrl, Drawable drawable) {
                bankIcon.setImageDrawable(drawable);
            }

            @Override
            public void onImageError(String imageUrl, String reason, String detail) {

            }
        });

        // The name is capped at 14 and wrapped after 7 characters. Example: a 12-character name
        // becomes 7 characters, a newline, then 5; a name of 7 or fewer stays on one line.
        String text = TextFormats.truncate(promotion.getName(), 14);
        if (text.length() > 7) {
            text = text.substring(0, 7)
                    + "\n" +
                    text.substring(7);
        }
        bankName.setText(text);
        String promotionText = promotion.getActivityText();
        if (TextUtils.isEmpty(promotionText)) {
            activityText.setVisibility(GONE);
        } else {
            activityText.setVisibility(View.VISIBLE);
            // Activity text appears only when non-empty and is capped at 9.
            promotionText = TextFormats.truncate(promotionText, 9);
            activityText.setText(promotionText);
        }
    }

    @Override
    public void onClick(View view) {
        // The state is read before toggling. An unchecked box now selects this promotion, while a
        // checked one clears it and keeps the option. listener must be set before any tap.
        boolean checked = checkBox.isChecked();
        checkBox.setChecked(!checked);
        if (!checked) {
            listener.onSelectPayMethod(payMethod, promotion);
        } else {
            listener.onSelectPayMethod(payMethod, null);
        }
    }
}
