/*
 * Wraps a list of questions and scores it. SetAnswer records a choice on the question whose Id
 * matches. The other methods then count correct answers or join the 1-based numbers of the wrong
 * ones into a string with a semicolon after each.
 */
package com.milero.logicchecker.Data;

import java.io.Serializable;
import java.util.List;

public class TestState implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private List<Question> questionList;
	
	/** Список Вопросов */
	public List<Question> GetQuestionList() { return questionList; }

	public TestState(List<Question> questions) {
		questionList = questions;
	}
	
	public Question GetQuestionByNumber(int number){
		// Numbers are 1-based, so number 1 reads index 0.
		return questionList.get(number-1);
	}
	
	public void SetAnswer(Question question, int answerId){
		for (int i = 0; i < questionList.size(); i++) {
			if (questionList.get(i).Id == question.Id) {
				questionList.get(i).UserAnswerId = answerId;
				break;
			}
		}
	}
	
	public int GetCorrectAnswerCount() {
		int result = 0;
		for (int i = 0; i < questionList.size(); i++) {
			if (questionList.get(i).AnswerId == questionList.get(i).UserAnswerId)  
					result++;
			}
		return result;
	}
	
	public String GetFailedAnswers() {
		String result = "";
		for (int i = 0; i < questionList.size(); i++) {
			// Example: wrong answers at indexes 0 and 2 give "1;3;".
			if (questionList.get(i).AnswerId != questionList.get(i).UserAnswerId)  
					result += String.valueOf(i+1) + ";";
			}
		return result;
	}
}
