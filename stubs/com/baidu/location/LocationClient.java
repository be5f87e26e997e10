// Stand-in for the Baidu location SDK (a device service). The app drives it through its handler `h`:
// 3 options, 1300 register a listener, 703/704 foreground notification on/off, 1 start, 2 stop.
// There is no location hardware here: a started client reports the fix that a test or run gives it
// with giveFix(), to every registered listener, once per fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class LocationClient {
    private static final List<LocationClient> STARTED = new ArrayList<>();
    private static BDLocation pendingFix;

    public LocationClientOption d = new LocationClientOption();
    public boolean v = true;
    public Object y;
    public final Handler h;

    private final Set<BDAbstractLocationListener> listeners = new LinkedHashSet<>();
    private boolean foreground;

    public LocationClient(Context context) {
        h = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 3:
                        d = new LocationClientOption((LocationClientOption) msg.obj);
                        break;
                    case 1300:
                        listeners.add((BDAbstractLocationListener) msg.obj);
                        break;
                    case 703:
                        foreground = true;
                        break;
                    case 704:
                        foreground = false;
                        break;
                    case 1:
                        synchronized (STARTED) {
                            STARTED.add(LocationClient.this);
                        }
                        deliver();
                        break;
                    case 2:
                        synchronized (STARTED) {
                            STARTED.remove(LocationClient.this);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /** Gives the next location fix, as the device would report it; started clients get it now, others when started. */
    public static void giveFix(BDLocation fix) {
        List<LocationClient> clients;
        synchronized (STARTED) {
            pendingFix = fix;
            clients = new ArrayList<>(STARTED);
        }
        for (LocationClient client : clients) {
            client.h.post(client::deliver);
        }
    }

    private void deliver() {
        BDLocation fix;
        synchronized (STARTED) {
            if (v || pendingFix == null || !STARTED.contains(this)) {
                return;
            }
            fix = pendingFix;
            pendingFix = null;
        }
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(fix);
        }
    }
}
