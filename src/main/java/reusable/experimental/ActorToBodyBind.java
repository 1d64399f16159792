package reusable.experimental;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.BooleanArray;

import reusable.logic.BodyData;
import reusable.logic.GameObjectData;
import reusable.logic.Updatable;
import reusable.logic.UpdateCenter;

/** an updatable class that controls the location of actor to the body updated in the {@link UpdateCenter} */
public class ActorToBodyBind extends Updatable{
	Array<Actor> actors  = new Array<Actor>();
	Array<Vector2> distances  = new Array<Vector2>();
	BooleanArray velocityAngles  = new BooleanArray(); //makes an indivisual angle adjustment
	Body body;
	private boolean velocityAngle;
	private boolean bodyAngle;
	
	public ActorToBodyBind(Actor actor, Body body){
		addActor(actor, 0, 0);
		this.body = body;
	}

	@Override
	public void update (float delta) {
		// The position is divided in place, so this relies on getPosition returning a vector that
		// may be changed.
		Vector2 position = body.getPosition();
		position.scl(1 / BodyData.getWorldRatio().x, 1 / BodyData.getWorldRatio().y);
		for(int i = 0; i < actors.size; i++){
			// The body angle is in radians and the actor rotation is in degrees.
			if(bodyAngle){
				actors.get(i).setRotation(body.getAngle()*MathUtils.radiansToDegrees);
			}
			
			actors.get(i).setPosition(position.x + distances.get(i).x, position.y + distances.get(i).y);
			
		}
		// Runs after the body angle, so where both are on, velocity wins for the affected actors.
		if(velocityAngle){
			float angle = body.getLinearVelocity().angle();
			for(int i = 0; i < actors.size; i++){
				// Actors with no entry of their own follow velocity by default.
				if(velocityAngles.size <= i || velocityAngles.get(i)){
					actors.get(i).setRotation( angle);
				}
			}
		}
	}
	
	/** this makes only one actor to rotate/unrotate according to velocity */
	public void setVelocityAngleSpecific(int index, boolean value){
		// Gaps are filled with the current global flag, e.g. index 3 on an empty array adds three
		// copies of it before the set.
		while(velocityAngles.size <= index){
			velocityAngles.add(velocityAngle);
		}
		velocityAngles.set(index, value);
		
	}
	
	public void hook(GameObjectData obj){
		obj.addData(ActorToBodyBind.class, this);
	}
	
	public static ActorToBodyBind get(GameObjectData obj){
		return obj.getData(ActorToBodyBind.class);
	}
	
	/** its angle is made by linear velocity */
	public void setVelocityAngle(boolean b){
		velocityAngle = b;
	}
	
	public void addActor(Actor actor, float x, float y){
		// New actors go to the front, so index 0 is always the newest, and setDistance affects
		// that one.
		actors.insert(0, actor);
		distances.insert(0, new Vector2(x, y));	
		// Flags set for the others move with them; the new actor follows velocity by default.
		if(velocityAngles.size > 0) velocityAngles.insert(0, true);
	}
	
	public void addActorAfter(Actor actor, int x, int y){
		// Appends at the end, so the offsets of existing actors stay where they are.
		actors.add(actor);
		distances.add(new Vector2(x, y));
	}
	
	public void setDistance(float x, float y){
		distances.get(0).set(x, y);
	}

	
	public static ActorToBodyBind create (GameObjectData obj, Actor a) {
		// The object must already carry BodyData and an UpdateCenter, or the casts and lookups
		// here fail.
		ActorToBodyBind actorToBodyBind = new ActorToBodyBind(a, BodyData.getBodyData(obj).getBody());
		UpdateCenter.get(obj).add(actorToBodyBind);
		return actorToBodyBind;
	}

	/** set a new body for the updatable to look for */
	public void setBody (Body body) {
		this.body = body;
	}

	public void setBodyAngle (boolean bodyAngle) {
		this.bodyAngle  = bodyAngle;
	}

	/** returns all the bind controlled actors */
	public Array<Actor> getActors () {
		return actors;
	}
}
