package com.zalnovel.tools;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One 顺口溜 or joke. Parcelable, so that the joke screens can pass lists of it in an Intent.
 */
public class ShunKouModel implements Parcelable {

	private String content;

	public ShunKouModel(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(content);
	}

	public static final Creator<ShunKouModel> CREATOR = new Creator<ShunKouModel>() {
		@Override
		public ShunKouModel createFromParcel(Parcel source) {
			return new ShunKouModel(source.readString());
		}

		@Override
		public ShunKouModel[] newArray(int size) {
			return new ShunKouModel[size];
		}
	};
}
