/*
 * Exercises IKeyMappingMgr through the AIDL proxy. The remote method wraps a KeyMappingStandIn in
 * a Binder whose onTransact forwards to it, so every argument and result is marshalled through a
 * Parcel. Because JUnit makes a new instance per test method, each test gets a fresh service with
 * two tables, two keys and three default mappings, and overrides never leak between tests. The
 * tests cover keyboard metadata, setting and removing overrides, current mappings that lay
 * overrides over defaults, KeyMapping round trips and equality, nulls crossing the binder, and the
 * shortcut code range.
 */
package com.symbol.keymapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The key mapping service as a client in another process reaches it: through the Proxy. */
@RunWith(RobolectricTestRunner.class)
public class KeyMappingTest {

    /**
     * The defaults are F1 and F2 in base and F1 in shift; getCurrent and getDefault results are
     * compared against these.
     */
    private final KeyMapping f1 = new KeyMapping("base", "F1", 131);
    private final KeyMapping f2 = new KeyMapping("base", "F2", 132);
    private final KeyMapping shiftF1 = new KeyMapping("shift", "F1", 133);
    private final KeyMappingStandIn service = new KeyMappingStandIn("qwerty", Arrays.asList("base", "shift"),
            Arrays.asList("F1", "F2"), Arrays.asList(f1, f2, shiftF1));
    /**
     * Initialized after service, because field initializers run in declaration order.
     */
    private final IKeyMappingMgr client = remote(service);

    /** Hands each transaction to the service, as the binder driver would. */
    static IKeyMappingMgr remote(final Binder service) {
        // The new Binder has no attached interface, so asInterface cannot return a local object
        // and falls back to the Proxy.
        return IKeyMappingMgr.Stub.asInterface(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Binder.transact runs the service's own onTransact, which dispatches the call.
                return service.transact(code, data, reply, flags);
            }
        });
    }

    /**
     * Compares element by element with KeyMapping.equals, so order matters, and reports the actual
     * mapping's toString on failure.
     */
    private static void assertMappings(List<KeyMapping> expected, List<KeyMapping> actual) {
        assertEquals(expected.size(), actual.size());
        for (int i = 0; i < expected.size(); i++) {
            assertTrue(actual.get(i).toString(), expected.get(i).equals(actual.get(i)));
        }
    }

    /**
     * Every mapping built here shares base/F1 and the shortcut name "launch", so equality turns
     * only on the intent and its send settings.
     */
    private static KeyMapping withIntent(Intent intent) {
        return new KeyMapping("base", "F1", "launch", intent);
    }

    @Test
    public void keyboardTablesAndKeys() throws Exception {
        assertEquals("qwerty", client.getKeyboardName());
        assertEquals(Arrays.asList("base", "shift"), client.getSupportedTables());
        assertEquals(Arrays.asList("F1", "F2"), client.getSupportedKeys());
        assertTrue(client.isSupportedTable("shift"));
        assertFalse(client.isSupportedTable("alt"));
        assertTrue(client.isSupportedKey("F2"));
        assertFalse(client.isSupportedKey("F9"));
    }

    /**
     * Overrides keep a, b, c order under every filter: key F1 gives a and c, table base gives a
     * and b.
     */
    @Test
    public void overridesSetReadRemovedAndSaved() throws Exception {
        KeyMapping a = new KeyMapping("base", "F1", 200, KeyMapping.FLAG_FORCE_SHIFT_DOWN);
        KeyMapping b = new KeyMapping("base", "F2", 201);
        KeyMapping c = new KeyMapping("shift", "F1", 202);
        client.setOverride(a);
        client.setOverride(b);
        client.setOverride(c);
        assertTrue(a.equals(client.getOverride("base", "F1")));
        assertMappings(Arrays.asList(a, c), client.getOverridesForKey("F1"));
        assertMappings(Arrays.asList(a, b), client.getOverridesForTable("base"));
        assertMappings(Arrays.asList(a, b, c), client.getAllOverrides());
        // saveChanges puts the three overrides into service.saved. After the removals below, saved
        // still holds three, because nothing calls saveChanges again.
        client.saveChanges();
        assertEquals(3, service.saved.size());

        client.removeOverride("base", "F2");
        assertNull(client.getOverride("base", "F2"));
        // After b was removed, a and c are the only overrides left, and both are on F1, so the
        // list becomes empty.
        client.removeOverridesForKey("F1");
        assertTrue(client.getAllOverrides().isEmpty());
        client.setOverride(a);
        client.setOverride(c);
        // Removing table shift drops c and keeps a.
        client.removeOverridesForTable("shift");
        assertMappings(Collections.singletonList(a), client.getAllOverrides());
        client.removeAllOverrides();
        assertTrue(client.getAllOverrides().isEmpty());
        assertEquals(3, service.saved.size());
    }

    @Test
    public void currentAndDefaultMappings() throws Exception {
        // Current mappings are the defaults with overrides laid over them: base/F1 becomes a
        // (200), while base/F2 and shift/F1 stay f2 and shiftF1.
        KeyMapping a = new KeyMapping("base", "F1", 200);
        client.setOverride(a);
        assertTrue(a.equals(client.getCurrent("base", "F1")));
        assertTrue(f2.equals(client.getCurrent("base", "F2")));
        assertMappings(Arrays.asList(a, shiftF1), client.getCurrentForKey("F1"));
        assertMappings(Arrays.asList(a, f2), client.getCurrentForTable("base"));
        assertMappings(Arrays.asList(a, f2, shiftF1), client.getAllCurrent());

        // Defaults are left untouched by overrides, so getDefault still gives f1 (131).
        assertTrue(f1.equals(client.getDefault("base", "F1")));
        assertMappings(Arrays.asList(f1, shiftF1), client.getDefaultsForKey("F1"));
        assertMappings(Arrays.asList(shiftF1), client.getDefaultsForTable("shift"));
        assertMappings(Arrays.asList(f1, f2, shiftF1), client.getAllDefaults());
    }

    @Test
    public void aMappingWithAnIntentComesBackEqual() throws Exception {
        // Action, component, data, type and category are all set, so every intent field has to
        // survive the parcel.
        Intent intent = new Intent("com.example.SCAN")
                .setComponent(new ComponentName("com.example", "com.example.Scanner"))
                .setDataAndType(Uri.parse("content://com.example/items/1"), "text/plain")
                .addCategory(Intent.CATEGORY_DEFAULT);
        KeyMapping sent = withIntent(intent);
        sent.setSendIntent(KeyMapping.INTENT_SEND_ON_BOTH);
        sent.setSendAsBroadcast(true);
        sent.setAddKeyState(true);
        client.setOverride(sent);

        KeyMapping back = client.getOverride("base", "F1");
        // The mapping is rebuilt from the parcel, so it is a different object that still compares
        // equal.
        assertNotSame(sent, back);
        assertTrue(sent.equals(back));
        assertTrue(back.getSendAsBroadcast() && back.getAddKeyState());
        assertEquals(KeyMapping.INTENT_SEND_ON_BOTH, back.getSendIntent());
        assertEquals("launch", back.getShortcutName());
        assertEquals(intent.getCategories(), back.getIntent().getCategories());
    }

    @Test
    public void equalsComparesTheIntentOnlyWhileItIsSent() {
        Intent plain = new Intent();
        Intent component = new Intent().setComponent(new ComponentName("com.example", "com.example.A"));
        // Checked in both directions: a component on only one side makes the mappings unequal
        // either way.
        assertFalse(withIntent(component).equals(withIntent(plain)));
        assertFalse(withIntent(plain).equals(withIntent(component)));
        assertTrue(withIntent(new Intent()).equals(withIntent(plain)));
        assertFalse(withIntent(new Intent("a")).equals(withIntent(plain)));
        assertFalse(withIntent(new Intent().setData(Uri.parse("x:1")))
                .equals(withIntent(new Intent().setData(Uri.parse("x:2")))));
        assertFalse(withIntent(new Intent().setType("text/plain")).equals(withIntent(plain)));
        assertFalse(withIntent(new Intent().addCategory("c")).equals(withIntent(plain)));

        // With INTENT_SEND_NEVER on both, intents that differ in component and action no longer
        // affect equality.
        KeyMapping never = withIntent(component);
        KeyMapping other = withIntent(new Intent("b"));
        never.setSendIntent(KeyMapping.INTENT_SEND_NEVER);
        other.setSendIntent(KeyMapping.INTENT_SEND_NEVER);
        assertTrue(never.equals(other));
        // The extra int argument, the flag slot used with FLAG_FORCE_SHIFT_DOWN above, also takes
        // part in equality.
        assertFalse(new KeyMapping("base", "F1", 1).equals(new KeyMapping("base", "F1", 1, 2)));
    }

    @Test
    public void nullsCrossAsNull() throws Exception {
        // A null override crosses the binder and adds nothing, and a lookup of an unknown key
        // gives null.
        client.setOverride(null);
        assertTrue(client.getAllOverrides().isEmpty());
        assertNull(client.getOverride("base", "F9"));
        // A service built with null table and key lists yields null through the proxy, not an
        // empty list, so the marshalling keeps null distinct from empty.
        IKeyMappingMgr bare = remote(new KeyMappingStandIn("bare", null, null, Collections.<KeyMapping>emptyList()));
        assertNull(bare.getSupportedTables());
        assertNull(bare.getSupportedKeys());
    }

    /**
     * Codes 10000 through 10015 inclusive are shortcuts; 9999 and 10016 sit just outside each end.
     */
    @Test
    public void usesShortcutCoversItsRange() {
        assertFalse(new KeyMapping("base", "F1", 9999).usesShortcut());
        assertTrue(new KeyMapping("base", "F1", 10000).usesShortcut());
        assertTrue(new KeyMapping("base", "F1", 10015).usesShortcut());
        assertFalse(new KeyMapping("base", "F1", 10016).usesShortcut());
    }
}
