package me.ele.youcai.restaurant.bu.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.ShopJob;
import me.ele.youcai.restaurant.view.EasyEditText;
import me.ele.youcai.restaurant.view.VerifyCodeEditText;

/** A new mobile registers with an SMS code and a password; the new account then has to add its restaurant. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends ShopJob {

    static final String NEW_MOBILE = "13900000001";

    public RegisterActivityTest() {
        super(false);
    }

    @Test
    public void registersNewMobileWithSmsCode() throws Exception {
        final RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        VerifyCodeEditText phone = screen.findViewById(R.id.et_phone_number);
        phone.setText(NEW_MOBILE);
        phone.countDownTextView.performClick();
        ((EasyEditText) screen.findViewById(R.id.verify_code)).setText(smsCode(NEW_MOBILE));
        ((EasyEditText) screen.findViewById(R.id.et_password0)).setText("abcd1234");
        ((EasyEditText) screen.findViewById(R.id.et_password1)).setText("abcd1234");
        screen.findViewById(R.id.sure).performClick();

        idleUntil(screen::isFinishing);
        assertTrue("register screen still open", screen.isFinishing());
        assertEquals("需要添加店铺信息", ShadowToast.getTextOfLatestToast());
        // the server holds the account: it logs in with the new password (and still has no restaurant: 253)
        assertEquals(253, post("/sso/login", null, "{\"mobile\":\"" + NEW_MOBILE + "\",\"passwd\":\"abcd1234\"}").get("code").getAsInt());
    }

    /** A field whose layout gives it a text shows that text. */
    @Test
    public void easyEditTextShowsTheTextItsLayoutSets() {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        EasyEditText field = new EasyEditText(screen, Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, NEW_MOBILE).build());
        assertEquals(NEW_MOBILE, field.getText());
    }

    /** A focus listener on a field hears the field lose focus when the user moves to the next one. */
    @Test
    public void easyEditTextFocusListenerHearsFocusLeave() {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        EasyEditText password = screen.findViewById(R.id.et_password0);
        List<Boolean> heard = new ArrayList<>();
        password.setOnFocusChangeListener((v, hasFocus) -> heard.add(hasFocus));
        password.getEditText().requestFocus();
        ((EasyEditText) screen.findViewById(R.id.et_password1)).getEditText().requestFocus();
        assertEquals(List.of(true, false), heard);
    }
}
