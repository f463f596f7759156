/*
 * Robolectric tests for the reminder screen. One test walks a reminder from the input fields and
 * the date and time pickers through the list row, the scheduled alarm and the notification it
 * raises, to deletion. The other checks that the screen still opens when the "remind" database was
 * left at an older schema version. Picker results are delivered through the main looper, so each
 * confirmation is followed by an idle before the next step reads it.
 */
package com.utility.smarttoolkit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.utility.smarttoolkit.MyReminder.ReminderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Test
    public void addedReminderIsListedNotifiesAtItsTimeAndCanBeDeleted() {
        ReminderActivity activity = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.reminderTitle)).setText("Dentist");
        ((EditText) activity.findViewById(R.id.reminderDescription)).setText("Bring the card");
        ((EditText) activity.findViewById(R.id.reminderType)).setText("Health");
        activity.findViewById(R.id.reminderDate).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Sets 4 March 2030 through the dialog's own update, so its set listener receives the date
        // when the positive button is clicked.
        datePicker.updateDate(2030, Calendar.MARCH, 4);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.reminderTime).performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 15:30 in 24-hour form; the row is expected to show it in 12-hour form as 03:30 PM.
        timePicker.updateTime(15, 30);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.addReminder).performClick();

        ListView list = activity.findViewById(R.id.reminderList);
        assertEquals(1, list.getAdapter().getCount());
        // Builds a fresh row view from the adapter rather than one attached to the list; its
        // delete button is still expected to remove the reminder below.
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("Dentist", ((TextView) row.findViewById(R.id.rowTitle)).getText().toString());
        assertEquals("Health", ((TextView) row.findViewById(R.id.rowType)).getText().toString());
        // The day comes before the month, so 4 March prints as 04/03/2030.
        assertEquals("04/03/2030", ((TextView) row.findViewById(R.id.rowDate)).getText().toString());
        assertEquals("03:30 PM", ((TextView) row.findViewById(R.id.rowTime)).getText().toString());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The alarm must fire at that local date and time with seconds and milliseconds zeroed,
        // since Calendar.getInstance starts from the current time.
        Calendar expected = Calendar.getInstance();
        expected.set(2030, Calendar.MARCH, 4, 15, 30, 0);
        expected.set(Calendar.MILLISECOND, 0);
        assertEquals(expected.getTimeInMillis(), alarm.getTriggerAtMs());
        // Firing the alarm delivers its intent; after idling, the first posted notification must
        // carry the reminder's title.
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Dentist", notification.extras.getString(Notification.EXTRA_TITLE));

        row.findViewById(R.id.rowDelete).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screenOpensOnADatabaseUpgradedFromVersionOne() {
        // Leaves a version 1 "remind" database holding only a tasks table with an id and a title,
        // so opening the screen must go through the upgrade path and then list nothing.
        SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase("remind", Context.MODE_PRIVATE, null);
        old.execSQL("create table tasks (_id integer primary key autoincrement, title text)");
        old.setVersion(1);
        old.close();
        ReminderActivity activity = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        assertEquals(0, ((ListView) activity.findViewById(R.id.reminderList)).getAdapter().getCount());
    }
}
