// Stand-in for Baidu location SDK (com.baidu.location): no location service here. start() and requestLocation()
// answer the registered listeners with a no-fix result (locType TypeServerError), unless a test has provided a fix
// through the static provideLocation(BDLocation).
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static final List<LocationClient> STARTED = new ArrayList<>();
    private static BDLocation providedLocation;

    private final Context context;
    private final List<Object> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    /** Sets the fix every client answers with from now on (null: no fix) and gives it to the started clients. */
    public static void provideLocation(BDLocation location) {
        List<LocationClient> clients;
        synchronized (LocationClient.class) {
            providedLocation = location;
            clients = new ArrayList<>(STARTED);
        }
        for (LocationClient client : clients) {
            client.deliver();
        }
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        addListener(listener);
    }

    public void registerLocationListener(BDLocationListener listener) {
        addListener(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        synchronized (LocationClient.class) {
            if (!started) {
                started = true;
                STARTED.add(this);
            }
        }
        // In this stub the listeners are called right here, on the caller's thread and before
        // start() returns, with the provided fix or a no-fix result. The Baidu SDK answers later,
        // through its location service.
        deliver();
    }

    public void stop() {
        synchronized (LocationClient.class) {
            started = false;
            STARTED.remove(this);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        // As in start(), this stub delivers synchronously before returning 0, and it also returns
        // 0 when no listener is registered.
        deliver();
        return 0;
    }

    private void addListener(Object listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    private void deliver() {
        BDLocation location;
        synchronized (LocationClient.class) {
            location = providedLocation;
        }
        if (location == null) {
            location = new BDLocation();
            location.setLocType(BDLocation.TypeServerError);
            location.setLocTypeDescription("no location service on this device");
        }
        List<Object> current;
        synchronized (listeners) {
            current = new ArrayList<>(listeners);
        }
        for (Object listener : current) {
            if (listener instanceof BDAbstractLocationListener) {
                ((BDAbstractLocationListener) listener).onReceiveLocation(location);
            } else {
                ((BDLocationListener) listener).onReceiveLocation(location);
            }
        }
    }
}
