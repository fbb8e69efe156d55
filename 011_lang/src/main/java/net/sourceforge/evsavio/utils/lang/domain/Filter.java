/*
 * Describes one query condition: a type name and comparison name, a raw value, a field with an
 * optional component and alias, and a sort direction. Each string setter has an enum overload that
 * stores the constant's name, so either form sets the same field. getRealValue parses the type
 * name and converts the raw value through ConvertUtil. getRealColumnName joins the component and
 * the field.
 */
package net.sourceforge.evsavio.utils.lang.domain;

import java.sql.Date;

import net.sourceforge.evsavio.utils.lang.ConvertUtil;

import org.apache.commons.lang.builder.ToStringBuilder;

public class Filter {
	/**
	 * 比较类型
	 * @see TYPE
	 */
	private String type;
	/**
	 * 比较方式
	 * @see COMPARISON
	 */
	private String comparison;
	
	private Object value;
	
	private String field;

	private String component;
	
	private String alias;
	
	private String dir;

	public static enum TYPE {
		NUMERIC, STRING, BOOLEAN, DATE, FLOAT, LIST, INTEGER;
	}
	
	public static enum COMPARISON {
		EQ, LT, GT, IN, LIKE;
	}
	
	public static enum DIR {
		ASC, DESC;
	}
	
	public Filter() {
		
	}
	
	public Filter(String type, String comparison, Object value, String field){
		this.type = type;
		this.comparison = comparison;
		this.value = value;
		this.field = field;
	}
	
	public Filter(String type, String comparison, Object value, String field, String component, String alias){
		this(type, comparison, value, field);
		this.component = component;
		this.alias = alias;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * Stores the constant's name, so TYPE.DATE gives "DATE", the form that getRealValue parses.
	 */
	public void setType(TYPE t) {
		this.type = t.name();
	}

	public String getComparison() {
		return comparison;
	}

	public void setComparison(String comparison) {
		this.comparison = comparison;
	}
	
	public void setComparison(COMPARISON c) {
		this.comparison = c.name();
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getComponent() {
		return component;
	}

	public void setComponent(String component) {
		this.component = component;
	}

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}
	
	public void setDir(DIR d) {
		this.dir = d.name();
	}

	/**
	 * With component "u" and field "name" this gives "u.name"; without a component it is just the
	 * field.
	 */
	public String getRealColumnName() {
		return component == null ? field : component + "." + field;
	}

	
	public Object getRealValue() {
		Object rslt = null;
		
		try {
			// The type is matched case-insensitively. A null type throws NullPointerException,
			// while an unknown name makes valueOf throw IllegalArgumentException, which is
			// rethrown below as FilterTypeNotSupportException.
			switch (TYPE.valueOf(type.toUpperCase())) {
			case NUMERIC:
				rslt = ConvertUtil.convert(value, Long.class);
				break;

			case INTEGER:
				rslt = ConvertUtil.convert(value, Integer.class);
				break;

			case STRING:
				rslt = ConvertUtil.convert(value, String.class);
				break;

			case BOOLEAN:
				rslt = ConvertUtil.convert(value, Boolean.class);
				break;

			case DATE:
				// Date here is java.sql.Date, from this file's import.
				rslt = ConvertUtil.convert(value, Date.class);
				break;

			case FLOAT:
				rslt = ConvertUtil.convert(value, Double.class);
				break;
			
			case LIST:
				// The value is turned into a string and split on commas, so "1,2,3" becomes
				// Integer[]{1, 2, 3}.
				rslt = ConvertUtil.arrayOf(ConvertUtil.convert(value, String.class), ",", Integer.class);
				break;
				
			default:
				break;
			}

			return rslt;
		} catch (IllegalArgumentException e) {
			throw new FilterTypeNotSupportException(type);
		}
	}
	
	@Override 
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
}
