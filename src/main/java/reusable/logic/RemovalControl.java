/*
 * Per-object component that removes its object either at once through remove() or after a
 * countdown set through setTimeToDisappear. Removal sends LEFT, marks the object inactive and
 * inserts it into the reuse pool. With GameObjectControl's mirror, that insertion also pulls the
 * object out of the active pool. The countdown runs only while the updatable u is registered with
 * an updater.
 */
package reusable.logic;

import com.badlogic.gdx.utils.Array;

public class RemovalControl
{

	/**
	 * A negative value means no countdown is pending.
	 */
	float timeToDisappear = -1;
	private GameObjectData obj;
	Reutilisables reutilisables;
	private int type;
	private Array<RemovalControl.RemovalControlLis> listeners = new Array<RemovalControl.RemovalControlLis>();
	
	Updatable u = new Updatable() {
		
		@Override
		public void update(float delta)
		{
			// Example: time 0.5 with deltas of 0.3 and 0.3 gives 0.2, then -0.1, which triggers
			// removal. A timer set to exactly 0 fires on the next update with a positive delta.
			if ( timeToDisappear >=  0)
			{
				timeToDisappear -= delta;
				if ( timeToDisappear < 0)
					remove();
			}
		}
	};
	Array<GameObjectData> arrayRemoved;
	
	public void addListener( RemovalControlLis lis)
	{
		listeners.add(lis);
	}
	
	public Updatable getU()
	{
		return u;
	}

	public void setReutilisables( Reutilisables reutilisables)
	{
		this.reutilisables = reutilisables;
	}
	
	public void remove()
	{
		// Clearing the timer first stops a pending countdown from removing the object a second
		// time.
		setTimeToDisappear(-1);
		obj.sendMessage(GameObjectData.StateMessage.LEFT);
		obj.setActive(false);
		
		// type was copied in hook, so the object keeps the pool key it had when it was hooked.
		if (reutilisables != null)
			reutilisables.insert( type, obj.getId(), obj);
		
		if ( arrayRemoved != null)
			arrayRemoved.add(obj);
	}

	public void setTimeToDisappear( float value)
	{
		// Listeners run before the field changes, so getTimeToDisappear called inside a listener
		// still returns the old value.
		for (int i = 0; i < listeners.size; i++)
		{
			RemovalControlLis removalControlLis = listeners.get(i);
			removalControlLis.timeToDisappear(value);
		}
		this.timeToDisappear = value;
	}

	public void hook(final GameObjectData obj)
	{
		this.obj = obj;
		type = obj.getType();
		obj.addData(getClass(), this);
		obj.addStateMessageListener( new GameObjectData.StateMessageListener() {
			@Override
			public void message( GameObjectData.StateMessage m)
			{
				switch ( m)
				{
				case LEFT:
					break;
				case ENTEREDSCREEN:
					break;
				case RESET:
					setTimeToDisappear(-1);
					break;
				default:
					break;
				}
				
				super.message(m);
			}
		});
	}

	public static RemovalControl get( GameObjectData object)
	{
		return object.getData(RemovalControl.class);
	}

	@Deprecated
	public void setArrayRemoved(Array<GameObjectData> arrayRemoved)
	{
		this.arrayRemoved = arrayRemoved;
	}

	public float getTimeToDisappear()
	{
		return timeToDisappear;
	}
	
	public static class RemovalControlLis
	{
		public void timeToDisappear( float value)
		{
			
		}
	}
}
