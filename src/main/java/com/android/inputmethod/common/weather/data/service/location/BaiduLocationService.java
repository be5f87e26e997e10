/*
 * Implements LocationService with the Baidu LocationClient. requestLocation stores the callback,
 * configures the client, registers BaiduLocationListener and starts a battery-saving fix. On
 * Android O and later it also asks the client to run in the foreground behind a minimum-priority
 * notification. Each step is posted as a message to the client's handler h. cancel, which the
 * listener calls on every received location, posts the stop messages and clears y.
 */
package com.android.inputmethod.common.weather.data.service.location;

import a.keyboard.R;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.android.inputmethod.common.weather.utils.theme.DarkThemeSettings;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class BaiduLocationService extends LocationService {

    private final static int LOCATION_NOTIFICATION_ID = 9999999;
    private final static String CHANNEL_ID_LOCATION = "location";
    /**
     * Built around this service, so the listener can read callback and call cancel on it.
     */
    private BDAbstractLocationListener listener = new BaiduLocationListener(this);
    /**
     * Package-private so that BaiduLocationListener can read it. Each requestLocation call
     * replaces it, so only the latest caller receives a result.
     */
    LocationCallback callback;
    private LocationClient client;
    private NotificationManager manager;

    public BaiduLocationService(Context context) {
        // Built on the application context, so the client does not hold whatever context the
        // caller passed in.
        client = new LocationClient(context.getApplicationContext());
        // This can be null; in that case channel creation and cancel's notification removal are
        // both skipped.
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void requestLocation(Context context, LocationCallback callback) {
        this.callback = callback;
        // Channels exist only from Android O, and the notification built below names this channel,
        // so the channel must be created first. Creating it again with the same id does not add a
        // second channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && manager != null) {

            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_LOCATION,
                    context.getString(R.string.app_name) + " " + context.getString(R.string.feedback_request_location),
                    NotificationManager.IMPORTANCE_MIN);
            channel.setShowBadge(false);
            // A dark theme picks the light colour and a light theme the dark one, the same choice
            // the notification makes below.
            channel.setLightColor(ContextCompat.getColor(context,
                    DarkThemeSettings.getInstance(context).isDark ? R.color.lightPrimary_5 : R.color
                            .darkPrimary_5));
            manager.createNotificationChannel(channel);
        }

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        String coorType = "wgs84".toLowerCase();
        if (coorType.equals("gcj02") || coorType.equals("bd09") || coorType.equals("bd09ll")) {
            option.a = coorType;
        }

        option.d = 0;
        option.b = "all";
        option.c = false;
        option.h = false;
        option.o = false;
        option.p = false;
        option.m = false;
        option.l = true;
        option.j = false;
        option.y = 300000;

        // hand the options over to the client
        if (option.u > 0) {
            option.d = 0;
            option.h = true;
        }
        client.d = new LocationClientOption(option);
        Message optionMessage = client.h.obtainMessage(3);
        optionMessage.obj = option;
        optionMessage.sendToTarget();

        // register the listener with the client
        if (listener == null) {
            throw new IllegalStateException("please set a non-null listener");
        }
        Message listenerMessage = client.h.obtainMessage(1300);
        listenerMessage.obj = listener;
        listenerMessage.sendToTarget();

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Uses the channel's minimum priority and theme colour and shows no badge; auto-cancel
            // lets a tap dismiss the notification.
            Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID_LOCATION)
                    .setSmallIcon(R.drawable.ic_location)
                    .setContentTitle(context.getString(R.string.feedback_request_location))
                    .setContentText(context.getString(R.string.feedback_request_location_in_background))
                    .setBadgeIconType(android.support.v4.app.NotificationCompat.BADGE_ICON_NONE)
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .setColor(ContextCompat.getColor(context,
                            DarkThemeSettings.getInstance(context).isDark ? R.color.lightPrimary_5 : R.color
                                    .darkPrimary_5))
                    .setAutoCancel(true)
                    .build();
            // locate in the background with a foreground notification
            if (notification != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", LOCATION_NOTIFICATION_ID);
                bundle.putParcelable("notification", notification);
                Message backgroundMessage = client.h.obtainMessage(703);
                backgroundMessage.setData(bundle);
                backgroundMessage.sendToTarget();
            }

        }
        // start locating
        client.v = false;
        // Posted last, so the option, listener and background messages queued above on the same
        // handler are handled before locating starts.
        client.h.obtainMessage(1).sendToTarget();
    }

    @Override
    public void cancel() {
        // Uses the same version and manager check as channel creation, so removal is only
        // requested where a channel could have been made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            // stop background locating and remove its notification
            Bundle bundle = new Bundle();
            bundle.putBoolean("removenotify", true);
            Message message = client.h.obtainMessage(704);
            message.setData(bundle);
            message.sendToTarget();
        }
        // stop locating
        client.v = true;
        client.h.obtainMessage(2).sendToTarget();
        // Runs as soon as the stop message is queued, before the handler has processed it.
        client.y = null;
    }
}
