/*
 * Stand-in for the device's key mapping service: a keyboard with its tables, keys and default
 * mappings, and the overrides that callers set, kept in memory.
 */
package com.symbol.keymapping;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class KeyMappingStandIn extends IKeyMappingMgr.Stub {

    private final String keyboardName;
    private final List<String> tables;
    private final List<String> keys;
    private final Map<List<String>, KeyMapping> defaults = new LinkedHashMap<List<String>, KeyMapping>();
    private final Map<List<String>, KeyMapping> overrides = new LinkedHashMap<List<String>, KeyMapping>();
    /** The overrides as of the last saveChanges. */
    public Map<List<String>, KeyMapping> saved = new LinkedHashMap<List<String>, KeyMapping>();

    public KeyMappingStandIn(String keyboardName, List<String> tables, List<String> keys,
            List<KeyMapping> defaultMappings) {
        this.keyboardName = keyboardName;
        this.tables = tables;
        this.keys = keys;
        for (KeyMapping mapping : defaultMappings) {
            defaults.put(place(mapping.getTable(), mapping.getKey()), mapping);
        }
    }

    private static List<String> place(String table, String key) {
        return Arrays.asList(table, key);
    }

    /** The mappings in a map for the given table and key; null stands for any. */
    private static List<KeyMapping> select(Map<List<String>, KeyMapping> mappings, String table, String key) {
        List<KeyMapping> list = new ArrayList<KeyMapping>();
        for (KeyMapping mapping : mappings.values()) {
            if ((table == null || table.equals(mapping.getTable())) && (key == null || key.equals(mapping.getKey()))) {
                list.add(mapping);
            }
        }
        return list;
    }

    private Map<List<String>, KeyMapping> current() {
        Map<List<String>, KeyMapping> current = new LinkedHashMap<List<String>, KeyMapping>(defaults);
        current.putAll(overrides);
        return current;
    }

    private void remove(String table, String key) {
        for (KeyMapping mapping : select(overrides, table, key)) {
            overrides.remove(place(mapping.getTable(), mapping.getKey()));
        }
    }

    public String getKeyboardName() { return keyboardName; }
    public List<String> getSupportedTables() { return tables; }
    public List<String> getSupportedKeys() { return keys; }
    public boolean isSupportedTable(String table) { return tables.contains(table); }
    public boolean isSupportedKey(String keyName) { return keys.contains(keyName); }

    /** A null mapping is ignored. */
    public void setOverride(KeyMapping mapping) {
        if (mapping != null) {
            overrides.put(place(mapping.getTable(), mapping.getKey()), mapping);
        }
    }

    public KeyMapping getOverride(String table, String name) { return overrides.get(place(table, name)); }
    public List<KeyMapping> getOverridesForKey(String name) { return select(overrides, null, name); }
    public List<KeyMapping> getOverridesForTable(String table) { return select(overrides, table, null); }
    public List<KeyMapping> getAllOverrides() { return select(overrides, null, null); }
    public KeyMapping getCurrent(String table, String name) { return current().get(place(table, name)); }
    public List<KeyMapping> getCurrentForKey(String name) { return select(current(), null, name); }
    public List<KeyMapping> getCurrentForTable(String table) { return select(current(), table, null); }
    public List<KeyMapping> getAllCurrent() { return select(current(), null, null); }
    public KeyMapping getDefault(String table, String name) { return defaults.get(place(table, name)); }
    public List<KeyMapping> getDefaultsForKey(String name) { return select(defaults, null, name); }
    public List<KeyMapping> getDefaultsForTable(String table) { return select(defaults, table, null); }
    public List<KeyMapping> getAllDefaults() { return select(defaults, null, null); }
    public void removeOverride(String table, String name) { overrides.remove(place(table, name)); }
    public void removeOverridesForKey(String name) { remove(null, name); }
    public void removeOverridesForTable(String table) { remove(table, null); }
    public void removeAllOverrides() { overrides.clear(); }

    public void saveChanges() {
        saved = new LinkedHashMap<List<String>, KeyMapping>(overrides);
    }
}
