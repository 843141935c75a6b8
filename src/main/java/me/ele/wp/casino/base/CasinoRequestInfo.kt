/*
 * Options for one request. CasinoTask.start passes its method, body, headers, connect timeout,
 * proxy, prewarm and retry fields to the native task, and it also passes the timeout to the
 * message loop.
 */
package me.ele.wp.casino.base

class CasinoRequestInfo {
    var url: String? = null

    var method: String = "GET"
    var headers: Array<String>? = null
    var postBytes: ByteArray? = null

    var connectTimeout: Int = 30_000

    var cancelByTimeout = false

    var proxy_type: Int = 0
    var proxy_host: String? = null
    var proxy_port: Int = 0

    var isPrewarm: Boolean = false

    var tryCount = 1
    var preTime: Int = 0
    var hasMoreTry: Boolean = false
}
