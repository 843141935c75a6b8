/*
 * Encodes modules into gateway header bytes and applies decoded header bytes to modules looked up
 * by name.
 */
package me.ele.mt.grand.internal.data;

import java.util.List;
import java.util.Map;

import me.ele.mt.grand.GrandModule2;

public interface GatewayDataCodec {

    byte[] encode(List<GrandModule2> current);

    void decode(byte[] raw, Map<String, GrandModule2> resolve);

}
