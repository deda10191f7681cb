/*
 * Describes how one named key in a named table is remapped. It maps either to another key code
 * with modifier-forcing flags, or to a shortcut name that can carry an Intent and a rule for when
 * that Intent is sent. Instances are changed through setters and cross processes as a Parcelable.
 * writeToParcel and readFromParcel must keep the same field order, with the Intent written last
 * after the fixed fields. equals compares the plain fields first and looks at the Intent only when
 * sending is enabled.
 */
package com.symbol.keymapping;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class KeyMapping implements Parcelable 
{
    /**
     * Separate bits meant to be OR-ed into flags, e.g. FORCE_SHIFT_DOWN | FORCE_ALT_DOWN = 0x0001
     * | 0x0004 = 0x0005.
     */
    public final static int FLAG_FORCE_SHIFT_DOWN      = 0x0001;
    public final static int FLAG_FORCE_SHIFT_UP        = 0x0002;
    public final static int FLAG_FORCE_ALT_DOWN        = 0x0004;
    public final static int FLAG_FORCE_ALT_UP          = 0x0008;
    public final static int FLAG_FORCE_CONTROL_DOWN    = 0x0010;
    public final static int FLAG_FORCE_CONTROL_UP      = 0x0020;
    public final static int FLAG_FORCE_FUNCTION_DOWN   = 0x0040;

	/**
	 * Values for sendIntent; INTENT_SEND_ON_BOTH (3) equals ON_DOWN (1) OR-ed with ON_UP (2).
	 */
	public final static int INTENT_SEND_NEVER   = 0;
	public final static int INTENT_SEND_ON_DOWN = 1;
	public final static int INTENT_SEND_ON_UP   = 2;
	public final static int INTENT_SEND_ON_BOTH = 3;
    
    private String tableName = "";
    private String keyName = "";
    private int    keyCode = 0;
    private int    flags = 0;
    private String shortcutName = "";
    /**
     * Must stay non-null: readFromParcel fills this object in place, and equals and writeToParcel
     * call methods on it directly.
     */
    private Intent intent = new Intent();
    private boolean sendAsBroadcast = false;
	private int sendIntent        = 0;
    private boolean addKeyState        = false;

    /**
     * Plain key-code remap with no forced modifiers; shortcutName stays empty and sendIntent stays
     * INTENT_SEND_NEVER.
     */
    public KeyMapping(String table, String key, int code) {
        tableName = table;
        keyName = key;
        keyCode = code;
        flags = 0;
    }

    public KeyMapping(String table, String key, int code, int f) {
        tableName = table;
        keyName = key;
        keyCode = code;
        flags = f;
    }

    /**
     * Shortcut mapping without an Intent: keyCode stays 0, the default empty Intent is kept, and
     * sendIntent stays INTENT_SEND_NEVER.
     */
    public KeyMapping(String table, String key, String shortcut) {
        tableName = table;
        keyName = key;
        shortcutName = shortcut;
    }
    
    /**
     * The only constructor that enables sending, defaulting to INTENT_SEND_ON_DOWN.
     */
    public KeyMapping(String table, String key, String shortcut, Intent i) {
        tableName = table;
        keyName = key;
        shortcutName = shortcut;
        intent = i;
        sendIntent = INTENT_SEND_ON_DOWN;
    }
    
    /**
     * True when every plain field matches and, if this mapping sends an intent, component, action,
     * data, type and categories match too; k must be non-null.
     */
    public boolean equals(KeyMapping k) {
    	
    	boolean retVal = true;
    	
    	retVal = k.tableName.equals(tableName) &&
    	    k.keyName.equals(keyName) &&
    	    k.keyCode == keyCode &&
    	    k.flags == flags &&
    	    k.shortcutName.equals(shortcutName) &&
    	    k.sendIntent == sendIntent &&
            k.sendAsBroadcast == sendAsBroadcast &&
            k.addKeyState == addKeyState;
    	
    	// Intent contents are checked only when this mapping sends, so two never-sending mappings
    	// with different intents compare equal.
    	if (retVal && (sendIntent != INTENT_SEND_NEVER)) {

    		ComponentName component = intent.getComponent();
    		ComponentName otherComponent = k.intent.getComponent();
    		
    		// A component set on only one side is a mismatch; both null falls through to the
    		// action check.
    		if ((component != null) || (otherComponent != null)) {
    			
    			if (component != null && otherComponent != null) {
    				retVal = component.equals(otherComponent);
    				if (retVal == false)
    					return false;
    			}
    			else
    				return false;
    				    			
    		}
    		    		    	
	    	// Null-safe action comparison: two intents built without any action count as equal
	    	// here.
	    	if (intent.getAction() == null ? k.intent.getAction() != null
	    	        : !intent.getAction().equals(k.intent.getAction()))
	    		return false;
	    	
    		// Same one-sided-null rule as the component: data on only one intent means not equal.
    		if ((intent.getData() != null) || (k.intent.getData() != null)) {
    			
    			if (intent.getData() != null && k.intent.getData() != null) {
    	    		retVal = intent.getData().equals(k.intent.getData());
    	    		if (retVal == false)
    	    			return false;
    			}
    			else
    				return false;
	    	} 
    		
    		// Type follows the same rule, so an explicit MIME type on one side alone makes the
    		// mappings differ.
    		if ((intent.getType() != null) || (k.intent.getType() != null)) {
    			
    			if (intent.getType() != null && k.intent.getType() != null) {
    	    		retVal = intent.getType().equals(k.intent.getType());
    	    		if (retVal == false)
    	    			return false;
    			}
    			else
    				return false;
	    	}
    		
    		// getCategories returns null until a category is added, so an intent with no
    		// categories differs from one with any; non-null sets compare by content, not
    		// insertion order.
    		if ((intent.getCategories() != null) || (k.intent.getCategories() != null)) {
    			
    			if (intent.getCategories() != null && k.intent.getCategories() != null) {
    	    		retVal = intent.getCategories().equals(k.intent.getCategories());
    	    		if (retVal == false)
    	    			return false;
    			}
    			else
    				return false;
	    	}
    	}    	    
    	return retVal;
    }

    /**
     * Example: 10003 gives true; 9999 and 10016 give false.
     */
    public boolean usesShortcut() {
        // shortcut key codes occupy the range 10000..10015
        return ((keyCode >= 10000) &&
                (keyCode <= 10015));
    }

    public String getTable() {
        return tableName;
    }

    public String getKey() {
        return keyName;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public int getFlags() {
        return flags;
    }
        
    public String getShortcutName() {
        return shortcutName;
    }
    
    public Intent getIntent() {
        return intent;
    }
    
    public int getSendIntent() {
        return sendIntent;
    }
    
    public boolean getSendAsBroadcast() {
        return sendAsBroadcast;
    }
    
    public boolean getAddKeyState() {
        return addKeyState;
    }
    
    public void setKeyCode(int c) {
        keyCode = c;
    }

    public void setFlags(int f) {
        flags = f;
    }
        
    public void setShortcutName(String shortcut) {
        shortcutName = shortcut;
    }
    
    public void setIntent(Intent i) {
        intent = i;
    }
    
    public void setSendIntent(int s) {
        sendIntent = s;
    }
    
    public void setSendAsBroadcast(boolean b) {
        sendAsBroadcast = b;
    }
    
    public void setAddKeyState(boolean b) {
        addKeyState = b;
    }
    
    public String toString()
    {
        // Leaves out the intent and send settings; flags print in hex, so FORCE_SHIFT_DOWN |
        // FORCE_ALT_DOWN shows as 5.
        return "KeyMapping("+tableName+":"+keyName+"=>"+keyCode+"["+Integer.toHexString(flags)+"])=>"+shortcutName;
    }
    /**
     * Required by Parcelable; unmarshalling goes through the private Parcel constructor.
     */
    public static final Parcelable.Creator<KeyMapping> CREATOR
    = new Parcelable.Creator<KeyMapping>() {
        public KeyMapping createFromParcel(Parcel in) {
            return new KeyMapping(in);
        }

        public KeyMapping[] newArray(int size) {
            return new KeyMapping[size];
        }
    };


    /**
     * Field initializers run before readFromParcel, so intent already holds an empty Intent for it
     * to fill.
     */
    private KeyMapping(Parcel in) {
        readFromParcel(in);
    }

    public int describeContents() {
        return 0;
    }
    
    /**
     * Parcel fields carry no names, so this order must match readFromParcel exactly; booleans go
     * out as 1 or 0.
     */
    public void writeToParcel(Parcel out, int notused) {
        out.writeString(tableName); 
        out.writeString(keyName);
        out.writeInt(keyCode);
        out.writeInt(flags);
        out.writeString(shortcutName);
        out.writeInt((sendAsBroadcast ? 1 : 0));
        out.writeInt(sendIntent);
        out.writeInt((addKeyState ? 1 : 0));
        intent.writeToParcel(out, 0);
    }

    public void readFromParcel(Parcel in) {
        tableName = in.readString();
        keyName = in.readString();
        keyCode = in.readInt();
        flags = in.readInt();
        shortcutName = in.readString();
        // Any stored value other than 1 reads back as false.
        sendAsBroadcast = (in.readInt() == 1);
        sendIntent = in.readInt();
        addKeyState = (in.readInt() == 1);
        // Read last, mirroring writeToParcel, into the Intent object already held.
        intent.readFromParcel(in);
    }    
}
