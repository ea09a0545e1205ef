/*
 * Reads audio capabilities from AudioManager and the settings of an AudioRecord into text
 * messages, and picks a MediaRecorder audio source. Three of the properties, and the record's
 * buffer size, exist only from a given API level, so older devices get "N/A" or -1 instead of a
 * platform query. The three methods are independent and keep no state.
 */
package garteto;

import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;

public class  AudioDiagnostics
{
    public static void  logAudioProperties (AudioManager am)
    {
        String  nativeOutputSizeFramesPerBuffer;

        String  supportAudioSourceUnproc;

        String  props_support_near_ultrasound;

        String  props_support_speaker_near_ultrasound;

        // Support for the UNPROCESSED source is queried only from API 24 (N); earlier versions get
        // the literal "N/A".
        supportAudioSourceUnproc =
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
                ? "N/A"
                : am.getProperty (
                    AudioManager.PROPERTY_SUPPORT_AUDIO_SOURCE_UNPROCESSED);

        // The microphone and speaker near-ultrasound properties are guarded at API 23 (M) in the
        // same way.
        props_support_near_ultrasound =
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                ? "N/A"
                : am.getProperty (
                    AudioManager.PROPERTY_SUPPORT_MIC_NEAR_ULTRASOUND);

        props_support_speaker_near_ultrasound =
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                ? "N/A"
                : am.getProperty (
                    AudioManager.PROPERTY_SUPPORT_SPEAKER_NEAR_ULTRASOUND);

        // Read without a version guard, unlike the three properties above.
        nativeOutputSizeFramesPerBuffer =
            am.getProperty (
                AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);

        String  unprocessedMessage = "(getAudioRecord) PROPERTY_SUPPORT_AUDIO_SOURCE_UNPROCESSED:" + supportAudioSourceUnproc;
        String  micUltrasoundMessage = "(getAudioRecord) PROPERTY_SUPPORT_MIC_NEAR_ULTRASOUND:" + props_support_near_ultrasound;
        String  speakerUltrasoundMessage = "(getAudioRecord) PROPERTY_SUPPORT_SPEAKER_NEAR_ULTRASOUND:" + props_support_speaker_near_ultrasound;
        String  framesPerBufferMessage = "(getAudioRecord) PROPERTY_OUTPUT_FRAMES_PER_BUFFER:" + nativeOutputSizeFramesPerBuffer;
    }

    public static void  logAudioRecordInfo (AudioRecord record)
    {
        // Entry n names audio source constant n, from DEFAULT at 0 to UNPROCESSED at 9, so a
        // source value outside 0..9 throws ArrayIndexOutOfBoundsException below.
        String  audioSourceTypes[] =
            {
                "DEFAULT",
                "MIC",
                "VOICE_UPLINK",
                "VOICE_DOWNLINK",
                "VOICE_CALL",
                "CAMCORDER",
                "VOICE_RECOGNITION",
                "VOICE_COMMUNICATION",
                "REMOTE_SUBMIX",
                "UNPROCESSED"
            };

        new StringBuilder(
            "(getAudioRecord) getAudioSource() = ").append(audioSourceTypes[record.getAudioSource()]).toString();

        String  sampleRateMessage =
            "(getAudioRecord) getSampleRate()  = " + record.getSampleRate();

        // getBufferSizeInFrames exists from API 23, so older versions report -1.
        String  bufferSizeMessage =
            "(getAudioRecord) getBufferSizeInFrames()  = " +
                ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                    ? -1
                    : record.getBufferSizeInFrames());
    }

    /**
     * true gives DEFAULT; false gives UNPROCESSED from API 24 on and MIC before that, so false on
     * API 23 returns MIC (1).
     */
    public static int getAudioSourceType (boolean flatResponse)
    {
        if (flatResponse == true)
        {
            return MediaRecorder.AudioSource.DEFAULT;   // 0
        }
        else
        {
            return (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
                ? MediaRecorder.AudioSource.MIC
                : MediaRecorder.AudioSource.UNPROCESSED;
        }
    }
}
