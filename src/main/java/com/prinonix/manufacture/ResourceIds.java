/*
 * Holds a fixed array of two resource ids for shared lookup.
 */
package com.prinonix.manufacture;

public final class ResourceIds {
    // Resource ids
    public static final int[] ids = {2130903144, 2130904282};
}
