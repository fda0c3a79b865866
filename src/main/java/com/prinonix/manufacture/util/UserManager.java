package com.prinonix.manufacture.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.prinonix.manufacture.App;
import com.prinonix.manufacture.loginAndVip.model.User;

/**
 * Holds the logged-in user and keeps it in SharedPreferences as JSON, so it survives a restart.
 * load() reads it back; LauncherActivity calls it at start.
 */
public final class UserManager {

    private static final String PREFS = "user";
    private static final String KEY_USER = "cur_user";

    private static UserManager instance;

    private final Gson gson = new Gson();
    private User curUser;

    private UserManager() {
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void load() {
        String json = prefs().getString(KEY_USER, null);
        curUser = json == null ? null : gson.fromJson(json, User.class);
    }

    public boolean isLoggedIn() {
        return curUser != null;
    }

    /**
     * True only for a user the backend (or a paid purchase) marked as VIP.
     */
    public boolean isVip() {
        return curUser != null && curUser.getIsVip() == 1;
    }

    public User getCurUser() {
        return curUser;
    }

    public User getUser() {
        return getCurUser();
    }

    public void saveUser(User user) {
        curUser = user;
        prefs().edit().putString(KEY_USER, gson.toJson(user)).apply();
    }

    public void updateCurUser(User user) {
        saveUser(user);
    }

    public void logout() {
        curUser = null;
        prefs().edit().remove(KEY_USER).apply();
    }
}
