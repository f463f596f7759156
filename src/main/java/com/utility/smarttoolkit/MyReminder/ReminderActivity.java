package com.utility.smarttoolkit.MyReminder;

import androidx.appcompat.app.AppCompatActivity;

public class ReminderActivity extends AppCompatActivity {
}
