/*
 * Routes Box2D contacts straight from the world's contact listener to the stage's collision
 * listeners. install takes the world and the listener array from the stage and replaces the
 * world's contact listener. On contact begin and end, it reads each body's user data as
 * GameObjectData. Only when both bodies carry data does it notify every listener, once with each
 * object as the first argument. preSolve and postSolve do nothing.
 */
package teltemex;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import reusable.experimental.StageController;
import reusable.logic.BodyDataContainer;
import reusable.logic.CollisionListener;
import reusable.logic.GameObjectData;

/**
 * registro de colisiones directamente desde el ContactListener del mundo
 */

public class CollisionDetectionAsync {

    private Array<CollisionListener> collisionLis;

    private World world;

    public void install(StageController stage){
        world = stage.getWorld();
        // The array is read on every contact and its size is checked each time, so its contents
        // are not fixed at install.
        collisionLis = stage.getCollisionLis();
        world.setContactListener(new ContactListener() {
            @Override
            public void beginContact(Contact contact) {
                Fixture fixtureA = contact.getFixtureA();
                Fixture fixtureB = contact.getFixtureB();
                Body bodyA = fixtureA.getBody();
                Body bodyB = fixtureB.getBody();

                // Obtener GameObjectData de ambos bodies
                GameObjectData dataA = (GameObjectData) bodyA.getUserData();
                // The cast assumes any user data is a GameObjectData. Bodies with no user data are
                // skipped by the null check below.
                GameObjectData dataB = (GameObjectData) bodyB.getUserData();

                if (dataA != null&&dataB!=null) {
                    // The current collision is recorded for both bodies before any listener is
                    // called.
                    BodyDataContainer.currentCollision(bodyA,dataA);
                    BodyDataContainer.currentCollision(bodyB,dataB);
                    // Ejecutar el collisionListener
                    for (int i = 0; i < collisionLis.size; i++) {
                        collisionLis.get(i).collision(dataA,dataB);
                        // Each listener gets the pair in both orders, so it can handle only the
                        // case where its own object comes first. A listener that reacts to both
                        // orders runs twice for one contact.
                        collisionLis.get(i).collision(dataB,dataA);
                    }
                }
            }

            @Override
            public void endContact(Contact contact) {
                Fixture fixtureA = contact.getFixtureA();
                Fixture fixtureB = contact.getFixtureB();
                Body bodyA = fixtureA.getBody();
                Body bodyB = fixtureB.getBody();

                GameObjectData dataA = (GameObjectData) bodyA.getUserData();
                GameObjectData dataB = (GameObjectData) bodyB.getUserData();

                // Unlike beginContact, nothing is recorded through BodyDataContainer here; only
                // the listeners are told.
                if (dataA != null&&dataB!=null) {
                    // Ejecutar el collisionListener
                    for (int i = 0; i < collisionLis.size; i++) {
                        collisionLis.get(i).endCollision(dataA,dataB);
                        collisionLis.get(i).endCollision(dataB,dataA);
                    }
                }

            }

            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {

            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {

            }
        });

    }
}
