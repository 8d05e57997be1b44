// Replacement for com.dorrivan.service.fingerpaint.IFingerprintService (the settings program's AIDL
// interface, not served by any registry), in the form the aidl tool generates: register or
// unregister a data callback, and switch automatic fingerprint reading on or off.
package com.dorrivan.service.fingerpaint;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder plumbing for the three calls: asInterface returns the in-process Stub when the binder
 * carries this descriptor, and otherwise wraps the binder in a Proxy. The Proxy writes the
 * interface token and the arguments into a Parcel, transacts by code and rethrows any exception
 * reported in the reply. On the serving side, onTransact checks the token, unpacks the same
 * arguments in the same order and calls the implementation.
 */
public interface IFingerprintService extends IInterface {
  void register(IDataCallback callback) throws RemoteException;

  void unregister(IDataCallback callback) throws RemoteException;

  void setAuto(boolean auto) throws RemoteException;

  abstract class Stub extends Binder implements IFingerprintService {
    private static final String DESCRIPTOR = "com.dorrivan.service.fingerpaint.IFingerprintService";
    static final int TRANSACTION_register = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_unregister = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_setAuto = IBinder.FIRST_CALL_TRANSACTION + 2;

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    public static IFingerprintService asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface local = obj.queryLocalInterface(DESCRIPTOR);
      if (local instanceof IFingerprintService) {
        return (IFingerprintService) local;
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
        case TRANSACTION_register:
          data.enforceInterface(DESCRIPTOR);
          register(IDataCallback.Stub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          return true;
        case TRANSACTION_unregister:
          data.enforceInterface(DESCRIPTOR);
          unregister(IDataCallback.Stub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          return true;
        case TRANSACTION_setAuto:
          data.enforceInterface(DESCRIPTOR);
          setAuto(data.readInt() != 0);
          reply.writeNoException();
          return true;
        default:
          return super.onTransact(code, data, reply, flags);
      }
    }

    private static class Proxy implements IFingerprintService {
      private final IBinder remote;

      Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      @Override
      public void register(IDataCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
          remote.transact(TRANSACTION_register, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void unregister(IDataCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
          remote.transact(TRANSACTION_unregister, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void setAuto(boolean auto) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(auto ? 1 : 0);
          remote.transact(TRANSACTION_setAuto, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
}
