/*
 * Package-level monitor event that always adds the product name under the page-name key and the
 * device UUID under the method key. Overloaded constructors then copy details from a resource
 * request, a package or a download result. Each constructor chains to the base one first, so these
 * two entries are present before any others.
 */
package me.ele.libspeedboat.model;

import me.ele.libspeedboat.ITracker;
import me.ele.libspeedboat.Speedboat;

public class PackageMonitorEvent extends MonitorEvent {

    public PackageMonitorEvent(ITracker.TrackType trackType) {
        super(trackType);

        addParam(KEY_PAGE_NAME, Speedboat.productName)
                .addParam(KEY_METHOD, Speedboat.deviceUuid);
    }

    public PackageMonitorEvent(ITracker.TrackType trackType, ResRequest resRequest, Throwable e) {
        this(trackType);

        if (resRequest != null) {
            addParam(KEY_URL, resRequest.url);

            // The request's file path is reported under the data key.
            addParam(KEY_DATA, resRequest.filePath);

            if (resRequest.pkgInfo != null) {
                // The plugin id goes under protocol and the version under category, in this
                // constructor and the PackageInfo one.
                addParam(KEY_PROTOCOL, resRequest.pkgInfo.pluginId);
                addParam(KEY_CATEGORY, resRequest.pkgInfo.version);
            }
        }

        if (e != null) {
            // Only the message is recorded; a throwable with a null message stores a null
            // description.
            addParam(KEY_ERROR_DESCRIPTION, e.getMessage());
        }
    }

    public PackageMonitorEvent(ITracker.TrackType trackType, PackageInfo pkgInfo, Throwable e) {
        this(trackType);

        if (pkgInfo != null) {
            addParam(KEY_PROTOCOL, pkgInfo.pluginId);
            addParam(KEY_CATEGORY, pkgInfo.version);
        }

        if (e != null) {
            addParam(KEY_ERROR_DESCRIPTION, e.getMessage());
        }
    }

    public PackageMonitorEvent(ITracker.TrackType trackType, PackageInfo pkgInfo) {
        this(trackType, pkgInfo, null);
    }

    public PackageMonitorEvent(ITracker.TrackType trackType, Throwable e) {
        // The cast picks the PackageInfo overload; a bare null would match both this and the
        // ResRequest constructor.
        this(trackType, (PackageInfo) null, e);
    }

    public PackageMonitorEvent(ITracker.TrackType trackType, DownloadResult result) {
        // Passes null when the result or its info is missing, so no protocol or category entries
        // are added.
        this(trackType, result != null && result.info != null ? result.info : null);

        // The message is added only for a failed result that names a package; a failure with null
        // info reports no description.
        if (result != null && result.info != null && !result.success) {
            addParam(KEY_ERROR_DESCRIPTION, result.message);
        }
    }

    public PackageMonitorEvent setValue(Object value) {
        // A null value is ignored, so the empty string seeded by MonitorEvent stays.
        if (value != null) {
            addParam(KEY_VALUE, value);
        }

        return this;
    }

}
