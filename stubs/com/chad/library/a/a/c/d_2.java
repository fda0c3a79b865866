// Stand-in for BRVAH 3's item click listener under its other (obfuscated) name: only the member
// this app calls.
package com.chad.library.a.a.c;

import android.view.View;

import com.chad.library.a.a.a;

public interface d_2 {
    void c(a<?, ?> adapter, View view, int position);
}
