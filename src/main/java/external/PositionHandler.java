/*
 * Resolves a position from a named bone on a BoneActor, else from a BodyData, and writes it into
 * one reused vector. setPosition stores nothing and only forwards coordinates to listeners.
 */
package external;

import belviTo.BoneActor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import reusable.logic.BodyData;
import reusable.logic.GameObjectData;

public class PositionHandler {
	
	Vector2 position = new Vector2();
	BoneActor boneActor;
	String boneName;
	BodyData bodyData;
	
	public static class PositionHandlerLis{
		public void settedPosition(float x, float y){
			
		}
	}
	
	private Array<PositionHandlerLis> listeners = new Array<PositionHandlerLis>();
	
	public void addListener(PositionHandlerLis lis){
		listeners.add(lis);
	}
	
	public void setPosition(float x, float y){
		for (int i = 0; i < listeners.size; i++) {
			listeners.get(i).settedPosition(x, y);
		}
	}
	
	public void reset(){
		bodyData = null;
		boneActor = null;
		boneName = null;
	}
	
	/**
	 * The same Vector2 instance is returned on every call, so a caller that keeps it sees later
	 * overwrites. After reset, neither source is set and the last computed value is returned.
	 */
	public Vector2 getPosition(){
		if(boneActor != null){
			position.set(boneActor.boneX(boneName), boneActor.boneY(boneName));
		}else if(bodyData != null){
			position.set(bodyData.getPosition());
		}
		return position;
	}
	
	public void setPositionFromBone(GameObjectData obj, String boneName){
	  this.boneName = boneName;
	  boneActor = BoneActor.get(obj);
	}

}
