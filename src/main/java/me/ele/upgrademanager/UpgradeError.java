/*
 * Exception for upgrade failures that records whether the failure came from the version check or
 * from the download, and keeps the underlying error as the standard chained cause.
 */
package me.ele.upgrademanager;

public class UpgradeError extends Exception{

    private UpgradeError.Type type;

    public static UpgradeError downloadError(Throwable e) {
        // Takes its message from the cause, so e must not be null, though the message itself may
        // be null.
        return downloadError(e.getLocalizedMessage(), e);
    }

    public static UpgradeError checkVersionError(Throwable e) {
        return checkVersionError(e.getLocalizedMessage(), e);
    }

    public static UpgradeError downloadError(String message, Throwable cause) {
        return new UpgradeError(UpgradeError.Type.DOWNLOAD_ERROR, message, cause);
    }

    public static UpgradeError checkVersionError(String message, Throwable cause) {
        return new UpgradeError(UpgradeError.Type.CHECK_NEW_VERSION_ERROR, message, cause);
    }

    public UpgradeError(UpgradeError.Type type, String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        this.type = type;
    }

    @Deprecated
    public Exception getCauseException() {
        Throwable cause = getCause();
        // A null cause is returned as null, an Exception is returned as is, and an Error or other
        // Throwable is wrapped in a new Exception.
        if (cause == null || cause instanceof Exception) {
            return (Exception) cause;
        } else {
            return new Exception(cause);
        }
    }

    public UpgradeError.Type getType() {
        return type;
    }

    public String toString() {
        // Appends the type to Throwable's usual text, e.g. "...UpgradeError: timeout,
        // type=DOWNLOAD_ERROR".
        return super.toString() + ", type=" + type;
    }

    public enum Type {
        CHECK_NEW_VERSION_ERROR,
        DOWNLOAD_ERROR
    }
}
