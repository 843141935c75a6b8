/*
 * Builds a TLS socket factory that trusts the certificates stored in chunks of a bundled raw PNG
 * resource, and falls back to the platform's default trust when none can be loaded. get caches one
 * factory using double-checked locking on a volatile field, while create builds a fresh one on
 * every call. loadKeyStore walks the chunks with MTPngReader, keeps the certificates that are
 * currently valid, and returns null when none were stored.
 */
package me.ele.common;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import me.ele.annotations.Experimental;
import me.ele.foundation.Application;
import me.ele.foundation.R;
import me.ele.util.IOUtils;
import me.ele.util.MTPngReader;

public class SSL {

    private static final int MTCT = 0x6d744374;

    /**
     * Volatile, so a thread that sees a non-null value also sees the fully built factory.
     */
    private static volatile SSLSocketFactory factory;

    public static SSLSocketFactory get() {
        if (factory == null) {
            synchronized (SSL.class) {
                if (factory == null) {
                    factory = create();
                }
            }
        }

        return factory;
    }

    @Experimental
    public static SSLSocketFactory create() {
        Context context = Application.getApplicationContext();
        KeyStore keyStore = null;

        if (context != null) {
            try {
                // Any exception while reading or parsing the resource leaves keyStore null, which
                // leads to the default-trust path below.
                keyStore = loadKeyStore(context);
            } catch (Exception ignored) {

            }
        }

        SSLSocketFactory factory = null;

        if (keyStore != null) {

            try {
                factory = loadSSLFactory(keyStore);
            } catch (GeneralSecurityException ignored) {
            }
        }

        try {
            // A null key store makes the TrustManagerFactory use the platform's default trusted
            // certificates. If even that fails, an AssertionError reports that TLS is not
            // available.
            return factory != null ? factory : loadSSLFactory(null);
        } catch (GeneralSecurityException ignored) {
            throw new AssertionError("no TLS");
        }
    }

    private static SSLSocketFactory loadSSLFactory(KeyStore store) throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(store);
        TrustManager[] trustManagers = factory.getTrustManagers();
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trustManagers, null);

        return context.getSocketFactory();
    }

    private static KeyStore loadKeyStore(Context context) throws GeneralSecurityException, IOException {
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null creates an empty store for the certificates to be added to.
        store.load(null);

        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        InputStream inputStream = context.getResources().openRawResource(R.raw.foundation_logo);
        MTPngReader reader = new MTPngReader(inputStream);

        MTPngReader.ChunkBlock chunk;
        int index = 0;

        try {

            // certificates are stored as chunks of the bundled PNG
            while ((chunk = reader.readBlock()) != null) {

                // Only chunks with this type tag are parsed as certificates; all other chunks are
                // skipped.
                if (chunk.type == MTCT) {

                    X509Certificate certificate = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(chunk.data));

                    try {
                        // Expired or not-yet-valid certificates are skipped without advancing
                        // index, so aliases stay consecutive: mt_0, mt_1 and so on.
                        certificate.checkValidity();
                    } catch (CertificateException ignored) {
                        continue;
                    }

                    store.setCertificateEntry("mt_" + index, certificate);
                    index++;
                }
            }
        } finally {
            IOUtils.closeQuietly(reader);
        }

        // Returns null when no valid certificate was found, for example when all of them have
        // expired, so create falls back to default trust.
        return index > 0 ? store : null;
    }
}
