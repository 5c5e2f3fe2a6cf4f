/*
 * Holds one image row for insert_site_image_datasource. The datasource reads its getters when
 * inserting and fills it from a table row in column order. The bytes, file string, file name,
 * title, link and ids pass through plain setters with no checks. Pcode starts with a fixed text
 * default that a read from the table overwrites, and _id stays null until it is set from the
 * table's generated key.
 */
package com.welvera.lightmob.model;

import java.io.File;

public class insert_site_image {
	
	/**
	 * Static, so one value is shared by every instance instead of being kept per row.
	 */
	public static String PROJECTCODE=null;
	public String link;
	private String shid,prid;
	private String prjid;
	public String Pcode="2545";
	private  String tittle,file_name,file_string;
	Integer _id;
	private byte[] file;
	File imgfile;
	
	public Integer get_id() {
		return _id;
	}
	public void set_id(Integer _id) {
		this._id = _id;
	}
	public String getPcode() {
		return Pcode;
	}
	public void setPcode(String pcode) {
		Pcode = pcode;
	}
	public String getPr_id() {
		return prid;
	}
	public void setPr_id(String pcode) {
		prid = pcode;
	}
	public String getsh_id() {
		return shid;
	}
	public void setsh_id(String pcode) {
		shid = pcode;
	}
	public String getlink(){
		return link;
	}
	public void settitle(String title){
     this.tittle=title;
	}
	public byte[] getfile() {
		return file;
	}
	public void setfile(byte[] f){
		file=f;
	}
	public String gettitle(){
		return tittle;
		
	}
	
	public void setprjid(String prjid){
		this.prjid=prjid;
	}
	public String getprjid(){
		return prjid;
	}


	public void  setlink(String link){
		this.link=link;
	}
	public String  getfilename() {
		return file_name;
	}
	public void setfilename(String fname){
		file_name=fname;
	}
	public String  getfilestring() {
		return file_string;
	}
	public void setfilestring(String fstring){
		file_string=fstring;
	}
	public void setimagefile(File tempfile){
		imgfile=tempfile;
	}
	public File getimagefile(){
		return imgfile;
	}

		
}
