package me.ele.youcai.restaurant.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A list adapter whose rows use the adapter's bound view fields: each row shows its own item, also when recycled. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseListAdapterTest {

    @Test
    public void recycledRowShowsItsOwnItem() {
        RowAdapter adapter = new RowAdapter();
        adapter.setList(Arrays.asList("白菜", "土豆", "大米"));
        ListView list = new ListView(adapter.getContext());
        View first = adapter.getView(0, null, list);
        View second = adapter.getView(1, null, list);
        // the list scrolls: the first row leaves the screen and comes back for the third item
        adapter.getView(2, first, list);
        assertEquals("大米", ((TextView) first).getText().toString());
        assertEquals("土豆", ((TextView) second).getText().toString());
    }

    public static class RowAdapter extends BaseListAdapter<String> {
        TextView name;

        RowAdapter() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public View newView(ViewGroup parent) {
            return inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }

        @Override
        public void bindView(int position, View convertView, ViewGroup parent, String item) {
            name.setText(item);
        }
    }

    /** What ButterKnife generates for RowAdapter's field. */
    public static class RowAdapter_ViewBinding implements Unbinder {
        private RowAdapter target;

        public RowAdapter_ViewBinding(RowAdapter target, View source) {
            this.target = target;
            target.name = (TextView) source.findViewById(android.R.id.text1);
        }

        @Override
        public void unbind() {
            target.name = null;
            target = null;
        }
    }
}
