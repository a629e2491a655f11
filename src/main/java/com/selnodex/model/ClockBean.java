/*
 * Holds one attendance clock-in result as plain data: the outer bean carries scheduled clock
 * slots, allowed check-in ranges and punch records, and nested classes model each of these. Record
 * and Clocktime add display helpers that turn stored millisecond times into text or a drawable.
 * They use DateUtils for formatting, RetrofitFactory.getCurrentTime for comparison with now, and
 * HrApplication resources for drawables. getShowCircle and getShowSort both treat an odd Clocktime
 * sort as a start-of-shift slot and an even one as an end-of-shift slot. All other members are
 * getters and setters with no validation.
 */
package com.selnodex.model;

import android.graphics.drawable.Drawable;

import com.selnodex.HrApplication;
import com.selnodex.R;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.DateUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ClockBean implements Serializable {

	/**
	 * List fields start null, and setters store the caller's list reference as given, so callers
	 * must null-check before iterating and changes to the passed list show through the getters.
	 */
	private List<Clocktime> clocktime;
	private int detailsid;
	private List<String> detalist;
	private double endduration;
	private int id;
	private List<Range> rangeapplist;
	private List<Record> recordlist;
	private double startduration;
	private int attendanceId;
	private int schedulingtype;

	public int getSchedulingtype() {
		return schedulingtype;
	}

	public void setSchedulingtype(int schedulingtype) {
		this.schedulingtype = schedulingtype;
	}

	public int getAttendanceId() {
		return attendanceId;
	}

	public void setAttendanceId(int attendanceId) {
		this.attendanceId = attendanceId;
	}

	public void setClocktime(List<Clocktime> clocktime) {
		this.clocktime = clocktime;
	}
	public List<Clocktime> getClocktime() {
		return clocktime;
	}

	public void setDetailsid(int detailsid) {
		this.detailsid = detailsid;
	}
	public int getDetailsid() {
		return detailsid;
	}

	public void setDetalist(List<String> detalist) {
		this.detalist = detalist;
	}
	public List<String> getDetalist() {
		return detalist;
	}

	public double getEndduration() {
		return endduration;
	}

	public void setEndduration(double endduration) {
		this.endduration = endduration;
	}

	public void setId(int id) {
		this.id = id;
	}
	public int getId() {
		return id;
	}

	public void setRangeapplist(List<Range> rangeapplist) {
		this.rangeapplist = rangeapplist;
	}
	public List<Range> getRangeapplist() {
		return rangeapplist;
	}

	public List<Record> getRecordlist() {
		return recordlist;
	}

	public void setRecordlist(List<Record> recordlist) {
		this.recordlist = recordlist;
	}

	public double getStartduration() {
		return startduration;
	}

	public void setStartduration(double startduration) {
		this.startduration = startduration;
	}

	/**
	 * One punch record; its clocktime field links it to a scheduled slot, and getValueTime reads
	 * that link to choose a time format.
	 */
	public static class Record{
		private String address;
		private Clocktime clocktime;
		private int clocktimeId;
		private Fi filist;
		private int id;
		private double lat;
		private Leave leavelist;
		private double lon;
		private int organizationId;
		private int results;
		private int status;
		private int style;
		private long time;
		private int type;
		private int userId;

		/**
		 * A slot id of 0 skips the day comparison and always uses the short formatMin form.
		 * Otherwise the punch time and slot time are compared by calendar day: a punch just after
		 * midnight for a late-evening slot falls on a different day and gets the longer
		 * formatMonthToMin form. clocktime must be non-null, because its getId is called first.
		 */
		public String getValueTime() {
			if (clocktime.getId() == 0) {
				return DateUtils.formatMin(time);
			} else {
				boolean isSameDay = DateUtils.isSameDay(new Date(time), new Date(clocktime.getTime()));
				if (isSameDay == true) {
					return DateUtils.formatMin(time);
				} else {
					return DateUtils.formatMonthToMin(time);
				}
			}
		}

		public Clocktime getClocktime() {
			return clocktime;
		}

		public void setClocktime(Clocktime clocktime) {
			this.clocktime = clocktime;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public void setAddress(String address) {
			this.address = address;
		}
		public String getAddress() {
			return address;
		}

		public int getStyle() {
			return style;
		}

		public void setStyle(int style) {
			this.style = style;
		}

		public void setClocktimeId(int clocktimeId) {
			this.clocktimeId = clocktimeId;
		}
		public int getClocktimeId() {
			return clocktimeId;
		}

		public void setFilist(Fi filist) {
			this.filist = filist;
		}
		public Fi getFilist() {
			return filist;
		}

		public void setId(int id) {
			this.id = id;
		}
		public int getId() {
			return id;
		}

		/**
		 * The int overload widens to double; with both setLat overloads present, an int argument
		 * selects this one and a double argument the one below.
		 */
		public void setLat(int lat) {
			this.lat = lat;
		}
		public double getLat() {
			return lat;
		}

		public void setLat(double lat) {
			this.lat = lat;
		}

		public double getLon() {
			return lon;
		}

		public void setLon(double lon) {
			this.lon = lon;
		}

		public void setLeavelist(Leave leavelist) {
			this.leavelist = leavelist;
		}
		public Leave getLeavelist() {
			return leavelist;
		}

		/**
		 * Same widening as the int setLat: an int argument selects this overload and a double
		 * argument the double setLon above.
		 */
		public void setLon(int lon) {
			this.lon = lon;
		}

		public void setOrganizationId(int organizationId) {
			this.organizationId = organizationId;
		}
		public int getOrganizationId() {
			return organizationId;
		}

		public void setResults(int results) {
			this.results = results;
		}
		public int getResults() {
			return results;
		}

		public void setStatus(int status) {
			this.status = status;
		}
		public int getStatus() {
			return status;
		}

		public void setTime(long time) {
			this.time = time;
		}
		public long getTime() {
			return time;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}
		public int getUserId() {
			return userId;
		}
	}

	public static class Leave{
		private int id;
		private int type;

		public void setId(int id) {
			this.id = id;
		}
		public int getId() {
			return id;
		}

		public void setType(int type) {
			this.type = type;
		}
		public int getType() {
			return type;
		}
	}

	public static class Fi{
		private int fillstatus;
		private int id;
		private int maiid;
		private int status;

		public void setFillstatus(int fillstatus) {
			this.fillstatus = fillstatus;
		}
		public int getFillstatus() {
			return fillstatus;
		}

		public void setId(int id) {
			this.id = id;
		}
		public int getId() {
			return id;
		}

		public void setMaiid(int maiid) {
			this.maiid = maiid;
		}
		public int getMaiid() {
			return maiid;
		}

		public void setStatus(int status) {
			this.status = status;
		}
		public int getStatus() {
			return status;
		}
	}

	public static class Range{
		private String attendancename;
		private float attrange;
		private int id;
		private double latitude;
		private double longitude;
		private int type;

		public void setAttendancename(String attendancename) {
			this.attendancename = attendancename;
		}
		public String getAttendancename() {
			return attendancename;
		}

		public float getAttrange() {
			return attrange;
		}

		public void setAttrange(float attrange) {
			this.attrange = attrange;
		}

		public void setId(int id) {
			this.id = id;
		}
		public int getId() {
			return id;
		}

		public void setLatitude(double latitude) {
			this.latitude = latitude;
		}
		public double getLatitude() {
			return latitude;
		}

		public void setLongitude(double longitude) {
			this.longitude = longitude;
		}
		public double getLongitude() {
			return longitude;
		}

		public void setType(int type) {
			this.type = type;
		}
		public int getType() {
			return type;
		}
	}

	/**
	 * One scheduled clock slot: sort orders slots, with odd values read as start-of-shift and even
	 * as end-of-shift by the helpers below. time is a millisecond time, and 0 means no schedule.
	 */
	public static class Clocktime{
		private long id;
		private int sort;
		private long time;
		private int type;

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}
		/**
		 * time 0 returns the no-schedule text before sort is looked at. Otherwise sort 1 or 3
		 * gives the start-of-work prefix and sort 2 or 4 the end-of-work prefix, each followed by
		 * formatMin(time). A negative odd sort such as -1 gives -1 from %, so it takes the
		 * end-of-work branch.
		 */
		public String getShowHint() {
			if (time == 0) {
				return "没有排班";
			}
			if (sort % 2 == 1) {
				return "上班时间" + DateUtils.formatMin(time);
			} else {
				return "下班时间" + DateUtils.formatMin(time);
			}
		}
		/**
		 * 打卡圆点背景：范围内按是否迟到区分，范围外为外勤
		 */
		public Drawable getShowCircle(boolean isInRange){
			// In range, only an odd slot whose nonzero time is already earlier than
			// RetrofitFactory.getCurrentTime() gets the late drawable. For example, sort 1 with a
			// 09:00 slot checked at 09:05 is late, while even or unscheduled slots get the plain
			// circle. Out of range, the field-work drawable is returned whatever the sort or time.
			if (isInRange) {
				if (sort % 2 == 1 && time < RetrofitFactory.getCurrentTime() && time != 0) {
					//迟到
					return HrApplication.getInstance().getResources().getDrawable(R.drawable.circle_chidao);
				} else {
					return HrApplication.getInstance().getResources().getDrawable(R.drawable.circle);
				}
			} else {
				return HrApplication.getInstance().getResources().getDrawable(R.drawable.circle_waiqin);
			}
		}

		/**
		 * Uses the same late test as getShowCircle, so the label and the dot colour agree. Out of
		 * range, only the odd/even split matters, giving the field-work start or end label.
		 */
		public String getShowSort(boolean isInRange){
			if (isInRange) {
				if (sort % 2 == 1) {
					if (time < RetrofitFactory.getCurrentTime() && time != 0) {
						return "迟到打卡";
					} else {
						return "上班打卡";
					}
				} else {
					return "下班打卡";
				}
			} else {
				if (sort % 2 == 1) {
					return "外勤上班";
				} else {
					return "外勤下班";
				}
			}
		}


		public long getId() {
			return id;
		}

		public void setId(long id) {
			this.id = id;
		}

		public void setSort(int sort) {
			this.sort = sort;
		}
		public int getSort() {
			return sort;
		}

		public void setTime(long time) {
			this.time = time;
		}
		public long getTime() {
			return time;
		}
	}
}
