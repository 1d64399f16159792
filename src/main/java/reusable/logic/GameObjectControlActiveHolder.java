/*
 * Keeps a flat list of the active objects whose type was registered through addType, by following
 * the active pool's insert and remove events. Only insertions made after addType are picked up,
 * and only objects whose type is registered are added. On removal, every copy of the object is
 * dropped whatever its type.
 */
package reusable.logic;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

public class GameObjectControlActiveHolder
{
	IntArray interestedTypes = new IntArray();
	
	Array<GameObjectData> objs = new Array<GameObjectData>(); 
	
	public GameObjectControlActiveHolder(GameObjectControl gameObjectControl)
	{
		gameObjectControl.getActive().addLis( new Reutilisables.ReutilisablesListener() {
			
			@Override
			public void inserted( int type, int id, Object obj)
			{
				if ( interestedTypes.contains(type))
				{
					objs.add( (GameObjectData) obj);
				}
				super.inserted(type, id, obj);
			}
			
			@Override
			public void removed( int type, int id, Object obj)
			{
				// The empty loop body repeats removeValue until no identical reference is left in
				// the list.
				while ( objs.removeValue( (GameObjectData) obj, true))
				{
					
				}
				super.removed(type, id, obj);
			}

		});
	}

	public void addType(int type)
	{
		this.interestedTypes.add(type);
	}

	public Array<GameObjectData> getObjs()
	{
		return objs;
	}
	
}
