// Stand-in for the settings program's fingerprint service (another program, com.dorrivan.setting):
// it keeps the registered callbacks and, while automatic reading is on, hands each sensor frame that
// the host feeds in (deliver) to them, as the real service passes on what its sensor reads.
package com.dorrivan.setting.fingerprint;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import com.dorrivan.service.fingerpaint.IDataCallback;
import com.dorrivan.service.fingerpaint.IFingerprintService;
import java.util.ArrayList;
import java.util.List;

public class FingerPrintService extends Service {
  private final List<IDataCallback> callbacks = new ArrayList<>();
  private boolean auto;

  private final IFingerprintService.Stub binder = new IFingerprintService.Stub() {
    @Override
    public void register(IDataCallback callback) {
      callbacks.add(callback);
    }

    @Override
    public void unregister(IDataCallback callback) {
      callbacks.remove(callback);
    }

    @Override
    public void setAuto(boolean on) {
      auto = on;
    }
  };

  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  /** A frame read from the sensor, as hex text; it reaches the callbacks only while reading is on. */
  public void deliver(String frame) throws RemoteException {
    if (!auto) {
      return;
    }
    for (IDataCallback callback : new ArrayList<>(callbacks)) {
      callback.callback(frame);
    }
  }
}
