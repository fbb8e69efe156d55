/*
 * Signals a managed trigger whose job data holds no timetable; the message is that trigger's full
 * name.
 */
package net.sourceforge.evsavio.job.services;

import net.sourceforge.evsavio.utils.job.JobException;

public class TriggerSuspectException extends JobException {
	private static final long serialVersionUID = 1928614995364865611L;

	public TriggerSuspectException(String msg) {
		super(msg);
	}
}
