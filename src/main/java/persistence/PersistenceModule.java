package persistence;

import com.badlogic.gdx.Preferences;

/** PersistenceModule class, that does methods to a {@link BasicPersistence} object on its specific way*/
public class PersistenceModule{
	protected Preferences prefs;
	/**
	 * Empty defaults, so a module overrides only the steps it needs.
	 */
	public void save () {}
	public void load () {}
	public void reset () {}

	/** provides the Preferences object to module, so module can save in its specific way */
	public void setPrefs (Preferences prefs) {
		this.prefs = prefs;
	}

	/**
	 * Called by BasicPersistence.add right after setPrefs.
	 */
	public void bind (BasicPersistence basicPersistence) {
	}
	 
}
