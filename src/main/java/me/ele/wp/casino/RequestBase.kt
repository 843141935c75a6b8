/*
 * Declares the callbacks CasinoTask reports to: success and error with a CasinoResponseInfo, body
 * chunks with their size, metrics as a map, and a timeout.
 */
package me.ele.wp.casino

import me.ele.wp.casino.base.CasinoResponseInfo

open class RequestBase {
    abstract class CallBack {
        abstract fun onSucceeded(responseInfo: CasinoResponseInfo)

        abstract fun onErrored(responseInfo: CasinoResponseInfo)

        abstract fun onTimeouted()

        abstract fun onMetriced(params: HashMap<String, Any>)

        abstract fun onDataed(size: Int, data: ByteArray)
    }
}
