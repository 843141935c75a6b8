/*
 * Runs one HTTP request through a native task and hands its results to a RequestBase.CallBack.
 * start builds, configures and starts the native task, then runs mMessageLoop. Data, metric,
 * success and error reports are queued onto that loop with execute. Success, error and cancel
 * release the native handle and then quit the loop.
 */
package me.ele.wp.casino

import me.ele.wp.casino.base.CasinoRequestInfo
import me.ele.wp.casino.base.CasinoResponseInfo
import me.ele.wp.casino.util.MessageLoop
import java.io.IOException
import java.net.SocketTimeoutException

class CasinoTask(private var url: String, private val callback: RequestBase.CallBack) {

    private val mMessageLoop by lazy { MessageLoop() }
    /**
     * Handle of the native task, where zero means none is held. It is reset to zero after each
     * cancel or destroy so the same handle is never cancelled or destroyed twice.
     */
    private var nativeTaskPointer: Long = 0

    @Throws(SocketTimeoutException::class, IOException::class)
    fun start(requestInfo: CasinoRequestInfo) {
        nativeTaskPointer = nativeCreateTask(this, url)
        nativeInit(nativeTaskPointer, requestInfo.connectTimeout, requestInfo.method, requestInfo.postBytes, requestInfo.headers, requestInfo.proxy_type, requestInfo.proxy_host, requestInfo.proxy_port, requestInfo.isPrewarm, requestInfo.tryCount, requestInfo.preTime, requestInfo.hasMoreTry)
        nativeStart(nativeTaskPointer)

        try {
            // A SocketTimeoutException from the loop cancels the native task as a timeout before
            // it is rethrown to the caller.
            mMessageLoop.loop(requestInfo.connectTimeout)
        } catch (e: SocketTimeoutException) {
            if (nativeTaskPointer > 0) {
                nativeCancel(nativeTaskPointer, true)
                nativeTaskPointer = 0
            }
            throw e
        }
    }

    fun cancel(task: Runnable? = null) {
        // Releases the native task with cancelByTimeout false, then runs the optional task, then
        // quits the loop.
        mMessageLoop.execute {
            if (nativeTaskPointer > 0) {
                nativeCancel(nativeTaskPointer, false)
                nativeTaskPointer = 0
            }

            task?.run()
            mMessageLoop.quit()
        }
    }

    /**
     * Frees the native task rather than cancelling it. onSucceeded and onErrored go through here,
     * so their callback runs after the handle is released.
     */
    private fun destroy(task: Runnable? = null) {
        mMessageLoop.execute {
            if (nativeTaskPointer > 0) {
                nativeDestroy(nativeTaskPointer)
                nativeTaskPointer = 0
            }

            task?.run()
            mMessageLoop.quit()
        }
    }

    /**
     * message becomes reason, and it is an empty string on success.
     */
    private fun createResponseInfo(code: Int, version: String? = null, headers: Array<String>? = null, message: String): CasinoResponseInfo {
        return CasinoResponseInfo().apply {
            httpStatusCode = code
            this.version = version
            this.reason = message
            this.headers = headers
        }
    }

    @Suppress("unused")
    fun onDataed(size: Int, data: ByteArray?) {
        // Null or empty chunks are dropped, so callback.onDataed only ever gets non-null data.
        if (data == null || size == 0) return
        mMessageLoop.execute {
            callback.onDataed(size, data)
        }
    }

    @Suppress("unused")
    fun onSucceeded(code: Int, version: String?, headers: Array<String>?) {
        destroy {
            callback.onSucceeded(createResponseInfo(code, version, headers, ""))
        }
    }

    @Suppress("unused")
    fun onErrored(code: Int, version: String?, headers: Array<String>?, error: ByteArray?, errorType: Int) {
        destroy {
            // The error bytes are decoded as UTF-8 into reason, and a null array gives an empty
            // reason.
            val info = createResponseInfo(code, version, headers, error?.toString(Charsets.UTF_8) ?: "")
            info.errorType = errorType
            callback.onErrored(info)
        }
    }

    fun onMetriced(params: HashMap<String, Any>) {
        mMessageLoop.execute {
            callback.onMetriced(params)
        }
    }

    private external fun nativeCreateTask(jcaller: CasinoTask, url: String): Long
    private external fun nativeInit(jcaller: Long, connectTimeout: Int, method: String, bytes: ByteArray?, headers: Array<String>?, proxy_type: Int, proxy_host: String?, proxy_port: Int, is_prewarm: Boolean, tryCount: Int, preTime: Int, hasMoreTry: Boolean)
    private external fun nativeStart(jcaller: Long)
    private external fun nativeCancel(jcaller: Long, cancelByTimeout: Boolean)
    private external fun nativeDestroy(jcaller: Long)
}
