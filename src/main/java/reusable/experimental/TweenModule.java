/*
 * Holds one static TweenManager shared by the whole game. hook adds an updatable to the game's
 * update center that advances it each frame, and each call adds another, so calling hook twice
 * advances tweens twice per frame.
 */
package reusable.experimental;

import aurelienribon.tweenengine.TweenManager;

import reusable.logic.Updatable;

public class TweenModule
{
	static TweenManager manager = new TweenManager();

	public static TweenManager getManager()
	{
		return manager;
	}

	private static void updateManager(float delta)
	{
		manager.update(delta);
	}

	/**
	 * Registers the shared tween manager with the game's update center.
	 */
	public static void hook(BasicGame game)
	{
		game.getUpdateCenter().add(new Updatable()
		{
			@Override
			public void update(float delta)
			{
				updateManager(delta);
			}
		});
	}

}
