package reusable.logic;

/**Defines basic callbacks what to do when there is a collision*/
public class CollisionListener {
	
	/**Called when e collides with c.*/
	public void collision(GameObjectData e, GameObjectData c){
		
	}
	
	public void endCollision(GameObjectData e, GameObjectData c){
		
	}
}
