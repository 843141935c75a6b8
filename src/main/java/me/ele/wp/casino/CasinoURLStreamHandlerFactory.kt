/*
 * Returns a new CasinoURLStreamHandler for every protocol, a null one included.
 */
package me.ele.wp.casino

import java.net.URLStreamHandler
import java.net.URLStreamHandlerFactory

/**
 * 将 URL 加载交给 casino
 */
class CasinoURLStreamHandlerFactory : URLStreamHandlerFactory {
    override fun createURLStreamHandler(protocol: String?): URLStreamHandler {
        return CasinoURLStreamHandler()
    }
}
