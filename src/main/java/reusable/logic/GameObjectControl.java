/*
 * Keeps game objects in two pools keyed by type and id, one for active objects and one for
 * inactive ones, and builds or reuses objects on request. The constructor links the pools: taking
 * an object out of the inactive pool inserts it into the active one. Inserting into the inactive
 * pool, as RemovalControl.remove does, takes it out of the active one. getObject reuses an
 * inactive object first and otherwise asks the registered implementations in order. createObject
 * builds a new object and attaches its components, and the sized overload also gives it a physics
 * body that starts disabled.
 */
package reusable.logic;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;

import reusable.experimental.ActorToBodyBind;
import reusable.experimental.ActorToObject;
import reusable.experimental.StageController;

import renreVia.ProjTweenCallbacks;
import renreVia.TweenObjectModule;

public class GameObjectControl
{

	
	Reutilisables innactiveObjects = new Reutilisables();
	Reutilisables activeObjects = new Reutilisables();
	Array<GameObjectControlImplementation> implementations = new Array<GameObjectControlImplementation>();
	
	StageController control;
	
	public GameObjectControl(StageController control)
	{
		this.control = control;
		// Without this link, removal would leave objects in the active pool, and reused objects
		// would not reappear there.
		innactiveObjects.createMirror(activeObjects);
	}
	
	
	
	public void addImplementation(GameObjectControlImplementation value)
	{
		implementations.add(value);
		// The implementation gets a back-reference so its newObject can reach this control, for
		// example to call createObject.
		value.setGameObjectControl(this);
	}
	

	public Reutilisables getActive()
	{
		return activeObjects;
	}

	public Reutilisables getInnactiveObjects()
	{
		return innactiveObjects;
	}

	
	public GameObjectData createObject(int type, int id)
	{
		GameObjectData obj = new GameObjectData();
		ProjTweenCallbacks tweenCallbacks = new ProjTweenCallbacks();
		tweenCallbacks.hook(obj);
		// The object enters the active pool at once, so active-pool listeners such as
		// GameObjectControlActiveHolder see it before its components are attached.
		activeObjects.insert(type, id, obj);
		obj.setId(id);
		obj.setType(type);
		// RemovalControl.hook copies the object's type when it runs, so setType above must come
		// first. Its updatable is registered with the stage so a timed removal can count down.
		RemovalControl removal = new RemovalControl();
		removal.hook(obj);
		removal.setReutilisables(innactiveObjects);
		control.addUpdatable(removal.getU());
		UpdateCenter.create(obj, control);
		ContactsObject.create(obj);
		return obj;
	}

	public GameObjectData createObject(int type, int id, float width, float height)
	{
		GameObjectData obj = createObject( type, id);
		// The body size is the requested width and height scaled per axis by BodyData.worldRatio.
		Body box = control.getBox(BodyData.worldRatio.x * width, BodyData.worldRatio.y * height);
		box.setBullet(true);
		BodyData bodyData = new BodyData(box);
		// The body is parked at (100, 150) and disabled both in the physics world and in BodyData,
		// so it neither moves nor collides until something activates it.
		box.setTransform(100, 150, 0);
		bodyData.hook(obj);
		bodyData.hook(control);

		box.setActive(false);
		bodyData.setActive(false);
		
		TweenObjectModule tweenObjectModule = new TweenObjectModule();
		tweenObjectModule.hook(obj);
		return obj;
	}
	
	/**
	 * The base newObject returns null, which getObject reads as "cannot build this type/id" before
	 * moving on to the next implementation.
	 */
	public static class GameObjectControlImplementation
	{
		protected GameObjectControl gameObjectControl;

		public GameObjectData newObject(int type, int id)
		{
			return null;
		}

		public void setGameObjectControl(GameObjectControl gameObjectControl)
		{
			this.gameObjectControl = gameObjectControl;
		}
	}

	public ActorToBodyBind bindActor(GameObjectData obj, Actor actor)
	{
		return bindActor(obj, actor,
 control.getStage().getRoot());
	}

	public ActorToBodyBind bindActor(GameObjectData obj, Actor actor, Group parent)
	{
		ActorToObject actorData = new ActorToObject(control,actor, parent);
		actorData.hook(obj);
		// The object needs a hooked BodyData, as the sized createObject gives it. The bind is
		// registered as an updatable so it runs every frame.
		ActorToBodyBind actorToBodyBind = new ActorToBodyBind(actor, BodyData.getBodyData(obj).getBody());
		actorToBodyBind.hook(obj);
		control.addUpdatable(actorToBodyBind);
		return actorToBodyBind;
	}

	
	public GameObjectData getInnactiveObject(int type, int id)
	{
		// get pops the object from the inactive pool, and the mirror listener then inserts it into
		// the active pool, before it is marked active. The result is null when no inactive object
		// exists for that pair.
		GameObjectData object = (GameObjectData) innactiveObjects.get(type, id);
		if (object != null)
		{
			object.setActive(true);
		}
		return object;
	}

	public GameObjectData getObject(Enum e, int id)
	{
		// The enum overloads key by ordinal, so reordering enum constants changes which pool
		// entries they address.
		return getObject(e.ordinal(), id);
	}

	public GameObjectData getObject(Enum e, Enum e2)
	{
		return getObject(e.ordinal(), e2.ordinal());
	}
	
	/**
	 * Reuses an inactive object if one exists, otherwise asks the implementations for a new one.
	 * May return null.
	 */
	public GameObjectData getObject( int type, int id)
	{
		// Only the first implementation that returns non-null is used. If it already went through
		// createObject, it is in the active pool, and insert skips it by identity without firing
		// listeners again.
		GameObjectData inactiveObject = getInnactiveObject(type, id);
		if ( inactiveObject == null)
		{
			GameObjectData newObject = null;
			for (int i = 0; i < implementations.size; i++)
			{
				GameObjectControlImplementation gameObjectControlImplementation = implementations.get(i);
				GameObjectData created = gameObjectControlImplementation.newObject( type, id);
				if ( created != null)
				{
					newObject = created;
					break;
				}
			}
			if ( newObject != null)
			{
				activeObjects.insert( type, id, newObject);
			}
			return newObject;
		}
		else
		{
			return inactiveObject;
		}
			
	}


	public void removeActiveOfType(int type)
	{
		// The inner while loop depends on remove() shrinking the array. remove() inserts the
		// object into the inactive pool, whose mirror listener removes it from this active array.
		IntMap<Array<Object>> intMap = activeObjects.get(type);
		if ( intMap != null)
		{
			IntMap.Keys it = intMap.keys();
			while (it.hasNext)
			{
				int next = it.next();
				Array<Object> array = intMap.get(next);
				while ( array.size > 0)
				{
					GameObjectData object = (GameObjectData) array.get(0);
					RemovalControl removalControl = RemovalControl.get(object);
					removalControl.remove();
				}
			}
		}
	}



	public StageController getControl()
	{
		return control;
	}



	public void removeActiveOfType(Enum type)
	{
		removeActiveOfType(type.ordinal());
	}

}
