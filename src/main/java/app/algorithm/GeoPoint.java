/*
 * GeoPoint is a message carrying two int fields, a latitude and a longitude, each 0 by default.
 * Private mutators change fields in place and are reached only through the nested Builder. The
 * Builder calls copyOnWrite before each change so that messages it has already built stay the
 * same. Parsing, builder creation and the shared parser all rely on DEFAULT_INSTANCE and on the
 * runtime calling dynamicMethod.
 */
package app.algorithm;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GeoPoint extends GeneratedMessageLite<GeoPoint, GeoPoint.Builder> implements GeoPointOrBuilder {
    private int latitude_;
    private int longitude_;
    /**
     * Shared all-defaults instance, used as the prototype for parsing and builders, so nothing
     * should write to it.
     */
    private static final GeoPoint DEFAULT_INSTANCE = new GeoPoint();
    /**
     * Volatile so that the unlocked read in GET_PARSER sees a fully built parser that another
     * thread published.
     */
    private static volatile Parser<GeoPoint> PARSER;

    /**
     * Private: instances come only from DEFAULT_INSTANCE, NEW_MUTABLE_INSTANCE or parsing.
     */
    private GeoPoint() {
    }

    @Override // app.algorithm.GeoPointOrBuilder
    public int getLongitude() {
        return this.longitude_;
    }

    private void setLongitude2(int value) {
        this.longitude_ = value;
    }

    private void clearLongitude2() {
        // Clearing restores 0, which is the same value an unset field reads as.
        this.longitude_ = 0;
    }

    @Override // app.algorithm.GeoPointOrBuilder
    public int getLatitude() {
        return this.latitude_;
    }

    private void setLatitude2(int value) {
        this.latitude_ = value;
    }

    private void clearLatitude2() {
        this.latitude_ = 0;
    }

    public static GeoPoint parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        // Every parseFrom overload parses with DEFAULT_INSTANCE as the prototype. Malformed input
        // throws InvalidProtocolBufferException.
        return (GeoPoint) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GeoPoint parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GeoPoint) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static GeoPoint parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (GeoPoint) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GeoPoint parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GeoPoint) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GeoPoint parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (GeoPoint) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GeoPoint parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GeoPoint) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GeoPoint parseFrom(InputStream input) throws IOException {
        return (GeoPoint) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GeoPoint parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (GeoPoint) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GeoPoint parseDelimitedFrom(InputStream input) throws IOException {
        // Reads a varint length prefix and then that many bytes, which allows several points in
        // one stream. It returns null if the stream is already at its end.
        return (GeoPoint) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GeoPoint parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (GeoPoint) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GeoPoint parseFrom(CodedInputStream input) throws IOException {
        return (GeoPoint) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GeoPoint parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (GeoPoint) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GeoPoint prototype) {
        // The builder starts with the prototype's latitude and longitude.
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Each setter calls copyOnWrite, runs the private mutator on the held instance, and returns
     * this for chaining.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<GeoPoint, Builder> implements GeoPointOrBuilder {

        @Override // app.algorithm.GeoPointOrBuilder
        public int getLongitude() {
            return ((GeoPoint) this.instance).getLongitude();
        }

        public Builder setLongitude(int value) {
            // copyOnWrite comes first so that a GeoPoint returned by an earlier build() keeps its
            // old coordinates.
            copyOnWrite();
            ((GeoPoint) this.instance).setLongitude2(value);
            return this;
        }

        public Builder clearLongitude() {
            copyOnWrite();
            ((GeoPoint) this.instance).clearLongitude2();
            return this;
        }

        @Override // app.algorithm.GeoPointOrBuilder
        public int getLatitude() {
            return ((GeoPoint) this.instance).getLatitude();
        }

        public Builder setLatitude(int value) {
            copyOnWrite();
            ((GeoPoint) this.instance).setLatitude2(value);
            return this;
        }

        public Builder clearLatitude() {
            copyOnWrite();
            ((GeoPoint) this.instance).clearLatitude2();
            return this;
        }

        private Builder() {
            super(GeoPoint.DEFAULT_INSTANCE);
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Parser<GeoPoint> defaultInstanceBasedParser;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GeoPoint();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The runtime finds fields by these names, so they must match the declared field
                // names.
                Object[] objects = new Object[]{"longitude_", "latitude_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: one unlocked read of PARSER, then a second read inside
                // the class lock, so only one parser is ever created.
                Parser<GeoPoint> parser = PARSER;
                Parser<GeoPoint> parser2 = parser;
                if (parser == null) {
                    synchronized (GeoPoint.class) {
                        Parser<GeoPoint> parser3 = PARSER;
                        defaultInstanceBasedParser = parser3;
                        if (parser3 == null) {
                            GeneratedMessageLite.DefaultInstanceBasedParser<GeoPoint> parser4 = new GeneratedMessageLite.DefaultInstanceBasedParser<GeoPoint>(DEFAULT_INSTANCE);
                            PARSER = parser4;
                            defaultInstanceBasedParser = parser4;
                        }
                    }
                    parser2 = defaultInstanceBasedParser;
                }
                return parser2;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the message as always initialized, and the SET case has nothing to
                // store.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                // Any other MethodToInvoke value is rejected with UnsupportedOperationException.
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Registers the default instance so that GeneratedMessageLite can find it by class, for
        // example when GeoPoint is nested in another message.
        GeneratedMessageLite.registerDefaultInstance(GeoPoint.class, DEFAULT_INSTANCE);
    }

    public static GeoPoint getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GeoPoint> parser() {
        // Goes through GET_PARSER, so every caller shares the same PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
