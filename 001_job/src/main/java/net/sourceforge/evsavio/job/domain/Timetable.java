/*
 * Holds one schedule row: the job class name, a cron expression as text, a description, free data
 * text and an active flag, with a Long id type from Persistent. copyProperties fills a timetable
 * from another bean by matching property names, which TimetableDto shares. toString lists the
 * fields by reflection.
 */
package net.sourceforge.evsavio.job.domain;

import net.sourceforge.evsavio.utils.lang.CommonRuntimeException;
import net.sourceforge.evsavio.utils.lang.domain.Persistent;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * When the job of class clazz runs: a row of the TIMETABLE table.
 */
public class Timetable extends Persistent<Long> {

    private static final long serialVersionUID = 6418052214379912437L;

    /** The job class's name */
    private String clazz;

    private String cronExpression;

    private String description;

    private String data;

    private boolean active;

    /**
     * Leaves every string null and active false.
     */
    public Timetable() {
    }

    /**
     * Only this constructor turns active on; the no-argument one leaves it false.
     */
    public Timetable(String clazz, String cronExpression) {
        this.clazz = clazz;
        this.cronExpression = cronExpression;
        this.active = true;
    }

    /**
     * Copies every property that vo reads and this timetable writes.
     */
    @Override
    public void copyProperties(Object vo) {
        try {
            // PropertyUtils copies, by name, each property that vo can read and this bean can
            // write. A property missing on either side is skipped, and any checked failure is
            // rethrown as CommonRuntimeException.
            PropertyUtils.copyProperties(this, vo);
        } catch (Exception e) {
            throw new CommonRuntimeException(e);
        }
    }

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public String getCronExpression() {
        return cronExpression;
    }

    public void setCronExpression(String cronExpression) {
        this.cronExpression = cronExpression;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public String toString() {
        // Builds the text by reflection from the fields of this object.
        return ToStringBuilder.reflectionToString(this);
    }
}
