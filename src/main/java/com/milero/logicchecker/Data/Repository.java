/*
 * Turns the two line-based raw resources into Question and Result lists. Both readers first take
 * all trimmed lines from readLines, which closes the stream, then number the items by their place
 * in the file.
 */
package com.milero.logicchecker.Data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the raw resources, UTF-8 text. questions: blocks parted by a blank line, each the 0-based
 * index of the right answer, the question, then one answer a line. results: one description a
 * line. Ids run 1..N in the file's order; answer Ids are their indexes.
 */
public class Repository {

	public static List<Question> ReadTestQuestions(InputStream stream) {
		List<Question> result = new ArrayList<Question>();
		Question question = null;
		for (String line : readLines(stream)) {
			// Any blank line ends the block, so a run of blank lines only resets, and the next
			// non-blank line starts a new question.
			if (line.isEmpty()) {
				question = null;
			} else if (question == null) {
				question = new Question();
				question.Id = result.size() + 1;
				// A first line that is not an integer throws NumberFormatException out of the
				// reader.
				question.AnswerId = Integer.parseInt(line);
				result.add(question);
			} else if (question.Description.isEmpty()) {
				question.Description = line;
			} else {
				Answer answer = new Answer();
				// With AnswerId 1 followed by answers a and b, they get Ids 0 and 1, so the 1
				// names b.
				answer.Id = question.Answers.size();
				answer.Description = line;
				question.Answers.add(answer);
			}
		}
		return result;
	}

	public static List<Result> ReadResults(InputStream stream) {
		List<Result> result = new ArrayList<Result>();
		for (String line : readLines(stream)) {
			if (!line.isEmpty()) {
				Result item = new Result();
				item.Id = result.size() + 1;
				item.Description = line;
				result.add(item);
			}
		}
		return result;
	}

	private static List<String> readLines(InputStream stream) {
		List<String> lines = new ArrayList<String>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// Trimming makes whitespace-only lines count as blank and strips indents such as "
				// a".
				lines.add(line.trim());
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return lines;
	}
}
