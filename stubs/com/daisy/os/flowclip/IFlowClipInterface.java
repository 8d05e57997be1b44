// Replacement for com.daisy.os.flowclip.IFlowClipInterface (another program's AIDL interface, not
// served by any registry), in the form the aidl tool generates: the flow clip service's calls.
package com.daisy.os.flowclip;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Carries the client's four calls to the service over Binder: asInterface gives the local object
 * in-process, else a Proxy. Each Proxy call writes the descriptor token and its arguments.
 * Callbacks and client interfaces travel as binders, and null is allowed; onTransact turns them
 * back into interfaces through their own Stub.asInterface, so a null binder arrives as null.
 * Transaction codes follow declaration order from FIRST_CALL_TRANSACTION, so both sides must agree
 * on that order.
 */
public interface IFlowClipInterface extends IInterface {
  void registerCallback(IFlowClipCallback callback) throws RemoteException;

  void unregisterCallback() throws RemoteException;

  void requestPackNameFromClient(String packName, IFlowClipClientInterface client)
      throws RemoteException;

  void requestFromClient(String message) throws RemoteException;

  abstract class Stub extends Binder implements IFlowClipInterface {
    private static final String DESCRIPTOR = "com.daisy.os.flowclip.IFlowClipInterface";
    static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_requestPackNameFromClient = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_requestFromClient = IBinder.FIRST_CALL_TRANSACTION + 3;

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    public static IFlowClipInterface asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface local = obj.queryLocalInterface(DESCRIPTOR);
      if (local instanceof IFlowClipInterface) {
        return (IFlowClipInterface) local;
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
        case TRANSACTION_registerCallback:
          data.enforceInterface(DESCRIPTOR);
          registerCallback(IFlowClipCallback.Stub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          return true;
        case TRANSACTION_unregisterCallback:
          data.enforceInterface(DESCRIPTOR);
          unregisterCallback();
          reply.writeNoException();
          return true;
        case TRANSACTION_requestPackNameFromClient: {
          data.enforceInterface(DESCRIPTOR);
          String packName = data.readString();
          requestPackNameFromClient(packName,
              IFlowClipClientInterface.Stub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_requestFromClient:
          data.enforceInterface(DESCRIPTOR);
          requestFromClient(data.readString());
          reply.writeNoException();
          return true;
        default:
          return super.onTransact(code, data, reply, flags);
      }
    }

    private static class Proxy implements IFlowClipInterface {
      private final IBinder remote;

      Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      @Override
      public void registerCallback(IFlowClipCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
          remote.transact(TRANSACTION_registerCallback, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void unregisterCallback() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          remote.transact(TRANSACTION_unregisterCallback, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void requestPackNameFromClient(String packName, IFlowClipClientInterface client)
          throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(packName);
          _data.writeStrongBinder(client != null ? client.asBinder() : null);
          remote.transact(TRANSACTION_requestPackNameFromClient, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void requestFromClient(String message) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(message);
          remote.transact(TRANSACTION_requestFromClient, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
}
