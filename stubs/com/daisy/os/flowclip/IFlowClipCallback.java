// Replacement for com.daisy.os.flowclip.IFlowClipCallback (another program's AIDL interface, not
// served by any registry), in the form the aidl tool generates: the server's event callback.
package com.daisy.os.flowclip;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Carries one event string over Binder: asInterface gives the local object in-process, else a
 * Proxy that writes the descriptor token and the string, which onTransact checks and reads in that
 * order.
 */
public interface IFlowClipCallback extends IInterface {
  void onEventFromServer(String data) throws RemoteException;

  abstract class Stub extends Binder implements IFlowClipCallback {
    private static final String DESCRIPTOR = "com.daisy.os.flowclip.IFlowClipCallback";
    static final int TRANSACTION_onEventFromServer = IBinder.FIRST_CALL_TRANSACTION;

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    public static IFlowClipCallback asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface local = obj.queryLocalInterface(DESCRIPTOR);
      if (local instanceof IFlowClipCallback) {
        return (IFlowClipCallback) local;
      }
      return new Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      switch (code) {
        case INTERFACE_TRANSACTION:
          reply.writeString(DESCRIPTOR);
          return true;
        case TRANSACTION_onEventFromServer:
          data.enforceInterface(DESCRIPTOR);
          onEventFromServer(data.readString());
          reply.writeNoException();
          return true;
        default:
          return super.onTransact(code, data, reply, flags);
      }
    }

    private static class Proxy implements IFlowClipCallback {
      private final IBinder remote;

      Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      @Override
      public void onEventFromServer(String data) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(data);
          remote.transact(TRANSACTION_onEventFromServer, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
}
