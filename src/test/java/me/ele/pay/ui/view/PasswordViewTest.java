/*
 * Appends seven digits one at a time to the PasswordView's text, then checks that the text stops
 * at six and the listener fired exactly once with "123456".
 */
package me.ele.pay.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The pay password's six boxes: typing fills them and hands the password on once. */
@RunWith(RobolectricTestRunner.class)
public class PasswordViewTest {

    @Test
    public void typingPastSixDigitsSubmitsThePasswordOnce() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PasswordView view = new PasswordView(activity);
        List<String> typed = new ArrayList<>();
        // Collects every value handed to the listener, so a second call would show up as a second
        // element.
        view.setOnPasswordTypedListener(typed::add);
        for (char digit : "1234567".toCharArray()) {
            view.getText().append(digit);
        }
        assertEquals("123456", view.getText().toString());
        assertEquals(List.of("123456"), typed);
    }
}
