// Stand-in for the FlowClip program's service (another program, com.daisy.os.flowclip): it keeps the
// client's callback and interface, records what the client sends, and passes the events that the
// host raises (sendEvent) to the client, as the real service forwards its users' gestures.
package com.daisy.os.flowclip;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class FlowClipService extends Service {
  private IFlowClipCallback callback;
  private IFlowClipClientInterface client;
  private String clientPackage;
  public final List<String> fromClient = new ArrayList<>();

  private final IFlowClipInterface.Stub binder = new IFlowClipInterface.Stub() {
    @Override
    public void registerCallback(IFlowClipCallback cb) {
      callback = cb;
    }

    @Override
    public void unregisterCallback() {
      callback = null;
    }

    @Override
    public void requestPackNameFromClient(String packName, IFlowClipClientInterface clientInterface) {
      clientPackage = packName;
      client = clientInterface;
    }

    @Override
    public void requestFromClient(String message) {
      fromClient.add(message);
    }
  };

  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  /** An event of the server (Mark, Home, Back, Mission, Left_Source, Right_Source ...). */
  public void sendEvent(String event) throws RemoteException {
    if (callback != null) {
      callback.onEventFromServer(event);
    }
    if (client != null) {
      client.onServerEvent(event);
    }
  }

  public String getClientPackage() {
    return clientPackage;
  }
}
