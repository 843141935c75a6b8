/*
 * Shows a dialog that cannot be cancelled by an outside touch, lists restaurants, and reports the
 * user's choice to a ChooseNaposRestaurantListener. The constructor copies the list and runs init,
 * which inflates the layout, fills RestaurantAdapter, and then sizes and wires the list and the
 * skip link. A row tap stores that row's tagged NaposRestaurantResult in selectedResult and
 * enables the sure button; pressing sure forwards the result, and the skip link calls
 * onSkipSsoLogin. Any dismissal finishes the host activity, so the dialog and the activity close
 * together.
 */
package me.ele.youcai.restaurant.bu.user.napos;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.ArrayList;
import java.util.List;

import me.ele.wp.common.commonutils.ViewUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseListAdapter;
import me.ele.youcai.restaurant.model.NaposRestaurantResult;
import me.ele.youcai.restaurant.view.RichTextView;

public class ChooseNaposRestaurantDialog extends Dialog {

    public ListView listView;
    public RestaurantAdapter adapter;
    public List<NaposRestaurantResult> restaurants;
    public ChooseNaposRestaurantListener listener;
    public NaposRestaurantResult selectedResult;
    public View sureButton;
    public Activity activity;

    public ChooseNaposRestaurantDialog(Activity activity, List<NaposRestaurantResult> restaurantResults) {
        super(activity, R.style.Dialog);
        InstantFixClassMap.get(1049, 7378);
        this.activity = activity;
        // A null list becomes an empty one; otherwise the entries are copied into a new ArrayList,
        // so later changes to the caller's list do not reach the adapter.
        this.restaurants = restaurantResults == null ? new ArrayList<NaposRestaurantResult>() : new ArrayList<>(restaurantResults);
        init();
    }

    private void init() {
        IncrementalChange change = InstantFixClassMap.get(1049, 7379);
        if (change != null) {
            change._access$dispatch(7379, new Object[] { this });
            return;
        }
        View v = getLayoutInflater().inflate(R.layout.choose_napos_restaurant, null);
        setContentView(v);
        listView = (ListView) v.findViewById(R.id.lv_restaurant);
        sureButton = v.findViewById(R.id.sure);
        adapter = new RestaurantAdapter(getContext());
        // The adapter must be filled before setupList, because adjustListHeight sizes the list
        // from adapter.getCount().
        adapter.addList(restaurants);
        setupList();
        setupLoginButton(v);

        setOnDismissListener(new OnDismissListener() {
            {
                InstantFixClassMap.get(1088, 7501);
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                IncrementalChange change = InstantFixClassMap.get(1088, 7502);
                if (change != null) {
                    change._access$dispatch(7502, new Object[] { this, dialog });
                    return;
                }
                // Closing the dialog by any means, including the back key, ends the activity that
                // hosts it.
                finishActivity();
            }
        });

        sureButton.setOnClickListener(new View.OnClickListener() {
            {
                InstantFixClassMap.get(1065, 7418);
            }

            @Override
            public void onClick(View v) {
                IncrementalChange change = InstantFixClassMap.get(1065, 7419);
                if (change != null) {
                    change._access$dispatch(7419, new Object[] { this, v });
                    return;
                }
                // Both must be set: before setListener is called, or before a row is picked, the
                // tap does nothing. This handler never dismisses the dialog itself.
                if (listener != null && selectedResult != null) {
                    listener.onRestaurantChosen(selectedResult);
                }
            }
        });

        // Because outside touches are ignored, a stray tap cannot dismiss the dialog and, through
        // the dismiss listener, finish the activity.
        setCanceledOnTouchOutside(false);
    }

    private void setupList() {
        IncrementalChange change = InstantFixClassMap.get(1049, 7380);
        if (change != null) {
            change._access$dispatch(7380, new Object[] { this });
            return;
        }
        // Two separate spacer views are created because a view can have only one parent; they pad
        // the top and bottom of the list by 10dp each. They are added before setAdapter, which
        // older Android versions require.
        listView.addHeaderView(createHeaderView());
        listView.addFooterView(createHeaderView());
        listView.setAdapter(adapter);
        adjustListHeight(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            {
                InstantFixClassMap.get(1063, 7415);
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IncrementalChange change = InstantFixClassMap.get(1063, 7416);
                if (change != null) {
                    change._access$dispatch(7416, new Object[] { this, parent, view, new Integer(position), new Long(id) });
                    return;
                }
                // The selection is read from the row's tag rather than from restaurants by
                // position, since position also counts the header row. The spacer rows carry no
                // tag, so tapping one sets selectedResult to null, and the sure button then does
                // nothing.
                selectedResult = (NaposRestaurantResult) view.getTag();
                sureButton.setEnabled(true);
            }
        });
    }

    private void setupLoginButton(View DialogView) {
        IncrementalChange change = InstantFixClassMap.get(1049, 7381);
        if (change != null) {
            change._access$dispatch(7381, new Object[] { this, DialogView });
            return;
        }
        RichTextView skipSsoLogin = (RichTextView) DialogView.findViewById(R.id.tv_skip_sso_login);
        skipSsoLogin.setOnClickListener(new View.OnClickListener() {
            {
                InstantFixClassMap.get(1042, 7361);
            }

            @Override
            public void onClick(View v) {
                IncrementalChange change = InstantFixClassMap.get(1042, 7362);
                if (change != null) {
                    change._access$dispatch(7362, new Object[] { this, v });
                    return;
                }
                if (listener != null) {
                    listener.onSkipSsoLogin();
                }
            }
        });
    }

    /**
     * Sets the list height to fit all rows, up to a maximum. For three items the height is three
     * item heights, plus two size_10dp gaps, plus two times 20dp in pixels. If that exceeds
     * choose_restaurant_list_max_height, the maximum is used and the list scrolls. With no items,
     * the gap term becomes minus one gap. The layout params are cast to LinearLayout.LayoutParams,
     * so the list's parent must be a LinearLayout. The change applies because it runs from the
     * constructor, before the dialog is first laid out.
     */
    private void adjustListHeight(ListView listView2) {
        IncrementalChange change = InstantFixClassMap.get(1049, 7382);
        if (change != null) {
            change._access$dispatch(7382, new Object[] { this, listView2 });
            return;
        }
        int itemCount = adapter.getCount();
        Resources resources = getContext().getResources();

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listView2.getLayoutParams();

        // Each getDimension result is truncated to int before it is multiplied, so the rounding
        // loss grows with the item count.
        int listHeight = (int) resources.getDimension(R.dimen.choose_restaurant_item_height) * itemCount + (itemCount - 1) * (int) resources.getDimension(
                         R.dimen.size_10dp) + ViewUtils.dp2px(getContext(), 20.0F) * 2;
        int listMaxHeight = (int) resources.getDimension(R.dimen.choose_restaurant_list_max_height);

        if (listHeight <= listMaxHeight) {
            layoutParams.height = listHeight;
        } else {
            layoutParams.height = listMaxHeight;
        }
    }

    private View createHeaderView() {
        IncrementalChange change = InstantFixClassMap.get(1049, 7383);
        if (change != null) {
            return (View) change._access$dispatch(7383, new Object[] { this });
        }
        View view = new View(getContext());
        // The spacer fills the list's width and is 10dp tall, converted to pixels.
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dp2px(getContext(), 10.0F)));
        return view;
    }

    private void finishActivity() {
        IncrementalChange change = InstantFixClassMap.get(1049, 7384);
        if (change != null) {
            change._access$dispatch(7384, new Object[] { this });
            return;
        }
        // The finishing check stops finish from being called a second time when the activity is
        // already closing, for example when the dismissal follows the activity's own finish.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.finish();
    }

    public void setListener(ChooseNaposRestaurantListener listener) {
        IncrementalChange change = InstantFixClassMap.get(1049, 7385);
        if (change != null) {
            change._access$dispatch(7385, new Object[] { this, listener });
            return;
        }
        this.listener = listener;
    }

    /**
     * onRestaurantChosen is called from the sure button with the selected entry, and
     * onSkipSsoLogin from the skip link.
     */
    public interface ChooseNaposRestaurantListener {
        void onRestaurantChosen(NaposRestaurantResult result);

        void onSkipSsoLogin();
    }

    /**
     * Because this is an inner class, it builds rows from choose_restaurant_item with the dialog's
     * own getLayoutInflater.
     */
    public class RestaurantAdapter extends BaseListAdapter {
        public RestaurantAdapter(Context context) {
            super(context);
            InstantFixClassMap.get(1069, 7429);
        }

        @Override
        public View newView(ViewGroup parent) {
            IncrementalChange change = InstantFixClassMap.get(1069, 7430);
            return change != null ? (View) change._access$dispatch(7430, new Object[] { this, parent }) : getLayoutInflater().inflate(R.layout.choose_restaurant_item, parent, false);
        }

        public void bindItem(int position, View view, ViewGroup parent, NaposRestaurantResult restaurantResult) {
            IncrementalChange change = InstantFixClassMap.get(1069, 7431);
            if (change != null) {
                change._access$dispatch(7431, new Object[] { this, new Integer(position), view, parent, restaurantResult });
                return;
            }
            TextView tvRestaurantName = (TextView) view.findViewById(R.id.tv_text);
            tvRestaurantName.setText(restaurantResult.getName());
            // This tag is what the item-click listener reads back as selectedResult.
            view.setTag(restaurantResult);
        }

        @Override
        public void bindView(int position, View view, ViewGroup parent, Object obj) {
            IncrementalChange change = InstantFixClassMap.get(1069, 7432);
            if (change != null) {
                change._access$dispatch(7432, new Object[] { this, new Integer(position), view, parent, obj });
                return;
            }
            // bindView casts every item to NaposRestaurantResult, so the adapter must hold only
            // those.
            bindItem(position, view, parent, (NaposRestaurantResult) obj);
        }
    }
}
