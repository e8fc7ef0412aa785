/*
 * AlgorithmModelResponse is a message holding an int error code, a string error message and an
 * ordered list of ModelDataResponse entries. Its private mutators change fields in place and are
 * reached only through the nested Builder. The Builder calls copyOnWrite before every change so
 * that a message it has already handed out stays as it was. The static parse methods and parser()
 * pass DEFAULT_INSTANCE to GeneratedMessageLite as the prototype. The runtime then calls
 * dynamicMethod to get new instances, builders, the field layout and a lazily created shared
 * parser.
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

/**
 * Implements the same read interface as Builder, so read-only code can take either a finished
 * message or one still being built.
 */
public final class AlgorithmModelResponse extends GeneratedMessageLite<AlgorithmModelResponse, AlgorithmModelResponse.Builder> implements AlgorithmModelResponseOrBuilder {
    /**
     * Starts at 0, and clearErrorCode2 restores 0.
     */
    private int errorCode_;
    private String errorMessage_ = "";
    /**
     * Starts as the shared empty list, which cannot be modified, so every list mutator goes
     * through ensureAlgorithmModelDataMutable before writing.
     */
    private Internal.ProtobufList<ModelDataResponse> algorithmModelData_ = emptyProtobufList();
    /**
     * Shared all-defaults instance, used as the prototype for parsing and builders, so nothing
     * should write to it.
     */
    private static final AlgorithmModelResponse DEFAULT_INSTANCE = new AlgorithmModelResponse();
    /**
     * Volatile so that the unlocked read in GET_PARSER sees a fully built parser that another
     * thread published.
     */
    private static volatile Parser<AlgorithmModelResponse> PARSER;

    /**
     * Private: instances come only from DEFAULT_INSTANCE, NEW_MUTABLE_INSTANCE in dynamicMethod,
     * or parsing.
     */
    private AlgorithmModelResponse() {
    }

    @Override // app.algorithm.AlgorithmModelResponseOrBuilder
    public int getErrorCode() {
        return this.errorCode_;
    }

    private void setErrorCode2(int value) {
        this.errorCode_ = value;
    }

    private void clearErrorCode2() {
        this.errorCode_ = 0;
    }

    @Override // app.algorithm.AlgorithmModelResponseOrBuilder
    public String getErrorMessage() {
        return this.errorMessage_;
    }

    @Override // app.algorithm.AlgorithmModelResponseOrBuilder
    public ByteString getErrorMessageBytes() {
        // Encodes the string as UTF-8 on every call, so each call returns a new ByteString.
        return ByteString.copyFromUtf8(this.errorMessage_);
    }

    private void setErrorMessage2(String str) {
        // getClass() serves as a null check: a null argument throws NullPointerException before
        // the field is touched.
        str.getClass();
        this.errorMessage_ = str;
    }

    private void clearErrorMessage2() {
        // Resets to the default instance's value rather than null, so getErrorMessage never
        // returns null.
        this.errorMessage_ = getDefaultInstance().getErrorMessage();
    }

    private void setErrorMessageBytes2(ByteString value) {
        value.getClass();
        // Throws IllegalArgumentException for bytes that are not valid UTF-8, and the field then
        // keeps its old value.
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.errorMessage_ = value.toStringUtf8();
    }

    @Override // app.algorithm.AlgorithmModelResponseOrBuilder
    public List<ModelDataResponse> getAlgorithmModelDataList() {
        // Returns the field itself, which may be the unmodifiable empty list, so writing through
        // the returned list can throw.
        return this.algorithmModelData_;
    }

    public List<? extends ModelDataResponseOrBuilder> getAlgorithmModelDataOrBuilderList() {
        return this.algorithmModelData_;
    }

    @Override // app.algorithm.AlgorithmModelResponseOrBuilder
    public int getAlgorithmModelDataCount() {
        return this.algorithmModelData_.size();
    }

    @Override // app.algorithm.AlgorithmModelResponseOrBuilder
    public ModelDataResponse getAlgorithmModelData(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to count minus 1.
        return this.algorithmModelData_.get(index);
    }

    public ModelDataResponseOrBuilder getAlgorithmModelDataOrBuilder(int index) {
        return this.algorithmModelData_.get(index);
    }

    /**
     * The list may be unmodifiable, either the shared empty list or one frozen when a message was
     * built, so it is copied before the first write. On a fresh builder, for example, the first
     * add copies the empty list into a new mutable list, and later adds reuse that copy.
     */
    private void ensureAlgorithmModelDataMutable() {
        Internal.ProtobufList<ModelDataResponse> tmp = this.algorithmModelData_;
        if (!tmp.isModifiable()) {
            this.algorithmModelData_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setAlgorithmModel(int index, ModelDataResponse value) {
        value.getClass();
        ensureAlgorithmModelDataMutable();
        // set only replaces an existing entry and does not grow the list, so the index must
        // already exist.
        this.algorithmModelData_.set(index, value);
    }

    private void setAlgorithmModelBuilder(int index, ModelDataResponse.Builder builderForValue) {
        ensureAlgorithmModelDataMutable();
        // build() is called now, so later changes to builderForValue do not reach the stored
        // entry.
        this.algorithmModelData_.set(index, builderForValue.build());
    }

    private void appendAlgorithmModel(ModelDataResponse value) {
        value.getClass();
        ensureAlgorithmModelDataMutable();
        this.algorithmModelData_.add(value);
    }

    private void insertAlgorithmModel(int index, ModelDataResponse value) {
        value.getClass();
        ensureAlgorithmModelDataMutable();
        // The index may range from 0 to size, and an index equal to size appends at the end.
        this.algorithmModelData_.add(index, value);
    }

    private void addAllAlgorithmModelData2(Iterable<? extends ModelDataResponse> iterable) {
        ensureAlgorithmModelDataMutable();
        // AbstractMessageLite.addAll rejects null elements with a NullPointerException.
        AbstractMessageLite.addAll(iterable, this.algorithmModelData_);
    }

    private void clearAlgorithmModelData2() {
        // Assigns a new empty list instead of clearing in place, so a list that a built message
        // still holds is left untouched.
        this.algorithmModelData_ = emptyProtobufList();
    }

    private void removeAlgorithmModelData2(int index) {
        ensureAlgorithmModelDataMutable();
        this.algorithmModelData_.remove(index);
    }

    private void appendAlgorithmModelBuilder(ModelDataResponse.Builder builderForValue) {
        ensureAlgorithmModelDataMutable();
        this.algorithmModelData_.add(builderForValue.build());
    }

    private void insertAlgorithmModelBuilder(int index, ModelDataResponse.Builder builderForValue) {
        ensureAlgorithmModelDataMutable();
        this.algorithmModelData_.add(index, builderForValue.build());
    }

    public static AlgorithmModelResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        // Every parseFrom overload hands DEFAULT_INSTANCE to GeneratedMessageLite as the
        // prototype. Malformed input throws InvalidProtocolBufferException.
        return (AlgorithmModelResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static AlgorithmModelResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AlgorithmModelResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static AlgorithmModelResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (AlgorithmModelResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AlgorithmModelResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AlgorithmModelResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AlgorithmModelResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (AlgorithmModelResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AlgorithmModelResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AlgorithmModelResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AlgorithmModelResponse parseFrom(InputStream input) throws IOException {
        return (AlgorithmModelResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AlgorithmModelResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AlgorithmModelResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AlgorithmModelResponse parseDelimitedFrom(InputStream input) throws IOException {
        // Reads a varint length prefix and then exactly that many bytes, so several messages can
        // be read one after another from one stream. It returns null if the stream is already at
        // its end.
        return (AlgorithmModelResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AlgorithmModelResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AlgorithmModelResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AlgorithmModelResponse parseFrom(CodedInputStream input) throws IOException {
        return (AlgorithmModelResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AlgorithmModelResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AlgorithmModelResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // Starts from an empty builder whose fields all hold their defaults.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AlgorithmModelResponse prototype) {
        // The builder starts with the prototype's field values, so setters then change only the
        // fields they name.
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Each setter calls copyOnWrite, runs the matching private mutator on the held instance, and
     * returns this so calls can be chained.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<AlgorithmModelResponse, Builder> implements AlgorithmModelResponseOrBuilder {

        @Override // app.algorithm.AlgorithmModelResponseOrBuilder
        public int getErrorCode() {
            return ((AlgorithmModelResponse) this.instance).getErrorCode();
        }

        public Builder setErrorCode(int value) {
            // copyOnWrite comes before every change so that a message returned by an earlier
            // build() is not modified. The same order holds in every setter below.
            copyOnWrite();
            ((AlgorithmModelResponse) this.instance).setErrorCode2(value);
            return this;
        }

        public Builder clearErrorCode() {
            copyOnWrite();
            ((AlgorithmModelResponse) this.instance).clearErrorCode2();
            return this;
        }

        @Override // app.algorithm.AlgorithmModelResponseOrBuilder
        public String getErrorMessage() {
            return ((AlgorithmModelResponse) this.instance).getErrorMessage();
        }

        @Override // app.algorithm.AlgorithmModelResponseOrBuilder
        public ByteString getErrorMessageBytes() {
            return ((AlgorithmModelResponse) this.instance).getErrorMessageBytes();
        }

        public Builder setErrorMessage(String value) {
            copyOnWrite();
            ((AlgorithmModelResponse) this.instance).setErrorMessage2(value);
            return this;
        }

        public Builder clearErrorMessage() {
            copyOnWrite();
            ((AlgorithmModelResponse) this.instance).clearErrorMessage2();
            return this;
        }

        public Builder setErrorMessageBytes(ByteString value) {
            copyOnWrite();
            ((AlgorithmModelResponse) this.instance).setErrorMessageBytes2(value);
            return this;
        }

        @Override // app.algorithm.AlgorithmModelResponseOrBuilder
        public List<ModelDataResponse> getAlgorithmModelDataList() {
            // Wrapped as unmodifiable so callers cannot edit the builder's list while skipping
            // copyOnWrite.
            return Collections.unmodifiableList(((AlgorithmModelResponse) this.instance).getAlgorithmModelDataList());
        }

        @Override // app.algorithm.AlgorithmModelResponseOrBuilder
        public int getAlgorithmModelDataCount() {
            return ((AlgorithmModelResponse) this.instance).getAlgorithmModelDataCount();
        }

        @Override // app.algorithm.AlgorithmModelResponseOrBuilder
        public ModelDataResponse getAlgorithmModelData(int index) {
            return ((AlgorithmModelResponse) this.instance).getAlgorithmModelData(index);
        }

        public Builder setAlgorithmModelData(int index, ModelDataResponse value) {
            copyOnWrite();
            ((AlgorithmModelResponse) this.instance).setAlgorithmModel(index, value);
            return this;
        }

        public Builder setAlgorithmModelData(int index, ModelDataResponse.Builder builderForValue) {
            copyOnWrite();
            ((AlgorithmModelResponse) this.instance).setAlgorithmModelBuilder(index, builderForValue);
            return this;
        }

        public Builder addAlgorithmModelData(ModelDataResponse value) {
            copyOnWrite();
            ((AlgorithmModelResponse) this.instance).appendAlgorithmModel(value);
            return this;
        }

        public Builder addAlgorithmModelData(int index, ModelDataResponse value) {
            copyOnWrite();
            ((AlgorithmModelResponse) this.instance).insertAlgorithmModel(index, value);
            return this;
        }

        public Builder addAllAlgorithmModelData(Iterable<? extends ModelDataResponse> values) {
            copyOnWrite();
            ((AlgorithmModelResponse) this.instance).addAllAlgorithmModelData2(values);
            return this;
        }

        public Builder clearAlgorithmModelData() {
            copyOnWrite();
            ((AlgorithmModelResponse) this.instance).clearAlgorithmModelData2();
            return this;
        }

        public Builder removeAlgorithmModelData(int index) {
            copyOnWrite();
            ((AlgorithmModelResponse) this.instance).removeAlgorithmModelData2(index);
            return this;
        }

        public Builder addAlgorithmModelData(ModelDataResponse.Builder builderForValue) {
            copyOnWrite();
            ((AlgorithmModelResponse) this.instance).appendAlgorithmModelBuilder(builderForValue);
            return this;
        }

        public Builder addAlgorithmModelData(int index, ModelDataResponse.Builder builderForValue) {
            copyOnWrite();
            ((AlgorithmModelResponse) this.instance).insertAlgorithmModelBuilder(index, builderForValue);
            return this;
        }

        private Builder() {
            // Starting from DEFAULT_INSTANCE is why newBuilder() begins with every field at its
            // default.
            super(AlgorithmModelResponse.DEFAULT_INSTANCE);
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Parser<AlgorithmModelResponse> defaultInstanceBasedParser;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AlgorithmModelResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The runtime finds fields by these names, so they must match the declared field
                // names. ModelDataResponse.class gives the element type of the list field.
                Object[] objects = new Object[]{"errorCode_", "errorMessage_", "algorithmModelData_", ModelDataResponse.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: PARSER is read once without a lock, and only if it is
                // null is it read again inside the class lock. So even under contention only one
                // parser is created.
                Parser<AlgorithmModelResponse> parser = PARSER;
                Parser<AlgorithmModelResponse> parser2 = parser;
                if (parser == null) {
                    synchronized (AlgorithmModelResponse.class) {
                        Parser<AlgorithmModelResponse> parser3 = PARSER;
                        defaultInstanceBasedParser = parser3;
                        if (parser3 == null) {
                            GeneratedMessageLite.DefaultInstanceBasedParser<AlgorithmModelResponse> parser4 = new GeneratedMessageLite.DefaultInstanceBasedParser<AlgorithmModelResponse>(DEFAULT_INSTANCE);
                            PARSER = parser4;
                            defaultInstanceBasedParser = parser4;
                        }
                    }
                    parser2 = defaultInstanceBasedParser;
                }
                return parser2;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the message as always initialized. The SET case below has nothing to
                // store and returns null.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                // Any other MethodToInvoke value is rejected with UnsupportedOperationException.
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Registers the default instance so that GeneratedMessageLite can look it up by class, for
        // example when parsing this type nested in another message.
        GeneratedMessageLite.registerDefaultInstance(AlgorithmModelResponse.class, DEFAULT_INSTANCE);
    }

    public static AlgorithmModelResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AlgorithmModelResponse> parser() {
        // Goes through getParserForType, which reaches GET_PARSER, so it returns the single lazily
        // created PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
