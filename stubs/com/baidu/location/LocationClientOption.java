// Stand-in for the Baidu location SDK (a device service): the request options, with the field names the app sets.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    public String a = "gcj02";
    public String b;
    public boolean c;
    public int d;
    public boolean h;
    public boolean j;
    public boolean l;
    public boolean m;
    public boolean o;
    public boolean p;
    public int u;
    public int y;
    public LocationMode mode = LocationMode.Hight_Accuracy;

    public LocationClientOption() {
    }

    public LocationClientOption(LocationClientOption other) {
        a = other.a;
        b = other.b;
        c = other.c;
        d = other.d;
        h = other.h;
        j = other.j;
        l = other.l;
        m = other.m;
        o = other.o;
        p = other.p;
        u = other.u;
        y = other.y;
        mode = other.mode;
    }

    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }
}
