/*
 * Shows a resource as a row of symbol actors, one for each symbolToMaxValue of the maximum: white
 * for the filled share and black for the rest. Its updatable must be run by a controller, as
 * toControl arranges. Each update creates any missing symbols and retints all of them when the
 * ratio changes.
 */
package reusable.experimental;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

import reusable.logic.ActorCreatorEmpty;
import reusable.logic.Resource;
import reusable.logic.Updatable;

public class ResourceRendererSymbols {
	Vector2 distance;
	Group group = new Group();
	Array<Actor> actors = new Array<Actor>();

	public ResourceRendererSymbols(Resource r, ActorCreatorEmpty actorCreator) {
		this.r = r;
		this.actorCreator = actorCreator;
	}

	public void setDistance(Vector2 distance) {
		this.distance = distance;
	}

	float symbolToMaxValue = 1;

	public void setSymbolToMaxValue(float symbolToMaxValue) {
		this.symbolToMaxValue = symbolToMaxValue;
	}

	Updatable updatable = new Updatable() {
		private float lastRatio = -1;

		public void update(float delta) {
			int n = getNumberOfSymbols();
			// Symbols are only ever added, so a lower maximum keeps the extra ones. Distance must
			// be set before the first update, since each new symbol is placed at its index times
			// distance.
			while (n > actors.size) {
				Actor a = actorCreator.getActor();
				a.setPosition(distance.x * actors.size, actors.size
						* distance.y);
				actors.add(a);
				group.addActor(a);
			}

			float ratio = r.getRatio();
			// Colour actions are queued only when the ratio changes, so they do not stack every
			// frame. lastRatio starts below any ratio, so the first update always tints.
			if (ratio != lastRatio) {
				// With 5 symbols and a ratio of 0.5, rounding gives 3, so three symbols fade to
				// white and two to black over half a second.
				int amount = MathUtils.round(actors.size * ratio);
				for (int i = 0; i < actors.size; i++) {
					if (i >= amount) {
						actors.get(i).addAction(
								Actions.color(Color.BLACK, 0.5f));
					} else {
						actors.get(i).addAction(
								Actions.color(Color.WHITE, 0.5f));
					}
				}
				lastRatio = ratio;
			}
			super.update(delta);
		}
	};
	Resource r;

	public Updatable getUpdatable() {
		return updatable;
	}

	protected int getNumberOfSymbols() {
		float maxValue = r.getMaxValue();
		// The result is truncated: a maximum of 10 with 3 per symbol gives 3 symbols.
		return (int) (maxValue /  symbolToMaxValue);
	}

	public void toControl(StageController control) {
		control.addUpdatable(updatable);
		control.addActor(group);
	}

	public void setPosition(int x, int y) {
		group.setPosition(x, y);
	}

	ActorCreatorEmpty actorCreator;
}
