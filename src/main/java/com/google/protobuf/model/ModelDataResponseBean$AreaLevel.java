package com.google.protobuf.model;

/**
 * <pre>
 * 区域等级
 * </pre>
 *
 * Protobuf enum {@code com.google.protobuf.model.ModelDataResponseBean.AreaLevel}
 */
public enum ModelDataResponseBean$AreaLevel
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>TILE = 0;</code>
   */
  TILE(0),
  /**
   * <code>LINK = 1;</code>
   */
  LINK(1),
  /**
   * <code>CITY = 2;</code>
   */
  CITY(2),
  /**
   * <code>GLOBAL = 3;</code>
   */
  GLOBAL(3),
  /**
   * <code>CUSTOM = 4;</code>
   */
  CUSTOM(4),
  /**
   * <code>POINT = 5;</code>
   */
  POINT(5),
  /**
   * Stands for a wire number that matches no listed entry. It has no number of its own, and
   * forNumber never returns it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>TILE = 0;</code>
   */
  public static final int TILE_VALUE = 0;
  /**
   * <code>LINK = 1;</code>
   */
  public static final int LINK_VALUE = 1;
  /**
   * <code>CITY = 2;</code>
   */
  public static final int CITY_VALUE = 2;
  /**
   * <code>GLOBAL = 3;</code>
   */
  public static final int GLOBAL_VALUE = 3;
  /**
   * <code>CUSTOM = 4;</code>
   */
  public static final int CUSTOM_VALUE = 4;
  /**
   * <code>POINT = 5;</code>
   */
  public static final int POINT_VALUE = 5;


  @java.lang.Override
  public final int getNumber() {
    // The -1 is only a marker, so asking for the number of an unknown value is refused rather than
    // returning it.
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static ModelDataResponseBean$AreaLevel valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static ModelDataResponseBean$AreaLevel forNumber(int value) {
    // Any new constant needs a case here too, or forNumber, the value map and the verifier will
    // all treat it as unknown.
    switch (value) {
      case 0: return TILE;
      case 1: return LINK;
      case 2: return CITY;
      case 3: return GLOBAL;
      case 4: return CUSTOM;
      case 5: return POINT;
      // Unknown numbers, including -1 and 6, give null rather than UNRECOGNIZED, so callers must
      // check for null.
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<ModelDataResponseBean$AreaLevel>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      ModelDataResponseBean$AreaLevel> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<ModelDataResponseBean$AreaLevel>() {
          public ModelDataResponseBean$AreaLevel findValueByNumber(int number) {
            return ModelDataResponseBean$AreaLevel.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return ModelDataResponseBean$AreaLevelVerifier.INSTANCE;
  }

  private static final class ModelDataResponseBean$AreaLevelVerifier implements 
           com.google.protobuf.Internal.EnumVerifier {
     static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
          new ModelDataResponseBean$AreaLevelVerifier();
          @java.lang.Override
          public boolean isInRange(int number) {
            // Accepts exactly the numbers 0 through 5, the ones that forNumber maps.
            return ModelDataResponseBean$AreaLevel.forNumber(number) != null;
          }
    };

  private final int value;

  private ModelDataResponseBean$AreaLevel(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:com.google.protobuf.model.ModelDataResponseBean.AreaLevel)
}
