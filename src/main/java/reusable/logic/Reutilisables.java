/*
 * Pool of objects stored in lists under a type and then an id, with listeners told of each
 * insertion and removal. insert skips an object already present by identity. get pops the most
 * recently inserted object, and remove takes out a given one. createMirror links two pools so
 * objects move between them.
 */
package reusable.logic;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;

/**
 * Objects grouped by type, then by id.
 */
public class Reutilisables
{

	/**
	 * Outer key is type, inner key is id. Each list holds objects without identity duplicates.
	 */
	IntMap<IntMap<Array<Object>>> freeObjects = new IntMap<IntMap<Array<Object>>>();
	
	Array<ReutilisablesListener> listeners = new Array<ReutilisablesListener>();
	
	
	public void insert( int type, int id, Object obj)
	{
		IntMap<Array<Object>> intMap = freeObjects.get(type);
		if ( intMap == null)
		{
			intMap = new IntMap<Array<Object>>();
			freeObjects.put(type, intMap);
			
			assert(freeObjects.containsKey(type));
			assert(freeObjects.containsValue(intMap, true));
		}
		Array<Object> a = intMap.get(id);
		// An empty list is replaced with a fresh one, which makes no visible difference to
		// callers.
		if (a == null || a.size == 0)
		{
			a = new Array<Object>();
			freeObjects.get(type).put(id, a);
		}
		// A duplicate returns before the listeners run, so no event fires and a mirror is not
		// touched.
		if ( !a.contains(obj, true))
		{
			a.add(obj);
		}
		else
			return;
		for (int i = 0; i < listeners.size; i++)
		{
			ReutilisablesListener reutilisablesListener = listeners.get(i);
			reutilisablesListener.inserted( type, id, obj);
		}
	}
	
	
	public Array<Object> getArray(int type, int id)
	{
		IntMap<Array<Object>> intMap = freeObjects.get(type);
		return intMap == null ? null: intMap.get(id);
	}

	/**
	 * Also removes it
	 */
	public Object get(int type, int id)
	{
		Array<Object> array = getArray(type, id);
		if ( array == null || array.size == 0)
		{
			return null;
		}
		else
		{
			// pop returns the last inserted object, so reuse is last-in-first-out.
			Object removed = array.pop();
			for (int i = 0; i < listeners.size; i++)
			{
				ReutilisablesListener reutilisablesListener = listeners.get(i);
				reutilisablesListener.removed( type, id, removed);
			}
			return removed;
		}
	}

	public Object remove(int type, int id, Object obj)
	{
		Array<Object> array = getArray(type, id);
		if ( array == null || array.size == 0)
		{
			return null;
		}
		else
		{
			// Listeners are told of the removal whether or not obj was in the list, so a mirror
			// inserts it in either case.
			array.removeValue(obj, true);
			
			for (int i = 0; i < listeners.size; i++)
			{
				ReutilisablesListener reutilisablesListener = listeners.get(i);
				reutilisablesListener.removed( type, id, obj);
			}
			return obj;
		}
	}

	public void createMirror(final Reutilisables mirror)
	{
		// The link runs one way only: changes here move objects in the mirror, but changes in the
		// mirror do not affect this pool. For example, get on the inactive pool pops an object and
		// inserts it into the active one.
		listeners.add(new ReutilisablesListener() {
			
			@Override
			public void removed(int type, int id, Object obj)
			{
				mirror.insert(type, id, obj);
				super.removed(type, id, obj);
			}
			
			@Override
			public void inserted(int type, int id, Object obj)
			{
				mirror.remove(type, id, obj);
				super.inserted(type, id, obj);
			}
		});
	}

	public IntMap<Array<Object>> get(int type)
	{
		return freeObjects.get(type);
	}
	
	public static class ReutilisablesListener 
	{
		public void inserted( int type, int id, Object obj)
		{
			
		}
		
		public void removed( int type, int id, Object obj)
		{
			
		}
	}


	public void addLis(ReutilisablesListener value)
	{
		listeners.add(value);
	}
	
}
