/*
 * Derives the stage, world and update time scales from one actor's scaleX. Adding scale actions to
 * getActorTime therefore slows or speeds everything the controller runs.
 */
package reusable.experimental;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class TimeControlStage
{

	float stageTime = 1;
	float worldTime = 1;
	float updateTime = 1;
	Actor actorTime = new Actor();

	public void update(float deltaPure)
	{
		// Acts with unscaled delta, so time-scale animations run in real time.
		actorTime.act(deltaPure);
		worldTime = actorTime.getScaleX();
		updateTime = actorTime.getScaleX();
		stageTime = actorTime.getScaleX();
	}

	public float getStageTime()
	{
		return stageTime;
	}

	public float getUpdateTime()
	{
		return updateTime;

	}

	public float getWorldTime()
	{
		return worldTime;

	}

	public Actor getActorTime()
	{
		return actorTime;

	}
}
