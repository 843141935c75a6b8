/*
 * Result of one request. CasinoTask overwrites its status, version, reason and headers, and sets
 * errorType only on error, where it can be compared with H2_ERROR.
 */
package me.ele.wp.casino.base

class CasinoResponseInfo {
    var httpStatusCode = 400
    var reason: String? = "unknow"
    var headers: Array<String>? = null
    var body: ByteArray? = null
    var errorType: Int = 0
    var version: String? = null

    companion object ERROR_TYPE {
        val H2_ERROR = 1
    }
}
