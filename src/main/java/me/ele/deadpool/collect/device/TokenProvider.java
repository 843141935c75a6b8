/*
 * Adds the device utdid from UTDevice and the uToken from the Deadpool instance to the result map
 * and returns that map.
 */
package me.ele.deadpool.collect.device;

import android.content.Context;

import com.ut.device.UTDevice;

import java.util.Map;

import me.ele.deadpool.Deadpool;
import me.ele.deadpool.StringDecoder;
import me.ele.deadpool.collect.Provider2;

public class TokenProvider implements Provider2 {

    @Override
    public Map<String, Object> o__0000(Map<String, Object> result, Context context) {
        result.put(StringDecoder.decode(""), UTDevice.getUtdid(context));
        // Read fresh on every collection. This class caches nothing.
        String uToken = Deadpool.getInstance(null).getUToken();
        result.put(StringDecoder.decode(""), uToken);
        return result;
    }
}
