/*
 * No-op hooks; subclasses override beforeSkill or afterSkill, which SkillExecuter.useSkill calls
 * around each skill.
 */
package skills;

import reusable.logic.GameObjectData;

public class SkillExecuterListener {

	public void beforeSkill(int skillId, GameObjectData user, SkillExecuter skillExecuter) {
		
	}

	public void afterSkill(int skillId, GameObjectData user, SkillExecuter skillExecuter) {
		
	}
	
}
