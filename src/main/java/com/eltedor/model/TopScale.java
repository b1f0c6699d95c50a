/*
 * One leaderboard row held entirely as strings, including the numbers, so each value is shown
 * exactly as the server sent it. The JSON constructor and the Parcel constructor fill the fields
 * the same way, and writeToParcel writes them in the same order that TopScale(Parcel) reads them.
 * That is how TopListCallback's rows pass through a Bundle to TopListActivity.
 */
package com.eltedor.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/** One row of a leaderboard: rank, user, wins, losses, win rate, unit and upload time. */
public class TopScale implements Parcelable {
	private final String orderNum;
	private final String userName;
	private final String win;
	private final String loss;
	private final String scale;
	private final String type;
	private final String time;

	/**
	 * A missing key becomes "" through optString, so no field is ever null after JSON parsing.
	 */
	public TopScale(JSONObject json) {
		orderNum = json.optString("orderNum");
		userName = json.optString("userName");
		win = json.optString("win");
		loss = json.optString("loss");
		scale = json.optString("scale");
		type = json.optString("type");
		time = json.optString("time");
	}

	/**
	 * The read order must match writeToParcel field for field, or every value after a mismatch
	 * lands in the wrong field.
	 */
	private TopScale(Parcel in) {
		orderNum = in.readString();
		userName = in.readString();
		win = in.readString();
		loss = in.readString();
		scale = in.readString();
		type = in.readString();
		time = in.readString();
	}

	public String getOrderNum() {
		return orderNum;
	}

	public String getUserName() {
		return userName;
	}

	public String getWin() {
		return win;
	}

	public String getLoss() {
		return loss;
	}

	public String getScale() {
		return scale;
	}

	public String getType() {
		return type;
	}

	public String getTime() {
		return time;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// This write order is the layout TopScale(Parcel) reads back.
		out.writeString(orderNum);
		out.writeString(userName);
		out.writeString(win);
		out.writeString(loss);
		out.writeString(scale);
		out.writeString(type);
		out.writeString(time);
	}

	/**
	 * Needed so that Bundle.getParcelableArrayList can rebuild the rows on the receiving side.
	 */
	public static final Parcelable.Creator<TopScale> CREATOR = new Parcelable.Creator<TopScale>() {
		@Override
		public TopScale createFromParcel(Parcel in) {
			return new TopScale(in);
		}

		@Override
		public TopScale[] newArray(int size) {
			return new TopScale[size];
		}
	};
}
