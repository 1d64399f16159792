package reusable.logic;

/**Performs an operation at the end of a time. Don't edit the time value directly when using this
 * you must set the time 
 */
public class Countdown {
	
	/**The called if the time is over*/
	GenericCallback callback;
	/**A negative value means that this feature is turned off, so can use the functionality in a manual way*/
	float time=-1;
	Updatable u=new Updatable(){
		@Override
		public void update(float delta) {
				// A zero time still counts down and fires on the next update.
				if(time>=0){
					time-=delta;
					if(time<0&&callback!=null) callback.callBack();
				}
			};
		};
	
	public Updatable getU() {
		return u;
	}

	/**The callback that gets called when the time is over*/
	public void setCallback(GenericCallback callback) {
		this.callback=callback;
	}

	/**Use this to set the time countdown, in seconds*/
	public void setTime(float time) {
		this.time = time;
	}

	/**In seconds*/
	public float getTime() {
		return time;
	}
}
