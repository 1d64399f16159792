/*
 * Decides each frame whether the user object's body stands on something, by querying the physics
 * world in a thin box just under the body. The constructor registers an updatable on the stage
 * that clears canJump and runs an AABB query. The query callback sets canJump when it meets a
 * non-sensor fixture of another body that the user's BodyData can collide with; it also stores
 * that fixture's category bits and notifies the listeners. Width and height start at zero, so
 * setWidth and setHeight must be called before the box has any size.
 */
package teltemex;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import reusable.experimental.StageController;
import reusable.logic.BodyData;
import reusable.logic.GameObjectData;
import reusable.logic.Updatable;

/**
 * tiene listener para que tenga algo que hacer...
 */
public class JumpCheckQuery {
    protected float width;
    private int height;
    private boolean canJump;
    private short categoryBitsFixtureToJump;

    public JumpCheckQuery(final StageController stage, final GameObjectData user){
        final World world = stage.getWorld();
        final QueryCallback call = new QueryCallback() {
            @Override
            public boolean reportFixture(Fixture fixture) {
                BodyData bodyDataHero = BodyData.getBodyData(user);
               if(fixture.getBody()!= bodyDataHero.getBody()&&!fixture.isSensor()) {
                   if(bodyDataHero.canCollide(fixture)) {
                       categoryBitsFixtureToJump = fixture.getFilterData().categoryBits;
                       for (int i = 0; i < listeners.size; i++) {
                           // Listeners are called only while the body's vertical velocity is under
                           // 100, but canJump is set either way.
                           if (bodyDataHero.getVelocity().y < 100) {
                               // Here "this" is the QueryCallback, not the JumpCheckQuery.
                               listeners.get(i).canJump(this);
                           }
                       }
                       canJump = true;

                       // Returning false ends the query at the first matching fixture; returning
                       // true keeps it searching.
                       return false;
                   }
               }
                return true;
            }
        };

        stage.addUpdatable(new Updatable() {
            @Override
            public void update(float delta) {
                canJump=false;
                BodyData bodyDataHero = BodyData.getBodyData(user);
                // The box is width wide and centred on the body, spanning from height/2 to
                // height/2+10 below its centre, each scaled by the world ratio. height/2 is
                // integer division, so a height of 15 gives 7.
                Body body = bodyDataHero.getBody();


                // zona justo debajo del body
                world.QueryAABB( call
                        ,
                        body.getPosition().x-width* BodyData.getWorldRatio().x/2,
                        body.getPosition().y-(height/2+10)* BodyData.getWorldRatio().y,
                        body.getPosition().x+width* BodyData.getWorldRatio().x/2,
                        body.getPosition().y-height/2* BodyData.getWorldRatio().y
                );
                super.update(delta);
            }
        });
    }
    private Array<JumpCheckQueryLis> listeners=new Array<>();

    public void addListener(JumpCheckQueryLis lis){
        listeners.add(lis);
    };
    public boolean canJump(){
        return canJump;
    }
    /**
     * Listener base class with an empty canJump, so subclasses override only what they use.
     */
    public static class JumpCheckQueryLis{
         public void canJump(QueryCallback queryCallback) {
        }
    }

    public void setHeight(int height) {
        this.height=height;
    }
public void setWidth(float width) {
        this.width=width;
    }

    public short getCategoryBitsFixtureToJump() {
        return categoryBitsFixtureToJump;
    }
}
