// Stand-in for EventBus under an obfuscated name (not served under this name): hands on to the
// served EventBus's default bus.
package org.greenrobot.eventbus;

public final class c {

    private static final c INSTANCE = new c();

    private c() {
    }

    public static c c() {
        return INSTANCE;
    }

    /**
     * Posts the event on the default bus.
     */
    public void l(Object event) {
        EventBus.getDefault().post(event);
    }
}
