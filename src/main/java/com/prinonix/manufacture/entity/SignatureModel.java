/*
 * Holds a signature string from the constructor and a url that stays null until assigned.
 */
package com.prinonix.manufacture.entity;

public class SignatureModel {

    public String url;
    public String signature;
    public SignatureModel(String signature) {
        this.signature = signature;
    }
}
