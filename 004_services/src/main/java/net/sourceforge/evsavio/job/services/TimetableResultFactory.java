/*
 * Copies between Timetable entities and TimetableDto objects through the inherited map method, for
 * single objects or whole collections.
 */
package net.sourceforge.evsavio.job.services;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.sourceforge.evsavio.job.domain.Timetable;
import net.sourceforge.evsavio.job.domain.TimetableDto;
import net.sourceforge.evsavio.utils.api.ResultFactory;

import org.springframework.stereotype.Service;

@Service("timetableResultFactory")
public class TimetableResultFactory extends ResultFactory {

	public TimetableDto make(Timetable timetable) {
		return map(timetable, TimetableDto.class);
	}
	
	public Collection<TimetableDto> make(Collection<Timetable> timetables) {
		List<TimetableDto> rslt = new ArrayList<TimetableDto>();
		// A null input gives an empty list rather than null, and the output follows the input's
		// iteration order.
		if (timetables == null) return rslt;
		for(Timetable timetable : timetables) {
			rslt.add(make(timetable));
		}
		return rslt;
	}
	
	public Timetable make(TimetableDto dto) {
		return map(dto, Timetable.class);
	}
}
