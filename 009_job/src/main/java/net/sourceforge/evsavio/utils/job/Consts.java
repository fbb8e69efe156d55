/*
 * Holds one shared string constant, TIMETABLE, whose value equals its name.
 */
package net.sourceforge.evsavio.utils.job;

public final class Consts {

    public static final String TIMETABLE = "TIMETABLE";

}
