/*
 * Cycles through a list of prop actors that the implementation fills once at construction. Each
 * time the timer runs out, the next prop is added to an untransformed group and handed to the
 * implementation's action. The updatable goes to the stage controller, and the group into the
 * supplied back group.
 */
package graphical;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import reusable.experimental.StageController;
import reusable.logic.Updatable;

public class MovingProps {
	
	float period;
	float current;
	Group group = new Group();
	Array<Actor> actors;
	Updatable u;
	int currentProp;
	private final PropImplementation implementation;
	
	public MovingProps(StageController stageController,final PropImplementation implementation,Group backGroup) {
		group.setTransform(false);
		this.actors = new Array<Actor>();
		this.u = new Updatable(){

			@Override
			public void update(float delta) {
				current -= delta;
				// period and current both start at 0, so the first prop appears on the first
				// update. A negative result from period() keeps the previous period, and the index
				// wraps to 0 after the last prop.
				if(current <= 0){
					float nextPeriod = implementation.period();
					if(nextPeriod >= 0)
						period = nextPeriod;
					current = period;
					Actor prop = actors.get(currentProp);
					group.addActor(prop);
					implementation.action(prop);
					currentProp++;
					if(currentProp >= actors.size)
						currentProp = 0;
				}
				super.update(delta);
			}
			
		};
		this.implementation = implementation;
		implementation.fill(actors);
		stageController.addUpdatable(u);
		backGroup.addActor(group);
	}

	public void setPeriod(float period) {
		this.period = period;
	}
	
	
	public static class PropImplementation{
		
		public float period(){
			return -1;
		}
		
		public void action(Actor prop){
			
		}
		
		public void fill(Array<Actor> actors){
			
		}
		
	}

}
