/*
 * Read-only view that GeoPoint and its Builder share, so code can read the coordinates from either
 * one.
 */
package app.algorithm;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface GeoPointOrBuilder extends MessageLiteOrBuilder {
    @Override // com.google.protobuf.MessageLiteOrBuilder
    MessageLite getDefaultInstanceForType();

    int getLatitude();

    int getLongitude();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
