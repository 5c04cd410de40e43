/*
 * Carries selectable delivery times as a two-level tree: a list of DayBean days, each holding
 * TimeBean slots, plus two top-level string fields. All three classes implement Parcelable. Each
 * writes its fields in one fixed order and reads them back in the same order through a protected
 * Parcel constructor reached from its CREATOR. Nested lists are written with writeTypedList and
 * rebuilt with the element class's CREATOR, so parceling the root carries the whole tree. The
 * isSelected flags on days and slots are plain booleans that travel with the parcel.
 */
package com.norsalia.qiqi.users.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SendTimeListResult implements Parcelable {

    /**
     * dispath : 120,110
     * list : [{"day":"今天","week":"周六","list":[{"time":"12:22","timePrice":"","freight":"4","isfastest":"0","isCheapest":"0"},{"time":"12:22","timePrice":"","freight":"7","isfastest":"0","isCheapest":"0"}]},{"day":"明天","week":"周日","list":[{"time":"10:00","timePrice":"","freight":"4","isfastest":"0","isCheapest":"0"},{"time":"11:30","timePrice":"","freight":"5","isfastest":"0","isCheapest":"0"},{"time":" 13:30","timePrice":"","freight":"6","isfastest":"0","isCheapest":"0"}]}]
     * isPreDelivery : 0
     */

    private String dispath;
    /**
     * Kept as a raw string flag; nothing here interprets it.
     */
    private String isPreDelivery;
    private List<DayBean> list;

    public String getDispath() {
        return dispath;
    }

    public void setDispath(String dispath) {
        this.dispath = dispath;
    }

    public List<DayBean> getList() {
        return list;
    }

    public void setList(List<DayBean> list) {
        this.list = list;
    }

    public String getIsPreDelivery() {
        return isPreDelivery;
    }

    public void setIsPreDelivery(String isPreDelivery) {
        this.isPreDelivery = isPreDelivery;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor. Since dispath and isPreDelivery are both
        // strings, swapping them would not fail but would silently exchange the values.
        dest.writeString(this.dispath);
        dest.writeString(this.isPreDelivery);
        // A null list is written as a null marker, and createTypedArrayList then returns null, so
        // a null list comes back as null rather than as an empty list.
        dest.writeTypedList(this.list);
    }

    /**
     * No-arg constructor for code or parsers that build an instance and fill it through setters.
     */
    public SendTimeListResult() {
    }

    protected SendTimeListResult(Parcel in) {
        this.dispath = in.readString();
        this.isPreDelivery = in.readString();
        this.list = in.createTypedArrayList(DayBean.CREATOR);
    }

    /**
     * Android finds this public static field named CREATOR by reflection when unparceling;
     * renaming it or making it non-static breaks reading.
     */
    public static final Parcelable.Creator<SendTimeListResult> CREATOR = new Parcelable.Creator<SendTimeListResult>() {
        @Override
        public SendTimeListResult createFromParcel(Parcel source) {
            return new SendTimeListResult(source);
        }

        @Override
        public SendTimeListResult[] newArray(int size) {
            // Returns an array of the given size filled with nulls.
            return new SendTimeListResult[size];
        }
    };

    public static class DayBean implements Parcelable{
        /**
         * day : 今天
         * week : 周六
         * list : [{"time":"12:22","timePrice":"","freight":"4","isfastest":"0","isCheapest":"0"},{"time":"12:22","timePrice":"","freight":"7","isfastest":"0","isCheapest":"0"}]
         */

        private String day;
        private String week;
        private String date;
        private List<TimeBean> list;
        /**
         * Primitive, so a freshly built day is unselected (false).
         */
        private boolean isSelected;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public List<TimeBean> getList() {
            return list;
        }

        public void setList(List<TimeBean> list) {
            this.list = list;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.day);
            dest.writeString(this.week);
            dest.writeString(this.date);
            dest.writeTypedList(this.list);
            // The boolean travels as one byte, 1 for true and 0 for false; the reader treats any
            // non-zero byte as true.
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        }

        public DayBean() {
        }

        /**
         * Reads day, week, date, list, then isSelected, the exact order writeToParcel writes; a
         * new field must be added at the same position in both.
         */
        protected DayBean(Parcel in) {
            this.day = in.readString();
            this.week = in.readString();
            this.date = in.readString();
            // Each slot is rebuilt through TimeBean.CREATOR, so TimeBean's own write and read
            // order must also agree.
            this.list = in.createTypedArrayList(TimeBean.CREATOR);
            this.isSelected = in.readByte() != 0;
        }

        public static final Parcelable.Creator<DayBean> CREATOR = new Parcelable.Creator<DayBean>() {
            @Override
            public DayBean createFromParcel(Parcel source) {
                return new DayBean(source);
            }

            @Override
            public DayBean[] newArray(int size) {
                return new DayBean[size];
            }
        };
    }

    public static class TimeBean implements Parcelable{
        /**
         * time : 12:22
         * timePrice :
         * freight : 4
         * isfastest : 0
         */

        private String time;
        private String timePrice;
        private String freight;
        /**
         * Held as a string flag such as "0", not a boolean; only isSelected is a real boolean
         * here.
         */
        private String isfastest;
        /**
         * Starts false and is parceled last as a single byte.
         */
        private boolean isSelected;

        public String getTimePrice() {
            return timePrice;
        }

        public void setTimePrice(String timePrice) {
            this.timePrice = timePrice;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getIsfastest() {
            return isfastest;
        }

        public void setIsfastest(String isfastest) {
            this.isfastest = isfastest;
        }
        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // TimeBean(Parcel) reads these back in this same order: time, isfastest, timePrice,
            // freight, then isSelected.
            dest.writeString(this.time);
            dest.writeString(this.isfastest);
            dest.writeString(this.timePrice);
            dest.writeString(this.freight);
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        }

        public TimeBean() {
        }

        /**
         * Any mismatch with the order in writeToParcel shifts every later string into the wrong
         * field without raising an error.
         */
        protected TimeBean(Parcel in) {
            this.time = in.readString();
            this.isfastest = in.readString();
            this.timePrice = in.readString();
            this.freight = in.readString();
            this.isSelected = in.readByte() != 0;
        }

        public static final Parcelable.Creator<TimeBean> CREATOR = new Parcelable.Creator<TimeBean>() {
            @Override
            public TimeBean createFromParcel(Parcel source) {
                return new TimeBean(source);
            }

            @Override
            public TimeBean[] newArray(int size) {
                return new TimeBean[size];
            }
        };
    }
}
