package com.utility.smarttoolkit;

import androidx.appcompat.app.AppCompatActivity;

public class AddDaysActivity extends AppCompatActivity {
}
