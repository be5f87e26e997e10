// Stand-in for the Baidu location SDK (a device service): the listener type the app registers.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
