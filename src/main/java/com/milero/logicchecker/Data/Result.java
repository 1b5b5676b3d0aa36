/*
 * Plain holder of an Id with description and tooltip text.
 */
package com.milero.logicchecker.Data;

public class Result {
	public int Id;
	public String Description;
	public String Tooltip;
	
	public Result (){
		Id = 0;
		Description = "";
		Tooltip = "";
	}
}
