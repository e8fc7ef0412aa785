/*
 * Holds a protobuf-lite message with four fields: an algorithm name, an area level enum kept as
 * its raw number, and two repeated lists of TileResponse and YawReject messages. Callers build
 * instances through the nested Builder. Each public mutator on the Builder calls copyOnWrite and
 * then forwards to a private mutator on the wrapped message, so a message that was already built
 * is never changed by later Builder calls. Every static parseFrom and parseDelimitedFrom overload
 * passes the shared default instance to the protobuf runtime as the prototype. The runtime reaches
 * this class's construction, parser and field layout through dynamicMethod.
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
import com.google.protobuf.model.ModelDataResponseBean$AreaLevel;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class ModelDataResponse extends GeneratedMessageLite
        implements ModelDataResponseOrBuilder {
    /**
     * Shared empty message, created and registered in the static block. It is the prototype for
     * every parse call, every new Builder and the cached parser, and getDefaultInstance returns
     * this same object.
     */
    private static final ModelDataResponse defaultInstance;
    /**
     * Cached parser, filled at most once by the GET_PARSER branch. It is volatile so that a thread
     * reading it outside the lock sees a fully published reference.
     */
    private static volatile Parser parserCache;
    /**
     * Stored as the enum's wire number rather than as the enum, so a number with no matching
     * constant survives a parse and a round trip. Clearing sets it to 0.
     */
    private int areaLevel_;
    /**
     * Starts as the shared immutable empty list. It must pass through ensureModelDataIsMutable
     * before any add, set or remove.
     */
    private Internal.ProtobufList modelData_;
    private String algorithmName_;
    /**
     * Same lifecycle as modelData_. It must pass through ensureYawRejectListIsMutable before any
     * change.
     */
    private Internal.ProtobufList yawRejectList_;

    static {
        // Runs when the class loads, so the default instance is registered with the runtime before
        // any parse or Builder call can ask for it.
        defaultInstance = new ModelDataResponse();
        GeneratedMessageLite.registerDefaultInstance(ModelDataResponse.class, defaultInstance);
    }

    /**
     * Used for the default instance and for NEW_MUTABLE_INSTANCE. Both lists begin on the shared
     * empty list, so nothing is allocated until a list is written.
     */
    private ModelDataResponse() {
        this.algorithmName_ = "";
        this.modelData_ = GeneratedMessageLite.emptyProtobufList();
        this.yawRejectList_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearYawRejectList2() {
        // Points the field back at the shared empty list instead of clearing in place, so a list
        // handed out earlier by getYawRejectListList keeps its elements.
        this.yawRejectList_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureModelDataIsMutable() {
        // Copy on first write: if the current list is not modifiable (the shared empty one or one
        // already made read-only), it is replaced by a modifiable copy. Once the list is
        // modifiable, later calls leave it as it is.
        if (!this.modelData_.isModifiable()) {
            this.modelData_ = GeneratedMessageLite.mutableCopy(this.modelData_);
        }
    }

    private void ensureYawRejectListIsMutable() {
        if (!this.yawRejectList_.isModifiable()) {
            this.yawRejectList_ = GeneratedMessageLite.mutableCopy(this.yawRejectList_);
        }
    }

    private void removeModelData2(int index) {
        this.ensureModelDataIsMutable();
        // If the index is outside 0 to count minus 1, the list throws IndexOutOfBoundsException.
        this.modelData_.remove(index);
    }

    private void removeYawRejectList2(int index) {
        this.ensureYawRejectListIsMutable();
        this.yawRejectList_.remove(index);
    }

    private void setAlgorithmName2(String value) {
        // getClass acts as a null check: a null value throws NullPointerException before the field
        // is assigned.
        value.getClass();
        this.algorithmName_ = value;
    }

    private void setAlgorithmNameBytes2(ByteString value) {
        value.getClass();
        // Rejects bytes that are not valid UTF-8 with IllegalArgumentException. Because of this,
        // the stored String always decodes from the bytes it came from.
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.algorithmName_ = value.toStringUtf8();
    }

    private void setAreaLevel2(ModelDataResponseBean$AreaLevel value) {
        value.getClass();
        // Only the wire number is kept; getAreaLevel maps it back to a constant.
        this.areaLevel_ = value.getNumber();
    }

    private void setAreaLevelValue2(int value) {
        // Accepts any int, including a number with no enum constant. In that case getAreaLevel
        // reports UNRECOGNIZED, while getAreaLevelValue still returns the stored number.
        this.areaLevel_ = value;
    }

    private void setModelData3(int index, TileResponse.TileResponseBuilder builderForValue) {
        this.ensureModelDataIsMutable();
        // The builder is built at this call, so later changes to builderForValue never reach the
        // stored element.
        this.modelData_.set(index, builderForValue.build());
    }

    private void setModelData2(int index, TileResponse value) {
        value.getClass();
        this.ensureModelDataIsMutable();
        this.modelData_.set(index, value);
    }

    private void setYawRejectList3(int index, YawReject.YawRejectBuilder builderForValue) {
        this.ensureYawRejectListIsMutable();
        this.yawRejectList_.set(index, builderForValue.build());
    }

    private void setYawRejectList2(int index, YawReject value) {
        value.getClass();
        this.ensureYawRejectListIsMutable();
        this.yawRejectList_.set(index, value);
    }

    public static ModelDataResponse getDefaultInstance() {
        return defaultInstance;
    }

    private void addAllModelData2(Iterable<? extends TileResponse> values) {
        this.ensureModelDataIsMutable();
        // AbstractMessageLite.addAll rejects a null element with NullPointerException.
        AbstractMessageLite.addAll(values, this.modelData_);
    }

    public static ModelDataResponse.Builder newBuilder() {
        // The new Builder starts from the default instance, so every field starts at its default.
        return (ModelDataResponse.Builder) defaultInstance.createBuilder();
    }

    private void addAllYawRejectList2(Iterable<? extends YawReject> values) {
        this.ensureYawRejectListIsMutable();
        AbstractMessageLite.addAll(values, this.yawRejectList_);
    }

    private void addModelData5(int index, TileResponse.TileResponseBuilder builderForValue) {
        this.ensureModelDataIsMutable();
        this.modelData_.add(index, builderForValue.build());
    }

    public static ModelDataResponse parseDelimitedFrom(InputStream input) throws IOException {
        // Reads a varint length prefix and then exactly that many bytes, so several messages can
        // follow each other on one stream. The parseFrom(InputStream) overloads instead read to
        // the end of the stream.
        return (ModelDataResponse) GeneratedMessageLite.parseDelimitedFrom(defaultInstance, input);
    }

    public static ModelDataResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (ModelDataResponse) GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    public static Parser parser() {
        // Returns the same parser that dynamicMethod caches under GET_PARSER.
        return defaultInstance.getParserForType();
    }

    private void addModelData4(int index, TileResponse value) {
        value.getClass();
        this.ensureModelDataIsMutable();
        this.modelData_.add(index, value);
    }

    private void addModelData3(TileResponse.TileResponseBuilder builderForValue) {
        this.ensureModelDataIsMutable();
        this.modelData_.add(builderForValue.build());
    }

    private void addModelData2(TileResponse value) {
        value.getClass();
        this.ensureModelDataIsMutable();
        this.modelData_.add(value);
    }

    private void addYawRejectList5(int index, YawReject.YawRejectBuilder builderForValue) {
        this.ensureYawRejectListIsMutable();
        this.yawRejectList_.add(index, builderForValue.build());
    }

    private void addYawRejectList4(int index, YawReject value) {
        value.getClass();
        this.ensureYawRejectListIsMutable();
        this.yawRejectList_.add(index, value);
    }

    private void addYawRejectList3(YawReject.YawRejectBuilder builderForValue) {
        this.ensureYawRejectListIsMutable();
        this.yawRejectList_.add(builderForValue.build());
    }

    private void addYawRejectList2(YawReject value) {
        value.getClass();
        this.ensureYawRejectListIsMutable();
        this.yawRejectList_.add(value);
    }

    private void clearAlgorithmName2() {
        // Resets to the default instance's value instead of to a literal, so it always matches
        // what the private constructor sets.
        this.algorithmName_ = ModelDataResponse.getDefaultInstance().getAlgorithmName();
    }

    private void clearAreaLevel2() {
        // 0 is the protobuf default for an enum field.
        this.areaLevel_ = 0;
    }

    private void clearModelData2() {
        this.modelData_ = GeneratedMessageLite.emptyProtobufList();
    }

    @Override
    public String getAlgorithmName() {
        return this.algorithmName_;
    }

    @Override
    public ByteString getAlgorithmNameBytes() {
        // Encodes the string on every call and returns a new ByteString each time, so a caller in
        // a loop should keep the result.
        return ByteString.copyFromUtf8(this.algorithmName_);
    }

    @Override
    public ModelDataResponseBean$AreaLevel getAreaLevel() {
        // forNumber yields null for a number without a constant. For example, after
        // setAreaLevelValue is called with such a number, this getter maps the value to
        // UNRECOGNIZED instead of returning null.
        ModelDataResponseBean$AreaLevel level = ModelDataResponseBean$AreaLevel.forNumber(this.areaLevel_);
        return level == null ? ModelDataResponseBean$AreaLevel.UNRECOGNIZED : level;
    }

    @Override
    public int getAreaLevelValue() {
        return this.areaLevel_;
    }

    @Override
    public TileResponse getModelData(int index) {
        return (TileResponse) this.modelData_.get(index);
    }

    @Override
    public int getModelDataCount() {
        return this.modelData_.size();
    }

    @Override
    public List<TileResponse> getModelDataList() {
        // Returns the internal list itself, not the unmodifiable wrapper that the Builder's getter
        // adds.
        return this.modelData_;
    }

    public TileResponseOrBuilder getModelDataOrBuilder(int index) {
        // Every element is a TileResponse, so the cast to TileResponseOrBuilder always succeeds.
        return (TileResponseOrBuilder) this.modelData_.get(index);
    }

    public List<? extends TileResponseOrBuilder> getModelDataOrBuilderList() {
        return this.modelData_;
    }

    @Override
    public YawReject getYawRejectList(int index) {
        return (YawReject) this.yawRejectList_.get(index);
    }

    @Override
    public int getYawRejectListCount() {
        return this.yawRejectList_.size();
    }

    @Override
    public List<YawReject> getYawRejectListList() {
        return this.yawRejectList_;
    }

    public YawRejectOrBuilder getYawRejectListOrBuilder(int index) {
        // Every element is a YawReject, so this cast always succeeds.
        return (YawRejectOrBuilder) this.yawRejectList_.get(index);
    }

    public List<? extends YawRejectOrBuilder> getYawRejectListOrBuilderList() {
        return this.yawRejectList_;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {

        // The protobuf runtime calls this dispatcher to create instances and builders, to describe
        // the fields and to fetch the parser.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // Returns a fresh mutable instance that the runtime fills while parsing.
                return new ModelDataResponse();
            }
            case NEW_BUILDER: {
                return new ModelDataResponse.Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // Each name must match a field declared above. Each repeated message field is
                // followed by its element class. Renaming a field without updating this array
                // breaks parsing and serialization.
                Object[] fields = {"algorithmName_", "areaLevel_", "modelData_", TileResponse.class, "yawRejectList_", YawReject.class};
                return GeneratedMessageLite.newMessageInfo(defaultInstance, "", fields);
            }
            case GET_DEFAULT_INSTANCE: {
                return defaultInstance;
            }
            case GET_PARSER: {
                // Lazily created parser, double-checked under the class lock
                Parser parser = ModelDataResponse.parserCache;
                // The first read, outside the lock, avoids synchronizing once the parser exists.
                // The second read, inside the lock, stops two threads from each creating a parser.
                if (parser == null) {
                    synchronized (ModelDataResponse.class) {
                        parser = ModelDataResponse.parserCache;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(ModelDataResponse.defaultInstance);
                            ModelDataResponse.parserCache = parser;
                        }
                    }
                }

                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Always returns 1, so every instance counts as initialized.
                return Byte.valueOf(((byte) 1));
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                // Nothing is stored, because the memoized answer above never changes.
                return null;
            }
            default: {
                // Every other method kind falls through to here and is unsupported.
                throw new UnsupportedOperationException();
            }
        }
    }

    public static ModelDataResponse.Builder newBuilder(ModelDataResponse prototype) {
        // The Builder starts with a copy of prototype's field values.
        return (ModelDataResponse.Builder) defaultInstance.createBuilder(prototype);
    }

    public static ModelDataResponse parseDelimitedFrom(InputStream input,
        ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ModelDataResponse) GeneratedMessageLite.parseDelimitedFrom(defaultInstance, input, extensionRegistry);
    }

    public static ModelDataResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (ModelDataResponse) GeneratedMessageLite.parseFrom(defaultInstance, data, extensionRegistry);
    }

    public static ModelDataResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (ModelDataResponse) GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    public static ModelDataResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (ModelDataResponse) GeneratedMessageLite.parseFrom(defaultInstance, data, extensionRegistry);
    }

    public static ModelDataResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ModelDataResponse) GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    public static ModelDataResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (ModelDataResponse) GeneratedMessageLite.parseFrom(defaultInstance, data, extensionRegistry);
    }

    public static ModelDataResponse parseFrom(InputStream input) throws IOException {
        return (ModelDataResponse) GeneratedMessageLite.parseFrom(defaultInstance, input);
    }

    public static ModelDataResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (ModelDataResponse) GeneratedMessageLite.parseFrom(defaultInstance, input, extensionRegistry);
    }

    public static ModelDataResponse parseFrom(CodedInputStream input) throws IOException {
        return (ModelDataResponse) GeneratedMessageLite.parseFrom(defaultInstance, input);
    }

    public static ModelDataResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (ModelDataResponse) GeneratedMessageLite.parseFrom(defaultInstance, input, extensionRegistry);
    }

    /**
     * Wraps a message instance held by the base class. Getters read that instance directly, and
     * each mutator calls copyOnWrite first.
     */
    public static final class Builder extends GeneratedMessageLite.Builder
            implements ModelDataResponseOrBuilder {
        private Builder() {
            super(ModelDataResponse.defaultInstance);
        }

        public Builder addAllModelData(Iterable<? extends TileResponse> values) {
            // copyOnWrite must come before the mutation; otherwise a message returned by an
            // earlier build would change underneath its holder.
            this.copyOnWrite();
            ((ModelDataResponse) this.instance).addAllModelData2(values);
            return this;
        }

        public Builder addAllYawRejectList(Iterable<? extends YawReject> values) {
            this.copyOnWrite();
            ((ModelDataResponse) this.instance).addAllYawRejectList2(values);
            return this;
        }

        public Builder addModelData(TileResponse value) {
            this.copyOnWrite();
            ((ModelDataResponse) this.instance).addModelData2(value);
            return this;
        }

        public Builder addYawRejectList(YawReject value) {
            this.copyOnWrite();
            ((ModelDataResponse) this.instance).addYawRejectList2(value);
            return this;
        }

        public Builder clearAlgorithmName() {
            this.copyOnWrite();
            ((ModelDataResponse) this.instance).clearAlgorithmName2();
            return this;
        }

        public Builder clearAreaLevel() {
            this.copyOnWrite();
            ((ModelDataResponse) this.instance).clearAreaLevel2();
            return this;
        }

        public Builder clearModelData() {
            this.copyOnWrite();
            ((ModelDataResponse) this.instance).clearModelData2();
            return this;
        }

        public Builder clearYawRejectList() {
            this.copyOnWrite();
            ((ModelDataResponse) this.instance).clearYawRejectList2();
            return this;
        }

        @Override
        public String getAlgorithmName() {
            return ((ModelDataResponse) this.instance).getAlgorithmName();
        }

        @Override
        public ByteString getAlgorithmNameBytes() {
            return ((ModelDataResponse) this.instance).getAlgorithmNameBytes();
        }

        @Override
        public ModelDataResponseBean$AreaLevel getAreaLevel() {
            return ((ModelDataResponse) this.instance).getAreaLevel();
        }

        @Override
        public int getAreaLevelValue() {
            return ((ModelDataResponse) this.instance).getAreaLevelValue();
        }

        @Override
        public TileResponse getModelData(int index) {
            return ((ModelDataResponse) this.instance).getModelData(index);
        }

        @Override
        public int getModelDataCount() {
            return ((ModelDataResponse) this.instance).getModelDataCount();
        }

        @Override
        public List<TileResponse> getModelDataList() {
            // Wrapped as unmodifiable, so a caller cannot edit the list and bypass copyOnWrite.
            return Collections.unmodifiableList(((ModelDataResponse) this.instance).getModelDataList());
        }

        @Override
        public YawReject getYawRejectList(int index) {
            return ((ModelDataResponse) this.instance).getYawRejectList(index);
        }

        @Override
        public int getYawRejectListCount() {
            return ((ModelDataResponse) this.instance).getYawRejectListCount();
        }

        @Override
        public List<YawReject> getYawRejectListList() {
            return Collections.unmodifiableList(((ModelDataResponse) this.instance).getYawRejectListList());
        }

        /**
         * An index outside 0 to count minus 1 throws IndexOutOfBoundsException after copyOnWrite
         * has already run.
         */
        public Builder removeModelData(int index) {
            this.copyOnWrite();
            ((ModelDataResponse) this.instance).removeModelData2(index);
            return this;
        }

        public Builder removeYawRejectList(int index) {
            this.copyOnWrite();
            ((ModelDataResponse) this.instance).removeYawRejectList2(index);
            return this;
        }

        /**
         * A null value throws NullPointerException inside setAlgorithmName2, after copyOnWrite.
         */
        public Builder setAlgorithmName(String value) {
            this.copyOnWrite();
            ((ModelDataResponse) this.instance).setAlgorithmName2(value);
            return this;
        }

        public Builder setAlgorithmNameBytes(ByteString value) {
            this.copyOnWrite();
            ((ModelDataResponse) this.instance).setAlgorithmNameBytes2(value);
            return this;
        }

        public Builder setAreaLevel(ModelDataResponseBean$AreaLevel value) {
            this.copyOnWrite();
            ((ModelDataResponse) this.instance).setAreaLevel2(value);
            return this;
        }

        /**
         * Stores the raw number without checking it against the enum constants.
         */
        public Builder setAreaLevelValue(int value) {
            this.copyOnWrite();
            ((ModelDataResponse) this.instance).setAreaLevelValue2(value);
            return this;
        }

        public Builder setModelData(int index, TileResponse value) {
            this.copyOnWrite();
            ((ModelDataResponse) this.instance).setModelData2(index, value);
            return this;
        }

        public Builder setYawRejectList(int index, YawReject value) {
            this.copyOnWrite();
            ((ModelDataResponse) this.instance).setYawRejectList2(index, value);
            return this;
        }

        public Builder addModelData(int index, TileResponse value) {
            this.copyOnWrite();
            ((ModelDataResponse) this.instance).addModelData4(index, value);
            return this;
        }

        public Builder addYawRejectList(int index, YawReject value) {
            this.copyOnWrite();
            ((ModelDataResponse) this.instance).addYawRejectList4(index, value);
            return this;
        }

        /**
         * builderForValue is built at this call, so later edits to it have no effect on this list.
         */
        public Builder setModelData(int index, TileResponse.TileResponseBuilder builderForValue) {
            this.copyOnWrite();
            ((ModelDataResponse) this.instance).setModelData3(index, builderForValue);
            return this;
        }

        public Builder setYawRejectList(int index, YawReject.YawRejectBuilder builderForValue) {
            this.copyOnWrite();
            ((ModelDataResponse) this.instance).setYawRejectList3(index, builderForValue);
            return this;
        }

        public Builder addModelData(TileResponse.TileResponseBuilder builderForValue) {
            this.copyOnWrite();
            ((ModelDataResponse) this.instance).addModelData3(builderForValue);
            return this;
        }

        /**
         * Appends the built value at the end of the list; the overload with an index inserts at a
         * position instead.
         */
        public Builder addYawRejectList(YawReject.YawRejectBuilder builderForValue) {
            this.copyOnWrite();
            ((ModelDataResponse) this.instance).addYawRejectList3(builderForValue);
            return this;
        }

        public Builder addModelData(int index, TileResponse.TileResponseBuilder builderForValue) {
            this.copyOnWrite();
            ((ModelDataResponse) this.instance).addModelData5(index, builderForValue);
            return this;
        }

        /**
         * Inserts at the given index and shifts later elements right. The index may range from 0
         * to the current count.
         */
        public Builder addYawRejectList(int index, YawReject.YawRejectBuilder builderForValue) {
            this.copyOnWrite();
            ((ModelDataResponse) this.instance).addYawRejectList5(index, builderForValue);
            return this;
        }
    }

}
