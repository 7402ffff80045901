/*
 * Lets other code show, hide and query the floating view across process boundaries through Binder.
 * A client passes the IBinder from a bound service to Stub.asInterface: inside the same process it
 * gets the local implementation directly, otherwise a Proxy that packs each call into a Parcel
 * stamped with DESCRIPTOR and sends it under a transaction code. On the service side
 * Stub.onTransact checks that token, maps the code back to a method and writes the reply. The
 * codes, and the order in which values are written and read, must match on both sides.
 */
package com.belsanex.ganga.usercenter.buoy;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 悬浮球的服务的接口定义
 */
public interface ISFService extends IInterface {
    
    /**
     * 显示悬浮球
     */
    public void showFloatingView() throws RemoteException;
    
    /**
     * 隐藏悬浮球
     */
    public void hideFloatingView() throws RemoteException;
    
    /**
     * 悬浮球是否打开了
     */
    public boolean isFloatOpen() throws RemoteException;
    
    /**
     * 服务实现对象的本地和远程句柄相关实现
     * 
     * Stub是一个实现了IInterface的Binder<br>
     * android.os.Binder ：android内部进程通讯类<br>
     */
    public abstract static class Stub extends Binder implements ISFService {
        
        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface find it, so same-process callers skip the proxy.
            attachInterface(this, DESCRIPTOR);
        }
        
        /**
         * 返回存根实例<br>
         * 此为客户端调用方法，传入IBinder，本方法会自动判断是需要创建一个本地的还是远程的对象
         */
        public static ISFService asInterface(IBinder service) {
            if (service == null) {
                // A null binder gives null, not a proxy, so callers must check the result before
                // use.
                return null;
            }
            
            // 查询service所代表的运行进程是否是本地进程，如果是返回服务的实例，否则使用代理模式Proxy
            IInterface iInter = service.queryLocalInterface(DESCRIPTOR);
            if (iInter != null && iInter instanceof ISFService) {
                return (ISFService) iInter;
            }
            
            // Any binder not found locally is wrapped here, and the proxy does no checking until
            // its first transaction.
            return new Proxy(service);
        }
        
        /**
         * 自身Stub就是一个IBinder 返回自身
         */
        @Override
        public IBinder asBinder() {
            return this;
        }
        
        /**
         * 按事务码分发远程调用，并把结果写入reply
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // The interface transaction only answers with the descriptor, so a caller can
                    // tell which interface the binder serves.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_showFloatingView: {
                    // enforceInterface throws if the leading token written by the caller is not
                    // DESCRIPTOR, which rejects parcels meant for another interface.
                    data.enforceInterface(DESCRIPTOR);
                    this.showFloatingView();
                    // writeNoException has to come before any result, because the Proxy calls
                    // readException first and only then reads the value.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_hideFloatingView: {
                    data.enforceInterface(DESCRIPTOR);
                    this.hideFloatingView();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isFloatOpen: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.isFloatOpen();
                    reply.writeNoException();
                    // A boolean travels as an int, 1 for true and 0 for false, which matches the
                    // readInt test in Proxy.isFloatOpen.
                    reply.writeInt((result ? 1 : 0));
                    return true;
                }
            }
            // Codes not handled above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
        
        private static final java.lang.String DESCRIPTOR = "com.belsanex.ganga.usercenter.buoy.ISFService";
        
        /**
         * Each code is an offset from FIRST_CALL_TRANSACTION, so reordering or renumbering them
         * breaks callers that were built against the old values.
         */
        static final int TRANSACTION_showFloatingView = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_hideFloatingView = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_isFloatOpen = IBinder.FIRST_CALL_TRANSACTION + 2;
        
        /**
         * 远端Service对象所在的实例，代理模式
         */
        static class Proxy implements ISFService {
            /**
             * Every call goes through this remote binder, and asBinder also returns it.
             */
            private IBinder mRemote;
            
            Proxy(IBinder remote) {
                mRemote = remote;
            }
            
            /**
             * 要实现IBinder接口
             */
            @Override
            public IBinder asBinder() {
                return mRemote;
            }
            
            @Override
            public void showFloatingView() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The ServiceStub constant is inherited from Stub, so it is the same value
                    // that onTransact matches. Flags of 0 make the call synchronous: it blocks
                    // until the service replies.
                    mRemote.transact(SFService.ServiceStub.TRANSACTION_showFloatingView, _data,
                            _reply, 0);
                    // readException rethrows any exception that the service wrote into the reply
                    // in place of writeNoException.
                    _reply.readException();
                } finally {
                    // Both parcels come from a pool through obtain, so they are handed back in
                    // finally even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            /**
             * 事务码与本地实现对应，即SFService中的ServiceStub继承了Stub，SFService.ServiceStub.TRANSACTION_hideFloatingView
             */
            @Override
            public void hideFloatingView() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(SFService.ServiceStub.TRANSACTION_hideFloatingView, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            @Override
            public boolean isFloatOpen() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(SFService.ServiceStub.TRANSACTION_isFloatOpen, _data, _reply,
                            0);
                    _reply.readException();
                    // boolean以int的形式传输
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
