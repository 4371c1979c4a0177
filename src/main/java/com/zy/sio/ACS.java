/*
 * Written by hand in the form the AIDL compiler gives (Stub, Proxy, transaction codes): the Binder
 * interface through which the app reaches the chat service ZService. It hands over the callback
 * (SCA), reports the connection and login state, sends requests, reconnects and disconnects.
 */
package com.zy.sio;
public interface ACS extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.zy.sio.ACS
  {
    private static final java.lang.String DESCRIPTOR = "com.zy.sio.ACS";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.zy.sio.ACS interface,
     * generating a proxy if needed.
     */
    public static com.zy.sio.ACS asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.zy.sio.ACS))) {
        return ((com.zy.sio.ACS)iin);
      }
      return new com.zy.sio.ACS.Stub.Proxy(obj);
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
        case TRANSACTION_setForServiceDo:
        {
          data.enforceInterface(descriptor);
          com.zy.sio.SCA _arg0;
          _arg0 = com.zy.sio.SCA.Stub.asInterface(data.readStrongBinder());
          this.setForServiceDo(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getConntectState:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.getConntectState();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getLoginState:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.getLoginState();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_request:
        {
          data.enforceInterface(descriptor);
          com.zy.sio.GGData _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.zy.sio.GGData.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.request(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_reConnect:
        {
          data.enforceInterface(descriptor);
          this.reConnect();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_disConnect:
        {
          data.enforceInterface(descriptor);
          this.disConnect();
          reply.writeNoException();
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.zy.sio.ACS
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
      @Override public void setForServiceDo(com.zy.sio.SCA sca) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((sca!=null))?(sca.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_setForServiceDo, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean getConntectState() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getConntectState, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean getLoginState() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getLoginState, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void request(com.zy.sio.GGData data) throws android.os.RemoteException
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
          mRemote.transact(Stub.TRANSACTION_request, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void reConnect() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_reConnect, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void disConnect() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_disConnect, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    static final int TRANSACTION_setForServiceDo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_getConntectState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_getLoginState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_request = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_reConnect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_disConnect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
  }
  public void setForServiceDo(com.zy.sio.SCA sca) throws android.os.RemoteException;
  public boolean getConntectState() throws android.os.RemoteException;
  public boolean getLoginState() throws android.os.RemoteException;
  public void request(com.zy.sio.GGData data) throws android.os.RemoteException;
  public void reConnect() throws android.os.RemoteException;
  public void disConnect() throws android.os.RemoteException;
}
