/*
 * Panel that shows a drop-down of options and remembers the chosen index. The plugin supplies the
 * options and a listener. Each createView builds a new themed Spinner over the options and
 * restores the stored index. It ignores the selection callback that restoring triggers until a
 * posted runnable runs. After that, user choices update the index and report the chosen option to
 * the listener.
 */
package me.ele.assistant.internal;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.List;

import me.ele.assistant.AssistantPlugin;
import me.ele.assistant.R;

public class SpinnerProvider<T> extends PanelProvider implements AdapterView.OnItemSelectedListener {

    public interface SpinnerSelectionListener<T> {
        void onOptionSelected(T selected);
    }

    /**
     * Defaults to 0, so the first option is shown until something else is chosen.
     */
    private int selectedIndex;
    private List<T> options;
    private SpinnerSelectionListener<T> listener;
    private boolean suppressCallbacks;

    public SpinnerProvider(AssistantPlugin module) {
        super(module);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        // Redraws the list so a new spinner shows this index; the listener is not called.
        this.selectedIndex = selectedIndex;
        refresh();
    }

    public void setOptions(List<T> options) {
        // Must be set before the row is bound, because createView hands this list to the adapter.
        this.options = options;
    }

    public void setSelectionListener(SpinnerSelectionListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public View createView(ViewGroup parent) {
        Context context = new ContextThemeWrapper(parent.getContext(), R.style.Assistant_Base);
        LayoutInflater inflater = LayoutInflater.from(context);
        Spinner spinner = (Spinner) inflater.inflate(R.layout.assistant_view_spinner, null);
        ArrayAdapter<T> adapter = new ArrayAdapter<>(
                context,
                R.layout.assistant_view_spinner_item,
                options);

        adapter.setDropDownViewResource(R.layout.assistant_view_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);

        // ignore the selection callback caused by restoring the stored index
        suppressCallbacks = true;
        spinner.setSelection(selectedIndex);
        spinner.post(new Runnable() {
            @Override
            public void run() {
                suppressCallbacks = false;
            }
        });
        return spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (suppressCallbacks) return;
        // position indexes options directly, since the adapter was built over this same list.
        selectedIndex = position;
        if (listener != null) {
            listener.onOptionSelected(options.get(position));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
