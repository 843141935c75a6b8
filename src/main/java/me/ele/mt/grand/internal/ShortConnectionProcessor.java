/*
 * Attaches module data to outgoing requests in the gateway header and routes version data from the
 * response header back to the modules. Modules are registered by name in a shared map. Each
 * request takes a snapshot of that map, keeps the modules whose provider wants this request,
 * encodes them, and sets the Base64 result as the header. A missing User-Agent is filled in as
 * well. A response carrying the header is Base64-decoded and handed, with the live module map, to
 * the codec.
 */
package me.ele.mt.grand.internal;

import android.text.TextUtils;
import android.util.Base64;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.common.Debuger;
import me.ele.mt.grand.GrandException;
import me.ele.mt.grand.GrandModule2;
import me.ele.mt.grand.internal.data.GatewayDataCodec;
import me.ele.mt.grand.internal.data.ProtoBufDataCodec;
import me.ele.mt.grand.internal.processor.RequestResponseProcessor;
import me.ele.mt.grand.internal.request.CurrentRequestFilter;
import me.ele.mt.grand.internal.request.RequestFilter;
import me.ele.okhttp.OkHttpFactory;

import okhttp3.Request;
import okhttp3.Response;

public class ShortConnectionProcessor implements RequestResponseProcessor.ProcessorProvider {

    public static final String GW_HEADER = "X-ELM-GW";

    private GatewayDataCodec codec;

    private final Map<String, GrandModule2> modules;

    public ShortConnectionProcessor() {
        this.modules = new HashMap<>();
        this.codec = new ProtoBufDataCodec();
    }

    /**
     * Registering a name again with an object of the same class replaces the earlier one; a
     * different class under a taken name throws GrandException.
     */
    public void register(GrandModule2 m) {
        synchronized (modules) {
            GrandModule2 od = modules.get(m.name());
            if (od != null && od.getClass() != m.getClass()) {
                throw new GrandException("duplicated name: " + m.name());
            }
            modules.put(m.name(), m);
        }
    }

    public List<GrandModule2> getModules() {
        synchronized (modules) {
            // Copied to an array under the lock, so callers iterate a fixed snapshot while other
            // threads register.
            return Arrays.asList(modules.values().toArray(new GrandModule2[0]));
        }
    }

    @Override
    public RequestResponseProcessor getProcessor() {
        return new RequestResponseProcessor() {
            @Override
            public Request processRequest(Request request) {
                RequestFilter rf = new CurrentRequestFilter(request);
                List<GrandModule2> current = rf.filter(getModules());

                byte[] gateway = codec.encode(current);

                Request.Builder b = request.newBuilder();
                // An empty encoding, which the codec returns when no module matched, leaves the
                // request without the header.
                if (gateway.length > 0) {
                    b.header(GW_HEADER, Base64.encodeToString(gateway, Base64.NO_WRAP));
                }

                if (TextUtils.isEmpty(request.header("User-Agent"))) {
                    b.header("User-Agent", OkHttpFactory.getUserAgent());
                }
                return b.build();
            }

            @Override
            public Response processResponse(Response response) {
                String header = response.header(GW_HEADER);
                if (!TextUtils.isEmpty(header)) {
                    // Bad Base64 or a failure while handing off to the codec is only logged, so a
                    // malformed header never fails the response.
                    try {
                        // The live map is passed, so the codec locks on it when reading, as
                        // register does when writing.
                        codec.decode(Base64.decode(header, Base64.NO_WRAP), modules);
                    } catch (RuntimeException e) {
                        Debuger.debug("ShortConnectionProcessor", "", e);
                    }
                }
                return response;
            }
        };
    }
}
