/*
 * Builds a PermissionInfoDialog on a Robolectric activity and gives it a listener that records
 * every URL passed to onContentClick. It then feeds notice JSON to setContent and inspects the
 * ClickableSpans on contentTv. A term is linked by matching its text in the content, and notices
 * with no events or with an out-of-range span must still show their text.
 */
package me.ele.youcai.restaurant.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The permission notice: its text with the linked terms, a tap on a term reports that term's link. */
@RunWith(RobolectricTestRunner.class)
public class PermissionInfoDialogTest {

    /**
     * JUnit makes a new test instance for each test, so this list starts empty every time.
     */
    private final List<String> opened = new ArrayList<>();

    /** The dialog showing the given notice, its taps on links recorded in opened. */
    private PermissionInfoDialog show(String json) {
        PermissionInfoDialog dialog = new PermissionInfoDialog(Robolectric.setupActivity(Activity.class));
        dialog.setListener(new PermissionInfoDialog.OnButtonClickListener() {
            @Override
            public void onSure() {
            }

            @Override
            public void onDisagree() {
            }

            @Override
            public void onContentClick(String url) {
                opened.add(url);
            }
        });
        dialog.setContent(json);
        return dialog;
    }

    @Test
    public void termMissingFromTheTextIsNotLinkedAndTheOthersAre() {
        // Only 《隐私政策》 occurs in the content, so exactly one span is made, and clicking it reports
        // the privacy URL.
        PermissionInfoDialog dialog = show("{\"content\":\"请阅读《隐私政策》\",\"events\":["
                + "{\"content\":\"《用户协议》\",\"linkUrl\":\"https://h5.example/agreement\"},"
                + "{\"content\":\"《隐私政策》\",\"linkUrl\":\"https://h5.example/privacy\"}]}");
        Spanned text = (Spanned) dialog.contentTv.getText();
        assertEquals("请阅读《隐私政策》", text.toString());
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(dialog.contentTv);
        assertEquals(List.of("https://h5.example/privacy"), opened);
    }

    @Test
    public void noticeWithoutEventsOrWithARangePastItsEndIsShown() {
        assertEquals("请阅读隐私政策", show("{\"content\":\"请阅读隐私政策\"}").contentTv.getText().toString());
        PermissionInfoDialog dialog = show("{\"content\":\"请阅读隐私政策\",\"events\":["
                + "{\"useRange\":true,\"from\":3,\"len\":10,\"linkUrl\":\"https://h5.example/privacy\"}]}");
        assertEquals("请阅读隐私政策", dialog.contentTv.getText().toString());
    }
}
