/*
 * Steers a body toward the current touch. The input listener stores the touch's offset from the
 * stage centre, and the updatable sets the body's velocity each frame to that direction at a fixed
 * speed. Call bind and hook before touches arrive, because the listener reads the controller and
 * the updatable writes to the body. The caller adds getClickListener to an actor. Releasing the
 * touch or calling reset clears the offset, so the body stops.
 */
package reusable.experimental;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import reusable.logic.BodyData;
import reusable.logic.GameObjectData;
import reusable.logic.Updatable;

public class TouchFollow
{

	private Vector2 localCoords;
	BodyData bodyData;
	/**
	 * Velocity magnitude applied whenever there is a non-zero offset.
	 */
	private float speed = 2000;
	private StageController control;

	protected float followX = 0;
	protected float followY = 0;

	Updatable updatable = new Updatable()
	{

		private Tween tween;

		@Override
		public void update(float delta)
		{
			// Normalising scales the offset to length 1: (30, 40) becomes (0.6, 0.8), then (1200,
			// 1600) at speed 2000. A zero offset stays zero, so the velocity is zero.
			localCoords.set(followX, followY);
			localCoords.nor().scl(speed);
			bodyData.setVelocity(localCoords);
			super.update(delta);
		}
	};

	public TouchFollow()
	{
		localCoords = new Vector2();
	}

	public InputListener getClickListener()
	{
		return clickListener;
	}

	public Updatable getU()
	{
		return updatable;
	}

	public void bind(GameObjectData heroObj)
	{
		this.bodyData = BodyData.getBodyData(heroObj);
	}

	public void hook(StageController control)
	{
		this.control = control;
		control.addUpdatable(getU());
	}

	InputListener clickListener = new InputListener()
	{

		public boolean touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button)
		{
			processDownDrag(event);

			// Returning true claims the touch, so drag and up events also reach this listener.
			return true;
		}

		private void processDownDrag(com.badlogic.gdx.scenes.scene2d.InputEvent event)
		{
			event.getTarget();

			localCoords.set(event.getStageX(), event.getStageY());

			float widthS = control.getStage().getWidth();
			// Offsets are taken from the stage centre in stage coordinates.
			followX = localCoords.x - widthS / 2;
			System.out.println(followX + "-" + widthS / 2 + "-" + localCoords.x);
			followY = localCoords.y - control.getStage().getHeight() / 2;

		};

		public void touchDragged(InputEvent event, float x, float y, int pointer)
		{
			processDownDrag(event);
		};

		public void touchUp(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button)
		{
			followX = 0;
			followY = 0;

		}
	};

	public void reset()
	{
		// Passes a null event, which touchUp ignores, to clear the follow offset.
		clickListener.touchUp(null, 0, 0, 0, 0);

	}
}
