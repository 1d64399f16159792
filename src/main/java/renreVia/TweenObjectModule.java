/*
 * Gives a game object its own TweenManager. hook stores the module on the object, registers an
 * updatable so the update center advances the manager with each delta, and kills every tween when
 * the object receives LEFT. Tweens run through start, and the static speedTween helpers build body
 * velocity tweens that go through BodyToTween.
 */
package renreVia;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.List;

import reusable.logic.BodyData;
import reusable.logic.GameObjectData;
import reusable.logic.Updatable;
import reusable.logic.UpdateCenter;

public class TweenObjectModule { 
	
	TweenManager manager = new TweenManager();
	
	public static TweenObjectModule get(GameObjectData obj)
	{
		return obj.getData(TweenObjectModule.class );
	}
	public void start(Tween tween) { 
		tween.start(manager);
	}
	public void hook(GameObjectData obj)
	{
		obj.addData(TweenObjectModule.class, this ); 
		obj.addStateMessageListener(new GameObjectData.StateMessageListener() 
		{ 

			@Override 
			public void message(GameObjectData.StateMessage m) { 
				if(m==GameObjectData.StateMessage.LEFT) {
					// Stops every running tween when the object leaves, so that none keeps driving
					// it afterwards.
					manager.killAll();
				}
				super.message(m);
			}
		}); 
		UpdateCenter.get(obj).add(u);
	}
	Updatable u = new Updatable() {
		
		@Override
		public void update(float delta) {
			manager.update(delta);
		}
	};
	public void destroyAllTweens() {
		manager.killAll();
	}
	public void destroyAllVelocity() {
		List<BaseTween<?>> list = manager.getObjects();
		for(int i = 0 ; i <list.size();i++)
		{
			BaseTween<?> base = list.get(i);
			if( base instanceof  Tween)
			{	
				Tween tween = (Tween) base;
				int type = tween.getType();
				Class<?> cls=tween.getTargetClass();
				// Only velocity tweens on bodies are killed; other tweens keep running.
				if(cls== Body.class && type == BodyToTween.VELOCITY)
				{
					tween.kill();
				}
			}
		}
	}
	public static Tween speedTween(int x, int y, float time, BodyData bodyData) {
		return Tween.to(bodyData.getBody(),
				BodyToTween.VELOCITY,time ).target( x,y);
	}
	public static Tween speedTween(int x, int y, float time, BodyData bodyData,float delay) {
		return Tween.to(bodyData.getBody(),
				BodyToTween.VELOCITY,time ).target( x,y).delay(delay);
	}

}
