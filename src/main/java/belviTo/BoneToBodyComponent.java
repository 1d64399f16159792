/*
 * Attaches to a game object and hands out pooled BoneToBody links that tie another object or a
 * body to a named bone. create builds the component and calls hook, which stores the owner, looks
 * up its BoneActor and registers the component on the owner under its class, so get can find it
 * later. Every add method draws a link from the pool and gives it a back reference to this
 * component and the owner. The Perm variants then call setBreakOnLeft(false). free hands a link
 * back to the pool.
 */
package belviTo;

import com.badlogic.gdx.utils.Pool;

import reusable.logic.BodyData;
import reusable.logic.GameObjectData;

/**
 * esta clase tiene logica que une el controlador de body con el de BoneActor
 */
public class BoneToBodyComponent {

    private BoneActor boneActor;
    private GameObjectData obj;


    /**
     * The pool calls newObject only when it holds no freed instance, so links returned through
     * free are handed out again by later obtain calls.
     */
    Pool<BoneToBody> poolBoneToBody =new Pool<BoneToBody>() {
        @Override
        protected BoneToBody newObject() {
            return new BoneToBody();
        }
    };
    /**
     *
     * @param objBound el object que quiero que vincule con animacion
     * @param boneName nombre del hueso
     */

    public BoneToBody addObjectTemp(GameObjectData objBound,String boneName){
        BoneToBody boneToBody = poolBoneToBody.obtain();
        boneToBody.setBoneToBodyComponent(this);
        // obj is the owner stored by hook, so hook must have run before any add method or the
        // owner passed here is null.
        boneToBody.set(obj,objBound,boneName);
        return boneToBody;
    }
    public BoneToBody addObjectPerm(GameObjectData objBound,String boneName){
        BoneToBody  boneToBody = addObjectTemp(objBound, boneName);
        boneToBody.setBreakOnLeft(false);
        return boneToBody;
    }
    public void addObject(GameObjectData objBound,String boneName, float time){
        BoneToBody  boneToBody = addObjectTemp(objBound, boneName);
        // This variant does not return the link to the caller.
        boneToBody.timeToBreak(time);
    }

    public BoneToBody addObjectTemp(BodyData body, BoneActor boneActor, String boneName){
        BoneToBody boneToBody = poolBoneToBody.obtain();
        boneToBody.setBoneToBodyComponent(this);
        boneToBody.setObjBone(obj);
        // The boneActor parameter shadows the field, so the actor passed in is used, not the one
        // looked up in hook.
        boneToBody.set(boneActor,body,boneName);
         return boneToBody;
    }
    public BoneToBody addObjectPerm(BodyData body, BoneActor boneActor,String boneName){
        BoneToBody boneToBody = addObjectTemp(body, boneActor, boneName);
        boneToBody.setBreakOnLeft(false);
        return boneToBody;
    }


    public static BoneToBodyComponent get(GameObjectData obj){
        return obj.getData(BoneToBodyComponent.class);
    }

    public static BoneToBodyComponent create(GameObjectData obj){
       BoneToBodyComponent data =new BoneToBodyComponent();
       data.hook(obj);
       return  data;
    }
    public void hook(GameObjectData obj){
        this.obj=obj;
        this.boneActor=BoneActor.get(obj);
        // Registering under the class key is what the static get reads back.
        obj.addData(BoneToBodyComponent.class,this);
    }

    public void free(BoneToBody boneToBody){
        poolBoneToBody.free(boneToBody);
    }
}
