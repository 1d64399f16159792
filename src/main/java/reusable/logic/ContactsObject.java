/*
 * Tracks the game objects touching one object, each held once by identity, and can replay
 * collision callbacks for them. The list empties when the object gets LEFT or RESET and, if an
 * UpdateCenter is on the object at hook time, on a repeating timer set by setClearTimePeriodic.
 */
package reusable.logic;

import com.badlogic.gdx.utils.Array;

import reusable.experimental.StageController;

/**For managing the bodies that are in contact with a specific GameObject.
 * If this is used we can manually stop the beginning of contacts in the CollisionListener class*/
public class ContactsObject {
	private GameObjectData obj;
	Array<GameObjectData> objsInContact = new Array<GameObjectData>();
	float clearTime;
	float clearTimePeriodic=-1f;
	
	public static ContactsObject get(GameObjectData obj){
		ContactsObject data = obj.getData(ContactsObject.class);
		// Creates and hooks a new instance on first use, so this never returns null.
		if(data==null) data = create(obj);
		return data;
	}

	public static ContactsObject create(GameObjectData obj) {
		ContactsObject data = new ContactsObject();
		data.hook(obj);
		return data;
	}

	public void hook(GameObjectData obj){
		this.obj = obj;
		obj.addData(ContactsObject.class, this);
		obj.addStateMessageListener(new GameObjectData.StateMessageListener(){
			@Override
			public void message(GameObjectData.StateMessage m) {
				if(m==GameObjectData.StateMessage.LEFT||m==GameObjectData.StateMessage.RESET){
					objsInContact.clear();
				}
				super.message(m);
			}
		});
		
		UpdateCenter uC = UpdateCenter.get(obj);
		if(uC!=null){
			uC.add(new Updatable(){
				@Override
				public void update(float delta) {
					// The timer only runs while clearTime is above zero; on crossing below zero it
					// clears the list and reloads clearTimePeriodic, so a period of 0.5 clears
					// about every half second and -1 stops it.
					if(clearTime>0){
						clearTime-=delta;
						if(clearTime<0){
							clearTime = clearTimePeriodic;
							objsInContact.clear();
						}
					}
					super.update(delta);
				}
			}	);
		}
	}
	
	public boolean addContact(GameObjectData value)
	{
		boolean added=true;
		// Returns false for an object already held, so callers can tell a new contact from a
		// repeat.
		if(!objsInContact.contains(value, true)) {
			objsInContact.add(value);
		}
		else added=false;
		return added;
	}

	public void removeContact(GameObjectData value) {
		objsInContact.removeValue(value, true);

	}

	public void collideAgain(CollisionListener collisionListener) {
		for (int i = 0; i < objsInContact.size; i++) {
			GameObjectData obj2 = objsInContact.get(i);
			// Objects off screen are dropped, and i-- revisits the slot the next element shifts
			// into; each listener is called in both directions.
			if(!obj2.isOnScreen()){
				removeContact(obj2);
				i--;
				continue;
			}
			collisionListener.collision(obj, obj2);
			collisionListener.collision(obj2, obj);
		}
	}
	
	public void collideAgain(StageController stageController) {
		for (int i = 0; i < objsInContact.size; i++) {
			GameObjectData obj2 = objsInContact.get(i);
			if(!obj2.isOnScreen()){
				removeContact(obj2);
				i--;
				continue;
			}
			Array<CollisionListener> collisionLis = stageController.getCollisionLis();
			for (int j = 0; j < collisionLis.size; j++) {
				collisionLis.get(j).collision(obj, obj2);
				collisionLis.get(j).collision(obj2, obj);
			}
		}
	}

	public boolean contains(GameObjectData data2) {
		return (objsInContact.contains(data2, true));
	}

	/**This can be -1 to never clear. Time set in seconds*/
	public void setClearTimePeriodic(float clearTimePeriodic) {
		this.clearTimePeriodic=clearTimePeriodic;
		clearTime=clearTimePeriodic;
	}
}
