package net.sourceforge.evsavio.utils.action;

import javax.annotation.Resource;

import net.sourceforge.evsavio.utils.json.JSON;
import net.sourceforge.evsavio.utils.json.JsonUtil;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// TODO 相同的ActionSupport只初始化一次
public class JSONActionSupport {

	public static final String SUCCESS = "success"; // XXX 同Struts一样利用class加以区分某个基类的实现

	/**
	 * 初始化日志
	 */
	protected Logger logger = LoggerFactory.getLogger(this.getClass());

	/**
	 * 注入JSON工具
	 */
	@Resource
	protected JsonUtil jsonUtil;

	private Long sessionId;

	private int start;

	private int limit;

	private int total;

	private String actionName;

	private String namespace;

	private String requestData;

	/**
	 * 响应封装
	 */
	private ResponseData responseData;

	/**
	 * Wraps the raw JSON so it binds to the root field of RequestFilter or RequestMap, e.g.
	 * [{...}] becomes {root:[{...}]}. Blank input gives "{}", so these two requests never raise
	 * the blank-data exception.
	 */
	private String addRootNode() {
		String rslt;
		if (StringUtils.isBlank(requestData)) {
			rslt = JSON.EMPTY_JSON;
		} else {
			rslt = "{root:" + requestData + "}";
		}
		return rslt;
	}

	/**
	 * 获取请求参数JSON串的值对象
	 * 
	 * @param request
	 *            请求JSON串
	 * @param clazz
	 *            请求JSON串转换的对象所属的类
	 * @return 获取请求参数JSON串的值对象
	 */
	private <T> T getRequest(String request, Class<T> clazz) {
		// Null, empty and whitespace-only strings are all rejected here.
		if (StringUtils.isBlank(request)) {
			throw new ActionRequestDataIsBlankException();
		}
		// The guard skips building the log string when debug logging is off.
		if (logger.isDebugEnabled()) {
			logger.debug("[Request JSON]:" + request);
		}
		return jsonUtil.fromJson(request, clazz);
	}

	/**
	 * Passes the raw string, so blank request data throws ActionRequestDataIsBlankException.
	 */
	protected <T> T getRequest(Class<T> clazz) {
		return getRequest(requestData, clazz);
	}

	/**
	 * Never raises the blank-data exception, because addRootNode turns blank input into "{}".
	 */
	protected RequestFilter getRequestAsFilter() {
		return getRequest(addRootNode(), RequestFilter.class);
	}

	protected RequestMap getRequestAsMap() {
		return getRequest(addRootNode(), RequestMap.class);
	}

	protected String getRequestAsStr() {
		return getRequest(requestData, String.class);
	}

	protected Long getRequestAsLong() {
		return getRequest(requestData, Long.class);
	}

	/**
	 * Assigns the field directly, replacing any earlier response and skipping the pagination done
	 * in setResponseData.
	 */
	protected void handleException(Throwable t) {
		responseData = new ResponseError(t);
		logger.error("ERROR", t);
	}

	/**
	 * @return the requestData
	 */
	public String getRequestData() {
		return requestData;
	}

	/**
	 * @param requestData
	 *            the requestData to set
	 */
	public void setRequestData(String requestData) {
		this.requestData = requestData;
	}

	/**
	 * @return the responseData
	 */
	public ResponseData getResponseData() {
		return responseData;
	}

	/**
	 * @param responseData
	 *            the responseData to set
	 */
	public void setResponseData(ResponseData responseData) {
		// Start, limit and total are copied at this moment, so set them first. doPagination may
		// trim the data or raise the total. A null value is stored without pagination.
		if (responseData != null) {
			responseData.setStart(start);
			responseData.setLimit(limit);
			responseData.setTotal(total);
			responseData.doPagination();
		}
		if (logger.isDebugEnabled()) {
			logger.debug("[Response JSON]:" + responseData);
		}
		this.responseData = responseData;
	}

	/**
	 * @return the actionName
	 */
	public String getActionName() {
		return actionName;
	}

	/**
	 * @param actionName
	 *            the actionName to set
	 */
	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	/**
	 * @return the namespace
	 */
	public String getNamespace() {
		return namespace;
	}

	/**
	 * @param namespace
	 *            the namespace to set
	 */
	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	/**
	 * @return the start
	 */
	public int getStart() {
		return start;
	}

	/**
	 * @param start
	 *            the start to set
	 */
	public void setStart(int start) {
		this.start = start;
	}

	/**
	 * @return the limit
	 */
	public int getLimit() {
		return limit;
	}

	/**
	 * @param limit
	 *            the limit to set
	 */
	public void setLimit(int limit) {
		this.limit = limit;
	}

	/**
	 * @return the total
	 */
	public int getTotal() {
		return total;
	}

	/**
	 * @param total
	 *            the total to set
	 */
	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * @return the sessionId
	 */
	public Long getSessionId() {
		return sessionId;
	}

	/**
	 * @param sessionId
	 *            the sessionId to set
	 */
	public void setSessionId(Long sessionId) {
		this.sessionId = sessionId;
	}

}
