/*
 * Opens an image preview dialog over the container's activity for images sent by the page. The
 * list of {uri} items is flattened into plain uri strings. These are handed to
 * ImagePreviewDialogFragment along with the start position, and the fragment is shown through the
 * activity's FragmentManager under the tag fm_preview.
 */
package me.ele.needle.plugins.images;

import android.app.FragmentManager;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import me.ele.needle.api.Needle;
import me.ele.needle.api.NeedlePlugin;
import me.ele.needle.api.response.ErrorResponse;
import me.ele.needle.api.response.ErrorType;
import me.ele.needle.widget.ImagePreviewDialogFragment;

public class PluginImagePreview extends NeedlePlugin<PluginImagePreview.Param> {
    private Needle mNeedle;

    public PluginImagePreview(Needle needle) {
        super(needle);
        mNeedle = needle;
    }

    @Override
    public void execute(Param param) {
        // A null or empty images list returns quietly here, without calling fail or succeed.
        if (param.getImages() == null || param.getImages().size() == 0) {
            return;
        }

        FragmentManager fragmentManager = mNeedle.getActivity().getFragmentManager();
        ImagePreviewDialogFragment fmPreview = new ImagePreviewDialogFragment();
        if (param.getImages() != null) {
            List<String> uris = new ArrayList<>();
            // The loop keeps the order, so selectedIndex points into uris the same way it pointed
            // into images. For example, selectedIndex 1 with three images refers to the second
            // uri.
            for (ImageItem item : param.getImages()) {
                uris.add(item.getUri());
            }
            fmPreview.setImageList(uris);
            fmPreview.setSelectedIndex(param.selectedIndex);
            fmPreview.show(fragmentManager, "fm_preview");
        } else {
            fail(new ErrorResponse(ErrorType.ERROR_TYPE_BAD_REQUEST.getErrorType(), "no uri provided"));
        }
    }

    @NonNull
    @Override
    public String getPluginName() {
        return "needle.image.previewer";
    }

    class Param {
        @SerializedName("images")
        private List<ImageItem> images;
        /**
         * Stays 0 when the key is absent, since the int keeps its default value.
         */
        @SerializedName("selectedIndex")
        private int selectedIndex;

        public List<ImageItem> getImages() {
            return images;
        }
    }

    class ImageItem {
        @SerializedName("uri")
        private String uri;

        public String getUri() {
            return uri;
        }
    }
}
