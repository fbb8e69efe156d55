package net.sourceforge.evsavio.utils.lang.domain;

import java.io.Serializable;

/**
 * A name and its value, as the client reads them.
 */
public class NameValue implements Serializable {

	private static final long serialVersionUID = 3466385618347612364L;

	private String name;

	private Object value;

	public NameValue(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}
}
