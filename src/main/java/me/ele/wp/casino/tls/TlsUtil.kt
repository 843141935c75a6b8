/*
 * Checks a server certificate chain, given as encoded byte arrays, for a host. The bytes are
 * decoded into X509 certificates, checked against the platform trust manager, matched to the host
 * on the first certificate, and finally checked by the shared pinner. Any stage that fails logs a
 * tagged failure event carrying the Base64 chain and returns false, so only a chain that passes
 * every stage returns true. Pins added through addPin build up in the same pinner that tlsVerify
 * reads, so they take effect only for later calls.
 */
package me.ele.wp.casino.tls

import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.util.Base64
import me.ele.wp.apfanswers.APFAnswers
import java.io.ByteArrayInputStream
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.HashMap
import javax.net.ssl.X509TrustManager

object TlsUtil {

    var pinner: CertificatePinner = CertificatePinner()

    val trustManager: X509TrustManager? = Util.platformTrustManager()

    /**
     * The extensions exist only on API 17 and above; below that the field is null and tlsVerify
     * uses the plain trust manager.
     */
    val trustManagerExtensions: X509TrustManagerExtensions? = if (Build.VERSION.SDK_INT >= 17) X509TrustManagerExtensions(trustManager) else null

    fun addPin(pattern: String, pin: String) {
        pinner.add(pattern, pin)
    }

    fun tlsVerify(host: String, certificateByteArray: Array<ByteArray>): Boolean {
        // The chain length is recorded on every call, before any decoding, so calls that fail are
        // counted too.
        certSizeLog(host, certificateByteArray.size.toLong())
        try {
            // One malformed entry turns the whole result into an empty array, so it is logged as
            // chainEmpty rather than otherFail.
            val certificates: Array<X509Certificate> = decodeX509CertificateChain(certificateByteArray)
            if (certificates.isEmpty()) {
                certFailLog(host, "chainEmpty", null, null)
                return false
            }
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && trustManagerExtensions != null) {
                    // This overload also receives the host, so trust evaluation can take the
                    // hostname into account.
                    trustManagerExtensions.checkServerTrusted(certificates, "RSA", host)
                } else {
                    trustManager?.checkServerTrusted(certificates, "RSA")
                }
            } catch (e1: CertificateException) {
                certFailLog(host, "certTrustFail", e1.message, certificateByteArray)
                return false
            }
            // The first certificate is taken as the leaf; a chain in another order fails here.
            if (!OkHostnameVerifier.verify(host, certificates.first())) {
                certFailLog(host, "hostTrustFail", null, certificateByteArray)
                return false
            }
            if (pinner == null) {
                return true
            } else {
                try {
                    // check signals a mismatch by throwing, which the catch below logs as
                    // pinnerCheckFail.
                    pinner?.check(host, certificates.asList())
                    return true
                } catch (e2: Exception) {
                    certFailLog(host, "pinnerCheckFail", e2.message, certificateByteArray)
                    return false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            certFailLog(host, "otherFail", e.message, certificateByteArray)
            return false
        }

    }

    private fun certFailLog(host: String, type: String, info: String?, certificateByteArray: Array<ByteArray>?) {
        val params = HashMap<String, String>()
        params["domain"] = host
        params["cert_type"] = type
        if (info != null) params["info"] = info
        if (certificateByteArray != null) {
            val builder = StringBuilder()
            for (bytes in certificateByteArray) {
                // Base64.DEFAULT wraps long output with line breaks, and each certificate ends
                // with "___"; two certificates A and B give "A___B___".
                builder.append(Base64.encodeToString(bytes, Base64.DEFAULT))
                builder.append("___")
            }
            params["cert_base64"] = builder.toString()
        }
        APFAnswers.getDefaultInstance().logCount("casino_cert_fail", params, null)
    }

    private fun certSizeLog(host: String, size: Long) {
        val params = HashMap<String, String>()
        params["domain"] = host
        APFAnswers.getDefaultInstance().logTiming("casino_cert_count", size, params, null)
    }

    private fun decodeX509CertificateChain(certificateStr: Array<ByteArray>): Array<X509Certificate> {
        try {
            val factory = CertificateFactory.getInstance("X.509")
            // Each entry is cast to X509Certificate; a failed cast lands in the catch and empties
            // the result.
            return Array(certificateStr.size, { i -> factory.generateCertificate(ByteArrayInputStream(certificateStr[i])) as X509Certificate })
        } catch (e: Exception) {
            return emptyArray()
        }
    }
}
