/*
 * Client-side binder proxy that turns each desktop-manager interface call into a blocking
 * transaction on one remote IBinder. Each remote method follows the same steps: it obtains a
 * request and a reply Parcel, writes the interface descriptor token, and writes its arguments in
 * declaration order. It then calls transact with a method-specific code and flags 0, lets
 * readException rethrow any error the remote side reported, reads the result, and recycles both
 * parcels in a finally block. The only state is the binder passed to the constructor, which
 * asBinder exposes. Booleans travel as ints (1 for true, 0 for false), and any nonzero reply int
 * reads back as true.
 */
package letv.desktop;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

/**
 * Package-private and final, so instances are created only by code in this package that already
 * holds the remote binder. Every transaction code and argument order used here must match what the
 * receiving side expects, or calls will be misrouted or their payloads misread.
 */
final class DesktopManagerProxy
    implements IDesktopManager
{

    /**
     * Sends the string as the only argument under code 1 and reads nothing after the exception
     * header, so success is signalled only by no exception being thrown.
     */
    @Override
    public final void addTag(String s)
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        // Both parcels come from the shared Parcel pool and are recycled in the finally block even
        // when transact or readException throws, so no parcel is held past the call.
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            // The descriptor token must be written before any argument, because the receiving stub
            // checks it first and reads arguments only after it.
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            parcel.writeString(s);
            // Flags 0 make this a two-way call, so the calling thread blocks until the remote side
            // has filled in the reply parcel.
            binder.transact(1, parcel, parcel1, 0);
            // Rethrows an exception the remote side recorded in the reply header; it has to run
            // before any result is read, because the result data follows that header.
            parcel1.readException();
        } finally {
            // Reply first, then request, the same recycle order every method here uses; neither
            // parcel may be used after this point.
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Returns the binder stored by the constructor, so callers can reach the underlying connection
     * that every transaction in this class uses.
     */
    @Override
    public final IBinder asBinder()
    {
        return binder;
    }

    /**
     * Writes the string, then the flag as an int, under code 37, and returns the remote boolean
     * decoded from the reply.
     */
    @Override
    public final boolean applyTag(String s, boolean flag) throws RemoteException
    {
        boolean result = false;
        Parcel parcel;
        Parcel parcel1;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            parcel.writeString(s);
            // Booleans are encoded as 1 or 0; for example, applyTag("x", true) writes the string
            // "x" followed by the int 1.
            int i = 0;
            if (flag)
                i = 1;

            parcel.writeInt(i);
            binder.transact(37, parcel, parcel1, 0);
            parcel1.readException();
            // The reply int is read into the same local that carried the flag; any nonzero value,
            // such as 1 or 2, turns result true, while 0 leaves it false.
            i = parcel1.readInt();
            if (i != 0)
                result = true;
            // The return value is fixed before the finally block runs, so recycling the parcels
            // cannot change what the caller receives.
            return result;
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Takes no arguments, so the request holds only the descriptor token when it is sent under
     * code 2.
     */
    @Override
    public final String getDefaultTag()
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            binder.transact(2, parcel, parcel1, 0);
            parcel1.readException();
            // The string is read before the finally block recycles the reply; a null written by
            // the remote side comes back as null.
            String s = parcel1.readString();
            return s;
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Returns the single int the remote side writes after the exception header, with no range
     * check here, so any value, including a negative one, passes straight through.
     */
    @Override
    public final int getPageCount()
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            binder.transact(6, parcel, parcel1, 0);
            parcel1.readException();
            int i = parcel1.readInt();
            return i;
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Sends the page index unchanged, without a bounds check, under code 4.
     */
    @Override
    public final boolean isPageEnabled(int i) throws RemoteException
    {
        boolean result = false;
        Parcel parcel;
        Parcel parcel1;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            parcel.writeInt(i);
            binder.transact(4, parcel, parcel1, 0);
            parcel1.readException();
            // Reuses the parameter i to hold the reply int; the index was already written into the
            // request, so overwriting it here does not affect what was sent.
            i = parcel1.readInt();
            if (i != 0)
                result = true;
            return result;
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Same request layout as isPageEnabled, a single int index, but under code 26, so the two
     * queries differ only in that code.
     */
    @Override
    public final boolean isPageVisible(int i)
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        boolean flag = false;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            parcel.writeInt(i);
            binder.transact(26, parcel, parcel1, 0);
            parcel1.readException();
            i = parcel1.readInt();
            // A reply of 0 leaves flag at its initial false; for example, a reply of 1 for page 2
            // makes isPageVisible(2) return true.
            if (i != 0) flag = true;
            return flag;
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Encodes the flag as 1 or 0 and sends it under code 7; the reply carries nothing beyond the
     * exception header.
     */
    @Override
    public final void setAutoRefresh(boolean flag)
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            int i = 0;
            if (flag) i = 1;
            parcel.writeInt(i);
            binder.transact(7, parcel, parcel1, 0);
            parcel1.readException();
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * writeStringArray writes the length first and then each element; a null array is written as
     * length -1, so the remote side can tell it apart from an empty array.
     */
    @Override
    public final void setBlacklist(String values[])
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            parcel.writeStringArray(values);
            binder.transact(29, parcel, parcel1, 0);
            parcel1.readException();
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Same payload layout as setBlacklist but under code 30; the array is sent as given, without
     * filtering or deduplication.
     */
    @Override
    public final void setCategories(String values[])
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            parcel.writeStringArray(values);
            binder.transact(30, parcel, parcel1, 0);
            parcel1.readException();
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Sends the array under code 31, using the same length-prefixed layout as the other list
     * setters.
     */
    @Override
    public final void setItems(String values[])
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            parcel.writeStringArray(values);
            binder.transact(31, parcel, parcel1, 0);
            parcel1.readException();
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Sends the flag as int 1 or 0 under code 10; only an exception in the reply signals failure.
     */
    @Override
    public final void setLocked(boolean flag)
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            int i = 0;
            if (flag) i = 1;
            parcel.writeInt(i);
            binder.transact(10, parcel, parcel1, 0);
            parcel1.readException();
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Writes the index, then the flag, under code 3; the remote side reads them in that same
     * order.
     */
    @Override
    public final void setPageEnabled(int i, boolean flag)
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            // The index must be written before i is overwritten below; swapping these steps would
            // send the flag value in place of the index.
            parcel.writeInt(i);
            // Example: setPageEnabled(3, true) writes 3, then reuses i to write 1, so the request
            // carries the index followed by the encoded flag.
            i = 0;
            if (flag) i = 1;
            parcel.writeInt(i);
            binder.transact(3, parcel, parcel1, 0);
            parcel1.readException();
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Passes the index through without a range check under code 5; any error the remote side
     * records is rethrown by readException.
     */
    @Override
    public final void setPageIndex(int i)
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            parcel.writeInt(i);
            binder.transact(5, parcel, parcel1, 0);
            parcel1.readException();
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Sends the array under code 27, in the same length-prefixed form as setWhitelist and
     * setBlacklist.
     */
    @Override
    public final void setTags(String values[])
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            parcel.writeStringArray(values);
            binder.transact(27, parcel, parcel1, 0);
            parcel1.readException();
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Sends a single string, which may be null, under code 13 and expects no reply value.
     */
    @Override
    public final void setWallpaper(String s)
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            parcel.writeString(s);
            binder.transact(13, parcel, parcel1, 0);
            parcel1.readException();
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Code 28, with a length-prefixed string array; the layout is the same as setBlacklist, which
     * differs only by using code 29.
     */
    @Override
    public final void setWhitelist(String values[])
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            parcel.writeStringArray(values);
            binder.transact(28, parcel, parcel1, 0);
            parcel1.readException();
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Single string argument under code 23; nothing is returned, so only an exception reports
     * failure.
     */
    @Override
    public final void resetCategory(String s)
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            parcel.writeString(s);
            binder.transact(23, parcel, parcel1, 0);
            parcel1.readException();
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Argument-free boolean query under code 21; the reply int is decoded with nonzero meaning
     * true.
     */
    @Override
    public final boolean isWidgetMode()
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        boolean flag = false;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            binder.transact(21, parcel, parcel1, 0);
            parcel1.readException();
            int i = parcel1.readInt();
            if (i != 0) flag = true;
            return flag;
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Asks under code 12 and returns true for any nonzero reply int.
     */
    @Override
    public final boolean isEnabled()
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        boolean flag = false;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            binder.transact(12, parcel, parcel1, 0);
            parcel1.readException();
            int i = parcel1.readInt();
            if (i != 0)
                flag = true;
            return flag;
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Boolean query under code 25 with an empty argument list.
     */
    @Override
    public final boolean isSafeMode()
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        boolean flag = false;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            binder.transact(25, parcel, parcel1, 0);
            parcel1.readException();
            int i = parcel1.readInt();
            if (i != 0)
                flag = true;
            return flag;
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * flag starts false, so a reply of 0 falls through to false without a second branch.
     */
    @Override
    public final boolean isRecentVisible()
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        boolean flag;
        flag = false;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            binder.transact(20, parcel, parcel1, 0);
            parcel1.readException();
            int i = parcel1.readInt();
            if (i != 0)
                flag = true;
            return flag;
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Sent under code 8; a reply of 0 gives false and any other value gives true.
     */
    @Override
    public final boolean isReady()
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        boolean flag = false;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            binder.transact(8, parcel, parcel1, 0);
            parcel1.readException();
            int i = parcel1.readInt();
            if (i != 0) flag = true;
            return flag;
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Boolean query under code 9, following the same decode rule as the other is-methods.
     */
    @Override
    public final boolean isInstalled()
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        boolean flag = false;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            binder.transact(9, parcel, parcel1, 0);
            parcel1.readException();
            int i = parcel1.readInt();
            if (i != 0) flag = true;
            return flag;
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Boolean query under code 16, with no arguments.
     */
    @Override
    public final boolean isFullscreen()
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        boolean flag = false;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            binder.transact(16, parcel, parcel1, 0);
            parcel1.readException();
            int i = parcel1.readInt();
            if (i != 0) flag = true;
            return flag;
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Sent under code 18; the result is read only after readException has cleared the header.
     */
    @Override
    public final boolean isAnimating()
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        boolean flag = false;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            binder.transact(18, parcel, parcel1, 0);
            parcel1.readException();
            int i = parcel1.readInt();
            if (i != 0) flag = true;
            return flag;
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Boolean query under code 17, which sits between the codes used by isFullscreen and
     * isAnimating.
     */
    @Override
    public final boolean isTouchEnabled()
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        boolean flag = false;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            binder.transact(17, parcel, parcel1, 0);
            parcel1.readException();
            int i = parcel1.readInt();
            if (i != 0) flag = true;
            return flag;
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Boolean query under code 22; nonzero means true.
     */
    @Override
    public final boolean isDefaultLauncher()
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        boolean flag = false;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            binder.transact(22, parcel, parcel1, 0);
            parcel1.readException();
            int i = parcel1.readInt();
            if (i != 0) flag = true;
            return flag;
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Sent under code 19 with no arguments; the reply int is decoded like every other boolean
     * here.
     */
    @Override
    public final boolean isDragging()
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        boolean flag = false;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            binder.transact(19, parcel, parcel1, 0);
            parcel1.readException();
            int i = parcel1.readInt();
            if (i != 0) flag = true;
            return flag;
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Boolean query under code 15, with no arguments.
     */
    @Override
    public final boolean isShowing()
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        boolean flag = false;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            binder.transact(15, parcel, parcel1, 0);
            parcel1.readException();
            int i = parcel1.readInt();
            if (i != 0) flag = true;
            return flag;
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Unlike addTag, which returns nothing, this sends the string under code 11 and reports the
     * remote outcome as a boolean decoded from the reply int.
     */
    @Override
    public final boolean removeTag(String s)
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        boolean flag = false;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            parcel.writeString(s);
            binder.transact(11, parcel, parcel1, 0);
            parcel1.readException();
            int i = parcel1.readInt();
            if (i != 0)
                flag = true;
            return flag;
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Returns the string from the reply to code 14, which may be null if the remote side wrote
     * null.
     */
    @Override
    public final String getCurrentTitle()
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            binder.transact(14, parcel, parcel1, 0);
            parcel1.readException();
            String s = parcel1.readString();
            return s;
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Reads back one string under code 24 with an empty request body.
     */
    @Override
    public final String getLastTag()
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            binder.transact(24, parcel, parcel1, 0);
            parcel1.readException();
            String s = parcel1.readString();
            return s;
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Writes the lookup string under code 40, then reuses the parameter s to hold the reply
     * string.
     */
    @Override
    public final String getItemName(String s)
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            parcel.writeString(s);
            binder.transact(40, parcel, parcel1, 0);
            parcel1.readException();
            // Overwriting s does not affect the request, because the argument was already written
            // into the request parcel.
            s = parcel1.readString();
            return s;
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * createStringArray builds a fresh array from the reply, reading the length and then each
     * element; it returns null when the remote side wrote a null array.
     */
    @Override
    public final String[] getAllTags()
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            binder.transact(32, parcel, parcel1, 0);
            parcel1.readException();
            String result[] = parcel1.createStringArray();
            return result;
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Same array read as getAllTags, under code 33.
     */
    @Override
    public final String[] getEnabledTags()
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            binder.transact(33, parcel, parcel1, 0);
            parcel1.readException();
            String result[] = parcel1.createStringArray();
            return result;
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Array result under code 34, read with the same length-prefixed layout.
     */
    @Override
    public final String[] getTagHistory()
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            binder.transact(34, parcel, parcel1, 0);
            parcel1.readException();
            String result[] = parcel1.createStringArray();
            return result;
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Array result under code 35; a null array from the remote side comes back as null.
     */
    @Override
    public final String[] getPinnedTags()
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            binder.transact(35, parcel, parcel1, 0);
            parcel1.readException();
            String result[] = parcel1.createStringArray();
            return result;
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Array result under code 36.
     */
    @Override
    public final String[] getRecentTags()
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            binder.transact(36, parcel, parcel1, 0);
            parcel1.readException();
            String result[] = parcel1.createStringArray();
            return result;
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * createIntArray reads the length and then that many ints, the int counterpart of
     * createStringArray; it is sent under code 38.
     */
    @Override
    public final int[] getPageIndices()
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            binder.transact(38, parcel, parcel1, 0);
            parcel1.readException();
            int result[] = parcel1.createIntArray();
            return result;
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Returns a raw Map, so callers must cast keys and values themselves.
     */
    @Override
    public final Map getTagMap()
        throws RemoteException
    {
        Parcel parcel;
        Parcel parcel1;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("letv.desktop.IDesktopManager");
            binder.transact(39, parcel, parcel1, 0);
            parcel1.readException();
            // Unmarshals the map with this class's class loader, which is used to resolve any
            // Parcelable or Serializable values in it; value types that loader cannot load will
            // fail to unmarshal.
            HashMap hashmap = parcel1.readHashMap(getClass().getClassLoader());
            return hashmap;
        } finally {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * The single remote endpoint that every transaction goes through; it is set in the constructor
     * and never reassigned within this class.
     */
    private IBinder binder;

    /**
     * Stores the given binder without a null check; with a null argument, the first remote call
     * throws NullPointerException and asBinder returns null.
     */
    DesktopManagerProxy(IBinder ibinder)
    {
        binder = ibinder;
    }
}
