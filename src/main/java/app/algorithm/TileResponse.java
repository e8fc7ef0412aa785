/*
 * Holds a protocol-buffers lite message made of numeric ids, a flag, a version, a string list, an
 * optional nested FileModel, two text fields and raw bytes, and builds, reads and parses it
 * through the GeneratedMessageLite runtime. The static parse overloads pass DEFAULT_INSTANCE to
 * the runtime, which calls dynamicMethod for instances, builders, message info and the parser.
 * TileResponseBuilder edits its own copy: each change calls copyOnWrite and then a private
 * mutator. The nested FileModel counts as absent while fileModel_ is null. The string list is
 * shared and unmodifiable until a mutator swaps in a modifiable copy.
 */
package app.algorithm;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class TileResponse extends
        GeneratedMessageLite<TileResponse, TileResponse.TileResponseBuilder>
        implements TileResponseOrBuilder {
    /**
     * Built lazily in GET_PARSER; volatile so other threads see it fully constructed.
     */
    private static volatile Parser<TileResponse> PARSER;
    /**
     * Shared prototype for parsing and for new builders, registered in the static block below.
     */
    private static final TileResponse DEFAULT_INSTANCE = new TileResponse();
    /**
     * The numeric fields default to 0 and notModified_ to false, which are the values the
     * primitive resets write back.
     */
    private long linkId_;
    private long adcode_;
    private long tileId_;
    private boolean notModified_;
    private long version_;
    /**
     * Starts as the shared empty, unmodifiable list. ensureYawRejectIdListIsMutable replaces it
     * with a modifiable copy before the first change.
     */
    private Internal.ProtobufList<String> yawRejectIdList_ = emptyProtobufList();
    /**
     * Null means absent: hasFileModel returns false and getFileModel falls back to FileModel's
     * default instance.
     */
    private FileModel fileModel_;
    private String textModel_ = "";
    private String modelName_ = "";
    /**
     * Assigned in the constructor instead of here, so every instance, including the default,
     * starts with ByteString.EMPTY.
     */
    private ByteString byteData_;

    private TileResponse() {
        this.byteData_ = ByteString.EMPTY;
    }

    /**
     * Primitive resets write literal defaults, while the string and bytes resets read from the
     * default instance; both restore the values a fresh instance has.
     */
    private void resetTileId() {
        this.tileId_ = 0L;
    }

    private void resetVersion() {
        this.version_ = 0L;
    }

    /**
     * Replaces the reference instead of clearing in place, so a list handed out earlier by
     * getYawRejectIdListList is not emptied.
     */
    private void resetYawRejectIdList() {
        this.yawRejectIdList_ = emptyProtobufList();
    }

    /**
     * Copies only when the current list is unmodifiable. The first change after construction or a
     * clear makes the copy, and later changes reuse it.
     */
    private void ensureYawRejectIdListIsMutable() {
        if (!this.yawRejectIdList_.isModifiable()) {
            this.yawRejectIdList_ = mutableCopy(this.yawRejectIdList_);
        }

    }

    /**
     * If fileModel_ is null or is FileModel's default instance, value is stored as given.
     * Otherwise a builder copy of the current model is merged with value through mergeFrom, and
     * the result of buildPartial is stored, leaving the old FileModel object untouched. A null
     * value throws before either branch runs.
     */
    private void mergeFileModel2(FileModel value) {
        value.getClass();
        if (this.fileModel_ != null && this.fileModel_ != FileModel.getDefaultInstance()) {
            this.fileModel_ =
                    (FileModel) ((FileModel.FileModelBuilder) FileModel
                            .newBuilder(this.fileModel_).mergeFrom(value)).buildPartial();
        } else {
            this.fileModel_ = value;
        }

    }

    private void setAdcode2(long value) {
        this.adcode_ = value;
    }

    /**
     * Stores the given ByteString after the null check; there is no UTF-8 check, since the field
     * holds raw bytes.
     */
    private void setByteData2(ByteString value) {
        value.getClass();
        this.byteData_ = value;
    }

    /**
     * build() fixes the builder's current values into a message, so changing builderForValue
     * afterwards does not affect this field.
     */
    private void setFileModelFromBuilder(FileModel.FileModelBuilder builderForValue) {
        this.fileModel_ = (FileModel) ((FileModel.FileModelBuilder) builderForValue).build();
    }

    /**
     * Replaces any current model outright, unlike mergeFileModel2.
     */
    private void setFileModel2(FileModel value) {
        value.getClass();
        this.fileModel_ = value;
    }

    private void setLinkId2(long value) {
        this.linkId_ = value;
    }

    private void setModelName2(String value) {
        value.getClass();
        this.modelName_ = value;
    }

    /**
     * Invalid UTF-8 throws before modelName_ is touched.
     */
    private void setModelNameBytes2(ByteString value) {
        value.getClass();
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.modelName_ = value.toStringUtf8();
    }

    private void setNotModified2(boolean value) {
        this.notModified_ = value;
    }

    private void setTextModel2(String value) {
        value.getClass();
        this.textModel_ = value;
    }

    private void setTextModelBytes2(ByteString value) {
        value.getClass();
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.textModel_ = value.toStringUtf8();
    }

    private void setTileId2(long value) {
        this.tileId_ = value;
    }

    private void setVersion3(long value) {
        this.version_ = value;
    }

    /**
     * The null check runs first, then the list is made modifiable. An index outside 0..count-1
     * makes set throw IndexOutOfBoundsException; for example, index 2 fails on a two-element list.
     */
    private void setYawRejectIdList2(int index, String value) {
        value.getClass();
        this.ensureYawRejectIdListIsMutable();
        this.yawRejectIdList_.set(index, value);
    }

    public static TileResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TileResponseBuilder newBuilder() {
        return (TileResponseBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Reads one length-prefixed message; per the protobuf library it returns null at end of
     * stream.
     */
    public static TileResponse parseDelimitedFrom(InputStream input)
            throws IOException {
        return (TileResponse) GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input);
    }

    public static TileResponse parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return (TileResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
                data);
    }

    /**
     * Same cached parser that GET_PARSER creates.
     */
    public static Parser<TileResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * AbstractMessageLite.addAll appends the values in iteration order and throws
     * NullPointerException for a null element.
     */
    private void addAllYawRejectIdList2(Iterable<String> values) {
        this.ensureYawRejectIdListIsMutable();
        AbstractMessageLite.addAll(values, this.yawRejectIdList_);
    }

    private void addYawRejectIdList2(String value) {
        value.getClass();
        this.ensureYawRejectIdListIsMutable();
        this.yawRejectIdList_.add(value);
    }

    /**
     * UTF-8 is validated before the list is made modifiable, so invalid bytes leave the list as it
     * was.
     */
    private void addYawRejectIdListBytes2(ByteString value) {
        value.getClass();
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.ensureYawRejectIdListIsMutable();
        this.yawRejectIdList_.add(value.toStringUtf8());
    }

    private void resetAdcode() {
        this.adcode_ = 0L;
    }

    private void resetByteData() {
        this.byteData_ = getDefaultInstance().getByteData();
    }

    /**
     * Sets null rather than the default instance, so hasFileModel turns false after a clear.
     */
    private void resetFileModel() {
        this.fileModel_ = null;
    }

    private void resetLinkId() {
        this.linkId_ = 0L;
    }

    private void resetModelName() {
        this.modelName_ = getDefaultInstance().getModelName();
    }

    private void resetNotModified() {
        this.notModified_ = false;
    }

    private void resetTextModel() {
        this.textModel_ = getDefaultInstance().getTextModel();
    }

    @Override
    public long getAdcode() {
        return this.adcode_;
    }

    @Override
    public ByteString getByteData() {
        return this.byteData_;
    }

    /**
     * Never returns null. For example, after clearFileModel, hasFileModel() is false and this
     * returns FileModel.getDefaultInstance().
     */
    @Override
    public FileModel getFileModel() {
        FileModel result = this.fileModel_;
        return result == null ? FileModel.getDefaultInstance() : result;
    }

    @Override
    public long getLinkId() {
        return this.linkId_;
    }

    @Override
    public String getModelName() {
        return this.modelName_;
    }

    @Override
    public ByteString getModelNameBytes() {
        return ByteString.copyFromUtf8(this.modelName_);
    }

    @Override
    public boolean getNotModified() {
        return this.notModified_;
    }

    @Override
    public String getTextModel() {
        return this.textModel_;
    }

    @Override
    public ByteString getTextModelBytes() {
        return ByteString.copyFromUtf8(this.textModel_);
    }

    @Override
    public long getTileId() {
        return this.tileId_;
    }

    @Override
    public long getVersion() {
        return this.version_;
    }

    /**
     * get throws IndexOutOfBoundsException for an index outside 0..count-1.
     */
    @Override
    public String getYawRejectIdList(int index) {
        return (String) this.yawRejectIdList_.get(index);
    }

    /**
     * Re-encodes the stored String on every call.
     */
    @Override
    public ByteString getYawRejectIdListBytes(int index) {
        return ByteString.copyFromUtf8((String) this.yawRejectIdList_.get(index));
    }

    /**
     * For example, after addYawRejectIdList("a") and addYawRejectIdList("b") on a fresh builder,
     * this returns 2.
     */
    @Override
    public int getYawRejectIdListCount() {
        return this.yawRejectIdList_.size();
    }

    /**
     * Returns the field's own list object, with no copy or wrapper.
     */
    @Override
    public List<String> getYawRejectIdListList() {
        return this.yawRejectIdList_;
    }

    /**
     * Checks the reference only, so an explicitly set default FileModel still counts as present.
     */
    @Override
    public boolean hasFileModel() {
        return this.fileModel_ != null;
    }

    /**
     * Runtime hook with one case per MethodToInvoke step; arg0 and arg1 are ignored.
     */
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0,
            Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new TileResponse();
            }
            case NEW_BUILDER: {
                return new TileResponseBuilder();
            }
            // Names the ten fields in declaration order and passes them, with the info string, to
            // the runtime.
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "linkId_", "adcode_", "tileId_", "notModified_", "version_",
                        "yawRejectIdList_", "fileModel_", "textModel_", "modelName_",
                        "byteData_",
                };
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            // Double-checked locking: the read inside the lock keeps racing threads from creating
            // two parsers.
            case GET_PARSER: {
                Parser<TileResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (TileResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<TileResponse>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            }
            // A fixed 1 makes isInitialized true for every instance, so build() never rejects one.
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            // Unhandled requests throw UnsupportedOperationException.
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    static {
        // Runs after DEFAULT_INSTANCE is assigned, making it available to the runtime by class.
        GeneratedMessageLite.registerDefaultInstance(TileResponse.class, DEFAULT_INSTANCE);
    }

    /**
     * The new builder copies prototype's fields, so editing it does not change prototype.
     */
    public static TileResponseBuilder newBuilder(TileResponse prototype) {
        return (TileResponseBuilder) DEFAULT_INSTANCE
                .createBuilder(prototype);
    }

    /**
     * Registry overloads match the ones without it, passing the registry through to the runtime.
     */
    public static TileResponse parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TileResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TileResponse parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TileResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Reads the whole ByteString as one message, with no length prefix.
     */
    public static TileResponse parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return (TileResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TileResponse parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TileResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TileResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (TileResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TileResponse parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TileResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Reads the stream up to its end as one message.
     */
    public static TileResponse parseFrom(InputStream input)
            throws IOException {
        return (TileResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TileResponse parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TileResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TileResponse parseFrom(CodedInputStream input) throws IOException {
        return (TileResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TileResponse parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TileResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Mutable front for TileResponse. Reads delegate to the current instance, and each change
     * calls copyOnWrite before the private mutator and returns this for chaining.
     */
    public static final class TileResponseBuilder
            extends GeneratedMessageLite.Builder<TileResponse, TileResponseBuilder>
            implements TileResponseOrBuilder {
        /**
         * copyOnWrite first, so a message from an earlier build() keeps its list.
         */
        public TileResponseBuilder addAllYawRejectIdList(Iterable<String> values) {
            this.copyOnWrite();
            ((TileResponse) this.instance).addAllYawRejectIdList2(values);
            return this;
        }

        public TileResponseBuilder addYawRejectIdList(String value) {
            this.copyOnWrite();
            ((TileResponse) this.instance).addYawRejectIdList2(value);
            return this;
        }

        public TileResponseBuilder addYawRejectIdListBytes(ByteString value) {
            this.copyOnWrite();
            ((TileResponse) this.instance).addYawRejectIdListBytes2(value);
            return this;
        }

        public TileResponseBuilder clearAdcode() {
            this.copyOnWrite();
            ((TileResponse) this.instance).resetAdcode();
            return this;
        }

        public TileResponseBuilder clearByteData() {
            this.copyOnWrite();
            ((TileResponse) this.instance).resetByteData();
            return this;
        }

        /**
         * After this, hasFileModel reports false until a set or merge.
         */
        public TileResponseBuilder clearFileModel() {
            this.copyOnWrite();
            ((TileResponse) this.instance).resetFileModel();
            return this;
        }

        public TileResponseBuilder clearLinkId() {
            this.copyOnWrite();
            ((TileResponse) this.instance).resetLinkId();
            return this;
        }

        public TileResponseBuilder clearModelName() {
            this.copyOnWrite();
            ((TileResponse) this.instance).resetModelName();
            return this;
        }

        public TileResponseBuilder clearNotModified() {
            this.copyOnWrite();
            ((TileResponse) this.instance).resetNotModified();
            return this;
        }

        public TileResponseBuilder clearTextModel() {
            this.copyOnWrite();
            ((TileResponse) this.instance).resetTextModel();
            return this;
        }

        public TileResponseBuilder clearTileId() {
            this.copyOnWrite();
            ((TileResponse) this.instance).resetTileId();
            return this;
        }

        public TileResponseBuilder clearVersion() {
            this.copyOnWrite();
            ((TileResponse) this.instance).resetVersion();
            return this;
        }

        public TileResponseBuilder clearYawRejectIdList() {
            this.copyOnWrite();
            ((TileResponse) this.instance).resetYawRejectIdList();
            return this;
        }

        /**
         * Reads need no copyOnWrite because they change nothing.
         */
        @Override
        public long getAdcode() {
            return ((TileResponse) this.instance).getAdcode();
        }

        @Override
        public ByteString getByteData() {
            return ((TileResponse) this.instance).getByteData();
        }

        @Override
        public FileModel getFileModel() {
            return ((TileResponse) this.instance).getFileModel();
        }

        @Override
        public long getLinkId() {
            return ((TileResponse) this.instance).getLinkId();
        }

        @Override
        public String getModelName() {
            return ((TileResponse) this.instance).getModelName();
        }

        @Override
        public ByteString getModelNameBytes() {
            return ((TileResponse) this.instance).getModelNameBytes();
        }

        @Override
        public boolean getNotModified() {
            return ((TileResponse) this.instance).getNotModified();
        }

        @Override
        public String getTextModel() {
            return ((TileResponse) this.instance).getTextModel();
        }

        @Override
        public ByteString getTextModelBytes() {
            return ((TileResponse) this.instance).getTextModelBytes();
        }

        @Override
        public long getTileId() {
            return ((TileResponse) this.instance).getTileId();
        }

        @Override
        public long getVersion() {
            return ((TileResponse) this.instance).getVersion();
        }

        @Override
        public String getYawRejectIdList(int index) {
            return ((TileResponse) this.instance).getYawRejectIdList(index);
        }

        @Override
        public ByteString getYawRejectIdListBytes(int index) {
            return ((TileResponse) this.instance).getYawRejectIdListBytes(index);
        }

        @Override
        public int getYawRejectIdListCount() {
            return ((TileResponse) this.instance).getYawRejectIdListCount();
        }

        /**
         * Wrapped in an unmodifiable view, so callers cannot change the builder's list through the
         * returned value.
         */
        @Override
        public List<String> getYawRejectIdListList() {
            return Collections.unmodifiableList(((TileResponse) this.instance).getYawRejectIdListList());
        }

        @Override
        public boolean hasFileModel() {
            return ((TileResponse) this.instance).hasFileModel();
        }

        /**
         * Combines with the current model as described in mergeFileModel2, instead of replacing
         * it.
         */
        public TileResponseBuilder mergeFileModel(FileModel value) {
            this.copyOnWrite();
            ((TileResponse) this.instance).mergeFileModel2(value);
            return this;
        }

        public TileResponseBuilder setAdcode(long value) {
            this.copyOnWrite();
            ((TileResponse) this.instance).setAdcode2(value);
            return this;
        }

        /**
         * Null throws NullPointerException after copyOnWrite, leaving byteData unchanged.
         */
        public TileResponseBuilder setByteData(ByteString value) {
            this.copyOnWrite();
            ((TileResponse) this.instance).setByteData2(value);
            return this;
        }

        /**
         * Replaces the nested model; a null value throws NullPointerException.
         */
        public TileResponseBuilder setFileModel(FileModel value) {
            this.copyOnWrite();
            ((TileResponse) this.instance).setFileModel2(value);
            return this;
        }

        public TileResponseBuilder setLinkId(long value) {
            this.copyOnWrite();
            ((TileResponse) this.instance).setLinkId2(value);
            return this;
        }

        public TileResponseBuilder setModelName(String value) {
            this.copyOnWrite();
            ((TileResponse) this.instance).setModelName2(value);
            return this;
        }

        public TileResponseBuilder setModelNameBytes(ByteString value) {
            this.copyOnWrite();
            ((TileResponse) this.instance).setModelNameBytes2(value);
            return this;
        }

        public TileResponseBuilder setNotModified(boolean value) {
            this.copyOnWrite();
            ((TileResponse) this.instance).setNotModified2(value);
            return this;
        }

        public TileResponseBuilder setTextModel(String value) {
            this.copyOnWrite();
            ((TileResponse) this.instance).setTextModel2(value);
            return this;
        }

        public TileResponseBuilder setTextModelBytes(ByteString value) {
            this.copyOnWrite();
            ((TileResponse) this.instance).setTextModelBytes2(value);
            return this;
        }

        public TileResponseBuilder setTileId(long value) {
            this.copyOnWrite();
            ((TileResponse) this.instance).setTileId2(value);
            return this;
        }

        public TileResponseBuilder setVersion(long value) {
            this.copyOnWrite();
            ((TileResponse) this.instance).setVersion3(value);
            return this;
        }

        /**
         * Fails with IndexOutOfBoundsException unless index is within 0..count-1.
         */
        public TileResponseBuilder setYawRejectIdList(int index, String value) {
            this.copyOnWrite();
            ((TileResponse) this.instance).setYawRejectIdList2(index, value);
            return this;
        }

        /**
         * Private; builders come from newBuilder through the runtime's NEW_BUILDER case.
         */
        private TileResponseBuilder() {
            super(TileResponse.DEFAULT_INSTANCE);
        }

        /**
         * Takes a FileModel builder and builds it at call time; later edits to that builder are
         * not seen here.
         */
        public TileResponseBuilder setFileModel(FileModel.FileModelBuilder builderForValue) {
            this.copyOnWrite();
            ((TileResponse) this.instance).setFileModelFromBuilder(builderForValue);
            return this;
        }
    }
}
