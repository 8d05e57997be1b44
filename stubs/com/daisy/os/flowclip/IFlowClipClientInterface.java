// Replacement for com.daisy.os.flowclip.IFlowClipClientInterface (another program's AIDL interface,
// not served by any registry), in the form the aidl tool generates: commands and pastes the flow
// clip server hands to its client.
package com.daisy.os.flowclip;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Carries server events and pastes over Binder: asInterface gives the local object in-process,
 * else a Proxy. Each Proxy call writes the descriptor token, then its arguments; onTransact checks
 * the token and reads them in the same order, so the onPaste list must come before the package
 * name.
 */
public interface IFlowClipClientInterface extends IInterface {
  void onServerEvent(String data) throws RemoteException;

  void onPaste(List<FlowClipDataInfo> infos, String packName) throws RemoteException;

  abstract class Stub extends Binder implements IFlowClipClientInterface {
    private static final String DESCRIPTOR = "com.daisy.os.flowclip.IFlowClipClientInterface";
    static final int TRANSACTION_onServerEvent = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_onPaste = IBinder.FIRST_CALL_TRANSACTION + 1;

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    public static IFlowClipClientInterface asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface local = obj.queryLocalInterface(DESCRIPTOR);
      if (local instanceof IFlowClipClientInterface) {
        return (IFlowClipClientInterface) local;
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
        case TRANSACTION_onServerEvent:
          data.enforceInterface(DESCRIPTOR);
          onServerEvent(data.readString());
          reply.writeNoException();
          return true;
        case TRANSACTION_onPaste: {
          data.enforceInterface(DESCRIPTOR);
          List<FlowClipDataInfo> infos = data.createTypedArrayList(FlowClipDataInfo.CREATOR);
          String packName = data.readString();
          onPaste(infos, packName);
          reply.writeNoException();
          return true;
        }
        default:
          return super.onTransact(code, data, reply, flags);
      }
    }

    private static class Proxy implements IFlowClipClientInterface {
      private final IBinder remote;

      Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      @Override
      public void onServerEvent(String data) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(data);
          remote.transact(TRANSACTION_onServerEvent, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void onPaste(List<FlowClipDataInfo> infos, String packName) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeTypedList(infos);
          _data.writeString(packName);
          remote.transact(TRANSACTION_onPaste, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
}
