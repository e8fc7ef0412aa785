/*
 * Defines a Binder interface with three string-returning calls: one with no argument, one taking a
 * key and one taking a package name. The stub maps incoming transaction codes 1, 2 and 3 to the
 * abstract methods. The Proxy sends those same codes and the same descriptor over a remote
 * IBinder, so both sides must agree on codes, argument order and descriptor. asInterface chooses
 * between direct calls on a local object and a Proxy.
 */
package deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdService extends IInterface {
    String getDeviceId() throws RemoteException;

    String getIdForKey(String key) throws RemoteException;

    String getIdForPackage(String packageName) throws RemoteException;


    /**
     * Implementations subclass this and supply the three methods. The constructor registers the
     * object under DESCRIPTOR so that queryLocalInterface in the same process finds it.
     */
    public static abstract class DeviceIdServiceStub extends Binder implements DeviceIdService {
        private static final String DESCRIPTOR = "com.samsung.android.deviceidservice.IDeviceIdService";

        public DeviceIdServiceStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. If the binder is a local object implementing this
         * interface, it is returned as is and calls run directly. Otherwise it is wrapped in a
         * Proxy, and each call becomes a transact.
         */
        public static DeviceIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
                return (localInterface == null || !(localInterface instanceof DeviceIdService)) ? new Proxy(binder) : ((DeviceIdService) localInterface);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each handled code first checks the interface token the Proxy wrote, then reads its
         * arguments in the order they were written: none for code 1 and one string for codes 2 and
         * 3. It writes a no-exception marker before the result, which is the layout the Proxy
         * expects when it calls readException and then readString.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String result = null;
            switch (code) {
                case 1: {
                    data.enforceInterface(DESCRIPTOR);
                    result = this.getDeviceId();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    result = this.getIdForKey(data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case 3: {
                    data.enforceInterface(DESCRIPTOR);
                    result = this.getIdForPackage(data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                // Answers a descriptor query without enforceInterface, since the caller sends no
                // token for this code.
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // Other codes go to Binder's default handling.
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements DeviceIdService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Both parcels come from the shared pool and are recycled in finally, even when
             * transact or readException throws. Flag 0 makes the call wait for the reply.
             * readException rethrows an exception the remote side wrote, and readString reads the
             * value written after the no-exception marker.
             */
            @Override
            public String getDeviceId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getIdForKey(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The argument goes after the token, matching the order in which the stub
                    // reads them.
                    data.writeString(key);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getIdForPackage(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    // Code 3 must match the case in onTransact that calls getIdForPackage. Reusing
                    // code 2 would route the package name to getIdForKey.
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
