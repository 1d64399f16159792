/*
 * Builds a resource bar from two sprites of one texture: a black back and a green bar drawn over
 * it, grouped so they move and hide together. A ResourceToActorDeform scales the bar's width to
 * the resource's ratio, and the show/hide activatable toggles the group's visibility. Binding to a
 * game object makes the bar follow the object's body, and adds or removes the bar and its
 * updatables as the object enters the screen, leaves it or reaches zero hp. Binding to a parent
 * group instead places the bar there without following anything.
 */
package reusable.experimental;

import prinonia.BattleActor;
import prinonia.BattleActor.BattleActorListener;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.SnapshotArray;

import reusable.logic.Activatable;
import reusable.logic.Activatable.ActivatableListener;
import reusable.logic.BodyData;
import reusable.logic.GameObjectData;
import reusable.logic.GameObjectData.StateMessage;
import reusable.logic.GameObjectData.StateMessageListener;
import reusable.logic.Resource;

public class ResourceBar {
	Group group = new Group();
	private Activatable showHide = new Activatable();

	public ResourceBar(Resource res, String textureName) {
		getShowHide().addListener(new ActivatableListener() {
			public void activate(boolean activate) {
				group.setVisible(activate);
				super.activate(activate);
			}
		});
		this.res = res;
		barSpriteActor = AssetManagerMaster.getInstance().getSpriteActor(
				textureName);
		barSpriteActor.setColor(new Color(0.5f, 0.8f, 0.5f, 1));
		back = AssetManagerMaster.getInstance().getSpriteActor(textureName);
		back.setColor(new Color(0, 0, 0, 1));
		// The back is added first, so the bar, added after it, draws on top.
		group.addActor(back);
		deform = new ResourceToActorDeform(barSpriteActor, res);
		group.addActor(barSpriteActor);
	}

	public Group getGroup() {
		return group;
	}

	Resource res;
	private SpriteActor barSpriteActor;
	private SpriteActor back;
	private ResourceToActorDeform deform;

	/**
	 * The group and the deform updatable reach the controller only on ENTEREDSCREEN, so the bar
	 * stays off the stage until that message arrives.
	 */
	public void bind(GameObjectData obj, final StageController controller) {
		ActorToBodyBind bind;
		// The body binding stops with the bar on hpZero and LEFT, and starts again on
		// ENTEREDSCREEN.
		controller.addUpdatable(bind = new ActorToBodyBind(group, BodyData
				.getBodyData(obj).getBody()));

		BattleActor.getBattleActor(obj).addListener(
				new BattleActorListener() {
					@Override
					public void hpZero(BattleActor actor) {
						group.remove();
						controller.removeUpdatable(deform.getUpdatable());
						controller.removeUpdatable(bind);
						super.hpZero(actor);
					}
				});

		obj.addStateMessageListener(new StateMessageListener() {
			public void message(StateMessage m) {
				if(m == StateMessage.ENTEREDSCREEN){
					controller.addActor(group);
					controller.addUpdatable(deform.getUpdatable());
					controller.addUpdatable(bind);
				}
				if (m == StateMessage.LEFT) {
					group.remove();
					controller.removeUpdatable(deform.getUpdatable());
					controller.removeUpdatable(bind);
				}

				super.message(m);
			}
		});

	}

	private void bind(Group parent) {
		parent.addActor(group);
	}

	public void bind(Group parent, StageController control) {
		bind(parent);
		control.addUpdatable(deform.getUpdatable());
	}

	public ResourceToActorDeform getDeform() {
		return deform;
	}

	/**
	 * Shifts each child inside the group and leaves the group's own position unchanged.
	 */
	public void moveInnerPosition(int x, int y) {
		SnapshotArray<Actor> children = group.getChildren();
		for (int k = 0; k < children.size; k++) {
			Actor actor = children.get(k);
			actor.setPosition(actor.getX() + x, actor.getY() + y);
		}
	}

	public SpriteActor getBarSpriteActor() {
		return barSpriteActor;
	}

	public Activatable getShowHide() {
		return showHide;
	}

	public void setFullScaleX(float innerMax) {
		deform.setFullScaleX(innerMax);
		// Border is how much wider the back is than the bar. With a bar of 100, a back of 104 and
		// innerMax 1.5, the ideal width is 154, so the back scales by 154/104.
		float border = -barSpriteActor.getWidth() + back.getWidth();
		float idealSize = barSpriteActor.getWidth() * innerMax + border;
		back.setScaleX(idealSize / back.getWidth());
	}

	public void addBorder(int border) {
		// The back grows by border on every side and is offset by the same amount; its scale is
		// then recomputed so the frame still fits the full bar.
		back.setSize(barSpriteActor.getWidth() + border * 2,
				barSpriteActor.getHeight() + border * 2);
		back.setPosition(barSpriteActor.getX() - border,
				barSpriteActor.getY() - border);
		setFullScaleX(deform.getFullScaleX());
	}

	public void setHeight(int height) {
		barSpriteActor.setHeight(height);
		// Both get the same height, which drops any vertical border added by addBorder.
		back.setHeight(height);
	}

	public void setFullWidth(int fullWidth) {
		// Converts a pixel width into a scale of the unscaled bar: 200 over a bar width of 50
		// gives 4.
		setFullScaleX(fullWidth / barSpriteActor.getWidth());
	}

	public void hideBack() {
		back.setVisible(false);
	}

	public SpriteActor getBack() {
		return back;
	}

	public void setResource(Resource res) {
		deform.setRes(res);
	}

	public void skipSmoothness() {
		deform.skipSmooth();
	}

}
