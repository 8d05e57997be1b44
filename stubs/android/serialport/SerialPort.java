// Stand-in for android.serialport.SerialPort (a device; the serial-port library is not served by
// Maven Central): opens the given device file for reading and writing (a tty, pty or FIFO behaves
// like the port) and hands out its streams. The baud rate is kept only; a file is never created.
// The Java system property serialport.root, when set, names a directory that stands for the
// device's file system root: /dev/ttyS6 is then opened as <root>/dev/ttyS6 (e.g. a file a test feeds).
package android.serialport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class SerialPort {
  private final RandomAccessFile file;
  private final FileInputStream inputStream;
  private final FileOutputStream outputStream;
  private final int baudrate;

  public SerialPort(File device, int baudrate) throws IOException {
    String root = System.getProperty("serialport.root");
    if (root != null) {
      device = new File(root, device.getPath());
    }
    if (!device.exists()) {
      throw new FileNotFoundException(device.getPath());
    }
    this.file = new RandomAccessFile(device, "rw");
    this.inputStream = new FileInputStream(file.getFD());
    this.outputStream = new FileOutputStream(file.getFD());
    this.baudrate = baudrate;
  }

  public InputStream getInputStream() {
    return inputStream;
  }

  public OutputStream getOutputStream() {
    return outputStream;
  }

  /** Closes the port, ignoring errors. */
  public void tryClose() {
    try {
      file.close();
    } catch (IOException ignored) {
      // already closed or gone
    }
  }
}
