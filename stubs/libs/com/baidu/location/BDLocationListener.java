// Stand-in for Baidu location SDK (com.baidu.location): receives the results of a LocationClient.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
