/*
 * Holds an actor in place by sliding its parent group the opposite way, so the sum of actor and
 * group positions keeps its starting value. A per-frame update retargets one reused move action on
 * the group.
 */
package reusable.experimental;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

import reusable.logic.Updatable;

public class CentralizeActorInParent {

	private Actor actor;
	private Group group;
	private Vector2 desiredPosition;

	public CentralizeActorInParent( Actor actor,
			Group group) {
		this.actor = actor;
		this.group = group;
		// Example: an actor at (10, 5) in a group at (0, 0) gives (-10, -5). If the actor moves to
		// x 30, the group target becomes -30 + 10 = -20, which keeps the actor at 10.
		desiredPosition = new Vector2(-actor.getX() - group.getX(), -actor.getY() - group.getY());		
	}

	MoveToAction moveToAction;


	public void bind(StageController control)
	{
		control.addUpdatable(
				new Updatable(){

					@Override
					public void update(float deltaTime) {
						// Retargets when no move exists yet, after 0.3 s of a 0.4 s move, or once
						// the finished action was detached.
						if(moveToAction == null || !(moveToAction.getTime() < .3) || moveToAction.getActor() == null)
						{
							if(moveToAction == null)
								moveToAction = new MoveToAction();
							group.removeAction(moveToAction);
							group.addAction(moveToAction );
							moveToAction.setPosition(-(actor.getX() ) - desiredPosition.x,
								-(actor.getY() ) - desiredPosition.y);
							moveToAction.setDuration(.4f);
							// A finished move is restarted, or it would end at once without moving.
							moveToAction.restart();
							super.update(deltaTime);
						}
					}

				}

				);
	}



}
