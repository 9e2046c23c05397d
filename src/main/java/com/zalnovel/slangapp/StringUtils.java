package com.zalnovel.slangapp;

public class StringUtils {

	/**
	 * Keeps the text after the last slash. Names not ending in .apk that are longer than 22
	 * characters lose their first two characters, and then get ".apk" appended; for example
	 * ".../abc" gives "abc.apk".
	 */
	public static String getFileName(String url) {
		String fileName;
		if (url.endsWith(".apk") || url.endsWith(".APK")) {
			fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
		} else {
			String temp = url.substring(url.lastIndexOf("/") + 1, url.length());
			if (temp.length() > 22) {
				fileName = temp.substring(2, temp.length()).concat(".apk");
			} else {
				fileName = temp.concat(".apk");
			}
		}
		return fileName;
	}

}
