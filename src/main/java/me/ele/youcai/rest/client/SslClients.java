/*
 * Builds an OkHttpClient whose TLS accepts servers only by the X.509 certificates read from named
 * app assets. createSslClient opens each asset, applyTrust turns the streams into an SSLContext
 * and, on success, returns a copy of the client with that socket factory; any failure returns the
 * input client unchanged.
 */
package me.ele.youcai.rest.client;

import android.content.Context;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;

public class SslClients {

    private SslClients() {
    }

    /**
     * With no file names the stream array is empty and the client is returned as is.
     */
    public static OkHttpClient createSslClient(OkHttpClient client, Context context, String... filenames) {
        InputStream[] inputStreams = new InputStream[filenames.length];
        for (int i = 0; i < filenames.length; ++i) {
            inputStreams[i] = openAsset(context, filenames[i]);
        }

        return applyTrust(client, inputStreams);
    }

    /**
     * A missing or unreadable asset yields null rather than an exception; buildSslContext skips
     * null streams.
     */
    private static InputStream openAsset(Context context, String filename) {
        try {
            return context.getAssets().open(filename);
        } catch (Exception e) {
            return null;
        }
    }

    private static OkHttpClient applyTrust(OkHttpClient client, InputStream... certificates) {
        if (certificates != null && certificates.length > 0) {
            SSLContext sslContext = buildSslContext(certificates);
            if (sslContext != null) {
                client = client.newBuilder().sslSocketFactory(sslContext.getSocketFactory()).build();
            }
        }

        return client;
    }

    /**
     * All certificates go into one fresh key store that backs both the trust managers and the key
     * managers; if none could be parsed, the IllegalArgumentException is caught below and null is
     * returned.
     */
    private static SSLContext buildSslContext(InputStream... certificates) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");

            List<Certificate> certificatesList = new ArrayList<Certificate>();
            for (InputStream inputStream : certificates) {
                if (inputStream != null) {
                    certificatesList.add(certificateFactory.generateCertificate(inputStream));
                }
            }

            if (certificatesList.isEmpty()) {
                throw new IllegalArgumentException("expected non-empty set of trusted certificates");
            }

            char[] password = "password".toCharArray();
            KeyStore keyStore = createKeyStore(password);
            for (int index = 0, size = certificatesList.size(); index < size; index++) {
                // Aliases are the list indexes, so three certificates are stored as 0, 1 and 2.
                keyStore.setCertificateEntry(String.valueOf(index), certificatesList.get(index));
            }
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, password);

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // These trust managers replace the platform's default ones, so a server is accepted
            // only if its chain leads to one of the loaded certificates.
            sslContext.init(keyManagerFactory.getKeyManagers(), tmf.getTrustManagers(), new SecureRandom());
            return sslContext;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static KeyStore createKeyStore(char[] password) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream creates an empty key store ready for entries.
            keyStore.load(null, password);
            return keyStore;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
