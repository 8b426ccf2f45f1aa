package unnamed;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

/**
 * A court's open times as XML, elements named after the classes and attributes after the fields:
 * a Court element holding its Availability, with one Constraint element per weekday that has
 * intervals (day 0 = Sunday) and a DayInterval element per interval. A project file writes a
 * court's open times in the same form.
 */
class ScheduleXmlBuilder {

	/** The attributes of a DayInterval element, in the order of DayInterval's constructor. */
	static final String[] FIELDS = { "startHour", "startMinute", "endHour", "endMinute", "startMonth", "startDay",
			"endMonth", "endDay" };

	/** The values of an interval's attributes, in the order of FIELDS. */
	static int[] values(DayInterval d) {
		return new int[] { d.getStartHour(), d.getStartMinute(), d.getEndHour(), d.getEndMinute(), d.getStartMonth(),
				d.getStartDay(), d.getEndMonth(), d.getEndDay() };
	}

	/** The interval of attribute values in the order of FIELDS. */
	static DayInterval interval(int[] v) {
		return new DayInterval(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7]);
	}

	public IXMLElement toXml(Court court) {
		IXMLElement root = new XMLElement("Court");
		root.setAttribute("name", court.getName());
		IXMLElement availability = new XMLElement("Availability");
		root.addChild(availability);
		for (int day = 0; day < 7; day++) {
			DayInterval[] intervals = court.getAvailability().getConstraint(day).getIntervals();
			if (intervals.length == 0)
				continue;
			IXMLElement constraint = new XMLElement("Constraint");
			constraint.setAttribute("day", String.valueOf(day));
			for (int i = 0; i < intervals.length; i++) {
				IXMLElement interval = new XMLElement("DayInterval");
				int[] v = values(intervals[i]);
				for (int f = 0; f < FIELDS.length; f++)
					interval.setAttribute(FIELDS[f], String.valueOf(v[f]));
				constraint.addChild(interval);
			}
			availability.addChild(constraint);
		}
		return root;
	}
}
