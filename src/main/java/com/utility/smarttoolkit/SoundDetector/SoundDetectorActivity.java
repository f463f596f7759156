package com.utility.smarttoolkit.SoundDetector;

import androidx.appcompat.app.AppCompatActivity;

public class SoundDetectorActivity extends AppCompatActivity {
}
