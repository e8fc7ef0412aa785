/*
 * Holds four text fields of a protocol-buffers lite message, and builds, reads and parses it
 * through the GeneratedMessageLite runtime. Every parseFrom and parseDelimitedFrom overload passes
 * the shared default instance to the runtime as its prototype. The runtime calls back into
 * dynamicMethod to get new instances, builders, message info and the parser. Changes go through
 * FileModelBuilder: each builder setter or clear first calls copyOnWrite and then a private
 * mutator on the builder's own instance, so a message already built is not changed afterwards.
 */
package app.algorithm;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class FileModel extends
        GeneratedMessageLite<FileModel, FileModel.FileModelBuilder> implements
        FileModelOrBuilder {
    /**
     * Created lazily in the GET_PARSER branch of dynamicMethod. It is volatile so a thread that
     * reads a non-null value also sees a fully constructed parser.
     */
    private static volatile Parser<FileModel> PARSER;
    /**
     * Shared prototype returned by getDefaultInstance, passed to every parse call and given to the
     * builder constructor. It is assigned before the static block registers it.
     */
    private static final FileModel DEFAULT_INSTANCE = new FileModel();
    /**
     * Each string field starts non-null, so the getters of a fresh instance never return null.
     */
    private String url_ = "";
    private String crc_ = "";
    private String version_ = "";
    private String sk_ = "";

    /**
     * Private, so instances come only from the static field above and from the
     * NEW_MUTABLE_INSTANCE branch of dynamicMethod.
     */
    private FileModel() {
    }

    /**
     * This and the other reset methods restore the value held by the shared default instance. They
     * are reached only through the builder's clear methods, after copyOnWrite has run.
     */
    private void resetCrc() {
        this.crc_ = getDefaultInstance().getCrc();
    }

    private void resetSk() {
        this.sk_ = getDefaultInstance().getSk();
    }

    private void resetUrl() {
        this.url_ = getDefaultInstance().getUrl();
    }

    private void resetVersion() {
        this.version_ = getDefaultInstance().getVersion();
    }

    /**
     * value.getClass() serves as a null check. A null argument throws NullPointerException before
     * crc_ is assigned, so the field stays non-null; the other String setters follow the same
     * pattern.
     */
    private void setCrc2(String value) {
        value.getClass();
        this.crc_ = value;
    }

    /**
     * Throws when the bytes are not valid UTF-8, before any assignment. Valid bytes are decoded
     * and stored as a String, not kept as bytes; the other Bytes setters work the same way.
     */
    private void setCrcBytes2(ByteString value) {
        value.getClass();
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.crc_ = value.toStringUtf8();
    }

    /**
     * Returns the same object on every call; the reset methods read their defaults from it.
     */
    public static FileModel getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void setSk2(String value) {
        value.getClass();
        this.sk_ = value;
    }

    private void setSkBytes2(ByteString value) {
        value.getClass();
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.sk_ = value.toStringUtf8();
    }

    private void setUrl2(String value) {
        value.getClass();
        this.url_ = value;
    }

    private void setUrlBytes2(ByteString value) {
        value.getClass();
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.url_ = value.toStringUtf8();
    }

    private void setVersion2(String value) {
        value.getClass();
        this.version_ = value;
    }

    private void setVersionBytes2(ByteString value) {
        value.getClass();
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.version_ = value.toStringUtf8();
    }

    /**
     * The runtime creates the builder through the NEW_BUILDER branch of dynamicMethod, so it
     * starts from DEFAULT_INSTANCE with every field at its default.
     */
    public static FileModelBuilder newBuilder() {
        return (FileModelBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Reads a length prefix and then exactly that many bytes, so several messages can follow one
     * another in one stream. Per the protobuf library it returns null when the stream is already
     * at its end.
     */
    public static FileModel parseDelimitedFrom(InputStream input)
            throws IOException {
        return (FileModel) GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input);
    }

    /**
     * The runtime builds the result from DEFAULT_INSTANCE; malformed input throws
     * InvalidProtocolBufferException.
     */
    public static FileModel parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return (FileModel) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
                data);
    }

    /**
     * Returns the parser that GET_PARSER creates once and caches in PARSER.
     */
    public static Parser<FileModel> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public String getCrc() {
        return this.crc_;
    }

    /**
     * Encodes the current text into a new ByteString on every call rather than caching it; the
     * other Bytes getters do the same.
     */
    @Override
    public ByteString getCrcBytes() {
        return ByteString.copyFromUtf8(this.crc_);
    }

    @Override
    public String getSk() {
        return this.sk_;
    }

    @Override
    public ByteString getSkBytes() {
        return ByteString.copyFromUtf8(this.sk_);
    }

    @Override
    public String getUrl() {
        return this.url_;
    }

    @Override
    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(this.url_);
    }

    @Override
    public String getVersion() {
        return this.version_;
    }

    @Override
    public ByteString getVersionBytes() {
        return ByteString.copyFromUtf8(this.version_);
    }

    /**
     * Hook the runtime calls for steps that need this concrete class. Each MethodToInvoke case
     * handles one step, and no branch reads arg0 or arg1.
     */
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0,
            Object arg1) {
        switch (method) {
            // Fresh mutable instance with default fields, which the runtime uses for parsing and
            // builders use for copy-on-write.
            case NEW_MUTABLE_INSTANCE: {
                return new FileModel();
            }
            case NEW_BUILDER: {
                return new FileModelBuilder();
            }
            // Gives the runtime the info string and field-name array it uses to handle this
            // message's fields, together with DEFAULT_INSTANCE.
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "", "", "", "",
                };
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking. The first unsynchronized read keeps the common path free
                // of locking, and the second read inside the lock makes two racing threads share a
                // single parser.
                Parser<FileModel> parser = PARSER;
                if (parser == null) {
                    synchronized (FileModel.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<FileModel>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            }
            // Returns 1 without inspecting any field, so isInitialized reports true for every
            // instance and build() never rejects a state.
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            // Nothing is stored, because the answer above is fixed.
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            // Any other request from the runtime fails with UnsupportedOperationException.
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    static {
        // Registers the default instance with the runtime under this class, so lookups by class
        // find it. It runs after DEFAULT_INSTANCE is assigned above.
        GeneratedMessageLite.registerDefaultInstance(FileModel.class, DEFAULT_INSTANCE);
    }

    /**
     * Starts a builder from a copy of prototype's fields, so an existing message can be edited
     * without being changed.
     */
    public static FileModelBuilder newBuilder(FileModel prototype) {
        return (FileModelBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Like the overloads without a registry, but the registry is passed through to the runtime.
     */
    public static FileModel parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        return (FileModel) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FileModel parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (FileModel) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * The whole ByteString is read as one message, with no length prefix.
     */
    public static FileModel parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (FileModel) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FileModel parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (FileModel) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * The whole array is read as one message; malformed bytes throw
     * InvalidProtocolBufferException.
     */
    public static FileModel parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (FileModel) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FileModel parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (FileModel) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Reads the stream up to its end as a single message, unlike parseDelimitedFrom, which stops
     * after the prefixed length.
     */
    public static FileModel parseFrom(InputStream input) throws IOException {
        return (FileModel) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FileModel parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        return (FileModel) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads from the CodedInputStream's current position.
     */
    public static FileModel parseFrom(CodedInputStream input) throws IOException {
        return (FileModel) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FileModel parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        return (FileModel) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Mutable front for FileModel. Getters read the builder's current instance, while setters and
     * clears call copyOnWrite and then the private mutator, returning this so calls can be
     * chained.
     */
    public static final class FileModelBuilder extends GeneratedMessageLite.Builder<FileModel, FileModelBuilder>
            implements FileModelOrBuilder {
        /**
         * copyOnWrite must run before the reset. Without it the change could land in an instance
         * already shared with a message returned by build().
         */
        public FileModelBuilder clearCrc() {
            this.copyOnWrite();
            ((FileModel) this.instance).resetCrc();
            return this;
        }

        public FileModelBuilder clearSk() {
            this.copyOnWrite();
            ((FileModel) this.instance).resetSk();
            return this;
        }

        public FileModelBuilder clearUrl() {
            this.copyOnWrite();
            ((FileModel) this.instance).resetUrl();
            return this;
        }

        public FileModelBuilder clearVersion() {
            this.copyOnWrite();
            ((FileModel) this.instance).resetVersion();
            return this;
        }

        /**
         * Reads delegate without copyOnWrite because they change nothing.
         */
        @Override
        public String getCrc() {
            return ((FileModel) this.instance).getCrc();
        }

        @Override
        public ByteString getCrcBytes() {
            return ((FileModel) this.instance).getCrcBytes();
        }

        @Override
        public String getSk() {
            return ((FileModel) this.instance).getSk();
        }

        @Override
        public ByteString getSkBytes() {
            return ((FileModel) this.instance).getSkBytes();
        }

        @Override
        public String getUrl() {
            return ((FileModel) this.instance).getUrl();
        }

        @Override
        public ByteString getUrlBytes() {
            return ((FileModel) this.instance).getUrlBytes();
        }

        @Override
        public String getVersion() {
            return ((FileModel) this.instance).getVersion();
        }

        @Override
        public ByteString getVersionBytes() {
            return ((FileModel) this.instance).getVersionBytes();
        }

        /**
         * A null value throws NullPointerException inside setCrc2 after copyOnWrite has run. The
         * builder may then hold a fresh copy, but crc keeps its old value.
         */
        public FileModelBuilder setCrc(String value) {
            this.copyOnWrite();
            ((FileModel) this.instance).setCrc2(value);
            return this;
        }

        /**
         * Bytes that are not valid UTF-8 throw and leave the field unchanged; a ByteString made
         * with ByteString.copyFromUtf8 always passes.
         */
        public FileModelBuilder setCrcBytes(ByteString value) {
            this.copyOnWrite();
            ((FileModel) this.instance).setCrcBytes2(value);
            return this;
        }

        public FileModelBuilder setSk(String value) {
            this.copyOnWrite();
            ((FileModel) this.instance).setSk2(value);
            return this;
        }

        public FileModelBuilder setSkBytes(ByteString value) {
            this.copyOnWrite();
            ((FileModel) this.instance).setSkBytes2(value);
            return this;
        }

        public FileModelBuilder setUrl(String value) {
            this.copyOnWrite();
            ((FileModel) this.instance).setUrl2(value);
            return this;
        }

        public FileModelBuilder setUrlBytes(ByteString value) {
            this.copyOnWrite();
            ((FileModel) this.instance).setUrlBytes2(value);
            return this;
        }

        public FileModelBuilder setVersion(String value) {
            this.copyOnWrite();
            ((FileModel) this.instance).setVersion2(value);
            return this;
        }

        public FileModelBuilder setVersionBytes(ByteString value) {
            this.copyOnWrite();
            ((FileModel) this.instance).setVersionBytes2(value);
            return this;
        }

        /**
         * Private, so builders come only from newBuilder through the runtime, starting from
         * DEFAULT_INSTANCE.
         */
        private FileModelBuilder() {
            super(FileModel.DEFAULT_INSTANCE);
        }
    }
}
