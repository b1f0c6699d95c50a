/*
 * A game entry built from JSON or from a Parcel. The Parcel constructor and writeToParcel use the
 * same field order, which must stay the same on both sides. optString turns a missing key into "",
 * so a game built from JSON never has null fields.
 */
package com.eltedor.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/** A game of the more-games list, as the web service describes it. */
public class Game implements Parcelable {
	private String id;
	private String name;
	private String content;
	private String pic;
	private String down1;
	private String down2;
	private String down3;
	private String down4;

	/**
	 * optString gives "" for any missing key, and getJSONObject is never used, so this constructor
	 * does not throw on missing fields.
	 */
	public Game(JSONObject json) {
		id = json.optString("id");
		name = json.optString("name");
		content = json.optString("content");
		pic = json.optString("pic");
		down1 = json.optString("down1");
		down2 = json.optString("down2");
		down3 = json.optString("down3");
		down4 = json.optString("down4");
	}

	/**
	 * Fields are read in exactly the order writeToParcel writes them. A field added in one place
	 * must be added at the same position in the other, or every field after it is shifted.
	 */
	private Game(Parcel in) {
		id = in.readString();
		name = in.readString();
		content = in.readString();
		pic = in.readString();
		down1 = in.readString();
		down2 = in.readString();
		down3 = in.readString();
		down4 = in.readString();
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}

	public String getPic() {
		return pic;
	}

	/** The download for China Mobile and outside China. */
	public String getDown1() {
		return down1;
	}

	/** The download for China Unicom. */
	public String getDown2() {
		return down2;
	}

	/** The download for China Telecom. */
	public String getDown3() {
		return down3;
	}

	/** The download for another Chinese operator. */
	public String getDown4() {
		return down4;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// This write order defines the Parcel layout that Game(Parcel) reads back.
		out.writeString(id);
		out.writeString(name);
		out.writeString(content);
		out.writeString(pic);
		out.writeString(down1);
		out.writeString(down2);
		out.writeString(down3);
		out.writeString(down4);
	}

	/**
	 * Parcelable requires this public static CREATOR. Android uses it to rebuild Game objects and
	 * arrays from a Parcel.
	 */
	public static final Parcelable.Creator<Game> CREATOR = new Parcelable.Creator<Game>() {
		@Override
		public Game createFromParcel(Parcel in) {
			return new Game(in);
		}

		@Override
		public Game[] newArray(int size) {
			return new Game[size];
		}
	};
}
