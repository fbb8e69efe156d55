/*
 * Abstract base-entity subtype keyed by a serializable type; each subclass must copy properties
 * from a given object.
 */
package net.sourceforge.evsavio.utils.lang.domain;

import java.io.Serializable;

public abstract class Persistent<PK extends Serializable> extends BaseEntity<PK> {

	private static final long serialVersionUID = -6205435037209687481L;

	public abstract void copyProperties(Object vo);
	
}
