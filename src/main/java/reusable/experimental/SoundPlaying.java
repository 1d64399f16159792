/*
 * Plays music and sounds through static methods and shared static state, loading each asset from
 * AssetManagerMaster. Only one music track is tracked as current, and starting another stops it
 * first. Mute blocks new music and sounds and pauses the current track, while noMusic blocks only
 * new music.
 */
package reusable.experimental;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class SoundPlaying {

	private static Music currentMusic;
	private static String[] soundFiles;
	private static boolean noMusic, mute;

	public static void playMusicIfOld(String musicnew, String musicold,
			boolean loop) {
		Music musicOld = AssetManagerMaster.getInstance().getMusic(musicold);
		// Instances are compared, so the switch happens only while the asset loaded for musicold
		// is the current track.
		if (musicOld == currentMusic) {
			playMusic(musicnew, loop);
		}
	}

	public static Music playMusic(String music, boolean loop) {
		return playMusic(music, loop, 1f);
	}

	static Music playMusic(String music, boolean loop, float volume) {
		// Returns null without touching the current track while music is off.
		if (noMusic || mute)
			return null;
		if (currentMusic != null) {
			currentMusic.stop();
		}
		AssetManagerMaster assetManager = AssetManagerMaster.getInstance();
		currentMusic = assetManager.getMusic(music);
		currentMusic.play();
		currentMusic.setLooping(loop);
		currentMusic.setVolume(volume);
		return currentMusic;
	}

	public static Sound playSound(String sound) {
		return playSound(sound, 1f);
	}

	public static Sound playSound(String sound, float volume) {
		Sound s = null;
		if (mute || sound == null)
			return s;
		s = getSound(sound);
		// Stopping first cuts every playing instance of this sound, so repeated calls restart it
		// rather than overlap.
		s.stop();
		s.play(volume);
		return s;
	}

	public static Sound playSoundLoop(String sound, float volume) {
		Sound s;
		if (mute) {
			s = null;
		} else {
			s = getSound(sound);
			s.stop();
			s.loop(volume);
		}
		return s;
	}

	public static void stopSound(String file) {
		Sound s = getSound(file);
		s.stop();
	}

	public static void pauseMusic(boolean state) {
		if (currentMusic != null) {
			if (state) {
				currentMusic.pause();
			} else {
				currentMusic.play();
			}
		}

	}

	public static void disableMusic(boolean noMusic) {
		SoundPlaying.noMusic = noMusic;
	}

	public static void setSoundFiles(String[] soundFiles) {
		SoundPlaying.soundFiles = soundFiles;
	}

	private static Sound getSound(String sound) {
		AssetManagerMaster assetManager = AssetManagerMaster.getInstance();
		return assetManager.getSound(sound);
	}

	public static boolean isMute() {
		return mute;
	}

	public static void setMute(boolean mute) {
		// Pauses or resumes the current track before the flag changes; unmuting calls play, which
		// resumes it.
		pauseMusic(mute);
		SoundPlaying.mute = mute;
	}

	public static void clearCurrents() {
		// Forgets the current track without stopping it.
		currentMusic = null;
	}

	public static void stopSounds(String[] sounds) {
		for (int i = 0; i < sounds.length; i++) {
			stopSound(sounds[i]);
		}
	}

	public static void preLoad(String[] sounds) {
		for (int i = 0; i < sounds.length; i++) {
			// Playing at volume zero loads each sound through the asset manager without it being
			// heard.
			playSound(sounds[i], 0);
		}
	}

	public static Music getCurrentMusic() {
		return currentMusic;
	}

	public static void setCurrentMusicVolume(float volume) {
		if(currentMusic != null)
			currentMusic.setVolume(volume);
	}
}
