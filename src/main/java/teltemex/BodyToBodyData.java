/*
 * Makes a set of other bodies follow this object's body at fixed offsets. add stores each body and
 * its offset at the same index in two parallel arrays. hook registers the component on the object
 * and adds an updatable to the object's UpdateCenter. On each update, that updatable moves every
 * stored body to the owner's position plus its offset.
 */
package teltemex;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import reusable.logic.BodyData;
import reusable.logic.GameObjectData;
import reusable.logic.Updatable;
import reusable.logic.UpdateCenter;

/**
 * un BodyData in cuentra la posicion del otro BodyData
 */

public class BodyToBodyData {

    public static BodyToBodyData get(GameObjectData obj) {
        return obj.getData(BodyToBodyData.class);
    }
    Array<BodyData> bodyDatas = new Array<>();


    Array<Vector2> distances=new Array<>();
    private BodyData bodyData;

    public void add(BodyData value,int x,int y){
        bodyDatas.add(value);
        distances.add(new Vector2(x,y));
    }

    public static BodyToBodyData create(GameObjectData obj) {
        BodyToBodyData data = new BodyToBodyData();
        data.hook(obj);
        return data;
    }

    public void hook(GameObjectData obj) {
        obj.addData(BodyToBodyData.class,this);
        bodyData = BodyData.getBodyData(obj);
        UpdateCenter.get(obj).add(new Updatable() {
            @Override
            public void update(float delta) {
                for (int i = 0; i < bodyDatas.size; i++) {
                    Vector2 distance = distances.get(i);
                    // With an offset of (10,5) and the owner at (100,200), the follower is placed
                    // at (110,205).
                    bodyDatas.get(i).setPosition(bodyData.getPosition().add(distance));
                }
                super.update(delta);
            }
        });

    }

}
