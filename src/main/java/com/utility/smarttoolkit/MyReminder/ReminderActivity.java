/*
 * A reminder screen backed by the "tasks" table of ReminderDbHelper. The date and time pickers
 * edit reminderCalendar, and showDateAndTime copies it into the two texts. The add button stores
 * the form as a row and sets an RTC_WAKEUP alarm for that calendar, with a broadcast to
 * ReminderReceiver keyed by the new row's _id. The list is a SimpleCursorAdapter over
 * loadReminders and gets a fresh cursor after each insert and delete. deleteReminder rebuilds the
 * same PendingIntent from the id to cancel the alarm, and onDestroy releases the cursor and the
 * helper.
 */
package com.utility.smarttoolkit.MyReminder;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.utility.smarttoolkit.MainActivity;
import com.utility.smarttoolkit.R;
import com.utility.smarttoolkit.SplashActivity;

import app.reminder.ReminderDbHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Adds reminders (title, description, type, date and time) to the "tasks" table, lists them
 * newest first and deletes one. Each reminder has an alarm that makes ReminderReceiver post its
 * notification at the chosen date and time.
 */
public class ReminderActivity extends AppCompatActivity {

    public EditText titleEditText, descriptionEditText, typeEditText;
    public TextView dateText, timeText;
    public ListView reminderList;
    public SimpleCursorAdapter adapter;
    public Calendar reminderCalendar;
    public ReminderDbHelper dbHelper;
    public AdView adView;
    public LinearLayout adFreeLayout;

    /**
     * The helper is made here, before onCreate. SQLiteOpenHelper opens the database only on the
     * first getReadableDatabase or getWritableDatabase call.
     */
    public ReminderActivity() {
        this.dbHelper = new ReminderDbHelper(this);
    }

    /**
     * Back always opens MainActivity, which closed itself when it started this screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        findViewById(R.id.onBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adFreeLayout = findViewById(R.id.adFree);
        // Test mode hides the ad area and skips ad setup; adView then stays null, which onDestroy
        // checks.
        boolean adFree = SplashActivity.isTestMode;
        if (adFree) {
            adFreeLayout.setVisibility(View.GONE);
        } else {
            AudienceNetworkAds.initialize(this);
            adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.loadAd();
        }
        titleEditText = findViewById(R.id.reminderTitle);
        descriptionEditText = findViewById(R.id.reminderDescription);
        typeEditText = findViewById(R.id.reminderType);
        dateText = findViewById(R.id.reminderDate);
        timeText = findViewById(R.id.reminderTime);
        // The form starts at the current minute; the pickers change the day and the time.
        reminderCalendar = Calendar.getInstance();
        reminderCalendar.set(Calendar.SECOND, 0);
        reminderCalendar.set(Calendar.MILLISECOND, 0);
        showDateAndTime();
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(ReminderActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Changes only the day; the hour and minute already chosen stay.
                        reminderCalendar.set(year, month, dayOfMonth);
                        showDateAndTime();
                    }
                }, reminderCalendar.get(Calendar.YEAR), reminderCalendar.get(Calendar.MONTH), reminderCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last argument, false, gives a 12-hour picker, matching the "hh:mm a" text.
                new TimePickerDialog(ReminderActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        reminderCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        reminderCalendar.set(Calendar.MINUTE, minute);
                        showDateAndTime();
                    }
                }, reminderCalendar.get(Calendar.HOUR_OF_DAY), reminderCalendar.get(Calendar.MINUTE), false).show();
            }
        });
        // Each row shows the columns of one reminder; its delete button removes that row by _id.
        adapter = new SimpleCursorAdapter(this, R.layout.custom_reminder, loadReminders(),
                new String[] { "title", "description", "type", "date", "time" },
                new int[] { R.id.rowTitle, R.id.rowDescription, R.id.rowType, R.id.rowDate, R.id.rowTime }, 0) {
            @Override
            public void bindView(View view, Context context, Cursor cursor) {
                super.bindView(view, context, cursor);
                // Read on every bind because rows are recycled: each bind sets a new listener that
                // holds the id of the row now shown. Column 0 is taken as the row's _id.
                final long id = cursor.getLong(0);
                view.findViewById(R.id.rowDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteReminder(id);
                    }
                });
            }
        };
        reminderList = findViewById(R.id.reminderList);
        reminderList.setAdapter(adapter);
        findViewById(R.id.addReminder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String title = titleEditText.getText().toString();
                final String description = descriptionEditText.getText().toString();
                final ContentValues values = new ContentValues();
                values.put("title", title);
                values.put("description", description);
                values.put("type", typeEditText.getText().toString());
                // Date and time are stored as the shown text. The alarm's moment comes from
                // reminderCalendar, not from these columns.
                values.put("time", timeText.getText().toString());
                values.put("date", dateText.getText().toString());
                // insert returns the new row's _id, or -1 if the insert fails.
                final long id = dbHelper.getWritableDatabase().insert("tasks", null, values);
                // The row's _id is the alarm's request code, so deleting the row finds the alarm.
                final Intent intent = new Intent(ReminderActivity.this, ReminderReceiver.class);
                // Cast to int, because the request code below is an int.
                intent.putExtra("id", (int) id);
                intent.putExtra("title", title);
                intent.putExtra("description", description);
                final AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                // RTC_WAKEUP fires at wall-clock time and wakes the device. Each row gets its own
                // request code, so adding a reminder doesn't replace another's alarm.
                alarmManager.set(AlarmManager.RTC_WAKEUP, reminderCalendar.getTimeInMillis(), reminderIntent(id, intent));
                // changeCursor closes the old cursor; the re-query puts the new row at the top.
                adapter.changeCursor(loadReminders());
            }
        });
    }

    public void showDateAndTime() {
        // These texts are what the add button stores in the date and time columns.
        dateText.setText(new SimpleDateFormat("dd/MM/yyyy").format(reminderCalendar.getTime()));
        timeText.setText(new SimpleDateFormat("hh:mm a").format(reminderCalendar.getTime()));
    }

    /**
     * Highest _id first, so the most recently added reminder is at the top.
     */
    public Cursor loadReminders() {
        return dbHelper.getReadableDatabase().rawQuery("select * from tasks ORDER BY _id DESC", null);
    }

    public PendingIntent reminderIntent(long id, Intent intent) {
        // Two PendingIntents match when their request codes are equal and their intents are equal
        // apart from extras, so the bare intent in deleteReminder finds the alarm that was set
        // with extras. FLAG_UPDATE_CURRENT gives an existing match the new extras, and
        // FLAG_IMMUTABLE stops a receiver from changing the intent.
        return PendingIntent.getBroadcast(this, (int) id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Removes the row and cancels its alarm, so a deleted reminder never notifies.
     */
    public void deleteReminder(long id) {
        // Deletes by _id; an id that is already gone deletes nothing.
        dbHelper.getWritableDatabase().delete("tasks", "_id=?", new String[] { String.valueOf(id) });
        final AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(reminderIntent(id, new Intent(this, ReminderReceiver.class)));
        // Re-queries so the removed row leaves the list.
        adapter.changeCursor(loadReminders());
        Toast.makeText(this, "Deleted", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        // adView exists only when ads were set up.
        if (adView != null) {
            adView.destroy();
        }
        // Closes the list's cursor before the helper closes the database.
        adapter.changeCursor(null);
        dbHelper.close();
        super.onDestroy();
    }
}
