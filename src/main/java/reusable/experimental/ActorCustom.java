package reusable.experimental;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

/** An {@link Actor} with Listener allowing before and after drawss*/
public class ActorCustom extends Actor{
	private Array<ActorCustomLis> listeners = new Array<ActorCustom.ActorCustomLis>();
	
	/** add listeners, can have many before and after of drawss*/
	public void addListener(ActorCustomLis lis){
		listeners.add(lis);
	}
	
	@Override
	public void draw (Batch batch, float parentAlpha) {
		// Listeners run in the order they were added, both before and after drawImp.
		for (int i = 0; i < listeners.size; i++) {
			listeners.get(i).beforeDraw(this, batch, parentAlpha);
		}
		drawImp(batch, parentAlpha);
		for (int i = 0; i < listeners.size; i++) {
			listeners.get(i).afterDraw(this, batch, parentAlpha);
		}
		// The base draw runs after every listener, so afterDraw does not follow everything drawn
		// here.
		super.draw(batch, parentAlpha);
	}
	
	/** Actor main structure can be changed, data needed for drawss will be passed as param */
	protected void drawImp (Batch batch, float parentAlpha) {
	}
	
	/** listener with before and after drawss held empty*/
	public static class ActorCustomLis{
		public void beforeDraw (ActorCustom actorCustom, Batch batch, float parentAlpha) {
		}
		public void afterDraw (ActorCustom actorCustom, Batch batch, float parentAlpha) {
		}
	}
}
