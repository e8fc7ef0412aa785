/*
 * Read-only view of the algorithm name, the area level and the two repeated lists. Both
 * ModelDataResponse and its Builder implement it, so code that only reads can accept either one
 * through this single type without caring whether the message is built.
 */
package app.algorithm;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.model.ModelDataResponseBean$AreaLevel;

import java.util.List;

public interface ModelDataResponseOrBuilder extends MessageLiteOrBuilder {
    String getAlgorithmName();

    ByteString getAlgorithmNameBytes();

    ModelDataResponseBean$AreaLevel getAreaLevel();

    int getAreaLevelValue();

    TileResponse getModelData(int index);

    int getModelDataCount();

    List<TileResponse> getModelDataList();

    @Override
    MessageLite getDefaultInstanceForType();

    YawReject getYawRejectList(int index);

    int getYawRejectListCount();

    List<YawReject> getYawRejectListList();

    @Override
    boolean isInitialized();
}
