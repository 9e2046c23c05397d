package com.zalnovel.tools;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the sayings from the UTF-8 asset files: 歇后语 a line as riddle——answer, 对联 a line as
 * 横批|上联|下联, 顺口溜 and jokes as entries split by a blank line. A file that can't be read
 * gives an empty list.
 */
public class ContentManage {

	private Context context;

	public ContentManage(Context context) {
		this.context = context;
	}

	public ArrayList<XieHouModel> dealXieHouModel(String name) {
		ArrayList<XieHouModel> models = new ArrayList<XieHouModel>();
		for (String line : readLines(name)) {
			String[] parts = line.split("——", 2);
			if (parts.length == 2) {
				models.add(new XieHouModel(parts[0].trim(), parts[1].trim()));
			}
		}
		return models;
	}

	public ArrayList<DuiLianModel> dealDuiLianModel(String name) {
		ArrayList<DuiLianModel> models = new ArrayList<DuiLianModel>();
		for (String line : readLines(name)) {
			String[] parts = line.split("\\|");
			if (parts.length == 3) {
				models.add(new DuiLianModel(parts[0].trim(), parts[1].trim(), parts[2].trim()));
			}
		}
		return models;
	}

	public ArrayList<ShunKouModel> dealShunKouModel(String name) {
		ArrayList<ShunKouModel> models = new ArrayList<ShunKouModel>();
		StringBuilder entry = new StringBuilder();
		List<String> lines = readLines(name);
		lines.add("");
		for (String line : lines) {
			if (line.trim().isEmpty()) {
				if (entry.length() > 0) {
					models.add(new ShunKouModel(entry.toString()));
					entry.setLength(0);
				}
			} else {
				if (entry.length() > 0) {
					entry.append('\n');
				}
				entry.append(line.trim());
			}
		}
		return models;
	}

	public ArrayList<ShunKouModel> dealXiaoHuaModel(String name) {
		return dealShunKouModel(name);
	}

	private List<String> readLines(String name) {
		List<String> lines = new ArrayList<String>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				context.getAssets().open(name), "UTF-8"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				lines.add(line);
			}
		} catch (IOException e) {
			lines.clear();
		}
		return lines;
	}
}
