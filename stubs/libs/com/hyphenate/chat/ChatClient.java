// Stand-in for Easemob / Hyphenate helpdesk SDK (com.hyphenate.chat): no chat server; accounts and the signed-in
// user are kept on the device, in memory, so create / login / logout answer as a server would.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class ChatClient {

    /** Error code: the user name is already registered. */
    public static final int USER_ALREADY_EXIST = 203;
    /** Error code: wrong user name or password. */
    public static final int USER_AUTHENTICATION_FAILED = 202;
    /** Error code: init was not called. */
    public static final int GENERAL_ERROR = 1;

    public static class Options {
        private String appkey;
        private String tenantId;

        public Options setAppkey(String appkey) {
            this.appkey = appkey;
            return this;
        }

        public Options setTenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public String getAppkey() {
            return appkey;
        }

        public String getTenantId() {
            return tenantId;
        }
    }

    private static final ChatClient INSTANCE = new ChatClient();

    private final Map<String, String> accounts = new HashMap<>();
    private Options options;
    private String currentUser;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    /**
     * This always reports success and ignores the context; it only stores options, which
     * createAccount and login need.
     */
    public synchronized boolean init(Context context, Options options) {
        this.options = options;
        return true;
    }

    public void createAccount(String username, String password, Callback callback) {
        int error = 0;
        synchronized (this) {
            if (options == null) {
                error = GENERAL_ERROR;
            } else if (accounts.containsKey(username)) {
                error = USER_ALREADY_EXIST;
            } else {
                accounts.put(username, password);
            }
        }
        answer(callback, error);
    }

    public void login(String username, String password, Callback callback) {
        int error = 0;
        synchronized (this) {
            if (options == null) {
                error = GENERAL_ERROR;
            } else if (password == null || !password.equals(accounts.get(username))) {
                error = USER_AUTHENTICATION_FAILED;
            } else {
                currentUser = username;
            }
        }
        answer(callback, error);
    }

    public void logout(boolean unbindToken, Callback callback) {
        synchronized (this) {
            currentUser = null;
        }
        answer(callback, 0);
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public synchronized String currentUserName() {
        return currentUser;
    }

    /**
     * The callback runs synchronously on the caller's thread before createAccount, login or logout
     * returns, whereas the SDK calls back later from its own threads after a server round trip.
     * Accounts and the signed-in user live only in memory, so they are lost when the process ends.
     */
    private static void answer(Callback callback, int error) {
        if (callback == null) {
            return;
        }
        if (error == 0) {
            callback.onSuccess();
        } else if (error == USER_ALREADY_EXIST) {
            callback.onError(error, "user already exists");
        } else if (error == USER_AUTHENTICATION_FAILED) {
            callback.onError(error, "wrong user name or password");
        } else {
            callback.onError(error, "ChatClient.init was not called");
        }
    }
}
