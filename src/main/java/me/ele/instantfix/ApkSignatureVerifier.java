/*
 * Checks that a patch archive was signed with the same certificate as the installed app. The
 * constructor loads the public key from the app's first signing certificate. verify2 then opens
 * the archive as a jar, takes the first entry whose name ends in .dex, reads it through, and
 * accepts the file when any certificate on that entry verifies against the stored key. A missing
 * dex entry, an unsigned entry, a read error or a failed verification all give false.
 */
package me.ele.instantfix;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

class ApkSignatureVerifier {
    private static final String LOG_TAG = "a";

    private final Context context;
    /**
     * This key is set only by initPublicKey during construction, and it is left null when the
     * package info or the certificate cannot be read.
     */
    private PublicKey publicKey;

    public ApkSignatureVerifier(Context context) {
        this.context = context;
        initPublicKey(this.context);
    }

    public boolean verify2(File file) {
        JarFile jarFile = null;
        try {
            jarFile = new JarFile(file);
            JarEntry jarEntry = null;
            Enumeration<JarEntry> jarEntries = jarFile.entries();
            while (jarEntries.hasMoreElements()) {
                JarEntry entry = jarEntries.nextElement();
                // Only the first .dex entry in archive order is checked; later dex entries are not
                // inspected.
                if (entry.getName().endsWith(".dex")) {
                    jarEntry = entry;
                    break;
                }
            }

            if (jarEntry == null) {
                return false;
            }

            readEntry(jarFile, jarEntry); // 确保读取jarEntry以验证签名

            // This is null for an unsigned entry, which falls through to the false at the end of
            // the method.
            Certificate[] certificates = jarEntry.getCertificates();
            if (certificates != null) {
                return verifyCertificates(file, certificates);
            }
        } catch (IOException e) {
            PatchLog.e(LOG_TAG, file.getAbsolutePath(), e);
        } finally {
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (IOException e) {
                    PatchLog.e(LOG_TAG, file.getAbsolutePath(), e);
                }
            }
        }
        return false;
    }

    private void readEntry(JarFile jarFile, JarEntry jarEntry) throws IOException {
        InputStream inputStream = null;
        try {
            inputStream = jarFile.getInputStream(jarEntry);
            byte[] buffer = new byte[8 * 1024];
            // Reads and discards the data in 8 KiB chunks until read returns zero or -1.
            while (inputStream.read(buffer) > 0) {
                // do nothing
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    private boolean verifyCertificates(File file, Certificate[] codeCertificates) {
        if (codeCertificates.length > 0) {
            // Tries the chain from its last certificate back to the first and stops at the first
            // one the app key verifies; each failure is logged before the next certificate is
            // tried.
            for (int i = codeCertificates.length - 1; i >= 0; i--) {
                Certificate certificate = codeCertificates[i];
                try {
                    certificate.verify(publicKey);
                    return true;
                } catch (Exception e) {
                    PatchLog.e(LOG_TAG, file.getAbsolutePath(), e);
                }
            }
        }
        return false;
    }

    private void initPublicKey(Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_SIGNATURES);
            // Only the app's first signature is used as the reference key.
            Signature signature = packageInfo.signatures[0];
            InputStream inputStream = new ByteArrayInputStream(signature.toByteArray());
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            X509Certificate x509Certificate =
                (X509Certificate) certificateFactory.generateCertificate(inputStream);
            this.publicKey = x509Certificate.getPublicKey();
        } catch (PackageManager.NameNotFoundException e) {
            PatchLog.e(LOG_TAG, "init", e);
        } catch (CertificateException e) {
            PatchLog.e(LOG_TAG, "init", e);
        }
    }
}
