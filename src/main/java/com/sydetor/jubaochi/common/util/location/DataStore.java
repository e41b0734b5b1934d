/*
 * Owns a Baidu LocationClient set up with default options: bd09ll coordinates, a single fix, an
 * address, a nearby POI list and GPS. Callers register listeners, may swap options and then call
 * start. Changing options stops a running client, so start has to be called again after
 * setLocationOption.
 */
package com.sydetor.jubaochi.common.util.location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位客户端封装：一个应用共用一个 LocationClient
 */
public class DataStore {

    /**
     * Guards the running-state checks in start and stop.
     */
    private final Object lock = new Object();
    private LocationClient client;
    private LocationClientOption defaultOption;

    public DataStore(Context context) {
        // Each new instance starts with no client, so every DataStore builds its own client here.
        synchronized (lock) {
            if (client == null) {
                client = new LocationClient(context);
                client.setLocOption(getDefaultLocationClientOption());
            }
        }
    }

    /**
     * Returns false for null, and true once the listener is registered with the client.
     */
    public boolean registerListener(BDAbstractLocationListener listener) {
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        // A running client is stopped before the option change and is not restarted here.
        if (client.isStarted()) {
            client.stop();
        }
        client.setLocOption(option);
        return true;
    }

    /**
     * 默认定位参数：bd09ll 坐标、单次定位、需要地址和周边POI
     */
    public LocationClientOption getDefaultLocationClientOption() {
        // Built once and cached, so later calls return the same option object.
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setCoorType("bd09ll");
            // A scan span of 0 asks for one fix per start, not periodic updates.
            defaultOption.setScanSpan(0);
            defaultOption.setIsNeedAddress(true);
            defaultOption.setIsNeedLocationPoiList(true);
            defaultOption.setOpenGps(true);
        }
        return defaultOption;
    }

    public void start() {
        synchronized (lock) {
            // Starts only when not already running, so repeated calls are harmless.
            if (client != null && !client.isStarted()) {
                client.start();
            }
        }
    }

    public void stop() {
        synchronized (lock) {
            // Stops only a running client; calling stop when idle does nothing.
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }
    }
}
