package app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.utility.smarttoolkit.Pedometer.CounterServices;

import java.util.Objects;

/**
 * Base for services that run each start request on one background thread named after workerName,
 * in the order the requests arrive.
 */
public abstract class LooperService extends Service {

    public String workerName;
    public volatile Looper looper;
    public volatile ServiceHandler serviceHandler;

    public LooperService(String name) {
        this.workerName = name;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //Start up the thread running the service.
        HandlerThread thread = new HandlerThread("IntentService[" + workerName + "]");
        // The thread must be started before getLooper(), which blocks until its looper exists.
        thread.start();

        //Get the HandlerThread's Looper and use it for our Handler
        looper = thread.getLooper();
        serviceHandler = new ServiceHandler(looper);
    }

    @Override
    public void onDestroy() {
        looper.quit();
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // onCreate has already assigned serviceHandler, so it is set here. arg1 carries startId
        // and obj carries the intent.
        Message msg = serviceHandler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        serviceHandler.sendMessage(msg);
    }

    //Handler that receives messages from the thread
    public final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // The cast below throws ClassCastException for any subclass other than
            // CounterServices.
            Intent intent = (Intent) msg.obj;
            // Only checks that this service is a CounterServices; the intent is not used further
            Objects.requireNonNull((CounterServices) LooperService.this);
        }
    }

}
