/*
 * Defines a contract for reading and editing key mappings that can be called across processes
 * through Android Binder, together with both ends of the transport. Callers get an instance from
 * Stub.asInterface. In the same process they receive the service object itself; otherwise they
 * receive a Proxy that packs each call's arguments into a Parcel, sends them under a numeric
 * transaction code and unpacks the reply. Stub.onTransact maps the code back to a method, reads
 * the arguments in the same order, calls the subclass implementation and writes the result. Both
 * ends depend on a shared descriptor, shared code numbers and matching read and write order.
 */
package com.symbol.keymapping;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Every method declares RemoteException because a call may cross a process boundary and fail in
 * transport, for example when the service process has died. Mappings come in three views:
 * overrides, current and defaults. Each view can be fetched as one entry by table and name, as a
 * list by key name, as a list by table, or as a full list.
 */
public interface IKeyMappingMgr extends IInterface {
   

    /**
     * Returns the name of the current keyboard
     */
    public String getKeyboardName() throws RemoteException;

    /**
     * Returns the list of tables that can be customized
     */
    public List<String> getSupportedTables() throws RemoteException;

    /**
     * Returns the list of keys that can be customized
     */
    public List<String> getSupportedKeys() throws RemoteException;

    /**
     * @return true if the table is a supported table otherwise false
     */
    public boolean isSupportedTable(String table) throws RemoteException;

    /**
     * @return true if the keyName is a supported key otherwise false
     */
    public boolean isSupportedKey(String keyName) throws RemoteException;

    /**
     * Update a keymapping
     */
    public void setOverride(KeyMapping mapping) throws RemoteException;

    // Getters - Overrides
    public KeyMapping getOverride(String table, String name) throws RemoteException;

    /**
     * The list arrives through a typed-list round trip, so a null list returned by the service
     * reaches a remote caller as null rather than as an empty list; callers should check for both.
     */
    public List<KeyMapping> getOverridesForKey(String name) throws RemoteException;

    /**
     * Same selection idea as getOverridesForKey but keyed by table, and the same null-versus-empty
     * caveat applies to the returned list.
     */
    public List<KeyMapping> getOverridesForTable(String table) throws RemoteException;

    /**
     * Takes no arguments, so the request carries only the interface token; the whole override set
     * comes back in a single reply Parcel.
     */
    public List<KeyMapping> getAllOverrides() throws RemoteException;

    // Getters - Currents
    public KeyMapping getCurrent(String table, String name) throws RemoteException;

    /**
     * Mirrors getOverridesForKey but reads the current view; the transport path is identical, only
     * the transaction code differs.
     */
    public List<KeyMapping> getCurrentForKey(String name) throws RemoteException;

    /**
     * Mirrors getOverridesForTable for the current view; the same null-versus-empty caveat applies
     * to the returned list.
     */
    public List<KeyMapping> getCurrentForTable(String table) throws RemoteException;

    /**
     * Returns the full current view in one reply, with no arguments written beyond the interface
     * token.
     */
    public List<KeyMapping> getAllCurrent() throws RemoteException;

    // Getters - Defaults
    public KeyMapping getDefault(String table, String name) throws RemoteException;

    /**
     * Mirrors the other per-key getters for the default view, sending the key name as the only
     * string argument.
     */
    public List<KeyMapping> getDefaultsForKey(String name) throws RemoteException;

    /**
     * Mirrors the other per-table getters for the default view, sending the table as the only
     * string argument.
     */
    public List<KeyMapping> getDefaultsForTable(String table) throws RemoteException;

    /**
     * Returns the full default view in one reply, with no arguments written beyond the interface
     * token.
     */
    public List<KeyMapping> getAllDefaults() throws RemoteException;

    // Reset functions
    public void removeOverride(String table, String name) throws RemoteException;

    /**
     * Sends only the key name, and the reply carries no value beyond the exception header, so
     * success is signalled only by the absence of an exception.
     */
    public void removeOverridesForKey(String name) throws RemoteException;

    /**
     * Sends only the table name; as with the other remove calls, the reply holds just the
     * exception header.
     */
    public void removeOverridesForTable(String table) throws RemoteException;

    /**
     * Takes no arguments, so only the interface token is sent; failure is reported only as a
     * thrown exception.
     */
    public void removeAllOverrides() throws RemoteException;

    /**
     * Saves the changes made to the mappings
     */
    public void saveChanges() throws RemoteException;

    /**
     * Base class for the service side. A concrete service extends Stub and implements the
     * interface methods, and Binder delivers incoming calls to onTransact, which decodes them and
     * calls those methods. Because Stub is also an IBinder, the same object can be handed to
     * clients and recognised again in asInterface.
     */
    public abstract static class Stub extends Binder implements IKeyMappingMgr {

        /**
         * Serves three roles: the key under which attachInterface registers the local object, the
         * token the Proxy writes at the head of each request, and the value enforceInterface
         * checks. Client and service must hold identical strings, or every call except
         * INTERFACE_TRANSACTION is rejected.
         */
        private static final String DESCRIPTOR = "com.symbol.keymapping.IKeyMappingMgr";

        /**
         * Codes are numbered consecutively from IBinder.FIRST_CALL_TRANSACTION, which is 1, so
         * this first method uses code 1. Both ends must agree on every number; reordering or
         * inserting entries shifts the codes and makes one side run a different method than the
         * other intended.
         */
        static final int TRANSACTION_getKeyboardName = (IBinder.FIRST_CALL_TRANSACTION);

        static final int TRANSACTION_getSupportedTables = (IBinder.FIRST_CALL_TRANSACTION + 1);

        static final int TRANSACTION_getSupportedKeys = (IBinder.FIRST_CALL_TRANSACTION + 2);

        static final int TRANSACTION_isSupportedTable = (IBinder.FIRST_CALL_TRANSACTION + 3);

        static final int TRANSACTION_isSupportedKey = (IBinder.FIRST_CALL_TRANSACTION + 4);

        /**
         * Offset 5 gives code 6. A client whose numbering differs would have its setOverride
         * request decoded here as some other method, with its arguments read under the wrong
         * layout.
         */
        static final int TRANSACTION_setOverride = (IBinder.FIRST_CALL_TRANSACTION + 5);

        static final int TRANSACTION_getOverride = (IBinder.FIRST_CALL_TRANSACTION + 6);

        static final int TRANSACTION_getOverridesForKey = (IBinder.FIRST_CALL_TRANSACTION + 7);

        static final int TRANSACTION_getOverridesForTable = (IBinder.FIRST_CALL_TRANSACTION + 8);

        static final int TRANSACTION_getAllOverrides = (IBinder.FIRST_CALL_TRANSACTION + 9);

        /**
         * The current-view getters start at offset 10, giving getCurrent code 11; each view
         * occupies four consecutive codes in the same order (single, per key, per table, all).
         */
        static final int TRANSACTION_getCurrent = (IBinder.FIRST_CALL_TRANSACTION + 10);

        static final int TRANSACTION_getCurrentForKey = (IBinder.FIRST_CALL_TRANSACTION + 11);

        static final int TRANSACTION_getCurrentForTable = (IBinder.FIRST_CALL_TRANSACTION + 12);

        static final int TRANSACTION_getAllCurrent = (IBinder.FIRST_CALL_TRANSACTION + 13);

        static final int TRANSACTION_getDefault = (IBinder.FIRST_CALL_TRANSACTION + 14);

        static final int TRANSACTION_getDefaultsForKey = (IBinder.FIRST_CALL_TRANSACTION + 15);

        static final int TRANSACTION_getDefaultsForTable = (IBinder.FIRST_CALL_TRANSACTION + 16);

        static final int TRANSACTION_getAllDefaults = (IBinder.FIRST_CALL_TRANSACTION + 17);

        /**
         * The remove calls start at offset 18, so removeOverride is code 19 and removeAllOverrides
         * is code 22.
         */
        static final int TRANSACTION_removeOverride = (IBinder.FIRST_CALL_TRANSACTION + 18);

        static final int TRANSACTION_removeOverridesForKey = (IBinder.FIRST_CALL_TRANSACTION + 19);

        static final int TRANSACTION_removeOverridesForTable = (IBinder.FIRST_CALL_TRANSACTION + 20);

        static final int TRANSACTION_removeAllOverrides = (IBinder.FIRST_CALL_TRANSACTION + 21);

        /**
         * Highest code in use: 1 + 22 = 23. Appending a new method with the next offset keeps all
         * existing codes stable.
         */
        static final int TRANSACTION_saveChanges = (IBinder.FIRST_CALL_TRANSACTION + 22);

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on it returns the
            // object itself; without this step asInterface would wrap even an in-process service
            // in a Proxy and parcel every call.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.symbol.keymapping.IKeyMappingMgr interface,
         * generating a proxy if needed.
         */
        public static IKeyMappingMgr asInterface(IBinder obj) {
            // A null binder, such as one from a failed or not-yet-completed bind, yields null
            // instead of a Proxy that would fail on its first call.
            if ((obj == null)) {
                return null;
            }
            // Returns the attached object only when the binder lives in this process and was
            // registered under the same descriptor; for a remote binder this returns null.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof check guards against an object registered under the same descriptor
            // that does not implement this interface; such an object falls through to the Proxy
            // path.
            if (((iin != null) && (iin instanceof IKeyMappingMgr))) {
                return ((IKeyMappingMgr) iin);
            }
            // The Proxy does not contact the service here; errors such as a dead remote appear
            // only on the first method call.
            return new IKeyMappingMgr.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own binder, so passing the result to another process lets that
            // process reach this object.
            return this;
        }

        /**
         * Returns true for every code listed below after writing a reply. For each case, arguments
         * are read in exactly the order the matching Proxy method wrote them, and replies are
         * written in the order the Proxy reads them: exception header first, then any result.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // Answers the standard descriptor query without enforceInterface, because this
                // request carries no interface token; it lets a caller learn which interface the
                // binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getKeyboardName: {
                    // Checks that the request begins with the token written by writeInterfaceToken
                    // and that it matches DESCRIPTOR; on a mismatch it throws, so the
                    // implementation is never called with data laid out for another interface.
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getKeyboardName();
                    // The no-exception header must come before the result, because the Proxy calls
                    // readException before reading any value. It is written only after the
                    // implementation returns, so an exception thrown by the implementation skips
                    // it.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getSupportedTables: {
                    data.enforceInterface(DESCRIPTOR);
                    List<String> _result = this.getSupportedTables();
                    reply.writeNoException();
                    // Pairs with createStringArrayList in the Proxy; a null list is encoded with a
                    // negative length and read back as null.
                    reply.writeStringList(_result);
                    return true;
                }
                case TRANSACTION_getSupportedKeys: {
                    data.enforceInterface(DESCRIPTOR);
                    List<String> _result = this.getSupportedKeys();
                    reply.writeNoException();
                    reply.writeStringList(_result);
                    return true;
                }
                case TRANSACTION_isSupportedTable: {
                    data.enforceInterface(DESCRIPTOR);
                    // A null string written by the client is read back as null, so the
                    // implementation must handle a null table name.
                    String _arg0 = data.readString();
                    boolean _result = this.isSupportedTable(_arg0);
                    reply.writeNoException();
                    // Booleans travel as an int: true becomes 1 and false becomes 0. The Proxy
                    // treats any nonzero value as true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isSupportedKey: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    boolean _result = this.isSupportedKey(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                // The mapping is an optional object preceded by a presence flag, so a client that
                // passes null does not fail in transport but delivers null to setOverride.
                case TRANSACTION_setOverride: {
                    data.enforceInterface(DESCRIPTOR);
                    com.symbol.keymapping.KeyMapping _arg0;
                    // Reads the presence flag the Proxy wrote: 1 means a KeyMapping follows, 0
                    // means null. For example, setOverride(null) on the client writes 0, this
                    // branch is skipped and _arg0 is null.
                    if ((0 != data.readInt())) {
                        // CREATOR must consume exactly the fields that KeyMapping.writeToParcel
                        // produced, otherwise later reads from this Parcel would be misaligned.
                        _arg0 = com.symbol.keymapping.KeyMapping.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.setOverride(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getOverride: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    // Table is read first and name second, matching the Proxy's write order;
                    // swapping either side would silently exchange the two strings.
                    com.symbol.keymapping.KeyMapping _result = this.getOverride(_arg0, _arg1);
                    reply.writeNoException();
                    // A null result is sent as flag 0 with no object data; the Proxy turns that
                    // back into null, so "no override" is reported as null rather than as an
                    // exception.
                    if ((_result != null)) {
                        reply.writeInt(1);
                        // This flag tells the object it is being written as a return value. Only
                        // the flag and the object's own fields are written, so the Proxy reads the
                        // flag and then calls CREATOR.
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getOverridesForKey: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    List<com.symbol.keymapping.KeyMapping> _result =
                            this.getOverridesForKey(_arg0);
                    reply.writeNoException();
                    // Writes the list length followed by each element behind a presence marker; a
                    // null list is written as length -1, and the Proxy's createTypedArrayList
                    // reads that back as null.
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getOverridesForTable: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    List<com.symbol.keymapping.KeyMapping> _result =
                            this.getOverridesForTable(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getAllOverrides: {
                    data.enforceInterface(DESCRIPTOR);
                    List<com.symbol.keymapping.KeyMapping> _result = this.getAllOverrides();
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                // Same encoding as getOverride: two strings in table-then-name order, then a
                // flagged, nullable KeyMapping in the reply.
                case TRANSACTION_getCurrent: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    com.symbol.keymapping.KeyMapping _result = this.getCurrent(_arg0, _arg1);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Same single-string-in, typed-list-out layout as getOverridesForKey; only the
                // method being called differs.
                case TRANSACTION_getCurrentForKey: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    List<com.symbol.keymapping.KeyMapping> _result =
                            this.getCurrentForKey(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getCurrentForTable: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    List<com.symbol.keymapping.KeyMapping> _result =
                            this.getCurrentForTable(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                // No arguments are read after the token check; the whole current view is written
                // as one typed list.
                case TRANSACTION_getAllCurrent: {
                    data.enforceInterface(DESCRIPTOR);
                    List<com.symbol.keymapping.KeyMapping> _result = this.getAllCurrent();
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                // Same nullable single-object layout as getOverride and getCurrent, served from
                // the default view.
                case TRANSACTION_getDefault: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    com.symbol.keymapping.KeyMapping _result = this.getDefault(_arg0, _arg1);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getDefaultsForKey: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    List<com.symbol.keymapping.KeyMapping> _result =
                            this.getDefaultsForKey(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getDefaultsForTable: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    List<com.symbol.keymapping.KeyMapping> _result =
                            this.getDefaultsForTable(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                // Writes the whole default view as one typed list, in the same layout as the other
                // list-returning cases.
                case TRANSACTION_getAllDefaults: {
                    data.enforceInterface(DESCRIPTOR);
                    List<com.symbol.keymapping.KeyMapping> _result = this.getAllDefaults();
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                // Reads table, then name, in the same order as removeOverride in the Proxy; the
                // reply carries only the exception header.
                case TRANSACTION_removeOverride: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.removeOverride(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeOverridesForKey: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.removeOverridesForKey(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeOverridesForTable: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.removeOverridesForTable(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // No arguments follow the token; the Proxy expects nothing beyond the exception
                // header.
                case TRANSACTION_removeAllOverrides: {
                    data.enforceInterface(DESCRIPTOR);
                    this.removeAllOverrides();
                    reply.writeNoException();
                    return true;
                }
                // The reply carries only the exception header, so the client learns success solely
                // from the absence of an exception.
                case TRANSACTION_saveChanges: {
                    data.enforceInterface(DESCRIPTOR);
                    this.saveChanges();
                    reply.writeNoException();
                    return true;
                }
            }
            // Unlisted codes go to Binder's handling, which serves framework-defined codes and
            // returns false for anything else, so a code from a mismatched client is not mistaken
            // for one of these methods.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation used when the service is in another process. Each method
         * opens a request and a reply Parcel, writes the token and arguments, makes a blocking
         * transact call, rethrows any service exception and then decodes the result.
         */
        private static class Proxy implements IKeyMappingMgr {

            /**
             * The remote binder that every call goes through; it is set once in the constructor
             * and never changed.
             */
            private IBinder mRemote;

            /**
             * Reached only through asInterface, which has already ruled out a null binder and an
             * in-process object.
             */
            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not the Proxy, so passing the result onward refers to
                // the service itself.
                return mRemote;
            }

            /**
             * Lets client code check which interface the proxy speaks without a round trip; it
             * returns the same constant the Stub checks against.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Returns the name of the current keyboard
             */
            @Override
            public String getKeyboardName() throws RemoteException {
                // Parcels come from a shared pool and are returned in the finally block, so both
                // are reused even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    // The token must be the first write, because enforceInterface on the service
                    // side reads it before any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes a two-way call: the thread blocks until the service has
                    // written the reply. If the service process is gone, transact throws a
                    // RemoteException and the finally block still recycles both Parcels.
                    mRemote.transact(TRANSACTION_getKeyboardName, _data, _reply, 0);
                    // Reads the header written by writeNoException; if the service recorded an
                    // exception instead, it is rethrown here and no result is read.
                    _reply.readException();
                    // The result is read before recycling, since a recycled Parcel must not be
                    // read again.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Returns the list of tables that can be customized
             */
            @Override
            public List<String> getSupportedTables() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<String> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getSupportedTables, _data, _reply, 0);
                    _reply.readException();
                    // Decodes the list written by writeStringList; a negative length produces null
                    // instead of an empty list.
                    _result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Returns the list of keys that can be customized
             */
            @Override
            public List<String> getSupportedKeys() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<String> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getSupportedKeys, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * @return true if the table is a supported table otherwise false
             */
            @Override
            public boolean isSupportedTable(String table) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Null is a valid string value on the wire and arrives at the service as null.
                    _data.writeString(table);
                    mRemote.transact(TRANSACTION_isSupportedTable, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int is read as true, matching the 1/0 encoding written by the
                    // Stub.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * @return true if the keyName is a supported key otherwise false
             */
            @Override
            public boolean isSupportedKey(String keyName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(keyName);
                    mRemote.transact(TRANSACTION_isSupportedKey, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Update a keymapping
             */
            @Override
            public void setOverride(com.symbol.keymapping.KeyMapping mapping)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the presence flag before the object so the Stub knows whether to call
                    // CREATOR; a null mapping sends only the flag 0.
                    if ((mapping != null)) {
                        _data.writeInt(1);
                        // Flag 0, not PARCELABLE_WRITE_RETURN_VALUE, because the mapping is an
                        // argument rather than a return value.
                        mapping.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_setOverride, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            // Getters - Overrides
            @Override
            public com.symbol.keymapping.KeyMapping getOverride(String table, String name)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                com.symbol.keymapping.KeyMapping _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Table then name; the Stub reads _arg0 and _arg1 in this order, so the order
                    // must be kept whenever either side changes.
                    _data.writeString(table);
                    _data.writeString(name);
                    mRemote.transact(TRANSACTION_getOverride, _data, _reply, 0);
                    _reply.readException();
                    // Flag 0 means the service returned null and no object data follows; flag 1
                    // means a KeyMapping follows and is decoded with CREATOR.
                    if ((0 != _reply.readInt())) {
                        _result = com.symbol.keymapping.KeyMapping.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<com.symbol.keymapping.KeyMapping> getOverridesForKey(String name)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<com.symbol.keymapping.KeyMapping> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    mRemote.transact(TRANSACTION_getOverridesForKey, _data, _reply, 0);
                    _reply.readException();
                    // Decodes the typed list with KeyMapping.CREATOR; a length of -1 yields null,
                    // and each element is preceded by its own presence marker.
                    _result =
                            _reply
                                    .createTypedArrayList(com.symbol.keymapping.KeyMapping.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<com.symbol.keymapping.KeyMapping> getOverridesForTable(String table)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<com.symbol.keymapping.KeyMapping> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(table);
                    mRemote.transact(TRANSACTION_getOverridesForTable, _data, _reply, 0);
                    _reply.readException();
                    _result =
                            _reply
                                    .createTypedArrayList(com.symbol.keymapping.KeyMapping.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<com.symbol.keymapping.KeyMapping> getAllOverrides() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<com.symbol.keymapping.KeyMapping> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getAllOverrides, _data, _reply, 0);
                    _reply.readException();
                    _result =
                            _reply
                                    .createTypedArrayList(com.symbol.keymapping.KeyMapping.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            // Getters - Currents
            @Override
            public com.symbol.keymapping.KeyMapping getCurrent(String table, String name)
                    throws RemoteException {
                // Identical to getOverride apart from the transaction code, so both methods share
                // the same argument order and nullable-result encoding.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                com.symbol.keymapping.KeyMapping _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(table);
                    _data.writeString(name);
                    mRemote.transact(TRANSACTION_getCurrent, _data, _reply, 0);
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = com.symbol.keymapping.KeyMapping.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<com.symbol.keymapping.KeyMapping> getCurrentForKey(String name)
                    throws RemoteException {
                // Identical in layout to getOverridesForKey; only the transaction code selects the
                // current view instead of overrides.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<com.symbol.keymapping.KeyMapping> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    mRemote.transact(TRANSACTION_getCurrentForKey, _data, _reply, 0);
                    _reply.readException();
                    _result =
                            _reply
                                    .createTypedArrayList(com.symbol.keymapping.KeyMapping.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<com.symbol.keymapping.KeyMapping> getCurrentForTable(String table)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<com.symbol.keymapping.KeyMapping> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(table);
                    mRemote.transact(TRANSACTION_getCurrentForTable, _data, _reply, 0);
                    _reply.readException();
                    _result =
                            _reply
                                    .createTypedArrayList(com.symbol.keymapping.KeyMapping.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<com.symbol.keymapping.KeyMapping> getAllCurrent() throws RemoteException {
                // Sends only the token; the full current view returns as a typed list that may be
                // null.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<com.symbol.keymapping.KeyMapping> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getAllCurrent, _data, _reply, 0);
                    _reply.readException();
                    _result =
                            _reply
                                    .createTypedArrayList(com.symbol.keymapping.KeyMapping.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            // Getters - Defaults
            @Override
            public com.symbol.keymapping.KeyMapping getDefault(String table, String name)
                    throws RemoteException {
                // Same layout as getOverride and getCurrent; a missing default comes back as null
                // rather than as an exception.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                com.symbol.keymapping.KeyMapping _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(table);
                    _data.writeString(name);
                    mRemote.transact(TRANSACTION_getDefault, _data, _reply, 0);
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = com.symbol.keymapping.KeyMapping.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<com.symbol.keymapping.KeyMapping> getDefaultsForKey(String name)
                    throws RemoteException {
                // Same single-string request and typed-list reply as the other per-key getters.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<com.symbol.keymapping.KeyMapping> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    mRemote.transact(TRANSACTION_getDefaultsForKey, _data, _reply, 0);
                    _reply.readException();
                    _result =
                            _reply
                                    .createTypedArrayList(com.symbol.keymapping.KeyMapping.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<com.symbol.keymapping.KeyMapping> getDefaultsForTable(String table)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<com.symbol.keymapping.KeyMapping> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(table);
                    mRemote.transact(TRANSACTION_getDefaultsForTable, _data, _reply, 0);
                    _reply.readException();
                    _result =
                            _reply
                                    .createTypedArrayList(com.symbol.keymapping.KeyMapping.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<com.symbol.keymapping.KeyMapping> getAllDefaults() throws RemoteException {
                // Sends only the token and decodes the full default view from the reply.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<com.symbol.keymapping.KeyMapping> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getAllDefaults, _data, _reply, 0);
                    _reply.readException();
                    _result =
                            _reply
                                    .createTypedArrayList(com.symbol.keymapping.KeyMapping.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            // Reset functions
            @Override
            public void removeOverride(String table, String name) throws RemoteException {
                // Writes table then name to match the Stub's read order; there is no result, so
                // after readException nothing more is read.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(table);
                    _data.writeString(name);
                    mRemote.transact(TRANSACTION_removeOverride, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeOverridesForKey(String name) throws RemoteException {
                // Single-string request; success is known only because readException does not
                // throw.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    mRemote.transact(TRANSACTION_removeOverridesForKey, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeOverridesForTable(String table) throws RemoteException {
                // Mirrors removeOverridesForKey, with the table as the only argument.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(table);
                    mRemote.transact(TRANSACTION_removeOverridesForTable, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeAllOverrides() throws RemoteException {
                // Sends only the token; any failure on the service side is rethrown by
                // readException.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_removeAllOverrides, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Saves the changes made to the mappings
             */
            @Override
            public void saveChanges() throws RemoteException {
                // A blocking call with no arguments and no result; it returns only after the
                // service has finished handling it, or throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_saveChanges, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
