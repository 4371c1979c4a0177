/*
 * Written by hand in the form the AIDL compiler gives (Stub, Proxy, transaction codes): the Binder
 * interface through which the chat service ZService calls back into the app (ZApplication). It
 * hands over each response and asks whether the app is in the foreground.
 */
package com.zy.sio;
public interface SCA extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.zy.sio.SCA
  {
    private static final java.lang.String DESCRIPTOR = "com.zy.sio.SCA";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.zy.sio.SCA interface,
     * generating a proxy if needed.
     */
    public static com.zy.sio.SCA asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.zy.sio.SCA))) {
        return ((com.zy.sio.SCA)iin);
      }
      return new com.zy.sio.SCA.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_response:
        {
          data.enforceInterface(descriptor);
          com.zy.sio.GGData _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.zy.sio.GGData.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.response(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onShow:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.onShow();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.zy.sio.SCA
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      @Override public void response(com.zy.sio.GGData data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((data!=null)) {
            _data.writeInt(1);
            data.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          mRemote.transact(Stub.TRANSACTION_response, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean onShow() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_onShow, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }
    static final int TRANSACTION_response = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onShow = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
  }
  public void response(com.zy.sio.GGData data) throws android.os.RemoteException;
  public boolean onShow() throws android.os.RemoteException;
}
