/*
 * Binder interface for a push service in AIDL stub form that declares no methods of its own. Stub
 * is the local binder and answers only the interface-descriptor query, while asInterface returns
 * either the in-process implementation or a Proxy2 that wraps a remote binder.
 */
package me.ele.push2;

public interface IPushService extends android.os.IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends android.os.Binder implements IPushService {
        /**
         * Both sides must use the same descriptor; queryLocalInterface and the
         * INTERFACE_TRANSACTION reply depend on it.
         */
        private static final java.lang.String DESCRIPTOR = "me.ele.tacosocket.PushService";

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an me.ele.push2.IPushService interface,
         * generating a proxy if needed.
         */
        public static IPushService asInterface(android.os.IBinder obj)
        {
            if ((obj == null)) {
                return null;
            }
            // In the same process this returns the stub attached in the constructor, so calls go
            // to it directly without parceling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IPushService))) {
                return ((IPushService) iin);
            }
            return new Proxy2(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            // Only the descriptor query is handled here; every other code goes to the default
            // Binder handling.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy2 implements IPushService
        {
            private android.os.IBinder mRemote;

            Proxy2(android.os.IBinder remote)
            {
                mRemote = remote;
            }


            @Override
            public android.os.IBinder asBinder() {
                // Returns the wrapped remote binder, not the proxy itself, so callers reach the
                // other side.
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }
        }
    }
}
