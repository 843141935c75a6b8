/*
 * Exception for an NTP server reply rejected as invalid, keeping the server host, delay and
 * dispersion as public fields. The four-argument form passes host, delay and dispersion, in that
 * order, to String.format with the default locale.
 */
package me.ele.NetworkTime.exception;

import java.io.IOException;
import java.util.Locale;

public class InvalidNtpServerResponseException extends IOException {
    public final String serverHost;
    public final float dispersion;
    public final float delay;

    public InvalidNtpServerResponseException(String detail) {
        super(detail);
        // The message-only form uses the placeholder host "na" and zero for both measurements.
        this.serverHost = "na";
        this.delay = 0.0F;
        this.dispersion = 0.0F;
    }

    public InvalidNtpServerResponseException(String formatDetail, String serverHost, float delay, float dispersion) {
        super(String.format(Locale.getDefault(), formatDetail, serverHost, delay, dispersion));
        this.serverHost = serverHost;
        this.delay = delay;
        this.dispersion = dispersion;
    }
}
