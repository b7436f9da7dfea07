package xyz.doikki.videoplayer.ijk;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;

/** Stand-in for DKPlayer's ijkplayer module (not served): makes Android MediaPlayer players, as the served AndroidMediaPlayerFactory does. */
public class IjkPlayerFactory extends AndroidMediaPlayerFactory {
    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }
}
