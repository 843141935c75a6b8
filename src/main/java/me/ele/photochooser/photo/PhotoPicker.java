/*
 * open stores the request in a static table keyed by request code and adds a PickerFragment, which
 * launches the system chooser. The fragment's onActivityResult either calls deliver or drops the
 * entry, then removes itself. deliver takes the entry out, collects the returned URIs, copies each
 * one through the ContentResolver and reports once. The request code is the only link between
 * these steps, so two opens with the same code overwrite each other's entry.
 */
package me.ele.photochooser.photo;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Lets the user pick up to maxCount photos with the system picker. Each picked photo is copied
 * into the settings' cache directory, and the callback gets the copies' paths (the already
 * selected paths of the config come first). Runs through a view-less fragment added to the
 * settings' activity.
 */
public final class PhotoPicker {

    /**
     * Suffixed with the request code, so pickers opened with different codes get separate fragment
     * tags.
     */
    private static final String FRAGMENT_TAG = "me.ele.photochooser.photo.PhotoPicker";
    /**
     * Maps request codes to pending requests; because it is static, a result that arrives after
     * the process restarted finds no entry and is dropped silently.
     */
    private static final SparseArray<Request> PENDING = new SparseArray<>();

    /**
     * Success gets the full path list; failure gets a message, which can be null when it comes
     * from an IOException.
     */
    public interface ResultCallback {
        void onHandlerSuccess(int reqeustCode, ArrayList<String> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private PhotoPicker() {
    }

    public static void open(int requestCode, PickerSettings settings, ResultCallback callback) {
        FragmentActivity activity = settings.getActivity();
        // Without an activity the failure is reported at once and nothing is registered.
        if (activity == null) {
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "no activity to pick photos in");
            }
            return;
        }
        // Registered before the fragment exists so the result can find it; a second open with the
        // same code replaces the first entry.
        PENDING.put(requestCode, new Request(settings, callback));
        PickerFragment fragment = PickerFragment.newInstance(requestCode);
        // commitAllowingStateLoss avoids the exception a plain commit throws after the activity
        // has saved its state; the fragment starts the chooser from onCreate.
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG + requestCode)
                .commitAllowingStateLoss();
    }

    /**
     * Copies the picked images and reports them; the config's selected paths count toward
     * maxCount.
     */
    static void deliver(Activity activity, int requestCode, Intent data) {
        Request request = PENDING.get(requestCode);
        // Removed before any work, so each request is answered at most once, even if delivery
        // fails part way.
        PENDING.remove(requestCode);
        if (request == null || request.callback == null) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        if (data != null) {
            // Several photos come back as ClipData and a single one through getData; with neither,
            // only the selected paths are reported.
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        PickConfig config = request.settings.getConfig();
        // Starts from the already selected paths, which therefore count toward the limit.
        ArrayList<String> result = new ArrayList<>(config.getSelectedPaths());
        File dir = request.settings.getCacheDirectory();
        // If the cache directory neither exists nor can be created, the whole request fails before
        // anything is copied.
        if (!dir.exists() && !dir.mkdirs()) {
            request.callback.onHanlderFailure(requestCode, "cannot create " + dir);
            return;
        }
        ContentResolver resolver = activity.getContentResolver();
        for (Uri uri : uris) {
            // Stops at max(maxCount, selected count): with maxCount 9, 2 selected and 10 picked, 7
            // are copied and 9 paths are returned; with 9 already selected, nothing is copied.
            if (result.size() >= Math.max(config.getMaxCount(), config.getSelectedPaths().size())) {
                break;
            }
            // Names combine the current time and the list size, e.g. pick_<millis>_3.jpg for the
            // fourth path, so copies made in the same millisecond still differ; the .jpg ending is
            // fixed whatever the source format.
            File target = new File(dir, "pick_" + System.currentTimeMillis() + "_" + result.size() + ".jpg");
            try {
                copy(resolver, uri, target);
                result.add(target.getAbsolutePath());
            } catch (IOException e) {
                request.callback.onHanlderFailure(requestCode, e.getMessage());
                return;
            }
        }
        request.callback.onHandlerSuccess(requestCode, result);
    }

    private static void copy(ContentResolver resolver, Uri uri, File target) throws IOException {
        InputStream in = resolver.openInputStream(uri);
        // A null stream is turned into an IOException so it fails like any other read error.
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        // Both streams close on every path, and an existing target file is overwritten.
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    /**
     * One open call's settings and callback, kept until its result or cancel arrives.
     */
    private static final class Request {
        final PickerSettings settings;
        final ResultCallback callback;

        Request(PickerSettings settings, ResultCallback callback) {
            this.settings = settings;
            this.callback = callback;
        }
    }

    /**
     * Starts the system picker and hands its result to {@link #deliver}, then removes itself.
     */
    public static class PickerFragment extends Fragment {

        private static final String ARG_REQUEST_CODE = "request_code";

        static PickerFragment newInstance(int requestCode) {
            PickerFragment fragment = new PickerFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_REQUEST_CODE, requestCode);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Falls back to 0 when the fragment has no arguments.
         */
        private int requestCode() {
            return getArguments() == null ? 0 : getArguments().getInt(ARG_REQUEST_CODE);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Runs only on first creation, so a fragment recreated from saved state does not open
            // a second chooser.
            if (savedInstanceState == null) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                // The support Fragment accepts request codes only in the lower 16 bits, so 0x12345
                // is sent as 0x2345; the returned code is ignored and the full code is read back
                // from the arguments.
                startActivityForResult(Intent.createChooser(intent, null), requestCode() & 0xffff);
            }
        }

        @Override
        public void onActivityResult(int code, int resultCode, Intent data) {
            super.onActivityResult(code, resultCode, data);
            int requestCode = requestCode();
            // Any result but RESULT_OK, including a cancel, drops the pending entry without
            // calling the callback.
            if (resultCode == Activity.RESULT_OK) {
                deliver(getActivity(), requestCode, data);
            } else {
                PENDING.remove(requestCode);
            }
            // The fragment removes itself after every result, so a later open with the same code
            // adds a fresh one.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
