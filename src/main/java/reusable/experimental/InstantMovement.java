/*
 * Moves a game object by setting its physics body position directly. hookUp stores this instance
 * on the object under its own key, where get finds it, and takes the body from the object. hookUp
 * or setBodyData must run before moveTo.
 */
package reusable.experimental;

import com.badlogic.gdx.math.Vector2;

import reusable.logic.BodyData;
import reusable.logic.GameObjectData;

public class InstantMovement  {

	
	BodyData bodyData;
	
	
	public void setBodyData(BodyData bodyData)
	{
		this.bodyData = bodyData; 
	}
	
	public void moveTo(int x , int y)
	{
		bodyData.setPosition(x, y);
	}
	
	public void moveTo(Vector2 v)
	{
		bodyData.setPosition(v);
	}


	public void hookUp(GameObjectData object) {
		object.setData(this, GameObjectData.Datas.INSTANTMOVEMENT);
		bodyData = (BodyData) object.getData(GameObjectData.Datas.PHYSICSBODY); 
	}

	public static InstantMovement get(GameObjectData object) {
		return (InstantMovement) object.getData(GameObjectData.Datas.INSTANTMOVEMENT );
	}
}
