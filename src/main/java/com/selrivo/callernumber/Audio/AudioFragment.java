/*
 * Shows a ringer-mode radio group and four volume bars, all read from and written to the system
 * AudioManager. Each control writes its change, then reads the state back for its label, so a
 * refused change shows the real value rather than the requested one. onCreateView fetches the
 * AudioManager before building any control that uses it.
 */
package com.selrivo.callernumber.Audio;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.selrivo.callernumber.R;

/**
 * Ringer mode (normal, vibrate, silent) and one volume bar per stream, both set through
 * AudioManager.
 */
public class AudioFragment extends Fragment {
    /**
     * STREAMS and STREAM_NAMES are matched by index, so they must keep the same length and order.
     */
    private static final int[] STREAMS = {AudioManager.STREAM_RING, AudioManager.STREAM_MUSIC,
            AudioManager.STREAM_ALARM, AudioManager.STREAM_NOTIFICATION};
    private static final String[] STREAM_NAMES = {"Ring", "Media", "Alarm", "Notification"};
    private AudioManager audioManager;
    private TextView ringerText;

    public static AudioFragment newInstance() {
        return new AudioFragment();
    }

    private void showRingerMode() {
        int mode = audioManager.getRingerMode();
        // Any mode other than silent or vibrate is shown as Normal.
        ringerText.setText("Ringer mode: " + (mode == AudioManager.RINGER_MODE_SILENT ? "Silent"
                : mode == AudioManager.RINGER_MODE_VIBRATE ? "Vibrate" : "Normal"));
    }

    private void addVolumeBar(LinearLayout list, LayoutInflater inflater, final int stream, final String name) {
        View row = inflater.inflate(R.layout.volume_row, list, false);
        final TextView label = (TextView) row.findViewById(R.id.volumeLabel);
        SeekBar bar = (SeekBar) row.findViewById(R.id.volumeBar);
        // Each stream has its own maximum, so the bar's range is set per stream; a stream with max
        // 7 gives steps 0 to 7.
        final int max = audioManager.getStreamMaxVolume(stream);
        bar.setMax(max);
        // Progress is set after setMax and before the listener is attached, so setting the
        // starting value does not call setStreamVolume.
        bar.setProgress(audioManager.getStreamVolume(stream));
        label.setText(name + " volume: " + bar.getProgress() + " / " + max);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    // Flags 0 changes the volume without showing the system volume UI. fromUser is
                    // not checked, so programmatic changes also write through.
                    audioManager.setStreamVolume(stream, progress, 0);
                } catch (SecurityException e) {
                    // Changing volume out of silent needs Do Not Disturb access on Android 7 and later.
                    Toast.makeText(getActivity(), "Do Not Disturb access is needed", Toast.LENGTH_SHORT).show();
                }
                // The label reads the volume back rather than using progress, so after a refused
                // change it shows the real level even though the bar stays where the user moved
                // it.
                label.setText(name + " volume: " + audioManager.getStreamVolume(stream) + " / " + max);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        list.addView(row);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio, container, false);
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        ringerText = (TextView) view.findViewById(R.id.ringerText);
        RadioGroup ringerGroup = (RadioGroup) view.findViewById(R.id.ringerGroup);
        int mode = audioManager.getRingerMode();
        // The current mode is checked before the listener is attached, so this first check does
        // not call setRingerMode.
        ringerGroup.check(mode == AudioManager.RINGER_MODE_SILENT ? R.id.ringerSilent
                : mode == AudioManager.RINGER_MODE_VIBRATE ? R.id.ringerVibrate : R.id.ringerNormal);
        showRingerMode();
        ringerGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                try {
                    audioManager.setRingerMode(checkedId == R.id.ringerSilent ? AudioManager.RINGER_MODE_SILENT
                            : checkedId == R.id.ringerVibrate ? AudioManager.RINGER_MODE_VIBRATE
                            : AudioManager.RINGER_MODE_NORMAL);
                } catch (SecurityException e) {
                    // Leaving silent or vibrate needs Do Not Disturb access on Android 7 and later.
                    Toast.makeText(getActivity(), "Do Not Disturb access is needed", Toast.LENGTH_SHORT).show();
                }
                // This also runs after a refusal, so the text shows the mode that is still set
                // while the radio button stays on the user's choice.
                showRingerMode();
            }
        });
        LinearLayout list = (LinearLayout) view.findViewById(R.id.volumeList);
        for (int n = 0; n < STREAMS.length; n++) {
            addVolumeBar(list, inflater, STREAMS[n], STREAM_NAMES[n]);
        }
        return view;
    }
}
