/*
 * Button callback for the clear-history dialog: a confirm press asks SearchActivity to delete the
 * search history, and every other button keeps MaterialDialog.ButtonCallback's default behaviour.
 */
package me.ele.youcai.restaurant.business.search;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

/**
 * Callback for the clear-history prompt. Only onPositive is overridden, so cancelling clears
 * nothing.
 */
public class ClearHistoryDialogCallback extends MaterialDialog.ButtonCallback {

    /**
     * The activity whose history is cleared, handed to SearchActivity.deleteHistory on confirm.
     */
    public final SearchActivity searchActivity;

    public ClearHistoryDialogCallback(SearchActivity searchActivity) {
        InstantFixClassMap.get(2077, 11879);
        this.searchActivity = searchActivity;
    }

    @Override // com.afollestad.materialdialogs.MaterialDialog.ButtonCallback
    public void onPositive(MaterialDialog materialDialog) {
        // When InstantFixClassMap returns a change object, the press is handed to it and
        // deleteHistory is not called here.
        IncrementalChange change = InstantFixClassMap.get(2077, 11880);
        if (change != null) {
            change._access$dispatch(11880, this, materialDialog);
            return;
        }
        // Sends the clear request; the tags change only once the server replies with success.
        SearchActivity.deleteHistory(this.searchActivity);
    }
}
