package teltemex;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import reusable.experimental.StageController;
import reusable.experimental.StageController.StageControllerLis;
import reusable.logic.BodyDataContainer;
import reusable.logic.CollisionListener;
import reusable.logic.GameObjectData;

/**
 * registro de colisiones despues del paso del mundo: the contacts are noted during world.step and
 * the collision listeners are called after it, so they may create and destroy bodies.
 */
public class CollisionDetectionSync {

    private Array<CollisionListener> collisionLis;

    private World world;

    /**
     * One noted contact. Box2D reuses its Contact objects, so the bodies and their data are kept
     * instead.
     */
    static class ContactNote {
        boolean begin;
        Body bodyA;
        Body bodyB;
        GameObjectData dataA;
        GameObjectData dataB;
    }

    /**
     * Filled during world.step and emptied by deliver. Notes keep the order Box2D reported them
     * in.
     */
    private Array<ContactNote> notes = new Array<ContactNote>();

    /**
     * Replaces any contact listener the world already has, like CollisionDetectionAsync, and
     * delivers the noted contacts in the order they happened after every world step.
     */
    public void install(StageController stage){
        world = stage.getWorld();
        collisionLis = stage.getCollisionLis();
        world.setContactListener(new ContactListener() {
            @Override
            public void beginContact(Contact contact) {
                note(contact, true);
            }

            @Override
            public void endContact(Contact contact) {
                note(contact, false);
            }

            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {

            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {

            }
        });
        stage.addListener(new StageControllerLis() {
            @Override
            public void afterWorldStep() {
                deliver();
            }
        });
    }

    /**
     * Runs inside world.step while the world is locked, so it only records. Bodies are created or
     * destroyed in deliver.
     */
    private void note(Contact contact, boolean begin){
        Body bodyA = contact.getFixtureA().getBody();
        Body bodyB = contact.getFixtureB().getBody();
        GameObjectData dataA = (GameObjectData) bodyA.getUserData();
        GameObjectData dataB = (GameObjectData) bodyB.getUserData();
        // Bodies without GameObjectData are ignored, as in CollisionDetectionAsync.
        if (dataA != null && dataB != null) {
            ContactNote contactNote = new ContactNote();
            contactNote.begin = begin;
            contactNote.bodyA = bodyA;
            contactNote.bodyB = bodyB;
            contactNote.dataA = dataA;
            contactNote.dataB = dataB;
            notes.add(contactNote);
        }
    }

    private void deliver(){
        for (int n = 0; n < notes.size; n++) {
            ContactNote c = notes.get(n);
            // Only begins set each body's current collision; ends leave it as it is.
            if (c.begin) {
                BodyDataContainer.currentCollision(c.bodyA, c.dataA);
                BodyDataContainer.currentCollision(c.bodyB, c.dataB);
            }
            for (int i = 0; i < collisionLis.size; i++) {
                // Every pair is heard twice, once from each side, so a listener only needs to
                // check its first argument.
                if (c.begin) {
                    collisionLis.get(i).collision(c.dataA, c.dataB);
                    collisionLis.get(i).collision(c.dataB, c.dataA);
                } else {
                    collisionLis.get(i).endCollision(c.dataA, c.dataB);
                    collisionLis.get(i).endCollision(c.dataB, c.dataA);
                }
            }
        }
        // Emptied only after every note has been delivered, so each contact is heard once.
        notes.clear();
    }
}
