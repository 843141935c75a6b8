/*
 * Audio playback controls, with each playback addressed by an integer identifier.
 */
package me.ele.noah.bridge;

public interface AudioPlayer {

    void play(String voiceUrl, int playIdentifier);

    void stop(int playIdentifier);

    void pause(int playIdentifier);

    void resume(int playIdentifier);
}
