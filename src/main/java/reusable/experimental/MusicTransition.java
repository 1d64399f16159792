/*
 * Fades background music through a singleton whose per-frame update moves the current track's
 * volume by volumeBySecond, clamped to 0..1, until it reaches target. A target below 0 means idle.
 * Creating it registers with the game's update center, so the game instance must exist first.
 */
package reusable.experimental;

import com.badlogic.gdx.audio.Music;

import reusable.logic.Updatable;

public class MusicTransition {
	float speedChange=1;

	private MusicTransition() {
		BasicGame.getInstance().getUpdateCenter().add(new Updatable(){

			@Override
			public void update(float deltaTime) {
				if(currentMusic != null )
					if(target >= 0)
					{
						float volume = currentMusic.getVolume();
						volume += volumeBySecond * deltaTime;
						if(volume < 0)
							volume = 0;
						if(volume > 1)
							volume = 1;
						currentMusic.setVolume(volume );
						if(volumeBySecond>0)
							if(volume >= target)
								reachedTarget();
						if(volumeBySecond<=0)
							if(volume <= target)
								reachedTarget();
					}
				
				super.update(deltaTime);
			}});
		
		
		
	}

	/**
	 * Starts a queued track looping at its initial volume and fades it towards its target.
	 */
	protected void reachedTarget() {
		target = -1;
		if(nextMusic != null)
		{
			currentMusic = SoundPlaying.playMusic(nextMusic, true, nextInitialVolume);
			nextMusic = null;
			volumeBySecond = (nextTargetVolume-nextInitialVolume)*speedChange;
			target = nextTargetVolume;
		}
		
		
	}


	private static MusicTransition instance;
	String nextMusic;
	protected float volumeBySecond;
	float target;
	float nextTargetVolume;
	float nextInitialVolume;

	public void newSongWithTransition(String newMusic) {
			Music oldMusic = SoundPlaying.getCurrentMusic();
			Music music = AssetManagerMaster.getInstance().getMusic(newMusic);
			if(music != oldMusic){
				if(oldMusic != null)
				{
					// The fade-out lasts 1/speedChange seconds whatever the starting volume. For
					// example, 0.8 falls at 0.8 per second to 0, then the new track rises from 0
					// to 1 at 1 per second.
					volumeBySecond = -oldMusic.getVolume()*speedChange;
					target = 0;
					nextMusic=newMusic;
					// This overwrites any earlier setNextTargetVolume, so call that after this
					// method.
					nextTargetVolume = 1;
					nextInitialVolume = 0;
				}
				else{
					volumeBySecond = 1;
					target =1;
					// With nothing playing, the new track rises from 0.1 to 1 at 1 per second, in
					// 0.9 s.
					currentMusic = SoundPlaying.playMusic(newMusic,true, .1f);
				}
				
			}
			
			

	}

	Music currentMusic;

	public void setNextTargetVolume(float nextTargetVolume) {
		this.nextTargetVolume = nextTargetVolume;
	}

	public static MusicTransition getInstance() {
		if(instance == null)
			instance = new MusicTransition();
		return instance;
	}

	public void setVolumeBySecond(float volumeBySecond) {
		this.volumeBySecond = volumeBySecond;
	}

	
	public void setSpeedChange(float speedChange) {
		this.speedChange = speedChange;
	}
}
