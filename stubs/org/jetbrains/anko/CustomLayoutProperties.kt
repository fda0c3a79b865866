// Stand-in for Anko's layout helpers (not served here): only the member this app calls.
package org.jetbrains.anko

import android.view.ViewGroup

/**
 * Sets all four margins to the same value; it has no getter.
 */
var ViewGroup.MarginLayoutParams.margin: Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR)
    get() = throw UnsupportedOperationException("Property does not have a getter")
    set(value) {
        leftMargin = value
        topMargin = value
        rightMargin = value
        bottomMargin = value
    }
