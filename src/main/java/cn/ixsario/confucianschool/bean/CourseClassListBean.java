/*
 * Holds a list of classes; each carries an information id, title, teacher id and teacher name, and
 * can be written to and rebuilt from a Parcel.
 */
package cn.ixsario.confucianschool.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ixsario.confucianschool.model.Identifiable;

import java.util.List;

/**
 * 班级列表
 */
public class CourseClassListBean {
    private List<CourseClassBean> dataList;

    public List<CourseClassBean> getDataList() {
        return dataList;
    }

    /**
     * Parcelable because the class picker hands the chosen class back in the "bean" extra.
     */
    public static class CourseClassBean implements Identifiable, Parcelable {
        private int informationId;
        private String title;
        private int teacherId;
        private String teacherName;

        public int getInformationId() {
            return informationId;
        }

        public String getTitle() {
            return title;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        @Override
        public String getUID() {
            // The information id as text, e.g. 12 gives "12"; title and teacher fields play no
            // part.
            return String.valueOf(informationId);
        }

        /**
         * Declaring the Parcel constructor removes the implicit no-argument one, so this keeps
         * plain construction possible.
         */
        public CourseClassBean() {
        }

        /**
         * Reads int, string, int, string in the order writeToParcel writes them; changing the
         * order on one side only would put values in the wrong fields.
         */
        protected CourseClassBean(Parcel in) {
            informationId = in.readInt();
            title = in.readString();
            teacherId = in.readInt();
            teacherName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(informationId);
            dest.writeString(title);
            dest.writeInt(teacherId);
            dest.writeString(teacherName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelable requires this static CREATOR; it rebuilds one bean through the Parcel
         * constructor or makes an empty array of the given size.
         */
        public static final Creator<CourseClassBean> CREATOR = new Creator<CourseClassBean>() {
            @Override
            public CourseClassBean createFromParcel(Parcel in) {
                return new CourseClassBean(in);
            }

            @Override
            public CourseClassBean[] newArray(int size) {
                return new CourseClassBean[size];
            }
        };
    }
}
