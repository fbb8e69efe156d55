package net.sourceforge.evsavio.utils.lang.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * Base of entities and dtos: the identifier and the create and modify times.
 */
public abstract class BaseEntity<PK extends Serializable> implements Serializable {

	private static final long serialVersionUID = -1043216409612587391L;

	private PK ID;

	private Date createOn;

	private Date modifyOn;

	public PK getID() {
		return ID;
	}

	public void setID(PK id) {
		this.ID = id;
	}

	public Date getCreateOn() {
		return createOn;
	}

	public void setCreateOn(Date createOn) {
		this.createOn = createOn;
	}

	public Date getModifyOn() {
		return modifyOn;
	}

	public void setModifyOn(Date modifyOn) {
		this.modifyOn = modifyOn;
	}

	/**
	 * Persisted means it has an identifier.
	 */
	public boolean isPersist() {
		return ID != null;
	}

	/**
	 * When the entity last changed: its modify time, or its create time when it was never modified.
	 */
	public Date getRealModifyOn() {
		return modifyOn == null ? createOn : modifyOn;
	}
}
