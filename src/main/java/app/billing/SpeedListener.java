/*
 * Turns each location fix into speedometer readings. It takes the raw speed in metres per second,
 * scales it to the unit chosen on the owning screen, smooths it, and writes speed, maximum speed,
 * accuracy, compass heading and coordinates to that screen's views. The provider enable and
 * disable callbacks reset the same views to placeholder text. All the state it reads and writes
 * lives on the host task and its owner, except the running smoothed value, which is kept here.
 */
package app.billing;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.utility.smarttoolkit.SpeedometerActivity;

import java.text.NumberFormat;

public class SpeedListener implements LocationListener {

    public final SpeedometerActivity.LocationTask host;

    /**
     * Starts as NaN so that the first reading is taken as it is, rather than averaged with zero.
     */
    public float smoothedSpeed = Float.NaN;
    public float speed;

    public SpeedListener(SpeedometerActivity.LocationTask locationTask) {
        this.host = locationTask;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Factor from metres per second, as reported by Location.getSpeed, to the display unit.
        // For example, 10 m/s at index 1 gives 36 km/h, and at index 4 gives about 19.4 knots.
        float multFactor;
        host.lastSpeed = location.getSpeed();
        switch (host.owner.unitIndex) {
            case 1:
                // km/hr
                multFactor = 3.6F;
                break;
            case 2:
                // mile/hr
                multFactor = 2.2369363F;
                break;
            case 3:
                // meter/second
                multFactor = 1.0F;
                break;
            case 4:
                // knots
                multFactor = 1.943856F;
                break;
            default:
                // default to km/hr
                multFactor = 3.6F;
                break;
        }

        // Update max speed.
        if (host.owner.maxSpeed < host.lastSpeed) {
            // The maximum is kept in metres per second and scaled only when displayed, so after a
            // unit change it is shown in the new unit on the next fix.
            host.owner.maxSpeed = host.lastSpeed;
        }

        // Update current speed, averaging the new reading with the previous smoothed value.
        speed = host.lastSpeed * multFactor;
        if (Float.isNaN(smoothedSpeed)) {
            smoothedSpeed = speed;
        } else if (!Float.isNaN(speed)) {
            // Equal-weight blend: a previous 40 and a new 60 give 50, so the weight of each older
            // reading halves with every fix. A NaN reading leaves the smoothed value as it was.
            smoothedSpeed = (float) (speed / 2.0d + (1.0D - 1.0D / 2) * smoothedSpeed);
        }
        NumberFormat nf = NumberFormat.getNumberInstance();
        // Whole numbers only; this formatter is reused for the speed, maximum speed and accuracy
        // texts.
        nf.setMaximumFractionDigits(0);
        host.owner.speedText.setText(nf.format(smoothedSpeed));
        host.owner.speedometer.setCurrentSpeed(smoothedSpeed);
        // Forces the gauge to redraw so that the value just set is shown.
        host.owner.speedometer.invalidate();
        host.owner.maxSpeedText.setText(nf.format(host.owner.maxSpeed * multFactor));

        // Update accuracy
        if (location.hasAccuracy()) {
            host.owner.accuracyText.setText(nf.format(location.getAccuracy()) + " m");
        } else {
            host.owner.accuracyText.setText("NIL");
        }

        // Update heading
        nf.setMaximumFractionDigits(0);
        String heading = "NIL";
        // The bearing in degrees is put into one of eight compass names using uneven bands. For
        // example, 30 gives North-East and 350 gives North again.
        if (location.hasBearing()) {
            double bearing = location.getBearing();
            if (bearing < 20) {
                heading = "North";
            } else if (bearing < 65) {
                heading = "North-East";
            } else if (bearing < 110) {
                heading = "East";
            } else if (bearing < 155) {
                heading = "South-East";
            } else if (bearing < 200) {
                heading = "South";
            } else if (bearing < 250) {
                heading = "South-West";
            } else if (bearing < 290) {
                heading = "West";
            } else if (bearing < 345) {
                heading = "North-West";
            } else if (bearing < 361) {
                heading = "North";
            }
        }
        host.owner.headingText.setText(heading);

        // A separate formatter keeps up to four decimals for the coordinates, so 51.123456 shows
        // as 51.1235.
        NumberFormat nf2 = NumberFormat.getInstance();
        nf2.setMaximumFractionDigits(4);
        host.owner.latText.setText(nf2.format(location.getLatitude()));
        host.owner.lonText.setText(nf2.format(location.getLongitude()));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {
        // Resets every view to a placeholder label; real readings replace them on the next fix.
        host.owner.speedText.setText("0");
        host.owner.maxSpeedText.setText("NIL");
        host.owner.latText.setText("LATITUDE");
        host.owner.lonText.setText("LONGITUDE");
        host.owner.headingText.setText("HEADING");
        host.owner.accuracyText.setText("ACCURACY");
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Marks speed and maximum speed as unavailable, and puts the other views back to their
        // placeholder labels.
        host.owner.speedText.setText("NOFIX");
        host.owner.maxSpeedText.setText("NOGPS");
        host.owner.latText.setText("LATITUDE");
        host.owner.lonText.setText("LONGITUDE");
        host.owner.headingText.setText("HEADING");
        host.owner.accuracyText.setText("ACCURACY");
    }
}
