/*
 * Switches an object's physics collision category and mask between two fixed pairs. An Activatable
 * registered on the object's ActivsExclusive under the given side chooses the pair: activate(true)
 * sets the first pair and activate(false) the second.
 */
package prinonia;

import reusable.logic.Activatable;
import reusable.logic.ActivsExclusive;
import reusable.logic.BodyData;
import reusable.logic.GameObjectData;

public class BodyDataHeroEnemyActivatable {
	BodyData bodyData;
	Activatable heroActivatable = new Activatable() {
		@Override
		public void activate(boolean activate) {
			// Switch collision category and mask between hero side and enemy side
			if (activate)
				bodyData.setCollisionMask((short) 2, (short) 4112);
			else
				bodyData.setCollisionMask((short) 8, (short) 4100);
			super.activate(activate);
		}

	};

	public void hook(GameObjectData obj, int heroside) {
		bodyData = BodyData.getBodyData(obj);
		ActivsExclusive.get(obj).addToSide(heroActivatable, heroside);
	}
}
