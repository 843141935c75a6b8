package me.ele.paganini.hotfix.config;

import java.util.Properties;

/**
 * The key/value file behind PropertyStore (read and written by the native side).
 */
class EasyProperties extends Properties {
}
