package com.dalvano.android.lib.log;

import java.util.ArrayList;
import java.util.List;

public abstract class DeviceController {
    /**
     * Plain ArrayList: duplicates are allowed, so a listener added twice is called twice, and
     * remove drops one occurrence.
     */
    private final List<ControllerListener> listeners = new ArrayList<>();
    private final String name;
    private final String address;

    public abstract void connect3();

    public abstract void disconnect3();

    public DeviceController(String name, String address) {
        kotlin.v.c.l_2.e(name, "name");
        kotlin.v.c.l_2.e(address, "address");
        this.name = name;
        this.address = address;
    }

    public final String getName() {
        return this.name;
    }

    public void addListener(ControllerListener controllerListener) {
        kotlin.v.c.l_2.e(controllerListener, "controllerListener");
        this.listeners.add(controllerListener);
    }

    public void removeListener(ControllerListener controllerListener) {
        kotlin.v.c.l_2.e(controllerListener, "controllerListener");
        this.listeners.remove(controllerListener);
    }

    // Iterates over a copy so listeners may unregister themselves from the callback.
    protected final void notifyListeners(kotlin.v.b.l_2<? super ControllerListener, kotlin.q> event) {
        kotlin.v.c.l_2.e(event, "event");
        // A listener added during dispatch is not called until the next event.
        for (ControllerListener controllerListener : new ArrayList<>(this.listeners)) {
            kotlin.v.c.l_2.d(controllerListener, "it");
            event.a(controllerListener);
        }
    }
}
