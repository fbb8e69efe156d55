package net.sourceforge.evsavio.job.webapp;

import net.sourceforge.evsavio.job.example.DogBarkJob;
import net.sourceforge.evsavio.job.example.DogWagTailJob;
import net.sourceforge.evsavio.job.example.WolfBarkJob;

/**
 * JOB定义列表
 */
public enum Jobs {
	
	/*TODO 在这里添加JOB定义列表*/
	
	JOB98(DogBarkJob.NAME, DogBarkJob.GROUP, DogBarkJob.DESCRIPTION, DogBarkJob.class),
	/**
	 * Shares the "dog" group with JOB98, so loadGroups lists "dog" once. Every constant here is
	 * registered by OnDemandProcessor with these values.
	 */
	JOB99(DogWagTailJob.NAME, DogWagTailJob.GROUP, DogWagTailJob.DESCRIPTION, DogWagTailJob.class),
	JOB100(WolfBarkJob.NAME, WolfBarkJob.GROUP, WolfBarkJob.DESCRIPTION, WolfBarkJob.class);
	
	
	/*TODO 在这里添加JOB定义列表*/

	private String name;

	private String group;

	private String description;

	private Class<?> clazz;

	/**
	 * 构造器
	 * 
	 * @param name
	 *            Job的Name
	 * @param group
	 *            Job所属的分组
	 * @param description
	 *            Job的描述
	 * @param clazz
	 *            Job对应的类名
	 */
	private Jobs(String name, String group, String description, Class<?> clazz) {
		// The clazz is passed to scheduleManager.addJob as the job class.
		this.name = name;
		this.group = group;
		this.description = description;
		this.clazz = clazz;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the group
	 */
	public String getGroup() {
		return group;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return the clazz
	 */
	public Class<?> getClazz() {
		return clazz;
	}

}
