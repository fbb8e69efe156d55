/*
 * Builds the distinct job groups of the Jobs constants as name/value pairs and sets them as
 * response data.
 */
package net.sourceforge.evsavio.job.webapp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.sourceforge.evsavio.utils.action.JSONActionSupport;
import net.sourceforge.evsavio.utils.action.ResponseList;
import net.sourceforge.evsavio.utils.lang.domain.NameValue;

public class JobappAction extends JSONActionSupport {

	/**
	 * 获取Group列表
	 * 
	 * @return 执行结果
	 */
	public String loadGroups() {
		try {
			// A HashSet drops repeated groups, so result order follows the set, not the enum.
			Set<String> groups = new HashSet<String>();
			for (Jobs job : Jobs.values()) {
				groups.add(job.getGroup());
			}

			List<NameValue> rslt = new ArrayList<NameValue>(groups.size());
			for (String group : groups) {
				rslt.add(new NameValue(group, group));
			}
			setResponseData(new ResponseList(rslt));
		} catch (Exception e) {
			// Failures are passed on, yet SUCCESS is still returned.
			handleException(e);
		}

		return SUCCESS;
	}
}
