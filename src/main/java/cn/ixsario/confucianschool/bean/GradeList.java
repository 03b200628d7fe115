/*
 * Holds a list of grades, each a numeric stuGrade paired with its display name; both are
 * read-only.
 */
package cn.ixsario.confucianschool.bean;

import java.util.List;

/**
 * 年级列表
 */
public class GradeList {
    private List<GradeBean> gradeList;

    /**
     * Returns the list itself, or null when it was never filled.
     */
    public List<GradeBean> getGradeList() {
        return gradeList;
    }

    public static class GradeBean {
        private int stuGrade;
        private String stuGradeName;

        public int getStuGrade() {
            return stuGrade;
        }

        public String getStuGradeName() {
            return stuGradeName;
        }
    }
}
