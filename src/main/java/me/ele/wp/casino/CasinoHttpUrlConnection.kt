/*
 * Adapts the standard HttpURLConnection API onto a CasinoTask. Request headers, method, timeout
 * and a buffered body are collected first, then startRequest packs them into a CasinoRequestInfo
 * and starts the task. The task's callback writes body bytes into a shared okio Buffer and stores
 * the CasinoResponseInfo, and the response getters read from those two fields. Each response
 * getter first calls getResponse, which starts the request if no response has been stored yet.
 * Headers must be set and the body written before connecting, because both are captured when the
 * request starts.
 */
package me.ele.wp.casino

import android.os.Looper
import me.ele.wp.casino.base.CasinoRequestInfo
import me.ele.wp.casino.base.CasinoResponseInfo
import okio.Buffer
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.ProtocolException
import java.net.URL
import java.nio.charset.Charset

class CasinoHttpUrlConnection(url: URL?) : HttpURLConnection(url) {

    private var task: CasinoTask? = null

    private var mOutputStream: ByteArrayOutputStream? = null

    private val mBuffer by lazy {
        Buffer()
    }

    private var mResponseInfo: CasinoResponseInfo? = null

    /**
     * Set by the callback on success, error or timeout. getResponse checks it to decide whether to
     * start the request.
     */
    private var mHasResponseHeadersOrCompleted = false

    // Flat list of request headers: key at even index, value right after it
    private val mRequestHeaders: ArrayList<String?> by lazy { ArrayList<String?>() }

    private var mConnectTimeout = 0

    override fun connect() {
        startRequest()
    }

    override fun disconnect() {
        if (connected) {
            task?.cancel()
        }
    }

    private fun startRequest() {
        // Throws on the main looper's thread before any state changes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw RuntimeException("Cannot call this function in main thread.")
        }
        // Once the task has started, a later call does nothing and does not wait for a response.
        if (connected) {
            return
        }
        val urlString = url.toString()
        val back: RequestBase.CallBack = object : RequestBase.CallBack() {
            override fun onDataed(size: Int, data: ByteArray) {
                mBuffer.write(data)
            }

            override fun onSucceeded(responseInfo: CasinoResponseInfo) {
                this@CasinoHttpUrlConnection.mResponseInfo = responseInfo
                mHasResponseHeadersOrCompleted = true
            }

            // An error stores the info the same way a success does, then appends its reason text
            // to the body buffer, so readers get the reason as the body. A null reason throws
            // here.
            override fun onErrored(responseInfo: CasinoResponseInfo) {
                onSucceeded(responseInfo)
                mBuffer.writeString(responseInfo.reason!!, Charset.defaultCharset())
            }

            // A timeout is turned into an error whose reason is TimeOut, so that text ends up in
            // the body buffer.
            override fun onTimeouted() {
                val info = CasinoResponseInfo()
                info.reason = "TimeOut"
                onErrored(info)
            }

            override fun onMetriced(params: HashMap<String, Any>) {
            }
        }
        task = CasinoTask(urlString, back)
        val info = CasinoRequestInfo()
        info.connectTimeout = mConnectTimeout
        info.method = requestMethod
        // The body is captured once here, so bytes written to the output stream after connecting
        // are not sent.
        info.postBytes = mOutputStream?.toByteArray()
        if (doOutput) {
            // Checks only key positions and ignores case, so a caller-set content-type stops the
            // form-encoded default from being added.
            val inComing = (0 until mRequestHeaders.size step 2).firstOrNull { "Content-Type".equals(mRequestHeaders[it], true) }
            if (inComing == null) {
                addRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            }
            if (info.postBytes != null) {
                // For example, a 12-byte body adds Content-Length 12. These headers are added
                // before connected is set below, because addRequestProperty throws once connected
                // is true.
                addRequestProperty("Content-Length", "${info.postBytes?.size}")
            }
        }
        @Suppress("UNCHECKED_CAST")
        info.headers = mRequestHeaders.toTypedArray() as Array<String>
        task?.start(info)
        connected = true
    }

    override fun usingProxy() = false

    override fun setRequestProperty(key: String?, value: String?) {
        if (connected) {
            throw IllegalStateException("Cannot modify request property after connection is made.")
        }
        // indexOf compares exactly, so keys that differ only in case are stored as separate pairs.
        var index = mRequestHeaders.indexOf(key)
        if (index >= 0) {
            mRequestHeaders[index] = key
            mRequestHeaders[index + 1] = value
        } else {
            mRequestHeaders.add(key)
            mRequestHeaders.add(value)
        }
    }

    /**
     * Unlike setRequestProperty, this always appends, so a repeated key produces several pairs.
     */
    override fun addRequestProperty(key: String?, value: String?) {
        if (connected) {
            throw IllegalStateException("Already connected")
        }
        if (key == null) {
            throw NullPointerException("key is null")
        }
        mRequestHeaders.add(key)
        mRequestHeaders.add(value)
    }

    override fun setConnectTimeout(timeout: Int) {
        if (timeout < 0) {
            throw IllegalArgumentException("timeout can not be negative")
        }
        mConnectTimeout = timeout
    }

    override fun getConnectTimeout() = mConnectTimeout

    override fun getInputStream(): InputStream {
        getResponse()
        return mBuffer.inputStream()
    }

    override fun getOutputStream(): OutputStream? {
        // Returns null when doOutput is false. The stream is created once and the same one is
        // returned on later calls.
        if (mOutputStream == null && doOutput) {
            if (connected) {
                throw ProtocolException("Cannot write to OutputStream after receiving response.")
            }
            if (method.equals("GET")) {
                method = "POST"
            }
            mOutputStream = ByteArrayOutputStream()
        }
        return mOutputStream
    }

    override fun getResponseCode(): Int {
        getResponse()
        // Throws NullPointerException if no response info was stored or it has no status code.
        return mResponseInfo?.httpStatusCode!!
    }

    override fun getHeaderField(index: Int): String? {
        getResponse()
        val headers = mResponseInfo?.headers
        if (headers != null) {
            // Headers are flat key/value pairs, so index 1 reads headers[3]. The value is returned,
            // not the key.
            val keyIndex = index * 2
            if (keyIndex + 1 < headers.size) {
                return headers[keyIndex + 1]
            }
        }
        return null
    }

    override fun getHeaderField(name: String?): String? {
        getResponse()
        var result: String? = null
        if (name != null) {
            val headers = mResponseInfo?.headers
            if (headers != null) {
                // The last matching header wins
                for (i in headers.indices step 2) {
                    if (name.equals(headers[i], ignoreCase = true)) {
                        result = headers[i + 1]
                    }
                }
            }
        }
        return result
    }

    override fun getErrorStream(): InputStream? {
        getResponse()
        // Status 400 or higher returns the same buffer that getInputStream reads, so bytes read
        // through one stream are no longer available to the other.
        return if (mResponseInfo?.httpStatusCode!! >= 400) {
            mBuffer.inputStream()
        } else null
    }

    private fun getResponse() {
        if (!mHasResponseHeadersOrCompleted) {
            startRequest()
        }
    }
}
