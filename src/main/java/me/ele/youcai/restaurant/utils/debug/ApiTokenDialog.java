/*
 * Debug panel plugin that lets a tester view and replace a token string held for the whole
 * process. A click opens a dialog over the current top activity, prefilled with the current value,
 * and its positive button writes the edited text back through setToken. Other code reads the value
 * through getToken. The value lives only in a static field, so it is empty again after each
 * process start and is the same for every instance.
 */
package me.ele.youcai.restaurant.utils.debug;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import me.ele.assistant.AssistantPlugin;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.utils.ActivityStack;

public class ApiTokenDialog extends AssistantPlugin {

    public static String token = "";

    /**
     * Returns its argument unchanged, so a caller can store the value and use it in one
     * expression.
     */
    public static String setToken(String token) {
        ApiTokenDialog.token = token;
        return token;
    }

    @Override
    public void initPrefs(Application application) {
        super.initPrefs(application);
        setIdentifier("");
    }

    @Override
    public boolean isClickConsumed() {
        showTokenDialog();
        return true;
    }

    public static String getToken() {
        return token;
    }

    private void showTokenDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityStack.getInstance().currentActivity());
        builder.setTitle("");

        View view = View.inflate(ActivityStack.getInstance().currentActivity(), R.layout.layout_token_dialog, null);
        EditText editText = (EditText) view.findViewById(R.id.edit_token);
        editText.setText(token);

        builder.setView(view);

        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setToken(editText.getText().toString());
                dialog.dismiss();
            }
        });

        builder.show();
    }
}
