package com.zalnovel.tools;

/**
 * One 对联: title is the 横批, left the 上联, right the 下联.
 */
public class DuiLianModel {

	private String title;
	private String left;
	private String right;

	public DuiLianModel(String title, String left, String right) {
		this.title = title;
		this.left = left;
		this.right = right;
	}

	public String getTitle() {
		return title;
	}

	public String getLeft() {
		return left;
	}

	public String getRight() {
		return right;
	}
}
