/*
 * Holds no fields; its constructor allocates a SparseIntArray and a HashMap and keeps neither.
 */
package app.ui.style;

import android.util.SparseIntArray;

import java.util.HashMap;

public class LookupCache {

    public LookupCache() {
        new SparseIntArray();
        new HashMap<>();
    }
}
