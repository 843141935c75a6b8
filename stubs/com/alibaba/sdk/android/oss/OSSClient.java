// Stand-in for the Aliyun OSS SDK (com.alibaba.sdk.android.oss): putObject sends the file with an HTTP PUT to the endpoint, signed by the custom signer.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.util.Base64;

import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The request is signed as OSS signs it (V1): the canonical string
 * "PUT\n{Content-MD5}\n{Content-Type}\n{Date}\n/{bucket}/{objectKey}" goes to the credential
 * provider, whose answer is sent as the Authorization header. The object URL is
 * {scheme}://{bucket}.{endpoint host}/{objectKey}, or {endpoint}/{bucket}/{objectKey} when the
 * endpoint host is an IP address or localhost. Failures throw IOException (network errors carry
 * their cause).
 */
public class OSSClient {

    /**
     * Every upload carries this type; the OSS SDK picks the Content-Type from the file's extension
     * when the request sets none.
     */
    private static final String CONTENT_TYPE = "application/octet-stream";
    private static final int TIMEOUT_MILLIS = 15 * 1000;

    private final String endpoint;
    private final OSSCustomSignerCredentialProvider credentialProvider;

    public OSSClient(Context context, String endpoint, OSSCustomSignerCredentialProvider credentialProvider) {
        String e = endpoint == null ? "" : endpoint.trim();
        this.endpoint = e.contains("://") ? e : "http://" + e;
        this.credentialProvider = credentialProvider;
    }

    /**
     * Returns nothing and throws IOException here, whereas the OSS SDK's putObject returns a
     * PutObjectResult and throws ClientException or ServiceException.
     */
    public void putObject(PutObjectRequest request) throws IOException {
        byte[] body = readFile(new File(request.getUploadFilePath()));
        String contentMd5;
        try {
            contentMd5 = Base64.encodeToString(MessageDigest.getInstance("MD5").digest(body), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IOException("md5", e);
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        String content = "PUT\n" + contentMd5 + "\n" + CONTENT_TYPE + "\n" + date + "\n/"
                + request.getBucketName() + "/" + request.getObjectKey();
        String authorization = credentialProvider == null ? null : credentialProvider.signContent(content);
        if (authorization == null || authorization.length() == 0) {
            throw new IOException("the request could not be signed");
        }

        int status;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) objectUrl(request).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(body.length);
            connection.setRequestProperty("Content-Type", CONTENT_TYPE);
            connection.setRequestProperty("Content-MD5", contentMd5);
            connection.setRequestProperty("Date", date);
            connection.setRequestProperty("Authorization", authorization);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            status = connection.getResponseCode();
        } catch (IOException e) {
            throw new IOException(e.toString(), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (status / 100 != 2) {
            throw new IOException("OSS answered HTTP " + status + " for " + request.getObjectKey());
        }
    }

    private URL objectUrl(PutObjectRequest request) throws IOException {
        URI uri = URI.create(endpoint);
        String host = uri.getHost() == null ? "" : uri.getHost();
        String port = uri.getPort() < 0 ? "" : ":" + uri.getPort();
        String key = URLEncoder.encode(request.getObjectKey(), "UTF-8").replace("+", "%20").replace("%2F", "/");
        boolean pathStyle = host.equals("localhost") || host.matches("[0-9.]+") || host.contains(":");
        if (pathStyle) {
            return new URL(uri.getScheme() + "://" + host + port + "/" + request.getBucketName() + "/" + key);
        }
        return new URL(uri.getScheme() + "://" + request.getBucketName() + "." + host + port + "/" + key);
    }

    private static byte[] readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) > 0) {
                buf.write(chunk, 0, n);
            }
            return buf.toByteArray();
        } finally {
            in.close();
        }
    }
}
