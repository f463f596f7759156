/*
 * Generates a continuous test tone whose pitch and waveform are set on screen. UI handlers on the
 * main thread write the shared frequency and playState atomics and the waveType field.
 * ToneGeneratorThread reads them while filling one-second buffers of 16-bit mono PCM at 44100 Hz
 * and writing them to a streaming AudioTrack. onResume raises the music stream to full volume and
 * starts the tone and keep-alive threads. onPause switches play off, interrupts both threads,
 * releases the track and mutes the stream, so each resume builds them again.
 */
package com.utility.smarttoolkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.view.InflateException;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.atomic.AtomicInteger;

public class SoundGenActivity extends AppCompatActivity {

    public ImageView colorBar = null;
    public ImageView arrow = null;
    public ImageButton onOff = null;
    public TextView frequencyTextView = null;
    public ImageView btnPlus = null;
    public ImageView btnMinus = null;
    public AudioManager audioManager = null;
    public ImageButton speakerButton = null;
    public TextView waveNameText =null;//name of wave

    /**
     * UI-side flag that picks the play or pause icon; the tone thread reads playState instead.
     */
    public boolean playing = false;
    /**
     * False until the first press of play, which then sets 10000 Hz and moves the arrow to the
     * middle of the bar.
     */
    public boolean frequencyStarted = false;
    /**
     * Current vertical translation of the arrow in pixels, where negative means upward; each new
     * arrow animation starts from it.
     */
    public float arrowPosition = 0;
    /**
     * Set to 1 while the plus button is hidden at the 20000 Hz limit; btnMinusHold does the same
     * for minus at 0 Hz. Lifting a finger from the bar, or pressing the other button, sets the
     * flag back to 0 and shows the button again.
     */
    public int btnPlusHold = 0;
    public int btnMinusHold = 0;

    public AudioTrack audioTrack = null;

    private static final int PLAYSTATE_OFF = 0;
    private static final int PLAYSTATE_ON = 1;
    /**
     * Read by the tone thread on every loop pass; only PLAYSTATE_ON makes it produce samples.
     */
    public AtomicInteger playState = new AtomicInteger(PLAYSTATE_OFF);

    /**
     * Tone frequency in Hz, written by the bar, the plus, minus and play buttons, and read once
     * per sample by the tone thread.
     */
    public AtomicInteger frequency = new AtomicInteger(0);

    /**
     * Both thread fields are null between onPause and the next onResume, which uses that to decide
     * whether to start new threads.
     */
    public Thread toneGeneratorThread = null;
    public Thread keepAliveThread = null;






    @Override
    public void onBackPressed(){

        // Back starts MainActivity and finishes this activity.
        Intent intent=new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_sound_gen);

            colorBar = (ImageView) findViewById(R.id.sdclrbar);
            arrow = (ImageView) findViewById(R.id.sdarrow);
            onOff = (ImageButton) findViewById(R.id.sdonoff);
            frequencyTextView = (TextView) findViewById(R.id.txt);
            btnPlus = (ImageView) findViewById(R.id.plus);
            btnMinus = (ImageView) findViewById(R.id.minus);
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            speakerButton = (ImageButton) findViewById(R.id.spkr);
            ImageButton toothButton = (ImageButton) findViewById(R.id.tooth);
            waveNameText=(TextView)findViewById(R.id.toonam);





            colorBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Touch coordinates are relative to the bar, so touchY runs from 0 at its top
                    // edge to barHeight at its bottom.
                    int barHeight = v.getHeight();
                    float touchY = event.getY();

                    float dy;
                    TranslateAnimation anim;

                    switch(event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            // Lifting the finger brings back any plus or minus button that was
                            // hidden at a limit.
                            if (btnMinusHold == 1) {
                                btnMinusHold = 0;
                                btnMinus.setVisibility(View.VISIBLE);
                                btnMinus.setEnabled(true);

                            }

                            if (btnPlusHold == 1) {
                                btnPlusHold = 0;

                                btnPlus.setVisibility(View.VISIBLE);
                                btnPlus.setEnabled(true);
                            }

                            break;



                        case MotionEvent.ACTION_MOVE:
                            // Touches in the top 30 pixels or past the bottom are ignored, which
                            // keeps the frequency above 30 × 20000 / barHeight, e.g. about 600 Hz
                            // on a 1000-pixel bar.
                            if ((touchY > 30) && (touchY < barHeight)) {
                                // The arrow moves up by the touch's distance from the bottom edge:
                                // with barHeight 1000 and touchY 250, dy becomes -750.
                                dy = touchY;
                                dy = barHeight - dy;
                                dy *= -1;
                                anim = new TranslateAnimation(0, 0, arrowPosition, dy);
                                anim.setFillAfter(true);
                                arrowPosition = dy;
                                arrow.startAnimation(anim);

                                // Step of Hz per pixel of the bar
                                dy = (20000f / barHeight);

                                // Maps position to frequency, e.g. 250 × (20000 / 1000) = 5000 Hz
                                // for the example above, so touches nearer the top give lower
                                // frequencies.
                                frequency.set(Math.round(touchY * dy));
                                try {
                                    frequencyTextView.setText(frequency.get() + " Hz");
                                } catch (NumberFormatException nfe) {
                                }
                            }


                            break;
                    }
                    // Returning true consumes the touch, so the bar keeps getting the MOVE and UP
                    // events of the gesture.
                    return true;
                }
            });

            onOff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TranslateAnimation anim;
                    if (playing) {
                        // Turn playing OFF
                        playing = false;
                        // The tone thread stops producing buffers once it reads this value.
                        playState.set(PLAYSTATE_OFF);
                        onOff.setImageDrawable(
                                getResources().getDrawable(R.drawable.ic_baseline_play_arrow_24));
                    } else {
                        // Turn playing ON
                        playing = true;
                        playState.set(PLAYSTATE_ON);

                        if (!frequencyStarted) {
                            // If the frequency has never been set, start in the middle of the bar (10 kHz)
                            frequencyStarted = true;
                            frequency.set(10000); // 10 kHz

                            // Moves the arrow up by half the bar height, e.g. -500 on a 1000-pixel
                            // bar.
                            float dy = colorBar.getHeight();
                            dy = (dy / 2);
                            dy *= -1;
                            anim = new TranslateAnimation(0, 0, arrowPosition, dy);
                            anim.setFillAfter(true);
                            arrowPosition = dy;
                            arrow.startAnimation(anim);

                            try {
                                frequencyTextView.setText(frequency.get() + " Hz");
                            } catch (NumberFormatException nfe) {
                            }
                        }

                        onOff.setImageDrawable(
                                getResources().getDrawable(R.drawable.ic_baseline_pause_24));
                    }
                }
            });

            btnPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Steps up 1 Hz per press: at 19999 a press shows 20000, and the next press
                    // hides the button instead of going higher.
                    if (frequency.get() < 20000) {
                        frequency.incrementAndGet();
                        frequencyTextView.setText(frequency.get() + " Hz");
                    } else {
                        btnPlusHold = 1;

                        btnPlus.setVisibility(View.INVISIBLE);
                        btnPlus.setEnabled(false);
                    }

                    // Disable the holding on the frequency decrease button
                    if (btnMinusHold == 1) {
                        btnMinusHold = 0;
                        btnMinus.setVisibility(View.VISIBLE);
                        btnMinus.setEnabled(true);
                    }

                }
            });

            btnMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Steps down 1 Hz per press; a press at 0 hides this button until a bar
                    // release or a plus press brings it back.
                    if (frequency.get() > 0) {
                        frequency.decrementAndGet();
                        frequencyTextView.setText(frequency.get() + " Hz");
                    } else {
                        btnMinusHold = 1;

                        btnMinus.setVisibility(View.INVISIBLE);
                        btnMinus.setEnabled(false);
                    }

                    // Disable the holding on the frequency increase button
                    if (btnPlusHold == 1) {
                        btnPlusHold = 0;
                        btnPlus.setVisibility(View.VISIBLE);
                        btnPlus.setEnabled(true);
                    }
                }
            });

            speakerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Sets the music stream to its current level, so the volume is unchanged
                        // while FLAG_SHOW_UI makes the system volume panel appear.
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
                                AudioManager.FLAG_SHOW_UI);
                    } catch (NullPointerException ne) {
                    }
                }
            });

            toothButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each press moves to the next waveform in the cycle sine, square, saw and
                    // back to sine; the tone thread picks up the change when it starts its next
                    // buffer.
                    if (waveType == WAVE_TYPE_SINE) {
                        // Switch to square
                        waveType = WAVE_TYPE_SQUARE;
                        waveNameText.setText("Square wave");
                    } else if (waveType == WAVE_TYPE_SQUARE) {
                        // Switch to saw
                        waveType = WAVE_TYPE_SAW;
                        waveNameText.setText("Saw wave");

                    } else if (waveType == WAVE_TYPE_SAW) {
                        // Switch to sine
                        waveType = WAVE_TYPE_SINE;
                        waveNameText.setText("Sin wave");
                    }
                }
            });

        } catch (InflateException e) {
            // If the layout fails to inflate, the screen closes before any listener is set.
            finish();
            return;
        }
    }

    @Override
    public void onDestroy() {
        finish();
        super.onDestroy();
    }

    private static final int WAVE_TYPE_SINE = 0;
    private static final int WAVE_TYPE_SQUARE = 1;
    private static final int WAVE_TYPE_SAW = 2;
    /**
     * Selected waveform, read once per buffer by the tone thread.
     */
    public int waveType = WAVE_TYPE_SINE;

    public class ToneGeneratorThread extends Thread {
        @Override
        public void run() {
            // Any of the caught exceptions ends the thread with no message, e.g. a
            // NullPointerException once onPause has set audioTrack to null.
            try {

                // 44100 samples per second, with numSamples also 44100, makes each written buffer
                // last one second.
                final int sampleRate = 44100;
                final int numSamples = 44100;  // One second of samples per buffer

                // The track's own buffer is the platform minimum; in stream mode each write of the
                // one-second array waits until the track has taken the samples.
                int bufferSize = AudioTrack.getMinBufferSize(sampleRate,
                        AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);

                audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                        sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
                // The track starts playing at once but is fed only while playState is on.
                audioTrack.play();

                double twoPi = Math.PI * 2;

                while (true) {
                    // onPause interrupts this thread, which ends the loop on its next pass.
                    if (Thread.currentThread().isInterrupted()) {
                        break;
                    }

                    // Busy-wait until playing is switched on
                    if (playState.get() != PLAYSTATE_ON) {
                        continue;
                    }

                    // A new array is made on each pass, so any index the square branch skips keeps
                    // the default value 0.
                    short samples[] = new short[numSamples];

                    // Every buffer starts again at phase zero
                    double phase = 0.0;
                    double phase_SQUARE = 0.0;
                    double phase_SAW = 0.0;

                    if (waveType == WAVE_TYPE_SINE) {
                        for (int i = 0; i < numSamples; ++i) {
                            double sample = Math.sin(phase);
                            // Scales the sine to ±10000 out of the 16-bit ±32767 range.
                            samples[i] = (short) (sample * 10000);
                            // Phase advances 2πf / 44100 per sample, e.g. 441 Hz adds 2π/100, one
                            // cycle per 100 samples. frequency is read for every sample, so a
                            // change takes effect partway through the buffer.
                            phase += (twoPi * frequency.get()) / sampleRate;
                        }
                    } else if (waveType == WAVE_TYPE_SQUARE) {
                        for (int i = 0; i < numSamples; i++) {
                            double sample = Math.sin(phase_SQUARE);
                            short tmp = (short) (sample * 10000);

                            // Takes only the sign of the sine at full scale ±32767; a sample where
                            // the scaled sine truncates to 0 stays 0.
                            if (tmp > 0) {
                                samples[i] = Short.MAX_VALUE;
                            } else if (tmp < 0) {
                                samples[i] = -Short.MAX_VALUE;
                            }

                            phase_SQUARE += (twoPi * frequency.get()) / sampleRate;
                        }
                    } else {
                        if (waveType == WAVE_TYPE_SAW) {
                            for (int i = 0; i < numSamples; i++) {
                                // A ramp over -π..π at the chosen frequency.
                                double sample = phase_SAW % twoPi - Math.PI;
                                // Dividing by π maps the ramp to ±10000, e.g. phase π/2 gives (π/2
                                // - π) / π × 10000 = -5000.
                                samples[i] = (short) (sample * 10000 / Math.PI);

                                phase_SAW += (twoPi * frequency.get()) / sampleRate;
                            }
                        }
                    }

                    // Writes the whole second of samples into the shared audioTrack.
                    audioTrack.write(samples, 0, numSamples);

                }
            } catch (ArithmeticException ae) {
            } catch (IllegalArgumentException iae) {
            } catch (IllegalStateException ise) {
            } catch (NullPointerException npe) {
            }
        }
    }

    /**
     * Loops in one-second sleeps until the thread is interrupted.
     */
    public class KeepAliveThread extends Thread {
        @Override
        public void run() {
            while (true) {

                if (Thread.currentThread().isInterrupted()) {
                    break;
                }

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    // Catching InterruptedException clears the flag, so the flag is set again
                    // before the loop is left.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Stop playback
        playState.set(PLAYSTATE_OFF);

        // Release the thread
        if (keepAliveThread != null) {
            // Interrupting ends both loops, and nulling the fields lets onResume create new
            // threads.
            keepAliveThread.interrupt();
            keepAliveThread = null;
        }

        if (toneGeneratorThread != null) {
            toneGeneratorThread.interrupt();
            toneGeneratorThread = null;
        }

        // Release the audio track
        if (audioTrack != null) {
            try {
                // The track is stopped, then released, and the field is set to null.
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            } catch (IllegalArgumentException iae) {
                // Illegal args
            } catch (IllegalStateException ise) {
                // Illegal state
            }
        }

        if (audioManager != null) {
            // Mutes the music stream when the screen is left and drops the manager, which onResume
            // fetches again.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            audioManager = null;
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        // Hardware volume keys act on the music stream while this activity is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // onPause clears the manager, so get it again when coming back
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }

        // Raises the music stream to its maximum on every resume and shows the volume panel.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_SHOW_UI);

        // Threads are created only when the field is null, which after onPause is always the case.
        if (toneGeneratorThread == null) {
            toneGeneratorThread = new ToneGeneratorThread();
            toneGeneratorThread.start();
        }

        if (keepAliveThread == null) {
            keepAliveThread = new KeepAliveThread();
            keepAliveThread.start();
        }

        super.onResume();
    }
}
