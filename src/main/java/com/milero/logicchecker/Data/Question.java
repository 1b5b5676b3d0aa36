/*
 * Serializable record of one test question: its text, its answer options, the index of the correct
 * answer and the answer the user picked.
 */
package com.milero.logicchecker.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// Класс вопросов. Необходим для реализации списка вопросов Теста.
public class Question implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	public int Id;
	public String Description;
	public int AnswerId;
	public int UserAnswerId;
	public List<Answer> Answers;
	
	public Question(){
		Id = 0;
		Description = "";
		AnswerId = 0;
		// -1 marks that nothing is picked yet, so an unanswered question never equals a correct
		// answer index of 0 or more.
		UserAnswerId = -1;
		Answers = new ArrayList<Answer>();
	}
	
}
