/*
 * Pairs two name strings, set together in the constructor and public for direct change.
 */
package com.prinonix.manufacture.entity;

public class NameModel {
    public String name1;
    public String name2;

    public NameModel(String name1, String name2) {
        this.name1 = name1;
        this.name2 = name2;
    }
}
