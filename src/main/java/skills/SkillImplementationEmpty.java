/*
 * Default skill body that does nothing; subclasses override actualSkill.
 */
package skills;

import reusable.logic.GameObjectData;

public class SkillImplementationEmpty {

	public void actualSkill(int skillEnum, GameObjectData entity, SkillExecuter exec) {
		
	}
	
}
