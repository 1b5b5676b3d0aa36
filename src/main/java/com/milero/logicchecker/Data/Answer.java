package com.milero.logicchecker.Data;

import java.io.Serializable;

// Класс ответов на вопросы. Ответ является составной частью Вопроса.
public class Answer implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	public int Id;
	public String Description;
	
	/**
	 * New answers start with Id 0 and empty text.
	 */
	public Answer (){
		Id = 0;
		Description = "";
	}
	
}
