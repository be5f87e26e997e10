// Stand-in for the Baidu location SDK (a device service): one fix, with the field names the app reads
// (a: result code, c: latitude, d: longitude, k: 1 when in China, j_3: the address).
package com.baidu.location;

public class BDLocation {
    public int a;
    public double c;
    public double d;
    public int k;
    public Address j_3 = new Address();
}
