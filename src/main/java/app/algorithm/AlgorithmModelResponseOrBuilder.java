/*
 * Read-only view that AlgorithmModelResponse and its Builder share, so code can read the error
 * code, the message and the model-data list from either.
 */
package app.algorithm;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface AlgorithmModelResponseOrBuilder extends MessageLiteOrBuilder {
    ModelDataResponse getAlgorithmModelData(int i);

    int getAlgorithmModelDataCount();

    List<ModelDataResponse> getAlgorithmModelDataList();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    MessageLite getDefaultInstanceForType();

    int getErrorCode();

    String getErrorMessage();

    ByteString getErrorMessageBytes();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
