/*
 * Shows an address-picking screen: it hosts a LocationFragment in the container layout and puts a
 * YcSearchView in the action bar in place of the title. Callers open it through start with an
 * optional bundle. Its "viewType" extra is read in onCreate and decides both the fragment's mode
 * and the search hint. Each edit of the search text is passed straight to the fragment's search,
 * so the fragment must exist before the search view is attached.
 */
package me.ele.youcai.restaurant.bu.location;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.view.YcSearchView;

public class LocationActivity extends TrackedActivity implements YcSearchView.OnQueryTextListener {

    public LocationActivity() {
        super();
        InstantFixClassMap.get(2182, 12444);
    }

    /**
     * Opens the screen for a result that comes back to the given fragment. Any bundle entries,
     * such as "viewType", are copied onto the intent as extras.
     */
    public static void start(Fragment fragment, int requestCode, Bundle bundle) {
        // When a replacement implementation is registered for this method, the call is forwarded
        // to it and the body below is skipped; each method here starts with the same guard.
        IncrementalChange change = InstantFixClassMap.get(2182, 12445);
        if (change != null) {
            change._access$dispatch(12445, fragment, new Integer(requestCode), bundle);
            return;
        }

        Intent intent = new Intent(fragment.getActivity(), LocationActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Set once in onCreate and used by onQueryTextChange, which would fail with a null pointer if
     * a query arrived before onCreate ran.
     */
    public LocationFragment fragment;

    /**
     * Stays 101 only when the intent carries no extras at all.
     */
    public int viewType = 101;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(2182, 12446);
        if (change != null) {
            change._access$dispatch(12446, this, savedInstanceState);
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.container);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 for a missing key, so extras without "viewType" give 0, not
            // 101.
            this.viewType = extras.getInt("viewType");
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The fragment is built before setupSearchView registers this activity as listener, so it
        // is already assigned when the first text change comes in.
        fragment = LocationFragment.createWithArguments(LocationFragment.class, null, viewType, null);
        replaceFragment(savedInstanceState, R.id.container, fragment);

        setupSearchView();
    }

    private void setupSearchView() {
        IncrementalChange change = InstantFixClassMap.get(2182, 12447);
        if (change != null) {
            change._access$dispatch(12447, this);
            return;
        }

        YcSearchView searchView = new YcSearchView(this);
        searchView.setSubmitButtonEnabled(false);
        searchView.setOnQueryChangeListener(this);
        // view type 102 searches for the user's own location
        if(viewType==102) {
            searchView.setHint(R.string.search_your_location);
        }else{
            searchView.setHint(R.string.input_address);
        }
        setActionCustomView(searchView);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        IncrementalChange change = InstantFixClassMap.get(2182, 12448);
        if (change != null) {
            return (Boolean) change._access$dispatch(12448, this, query);
        }

        // Submitting does nothing because searching already happens on every text change, and the
        // submit button is disabled in setupSearchView.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        IncrementalChange change = InstantFixClassMap.get(2182, 12449);
        if (change != null) {
            return (Boolean) change._access$dispatch(12449, this, newText);
        }

        // Every keystroke, including clearing the field to an empty string, triggers a fresh
        // search in the fragment.
        fragment.search(newText);
        return false;
    }
}
