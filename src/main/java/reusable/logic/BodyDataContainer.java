package reusable.logic;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;

/**A reference container to a bunch of body datas
 * that we have going on*/
public class BodyDataContainer {
	BodyData currentColision;

	Array<BodyData> bodyDatas = new Array<BodyData>();
	
	
	public static BodyDataContainer get(GameObjectData obj){
		return obj.getData(BodyDataContainer.class);
	}

	public static BodyDataContainer create(GameObjectData obj) {
		BodyDataContainer data = new BodyDataContainer();
		data.hook(obj);
		return data;
	}

	/**
	 * The object's main physics body, if present, becomes the first entry.
	 */
	public void hook(GameObjectData obj){
		BodyData bodyData = BodyData.getBodyData(obj);
		if(bodyData!=null){
		bodyDatas.add(bodyData);
		}
		obj.addData(BodyDataContainer.class, this);
	}
	
	public void add(BodyData value){
		bodyDatas.add(value);
	}

	public BodyData getCurrentColision() {
		return currentColision;
	}

	public void setCurrentColision(BodyData currentColision) {
		this.currentColision = currentColision;
	}

	/**
	 * Compares by identity; if no entry matches, the previous current collision stays.
	 */
	public void setCurrentColision(Body body) {
		for (int i = 0; i < bodyDatas.size; i++) {
			BodyData bodyData = bodyDatas.get(i);
			if(bodyData.getBody()==body){
				setCurrentColision(bodyData);
				break;
			}
		}
	}

	/**Marks the body data belonging to the given body as the current collision
	 * of the object, if the object has a container*/
	public static void currentCollision(Body body, GameObjectData data) {
		BodyDataContainer bodyDataContainer = BodyDataContainer.get(data);
		if(bodyDataContainer!=null) bodyDataContainer.setCurrentColision(body);
	}

	public Array<BodyData> getBodyDatas() {
		return bodyDatas;
	}
}
