package com.prinonix.manufacture.content;

import com.blankj.utilcode.util.FileUtils;

/**
 * File helpers used while the app sets up its folders.
 */
public class PairEntry {

    /**
     * Creates the directory if it is missing. Returns true when it exists afterwards.
     */
    public static boolean ensureDir(String path) {
        return FileUtils.createOrExistsDir(path);
    }
}
