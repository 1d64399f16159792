/*
 * Keeps a FontActor's text showing the current resource value as a whole number, rewritten on each
 * value change.
 */
package reusable.experimental;

import reusable.logic.Resource;

public class ResourceText {
	Resource res;
	FontActor fontActor = new FontActor();

	public ResourceText() {
	}

	public void setRes(Resource resource) {
		// Detaches from the previous resource so its changes no longer rewrite this text.
		if (res != null) {
			res.removeListener(listener);
		}
		resource.addListener(listener);
		res = resource;

	}

	Resource.ResourceListener listener = new Resource.ResourceListener() {
		@Override
		public void valueChange(float amount, Resource r) {
			fontActor.getText().allEmpty();
			fontActor.getText().insertNumber(0, (int) res.getValue());
			super.valueChange(amount, r);
		}
	};

	public FontActor getFontActor() {
		return fontActor;
	}

}
