/*
 * Story unit kinds, stored as ordinals, so their order matters.
 */
package story;

public enum StoryUnitTypes {
	TEXT, CHARABONE, BATTLE,SCENE, BACK, OVERLAY, DELAY;
}
