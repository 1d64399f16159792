/*
 * Reveals a target string one character at a time into a StringNumber, driven by an updatable
 * registered with a StageController. Each necessaryTime of accumulated delta inserts the next
 * character, and listeners hear onOver only through requestEnd once the text is complete.
 */
package reusable.experimental;

import com.badlogic.gdx.utils.Array;

import reusable.logic.StringNumber;
import reusable.logic.Updatable;

/**
 * Used for text that should get visible bit-by-bit.
 */
public class TextProgressive
{

	int progress;
	StringNumber stringNumber;
	String textFinal;
	float timePassed;

	private Array<TextProgressiveLis> listeners = new Array<TextProgressiveLis>();
	/**
	 * Seconds per revealed character.
	 */
	float necessaryTime = 1;

	Updatable updatable = new Updatable()
	{
		@Override
		public void update(float delta)
		{
			if (!isOver())
			{
				timePassed += delta;
				// A long frame can reveal several characters: with necessaryTime 0.05 and delta
				// 0.12, two characters appear and 0.02 carries over.
				while (timePassed >= necessaryTime && !isOver())
				{
					char c = textFinal.charAt(progress);
					// stringNumber must be set before text starts being revealed.
					stringNumber.insertChar(progress, c);
					progress++;
					timePassed = timePassed- necessaryTime;

				}

			}
		}

	};

	public void addListener(TextProgressiveLis lis)
	{
		this.listeners.add(lis);
	}

	public void requestEnd()
	{
		if (!isOver())
		{
			// The huge time reveals everything on the next update. onOver fires only on a later
			// requestEnd once the text is over.
			timePassed += 9999999;
		}
		else
		{
			end();
		}

	}

	private void end()
	{
		for (int i = 0; i < listeners.size; i++)
		{
			listeners.get(i).onOver();

		}
	}

	public boolean isOver()
	{
		// Null text counts as finished.
		return textFinal == null || progress >= textFinal.length();
	}

	public void setTextFinal(String textFinal)
	{
		// Restarts the reveal without touching the characters already in stringNumber.
		this.progress = 0;
		this.timePassed = 0;
		this.textFinal = textFinal;

	}

	public void bind(StageController control)
	{
		// Goes through addUpdatable, so binding twice does not double the reveal speed.
		control.addUpdatable(updatable);
	}

	public void setStringNumber(StringNumber stringNumber)
	{
		this.stringNumber = stringNumber;
	}

	public static class TextProgressiveLis
	{
		public void onOver()
		{

		};
	}

	public void setNecessaryTime(float necessaryTime)
	{
		this.necessaryTime = necessaryTime;
	}
}
