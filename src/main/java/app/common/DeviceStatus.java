/*
 * Models a device state as one of three fixed singletons that carry the int codes 0, 1 and -1. The
 * Companion's convert2Type maps a raw code to its singleton, and any code that matches neither 0
 * nor 1 becomes UnknownState. The private constructor limits subclasses to the nested ones; they
 * reach it through the public constructor that takes an unused DefaultConstructorMarker.
 */
package app.common;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DeviceStatus {
    /**
     * Shared converter instance; its marker argument is only a signature tag and is passed as
     * null.
     */
    public final static Companion Companion = new Companion(
            (DefaultConstructorMarker)null);


    private final int value;


    /**
     * The marker parameter is ignored; it only gives the nested singletons an accessible
     * constructor that delegates to the private one.
     */
    public DeviceStatus(int value, DefaultConstructorMarker marker) {
        this(value);
    }


    public final int getValue() {
        return this.value;
    }


    // ----- sealed class ----- //
    private DeviceStatus(int value) {
        this.value = value;
    }

    // ----- Object ----- //
    public static final class Companion {
        public final DeviceStatus convert2Type(int value) {
            DeviceStatus result;
            // Compares against each singleton's value: convert2Type(1) returns ActiveState, while
            // 5 or -1 both return UnknownState.
            result = value == DeviceStatus.NeutralState.INSTANCE.getValue() ? DeviceStatus.NeutralState.INSTANCE : (value == DeviceStatus.ActiveState.INSTANCE.getValue() ? DeviceStatus.ActiveState.INSTANCE : DeviceStatus.UnknownState.INSTANCE);
            return result;
        }


        private Companion() {
        }


        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }   // Companion


    // ----- object ----- //
    public static final class NeutralState extends DeviceStatus {
        /**
         * Assigned once in the static block below, so every caller shares the same instance and
         * can compare by reference.
         */
        public static final DeviceStatus.NeutralState INSTANCE;
        private NeutralState() {
            super(0, (DefaultConstructorMarker)null);
        }
        static {
            DeviceStatus.NeutralState instance = new DeviceStatus.NeutralState();
            INSTANCE = instance;
        }
    }   // object NeutralState


    public static final class ActiveState extends DeviceStatus {
        public static final DeviceStatus.ActiveState INSTANCE;
        private ActiveState() {
            super(1, (DefaultConstructorMarker)null);
        }
        static {
            DeviceStatus.ActiveState instance = new DeviceStatus.ActiveState();
            INSTANCE = instance;
        }
    }   // object ActiveState


    public static final class UnknownState extends DeviceStatus {
        public static final DeviceStatus.UnknownState INSTANCE;
        private UnknownState() {
            // The code -1 is never matched by convert2Type; UnknownState is reached only as the
            // fallback.
            super(-1, (DefaultConstructorMarker)null);
        }
        static {
            DeviceStatus.UnknownState instance = new DeviceStatus.UnknownState();
            INSTANCE = instance;
        }
    }   // object UnknownState
}   // sealed-class DeviceStatus
