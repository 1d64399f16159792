/*
 * Keeps a target point for a game object and measures from the object's body position to it. hook
 * registers the instance and caches BodyData, so the distance and angle calls need hook, via
 * create, first.
 */
package com.weldara.dragonsb;

import com.badlogic.gdx.math.Vector2;

import reusable.logic.BodyData;
import reusable.logic.GameObjectData;

public class TargetDistance {
	
	Vector2 target = new Vector2();
	private BodyData bodyData;
	
	/**
	 * Squared length skips the square root; compare it against squared ranges, for example 25 for
	 * a range of 5.
	 */
	public float getDistance2() {
		return bodyData.getPosition().sub(target).len2();
	}
	
	public float getAngle() {
		// Vector2.angle gives degrees, 0 to 360 counterclockwise from the x axis, of the vector
		// pointing from the target to the body.
		return bodyData.getPosition().sub(target).angle();
	}
	
	public Vector2 setTarget(float x, float y){
		return target.set(x, y);
	}
	
	public static TargetDistance get(GameObjectData obj){
		return obj.getData(TargetDistance.class);
	}

	public static TargetDistance create(GameObjectData obj){
		TargetDistance data = new TargetDistance();
		data.hook(obj);
		return data;
	}
	
	public void hook(GameObjectData obj){
		obj.addData(TargetDistance.class, this);
		bodyData = BodyData.getBodyData(obj);
	}

	public Vector2 getTarget() {
		return target;
	}
	
}
