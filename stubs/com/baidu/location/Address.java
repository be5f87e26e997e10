// Stand-in for the Baidu location SDK (a device service): a fix's address
// (a: country, c: province, d: city, f: district).
package com.baidu.location;

public class Address {
    public String a;
    public String c;
    public String d;
    public String f;
}
