/*
 * Stores camera zoom settings for a projectile's impact and plays them on the stage's
 * CameraControl: onImpact zooms in, then queues zoom1 with the return value. The zoomImpact flag
 * is only stored here; it is set by setZoomImpact or zoomSimple and cleared when the object
 * leaves.
 */
package prinonia;

import reusable.experimental.CameraControl;
import reusable.experimental.StageController;
import reusable.logic.GameObjectData;

public class ZoomProjImpact {
	float zoomTime;
	boolean zoomImpact = false;
	float zoomAmount;
	float zoomBack;
	float zoomKeep;
	/**
	 * Only create(StageController) sets this, so onImpact needs an instance built by create.
	 */
	private CameraControl camera;

	public void onImpact() {

		camera.zoomIn(zoomAmount, zoomTime, 0);
		// The second argument adds the keep time to the zoom time, so zoomSimple's values give 0.1
		// + 0.03 = 0.13.
		camera.zoom1(zoomBack, zoomKeep + zoomTime);

	}

	public void setZoomImpact(boolean zoomImpact) {
		this.zoomImpact = zoomImpact;
	}

	public void setZoomKeep(float zoomKeep) {
		this.zoomKeep = zoomKeep;
	}

	public void setTimeToZoom(float timeToZoom) {
		this.zoomTime = timeToZoom;
	}

	public void setZoomAmount(float zoomAmount) {
		this.zoomAmount = zoomAmount;
	}

	public void setZoomBack(float zoomBack) {
		this.zoomBack = zoomBack;
	}

	public static ZoomProjImpact get(GameObjectData obj) {
		return obj.getData(ZoomProjImpact.class);
	}

	public static ZoomProjImpact create(StageController stageController) {
		ZoomProjImpact data = new ZoomProjImpact();
		data.camera = stageController.getCameraControl();
		return data;
	}

	public static ZoomProjImpact create(GameObjectData obj, StageController control) {
		ZoomProjImpact data = create(control);
		data.hook(obj);
		return data;
	}

	public void hook(GameObjectData obj) {

		obj.addStateMessageListener(new GameObjectData.StateMessageListener() {
			@Override
			public void message(GameObjectData.StateMessage stateMessage) {
				if (stateMessage == GameObjectData.StateMessage.LEFT) {
					// A reused object must be armed again after leaving.
					zoomImpact = false;
				}
				super.message(stateMessage);
			}
		});

		obj.addData(ZoomProjImpact.class, this);
	}

	public void zoomSimple(float amount) {
		this.zoomAmount = amount;
		this.zoomImpact = true;
		this.zoomBack = .4f;
		this.zoomKeep = .1f;
		this.zoomTime = 0.03f;
	}

	public boolean isZoomImpact() {
		return zoomImpact;
	}
}
