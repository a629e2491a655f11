/*
 * Holds a Basiclist of path strings, an upload time string and a list of UserEducations entries,
 * all plain data with getters and setters. Each entry keeps numbers and stored paths for two kinds
 * of certificate, separate display paths, and upload and graduation times. Those times are stored
 * as longs, with matching preformatted strings. No method derives one field from another; each
 * long and its text form are set separately. Only UserEducations implements Serializable.
 */
package com.selnodex.model;

import java.io.Serializable;
import java.util.List;

public class DocumentBean {
    private Basiclist basiclist;

    public void setBasiclist(Basiclist basiclist) {
        this.basiclist = basiclist;
    }
    public Basiclist getBasiclist() {
        return basiclist;
    }
    public static class Basiclist {
        /**
         * Integer rather than int, so backid and id can be null when absent; unboxing a null into
         * an int throws NullPointerException.
         */
        private Integer backid;
        private String idPath;
        private String idbackPath;
        private String uploadtime;
        /**
         * Starts null, so callers must check it before iterating.
         */
        private List<UserEducations> userEducations;

        private Integer id;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getBackid() {
            return backid;
        }

        public void setBackid(Integer backid) {
            this.backid = backid;
        }

        public void setIdPath(String idPath) {
            this.idPath = idPath;
        }
        public String getIdPath() {
            return idPath;
        }

        public void setIdbackPath(String idbackPath) {
            this.idbackPath = idbackPath;
        }
        public String getIdbackPath() {
            return idbackPath;
        }

        public void setUploadtime(String uploadtime) {
            this.uploadtime = uploadtime;
        }
        public String getUploadtime() {
            return uploadtime;
        }

        public void setUserEducations(List<UserEducations> userEducations) {
            this.userEducations = userEducations;
        }
        public List<UserEducations> getUserEducations() {
            return userEducations;
        }
    }
    /**
     * Serializable, unlike DocumentBean and Basiclist, so a single entry can be passed on its own.
     */
    public static class UserEducations implements Serializable {
        /**
         * Most String fields start as an empty string, but academicdegreePathShow and
         * educationPathShow start null. Code reading the two display paths therefore needs a null
         * check that the other strings don't.
         */
        private String academicdegreeNum = "";
        private String academicdegreePath = "";
        /**
         * The three time values are longs, each paired with a String field that is set on its own
         * and never computed from the long.
         */
        private long academicdegreeUploadtime;
        private String academicdegreePathShow;
        private String educationPathShow;
        private String academicdegreetimeString = "";
        private String educationNum = "";
        private String educationPath = "";
        private long educationUploadtime;
        private long graduationtime;
        private String educationUploadtimeString = "";
        private String graduationtimeString = "";
        private int id;
        private String major = "";
        private String universitie = "";
        private int userId;

        public long getAcademicdegreeUploadtime() {
            return academicdegreeUploadtime;
        }

        public long getEducationUploadtime() {
            return educationUploadtime;
        }
        /**
         * Takes a long; the int overload below also exists, so the argument's static type decides
         * which one runs.
         */
        public void setAcademicdegreeUploadtime(long academicdegreeUploadtime) {
            this.academicdegreeUploadtime = academicdegreeUploadtime;
        }

        public void setEducationUploadtime(long educationUploadtime) {
            this.educationUploadtime = educationUploadtime;
        }

        public String getAcademicdegreePathShow() {
            return academicdegreePathShow;
        }

        public void setAcademicdegreePathShow(String academicdegreePathShow) {
            this.academicdegreePathShow = academicdegreePathShow;
        }

        public String getEducationPathShow() {
            return educationPathShow;
        }

        public void setEducationPathShow(String educationPathShow) {
            this.educationPathShow = educationPathShow;
        }

        public String getEducationUploadtimeString() {
            return educationUploadtimeString;
        }

        public void setEducationUploadtimeString(String educationUploadtimeString) {
            this.educationUploadtimeString = educationUploadtimeString;
        }
        public void setAcademicdegreeNum(String academicdegreeNum) {
            this.academicdegreeNum = academicdegreeNum;
        }
        public String getAcademicdegreetimeString() {
            return academicdegreetimeString;
        }

        public void setAcademicdegreetimeString(String academicdegreetimeString) {
            this.academicdegreetimeString = academicdegreetimeString;
        }
        public String getAcademicdegreeNum() {
            return academicdegreeNum;
        }

        public void setAcademicdegreePath(String academicdegreePath) {
            this.academicdegreePath = academicdegreePath;
        }
        public String getAcademicdegreePath() {
            return academicdegreePath;
        }

        /**
         * Overloads the long setter with an int parameter, widened on assignment; an int argument
         * selects this overload.
         */
        public void setAcademicdegreeUploadtime(int academicdegreeUploadtime) {
            this.academicdegreeUploadtime = academicdegreeUploadtime;
        }

        public void setEducationNum(String educationNum) {
            this.educationNum = educationNum;
        }
        public String getEducationNum() {
            return educationNum;
        }

        public void setEducationPath(String educationPath) {
            this.educationPath = educationPath;
        }
        public String getEducationPath() {
            return educationPath;
        }

        /**
         * Same int-to-long widening overload as for academicdegreeUploadtime; an int argument
         * selects this one.
         */
        public void setEducationUploadtime(int educationUploadtime) {
            this.educationUploadtime = educationUploadtime;
        }

        public void setGraduationtime(long graduationtime) {
            this.graduationtime = graduationtime;
        }
        public long getGraduationtime() {
            return graduationtime;
        }

        public String getGraduationtimeString() {
            return graduationtimeString;
        }

        public void setGraduationtimeString(String graduationtimeString) {
            this.graduationtimeString = graduationtimeString;
        }

        public void setId(int id) {
            this.id = id;
        }
        public int getId() {
            return id;
        }

        public void setMajor(String major) {
            this.major = major;
        }
        public String getMajor() {
            return major;
        }

        public void setUniversitie(String universitie) {
            this.universitie = universitie;
        }
        public String getUniversitie() {
            return universitie;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
        public int getUserId() {
            return userId;
        }
    }

}
