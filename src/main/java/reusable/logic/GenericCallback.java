/*
 * Base callback whose callBack does nothing; subclasses override it.
 */
package reusable.logic;

public class GenericCallback
{
	public void callBack()
	{
		
	}
}
