/*
 * Encodes the gateway request (RequestMessage with its nested app, device and module infos) and
 * decodes the response (ResponseMessage of ModuleVersion entries) in the protobuf wire format,
 * using CodedOutputStream and CodedInputStream directly. Outgoing messages are immutable and built
 * through Builders whose setters reject null. Fields therefore start out as "", 0, false or null
 * and are never null strings. Serialization goes through Message.toByteArray, which calls each
 * subclass's writeTo; nested messages are written by serializing them first and then prefixing
 * their length. Parsing builds ModuleVersion objects under a pushed length limit. Every class also
 * renders a text form through appendText for toString.
 */
package me.ele.mt.grand.internal.model;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.WireFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The X-ELM-GW header messages (proto3, package me.ele.mt.grand.internal.model), written by hand in
 * place of the missing generated class; only the members the gateway uses. Wire layout:
 * <pre>
 * message AppInfo        { string package_name = 1; string version_name = 2; string version_code = 3; string channel = 4; }
 * message DeviceInfo     { enum Platform { Android = 0; iOS = 1; }
 *                          Platform platform = 1; string brand = 2; string model = 3; string app_uuid = 4;
 *                          string kernel_version = 5; string os_version = 6; string resolution = 7; bool rooted = 8; }
 * message ModuleInfo     { string name = 1; string value = 2; }
 * message RequestMessage { string protocol_version = 1; string client_version = 2; int32 sequence = 3;
 *                          AppInfo app_info = 4; DeviceInfo device_info = 5; repeated ModuleInfo modules = 6; }
 * message ModuleVersion  { string name = 1; string version = 2; }
 * message ResponseMessage { repeated ModuleVersion modules = 1; }
 * </pre>
 */
public final class Gateway {

    /**
     * Private; Gateway only groups the nested message classes.
     */
    private Gateway() {
    }

    /** A message of this file: proto3 leaves fields at their default value off the wire. */
    abstract static class Message {

        abstract void writeTo(CodedOutputStream out) throws IOException;

        abstract void appendText(StringBuilder sb, String indent);

        /**
         * Serializes the whole message on each call just to count bytes, so the cost grows with
         * message size every time.
         */
        public final int getSerializedSize() {
            return toByteArray().length;
        }

        /**
         * Writes into an in-memory buffer. flush is needed because CodedOutputStream buffers
         * internally, and without it the returned array could miss trailing bytes.
         */
        public final byte[] toByteArray() {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            try {
                writeTo(out);
                out.flush();
            } catch (IOException e) {
                // The in-memory stream does not fail on write, so an IOException here is rethrown
                // unchecked instead of being declared.
                throw new IllegalStateException(e);
            }
            return bytes.toByteArray();
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            appendText(sb, "");
            return sb.toString();
        }

        /**
         * Skips "", so unset and empty are the same on the wire. Requires a non-null value; the
         * builders' checkValue keeps every string field non-null.
         */
        static void writeString(CodedOutputStream out, int field, String value) throws IOException {
            if (!value.isEmpty()) {
                out.writeString(field, value);
            }
        }

        /**
         * Writes the tag, then the varint length, then the bytes. A 5-byte AppInfo at field 4 goes
         * out as tag (4 << 3) | 2 = 34, length 5, then the 5 bytes. A null value (never set)
         * writes nothing, but an all-default message still writes its tag and a length of 0.
         */
        static void writeMessage(CodedOutputStream out, int field, Message value) throws IOException {
            if (value != null) {
                out.writeTag(field, WireFormat.WIRETYPE_LENGTH_DELIMITED);
                byte[] bytes = value.toByteArray();
                out.writeUInt32NoTag(bytes.length);
                out.writeRawBytes(bytes);
            }
        }

        /**
         * Escapes backslashes before quotes; in the other order the backslash added before a quote
         * would be doubled. The value a"b prints as "a\"b".
         */
        static void text(StringBuilder sb, String indent, String name, String value) {
            if (!value.isEmpty()) {
                sb.append(indent).append(name).append(": \"").append(value.replace("\\", "\\\\").replace("\"", "\\\""))
                        .append("\"\n");
            }
        }

        /**
         * Each nesting level adds two spaces of indent and closes with a brace at the outer
         * indent.
         */
        static void text(StringBuilder sb, String indent, String name, Message value) {
            if (value != null) {
                sb.append(indent).append(name).append(" {\n");
                value.appendText(sb, indent + "  ");
                sb.append(indent).append("}\n");
            }
        }

        /**
         * Every builder setter goes through this, so null fails when the message is built, not
         * later inside writeTo.
         */
        static <T> T checkValue(T value) {
            if (value == null) {
                throw new NullPointerException();
            }
            return value;
        }
    }

    /**
     * Immutable; all four fields come from the Builder and default to "".
     */
    public static final class AppInfo extends Message {
        private final String packageName;
        private final String versionName;
        private final String versionCode;
        private final String channel;

        private AppInfo(Builder b) {
            packageName = b.packageName;
            versionName = b.versionName;
            versionCode = b.versionCode;
            channel = b.channel;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        void writeTo(CodedOutputStream out) throws IOException {
            writeString(out, 1, packageName);
            writeString(out, 2, versionName);
            writeString(out, 3, versionCode);
            writeString(out, 4, channel);
        }

        @Override
        void appendText(StringBuilder sb, String indent) {
            text(sb, indent, "package_name", packageName);
            text(sb, indent, "version_name", versionName);
            text(sb, indent, "version_code", versionCode);
            text(sb, indent, "channel", channel);
        }

        /**
         * Fields start as "" so unset ones are left off the wire; the builder may be reused after
         * build.
         */
        public static final class Builder {
            private String packageName = "";
            private String versionName = "";
            private String versionCode = "";
            private String channel = "";

            public Builder setPackageName(String value) {
                packageName = checkValue(value);
                return this;
            }

            public Builder setVersionName(String value) {
                versionName = checkValue(value);
                return this;
            }

            public Builder setVersionCode(String value) {
                versionCode = checkValue(value);
                return this;
            }

            public Builder setChannel(String value) {
                channel = checkValue(value);
                return this;
            }

            /**
             * Copies the current builder values into a new message; later setter calls do not
             * change it.
             */
            public AppInfo build() {
                return new AppInfo(this);
            }
        }
    }

    public static final class DeviceInfo extends Message {

        /**
         * getNumber is the value written on the wire. Android, at 0, is the proto3 default.
         */
        public enum Platform {
            Android(0), iOS(1);

            private final int number;

            Platform(int number) {
                this.number = number;
            }

            public int getNumber() {
                return number;
            }
        }

        private final Platform platform;
        private final String brand;
        private final String model;
        private final String appUuid;
        private final String kernelVersion;
        private final String osVersion;
        private final String resolution;
        private final boolean rooted;

        private DeviceInfo(Builder b) {
            platform = b.platform;
            brand = b.brand;
            model = b.model;
            appUuid = b.appUuid;
            kernelVersion = b.kernelVersion;
            osVersion = b.osVersion;
            resolution = b.resolution;
            rooted = b.rooted;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        void writeTo(CodedOutputStream out) throws IOException {
            // Android (0) is the default and is left out; only iOS writes enum value 1.
            if (platform.getNumber() != 0) {
                out.writeEnum(1, platform.getNumber());
            }
            writeString(out, 2, brand);
            writeString(out, 3, model);
            writeString(out, 4, appUuid);
            writeString(out, 5, kernelVersion);
            writeString(out, 6, osVersion);
            writeString(out, 7, resolution);
            // False is the proto3 default, so only true is written.
            if (rooted) {
                out.writeBool(8, true);
            }
        }

        @Override
        void appendText(StringBuilder sb, String indent) {
            // The text form prints the enum constant's name, not its number.
            if (platform.getNumber() != 0) {
                sb.append(indent).append("platform: ").append(platform.name()).append('\n');
            }
            text(sb, indent, "brand", brand);
            text(sb, indent, "model", model);
            text(sb, indent, "app_uuid", appUuid);
            text(sb, indent, "kernel_version", kernelVersion);
            text(sb, indent, "os_version", osVersion);
            text(sb, indent, "resolution", resolution);
            if (rooted) {
                sb.append(indent).append("rooted: true\n");
            }
        }

        public static final class Builder {
            /**
             * Defaults to Android, so a device built without setPlatform goes out with no field 1.
             */
            private Platform platform = Platform.Android;
            private String brand = "";
            private String model = "";
            private String appUuid = "";
            private String kernelVersion = "";
            private String osVersion = "";
            private String resolution = "";
            private boolean rooted;

            public Builder setPlatform(Platform value) {
                platform = checkValue(value);
                return this;
            }

            public Builder setBrand(String value) {
                brand = checkValue(value);
                return this;
            }

            public Builder setModel(String value) {
                model = checkValue(value);
                return this;
            }

            public Builder setAppUuid(String value) {
                appUuid = checkValue(value);
                return this;
            }

            public Builder setKernelVersion(String value) {
                kernelVersion = checkValue(value);
                return this;
            }

            public Builder setOsVersion(String value) {
                osVersion = checkValue(value);
                return this;
            }

            public Builder setResolution(String value) {
                resolution = checkValue(value);
                return this;
            }

            public Builder setRooted(boolean value) {
                rooted = value;
                return this;
            }

            public DeviceInfo build() {
                return new DeviceInfo(this);
            }
        }
    }

    /**
     * Name and value pair for one module, both defaulting to "".
     */
    public static final class ModuleInfo extends Message {
        private final String name;
        private final String value;

        private ModuleInfo(Builder b) {
            name = b.name;
            value = b.value;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        void writeTo(CodedOutputStream out) throws IOException {
            writeString(out, 1, name);
            writeString(out, 2, value);
        }

        @Override
        void appendText(StringBuilder sb, String indent) {
            text(sb, indent, "name", name);
            text(sb, indent, "value", value);
        }

        public static final class Builder {
            private String name = "";
            private String value = "";

            public Builder setName(String value) {
                name = checkValue(value);
                return this;
            }

            public Builder setValue(String value) {
                this.value = checkValue(value);
                return this;
            }

            public ModuleInfo build() {
                return new ModuleInfo(this);
            }
        }
    }

    /**
     * Top-level request. appInfo and deviceInfo stay null unless set, and then their fields are
     * absent.
     */
    public static final class RequestMessage extends Message {
        private final String protocolVersion;
        private final String clientVersion;
        private final int sequence;
        private final AppInfo appInfo;
        private final DeviceInfo deviceInfo;
        private final List<ModuleInfo> modules;

        private RequestMessage(Builder b) {
            protocolVersion = b.protocolVersion;
            clientVersion = b.clientVersion;
            sequence = b.sequence;
            appInfo = b.appInfo;
            deviceInfo = b.deviceInfo;
            // Copies the builder's list and wraps it unmodifiable, so modules added to the builder
            // later do not reach this message.
            modules = Collections.unmodifiableList(new ArrayList<>(b.modules));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        void writeTo(CodedOutputStream out) throws IOException {
            writeString(out, 1, protocolVersion);
            writeString(out, 2, clientVersion);
            // 0 is the default and is omitted. A negative int32 is written as a 10-byte varint by
            // CodedOutputStream.
            if (sequence != 0) {
                out.writeInt32(3, sequence);
            }
            writeMessage(out, 4, appInfo);
            writeMessage(out, 5, deviceInfo);
            // Each module is a separate occurrence of field 6, in list order, which is how a
            // repeated message field is encoded.
            for (ModuleInfo m : modules) {
                writeMessage(out, 6, m);
            }
        }

        @Override
        void appendText(StringBuilder sb, String indent) {
            text(sb, indent, "protocol_version", protocolVersion);
            text(sb, indent, "client_version", clientVersion);
            if (sequence != 0) {
                sb.append(indent).append("sequence: ").append(sequence).append('\n');
            }
            text(sb, indent, "app_info", appInfo);
            text(sb, indent, "device_info", deviceInfo);
            for (ModuleInfo m : modules) {
                text(sb, indent, "modules", m);
            }
        }

        public static final class Builder {
            private String protocolVersion = "";
            private String clientVersion = "";
            private int sequence;
            /**
             * Null until set, and the setter rejects null, so once set it cannot be cleared.
             */
            private AppInfo appInfo;
            private DeviceInfo deviceInfo;
            /**
             * Only grows. addAllModules appends, so calling it twice with the same list sends each
             * module twice.
             */
            private final List<ModuleInfo> modules = new ArrayList<>();

            public Builder setProtocolVersion(String value) {
                protocolVersion = checkValue(value);
                return this;
            }

            public Builder setClientVersion(String value) {
                clientVersion = checkValue(value);
                return this;
            }

            public Builder setSequence(int value) {
                sequence = value;
                return this;
            }

            public Builder setAppInfo(AppInfo value) {
                appInfo = checkValue(value);
                return this;
            }

            public Builder setDeviceInfo(DeviceInfo value) {
                deviceInfo = checkValue(value);
                return this;
            }

            /**
             * A null element throws after the elements before it have already been added.
             */
            public Builder addAllModules(Iterable<? extends ModuleInfo> values) {
                for (ModuleInfo m : values) {
                    modules.add(checkValue(m));
                }
                return this;
            }

            public RequestMessage build() {
                return new RequestMessage(this);
            }
        }
    }

    /**
     * Read from the response; its fields are changed only inside parseFrom.
     */
    public static final class ModuleVersion extends Message {
        private String name = "";
        private String version = "";

        private ModuleVersion() {
        }

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }

        /**
         * Reads tags until readTag returns 0, which happens at the end of input or at a pushed
         * limit. The caller has to push the message's length limit first, or this reads to the end
         * of the whole buffer.
         */
        static ModuleVersion parseFrom(CodedInputStream in) throws IOException {
            ModuleVersion m = new ModuleVersion();
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0:
                        return m;
                    // Tag (1 << 3) | 2 = 10 is field 1 as a length-delimited value.
                    case (1 << 3) | WireFormat.WIRETYPE_LENGTH_DELIMITED:
                        // readStringRequireUtf8 throws InvalidProtocolBufferException on invalid
                        // UTF-8. If field 1 occurs twice, the last value wins.
                        m.name = in.readStringRequireUtf8();
                        break;
                    // Tag (2 << 3) | 2 = 18 is field 2.
                    case (2 << 3) | WireFormat.WIRETYPE_LENGTH_DELIMITED:
                        m.version = in.readStringRequireUtf8();
                        break;
                    default:
                        // Unknown fields are skipped. skipField returns false on an end-group tag,
                        // and parsing then stops with what it has read so far.
                        if (!in.skipField(tag)) {
                            return m;
                        }
                }
            }
        }

        @Override
        void writeTo(CodedOutputStream out) throws IOException {
            writeString(out, 1, name);
            writeString(out, 2, version);
        }

        @Override
        void appendText(StringBuilder sb, String indent) {
            text(sb, indent, "name", name);
            text(sb, indent, "version", version);
        }
    }

    /**
     * Parsed response; modules keeps the order of the wire.
     */
    public static final class ResponseMessage extends Message {
        private final List<ModuleVersion> modules = new ArrayList<>();

        private ResponseMessage() {
        }

        /**
         * A read-only view of the internal list, not a copy.
         */
        public List<ModuleVersion> getModulesList() {
            return Collections.unmodifiableList(modules);
        }

        /**
         * Empty input gives a message with no modules. Fields other than 1 are skipped.
         */
        public static ResponseMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            ResponseMessage m = new ResponseMessage();
            CodedInputStream in = CodedInputStream.newInstance(data);
            try {
                while (true) {
                    int tag = in.readTag();
                    if (tag == 0) {
                        break;
                    }
                    if (tag == ((1 << 3) | WireFormat.WIRETYPE_LENGTH_DELIMITED)) {
                        // The varint length becomes a limit, so the nested parse sees end of input
                        // at the end of this entry. pushLimit returns the old limit to restore.
                        int limit = in.pushLimit(in.readRawVarint32());
                        m.modules.add(ModuleVersion.parseFrom(in));
                        // Throws InvalidProtocolBufferException unless the nested parse ended on
                        // tag 0, i.e. at the limit rather than on an end-group tag.
                        in.checkLastTagWas(0);
                        // Restores the outer limit so the loop continues with the next top-level
                        // field.
                        in.popLimit(limit);
                    } else if (!in.skipField(tag)) {
                        break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
            return m;
        }

        @Override
        void writeTo(CodedOutputStream out) throws IOException {
            // Each entry goes out as field 1, which parseFrom reads back in the same order.
            for (ModuleVersion m : modules) {
                writeMessage(out, 1, m);
            }
        }

        @Override
        void appendText(StringBuilder sb, String indent) {
            for (ModuleVersion m : modules) {
                text(sb, indent, "modules", m);
            }
        }
    }
}
