package app.autofill;

import android.support.v4.media.session.b_2;

import java.util.LinkedHashMap;
import java.util.Map;

import jb.K_2;

public final class AutofillSessionStore {
    /**
     * LinkedHashMap keeps insertion order for iteration.
     */
    private final Map entries = new LinkedHashMap();

    /**
     * Returns the live map, not a copy.
     */
    public final Map getEntries() {
        return this.entries;
    }

    public final K_2 findValue(int key, String type) {
        // Only resolves the entry for the key; no value is produced.
        b_2.a(this.entries.get(key));
        return null;
    }
}
