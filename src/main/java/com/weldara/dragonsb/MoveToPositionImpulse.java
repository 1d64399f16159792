/*
 * Steers a physics body toward targetPosition by applying an impulse on every update of its game
 * object. An invisible actor's x coordinate serves as the steering gain, so callers animate the
 * gain with scene2d actions through impulseValueAction. Each instance is stored on its game object
 * and fetched with get.
 */
package com.weldara.dragonsb;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

import reusable.logic.BodyData;
import reusable.logic.GameObjectData;
import reusable.logic.Updatable;
import reusable.logic.UpdateCenter;

public class MoveToPositionImpulse {
	Vector2 targetPosition = new Vector2();
	Vector2 temp = new Vector2();
	Actor impulseActor = new Actor();

	public Vector2 getTargetPosition() {
		return targetPosition;
	}

	private BodyData bodyData;

	public static MoveToPositionImpulse get(GameObjectData enemyData) {
		return enemyData.getData(MoveToPositionImpulse.class);
	}

	public static MoveToPositionImpulse create(GameObjectData enemyData) {
		MoveToPositionImpulse data = new MoveToPositionImpulse();
		data.hook(enemyData);
		return data;
	}

	public void hook(GameObjectData enemyData) {
		this.bodyData = BodyData.getBodyData(enemyData);
		UpdateCenter.get(enemyData).add(new Updatable() {

			@Override
			public void update(float delta) {
				impulseActor.act(delta);
				// Desired velocity is the vector from body to target times the gain, or zero
				// within 30 units. The impulse is the gap between desired and current velocity,
				// times the gain again. For example, with gain 0.5, a target 100 units right and
				// velocity 0, the desired velocity is 50 and the impulse is 25.
				Vector2 distanceV = bodyData.getPosition();
				float distance = distanceV.sub(targetPosition).len();
				distanceV.scl(-1);
				if (distance > 30) {
					distanceV.scl(impulseActor.getX());
				} else
					distanceV.set(0, 0);
				Vector2 velocity = bodyData.getVelocity();
				temp.set(distanceV);
				temp.sub(velocity);
				temp.scl(impulseActor.getX());
				bodyData.applyImpulseToCenter(temp);
				super.update(delta);
			}

		});
		enemyData.addData(MoveToPositionImpulse.class, this);

	}

	public Actor getImpulseActor() {
		return impulseActor;
	}

	public void impulseValueAction(Action a) {
		// Replaces any running gain animation instead of stacking a second one.
		impulseActor.clearActions();
		impulseActor.addAction(a);
	}

	/**
	 * Returns the squared distance to the target, with no square root taken.
	 */
	public float distance2() {
		temp.set(targetPosition);
		temp.sub(bodyData.getPosition());
		return temp.len2();
	}

}
