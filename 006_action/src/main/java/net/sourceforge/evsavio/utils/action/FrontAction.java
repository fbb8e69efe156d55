/*
 * Action whose services method only returns the inherited success result.
 */
package net.sourceforge.evsavio.utils.action;

public class FrontAction extends JSONActionSupport {
	
	public String services() {
		return SUCCESS;
	}
	
}
