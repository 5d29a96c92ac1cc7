// Stand-in for the MP3Recorder library: there is no microphone here, so start reports that nothing records.
package com.czt.mp3recorder;

import java.io.File;
import java.io.IOException;

public class MP3Recorder {
    private final File recordFile;

    public MP3Recorder(File recordFile) {
        this.recordFile = recordFile;
    }

    /**
     * Always throws here; the library's recorder writes microphone sound to the file.
     */
    public void start() throws IOException {
        throw new IOException("No microphone: nothing is recorded to " + recordFile);
    }

    public void stop() {
    }

    public boolean isRecording() {
        return false;
    }
}
