/*
 * Turns a battle action into a velocity change on its object's physics body. Int value 0 of the
 * action picks the move type by ordinal, and float value 0 is the speed. hook stores the component
 * on the object under its class, which is where get finds it.
 */
package reusable.logic;

import briladex.BattleActionInfo;

import prinonia.BattleActor;

import com.badlogic.gdx.math.Vector2;

public class MovementComp
{
	public static enum MoveTypes {
		CHASETARGETY
		,MOVEX
		,MOVEY
		,MOVESTOP
	}
	
	private GameObjectData obj;

	public static MovementComp get( GameObjectData obj)
	{
		return obj.getData(MovementComp.class);
	}
	
	public static MovementComp create( GameObjectData obj)
	{
		MovementComp data = new MovementComp();
		data.hook(obj);
		return data;
	}

	public void hook(GameObjectData obj)
	{
		this.obj = obj;
		obj.addData(MovementComp.class, this);
	}

	public void doAction(BattleActionInfo act)
	{
		boolean up = false;

		MoveTypes type = getType(act);//TODO refactor to battleactioninfo int -> enum
		float speed = act.getFloatValue(0);
		BodyData bodyData = BodyData.getBodyData(obj);
		// The target is looked up only for CHASETARGETY use; with no target that case does not
		// move.
		GameObjectData target = BattleActor.getBattleActor(obj).getTarget();
		BodyData bodyDataTarget = null;
		if ( target != null)
		{
			bodyDataTarget = BodyData.getBodyData(target);
		}
		switch (type)
		{
			case CHASETARGETY:
				if (bodyDataTarget == null)
					break;
				Vector2 positionTarget = bodyDataTarget.getPosition();
				Vector2 positionUser = bodyData.getPosition();
				
				// The speed sign points toward the target's y. For example, speed 3, target y 2
				// and user y 5 give velocity -3. With equal y the speed stays positive.
				if (positionTarget.y < positionUser.y)
				{
					up= true;
				}
				
				if ( up == true)
				{
					speed *= -1;
				}
				bodyData.setVelocityY(speed);
				break;
			// Only the x velocity changes; the y velocity is left as it was.
			case MOVEX:
				bodyData.setVelocityX(speed);
				break;
			case MOVEY:
				bodyData.setVelocityY(speed);
				break;
			case MOVESTOP:
				bodyData.setVelocity(0, 0);
				break;
		}
	}

	private MoveTypes getType(BattleActionInfo act)
	{
		// Indices 0 to 3 map to the constants in declaration order. Any other index throws
		// ArrayIndexOutOfBoundsException.
		return MoveTypes.values()[act.getIntValue(0)];
	}
	
}
