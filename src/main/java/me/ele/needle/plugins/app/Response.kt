/*
 * Success payload of the location plugin, holding one fix's latitude and longitude.
 */
package me.ele.needle.plugins.app

data class Response(val latitude: Double, val longitude: Double)
