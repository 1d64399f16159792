/*
 * Plays or stops named sounds after a delay through one shared singleton. Each request takes a
 * pooled runnable, and a delay-then-run action on a hidden actor fires it; afterwards the runnable
 * returns itself to the pool. The delays only advance while that actor is in a stage, so setParent
 * must be called first. Mute suppresses new plays but not stops.
 */
package reusable.experimental;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

public class DelayedSounds {
	
	/**
	 * A volume of 0 means play at the default volume, so a silent play can't be requested.
	 */
	class DelayedSound implements Runnable {

		String soundName;
		public float volume;
		public boolean stop;
		
		@Override
		public void run() {

			if( stop)
				SoundPlaying.stopSound(soundName);
			else if(volume == 0)
				SoundPlaying.playSound(soundName);
			else 
				SoundPlaying.playSound(soundName, volume);
			volume = 0;
			active.removeValue(this, true);
			inactive.add(this);
		}
		
	}
	
	
	private static DelayedSounds instance;
	
	public static DelayedSounds getInstance()
	{
		if(instance == null)
			instance = new DelayedSounds();
		return instance;
	}
	
	
	Array<DelayedSound> active = new Array<>(); 
	Array<DelayedSound> inactive = new Array<>(); 
	private Actor actor = new Actor();	
	
	private DelayedSounds()
	{
		
	}

	/**
	 * Takes an entry from the pool or makes one and marks it active; the stop flag and the volume
	 * are cleared.
	 */
	public DelayedSound getSound(String soundName)
	{
		DelayedSound sound;
		if(inactive.size >0)
			sound = inactive.pop();
		else 
			sound = new DelayedSound();
		active.add(sound);
		sound.soundName = soundName;
		sound.stop=false;
		sound.volume=0;
		return sound;
	}
	
	public static void play(String file, float delay) {

		if(!SoundPlaying.isMute())
		{
			DelayedSound sound = getInstance().getSound(file );
			getInstance().actor.addAction(Actions.sequence(
					Actions.delay(delay),
					Actions.run(sound)
				));
		}
		
	}
	public static void play(String file, float delay, float volume) {

		if(!SoundPlaying.isMute())
		{
			DelayedSound sound = getInstance().getSound(file );
			sound.volume = volume;
			getInstance().actor.addAction(Actions.sequence(
					Actions.delay(delay),
					Actions.run(sound)
				));
		}
		
	}
	
	public static void stop(String file, float delay) {
		DelayedSound sound = getInstance().getSound(file
				);
		sound.stop=true;
		getInstance().actor.addAction(Actions.sequence(
				Actions.delay(delay),
				Actions.run(sound)
			));
		
	}

	/**Adds the actor that runs the delayed sounds to the given group.
	 * */
	public void setParent(Group root) {
		root.addActor(actor);
		
	}

	/**
	 * The actor argument is ignored.
	 */
	public static void play(String string, float intervalPassed, Actor groupInDanger) {
		play(string, intervalPassed);
	}

	/**
	 * Cancels pending actions, then empties the active list. Stop entries run now, so their sounds
	 * stop at once and they leave the list themselves; other entries go straight back to the pool.
	 * Each pass removes the first entry, so the loop ends.
	 */
	public void killAll() {
		actor.clearActions();
		while(active.size > 0)
		{
			DelayedSound delayedSound = active.get(0);
			if(delayedSound.stop)
				delayedSound.run(); //stop it instantly
			else
			{
				active.removeValue(delayedSound, true);
				inactive.add(delayedSound);
			}
		}
		
		
	}
}
