package com.prinonix.manufacture.loginAndVip.model;

/**
 * Posted on EventBus whenever the saved user changes (login, logout, delete).
 */
public class UserEvent {
}
