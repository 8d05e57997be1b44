// Replacement for com.dorrivan.service.fingerpaint.IDataCallback (the settings program's AIDL
// interface, not served by any registry), in the form the aidl tool generates: the fingerprint
// service hands its readings to the registered callback.
package com.dorrivan.service.fingerpaint;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Carries one data string to the registered callback over Binder: asInterface gives the local
 * object in-process, else a Proxy that writes the descriptor token and the string for onTransact
 * to check and read.
 */
public interface IDataCallback extends IInterface {
  void callback(String data) throws RemoteException;

  abstract class Stub extends Binder implements IDataCallback {
    private static final String DESCRIPTOR = "com.dorrivan.service.fingerpaint.IDataCallback";
    static final int TRANSACTION_callback = IBinder.FIRST_CALL_TRANSACTION;

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    public static IDataCallback asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface local = obj.queryLocalInterface(DESCRIPTOR);
      if (local instanceof IDataCallback) {
        return (IDataCallback) local;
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
        case TRANSACTION_callback:
          data.enforceInterface(DESCRIPTOR);
          callback(data.readString());
          reply.writeNoException();
          return true;
        default:
          return super.onTransact(code, data, reply, flags);
      }
    }

    private static class Proxy implements IDataCallback {
      private final IBinder remote;

      Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      @Override
      public void callback(String data) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(data);
          remote.transact(TRANSACTION_callback, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
}
