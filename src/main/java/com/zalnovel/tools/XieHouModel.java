package com.zalnovel.tools;

/**
 * One 歇后语: the riddle and its answer.
 */
public class XieHouModel {

	private String content;
	private String answer;

	public XieHouModel(String content, String answer) {
		this.content = content;
		this.answer = answer;
	}

	public String getContent() {
		return content;
	}

	public String getAnswer() {
		return answer;
	}
}
