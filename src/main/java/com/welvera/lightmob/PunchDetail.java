/*
 * Data holder for one punch record: an int _id plus fourteen String fields, each read and written
 * through a get_/set_ pair. The four constructors fill different subsets of these fields. Any
 * String field a constructor does not set stays null, and _id stays 0 unless it is set through the
 * id-taking constructor or set_id.
 */
package com.welvera.lightmob;

public class PunchDetail {
	/**
	 * Stays 0 unless the id-taking constructor or set_id sets it; the other constructors leave it
	 * alone.
	 */
	int _id;
	String _url;
	String _uid;
	String _lats;
	String _longs;
	String _mytime;
	String _place;
	String _dist;
	String _accur;
	String _batlevels;
	String _md5;
	String _pin;
	String _status;
	String _punchdate;
	/**
	 * Set only by the first full constructor and by set_issend; the id-taking constructor leaves
	 * it null.
	 */
	String _issend;

	/**
	 * Fills every String field but not _id; the parameter order puts issend before punchdate, so
	 * callers must pass them in that order.
	 */
	public PunchDetail(String url, String uid, String lats, String longs,
			String mytime, String place, String dist, String accur,
			String batlevels, String md5,String pin, String status,String issend,String punchdate) {

		this._url = url;
		this._uid = uid;
		this._lats = lats;
		this._longs = longs;
		this._mytime = mytime;
		this._place = place;
		this._dist = dist;
		this._accur = accur;
		this._batlevels = batlevels;
		this._md5 = md5;
		this._pin = pin;
		this._status = status;
		this._issend = issend;
		this._punchdate = punchdate;
	}
	
	/**
	 * Sets only the uid; every other String field is null and _id is 0.
	 */
	public PunchDetail(String uid){
		this._uid = uid;
	}

	/**
	 * Sets _id and every String field except _issend; there is no issend parameter, so the last
	 * argument is the punch date.
	 */
	public PunchDetail(int id,String url, String uid, String lats, String longs,
			String mytime, String place, String dist, String accur,
			String batlevels, String md5,String pin, String status,String punchdate) {
		
		this._id = id;
		this._url = url;
		this._uid = uid;
		this._lats = lats;
		this._longs = longs;
		this._mytime = mytime;
		this._place = place;
		this._dist = dist;
		this._accur = accur;
		this._batlevels = batlevels;
		this._md5 = md5;
		this._pin = pin;
		this._status = status;		
		this._punchdate = punchdate;
	}

	/**
	 * Empty instance, filled through the setters.
	 */
	public PunchDetail() {

	}
	
public int get_id() {
		return this._id;
	}

	public void set_id(int id) {
		this._id = id;
	}

public String get_url() {
		return this._url;
	}

	public void set_url(String url) {
		this._url = url;
	}

public String get_uid() {
		return this._uid;
	}

	public void set_uid(String uid) {
		this._uid = uid;
	}

public String get_lats() {
	return this._lats;
}

public void set_lats(String lats) {
	this._lats = lats;
}

public String get_longs() {
	return this._longs;
}

public void set_longs(String longs) {
	this._longs = longs;
}

public String get_mytime() {
	return this._mytime;
}

public void set_mytime(String mytime) {
	this._mytime = mytime;
}

public String get_place() {
	return this._place;
}

public void set_place(String place) {
	this._place = place;
}

public String get_dist() {
	return this._dist;
}

public void set_dist(String dist) {
	this._dist = dist;
}

public String get_accur() {
	return this._accur;
}

public void set_accur(String accur) {
	this._accur = accur;
}

public String get_batlevels() {
	return this._batlevels;
}

public void set_batlevels(String batlevels) {
	this._batlevels = batlevels;
}

public String get_md5() {
	return this._md5;
}

public void set_md5(String md5) {
	this._md5 = md5;
}

public String get_pin() {
	return this._pin;
}

public void set_pin(String pin) {
	this._pin = pin;
}

public String get_status() {
	return this._status;
}

public void set_status(String status) {
	this._status = status;
}

public String get_issend() {
	return this._issend;
}

public void set_issend(String issend) {
	this._issend = issend;
}

public String get_punchdate() {
	return this._punchdate;
}

public void set_punchdate(String punchdate) {
	this._punchdate = punchdate;
}

}
