/*
 * Read-only view shared by TileResponse and its builder. It covers the numeric fields, the text
 * fields as String or UTF-8 ByteString, indexed and whole-list access to the string list, and the
 * presence check for the nested FileModel.
 */
package app.algorithm;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface TileResponseOrBuilder extends MessageLiteOrBuilder {
    long getAdcode();

    ByteString getByteData();

    @Override
    MessageLite getDefaultInstanceForType();

    FileModel getFileModel();

    long getLinkId();

    String getModelName();

    ByteString getModelNameBytes();

    boolean getNotModified();

    String getTextModel();

    ByteString getTextModelBytes();

    long getTileId();

    long getVersion();

    String getYawRejectIdList(int index);

    ByteString getYawRejectIdListBytes(int index);

    int getYawRejectIdListCount();

    List<String> getYawRejectIdListList();

    boolean hasFileModel();

    @Override
    boolean isInitialized();
}
