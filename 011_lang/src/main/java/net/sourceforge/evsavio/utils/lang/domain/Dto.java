/*
 * Abstract base-entity subtype keyed by a serializable type, adding only a serialization version.
 */
package net.sourceforge.evsavio.utils.lang.domain;

import java.io.Serializable;

public abstract class Dto<PK extends Serializable> extends BaseEntity<PK> {

	private static final long serialVersionUID = 2451514053185353728L;

	
	
}
