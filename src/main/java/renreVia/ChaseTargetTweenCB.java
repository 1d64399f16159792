/*
 * Tween callback that, each time it fires, points the user's body velocity straight at the
 * target's current position at a fixed speed; target, user and speed must all be set before it
 * fires.
 */
package renreVia;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;

import reusable.logic.BodyData;
import reusable.logic.GameObjectData;

public class ChaseTargetTweenCB implements TweenCallback{

	GameObjectData target; 
	GameObjectData user;
	float speed;

	public void setTarget(GameObjectData obj){
		target= obj;
	}
	
	public void setUser(GameObjectData obj){
		user= obj;
	}
	
	public void setSpeed(float speed)
	{
		this.speed=speed;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {

		BodyData bodyUser = BodyData.getBodyData(user); 
		BodyData bodyTarget= BodyData.getBodyData(target); 
		Vector2 userPos = bodyUser.getPosition(); 
		Vector2 targetPos = bodyTarget.getPosition();
		
		// The offset is normalized and then scaled, so an offset of (3,4) with speed 2 gives a
		// velocity of (1.2,1.6).
		bodyUser.setVelocity(targetPos.
				sub(userPos). 
				nor().scl(speed) 
				);
	}

}
