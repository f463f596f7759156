package com.utility.smarttoolkit;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Keeps the application context for the services and creates the channels they post on:
 * "channel1" for RecordingService and "channel2" for CounterServices.
 */
public class ApplicationClass extends Application {

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel("channel1", "Recorder", NotificationManager.IMPORTANCE_LOW));
            manager.createNotificationChannel(new NotificationChannel("channel2", "Pedometer", NotificationManager.IMPORTANCE_LOW));
        }
    }
}
