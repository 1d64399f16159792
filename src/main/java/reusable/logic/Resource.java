/*
 * A float value held between 0 and a maximum, with listeners notified on each change. change
 * records the previous ratio before applying the amount, so listeners can read getOldRatio and
 * getChangeInRatio. toMaxValue, zero and changeToValue all route through change.
 */
package reusable.logic;

import com.badlogic.gdx.utils.Array;

public class Resource {

	private float currentValue;
	private float maxValue;
	private float oldRatio;
	
	Array<ResourceListener> listeners = new Array<ResourceListener>();

	public void addListener(ResourceListener value)
	{
		listeners.add(value);
	}
	
	public void setMaxValue( float maxValue)
	{
		this.maxValue = maxValue;
	}
	
	/**
	 * Neither setter clamps the value or notifies listeners.
	 */
	public void setCurrentValue( float value)
	{
		this.currentValue = value;
	}

	public void changeToValue( float value)
	{
		change( value - currentValue);
	}
	
	public void change( float amount)
	{
		oldRatio = getRatio();
		currentValue += amount;
		// Example: current 8, max 10, change(+5) gives 10. Listeners receive the requested amount
		// 5, not the 2 actually applied.
		if ( currentValue <= 0)
		{
			currentValue = 0;
		}
		if ( currentValue > maxValue)
		{
			currentValue = maxValue;
		}
		
		for (int i = 0; i < listeners.size; i++)
		{
			ResourceListener resourceListener = listeners.get(i);
			resourceListener.valueChange(amount, this);
		}
	}

	public float getRatio()
	{
		// With maxValue 0, float division gives NaN or infinity rather than an exception.
		return currentValue / maxValue;
	}

	public float getOldRatio()
	{
		return oldRatio;
	}

	public float getMaxValue()
	{
		return maxValue;
	}

	
	public void toMaxValue()
	{
		change(maxValue-currentValue);
	}
	
	public float getValue()
	{
		return currentValue;
	}

	public float getChangeInRatio()
	{
		return getRatio() - oldRatio; 
	}

	public void zero()
	{
		change(-currentValue);
	}

	public void removeListener(ResourceListener listener)
	{
		listeners.removeValue(listener, true);
	}

	public boolean isFull()
	{
		// Exact float comparison; clamping in change sets currentValue to exactly maxValue, so a
		// clamped value matches.
		return currentValue == maxValue;
	}

	public boolean isZero()
	{
		return currentValue == 0;
	}
	
	public static class ResourceListener
	{
		public void valueChange( float amount, Resource r)
		{
			
		}
	}
}
