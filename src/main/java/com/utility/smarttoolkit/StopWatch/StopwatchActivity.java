package com.utility.smarttoolkit.StopWatch;

import androidx.appcompat.app.AppCompatActivity;

public class StopwatchActivity extends AppCompatActivity {
}
