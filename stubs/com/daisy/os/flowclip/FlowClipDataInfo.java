// Replacement for com.daisy.os.flowclip.FlowClipDataInfo (the parcelable of another program's AIDL
// interface, not served by any registry): one pasted item, of which the launcher reads the type.
package com.daisy.os.flowclip;

import android.os.Parcel;
import android.os.Parcelable;

public class FlowClipDataInfo implements Parcelable {
  /** "text" or "file". */
  public String type;

  public FlowClipDataInfo() {
  }

  protected FlowClipDataInfo(Parcel in) {
    type = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(type);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<FlowClipDataInfo> CREATOR = new Creator<FlowClipDataInfo>() {
    @Override
    public FlowClipDataInfo createFromParcel(Parcel in) {
      return new FlowClipDataInfo(in);
    }

    @Override
    public FlowClipDataInfo[] newArray(int size) {
      return new FlowClipDataInfo[size];
    }
  };
}
