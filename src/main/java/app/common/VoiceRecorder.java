/*
 * Wraps one MediaRecorder that writes narrow-band AMR from the microphone to a fixed path. A
 * failed start leaves no recorder, so a later stopRecord does nothing.
 */
package app.common;

import android.media.MediaRecorder;

/** Records from the microphone into a file between startRecord and stopRecord. */
public class VoiceRecorder {
    private final String path;
    private MediaRecorder recorder;

    public VoiceRecorder(String path) {
        this.path = path;
    }

    public void startRecord() {
        try {
            recorder = new MediaRecorder();
            // The setters follow the order MediaRecorder requires: source, output format, encoder,
            // file, then prepare and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            if (recorder != null) {
                recorder.release();
            }
            recorder = null;
        }
    }

    public void stopRecord() {
        if (recorder != null) {
            try {
                recorder.stop();
            } finally {
                recorder.release();
                recorder = null;
            }
        }
    }
}
