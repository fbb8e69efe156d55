/*
 * Declares the single operation that reconciles one job with its timetables.
 */
package net.sourceforge.evsavio.job.services;

/**
 * 
 * 逻辑作业调度服务类
 *
 */
public interface TimetableManager {
	void validateTheJob(String jobName, String jobGroup);
}
