/*
 * Opens every URL given to it as a CasinoHttpUrlConnection.
 */
package me.ele.wp.casino

import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler

class CasinoURLStreamHandler : URLStreamHandler() {
    override fun openConnection(u: URL?): URLConnection {
        return CasinoHttpUrlConnection(u)
    }
}
