/*
 * Animates a stage's orthographic camera through a hidden actor. Whenever the stage draws that
 * actor, the actor's position and x scale are copied into the camera position and zoom. As a
 * result, scene2d actions on the actor move and zoom the camera.
 */
package reusable.experimental;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import reusable.logic.Updatable;

public class CameraControl {

	OrthographicCamera camera;
	float speed;
	Actor cameraActor= new Actor()
	{
		public void draw(Batch batch, float parentAlpha){
			camera.position.x=getX();
			camera.position.y=getY();
			camera.zoom=getScaleX();
		}
		
	};
	float targetZoom;

	public CameraControl(StageController stageController) {
		camera=(OrthographicCamera) stageController.getStage().getCamera();
		stageController.addActor(cameraActor );
		stageController.addUpdatable( new Updatable(){
			@Override
			public void update(float deltaTime) {
				super.update(deltaTime);
			}
		});
	}

	
	/**
	 * From scale 1 with zoom 0.25, the camera zoom goes to 0.75 over 0.2 s, holds for delay, then
	 * returns to 1 over 0.2 s.
	 */
	public void zoom(float zoom, float delay) {
		cameraActor.addAction(Actions.sequence(
				Actions.scaleBy(-zoom, -zoom, .2f),
				Actions.delay(delay),
				Actions.scaleTo(1, 1, .2f)
				));
		
	}

	public void zoomIn(float zoomVariation ,float time, float delay) {
		cameraActor.addAction(Actions.sequence(
				Actions.delay(delay),
				Actions.scaleBy(-zoomVariation, -zoomVariation, time )
				));
		
	}
	public void zoom1(float time, float delay) {
		cameraActor.addAction(Actions.sequence(
				Actions.delay(delay),
				Actions.scaleTo(1, 1, time )
				));
		
	}

	/**
	 * Copies the camera into the actor; otherwise the next draw overwrites a camera moved
	 * elsewhere with stale actor values.
	 */
	public void resetActor() {
		cameraActor.setPosition(camera.position.x, camera.position.y);
		cameraActor.setScale(camera.zoom);
		
	}

}
