package cafe.adriel.androidaudioconverter.model;

/**
 * Stand-in for AndroidAudioConverter's AudioFormat, written for this app: the target format.
 */
public enum AudioFormat {
    MP3
}
