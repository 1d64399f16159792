package teltemex;

import prinonia.CollisionListenerBattleProj;
import prinonia.ProjectilData;

import reusable.experimental.StageController;
import reusable.logic.BodyData;
import reusable.logic.CollisionListener;
import reusable.logic.ContactsObject;
import reusable.logic.GameObjectData;
import reusable.logic.Updatable;

/**
 * Componente que se añade sobre un objeto si necesita realizar colisiones repetidas con el mismo objeto,
 * es decir, si tiene un sensor que debe poder impactar con un mismo objeto en forma recurrente.
 * Se le pasa un listener (o usa el del stage por defecto) y un periodo;
 * cada periodo se vuelven a registrar las colisiones.
 */
public class BodyCollisionReseter {

    float currentWait;
    float periodCollisionReset;

    private GameObjectData obj;
    CollisionListener collisionListener;

    /**
     * The timer only counts down while a positive period is set and the body is active. A period
     * of 0 disables resetting.
     */
    Updatable u = new Updatable() {
        @Override
        public void update(float delta) {
            if(periodCollisionReset>0&&bodyData.getBody().isActive()){
                currentWait-=delta;
                if(currentWait<=0){
                    // The timer restarts at a full period instead of carrying the overshoot. A
                    // long frame therefore delays the next reset.
                    currentWait=periodCollisionReset;
                    collisionReset();
                }
            }
            super.update(delta);
        }
    };


    private BodyData bodyData;
    /**
     * This is static, so the last create call decides which stage every instance falls back to.
     */
    private static StageController stageController;

    public static BodyCollisionReseter get (GameObjectData obj){
        return obj.getData(BodyCollisionReseter.class);
    }
    public static BodyCollisionReseter create (GameObjectData obj, StageController stage,CollisionListenerBattleProj listener){
        // This overwrites the shared stage for all existing reseters.
        stageController=stage;

        BodyCollisionReseter data =new BodyCollisionReseter();
        data.collisionListener=listener;
        stage.addUpdatable(data.u);
        data.hook(obj);
        // The body data is read after hook, so obj must already carry its BodyData when create is
        // called.
        data.bodyData = BodyData.getBodyData(obj);
        return data;
    }
    public void hook(GameObjectData obj) {
        this.obj=obj;

        obj.addData(BodyCollisionReseter.class,this);
    }

    public void setPeriodCollisionReset(float periodCollisionReset) {
        this.periodCollisionReset = periodCollisionReset;
        // The first reset happens one full period after this call, not immediately.
        currentWait=periodCollisionReset;
    }
    public void setCollisionListener(CollisionListener collisionListener) {
        this.collisionListener = collisionListener;
    }


    /**
     * A null listener makes collisionReset replay contacts through the stage.
     */
    public static BodyCollisionReseter create(GameObjectData objProj, StageController stage) {
        return create(objProj,stage,null);
    }

    /**
     * The collided set is cleared before contacts are replayed, so the replayed contacts count as
     * new hits.
     */
    public void collisionReset() {
        if(collisionListener==null) {
            ProjectilData.getProjectilData(obj).clearCollided();
            // se vuelven a lanzar las colisiones con los contactos actuales
        ContactsObject.get(obj).collideAgain(stageController);
    }else{
            ProjectilData.getProjectilData(obj).clearCollided();
            ContactsObject.get(obj).collideAgain(collisionListener);
        }
    }
}
