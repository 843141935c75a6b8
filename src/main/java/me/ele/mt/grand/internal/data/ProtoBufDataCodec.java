/*
 * Protobuf implementation of the gateway codec. encode() wraps each module's name and provided
 * value in a request message. The message also carries fixed protocol and client versions, a
 * wrapping sequence number, and app and device info built once at class load. With no modules,
 * encode() returns an empty array without using a sequence number. decode() parses a response
 * message on the shared IO executor and passes each non-empty version to the provider of the
 * module with that name, skipping unknown names.
 */
package me.ele.mt.grand.internal.data;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import me.ele.common.BaseValueProvider;
import me.ele.common.Debuger;
import me.ele.foundation.Application;
import me.ele.foundation.Device;
import me.ele.mt.grand.GrandModule2;
import me.ele.mt.grand.internal.Preconditions;
import me.ele.mt.grand.internal.model.Gateway;

public class ProtoBufDataCodec implements GatewayDataCodec {

    /**
     * Static, so every codec instance draws from one counter and numbers repeat only after
     * wrapping.
     */
    private static final AtomicInteger sequence = new AtomicInteger(0);

    /**
     * Built once at class initialization and reused by every message, so later changes to these
     * values are not reflected.
     */
    private static Gateway.AppInfo appInfo = Gateway.AppInfo.newBuilder()
            .setPackageName(Application.getPackageName())
            .setVersionName(Application.getVersionName())
            .setVersionCode(String.valueOf(Application.getVersionCode()))
            .setChannel(Preconditions.nonNull(BaseValueProvider.channel()))
            .build();

    private static Gateway.DeviceInfo deviceInfo = Gateway.DeviceInfo.newBuilder()
            .setPlatform(Gateway.DeviceInfo.Platform.Android)
            .setBrand(Device.getBrand())
            .setModel(Device.getModel())
            .setAppUuid(Device.getAppUUID())
            .setKernelVersion(Device.getKernelVersion())
            .setOsVersion(Device.getOSVersion())
            .setResolution(Device.getResolution())
            .setRooted(Device.rooted())
            .build();


    // Returns the current sequence number and advances it, wrapping at 100000.
    private static int nextSequence() {
        int next;
        do {
            next = sequence.get();
            // Example: 99999 becomes 0, so callers see 0 to 99999. If another thread changed the
            // value between get and compareAndSet, the swap fails and the loop retries with the
            // fresh value.
            int r = (next + 1) % 100000;
            if (sequence.compareAndSet(next, r)) {
                break;
            }
        } while (true);

        return next;
    }


    @Override
    public byte[] encode(List<GrandModule2> current) {
        List<Gateway.ModuleInfo> mods = new ArrayList<>(current.size());
        for (GrandModule2 c : current) {
            mods.add(Gateway.ModuleInfo.newBuilder().setName(c.name())
                    .setValue(Preconditions.nonNull(c.provider().provideValue())).build());
        }

        // An empty list means no header is sent, and returning here keeps the sequence number
        // unused.
        if (mods.isEmpty()) {
            return new byte[]{};
        }

        Gateway.RequestMessage msg = Gateway.RequestMessage.newBuilder()
                .setProtocolVersion("1.0")
                .setClientVersion("0.3.0")
                .setSequence(nextSequence())
                .setAppInfo(appInfo)
                .setDeviceInfo(deviceInfo)
                .addAllModules(mods)
                .build();

        Debuger.debug("ProtoBufDataProcessor", msg.toString());

        return msg.toByteArray();

    }

    @Override
    public void decode(final byte[] raw, final Map<String, GrandModule2> resolve) {

        // Parsing and onVersion callbacks run on the IO executor, so decode returns at once. Parse
        // and runtime errors are caught and logged there and never reach the caller's catch.
        BaseValueProvider.io().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Gateway.ResponseMessage input = Gateway.ResponseMessage.parseFrom(raw);
                    Debuger.debug("ProtoBufDataProcessor", input.toString());

                    for (Gateway.ModuleVersion c : input.getModulesList()) {
                        GrandModule2 m;
                        // Locks the caller's map, matching ShortConnectionProcessor.register,
                        // which writes it under the same lock.
                        synchronized (resolve) {
                            m = resolve.get(c.getName());
                        }
                        if (m == null) {
                            continue;
                        }
                        // Empty version strings are skipped, so providers only hear of actual
                        // versions.
                        if (!TextUtils.isEmpty(c.getVersion())) {
                            m.provider().onVersion(c.getVersion());
                        }
                    }
                } catch (InvalidProtocolBufferException | RuntimeException e) {
                    Debuger.debug("ProtoBufDataProcessor", "", e);
                }
            }
        });
    }
}
