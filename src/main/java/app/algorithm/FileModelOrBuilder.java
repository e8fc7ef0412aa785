/*
 * Read-only view shared by FileModel and its builder, so callers can read the four text fields, as
 * String or as UTF-8 ByteString, from either one.
 */
package app.algorithm;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface FileModelOrBuilder extends MessageLiteOrBuilder {
    String getCrc();

    ByteString getCrcBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    String getSk();

    ByteString getSkBytes();

    String getUrl();

    ByteString getUrlBytes();

    String getVersion();

    ByteString getVersionBytes();

    @Override
    boolean isInitialized();
}
