/*
 * Wraps a Box2D body so game code can use positions and velocities in its own units, converted by
 * the shared worldRatio scale and a per-object position offset. hook ties the body to a
 * GameObjectData and reacts to its screen messages. The Updatable from getU must be ticked each
 * frame (hook with a StageController adds it) to apply pending activation, timed reactivation,
 * temporary restitution and position following. getPosition and getVelocity return reused vectors
 * that the next call overwrites.
 */
package reusable.logic;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.JointEdge;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.utils.Array;

import reusable.experimental.StageController;

/** The is the data that is used for characters that use the Box2D body data
 * to manage collision, movement etc.
 * 
 * When using this class the height and width of the body should be the same as the
 * main image in the object*/
public class BodyData {
	/**
	 * Shared by every instance: game units times this ratio give Box2D units, and Box2D values are
	 * divided by it on the way back.
	 */
	static Vector2 worldRatio = new Vector2(1, 1);
	static FixtureDef fixtureDef=new FixtureDef();
	
	private Vector2 recordedPositionOutsideScale=new Vector2(), offsetSetPosition=new Vector2();
	
	private Body attach;
	
	Vector2 velocityTemp=new Vector2();
	Body body;
	
	Updatable u=new Updatable() {
		@Override
		public void update(float delta) {
			// Activation requests are applied here, before the timers run, so a request made by a
			// timer below reaches the body on the next update.
			if (body.isActive() != requestChangeActive)
				body.setActive(requestChangeActive);
			// disactivateTime starts at 0, so the first update drops it below zero and requests
			// activation; a negative value leaves the timer idle.
			if(disactivateTime>=0) {
				disactivateTime-=delta;
				if(disactivateTime<0) requestChangeActive=true;
			}
			// Example: setRestitutionTemp(0.9f, 0.5f) at 1/60 s per update restores
			// regularRestitution after about half a second.
			if(restitutionRestore>=0) {
				restitutionRestore-=delta;
				if(restitutionRestore<0){
					setRestitution(regularRestitution);
				}
			}
			// Following keeps this body's own angle and only copies the position of the other
			// body.
			if(attach!=null){
				body.setTransform(attach.getPosition(), body.getAngle());
			}
		};
	};

	private float disactivateTime;
	private boolean requestChangeActive = false;
	Vector2 tempPosition=new Vector2();
	RevoluteJointDef def = new RevoluteJointDef();
	private GameObjectData obj;
	private float restitutionRestore = -1;
	private float regularRestitution;
	
	public BodyData(Body body) {
		this.body = body;
	}

	public static Vector2 getWorldRatio() {
		return worldRatio;
	}

	public void hook(GameObjectData obj){
		this.obj = obj;
		obj.setData(this, GameObjectData.Datas.PHYSICSBODY);
		// Box2D contact handlers can reach the game object through the body's user data.
		body.setUserData(obj);
		
		obj.addStateMessageListener(new GameObjectData.StateMessageListener(){
			@Override
			public void message(GameObjectData.StateMessage m) {
				switch(m){
				case ENTEREDSCREEN:
					body.setActive(true);
					// Setting the request too keeps the next update from switching the body off
					// again.
					requestChangeActive=true;
					body.setLinearVelocity(0, 0);
					break;
				case LEFT:
					// Moves the body far away, drops its joints and stops it, so nothing off
					// screen keeps colliding with it or pulling on it.
					body.setTransform(-999, -999, 0);
					Array<JointEdge> list = body.getJointList();
					for (int i = 0; i < list.size; i++) {
						body.getWorld().destroyJoint(list.get(i).joint);
					}
					body.setLinearVelocity(0, 0);
					setActive(false);
					break;
				default:
					break;
				}
				super.message(m);
			}
		});
	}
	
	public void hook(StageController controller){
		controller.addUpdatable(getU());
	}

	public GameObjectData getObj() {
		return obj;
	}

	public Body getBody() {
		return body;
	}

	public void setCollisionMask(short category, short collision) {
		Filter filterData = body.getFixtureList().get(0).getFilterData();
		// A negative argument leaves that filter field as it is, so category or mask values with
		// the top bit set cannot be applied here; only the first fixture changes.
		if (category >=0)
			filterData.categoryBits = category;
		if (collision >= 0)
			filterData.maskBits = collision;
		body.getFixtureList().get(0).setFilterData(filterData);
	}
	
	public short getCollisions(){
		Filter filterData = body.getFixtureList().get(0).getFilterData();
		return filterData.maskBits;
	}
	
	public short getCategory(){
		Filter filterData = body.getFixtureList().get(0).getFilterData();
		return filterData.categoryBits;
	}
	
	public static BodyData getBodyData(GameObjectData object){
		return (BodyData) object.getData(GameObjectData.Datas.PHYSICSBODY);
	}

	/**
	 * Example: with offset (2, 0) and ratio (0.5, 0.5), setPosition(10, 4) puts the body at (6,
	 * 2), and getPosition then returns (12, 4), offset included.
	 */
	public void setPosition(float x, float y) {
		recordedPositionOutsideScale.set(x,y);
		x+=offsetSetPosition.x;
		y+=offsetSetPosition.y;
		x*=worldRatio.x;
		y*=worldRatio.y;
		body.setTransform(x, y, body.getAngle());
	}

	public void setVelocity(float velX, float velY) {
		velX*=worldRatio.x;
		velY*=worldRatio.y;
		body.setLinearVelocity(velX, velY);
	}

	public Vector2 getVelocity() {
		// Velocity ignores the offset, so it is converted back by the ratio alone.
		velocityTemp.set(body.getLinearVelocity());
		velocityTemp.scl(1 / worldRatio.x, 1 / worldRatio.y);
		return velocityTemp;
	}
	
	public void setVelocity(Vector2 speed){
		setVelocity(speed.x, speed.y);
	}

	public void setSensor(boolean b) {
		body.getFixtureList().get(0).setSensor(b);
	}

	public void setPosition(Vector2 vector2) {
		setPosition(vector2.x, vector2.y);
	}

	public Updatable getU() {
		return u;
	}

	public void enableBody(boolean b) {
		requestChangeActive=b;
	}
	
	/**Activates or disactivates the body.*/
	public void setActive(boolean b){
		body.setActive(b);
		requestChangeActive=b;
	}

	public Vector2 getPosition() {
		Vector2 position = body.getPosition();
		tempPosition.set(position);
		tempPosition.scl(1 / worldRatio.x, 1 / worldRatio.y);
		return tempPosition;
	}
	
	public void setPositionAttach(Body attach){
		def.bodyA = attach;
		def.bodyB = body;
		def.upperAngle = 0;
		def.lowerAngle = 0;
		// The anchor on this body is the vector from this body to the attached one; the joint
		// definition is reused between calls.
		def.localAnchorB.set(attach.getPosition().sub(body.getPosition()));
		attach.getWorld().createJoint(def);
	}
	
	/**A negative parameter will make the disactivation never end. Time is in seconds*/
	public void disactivateTime(float imortalTime) {
		disactivateTime=imortalTime;
		// Takes effect on the next update, which switches the body off until the timer runs out.
		requestChangeActive=false;
	}

	public void invertSpeed() {
		body.setLinearVelocity(body.getLinearVelocity().scl(-1));
	}
	
	public void zeroGravity(){
		body.setGravityScale(0);
	}

	public void setPositionAttachSync(Body attach) {
		this.attach=attach;
	}

	public void setRegularRestitution(float regularRestitution) {
		this.regularRestitution=regularRestitution;
		setRestitution(regularRestitution);
	}
	
	public void setRestitutionTemp(float restitutionTemp, float restoreTime){
		this.restitutionRestore=restoreTime;
		setRestitution(restitutionTemp);
	}
	
	private void setRestitution(float restitution) {
		Array<Fixture> fixtureList = body.getFixtureList();
		for (int i = 0; i < fixtureList.size; i++) {
			Fixture fixture = fixtureList.get(i);
			fixture.setRestitution(restitution);
		}
	}

	public void setFriction(float friction) {
		Array<Fixture> fixtureList = body.getFixtureList();
		for (int i = 0; i < fixtureList.size; i++) {
			Fixture fixture = fixtureList.get(i);
			fixture.setFriction(friction);
		}
	}

	public void setVelocityY(float speed) {
		setVelocity(getVelocity().x, speed);
	}
	public void setVelocityX(float speed) {
		setVelocity(speed, getVelocity().y);
	}
	
	/**In terms of the real world positon in pixels*/
	public void addPositionX(float width) {
		Vector2 position = getPosition();
		position.x+=width;
		// getPosition holds the offset that setPosition adds again.
		position.sub(offsetSetPosition);
		setPosition(position);
	}

	public void setDensity(int i) {
		Array<Fixture> fixtureList = body.getFixtureList();
		for (int j = 0; j < fixtureList.size; j++) {
			Fixture fixture = fixtureList.get(j);
			fixture.setDensity(i);
		}
		// Mass is recomputed from the new densities; without this the body keeps its old mass.
		body.resetMassData();
	}
	
	public void setFixedRotation(boolean flag) {
		body.setFixedRotation(flag);
	}

	public boolean isActive() {
		return body.isActive();
	}

	public void disableSleep() {
		getBody().setSleepingAllowed(false);
		
	}

	public void enableSleep(boolean allowed) {
		getBody().setSleepingAllowed(allowed);
		
	}

	public static float distanceX(GameObjectData obj, GameObjectData obj2) {
		float x = BodyData.getBodyData(obj).getPosition().x;
		float x2 = BodyData.getBodyData(obj2).getPosition().x;
		return x-x2;
	}
	
	/**If we call this within a pre solve we can negate the contact*/
	public boolean canCollide(Fixture fixture) {
		// Applies the Box2D filter test both ways against this body's first fixture, ignoring
		// group index. Example: this category 0x0002, mask 0x0004 against other category 0x0004,
		// mask 0x0001: 0x0002 & 0x0001 is 0, so the result is false.
		boolean result = true;
		Filter filterData = fixture.getFilterData();
		short mask = filterData.maskBits;
		short categoryBits = filterData.categoryBits;
		Fixture fixture2 = body.getFixtureList().get(0);
		boolean collid1, collid2;
		if((fixture2.getFilterData().categoryBits & mask)!=0) collid1=true;
		else collid1=false;
		if((fixture2.getFilterData().maskBits & categoryBits)!=0) collid2=true;
		else collid2=false;
		result = collid1&&collid2;
		return result;
	}

	public void setGravityScale(float f) {
		body.setGravityScale(f);
	}

	public void setRotation(float f) {
		body.setTransform(body.getPosition(), f);
	}

	public Vector2 getOffsetSetPosition() {
		return offsetSetPosition;
	}

	public void setBody(Body body) {
		this.body = body;
		body.setUserData(obj);
	}

	public void applyImpulseToCenter(Vector2 temp) {
		applyImpulseToCenter(temp.x, temp.y);
	}
	
	Vector2 tempToImpulse = new Vector2();
	public void applyImpulseToCenter(float x, float y) {
		// The argument is scaled to Box2D units and by the mass, so it acts as a change of
		// velocity; it reuses tempPosition and so overwrites a vector returned earlier by
		// getPosition.
		tempPosition.set(x,y);
		tempPosition.scl(worldRatio);
		tempPosition.scl(body.getMass());
		body.applyLinearImpulse(tempPosition, body.getWorldCenter(), true);
	}

	public void setPositionY(float y) {
		// getPosition includes the offset that setPosition adds again, so the offset is removed
		// from x first.
		setPosition(getPosition().x - offsetSetPosition.x, y);
	}
}
