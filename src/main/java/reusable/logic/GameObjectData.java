/*
 * Represents one game object as a container: id, type, on-screen and active flags, plus attached
 * components. Components can be stored by Datas ordinal or by class name. Components such as
 * MovementComp and RemovalControl register themselves by class in hook and are looked up by class
 * in their static get. sendMessage updates the on-screen flag and the last message, then passes
 * the message to every listener.
 */
package reusable.logic;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.ObjectMap;

public class GameObjectData
{

	public static enum StateMessage {
		ENTEREDSCREEN
		, LEFT
		, RESET
	}
	
	public static class StateMessageListener
	{
		public void message( StateMessage m)
		{
			
		}
		
		public void message( StateMessage m, GameObjectData obj)
		{
			
		}

	}
	
	public static enum Datas {
		MAINLOGIC
		,PHYSICSBODY
		,INSTANTMOVEMENT
		, BATTLEACTIONEXECUTER
		, AUTOMATICBATTLEACTIONEXECUTER
	}

	private int id;
	private boolean onScreen;
	private int type;
	
	Array<StateMessageListener> messageListeners = new Array<StateMessageListener>();
	
	/**
	 * Components keyed by the ordinal of a Datas constant.
	 */
	IntMap<Object> datas = new IntMap<Object>();
	private StateMessage lastMessage = null;
	/**
	 * Components keyed by fully qualified class name, so there is one per class. Adding another of
	 * the same class replaces the first, and put returns the replaced one.
	 */
	ObjectMap<String, Object> datasClass = new ObjectMap<String, Object>();
	private boolean active = true;

	
	public Object getData( Datas d)
	{
		return datas.get(d.ordinal());
	}
	
	public Object setData( Object d, Datas id)
	{
		return datas.put(id.ordinal(),d);
	}
	
	@SuppressWarnings("unchecked")
	public <T> T getData( Class<T> c)
	{
		return (T) datasClass.get(c.getName());
	}
	
	public Object addData( Class c, Object o)
	{
		return datasClass.put(c.getName(), o);
	}

	public void addData( Object data)
	{
		// Stored under the runtime class, so a subclass instance is not found by getData with its
		// superclass.
		addData(data.getClass(), data);
	}

	public void sendMessage(StateMessage m)
	{
		// The flag changes before listeners run, so they see the new state. RESET leaves onScreen
		// unchanged.
		if ( m == StateMessage.ENTEREDSCREEN)
		{
			onScreen = true;
		}
		if ( m == StateMessage.LEFT)
		{
			onScreen = false;
		}
		lastMessage = m;
	
		for (int i = 0; i < messageListeners.size; i++)
		{
			StateMessageListener stateMessageListener = messageListeners.get(i);
			// Each listener gets both overloads, so a subclass may override either one.
			stateMessageListener.message(m);
			stateMessageListener.message(m, this);	
		}
	}

	
	public StateMessage getLastMessage()
	{
		return lastMessage;
	}
	
	public void addStateMessageListener(GameObjectData.StateMessageListener value)
	{
		// The check is by identity, so adding the same listener twice registers it once.
		if ( !messageListeners.contains(value, true))
		{
			messageListeners.add(value);
		}
	}
	
	public void setId(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public int getType()
	{
		return type;
	}

	public boolean isOnScreen()
	{
		return onScreen;
	}

	public boolean removeMessageListener(StateMessageListener value)
	{
		return messageListeners.removeValue(value, true);
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}
	
	public boolean isActive()
	{
		return active;
	}
}
